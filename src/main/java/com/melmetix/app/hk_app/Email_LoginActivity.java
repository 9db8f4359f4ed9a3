/*
 * Shows a portrait screen with navigation only: the Register link opens RegisterActivity with
 * request code 1, and the back button finishes the activity. Unlike EmailLoginActivity, it sends
 * no login request and keeps no state.
 */
package com.melmetix.app.hk_app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Email_LoginActivity extends AppCompatActivity {

    private ImageButton fanhui;
    private TextView Register;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email__login);
        setRequestedOrientation(ActivityInfo.  SCREEN_ORIENTATION_PORTRAIT ); //竖屏

        Register=findViewById( R.id.Register );
        Register.setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent( Email_LoginActivity.this, RegisterActivity.class );
                startActivityForResult ( intent, 1  ); //跳转页面

            }
        } );

        // Cast to ImageButton, so the layout's fanhui view must be an ImageButton or the cast
        // throws at runtime.
        fanhui=(ImageButton)findViewById( R.id.fanhui );
        fanhui.setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

                      }
                  } );
        }
}
