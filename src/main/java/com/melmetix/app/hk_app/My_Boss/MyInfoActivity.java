/*
 * A profile screen that loads the signed-in user's details from the server on every resume. It
 * lets the user change the avatar, nationality and work region, open the name, phone and email
 * screens, or log out. Each server call is an asynchronous OkHttp request with the same headers,
 * and its callback runs on a background thread and passes the response body to MyHandler as a
 * Message. The message's what code picks the branch: 0 failure, 1 logout, 2 profile details, 3
 * avatar upload, 4 nationality or region change. MyHandler updates the views and the fields
 * phone_t, zone_t, email_t and the two status flags, which the click handlers read later.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.AlbumUtil;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.MainActivity;
import com.melmetix.app.hk_app.My_Job.UpdateNameActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPicker;
import com.sahooz.library.OnPick;
import com.squareup.picasso.Picasso;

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

public class MyInfoActivity extends AppCompatActivity {
    JSONObject jsonArray = null;

    private TextView nationality_text;
    private TextView my_bianma;
    private LoadingDailog dialog;

    LinearLayout shezhiname;
    private LinearLayout nationality;
    private LinearLayout Place_of_recruitment;
    private TextView workplace;
    private TextView name;
    private TextView surname;
    private TextView phone;
    private TextView email;
    TextView tuichudenglu;
    private TextView phone_status;
    private TextView email_status;
    /**
     * The handler is built with the activity on the main thread, so it binds to the main looper
     * and handleMessage may touch views.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * These three are filled only by a successful details reply (what 2) and passed as extras to
     * the verification screens; until then they stay empty strings.
     */
    String phone_t = "";
    String zone_t = "";
    String email_t = "";
    /**
     * Shows the loading dialog and posts an empty form to "details"; the reply comes back as what
     * 2 and a network failure as what 0.
     */
    private void init() {
        // Any exception from showing the dialog is ignored so the request is still sent.
        try {
            dialog.show();
        }catch (Exception e){

        }
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        Request requests = new Request.Builder()
                .url(Constantss.url + "details")
                .post(formBody)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        Call call = client.newCall(requests);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                // The body is read here on OkHttp's thread, because string() blocks and a body can
                // be consumed only once; the text travels to the handler in obj.
                message.obj = response.body().string();
                message.what = 2;
                myHandler.sendMessage(message);
            }
        });

    }
    private ZQImageViewRoundOval imgg;
    /**
     * The request code is not checked, so any result other than RESULT_CANCELED, whether from the
     * picker (222) or the edit screens (1), goes down the upload path. Any exception along the way
     * is only printed. After this, onResume runs init again, so the profile is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        try {
            Uri originalUri = data.getData();
            String imagePath = AlbumUtil.getImagePath(MyInfoActivity.this, originalUri, data);
            // The picked image is decoded into a bitmap, and its base64 text is sent as the form
            // field "file" to "baseFileHeadAdd".
            Bitmap bitmap = Constantss.getBitmapFormUri(MyInfoActivity.this, originalUri, imagePath);
            String base64 = Constantss.bitmapToBase64(bitmap);
            OkHttpClient client = new OkHttpClient();
            RequestBody formBody = new FormBody.Builder()
                    .add("file", base64)
                    .build();
            Request requests = new Request.Builder()
                    .url(Constantss.url + "baseFileHeadAdd")
                    .post(formBody)
                    .addHeader("Accept", "application/hk.app-api.v1+json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("version", Constantss.Version)
                    .addHeader("language", Constantss.getlangae())
                    .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                    .build();
            Call call = client.newCall(requests);
            call.enqueue(new Callback() {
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
                    // The new avatar is shown once the server replies, whatever its status; post
                    // moves the view change onto the UI thread because this callback runs on
                    // OkHttp's thread.
                    imgg.post(new Runnable() {
                        @Override
                        public void run() {
                            imgg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imgg.setImageBitmap(bitmap);
                        }
                    });
                    // what 3 makes the handler show "Success" or the server's message.
                    message.what = 3;
                    myHandler.sendMessage(message);
                }
            });

            Log.e("TAG", originalUri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制禁止横屏
        // Asks for storage write access with request code 7 each time the screen is created.
        ActivityCompat.requestPermissions(MyInfoActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        phone_status_L = (LinearLayout) findViewById(R.id.phone_status_L);
        email_status_L = (LinearLayout) findViewById(R.id.email_status_L);
        tuichudenglu = (TextView) findViewById(R.id.tuichudenglu);
        shezhiname = (LinearLayout) findViewById(R.id.shezhiname);
        // Opens the name screen with the surname and name currently shown; it uses request code 1,
        // like the phone and email screens.
        shezhiname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoActivity.this, UpdateNameActivity.class);
                intent.putExtra("surname", surname.getText().toString());
                intent.putExtra("name", name.getText().toString());
                startActivityForResult(intent, 1);
            }
        });
        // Created here, before onResume calls init, so the dialog exists before init first shows
        // it.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("Wait...")
                .setCancelable(true)
                .create();//加载进度条
        tuichudenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login_out();
            }
        });
        nationality_text = (TextView) findViewById(R.id.nationality_text);
        workplace = (TextView) findViewById(R.id.workplace);
        surname = (TextView) findViewById(R.id.surname);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        email = (TextView) findViewById(R.id.email);
        my_bianma = (TextView) findViewById(R.id.my_bianma);//我的邀请码

        phone_status = (TextView) findViewById(R.id.phone_status);
        email_status = (TextView) findViewById(R.id.email_status);

        imgg = (ZQImageViewRoundOval) findViewById(R.id.mian_img);
        imgg.setType(2);
        imgg.setRoundRadius(100);

        // Tapping the invite code opens the same name screen as shezhiname, with the same extras.
        my_bianma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoActivity.this, UpdateNameActivity.class);
                intent.putExtra("surname", surname.getText().toString());
                intent.putExtra("name", name.getText().toString());
                startActivityForResult(intent,1);
            }
        });

        imgg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick one image from external storage; the result comes back to
                // onActivityResult under code 222.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                //打开图片
                startActivityForResult(intent, 222);
            }
        });
        phone_status_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the phone and zone from the last details reply, which are empty if that
                // reply has not yet arrived.
                Intent intent = new Intent(MyInfoActivity.this, PhoneYzActivity.class);
                intent.putExtra("phone", phone_t);
                intent.putExtra("zone", zone_t);
                startActivityForResult(intent,1);
            }
        });
        email_status_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyInfoActivity.this, EmailYzActivity.class);
                intent.putExtra("email", email_t);
                startActivityForResult(intent,1);
            }
        });

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nationality = (LinearLayout) findViewById(R.id.nationality);
        Place_of_recruitment = (LinearLayout) findViewById(R.id.Place_of_recruitment);
        nationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen country's name is shown at once, before the server answers, and its
                // locale is sent as "nationality"; the reply comes back as what 4. A failed call
                // leaves the new name on screen.
                CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        nationality_text.setText(country.name);

                        OkHttpClient client = new OkHttpClient();
                        RequestBody formBody = new FormBody.Builder()
                                .add("nationality", country.locale)
                                .build();
                        Request requests = new Request.Builder()
                                .url(Constantss.url + "editNationality")
                                .post(formBody)
                                .addHeader("Accept", "application/hk.app-api.v1+json")
                                .addHeader("Content-Type", "application/json")
                                .addHeader("version", Constantss.Version)
                                .addHeader("language", Constantss.getlangae())
                                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                                .build();
                        Call call = client.newCall(requests);
                        call.enqueue(new Callback() {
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
                                message.what = 4;
                                myHandler.sendMessage(message);
                            }
                        });

                    }
                }).show(getSupportFragmentManager(), "country");
            }
        });
        Place_of_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as nationality, but the locale is sent as "region" to "editRegion" and
                // the name is shown in workplace.
                CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        workplace.setText(country.name);


                        OkHttpClient client = new OkHttpClient();
                        RequestBody formBody = new FormBody.Builder()
                                .add("region", country.locale)
                                .build();
                        Request requests = new Request.Builder()
                                .url(Constantss.url + "editRegion")
                                .post(formBody)
                                .addHeader("Accept", "application/hk.app-api.v1+json")
                                .addHeader("Content-Type", "application/json")
                                .addHeader("version", Constantss.Version)
                                .addHeader("language", Constantss.getlangae())
                                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                                .build();
                        Call call = client.newCall(requests);
                        call.enqueue(new Callback() {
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
                                message.what = 4;
                                myHandler.sendMessage(message);
                            }
                        });

                    }
                }).show(getSupportFragmentManager(), "country");
            }
        });
    }
    /**
     * Builds no body, so OkHttp sends a GET to "logout"; the reply comes back as what 1.
     */
    private void Login_out()  {
       OkHttpClient client = new OkHttpClient();
        Request requests = new Request.Builder()
                .url(Constantss.url + "logout")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
        .build();
        Call call = client.newCall(requests);
        call.enqueue(new Callback() {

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
        });
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String result;
            if (msg.what == 0) {
                Toast.makeText(MyInfoActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 1) {
                result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On status 200, the app clears the stored token, tokenID and level in the
                    // "SP" preferences and in Constantss, closes the web socket, and restarts
                    // MainActivity. Any other status shows the server's message instead.
                    if (jsonObject.getInt("status_code")==200) {
                        dialog.hide();
                        SharedPreferences spp = getSharedPreferences("SP", MODE_PRIVATE);
                        SharedPreferences.Editor editor = spp.edit();
                        editor.putString("token","");
                        editor.putString("tokenID","");
                        Constantss.settoken("");
                        Constantss.setr_type(0);
                        Constantss.settokenID("");
                        editor.putInt("level", 0);
                        // commit writes the cleared values to disk before this call returns.
                        editor.commit();

                        String info = jsonObject.getString( "data");
                        Toast.makeText(MyInfoActivity.this, info  , Toast.LENGTH_LONG).show();
                        Constantss.setokHttpClient_z_type1(1);
                        try {
                            // Closes with the normal-closure code 1000; any exception is ignored
                            // so that navigation still takes place.
                            Constantss.getsWebSocket().close(1000, "Goodbye");
                        }catch (Exception e)
                        {

                        }
                        Intent intent=new Intent(MyInfoActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the existing activities in the task, so
                        // Back cannot return to this screen after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        String info = jsonObject.getString("message");
                        Toast.makeText(MyInfoActivity.this, info, Toast.LENGTH_LONG).show();
                    }
                    dialog.hide();
                } catch (JSONException err) {
                    Toast.makeText(MyInfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", result);
            }
            if (msg.what == 2) {
                result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status other than 200 changes nothing on screen and shows no message; only
                    // the dialog is hidden.
                    if (jsonObject.getInt("status_code") == 200) {
                        // Every key is read before any view changes, except the two status flags.
                        // So a missing key jumps to the catch, which shows "err", leaves most
                        // views and phone_t, zone_t and email_t as they were, and skips hiding the
                        // dialog.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The value is thrown away; the call only makes a missing "issue" key
                        // abort the update.
                        data.getInt("issue");
                        phone_status_obj = data.getInt("sms_status");
                        int zone = data.getInt("zone");
                        email_status_obj = data.getInt("email_status");
                        String surname_z = data.getString("surname");
                        String name_z = data.getString("name");
                        String head_add = data.getString("head_add");
                        String email_z = data.getString("email");
                        String phone_z = data.getString("phone");
                        JSONObject Country_arr = data.getJSONObject("Country_arr");
                        JSONObject nationality_arr = data.getJSONObject("nationality_arr");
                        String Country_arr_z = "";
                        String nationality_arr_z = "";
                        // Region and nationality both use their "zh" names when Constantss.inChina
                        // is true, otherwise their "en" names.
                        if (Constantss.inChina(MyInfoActivity.this)) {
                            Country_arr_z = Country_arr.getString("zh");
                            nationality_arr_z = nationality_arr.getString("zh");
                        }
                        else {
                            Country_arr_z = Country_arr.getString("en");
                            nationality_arr_z = nationality_arr.getString("en");
                        }
                        data.getString("my_bianma");

                        // An empty head_add is passed as null, since Picasso rejects an empty
                        // path.
                        Picasso.with(MyInfoActivity.this).load(head_add.isEmpty() ? null : head_add).into(imgg);

                        my_bianma.setText(data.getString("my_bianma"));//我的邀请码
                        Constantss.sethead_add_z(head_add);
                        // Stored as text for the phone screen extra; for example, a zone of 44
                        // becomes "44".
                        zone_t=zone+"";
                        phone_t=phone_z;
                        email_t=email_z;
                        nationality_text.setText(nationality_arr_z);
                        surname .setText(surname_z );
                        name.setText(name_z);
                        phone.setText(phone_z);
                        email.setText(email_z);
                        workplace.setText(Country_arr_z);

                        // Only a value of 1 picks the first string, and any other value picks the
                        // second; the email status reuses the phone status strings.
                        if(phone_status_obj==1){
                            phone_status.setText(getString(R.string.Phone_status_obj1));
                        }else{
                            phone_status.setText(getString(R.string.Phone_status_obj0));
                        }
                        if(email_status_obj==1){
                            email_status.setText(getString(R.string.Phone_status_obj1));
                        }else{
                            email_status.setText(getString(R.string.Phone_status_obj0));
                        }

                    }
                    dialog.hide();
                } catch (JSONException err) {
                    Toast.makeText(MyInfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }
            }
            // Avatar upload reply: shows "Success" on 200, otherwise the server message, then
            // hides the dialog.
            if (msg.what == 3) {
                result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code")==200) {
                        Toast.makeText(MyInfoActivity.this, "Success" , Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(MyInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    dialog.hide();
                } catch (JSONException err) {
                    Toast.makeText(MyInfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }
            }
            // Shared by the nationality and region updates, which both send what 4.
            if (msg.what == 4) {
                result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code")==200) {
                        Toast.makeText(MyInfoActivity.this, "Success" , Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(MyInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    dialog.hide();
                } catch (JSONException err) {
                    Toast.makeText(MyInfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private LinearLayout phone_status_L;

    /**
     * Set from sms_status and email_status by a details reply; each stays 0 until one arrives.
     */
    int phone_status_obj= 0;
    int email_status_obj=0;

    private LinearLayout email_status_L;
    /**
     * init runs on every resume, including the first and each return from the picker or the edit
     * and verification screens, so the shown details are reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();


        init();
    }
}
