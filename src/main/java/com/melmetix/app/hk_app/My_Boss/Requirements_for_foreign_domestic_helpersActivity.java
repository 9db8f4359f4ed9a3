/*
 * Shows skill groups fetched from the server as tappable tags, highlights the ones whose ids came
 * in through the launching intent, and returns the selected items to the caller when the back icon
 * is tapped. onCreate reads the incoming ids and calls initt, which enqueues the request on an
 * OkHttp worker thread. Its callback forwards the body or a failure to MyHandler, which runs on
 * the main thread and builds the views. The parsed groups live in jsonArray, and each item's
 * Choice flag there is the one record of selection: the tag listeners flip it and the back
 * listener reads it. Until a response has been parsed jsonArray is null, so a back tap then
 * returns an empty array.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.AutoNewLineLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Requirements_for_foreign_domestic_helpersActivity extends AppCompatActivity {
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * constructor binds it to the main looper and handleMessage may touch views.
     */
    MyHandler myHandler = new MyHandler();
    private AutoNewLineLayout Requirements_for_foreign_domestic_helpers;
    String json_data = "[{\"id\":0,\"name\":\"测试来着\",\"Choice\":true},{\"id\":1,\"name\":\"测试来着\",\"Choice\":true},{\"id\":2,\"name\":\"测试来着2\"},{\"id\":3,\"name\":\"测试来着\",\"Choice\":true},{\"id\":4,\"name\":\"测试来着1\",\"Choice\":false}]";
/**
 * Set from the parsed server data; holds one object per group, each with a title and a select
 * array of items whose Choice flag records selection.
 */
JSONArray jsonArray;
    /**
     * Layout container that receives one vertical block per group.
     */
    LinearLayout neirong;
    /**
     * Ids preselected by the caller under the extra new_shuju; is_arr checks each item's id
     * against them.
     */
    int[] id_array;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirements_for_foreign_domestic_helpers);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
Intent intent= getIntent();
id_array=intent.getIntArrayExtra("new_shuju");
ImageView back = (ImageView)findViewById(R.id.fanhui);
neirong=(LinearLayout)findViewById(R.id.neirong);
// 获取按钮控件
back.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {

            Intent intent = new Intent();
            // Collects selected item objects; it is sent as an empty array when nothing is
            // selected or no response has arrived yet.
            JSONArray new_ids=new JSONArray();
            // 返回已选中的项
            if (jsonArray != null) {
                for(int i=0;i<jsonArray.length();i++)
                {
                try {
                // A group without a select array throws here, and the catch skips only that group,
                // because the try sits inside the outer loop.
                JSONArray arr= jsonArray.getJSONObject(i).getJSONArray("select");
                int count=arr.length();
                for (int f=0;f<count;f++)
                {
                    JSONObject skill=arr.getJSONObject(f);
                    if(skill.getBoolean("Choice"))
                    {
                        // The flag is removed before the item is added, so the caller gets the
                        // item without Choice; this edits the object held in jsonArray itself.
                        skill.remove("Choice");
                        new_ids.put(skill);
                    }
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }
            }
            // The same JSON text is stored under two keys, so a caller reading either key gets
            // identical data.
            intent.putExtra("country_data_return2",  new_ids.toString());
            intent.putExtra("country_data_return",  new_ids.toString());
            // RESULT_OK is set on every back tap, including when the returned array is empty.
            setResult(RESULT_OK, intent);
            finish();
        }
    });
// The request is asynchronous, so onCreate returns before any tags exist.
initt();

    }
    /**
     * Builds a GET for fetchSkill with the API headers and bearer token and enqueues it, so the
     * network work stays off the main thread.
     */
    private void initt(){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()

                .url(Constantss.url + "fetchSkill")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())

                .build();
        Call call = client.newCall(request);
        // Both callbacks run on an OkHttp worker thread and only send a message: what 0 marks
        // failure, what 1 carries the body string.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
                //在这里对异常情况进行处理
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();
                // The body is read here on the worker thread, so the main thread only handles an
                // already read string.
                msg.obj = response.body().string();
                msg.what = 1;//动作的标记
                myHandler.sendMessage(msg);
            }
        });
    }
/**
 * Linear search that returns true if x occurs anywhere in arr; an empty array gives false.
 */
private boolean shuzu(int[] arr, int x) {
    for(int i=0;i<arr.length;i++){
        if(arr[i]==x){
            return true;
        }
    }
    return false;
}
/**
 * Same linear search over id_array; with id_array {3, 7}, is_arr(7) is true and is_arr(5) is
 * false.
 */
private boolean is_arr(int id)
{
    for(int i=0;i<id_array.length;i++) {
        if(id_array[i]==id)
        {
            return true;
        }
    }
    return false;

}
    class MyHandler extends Handler {
        /**
         * what 0 shows a generic error toast. what 1 parses the body and, for status_code 200,
         * builds a title and a row of tags for each group inside neirong. Any other status shows
         * the server's message. A body that is not JSON, or that lacks status_code, shows the
         * generic error.
         */
        public void handleMessage(Message msg) {
            if(msg.what==0)
            {
                Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if(msg.what==1)
            {
                String result = (String) msg.obj;
                try {

                    JSONObject dataJson = new JSONObject(result);
                    if(dataJson.getInt("status_code")==200)
                    {
                        JSONArray Skill_list=dataJson.getJSONArray("data");
                       // Every true value in the text becomes false before parsing, so no flag from
                       // the server survives. Selection comes only from id_array below.
                       String json_data = Skill_list.toString().replace("\":true", "\":false");
                        try {
                             // Stored in the field so the tag listeners and the back handler work
                             // on the same objects that are changed below.
                             jsonArray = new JSONArray(json_data);
                            // The title and the tag row fill the width of a block; the tag params
                            // wrap content, and one instance is shared by every tag.
                            LinearLayout.LayoutParams caidanlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            LinearLayout.LayoutParams daanlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            getBaseContext().getResources().getDrawable(R.color.colorPrimary);
                           for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject skill_list = jsonArray.getJSONObject(i);
                                LinearLayout caidanLayout = new LinearLayout(Requirements_for_foreign_domestic_helpersActivity.this);;
                                caidanLayout.setOrientation(LinearLayout.VERTICAL);
                               TextView caidan = new TextView(Requirements_for_foreign_domestic_helpersActivity.this);
                               caidan.setText(skill_list.get("title").toString());
                               caidan.setTextSize(20);
                               caidanLayout.addView(caidan, caidanlayoutParams);

                               AutoNewLineLayout daan = new AutoNewLineLayout(Requirements_for_foreign_domestic_helpersActivity.this);
                               daan.setPadding(30, 30, 10, 10);

                               // A group without select, or an item without name or id, jumps to
                               // the inner catch and stops building the remaining groups; blocks
                               // already added stay on screen.
                               JSONArray  skill_list_nr= skill_list.getJSONArray("select");

                               for (int ii = 0; ii < skill_list_nr.length(); ii++) {
                                   JSONObject skill_list_nrs = skill_list_nr.getJSONObject(ii);
                                    TextView textView_r = new TextView(Requirements_for_foreign_domestic_helpersActivity.this);
                                    textView_r.setText(skill_list_nrs.getString("name"));
                                    // An id found in id_array gets the filled, white-text style
                                    // and Choice true, and any other id gets the plain, black-text
                                    // style and Choice false, so the flag and the look start out
                                    // matching.
                                    if(is_arr(skill_list_nrs.getInt("id"))){
                                        textView_r.setBackgroundResource(R.drawable.rounded_button1);
                                   textView_r.setTextColor(Color.WHITE);
                                   skill_list_nrs.put("Choice",true);
                                    }
                                    else{
                                        textView_r.setBackgroundResource(R.drawable.rounded_button2);
                                        textView_r.setTextColor(Color.BLACK);
                                        skill_list_nrs.put("Choice",false);
                                    }
                                    // Copies of the loop indexes, captured by the listener so it
                                    // can find its own item in jsonArray later.
                                    final int finalSkill_list_i = i;
                                 final int finalSkill_list_nr_i = ii;
                                    textView_r.setOnClickListener(new View.OnClickListener() {//点击事件
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            JSONObject c = jsonArray.getJSONObject(finalSkill_list_i).getJSONArray("select").getJSONObject(finalSkill_list_nr_i);
                                            // The style is chosen from the old flag before it is
                                            // flipped. Choice false makes the tag filled and white
                                            // and then stores true; Choice true does the reverse.
                                            if(c.getBoolean("Choice"))
                                            {
                                                textView_r.setBackgroundResource(R.drawable.rounded_button2);
                                                textView_r.setTextColor(Color.BLACK);
                                            }
                                            else{
                                                textView_r.setBackgroundResource(R.drawable.rounded_button1);
                                                textView_r.setTextColor(Color.WHITE);
                                            }
                                            boolean chosen=c.getBoolean("Choice");
                                            c.put("Choice",!chosen);
                                            jsonArray.getJSONObject(finalSkill_list_i).getJSONArray("select").put(finalSkill_list_nr_i,c);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                    textView_r.setPadding(10, 10, 10, 10);
                                    // Margins are set on the shared params each time with the same
                                    // values, so every tag gets 10 on each side.
                                    daanlayoutParams.setMargins(10,10,10,10);
                                   daan.addView(textView_r,daanlayoutParams);
                               }
                                caidanLayout.addView(daan,caidanlayoutParams);
                                // Each block is appended, so groups appear in the order the server
                                // sent them.
                                neirong.addView(caidanLayout);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }




                    }
                    else{
                        String mas= dataJson.getString("message");
                        Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this, mas, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Requirements_for_foreign_domestic_helpersActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // The raw body is logged whatever the status or parse result.
                Log.i("LOg", result);
            }

        }
    }

}
