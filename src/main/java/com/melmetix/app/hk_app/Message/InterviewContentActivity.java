/*
 * Shows one interview notice, fetched by the "id" intent extra, and lets the user pick one of
 * three listed times or a custom date and time, then save that choice, accept or reject, open a
 * chat with the other party or request a call guide. onCreate binds the views and listeners and
 * then calls init to load the notice. Every request runs on OkHttp background threads and reports
 * back through myHandler, which parses the JSON on the main thread and updates the views. The load
 * fills hiring_id, other_id, type1 and choice, which later taps read, so those taps rely on the
 * load having finished.
 */
package com.melmetix.app.hk_app.Message;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Boss_InfoActivity;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewContentActivity extends AppCompatActivity {
    /**
     * Read from the "id" extra, defaulting to 0 when absent. It forms the path of the load, save
     * and answer URLs and is sent in the call-guide body.
     */
    int interview_id=0;
    TextView time1,time2,time3,status,type;
    EditText Other_time;
    TextView messagess,Save_add;
    Button pass,jujue,call;
    LinearLayout time1_click,time2_click,time3_click,zhuangtai,call_li;
    ImageView xuanzhe1,xuanzhe2,xuanzhe3,xuanzhe4;
    ZQImageViewRoundOval user_head_add;
    TextView user_alias;
    /**
     * Set only by the what=1 branch of the handler. Until the notice loads they stay 0, so an
     * early tap on the head image or the message text sends 0.
     */
    int hiring_id=0,other_id=0;
    DatePickerDialog datePickerDialog;
    private LoadingDailog dialog;
    TimePickerDialog timePickerDialog;
    /**
     * Holds the custom time built by the time picker, shaped "year-month-day HH:mm".
     */
    String time_type="";
    /**
     * choice is 1 to 3 for a listed time and 0 for the custom time. type1 is the notice type from
     * the server: 1 picks the voice wording and URL, and any other value picks video.
     */
    int choice=0,type1=0;
    /**
     * Created while the activity is constructed on the main thread, so the handler runs there. The
     * OkHttp callbacks run on background threads and must reach the views through it. what codes:
     * 0 = network failure, 1 = notice loaded, 2 = save or answer result, 3 = chat channel.
     */
    MyHandler myHandler=new MyHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_content);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each request method shows this dialog, and handleMessage hides it at its end for every
        // message code.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();
        interview_id=getIntent().getIntExtra("id",0);
        Save_add=findViewById(R.id.Save_add);
        user_head_add=findViewById(R.id.user_head_add);
        messagess=findViewById(R.id.messagess);
        // Tapping the message text asks v2/createChannel for a chat with other_id. The what=3
        // branch reads the channel URL from the reply and opens MessageALLActivity.
        messagess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat is opened with the channel url that v2/createChannel gives (what=3).
                Request request = new Request.Builder()
                        .url(Constantss.url+"v2/createChannel")
                        .post(new FormBody.Builder().add("user_id", other_id+"").build())
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                        .build();
                new OkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        myHandler.sendEmptyMessage(0);
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only the raw body string crosses threads. Parsing happens in the
                        // handler, so a reply that is not JSON ends in an "err" toast there, not
                        // on this thread.
                        myHandler.obtainMessage(3, response.body().string()).sendToTarget();
                    }
                });
            }
        });
        user_head_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constantss.getr_type()==1 opens Boss_InfoActivity with hiring_id. Any other
                // value opens Job_InfoActivity with other_id, and both use request code 1.
                if(Constantss.getr_type()==1){
                    Intent intent=new Intent(InterviewContentActivity.this, Boss_InfoActivity.class);
                    intent.putExtra("id", hiring_id);
                    startActivityForResult(intent, 1);
                }else {
                    Intent intent=new Intent(InterviewContentActivity.this, Job_InfoActivity.class);
                    intent.putExtra("id", other_id);
                    startActivityForResult(intent, 1);
                }

            }
        });
        user_alias=findViewById(R.id.user_alias);
        xuanzhe1=findViewById(R.id.xuanzhe1);
        xuanzhe2=findViewById(R.id.xuanzhe2);
        xuanzhe3=findViewById(R.id.xuanzhe3);
        xuanzhe4=findViewById(R.id.xuanzhe4);
        // xuanzhe4 marks the custom-time row. It starts empty so no row shows a mark until the
        // user picks one.
        xuanzhe4.setImageDrawable(null);

        time1_click=findViewById(R.id.time1_click);
        time2_click=findViewById(R.id.time2_click);
        time3_click=findViewById(R.id.time3_click);

        // Each of the three row listeners sets the R.drawable.dagou image on its own marker,
        // clears the other three, and stores its row number in choice. This keeps at most one row
        // marked.
        time1_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe1.setImageDrawable(getResources().getDrawable(R.drawable.dagou));
                xuanzhe2.setImageDrawable(null);
                xuanzhe3.setImageDrawable(null);
                xuanzhe4.setImageDrawable(null);
                choice=1;

            }
        });

        time2_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe1.setImageDrawable(null);
                xuanzhe2.setImageDrawable(getResources().getDrawable(R.drawable.dagou));
                xuanzhe3.setImageDrawable(null);
                xuanzhe4.setImageDrawable(null);
                choice=2;
            }
        });

        time3_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanzhe1.setImageDrawable(null);
                xuanzhe2.setImageDrawable(null);
                xuanzhe3.setImageDrawable(getResources().getDrawable(R.drawable.dagou));
                xuanzhe4.setImageDrawable(null);
                choice=3;
            }
        });
        time1=findViewById(R.id.time1);
        time2=findViewById(R.id.time2);
        time3=findViewById(R.id.time3);
        status=findViewById(R.id.status);
        type=findViewById(R.id.type);
        Other_time=findViewById(R.id.Other_time);
        // With focus disabled the keyboard does not open. A tap runs the click listener and opens
        // the date picker instead of editing the text.
        Other_time.setFocusable(false);
        Other_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date picker opens on today's year, month and day.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // 日期选择器
                datePickerDialog = new DatePickerDialog(InterviewContentActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {

                        // The time picker is built only after a date is set, so the date and time
                        // are always chosen together. It starts at 0:00 in 24-hour mode.
                        timePickerDialog=new TimePickerDialog(InterviewContentActivity.this,
                                TimePickerDialog.THEME_HOLO_LIGHT,new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int h, int m) {
                                // h:时 ，m：分
                                String hour_minute="";
                                // Hours and minutes are zero-padded to two digits; for example h=9
                                // and m=5 give "09:05".
                                if (h<10){
                                    hour_minute="0"+h;
                                }else {
                                    hour_minute=h+"";
                                }
                                if (m<10){
                                    hour_minute=hour_minute+":"+"0"+m;
                                }else {
                                    hour_minute=hour_minute+":"+m;
                                }
                                // monthOfYear is zero-based, hence the +1. Month and day are not
                                // padded, so monthOfYear 2 with dayOfMonth 7 and 09:05 yields
                                // "…-3-7 09:05".
                                time_type=years+"-"+(monthOfYear+1)+"-"+dayOfMonth+" "+hour_minute;
                                xuanzhe1.setImageDrawable(null);
                                xuanzhe2.setImageDrawable(null);
                                xuanzhe3.setImageDrawable(null);
                                xuanzhe4.setImageDrawable(getResources().getDrawable(R.drawable.dagou));
                                // choice 0 tells the server the custom time is wanted. Only the
                                // fourth marker is set.
                                choice=0;
                                Other_time.setText(time_type);
                            }
                        },0,0,true);

                        timePickerDialog.show();

                    }
                }, year, month, day);
                //获取日期选择器控件
                DatePicker datePicker = datePickerDialog.getDatePicker();
                Calendar now = Calendar.getInstance();
                Date date = now.getTime();
                //设置最小日期为当前日期
                try {
                    // Setting the minimum to the current instant blocks earlier dates. Any
                    // exception is swallowed so the dialog still shows.
                    datePicker.setMinDate(date.getTime());
                }
                catch (Exception e)
                {
                }
                datePickerDialog.show();
            }
        });

        pass=findViewById(R.id.pass);
        zhuangtai=findViewById(R.id.zhuangtai);
        call_li=findViewById(R.id.call_li);
        jujue=findViewById(R.id.jujue);
        call=findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = new FormBody.Builder()
                        .add("user_id", Constantss.getuser_id()+"")
                        .add("interview_id", interview_id+"")
                        .add("for_id", other_id+"")
                        .build();
                String url="";
                // type1 from the loaded notice picks the voice-guide URL when it is 1 and the
                // video-guide URL otherwise. Before the load finishes it is 0, which means video.
                if(type1==1){
                    url=Constantss.getVoiceGuide;
                }else {
                    url=Constantss.getVideoGuide;
                }
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                        .build();
                // A failure posts what=0, which only hides the loading dialog.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message msg=myHandler.obtainMessage();
                        msg.what=0;
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg=myHandler.obtainMessage();
                        String res = response.body().string();

                    }
                });
            }
        });
        // The back image simply closes the activity.
        ImageView fanhui=(ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Save_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Save_add_click();

            }
        });
        // pass and jujue share pass_click and differ only in the agreement value they send: 1 for
        // pass, 2 for jujue.
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pass_click(1);

            }
        });
        jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pass_click(2);

            }
        });

        // The notice is loaded only after every view is bound, because the handler writes straight
        // into those views.
        init();

    }
    int for_id=0;
    /**
     * Posts the current custom-time text and choice to editInterviewNotices/{interview_id}. The
     * reply comes back as what=2, which finishes the activity on status_code 200.
     */
    private void Save_add_click(){//save
        String other_time1=Other_time.getText().toString();
        dialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        // Both fields are always sent. other_time is whatever the text field shows, which after
        // the load may be the server's earlier value.
        RequestBody requestBody = new FormBody.Builder()
                .add("other_time", Other_time.getText().toString())
                .add("choice", ""+choice)
        .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"editInterviewNotices/"+interview_id)
                .post(requestBody)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg=myHandler.obtainMessage();
                msg.what=0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=myHandler.obtainMessage();
                String res = response.body().string();
                msg.obj=res;
                msg.what=2;
                myHandler.sendMessage(msg);
            }
        });

    }
    /**
     * Posts agreement (1 or 2), other_time and choice to answerInterviews/{interview_id}. The
     * reply is handled as what=2, the same as a save.
     */
    private void pass_click(int type){
        dialog.show();
        String other_time1=Other_time.getText().toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("agreement", ""+type)
                .add("other_time", Other_time.getText().toString())
                .add("choice", ""+choice)
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"answerInterviews/"+interview_id)
                .post(requestBody)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg=myHandler.obtainMessage();
                msg.what=0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=myHandler.obtainMessage();
                String res = response.body().string();
                msg.obj=res;
                msg.what=2;
                myHandler.sendMessage(msg);
            }
        });
    }
    /**
     * The request has no .post, so OkHttp sends a GET to intervieweeNoticesByID/{interview_id}.
     * The reply arrives as what=1.
     */
    private void init(){
        dialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
        .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"intervieweeNoticesByID/"+interview_id)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg=myHandler.obtainMessage();
                msg.what=0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=myHandler.obtainMessage();
                String res = response.body().string();
                msg.obj=res;
                msg.what=1;
                myHandler.sendMessage(msg);
            }
        });
    }
    /**
     * Built on the main thread, so handleMessage runs there and may touch views. It handles what
     * 1, 3 and 2. For what=0, and any other code, it only hides the dialog at the end.
     */
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                String res=(String) msg.obj;
                try {
                    JSONObject object=new JSONObject(res);
                    // Any status_code other than 200 shows the server's "message" field instead of
                    // updating the views.
                    if(object.getInt("status_code")==200){

                        JSONObject data=object.getJSONObject("data");
                        type1=data.getInt("type");
                        int user_id=data.getInt("user_id");
                        hiring_id=data.getInt("hiring_id");
                        int for_id=data.getInt("for_id");

                        int notices_status=data.getInt("notices_status");
                        int agreement=data.getInt("agreement");

                        for_id=data.getInt("for_id");

                        String time=data.getString("time");
                        String time2=data.getString("time2");
                        String time3=data.getString("time3");
                        String other_time=data.getString("other_time");
                        String user_head_add=data.getString("user_head_add");
                        String user_alias=data.getString("user_alias");

                        // When the current user's stored name equals user_alias, the notice's
                        // user_* side is the viewer. The head image and alias then come from the
                        // for_* side, so the screen shows the other party.
                        if(Constantss.getmy_name().equals(user_alias)){
                            user_head_add=data.getString("for_head_add");
                            user_alias=data.getString("for_alias");
                        }

                        // The server's choice replaces the local one. Values 1 to 3 mark that row
                        // and 0 clears the three rows. xuanzhe4 is not touched here, and a value
                        // outside 0 to 3 leaves all marks as they are.
                        choice=data.getInt("choice");
                        switch (choice){
                            case 0:{
                                xuanzhe1.setImageDrawable(null);
                                xuanzhe2.setImageDrawable(null);
                                xuanzhe3.setImageDrawable(null);
                                break;
                            }
                            case 1:{
                                xuanzhe1.setImageDrawable(getResources().getDrawable(R.drawable.dagou));
                                xuanzhe2.setImageDrawable(null);
                                xuanzhe3.setImageDrawable(null);
                                break;
                            }
                            case 2:{
                                xuanzhe1.setImageDrawable(null);
                                xuanzhe2.setImageDrawable(getResources().getDrawable(R.drawable.dagou));
                                xuanzhe3.setImageDrawable(null);
                                break;
                            }
                            case 3:{
                                xuanzhe1.setImageDrawable(null);
                                xuanzhe2.setImageDrawable(null);
                                xuanzhe3.setImageDrawable(getResources().getDrawable(R.drawable.dagou));
                                break;
                            }
                        }

                        // other_id is the counterpart of the current user. For example, if the
                        // current user is 5, user_id is 5 and for_id is 9, then other_id is 9; if
                        // user_id were 9, other_id would be 9 as well.
                        if(Constantss.getuser_id()==user_id){
                            other_id=for_id;
                        }else {
                            other_id=user_id;
                        }



                        InterviewContentActivity.this.user_alias.setText(user_alias);
                        // Picasso fetches the head image in the background and sets it into the
                        // round image view when it arrives.
                        Picasso.with(InterviewContentActivity.this)
                        .load(user_head_add)
                        .into(InterviewContentActivity.this.user_head_add);


                        InterviewContentActivity.this.time1.setText(time);
                        InterviewContentActivity.this.time2.setText(time2);
                        InterviewContentActivity.this.time3.setText(time3);
                        InterviewContentActivity.this.Other_time.setText(other_time);

                        if(type1==1){
                            InterviewContentActivity.this.type.setText(getString(R.string.Voice_Call));

                        }else {
                            InterviewContentActivity.this.type.setText(getString(R.string.Video_Call));
                        }

                        // agreement 0, 1 and 2 map to the waiting, accepted and rejected strings.
                        // Any other value leaves the status text as the layout set it.
                        switch (agreement){
                            case 0:{
                            InterviewContentActivity.this.status.setText(getString(R.string.Waiting2));
                            break;
                        }
                            case 1:{
                            InterviewContentActivity.this.status.setText(getString(R.string.Accepted2));
                            break;
                        }
                            case 2:{
                            InterviewContentActivity.this.status.setText(getString(R.string.Rejected2));
                            break;
                        }

                        }

                        // The answer row zhuangtai stays visible only when agreement is 0 and
                        // notices_status is 2. INVISIBLE keeps its layout space, so the screen
                        // does not reflow.
                        if(!((agreement==0)&&(notices_status==2))){//agreement: 0默认/1同意/2不同意。
                            zhuangtai.setVisibility(View.INVISIBLE);
                        }
                        // The call row is shown only once the interview has been accepted
                        // (agreement 1).
                        if(!(agreement==1)){//agreement: 0默认/1同意/2不同意。
                            call_li.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        String message=object.getString("message");
                        Toast.makeText(InterviewContentActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A missing key or bad JSON stops the update partway. Fields and views set
                    // before the failing getter keep their new values.
                    Toast.makeText(InterviewContentActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",res);
            }
            if(msg.what==3){
                try {
                    Intent intent=new Intent(InterviewContentActivity.this,MessageALLActivity.class);
                    // The channel URL sits at data.returnData.channel_url. The chat also receives
                    // other_id, the current user id and the displayed alias.
                    intent.putExtra("url", new JSONObject((String) msg.obj).getJSONObject("data").getJSONObject("returnData").getString("channel_url"));
                    intent.putExtra("id", other_id);
                    intent.putExtra("user_id", Constantss.getuser_id());
                    // The name is read from the view, so it is the alias the load set, or the
                    // layout's text if the load has not finished.
                    String name=user_alias.getText().toString();
                    intent.putExtra("name", name);
                    startActivityForResult(intent,1);
                } catch (JSONException e) {
                    Toast.makeText(InterviewContentActivity.this, "err", Toast.LENGTH_LONG).show();
                }
            }
            if(msg.what==2){
                String res=(String) msg.obj;
                try {
                    JSONObject object=new JSONObject(res);
                    // On success the server message is shown and the activity closes. On any other
                    // status the message is shown and the user stays on the screen.
                    if(object.getInt("status_code")==200){
                          String message=object.getString("message");
                        Toast.makeText(InterviewContentActivity.this, message, Toast.LENGTH_LONG).show();
                        finish();
                    }else {
                        String message=object.getString("message");
                        Toast.makeText(InterviewContentActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(InterviewContentActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",res);
            }
            // Hiding here, after every branch, means success, server errors, parse errors and
            // network failures all clear the loading dialog.
            InterviewContentActivity.this.dialog.hide();
        }
    }
}
