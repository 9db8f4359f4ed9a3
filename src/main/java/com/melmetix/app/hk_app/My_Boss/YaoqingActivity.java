/*
 * Lets the user enter a recommendation code, submit it to the server, and close the screen when
 * the server reports success. The submit button shows a loading dialog and posts the code as a
 * form field. The OkHttp callbacks run on a worker thread and use yaoqing.post to hide the dialog,
 * show a toast and, on status 200, finish on the main thread. After each parsed response,
 * switchLanguage is called with the first line of userinfo.txt. It sets the resource locale and
 * passes a language code to Constantss.setlangae.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoqingActivity extends AppCompatActivity {
    /**
     * Shown when the submit button is tapped and hidden inside the posted runnables.
     */
    private LoadingDailog dialog;
    Button yaoqing;
    EditText tuijianma;
/**
 * Reads only the first line of userinfo.txt in the app's internal files directory. An empty file,
 * a missing file or any read error gives an empty string, so callers never get null.
 */
public static String getTxtFileInfo(Context context) {
    String content = "";
    try {
        Log.i("dddd", String.valueOf(context.getFilesDir()));
        File saveFileName = new File(context.getFilesDir(), "userinfo.txt");
        FileInputStream fis = new FileInputStream(saveFileName);
        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
        content = br.readLine();
        if (content == null) {
            content = "";
        }
        Log.i("dddd", content);
        fis.close();
        br.close();
    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
    return content;
}
    /**
     * Maps a country-style code to a locale and a language code: CN gives Chinese and zh, TW gives
     * Traditional Chinese and tw, and US or any other value gives English and en.
     */
    protected void switchLanguage(String language) {
        //设置应用语言类型
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        String country = Locale.getDefault().getCountry();
        // An empty code falls back to the device's default country, so on a device set to TW an
        // empty file still selects Traditional Chinese.
        if(language.equals("")||language.equals(null))
        {
            language=country;
        }
        switch (language) {
            case "CN":
                config.locale = Locale.CHINESE;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("zh");
                break;
            case "TW":
                config.locale = Locale.TRADITIONAL_CHINESE;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("tw");
                break;
            case "US":
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("en");
                break;
            default:
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("en");
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        yaoqing=(Button)findViewById(R.id.yaoqing);
        tuijianma=(EditText)findViewById(R.id.tuijianma);
        dialog = new LoadingDailog.Builder(this)
                        .setMessage("Wait...")
        .setCancelable(true)
                .create();
        yaoqing.setOnClickListener(new View.OnClickListener() { //申请按钮
            @Override
            public void onClick(View v) {

                // Each tap builds a new client and request; the dialog is shown first so it covers
                // the whole round trip.
                dialog.show();
                OkHttpClient client = new OkHttpClient();
                // The entered text is sent as typed, even when empty, in the form field encode.
                FormBody formBody = new FormBody.Builder()
                        .add("encode", tuijianma.getText().toString())
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url + "saveRecommend")
                        .post(formBody)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                //创建一个call
                Call call = client.newCall(request);
                //执行请求
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Callbacks run off the main thread, so UI work is posted through the
                        // button's view to run on the main thread.
                        yaoqing.post(new Runnable() {
                            public void run() {
                                Toast.makeText(YaoqingActivity.this, "err", Toast.LENGTH_LONG).show();
                                dialog.hide();

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into a string. A body that is not JSON, or lacks
                        // status_code or message, throws JSONException, which is only printed.
                        String responseBody = response.body().string();
                        try {
                            final JSONObject data = new JSONObject(responseBody);

                            final int statusCode = data.getInt("status_code");
                            final String message = data.getString("message");

                            // Only status 200 closes the screen; any other code shows the server's
                            // message and keeps the entered code for another try.
                            if (statusCode == 200) {

                                yaoqing.post(new Runnable() {
                                    public void run() {
                                        dialog.hide();
                                        Toast.makeText(YaoqingActivity.this, message, Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                });

                            } else {
                                yaoqing.post(new Runnable() {
                                    public void run() {
                                        dialog.hide();
                                        Toast.makeText(YaoqingActivity.this, message, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                            // Runs on the worker thread after either branch has posted its
                            // runnable, and applies the saved language for both results.
                            String data_app = getTxtFileInfo(YaoqingActivity.this);
                            switchLanguage(data_app);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Closes the screen without sending anything.
        ImageView back = (ImageView)findViewById(R.id.fanhui);
// 获取按钮控件
        back.setOnClickListener(new View.OnClickListener() { //返回点击
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
