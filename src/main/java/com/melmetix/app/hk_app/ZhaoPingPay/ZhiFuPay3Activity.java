/*
 * Shows a user's main service charge and, once the agreement box is ticked, sends an engage
 * request for that user. onCreate binds the views, reads the user id and calls iniitt, whose reply
 * fills the name, title, content, time and amount labels. The Save button checks the box and then
 * sends a second GET to engageUser. Both requests report through the one MyHandler, which tells
 * them apart by message code: 0 for any network failure, 1 for the charge details and 4 for the
 * engage result. The notice text opens MianzheActivity, and a 101 result from a child screen is
 * passed up before this screen closes.
 */
package com.melmetix.app.hk_app.ZhaoPingPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiFuPay3Activity extends AppCompatActivity {
    /**
     * Taken from the "id" extra, default 0; both request URLs end with it.
     */
    private int user_id = 0;
    float amount = 0;
    TextView zhongjie,zhongjie_qian;
    int zhu_id = 0;
    ZhaoPing_Pay_list_Adapter adapter;
    /**
     * Built during field initialisation on the main thread, so messages posted from OkHttp's
     * worker threads are handled there, where the labels and toasts can be updated.
     */
    MyHandler myHandler = new MyHandler();
    Button Save_add;
    TextView need_time;
    TextView y_title;
    TextView t_content;
    CheckBox xuannzzzz;
    TextView shengmmm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_pay3);
        ImageView fanhui = findViewById(R.id.fanhui);
        xuannzzzz = findViewById(R.id.xuannzzzz);
        zhongjie = findViewById(R.id.zhongjie);
        zhongjie_qian = findViewById(R.id.zhongjie_qian);
        Save_add = findViewById(R.id.Save_add);
        need_time = findViewById(R.id.need_time);
        y_title = findViewById(R.id.y_title);
        t_content = findViewById(R.id.t_content);
        shengmmm = findViewById(R.id.shengmmm);

        shengmmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhiFuPay3Activity.this, MianzheActivity.class);
                // Opened for a result, so a 101 code coming back is handled in onActivityResult
                // like that of any other child.
                startActivityForResult(intent, 1);
            }
        });
        Save_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without the tick, the user only sees the R.string.Beizhu_tt message and no
                // request is sent.
                boolean xuann = xuannzzzz.isChecked();
                if(xuann == false){
                    Toast.makeText(ZhiFuPay3Activity.this,getString(R.string.Beizhu_tt),Toast.LENGTH_LONG).show();
                    return;
                }
                //创建client
                OkHttpClient okHttpClient = new OkHttpClient();
                //设置Url和请求方式
                Request request = null;
                // A GET without a body. user_id must already be set from the intent.
                request = new Request.Builder()
                        .url(Constantss.url+"engageUser/"+user_id)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                //创建call
                okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Uses the same code 0 as the charge fetch, so the "err" toast cannot tell
                        // which request failed.
                        Message message = myHandler.obtainMessage(); // 实例化消息对象；
                        message.what = 0;
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message message = myHandler.obtainMessage(); // 实例化消息对象；
                        message.obj = response.body().string();
                        // Code 4 marks this reply as the engage result rather than the charge
                        // details.
                        message.what = 4;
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

        JSONArray jarry = new JSONArray();
        try {
            jarry = new JSONArray(
                    "[]");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        // Set before iniitt so the fetch URL carries it; the Save request reads it again when
        // tapped.
        user_id = intent.getIntExtra("id", 0);

        iniitt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning 101 is passed up with type "tuichu", and this screen finishes too.
        if(resultCode == 101){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("type","tuichu");
            intent.putExtras(bundle);
            setResult(101,intent);
            finish();
        }
    }

    /**
     * Asynchronous GET for this user's charge, with the same version, language and token headers
     * as the engage call. A reply goes to myHandler as code 1, and a network failure as code 0.
     */
    private void iniitt() {
        //创建client
        OkHttpClient okHttpClient = new OkHttpClient();
        //设置Url和请求方式、
        Request request = null;
        request = new Request.Builder()
                .url(Constantss.url+"fetchServiceChargeForUser/"+user_id)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        //创建call
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage(); // 实例化消息对象；
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage(); // 实例化消息对象；
                // The body is read whatever the HTTP status; the JSON "status_code" decides
                // success.
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }

    class MyHandler extends Handler{

        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            if(what == 0){
                Toast.makeText(ZhiFuPay3Activity.this,"err",Toast.LENGTH_LONG).show();
            }
            if(what == 1){
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject =  new JSONObject(obj);
                    // On 200, each data.zhu field read below must exist, or the JSONException
                    // shows "err". Labels set before the failing key keep their new text. For
                    // example, a reply without "title" has already shown the name but leaves the
                    // other labels as they were.
                    int status_code = jsonObject.getInt("status_code");
                    if (status_code==200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject zhu = data.getJSONObject("zhu");
                        zhu_id = zhu.getInt("id");
                        String name = zhu.getString("name");
                        zhongjie.setText(name);
                        String amountText = zhu.getString("amount");
                        String need_times = zhu.getString("need_time");
                        String title = zhu.getString("title");
                        String content = zhu.getString("content");
                        y_title.setText(title);
                        t_content.setText(content);
                        need_time.setText(need_times);
                        zhongjie_qian.setText(amountText);
                        amount =  Float.parseFloat(amountText);

                    }else {
                        // Other status codes show the server's "message" text; a reply lacking it
                        // falls to the catch and shows "err".
                        String  message = jsonObject.getString("message");
                        Toast.makeText(ZhiFuPay3Activity.this,message,Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(ZhiFuPay3Activity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",obj);
            }
            if(what == 4){
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject =  new JSONObject(obj);
                    int status_code = jsonObject.getInt("status_code");
                    // A 200 reply shows "Sucess" only when data.engage_status is 1, and "err" for
                    // any other value, and closes the screen in both cases. A non-200 reply shows
                    // the message and keeps the screen open.
                    if (status_code==200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int status = data.getInt("engage_status");
                        String str = "err";
                        if(status==1){
                            str = "Sucess";
                        }
                        Toast.makeText(ZhiFuPay3Activity.this,str,Toast.LENGTH_LONG).show();
                        finish();
                    }else {
                        String  message = jsonObject.getString("message");
                        Toast.makeText(ZhiFuPay3Activity.this,message,Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(ZhiFuPay3Activity.this,"err",Toast.LENGTH_LONG).show();
                }
                // The raw reply is logged after the toast, even when parsing failed.
                Log.i("LOg",obj);
            }

        }
    }

}
