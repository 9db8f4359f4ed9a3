/*
 * Loads, shows and saves a user's basic profile: region, height, weight, birthplace, birth date,
 * country, nationality, workplace, and seven coded choices such as sex, marriage and education.
 * onCreate builds local option lists as JSON text, wires up the views and calls init, which
 * requests the server's option lists. That reply reaches MyHandler as message 1, which stores
 * every list and only then calls init_shuju to fetch the saved profile, answered as message 3.
 * Each network callback runs off the main thread and passes its body to MyHandler, so all view
 * updates happen on the main thread, and any network failure becomes message 0. Pickers and the
 * country and date dialogs set both the visible text and the id or locale fields that Save_click
 * posts, and the save result arrives as message 2.
 */
package com.melmetix.app.hk_app.My_Job;

import android.app.DatePickerDialog;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared by the handler, the pickers and Save_click, and all of them run on
 * the main thread, so no locking is needed between them.
 */
public class ziliaotoActivity extends AppCompatActivity {

    /**
     * Tapping it posts the current form; no loading dialog is shown for the save.
     */
    TextView Save;
    /**
     * Shown by init and dismissed at the end of every handled message, failures included.
     */
    private LoadingDailog dialog;

    /**
     * Local option lists as JSON text, built in onCreate with localized names so that message 1
     * can parse them; it must be set before init is called.
     */
    String json_data = "";
    JSONObject jsonArray = null;
    /**
     * Option lists stay null until message 1 is handled. Both the pickers and message 3 read them;
     * a picker does nothing while its list is null.
     */
    JSONArray word_type_json = null;
    JSONArray heyue_type_json = null;
    JSONArray sex_type_json = null;
    JSONArray Marriage = null;
    JSONArray Employ = null;
    JSONArray Education = null;
    JSONArray working_json = null;
    JSONArray language_json = null;
    JSONArray Religion = null;
    String language_id = "";
    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper; the
     * OkHttp callbacks post here to reach the views.
     */
    ziliaotoActivity.MyHandler myHandler = new ziliaotoActivity.MyHandler();

    /**
     * Locale code of the chosen birthplace; the three strings here hold locale codes, while the
     * edit texts show only English names. These codes are what Save_click sends, and they stay
     * empty until message 3 or a country pick fills them.
     */
    String homeplace_a = "";
    String guojia = "";
    String Country_a="";

    /**
     * Numeric ids of the coded choices, posted by Save_click. They start at 0, the id of the
     * Unselected entry in the local lists, and are replaced by message 3 or by a picker tap.
     */
    int xingbie_id = 0;
    int huanying_id = 0;
    int Religion_id = 0;
    int zongjiao_id = 0;
    int word_type_id = 0;
    int pinqing_id = 0;
    int education_id = 0;
    int working_id = 0;
    /**
     * Locale code of the chosen workplace, filled and posted like homeplace_a.
     */
    String workplace_a = "";



    /**
     * BirthAddress, workplace, Country and guoji are made non-focusable in onCreate so that a tap
     * opens a country picker; the seven coded fields open option popups instead.
     */
    EditText Weight, Height, Address, workplace, BirthAddress, shengri,
            guoji,Country, xingbie, huanying, zongjiao, pinqing, word_type, education, working;
    /**
     * Dispatches on msg.what: 0 for any failed request, 1 for the option lists, 2 for the save
     * reply and 3 for the saved profile. Only one block runs per message because what holds one
     * value, and the dialog is dismissed after whichever block ran.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            int what=msg.what;
                // A failure carries no body, so only a generic toast is shown, and nothing is
                // retried.
                if (what==0){
                    Toast.makeText(ziliaotoActivity.this,"err",Toast.LENGTH_LONG).show();

                }

                // Fills the option lists: faith and type_of_work come from the server, and the
                // rest come from json_data. Assignments run in order, so a missing key throws,
                // leaves the later lists null, skips init_shuju and ends in the "err" toast.
                if (what==1){
                    String res=(String) msg.obj;
                    try {
                        JSONObject jsonObject=new JSONObject(res);
                        // The JSON status_code is checked rather than the HTTP status, since
                        // OkHttp's onResponse also fires for error replies; a body without
                        // status_code throws and lands in the catch.
                        if (jsonObject.getInt("status_code")==200){
                            Religion=jsonObject.getJSONArray("faith");
                            word_type_json=jsonObject.getJSONArray("type_of_work");
                            // the remaining option lists are built locally
                            jsonObject = new JSONObject(json_data);
                            heyue_type_json = jsonObject.getJSONArray("heyue_type");
                            sex_type_json = jsonObject.getJSONArray("sex");
                            Marriage = jsonObject.getJSONArray("Marriage");
                            Employ = jsonObject.getJSONArray("Employ");
                            Education = jsonObject.getJSONArray("Education");
                            working_json=jsonObject.getJSONArray("working");
                            // Chained here so that the profile reply (message 3) finds every list
                            // already set, since json_find_name needs a non-null list.
                            init_shuju();



                        }else {
                            String mas_error=jsonObject.getString("message");
                            Toast.makeText(ziliaotoActivity.this,mas_error,Toast.LENGTH_LONG).show();
                        }
                    }catch (JSONException e){
                        Toast.makeText(ziliaotoActivity.this,"err",Toast.LENGTH_LONG).show();

                    }
                    // Logs the raw reply after the toast, whichever branch ran.
                    Log.i("LOg",res);
                }


                // The save reply only produces a toast; the form and the id fields are left as
                // they are.
                if (what==2){
                    String res=(String) msg.obj;
                    try {
                        JSONObject jsonObject=new JSONObject(res);
                        if (jsonObject.getInt("status_code")==200){
                            Toast.makeText(ziliaotoActivity.this,"Success",Toast.LENGTH_LONG).show();



                        }else {
                            String mas_error=jsonObject.getString("message");
                            Toast.makeText(ziliaotoActivity.this,mas_error,Toast.LENGTH_LONG).show();
                        }
                    }catch (JSONException e){
                        Toast.makeText(ziliaotoActivity.this,"err",Toast.LENGTH_LONG).show();

                    }
                }

                // Fills the form from data. Each getInt, getString or getJSONObject throws on a
                // missing key, so the fill stops at the first absent field, keeps the views
                // already set and shows "err".
                if (what==3){
                    String res=(String) msg.obj;
                    try {
                        JSONObject jsonObject=new JSONObject(res);
                        if (jsonObject.getInt("status_code")==200){
                            JSONObject data=jsonObject.getJSONObject("data");

                            // Place fields are objects holding an English name for display and a
                            // locale code kept for saving; here BirthAddress gets the en value and
                            // homeplace_a gets the locale.
                            JSONObject homeplace=data.getJSONObject("homeplace");
                            BirthAddress.setText(homeplace.getString("en"));
                            homeplace_a=homeplace.getString("locale");
                            int marriage=data.getInt("marriage");
                            int faith=data.getInt("faith");
                            int type_of_work=data.getInt("type_of_work");
                            int form_of_employment=data.getInt("form_of_employment");
                            int degree_of_education=data.getInt("degree_of_education");
                            int working_status=data.getInt("working");
                            String birth=data.getString("birth");
                            String region=data.getString("region");
                            Address.setText(region);
                            Height.setText(data.getString("height"));
                            Weight.setText(data.getString("weight"));




                            // Each coded value is shown by name and kept as an id. For example,
                            // marriage 3 is looked up in the local Marriage list and displays the
                            // Divorced string, while huanying_id becomes 3. An id missing from its
                            // list shows as an empty field, but the id is still kept and saved.
                            int sex=data.getInt("sex");
                            xingbie.setText(json_find_name(sex_type_json,sex));
                            xingbie_id=sex;

                            huanying.setText(json_find_name(Marriage,marriage));
                            huanying_id=marriage;

                            zongjiao.setText(json_find_name(Religion,faith));
                            zongjiao_id=faith;

                            word_type.setText(json_find_name(word_type_json,type_of_work));
                            word_type_id=type_of_work;

                            pinqing.setText(json_find_name(Employ,form_of_employment));
                            pinqing_id=form_of_employment;

                            education.setText(json_find_name(Education,degree_of_education));
                            education_id=degree_of_education;

                            working.setText(json_find_name(working_json,working_status));
                            working_id=working_status;


                            // nationality is read here but applied to guoji only after the Country
                            // and workplace objects, so a missing Country or workplace key also
                            // leaves the nationality view unchanged.
                            JSONObject nationality=data.getJSONObject("nationality");
                            shengri.setText(birth);

                            // Same shape as homeplace: en for the view and locale for Country_a.
                            JSONObject Country_b=data.getJSONObject("Country");
                            Country.setText(Country_b.getString("en"));
                            Country_a=Country_b.getString("locale");

                            JSONObject workplace_b=data.getJSONObject("workplace");
                            workplace.setText(workplace_b.getString("en"));
                            workplace_a=workplace_b.getString("locale");

                            guoji.setText(nationality.getString("en"));
                            guojia=nationality.getString("locale");






                        }else {
                            String mas_error=jsonObject.getString("message");
                            Toast.makeText(ziliaotoActivity.this,mas_error,Toast.LENGTH_LONG).show();
                        }
                    }catch (JSONException e){
                        Toast.makeText(ziliaotoActivity.this,"err",Toast.LENGTH_LONG).show();

                    }
                    Log.i("LOg",res);
                }
                // Runs after every message, including message 1. The dialog is therefore closed
                // before the chained profile request (message 3) has answered.
                dialog.dismiss();

        }
    }
    /**
     * A linear scan that returns the name of the first entry whose id matches, so with duplicate
     * ids the earliest entry wins. Entries that fail to parse are skipped, and list must be
     * non-null.
     */
    private String json_find_name(JSONArray list,int id) {
        int Len=list.length();
        for (int i =0;i<Len;i++){
            try {
                if(list.getJSONObject(i).getInt("id")==id){
                    return list.getJSONObject(i).getString("name");
                }
            } catch (JSONException e) {

            }
        }
        // No match, or an empty list, yields an empty string, which blanks the view.
        return "";
    }
    /**
     * Posts the form as URL-encoded fields. Text views are sent as typed, place fields send their
     * locale codes rather than the displayed names, and coded choices send their ids as decimal
     * strings, for example "0" for a field still set to Unselected.
     */
    private void Save_click() {
        String Address_str = Address.getText().toString();
        String shengri_str=shengri.getText().toString();
        String BirthAddress_str = BirthAddress.getText().toString();


        // A new client is made per request; the reply or failure is handed to myHandler as message
        // 2 or 0.
        OkHttpClient client=new OkHttpClient();
        FormBody body=new FormBody.Builder()
                .add("region",Address_str)
                .add("weight",Weight.getText().toString())
                .add("height",Height.getText().toString())
                .add("homeplace",homeplace_a)
                .add("birth",shengri_str)
                .add("Country",Country_a)
                .add("nationality",guojia)


                .add("sex",""+xingbie_id)
                .add("marriage",""+huanying_id)
                .add("faith",""+zongjiao_id)
                .add("type_of_work",""+word_type_id)
                .add("working",""+working_id)
                .add("form_of_employment",""+pinqing_id)
                .add("degree_of_education",""+education_id)
                .add("workplace",workplace_a)
                .build();
        // All three requests send the same header set: accept type, app version, language and a
        // bearer token taken from Constantss.
        Request request=new Request.Builder()
                .url(Constantss.url+"saveBasicsInfo")
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        Call call=client.newCall(request);
        // enqueue runs the call on an OkHttp worker thread, so these callbacks do not touch views
        // and only post to myHandler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                // The body is read fully here, still on the worker thread, because it can be
                // consumed only once and the handler needs a plain string.
                message.obj=response.body().string();
                message.what=2;
                myHandler.sendMessage(message);
            }
        });


    }


    /**
     * Fetches the saved profile with a GET and no body. It is called only from message 1, after
     * the option lists exist, and its reply is message 3.
     */
    private void init_shuju() {



        OkHttpClient client=new OkHttpClient();
        FormBody body=new FormBody.Builder().build();


        Request request=new Request.Builder()
                .url(Constantss.url+"basiceInfoDetails")
                .get()
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        Call call= client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                message.obj=response.body().string();
                message.what=3;
                myHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziliaoto);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Built with getString so that option names follow the app's current language. Every list
        // starts with id 0 for Unselected, and in the sex, Marriage, Employ, Education and working
        // lists the ids run 0, 1, 2 and so on in list order, which the sex and Marriage pickers
        // rely on.
        json_data = "{\"word_type\":[" +
                "  {\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"}," +
                " { \"id\":1,\"name\":\"司机\" }, " +
                " { \"id\":2,\"name\":\"看护\" }] ," +
                "\"heyue_type\":[" +
                "  {\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"}," +
                " { \"id\":1,\"name\":\"司机\" }, " +
                " { \"id\":2,\"name\":\"看护\" }] ," +
                "\"sex\":[{\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"} ," +
                "{\"id\" : 1 ,\"name\":\""+getString(R.string.Male)+"\"} ," +
                "{\"id\" : 2 ,\"name\":\""+getString(R.string.Female)+"\" }]," +
                "\"Marriage\": [" +
                "{\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"} ," +
                "{\"id\" : 1 ,\"name\":\""+getString(R.string.Single)+"\"} ,"
                + "{\"id\" : 2 ,\"name\":\""+getString(R.string.Married)+"\" } ," +
                "{\"id\" : 3 ,\"name\":\""+getString(R.string.Divorced)+"\" } ," +
                "{\"id\" : 4 ,\"name\":\""+getString(R.string.Widowed)+"\" }]," +
                "\"Religion\":[{\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"} ," +
                "{\"id\" : 1 ,\"name\":\"佛教\"} ,"
                + "{\"id\" : 2 ,\"name\":\"道教\" } ," +
                "{\"id\" : 2 ,\"name\":\"伊斯兰教\" }]," +
                "\"Employ\":[{\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"} ," +
                "{\"id\" : 1 ,\"name\":\""+getString(R.string.Full_Time)+"\"} ," +
                "{\"id\" : 2 ,\"name\":\""+getString(R.string.Part_Time)+"\"} ]," +
                "\"Education\":[{\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"} ," +
                "{\"id\" : 1 ,\"name\":\""+getString(R.string.Primary_school)+"\"} ,"
                + "{\"id\" : 2 ,\"name\":\""+getString(R.string.Middle_school)+"\" } ," +
                "{\"id\" : 3 ,\"name\":\""+getString(R.string.College)+"\" } ," +
                "{\"id\" : 4 ,\"name\":\""+getString(R.string.University)+"\" }]," +
                "\"working\":[" +
                "{\"id\" : 0 ,\"name\":\""+getString(R.string.Unselected)+"\"}," +
                "{\"id\" : 1 ,\"name\":\""+getString(R.string.About_to_Finished)+"\"}," +
                "{\"id\" : 2 ,\"name\":\""+getString(R.string.Terminated_Contract)+"\"}," +
                "{\"id\" : 3 ,\"name\":\""+getString(R.string.Change_Job)+"\"}," +
                "{\"id\" :4 ,\"name\":\""+getString(R.string.Ex_HK)+"\"}," +
                "{\"id\" :5 ,\"name\":\""+getString(R.string.Overseas)+"\"}," +
                "{\"id\" :6 ,\"name\":\""+getString(R.string.First_Time_Overseas)+"\"}]}";

        // Cancelable, so the user may close it before the replies arrive; the handler still
        // dismisses it later.
        dialog = new LoadingDailog.Builder(ziliaotoActivity.this)
                .setMessage("Wait...")
                .setCancelable(true)
        .create();


        // Leaves without saving, so unsaved edits are dropped.
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Views are looked up before any request starts, because the handler writes into them.
        Weight = findViewById(R.id.Weight);
        Height = findViewById(R.id.Height);
        Address = findViewById(R.id.Address);
        workplace = findViewById(R.id.workplace);
        BirthAddress = findViewById(R.id.BirthAddress);
        shengri = findViewById(R.id.shengri);
        guoji = findViewById(R.id.guoji);
        Country=findViewById(R.id.Country);
        xingbie = findViewById(R.id.xingbie);
        huanying = findViewById(R.id.huanying);
        zongjiao = findViewById(R.id.zongjiao);
        pinqing = findViewById(R.id.pinqing);
        word_type = findViewById(R.id.word_type);
        education = findViewById(R.id.education);
        working = findViewById(R.id.working);




        Save=findViewById(R.id.Save);
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save_click();
            }
        });



        // Each of the seven coded-choice popups follows one pattern: inflate a popup with a cancel
        // button and one button per list entry, dim the activity, and on a tap set the view text
        // and the id field.
        working.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (working_json == null) return;
                // Each open inflates a fresh layout and builds the buttons again, so options do
                // not pile up across opens. Before message 1 working_json is null and the tap does
                // nothing.
                View layout= LayoutInflater.from(ziliaotoActivity.this).inflate(R.layout.pop_goongzuo_type,null);
                // Full width and as tall as its options, shown at the bottom of the screen.
                final  PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new BitmapDrawable());
                // Outside touches dismiss the popup; cancel, an outside tap or a choice all end in
                // dismiss and so in the listener below, which restores full brightness.
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setAnimationStyle(R.style.mypopwindow_anim_style);   //添加弹出、弹入的动画
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        backgroundd(true);
                    }
                });
                LinearLayout goongzuo_type=(LinearLayout) layout.findViewById(R.id.gongzuo_type);

                Button cancel;

                cancel=(Button)layout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                    }
                });

                // One button per entry in working_json; an entry that fails to parse is skipped
                // and gets no button.
                for ( int i =0;i<working_json.length();i++){
                    try {
                        JSONObject item=working_json.getJSONObject(i);
                        int id=item.getInt("id");
                        final  String work_type=item.getString("name");
                        Button button=new Button(ziliaotoActivity.this);
                        button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        button.setText(work_type);
                        button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // The listener captures item and work_type from this iteration, so each
                        // button sets its own entry's name and id.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                working.setText(work_type);
                                try {
                                    // working_id takes the entry's id, not its position; for
                                    // example, the Overseas button sets 5.
                                    working_id=item.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }



                                window.dismiss();
                            }
                        });


                        goongzuo_type.addView(button);

                    } catch (JSONException e) {

                    }


                }

                // Dims first and then shows the popup; the dismiss listener undoes the dimming.
                backgroundd(false);
                window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
            }
        });

        // Same pattern for education; a tap on the University button sets education_id to 4.
        education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Education == null) return;
                View layout= LayoutInflater.from(ziliaotoActivity.this).inflate(R.layout.pop_goongzuo_type,null);
                final  PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setAnimationStyle(R.style.mypopwindow_anim_style);   //添加弹出、弹入的动画
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        backgroundd(true);
                    }
                });
                LinearLayout goongzuo_type=(LinearLayout) layout.findViewById(R.id.gongzuo_type);

                Button cancel;

                cancel=(Button)layout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                    }
                });

                for ( int i =0;i<Education.length();i++){
                    try {
                        JSONObject item=Education.getJSONObject(i);
                        int id=item.getInt("id");
                        final  String work_type=item.getString("name");
                        Button button=new Button(ziliaotoActivity.this);
                        button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        button.setText(work_type);
                        button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                education.setText(work_type);
                                try {
                                    education_id=item.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }



                                window.dismiss();
                            }
                        });


                        goongzuo_type.addView(button);

                    } catch (JSONException e) {

                    }


                }

                backgroundd(false);
                window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
            }
        });
        // Same pattern for the employment form, with ids 0 to 2 from the local Employ list.
        pinqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Employ == null) return;
                View layout= LayoutInflater.from(ziliaotoActivity.this).inflate(R.layout.pop_goongzuo_type,null);
                final  PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setAnimationStyle(R.style.mypopwindow_anim_style);   //添加弹出、弹入的动画
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        backgroundd(true);
                    }
                });
                LinearLayout goongzuo_type=(LinearLayout) layout.findViewById(R.id.gongzuo_type);

                Button cancel;

                cancel=(Button)layout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                    }
                });

                for ( int i =0;i<Employ.length();i++){
                    try {
                        JSONObject item=Employ.getJSONObject(i);
                        int id=item.getInt("id");
                        final  String work_type=item.getString("name");
                        Button button=new Button(ziliaotoActivity.this);
                        button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        button.setText(work_type);
                        button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pinqing.setText(work_type);
                                try {
                                    pinqing_id=item.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                window.dismiss();
                            }
                        });


                        goongzuo_type.addView(button);

                    } catch (JSONException e) {

                    }


                }

                backgroundd(false);
                window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
            }
        });
        // Same pattern over the type_of_work list from the server, so its ids are whatever the
        // server sends.
        word_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (word_type_json == null) return;
                View layout= LayoutInflater.from(ziliaotoActivity.this).inflate(R.layout.pop_goongzuo_type,null);
                final  PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setAnimationStyle(R.style.mypopwindow_anim_style);   //添加弹出、弹入的动画
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        backgroundd(true);
                    }
                });
                LinearLayout goongzuo_type=(LinearLayout) layout.findViewById(R.id.gongzuo_type);

                for ( int i =0;i<word_type_json.length();i++){
                    try {
                        JSONObject item=word_type_json.getJSONObject(i);
                        int id=item.getInt("id");
                        final  String work_type=item.getString("name");
                        Button button=new Button(ziliaotoActivity.this);
                        button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        button.setText(work_type);
                        button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                word_type.setText(work_type);
                                try {
                                    word_type_id=item.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                window.dismiss();
                            }
                        });


                        goongzuo_type.addView(button);

                    } catch (JSONException e) {

                    }


                }
                Button cancel;
                cancel=(Button)layout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                    }
                });

                backgroundd(false);
                window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);


            }
        });
        // Same pattern for the faith list from the server; zongjiao_id is the value posted as
        // faith.
        zongjiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Religion == null) return;
                View layout= LayoutInflater.from(ziliaotoActivity.this).inflate(R.layout.pop_goongzuo_type,null);
                final  PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setAnimationStyle(R.style.mypopwindow_anim_style);   //添加弹出、弹入的动画
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        backgroundd(true);
                    }
                });
                LinearLayout goongzuo_type=(LinearLayout) layout.findViewById(R.id.gongzuo_type);

                for ( int i =0;i<Religion.length();i++){
                    try {
                        JSONObject item=Religion.getJSONObject(i);
                        int id=item.getInt("id");
                        final  String work_type=item.getString("name");
                        Button button=new Button(ziliaotoActivity.this);
                        button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        button.setText(work_type);
                        button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                zongjiao.setText(work_type);
                                try {
                                    zongjiao_id=item.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                window.dismiss();
                            }
                        });


                        goongzuo_type.addView(button);

                    } catch (JSONException e) {

                    }


                }
                Button cancel;
                cancel=(Button)layout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                    }
                });

                backgroundd(false);
                window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

            }
        });
        // Marriage popup, with the same layout and dimming as the others.
        huanying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Marriage == null) return;
                View layout= LayoutInflater.from(ziliaotoActivity.this).inflate(R.layout.pop_goongzuo_type,null);
                final  PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setAnimationStyle(R.style.mypopwindow_anim_style);   //添加弹出、弹入的动画
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        backgroundd(true);
                    }
                });
                LinearLayout goongzuo_type=(LinearLayout) layout.findViewById(R.id.gongzuo_type);

                for ( int i =0;i<Marriage.length();i++){
                    try {
                        JSONObject item=Marriage.getJSONObject(i);
                        int id=item.getInt("id");
                        final  String work_type=item.getString("name");
                        Button button=new Button(ziliaotoActivity.this);
                        button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        button.setText(work_type);
                        button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        final int finalI = i;
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                huanying.setText(work_type);
                                // Stores the button's position rather than the entry id. In the
                                // local Marriage list the two coincide, so the fourth button gives
                                // 3, the same id that message 3 maps back to Divorced.
                                huanying_id= finalI;
                                window.dismiss();
                            }
                        });


                        goongzuo_type.addView(button);

                    } catch (JSONException e) {

                    }


                }
                Button cancel;
                cancel=(Button)layout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                    }
                });

                backgroundd(false);
                window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

            }
            });
        xingbie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sex_type_json == null) return;
                View layout= LayoutInflater.from(ziliaotoActivity.this).inflate(R.layout.pop_goongzuo_type,null);
                final  PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setAnimationStyle(R.style.mypopwindow_anim_style);   //添加弹出、弹入的动画
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        backgroundd(true);
                    }
                });
                LinearLayout goongzuo_type=(LinearLayout) layout.findViewById(R.id.gongzuo_type);

                Button cancel;
                cancel=(Button)layout.findViewById(R.id.cancel);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        window.dismiss();
                    }
                });

                for ( int i =0;i<sex_type_json.length();i++){
                    try {
                        JSONObject item=sex_type_json.getJSONObject(i);
                        int id=item.getInt("id");
                        final  String work_type=item.getString("name");
                        Button button=new Button(ziliaotoActivity.this);
                        button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        button.setText(work_type);
                        button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        final int finalI = i;
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                xingbie.setText(work_type);
                                // Position again: buttons 0, 1 and 2 match the local sex ids for
                                // Unselected, Male and Female.
                                xingbie_id= finalI;
                                window.dismiss();
                            }
                        });


                        goongzuo_type.addView(button);

                    } catch (JSONException e) {

                    }


                }

                backgroundd(false);
                window.showAtLocation(layout, Gravity.BOTTOM, 0, 0);


            }
        });

        // Non-focusable, so a tap opens the country picker rather than the keyboard, which keeps
        // the text and homeplace_a in step.
        BirthAddress.setFocusable(false);
        BirthAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPick stores the locale code in homeplace_a for saving and shows the country's
                // name; the log lines only echo the picked country.
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        Log.i("dddd",""+country.z_name);

                        Log.i("dddd",""+country.locale);
                        Log.i("dddd",""+country.code);
                        Log.i("dddd",""+country.name);
                        Log.i("dddd",""+country.flag);
                        homeplace_a=country.locale;
                        BirthAddress.setText(country.name);

                    }

                });

                picker.show(getSupportFragmentManager(), "country");
            }
        });
        // Same picker for the workplace, storing into workplace_a.
        workplace.setFocusable(false);
        workplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        Log.i("dddd",""+country.z_name);

                        Log.i("dddd",""+country.locale);
                        Log.i("dddd",""+country.code);
                        Log.i("dddd",""+country.name);
                        Log.i("dddd",""+country.flag);
                        workplace_a=country.locale;
                        workplace.setText(country.name);

                    }

                });

                picker.show(getSupportFragmentManager(), "country");
            }
        });
        // Same picker for Country, storing Country_a, which is posted as Country.
        Country.setFocusable(false);
        Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        Log.i("dddd",""+country.z_name);

                        Log.i("dddd",""+country.locale);
                        Log.i("dddd",""+country.code);
                        Log.i("dddd",""+country.name);
                        Log.i("dddd",""+country.flag);
                        Country_a=country.locale;
                        Country.setText(country.name);

                    }

                });

                picker.show(getSupportFragmentManager(), "country");
            }
        });
        // Same picker for nationality; guojia is posted as nationality.
        guoji.setFocusable(false);
        guoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        Log.i("dddd",""+country.z_name);

                        Log.i("dddd",""+country.locale);
                        Log.i("dddd",""+country.code);
                        Log.i("dddd",""+country.name);
                        Log.i("dddd",""+country.flag);
                        guojia=country.locale;
                        guoji.setText(country.name);

                    }

                });

                picker.show(getSupportFragmentManager(), "country");
            }
        });
        // The text picked here, or filled by message 3 from the server's string, is posted
        // verbatim as birth.
        shengri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                final int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the
                // dialog opens on today.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ziliaotoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; 5 March 1990 becomes
                        // "1990-3-5", without zero padding.
                        shengri.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                    }
                }, year, month, day);

                // Dates after the current moment cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();

            }
        });

        // Called last, once json_data, the dialog and all views are ready, since its reply
        // (message 1) parses json_data and leads to message 3 writing into the views.
        init();

    }
    /**
     * Shows the loading dialog and fetches the server option lists with a GET and no body; the
     * reply is message 1 and starts the chain to message 3.
     */
    private void init() {

        dialog.show();


        OkHttpClient client=new OkHttpClient();
        FormBody body=new FormBody.Builder().build();


        Request request=new Request.Builder()
                .url(Constantss.url+"fetchAllSelect")
                .get()
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        Call call= client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                message.obj=response.body().string();
                message.what=1;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fades the whole activity window to 40% opacity while a popup is open and back to full when
     * isOpen is true. Only alpha differs between the two states, and the dim flag is added on
     * every call.
     */
    private void backgroundd(boolean isOpen) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = isOpen ? 1.0f : 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
