/*
 * Runs a job search with filters from the starting intent and shows the results in a
 * pull-to-refresh list. getdata posts the filters and page number to the searchJob endpoint
 * through OkHttp. The reply reaches MyHandler on the main thread, with the request type as the
 * message code, and the handler either replaces the list (3) or appends to it (2). Pulling down
 * reloads from page 1 and pulling up fetches the next page, each after a one-second delay. While a
 * request is pending, shuaxin makes the list swallow touches, and the handler clears it after
 * every reply.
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Searc_Boss_HomeActivity extends AppCompatActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private ListView listView;
    private PullToRefreshView springView;
    private Home_Boss_list_Adapter adapter;
    /**
     * True from the start of a pull until the handler runs; while it is true the list consumes
     * every touch event.
     */
    private boolean shuaxin = false;
    /**
     * Parsed at start so the adapter begins with an empty array before the first reply arrives.
     */
    private String data_list = "[]";
    private ImageView fanhui;
    /**
     * Search filters are read from the intent in onCreate and sent as form fields. When an extra
     * is absent, the numeric ones default to 0 and stay_id defaults to -1.
     */
    public int stay_id = -1;
    public String Country = "";
    public int work_type = 0;
    public int Start_date_of_work = 0;
    public String name = "";
    public int day_off = 0;
    public String region = "";
    JSONArray jsonArray_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searc__boss__home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        Country = intent.getStringExtra("Country");
        work_type = intent.getIntExtra("work_type", 0);
        name = intent.getStringExtra("name");
        region = intent.getStringExtra("region");
        Start_date_of_work = intent.getIntExtra("Start_date_of_work", 0);
        stay_id = intent.getIntExtra("stay_id", -1);
        day_off = intent.getIntExtra("day_off", 0);


        fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        springView = (PullToRefreshView) findViewById(R.id.springview);
        springView.setOnHeaderRefreshListener(this);
        springView.setOnFooterRefreshListener(this);

        listView = findViewById(R.id.listView);
        JSONArray arr = null;
        try {
            arr = new JSONArray(data_list);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
        adapter = new Home_Boss_list_Adapter(Searc_Boss_HomeActivity.this, arr);
        listView.setAdapter(adapter);
        // Returning shuaxin as the handled flag blocks scrolling and row taps while a refresh is
        // pending.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return shuaxin;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each adapter item is a JSONObject whose id opens Boss_InfoActivity with request
                // code 1. An item without an int id is skipped after printing the stack trace.
                JSONObject jsonObject = (JSONObject) adapter.getItem(i);
                int id = 0;
                try {
                    id = jsonObject.getInt("id");
                    Intent intent = new Intent(Searc_Boss_HomeActivity.this, Boss_InfoActivity.class);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The first load uses type 3 while page is still 1, so the initial reply fills the list
        // the same way a pull-down does.
        getdata(3);

    }

    /**
     * type is never sent to the server. It is only passed back as the message code so the handler
     * knows whether to replace or append.
     */
    private void getdata(final int type) {
        OkHttpClient client = new OkHttpClient();
        // Every filter is sent as text. size 10000 asks for up to that many rows per page, and
        // page is read from the field at call time.
        RequestBody requestBody = new FormBody.Builder()
                .add("Country", Country)
                .add("work_type", "" + work_type)
                .add("Start_date_of_work", "" + Start_date_of_work)
                .add("name", name)
                .add("page", "" + page)
                .add("day_off", "" + day_off)
                .add("region", region)
                .add("stay", "" + stay_id)
                .add("size", "10000")
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url + "searchJob")
                .post(requestBody)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure becomes message 0, which the handler shows as an err toast
                // before resetting the refresh state.
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();
                // The body is read on OkHttp's worker thread, and only the resulting string is
                // passed to the handler.
                msg.obj = response.body().string();
                msg.what = type;
                myHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        shuaxin = true;
        // The one-second delay runs through the view's post queue before the request starts.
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
                // Resetting page before the reload means a pull-down always asks for the first
                // page again.
                page = 1;
                getdata(3);
            }

        }, 1000);
    }

    /**
     * Next page to request. It rises by one after each non-empty reply, so after page 1 loads a
     * pull-up asks for page 2; an empty reply leaves it unchanged.
     */
    int page = 1;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * that thread's looper and may update views.
     */
    MyHandler myHandler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(Searc_Boss_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                    break;
                // Append path: a 200 reply with rows adds them after the current ones, while a 200
                // reply with no rows shows No data.
                case 2:
                    String moreBody = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(moreBody);
                        int status_code = jsonObject.getInt("status_code");
                        if (status_code == 200) {
                            JSONArray list = jsonObject.getJSONArray("data");
                            if (list.length() > 0) {
                                page++;
                                adapter.Add_list(list);
                            } else {
                                Toast.makeText(Searc_Boss_HomeActivity.this, "No data", Toast.LENGTH_LONG).show();
                            }
                            springView.onFooterRefreshComplete();
                            shuaxin = false;
                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(Searc_Boss_HomeActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(Searc_Boss_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg", moreBody);
                    break;
                // Reload path: the rows go to New_list, with the same status handling as case 2.
                case 3:
                    String reloadBody = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(reloadBody);
                        int status_code = jsonObject.getInt("status_code");
                        if (status_code == 200) {
                            JSONArray list = jsonObject.getJSONArray("data");
                            if (list.length() > 0) {
                                page++;
                                adapter.New_list(list);
                            } else {
                                Toast.makeText(Searc_Boss_HomeActivity.this, "No data", Toast.LENGTH_LONG).show();
                            }
                            springView.onHeaderRefreshComplete();
                            shuaxin = false;
                        } else {
                            String message = jsonObject.getString("message");
                            Toast.makeText(Searc_Boss_HomeActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(Searc_Boss_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg", reloadBody);
                    break;

            }
            // Runs after every message, including failures and errors, so both refresh indicators
            // stop and the list accepts touches again whatever the reply was.
            springView.onFooterRefreshComplete();
            shuaxin = false;
            springView.onHeaderRefreshComplete();
            shuaxin = false;
        }
    }

}
