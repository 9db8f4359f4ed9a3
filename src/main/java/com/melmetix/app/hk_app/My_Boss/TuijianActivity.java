/*
 * Shows the user's recommendation code and a total count fetched from the server, and opens
 * YaoqingActivity from a floating button. onCreate wires the buttons, builds a loading dialog and
 * calls get_code_id. That method shows the dialog and enqueues the request. The OkHttp callback
 * passes the result to MyHandler on the main thread, which fills the two text views and hides the
 * dialog.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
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

public class TuijianActivity extends AppCompatActivity {
    /**
     * Built during construction on the main thread, so its messages are handled there and may
     * update views.
     */
    MyHandler myHandler = new MyHandler();
    JSONArray jsonArray_banner;
    boolean one_c=true;
    private TextView code_id;
    private TextView code_count;
    /**
     * Shown in get_code_id and hidden after every handled message, whether it reports success or
     * failure.
     */
    private LoadingDailog dialog;
    FloatingActionButton mytuijian;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

        ImageView back = (ImageView)findViewById(R.id.fanhui);
        code_id=(TextView)findViewById(R.id.code_id);
        code_count=(TextView)findViewById(R.id.code_count);
// 获取按钮控件
        back.setOnClickListener(new View.OnClickListener() { //返回点击
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mytuijian=(FloatingActionButton)findViewById(R.id.mytuijian);
        mytuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuijianActivity.this, YaoqingActivity.class);;
                // Opened for a result with request code 1.
                startActivityForResult(intent,1);

            }
        });


        // Cancelable, so the user can dismiss the wait dialog before the response arrives.
        dialog = new LoadingDailog.Builder(TuijianActivity.this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();
        get_code_id();
    }
    /**
     * GET to fetchRecommends with the API headers and bearer token; it is enqueued so onCreate
     * does not wait for it.
     */
    private void get_code_id(){//获取推荐码
        dialog.show();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()

                .url(Constantss.url + "fetchRecommends")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())

                .build();
        Call call = client.newCall(request);
        // Runs on an OkHttp worker thread: failure sends what 0 with no payload, and success reads
        // the body and sends it as what 1.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
                //在这里对异常情况进行处理
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();
                msg.obj = response.body().string();
                msg.what = 1;//动作的标记
                myHandler.sendMessage(msg);
            }
        });
    }
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            if(msg.what==0)
            {
                Toast.makeText(TuijianActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if(msg.what==1) {
                String result = (String) msg.obj;
                try {

                    JSONObject dataJson = new JSONObject(result);
                    // On 200 the data object must contain my_bianma and total; a missing key
                    // throws and shows the generic error toast instead.
                    if (dataJson.getInt("status_code") == 200) {
                        JSONObject data = dataJson.getJSONObject("data");
                        code_id.setText(data.getString("my_bianma"));
                        code_count.setText(data.getString("total"));


                    } else {
                        // Any other status shows the server's message and leaves both text views
                        // unchanged.
                        String mas = dataJson.getString("message");
                        Toast.makeText(TuijianActivity.this, mas, Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    Toast.makeText(TuijianActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // Logged whatever the status.
                Log.i("LOg", result);
            }
            // Outside both branches, so the dialog closes after a failure as well as after a
            // response.
            dialog.hide();
        }
    }

}
