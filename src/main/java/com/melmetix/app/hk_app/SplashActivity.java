package com.melmetix.app.hk_app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen. If a push extra is present it forwards it to MainActivity. Otherwise it loads a
 * start-page image and opens MainActivity 3 s after a 200 reply, or at once when the fetch fails.
 */
public class SplashActivity extends AppCompatActivity {



    MyHandler myHandler = new MyHandler();

    ImageView tupian;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent it =getIntent();

        // The "extras" value is forwarded under the key "message_data" to MainActivity, which loads the saved
        // session and hands the push on to HomeActivity.
        String message_data_very = it.getStringExtra("extras");
        it.getStringExtra("message_data");
        String yuyin_data = it.getStringExtra("yuyin_data");
        String shiping_data = it.getStringExtra("shiping_data");

        // One Intent serves the three branches; only the first push extra present starts it.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);

        //messages
        if(message_data_very!=null && !message_data_very.equals("")){
            intent.putExtra("message_data",message_data_very);
            // CLEAR_TASK with NEW_TASK makes MainActivity the task root, so Back does not return
            // to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SplashActivity.this.startActivityForResult(intent, 1);
        }
        else if(yuyin_data!=null && !yuyin_data.equals("")){ //notifications
            intent.putExtra("yuyin_data",yuyin_data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SplashActivity.this.startActivityForResult(intent, 1);
        }
        else if(shiping_data!=null && !shiping_data.equals("")){
            intent.putExtra("shiping_data",shiping_data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SplashActivity.this.startActivityForResult(intent, 1);
        }else{ // The start-page fetch runs only when no push extra is present.
        /*************get display ***************/
            String country = Locale.getDefault().getCountry();

            tupian=findViewById(R.id.tupian);

            tupian.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override

                public void onGlobalLayout() {

                    // Width and height read 0 before the first layout pass. Removing the listener
                    // first makes the log run only once.
                    tupian.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    Log.e("TestMeasure", "w="+tupian.getWidth()+"  h="+tupian.getHeight());

                }

            });


            /*****************initialization**************************/

            get_title_list();
        }
    }
    /**
     * Sends an unauthenticated GET to startPage. Transport failure posts what=0; any HTTP reply
     * posts what=1 with the body text.
     */
    private void get_title_list(){

        OkHttpClient okHttpClient = new OkHttpClient();

        Request request = new Request.Builder()

                .url(Constantss.url + "startPage")

                .addHeader("Accept","application/hk.app-api.v1+json")

                .addHeader("language", Constantss.getlangae())

                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)

                .build();

        final Call call = okHttpClient.newCall(request);
        // Callbacks run on an OkHttp worker thread, so results go through myHandler to reach the
        // thread that built the activity before views or Toasts are touched.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = myHandler.obtainMessage();

                msg.what = 0;

                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();

                // The body can be read only once. HTTP error codes also arrive here; success is
                // judged later from the JSON status_code.
                msg.obj = response.body().string();

                msg.what = 1;

                myHandler.sendMessage(msg);
            }
        });
    }
    /** Opens the login screen and closes the splash. */
    private void toLogin() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    class MyHandler extends Handler {

        public void handleMessage(Message msg) {

//1:url得到的数据源

            if(msg.what == 0){
                Toast.makeText(SplashActivity.this, "err", Toast.LENGTH_LONG).show();
                toLogin();
            }

            if(msg.what == 1){

                final String result = ((String)msg.obj);

                try {
                    JSONObject object = new JSONObject(result);

                    // This is the JSON field, not the HTTP status. Without 200, or on a parse
                    // error, the login screen opens without the start page.
                    if(object.getInt("status_code")==200){
                        String img_url = object.getString("url");

                        Picasso.with(SplashActivity.this).load(img_url).into(tupian);

                        // Navigation does not wait for Picasso to finish; the image shows only if
                        // it loads within the 3000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toLogin();
                             }
                        }, 3000);
                    }else{
                        String message = object.getString("message");
                        Toast.makeText(SplashActivity.this, message, Toast.LENGTH_LONG).show();
                        toLogin();
                    }

                } catch (JSONException e) {

                    Toast.makeText(SplashActivity.this, "err", Toast.LENGTH_LONG).show();
                    toLogin();

                }

                //服务器端网络请求返回数据显示

                Log.i("LOg", result);
            }
        }
    }

}
