/*
 * Collects employer-search filters and passes them as intent extras to Searc_Boss_HomeActivity.
 * The filters are a name text, work type, stay arrangement, day off, a 0–6 start-date value, and
 * lists of countries and regions. On creation it asks the server for the select options through
 * OkHttp; the background callback hands the body to MyHandler, which stores the work-type and
 * day-off arrays on the main thread. Single-choice lists open in one shared bottom popup filled by
 * setCheak, which dims the window through backgroundd. Countries and regions are picked in
 * CountryActivity and come back through onActivityResult as JSON arrays whose locale values feed
 * the search.
 */
package com.melmetix.app.hk_app.search;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BossSearchActivity extends AppCompatActivity {
    private EditText search_type;
    private ImageView fanhui,shanchu;
    private Button search;
    private LinearLayout gongzuo_type,new_country_list,new_region_list,time,day_off,stay_list;
    private View contentView,gongzuo_contentView;
    PopupWindow heyue_type_popupWindow;
    /**
     * Built during field initialization on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage runs where views may be touched.
     */
    MyHandler myHandler=new MyHandler();
    /**
     * Work-type options from the server; null until a successful response, and setCheak opens
     * nothing while it is null.
     */
    JSONArray word_type_json=null;
    JSONArray jsonArray_title;
    /**
     * Locale codes of the chosen countries, one per item of New_Country, later joined into the
     * Country extra; newdiqure does the same for New_region.
     */
    private String[] newdiqu= new String[]{};
    private String[] newdiqure= new String[]{};
    private TextView work_type_text,new_country_text,new_region_text,time_text,
            Start_date_of_work_text,day_off_text,stay_text,Reset;
    /**
     * Filled by the date dialog as year-month-day without zero padding; a month index of 0 and day
     * 7 give a string ending in "-1-7".
     */
    private String time_type="";
    private int work_type_id=0;
    /**
     * stay_id uses -1 as its unset value because the local stay ids start at 0; work type and day
     * off start and reset at 0.
     */
    private int stay_id=-1,day_off_id=0,Start_date_of_work_i=0;
    private SeekBar Start_date_of_work;
    /**
     * Selected country and region objects returned by CountryActivity; each item's "index" is sent
     * back to CountryActivity when that picker is opened again.
     */
    private JSONArray stay_json=null,day_off_json=null,New_Country=new JSONArray(),New_region = new JSONArray();


    /**
     * Sends a GET to Constantss.url plus "fetchAllSelect" with the API headers and bearer token,
     * queued asynchronously so onCreate does not wait.
     */
    private void get_word_type(){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url+"fetchAllSelect")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so both outcomes are posted to myHandler
                // instead of touching views here; what 0 marks a failure and what 1 carries the
                // body.
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                // string() reads the whole body into memory and closes it, so the body can be read
                // only this once.
                message.obj=response.body().string();
                message.what=1;
                myHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_search);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Reset=findViewById(R.id.Reset);
        fanhui=findViewById(R.id.fanhui);
        search_type=findViewById(R.id.search_type);
        shanchu=findViewById(R.id.shanchu);
        Start_date_of_work=findViewById(R.id.Start_date_of_work);
        // Progress runs from 0 to 6 inclusive, seven positions; setMin needs API level 26 or
        // later.
        Start_date_of_work.setMin(0);
        Start_date_of_work.setMax(6);
        Start_date_of_work.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the value used for the search extra and shows it. The label is looked up
                // later in onCreate, which works because this listener only fires after a drag or
                // Reset's setProgress.
                Start_date_of_work_i=progress;
                Start_date_of_work_text.setText(progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lines that follow also set the index and label to 0 directly, so both end at
                // 0 whatever the listener does.
                Start_date_of_work.setProgress(0);
                work_type_id=0;
                time_type="";
                // Empty arrays make the next search send empty Country and Region strings.
                newdiqu=new String[]{};
                new_region_text.setText("");
                newdiqure=new String[]{};
                work_type_text.setText("");
                search_type.setText("");
                Start_date_of_work_i=0;
                Start_date_of_work_text.setText("0");
                new_country_text.setText("");
                New_Country=new JSONArray();
                day_off_text.setText("");
                stay_text.setText("");
                stay_id=-1;
                New_region=new JSONArray();
                day_off_id=0;

            }
        });
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_type.setText("");
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search=findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each locale is followed by a comma, so {"a","b"} becomes "a,b," and an empty
                // selection stays "".
                String Country="",Region="";
                try {
                    // JSONArray's array constructor wraps the String[] element by element;
                    // getString then reads each locale back.
                    JSONArray locales = new JSONArray(newdiqu);
                    for (int i = 0; i < locales.length(); i++) {
                        try {
                            Country+=locales.getString(i)+",";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONArray locales = new JSONArray(newdiqure);
                    for (int i = 0; i < locales.length(); i++) {
                        try {
                            Region+=locales.getString(i)+",";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent=new Intent(BossSearchActivity.this,Searc_Boss_HomeActivity.class);
                intent.putExtra("Country",Country);
                intent.putExtra("work_type",work_type_id);
                intent.putExtra("name",search_type.getText().toString());
                intent.putExtra("Start_date_of_work",Start_date_of_work_i);
                intent.putExtra("day_off",day_off_id);
                intent.putExtra("region",Region);
                intent.putExtra("stay_id",stay_id);
                // Request code 1 is also used by both country pickers; onActivityResult tells the
                // results apart by which extra is present.
                startActivityForResult(intent,1);
            }
        });
        try {
            // Stay options are built locally from string resources with ids 0, 1 and 2, in the
            // same id/name shape as the server arrays, so setCheak handles all three lists alike.
            String stayStr="[{\"id\":0,\"name\":\""+getString(R.string.Shared_bedroom)+"\"},{\"id\":1,\"name\":\""+getString(R.string.Separate_bedroom)+"\"},{\"id\":2,\"name\":\""+getString(R.string.Other)+"\"}]";
            stay_json=new JSONArray(stayStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gongzuo_type=findViewById(R.id.gongzuo_type);
        work_type_text=findViewById(R.id.work_type_text);
        new_country_text=findViewById(R.id.new_country_text);
        new_region_text=findViewById(R.id.new_region_text);
        gongzuo_contentView=findViewById(R.id.work_type_text);
        Start_date_of_work_text=findViewById(R.id.Start_date_of_work_text);
        new_country_list=findViewById(R.id.new_country_list);
        new_region_list=findViewById(R.id.new_region_list);
        day_off=findViewById(R.id.day_off);
        day_off_text=findViewById(R.id.day_off_text);
        stay_list=findViewById(R.id.stay_list);
        stay_text=findViewById(R.id.stay_text);
        // Sends the currently chosen region indexes under "shuju"; an item without "index" leaves
        // 0 in its slot, since a new int array starts zeroed.
        new_region_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(BossSearchActivity.this,CountryActivity.class);
                int[] ins = new int[New_region.length()];
                for (int i=0;i<New_region.length();i++){
                    try {
                        ins[i] = New_region.getJSONObject(i).getInt("index");
                    } catch (JSONException e) {

                    }
                }
                intent.putExtra("shuju",ins);
                startActivityForResult(intent,1);
            }
        });
        // Same as the region picker, but the indexes go under "new_shuju" and the result comes
        // back under "new_country_data_return".
        new_country_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(BossSearchActivity.this,CountryActivity.class);
                int[] ins = new int[New_Country.length()];
                for (int i=0;i<New_Country.length();i++){
                    try {
                        ins[i] = New_Country.getJSONObject(i).getInt("index");
                    } catch (JSONException e) {

                    }
                }
                intent.putExtra("new_shuju",ins);
                startActivityForResult(intent,1);
            }
        });
        // The layout is inflated twice so that each popup owns its own view tree, because a view
        // can have only one parent.
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_goongzuo_type, null);
        gongzuo_contentView = LayoutInflater.from(this).inflate(R.layout.pop_goongzuo_type, null);
        // The option container of the first inflation; setCheak refills it each time and
        // popupWindow shows it.
        gongzuo_typpp = (LinearLayout) contentView.findViewById(R.id.gongzuo_type);
        // 设置按钮的点击事件
        final Button button = (Button) contentView.findViewById(R.id.cancel);
        Button yunyu_button = (Button) gongzuo_contentView.findViewById(R.id.cancel);
        yunyu_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                heyue_type_popupWindow.dismiss();

            }
        });
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        heyue_type_popupWindow=new PopupWindow(gongzuo_contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        heyue_type_popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
        heyue_type_popupWindow.setOutsideTouchable(true);
        heyue_type_popupWindow.setTouchable(true);
        heyue_type_popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        heyue_type_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether from an option click, the cancel button, an outside
                // touch or back, restores full window brightness here.
                BossSearchActivity.this.backgroundd(true);

            }
        });
        // Holds contentView and is the popup that setCheak opens for all three choice lists.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//响应返回键必须的语句
        popupWindow.setOutsideTouchable(true);//点击外部可取消
        popupWindow.setTouchable(true);//设置PopupWindow可触摸
        //设置PopupWindow进出动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BossSearchActivity.this.backgroundd(true);

            }
        });
        day_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument tells setCheak which field an option writes: 1 work type, 2
                // stay, 3 day off. Day-off options exist only after the server response.
                setCheak(day_off_json,day_off_text,3);
            }
        });
        stay_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheak(stay_json,stay_text,2);
            }
        });
        gongzuo_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheak(word_type_json,work_type_text,1);
            }
        });
        //时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // month from the dialog is zero-based, hence the +1 when building the text.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                time_type=year+"-"+(month+1)+"-"+dayOfMonth;
                time_text.setText(time_type);
            }
        }, year, month, day);
        // The minimum date is the current moment, so earlier days cannot be picked.
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Date date = Calendar.getInstance().getTime();//获取当前时间
        try {
            datePicker.setMinDate(date.getTime());//限制时间 不能早于当前时间
        } catch (Exception exception) {

        }
        // Started last, once views and listeners exist; the response cannot be handled before
        // onCreate returns, because the handler posts to this same main thread.
        get_word_type();

    }
    private PopupWindow popupWindow;
    LinearLayout gongzuo_typpp;
    /**
     * Rebuilds the option buttons from array on every call, so stale options from another list
     * never remain. Entries missing "id" or "name" are skipped silently. A null array (options
     * not loaded yet) opens nothing.
     */
    private void setCheak(JSONArray array, TextView textView, int index){
        if (array == null) return;
        // Dims the window before showing; the popup's dismiss listener brightens it again.
        backgroundd(false);
        gongzuo_typpp.removeAllViews();
        for (int i=0;i<array.length();i++){
            try {
                // id and name are fresh locals on each pass, so each button's listener captures
                // its own option.
                JSONObject option=array.getJSONObject(i);
                int id=option.getInt("id");
                String name=option.getString("name");
                Button contentView = new Button(BossSearchActivity.this);
                contentView.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                contentView.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                contentView.setText(name);
                contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Writes the chosen id into the field picked by index; any other index
                        // only updates the label.
                        switch (index){
                            case 1:
                                work_type_id=id;
                                break;
                            case 2:
                                stay_id=id;
                                break;
                            case 3:
                                day_off_id=id;
                                break;
                        }
                        textView.setText(name);
                        // Dismissing triggers the popup's dismiss listener, which restores the
                        // window brightness.
                        popupWindow.dismiss();
                    }
                });
                gongzuo_typpp.addView(contentView);
            } catch (JSONException e) {

            }
        }
        // Gravity.BOTTOM with zero offsets puts the popup at the bottom edge of the window.
        popupWindow.showAtLocation(contentView,Gravity.BOTTOM,0,0);
    }

    /**
     * An alpha of 0.4 makes the whole activity window translucent while a popup is up; 1 makes it
     * fully opaque again.
     */
    private void backgroundd(boolean bright) {
        // 2.获取当前的布局窗口参数
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        if (bright) {
            //是否当前popupwinodw给消失了 消失了 activity的透明度升高
            params.alpha = 1f;
        } else {
            // 出现了 背景透明度变暗
            params.alpha = 0.4f;
        }
        // 3.设置参数
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(params);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search screen and both country pickers use request code 1, so only RESULT_OK results
        // are read, split by which extra is present.
        if(requestCode==1&&resultCode==RESULT_OK){
            //表示返回数据
            String value = data.getStringExtra("country_data_return");//获取返回的数据
            // A non-empty "country_data_return" marks a region result; anything else is treated as
            // a country result.
            if (value != null && !value.isEmpty()){
                try {
                    // Each item needs "name" and "locale"; names are joined with a trailing ";",
                    // so "A" and "B" show as "A;B;". If an item lacks a key, New_region and
                    // newdiqure are already replaced, the later slots stay null and the label
                    // keeps its old text.
                    JSONArray regions=new JSONArray(value);
                    New_region=regions;
                    String names="";
                    newdiqure=new String[New_region.length()];
                    for (int i=0;i<regions.length();i++){
                        JSONObject item=regions.getJSONObject(i);
                        names+=item.getString("name")+";";
                        newdiqure[i]=item.getString("locale");
                    }
                    new_region_text.setText(names);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                String new_value = data.getStringExtra("new_country_data_return");//获取返回的数据
                try {
                    // Mirrors the region branch for countries, filling New_Country, newdiqu and
                    // the country label.
                    JSONArray countries=new JSONArray(new_value);
                    New_Country=countries;
                    String names="";
                    newdiqu=new String[New_Country.length()];
                    for (int i=0;i<countries.length();i++){
                        JSONObject item=countries.getJSONObject(i);
                        names+=item.getString("name")+";";
                        newdiqu[i]=item.getString("locale");
                    }
                    new_country_text.setText(names);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Runs on the main thread. what 0 shows a generic error toast; what 1 parses the body and
     * stores the options, or shows the server's message.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                Toast.makeText(BossSearchActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what==1){
                String shuju=(String) msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(shuju);
                    // The status compared here is the "status_code" field inside the JSON body,
                    // not the HTTP status of the response.
                    int status_code=jsonObject.getInt("status_code");
                    if (status_code==200){
                        // Only work type and day off come from the server; stay options were built
                        // locally in onCreate.
                        word_type_json=jsonObject.getJSONArray("type_of_work");
                        day_off_json=jsonObject.getJSONArray("day_off");
                    }else {
                        String message=jsonObject.getString("message");
                        Toast.makeText(BossSearchActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(BossSearchActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",shuju);
            }
        }
    }
}
