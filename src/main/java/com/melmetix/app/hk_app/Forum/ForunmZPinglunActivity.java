/*
 * Lets the user write a comment on one post and send it to the comment endpoint for that post's
 * id. A click on Register checks the text, shows a loading dialog and posts the text as a form
 * field. The OkHttp callbacks pass the result to MyHandler, which shows a toast, closes the screen
 * on a 200 status_code, and dismisses the dialog in every case.
 */
package com.melmetix.app.hk_app.Forum;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ForunmZPinglunActivity extends AppCompatActivity {

    private EditText content;
    private LoadingDailog dialog;
    private Button Register;
    int postId = 0;
    MyHandler myHandler = new MyHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forunm_zpinglun);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The post id comes from the launching intent and falls back to 9999 when the extra is
        // absent; it becomes the last path segment of the request URL.
        postId = getIntent().getIntExtra("id", 9999);

        ImageView fanhui = findViewById(R.id.fanhui);
        content = findViewById(R.id.content);
        Register = findViewById(R.id.Register);
        // The dialog is cancelable, so the user can close it while the request keeps running; the
        // handler still runs and dismisses it when the reply comes.
        LoadingDailog.Builder loadBuilder=new LoadingDailog.Builder(this)
                .setMessage("Send...")
                .setCancelable(true);
        dialog=loadBuilder.create();

        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the check, so the empty-text branch has to hide it
                // again before returning.
                dialog.show();
                // Only an empty string is refused; text made only of spaces passes and is sent.
                if(content.getText().toString().length() == 0){
                    Toast.makeText(ForunmZPinglunActivity.this,"Please input contents",Toast.LENGTH_LONG).show();
                    dialog.hide();
                    return;
                }
                OkHttpClient mOkHttpClient = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("content",content.getText().toString())
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url + "comment/" + postId)
                        .post(formBody)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization","Bearer "+Constantss.gettoken())
                        .build();
                Call call = mOkHttpClient.newCall(request);
                // Callbacks run off the main thread and only post a message: 0 for a network
                // failure, or 1 with the body text for any HTTP reply.
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        Message ms = myHandler.obtainMessage();
                        ms.what=0;
                        myHandler.sendMessage(ms);
                    }
                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        Message ms = myHandler.obtainMessage();
                        ms.obj = response.body().string();
                        ms.what=1;
                        myHandler.sendMessage(ms);
                    }


                });
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Created along with the activity, so it runs on that thread and may touch views and the
     * dialog.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            //此处可以更新UI

            if(msg.what==0)
            {
                Toast.makeText(ForunmZPinglunActivity.this,"err",Toast.LENGTH_LONG).show();
            }

            if(msg.what==1){
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    int status = jsonObject.getInt("status_code");
                    // On 200 the server's message is shown and the screen closes; otherwise the
                    // message is shown and the typed text stays for another try.
                    if(status == 200)
                    {
                        String message = jsonObject.getString("message");
                        Toast.makeText(ForunmZPinglunActivity.this,message,Toast.LENGTH_LONG).show();
                        finish();
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        Toast.makeText(ForunmZPinglunActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(ForunmZPinglunActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",obj);
            }
            // Runs after every message, including failures and parse errors, so the dialog closes
            // after any reply or failure.
            dialog.dismiss();
        }
    }
}
