/*
 * Runs a screen for creating or editing a hiring posting and sending it to the server. onCreate
 * parses a default form into form_data and local option lists into option_lists, then wires each
 * field to an editor: a shared bottom popup filled by setCheak, a separate currency popup, a
 * country picker, a date dialog and a second activity for the requirements list. Loading is a
 * chain: intit fetches the server option lists, its successful reply triggers iniit for the
 * districts, and that reply triggers get_data for the posting's details, each reply reaching
 * MyHandler under its own message code. Picked ids are kept in string fields such as
 * type_of_work_t and District_id, and Save_add1 posts those together with the widgets' current
 * text, reading form_data only for the requirements list.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.app.Activity;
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.AutoNewLineLayout;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields fall into three groups: the form widgets, the popup views and option arrays the
 * pickers use, and string ids that the pickers and the details reply fill in for Save_add1 to
 * send. Widgets are looked up in onCreate and are null before it runs.
 */
public class AddMyRecruitmentActivity extends AppCompatActivity {

    /**
     * Created on the main thread along with the activity, so its messages are handled on the main
     * looper; the OkHttp callbacks run on worker threads and only post results here, leaving all
     * widget updates to the handler.
     */
    MyHandler myHandler = new MyHandler();

    private EditText Job_title;
    /**
     * The switch state is what Save_add1 sends as status, "1" when checked and "0" otherwise;
     * Publish_text shows the matching label in green or red.
     */
    private Switch Publish;
    private EditText HKD_Input;
    private EditText More_job_descriptions;
    /**
     * A click on this field opens the currency popup; whatever text it holds at save time is sent
     * as currency_code.
     */
    private EditText HKD;
    /**
     * Made unfocusable in onCreate so a tap opens the picker instead of the keyboard; its
     * displayed label, such as "500 - 800", is what Save_add1 sends as area_of_units.
     */
    private EditText Unit_area;
    private TextView Accommodation_arrangement;

    private LinearLayout Working_place_L;
    private LinearLayout Type_of_work_L;
    private LinearLayout district;
    private LinearLayout Mode_of_employment_L;
    private LinearLayout Start_date_of_work_L;
    private LinearLayout Unit_area_L;
    private LinearLayout Accommodation_arrangement_L;
    private LinearLayout Rest_Day_L;
    private LinearLayout Requirements_for_foreign_domestic_helpers_L;

    private AutoNewLineLayout Requirements_for_foreign_domestic_helpers;

    private TextView Working_place;
    private TextView district_text;
    private TextView Type_of_work;
    private TextView Mode_of_employment;
    private TextView Start_date_of_work;
    private TextView Save_add;
    private TextView Rest_Day;
    private TextView Publish_text;

    /**
     * Button container inside the shared popup; setCheak empties and refills it for whichever list
     * is being picked.
     */
    LinearLayout Type_of_work_typpp;
    View Type_of_work_contentView;
    /**
     * heyue_type_popupWindow is built once and reused by every setCheak picker, while
     * HKD_popupWindow is rebuilt on each tap of the currency field.
     */
    PopupWindow heyue_type_popupWindow, HKD_popupWindow;

    View HKD_contentView;

    View Mode_of_employment_contentView;
    /**
     * Taken from the local option lists, with ids 1 and 2, so the employment picker works as soon
     * as onCreate has run, unlike the pickers that wait for server lists.
     */
    JSONArray Mode_of_employment_arr;

    LinearLayout Rest_Day_typpp;
    /**
     * Filled from the fetchAllSelect reply; until then it is null and the rest-day picker does not
     * open.
     */
    JSONArray day_off;
    View Rest_Day_contentView;

    View Unit_area_contentView;
    /**
     * The five local area ranges, with ids 0 to 4.
     */
    JSONArray Unit_area_arr;
    JSONArray Accommodation_arrangement_arr = null;

    /**
     * Server list of work types from fetchAllSelect; besides feeding the picker, its names are
     * used to map a loaded posting's work type name back to an id.
     */
    JSONArray type_of_work;
    private String work_code = "";
    private String status = "";
    /**
     * Chosen work type id as text, set by picker option 1 or by the details reply; until one of
     * those happens it stays empty and is sent empty.
     */
    private String type_of_work_t = "";
    private String nationality = "";
    private String form_of_employment = "";
    private String compensation = "";
    private String currency_code = "";
    private String area_of_units = "";
    private String stay = "";
    /**
     * Chosen rest-day id as text, set the same way from the server day_off list and sent as
     * day_off.
     */
    private String day_off_t = "";
    private String comment = "";
    private String selects = "";
    /**
     * Sent as stay. It is set from the loaded details and by the picker, and its default "0"
     * matches the first accommodation id.
     */
    private String Accommodation_arrangement_id="0";
    /**
     * Replaced in onCreate by the local option-list JSON before anything reads it.
     */
    private String type_list = " ";

    View Accommodation_arrangement_contentView;

    /**
     * Editable form state parsed from data_list; its keys are the ones the editors and pickers
     * write into, and the requirements list in it is what Save_add1 turns into selects.
     */
    JSONObject form_data = null;
    /**
     * Local option lists parsed from type_list; each entry pairs an id with a display name.
     */
    JSONObject option_lists = null;

    /**
     * The posting id as text; it is sent as id on save and appended to the details URL.
     */
    String hiring_id = "";

    /**
     * Mode_of_employment_id is sent as form_of_employment, Working_place_id as nationality and
     * District_id as district. The last two are set from the pickers' locale values or from the
     * details reply.
     */
    String Mode_of_employment_id="";
    String Working_place_id="";
    String District_id = "";

    /**
     * Districts_arr comes from the districts reply and serves both as the district picker's list
     * and as the lookup table for a loaded district name; selects_arr holds the details reply's
     * requirement list.
     */
    JSONArray Districts_arr, selects_arr;

    /**
     * Builds today's date as year-month-day with no zero padding, so the fifth day of the third
     * month ends in "-3-5". The date dialog's handler builds its text the same way, so the default
     * and a picked date share one format.
     */
    public static String StringData() {
        final Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);//月份从0开始
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String date = year + "-" + month + "-" + day;
        return date;
    }
    /**
     * Holds the default form JSON assembled in onCreate.
     */
    private String data_list = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_recruitment);
         // The default form state, parsed into form_data. A new posting starts published, with the
         // start date set to today, currency id 0 and an empty requirements list. The editors and
         // pickers write their changes back into this object.
         data_list = "{\"Job_title\":\"\" ,"
                + "\"Publish\":1,"
                 + "\"Type_of_work\":0,\"More_job_descriptions\":\"\",\"Rest_Day\":0,"
                 + "\"Accommodation_arrangement\":0,"
                 + "\"Unit_area\":0,"
                 + "\"HKD_Input\":4630,"
                 + "\"HKD\":0,\"Start_date_of_work\":\"" + StringData() + "\","
                 + "\"Mode_of_employment\":0,"
                 + "\"Working_place\":\"\",\"Working_place_id\":4,"
                 + "\"Requirements_for_foreign_domestic_helpers\":[ ]}";
        // Local option lists for the pickers and the currency popup; the accommodation and
        // employment names come from string resources, so they follow the app's language.
        type_list = "{\"Type_of_work\":[{\"id\":0,\"name\":\"佣人\"},{\"id\":1,\"name\":\"司机\"}] ,"
                + "\"Rest_Day\":[ {\"id\":0,\"name\":\"周六日\"},{\"id\":1,\"name\":\"其他\"} ],"
                + "\"Accommodation_arrangement\":[{\"id\":0,\"name\":\"" + getString(R.string.Shared_bedroom) + "\"},{\"id\":1,\"name\":\"" + getString(R.string.Separate_bedroom) + "\"},{\"id\":2,\"name\":\"" + getString(R.string.Other) + "\"}],"
                + "\"Unit_area\":[{\"id\":0,\"name\":\"< 500\"},{\"id\":1,\"name\":\"500 - 800\"},{\"id\":2,\"name\":\"801 - 1000\"},{\"id\":3,\"name\":\"1001 - 2000\"},{\"id\":4,\"name\":\"> 2000\"}],"
                + "\"HKD\":[{\"id\":0,\"name\":\"HKD\"},{\"id\":1,\"name\":\"SGD\"},{\"id\":2,\"name\":\"RMB\"},{\"id\":3,\"name\":\"USD\"},{\"id\":4,\"name\":\"IDR\"},{\"id\":4,\"name\":\"PHP\"}],"
                + "\"Mode_of_employment\":[{\"id\":1,\"name\":\"" + getString(R.string.Full_Time) + "\"},{\"id\":2,\"name\":\"" + getString(R.string.Part_Time) + "\"}] }";
        // Locks this screen to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        // The default of 0 means hiring_id is "0", never empty, when no id was passed. The save handler
        // treats "" and "0" alike as a new posting.
        hiring_id = intent.getIntExtra("id", 0) + "";
        // The back arrow closes the screen without saving anything.
        ImageView imageView = findViewById(R.id.fanhui);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both strings are assembled above in this method, and they must be parsed before any
        // widget is filled, since every block below reads from form_data or option_lists.
        try {
            form_data = new JSONObject(data_list);
            option_lists = new JSONObject(this.type_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Publish = findViewById(R.id.Publish);
            Publish_text=findViewById(R.id.Publish_text);
            // The switch and its label start from the default Publish value of 1, so a new posting
            // begins checked and shows the published label in green.
            int publish = form_data.getInt("Publish");
            // This runs before the checked-change listener is attached in onCreate, so the initial
            // state is not written back into form_data.
            Publish.setChecked((publish == 1 ? true : false));
            if (Publish.isChecked()) {
                Publish_text.setText(getString(R.string.Published2));
                Publish_text.setTextColor(Color.GREEN);
            } else {
                Publish_text.setText(getString(R.string.Unpublished));
                Publish_text.setTextColor(Color.RED);
            }

            // The district row opens the shared picker with option 6, which only works once the
            // districts reply has filled Districts_arr.
            district_text = findViewById(R.id.district_text);
            district = findViewById(R.id.district);
            district.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheak(Districts_arr, district_text, 6);
                }
            });
            // Job_title, HKD_Input and More_job_descriptions start from the defaults, so a new
            // posting shows 4630 in the amount field with an empty title and description.
            Job_title = findViewById(R.id.Job_title);
            Job_title.setText(form_data.getString("Job_title"));
            HKD_Input = findViewById(R.id.HKD_Input);
            HKD_Input.setText(form_data.getString("HKD_Input"));
            More_job_descriptions = findViewById(R.id.More_job_descriptions);
            More_job_descriptions.setText(form_data.getString("More_job_descriptions"));
            // Fires only on the keyboard's action key. Save_add1 reads the text field itself, so
            // this copy only affects form_data.
            More_job_descriptions.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    try {
                        form_data.put("More_job_descriptions", v.getText());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copies the amount into form_data only when the keyboard action key is pressed; returning
        // false leaves the default action to run. Save_add1 reads the field itself, so this copy
        // does not change what is sent.
        HKD_Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    form_data.put("HKD_Input", v.getText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // The working-place row opens a country picker; the chosen country's locale becomes
        // Working_place_id, later sent as nationality, and its name is shown in Working_place.
        Working_place_L = (LinearLayout) findViewById(R.id.Working_place_L);
        Working_place_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        try {
                            // The locale goes both into form_data and into Working_place_id; only
                            // the field is read when saving.
                            form_data.put("Working_place_id", country.locale);
                            Working_place_id = country.locale;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Working_place.setText(country.name);
                    }
                });
                picker.show(getSupportFragmentManager(), "country");
            }
        });


        // The shared picker popup is inflated once; setCheak swaps its buttons for each list, and
        // the cancel button only dismisses it.
        Type_of_work_contentView = LayoutInflater.from(AddMyRecruitmentActivity.this).inflate(R.layout.pop_goongzuo_type, null);
        Type_of_work_typpp = Type_of_work_contentView.findViewById(R.id.gongzuo_type);
        Button cancel = Type_of_work_contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heyue_type_popupWindow.dismiss();
            }
        });
        // With a background drawable set and outside touch enabled, a tap outside closes the
        // popup; every dismissal, by cancel, a choice or an outside tap, goes through the listener
        // below and restores the window's opacity.
        heyue_type_popupWindow = new PopupWindow(Type_of_work_contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        heyue_type_popupWindow.setBackgroundDrawable(new BitmapDrawable());
        heyue_type_popupWindow.setOutsideTouchable(true);
        heyue_type_popupWindow.setTouchable(true);
        heyue_type_popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        heyue_type_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundd(true);
            }
        });

        // Opens the work-type picker with the server list as option 1; before fetchAllSelect
        // answers the list is null and the tap does nothing.
        Type_of_work_L = (LinearLayout) findViewById(R.id.Type_of_work_L);
        Type_of_work_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheak(type_of_work, Type_of_work, 1);
            }
        });
        // Read once here from the local lists; the employment row below uses this array with
        // option 2.
        try {
            Mode_of_employment_arr = option_lists.getJSONArray("Mode_of_employment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Mode_of_employment_L = (LinearLayout) findViewById(R.id.Mode_of_employment_L);
        Mode_of_employment_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheak(Mode_of_employment_arr, Mode_of_employment, 2);
            }
        });
        // Its click listener is attached further down, after the date dialog has been built.
        Start_date_of_work_L = (LinearLayout) findViewById(R.id.Start_date_of_work_L);

        Unit_area=findViewById(R.id.Unit_area);
        try {
            Unit_area_arr = option_lists.getJSONArray("Unit_area");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Unit_area_L=(LinearLayout) findViewById(R.id.Unit_area_L);
        // Without focus the field never raises the keyboard, so the click listener is the only way
        // to change it; a pick writes the id into form_data and the label into the field.
        Unit_area.setFocusable(false);
        Unit_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheak(Unit_area_arr, Unit_area, 3);
            }
        });


        // Save_add1 throws only while reading the requirements list or an entry's id from
        // form_data; that is logged and no request is sent.
        Save_add = findViewById(R.id.Save_add);
        Save_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Save_add1();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        Accommodation_arrangement = findViewById(R.id.Accommodation_arrangement);
        try {
            Accommodation_arrangement_arr = option_lists.getJSONArray("Accommodation_arrangement");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same pattern as the unit area: a tap opens the accommodation picker with option 4, which
        // updates both form_data and Accommodation_arrangement_id.
        Accommodation_arrangement.setFocusable(false);
        Accommodation_arrangement_L = (LinearLayout) findViewById(R.id.Accommodation_arrangement_L);
        Accommodation_arrangement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheak(Accommodation_arrangement_arr, Accommodation_arrangement, 4);
            }
        });


        Rest_Day = (TextView) findViewById(R.id.Rest_Day);

        Rest_Day_L = (LinearLayout) findViewById(R.id.Rest_Day_L);
        // Rest-day picker with the server day_off list as option 5; a choice sets day_off_t.
        Rest_Day_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCheak(day_off, Rest_Day, 5);
            }
        });


        // The AutoNewLineLayout shows one chip per requirement; its row opens the requirements
        // screen with request code 1.
        Requirements_for_foreign_domestic_helpers = findViewById(R.id.Requirements_for_foreign_domestic_helpers);
        Requirements_for_foreign_domestic_helpers_L = (LinearLayout) findViewById(R.id.Requirements_for_foreign_domestic_helpers_L);
        Requirements_for_foreign_domestic_helpers_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMyRecruitmentActivity.this, Requirements_for_foreign_domestic_helpersActivity.class);
                // ids is sized to the whole list, so an entry with Choice false leaves a 0 in its
                // slot: for [{id:3,Choice:true},{id:5,Choice:false},{id:8}] the array is [3,0,8],
                // since an entry without a Choice key is always counted. If reading fails partway,
                // the array built so far is still sent.
                int ids[] = {};
                try {
                    JSONArray Requirements_for_foreign_domestic_helpers = form_data.getJSONArray("Requirements_for_foreign_domestic_helpers");
                    ids=new int[Requirements_for_foreign_domestic_helpers.length()];
                    for (int i = 0; i < Requirements_for_foreign_domestic_helpers.length(); i++) {
                        JSONObject item = Requirements_for_foreign_domestic_helpers.getJSONObject(i);
                        String tostr=item.toString();
                        if(tostr.indexOf("Choice")!=-1){
                            if(Boolean.valueOf(item.getBoolean("Choice"))){
                                ids[i] = item.getInt("id");
                            }
                        }else {
                            ids[i] = item.getInt("id");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The requirements screen receives the ids under "new_shuju" and returns its list
                // through onActivityResult.
                intent.putExtra("new_shuju", ids);
                startActivityForResult(intent, 1);
            }
        });
        // Draws the chips from form_data, whose list is empty for a new posting, so the row starts
        // blank.
        Requirements_for_foreign_domestic_helpers_arr();


        try {
            Working_place = findViewById(R.id.Working_place);
            // Starts from the default empty working-place name.
            Working_place.setText(form_data.getString("Working_place"));

            Type_of_work = (TextView) findViewById(R.id.Type_of_work);

            Mode_of_employment = (TextView) findViewById(R.id.Mode_of_employment);

            // The loop compares each employment id with form_data's Type_of_work value, 0 by
            // default; with ids 1 and 2 nothing matches on a new posting, so the field and
            // Mode_of_employment_id stay empty until picked or loaded.
            JSONArray modes = option_lists.getJSONArray("Mode_of_employment");
            for (int i = 0; i < modes.length(); i++) {
                JSONObject item = modes.getJSONObject(i);
                int id = item.getInt("id");
                if (id == form_data.getInt("Type_of_work")) {
                    Mode_of_employment_id = id + "";
                    String name = item.getString("name");
                    Mode_of_employment.setText(name);
                    break;
                }
            }
            Start_date_of_work = findViewById(R.id.Start_date_of_work);
            Start_date_of_work.setText(form_data.getString("Start_date_of_work"));
            // The currency popup reuses the picker layout but gets its own inflated copy, filled
            // once here with one button per local currency; each button stores the id in
            // form_data, shows the name in HKD and closes the popup.
            HKD_contentView = LayoutInflater.from(AddMyRecruitmentActivity.this).inflate(R.layout.pop_goongzuo_type, null);
            LinearLayout HKD_type = HKD_contentView.findViewById(R.id.gongzuo_type);
            Button HKD_cancel = HKD_contentView.findViewById(R.id.cancel);
            HKD_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HKD_popupWindow.dismiss();
                }
            });
            try {
                JSONArray currencies = option_lists.getJSONArray("HKD");
                for (int i = 0; i < currencies.length(); i++) {
                    JSONObject item = currencies.getJSONObject(i);
                    // id and name are final copies made in each iteration, so every click handler
                    // keeps its own currency.
                    final int id = item.getInt("id");
                    final String name = item.getString("name");
                    Button button = new Button(this);
                    button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    button.setText(name);
                    button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                form_data.put("HKD", id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            HKD.setText(name);
                            // Dismissing runs the popup's dismiss listener, which brings the
                            // window back to full opacity.
                            HKD_popupWindow.dismiss();
                        }
                    });
                    HKD_type.addView(button);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Looked up after the currency buttons are made; their handlers read HKD only when
            // clicked, by which time it is set.
            HKD = (EditText) findViewById(R.id.HKD);

            HKD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new PopupWindow is made around the same content view on each tap, with its
                    // own dismiss listener that restores the window's opacity.
                    HKD_popupWindow = new PopupWindow(HKD_contentView,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    HKD_popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    HKD_popupWindow.setOutsideTouchable(true);
                    HKD_popupWindow.setTouchable(true);
                    HKD_popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                    HKD_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //设置弹框消失时背景颜色恢复正常
                            backgroundd(true);
                        }
                    });
                    // Dims the window first, then slides the popup up from the bottom.
                    backgroundd(false);
                    HKD_popupWindow.showAtLocation(HKD_contentView, Gravity.BOTTOM, 0, 0);
                }
            });

            // Shows the default currency name: form_data's HKD is 0, which matches the first
            // entry, "HKD".
            JSONArray currencies = option_lists.getJSONArray("HKD");
            for (int i = 0; i < currencies.length(); i++) {
                JSONObject item = currencies.getJSONObject(i);
                int id = item.getInt("id");
                if (id == form_data.getInt("HKD")) {
                    HKD.setText(item.getString("name"));
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The date dialog opens on today.
        final Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
//创建DatePickerDialog对象
        final DatePickerDialog datePickerDialog = new DatePickerDialog(AddMyRecruitmentActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The dialog's month is zero-based, hence the +1; the result updates both
                        // form_data and the shown text, and the text is what Save_add1 sends as
                        // Start_date_of_work.
                        String date = year + "-" + (month + 1) + "-" + day;
                        try {
                            form_data.put("Start_date_of_work", date);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Start_date_of_work.setText(date);
                    }
                }, mYear, mMonth, mDay);

        DatePicker datePicker = datePickerDialog.getDatePicker();
        Calendar calendarDown = Calendar.getInstance();   //获取日历实体
        Date dateDown = calendarDown.getTime();           //获取日期这里为今天
        try {
            datePicker.setMinDate(dateDown.getTime());    //设置只能筛选今天以后（包括今天）
        } catch (Exception pe) {
        }


        // The same dialog instance is shown each time, so it reopens on the last chosen date.
        Start_date_of_work_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });


        // Keeps form_data's Publish in step with the switch. Save_add1 reads the switch itself,
        // and the published label is refreshed only after a successful save or when details load,
        // not on each toggle.
        Publish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    form_data.put("Publish", (isChecked ? 1 : 0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // Like the other editors, this writes the title into form_data only on the action key; the
        // save sends the field's text.
        Job_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    form_data.put("Job_title", v.getText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });


        // Starts the load chain: option lists, then districts, then the posting details. Until
        // each step answers, the pickers that depend on it stay closed.
        intit();


    }

    /**
     * Fills the shared bottom popup with one button per entry of the list and shows it. Each
     * button copies its choice into the field that option names: 1 work type, 2 employment mode, 3
     * unit area, 4 accommodation, 5 rest day, 6 district. Then it writes the label into tt. Nothing
     * opens until the list is loaded: type_of_work, day_off and Districts_arr stay null until their
     * fetches succeed.
     */
    private void setCheak(JSONArray list, final TextView tt, final int option) {
        if (list == null) return;
        // The window is dimmed before the popup shows; the popup's dismiss listener undoes this.
        backgroundd(false);
        // The popup is shared by every picker, so the previous list's buttons are removed before
        // new ones are added.
        Type_of_work_typpp.removeAllViews();
        for (int i = 0; i < list.length(); i++) {
            try {
                JSONObject item = list.getJSONObject(i);
                // Captured as finals for the click handler; an entry missing id or name throws
                // here and is skipped, leaving it without a button.
                final int id = item.getInt("id");
                final String name = item.getString("name");
                Button button = new Button(this);
                button.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                button.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                button.setText(name);
                button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Option 3 stores the id only in form_data and option 4 in both
                            // form_data and its field, while options 1, 2, 5 and 6 update only
                            // their string field. In every case the label is written to tt
                            // afterwards.
                            switch (option) {
                                case 1:
                                    type_of_work_t = id + "";
                                    break;
                                case 2:
                                    Mode_of_employment_id=id + "";
                                    break;
                                case 3:
                                    form_data.put("Unit_area", id + "");
                                    break;
                                case 4:
                                    form_data.put("Accommodation_arrangement", id + "");
                                    Accommodation_arrangement_id = id + "";
                                    break;
                                case 5:
                                    day_off_t = id + "";
                                    break;
                                case 6:
                                    // The district id is read from the entry's locale key at click
                                    // time; if that key is absent the exception is logged, the
                                    // label is still shown and District_id keeps its old value.
                                    String locale = item.getString("locale");
                                    District_id = locale;
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tt.setText(name);
                        // Dismissing runs the shared popup's dismiss listener, which returns the
                        // window to full opacity.
                        heyue_type_popupWindow.dismiss();
                    }
                });
                Type_of_work_typpp.addView(button);
            } catch (JSONException e) {
            }
        }
        // Slides the popup up from the bottom of the window using the popup animation style.
        heyue_type_popupWindow.showAtLocation(Type_of_work_contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Redraws every entry of form_data's requirements list as a white chip on a rounded
     * background, whatever its Choice flag; it runs at start and after the requirements screen
     * returns.
     */
    private void Requirements_for_foreign_domestic_helpers_arr() {

        try {
            // Old chips are cleared first so the row always matches the list.
            this.Requirements_for_foreign_domestic_helpers.removeAllViews();
            JSONArray Requirements_for_foreign_domestic_helpers = form_data.getJSONArray("Requirements_for_foreign_domestic_helpers");
            for (int i = 0; i < Requirements_for_foreign_domestic_helpers.length(); i++) {
                JSONObject item = Requirements_for_foreign_domestic_helpers.getJSONObject(i);
                String name = item.getString("name");
                TextView feature = new TextView(this);
                feature.setText(name);
                LinearLayout.LayoutParams text_f = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//实例化线性布局参数对象（定义宽和高）
                text_f.topMargin = 10;//组件上间距
                text_f.leftMargin = 10;//左间距
                text_f.rightMargin = 10;//右间距
                text_f.bottomMargin = 10;//下间距
                feature.setLayoutParams(text_f);//绑定参数
                feature.setPadding(10, 10, 10, 10);//文本内间距
                feature.setBackgroundResource(R.drawable.rounded_button1);//绑定文本背景drawable。
                feature.setTextColor(Color.WHITE);//文本颜色
                this.Requirements_for_foreign_domestic_helpers.addView(feature);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Draws only the chosen entries of the given list. getBoolean throws when an entry has no
     * boolean Choice, which stops the loop at that entry and keeps the chips already added.
     */
    private void Requirements_for_foreign_domestic_helpers_arr(JSONArray Requirements_for_foreign_domestic_helpers) {

        try {
            this.Requirements_for_foreign_domestic_helpers.removeAllViews();
            for (int i = 0; i < Requirements_for_foreign_domestic_helpers.length(); i++) {
                JSONObject item = Requirements_for_foreign_domestic_helpers.getJSONObject(i);
                String name = item.getString("name");
                Boolean choice=item.getBoolean("Choice");
                if(choice!=null){
                    if(choice){
                        TextView feature = new TextView(this);
                        feature.setText(name);
                        LinearLayout.LayoutParams text_f = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//实例化线性布局参数对象（定义宽和高）
                        text_f.topMargin = 10;//组件上间距
                        text_f.leftMargin = 10;//左间距
                        text_f.rightMargin = 10;//右间距
                        text_f.bottomMargin = 10;//下间距
                        feature.setLayoutParams(text_f);//绑定参数
                        feature.setPadding(10, 10, 10, 10);//文本内间距
                        feature.setBackgroundResource(R.drawable.rounded_button1);//绑定文本背景drawable。
                        feature.setTextColor(Color.WHITE);//文本颜色
                        this.Requirements_for_foreign_domestic_helpers.addView(feature);
                    }
                }else {
                    TextView feature = new TextView(this);
                    feature.setText(name);
                    LinearLayout.LayoutParams text_f = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//实例化线性布局参数对象（定义宽和高）
                    text_f.topMargin = 10;//组件上间距
                    text_f.leftMargin = 10;//左间距
                    text_f.rightMargin = 10;//右间距
                    text_f.bottomMargin = 10;//下间距
                    feature.setLayoutParams(text_f);//绑定参数
                    feature.setPadding(10, 10, 10, 10);//文本内间距
                    feature.setBackgroundResource(R.drawable.rounded_button1);//绑定文本背景drawable。
                    feature.setTextColor(Color.WHITE);//文本颜色
                    this.Requirements_for_foreign_domestic_helpers.addView(feature);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Gathers the form from widget text and the stored id fields, joins the requirement ids, and
     * posts everything as a form to v2/createHiring; the reply comes back to MyHandler as code 2,
     * or as code 0 on a connection failure.
     */
    private void Save_add1() throws JSONException {
        // work_code is the job title as typed.
        String work_code = Job_title.getText().toString();

        String status = (Publish.isChecked() ? "1" : "0");

        String type_of_work = type_of_work_t;

        String form_of_employment = Mode_of_employment_id;

        String nationality = Working_place_id;

        String Start_date_of_work = this.Start_date_of_work.getText().toString();

        // Currency and area are sent as displayed text, such as "USD" or "801 - 1000", while work
        // type, employment mode, accommodation and rest day are sent as ids.
        String currency_code = HKD.getText().toString();

        String compensation = HKD_Input.getText().toString();

        String area_of_units = Unit_area.getText().toString();

        String stay = Accommodation_arrangement_id;
        if (stay == "") {
            Toast.makeText(AddMyRecruitmentActivity.this,getString(R.string.Accommodation2),Toast.LENGTH_LONG).show();
            return;
        }
        String day_off = day_off_t;

        String comment = More_job_descriptions.getText().toString();

        // Joins every id in the stored list with commas: ids 3 and 7 give "3,7," and the trim
        // leaves "3,7". An empty list sends an empty string.
        String selects = "";
        JSONArray requirements=form_data.getJSONArray("Requirements_for_foreign_domestic_helpers");
        for(int i=0;i<requirements.length();i++){
            selects+=requirements.getJSONObject(i).getInt("id")+",";
        }
        if(selects.length()>0)
        selects = selects.substring(0, selects.length()-1);

        // Each request builds its own client.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建FormBody.Builder
        RequestBody form = new FormBody.Builder()
                .add("id", hiring_id)
                .add("work_code", work_code)
                .add("status", status)
                .add("type_of_work", type_of_work)
                .add("nationality", nationality)//国家id
                .add("form_of_employment", form_of_employment)
                .add("Start_date_of_work", Start_date_of_work)
                .add("compensation", compensation)
                .add("currency_code", currency_code)
                .add("area_of_units", area_of_units)
                .add("stay", stay)//房间id
                .add("day_off", day_off)
                .add("comment", comment)
                .add("selects", selects)
                .add("district", District_id)
                .build();
        // The bearer token, language and version headers are read from Constantss at the moment of
        // the call.
        final Request request = new Request.Builder()
                .url(Constantss.url + "v2/createHiring")
                .post(form)
                .addHeader("Accept",
                        "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "
                        + Constantss.gettoken())

                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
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
                msg.obj = response.body().string();
                msg.what = 2;
                myHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Requests the server option lists; the reply arrives as code 1, and on status 200 the handler
     * stores type_of_work and day_off and then calls iniit.
     */
    private void intit() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request hk_cat = new Request.Builder()
                .url(Constantss.url + "fetchAllSelect")
                .addHeader("Accept",
                        "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "
                        + Constantss.gettoken())

                .build();
        //new call
        Call call = mOkHttpClient.newCall(hk_cat);
        //请求加入调度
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
                msg.obj = response.body().string();
                msg.what = 1;
                myHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Requests the district list; the reply arrives as code 10, where Districts_arr is stored and
     * the details request follows.
     */
    private void iniit() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request hk_cat = new Request.Builder()
                .url(Constantss.url + "v2/fatchDistricts")
                .addHeader("Accept",
                        "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "
                        + Constantss.gettoken())

                .build();
        //new call
        Call call = mOkHttpClient.newCall(hk_cat);
        //请求加入调度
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
                msg.obj = response.body().string();
                msg.what = 10;
                myHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Dispatches on msg.what: 0 for a connection failure, 1 for the option lists, 10 for the
     * districts, 3 for the posting details and 2 for the save result. Every code except 0 carries
     * the response body as a string in msg.obj.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Shared by all four requests, so the toast does not say which one failed.
            if (msg.what == 0) {
                Toast.makeText(AddMyRecruitmentActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 2) {
                String strData = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(strData);
                    // Success is judged by status_code in the JSON body; any other value shows the
                    // server's message.
                    if (json.getInt("status_code") == 200) {
                        // After a successful save a new posting closes the screen, while an edit
                        // stays open and refreshes the published label to match the switch. The
                        // server's message toast is shown in both cases.
                        if (hiring_id.equals("") || hiring_id.equals("0")) {
                            finish();
                        }
                        String message = json.getString("message");
                        Toast.makeText(AddMyRecruitmentActivity.this, message, Toast.LENGTH_LONG).show();
                        if (Publish.isChecked()) {
                            Publish_text.setText(getString(R.string.Published2));
                            Publish_text.setTextColor(Color.GREEN);
                        } else {
                            Publish_text.setText(getString(R.string.Unpublished));
                            Publish_text.setTextColor(Color.RED);
                        }
                    } else {
                        String message = json.getString("message");
                        Toast.makeText(AddMyRecruitmentActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(AddMyRecruitmentActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // The raw reply is logged after handling, whatever the outcome.
                Log.i("LOg", strData);
            }
            if (msg.what == 1) {
                String strData = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(strData);
                    if (json.getInt("status_code") == 200) {
                        // Both lists must be present for status 200; a missing key throws into the
                        // catch, which skips iniit, so the districts and details are never
                        // requested.
                        type_of_work = json.getJSONArray("type_of_work");
                        day_off = json.getJSONArray("day_off");

                        iniit();
                    } else {
                        // Any other status shows the server's message and also ends the load chain
                        // here.
                        String message = json.getString("message");
                        Toast.makeText(AddMyRecruitmentActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(AddMyRecruitmentActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", strData);
            }
            if (msg.what == 10) {
                String strData = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(strData);
                    if (json.getInt("status_code") == 200) {
                        // Each district entry needs id, name and locale keys, because the picker
                        // and the details lookup read all three.
                        Districts_arr = json.getJSONArray("data");
                    } else {
                        String message = json.getString("message");
                        Toast.makeText(AddMyRecruitmentActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(AddMyRecruitmentActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", strData);
                if (hiring_id != "") {
                    get_data();
                }
            }
            // Fills every widget from the loaded posting. The server sends names for the work type
            // and rest day, so those are matched against the server lists to recover ids; the
            // employment mode comes as a number, and the currency and area as display text.
            if (msg.what == 3) {
                String strData = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(strData);
                    // Only status 200 is acted on; any other status changes nothing and shows no
                    // message.
                    if (json.getInt("status_code") == 200) {
                        JSONObject jsonObject = json.getJSONObject("data");

                        // Each getString or getInt throws when its key is absent, which jumps to
                        // the catch at the end, shows "err" and leaves every widget below
                        // unfilled.
                        String work_code = jsonObject.getString("work_code");
                        int status = jsonObject.getInt("status");
                        String type_of_work = jsonObject.getString("type_of_work");
                        String nationality = jsonObject.getString("nationality");
                        // nationality_id becomes Working_place_id, which a save sends back as
                        // nationality, while the nationality name goes to the Working_place text.
                        Working_place_id = jsonObject.getString("nationality_id");
                        String region = jsonObject.getString("region");
                        int form_of_employment = jsonObject.getInt("form_of_employment");
                        Mode_of_employment_id=form_of_employment+"";
                        String currency_code = jsonObject.getString("currency_code");
                        String compensation = jsonObject.getString("compensation");
                        String area_of_units = jsonObject.getString("area_of_units");
                        String stay = jsonObject.getString("stay");
                        String day_off = jsonObject.getString("day_off").toString();
                        String comment = jsonObject.getString("comment");
                        String head_add = jsonObject.getString("head_add");
                        String Start_date_of_work = jsonObject.getString("Start_date_of_work");
                        // The district arrives as a name; it is shown at once and then matched by
                        // name in Districts_arr to recover the locale sent on save. If nothing
                        // matches, the name stays shown but District_id keeps its previous value.
                        String district_name = jsonObject.getString("district");
                        district_text.setText(district_name);
                        for (int i = 0; i < Districts_arr.length(); i++) {
                            JSONObject item = Districts_arr.getJSONObject(i);
                            String locale = item.getString("locale");
                            String name = item.getString("name");
                            if(district_name.equals(name)){
                                District_id = locale;
                                district_text.setText(name);
                                break;
                            }
                        }

                        Job_title.setText(work_code);

                        // The checked-change listener is attached by now, so this call also writes
                        // Publish into form_data.
                        Publish.setChecked((status == 1 ? true : false));
                        if (Publish.isChecked()) {
                            Publish_text.setText(getString(R.string.Published2));
                            Publish_text.setTextColor(Color.GREEN);
                        } else {
                            Publish_text.setText(getString(R.string.Unpublished));
                            Publish_text.setTextColor(Color.RED);
                        }

                        Working_place.setText(nationality);
                        // A work type name with no match in the server list leaves type_of_work_t
                        // and the Type_of_work text unchanged.
                        for (int i = 0; i < AddMyRecruitmentActivity.this.type_of_work.length(); i++) {
                            JSONObject item = AddMyRecruitmentActivity.this.type_of_work.getJSONObject(i);
                            int id = item.getInt("id");
                            if (type_of_work.equals(item.getString("name"))) {
                                type_of_work_t = "" + id;
                                String name = item.getString("name");
                                Type_of_work.setText(name);
                                break;
                            }
                        }

                        // Any value other than 1 is shown as part time, while
                        // Mode_of_employment_id above keeps the number itself.
                        Mode_of_employment.setText((form_of_employment == 1 ? getString(R.string.Full_Time) : getString(R.string.Part_Time)));


                        AddMyRecruitmentActivity.this.Start_date_of_work.setText(Start_date_of_work);

                        // These three are shown as received; because a save sends the same texts,
                        // they go back unchanged unless the user picks or types again.
                        HKD.setText(currency_code);
                        HKD_Input.setText(compensation);
                        Unit_area.setText(area_of_units);

                        for (int i = 0; i < Accommodation_arrangement_arr.length(); i++) {
                            JSONObject item = Accommodation_arrangement_arr.getJSONObject(i);
                            int id = item.getInt("id");
                            String name = item.getString("name");
                            // The accommodation comes back as a numeric string and is matched to
                            // the local list ids 0 to 2. Any exception in this handler, a
                            // non-numeric value included, leaves the remaining fields unfilled
                            // and shows "err".
                            if (Integer.parseInt(stay) == id) {
                                Accommodation_arrangement_id = id + "";
                                name = item.getString("name");
                                Accommodation_arrangement.setText(name);
                                break;
                            }
                        }
                        // Uses the same name-based matching as the work type, filling day_off_t
                        // for the save.
                        for (int i = 0; i < AddMyRecruitmentActivity.this.day_off.length(); i++) {
                            JSONObject item = AddMyRecruitmentActivity.this.day_off.getJSONObject(i);
                            int id = item.getInt("id");
                            if (item.getString("name").equals(day_off)) {
                                day_off_t = id + "";
                                String name = item.getString("name");
                                Rest_Day.setText(name);
                                break;
                            }
                        }
                        More_job_descriptions.setText(comment);
                        // Only entries with Choice true are kept. Save_add1 sends the id of every
                        // entry left in the list, so an unchosen entry kept here would be sent as
                        // selected. The list is stored back into form_data before it is drawn.
                        selects_arr= jsonObject.getJSONArray("noTitleSelect");
                        // An entry without a boolean Choice throws here, which ends the whole
                        // handler through the catch.
                        for(int i=0;i<selects_arr.length();i++){
                            JSONObject item=selects_arr.getJSONObject(i);
                            if(!item.getBoolean("Choice")){
                                selects_arr.remove(i);
                                // the next element has shifted into index i
                                i--;
                            }
                        }
                        form_data.put("Requirements_for_foreign_domestic_helpers",selects_arr);
                        Requirements_for_foreign_domestic_helpers_arr(selects_arr);
                    }
                } catch (Exception e) {
                    // Catches any exception, not only JSON errors, so a failure in a lookup loop
                    // also ends here; fields already filled keep their new values.
                    Toast.makeText(AddMyRecruitmentActivity.this, "err", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * Loads one posting by hiring_id and answers under code 3. It is called only after the districts
     * have arrived, so the district lookup has its list.
     */
    private void get_data() {

        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The reply arrives as code 3; a connection failure arrives as code 0, like the other
        // requests.
        final Request request = new Request.Builder()
                .url(Constantss.url + "hiringDetails/"
                        + hiring_id)
                .addHeader("Accept",
                        "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "
                        + Constantss.gettoken())
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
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
                msg.obj = response.body().string();
                msg.what = 3;
                myHandler.sendMessage(msg);
            }
        });

    }

    //设置添加屏幕的背景透明度
    private void backgroundd(boolean alpha) {
        // Every picker calls this with false before showing and its dismiss listener calls it with
        // true, so the window's alpha drops to 0.4 while a popup is open and returns to 1
        // afterwards; setAttributes applies the changed alpha.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha ? 1F : 0.4f;   //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the requirements screen; other request codes and cancelled results
        // leave the list untouched.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The reply is a JSON array string under "country_data_return" and replaces the
                // whole list in form_data, so the next save sends every id in it. A string that
                // does not parse as an array is logged and the old list stays.
                String result = data.getStringExtra("country_data_return");
                try {
                    JSONArray requirements = new JSONArray(result);
                    form_data.put("Requirements_for_foreign_domestic_helpers", requirements);
                    // Uses the unfiltered redraw, so every returned entry gets a chip whatever its
                    // Choice flag.
                    Requirements_for_foreign_domestic_helpers_arr();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
