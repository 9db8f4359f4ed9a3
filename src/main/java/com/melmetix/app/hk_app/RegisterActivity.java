package com.melmetix.app.hk_app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First step of registration: the user picks "Find a Job" (helper, type 1) or "Find a Maid"
 * (employer, type 2), and Job_RegisterActivity gets that as the int extra "type". A social login
 * that led here has already put its google_token or fb_token in Constantss, where the register
 * request reads it.
 */
public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button job = (Button) findViewById(R.id.Job);
        job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(1);
            }
        });
        Button maid = (Button) findViewById(R.id.Maid);
        maid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(2);
            }
        });
    }

    private void register(int type) {
        Intent intent = new Intent(RegisterActivity.this, Job_RegisterActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 1);
    }
}
