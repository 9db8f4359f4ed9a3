/*
 * Shows a form for adding or editing one certificate entry and posts it to the server. onCreate
 * reads a JSON "data" extra to prefill the fields and an int "type" extra (1 by default, 2 for the
 * other-certificate variant) that picks the title and hints. The Year field opens a date dialog
 * cut down to a year spinner. Save sends the entry as a form POST on OkHttp's background thread,
 * and MyHandler carries the outcome back to the UI thread, where a 200 status_code closes the
 * screen.
 */
package com.melmetix.app.hk_app.My_Job.addJiaoyu;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddJiaoYuActivity extends AppCompatActivity {
    EditText Year,Content,Name;
    TextView Save;
    TextView tititil;

    /**
     * Raw JSON of the entry being edited, as passed in the "data" extra.
     */
    String json="";
    JSONObject entry;
    /**
     * Stays 0 unless the extra parses and has an "id", so a new entry is sent with id 0.
     */
    int entry_id=0;
    /**
     * Sent unchanged as the "type" form field; only the value 2 changes the title and hints.
     */
    int type=1;

    /**
     * Built during field initialisation on the UI thread, so its messages are handled on that
     * thread's looper.
     */
    MyHandler myHandler = new MyHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_jiao_yu);
        Year=findViewById(R.id.Year);
        Content=findViewById(R.id.Content);
        Name=findViewById(R.id.Name);
        Save=findViewById(R.id.Save);
        tititil=findViewById(R.id.tititil);
        ImageView fan = this.findViewById(R.id.fanhui);
        fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//关闭按钮 点击关闭当前Activity
            }
        });
        Intent intent = this.getIntent();

        json = intent.getStringExtra("data");
        type = intent.getIntExtra("type",1);
        if (type==2){
            tititil.setText(R.string.Other_Cert2);
            Name.setHint(" e.g. TESDA");
            Content.setHint(" e.g. NCII");
        }else {
            tititil.setText(R.string.Academic_Cert2);
        }

        // Missing keys or malformed JSON are caught here; fields read before the failing key keep
        // their values, and the rest stay empty.
        try {
            entry=new JSONObject(json);
            entry_id = entry.getInt("id");
            Year.setText(entry.getString("time"));
            Content.setText(entry.getString("content"));
            Name.setText(entry.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without focus the field shows no keyboard, so a tap only reaches the click listener
        // below.
        Year.setFocusable(false);
        Year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // The dialog starts on today's date and has no date-set listener; the field is
                // updated only through onDateChanged.
                DatePickerDialog mDatePicker = new DatePickerDialog(new ContextThemeWrapper(AddJiaoYuActivity.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),null, year, month, day){
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Framework pickers are looked up by resource name; if a name is not found
                        // the lookup gives null and the matching step is skipped.
                        LinearLayout pickersLayout = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                        if (pickersLayout != null) {
                            NumberPicker monthPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                            NumberPicker yearPicker = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));
                            // Clearing the row and adding back only the year picker leaves the
                            // month picker and day column out of the dialog.
                            pickersLayout.removeAllViews();
                            if (yearPicker != null) {
                                pickersLayout.addView(yearPicker);
                            }
                        }
                        View dayLayout = findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                        if (dayLayout != null) {
                            dayLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                        // Each spin writes at once, e.g. year 2019 gives "2019", so a later cancel
                        // keeps the last year shown.
                        Year.setText(""+year);
                    }

                };
                mDatePicker.show();
            }
        });
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpClient client = new OkHttpClient();
                // Every value goes as text, e.g. entry_id 0 becomes "0", and empty fields are sent
                // as empty strings.
                FormBody requestBody = new FormBody.Builder()
                        .add("id", "" + entry_id)
                        .add("name", "" + Name.getText().toString())
                        .add("content", "" + Content.getText().toString())
                        .add("type", "" + type)
                        .add("time", "" + Year.getText().toString())
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url+"otherExperience")
                        .post(requestBody)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)//应用的版本号
                        .addHeader("language", Constantss.getlangae())//语言
                        .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                        .build();
                // Both callbacks run off the UI thread, so they only post messages and never touch
                // views.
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
                        // The body is read to a string here because reading it blocks and is done
                        // on the background thread.
                        message.obj = response.body().string();
                        message.what = 1;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
    }
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // 0 marks a network failure and 1 a received body in msg.obj.
            int what = msg.what;
            if (what == 0) {
                Toast.makeText(AddJiaoYuActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (what == 1) {
                String str = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(str);
                    int status_code = json.getInt("status_code");
                    // Only status_code 200 closes the screen; any other code shows the server's
                    // message and keeps the form open.
                    if (status_code == 200) {
                        finish();
                        String message = json.getString("message");
                        Toast.makeText(AddJiaoYuActivity.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        String message = json.getString("message");
                        Toast.makeText(AddJiaoYuActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks "status_code" or "message" gives a generic
                    // toast; the raw body is still logged below.
                    Toast.makeText(AddJiaoYuActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", str);
            }
        }
    }

}
