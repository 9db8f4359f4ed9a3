/*
 * Verifies a phone number by SMS: the user can edit the number and pick a country calling code,
 * requests a code with Send through sendSms, then submits it with Verified through
 * verifyCodeAuthor. Both requests run on OkHttp's thread and report to MyHandler with what 0 for
 * no reply, 1 for the verify reply and 2 for the send reply. The handler parses status_code from
 * the body on the UI thread and dismisses the loading dialog after each message. After a
 * successful send, Dingshi counts down on a background thread, shows the seconds left on Send and
 * re-enables it at the end.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneYzActivity extends AppCompatActivity{
    private Button Send;
    private Button Verified;
    /**
     * Shown before each request and dismissed by MyHandler once any reply or failure arrives.
     */
    private LoadingDailog dialog;
    private EditText phone_y;
    private TextView code_y;
    private TextView code_t;
    private TextView phone_tt;
    MyHandler myHandler = new MyHandler();
    /**
     * Send issues a request only while this is 60; it is also the start value passed to Dingshi.
     */
    private int jishi = 60;
    /**
     * Filled from the Intent extras "phone" and "zone" in onCreate; getStringExtra gives null when
     * an extra is absent.
     */
    public String phone ="";
    /**
     * Calling code without the "+", sent with both requests and replaced whenever a country is
     * picked.
     */
    public String zone="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_yz);
//        强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();
        Intent intent=getIntent();
        phone=intent.getStringExtra("phone");
        zone=intent.getStringExtra("zone");

        phone_y=(EditText)findViewById(R.id.phone);
        code_y=(TextView) findViewById(R.id.code);
        code_t=(TextView) findViewById(R.id.code_t);


        phone_y.setText(phone);
        // Shown with a leading "+", while zone itself is stored without it.
        code_y.setText("+"+zone);

        code_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a country updates both the visible code and zone, so the next request
                // uses the new code; for example, a country with code 44 shows "+44" and sets zone
                // to "44".
                CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        code_y.setText("+"+country.code);
                        zone=country.code+"";
                    }
                }).show(getSupportFragmentManager(), "country");
            }
        });

        Send=(Button)findViewById(R.id.Send);
        Verified=(Button)findViewById(R.id.Verified);
        ImageView fanhui =(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Verified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; the code's format is left to the server.
                String code=code_t.getText().toString();
                if(code.length()==0){
                    Toast.makeText(PhoneYzActivity.this,"Please input verification code.",Toast.LENGTH_LONG).show();
                    return;
                }
                dialog.show();
                OkHttpClient client = new OkHttpClient();
                // The number is read from the field at tap time, so edits made on this screen are
                // sent rather than the original phone extra.
                FormBody postBody =new FormBody.Builder().add("phone",phone_y.getText().toString()).add("zone",zone).add("code",code).build();
                final Request request = new Request.Builder().url(Constantss.url+"verifyCodeAuthor")
                        .post(postBody)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type","application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Authorization","Bearer "+Constantss.gettoken())
                        .build();
                Call call = client.newCall(request);

                call.enqueue(new okhttp3.Callback() {


                    @Override
                    public void onFailure(Call call, IOException e) {
                        /*错误*/
                        Message message =myHandler.obtainMessage();
                        message.what = 0;
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        /*成功*/
                        Message message=myHandler.obtainMessage();
                        message.obj=response.body().string();
                        message.what=1;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });

        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With jishi at 60 a code is requested; otherwise the tap only disables the
                // button.
                if (jishi == 60) {
                    dialog.show();
                    OkHttpClient client = new OkHttpClient();
                    FormBody postBody = new FormBody.Builder().add("phone", phone_y.getText().toString()).add("zone", zone).build();
                    final Request request = new Request.Builder().url(Constantss.url + "sendSms")
                            .post(postBody)
                            .addHeader("Accept", "application/hk.app-api.v1+json")
                            .addHeader("Content-Type", "application/json")
                            .addHeader("version", Constantss.Version)
                            .addHeader("language", Constantss.getlangae())
                            .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                            .build();
                    Call call = client.newCall(request);

                    // A failure with no reply sends what 0; any HTTP reply sends what 2 with the
                    // full body.
                    call.enqueue(new okhttp3.Callback() {


                        @Override
                        public void onFailure(Call call, IOException e) {
                            /*错误*/
                            Message message = myHandler.obtainMessage();
                            message.what = 0;
                            myHandler.sendMessage(message);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            /*成功*/
                            Message message = myHandler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 2;
                            myHandler.sendMessage(message);
                        }
                    });
                }else{
                    Send.setEnabled(false);
                }
            }
        });
    }


    class  MyHandler extends android.os.Handler{
        @Override
        public void handleMessage(Message msg) {

            // what 0 covers a failed request from either button.
            if (msg.what == 0) {
                Toast.makeText(PhoneYzActivity.this,"err",Toast.LENGTH_LONG).show();
            }
            if (msg.what == 1) {
                String str = (String)msg.obj;

                try {
                    JSONObject result = new JSONObject(str);
                    int statusCode=result.getInt("status_code");
                    // On status 200 the screen finishes and the server's message is shown; other
                    // codes show the message and keep the form open.
                    if(statusCode==200){
                        finish();
                        String resultMessage= result.getString("message");
                        Toast.makeText(PhoneYzActivity.this,resultMessage,Toast.LENGTH_LONG).show();
                    }else{
                        String resultMessage= result.getString("message");
                        Toast.makeText(PhoneYzActivity.this,resultMessage,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(PhoneYzActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",str);
            }
            if (msg.what == 2) {
                String str = (String)msg.obj;

                try {
                    JSONObject result = new JSONObject(str);
                    int statusCode=result.getInt("status_code");
                    // Only a 200 reply starts the countdown and disables Send, so a rejected send
                    // leaves the button usable for another try.
                    if(statusCode==200){
                        // A new Dingshi is made each time because an AsyncTask instance can be
                        // executed only once.
                        Dingshi dings=new Dingshi();
                        dings.execute(jishi);
                        Send.setEnabled(false);
                        String resultMessage= result.getString("message");
                        Toast.makeText(PhoneYzActivity.this,resultMessage,Toast.LENGTH_LONG).show();
                    }else{
                        String resultMessage= result.getString("message");
                        Toast.makeText(PhoneYzActivity.this,resultMessage,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(PhoneYzActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",str);
            }
            // Dismissed after every message type, including what 0.
            dialog.dismiss();
        }
    }
    /**
     * Runs a countdown on a background thread: doInBackground sleeps one second per step and
     * publishes the seconds left, onProgressUpdate writes them on Send, and onPostExecute restores
     * the label and enables the button.
     */
    class Dingshi extends AsyncTask<Integer,Integer,String> {

        @Override
        protected String doInBackground(Integer... integers) {
            // Counts down its own copy from the start value to 1, so jishi itself is not changed;
            // for example, 60 gives updates from 60S to 1S over about a minute.
            for(int j = integers[0]; j >0; j--)
            {
                try
                {
                    Thread.sleep(1000L);
                    publishProgress(j);
                }
                catch(InterruptedException e)
                {
                    // An interrupted sleep is printed and the loop goes on with the next step.
                    e.printStackTrace();
                }
            }

            // This label is passed to onPostExecute to replace the countdown text.
            return getString( R.string.Get_Code);
        }
        @Override
        protected void onProgressUpdate(Integer... values){
            super.onProgressUpdate(values);
            // Shows the seconds left followed by "S", for example "42S".
            Send.setText(values[0]+"S");
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Send.setText(s);
            Send.setEnabled(true);
        }
    }
}
