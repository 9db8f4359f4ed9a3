/*
 * Shows one hiring post fetched from the server by the int "id" extra, and lets the user share it,
 * add it to or remove it from a wish list, request an interview or open a chat with the poster.
 * onCreate binds the views, wires the click listeners, builds the share popup, parses the local
 * lookup JSON and then calls get_data. Each request method enqueues an OkHttp call whose
 * background callback only posts a Message to myHandler, tagged by a code: 0 failure, 1 select
 * lists, 2 details, 3 wish toggle, 10 chat channel. MyHandler then updates the views on the main
 * thread. Details from code 2 set the shared fields (issue, user_id, user_id_t, name, is_wish,
 * sharaContent) that the click listeners and code 3 later read.
 */
package com.melmetix.app.hk_app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Home.FangDaActivity;
import com.melmetix.app.hk_app.Interview.Job_InterviewActivity;
import com.melmetix.app.hk_app.Message.MessageALLActivity;
import com.melmetix.app.hk_app.view.AutoNewLineLayout;
import com.squareup.picasso.Picasso;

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

public class Boss_InfoActivity extends AppCompatActivity {
    /**
     * Local sample JSON that onCreate parses into dataJson. If that parse throws, dataJson stays
     * null.
     */
    private String data_list = "{\"Job_title\":\"\" ,\"Publish\":1,\"Type_of_work\":0,\"More_job_descriptions\":\"\",\"Rest_Day\":0,\"Accommodation_arrangement\":0,\"Unit_area\":0,\"HKD_Input\":4520,\"HKD\":0,\"Start_date_of_work\":\"2018-09-09\",\"Mode_of_employment\":0,\"Working_place\":\"中国\",\"Working_place_id\":4,\"Requirements_for_foreign_domestic_helpers\":[{\"id\":0,\"name\":\"测试来着\"},{\"id\":1,\"name\":\"测试来着\"},{\"id\":2,\"name\":\"测试来着\"},{\"id\":3,\"name\":\"测试来着\"}]}";
    /**
     * Filled in onCreate rather than here because it embeds localized strings from getString,
     * which needs the activity's resources.
     */
    private String type_list = "";
    /**
     * Accommodation choices with ids 0 to 2, taken from typeJson in onCreate. Code 2 searches it
     * to turn the server's "stay" value into a label. It stays null if parsing in onCreate throws.
     */
    JSONArray Accommodation_arrangement_arr = null;

    JSONObject dataJson = null;
    JSONObject typeJson = null;
    private TextView HKD_Input;
    private TextView More_job_descriptions;
    private TextView Rest_Day;
    private TextView Accommodation_arrangement;
    private TextView Unit_area;
    private TextView Mode_of_employment;
    private TextView HKD;
    private TextView Start_date_of_work;
    private TextView Working_place;
    private TextView Type_of_work;
    private TextView Details;
    private TextView content;
    /**
     * Container that code 2 appends one titled block to for each entry in the server's "selects"
     * array.
     */
    LinearLayout neirong;

    /**
     * Id of the post being shown, read from the intent (0 when absent) and appended to the
     * hiringDetails and collectHiring URLs.
     */
    private int hiring_id = 0;
    private TextView z_title;
    private PopupWindow popupWindow;
    private View contentView;
    private LinearLayout Ask_for_an_interview;
    ZQImageViewRoundOval mian_img;
    /**
     * Poster's user id from the details response. It stays 0 until code 2 runs, so a chat request
     * sent before then posts user_id 0.
     */
    private int user_id=0;
    /**
     * Share text built by code 2. Until then the Share button sends an empty string.
     */
    String sharaContent = "";
    /**
     * Poster alias from the details, passed as "name" to the chat screen.
     */
    String name = "";
    private LinearLayout message;
    ImageView wish, alll;
    /**
     * Wish-list state: 0 means not on the list, anything else means on it. Code 2 sets it from the
     * server and code 3 flips it locally.
     */
    int is_wish= 0;
    /**
     * Filled by code 1 together with day_off, then get_data is called again.
     */
    JSONArray type_of_work;
    /**
     * Set by code 2. Only the value 1 lets the interview button open Job_InterviewActivity; any
     * other value shows a toast.
     */
    int issue = 0;
    JSONArray day_off ;
    private AutoNewLineLayout Requirements_for_foreign_domestic_helpers;

    /**
     * Created while the activity is constructed on the main thread. A no-argument Handler binds to
     * that thread's Looper, so handleMessage may touch views, while the OkHttp callbacks may not.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * Read from the same "user_id" key as user_id, and passed as the "id" extra to the interview
     * screen.
     */
    int user_id_t = 0 ;

    /**
     * 返回键响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press while the popup is open only dismisses it and consumes the event. The
        // popup's dismiss listener then restores full window opacity.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(popupWindow!=null && popupWindow.isShowing()){
                popupWindow.dismiss();
                return true;
            }
        }

        // Every other key, including Back with no popup showing, takes the default handling.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Order matters here: the popup and its listeners, the lookup JSON and all views are set up
     * before get_data is enqueued. Responses arrive as queued main-thread messages, so they run
     * only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss__info);

        // Falls back to 0 when the extra is missing, and that id is still requested.
        hiring_id = getIntent().getIntExtra("id", 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        type_list =
                "{\"Type_of_work\":[{\"id\":0,\"name\":\"佣人\"},{\"id\":1,\"name\":\"司机\"}] ,\"Rest_Day\":" +
                        "[ {\"id\":0,\"name\":\"周六日\"},{\"id\":1,\"name\":\"其他\"} ]," +
                        "\"Accommodation_arrangement\":[{\"id\":0,\"name\":\""+getString(R.string.Shared_bedroom)+"\"},{\"id\":1,\"name\":\""+getString(R.string.Separate_bedroom)+"\"},{\"id\":2,\"name\":\""+getString(R.string.Other)+"\"}]," +
                        "\"Unit_area\":[{\"id\":0,\"name\":\"1000 - 4000\"},{\"id\":1,\"name\":\"4000 - 8000\"}]," +
                        "\"HKD\":[{\"id\":0,\"name\":\"HKD\"},{\"id\":1,\"name\":\"SGD\"},{\"id\":2,\"name\":\"RMB\"},{\"id\":3,\"name\":\"USD\"},{\"id\":4,\"name\":\"IDR\"},{\"id\":4,\"name\":\"PHP\"}]," +
                        "\"Mode_of_employment\":[{\"id\":1,\"name\":\"全职\"},{\"id\":2,\"name\":\"兼职\"},{\"id\":2,\"name\":\"其他\"}] }";
        neirong = findViewById(R.id.neirong);
        Details = findViewById(R.id.Details);
        message = findViewById(R.id.message);
        z_title = findViewById(R.id.z_title);
        // Chat button: POSTs the poster's user_id as a form field to v2/createChannel. The code-10
        // handler opens the chat if the reply carries a channel_url.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpClient client = new OkHttpClient();

                RequestBody requestBody = new FormBody.Builder()

                        .add("user_id", String.valueOf(user_id))

                        .build();
                Request request = new Request.Builder()

                        .url(Constantss.url+"v2/createChannel")
                        .post(requestBody)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type","application/json")
                        .addHeader("version",Constantss.Version)
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Authorization","Bearer "+Constantss.gettoken())
                        .build();
                // enqueue runs the call on OkHttp's worker thread. The callbacks therefore only
                // pass the outcome to myHandler and touch no views.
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
                        // string() reads the whole body on the worker thread. Non-2xx replies also
                        // land here, so code 10 judges success by the JSON status_code, not by the
                        // HTTP status.
                        message.obj = response.body().string();
                        message.what = 10;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
        ImageView fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boss_InfoActivity.this.finish();
            }
        } );

        Ask_for_an_interview = findViewById(R.id.Ask_for_an_interview);
        mian_img = findViewById(R.id.mian_img);
        Ask_for_an_interview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // issue comes from the details response. Before code 2 arrives it is 0, so the
                // toast shows.
                if (issue == 1) {
                    Intent intent = new Intent(Boss_InfoActivity.this, Job_InterviewActivity.class);
                    intent.putExtra("id", user_id_t);
                    intent.putExtra("hiring_id", hiring_id);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(Boss_InfoActivity.this,getString(R.string.ifwanttouse), Toast.LENGTH_LONG).show();
                }
            }
        });
        content = findViewById(R.id.content);
        alll = findViewById(R.id.alll);
        wish = findViewById(R.id.wish);
        wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wish_click();
            }
        } );

        alll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the window first. The popup's dismiss listener undoes this however it
                // closes (Back, Cancel or an outside touch).
                backgroundd(false);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);


            }
        } );


        // Inflated once with no parent and reused for every showing. The btnCancle variable is
        // reassigned to wire both the Share and cancel buttons.
        contentView = LayoutInflater.from(this).inflate(R.layout.pop2, null);
        Button btnCancle = (Button) contentView.findViewById(R.id.Share);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends sharaContent as plain text through the system chooser, so the user picks
                // the receiving app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, sharaContent);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });

        btnCancle = (Button) contentView.findViewById(R.id.cancel);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new  PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background together with setOutsideTouchable lets a touch
        // outside close the popup, because outside touches dismiss a PopupWindow only when it has
        // a background on older platforms.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundd(true);
            }
        });

        // Both JSON strings are parsed here. A JSONException is only printed, which leaves
        // dataJson, typeJson or Accommodation_arrangement_arr null.
        try {
            dataJson = new JSONObject(data_list);
            typeJson = new JSONObject(type_list);

            Accommodation_arrangement_arr = typeJson.getJSONArray("Accommodation_arrangement");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HKD_Input = findViewById(R.id.HKD_Input);
        More_job_descriptions = findViewById(R.id.More_job_descriptions);
        Rest_Day = findViewById(R.id.Rest_Day);
        Working_place = findViewById(R.id.Working_place);
        Type_of_work = findViewById(R.id.Type_of_work);
        Mode_of_employment = findViewById(R.id.Mode_of_employment);
        Start_date_of_work = findViewById(R.id.Start_date_of_work);
        HKD = findViewById(R.id.HKD);
        Unit_area = findViewById(R.id.Unit_area);
        Accommodation_arrangement = findViewById(R.id.Accommodation_arrangement);

        // Starts the only request made at creation. Its code-2 reply fills every label bound
        // above.
        get_data();

    }

    /**
     * GETs collectHiring/{hiring_id}. The code-3 handler reports the returned collect_status and
     * flips the local wish icon.
     */
    private void wish_click() {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Constantss.url + "collectHiring/" + hiring_id)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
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
                message.obj = response.body().string();
                message.what = 3;
                myHandler.sendMessage(message);
            }
        });
    }


    /**
     * GETs fetchAllSelect. Code 1 stores the type_of_work and day_off arrays from the reply and
     * then calls get_data, so the details are fetched again after the lists load.
     */
    private void intit() {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Constantss.url + "fetchAllSelect")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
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
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches this hiring's details by hiring_id. The response is handled as code 2, which fills
     * the whole screen.
     */
    private void get_data() {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Constantss.url + "hiringDetails/" + hiring_id)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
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
                // A failed request goes to code 0 instead, which only shows a generic toast, so
                // the screen keeps its layout defaults.
                message.obj = response.body().string();
                message.what = 2;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * 屏幕背景变化
     *
     * @param opaque true 恢复不透明, false 变暗
     */
    private void backgroundd(boolean opaque) {
        // lp is the window's attribute object. Changing alpha takes effect only once setAttributes
        // hands it back below. For example, alpha 0.4 dims the screen while the popup shows and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (opaque) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.4f;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Dispatches on msg.what through separate if blocks. The codes are distinct, so each message
     * runs exactly one branch. Every branch reads msg.obj as the raw response text except code 0,
     * which carries none.
     */
    class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            if(msg.what ==0){
                // Shared by the failure callback of every request, so the toast can't tell which
                // call failed.
                Toast.makeText(Boss_InfoActivity.this,"err",Toast.LENGTH_LONG).show();

            }if (msg.what == 10){
                // Code 10, the createChannel reply. An unparsable body shows a toast and returns
                // early. A missing key later on is only printed, with no toast.
                JSONObject jsonObject = null;
                String result = (String) msg.obj;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Boss_InfoActivity.this,"err",Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // On status 200 it reads data.returnData.channel_url and opens
                    // MessageALLActivity with that url and the alias stored by code 2. Any other
                    // status shows the server's "message".
                    if(jsonObject.getInt("status_code")==200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject returnData = data.getJSONObject("returnData");
                        String channel_url = returnData.getString("channel_url");


                        Intent intent = new Intent(Boss_InfoActivity.this,MessageALLActivity.class);
                        intent.putExtra("url",channel_url);
                        intent.putExtra("name",name);

                        startActivityForResult(intent, 1);
                    }else{
                        String message = jsonObject.getString("message");
                        Toast.makeText(Boss_InfoActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Code 1, the select-list reply. It stores both arrays and re-requests the details,
            // which ends in code 2. Any JSONException, whether from the body or a missing key,
            // shows "err".
            if (msg.what ==1){
                JSONObject jsonObject;
                String result = (String) msg.obj;
                try {
                    jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("status_code")==200) {
                        type_of_work = jsonObject.getJSONArray("type_of_work");
                        day_off = jsonObject.getJSONArray("day_off");
                        get_data();
                    }else{
                        String message = jsonObject.getString("message");
                        Toast.makeText(Boss_InfoActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Boss_InfoActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", result);

            }
            // Code 2, the details reply. The outer try covers the body and status. The inner try
            // covers the fields: a missing key stops it at that point, so labels set earlier keep
            // their new values and later ones are left unchanged.
            if (msg.what ==2){
                JSONObject jsonObject ;
                String result = (String) msg.obj;
                try {
                    jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("status_code")==200){

                        JSONObject data = jsonObject.getJSONObject("data");

                        try {
                            is_wish = data.getInt("wish");
                            issue = data.getInt("issue");
                            user_id = data.getInt("user_id");
                        // Any nonzero wish value shows the filled icon. Code 3 relies on this same
                        // 0 versus nonzero rule.
                        if (is_wish !=0){
                                wish.setImageDrawable(getResources().getDrawable(R.drawable.wish));
                            }else {
                                wish.setImageDrawable(getResources().getDrawable(R.drawable.wish_before));
                            }

                            HKD_Input.setText(data.getString("compensation"));
                            String district = data.getString("district");
                            // An empty district shows the Unselected string instead of a blank
                            // label.
                            Details.setText(district.equals("") ? getString(R.string.Unselected): district) ;
                            More_job_descriptions.setText(data.getString("comment"));
                            z_title.setText(data.getString("my_bianma"));
                            name = data.getString("alias");
                            // get().toString() displays the value whatever its JSON type. An
                            // array, for example, appears as its JSON text, such as ["a","b"].
                            Rest_Day.setText(data.get("day_off").toString());
                            user_id_t = data.getInt("user_id");
                            String type_of_work2 = data.getString("type_of_work");
                            content.setText(data.getString("work_code"));
                            Type_of_work.setText(type_of_work2);
                            String nationality = data.getString("nationality");
                            Working_place.setText(nationality);
                            String head_add = data.getString("head_add");
                            // An empty head_add falls back to a fixed default image URL, so
                            // Picasso always gets a non-empty address.
                            if(head_add.equals(""))
                                head_add = "https://lccdn.phphub.org/uploads/avatars/1_1530614766.png?imageView2/1/w/100/h/100";
                            Picasso.with(Boss_InfoActivity.this).load(head_add).into(mian_img);
                            // An effectively final copy is needed because head_add may be
                            // reassigned above, and the click listener captures it to open the
                            // full-size image.
                            String finalHead_add = head_add;
                            mian_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Boss_InfoActivity.this, FangDaActivity.class);
                                    intent.putExtra("url", finalHead_add);

                                    startActivityForResult(intent, 1);
                                }
                            });

                            int form_of_employment = data.getInt("form_of_employment");
                            // Only 1 maps to Full_Time. Every other value, for example 2, shows
                            // Part_Time.
                            Mode_of_employment.setText(form_of_employment == 1 ? getString(R.string.Full_Time) : getString(R.string.Part_Time));
                            Start_date_of_work.setText(data.getString("Start_date_of_work"));
                            HKD.setText(data.getString("currency_code"));

                            String area_of_units = data.getString("area_of_units");
                            Unit_area.setText(area_of_units);
                            String stay = data.getString("stay");

                            // Looks up the label for "stay" among the locally built accommodation
                            // entries, ids 0 to 2. For example, stay "1" shows the
                            // Separate_bedroom string. If no id matches, such as for an empty
                            // stay, the label keeps whatever text it had before.
                            for (int i = 0; i < Accommodation_arrangement_arr.length(); i++) {
                                JSONObject jsonObject1 = Accommodation_arrangement_arr.getJSONObject(i);
                                int id = jsonObject1.getInt("id");
                                jsonObject1.getString("name");
                                if (stay.equals(id + "")) {
                                    String name2 = jsonObject1.getString("name");
                                    Accommodation_arrangement.setText(name2);
                                    break;
                                }

                            }

                            // Built after the labels are set and read back from them. For example,
                            // the salary line joins the currency label and the amount with no
                            // space, as "HKD" plus "4520" giving "HKD4520". The accommodation line
                            // shows the earlier text when no stay id matched.
                            sharaContent = getString(R.string.I_am_interested_in_this_job_post
                            )+"\r\n \r\n" +
                                    ""+getString(R.string.Name)+" "+data.getString("my_bianma")+"\r\n" +
                                    ""+getString(R.string.Job_Type)+" "+type_of_work2+"\r\n" +
                                    ""+getString(R.string.Working_place)+""+nationality+"\r\n" +
                                    ""+getString(R.string.Contract_Type3)+": "+Mode_of_employment.getText().toString()+"\r\n" +
                                    ""+getString(R.string.Start_date_of_work)+": "+Start_date_of_work.getText().toString()+"\r\n" +
                                    ""+getString(R.string.Salary)+": "+HKD.getText().toString()+HKD_Input.getText().toString()+"\r\n" +
                                    ""+getString(R.string.Unit_area)+": "+Unit_area.getText().toString()+"\r\n" +

                                    ""+getString(R.string.Accommodation)+": "+Accommodation_arrangement.getText().toString()+"\r\n" +
                                    ""+getString(R.string.Rest_Day)+": "+Rest_Day.getText().toString()+"\r\n" +"\n" +
                                    getString(R.string.URL_Link5
                                    )+"\r\n" +"\n" +
                                    getString(R.string.URL_Link3
                                    )+"\r\n" +
                                    getString(R.string.URL_Link4
                                    );

                            // Each "selects" entry holds a "title" and a "select" array of objects
                            // with a "name". Every entry becomes a vertical block holding the
                            // title and a wrapping row of tags.
                            JSONArray select = data.getJSONArray("selects");
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                            // One LayoutParams instance is shared by every tag view. setMargins in
                            // the loop writes the same 10-pixel values each time, so all tags get
                            // identical margins.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                            getBaseContext().getResources().getDrawable(R.color.colorPrimary);


                            for (int i=0;i<select.length();i++){
                                JSONObject jsonObject1= select.getJSONObject(i);
                                LinearLayout linearLayout = new LinearLayout(Boss_InfoActivity.this);
                                linearLayout.setOrientation(LinearLayout.VERTICAL);

                                TextView textView = new TextView(Boss_InfoActivity.this);
                                String title = jsonObject1.get("title").toString();
                                textView.setText(title);
                                // setTextSize(float) takes scaled pixels, so titles are 20sp.
                                textView.setTextSize(20);
                                linearLayout.addView(textView,param);

                                AutoNewLineLayout layout = new AutoNewLineLayout(Boss_InfoActivity.this);

                                // Padding values are raw pixels, not dp, so the gap scales
                                // differently across screen densities.
                                layout.setPadding(30, 30, 10, 10);


                                JSONArray select2 =jsonObject1.getJSONArray("select");
                                for (int f = 0;f<select2.length();f++){
                                    JSONObject jsonObject2 = select2.getJSONObject(f);

                                    TextView textView1 = new TextView(Boss_InfoActivity.this);
                                    textView1.setText(jsonObject2.getString("name"));
                                    textView1.setBackgroundResource(R.drawable.rounded_button1);
                                    textView1.setTextColor(Color.WHITE);

                                    jsonObject2.put("Choice", true);
                                    textView1.setPadding(10, 10, 10, 10);
                                    lp.setMargins(10,10,10,10);
                                    layout.addView(textView1,lp);
                                }
                                linearLayout.addView(layout,param);

                                neirong.addView(linearLayout);

                                }

                        }catch (JSONException e){
                            e.printStackTrace();

                        }

                    }else{
                        String message = jsonObject.getString("message");
                        Toast.makeText(Boss_InfoActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Boss_InfoActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", result);

            }

            // Code 3, the wish-toggle reply. The toast text comes from collect_status (1 means
            // added, anything else removed). The icon instead flips the local is_wish: for example
            // 0 becomes 1 and shows the filled icon, whatever the server returned.
            if (msg.what == 3){
                JSONObject jsonObject = null;
                String result = (String) msg.obj;
                try {
                    jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("status_code")==200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int collect_status = data.getInt("collect_status");
                        String message = collect_status ==1 ? getString(R.string.Add_To_Wist_List) :getString(R.string.Remove_From_Wist_List) ;
                        Toast.makeText(Boss_InfoActivity.this,message,Toast.LENGTH_LONG).show();
                        // Flipping locally keeps is_wish consistent with the 0 versus nonzero rule
                        // used when code 2 first set the icon.
                        is_wish = is_wish == 0 ? 1 :0;
                        if(is_wish ==0){
                            wish.setImageDrawable(getResources().getDrawable(R.drawable.wish_before));
                        }else {
                            wish.setImageDrawable(getResources().getDrawable(R.drawable.wish));
                        }
                    }else{
                        String message = jsonObject.getString("message");
                        Toast.makeText(Boss_InfoActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Boss_InfoActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", result);
            }
        }
    }


    /**
     * Requirements_for_foreign_domestic_helpers 适配
     *
     * @param array 要显示的条目
     */
    private void Requirements_for_foreign_domestic_helpers_arr(JSONArray array) {
        try {
            // Clears the container first, so each call replaces the tags rather than adding to
            // them. A JSONException partway through leaves the tags added before it.
            Requirements_for_foreign_domestic_helpers.removeAllViews();
            for (int i = 0; i < array.length(); i++) {
                String text = array.getJSONObject(i).getString("name");
                TextView textView = new TextView(this);
                textView.setText(text);
                // Each tag gets its own LayoutParams with 10-pixel margins, plus 10-pixel padding
                // and the same rounded white-text style as the selects tags.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = 10;
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.bottomMargin = 10;
                textView.setLayoutParams(params);
                textView.setPadding(10, 10, 10, 10);
                textView.setBackgroundResource(R.drawable.rounded_button1);
                textView.setTextColor(Color.WHITE);
                Requirements_for_foreign_domestic_helpers.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
