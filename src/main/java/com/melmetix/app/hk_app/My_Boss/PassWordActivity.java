/*
 * Lets the user change the password: the save button checks that both new-password fields match,
 * then posts old_password and password as a form to editPassword. The OkHttp callback runs off the
 * UI thread and only forwards the outcome to MyHandler. MyHandler shows the server's message,
 * closes the screen on status 200 and hides the loading dialog after any message.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PassWordActivity extends AppCompatActivity {
    /**
     * Built in onCreate as cancelable; MyHandler hides it after each message.
     */
    private LoadingDailog dialog;
    TextView old_passWord;
    TextView new_passWord;
    TextView new_passWord2;
    Button Save_add;
    /**
     * Created while the activity is constructed on the main thread, so its handleMessage may touch
     * views and call finish.
     */
    MyHandler myHandler=new MyHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_word);
//        强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Login...")
                .setCancelable(true)
                .create();

        old_passWord=(TextView)findViewById(R.id.old_passWord);
        new_passWord=(TextView)findViewById(R.id.new_passWord);
        new_passWord2=(TextView)findViewById(R.id.new_passWord2);

        Save_add=(Button)findViewById(R.id.Save_add);
        Save_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old =old_passWord.getText().toString();
                String new1=new_passWord.getText().toString();
                String new2=new_passWord2.getText().toString();
                // Only the two new entries are compared; the old password and empty input are not
                // checked here, so two empty fields pass. For example, "abc" and "abd" stop here
                // with a toast and no request.
                if(!new1.equals(new2)){
                    Toast.makeText(PassWordActivity.this,"Password error",Toast.LENGTH_LONG).show();
                    return;
                }
                OkHttpClient client = new OkHttpClient();

                // Fields go out form-encoded under the names old_password and password.
                FormBody postBody = new FormBody.Builder().add("old_password",old).add("password",new1).build();

                final Request request = new Request.Builder().url(Constantss.url+"editPassword")
                        .post(postBody)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type","application/json")
                        .addHeader("version",Constantss.Version)
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Authorization","Bearer "+ Constantss.gettoken())
                        .build();
                Call call = client.newCall(request);
                // A failure with no reply sends what 0; any HTTP reply sends what 1 with the full
                // body read on OkHttp's thread.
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
        ImageView fanhui =(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    class  MyHandler extends android.os.Handler{

        @Override
        public void handleMessage(Message msg) {

            // what 0 means the request got no reply, so the fixed failure text is shown.
            if (msg.what == 0) {
                Toast.makeText(PassWordActivity.this,"提交失败",Toast.LENGTH_LONG).show();
            }
            if (msg.what == 1) {
                String str = (String)msg.obj;

                try {
                    JSONObject result = new JSONObject(str);
                    int statusCode=result.getInt("status_code");
                    // Status comes from the body's status_code: 200 shows the server's message and
                    // finishes the activity, while anything else shows the message and leaves the
                    // form open for another try.
                    if(statusCode==200){
                        String resultMessage= result.getString("message");
                        Toast.makeText(PassWordActivity.this,resultMessage,Toast.LENGTH_LONG).show();
                        finish();
                    }else{
                        String resultMessage= result.getString("message");
                        Toast.makeText(PassWordActivity.this,resultMessage,Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    Toast.makeText(PassWordActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",str);
            }
            // Runs for every message, success or failure.
            dialog.hide();
        }
    }
}
