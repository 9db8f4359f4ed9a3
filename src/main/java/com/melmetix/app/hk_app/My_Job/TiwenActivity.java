/*
 * Loads a list of items from the server, shows each as a row with a switch, and posts the chosen
 * states back. onCreate starts the GET, and its reply (what 1) fills the shared data array and
 * builds the rows. Each switch writes its state into the matching data item. The search button
 * sends the whole data array as the form field answer. The reply (what 2) toasts the server
 * message and closes the screen on status 200. Until a load succeeds, data is null and the button
 * does nothing.
 */
package com.melmetix.app.hk_app.My_Job;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//问卷调查
public class TiwenActivity extends AppCompatActivity {
    private ImageView fanhui;
    private LinearLayout liebiao;
    private Button search;
    /**
     * Shared by the load handler, the switch listeners and the submit button. It holds the
     * server's items with their current select values, so it is also the submitted answer.
     */
    JSONArray data = null;
    JSONArray tiwen = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiwen);
        fanhui = findViewById(R.id.fanhui);
        liebiao = findViewById(R.id.liebiao);
        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent before the list has loaded, for example when the load failed.
                if (data == null) return;
                String tiwen = data.toString();
                OkHttpClient client = new OkHttpClient();
                // The answer is data serialized as one JSON string, keeping every key the server
                // sent plus the edited select values, e.g. [{"name":"Q","select":1}].
                FormBody body = new FormBody
                        .Builder()
                        .add("answer", tiwen)
                        .build();
                final Request request = new Request.Builder()
                        .url(Constantss.url + "v2/saveQuestionnaire")
                        .post(body)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                // The reply is posted as what 2, and a network failure as what 0.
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
                        message.what = 2;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the load as soon as the screen is created. It is not repeated, so the rows are
        // built only once.
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constantss.url + "v2/fatchQuestionnaire")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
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

    MyHandler myHandler = new MyHandler();

    /**
     * Runs on the main thread, where it was created, so it can add rows to liebiao. It acts on
     * what 1 (load) and what 2 (submit).
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    int status = json.getInt("status_code");
                    String message = json.getString("message");
                    Toast.makeText(TiwenActivity.this, message, Toast.LENGTH_LONG).show();
                    // Only status 200 closes the screen. Other codes leave the switches as set, so
                    // the user can submit again.
                    if (status == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 1) {
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status_code") == 200) {
                        // Replacing null with the loaded array enables the submit button.
                        data = json.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            View view = View.inflate(TiwenActivity.this, R.layout.tiwen_lin, null);
                            TextView contentView = (TextView) view.findViewById(R.id.content);
                            contentView.setText(item.getString("name"));
                            int selectt = item.getInt("select");
                            Switch swit = view.findViewById(R.id.Switch);
                            // Only select 1 shows as on; any other value shows as off.
                            swit.setChecked(selectt == 1);
                            // Copied into finals so each anonymous listener edits its own row and
                            // index.
                            final int finalI = i;
                            final JSONObject finalItem = item;
                            swit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    try {
                                        // Checked is stored as 1 and unchecked as 2. Turning on a
                                        // row that had select 2 makes it {"name":"Q","select":1}
                                        // in data, which the next submit sends.
                                        finalItem.put("select", isChecked ? 1 : 2);
                                        data.put(finalI,finalItem);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Rows are appended in array order, so the i-th row matches data index
                            // i.
                            liebiao.addView(view);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
