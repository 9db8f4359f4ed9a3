/*
 * An incoming-call prompt: onCreate copies the caller and channel details from the launching
 * intent into fields, fills the title, name and avatar views, and wires two buttons that read
 * those fields later. Both buttons first stop the ring player shared through Constantss. tongyi
 * opens YuyinActivity when type is 1 and ShiPingActivity otherwise, passing the call details on.
 * jujue sends a socket_type frame, chosen by type, over the shared WebSocket. Both buttons then
 * close the prompt. A broadcast can also close the screen from outside; its receiver is registered
 * in onCreate and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.melmetix.app.hk_app.tishi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.Tonghua.ShiPingActivity;
import com.melmetix.app.hk_app.Tonghua.YuyinActivity;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

public class ToastLaiDianActivity extends AppCompatActivity {

    /**
     * type picks the branch in both click handlers. 1 leads to YuyinActivity and the 8066 frame.
     * Any other value, including the default 0 when the extra is missing, leads to ShiPingActivity
     * and the 8056 frame.
     */
    String token;String head_add;int type;
    String alias;String channelName;int other_id;ZQImageViewRoundOval mian_img;
    TextView title_t;String title;
    TextView name_t;String name;
    Button tongyi;
    Button jujue;

    /**
     * Only an int extra "data" equal to 1 closes the prompt. A broadcast without that extra reads
     * as 0 and is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent received)
        {
            int data =received.getIntExtra("data",0);
            String message =received.getStringExtra("message");

            if (data==1){
               finish();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast_lai_dian);
        // The filter matches only this exact action string, so a sender must use the same string
        // for its close broadcast.
        IntentFilter intentFilter = new IntentFilter("com.melmetix.app.hk_app.ToastLaiDian");
        //注册自定义广播接收器
        this.registerReceiver(broadcastReceiver,intentFilter);
        Intent intent = getIntent();
        token      = intent.getStringExtra("token");
        head_add   = intent.getStringExtra("head_add");
        alias      = intent.getStringExtra("alias");
        channelName= intent.getStringExtra("channelName");
        other_id   = intent.getIntExtra("other_id",0);
        // The "title" extra carries a string resource id, not text, and getString resolves it.
        // When the extra is absent, R.string.Answer_Voice_Call is shown.
        title      = getString(intent.getIntExtra("title", R.string.Answer_Voice_Call));
        name      = intent.getStringExtra("name");
        type       = intent.getIntExtra("type",0);
        title_t = findViewById(R.id.title);
        title_t.setText(title);
        name_t = findViewById(R.id.name);
        name_t.setText(name);
        tongyi = findViewById(R.id.tongyi);
        jujue = findViewById(R.id.jujue);
        mian_img = findViewById(R.id.mian_img);
        // Picasso loads the head_add image asynchronously, so the avatar can appear after onCreate
        // returns.
        Picasso.with(this).load(head_add).into(mian_img);
        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the player stored through Constantss.setmMediaPlayer1, as
                // MessageMyReceiver.yinyue does. That player restarts itself on completion, so it
                // rings until stop() is called.
                Constantss.getmMediaPlayer1().stop();
                Constantss.getmMediaPlayer1().stop();
                if (type==1){

                    // The YuyinActivity path also passes head_add and alias. The ShiPingActivity
                    // path passes only token, channelName and other_id.
                    Intent i = new Intent(ToastLaiDianActivity.this, YuyinActivity.class);
                    i.putExtra("token",token);
                    i.putExtra("head_add",head_add);
                    i.putExtra("alias",alias);
                    i.putExtra("channelName",channelName);
                    i.putExtra("other_id",other_id);
                    startActivityForResult(i,1);
                }else {
                    Intent i = new Intent(ToastLaiDianActivity.this, ShiPingActivity.class);
                    i.putExtra("token",token);
                    i.putExtra("channelName",channelName);
                    i.putExtra("other_id",other_id);
                    startActivityForResult(i,1);
                }

                // Finishing removes the prompt, so leaving the call screen does not return to it.
                finish();

            }
        });

        jujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constantss.getmMediaPlayer1().stop();
                // The frame is a fixed JSON string whose socket_type depends only on type. Nothing
                // from the call fields goes into it.
                if (type==1){
                    String frame = "{\"socket_type\":8066}";

                    Constantss.getsWebSocket().send(frame);
                }else {
                    String frame = "{\"socket_type\":8056}";

                    Constantss.getsWebSocket().send(frame);
                }

                finish();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate. Without it the receiver would
        // stay registered after the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

}
