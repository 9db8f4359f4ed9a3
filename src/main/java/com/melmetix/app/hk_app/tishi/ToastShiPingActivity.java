/*
 * Inflates activity_toast_shi_ping and fills the name view from the launching intent's "alias"
 * extra. It looks up both buttons but attaches no click listeners, so the screen only displays.
 */
package com.melmetix.app.hk_app.tishi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;

public class ToastShiPingActivity extends AppCompatActivity {

    String token;String head_add;
    String alias;String channelName;int other_id;
    TextView title_t;String title;
    TextView name_t;String name;
    Button tongyi;
    Button jujue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast_shi_ping);


        Intent intent = getIntent();
        // token is read from the "id" extra, not from "token" as ToastLaiDianActivity does, so a
        // sender must use this key.
        token      = intent.getStringExtra("id");
        name      = intent.getStringExtra("alias");
        name      = intent.getStringExtra("alias");
        title_t = findViewById(R.id.title);
        title_t.setText(title);
        name_t = findViewById(R.id.name);
        name_t.setText(name);
        tongyi = findViewById(R.id.tongyi);
        jujue = findViewById(R.id.jujue);


    }
}
