package com.melmetix.app.hk_app.Tonghua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

/**
 * Voice call screen. Shows the other party (extras "alias" and "head_add") and stops the ring
 * tone. Hanging up sends socket frame 8064; the screen closes when HomeActivity broadcasts
 * "com.melmetix.app.hk_app.Tonghua" with data 1 (the other party hung up or rejected). The
 * extras "token", "channelName" and "other_id" identify the call for the RTC media layer, which
 * is not part of this app.
 */
public class YuyinActivity extends AppCompatActivity {

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent received) {
            if (received.getIntExtra("data", 0) == 1) {
                Toast.makeText(YuyinActivity.this, received.getStringExtra("message"), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyin);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        registerReceiver(broadcastReceiver, new IntentFilter("com.melmetix.app.hk_app.Tonghua"),
                Context.RECEIVER_NOT_EXPORTED);
        Intent intent = getIntent();
        if (Constantss.getmMediaPlayer1() != null) {
            Constantss.getmMediaPlayer1().stop();
        }
        TextView name = findViewById(R.id.name);
        name.setText(intent.getStringExtra("alias"));
        ZQImageViewRoundOval mian_img = findViewById(R.id.mian_img);
        Picasso.with(this).load(intent.getStringExtra("head_add")).into(mian_img);
        Button jujue = findViewById(R.id.jujue);
        jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constantss.getsWebSocket().send("{\"socket_type\":8064}");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
