/*
 * A broadcast receiver whose onReceive does nothing. Its private helpers turn a push payload into
 * a started activity or a ring. get_shiping and get_yuyin pass the whole JSON to MainActivity
 * under "shiping_data" or "yuyin_data". get_message chooses between opening the chat directly and
 * passing the payload to MainActivity. yinyue stores a looping player in Constantss, which
 * ToastLaiDianActivity later stops. Each activity start adds FLAG_ACTIVITY_NEW_TASK, because a
 * receiver's context is not an activity.
 */
package com.melmetix.app.hk_app.tuisong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.MainActivity;
import com.melmetix.app.hk_app.Message.MessageALLActivity;
import com.melmetix.app.hk_app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageMyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void get_shiping(JSONObject jsonObject ,Context context){

        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("shiping_data", jsonObject.toString());
        context.startActivity(i);
    }
    private void get_yuyin(JSONObject jsonObject ,Context context){

        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("yuyin_data", jsonObject.toString());
        context.startActivity(i);
    }
    private void get_message(JSONObject jsonObject ,Context context){


        // A non-empty tokenID opens MessageALLActivity directly, and an empty one routes through
        // MainActivity under "message_data". "".equals returns false for null, so a null tokenID
        // also takes the direct path.
        if (!"".equals(Constantss.gettokenID())){
            try {
                // If user_id or alias is missing, a JSONException is thrown and printed, and no
                // activity starts.
                int user_id = jsonObject.getInt("user_id");
                String alias = jsonObject.getString("alias");
                Intent i = new Intent(context, MessageALLActivity.class);
                i.putExtra("id", user_id);
                i.putExtra("name",alias);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            Intent i = new Intent(context, MainActivity.class);
            i.putExtra("message_data", jsonObject.toString());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        }



    }

    private void yinyue(Context context){
        // Plays the bundled videovoicecall sound and stores the player in Constantss so the call
        // screens can stop it.
        Constantss.setmMediaPlayer1(MediaPlayer.create(context, R.raw.videovoicecall));
        // Restarting on completion loops the sound until stop() is called on this player
        // elsewhere.
        Constantss.getmMediaPlayer1().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //循环播放音乐
                mp.start();
            }
        });
        Constantss.getmMediaPlayer1().start();
    }

}
