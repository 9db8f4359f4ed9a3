/*
 * Shows a list of entries loaded from the server and lets the user open, add or delete them. Each
 * onResume calls init(), whose reply arrives on an OkHttp thread and is posted to myHandler as
 * what 3. The handler then swaps in the new jsonArray and passes it to the adapter. Tapping a row
 * or the floating button opens AddJiaoYuActivity with a JSON payload and type 2. A long press
 * stores the row id in iid and shows confirmDialog, whose confirm button calls deletee(). A
 * successful delete (what 1) calls init() again, so the whole list is reloaded.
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

//技能证照

public class SkillZhengshuActivity extends AppCompatActivity {
    /**
     * Built once in onCreate; later loads hand it the new array through New_list instead of
     * creating another adapter.
     */
    ZhengShu_Adapter adapter;
    ListView listView;
    /**
     * Holds the rows' data. The click listeners read this field at click time, so after each
     * reload they index into the latest array, with positions assumed to match the adapter rows.
     */
    JSONArray jsonArray = null;
    FloatingActionButton fab;
    /**
     * Built once and reused: each show() creates a new dialog from the same builder, so the
     * confirm button always calls deletee() with whatever iid holds at that moment.
     */
    AlertDialog.Builder confirmDialog;
    /**
     * This is the id of the row picked by the last long press. deletee() reads it when the dialog
     * is confirmed, so it has to be set before confirmDialog.show().
     */
    int iid=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_zhengshu);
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
        ImageView fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SkillZhengshuActivity.this, AddJiaoYuActivity.class);
                // Uses the same keys as the edit payload built on a row tap, filled with empty
                // strings and id 0, and the same request code 1.
                intent.putExtra("data","{\"name\":\"\",\"content\":\"\",\"time\":\"\",\"id\":0}");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
            }
        });
        listView = findViewById(R.id.listView);
        try {
            // The list starts empty and is filled only when the first init() reply arrives after
            // onResume.
            jsonArray = new JSONArray("[]");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        adapter = new ZhengShu_Adapter(SkillZhengshuActivity.this , jsonArray);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                try {
                    JSONObject item=jsonArray.getJSONObject(i);
                    Intent intent = new Intent(SkillZhengshuActivity.this, AddJiaoYuActivity.class);
                    // Rebuilds the row as a JSON string. quote() escapes the three text fields,
                    // while id is inserted raw so it stays a number token. For a row
                    // {"name":"A","content":"B","time":"T","id":5} this yields the same four
                    // pairs. If any of the four keys is missing, getString throws, the exception
                    // is printed and no screen opens.
                    intent.putExtra("data", "{\"name\":" +JSONObject.quote(item.getString("name"))+ ",\"content\":"+JSONObject.quote(item.getString("content"))+",\"time\":"+JSONObject.quote(item.getString("time"))+",\"id\":"+item.getString("id")+"}");
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject item= null;
                try {
                    item = jsonArray.getJSONObject(position);
                    // If the row has no integer id, the dialog is not shown and iid keeps the
                    // value from the previous long press.
                    iid=item.getInt("id");
                    confirmDialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Returning true consumes the long press, so the item click listener does not also
                // open the editor.
                return true;
            }
        });
    }
//删除
    private  void deletee(){
        // Sends the delete for the id stored in iid. The builder sets no method, so OkHttp issues
        // a GET. The reply comes back as what 1, and a network failure as what 0.
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constantss.url+"DeleteOtherExperience/"+iid)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                // onResponse also runs for non-2xx HTTP replies, so success is judged later from
                // the body's status_code. The body is read fully here on the background thread, so
                // only a String crosses to the handler.
                message.obj = response.body().string(); //获取请求响应内容
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and again after returning from AddJiaoYuActivity, so the
        // list reloads after every add or edit.
        init();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. Both network callbacks post to it.
     */
    MyHandler myHandler = new MyHandler();

    /**
     * Dispatches on msg.what: 0 is a network failure from either request, 1 is the delete reply
     * and 3 is the list reply.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Toast.makeText(SkillZhengshuActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 1) {
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status_code") == 200) {
                        // Reloads the list so the deleted row disappears. The server's message is
                        // toasted whether or not the status is 200.
                        init();
                        String message = json.getString("message");
                        Toast.makeText(SkillZhengshuActivity.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        String message = json.getString("message");
                        Toast.makeText(SkillZhengshuActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Also reached when the body is not JSON or lacks status_code or message.
                    Toast.makeText(SkillZhengshuActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",result);
            }
            if (msg.what == 3) {
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status_code") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        // Replacing the field keeps the click handlers and the adapter on the same
                        // array.
                        jsonArray=data.getJSONArray("type2");
                        adapter.New_list(jsonArray);
                    } else {
                        String message = json.getString("message");
                        Toast.makeText(SkillZhengshuActivity.this, message, Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    Toast.makeText(SkillZhengshuActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",result);
            }
        }
    }


//获取
    private  void init(){
        // Fetches the list. The reply is posted as what 3, and a failure as what 0.
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constantss.url+"otherExperienceDetails")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj = response.body().string(); //获取请求响应内容
                message.what = 3;
                myHandler.sendMessage(message);
            }
        });
    }


}
