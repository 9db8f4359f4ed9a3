/*
 * Lets the user create or edit one work-experience entry through text fields plus pickers for
 * dates, countries, a work type and a Yes/No recommendation, then posts it as a form. onCreate
 * binds the views and their listeners, fills the form from the intent's "data" JSON when an "id"
 * extra is present (otherwise experience_id becomes "0"), and starts work_type_init last. Both
 * network calls run on OkHttp's background threads and hand their results to MyHandler by message
 * code: 0 for failure, 1 for the save reply, 3 for the work-type list. The picker listeners write
 * shared fields (en_t, master_country_t, word_id, recommendations_id) that Save_click later reads.
 * word_arr stays null until the list reply arrives, and the work-type popup does nothing before
 * then.
 */
package com.melmetix.app.hk_app.My_Job;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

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

public class jingyangActivity extends AppCompatActivity {
    /**
     * Recreated on each tap of recommendations_list but always wraps the same
     * recommendations_contentView built once in onCreate; the Yes/No buttons and the cancel button
     * dismiss whichever instance is current.
     */
    PopupWindow recommendations_popupWindow;
    View recommendations_contentView;
    LinearLayout recommendations_list;
    private LoadingDailog dialog;
    TextView Country;
    TextView Save;
    TextView start_time;
    TextView end_time;
    EditText title;
    /**
     * Taken from the intent's "id" extra, or set to "0" when that extra is absent, and sent as the
     * "id" form field on save.
     */
    String experience_id;
    TextView master_country;
    TextView recommendations;
    TextView wrod_type;
    EditText content;
    EditText
            cause,
            resume_num,
            elder,
            handicapped,
            family_size,
            child_num,
            son_num,
            son_age,
            girl_num,
            girl_age;
    /**
     * Only en_t gets an initial value; the other four are assigned in Save_click right before the
     * request is built. en_t holds the locale of the country picked from Country, or "Country_t"
     * from the prefill JSON, and is sent as "Country".
     */
    String start_time_t, end_time_t, title_t, locale_t, content_t,
            en_t = "";
    /**
     * Locale of the country picked from master_country, or "master_country_t" from the prefill
     * JSON; stays "" when neither happened.
     */
    String master_country_t = "";
    /**
     * Id of the chosen work type, sent as a string in "work_type"; stays 0 until a list button is
     * tapped or the prefill supplies "word_type_id".
     */
    int word_id = 0;
    /**
     * Uses the ids of the inline Yes/No array: "0" is Yes, "1" is No. The default "1" means No is
     * posted unless the user changes it or the prefill says otherwise.
     */
    String recommendations_id = "1";
    /**
     * Created during field initialisation with the no-argument Handler constructor, so it binds to
     * the looper of the thread building the activity and handleMessage runs there rather than on
     * OkHttp's threads.
     */
    MyHandler myHandler = new MyHandler();

    /**
     * Passing false dims the window to 0.4 alpha while a popup is open; passing true restores full
     * opacity. Every popup calls it with false just before showing and with true from its dismiss
     * listener.
     */
    private void backgroundd(boolean palpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = palpha ? 1.0f : 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Listeners that touch end_time, start_time or Country are registered before or after those
     * fields are assigned, which works because they run only on later taps, after onCreate has
     * finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingyang);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制竖屏
        cause = findViewById(R.id.cause);
        resume_num = findViewById(R.id.resume_num);
        elder = findViewById(R.id.elder);
        handicapped = findViewById(R.id.handicapped);
        family_size = findViewById(R.id.family_size);
        child_num = findViewById(R.id.child_num);
        son_num = findViewById(R.id.son_num);
        son_age = findViewById(R.id.son_age);
        girl_num = findViewById(R.id.girl_num);
        girl_age = findViewById(R.id.girl_age);
        recommendations = findViewById(R.id.recommendations);

        wrod_type = findViewById(R.id.wrod_type);
        recommendations_list = findViewById(R.id.recommendations_list);

        // Yes/No choices for the recommendations popup
        recommendations_contentView = LayoutInflater.from(this).inflate(R.layout.pop_goongzuo_type, null);
        // The Yes/No buttons are added to this view once, here; since every popup reuses the view,
        // adding them on each open would stack duplicates.
        LinearLayout gongzuo_type = (LinearLayout) recommendations_contentView.findViewById(R.id.gongzuo_type);
        recommendations_contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendations_popupWindow.dismiss();
            }
        });

        try {
            // The two choices are written inline as JSON with ids 0 and 1 and localized names, so
            // each button's id lines up with the value kept in recommendations_id.
            JSONArray arr = new JSONArray("[{\"id\":0,\"name\":\"" + getString(R.string.Yes) + "\"},{\"id\":1,\"name\":\"" + getString(R.string.No) + "\"}]");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObject = arr.getJSONObject(i);
                final int idd = jsonObject.getInt("id");
                final String work_type = jsonObject.getString("name");

                Button rb = new Button(jingyangActivity.this);
                rb.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                rb.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setText(work_type);
                rb.setBackgroundColor(Color.parseColor("#FFFFFF"));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, tapping the No button stores "1" and shows the localized No
                        // text.
                        recommendations_id = "" + idd;
                        recommendations.setText(work_type);
                        recommendations_popupWindow.dismiss();
                    }
                });
                gongzuo_type.addView(rb);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        recommendations_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recommendations_popupWindow = new PopupWindow(recommendations_contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                // Setting a background drawable together with setOutsideTouchable lets a touch
                // outside the popup close it, which in turn fires the dismiss listener that
                // restores the window alpha.
                recommendations_popupWindow.setBackgroundDrawable(new BitmapDrawable());
                recommendations_popupWindow.setOutsideTouchable(true);
                recommendations_popupWindow.setTouchable(true);
                recommendations_popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

                recommendations_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        backgroundd(true);
                    }
                });

                backgroundd(false);

                //控制显示的位置
                recommendations_popupWindow.showAtLocation(recommendations_contentView, Gravity.BOTTOM, 0, 0);
            }
        });

        // Shown by Save_click and dismissed by MyHandler after it handles any message.
        dialog = new LoadingDailog.Builder(jingyangActivity.this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();

        // End date picker
        Calendar instance_end_time =
                Calendar.getInstance();
        final int year_end_time =
                instance_end_time.get(Calendar.YEAR);
        final int monthOfYear_end_time =
                instance_end_time.get(Calendar.MONTH);
        final int dayOfMonth_end_time =
                instance_end_time.get(Calendar.DAY_OF_MONTH);
        // Opens on today's date. Its DatePicker is kept in datePicker2_end_time so the start-date
        // listener can raise its minimum.
        final DatePickerDialog datePickerDialog_end_time = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence +1, and nothing is zero-padded:
                        // month index 0, day 5 gives "Y-1-5".
                        String str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + "";

                        end_time.setText(str);
                    }
                }, year_end_time, monthOfYear_end_time, dayOfMonth_end_time);
        final DatePicker datePicker2_end_time = datePickerDialog_end_time.getDatePicker();

        //开始-最早开始时间
        Calendar instance =
                Calendar.getInstance();
        final int year =
                instance.get(Calendar.YEAR);
        final int monthOfYear =
                instance.get(Calendar.MONTH);
        final int dayOfMonth =
                instance.get(Calendar.DAY_OF_MONTH);
        // Start-date dialog; picking a date both shows it and limits the end-date picker.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + "";

                        start_time.setText(str);
                        Log.i("time_type", str);
                        // SimpleDateFormat ignores the count of pattern letters for numeric fields
                        // when parsing, so the unpadded "Y-1-5" string parses with the
                        // "yyyy-MM-dd" pattern.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = sdf.parse(str);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // the end date may not precede the chosen start date
                        datePicker2_end_time.setMinDate(date.getTime());

                    }
                }, year, monthOfYear, dayOfMonth);
        datePickerDialog.getDatePicker();


//        结束-最早开始时间
        Intent intent = this.getIntent();
        // Null when the screen is opened for a new entry; that case is settled in the else branch
        // further down.
        experience_id = intent.getStringExtra("id");


        master_country = findViewById(R.id.master_country);

        master_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Library country dialog: the picked locale is kept in master_country_t for
                // sending, while the display name is only shown.
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        master_country_t = country.locale;
                        master_country.setText(country.name);
                    }
                });
                picker.show(getSupportFragmentManager(), "country");
            }
        });

        wrod_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // word_arr is filled only by MyHandler case 3 after a 200 reply, so a tap before
                // the list arrives, or after it failed, opens nothing.
                if (word_arr == null) return;
                // A fresh content view is inflated on each open, so the list buttons are rebuilt
                // every time rather than accumulating.
                final View contentView = LayoutInflater.from(jingyangActivity.this).inflate(R.layout.pop_goongzuo_type
                        , null);
                final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setTouchable(true);

                mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        backgroundd(true);
                    }
                });
                LinearLayout gongzuo_type = (LinearLayout) contentView.findViewById(R.id.gongzuo_type);
                Button cancel = (Button) contentView.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

                // Each list entry becomes one button; an entry whose "id" or "name" cannot be read
                // is skipped silently.
                for (int i = 0; i < word_arr.length(); i++) {
                    try {
                        final JSONObject jsonObject = word_arr.getJSONObject(i);
                        jsonObject.getInt("id");
                        final String work_type = jsonObject.getString("name");

                        Button rb = new Button(jingyangActivity.this);
                        rb.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        rb.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        rb.setText(work_type);
                        rb.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        rb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                wrod_type.setText(work_type);
                                try {
                                    // The id is read from the captured entry when the button is
                                    // tapped, so word_id changes only on a tap.
                                    word_id = jsonObject.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mPopupWindow.dismiss();
                            }
                        });
                        gongzuo_type.addView(rb);

                    } catch (JSONException e) {

                    }

                }

                backgroundd(false);
                mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });


        Country = findViewById(R.id.Country);

        Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        Log.i("dddd", country.z_name + "");
                        Log.i("dddd", country.locale + "");
                        Log.i("dddd", country.code + "");
                        Log.i("dddd", country.name + "");
                        Log.i("dddd", country.flag + "");
                        // Only the locale is stored for the request; the other properties are just
                        // logged.
                        en_t = country.locale;
                        Country.setText(country.name);
                    }
                });
                picker.show(getSupportFragmentManager(), "country");
            }
        });

        title = findViewById(R.id.title);

        Save = findViewById(R.id.Save);
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save_click();
            }
        });

        start_time = findViewById(R.id.start_time);

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
        end_time = findViewById(R.id.end_time);

        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog_end_time.show();
            }
        });
        content = findViewById(R.id.content);

        // Edit mode. The fields are filled in order inside one try, so a missing key stops the
        // rest: for example, an absent "cause" leaves start_time, end_time, both countries and
        // work type unset.
        if (experience_id != null) {

            String data = intent.getStringExtra("data");

            JSONObject json_object = null;
            try {
                json_object = new JSONObject(data);

                title.setText(json_object.getString("title"));
                content.setText(json_object.getString("content"));
                resume_num.setText(json_object.getString("resume_num"));
                family_size.setText(json_object.getString("family_size"));
                child_num.setText(json_object.getString("child_num"));
                elder.setText(json_object.getString("elder"));
                handicapped.setText(json_object.getString("handicapped"));


                recommendations_id = json_object.getString("recommendations");
                // Only "0" shows Yes; any other value shows No.
                recommendations.setText(getString(recommendations_id.equals("0") ? R.string.Yes : R.string.No));
                cause.setText(json_object.getString("cause"));


                start_time.setText(json_object.getString("start_time"));
                end_time.setText(json_object.getString("end_time"));
                Country.setText(json_object.getString("Country"));
                master_country.setText(json_object.getString("master_country"));
                wrod_type.setText(json_object.getString("work_type"));
                // These three keys are optional. A missing "word_type_id" also skips the two
                // locale keys, which then keep their defaults.
                try {
                    word_id = json_object.getInt("word_type_id");
                    master_country_t = json_object.getString("master_country_t");
                    en_t = json_object.getString("Country_t");


                } catch (JSONException e) {

                }
                // getJSONObject throws when a key is absent, which ends this block. A missing
                // "son" therefore leaves the girl fields blank too, and a missing "child" leaves
                // all four empty.
                try {

                    JSONObject json_child = json_object.getJSONObject("child");


                    if (!(json_child == null) && !(json_child.length() == 0)) {


                        JSONObject json_son = json_child.getJSONObject("son");
                        if (!(json_son == null)) {
                            son_num.setText(json_son.getString("num"));
                            son_age.setText(json_son.getString("age"));
                        }
                        JSONObject json_girl = json_child.getJSONObject("girl");
                        if (!(json_girl == null)) {
                            girl_num.setText(json_girl.getString("num"));
                            girl_age.setText(json_girl.getString("age"));
                        }

                    }


                } catch (JSONException e) {

                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

        } else {
            // "0" is what marks the posted entry as new.
            experience_id = "0";
        }


        ImageView fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Started last; the list arrives later through MyHandler with code 3.
        work_type_init();
    }

    /**
     * Work-type entries from the list request; read by the wrod_type popup and replaced on each
     * successful reply.
     */
    JSONArray word_arr = null;
    /**
     * Sends a GET (no body is attached) for page 1 with size 100 of list 2, with the same auth and
     * language headers as the save. The raw body goes to MyHandler as code 3, and a transport
     * failure as code 0.
     */
    private void work_type_init() {
        OkHttpClient client = new OkHttpClient();
        new FormBody.Builder().build();

        Request request = new Request.Builder()
                .url(Constantss.url + "fetchSelect/2?page=1&size=100")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();
                // The body is read here on OkHttp's thread and passed along as a string. HTTP
                // error statuses also arrive here; the handler decides success from the JSON
                // "status_code".
                msg.obj = response.body().string();
                msg.what = 3;
                myHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Dispatches on msg.what: 0 is a failure from either request, 1 is the save reply and 3 is the
     * work-type list. Any other code does nothing but still closes the dialog.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Fixed failure toast shown for a transport error on either request.
                    Toast.makeText(jingyangActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    // Save reply: the server's "message" is shown whether status_code is 200 or
                    // not, and the fixed failure text is shown only when the body is not the
                    // expected JSON.
                    String message_str = (String) msg.obj;
                    try {
                        JSONObject Jsobj = new JSONObject(message_str);
                        int status_code = Jsobj.getInt("status_code");
                        if (status_code == 200) {

                            String message = Jsobj.getString("message");

                            Toast.makeText(jingyangActivity.this, message, Toast.LENGTH_LONG).show();
                        } else {
                            String message = Jsobj.getString("message");
                            Toast.makeText(jingyangActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(jingyangActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    }

                    Log.i("LOg", message_str);
                    break;
                case 3:
                    // List reply: only a 200 status replaces word_arr; other statuses show the
                    // server's message and leave the previous list, or null, in place.
                    String message_str3 = (String) msg.obj;
                    try {

                        JSONObject Jsobj = new JSONObject(message_str3);
                        int status_code = Jsobj.getInt("status_code");
                        if (status_code == 200) {
                            word_arr = Jsobj.getJSONArray("data");

                        } else {
                            String message = Jsobj.getString("message");
                            Toast.makeText(jingyangActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(jingyangActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    }

                    Log.i("LOg", message_str3);
                    break;
                default:
                    break;
            }
            // Closes the loading dialog after every message, including code 3, which comes from the
            // list request and never showed the dialog.
            dialog.dismiss();

        }
    }

    /**
     * Posts every field as a form string. Empty inputs are sent as empty strings, and
     * experience_id decides whether this is a new entry ("0") or an existing one.
     */
    private void Save_click() {
        title_t = title.getText().toString();
        content_t = content.getText().toString();
        start_time_t = start_time.getText().toString();
        end_time_t = end_time.getText().toString();


        // Shown before the request is queued; MyHandler closes it after success, error status or
        // failure.
        dialog.show();
        OkHttpClient client = new OkHttpClient();
        // Every value is sent as a string, and unset pickers send their defaults. For example, a
        // new entry with nothing picked posts id "0", Country "", master_country "", work_type "0"
        // and recommendations "1".
        RequestBody body = new FormBody.Builder()
                .add("id", experience_id)
                .add("title", title_t)
                .add("Country", en_t)
                .add("content", content_t)
                .add("start_time", start_time_t)
                .add("end_time", end_time_t)
                .add("master_country", master_country_t)
                .add("work_type", "" + word_id)
                .add("resume_num", resume_num.getText().toString())
                .add("family_size", family_size.getText().toString())
                .add("child_num", child_num.getText().toString())
                .add("son_age", son_age.getText().toString())
                .add("son_num", son_num.getText().toString())
                .add("girl_age", girl_age.getText().toString())
                .add("girl_num", girl_num.getText().toString())
                .add("elder", elder.getText().toString())
                .add("handicapped", handicapped.getText().toString())
                .add("recommendations", recommendations_id)
                .add("cause", cause.getText().toString())
                .build();

        Request request = new Request.Builder()
                .url(Constantss.url + "workExperience")
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();
                // Code 1 routes the reply to the save branch of MyHandler, which shows the
                // server's message.
                msg.obj = response.body().string();
                msg.what = 1;
                myHandler.sendMessage(msg);
            }
        });
    }
}
