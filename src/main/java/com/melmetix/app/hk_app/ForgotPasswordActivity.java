/*
 * Runs the password-reset screen, which works by a one-time SMS code. The user picks a calling
 * code, which fills the code field with a "+" prefix. Send checks the number with libphonenumber
 * and posts phone and zone to sendSms. Submission posts phone, zone, new password and the SMS code
 * to forgetPassword. Both OkHttp callbacks run off the main thread and pass their outcome to
 * MyHandler as what 0 (request failed), 1 (SMS reply) or 2 (reset reply), and the handler updates
 * the UI. A reply with status_code 200 either starts the Dingshi countdown on Send or closes the
 * screen.
 */
package com.melmetix.app.hk_app;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;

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

public class ForgotPasswordActivity extends AppCompatActivity {
    private EditText password, phone, yzm_code, code;
    private Button Submission, Send, Verified;
    /**
     * Shown just before each request is queued and hidden at the end of every message MyHandler
     * handles, so one dialog covers both requests.
     */
    private LoadingDailog dialog;
    /**
     * MyHandler reads this value and starts the countdown task only while it equals 60.
     */
    private int jishi = 60;
    /**
     * Created during field initialisation on the main thread, so the handler is bound to the main
     * looper and handleMessage may touch views.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * Builds the number from the "+"-prefixed text the caller joins together, so the parser takes
     * the country from the number itself. A NumberParseException, for example on empty or
     * non-numeric input, is logged and gives false instead of propagating.
     */
    public static boolean isPhoneNumberValid(String phoneNumber, String countryCode) {
        System.out.println("isPhoneNumberValid: " + phoneNumber + "/" + countryCode);
        boolean isValid = false;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(phoneNumber, countryCode);
            isValid = phoneUtil.isValidNumber(phoneNumberProto);
        } catch (NumberParseException e) {
            System.err.println("isPhoneNumberValid NumberParseException was thrown: " + e.toString());
        }
        return isValid;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//横竖屏
        // Cancelable, so the user can dismiss the spinner with Back while a request is still
        // pending.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Send...")
                .setCancelable(true)
                .create();
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        code = (EditText) findViewById(R.id.code);
        // The country code is chosen from a picker dialog attached to this field rather than being
        // typed.
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        Log.i("dddd", "" + country.z_name);
                        Log.i("dddd", "" + country.locale);
                        Log.i("dddd", "" + country.code);
                        Log.i("dddd", "" + country.name);
                        Log.i("dddd", "" + country.flag);
                        // Stores the calling code with a leading "+", for example "+852". Both
                        // request builders strip the "+" again when they fill the zone field.
                        code.setText("+"+country.code);
                    }
                });
                picker.show(getSupportFragmentManager(), "country");
            }
        });

        phone = (EditText) findViewById(R.id.phone);
        password = (EditText) findViewById(R.id.password);
        yzm_code = (EditText) findViewById(R.id.yzm_code);
        Submission = (Button) findViewById(R.id.Submission);
        Submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone1 = phone.getText().toString();
                String prefix = code.getText().toString();
                final String password1 = password.getText().toString();
                String yzm = yzm_code.getText().toString();
                // Checks run in the order phone, password, code. The first empty field shows a
                // toast and returns before the dialog is shown or any request is sent.
                if (phone1.length() == 0) {
                    Toast.makeText(ForgotPasswordActivity.this, "Please input contents", Toast.LENGTH_LONG).show();
                    return;
                }
                if (password1.length() == 0) {
                    Toast.makeText(ForgotPasswordActivity.this, "Please input PassWord", Toast.LENGTH_LONG).show();
                    return;
                }
                if (yzm.length() == 0) {
                    Toast.makeText(ForgotPasswordActivity.this, "Please input Code", Toast.LENGTH_LONG).show();
                    return;
                }
                dialog.show();
                OkHttpClient client = new OkHttpClient();
                RequestBody body = new FormBody.Builder()
                        .add("phone", phone1)
                        .add("zone", prefix.replace("+", ""))
                        .add("password", password1)
                        .add("code", yzm)
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url + "forgetPassword")
                        .post(body)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)//版本
                        .build();
                Call call = client.newCall(request);
                // enqueue returns at once and runs the callbacks on an OkHttp worker thread, which
                // is why they only post messages instead of changing views.
                call.enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        Message message = myHandler.obtainMessage();
                        message.what = 0;//信息标志
                        myHandler.sendMessage(message);
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        Message message = myHandler.obtainMessage();
                        // The whole body is read into a String here on the worker thread, because
                        // network reads are not allowed on the main thread.
                        message.obj = response.body().string();
                        message.what = 2;//信息标志
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Send = (Button) findViewById(R.id.Send);
        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone1 = phone.getText().toString();
                String prefix = code.getText().toString();
                if (phone1.length() == 0) {
                    Toast.makeText(ForgotPasswordActivity.this, "Please input contents", Toast.LENGTH_LONG).show();
                    return;
                }
                // With code "+852" and phone "91234567", this checks "+85291234567" with region
                // "852", and the request sends zone "852".
                if (isPhoneNumberValid(prefix + phone1, prefix.replace("+", ""))) {
                    dialog.show();
                    OkHttpClient client = new OkHttpClient();
                    RequestBody body = new FormBody.Builder()
                            .add("phone", phone1)
                            .add("zone", prefix.replace("+", ""))
                            .build();
                    Request request = new Request.Builder()
                            .url(Constantss.url + "sendSms")
                            .post(body)
                            .addHeader("Accept", "application/hk.app-api.v1+json")
                            .addHeader("language", Constantss.getlangae())
                            .addHeader("Content-Type", "application/json")
                            .addHeader("version", Constantss.Version)//版本
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        public void onFailure(Call call, IOException e) {
                            Message message = myHandler.obtainMessage();
                            message.what = 0;//信息标志
                            myHandler.sendMessage(message);
                        }

                        public void onResponse(Call call, Response response) throws IOException {
                            Message message = myHandler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 1;//信息标志
                            myHandler.sendMessage(message);
                        }
                    });
                } else {
                    // Nothing was shown for this branch, so hiding is harmless; the toast tells
                    // the user that the number failed validation.
                    dialog.hide();
                    Toast.makeText(ForgotPasswordActivity.this, "err Phone", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Runs on the main thread. what 0 is a transport failure, 1 is the sendSms reply and 2 is the
     * forgetPassword reply. For 1 and 2, obj holds the raw body string, which must be JSON with
     * status_code and message.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 0) {
                Toast.makeText(ForgotPasswordActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (what == 1) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status_code");
                    if (status == 200) {
                        // On success Send is disabled in both branches, but only the 60 branch
                        // starts a Dingshi task to re-enable it later.
                        if (jishi == 60) {
                            Send.setEnabled(false);//设置Button不可点击
                            Dingshi dingshi = new Dingshi();//启动倒计时事件
                            dingshi.execute(60);
                        } else {
                            Send.setEnabled(false);//设置Button不可点击
                        }
                        String messages = jsonObject.getString("message");
                        Toast.makeText(ForgotPasswordActivity.this, messages, Toast.LENGTH_LONG).show();
                    } else {
                        String messages = jsonObject.getString("message");
                        Toast.makeText(ForgotPasswordActivity.this, messages, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(ForgotPasswordActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", json);
            }
            if (what == 2) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status_code");
                    if (status == 200) {
                        String messages = jsonObject.getString("message");
                        Toast.makeText(ForgotPasswordActivity.this, messages, Toast.LENGTH_LONG).show();
                        // A successful reset shows the server's message and then closes this
                        // screen, which returns the user to the previous activity.
                        finish();
                    } else {
                        String messages = jsonObject.getString("message");
                        Toast.makeText(ForgotPasswordActivity.this, messages, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(ForgotPasswordActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", json);
            }
            // Reached for every what value, including failures and JSON errors, so the dialog
            // never stays on screen after a reply.
            dialog.hide();
        }
    }
    /**
     * Background countdown for the Send button. It is started with the number of seconds and
     * updates the button label once per second on the UI thread.
     */
    class Dingshi extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            // Counting down from 60, each step sleeps one second first, so the label reads "60S"
            // after one second and "1S" after sixty. An interruption is printed and the loop goes
            // on.
            for (int i = params[0]; i > 0; --i) {
                try {
                    Thread.sleep(1000);
                    publishProgress(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The result is the normal button label, which onPostExecute puts back once the count
            // ends.
            return getString(R.string.Get_Code);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // For example, a progress value of 42 shows "42S".
            Send.setText(values[0] + "S");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Send.setText(s);
            // Clicking is allowed again only after the full countdown has finished.
            Send.setEnabled(true);//设置Button可点击
        }
    }
}
