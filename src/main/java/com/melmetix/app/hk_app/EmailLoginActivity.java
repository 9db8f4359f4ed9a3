/*
 * Signs a user in with email and password and, on success, stores the session and opens
 * HomeActivity. The login button posts a form to Constantss.url plus login. OkHttp calls back on a
 * worker thread, which only forwards the outcome as a Message to MyHandler, since views may be
 * touched only on the main thread. MyHandler reads status_code from the JSON body. A 200 writes
 * token, tokenID and level to both SharedPreferences and Constantss; anything else shows the
 * server message. The loading dialog shown on click is dismissed in the handler after each
 * message.
 */
package com.melmetix.app.hk_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;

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

public class EmailLoginActivity extends AppCompatActivity {

    EditText email;
    EditText passwd;
    Button login_button;
    private LoadingDailog dialog;
    /**
     * Built with the no-argument Handler constructor while the activity is created on the main
     * thread, so handleMessage runs on the main looper.
     */
    MyHandler myHandler = new MyHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        setRequestedOrientation(ActivityInfo.  SCREEN_ORIENTATION_PORTRAIT ); //竖屏
        // With setCancelable(true) the user can close the dialog while the request is still
        // running; the handler calls dismiss anyway when the reply arrives.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder( this)
                .setMessage( "Login...")
                .setCancelable(true);
        dialog = loadBuilder.create();

        email=findViewById ( R.id.email );
        passwd=findViewById ( R.id.passwd );
        login_button=findViewById ( R.id.login_button );
        login_button.setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.show();
                // The fields are read as typed with no empty check, so a blank email or password
                // is still posted.
                String email_str= email.getText().toString();

                String passwd_str=  passwd.getText().toString();

                OkHttpClient okHttpClient1 = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder ()
                        .add("email", email_str)
                        .add("password", passwd_str)
                        .build();
                // Besides the form, the request carries version and language from Constantss and a
                // fixed Login-Type of 3.
                Request request = new Request.Builder()//创建Request 对象
                        .url(Constantss.url+"login")
                        .post(formBody)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type","application/json")
                        .addHeader("version",Constantss.Version)
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Login-Type","3")
                        .build();

                okHttpClient1.newCall ( request ).enqueue ( new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // what 0 marks a request that failed outright, such as no connection or a
                        // timeout; no body is passed.
                        Message msg = myHandler.obtainMessage ();
                        msg.what = 0;
                        myHandler.sendMessage ( msg );
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //得到服务器返回的具体内容
                        //子线程，无法更新ui
                        Message msg = myHandler.obtainMessage ();
                        // The body is read here on the worker thread because string() does
                        // blocking I/O; only the finished text reaches the main thread.
                        msg.obj= response.body().string();
                        msg.what = 1;
                        myHandler.sendMessage ( msg );
                    }
                } );
            }
        } );



        ImageView fanhui= (ImageView)findViewById( R.id.fanhui );
        TextView Register=( TextView) findViewById( R.id.Register );
        Register.setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent( EmailLoginActivity.this, RegisterActivity.class );
                startActivityForResult ( intent, 1 );
            }
        } );
        fanhui.setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish ();
            }
        } );
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText ( EmailLoginActivity.this,"提交失败", Toast.LENGTH_LONG ).show ();
                    break;

                case 1:
                    // Expected shape: status_code, message and data holding token, tokenID and
                    // level. Only the JSON status_code is checked, never the HTTP status.
                    String http_Sring= (String)msg.obj;

                    JSONObject json_http;
                    String un_message="";
                    try {
                        json_http=new JSONObject(http_Sring);
                        // message is read before anything else, so if data fails to parse later
                        // the catch can still show it; if message itself is missing, the toast is
                        // empty.
                        un_message= json_http.getString("message");
                        int  status_code= json_http.getInt( "status_code" );

                        if(status_code==200){
                            // Private preferences file SP, keys token, tokenID and level, holding
                            // the same values placed in Constantss.
                            SharedPreferences sp = getSharedPreferences( "SP", MODE_PRIVATE);
                            SharedPreferences. Editor edit = sp.edit();

                                edit.putString( "token", json_http.getJSONObject( "data").getString( "token"));
                                edit.putString( "tokenID", json_http.getJSONObject( "data").getString( "tokenID"));
                                Constantss.settoken( json_http.getJSONObject( "data").getString( "token"));
                                Constantss.setr_type( json_http.getJSONObject( "data").getInt( "level"));
                                Constantss.settokenID( json_http.getJSONObject( "data").getString( "tokenID"));
                                edit.putInt( "level", json_http.getJSONObject( "data").getInt( "level"));

                            // commit writes synchronously, so the session is on disk before
                            // HomeActivity starts.
                            edit.commit ();
                            Intent intent=new Intent( EmailLoginActivity.this, HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关闭之前的界面
                            startActivityForResult ( intent, 1 );

                            Toast.makeText ( EmailLoginActivity.this, "Success", Toast.LENGTH_LONG ).show ();

                        }else{
                            Toast.makeText ( EmailLoginActivity.this, un_message, Toast.LENGTH_LONG ).show ();
                        }

                    } catch (JSONException e) {
                        Toast.makeText ( EmailLoginActivity.this, un_message, Toast.LENGTH_LONG ).show ();
                    }

                    break;
            }
            // Runs after every message, success or failure, so the dialog closes once each reply
            // is handled.
            dialog.dismiss();
        }
    }
}
