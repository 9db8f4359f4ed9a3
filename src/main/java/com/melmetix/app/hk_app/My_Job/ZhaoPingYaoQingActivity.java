/*
 * Shows the current user's job invitations and lets the user answer each one. Every onResume calls
 * getdata(3), which fetches engageForMe and, through MyHandler with what=3, replaces the adapter's
 * rows with the returned data array. The two adapter listeners call tongyi_jujue with code 1 or 2
 * and the row's engage_id. A what=1 reply with status_code 200 calls getdata(3) again, so the list
 * reloads after each answer. OkHttp callbacks run off the main thread, so they only post Messages
 * to myHandler, and all Toasts and adapter changes happen in handleMessage.
 */
package com.melmetix.app.hk_app.My_Job;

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

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.My_Job.cell.ZhaoPingYaoQing_Adapter;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoPingYaoQingActivity extends AppCompatActivity {
    private ListView listView;
    private ZhaoPingYaoQing_Adapter adapter;
    JSONArray jsonArray_title;
    JSONArray jsonArray=null;
    /**
     * "[ ]" parses to an empty JSONArray, so the adapter starts with zero rows until the first
     * fetch replaces them.
     */
    private String data_list="[ ]";

    int page=1;
    MyHandler myHandler;
    {
        // The Handler is built while the activity is constructed, which happens on the main
        // thread, so it is bound to the main Looper and its handleMessage may touch views.
        myHandler = new MyHandler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_ping_yao_qing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView=(ListView)findViewById(R.id.listView);
        // If parsing fails, jsonArray stays null and the adapter is built with null.
        try {
            jsonArray=new JSONArray(data_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e){}

        adapter=new ZhaoPingYaoQing_Adapter(this,jsonArray);
        listView.setAdapter(adapter);


        adapter.setOnPassItemOnClickListener(new ZhaoPingYaoQing_Adapter.PassItemOnclickListener() {
            @Override
            public void itemClick(View v, int position,Boolean checked) {
                // When checked is false no request is sent; only the Beizhu_tt notice is shown.
                if (checked){
                    try {
                        // A row without engage_id throws JSONException, which is only printed, so
                        // no request is sent.
                        int id=adapter.getItem(position).getInt("engage_id");
                        // Code 1 is sent as the "engage" form value.
                        tongyi_jujue(1,id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(ZhaoPingYaoQingActivity.this,getString(R.string.Beizhu_tt),Toast.LENGTH_LONG).show();
                }

            }
        });
        adapter.setOnJuJueItemOnClickListener(new ZhaoPingYaoQing_Adapter.setOnJuJueItemOnClickListener() {
            @Override
            public void itemClick(View v, int position) {

                try {
                    int id=adapter.getItem(position).getInt("engage_id");
                    // Code 2 is sent as the "engage" form value; this listener sends it without
                    // any checked test.
                    tongyi_jujue(2,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Taps on the row body do nothing; only the adapter's own listeners start requests.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads every time the screen returns to the foreground, including the first
        // time after onCreate.
        getdata(3);
    }
    /**
     * engage goes out as the "engage" form field and enggid as the last path segment. The reply arrives
     * as what=1, a failure as what=0.
     */
    private void tongyi_jujue(int engage, int enggid){
        // A new client is made for each call, and nothing is kept between requests.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("engage",engage+"")
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"answerEngage/"+enggid)
                .post(formBody)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message =myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message =myHandler.obtainMessage();
                // The body is read into a String here, on OkHttp's thread, because string() blocks
                // and consumes the body. Only the text crosses to the main thread.
                message.obj=response.body().string();
                message.what=1;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends a GET with no body. Only the success path carries the what argument; a failure always
     * arrives as what=0.
     */
    private void getdata(int what){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url+"engageForMe")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message =myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message =myHandler.obtainMessage();
                message.obj=response.body().string();
                // Only 0, 1 and 3 are handled, so any other what would make this reply be ignored.
                message.what=what;
                myHandler.sendMessage(message);
            }
        });
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            int what =message.what;
            if (what==0){
                // A network failure from either request shows the same generic "err" Toast.
                Toast.makeText(ZhaoPingYaoQingActivity.this,"err",Toast.LENGTH_LONG).show();
            }
            if (what==1){
                String data=(String)message.obj;
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    // A body that is not JSON, or lacks status_code or message, drops to the catch
                    // and shows "err". The raw body is still logged below.
                    int status_code=jsonObject.getInt("status_code");
                    if (status_code==200){
                        // The refetch is sent before the message Toast, so the reloaded list
                        // arrives later as a separate what=3 message.
                        getdata(3);
                        String text=jsonObject.getString("message");
                        Toast.makeText(ZhaoPingYaoQingActivity.this,text,Toast.LENGTH_LONG).show();
                    }else{
                        String text=jsonObject.getString("message");
                        Toast.makeText(ZhaoPingYaoQingActivity.this,text,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(ZhaoPingYaoQingActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",data);
            }
            if (what==3){
                String data=(String)message.obj;
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int status_code=jsonObject.getInt("status_code");
                    if (status_code==200){
                        // When the reply has no "data" array, the catch shows "err" and the
                        // current rows stay.
                        JSONArray list=jsonObject.getJSONArray("data");
                        // An empty data array empties the list and shows "No data".
                        if (list.length()>0){
                            adapter.New_list(list);
                        }else{
                            adapter.New_list(list);
                            Toast.makeText(ZhaoPingYaoQingActivity.this,"No data",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        // For a non-200 status, the server's message is shown and the list is left
                        // as it was.
                        String text=jsonObject.getString("message");
                        Toast.makeText(ZhaoPingYaoQingActivity.this,text,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(ZhaoPingYaoQingActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",data);
            }
        }
    }

}
