/*
 * Lets the user propose up to three interview date-and-time slots and a call type, then posts them
 * to the createInterviewNotices endpoint. In onCreate, the three date views share one
 * DatePickerDialog and the three time views share one TimePickerDialog. The slot number in
 * how_time, set by whichever view was tapped, tells each dialog callback which key of form and
 * which view to fill. The submit button reads the displayed texts back and sends them with the
 * candidate and hiring ids through OkHttp. MyHandler turns the asynchronous reply into a toast on
 * the main thread and closes the screen on a 200 status.
 */
package com.melmetix.app.hk_app.Interview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Job_InterviewActivity extends AppCompatActivity {
    DatePickerDialog datePickerDialog;


    TimePickerDialog timePickerDialog;
    Spinner spinner2;
    TextView date1 ,date2,date3,time1,time2,time3;
    EditText Other_time;
    Button tijiao;
    private LoadingDailog dialog;
    /**
     * Candidate id from the "id" intent extra, or 9999 when the extra is absent; it becomes
     * user_id in form and for_id in the request.
     */
    private int other_id =0;
    /**
     * Slot, 1 to 3, that the next date or time picker result belongs to; each date and time click
     * listener sets it just before showing the shared dialog.
     */
    private int how_time =1;
    /**
     * Stays null until onCreate parses the template below; the spinner and picker listeners write
     * into it, so they rely on that parse having run first.
     */
    JSONObject form  = null;
    JSONObject data_obj;
    JSONArray jsonArray_banner;
    int hiring_id  = 0;
    /**
     * Communication type sent as "type": the spinner position plus one, so the first entry gives 1
     * and the second gives 2.
     */
    int type_ship =1;
    /**
     * Built during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage may touch views.
     */
    MyHandler myHandler = new MyHandler();
    boolean one_c = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job__interview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tijiao = (Button)findViewById(R.id.tijiao);
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createInterviewNotices();
            }
        });
        date1 =(TextView)findViewById(R.id.date1);
        time1 =(TextView)findViewById(R.id.time1);

        date2 =(TextView)findViewById(R.id.date2);
        time2 =(TextView)findViewById(R.id.time2);

        date3 =(TextView)findViewById(R.id.date3);
        time3 =(TextView)findViewById(R.id.time3);

        Other_time=(EditText)findViewById(R.id.Other_time);

        spinner2 = (Spinner)findViewById(R.id.spinner2);
        // The order of this array fixes the numbers sent: index 0 is the voice option and index 1
        // is the video option.
        String[] arr = {getString(R.string.Voice_Call), getString(R.string.Video_Call)};
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1,
                arr);
        spinner2.setAdapter(adapter);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    Log.i("ddd",(i+1)+"");
                    // Keeps type_ship and form's communication_type in step; the request body
                    // reads type_ship.
                    type_ship=i+1;
                    form.put("communication_type",type_ship);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ImageView fanhui = (ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // hiring_id falls back to 0 when the extra is absent.
        other_id = intent.getIntExtra("id",9999);
        hiring_id = intent.getIntExtra("hiring_id",0);

        date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择时间
                how_time =1;
                // The dialog is assigned later in onCreate; this works because a click can only
                // arrive after onCreate has returned.
                datePickerDialog.show();
            }
        });
        //DatePickerDialog是Android提供的日期选择对话框
        //西方月份是0-11代表1到12


        date2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择时间
                how_time =2;
                datePickerDialog.show();
            }
        });

        date3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择时间
                how_time =3;
                datePickerDialog.show();
            }
        });

        time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                how_time =1;
                timePickerDialog.show();
            }
        });

        time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                how_time =2;
                timePickerDialog.show();
            }
        });

        time3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                how_time =3;
                timePickerDialog.show();
            }
        });
//timePickerDialog第一个参数是我们的上下文，第二个参数为对话框的样式，第三个参数是点击时间后执行的操作，
//第四个第五个参数则分别代表小时与分钟，
//需要注意的是第六个参数;如果为true，则表示选择24小时。如果为false，则表示选择12小时，还有AM,PM之分
        timePickerDialog = new TimePickerDialog(Job_InterviewActivity.this,
                TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Pads hour and minute to two digits, so hour 9 and minute 5 give "09:05", while
                // 14 and 30 give "14:30".
                String done_at = (hourOfDay<10?("0"+hourOfDay):hourOfDay)+":"+(minute<10?("0"+minute):minute);
                try {
                    // The key is "time" plus the slot, so slot 2 writes time2; the switch below
                    // then mirrors the value into the matching view.
                    form.put("time"+how_time,done_at);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (how_time)
                {
                    case 1:
                        time1.setText(done_at);
                        break;
                    case 2:
                        time2.setText(done_at);
                        break;
                    case 3:
                        time3.setText(done_at);
                        break;
                }

            }
        }, 0, 0, true);

        try {
                    // Template with every key preset to an empty string or zero; the picker
                    // listeners overwrite the date and time keys, and user_id is replaced with
                    // other_id.
                    form=new JSONObject("{\"date1\":\"\",\"date2\":\"\",\"date3\":\"\",\"time1\":\"\",\"time2\":\"\",\"time3\":\"\",\"other\":\"\",\"mianshi_type\":0,\"user_id\":0,\"other_time\":\"\",\"communication_type\":1}");
                    // Replaces the template's zero with the id taken from the intent.
                    form.put("user_id",other_id);
                    Log.i("user_id",form.getInt("user_id")+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException nl)
                {

                }

        // Today's year, zero-based month and day, used as the date picker's initial selection.
        Calendar rightNow = Calendar.getInstance();
        int year = rightNow.get(Calendar.YEAR);
        int month = rightNow.get(Calendar.MONTH);
        int day = rightNow.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Adds one to the zero-based month but pads neither month nor day, so month index
                // 2 and day 5 give "<year>-3-5".
                String done_at = year + "-" + (month + 1) + "-" + day;
                try {
                    form.put("date"+how_time,done_at);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (how_time)
                {
                    case 1:
                        date1.setText(done_at);
                        break;
                    case 2:
                        date2.setText(done_at);
                        break;
                    case 3:
                        date3.setText(done_at);
                        break;
                }
            }
        },year, month, day);
        DatePicker datePicker = datePickerDialog.getDatePicker();

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        try {
            // The minimum is the current instant, so days before today cannot be picked; if
            // setting it throws, the exception is swallowed and the picker keeps no lower bound.
            datePicker.setMinDate(date.getTime());
        }catch (Exception ec)
        {

        }

        // The user can cancel it; it is shown at submit and dismissed by MyHandler after every
        // reply.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();
    }
    //创建一个handler

    class MyHandler extends Handler {
        /**
         * what 0 comes from onFailure and carries nothing; what 1 carries the response body string
         * from onResponse, whatever the HTTP status was.
         */
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                //okhttp执行失败后执行这里
                Toast.makeText(Job_InterviewActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if(msg.what == 1){
                //  执行成功 返回值在这
                String jsonData = (String)msg.obj;
                //解析jsonData的值
                try{
                    JSONObject json = new JSONObject(jsonData);
                    // On status_code 200 the screen finishes and the server's message is still
                    // toasted, because finish only schedules the close; any other code keeps the
                    // screen open so the user can retry.
                    if(json.getInt("status_code")==200) {
                        finish();
                        String error= json.getString("message");
                        Toast.makeText(Job_InterviewActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        String error= json.getString("message");
                        Toast.makeText(Job_InterviewActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e)
                {
                    // Also reached when the body lacks status_code or message, since getInt and
                    // getString throw JSONException for a missing key.
                    Toast.makeText(Job_InterviewActivity.this, "err", Toast.LENGTH_LONG).show();

                }
                Log.i("LOg",jsonData);
            }
            // Closes the loading dialog in every case, including network failure and an unparsable
            // body.
            dialog.dismiss();
        }
    }


    /**
     * Reads the six views as displayed, so each slot is sent as date text, a space, then time
     * text, e.g. "<year>-3-5 09:05"; an unset slot carries whatever text the layout shows.
     */
    private void createInterviewNotices() {
        String  d1 = date1.getText().toString();
        String  t1 = time1.getText().toString();

        String  d2 = date2.getText().toString();
        String  t2 = time2.getText().toString();

        String  d3 = date3.getText().toString();
        String  t3 = time3.getText().toString();
        dialog.show();
        OkHttpClient client = new OkHttpClient();
        // other_time is always sent as an empty string, and type carries the spinner-derived value
        // from type_ship.
        FormBody requestBody = new FormBody.Builder()
                .add("for_id",other_id+"")
                .add("time",d1+" "+t1)
                .add("time2",d2+" "+t2)
                .add("time3",d3+" "+t3)
                .add("other_time","")
                .add("type",type_ship+"")
                .add("hiring_id",""+hiring_id)
                .build();
        Request request = new Request.Builder() //创建请求
                .url(Constantss.url+"createInterviewNotices") //设置 url
                .post(requestBody)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        // enqueue runs the call on an OkHttp worker thread; both callbacks only forward to
        // myHandler, which does all UI work on the main thread.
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
                // The body is read here on the worker thread because string() does I/O; non-2xx
                // replies also land here, which leaves MyHandler to judge status_code.
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }
}
