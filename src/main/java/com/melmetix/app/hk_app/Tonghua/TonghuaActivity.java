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
 * A call screen (voice: YuyinActivity, video: ShiPingActivity). Shows the other party (extras
 * "alias" and "head_add", when the caller passes them) and stops the ring tone. Hanging up sends
 * the screen's socket frame; the screen closes when HomeActivity broadcasts the screen's action
 * with data 1 (the other party hung up or rejected). The extras "token", "channelName" and
 * "other_id" identify the call for the RTC media layer, which is not part of this app.
 */
public abstract class TonghuaActivity extends AppCompatActivity {

    private final int layout;
    private final String action;
    private final int hangUp;

    TonghuaActivity(int layout, String action, int hangUp) {
        this.layout = layout;
        this.action = action;
        this.hangUp = hangUp;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent received) {
            if (received.getIntExtra("data", 0) == 1) {
                Toast.makeText(TonghuaActivity.this, received.getStringExtra("message"), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        registerReceiver(broadcastReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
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
                Constantss.getsWebSocket().send("{\"socket_type\":" + hangUp + "}");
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
