/*
 * Shows the service charge for one engagement and lets the user go on to a second payment screen.
 * onCreate binds the views, reads the "id" extra into engages_id and calls iniitt(), which sends
 * an authenticated GET request through OkHttp. The callback runs off the main thread, so it only
 * posts a Message to MyHandler, and MyHandler updates the views. A success message fills the text
 * views from data.zhu and stores zhu_id and amount, and a failure shows a toast. When the second
 * screen returns result code 101, this screen passes 101 back to its own caller and closes.
 */
package com.melmetix.app.hk_app.ZhaoPingPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class ZhiFuPayActivity extends AppCompatActivity {
    private ListView listView;
    ZhaoPing_Pay_list_Adapter adapter;
    Button Save_add;
    private int engages_id=0;
    TextView zhongjie,zhongjie_qian,serve;

    TextView y_title,t_content,tedian,need_time;
    float amount=0;
    int zhu_id=0;
    /**
     * Created during field initialization, so the handler is tied to the Looper of the thread that
     * builds the activity, and handleMessage runs there.
     */
    MyHandler myHandler=new MyHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_pay);
        ImageView fanhui=findViewById(R.id.fanhui);
        tedian=findViewById(R.id.tedian);
        zhongjie=findViewById(R.id.zhongjie);
        zhongjie_qian=findViewById(R.id.zhongjie_qian);
        Save_add=findViewById(R.id.Save_add);
        need_time=findViewById(R.id.need_time);
        y_title=findViewById(R.id.y_title);
        t_content=findViewById(R.id.t_content);
        serve=findViewById(R.id.serve);



        // Uses request code 1, but onActivityResult only looks at the result code.
        Save_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 Intent intent=new Intent(ZhiFuPayActivity.this,ZhiFuPay2Activity.class);
                 // engages_id is read when the button is clicked, so the next screen gets the id
                 // taken from the launching intent.
                 intent.putExtra("id",engages_id);
                startActivityForResult(intent,1);



            }
        });

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        JSONArray jsonArray;
        try {
            jsonArray=new JSONArray("[]");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent=getIntent();
         // This must run before iniitt(), because the request URL ends with engages_id. If the
         // extra is absent, engages_id stays 0 and the request goes to fetchServiceCharge/0.
         engages_id=intent.getIntExtra("id",0);
        iniitt();

    }


    /**
     * Any child result with result code 101 is forwarded, whatever the request code. For example,
     * if ZhiFuPay2Activity finishes with 101, this screen also finishes with 101 and type
     * "tuichu", so a chain of screens can close back to the caller.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==101) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();//该类用作携带数据
            bundle.putString("type", "tuichu");
            intent.putExtras(bundle);
            setResult(101, intent);
            finish();
        }
    }

    private void iniitt() {
        // Request.Builder defaults to GET. enqueue returns at once, and the outcome arrives later
        // on an OkHttp worker thread.
        OkHttpClient okHttpClient=new OkHttpClient();
        Request.Builder builder=new Request.Builder()
                .url(Constantss.url+"fetchServiceCharge/"+engages_id)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+ Constantss.gettoken());
        Request request=builder.build();
        Call call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure sends what=0 with no obj, which MyHandler shows as the "err"
                // toast.
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Message message=myHandler.obtainMessage();
                // The body is read here because string() blocks and the body can be consumed only
                // once. HTTP error codes also arrive here, so success is decided by status_code
                // inside the JSON, not by the HTTP status.
                message.obj=response.body().string();
                message.what=1;
                myHandler.sendMessage(message);
            }
        });
    }


    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each switch covers one case: what=0 only shows a toast and what=1 only parses. Any
            // other value does nothing.
            switch (msg.what){
                case 0:Toast.makeText(ZhiFuPayActivity.this,"err",Toast.LENGTH_LONG).show();
            }

            switch (msg.what){
                case 1:

                    String body=(String) msg.obj;
                    JSONObject jsonObject;
                    JSONObject zhu;
                    try {
                        jsonObject=new JSONObject(body);
                       int status=jsonObject.getInt("status_code");
                       // Only status_code 200 fills the views. Any other code shows the server's
                       // "message" text instead.
                       if(status==200){
                           zhu=jsonObject.getJSONObject("data").getJSONObject("zhu");

                           zhu_id=zhu.getInt("id");

                          // getString throws JSONException for a missing key. Fields set before
                          // that key keep their new text, and the catch below shows "err".
                          zhongjie.setText(zhu.getString("name"));
                          String qian=  zhu.getString("amount");
                          String shijian=zhu.getString("need_time");
                          String title=zhu.getString("title");
                          String content=zhu.getString("content");
                          String details=zhu.getString("details");
                          String serveText=zhu.getString("serve");
                          y_title.setText(title);
                          t_content.setText(content);
                          need_time.setText(shijian);
                          zhongjie_qian.setText(qian);
                          // The displayed string is also kept as a number, so "150.50" becomes
                          // 150.5f in amount.
                          amount=Float.parseFloat(qian);
                          serve.setText(serveText);
                          tedian.setText(details);
                       }else {
                           String message=jsonObject.getString("message");
                           Toast.makeText(ZhiFuPayActivity.this,message,Toast.LENGTH_LONG).show();
                       }
                          } catch (JSONException e) {
                        Toast.makeText(ZhiFuPayActivity.this,"err",Toast.LENGTH_LONG).show();

                    }

                    // Logs the raw body whether or not parsing succeeded.
                    Log.i("LOg",body);


                    break;

            }
        }
    }
}
