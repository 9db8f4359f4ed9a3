/*
 * Shows one interview notice, loaded by the id passed in the intent, and lets the user ask for a
 * voice or video call about it. onCreate wires the views and listeners, then calls init, which
 * shows the loading dialog and fetches the notice. Each OkHttp callback runs off the main thread,
 * so it only hands the raw body to MyHandler, tagged what=1 for the notice or what=2 for the call
 * request. The handler fills type1, hiring_id and other_id from the notice. The avatar click and
 * the call button read those fields, so they hold 0 until a load succeeds.
 */
package com.melmetix.app.hk_app.Message;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Boss_InfoActivity;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewContentFindActivity extends AppCompatActivity {

    TextView user_alias,status,type,z_time;
    ZQImageViewRoundOval user_head_add;
    Button call;
    private LoadingDailog dialog;
    /**
     * hiring_id is the employer id, used only when the current role type is 1. other_id is the
     * other party of the notice, which handleMessage picks by comparing the notice's user_id with
     * the current user.
     */
    int hiring_id=0,other_id=0;
    int interview_id=0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage may touch views.
     */
    MyHandler myHandler = new InterviewContentFindActivity.MyHandler();
    /**
     * Holds the notice's "type": 1 means voice and any other value means video. It picks both the
     * label and the endpoint the call button posts to.
     */
    int type1 =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_content_find);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Falls back to 0 when the extra is missing, and init then requests the notice with id 0.
        interview_id = getIntent().getIntExtra("id",0);
        // Cancelable loading dialog: init shows it and handleMessage hides it.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();

        user_alias = (TextView) findViewById(R.id.user_alias);
        status = (TextView) findViewById(R.id.status);
        type = (TextView) findViewById(R.id.type);
        z_time = (TextView) findViewById(R.id.z_time);

        ((ImageView) findViewById(R.id.fanhui)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        user_head_add = (ZQImageViewRoundOval) findViewById(R.id.user_head_add);
        user_head_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 1 opens the employer page only once a load has set hiring_id. Other roles
                // open the job page with other_id and no check, so a tap before the load finishes
                // passes 0.
                if(Constantss.getr_type()==1){
                    if(hiring_id!=0) {
                        Intent intent = new Intent(InterviewContentFindActivity.this, Boss_InfoActivity.class);
                        intent.putExtra("id", hiring_id);
                        startActivityForResult(intent, 1);
                    }
                }else{
                    Intent intent = new Intent(InterviewContentFindActivity.this, Job_InfoActivity.class);
                    intent.putExtra("id", other_id);
                    startActivityForResult(intent, 1);
                }

            }
        });

        call = (Button) findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OkHttpClient okHttpClient = new OkHttpClient();
                // Sends the current user, this interview and the other party as strings. other_id
                // is still 0 if the notice has not loaded yet.
                RequestBody formBody = new FormBody.Builder()

                        .add("user_id", Constantss.getuser_id()+"")
                        .add("interview_id", interview_id+"")
                        .add("for_id", other_id+"")
                        .build();
                String url;


                // type1 of 1 posts to the voice endpoint. Anything else, including the starting 0,
                // posts to the video endpoint.
                if(type1==1){
                    url = Constantss.getVoiceGuide;
                }else{
                    url = Constantss.getVideoGuide;
                }

                final Request request = new Request.Builder()
                        .url(url)
                        .post(formBody)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();

                // This local Call hides the Button field of the same name for the rest of the
                // listener.
                Call call = okHttpClient.newCall(request);

                // The reply comes back as what=2. A network failure posts what=0, which
                // handleMessage does not branch on, so it only hides the dialog.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message message = myHandler.obtainMessage();
                        message.what = 0;
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        Message message = myHandler.obtainMessage();
                        // string() reads and consumes the body on the OkHttp thread. The text goes
                        // to the handler as the message object.
                        message.obj = response.body().string();
                        message.what = 2;
                        myHandler.sendMessage(message);
                    }
                });

            }
        });
        init();

    }


    /**
     * Shows the dialog before the request, and handleMessage hides it when the reply or failure
     * arrives.
     */
    private void init() {
        dialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()

                .build();

        // With no post call, OkHttp sends a GET. The interview id is appended to the path, e.g. id
        // 42 gives url + "intervieweeNoticesByID/42".
        final Request request = new Request.Builder()
                .url(Constantss.url+"intervieweeNoticesByID/"+interview_id)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * Declared as an inner class so it can write the activity's fields and views straight from
     * handleMessage.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            int w = msg.what;

            if (w == 1) {

                String str = (String) msg.obj;
                try {

                    JSONObject json = new JSONObject(str);

                    // Success is decided by the status_code field in the JSON body, not by the
                    // HTTP status.
                    int status_c = json.getInt("status_code");

                    if (status_c == 200) {
                        JSONObject data = json.getJSONObject("data");

                        // Stored in the field because the call button's listener reads it later to
                        // choose the endpoint.
                        type1 = data.getInt("type");

                        String time_key = "";


                        // "choice" picks which of the offered time fields was chosen
                        switch (data.getInt("choice")){
                            case 0: time_key = "other_time";break;
                            case 1: time_key = "time";break;
                            case 2: time_key = "time2";break;
                            case 3: time_key = "time3";break;
                        }

                        // Example: choice 2 selects key "time2", and that string is what z_time
                        // shows.
                        String this_time = data.getString(time_key);

                        z_time.setText(this_time);

                        int user_id = data.getInt("user_id");
                        hiring_id = data.getInt("hiring_id");
                        int notices_status = data.getInt("notices_status");
                        int agreement = data.getInt("agreement");
                        int for_id = data.getInt("for_id");


                        String user_alias_t = data.getString("user_alias");
                        String user_head_add_t = data.getString("user_head_add");

                        // If the notice's user_alias equals the current user's name, the current
                        // user is on the "user" side. The other party's alias and avatar then come
                        // from for_alias and for_head_add.
                        if(Constantss.getmy_name().equals( user_alias_t)){
                            user_alias_t = data.getString("for_alias");
                            user_head_add_t = data.getString("for_head_add");
                        }

                        // Example: current user 5 and a notice with user_id 5 and for_id 9 gives
                        // other_id 9. Any other current user gets other_id 5.
                        if(Constantss.getuser_id()==user_id){
                            other_id  = for_id;
                        }else{
                            other_id  = user_id;
                        }


                        user_alias.setText(user_alias_t);

                        // Picasso loads the avatar asynchronously into the view.
                        Picasso.with(InterviewContentFindActivity.this).load(user_head_add_t).into(user_head_add);

                        if(type1==1){
                            type.setText(getString(R.string.Voice_Call));
                        }else{
                            type.setText(getString(R.string.Video_Call));
                        }

//                        0=>'pending',1=>'accepted',2=>'rejected'
                        switch (agreement) {
                            case 0: status.setText(getString(R.string.Waiting2));break;
                            case 1: status.setText(getString(R.string.Accepted2));break;
                            case 2: status.setText(getString(R.string.Rejected2));break;
                        }


                    } else {
                        // On any status other than 200, the server's message is shown as a toast.
                        // type1, hiring_id and other_id keep their previous values.
                        String messages = json.getString("message");

                        Toast.makeText(InterviewContentFindActivity.this, messages,
                                Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {

                }

                // Logs the raw body even when parsing threw, since the catch above does nothing.
                Log.i("LOg", str);


            }


            if (w == 2) {

                String str = (String) msg.obj;
                try {

                    JSONObject json = new JSONObject(str);

                    int status_c = json.getInt("status_code");

                    // A 200 reply to the call request shows the server's message and closes this
                    // screen. Other codes show the message and stay.
                    if (status_c == 200) {
                        String messages = json.getString("message");
                        Toast.makeText(InterviewContentFindActivity.this, messages,
                                Toast.LENGTH_LONG).show();
                        finish();

                    } else {
                        String messages = json.getString("message");

                        Toast.makeText(InterviewContentFindActivity.this, messages,
                                Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {

                }

                Log.i("LOg", str);


            }
            // Runs after whichever branch handled the message, including what=0.
            dialog.hide();
        }
    }
}
