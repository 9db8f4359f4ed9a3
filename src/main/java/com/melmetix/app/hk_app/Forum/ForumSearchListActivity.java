/*
 * Shows forum posts that match a keyword from the launching intent, fetched page by page from the
 * searchPost endpoint and drawn by ListAdapter. getdata sends each request through OkHttp and
 * passes the body, or a failure, to MyHandler. MyHandler parses it on the thread that built the
 * activity and then either replaces or appends the list's rows. Pulling down calls
 * onHeaderRefresh, which resets page to 1 and reloads; pulling up calls onFooterRefresh, which
 * loads the next page. Both paths share page and shuaxin: page moves up only after a non-empty
 * reply, and shuaxin stays set from the pull until MyHandler has handled the reply.
 */
package com.melmetix.app.hk_app.Forum;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.PullToRefreshView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumSearchListActivity extends AppCompatActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener  {
    /**
     * Only seeds the adapter with an empty array; after the first New_list the adapter holds a
     * different array, so this field no longer matches the rows shown.
     */
    private JSONArray data_list_json;
    private ListView listView;
    private ListAdapter listAdapter;
    private PullToRefreshView springView;
    /**
     * True while a refresh is pending. The list's touch listener returns it, so touches are
     * consumed until a reply or failure clears it.
     */
    boolean shuaxin = false;

    private String data_list  = "" +
            "[ {\"id\":1,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" } ," +
            " {\"id\":2,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }," +
            " {\"id\":3,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }," +
            " {\"id\":4,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }," +
            " {\"id\":5,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }]";
    private String content = "";
    /**
     * Next page to request; e.g. the first load asks for page 1, and a non-empty reply moves this
     * to 2, so the next footer pull asks for page 2.
     */
    int page = 1;
    /**
     * Built with the no-argument Handler constructor while the activity is created, so it runs
     * messages on that thread's looper; this lets handleMessage touch views, which the OkHttp
     * callbacks cannot do from their background thread.
     */
    MyHandler myHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_search_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The keyword goes into the query string as received; if the extra is missing this is null
        // and the request carries keyword=null.
        content = getIntent().getStringExtra("content");

        ImageView fanhui = findViewById(R.id.fanhui);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        springView = (PullToRefreshView) findViewById(R.id.springview);
        //非全局设置上下拉监听

        springView.setOnHeaderRefreshListener(this);
        springView.setOnFooterRefreshListener(this);



        listView = findViewById(R.id.listView);
        // Block touches on the list while a refresh is in progress
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return shuaxin;
            }

        });
        try
        {
            // Starts empty so getCount returns 0 until the first reply; the literal always parses,
            // so the catch does not fire.
            data_list_json = new JSONArray("[]");
        }catch (JSONException e){}
        listAdapter = new ListAdapter(ForumSearchListActivity.this,data_list_json);
        listView.setAdapter(listAdapter);
        page = 1;
        // The first load uses type 3 so its rows replace the empty list instead of being appended.
        getdata(3);
    }

    /**
     * type is the message code MyHandler gets on a reply: 2 appends and 3 replaces. A network
     * failure always sends 0, whatever type was asked for.
     */
    private void getdata(final int type)
    {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "searchPost?" + "page=" + page + "&size=10&keyword=" + content )
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();

        // enqueue runs the call off the main thread; both callbacks only post a Message, so all
        // parsing and view updates happen in MyHandler.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Message ms = myHandler.obtainMessage();
                ms.what=0;
                myHandler.sendMessage(ms);
            }
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Message ms = myHandler.obtainMessage();
                // Reads the whole body as text on the callback thread. HTTP error statuses also
                // arrive here, so MyHandler decides success from the JSON status_code.
                ms.obj = response.body().string();
                ms.what=type;
                myHandler.sendMessage(ms);
            }


        });

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Set before the one-second delay so the list ignores touches during both the wait and the
        // request.
        shuaxin = true;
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
        // Reset before the delayed call so the reload asks for page 1; a non-empty reply then
        // moves it back to 2.
        page = 1;
        springView.postDelayed(new Runnable() {

            @Override
            public void run() {
                getdata(3);
            }

        }, 1000);
    }
    /**
     * Messages: 0 means a failed request, 2 appends rows from data[0].data, and 3 replaces the list
     * with them.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            //此处可以更新UI

            if(msg.what==0)
            {
                // On a failure msg.obj is null; the type 2 and 3 blocks are skipped and only the
                // cleanup at the end runs.
                Toast.makeText(ForumSearchListActivity.this,"err",Toast.LENGTH_LONG).show();
            }

            // Footer reply, expected as {status_code, data:[{data:[rows]}]}; if the outer data
            // array is empty, getJSONObject(0) throws and the catch shows err.
            if(msg.what==2){
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    int status = jsonObject.getInt("status_code");
                    if(status == 200)
                    {
                        JSONArray data_list = jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("data");
                        if(data_list.length() > 0)
                        {
                            // Advances only when rows came back, so an empty page is asked for
                            // again on the next pull.
                            page++;
                            listAdapter.Add_list(data_list);
                        }else{
                            Toast.makeText(ForumSearchListActivity.this,"No data",Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        // For any status other than 200 the server's message is shown; if that key
                        // is missing, getString throws and the catch shows err instead.
                        String message = jsonObject.getString("message");
                        Toast.makeText(ForumSearchListActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(ForumSearchListActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",obj);
            }


            if(msg.what==3){

                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    int status = jsonObject.getInt("status_code");
                    if(status == 200)
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject result = jsonArray.getJSONObject(0);
                        JSONArray data_list = result.getJSONArray("data");
                        if(data_list.length() > 0)
                        {
                            page++;
                            // Replaces the adapter's array and drops earlier pages; e.g. with 20
                            // rows from pages 1 and 2 shown, a header pull leaves only page 1's
                            // rows.
                            listAdapter.New_list(data_list);
                        }else{
                            Toast.makeText(ForumSearchListActivity.this,"No data",Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        Toast.makeText(ForumSearchListActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(ForumSearchListActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",obj);
            }

            // Ends the pull animations and lets touches reach the list again.
            springView.onFooterRefreshComplete();
            springView.onHeaderRefreshComplete();
            shuaxin = false;
        }
    }
}
