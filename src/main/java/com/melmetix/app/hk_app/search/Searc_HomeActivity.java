/*
 * Shows search results for a set of filters passed in through the launching Intent: the filters
 * are posted to the searchMaid endpoint and matches are listed in a pull-to-refresh grid. onCreate
 * reads the filters, wires the back button, refresh listeners and item clicks, then calls
 * getdata(3). getdata enqueues an OkHttp POST, and its callback forwards the reply body to
 * MyHandler with what set to the requested type (3 replaces the list, 2 appends to it), or 0 on
 * failure. The handler then updates the adapter and page counter on the main thread. The shuaxin
 * flag is set while a refresh is pending and makes the grid swallow touches until the handler
 * clears it.
 */
package com.melmetix.app.hk_app.search;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.HeaderGridView;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.Home_list_Adapter;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.PullToRefreshView;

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

public class Searc_HomeActivity extends AppCompatActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private PullToRefreshView springView;
    private HeaderGridView gridView;
    private Home_list_Adapter adapter;//listadaper适配器
    private ImageView fanhui;
    /**
     * Set to true when a refresh is triggered and cleared by MyHandler once a reply or failure
     * arrives; the grid's touch listener returns this value.
     */
    private boolean shuaxin = false;
    /**
     * Parses to an empty JSONArray, so the adapter starts with no items until the first reply
     * arrives.
     */
    String jsonStr = "[  ]";
    /**
     * Integer filters default to 0 when the Intent lacks the extra; the string filters below are
     * left null in that case.
     */
    public int work_type = 0, working = 0, faith = 0, language = 0, marriage = 0, degree_of_education = 0;
    public String Country = "", New_Country = "", Start_date_of_work = "", name = "", skill = "";
    /**
     * Next page number sent to the server. It is reset to 1 before a header refresh and
     * incremented only when a reply has a non-empty data array.
     */
    int page = 1;
    JSONArray jsonArray_banner;
    /**
     * Built during activity construction on the main thread, so its messages are handled on the
     * main thread's looper.
     */
    MyHandler myHandler = new MyHandler();
    boolean one_c = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searc__home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏
        Intent intent = getIntent();
        Country = intent.getStringExtra("Country");
        New_Country = intent.getStringExtra("New_Country");
        work_type = intent.getIntExtra("work_type", 0);
        Start_date_of_work = intent.getStringExtra("Start_date_of_work");
        name = intent.getStringExtra("name");
        working = intent.getIntExtra("working", 0);
        faith = intent.getIntExtra("faith", 0);
        language = intent.getIntExtra("language", 0);
        marriage = intent.getIntExtra("marriage", 0);
        skill = intent.getStringExtra("skill");
        degree_of_education = intent.getIntExtra("degree_of_education", 0);
        fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下拉刷新-----------------
        springView = (PullToRefreshView) findViewById(R.id.springview);
        // The activity handles both pull directions: the header reloads from page 1 and the footer
        // loads the next page.
        springView.setOnHeaderRefreshListener(Searc_HomeActivity.this);
        springView.setOnFooterRefreshListener(this);
        //json显示数据
        JSONArray json = null;
        try {
            json = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
        gridView = (HeaderGridView) findViewById(R.id.gridView);

        // Returning true consumes the event, so scrolls and taps on the grid are ignored while a
        // refresh is in progress.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return shuaxin;
            }
        });

        adapter = new Home_list_Adapter(this, json);
        gridView.setAdapter(adapter);
        //点击条目打开详情页

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(Searc_HomeActivity.this, Job_InfoActivity.class);
                try {
                    // Reads user_id from the tapped item and passes it as an int "id". A
                    // JSONException or NullPointerException returns before the log line, so
                    // nothing opens.
                    intent.putExtra("id", Integer.parseInt(((JSONObject) adapter.getItem(position)).get("user_id").toString()));
                    startActivityForResult(intent, 1);
                } catch (JSONException | NullPointerException e) {
                    return;
                }
                Log.i("ddd", position + "");
            }
        });
        //获取json
        getdata(3);
    }

    /**
     * type becomes msg.what for a successful reply and selects how MyHandler applies the data: 3
     * replaces the list and 2 appends to it.
     */
    private void getdata(final int type) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBodyBuilder = new FormBody.Builder()
                .add("Country", Country)
                .add("work_type", work_type + "")
                .add("Start_date_of_work", Start_date_of_work)
                .add("name", name)
                .add("working", working + "")
                .add("New_Country", New_Country)
                .add("page", page + "")
                .add("size", "10000")
                .add("faith", faith + "")
                .add("language", language + "")
                .add("marriage", marriage + "")
                .add("skill", skill + "")
                .add("degree_of_education", degree_of_education + "");
        FormBody formBody = formBodyBuilder.build();
        // Endpoint, API version, language and bearer token all come from Constantss, so the search
        // uses whatever session token it holds at call time.
        Request request = new Request.Builder()
                .url(Constantss.url + "searchMaid")
                .post(formBody)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();

        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a worker thread, so the adapter is never touched here and
        // every result is passed through myHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = myHandler.obtainMessage();
                // what 0 makes the handler show an "err" toast; the end of handleMessage then
                // resets both refresh indicators.
                msg.what = 0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();
                // The body is read into a String here, off the main thread, because the handler
                // only receives msg.obj.
                msg.obj = response.body().string();
                msg.what = type;
                myHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After a one-second delay, fetches the current page with type 2 so the rows are appended.
        // For example, after a reload has set page to 2, this requests page 2, and a non-empty
        // reply moves page to 3.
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
        springView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting page before the request makes the reload start from the first page. A
                // non-empty reply then sets page to 2 for the next footer pull.
                page = 1;
                getdata(3);
            }
        }, 1000);
    }


    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each case parses {status_code, data, message}. Only status_code 200 reads data, and
            // other codes show the server's message as a toast.
            switch (msg.what) {
                case 0:
                    Toast.makeText(Searc_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    String reloadBody = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(reloadBody);
                        int status_code = jsonObject.getInt("status_code");
                        if (status_code == 200) {
                            JSONArray list = jsonObject.getJSONArray("data");
                            // An empty array leaves page unchanged and shows "No data", so the
                            // next footer pull repeats the same page.
                            if (list.length() > 0) {
                                page++;
                                // Replaces the adapter's contents rather than adding to them,
                                // which is why header refreshes reset page first.
                                adapter.New_list(list);

                            } else {
                                Toast.makeText(Searc_HomeActivity.this, "No data", Toast.LENGTH_LONG).show();
                            }
                            springView.onHeaderRefreshComplete();
                            shuaxin = false;
                        } else {
                            String mes = jsonObject.getString("message");
                            Toast.makeText(Searc_HomeActivity.this, mes, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(Searc_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                    }
                    // Logs the raw body even when parsing failed, so malformed replies can be seen
                    // in logcat.
                    Log.i("LOg", reloadBody);
                    break;
                case 2:
                    String moreBody = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(moreBody);
                        int status_code = jsonObject.getInt("status_code");
                        if (status_code == 200) {
                            JSONArray list = jsonObject.getJSONArray("data");
                            if (list.length() > 0) {
                                page++;
                                // Appends to the rows already shown; page has already been
                                // advanced for the following request.
                                adapter.Add_list(list);

                            } else {
                                Toast.makeText(Searc_HomeActivity.this, "No data", Toast.LENGTH_LONG).show();
                            }
                            springView.onFooterRefreshComplete();
                            shuaxin = false;
                        } else {
                            String mes = jsonObject.getString("message");
                            Toast.makeText(Searc_HomeActivity.this, mes, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(Searc_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg", moreBody);
                    break;
            }
            // Runs after every message, including failures and non-200 replies, so both indicators
            // always close and the grid accepts touches again whatever the outcome.
            springView.onFooterRefreshComplete();
            shuaxin = false;
            springView.onHeaderRefreshComplete();
            shuaxin = false;
        }
    }
}
