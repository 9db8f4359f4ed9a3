/*
 * Lists the helper's experiences from the résumé reply and hands each edit or addition to
 * jingyangActivity, reloading in onResume so changes show on return. Network work runs on OkHttp's
 * threads; replyTo turns each outcome into a Handler message, and MyHandler, created with the
 * activity, applies it on the main thread. The what codes are chosen per screen (3 here, 1 and 2
 * in qitashijianActivity), with 0 kept for a network failure, so no request may ask for its reply
 * as 0.
 */
package com.melmetix.app.hk_app.My_Job;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The helper's own work experiences. The app has no list endpoint for them, so they are read from
 * her résumé (fetchResumeDetails/{own user id}, "experiences_arr"). A tap edits an entry in
 * jingyangActivity (String extras "id" and "data", the entry's JSON); the button adds one (no
 * extras, so jingyangActivity posts id "0").
 */
public class jinyangActivity extends AppCompatActivity {

    FloatingActionButton fab;
    ListView jinyang_list;
    jingyan_list_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinyang);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(jinyangActivity.this, jingyangActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        jinyang_list = (ListView) findViewById(R.id.jinyang_list);
        // Starts empty; rows appear once the first reply is handled.
        adapter = new jingyan_list_Adapter(this, new JSONArray());
        jinyang_list.setAdapter(adapter);
        jinyang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Entries are the résumé's experience objects; one without an id throws here
                    // and the tap is only logged.
                    JSONObject jsonObject = adapter.getItem(position);
                    Intent intent = new Intent(jinyangActivity.this, jingyangActivity.class);
                    intent.putExtra("id", jsonObject.get("id").toString());
                    intent.putExtra("data", jsonObject.toString());
                    // The request code is not read; the list refreshes through onResume when this
                    // screen comes back.
                    startActivityForResult(intent, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on start and after returning from jingyangActivity.
        fetchOwnResume(myHandler, 3);
    }

    /**
     * Asks for the signed-in helper's résumé (fetchResumeDetails/{own id}), answered through
     * replyTo(handler, what). Also serves qitashijianActivity.
     */
    static void fetchOwnResume(Handler handler, int what) {
        // A new client per request; the call is asynchronous, so this returns at once.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "fetchResumeDetails/" + Constantss.getuser_id())
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(replyTo(handler, what));
    }

    /** A callback that hands the reply body to handler as what, and a failure as 0. */
    static Callback replyTo(final Handler handler, final int what) {
        // Runs on an OkHttp thread, so it only posts messages and leaves all UI work to the
        // handler.
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches the handler with its body; the JSON status_code decides
                // success there.
                handler.sendMessage(handler.obtainMessage(what, response.body().string()));
            }
        };
    }

    MyHandler myHandler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 0 means the request never got a reply.
            if (msg.what == 0) {
                Toast.makeText(jinyangActivity.this, "err", Toast.LENGTH_LONG).show();
            } else if (msg.what == 3) {
                String datas = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    if (jsonObject.getInt("status_code") == 200) {
                        // Replaces the list with experiences_arr from the reply's data; a reply
                        // without it lands in the catch.
                        adapter.New_list(jsonObject.getJSONObject("data").getJSONArray("experiences_arr"));
                    } else {
                        // A refusal shows the server's own message.
                        Toast.makeText(jinyangActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(jinyangActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // Logged whether or not parsing succeeded.
                Log.i("LOg", datas);
            }
        }
    }
}
