/*
 * Search entry screen, locked to portrait: the back icon closes it, and the search button opens
 * ForumSearchListActivity with the typed text as its "content" extra.
 */
package com.melmetix.app.hk_app.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;

public class ForumSearchActivity extends AppCompatActivity {
    private ImageView fanhui;
    private Button search;
    private EditText content;//输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        fanhui = (ImageView) findViewById(R.id.fanhui);
        search = (Button) findViewById(R.id.search);
        content = (EditText) findViewById(R.id.content);

        fanhui.setOnClickListener((new View.OnClickListener() {//返回动作
            @Override
            public void onClick(View view) {
                finish();
            }
        }));
        search.setOnClickListener((new View.OnClickListener() {//搜索动作
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ForumSearchActivity.this, ForumSearchListActivity.class);//搜索动作

                // The text is passed as typed, with no check, so an empty box still starts a
                // search and sends an empty string.
                intent.putExtra("content", content.getText().toString());
                startActivityForResult(intent, 1);
            }
        }));
    }
}
