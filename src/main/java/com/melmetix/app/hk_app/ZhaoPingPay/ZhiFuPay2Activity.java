/*
 * Lets the user pick optional fee items on top of a main charge and passes the selection to a
 * payment screen. onCreate sets up an empty fee list, reads the engagement id and calls iniitt,
 * which fetches the charges asynchronously. MyHandler receives the reply on the main thread, keeps
 * the main item's id and amount in zhu_id and amount, and hands the "fu" items to the adapter. The
 * Save button reads the ticks straight from the adapter's array, adds them to the main amount and
 * starts PinGQingPayActivity. A 101 result from that screen closes this one too.
 */
package com.melmetix.app.hk_app.ZhaoPingPay;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Pay.PinGQingPayActivity;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiFuPay2Activity extends AppCompatActivity {
    /**
     * Taken from the "id" extra, default 0. It is used in the fetch URL and sent as engages_id to
     * the payment screen.
     */
    private int engages_id = 0;
    float amount = 0;
    TextView zhongjie,zhongjie_qian;
    int zhu_id = 0;
    private ListView listView;
    ZhaoPing_Pay_list_Adapter adapter;
    /**
     * Created during field initialisation on the main thread, so the no-argument Handler
     * constructor binds it to the main looper, where the network callbacks' messages are handled.
     */
    MyHandler myHandler = new MyHandler();
    Button Save_add;
    TextView need_time;
    TextView y_title;
    TextView t_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_pay2);
        ImageView fanhui = findViewById(R.id.fanhui);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Save_add = findViewById(R.id.Save_add);

        Save_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-separated list of the ticked ids with the main id last, plus a
                // total. Example: ticked ids 3 and 7 with amounts "10.5" and "4", zhu_id 12 and
                // amount 20 give service_id "3,7,12" and amount 34.5. With nothing ticked the
                // result is "12" and 20; before the fetch has answered it is "0" and 0.
                JSONArray Jarry = adapter.get_data();
                int k = Jarry.length();
                String fu = "";
                float qian = 0;
                for (int i = 0; i < k; i++) {
                    try {
                        // A row whose "choice" or "id" cannot be read is skipped by the empty
                        // catch, so it adds neither an id nor an amount.
                        JSONObject Jobject = Jarry.getJSONObject(i);
                        int choice = Jobject.getInt("choice");
                        if(choice==1){
                            fu=fu+Jobject.getInt("id")+",";
                            qian+=Float.parseFloat(Jobject.getString("amount"));
                        }
                    } catch (JSONException e) {
                    }
                }
                fu=fu+zhu_id;

                Intent intent = new Intent(ZhiFuPay2Activity.this, PinGQingPayActivity.class);
                intent.putExtra("engages_id",engages_id);
                intent.putExtra("service_id",fu);
                float total = amount + qian;
                intent.putExtra("amount",total);
                startActivityForResult(intent, 1);

            }
        });

        listView = findViewById(R.id.listView);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the list from an empty array so the adapter has data before the fetch answers.
        JSONArray jarry = null;
        try {
            jarry = new JSONArray(
                    "[]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new ZhaoPing_Pay_list_Adapter(this,jarry);
        listView.setAdapter(adapter);
        adapter.setOnCheckedChangeListener(new ZhaoPing_Pay_list_Adapter.setOnCheckedChangeListener() {
            @Override
            public void itemClick(CompoundButton buttonView, boolean isChecked, int position) {
                Log.i("tap",""+position);
                adapter.set_ch(position);
            }
        });

        Intent intent = getIntent();
        // Must be read before iniitt below, because the request URL is built from it.
        engages_id = intent.getIntExtra("id", 0);

        iniitt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 101 result from the payment screen is passed on as this screen's own 101 result with
        // type "tuichu", and this screen then finishes.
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
     * Sends a GET for the engagement's charges with the API version, language and bearer token
     * headers. The callbacks run on an OkHttp worker thread, so they only post a message to
     * myHandler: what 0 on failure, or what 1 with the body text.
     */
    private void iniitt() {
        //创建client
        OkHttpClient okHttpClient = new OkHttpClient();
        //设置Url和请求方式、
        Request request = null;
        request = new Request.Builder()
                .url(Constantss.url+"fetchServiceCharge/"+engages_id)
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
                // The body is read whatever the HTTP status; success is judged later from the JSON
                // "status_code" field.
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
                Toast.makeText(ZhiFuPay2Activity.this,"Error",Toast.LENGTH_LONG).show();
            }
            if(what == 1){
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject =  new JSONObject(obj);
                    // A 200 reply must hold data.zhu with id, amount, need_time, title and
                    // content, plus a data.fu array. Any missing key, or a body that is not JSON,
                    // ends in the "Error" toast. Keys are read in order, so a failure after zhu_id
                    // is stored keeps the new id with the old amount.
                    int status_code = jsonObject.getInt("status_code");
                    if (status_code==200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject zhu = data.getJSONObject("zhu");
                        zhu_id = zhu.getInt("id");
                        String amountText = zhu.getString("amount");
                        String need_times = zhu.getString("need_time");
                        String title = zhu.getString("title");
                        String content = zhu.getString("content");
                        amount =  Float.parseFloat(amountText);

                        JSONArray fu = data.getJSONArray("fu");
                        // New_list swaps in this array, so the user's ticks are written into these
                        // very objects.
                        adapter.New_list(fu);
                    }else {
                        String  message = jsonObject.getString("message");
                        Toast.makeText(ZhiFuPay2Activity.this,message,Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(ZhiFuPay2Activity.this,"Error",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",obj);
            }

        }
    }

}
