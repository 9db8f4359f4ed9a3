/*
 * Shows a paged list of starred items fetched from fetchStarUser, ten per page, and opens
 * Job_InfoActivity for a tapped row. getdata sends the GET on an OkHttp thread and posts the body
 * to MyHandler under the caller's code: 3 replaces the list, 2 appends to it, and 0 reports a
 * network failure. page holds the next page to request; onResume resets it to 1 and reloads, and
 * each non-empty reply advances it by one. A row's delete button only opens a confirmation dialog,
 * and both of its buttons just close it.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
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

public class Like_JobActivity extends AppCompatActivity {
    private ListView listView;
    /**
     * Parses to an empty array, so the adapter starts with no rows until the first reply arrives.
     */
    private String data_list ="[   ]";
    private JSONArray data_list_json;
    private Like_Job_Adapter listAdapter;
    int page=1;
    AlertDialog.Builder confirmDialog;
    boolean shuaxin =false;
    /**
     * Built on the main thread, so replies posted from OkHttp threads are handled where the
     * adapter can be changed.
     */
    MyHandler myHandler = new MyHandler();
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(Like_JobActivity.this,"err",Toast.LENGTH_LONG).show();
            }
            if (msg.what == 2) {
                String res =(String) msg.obj;
                try{
                    JSONObject jo = new JSONObject(res);
                    int rtn = jo.getInt("status_code");
                    if(rtn == 200){
                        // Rows from a code 2 reply are appended to the rows already shown.
                        JSONArray newItem = jo.getJSONArray("data");//获得所有新数据
                        if(newItem.length()>0){
                            // page advances only when rows came back, so after an empty page the
                            // same page number is requested again.
                            page++;
                            listAdapter.Add_list(newItem);
                        }else{
                            Toast.makeText(Like_JobActivity.this, "No data", Toast.LENGTH_LONG).show();
                        }
                        shuaxin =false;
                    }else{
                        String message = jo.getString("message");
                        Toast.makeText(Like_JobActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e) {
                    Toast.makeText(Like_JobActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",res);
            }
            if (msg.what == 3) {
                String res =(String) msg.obj;
                try{
                    JSONObject jo = new JSONObject(res);
                    int rtn = jo.getInt("status_code");
                    // The list is cleared before the status is checked, so a non-200 or unparsable
                    // reply leaves it empty.
                    listAdapter.New_list(new JSONArray("[]"));
                    if(rtn == 200){
                        JSONArray newItem = jo.getJSONArray("data");//获得所有新数据
                        if(newItem.length()>0){
                            page++;
                            // For example, onResume sets page to 1; a reply with ten rows shows
                            // them and leaves page at 2.
                            listAdapter.New_list(newItem);
                        }else{
                            Toast.makeText(Like_JobActivity.this, "No data", Toast.LENGTH_LONG).show();
                        }
                        shuaxin =false;
                    }else{
                        String message = jo.getString("message");
                        Toast.makeText(Like_JobActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e) {
                    Toast.makeText(Like_JobActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",res);
            }
            shuaxin =false;
            shuaxin =false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like__job);setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
        // A single builder is kept and shown again on every delete click; both buttons only
        // dismiss the dialog.
        confirmDialog=new AlertDialog.Builder(this);
        confirmDialog.setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage(getString(R.string.Delete_Confirmation));
        ImageView im_fanhui= findViewById(R.id.fanhui);
        im_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Like_JobActivity.this.finish();
            }
        });
        // The literal always parses, so the empty catch is never reached.
        try {
        data_list_json=new JSONArray(data_list);
        }catch (JSONException e){}
        listView=(ListView) findViewById(R.id.listView);
        listAdapter=new Like_Job_Adapter(this,data_list_json);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(Like_JobActivity.this, Job_InfoActivity.class);
                try {
                    // The row's "id" field is converted to text and parsed as an int; a missing
                    // field (JSONException) or a null item (NullPointerException) makes the tap do
                    // nothing.
                    intent.putExtra("id",Integer.parseInt(((JSONObject) listAdapter.getItem(position)).get("id").toString()));
                    // When the detail screen closes, onResume runs again and reloads from the
                    // first page.
                    startActivityForResult(intent,1);
                }catch (JSONException | NullPointerException e){return;}
                Log.i("ddd", ""+position);
            }
        });
        listAdapter.setOnItemAllClickListener(new Like_Job_Adapter.onItemDeleteistener() {
            @Override
            public void onDeleteClick(int position) {
                confirmDialog.show();
            }
        });
    }
    @Override
    protected void onResume() {
        // onResume also runs on first display, so the initial load happens here rather than in
        // onCreate.
        super.onResume();
        // a refresh replaces the list, so it starts again from the first page
        page=1;
        getdata(3);
    }
    /**
     * code becomes msg.what, which tells MyHandler whether to replace or append the rows.
     */
    private void getdata(final int code) {
        OkHttpClient client=new OkHttpClient();
        Request request=new Request.Builder()
                .url(Constantss.url+"fetchStarUser?page="+page+"&size=10")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        // The callbacks run on an OkHttp worker thread, so they only post the result to myHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                Message msg = myHandler.obtainMessage();
                msg.obj = response.body().string();
                msg.what = code;
                myHandler.sendMessage(msg);
            }

        });

    }
}
