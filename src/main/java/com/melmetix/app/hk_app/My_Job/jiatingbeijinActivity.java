/*
 * Loads and saves the user's family details: son and daughter counts and ages, plus spouse name
 * and profession. onCreate finds the six EditTexts, then init() GETs familyStatusDetails and
 * MyHandler fills them from the what=1 reply. Save posts the current field texts to familyStatus,
 * and the reply comes back as what=2. Both requests show the shared loading dialog, and
 * handleMessage hides it after every message, failures included.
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class jiatingbeijinActivity extends AppCompatActivity {
    /**
     * These six fields are read by Save_click and written by the what=1 branch of the handler.
     */
    EditText son_age,son_count,girl_age,girl_count,spouse_name,spouse_profession;
    TextView Save;
    MyHandler myHandler;
    {
        // Built during construction on the main thread, so replies posted from OkHttp threads run
        // on the UI thread.
        myHandler = new MyHandler();
    }
    /**
     * Shown before each request and hidden at the end of handleMessage.
     */
    private LoadingDailog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiatingbeijin);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LoadingDailog.Builder loadBuilder=new LoadingDailog.Builder(this)
                .setMessage("Wait...").setCancelable(true);
        dialog=loadBuilder.create();

        girl_age=(EditText)findViewById(R.id.girl_age);
        girl_count=(EditText)findViewById(R.id.girl_count);
        son_count=(EditText)findViewById(R.id.son_count);
        son_age=(EditText)findViewById(R.id.son_age);
        spouse_profession=(EditText)findViewById(R.id.spouse_profession);
        spouse_name=(EditText)findViewById(R.id.spouse_name);
        Save=(TextView)findViewById(R.id.Save) ;
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save_click();
            }
        });

        ImageView fanhui=(ImageView)findViewById(R.id.fanhui) ;
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog and all fields must exist before this call, because init() shows the dialog
        // at once and the reply writes to the EditTexts.
        init();
    }

    /**
     * Texts are sent as typed, with no checks, so an empty box goes out as an empty form value.
     * The form keys (son_num, girl_num, name…) differ from the view names.
     */
    private void Save_click(){
        String son_age2=son_age.getText().toString();
        String son_count2=son_count.getText().toString();

        String girl_age2=girl_age.getText().toString();
        String girl_count2=girl_count.getText().toString();

        String name=spouse_name.getText().toString();
        String profession=spouse_profession.getText().toString();

        // Each click starts a new request while the dialog is up.
        dialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("son_age",son_age2)
                .add("son_num",son_count2)
                .add("girl_age",girl_age2)
                .add("girl_num",girl_count2)
                .add("name",name)
                .add("profession",profession)
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"familyStatus")
                .post(formBody)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+ Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                message.obj=response.body().string();
                // what=2 marks a save reply, so the handler only shows the server's message and
                // does not refill the fields.
                message.what=2;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends a GET to familyStatusDetails; its reply fills the form as what=1.
     */
    private void init(){
        dialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(Constantss.url+"familyStatusDetails")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+ Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message=myHandler.obtainMessage();
                message.what=0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message=myHandler.obtainMessage();
                message.obj=response.body().string();
                message.what=1;
                myHandler.sendMessage(message);
            }
        });
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            int what =message.what;
            if (what==0){
                Toast.makeText(jiatingbeijinActivity.this,"err",Toast.LENGTH_LONG).show();
            }
            if (what==1){
                String data=(String)message.obj;
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int status_code=jsonObject.getInt("status_code");
                    // "data" is read before the status check. A reply without a data object fails
                    // as a whole and shows "err" rather than the server's message.
                    JSONObject details=jsonObject.getJSONObject("data");
                    if (status_code==200){
                        // Children and spouse are parsed in separate try blocks, so a missing
                        // children object still lets the spouse fields fill. Inside a block,
                        // fields already set stay set: if "girl" is absent, the son fields are
                        // filled and the girl fields keep their old text.
                        try{
                            JSONObject children=details.getJSONObject("children");
                            JSONObject son=children.getJSONObject("son");
                            // getString also accepts numbers, so a num of 2 shows as "2".
                            son_count.setText(son.getString("num"));
                            son_age.setText(son.getString("age"));
                            JSONObject girl=children.getJSONObject("girl");
                            girl_count.setText(girl.getString("num"));
                            girl_age.setText(girl.getString("age"));
                        }catch (JSONException err){}
                        try{
                            JSONObject spouse=details.getJSONObject("spouse");
                            spouse_name.setText(spouse.getString("name"));
                            spouse_profession.setText(spouse.getString("profession"));
                        }catch (JSONException err){}
                    }else{
                        String text=jsonObject.getString("message");
                        Toast.makeText(jiatingbeijinActivity.this,text,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(jiatingbeijinActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",data);
            }
            if (what==2){
                String data=(String)message.obj;
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int status_code=jsonObject.getInt("status_code");
                    // Both status branches show the server's message; the fields are not reloaded
                    // after a save.
                    if (status_code==200){
                        String text=jsonObject.getString("message");
                        Toast.makeText(jiatingbeijinActivity.this,text,Toast.LENGTH_LONG).show();
                    }else{
                        String text=jsonObject.getString("message");
                        Toast.makeText(jiatingbeijinActivity.this,text,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(jiatingbeijinActivity.this,"err",Toast.LENGTH_LONG).show();
                }
                Log.i("LOg",data);
            }
            // Runs for every what, including 0, so the dialog closes after a failure as well.
            dialog.hide();
        }
    }
}
