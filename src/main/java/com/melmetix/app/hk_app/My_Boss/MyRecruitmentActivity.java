/*
 * Shows recruitment entries returned by the fetchHiringList endpoint, ten per page, and opens
 * AddMyRecruitmentActivity either blank from the floating button or with a row's id from a tap.
 * getdata queues the request on OkHttp's background thread, and its callback only packs the
 * outcome into a Message for MyHandler, which parses the JSON on the UI thread and hands the data
 * array to MyRecruitment_Adapter. page and shuaxin are shared between the fetch and the handler.
 * onRestart resets page to 1 before fetching again, so coming back from another screen reloads the
 * first batch.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRecruitmentActivity extends AppCompatActivity {
    /**
     * Parsed once in onCreate; "[ ]" gives an empty JSONArray, so the list starts with zero rows
     * until the first response arrives.
     */
    private String data_list="[ ]";
    private FloatingActionButton fab;
    private ListView listView;
    MyRecruitment_Adapter myRecruitment_adapter;
    /**
     * Page number sent with size=10, starting at 1; it goes up by one after each non-empty batch
     * and is reset to 1 in onRestart.
     */
    int page=1;
    /**
     * Built by the field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there and may update views.
     */
    MyHandler myHandler=new MyHandler();
    /**
     * While true, the touch listener below consumes every touch, so the list neither scrolls nor
     * takes taps; the handler sets it back to false after a 200 reply.
     */
    private boolean shuaxin=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recruitment);
//        强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView fanhui =(ImageView)findViewById(R.id.fanhui);

        fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MyRecruitmentActivity.this, AddMyRecruitmentActivity.class);
                startActivityForResult(intent,1);
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView=(ListView)findViewById(R.id.listView);

        JSONArray the_list;
        try {
            the_list = new JSONArray(data_list);
        } catch (JSONException e) {
            e.printStackTrace();
            the_list=null;
        }catch (NullPointerException e){
            the_list=null;
        }
        myRecruitment_adapter=new MyRecruitment_Adapter(MyRecruitmentActivity.this,the_list);
        listView.setAdapter(myRecruitment_adapter);

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return shuaxin;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MyRecruitmentActivity.this, AddMyRecruitmentActivity.class);
                // getItem returns null for a position that holds no JSONObject; the row's "id"
                // must be an int, otherwise the JSONException is printed and nothing opens.
                JSONObject jsonObject=myRecruitment_adapter.getItem(position);
                try {
                    intent.putExtra("id",jsonObject.getInt("id"));
                    startActivityForResult(intent,1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The first fetch uses page 1.
        getdata();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reset before fetching so the request asks for the first batch again rather than the page
        // left by earlier replies.
        page=1;
        getdata();
    }
    /**
     * Builds a fresh OkHttpClient per call and queues one GET. A network or I/O failure ends in
     * onFailure (what 0), while any HTTP reply, including error statuses, ends in onResponse (what
     * 3) with the whole body read as a string on OkHttp's thread.
     */
    private void getdata(){
        OkHttpClient client =new OkHttpClient();
        // Token, language and version are read from Constantss at call time, so a changed token or
        // language applies to the next fetch.
        final Request request=new Request.Builder()
                .url(Constantss.url+"fetchHiringList?page="+page+"&size=10")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+ Constantss.gettoken())
                .build();

        Call call = client.newCall(request);

        call.enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                /*错误*/
                Message message =myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                /*成功*/
                Message message=myHandler.obtainMessage();
                message.obj=response.body().string();
                message.what=3;
                myHandler.sendMessage(message);
            }
        });
    }


    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                Toast.makeText(MyRecruitmentActivity.this,"err",Toast.LENGTH_LONG).show();
            }
            if (msg.what == 3) {
                String str = (String)msg.obj;

                try {
                    JSONObject result = new JSONObject(str);
                    // Success is judged by the status_code field inside the body, not by the HTTP
                    // status; a body without that field lands in the JSONException branch.
                    int statusCode=result.getInt("status_code");
                    if(statusCode==200){
                        JSONArray dataArray=result.getJSONArray("data");
                        // A non-empty batch replaces the adapter's rows and moves page forward;
                        // for example, page 1 returning 10 rows leaves page at 2.
                        if (dataArray.length()>0){

                            page+=1;
                            myRecruitment_adapter.New_list(dataArray);
                        }else{

                            // An empty array still replaces the rows, so the list is cleared
                            // before "No data" shows.
                            myRecruitment_adapter.New_list(dataArray);
                            Toast.makeText(MyRecruitmentActivity.this, "No data", Toast.LENGTH_LONG).show();
                        }

                        shuaxin=false;
                    }else{
                        // On any other status_code the server's message is shown, the rows stay as
                        // they were and shuaxin is left unchanged.
                        String errorMessage= result.getString("message");

                        Toast.makeText(MyRecruitmentActivity.this,errorMessage,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(MyRecruitmentActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                // The raw body is logged for every reply, whether or not it parsed.
                Log.i("LOg",str);
            }
        }
    }

}
