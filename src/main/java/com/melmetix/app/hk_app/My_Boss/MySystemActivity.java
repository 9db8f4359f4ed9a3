/*
 * Shows a two-entry settings list, language then change password, built from string resources, and
 * opens the matching screen when an entry is tapped. The order of data must match the positions
 * tested in the click listener.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;

public class MySystemActivity extends AppCompatActivity {
    private String[] data;
    private ListAdapterd listAdapter;
    private ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_system);
//        强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Indexes 0 and 1 here are the positions handled below; adding an entry in front would
        // shift which screen each row opens.
        data=new String[]{
                getResources().getString(R.string.Language) ,
                getResources().getString(R.string.Change_Password),
        };


        ImageView fanhui =(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listAdapter=new ListAdapterd(MySystemActivity.this,data);
        listView=(ListView) findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens LanguageActivity and position 1 opens PassWordActivity; any
                // other position does nothing.
                if(position==0){
                    Intent intent=new Intent(MySystemActivity.this, LanguageActivity.class);
                    startActivityForResult(intent,1);
                }else if(position==1){
                    Intent intent=new Intent(MySystemActivity.this, PassWordActivity.class);
                    startActivityForResult(intent,1);
                }
            }
        });
    }
}
