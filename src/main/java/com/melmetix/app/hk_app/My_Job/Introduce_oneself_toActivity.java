/*
 * Lets the user edit a self-introduction text and save it to the server. onCreate fills the text
 * box from the intent extra and wires up the back and save buttons. Save posts the text on an
 * OkHttp background thread, and the callback hands the result to MyHandler, which runs on the main
 * thread, shows a toast and closes the loading dialog. The screen stays open after a save,
 * whatever the result.
 */
package com.melmetix.app.hk_app.My_Job;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Introduce_oneself_toActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_oneself_to);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Text passed in by the calling screen; it becomes the starting content of the edit box.
        String More_job_ziwojieshao_=getIntent().getStringExtra("More_job_ziwojieshao");
        // Built once here and reused for every save; setCancelable(true) lets the user close it
        // with back while a request is still running.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();
        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        save=(TextView)findViewById(R.id.save);
        More_job_descriptions=(EditText)findViewById(R.id.More_job_descriptions);
        More_job_descriptions.setText(More_job_ziwojieshao_);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content=More_job_descriptions.getText().toString();
                // Only a zero-length string is rejected; text made only of spaces still passes and
                // is sent.
                if(content.length()==0)
                {
                    Toast.makeText(Introduce_oneself_toActivity.this,"Please input contents",Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is shown before the call is queued. Every path through MyHandler ends
                // in dialog.dismiss().
                dialog.show();
                OkHttpClient okHttpClient=new OkHttpClient();
                // The text is sent as a single form field named content, posted to the
                // SaveSelfIntroduce endpoint under the base URL from Constantss.
                FormBody requestBodyPost = new FormBody.Builder()
                        .add("content",content)
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url + "SaveSelfIntroduce")
                        .post(requestBodyPost)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                // OkHttp calls back on a worker thread, so neither callback touches views. Each
                // one only posts a Message: what 0 for a network failure, and what 1 carrying the
                // raw body text.
                okHttpClient.newCall(request).enqueue(new Callback(){
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message message=myHandler.obtainMessage();
                        message.what=0;
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message message=myHandler.obtainMessage();
                        // The body is read here, on the worker thread, because reading it is
                        // blocking I/O. Any HTTP status reaches the handler, which judges success
                        // by the JSON status_code field.
                        message.obj=response.body().string().toString();
                        message.what=1;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
    }
    TextView save;
    EditText More_job_descriptions;
    MyHandler myHandler=new MyHandler();
    boolean one_c = true;
    /**
     * Created as a field while the activity is constructed, so it binds to the main looper and
     * handleMessage runs on the UI thread.
     */
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Message.what holds a single value, so at most one of these branches runs.
            if(msg.what==0){
                Toast.makeText(Introduce_oneself_toActivity.this,"err",Toast.LENGTH_LONG).show();
            }if(msg.what==1){
                String datas=(String)msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(datas);
                    // Both outcomes show the server's message field. A body that is not JSON, or
                    // that lacks status_code or message, falls to the catch and shows err.
                    if(jsonObject.getInt("status_code")==200)
                    {
                        String message=jsonObject.getString("message");
                        Toast.makeText(Introduce_oneself_toActivity.this,message,Toast.LENGTH_LONG).show();
                    }else {
                        String message=jsonObject.getString("message");
                        Toast.makeText(Introduce_oneself_toActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Introduce_oneself_toActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",datas);

            }
            dialog.dismiss();
        }
    };
    JSONArray jsonArray_banner;
    private LoadingDailog dialog;
}
