/*
 * Lists work experiences passed in as JSON text and opens the detail screen for a tapped one.
 * onCreate parses the experiences_arr intent extra into a JSONArray and hands it to
 * WorkExperience_Adapter to fill the grid. On a tap it sends that element's JSON text as the data
 * extra to WorkExperienceDataActivity, which parses it again.
 */
package com.melmetix.app.hk_app.Home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;

import org.json.JSONArray;
import org.json.JSONException;

public class WorkExperienceActivity extends AppCompatActivity {
    String jsonStr = "[ ]";
    private android.widget.ImageView fanhui;
    private String experiences_arr = "";

    private GridView gridView;
    private WorkExperience_Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//只能竖屏
        fanhui = (android.widget.ImageView) findViewById(R.id.fanhui);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        experiences_arr =getIntent().getStringExtra("experiences_arr");
        gridView=findViewById(R.id.gridView);
        // A missing extra or text that is not a JSON array leaves jsonArray null. The adapter then
        // reports a count of 0, so the grid is simply empty.
        JSONArray jsonArray= null;
        try {
            jsonArray = new JSONArray(experiences_arr);
        } catch (JSONException|NullPointerException e) {
            jsonArray = null;

        }
        adapter=new WorkExperience_Adapter(WorkExperienceActivity.this,jsonArray);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                Intent intent = new Intent();
                intent.setClass(WorkExperienceActivity.this, WorkExperienceDataActivity.class);
                try {
                    // toString gives the object's compact JSON text for the detail screen to
                    // parse. If getItem returns null, the resulting NullPointerException is caught
                    // and nothing opens.
                    intent.putExtra("data", adapter.getItem(position).toString());
                    // Request code 1 marks this launch for any result handling by this activity.
                    WorkExperienceActivity.this.startActivityForResult(intent, 1);
                } catch (NullPointerException e) {
                }

            }


        });
    }
}
