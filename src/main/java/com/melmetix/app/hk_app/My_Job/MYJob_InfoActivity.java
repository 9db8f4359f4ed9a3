/*
 * Shows and edits a job seeker's profile: it fetches the profile from the server, fills in the
 * name, code, contact and verification lines, avatar, self-introduction and publish state, and
 * opens a sub-screen for each section. Each network call (profile details, publish toggle, avatar
 * upload, logout) runs asynchronously through OkHttp and passes only a Message to the shared
 * myHandler, whose what value picks the branch: 0 for failure, 1 for logout, 2 for details, 3 for
 * publish and 4 for upload. The details branch also stores values that the click listeners later
 * pass to sub-screens. The interface language comes from the first line of userinfo.txt and is
 * applied before each details request, so the language header matches the locale in use.
 */
package com.melmetix.app.hk_app.My_Job;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.AlbumUtil;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.MainActivity;
import com.melmetix.app.hk_app.My_Boss.EmailYzActivity;
import com.melmetix.app.hk_app.My_Boss.PhoneYzActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MYJob_InfoActivity extends AppCompatActivity {
    LinearLayout yanzhenxinxi;
    LinearLayout my_xueli;
    LinearLayout ziwojieshao;
    LinearLayout Tiwen;
    /**
     * Shows the self-introduction returned by the server; it is also a tap target, and its current
     * text is what the editing screen receives.
     */
    EditText More_job_ziwojieshao;
    /**
     * Starts empty, so the email screen receives "" rather than null if it is opened before the
     * details arrive.
     */
    String email_t = "";
    LinearLayout jinyang;
    /**
     * Avatar view: a tap opens the image picker, Picasso fills it from the profile URL, and after
     * an upload it shows the locally decoded bitmap.
     */
    ZQImageViewRoundOval mian_img;
    String uuurl = "";
    LinearLayout shezhiname;
    Switch Publish;
    LinearLayout ziliao;
    LinearLayout jineng;
    LinearLayout jiatingbeijin;
    LinearLayout qitashijian;
    LinearLayout SkillQua;
    TextView nnname;
    TextView email_yz;
    TextView phone_yz;
    TextView name_t;
    TextView surname_t;
    TextView text_Published;
    TextView tuichudenglu;
    private LoadingDailog dialog;


    /**
     * Requests the profile by POSTing an empty form body to the details endpoint. The body string
     * arrives as message 2 and a network failure as message 0, so every view update happens in
     * MyHandler and not on OkHttp's callback thread.
     */
    private void init() {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .build();
        // The language header carries the value switchLanguage last stored in Constantss, so
        // calling switchLanguage first, as onCreate and onResume do, keeps the two in step.
        Request request = new Request.Builder()
                .url(Constantss.url + "details")
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             Message message = myHandler.obtainMessage();
                             message.what = 0;
                             myHandler.sendMessage(message);

                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             Message message = myHandler.obtainMessage();
                             // string() reads the whole body here on the callback thread; only the
                             // resulting String crosses to the handler, which casts msg.obj back
                             // to String.
                             message.obj = response.body().string();
                             message.what = 2;
                             myHandler.sendMessage(message);

                         }
                     }


        );

    }


    /**
     * Request codes for the image picker: 0 on KitKat and later, 1 on older systems.
     * onActivityResult uses them to choose how the file path is looked up.
     */
    final int SELECT_PIC_KITKAT = 0;
    final int IMAGE_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result ends here. Every other result code goes through the upload path
        // below, and any exception there, such as from a null intent, is only printed.
        if (resultCode == RESULT_CANCELED) { // 判断 操作是否取消
            return;
        } else {
            try {
                Uri uri = data.getData();
                Bitmap bitmap;
                String path;

                // On older systems the path comes from getFilePath alone; on KitKat and later a
                // null or empty path from getFilePath falls back to getImagePath.
                if (requestCode == IMAGE_CODE) {
                    path = AlbumUtil.getFilePath(this, uri, data);
                } else {
                    path = AlbumUtil.getFilePath(this, uri, data);
                    if (path == null || "".equals(path)) {

                        path = AlbumUtil.getImagePath(this, uri, data);
                    }

                }
                // The image is decoded and Base64-encoded before any network work starts; the text
                // is sent as the form field "file".
                bitmap = Constantss.getBitmapFormUri(this, uri, path);//调用工具类获取Bitmap
                final String base64 = Constantss.bitmapToBase64(bitmap);


                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody body = new FormBody.Builder()
                        .add("file", base64)
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url + "baseFileHeadAdd")
                        .post(body)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                                 @Override
                                 public void onFailure(Call call, IOException e) {
                                     Message message = myHandler.obtainMessage();
                                     message.what = 0;
                                     myHandler.sendMessage(message);

                                 }

                                 @Override
                                 public void onResponse(Call call, Response response) throws IOException {
                                     final Message message = myHandler.obtainMessage();
                                     message.obj = response.body().string();
                                     // The local bitmap appears as soon as any HTTP response
                                     // arrives, whatever its status_code. post moves the view
                                     // change to the UI thread because this callback runs on
                                     // OkHttp's thread; the server's verdict follows as message 4.
                                     mian_img.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             mian_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                             mian_img.setImageBitmap(bitmap);
                                         }
                                     });
                                     message.what = 4;
                                     myHandler.sendMessage(message);

                                 }
                             }


                );
                Log.e("TAG", uri.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    LinearLayout email;

    /**
     * Returns the first line of userinfo.txt in the app's internal files directory, used as the
     * language code. An empty file gives "" because readLine returns null, and a missing file or
     * any read error also gives "", so callers never receive null.
     */
    public static String getTxtFileInfo(Context context) {
        try {
            Log.i("dddd", context.getFilesDir() + "");
            String tt = "";
            File file = new File(context.getFilesDir(), "userinfo.txt");
            FileInputStream fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            tt = br.readLine();
            if (tt == null) {
                tt = "";
            }
            Log.i("dddd", tt);
            fis.close();
            br.close();
            return tt;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Maps a code to a locale for this activity's resources and stores the matching API language
     * in Constantss. For example "TW" sets traditional Chinese and "tw", "CN" sets Chinese and
     * "zh", and any unlisted code such as "GB" sets English and "en".
     */
    protected void switchLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // With an empty code the device's country decides instead; a device set to the United
        // States yields "US" and then English.
        if (language.equals("") || language.equals(null)) {
            language = Locale.getDefault().getCountry();
        }
        switch (language) {
            case "CN"://语言:中文 地区:中国
                configuration.locale = Locale.CHINESE;
                resources.updateConfiguration(configuration, metrics);
                Constantss.setlangae("zh");

                break;
            case "US"://语言:英文 地区:美国
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration, metrics);
                Constantss.setlangae("en");

                break;
            case "TW"://语言:中文 地区:台湾
                configuration.locale = Locale.TRADITIONAL_CHINESE;
                resources.updateConfiguration(configuration, metrics);
                Constantss.setlangae("tw");

                break;
            default:
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration, metrics);
                Constantss.setlangae("en");

                break;
        }
    }

    /**
     * Re-reads the language file and refetches the profile each time the screen comes to the
     * front, so changes saved in a sub-screen, or a language change made elsewhere, appear here on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String language = "";
        language = MYJob_InfoActivity.getTxtFileInfo(this);
        switchLanguage(language);

        init();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myjob__info);
        // The locale set here affects later getString calls, such as the status texts MyHandler
        // builds when responses arrive; the layout above was inflated before it.
        String language = "";
        language = MYJob_InfoActivity.getTxtFileInfo(this);
        switchLanguage(language);


        //权限申请
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
        // The storage permission request just above uses request code 7; the screen is then fixed
        // to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true);
        dialog = loadBuilder.create();
        ImageView fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        text_Published = findViewById(R.id.text_Published);
        phone_yz = findViewById(R.id.phone_yz);
        email_yz = findViewById(R.id.email_yz);
        shezhiname = findViewById(R.id.shezhiname);
        Publish = findViewById(R.id.Publish);
        Tiwen = findViewById(R.id.Tiwen);
        name_t = findViewById(R.id.name);
        surname_t = findViewById(R.id.surname);

        // The switch flips locally when tapped, but its final state comes from the server: message
        // 3 sets it to the returned issue value, or to off on any non-200 status_code.
        Publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody body = new FormBody.Builder()

                        .build();
                // No method is set on this builder, so OkHttp sends its default GET to the publish
                // endpoint.
                Request request = new Request.Builder()
                        .url(Constantss.url + "publish")
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                                 @Override
                                 public void onFailure(Call call, IOException e) {
                                     Message message = myHandler.obtainMessage();
                                     message.what = 0;
                                     myHandler.sendMessage(message);

                                 }

                                 @Override
                                 public void onResponse(Call call, Response response) throws IOException {
                                     Message message = myHandler.obtainMessage();
                                     message.obj = response.body().string();
                                     message.what = 3;
                                     myHandler.sendMessage(message);

                                 }
                             }


                );

            }
        });
        mian_img = findViewById(R.id.mian_img);
        // Opens a system chooser limited to JPEG content; the request code tells onActivityResult
        // which path lookup to use.
        mian_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 判断系统
                    // 4.4
                    startActivityForResult(intent, SELECT_PIC_KITKAT);
                } else {
                    startActivityForResult(intent, IMAGE_CODE);
                }
            }
        });
        nnname = findViewById(R.id.my_bianma);

        yanzhenxinxi = findViewById(R.id.yanzhenxinxi);
        my_xueli = findViewById(R.id.my_xueli);
        ziwojieshao = findViewById(R.id.ziwojieshao);
        ziliao = findViewById(R.id.ziliao);
        jineng = findViewById(R.id.jineng);
        jiatingbeijin = findViewById(R.id.jiatingbeijin);
        SkillQua = findViewById(R.id.SkillQua);
        qitashijian = findViewById(R.id.qitashijian);

        // Passes the surname and name from the last details response; name stays null until one
        // arrives.
        shezhiname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this,
                        UpdateNameActivity.class);
                intent.putExtra("surname", surname);
                intent.putExtra("name", name);
                startActivityForResult(intent, 1);
            }
        });
        // Each section screen is started with request code 1. Whatever it returns, onResume
        // refreshes the profile when this screen shows again.
        my_xueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this, JiaoyuZhengshuActivity.class);

                startActivityForResult(intent, 1);
            }
        });
        SkillQua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this, SkillZhengshuActivity.class);

                startActivityForResult(intent, 1);
            }
        });
        qitashijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this, qitashijianActivity.class);

                startActivityForResult(intent, 1);
            }
        });
        jinyang = findViewById(R.id.jinyang);
        More_job_ziwojieshao = findViewById(R.id.More_job_ziwojieshao);

        tuichudenglu = findViewById(R.id.tuichudenglu);
        tuichudenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Login_out();
            }
        });
        jinyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this,
                        jinyangActivity.class);

                startActivityForResult(intent, 1);
            }
        });
        jineng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this,
                        Requirements_for_foreign_domestic_helpersActivity.class);

                startActivityForResult(intent, 1);
            }
        });
        jiatingbeijin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this,
                        jiatingbeijinActivity.class);

                startActivityForResult(intent, 1);
            }
        });
        ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this,
                        ziliaotoActivity.class);


                startActivityForResult(intent, 1);
            }
        });
        View.OnClickListener ziwojieshaoListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this,
                        Introduce_oneself_toActivity.class);

                // Passes the introduction currently shown; both introduction rows open it so.
                intent.putExtra("More_job_ziwojieshao", MYJob_InfoActivity.this.More_job_ziwojieshao.getText().toString());

                startActivityForResult(intent, 1);
            }
        };
        More_job_ziwojieshao.setOnClickListener(ziwojieshaoListener);
        ziwojieshao.setOnClickListener(ziwojieshaoListener);
        Tiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this, TiwenActivity.class);

                startActivityForResult(intent, 1);
            }
        });
        email = findViewById(R.id.email);
        // Passes the last email from the details response; it is "" before the first one arrives.
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this, EmailYzActivity.class);
                intent.putExtra("email", email_t);
                startActivityForResult(intent, 1);
            }
        });
        // Passes phone and zone, both kept as strings from the last details response; both are
        // null before it arrives.
        yanzhenxinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MYJob_InfoActivity.this, PhoneYzActivity.class);
                intent.putExtra("phone", phone_t);
                intent.putExtra("zone", zone_t);

                startActivityForResult(intent, 1);
            }
        });


        init();

    }


    /**
     * Sends the logout request (default GET, bearer token attached) and passes the result to
     * MyHandler as message 1. Local credentials are cleared only there, and only on a 200
     * status_code, so a failed logout leaves the session in place.
     */
    private void Login_out() {
        OkHttpClient okHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Constantss.url + "logout")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             Message message = myHandler.obtainMessage();
                             message.what = 0;
                             myHandler.sendMessage(message);

                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             Message message = myHandler.obtainMessage();
                             message.obj = response.body().string();
                             message.what = 1;
                             myHandler.sendMessage(message);
                         }
                     }


        );

    }

    /**
     * These values are written only by the details branch of MyHandler and read by the click
     * listeners in onCreate, so they always reflect the most recent successful details response.
     */
    int sms_status = 0;
    int email_status = 0;
    String surname = "";
    String name;
    String phone_t;
    String zone_t;

    /**
     * Handles messages on the looper of the thread that created the activity, because myHandler is
     * built in a field initializer with the no-argument Handler constructor. The checks are
     * separate ifs on what; each branch parses msg.obj as JSON and turns parse errors into an
     * "err" toast.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any network failure from the four requests lands here. The message carries no body,
            // so the user sees only a generic "err" toast.
            if (msg.what == 0) {
                Toast.makeText(MYJob_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
            }

            if (msg.what == 1) {

                String obj = (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // The JSON status_code, not the HTTP status, decides success. A body that is
                    // not JSON, or that lacks status_code, ends in the "err" toast.
                    if (jsonObject.getInt("status_code") == 200) {
                        SharedPreferences sp = getSharedPreferences("SP", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // Tokens are blanked both in the SharedPreferences file "SP" and in
                        // Constantss. commit writes synchronously, so the cleared values are
                        // stored before MainActivity starts.
                        editor.putString("token", "");
                        editor.putString("tokenID", "");
                        Constantss.settoken("");
                        Constantss.setr_type(0);
                        Constantss.settokenID("");
                        editor.putInt("level", 0);
                        editor.commit();
                        String data = jsonObject.getString("data");

                        Toast.makeText(MYJob_InfoActivity.this, data, Toast.LENGTH_LONG).show();
                        Constantss.setokHttpClient_z_type1(1);
                        try {
                            // Closes the shared web socket with 1000, the WebSocket normal-closure
                            // code. Any exception from getting or closing it is ignored, so
                            // navigation still follows.
                            Constantss.getsWebSocket().close(1000, "Goodbye");
                        } catch (Exception e) {

                        }

                        // NEW_TASK together with CLEAR_TASK discards the whole back stack, so back
                        // navigation cannot return to logged-in screens.
                        Intent intent = new Intent(MYJob_InfoActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } else {
                        String data = jsonObject.getString("message");
                        Toast.makeText(MYJob_InfoActivity.this, data, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                    Toast.makeText(MYJob_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }

                // The raw body is logged after either branch, and also after a parse failure.
                Log.i("LOg", obj);

            }
            if (msg.what == 3) {

                String obj = (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // An issue value of 1 means published: switch on and green Published3 text.
                    // Any other value, such as 0, gives switch off and red Unpublished text. Both
                    // colours are opaque ARGB values.
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int issue = data.getInt("issue");
                        Publish.setChecked(issue == 1);
                        if (Publish.isChecked()) {
                            text_Published.setText(getString(R.string.Published3));
                            text_Published.setTextColor(0xff00ff00);
                        } else {
                            text_Published.setText(getString(R.string.Unpublished));
                            text_Published.setTextColor(0xffff0000);
                        }
                    } else {
                        // A rejected request forces the switch off, whatever state it had before
                        // the tap.
                        Publish.setChecked(false);


                        String data = jsonObject.getString("message");
                        Toast.makeText(MYJob_InfoActivity.this, data, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                    Toast.makeText(MYJob_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }


            }


            if (msg.what == 2) {

                String obj = (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // A non-200 status_code in this branch leaves every view unchanged and shows
                    // nothing.
                    if (jsonObject.getInt("status_code") == 200) {
                        // Each getString or getInt throws JSONException when its key is missing,
                        // including nationality and Country, which are read but never displayed.
                        // Views set before the failing key keep their new values, later ones keep
                        // their old values, and the "err" toast appears.
                        JSONObject data = jsonObject.getJSONObject("data");
                        int issue = data.getInt("issue");
                        sms_status = data.getInt("sms_status");
                        int zone = data.getInt("zone");
                        email_status = data.getInt("email_status");
                        String self_introduce = data.getString("self_introduce");
                        surname = data.getString("surname");
                        surname_t.setText(surname);


                        String my_bianma = data.getString("my_bianma");

                        name = data.getString("name");
                        name_t.setText(name);
                        String head_add = data.getString("head_add");
                        String email = data.getString("email");
                        String phone = data.getString("phone");
                        // Builds a line of label, one space, the number, two spaces and then a
                        // status text: sms_status 0 picks Phone_status_obj0 and any other value
                        // picks Phone_status_obj1. The email line reuses the same two phone status
                        // strings with email_status.
                        phone_yz.setText(getString(R.string.Mobile_Number) + " " + phone + "  " + (sms_status == 0 ? getString(R.string.Phone_status_obj0) : getString(R.string.Phone_status_obj1)));
                        email_yz.setText(getString(R.string.Email_addr) + " " + email + "  " + (email_status == 0 ? getString(R.string.Phone_status_obj0) : getString(R.string.Phone_status_obj1)));
                        // zone is kept as text, so an int 7 becomes "7", because it is passed to
                        // the phone screen as a string extra.
                        zone_t = zone + "";
                        phone_t = phone;
                        email_t = email;
                        String nationality = data.getString("nationality");
                        String Country = data.getString("Country");
                        String my_bianma1 = data.getString("my_bianma");
                        // An empty head_add is replaced with a fixed default avatar URL. That URL,
                        // not the empty string, is also what sethead_add_z stores for other
                        // screens.
                        if (head_add.equals("")) {
                            head_add = "https://avatars.example/uploads/avatars/default.png?imageView2/1/w/100/h/100";
                        }
                        // Picasso loads asynchronously and sets mian_img when the download
                        // completes.
                        Picasso.with(MYJob_InfoActivity.this).load(head_add).into(mian_img);
                        nnname.setText(my_bianma1);
                        Constantss.sethead_add_z(head_add);
                        More_job_ziwojieshao.setText(self_introduce);
                        Publish.setChecked(issue == 1);
                        if (Publish.isChecked()) {
                            text_Published.setText(getString(R.string.Published3));
                            text_Published.setTextColor(0xff00ff00);
                        } else {
                            text_Published.setText(getString(R.string.Unpublished));
                            text_Published.setTextColor(0xffff0000);
                        }

                    }

                } catch (JSONException e) {

                    Toast.makeText(MYJob_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }


            }

            // Upload result: only the toast depends on status_code, because the preview bitmap was
            // already set when the response arrived.
            if (msg.what == 4) {

                String obj = (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    if (jsonObject.getInt("status_code") == 200) {


                        Toast.makeText(MYJob_InfoActivity.this, "Success", Toast.LENGTH_LONG).show();


                    } else {


                        Toast.makeText(MYJob_InfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                    Toast.makeText(MYJob_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }


            }
        }
    }

    /**
     * Created together with the activity, so it exists before onCreate starts any request that
     * posts to it.
     */
    MyHandler myHandler = new MyHandler();
}
