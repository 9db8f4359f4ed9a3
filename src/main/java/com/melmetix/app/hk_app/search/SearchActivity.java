/*
 * Collects search filters on one screen and hands them to Searc_HomeActivity as intent extras. The
 * contract status, marriage and education lists are built locally from string resources. The
 * faith, language and work type lists come from the fetchAllSelect request, whose reply MyHandler
 * carries back to the UI thread. Each list is picked through one shared bottom PopupWindow that
 * setCheak refills; a choice writes its id into a field and its name into a label. Country lists
 * and requirements are edited in other activities, all started with request code 1, and
 * onActivityResult tells their results apart by which string extra is set.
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
import android.view.KeyEvent;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.My_Boss.Requirements_for_foreign_domestic_helpersActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.AutoNewLineLayout;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields: the int ids and JSONArrays below are the current filter values.
 * The search button reads them all at tap time, so each handler only has to update its own field
 * and label.
 */
public class SearchActivity extends AppCompatActivity {
    private TextView time_text;
    private LinearLayout time, heyue_type, faith, degree_of_education, marriage, language, country_list,new_country_list;
    private LinearLayout gongzuo_type;
    private TextView work_type_text, heyue_type_text, faith_text, degree_of_education_text, marriage_text, language_text, country_text, new_country_text,Start_date_of_work_text;
    /**
     * Chosen ids for the six popup lists; 0 matches the Unselected entry that each locally built
     * list puts first, and Reset puts every one back to 0.
     */
    private int work_type_id = 0, heyue_tyep_id = 0, faith_tyep_id = 0, language_tyep_id = 0, marriage_tyep_id = 0, degree_of_education_tyep_id = 0;
    /**
     * Shared by the seek bar (a number such as "3") and the date dialog (a year-month-day string);
     * whichever wrote last is sent as Start_date_of_work.
     */
    private String time_type = "";
    private SeekBar Start_date_of_work;
    /**
     * Both country arrays hold objects returned by CountryActivity; each object is read for
     * "index" when the picker reopens, for "locale" when searching and for "name" for the label.
     */
    private JSONArray Country = new JSONArray();
    private JSONArray New_Country = new JSONArray();
    private JSONArray Marriage_json = new JSONArray();
    private JSONArray degree_of_education_json = new JSONArray();
    private View contentView;
    private View gongzuo_contentView;
    /**
     * One popup reused for every list; setCheak swaps the buttons inside it.
     */
    private PopupWindow popupWindow;
    LinearLayout faith_typpp1;
    LinearLayout gongzuo_typpp;
    LinearLayout gongzuo_typpp1;
    private Button search;

    private ImageView fanhui,shanchu;
    private TextView Reset;
    private EditText search_type;

    PopupWindow heyue_type_popupWindow;
    private LinearLayout Requirements_for_foreign_domestic_helpers_L;

    PopupWindow faith_type_popupWindow;
    JSONArray jsonArray_banner;
    /**
     * Requirement objects from the requirements screen, each read for "id" and "name" and
     * sometimes for a boolean "Choice".
     */
    JSONArray Requirements_for_foreign_domestic_helpers_arr=new JSONArray();
    private AutoNewLineLayout Requirements_for_foreign_domestic_helpers;
    /**
     * heyue_type_json is filled in onCreate and word_type_json from the server reply; until then
     * they are null, and setCheak ignores taps on a null list.
     */
    JSONArray heyue_type_json = null,word_type_json=null;
    /**
     * Built as a field, so it binds to the looper of the thread that constructs the activity,
     * which is the main thread; network callbacks post through it before views are touched.
     */
    MyHandler myHandler = new MyHandler();
    boolean one_c = true;
    /**
     * Filled only by a reply with status 200.
     */
    JSONArray faith_arr = null, language_arr = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the selection popup if it is open
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the same press does not also finish the
            // activity.
            if (null!=popupWindow&&popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Start_date_of_work=(SeekBar) findViewById(R.id.Start_date_of_work);

        Start_date_of_work_text=(TextView)findViewById(R.id.Start_date_of_work_text);
// setMin needs API 26; the bar steps through whole values 0 to 6.
Start_date_of_work.setMin(0);
Start_date_of_work.setMax(6);
Start_date_of_work.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: dragging to 4 stores "4" in time_type and shows 4 in the label.
        time_type=""+progress;
        Start_date_of_work_text.setText(""+progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
});




        fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Reset=(TextView)findViewById(R.id.Reset);
        Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every filter back to its starting value, including both country arrays
                // and the requirement list.
                work_type_id=0;
                Start_date_of_work.setProgress(0);
                heyue_tyep_id=0; time_type="0";
                New_Country=new JSONArray();
                Country=new JSONArray();
                work_type_text.setText("");
                search_type.setText("");
                Start_date_of_work_text.setText("0");
                country_text.setText("");
                new_country_text.setText("");
                heyue_type_text.setText(""); degree_of_education_text.setText("");
                marriage_text.setText(""); language_text.setText("");
                faith_text.setText("");
                faith_tyep_id=0; language_tyep_id=0;
                marriage_tyep_id=0; degree_of_education_tyep_id=0;
                Requirements_for_foreign_domestic_helpers_arr=new JSONArray();
                // Called after the array is replaced, so the tag row is emptied as well.
                Requirements_for_foreign_domestic_helpers_arr();
            }
        });
        shanchu = (ImageView) findViewById(R.id.shanchu);
        work_type_text = (TextView) findViewById(R.id.work_type_text);
        gongzuo_contentView = (TextView) findViewById(R.id.work_type_text);
        heyue_type_text = (TextView) findViewById(R.id.heyue_type_text);
        degree_of_education_text = (TextView) findViewById(R.id.degree_of_education_text);
        faith_text = (TextView) findViewById(R.id.faith_text);
        marriage_text = (TextView) findViewById(R.id.marriage_text);
        language_text = (TextView) findViewById(R.id.language_text);
        country_text = (TextView) findViewById(R.id.country_text);
        new_country_text = (TextView) findViewById(R.id.new_country_text);
        search_type = (EditText) findViewById(R.id.search_type);
        Requirements_for_foreign_domestic_helpers= (AutoNewLineLayout) findViewById(R.id.Requirements_for_foreign_domestic_helpers);
        Requirements_for_foreign_domestic_helpers_L= (LinearLayout) findViewById(R.id.Requirements_for_foreign_domestic_helpers_L);
        Requirements_for_foreign_domestic_helpers_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The int array has one slot per stored requirement, and an entry with Choice
                // false leaves its slot at 0. For example, ids 4, 7 and 9 with the middle one
                // unchosen give {4,0,9}. A JSONException stops the loop, but the partly filled
                // array is still sent.
                Intent intent = new Intent(SearchActivity.this, Requirements_for_foreign_domestic_helpersActivity.class);
                int[] new_shuju = {};
                try {
                    new_shuju = new int[Requirements_for_foreign_domestic_helpers_arr.length()];
                    for (int i = 0; i < Requirements_for_foreign_domestic_helpers_arr.length(); i++) {
                        JSONObject arr_json=Requirements_for_foreign_domestic_helpers_arr.getJSONObject(i);
                        // Entries with a "Choice" flag are only passed on when chosen
                        if (arr_json.toString().indexOf("Choice")!=-1){
                            if (Boolean.valueOf(arr_json.getBoolean("Choice"))) {
                                new_shuju[i] = Requirements_for_foreign_domestic_helpers_arr.getJSONObject(i).getInt("id");
                            }
                        }else {
                            new_shuju[i] = Requirements_for_foreign_domestic_helpers_arr.getJSONObject(i).getInt("id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sent under "new_shuju" with request code 1; the reply comes back through the
                // requirements branch of onActivityResult.
                intent.putExtra("new_shuju", new_shuju);
                startActivityForResult(intent, 1);
            }
        });




        search = (Button) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These local strings shadow the fields, so the fields are reached through
                // SearchActivity.this. Each selection adds its locale plus a comma: locales A and
                // B give "A,B,", and no selection gives an empty string.
                String New_Country = "";
                for (int i = 0; i < SearchActivity.this.New_Country.length(); i++) {
                    try {
                        New_Country += SearchActivity.this.New_Country.getJSONObject(i).getString("locale") + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String Country = "";
                for (int i = 0; i < SearchActivity.this.Country.length(); i++) {
                    try {
                        Country += SearchActivity.this.Country.getJSONObject(i).getString("locale") + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String skill = "";

                // Every stored requirement contributes its id, read as a string, in the same
                // comma-terminated format.
                for (int i = 0; i < Requirements_for_foreign_domestic_helpers_arr.length(); i++) {
                    try {
                        skill += Requirements_for_foreign_domestic_helpers_arr.getJSONObject(i).getString("id") + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Ids go as int extras and text as strings; "working" carries the contract status
                // id and "name" carries the typed search text.
                Intent intent = new Intent(SearchActivity.this, Searc_HomeActivity.class);
                intent.putExtra("skill", skill);
                intent.putExtra("New_Country", New_Country);
                intent.putExtra("Country", Country);
                intent.putExtra("work_type", work_type_id);
                intent.putExtra("Start_date_of_work", time_type);
                intent.putExtra("name", search_type.getText().toString());
                intent.putExtra("working", heyue_tyep_id);
                intent.putExtra("language", language_tyep_id);
                intent.putExtra("faith", faith_tyep_id);
                intent.putExtra("marriage", marriage_tyep_id);
                intent.putExtra("degree_of_education", degree_of_education_tyep_id);
                // Also started with request code 1, so any RESULT_OK it returns is routed through
                // onActivityResult.
                startActivityForResult(intent,1);
            }
        });

shanchu.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		search_type.setText("");
	}
});
        // The contract status list is written as JSON text around localized names, with ids 0 to 6
        // and 0 meaning Unselected. It is then parsed so setCheak can treat it like the server
        // lists.
        String workingStr = "{\"working\":[{\"id\" : 0 ,\"name\":\"" + getString(R.string.Unselected) + "\"},{\"id\" : 1 ,\"name\":\"" + getString(R.string.About_to_Finished) + "\"},{\"id\" : 2 ,\"name\":\"" + getString(R.string.Terminated_Contract) + "\"},{\"id\" : 3 ,\"name\":\"" + getString(R.string.Change_Job) + "\"},{\"id\" :4 ,\"name\":\"" + getString(R.string.Ex_HK) + "\"},{\"id\" :5 ,\"name\":\"" + getString(R.string.Overseas) + "\"},{\"id\" :6 ,\"name\":\"" + getString(R.string.First_Time_Overseas) + "\"}]}";
        try {
            // If any parse in this block throws, the later lists are skipped: heyue_type_json
            // stays null and the other two stay empty arrays.
            heyue_type_json = (new JSONObject(workingStr)).getJSONArray("working");

            String marriageStr = "[{\"id\" : 0 ,\"name\":\"" + getString(R.string.Unselected) + "\"} ,{\"id\" : 1 ,\"name\":\"" + getString(R.string.Single) + "\"} ,{\"id\" : 2 ,\"name\":\"" + getString(R.string.Married) + "\" } ,{\"id\" : 3 ,\"name\":\"" + getString(R.string.Divorced) + "\" } ,{\"id\" : 4 ,\"name\":\"" + getString(R.string.Widowed) + "\" }]";
            Marriage_json = new JSONArray(marriageStr);
            String educationStr = "[{\"id\" : 0 ,\"name\":\"" + getString(R.string.Unselected) + "\"} ,{\"id\" : 1 ,\"name\":\"" + getString(R.string.Primary_school) + "\"} ,{\"id\" : 2 ,\"name\":\"" + getString(R.string.Middle_school) + "\" } ,{\"id\" : 3 ,\"name\":\"" + getString(R.string.College) + "\" } ,{\"id\" : 4 ,\"name\":\"" + getString(R.string.University) + "\" }]";
            degree_of_education_json = new JSONArray(educationStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gongzuo_type = (LinearLayout) findViewById(R.id.gongzuo_type);
        heyue_type = (LinearLayout) findViewById(R.id.heyue_type);
        faith = (LinearLayout) findViewById(R.id.faith);
        degree_of_education = (LinearLayout) findViewById(R.id.degree_of_education);
        marriage = (LinearLayout) findViewById(R.id.marriage);
        language = (LinearLayout) findViewById(R.id.language);
         country_list = (LinearLayout) findViewById(R.id.country_list);
          new_country_list = (LinearLayout) findViewById(R.id.new_country_list);
        new_country_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchActivity.this, CountryActivity.class);
                // Current choices go to CountryActivity as their "index" values under "new_shuju";
                // an entry whose index cannot be read leaves 0 in its slot.
                int[] new_shuju = new int[New_Country.length()];
                for (int i = 0; i < New_Country.length(); i++) {
                    try {
                        new_shuju[i] = New_Country.getJSONObject(i).getInt("index");
                    } catch (JSONException e) {

                    }
                }
                intent.putExtra("new_shuju", new_shuju);
                startActivityForResult(intent, 1);
            }
        });
        country_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the other country list but sends under "shuju"; only the extra's name
                // tells the picker which list is open.
                Intent intent = new Intent(SearchActivity.this, CountryActivity.class);
                int[] shuju = new int[Country.length()];
                for (int i = 0; i < Country.length(); i++) {
                    try {
                        shuju[i] = Country.getJSONObject(i).getInt("index");
                    } catch (JSONException e) {

                    }
                }
                intent.putExtra("shuju", shuju);
                startActivityForResult(intent, 1);
            }
        });

        // The popup's layout: gongzuo_typpp is the container that setCheak fills, and its cancel
        // button only dismisses.
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_goongzuo_type,
                null);
        gongzuo_contentView = LayoutInflater.from(this).inflate(R.layout.pop_goongzuo_type, null);
        gongzuo_typpp = (LinearLayout) contentView.findViewById(R.id.gongzuo_type);


        Button cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Full width, with the height fitted to the buttons. A background drawable together with
        // outside touch lets a tap outside close it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Every way of closing the popup (cancel, a choice, back, outside tap) lands here and
        // restores the brightness that setCheak dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundd(true);
            }
        });


        // Each row opens the shared popup with its list, its label and a switch index that picks
        // which id field the choice writes: 1 work type, 2 faith, 3 contract status, 4 language, 5
        // marriage, 6 education.
        degree_of_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setCheak(degree_of_education_json, degree_of_education_text, 6);

            }
        });
        marriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheak(Marriage_json, marriage_text, 5);


            }
        });
        heyue_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheak(heyue_type_json, heyue_type_text, 3);


            }
        });
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // language_arr, faith_arr and word_type_json come from get_class, so these three
                // rows do nothing until its reply has been handled.
                setCheak(language_arr, language_text, 4);


            }
        });

        faith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setCheak(faith_arr, faith_text, 2);

            }
        });

        gongzuo_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheak(word_type_json, work_type_text, 1);



            }
        });


        // The dialog starts on today, and it cannot go earlier because its minimum date is set to
        // the current time.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(SearchActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero based, so January arrives as 0 and is written as 1.
                month = month + 1;
                time_type = year + "-" + month + "-" + dayOfMonth;
                time_text.setText(time_type);
            }
        }, year, month, day);
        try {
            // Any exception here is swallowed, and the dialog then has no minimum.
            datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTime().getTime());
        } catch (Exception e) {
        }
        // Runs asynchronously; onCreate returns before the reply arrives.
        get_class();
    }

    // Fills the bottom popup with one button per entry; index selects which id the choice sets
    private void setCheak(JSONArray jsonArray, TextView textView, int index) {
        // A list that has not loaded leaves the screen as it is, with no dimming and no popup.
        if (jsonArray == null) {
            return;
        }
        // Dims the activity behind the popup; the popup's dismiss listener brightens it again.
        backgroundd(false);
        // Buttons from the previous list are cleared, so each opening shows only the current list.
        gongzuo_typpp.removeAllViews();
        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                // Each entry needs "id" and "name"; an entry missing either is skipped silently.
                JSONObject listBean = jsonArray.getJSONObject(i);
                int id = listBean.getInt("id");
                String name = listBean.getString("name");
                // id, name, index and textView are captured by the listener. Example: in the
                // marriage list (index 5), tapping the button for id 2 sets marriage_tyep_id to 2,
                // shows its name and closes the popup.
                Button button = new Button(this);
                button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                button.setText(name);
                button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (index) {
                            case 1:
                                work_type_id = id;
                                break;
                            case 2:
                                faith_tyep_id = id;
                                break;
                            case 3:
                                heyue_tyep_id = id;
                                break;
                            case 4:
                                language_tyep_id = id;
                                break;
                            case 5:
                                marriage_tyep_id = id;
                                break;
                            case 6:
                                degree_of_education_tyep_id = id;
                                break;
                            default:
                                break;
                        }
                        textView.setText(name);
                        popupWindow.dismiss();
                    }
                });
                gongzuo_typpp.addView(button);
            } catch (JSONException e) {

            }
        }

        // Shown at the bottom of the window; contentView only supplies the window for the popup to
        // attach to.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

    }

    private void get_class() {
        // Fetches the faith, language and work type lists. OkHttp runs both callbacks on a worker
        // thread, so they only build messages for MyHandler and do not touch views.
        OkHttpClient client = new OkHttpClient();
        // Headers carry the API version, the app language and the bearer token from Constantss.
        Request request = new Request.Builder().url(Constantss.url + "fetchAllSelect").addHeader("Accept", "application/hk.app-api.v1+json").addHeader("Content-Type", "application/json").addHeader("version", Constantss.Version).addHeader("language", Constantss.getlangae()).addHeader("Authorization", "Bearer " + Constantss.gettoken()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // what 0 means the request failed with no reply; the handler shows a toast.
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                // The body is read here, off the main thread, and passed as the message object
                // with what 1.
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }

    private void backgroundd(boolean bright) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // alpha 1 is full brightness and 0.4 dims. FLAG_DIM_BEHIND is added in both cases, and
        // setAttributes applies the new alpha.
        if (bright == true) {
            layoutParams.alpha = 1f;
        } else {
            layoutParams.alpha = 0.4f;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so it can show toasts and store the lists that the click
            // handlers read.
            if (msg.what == 0) {
                Toast.makeText(SearchActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 1) {

                String str = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The reply must be an object with status_code; a missing code or invalid JSON
                    // lands in the outer catch and shows "err".
                    int code = jsonObject.getInt("status_code");


                    if (code == 200) {
                        // faith and language share one try, so if faith is missing, language is
                        // not read either; type_of_work is read on its own.
                        try {
                            faith_arr = jsonObject.getJSONArray("faith");
                            language_arr = jsonObject.getJSONArray("language");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            word_type_json = jsonObject.getJSONArray("type_of_work");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else {
                        // Any other code shows the server's message text.
                        String message = jsonObject.getString("message");
                        Toast.makeText(SearchActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {

                    Toast.makeText(SearchActivity.this, "err", Toast.LENGTH_LONG).show();

                }
                // The raw reply is logged on either path.
                Log.i("LOg", str);
            }
        }
    }
    // Shows the chosen helper requirements as tags
    private void Requirements_for_foreign_domestic_helpers_arr(){
        try{
            // Tags are rebuilt from scratch on each call, one per entry, labelled with the entry's
            // name.
            Requirements_for_foreign_domestic_helpers.removeAllViews();
            for(int i=0;i<Requirements_for_foreign_domestic_helpers_arr.length();i++){
                String text= Requirements_for_foreign_domestic_helpers_arr.getJSONObject(i).getString("name");
                TextView textView=new TextView(this);
                textView.setText(text);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are in pixels, not dp.
                layoutParams.topMargin = 10;
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                layoutParams.bottomMargin = 10;
                textView.setLayoutParams(layoutParams);
                textView.setPadding(10, 10, 10, 10);
                textView.setBackgroundResource(R.drawable.rounded_button1);
                textView.setTextColor(Color.WHITE);
                Requirements_for_foreign_domestic_helpers.addView(textView);
            }
        } catch (JSONException e) {
            // A bad entry stops the loop, leaving tags only for the entries before it.
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // All child screens use request code 1; a cancelled result or any other code is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // "country_data_return2" marks a result from the requirements screen
            String requirements_return = data.getStringExtra("country_data_return2");
            // With no requirements reply, a country picker answered, and whether
            // "country_data_return" is present picks which list it was.
            if ((requirements_return == "") || (requirements_return == null)) {

                String country_return = data.getStringExtra("country_data_return");
                if ((country_return == "") || (country_return == null)) {
                    // Otherwise the reply is for the second country list. Its array replaces the
                    // old selection, and the label joins the names with semicolons, so names A and
                    // B show "A;B;".
                    String new_country_json = data.getStringExtra("new_country_data_return");
                    String names = "";
                    try {
                        JSONArray New_Country = new JSONArray(new_country_json);
                        // If parsing fails, the old selection stays. If a name is missing, the new
                        // array is kept but the label is not updated.
                        SearchActivity.this.New_Country = New_Country;
                        for (int i = 0; i < New_Country.length(); i++) {
                            names += New_Country.getJSONObject(i).getString("name") + ";";
                        }
                        new_country_text.setText(names);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    String country_json = data.getStringExtra("country_data_return");
                    String names = "";
                    try {
                        JSONArray Country = new JSONArray(country_json);
                        SearchActivity.this.Country = Country;
                        for (int i = 0; i < Country.length(); i++) {
                            names += Country.getJSONObject(i).getString("name") + ";";
                        }
                        country_text.setText(names);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }else {
                JSONArray arr;
                // In this branch the array itself is read from "country_data_return", not from the
                // marker extra.
                requirements_return = data.getStringExtra("country_data_return");
                try {
                    arr = new JSONArray(requirements_return);
                    // The requirement list is replaced whole and the tag row is redrawn.
                    Requirements_for_foreign_domestic_helpers_arr=arr;
                    Requirements_for_foreign_domestic_helpers_arr();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
