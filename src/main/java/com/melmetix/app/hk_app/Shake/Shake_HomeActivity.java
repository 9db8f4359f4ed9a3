/*
 * Shows a pull-to-refresh grid of entries fetched ten at a time from the fetchOnlineData endpoint,
 * and opens Job_InfoActivity for the tapped entry's "user_id". getdata issues an asynchronous
 * OkHttp request whose callback posts the body to MyHandler with what equal to the request type: 3
 * for the first load and header pulls (replace), 2 for footer pulls (append) and 0 for transport
 * failures. The shared page counter is reset to 1 by a header pull and incremented after every
 * non-empty successful page. While shuaxin is true, the grid swallows touches until the handler
 * clears it.
 */
package com.melmetix.app.hk_app.Shake;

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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shake_HomeActivity extends AppCompatActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView springView;
    private HeaderGridView gridView;
    private Home_list_Adapter adapter;
    private ImageView fanhui;
    /**
     * Parsed into an empty array so the adapter starts with no items until the first reply
     * arrives.
     */
    String jsonStr = "[]";
    int page = 1;
    JSONArray jsonArray_title;
    MyHandler myHandler = new MyHandler();
    boolean shuaxin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//不跟随屏幕旋转
        setContentView(R.layout.activity_shake__home);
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
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
        gridView = (HeaderGridView) findViewById(R.id.gridView);

        // Returning shuaxin consumes touches while a refresh is outstanding, so the grid can't be
        // scrolled or tapped mid-load.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return shuaxin;
            }
        });

        adapter = new Home_list_Adapter(Shake_HomeActivity.this, jsonArray);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Shake_HomeActivity.this, Job_InfoActivity.class);
                try {
                    // "user_id" is converted through its string form, so both 12 and "12" give 12.
                    // A missing key or null item returns before any activity starts.
                    JSONObject jsonObject = (JSONObject) adapter.getItem(position);
                    int userId = Integer.parseInt(jsonObject.get("user_id").toString());
                    intent.putExtra("id", userId);
                    startActivityForResult(intent, 1);
                } catch (JSONException e) {
                    return;
                } catch (NullPointerException e) {
                    return;
                }
                // Reached only when the detail screen was started.
                Log.i("ddd", position + "");
            }
        });
        // Type 3 makes the first page replace the empty starting grid.
        getdata(3);
    }

    /**
     * type is passed through unchanged as the Message's what, so it selects the handler branch.
     * page is read at this moment: with page 3, the URL ends in fetchOnlineData?page=3&size=10.
     */
    private void getdata(final int type) {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "fetchOnlineData?page=" + page + "&size=" + "10")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken()).build();
        Call call = client.newCall(request);
        // enqueue returns immediately, and the callbacks run on an OkHttp worker thread, which is
        // why they only post Messages and never touch views.
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                // The body is read here, off the main thread, so the handler receives a ready
                // String.
                message.obj = response.body().string();
                message.what = type;
                myHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        shuaxin = true;
        // The fetch starts one second after the pull and requests the current page, which already
        // points past the last page loaded.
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
                // Set before getdata so the refreshed request asks for the first page.
                page = 1;
                getdata(3);
            }
        }, 1000);

    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(Shake_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 2) {
                String response = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONArray jsonArray_list = jsonObject.getJSONArray("data");
                        if (jsonArray_list.length() > 0) {
                            // Incremented only when data came back. An empty page keeps page as it
                            // is and shows "No data", so the next footer pull retries the same
                            // page.
                            page++;
                            adapter.Add_list(jsonArray_list);
                        } else {
                            Toast.makeText(Shake_HomeActivity.this, "No data", Toast.LENGTH_LONG).show();
                        }
                        springView.onFooterRefreshComplete();
                        shuaxin = false;
                    } else {
                        // Non-200 replies show the server's "message". If that key is absent,
                        // getString throws and the catch shows "err" instead.
                        String message = jsonObject.getString("message");
                        Toast.makeText(Shake_HomeActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e1) {
                    Toast.makeText(Shake_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // Logs the raw body whether parsing succeeded or not.
                Log.i("LOg", response);

            }

            if (msg.what == 3) {
                String response = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONArray jsonArray_list = jsonObject.getJSONArray("data");
                        if (jsonArray_list.length() > 0) {
                            page++;
                            // A header pull replaces everything with page 1's items, and page
                            // becomes 2, ready for the next footer pull.
                            adapter.New_list(jsonArray_list);
                        } else {
                            Toast.makeText(Shake_HomeActivity.this, "No data", Toast.LENGTH_LONG).show();
                        }
                        springView.onHeaderRefreshComplete();
                        shuaxin = false;
                    } else {
                        String message = jsonObject.getString("message");
                        Toast.makeText(Shake_HomeActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e1) {
                    Toast.makeText(Shake_HomeActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", response);

            }

            // These calls run after every message, including failures and non-200 replies, so both
            // refresh indicators always close and touches are re-enabled.
            springView.onFooterRefreshComplete();
            shuaxin = false;
            springView.onHeaderRefreshComplete();
            shuaxin = false;
        }
    }
}
