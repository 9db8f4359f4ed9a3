/*
 * Lets the user pick skills and languages as tappable chips and posts the chosen ids to the
 * server. On creation it starts two authorized requests, fetchSkill and fetchLanguage. Their
 * OkHttp callbacks run off the main thread, so they only forward the raw body to MyHandler with a
 * code: 0x1 for skills, 0x5 for languages, 0x2 for the save reply and 0x0 for a network failure.
 * The handler parses each reply into jsonArray or lang_jsonArray and builds one chip per entry.
 * Each chip's click flips the "Choice" flag inside those same arrays, so the arrays hold the whole
 * selection. Save_click reads those flags to post saveSkill, and the back arrow returns the chosen
 * top-level skill groups to the caller as a JSON string.
 */
package com.melmetix.app.hk_app.My_Job;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.AutoNewLineLayout;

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

@SuppressLint("Registered")
public class Requirements_for_foreign_domestic_helpersActivity extends AppCompatActivity {
    /**
     * Int array read from the starting intent under "new_shuju". It is null when that extra is
     * absent, and only shuzu reads it.
     */
    int [] id_array;
    String json_data = "[ ]";
    private AutoNewLineLayout Requirements_for_foreign_domestic_helpers;
    private LoadingDailog dialog;
    /**
     * Created during field initialization on the thread that builds the activity, so the
     * no-argument Handler binds to that thread's looper. That binding is what lets the OkHttp
     * worker callbacks pass results back for view work.
     */
    MyHandler myHandler= new MyHandler();
    TextView Save;
    LinearLayout neirong;
    /**
     * Language entries from fetchLanguage, each with "name", "id" and "Choice". It stays null
     * until a 0x5 reply with status 200 arrives.
     */
    JSONArray lang_jsonArray =null;
    private AutoNewLineLayout language_jineng_AutoNewLineLayout;
    /**
     * Skill groups from fetchSkill, each with a "title" and a "select" list whose entries hold
     * "name", "id" and "Choice". It is null until a 0x1 reply succeeds, and chip clicks edit its
     * entries in place.
     */
    JSONArray jsonArray ;
    /**
     * Does nothing until both jsonArray and lang_jsonArray have been filled. Collects the id of every
     * chosen skill inside each group's "select" list, then every chosen language, into one comma
     * list. For example, chosen ids 3 and 7 give "3,7". With nothing chosen it sends an empty
     * "selects" value.
     */
    private void Save_click() {
        // The two arrays come from separate asynchronous replies, so a tap after a failed fetch
        // also does nothing here.
        if (jsonArray == null || lang_jsonArray == null) return;
        int jsonArrayLength = jsonArray.length();

       String selects ="";
        for (int skill_list_i = 0; skill_list_i < jsonArrayLength; skill_list_i++) {
            try {
                JSONObject data_Object = jsonArray.getJSONObject(skill_list_i);
                // A group without a "select" array throws here and is skipped whole. An entry
                // lacking "Choice" or "id" throws further down and ends that group's loop early.
                // Either way the catch lets the outer loop go on to the next group.
                JSONArray jsonArray_select = data_Object.getJSONArray("select");
                for (int skill_list_nr_i = 0; skill_list_nr_i < jsonArray_select.length(); skill_list_nr_i++) {
                    JSONObject jsonArray_select_data = jsonArray_select.getJSONObject(skill_list_nr_i);
                    if (jsonArray_select_data.getBoolean("Choice")) {
                        int id_skill = jsonArray_select_data.getInt("id");
                        selects +=id_skill+",";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int skill_list_i = 0; skill_list_i < lang_jsonArray.length(); skill_list_i++) {
            // The try sits inside each iteration, so a bad language entry is skipped on its own
            // and the others are still read.
            try {
                JSONObject data_Object = lang_jsonArray.getJSONObject(skill_list_i);
                if (data_Object.getBoolean("Choice")) {
                    int id_skill = data_Object.getInt("id");
                    selects +=id_skill+",";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 去掉末尾的逗号
        if (selects.length() > 0) {
            // The guard is needed because substring(0, -1) on an empty string would throw.
            selects =selects.substring(0,selects.length()-1);
        }
        // Stays visible until MyHandler dismisses it when the 0x2 reply or a 0x0 failure arrives.
        dialog.show();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("selects", selects)
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"saveSkill")
                .post(body)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)//版本号
                .addHeader("language",Constantss.getlangae())//多语言
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        // The call is enqueued rather than executed, so this method returns before the server
        // answers.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so it only posts code 0x0 and leaves the toast
                // to the handler.
                Message message = myHandler.obtainMessage();
                message.what =0x0;
                myHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                // The body is read to a string here on the worker thread because reading it is
                // blocking network I/O. Only the finished string crosses over to the handler.
                message.obj= response.body().string();
                message.what =0x2;
                myHandler.sendMessage(message);
            }
        });
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirements_for_foreign_domestic_helpers2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//关闭横屏
        language_jineng_AutoNewLineLayout = findViewById(R.id.language_jineng_AutoNewLineLayout );
        Save = findViewById(R.id.Save);
        Save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Save_click();
            }
        });
        neirong    = findViewById(R.id.neirong );
        // Cancelable, so the user can close the wait dialog. Closing it does not cancel any
        // request enqueued here.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();
        Intent intent =getIntent();
        id_array=intent.getIntArrayExtra("new_shuju");
        ImageView fanhui  = findViewById(R.id.fanhui );
        fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent_success = new Intent();
                        JSONArray  mAll_Data = new JSONArray();
                // jsonArray is still null if the skill reply has not arrived or did not succeed,
                // and then the caller gets an empty array.
                int jsonArrayLength = jsonArray == null ? 0 : jsonArray.length();
                for (int skill_list_i = 0; skill_list_i < jsonArrayLength; skill_list_i++) {
                    try {
                        JSONObject data_Object = jsonArray.getJSONObject(skill_list_i);
                        //选中的添加到总的数组里
                        if (data_Object.getBoolean("Choice")) {
                            // getJSONObject hands back the stored object itself, so removing the
                            // key changes the group held in jsonArray too, not a copy.
                            data_Object.remove("Choice");
                            mAll_Data.put(data_Object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The caller receives the array as text under "country_data_return", for example
                // "[]" when no group qualifies.
                intent_success.putExtra("country_data_return", String.valueOf(mAll_Data));
                setResult(Activity.RESULT_OK, intent_success);
                finish();
            }
        });
        // Both fetches start at once and their replies may arrive in either order. Each handler
        // branch fills only its own array and layout.
        init();
        init2();
    }
    @SuppressLint("SetTextI18n")
    private void init2() {
        dialog.show();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .build();
        // No method is set on this builder, so OkHttp sends a GET. The empty form body built above
        // is not attached.
        Request request = new Request.Builder()
                .url(Constantss.url+"fetchLanguage")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)//版本号
                .addHeader("language",Constantss.getlangae())//多语言
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what =0x0;
                myHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj= response.body().string();
                // Code 0x5 routes this body to the language branch of MyHandler.
                message.what =0x5;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * Starts fetchSkill with the same headers as init2. Its reply comes back to MyHandler as code
     * 0x1, and a failure comes back as 0x0.
     */
    private void init() {
        dialog.show();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"fetchSkill")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)//版本号
                .addHeader("language",Constantss.getlangae())//多语言
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what =0x0;
                myHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj= response.body().string();
                message.what =0x1;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * Handles every reply on the looper it was bound to and picks a branch by msg.what. The codes
     * are tested with separate ifs, but each message carries only one code.
     */
    class MyHandler extends Handler {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            final int flag=msg.what;
            if(flag==0x0){
                Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,"err",Toast.LENGTH_LONG).show();
            }
            if(flag==0x1){
                String result= (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If status_code is missing or not numeric, this throws, and the outer catch
                    // shows "err".
                    Object status_code= jsonObject.getInt("status_code");//获取status_code
                        if((int)status_code==200) {
                            JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                            try {
                            // Stored before the views are built, so the chip listeners created
                            // below can look up their entries through this field when clicked.
                            jsonArray = jsonArray_data;
                            // Groups are appended after whatever neirong already holds. Nothing is
                            // cleared first.
                            LinearLayout linearLayout = findViewById(R.id.neirong );
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                            // One LayoutParams object is shared by every skill chip in every
                            // group. setMargins below sets the same 10-pixel margins each time, so
                            // the sharing gives every chip equal spacing.
                            LinearLayout.LayoutParams format_select = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                            Drawable drawable=getBaseContext().getResources().getDrawable(R.color.colorPrimary);
                            for (int skill_list_i = 0; skill_list_i < jsonArray_data.length(); skill_list_i++){
                                JSONObject jsonObject_data = jsonArray_data.getJSONObject(skill_list_i);
                                LinearLayout   skill_group  = new LinearLayout( Requirements_for_foreign_domestic_helpersActivity.this);
                                skill_group.setOrientation(LinearLayout.VERTICAL);//子View按照垂直从上到下排列
                                TextView title_tv= new TextView( Requirements_for_foreign_domestic_helpersActivity.this);
                                // get(...).toString() accepts a title of any JSON type, number or
                                // string.
                                title_tv.setText((jsonObject_data.get("title")).toString());
                                title_tv.setTextSize(20);

                                skill_group.addView(title_tv,params1);

                                JSONArray jsonArray_select = jsonObject_data.getJSONArray("select");
                                AutoNewLineLayout autoNewLineLayout = new AutoNewLineLayout( Requirements_for_foreign_domestic_helpersActivity.this);
                                    autoNewLineLayout.setPadding(30,30,10,10);
                                for (int skill_list_nr_i = 0; skill_list_nr_i < jsonArray_select.length(); skill_list_nr_i++) {
                                    JSONObject jsonArray_select_data = jsonArray_select.getJSONObject(skill_list_nr_i);
                                    final TextView textView_r = new TextView( Requirements_for_foreign_domestic_helpersActivity.this);
                                    textView_r.setText((jsonArray_select_data.getString("name")));
                                    // The first look follows the server's "Choice":
                                    // rounded_button1 with white text marks a chosen chip, and
                                    // rounded_button2 with black text marks an unchosen one. The
                                    // click handler keeps the same pairing.
                                    if(jsonArray_select_data.getBoolean("Choice")) {
                                        textView_r.setBackgroundResource( R.drawable.rounded_button1);
                                        textView_r.setTextColor(Color.WHITE);
                                    }else {
                                        textView_r.setBackgroundResource( R.drawable.rounded_button2);
                                        textView_r.setTextColor(Color.BLACK);
                                    }
                                    // The loop indices are copied into finals for the listener. At
                                    // click time it finds its entry again through jsonArray rather
                                    // than holding the object.
                                    final int finalSkill_list_i = skill_list_i;
                                    final int finalSkill_list_nr_i = skill_list_nr_i;
                                    textView_r.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                JSONArray jsonArray_item = jsonArray.getJSONObject(finalSkill_list_i).getJSONArray("select");
                                                JSONObject jsonArray_item_data = jsonArray_item.getJSONObject(finalSkill_list_nr_i);
                                                // The view is set from the old flag before the flag
                                                // flips. For example, an entry with Choice false
                                                // turns rounded_button1 and white and then becomes
                                                // true, so a later Save includes its id.
                                                if (jsonArray_item_data.getBoolean("Choice")) {
                                                    textView_r.setBackgroundResource( R.drawable.rounded_button2);
                                                    textView_r.setTextColor(Color.BLACK);
                                                }else {
                                                    textView_r.setBackgroundResource( R.drawable.rounded_button1);
                                                    textView_r.setTextColor(Color.WHITE);
                                                }
                                                jsonArray_item_data.put("Choice", (!jsonArray_item_data.getBoolean("Choice")));
                                                // Writing the same object back at its own index
                                                // leaves the array as it was, since the flag was
                                                // already changed on that object.
                                                jsonArray.getJSONObject(finalSkill_list_i).getJSONArray("select").put(finalSkill_list_nr_i, jsonArray_item_data);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    textView_r.setPadding(10,10,10,10);
                                    format_select.setMargins(10,10,10,10);
                                    autoNewLineLayout.addView(textView_r,format_select);
                                }

                                skill_group.addView(  autoNewLineLayout,params1);
                                linearLayout.addView(skill_group);
                            }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // On a non-200 status the server's "message" is shown. If that key is
                            // missing, it throws and the outer catch shows "err" instead.
                            String message = jsonObject.getString("message");//获取message
                            Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,message,Toast.LENGTH_LONG).show();
                        }
                } catch (JSONException e) {
                    Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                // The raw body is logged for every 0x1 reply, whether or not it parsed.
                Log.i("LOg",result);
            }
            if(flag==0x2) {
                String result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object status_code= jsonObject.getInt("status_code");//获取status_code
                    // Both branches show the server's "message", so success and refusal look the
                    // same apart from the server's wording.
                    if((int)status_code==200){
                        String message = jsonObject.getString("message");//获取message
                        Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,message,Toast.LENGTH_LONG).show();
                    }else{
                        String message = jsonObject.getString("message");//获取message
                        Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",result);
            }
            if(flag==0x5){
                String result= (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object status_code= jsonObject.getInt("status_code");//获取status_code
                    if((int)status_code==200) {
                        try {
                        JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                        // Assigned before the chips are built, so each language chip's listener
                        // reads the shared field when clicked.
                        lang_jsonArray=jsonArray_data;
                            for (int skill_list_i = 0; skill_list_i < lang_jsonArray.length(); skill_list_i++) {
                                JSONObject jsonObject_data = lang_jsonArray.getJSONObject(skill_list_i);
                                String  data_name  = jsonObject_data.getString("name");
                                final TextView lang_tv = new TextView(Requirements_for_foreign_domestic_helpersActivity.this);
                                lang_tv.setText(data_name);
                                // Each language chip gets its own params with 10-pixel margins,
                                // unlike the single params object shared by the skill chips.
                                LinearLayout.LayoutParams format = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                format.topMargin=10;
                                format.leftMargin=10;
                                format.rightMargin=10;
                                format.bottomMargin=10;
                                lang_tv.setLayoutParams(format);
                                lang_tv.setPadding(10,10,10,10);
                                if(jsonObject_data.getBoolean("Choice")) {
                                    lang_tv.setBackgroundResource( R.drawable.rounded_button1);
                                    lang_tv.setTextColor(Color.WHITE);
                                }else {
                                    lang_tv.setBackgroundResource( R.drawable.rounded_button2);
                                    lang_tv.setTextColor(Color.BLACK);
                                }
                                // Same pattern as the skill chips: the index is captured, and the
                                // entry is fetched again from lang_jsonArray when clicked.
                                final int finalI = skill_list_i;
                                lang_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            JSONObject lang_jsonArray_one =(lang_jsonArray.getJSONObject(finalI));
                                            if (lang_jsonArray_one.getBoolean("Choice")) {
                                                lang_tv.setBackgroundResource( R.drawable.rounded_button2);
                                                lang_tv.setTextColor(Color.BLACK);
                                            }else {
                                                lang_tv.setBackgroundResource( R.drawable.rounded_button1);
                                                lang_tv.setTextColor(Color.WHITE);
                                            }
                                            // The colours are set from the old flag before the
                                            // flag flips in place. Save_click later reads the new
                                            // value.
                                            lang_jsonArray_one.put("Choice", !lang_jsonArray_one.getBoolean("Choice"));
                                            // Puts back the same object at its own index, so the
                                            // array keeps its length and order.
                                            lang_jsonArray.put(finalI, lang_jsonArray_one);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                               // Appended to the language layout, which is separate from neirong
                               // where the skill groups go.
                               language_jineng_AutoNewLineLayout.addView(lang_tv);
                            }
                        } catch (JSONException e) {
                            // A bad entry stops the loop there. lang_jsonArray stays set, and
                            // chips already added remain on screen.
                            e.printStackTrace();
                        }

                    }else{
                        String message = jsonObject.getString("message");//获取message
                        Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",result);
            }
            // This runs for every code, so a failure also closes the dialog.
            dialog.dismiss();
        }
    }
    /**
     * Returns false at once when the field id_array is null, without looking at id_data.
     */
    private boolean shuzu(int[] id_data, int id) {
        if (id_array==null){
            return false;
        }
        // Linear scan that stops at the first match. For example, id 4 in {2,4} returns true at
        // the second slot, and an empty id_data gives false.
        for (int i=0; i < id_data.length; i++) {
            if (id_data[i] ==id) {
                return true;
            }
        }
        return false;
    }
}
