/*
 * Runs a sign-up screen that checks the phone number, posts a registration form to the server and,
 * on success, stores the returned session and opens the home screen. A tap on Register reads the
 * fields and validates the number with libphonenumber before any request is built. OkHttp sends
 * the form on a background thread, and its callbacks only hand the reply to MyHandler, which shows
 * toasts, saves the token and starts HomeActivity on the main thread. The country picker on the
 * code field sets both the dial code shown and the nationality value sent with the form.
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
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Job_RegisterActivity extends AppCompatActivity  {
    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler binds
     * to the main looper and handleMessage may touch views. what is 0 for a network failure and 1
     * for a reply whose body is in obj.
     */
    MyHandler myHandler = new MyHandler();
    private ImageButton fanhui;
    private EditText code,first_name,last_name,phone,email,passwd;
    private Button Register;
    private LoadingDailog dialog;
    /**
     * Read from the "type" extra in onCreate, 0 when absent, and sent as the "level" form field;
     * the level saved after success comes from the server reply instead.
     */
    private  int level=0;
    /**
     * Starts as "hk" until a country is picked, then holds that country's locale; it is sent as
     * both "nationality" and "Country".
     */
    String nationality="hk";
    /**
     * Parses the number with the given default region and asks libphonenumber whether it is a
     * valid number. The caller passes the dial code plus the digits, for example "+852" and
     * "91234567" become "+85291234567". A number with a leading "+" carries its own country code,
     * so the parser takes the country from it rather than from the region argument.
     */
    public static boolean isPhoneNumberValid(String phoneNumber, String countryCode) {
        System.out.println("isPhoneNumberValid: "+phoneNumber+"/"+countryCode);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        boolean isValid = false;
        try {
            // parse throws NumberParseException for text it cannot read as a number, such as an
            // empty string or an unknown region with no leading "+". The catch turns that into
            // false.
            PhoneNumber numberProto = phoneUtil.parse(phoneNumber, countryCode);
            isValid = phoneUtil.isValidNumber(numberProto);
        } catch (NumberParseException e) {
            System.err.println("isPhoneNumberValid NumberParseException was thrown: " + e.toString());
            isValid = false;
        }

        return isValid;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job__register);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        level =  intent.getIntExtra("type", 0);

        // Cancelable by the user; shown when Register is tapped and hidden either on a failed
        // phone check or after MyHandler handles the reply.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Loading...")
                .setCancelable(true)
                .create();
        fanhui = (ImageButton) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The code field is filled by the country picker set up at the end of onCreate.
        code = (EditText) findViewById(R.id.code);
        first_name = (EditText) findViewById(R.id.first_name);
        last_name = (EditText) findViewById(R.id.last_name);
        phone = (EditText) findViewById(R.id.phone);
        email = (EditText) findViewById(R.id.email);
        passwd = (EditText) findViewById(R.id.passwd);
        Register= (Button) findViewById(R.id.Register);
        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before validation, so the invalid-number branch below must hide it again
                // before returning.
                dialog.show();
                String phone_s = phone.getText().toString();
                String code_s = code.getText().toString();
                String first_name_s = first_name.getText().toString();
                String last_name_s = last_name.getText().toString();
                String email_s = email.getText().toString();
                String passwd_s = passwd.getText().toString();
                String url=Constantss.url+"register";
                // The region argument is the dial code with "+" removed, e.g. "+852" gives "852";
                // an empty code field leaves the number with no leading "+".
                if(!isPhoneNumberValid(code_s+phone_s,code_s.replace("+",""))){
                    dialog.hide();
                    Toast.makeText(Job_RegisterActivity.this,getString(R.string.Invalid_Mobile_Number_format),Toast.LENGTH_LONG).show();
                    return;
                }
                // A new client is built for each tap; nothing here shares it with other requests.
                OkHttpClient okHttpClient = new OkHttpClient();
                // The password is sent twice, as "password" and "password_confirmed", since the
                // screen has one password field. "zone" is the dial code without "+", e.g. "852".
                FormBody body = new FormBody.Builder()
                        .add("phone", phone_s)
                        .add("password", passwd_s)
                        .add("password_confirmed", passwd_s)
                        .add("first_name", first_name_s)
                        .add("last_name", last_name_s)
                        .add("zone", code_s.replace("+",""))
                        .add("nationality", nationality)
                        .add("level", ""+level)
                        .add("Country", nationality)
                        .add("google_token", Constantss.getgoogle_token())
                        .add("fb_token", Constantss.getfb_token())
                        .add("email", email_s)
                        .build();
                // Sent to Constantss.url plus "register", with the API version media type, the
                // current language and the app version as headers.
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("language",Constantss.getlangae())
                        .addHeader("Content-Type","application/json")
                        .addHeader("version",Constantss.Version)
                        .build();
                // enqueue runs these callbacks on an OkHttp worker thread, so they pass results
                // through MyHandler instead of touching views or showing toasts.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message message = myHandler.obtainMessage();
                        message.what = 0;
                        myHandler.sendMessage(message);
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message message = myHandler.obtainMessage();
                        // string() reads the whole body on the worker thread; the main thread then
                        // only parses it.
                        message.obj = response.body().string();

                        message.what = 1;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
        // Tapping the code field opens the picker instead of typing a code.
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        // Example: picking a country with code 852 sets the field to "+852" and
                        // nationality to that country's locale.
                        nationality=country.locale;
                        code.setText("+"+country.code);
                    }
                });
                picker.show(getSupportFragmentManager(), "country");
            }
        });
    }
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0: {
                    // Shown for any network failure; no reply body is available in this case.
                    Toast.makeText(Job_RegisterActivity.this,"提交失败",Toast.LENGTH_LONG).show();
                    break;
                }

                case 1: {
                    String string = (String) msg.obj;
                    String info = null;

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(string);
                        // The outcome is read from status_code inside the JSON body, not from the
                        // HTTP status.
                        if(jsonObject.getInt("status_code")==200) {
                            SharedPreferences sharedPreferences = Job_RegisterActivity.this.getSharedPreferences("SP", Job_RegisterActivity.MODE_PRIVATE);//私有数据
                            SharedPreferences.Editor editor= sharedPreferences.edit();//获取编辑器
                            // token, tokenID and level come from the "data" object; token and
                            // level are also copied into Constantss so later requests can use them
                            // without reading preferences.
                            editor.putString("token",jsonObject.getJSONObject("data").getString("token"));
                            editor.putString("tokenID",jsonObject.getJSONObject("data").getString("tokenID"));
                            Constantss.settoken(jsonObject.getJSONObject("data").getString("token"));
                            Constantss.setr_type(jsonObject.getJSONObject("data").getInt("level"));
                            editor.putInt("level",jsonObject.getJSONObject("data").getInt("level"));
                            // commit writes synchronously, so the stored token is on disk before
                            // HomeActivity starts.
                            editor.commit();
                            Intent intent = new Intent(Job_RegisterActivity.this, HomeActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops this screen and the rest of
                            // the back stack, so Back from HomeActivity does not return to
                            // registration.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            //第一个参数是要带数据到哪个activity，第二个参数自定义一个请求码
                            startActivityForResult(intent,1);
                            // Shows the server's own success message.
                            info = jsonObject.getString("message");
                            Toast.makeText(Job_RegisterActivity.this,info,Toast.LENGTH_LONG).show();
                        }else {
                            info = jsonObject.getString("message");
                            Toast.makeText(Job_RegisterActivity.this,info,Toast.LENGTH_LONG).show();

                        }



                    } catch (JSONException e) {
                        // the body may not have been JSON at all
                        if (jsonObject != null) {
                            // A non-null jsonObject means the body parsed but a field such as data
                            // or token was missing or of the wrong type. The server message is
                            // then shown if there is one; a body that was not JSON shows nothing.
                            try {
                                info = jsonObject.getString("message");
                                Toast.makeText(Job_RegisterActivity.this,info,Toast.LENGTH_LONG).show();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    break;
                }
            }
            // Runs after every message, including failures and parse errors, so the loading dialog
            // never stays up after a reply.
            dialog.hide();

        }
    }

}
