/*
 * Login screen that restores a saved session or lets the user sign in with a phone number and
 * password, Facebook or Google. If a saved token exists, onCreate copies it into Constantss and
 * opens HomeActivity right away. Otherwise each sign-in path POSTs to Constantss.url + "login"
 * with a different Login-Type header and form field. Every OkHttp callback posts to myHandler,
 * which on the main thread parses the JSON, saves token, tokenID and level to the "SP" preferences
 * and Constantss, and moves on. The UI language comes from the first line of userinfo.txt, or else
 * the device country.
 */
package com.melmetix.app.hk_app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.android.tu.loadingdialog.LoadingDailog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both GoogleApiClient callback interfaces because onCreate passes this activity as the
 * connection and failure listener. The callbacks below only log.
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private Button login_button;
    private TextView email_login;
    private ImageButton sign_in_button;
    private TextView Register;
    private TextView ForgotPassword;
    /**
     * Request code for the Google sign-in intent. onActivityResult matches it to route the result
     * to handleSignInResult.
     */
    private static int RC_SIGN_IN = 10001;
    private GoogleApiClient mGoogleApiClient;
    private ImageButton fb_in_button;
    private EditText phone;
    private EditText passwd;
    private TextView code;
    /**
     * Notification id used by send(). Posting again with the same id replaces the shown
     * notification instead of adding another.
     */
    private static final int ID = 1987;
    /**
     * PendingIntent request code. With FLAG_UPDATE_CURRENT, repeated send() calls reuse and update
     * one PendingIntent.
     */
    private static final int REQUEST_CODE = 123;
    /**
     * Created in onCreate and registered with LoginManager. It only sees Facebook results because
     * onActivityResult forwards the Facebook request code to it.
     */
    private CallbackManager callbackManager;
    private LoginManager fb_s;
    private ImageButton wx_in_button;
    /**
     * Loading dialog, built in onCreate before any listener can show it. The phone login shows it,
     * and myHandler hides it after every message.
     */
    private LoadingDailog dialog;

    /**
     * This method validates the number with the corresponding region.
     *
     * @param number the number to be validated.
     * @param locale the region code to validate the number against.
     * @return true if the number is valid for the given region.
     */
    public static boolean isPhoneNumberValid(String number, String locale) {

        // The caller builds number as "+<country code><digits>". For input that starts with a plus
        // sign, libphonenumber reads the country from the number itself and uses the region
        // argument only for numbers in national format.
        System.out.println("isPhoneNumberValid: " + number + "/" + locale);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {

            // Parsing throws NumberParseException for input it cannot read, such as an empty or
            // very short string. The catch turns that into false, so the caller treats it as an
            // invalid format.
            Phonenumber.PhoneNumber phone = phoneUtil.parse(number, locale);
            return phoneUtil.isValidNumber(phone);

        } catch (NumberParseException e) {
            System.err.println("isPhoneNumberValid NumberParseException was thrown: " + e.toString());
            return false;
        }

    }

    /**
     * Created during field initialisation on the thread that builds the activity, so the
     * no-argument Handler binds to that thread's Looper. handleMessage then runs on the UI thread
     * even though OkHttp posts from worker threads.
     */
    MyHandler myHandler = new MyHandler();

    /**
     * Shared sink for all three network login paths. what 0 means the request failed. what 1
     * carries the raw response body String in obj.
     */
    class MyHandler extends Handler {

        public MyHandler() {
        }


        @Override
        public void handleMessage(Message msg) {

            // Message values other than 0 and 1 fall through the switch and only hide the dialog.
            switch (msg.what) {
                case 0:
                    Toast.makeText(MainActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    JSONObject result=null;
                    try {
                         result = new JSONObject(json);
                        // The outcome is read from the status_code field inside the JSON body, not
                        // from the HTTP status. A body with a 500 HTTP status but status_code 200
                        // still logs in.
                        int status_code=result.getInt("status_code");
                        // On success, each of token, tokenID and level goes both to preferences,
                        // for auto-login on the next launch in onCreate, and to Constantss, for
                        // use in this process.
                        if(status_code==200){
                            //保存token
                            SharedPreferences preferences = getSharedPreferences("SP", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("token", result.getJSONObject("data").getString("token"));
                            editor.putString("tokenID", result.getJSONObject("data").getString("tokenID"));
                            Constantss.settoken(result.getJSONObject("data").getString("token"));

                            // level is stored as r_type in Constantss and as "level" in
                            // preferences. onCreate reads it back with a default of 0.
                            Constantss.setr_type(result.getJSONObject("data").getInt("level"));
                            Constantss.settokenID(result.getJSONObject("data").getString("tokenID"));
                            editor.putInt("level", result.getJSONObject("data").getInt("level"));
                            // commit() writes synchronously, so the session is on disk before
                            // HomeActivity starts.
                            editor.commit();
                            //页面跳转首页
                            Intent data = new Intent(MainActivity.this, HomeActivity.class);
                            // NEW_TASK plus CLEAR_TASK removes this login screen from the task, so
                            // Back from the home screen does not return here.
                            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivityForResult(data, 1);
                            Toast.makeText(MainActivity.this, "Success", Toast.LENGTH_LONG).show();
                        }
                        else if(status_code==429){
                            Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                            startActivityForResult(intent, 1);
                        }else{
                            // Any other status shows the server's message text. If "message" is
                            // missing, getString throws and control goes to the catch below.
                            String message=result.getString("message");
                            Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // 响应不是JSON时没有可显示的消息
                        if (result != null) {
                            // A non-null result means the body was valid JSON but a field read in
                            // the try failed, for example a missing "data" on a 200. The handler
                            // still tries to show the server's message in that case.
                            try{
                                String message=result.getString("message");
                                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                            }catch (JSONException e2){
                                e2.printStackTrace();
                            }
                        }
                    }
                    break;
            }
            // Runs for every message, including the Facebook and Google paths, which never showed
            // the dialog. Hiding a dialog that is not showing has no visible effect.
            dialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constantss.setokHttpClient_z_type1(0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏模式

        //获取版本号
        String versionName = APKVersionCodeUtils.getVerName(this);
        // Stored once per launch and sent as the "version" header on every login request.
        Constantss.Version = "" + versionName;

        //读取本地文件 设置语系
        String language = getTxtFileInfo(MainActivity.this);//读取本地文件记录的用户语系
        // Runs before setContentView, so the layout inflated below already uses the chosen
        // locale's strings.
        switchLanguage(language);//切换语系
        //自动登录
        SharedPreferences preferences = getSharedPreferences("SP", Context.MODE_PRIVATE);
        // An empty default stands for "no saved session". Any non-empty token triggers auto-login
        // without checking it with the server.
        String token = preferences.getString("token", "");
        if (!token.equals("")) {
            int r_type = preferences.getInt("level", 0);
            // The fallback "none" is what Constantss gets if a token was saved without a tokenID.
            String tokenID= preferences.getString("tokenID", "none");

            Constantss.setr_type(r_type);
            Constantss.settoken(token);
            Constantss.settokenID(tokenID);
                // Extras from the launching intent, such as those from a notification tap, are
                // passed on to HomeActivity only when present and non-empty.
                Intent data = new Intent(MainActivity.this, HomeActivity.class);
                Intent intent = getIntent();
                String message = intent.getStringExtra("message_data");
                String yuyin = intent.getStringExtra("yuyin_data");
                String shiping = intent.getStringExtra("shiping_data");
                if (message != null && !message.equals("")) {
                    data.putExtra("message_data", message);
                }
                if (yuyin != null && !yuyin.equals("")) {
                    data.putExtra("yuyin_data", yuyin);
                }
                if (shiping != null && !shiping.equals("")) {
                    data.putExtra("shiping_data", shiping);
                }
                data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // onCreate keeps running after this call, so the dialog, layout and listeners
                // below are still built for this activity.
                startActivityForResult(data, 1);
        }

        //设置加载中
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Login...")
                .setCancelable(true)
                .create();

        // The view lookups below depend on this layout and must come after this call.
        setContentView(R.layout.activity_main);
        // 初始化登录用的GoogleSignInOptions
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .build();

        // 初始化GoogleApiClient对象
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        //微信登录按钮
        wx_in_button = (ImageButton) findViewById(R.id.wx_in_button);
        // This button does not start a sign-in. It calls send(), which posts a local notification.
        wx_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        //电话输入框
        phone = (EditText) findViewById(R.id.phone);
        //地区码
        code = (TextView) findViewById(R.id.code);
        //password
        passwd = (EditText) findViewById(R.id.passwd);
        //手机号登录按钮
        login_button = (Button) findViewById(R.id.login_button);
        // Phone login: validates the number, then posts phone, password and zone with Login-Type
        // 1. The response goes through myHandler.
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from showing the dialog is swallowed so the login attempt
                    // still proceeds.
                    dialog.show();//动画开启
                }catch (Exception e){

                }
                final String phone_n = phone.getText().toString();
                final String passwdd = passwd.getText().toString();
                // code holds "+<country code>", either as laid out or as set by the country picker
                // below.
                final String code_n = code.getText().toString();

                // 获取手机号
                String phoneNumber = code_n + phone_n;
                // 获取归属地
                String area = code_n.replace("+", "");
                //手机号格式验证
                boolean valid_phone = isPhoneNumberValid(phoneNumber, area);
                // An invalid number stops here with a toast, so no request is sent.
                if (!valid_phone) {
                    dialog.hide();//动画关闭
                    Toast.makeText(MainActivity.this, getString(R.string.Invalid_Mobile_Number_format), Toast.LENGTH_LONG).show();
                    return;
                }
                // Each attempt creates its own OkHttpClient, so no connection pool is shared with
                // the other login paths.
                OkHttpClient okHttpClient = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("phone", phone_n)
                        .add("password", passwdd)
                        .add("zone", area)
                        .build();
                // Headers are the same across the three login paths except Login-Type: 1 here, and
                // 4 for both Facebook and Google.
                Request request = new Request.Builder()
                        .url(Constantss.url+"login")
                        .post(formBody)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Login-Type", "1")
                        .build();
                //异步请求
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failure posts what 0, and the handler shows a failure toast.
                        Message msg = myHandler.obtainMessage();
                        msg.what = 0;
                        Log.i("Tap", e.getMessage());
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg = myHandler.obtainMessage();
                        // string() reads the whole body on OkHttp's worker thread and closes it.
                        // Only the resulting String crosses to the handler.
                        msg.obj = response.body().string();
                        msg.what = 1;
                        myHandler.sendMessage(msg);
                        try {
                            dialog.hide();//动画关闭
                        }catch (Exception e){

                        }
                    }
                });
            }
        });

        Register = (TextView) findViewById(R.id.Register);
        email_login=(TextView) findViewById(R.id.email_login);
        ForgotPassword = (TextView) findViewById(R.id.ForgotPassword);
        // Forgot-password, email-login and register links each open their own activity with
        // request code 1. onActivityResult ignores that code.
        ForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ForgotPasswordActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        email_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, EmailLoginActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        sign_in_button = (ImageButton) findViewById(R.id.sign_in_button);
        fb_in_button = (ImageButton) findViewById(R.id.fb_in_button);

        // A successful Facebook login hands its access token to getLoginInfo. Cancel and error are
        // only logged, so the user sees no message.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // 调用图 返回登录信息
                getLoginInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Log.i("ddd", "登录取消");
            }

            @Override
            public void onError(FacebookException e) {
                Log.i("ddd", "登录错误");
            }
        });
        fb_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logging out first clears any current Facebook session, so each tap starts a new
                // login asking for public_profile.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(MainActivity.this, Arrays.asList("public_profile"));

            }
        });
        sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // The picked country's calling code is written as "+<code>", the form the phone login
        // listener expects.
        code.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        Log.i("dddd",country.z_name+"");
                        Log.i("dddd",country.locale+"");
                        Log.i("dddd",country.code+"");
                        Log.i("dddd",country.name+"");
                        Log.i("dddd",country.flag+"");
                        code.setText("+"+country.code);
                    }
                });
                picker.show(getSupportFragmentManager(),"country");
            }
        });
    }

    /**
     * Fetches the signed-in user's profile with a Graph "me" request. On completion it sends the
     * returned id as fb_token with Login-Type 4, and myHandler handles the reply like the other
     * paths.
     */
    public void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // If the Graph request fails, object is null and no login request is sent.
                        if (object != null) {
                            String id=object.optString("id");
                            // The id is stored in Constantss first and then read back from there
                            // for the form body.
                            Constantss.setfb_token(object.optString("id"));
                            //发送登录信息到后台
                            OkHttpClient okHttpClient = new OkHttpClient();
                            FormBody formBody = new FormBody.Builder()
                                    .add("fb_token", Constantss.getfb_token())
                                    .build();
                            Request request = new Request.Builder()
                                    .url(Constantss.url+"login")
                                    .post(formBody)
                                    .addHeader("Accept", "application/hk.app-api.v1+json")
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("version", Constantss.Version)
                                    .addHeader("language", Constantss.getlangae())
                                    .addHeader("Login-Type", "4")
                                    .build();
                            //异步请求
                            okHttpClient.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Message msg = myHandler.obtainMessage();
                                    msg.what = 0;
                                    myHandler.sendMessage(msg);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    Message msg = myHandler.obtainMessage();
                                    msg.obj = response.body().string();
                                    msg.what = 1;
                                    myHandler.sendMessage(msg);
                                }
                            });
                            String name=object.optString("name");
                            String sex=object.optString("gender");
                            String email=object.optString("email");
                            JSONObject pictureObject = object.optJSONObject("picture");
                            JSONObject data = pictureObject.optJSONObject("data");
                            String avatar=data.optString("url");
                        }
                    }
                });
        // 请求的用户字段
        Bundle parameters = new Bundle();
        // Graph returns only the fields listed here. The login request itself uses only id.
        parameters.putString("fields",
                "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Maps a country code to the app locale and to the "language" header value: "US" gives en,
     * "TW" gives tw, "CN" gives zh, and anything else falls back to en.
     */
    protected void switchLanguage(String language) {
        //设置应用语言类型
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // An empty string, such as one returned by getTxtFileInfo for a missing file, falls back
        // to the device country. On a zh_TW device getCountry() is "TW", so traditional Chinese
        // and "tw" are used.
        if(language.equals("") || language.equals(null)){ //如果语言为空，则调用方法获取手机的语言设置
            language = Locale.getDefault().getCountry();
        }
        switch (language) {
            case "US":
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                // This value is sent as the "language" header on login requests.
                Constantss.setlangae("en");
                break;
            case "TW":
                config.locale = Locale.TRADITIONAL_CHINESE;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("tw");
                break;
            case "CN":
                config.locale = Locale.CHINESE;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("zh");
                break;
            default:
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("en");
                break;
        }
    }

    /**
     * Returns the first line of userinfo.txt in the app's files directory. It returns "" when the
     * file is missing, unreadable or empty, because every exception is caught.
     */
    public static String getTxtFileInfo(Context context) {
        String line = "";
        try {
            Log.i("dddd",context.getFilesDir()+"");
            File file = new File(context.getFilesDir(), "userinfo.txt");
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            line = reader.readLine();
            // readLine returns null for an empty file. Converting it to "" keeps switchLanguage on
            // its fallback path.
            if (line == null) {
                line = "";
            }
            Log.i("dddd",line);
            inputStream.close();
            reader.close();
            return line;
        } catch (Exception ex) {
            return "";
        }
    }
    /**
     * Posts one notification with a custom layout on the "default" channel. Tapping it opens
     * MainActivity.
     */
    private void send() {
        //获取通知管理者
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        //使用兼容版的NotificationCompat.Builder创建通知
        // Android 8 and later show a notification only on a channel.
        manager.createNotificationChannel(new NotificationChannel("default", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The channel id passed here must match the channel created above, or the notification is
        // not shown on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default");

        //通过设置builder的一系列属性设置通知的状态。这里仅设置了图标
        builder.setSmallIcon(R.drawable.home3);

        //创建通知对象
        Notification notification = builder.build();
        RemoteViews remoteViews= new RemoteViews(getApplicationContext().getPackageName(), R.layout.list);
        remoteViews.setImageViewResource(R.id.image,R.drawable.add);
        remoteViews.setTextViewText(R.id.tv1,"我是小超人");
        remoteViews.setTextViewText(R.id.tv2,"我是小超人，主人有什么事情要吩咐。");
        // Assigning contentView replaces the builder's standard layout with the R.layout.list
        // RemoteViews.
        notification.contentView = remoteViews;
        notification.defaults=Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE;
        notification.when= System.currentTimeMillis();

        //创建启动意图，用于点击通知时自动执行意图
        Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Android 12 and later require an explicit mutability flag on a PendingIntent.
        // FLAG_IMMUTABLE satisfies that requirement.
        notification.contentIntent = PendingIntent.getActivity(getApplicationContext(), REQUEST_CODE,mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //显示通知
        manager.notify(ID, notification);
    }

    /**
     * Starts Google's account chooser. The result comes back through onActivityResult with
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    // 处理登录结果
    private void handleSignInResult(GoogleSignInResult result) {
        // On success with an account, sends the account id as google_token to the login endpoint.
        // On failure, only the status is logged, and the user sees no message.
        Log.i("gsignin", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            Log.i("gsignin", "成功");
            //登录成功
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                Log.i("gsignin", "用户名是:" + acct.getDisplayName());
                Log.i("gsignin", "用户email是:" + acct.getEmail());
                Log.i("gsignin", "用户头像是:" + acct.getPhotoUrl());
                Log.i("gsignin", "用户Id是:" + acct.getId());

                // The account id from requestId() is what is sent, not the ID token. The ID token
                // is only logged below.
                Constantss.setgoogle_token(acct.getId());
                //发送登录信息到后台
                OkHttpClient okHttpClient = new OkHttpClient();
                FormBody formBody = new FormBody.Builder()
                        .add("google_token", Constantss.getgoogle_token())
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url+"login")
                        .post(formBody)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Login-Type", "4")
                        .build();
                //异步请求
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message msg = myHandler.obtainMessage();
                        msg.what = 0;
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg = myHandler.obtainMessage();
                        msg.obj = response.body().string();
                        msg.what = 1;
                        myHandler.sendMessage(msg);
                    }
                });
                Log.i("gsignin", "用户IdToken是:" + acct.getIdToken());
            }
        } else {
            // The dialog is not involved in this path, so nothing needs hiding here.
            Log.i("gsignin", "没有成功" + result.getStatus());

        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i("gsignin", "google登录-->onConnected,bundle==" + bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i("gsignin", "google登录-->onConnectionSuspended,i==" + i);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("gsignin", "google登录-->onConnectionFailed,connectionResult==" + connectionResult);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            // The client is created in onCreate, so it is normally non-null here. The check only
            // guards a partially built activity.
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only an already connected client, pairing with the connect() in onStart.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("gsignin", "requestCode==" + requestCode + ",resultCode==" + resultCode + ",data==" + data);

        // Only the Google sign-in code and the Facebook code are routed. Request code 1, used by
        // the other screens, falls through and is ignored.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == 64206) { // Facebook 登录回调的请求码
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
