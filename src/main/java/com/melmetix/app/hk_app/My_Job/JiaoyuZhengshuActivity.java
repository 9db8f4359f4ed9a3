/*
 * Shows the user's list of other-experience records from the server and lets the user add, edit or
 * delete entries. onResume reloads the list each time the screen comes to the front, so returning
 * from AddJiaoYuActivity after an add or edit refreshes it. A long press stores the record id in
 * iid and opens a confirm dialog, whose Confirm button calls deletee; a successful delete triggers
 * another reload. All network results reach MyHandler as Messages (what 0 for failure, 1 for the
 * delete result, 3 for list data), so UI work happens on the main thread.
 */
package com.melmetix.app.hk_app.My_Job;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.My_Job.addJiaoyu.AddJiaoYuActivity;
import com.melmetix.app.hk_app.My_Job.cell.ZhengShu_Adapter;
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

public class JiaoyuZhengshuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyu_zhengshu);
        // Built once here and shown again on each long press. The Confirm handler reads iid when
        // it is clicked, so it deletes whichever record was long-pressed last.
        confirmDialog=new AlertDialog.Builder(this);
        confirmDialog.setMessage(R.string.is_delete);
        confirmDialog.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletee();
                        dialog.dismiss();
                    }
                });
        confirmDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fab=(FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(JiaoyuZhengshuActivity.this,AddJiaoYuActivity.class);
                // A blank record with id 0 is sent in the same JSON shape the edit path builds
                // from a real row, so the editor receives one format for both cases.
                intent.putExtra("data","{\"name\":\"\",\"content\":\"\",\"time\":\"\",\"id\":0}");
                intent.putExtra("type",1);
                startActivityForResult(intent,1);
            }
        });
        listView=(ListView)findViewById(R.id.listView);
        // Starts as an empty array, so the adapter and the click handlers have a non-null list
        // before the first load returns; init in onResume fills it.
        jsonArray = null;
        try {
            jsonArray = new JSONArray("[]");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }
        adapter = new ZhengShu_Adapter(this, jsonArray);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Rows are looked up in jsonArray by list position. This matches the screen
                    // only because the what 3 branch gives the field and the adapter the same
                    // array.
                    JSONObject jsonObject=jsonArray.getJSONObject(position);
                    Intent intent=new Intent(JiaoyuZhengshuActivity.this,AddJiaoYuActivity.class);
                    // JSONObject.quote escapes the text fields, so quotes or backslashes in them
                    // still give valid JSON. For example, a name of He said "hi" becomes "He said
                    // \"hi\"". The id is inserted unquoted, so a numeric id stays a number.
                    intent.putExtra("data","{\"name\":"+JSONObject.quote(jsonObject.getString("name"))+",\"content\":"+JSONObject.quote(jsonObject.getString("content"))+",\"time\":"+JSONObject.quote(jsonObject.getString("time"))+",\"id\":"+jsonObject.getString("id")+"}");
                    intent.putExtra("type",1);
                    startActivityForResult(intent,1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject jsonObject=jsonArray.getJSONObject(position);
                    // If the row has no integer id, the exception skips the dialog, so no delete
                    // is offered for that row.
                    iid=jsonObject.getInt("id");
                    confirmDialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so the normal item click does not also
                // open the editor.
                return true;
            }
        });
    }
    AlertDialog.Builder confirmDialog;
    /**
     * Sends the delete for the id currently held in iid; its result arrives in the handler as what
     * 1.
     */
    private void deletee() {
        OkHttpClient okHttpClient=new OkHttpClient();
        // The id is appended as a path segment; for example, iid 42 gives
        // DeleteOtherExperience/42.
        Request request = new Request.Builder()
                .url(Constantss.url + "DeleteOtherExperience/"+iid)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                // Reading the body here keeps blocking I/O off the main thread. The HTTP status is
                // not checked; only the JSON status_code decides the outcome.
                message.obj=response.body().string().toString();
                message.what=1;
                myHandler.sendMessage(message);
            }
        });
    }

    FloatingActionButton fab;
    ZhengShu_Adapter adapter;
    ListView listView;
    JSONArray jsonArray = null;
    int iid=0;
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    /**
     * Fetches all records; the what 3 branch reads them from data.type1 and uses no other key of
     * data.
     */
    private void init() {
        OkHttpClient okHttpClient=new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "otherExperienceDetails")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback(){

            @Override
            public void onFailure(Call call, IOException e) {
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                message.obj=response.body().string().toString();
                message.what=3;
                myHandler.sendMessage(message);
            }
        });
    }

    MyHandler myHandler=new MyHandler();
    /**
     * Bound to the main looper because the field is created along with the activity, so these
     * branches may touch views and show toasts.
     */
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                Toast.makeText(JiaoyuZhengshuActivity.this,"err",Toast.LENGTH_LONG).show();
            }if(msg.what==1){
                String datas=(String)msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(datas);
                    if(jsonObject.getInt("status_code")==200)
                    {
                        // A successful delete starts a fresh fetch instead of removing the row
                        // locally, so the list shows the server's state once the what 3 reply
                        // arrives.
                        init();
                        String message=jsonObject.getString("message");
                        Toast.makeText(JiaoyuZhengshuActivity.this,message,Toast.LENGTH_LONG).show();
                    } else {
                        String message=jsonObject.getString("message");
                        Toast.makeText(JiaoyuZhengshuActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(JiaoyuZhengshuActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",datas);

            }if(msg.what==3){
                String datas=(String)msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(datas);
                    if(jsonObject.getInt("status_code")==200)
                    {
                        JSONObject data=jsonObject.getJSONObject("data");
                        // If data or type1 is missing, the catch shows err, and both the field and
                        // the displayed list stay as they were.
                        jsonArray = data.getJSONArray("type1");
                        adapter.New_list(jsonArray);
                    } else {
                        String message=jsonObject.getString("message");
                        Toast.makeText(JiaoyuZhengshuActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(JiaoyuZhengshuActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",datas);

            }
        }
    };
}
