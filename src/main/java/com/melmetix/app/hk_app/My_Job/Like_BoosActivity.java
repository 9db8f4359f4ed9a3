/*
 * Shows the entries returned by fetchCollects as a paged list with pull-to-refresh; tapping a row
 * opens Boss_InfoActivity with that entry's id. Pulling down resets page to 1 and replaces the
 * list, while pulling up fetches the next page of ten and appends it. Both pulls wait one second
 * and then request through getdata. MyHandler applies each reply on the main thread and advances
 * page only when a page returned rows. The shuaxin flag is raised when a pull starts and cleared
 * after any reply or failure is handled.
 */
package com.melmetix.app.hk_app.My_Job;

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

import com.melmetix.app.hk_app.Boss_InfoActivity;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Home_Boss_list_Adapter;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.PullToRefreshView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Like_BoosActivity extends AppCompatActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    /**
     * Empty JSON array used only to give the adapter a starting list before the first reply
     * arrives.
     */
    private String data_list = "[ ]";
    private PullToRefreshView springView;
    private ListView listView;
    private Home_Boss_list_Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like__boos);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.listView);
        springView = findViewById(R.id.springview);
        springView.setOnHeaderRefreshListener(this);
        springView.setOnFooterRefreshListener(this);
        try {
            jsonArray = new JSONArray(data_list);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
        adapter = new Home_Boss_list_Adapter(this, jsonArray);
        listView.setAdapter(adapter);

        // Swallow touches on the list while a refresh is in progress
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true from onTouch consumes the event, so taps and scrolls on rows do
                // nothing until the handler resets shuaxin.
                return shuaxin;
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter itself, so it matches the item on screen after
                // both appends and replacements.
                JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                int i = 0;
                try {
                    i = jsonObject.getInt("id");
                    Intent intent=new Intent(Like_BoosActivity.this, Boss_InfoActivity.class);
                    intent.putExtra("id",i);
                    startActivityForResult(intent,1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The first load goes through the replace path with page 1; a reply that has rows moves
        // page to 2.
        getdata(3);


    }
    boolean shuaxin=false;

    // type 2 appends the next page, type 3 replaces the list
    private void getdata(final int type) {
        OkHttpClient okHttpClient=new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "fetchCollects?page="+page+"&size=10")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                // A failure does not advance page, so the next pull-up asks for the same page
                // again.
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                message.obj=response.body().string().toString();
                message.what=type;
                myHandler.sendMessage(message);
            }
        });
    }
    JSONArray jsonArray = null;

    /**
     * Next page number to request; it starts at 1, and only the handler's non-empty branches
     * increment it.
     */
    int page = 1;
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        shuaxin = true;
        // The one-second delay runs on the UI thread before the request is built; during the delay
        // shuaxin already blocks touches on the list.
        springView.postDelayed(new Runnable() {

            @Override
            public void run() {
                getdata(2);
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        shuaxin = true;
        springView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // page is reset inside the delayed task, just before the request, so the reload
                // asks for page 1.
                page = 1;
                getdata(3);
            }
        }, 1000);
    }


    JSONArray jsonArray_title;
    MyHandler myHandler=new MyHandler();
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Whatever the result, the statements after these branches stop both refresh
            // indicators and clear shuaxin, so a failed or rejected request does not leave the
            // list blocked.
            if(msg.what==0){
                Toast.makeText(Like_BoosActivity.this,"err",Toast.LENGTH_LONG).show();
            }if(msg.what==2){
                String datas=(String)msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(datas);
                    if(jsonObject.getInt("status_code")==200)
                    {
                        JSONArray list=jsonObject.getJSONArray("data");
                        if(list.length()>0)
                        {
                            // A page counts as loaded only when it has rows; an empty page shows
                            // No data and leaves page unchanged, so later pull-ups ask for it
                            // again.
                            page=page+1;
                            adapter.Add_list(list);
                        } else {
                            Toast.makeText(Like_BoosActivity.this,"No data",Toast.LENGTH_LONG).show();
                        }
                        shuaxin=false;
                    } else {
                        // A reply that is not 200 shows the server's message and changes neither
                        // page nor the list.
                        String message=jsonObject.getString("message");
                        Toast.makeText(Like_BoosActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Like_BoosActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",datas);

            }if(msg.what==3){
                String datas=(String)msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(datas);
                    if(jsonObject.getInt("status_code")==200)
                    {
                        JSONArray list=jsonObject.getJSONArray("data");
                        if(list.length()>0)
                        {
                            page=page+1;
                            // A non-empty first page replaces all rows; an empty one leaves the
                            // current rows in place.
                            adapter.New_list(list);
                        } else {
                            Toast.makeText(Like_BoosActivity.this,"No data",Toast.LENGTH_LONG).show();
                        }
                        shuaxin=false;
                    } else {
                        String message=jsonObject.getString("message");
                        Toast.makeText(Like_BoosActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Like_BoosActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",datas);

            }springView.onFooterRefreshComplete();shuaxin=false;springView.onHeaderRefreshComplete();shuaxin=false;
        }
    };
}
