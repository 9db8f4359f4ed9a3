/*
 * Verifies an email address with a code that the server sends to it. The Send button posts the
 * typed address to sendEmail, and the Verified button posts the address plus the typed code to
 * verifyEmailAuthor. Both requests run on OkHttp worker threads and pass the raw reply to
 * MyHandler, which runs on the main thread and tells the outcomes apart by message.what: 0 means
 * network failure, 1 a verify reply and 2 a send reply. A 200 send reply starts the Dingshi
 * countdown, which keeps Send disabled for 60 seconds, and a 200 verify reply closes the screen.
 * The loading dialog is shown before each request and dismissed after each handled message.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailYzActivity extends AppCompatActivity  {
    private Button Send,Verified;
    private EditText email_input;
    private TextView code_t;
    /**
     * Filled from the "email" intent extra and used only to pre-fill the input; both requests read
     * the input's current text instead.
     */
    private String email="";
    private LoadingDailog dialog;
    /**
     * The Send click handler issues a request only while this equals 60.
     */
    private int jishi=60;
    /**
     * Created while the activity is constructed on the main thread, so it delivers messages on the
     * main looper; the network callbacks post here so that views are touched only on that thread.
     */
    MyHandler myHandler = new MyHandler();
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Either request failed at the network level; only a generic toast is shown.
            if (msg.what == 0) {
                Toast.makeText(EmailYzActivity.this,"err",Toast.LENGTH_LONG).show();
            }
            if (msg.what == 1) {
                // obj holds the whole response body, read as a string in onResponse.
                String res =(String) msg.obj;
                try{
                    JSONObject jo = new JSONObject(res);
                    int rtn = jo.getInt("status_code");
                    if(rtn == 200){
                        // finish() only schedules the close, so the lines below still run and show
                        // the server's message.
                        EmailYzActivity.this.finish();
                        String message = jo.getString("message");
                        Toast.makeText(EmailYzActivity.this, message, Toast.LENGTH_LONG).show();
                    }else{
                        String message = jo.getString("message");
                        Toast.makeText(EmailYzActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e) {
                    Toast.makeText(EmailYzActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                // The raw body is logged whether or not it parsed.
                Log.i("LOg",res);

            }
            if (msg.what == 2) {
                String res =(String) msg.obj;
                try{
                    JSONObject jo = new JSONObject(res);
                    int rtn = jo.getInt("status_code");
                    if(rtn == 200){
                        // The countdown starts from 60 and Send stays disabled until
                        // Dingshi.onPostExecute re-enables it.
                        new Dingshi().execute(60);
                        Send.setEnabled(false);
                        String message = jo.getString("message");
                        Toast.makeText(EmailYzActivity.this, message, Toast.LENGTH_LONG).show();
                    }else{
                        String message = jo.getString("message");
                        Toast.makeText(EmailYzActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e) {
                    Toast.makeText(EmailYzActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",res);

            }
            // Runs for every message code, including failures, so the dialog opened by either
            // click handler is closed.
            dialog.dismiss();
        }
    }
    /**
     * Background countdown: doInBackground sleeps one second per step and publishes the seconds
     * left, and the UI methods apply them to the Send label on the main thread.
     */
    class Dingshi extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            // With 60, it publishes 60, 59, … 1, each after a one-second sleep, so the label reads
            // "60S" after the first second and "1S" after the sixtieth, and then resets.
            for(int b =params[0];b>0;b--){
                try {
                    Thread.sleep(1000);
                    publishProgress(b);//publishProgress与onProgressUpdate是绑定在一起的
                } catch (InterruptedException e) {
                    // An interrupt skips that step's publish, but the loop goes on with the next
                    // value.
                    e.printStackTrace();
                }
            }
            // The returned label reaches onPostExecute, which restores the button text.
            return getString(R.string.Get_Code);
        }
        @Override
        protected void onProgressUpdate(Integer... values) {//执行UI操作
            super.onProgressUpdate(values);
            Send.setText(values[0]+"S");
        }
        @Override
        protected void onPostExecute(String s) {//执行UI操作
            super.onPostExecute(s);
            Send.setText(s);
            Send.setEnabled(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_yz);setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
        // The dialog is cancelable, so the user can close it while a request is still running;
        // MyHandler dismisses it again when the reply arrives.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();
        Intent intent = getIntent();
        email= intent.getStringExtra("email");
        email_input = findViewById(R.id.email);
        email_input.setText(email);
        Send=findViewById(R.id.Send);
        Verified=findViewById(R.id.Verified);
        code_t=findViewById(R.id.code_t);
        Verified.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code and the email are read at click time, so edits made after the pre-fill
                // are sent.
                String code=code_t.getText().toString();
                dialog.show();
                OkHttpClient client=new OkHttpClient();
                RequestBody body=new FormBody.Builder()
                        .add("email", email_input.getText().toString())
                        .add("code", code)
                        .build();
                // The language and token are read from Constantss when each request is built, so
                // they reflect the values current at the time of the click.
                Request request=new Request.Builder()
                        .url(Constantss.url+"verifyEmailAuthor")
                        .post(body)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type","application/json")
                        .addHeader("version",Constantss.Version)
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Authorization","Bearer "+Constantss.gettoken())
                        .build();
                // enqueue returns at once and runs the callbacks on an OkHttp worker thread, which
                // is why they only post to myHandler.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message msg = myHandler.obtainMessage();
                        msg.what = 0;
                        myHandler.sendMessage(msg);
                    }
                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        Message msg = myHandler.obtainMessage();
                        // The body is read fully into a string here on the worker thread, before
                        // it is handed to the main thread.
                        msg.obj = response.body().string();
                        msg.what = 1;
                        myHandler.sendMessage(msg);
                    }

                });
            }
        });
        ImageView im_fanhui = findViewById(R.id.fanhui);
        im_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailYzActivity.this.finish();
            }
        });Send.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
            // A send request goes out only while jishi equals 60; otherwise the button is just
            // disabled.
            if(jishi==60){
                dialog.show();
                OkHttpClient client=new OkHttpClient();
                RequestBody body=new FormBody.Builder()
                        .add("email", email_input.getText().toString())
                        .build();
                Request request=new Request.Builder()
                        .url(Constantss.url+"sendEmail")
                        .post(body)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type","application/json")
                        .addHeader("version",Constantss.Version)
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Authorization","Bearer "+Constantss.gettoken())
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message msg = myHandler.obtainMessage();
                        msg.what = 0;
                        myHandler.sendMessage(msg);
                    }
                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        Message msg = myHandler.obtainMessage();
                        msg.obj = response.body().string();
                        // Code 2 routes the reply to the send branch, which starts the countdown
                        // on success.
                        msg.what = 2;
                        myHandler.sendMessage(msg);
                    }

                });
            }else{
                Send.setEnabled(false);
            }

            }
        });
    }

}
