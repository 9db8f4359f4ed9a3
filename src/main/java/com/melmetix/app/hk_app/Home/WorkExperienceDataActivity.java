/*
 * Shows the details of one work experience taken from the JSON object text in the data intent
 * extra. onCreate binds the text views, parses the extra and copies each field into its view. It
 * also turns the recommendations flag into a Yes or No string, then adds one line each for sons
 * and daughters under the children layout. Parse failures are swallowed, so the screen still opens
 * with whatever fields were filled before the failure. The fanhui button is wired after parsing so
 * it works either way.
 */
package com.melmetix.app.hk_app.Home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkExperienceDataActivity extends AppCompatActivity {

    private ImageView fanhui;
    private String experience_json="";
    private android.widget.TextView work_type;
    private android.widget.TextView content;
    private android.widget.TextView Country;
    private android.widget.TextView master_country;
    private android.widget.TextView start_time;
    private android.widget.TextView end_time;
    private android.widget.TextView resume_num;
    private android.widget.TextView handicapped;
    private android.widget.TextView family_size;
    private android.widget.TextView child_num;
    private android.widget.TextView elder;
    private android.widget.TextView recommendations;
    private android.widget.TextView cause;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience_data);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//只能竖屏
        work_type = (TextView) findViewById(R.id.work_type);
        content = (TextView) findViewById(R.id.content);
        Country = (TextView) findViewById(R.id.Country);
        master_country = (TextView) findViewById(R.id.master_country);
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        resume_num = (TextView) findViewById(R.id.resume_num);
        handicapped = (TextView) findViewById(R.id.handicapped);
        family_size = (TextView) findViewById(R.id.family_size);
        child_num = (TextView) findViewById(R.id.child_num);
        cause = (TextView) findViewById(R.id.cause);
        recommendations = (TextView) findViewById(R.id.recommendations);
        elder = (TextView) findViewById(R.id.elder);
        // Holds the JSON text built by WorkExperienceActivity from the tapped grid item; it is
        // null when the extra is absent, and the catch below absorbs the resulting failure.
        experience_json =getIntent().getStringExtra("data");

        LinearLayout layout=findViewById(R.id.children);
        JSONObject data = null;
        try {
            data = new JSONObject(experience_json);
            // getString throws JSONException on the first missing key, so every setter after it in
            // this block is skipped. A key that is present but JSON null shows as the text null.
            content.setText(data.getString("content"));
            Country.setText(data.getString("Country"));

            start_time.setText(data.getString("start_time"));
            end_time.setText(data.getString("end_time"));
            resume_num.setText(data.getString("resume_num"));
            family_size.setText(data.getString("family_size"));
            child_num.setText(data.getString("child_num"));
            elder.setText(data.getString("elder"));
            handicapped.setText(data.getString("handicapped"));
            String recommendationsStr =data.getString("recommendations");
            // Only the exact text 0 maps to the Yes string; any other value, such as 1 or null,
            // shows No.
            recommendations.setText(getString(recommendationsStr.equals("0") ? R.string.Yes : R.string.No));
            cause.setText(data.getString("cause"));
            master_country.setText(data.getString("master_country"));
            work_type.setText(data.getString("work_type"));

            // The nested try stops a missing or malformed child object from affecting the fields
            // already shown. If son is missing, the girl line is skipped as well.
            try {
                JSONObject child =data.getJSONObject("child");
                JSONObject son =  child.getJSONObject("son");
                TextView textView1 = new TextView(this);
                String age1 = son.getString("age");
                // Example: num 2 and age 5 give the Son string, then 2, two spaces, the Age
                // string, a space and 5. A JSON null age reads as the text null and is shown as 0.
                textView1.setText(getString(R.string.Son)+""+son.getString("num").toString()+"  "+getString(R.string.Age)+" "+(age1.equals("null") ? "0" : age1));
                getResources();
                // getTextSize returns pixels, so the unit must be COMPLEX_UNIT_PX for the new line
                // to match child_num's size exactly.
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,child_num.getTextSize());
                layout.addView(textView1);

                JSONObject girl =child.getJSONObject("girl");
                TextView textView2 = new TextView(WorkExperienceDataActivity.this);
                String age2 = girl.getString("age");
                textView2.setText(getString(R.string.Daughter)+""+girl.getString("num").toString()+"  "+getString(R.string.Age)+" "+(age2.equals("null") ? "0" : age2));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,child_num.getTextSize());
                layout.addView(textView2);
            }catch (Exception e){

            }

        }catch (JSONException |NullPointerException e){

        }
        // Wired after the parsing block so the back button works even when the extra could not be
        // parsed.
        fanhui = (android.widget.ImageView) findViewById(R.id.fanhui);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
