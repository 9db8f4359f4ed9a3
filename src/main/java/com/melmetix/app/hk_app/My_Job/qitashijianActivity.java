/*
 * Loads the four dates from the résumé through jinyangActivity.fetchOwnResume and writes them into
 * the four TextViews, which then hold the whole state of the screen. Picking a date only rewrites
 * a TextView; nothing reaches the server until Save, which posts the views' current text as a
 * form. Both replies come back through jinyangActivity.replyTo to MyHandler on the main thread: 1
 * for the load, 2 for the save, 0 for a network failure.
 */
package com.melmetix.app.hk_app.My_Job;

import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Other dates" (其他时间) of the helper's résumé: estimated contract end (eeoc), passport expiry
 * (vdop), work visa expiry (vdowv) and estimated available date (edow), read from her résumé
 * (fetchResumeDetails/{own id}); each is picked with a date picker and Save posts the four to saveOtherTime.
 */
public class qitashijianActivity extends AppCompatActivity {

    TextView eeoc, vdop, vdowv, edow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qitashijian);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        eeoc = (TextView) findViewById(R.id.eeoc);
        vdop = (TextView) findViewById(R.id.vdop);
        vdowv = (TextView) findViewById(R.id.vdowv);
        edow = (TextView) findViewById(R.id.edow);
        // Each listener captures its own TextView through the final loop variable, so one handler
        // body serves all four.
        for (final TextView date : new TextView[]{eeoc, vdop, vdowv, edow}) {
            date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker always opens on today's date, not on the date already shown.
                    Calendar c = Calendar.getInstance();
                    new DatePickerDialog(qitashijianActivity.this, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear counts from 0, hence the +1; nothing is zero-padded, so
                            // day 5 of the third month is written as year-3-5.
                            date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }
        findViewById(R.id.Save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Sent once per creation; unlike jinyangActivity, the load is not repeated on resume.
        jinyangActivity.fetchOwnResume(myHandler, 1);
    }

    /**
     * Posts whatever text the views hold, including the layout's own text if the load failed or
     * has not arrived.
     */
    private void save() {
        FormBody body = new FormBody.Builder()
                .add("eeoc", eeoc.getText().toString())
                .add("vdop", vdop.getText().toString())
                .add("vdowv", vdowv.getText().toString())
                .add("edow", edow.getText().toString())
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url + "saveOtherTime")
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        new OkHttpClient().newCall(request).enqueue(jinyangActivity.replyTo(myHandler, 2));
    }

    MyHandler myHandler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(qitashijianActivity.this, "err", Toast.LENGTH_LONG).show();
            } else if (msg.what == 1) {
                String datas = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(datas);
                    // A failed status shows the server's message and leaves the views as they are.
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing key throws and shows err; fields set before it keep their new
                        // text.
                        eeoc.setText(data.get("eeoc").toString());
                        vdop.setText(data.get("vdop").toString());
                        vdowv.setText(data.get("vdowv").toString());
                        edow.setText(data.get("edow").toString());
                    } else {
                        Toast.makeText(qitashijianActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(qitashijianActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // Logged after both success and parse failure.
                Log.i("LOg", datas);
            } else if (msg.what == 2) {
                try {
                    // The save reply's message is shown whatever status it carries; a body that is
                    // not JSON shows err.
                    Toast.makeText(qitashijianActivity.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    Toast.makeText(qitashijianActivity.this, "err", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
