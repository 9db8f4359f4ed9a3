/*
 * Lets the user edit the surname and given name passed in by the caller and save them to the
 * server. onCreate fills two EditText fields from the name and surname extras. A tap on
 * tuichudenglu posts their current text to editName. The reply is handed to myHandler on the main
 * thread, which toasts the server message and closes the screen only when status_code is 200.
 */
package com.melmetix.app.hk_app.My_Job;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNameActivity extends AppCompatActivity {

    TextView tuichudenglu;
    EditText surname,name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);

        Intent intent = getIntent();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        tuichudenglu = findViewById(R.id.tuichudenglu);
        surname = findViewById(R.id.surname);
        name = findViewById(R.id.name);
        ImageView fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getStringExtra returns null when an extra is absent; both values replace the field
        // defaults.
        name_t = intent.getStringExtra("name");
        surname_t = intent.getStringExtra("surname");
        surname.setText(surname_t);
        name.setText(name_t);

        // The fields are sent as typed, with no check here, so empty names reach the server as
        // empty strings.
        tuichudenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody
                        .Builder()
                        .add("last_name", surname.getText().toString())
                        .add("first_name", name.getText().toString())
                        .build();
                final Request request = new Request.Builder()
                        .url(Constantss.url + "editName")
                        .post(body)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                // The reply is posted as what 1. A network failure is posted as what 0 and shows
                // "err".
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message message = myHandler.obtainMessage();
                        message.what = 0;
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message message = myHandler.obtainMessage();
                        message.obj = response.body().string(); //获取请求响应内容
                        message.what = 1;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
    }

    /**
     * Created during construction on the main thread, so handleMessage can update the UI and
     * finish the activity.
     */
    MyHandler myHandler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Toast.makeText(UpdateNameActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 1) {
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    // Success is decided by status_code in the body, not by the HTTP status, since
                    // onResponse receives every reply.
                    if (json.getInt("status_code") == 200) {
                        String message = json.getString("message");
                        Toast.makeText(UpdateNameActivity.this, message, Toast.LENGTH_LONG).show();
                        // Closing only on success lets the user correct the names and resubmit
                        // after an error message.
                        finish();
                    } else {
                        String message = json.getString("message");
                        Toast.makeText(UpdateNameActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Also shown when the reply is not JSON or lacks status_code or message.
                    Toast.makeText(UpdateNameActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",result);

            }
        }
    }

    /**
     * Initialized at construction, before onCreate, which then overwrites both from the intent
     * extras.
     */
    String surname_t="" , name_t;

}
