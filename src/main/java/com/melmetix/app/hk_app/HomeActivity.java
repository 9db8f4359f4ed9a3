/*
 * Main screen after login: it shows five tab fragments switched from a bottom navigation bar, and
 * it reapplies a saved language on every resume. It also posts device details to the server and
 * uses the reply to open a WebSocket and a SendBird chat connection. Socket text arrives on an
 * OkHttp thread and is handed to a main-thread Handler, which reads socket_type to log out, ring,
 * open voice or video call screens, or rebroadcast chat frames to other screens. Launch extras
 * from a message, voice or video notification decide what happens after setup. Shared state sits
 * in static Constantss fields (language, user id, token ID, socket, ringtone player), so other
 * screens read what this activity sets. A 10 s heartbeat runs while the socket is open, and a
 * dropped socket is rebuilt after 3 s unless the 804 logout branch has set
 * Constantss.getokHttpClient_z_type1() to 1.
 */
package com.melmetix.app.hk_app;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melmetix.app.hk_app.Message.MessageALLActivity;
import com.melmetix.app.hk_app.My_Boss.PhoneYzActivity;
import com.melmetix.app.hk_app.Tonghua.ShiPingActivity;
import com.melmetix.app.hk_app.Tonghua.YuyinActivity;
import com.melmetix.app.hk_app.guangao.GuanGaoIndexActivity;
import com.melmetix.app.hk_app.tishi.ToastLaiDianActivity;
import com.melmetix.app.hk_app.tuisong.ExampleInstanceIDListenerService;
import com.melmetix.app.hk_app.tuisong.RegistrationIntentService;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {
    BottomNavigationView navigation;
    FrameLayout fragment_container;
    /**
     * Tab order is fixed by the navigation listener: 0 home, 1 shake, 2 message, 3 forum, 4 my.
     * Slot 0 holds one of two home fragments, chosen by Constantss.getr_type().
     */
    Fragment[] fragments;

    @Override
    protected void onResume() {
        super.onResume();
        // The language file is read again on each resume, so a language chosen on another screen
        // takes effect on return. When the file is missing, getTxtFileInfo gives "" and
        // switchLanguage falls back to the device country.
        switchLanguage(getTxtFileInfo(this));



    }
    /**
     * Returns only the first line of userinfo.txt in the app's private files directory. A file
     * containing "TW" followed by a newline gives "TW". An empty file, a missing file or any other
     * exception gives "", so callers never receive null.
     */
    public static String getTxtFileInfo(Context context) {
        try {
            Log.i("dddd", String.valueOf(context.getFilesDir()));
            File file = new File(context.getFilesDir(),"userinfo.txt");// 获取txt文件的路径
            FileInputStream fin = new FileInputStream(file);  //获取文件输入流
            BufferedReader reader = new BufferedReader(new InputStreamReader(fin));// 实例化输入流
            String string = reader.readLine();
            // readLine returns null on an empty file. Mapping it to "" keeps the no-null promise
            // that switchLanguage relies on.
            if (string == null)
                string = "";
            Log.i("dddd", string);
            fin.close(); //关闭文件流
            reader.close();
            return string;

        } catch (Exception e) {
            return "";
        }

    }
    /**
     * Maps a two-letter country code to a resource locale, and to the short language tag stored in
     * Constantss. That tag is later sent as the "language" header on this activity's requests.
     */
    protected void switchLanguage(String language) {
//设置应用语言类型
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // getTxtFileInfo never returns null, so only the empty case matters here. It uses the
        // device default country; for example, a phone set to Taiwan yields "TW".
        if(language.equals("")||language.equals(null)){
            language= Locale.getDefault().getCountry();
        }

        // "US" and any unknown code, such as "HK" or "JP", take the same path: English resources
        // and the tag "en".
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
    /**
     * All five fragments are built at once, but only slot 0 is added to the container here.
     * switchFrament adds each of the others the first time its tab is chosen.
     */
    private void initFragments() {
        Fragment lHomeFragment;

        lHomeFragment = new LHomeFragment();

        L_BoosHomeFragment lBoosHomeFragment = new L_BoosHomeFragment();

        LShakeFragment lShakeFragment = new LShakeFragment();
        LMessageFragment lMessageFragment = new LMessageFragment();
        LForumFragment lForumFragment = new LForumFragment();
        LMyFragment lMyFragment = new LMyFragment();


        // The array order must match the indexes that mOnNavigationItemSelectedListener passes to
        // switchFrament. Reordering it would make a tab show another tab's fragment.
        fragments = new Fragment[]{
                Constantss.getr_type()==1?lBoosHomeFragment:lHomeFragment,
                lShakeFragment, lMessageFragment, lForumFragment, lMyFragment
        };
        // Index 0 matches the fragment added just below, which is the state that switchFrament
        // expects to hide on the first tab change.
        lastShowFragment = 0;
        // This uses the same r_type test as slot 0 so that the fragment added is fragments[0]
        // itself. A different instance here would leave switchFrament hiding a fragment that was
        // never added.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, Constantss.getr_type()==1?lBoosHomeFragment:lHomeFragment)
                .commit();//这里选择默认显示那个界面
    }


    /**
     * 切换显示的fragment
     */
    public void switchFrament(int lastIndex, int index) {
        // Hides or removes the fragment at lastIndex, adds the one at index if needed, and shows
        // it, all in one transaction. If both indexes are the same, the fragment is hidden and
        // shown again in one commit, so it stays visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Fragments are told apart by simple class name. Renaming LShakeFragment or
        // LMessageFragment changes how they are treated below.
        String lastTab = fragments[lastIndex].getClass().getSimpleName();
        String nextTab = fragments[index].getClass().getSimpleName();
        // Leaving the shake tab removes the fragment instead of hiding it. Coming back finds it
        // not added, so the same instance is added again and its view is rebuilt.
        if (lastTab.equals("LShakeFragment") && !nextTab.equals(lastTab)) {
            transaction.remove(fragments[lastIndex]); //这里吧LShakeFragment完全移除
        } else {
            transaction.hide(fragments[lastIndex]);
        }
        // Adding a fragment that is already added throws IllegalStateException. This check lets
        // each tab be added only once, on its first visit.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fragment_container, fragments[index]);
        }

        // The message fragment is refreshed through z_init each time it is shown. Its exceptions
        // are swallowed so that a failed refresh cannot stop the tab switch from committing.
        if (fragments[index].getClass().getSimpleName().equals("LMessageFragment")) {
            LMessageFragment messageFragment = (LMessageFragment) fragments[index];
            try {
                messageFragment.z_init();
            } catch (Exception e) {

            }
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved. In that case the change can be lost if the state is later restored.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * Each branch switches to one fixed index, records that index, and gives only the chosen item
     * the primary background. Returning true marks the item as selected, while an unknown id
     * returns false and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            if (item.getItemId() == R.id.navigation_home) {
                // switchFrament must receive the old lastShowFragment so it can hide that
                // fragment. For that reason, the field is updated only after the call.
                switchFrament(lastShowFragment, 0);
                lastShowFragment = 0;

                navigation_home.setItemBackground(R.color.colorPrimary);
                navigation_Shake_n_Talk.setItemBackground(R.color.white);
                navigation_Message.setItemBackground(R.color.white);
                navigation_Forum.setItemBackground(R.color.white);
                navigation_My.setItemBackground(R.color.white);



                return true;
            } else if (item.getItemId() == R.id.navigation_Shake_n_Talk) {
                switchFrament(lastShowFragment, 1);
                lastShowFragment = 1;

                navigation_home.setItemBackground(R.color.white);
                navigation_Shake_n_Talk.setItemBackground(R.color.colorPrimary);
                navigation_Message.setItemBackground(R.color.white);
                navigation_Forum.setItemBackground(R.color.white);
                navigation_My.setItemBackground(R.color.white);
                return true;
            } else if (item.getItemId() == R.id.navigation_Message) {
                switchFrament(lastShowFragment, 2);
                lastShowFragment = 2;
                navigation_home.setItemBackground(R.color.white);
                navigation_Shake_n_Talk.setItemBackground(R.color.white);
                navigation_Message.setItemBackground(R.color.colorPrimary);
                navigation_Forum.setItemBackground(R.color.white);
                navigation_My.setItemBackground(R.color.white);
                return true;
            } else if (item.getItemId() == R.id.navigation_Forum) {
                switchFrament(lastShowFragment, 3);
                lastShowFragment = 3;


                navigation_home.setItemBackground(R.color.white);
                navigation_Shake_n_Talk.setItemBackground(R.color.white);
                navigation_Message.setItemBackground(R.color.white);
                navigation_Forum.setItemBackground(R.color.colorPrimary);
                navigation_My.setItemBackground(R.color.white);
                return true;
            } else if (item.getItemId() == R.id.navigation_My) {
                switchFrament(lastShowFragment, 4);

                lastShowFragment = 4;
                navigation_home.setItemBackground(R.color.white);
                navigation_Shake_n_Talk.setItemBackground(R.color.white);

                navigation_Message.setItemBackground(R.color.white);
                navigation_Forum.setItemBackground(R.color.white);
                navigation_My.setItemBackground(R.color.colorPrimary);
                return true;
            }
            return false;
        }
    };
    /**
     * These views are looked up by menu item id in onCreate. They are used only to colour the
     * selected tab's background.
     */
    private BottomNavigationItemView navigation_home,navigation_Shake_n_Talk,navigation_Message,navigation_Forum,navigation_My;
    private TextView mTextMessage;
    /**
     * Index into fragments of the tab now shown. switchFrament hides this fragment on the next
     * change.
     */
    private int lastShowFragment = 0;
    /**
     * Client for the WebSocket. Web_Socket treats a non-null value as "socket already created",
     * and the reconnect code sets it back to null first.
     */
    OkHttpClient mOkHttpClient;
    /**
     * Sent as the registration_id form field by init_id and init_id2.
     */
    String registrationID="";
    NotificationManager notificationManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Fixing portrait here avoids rotation restarts, which would run onCreate again and send
        // another details request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        SendBird.init("YOUR_SENDBIRD_APP_ID", this);
        // Both push-related services are started before any network call in this method.
        startService(new Intent(this, ExampleInstanceIDListenerService.class));
        startService(new Intent(this, RegistrationIntentService.class));


        // Notification launches carry one of these three extras. Each holds a JSON string, and
        // which one is present decides what happens later in onCreate.
        Intent intent = getIntent();
        String message_data = intent.getStringExtra("message_data");
        String yuyin_data = intent.getStringExtra("yuyin_data");
        String shiping_data = intent.getStringExtra("shiping_data");
        // Launch from any notification suppresses the advertising screen that MyHandler would
        // otherwise open once fetchIndexData replies.
        if(message_data!= null||yuyin_data!=null||shiping_data!=null){
            youcanshu=true;
        }
        // Only starts the details request; its reply arrives later on an OkHttp thread, well after
        // the views below are set up.
        init_id();
        HashSet<String> set = new HashSet<>();
        set.add("买衣服");
        set.add("买鞋");
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        fragment_container = (FrameLayout)findViewById(R.id.fragment_container);
        //定义底部导航栏的图片
        navigation_home = (BottomNavigationItemView) findViewById(R.id.navigation_home);
        // Home is highlighted at start to match fragment 0, which initFragments shows by default.
        navigation_home.setItemBackground(R.color.colorPrimary);
        navigation_Shake_n_Talk = (BottomNavigationItemView) findViewById(R.id.navigation_Shake_n_Talk);
        navigation_Message = (BottomNavigationItemView) findViewById(R.id.navigation_Message);
        navigation_Forum = (BottomNavigationItemView) findViewById(R.id.navigation_Forum);
        navigation_My = (BottomNavigationItemView) findViewById(R.id.navigation_My);


        mTextMessage = (TextView) findViewById(R.id.message);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);



        // One colour state list drives both text and icon tint, so the checked item and the
        // unchecked items differ in colour together.
        ColorStateList csl = getBaseContext().getResources().getColorStateList(R.drawable.navigation_menu_item_color);//自定义样式
        navigation.setItemTextColor(csl);
        navigation.setItemIconTintList(csl);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Fragments are created after the listener is attached, and before any notification branch
        // can open another screen over this one.
        initFragments();
        // The else-if chain handles at most one extra, checked in this order: message, then voice,
        // then video. An empty string counts as absent.
        if(message_data!= null&&!message_data.equals("")){
            try {
                final JSONObject user_obj = new JSONObject(message_data);

                // The value is not kept; the call only requires an integer "type". If it is
                // missing, JSONException skips the timer, and no chat screen opens.
                user_obj.getInt("type");


                // The chat screen opens 5 s later, from the Timer's background thread, using the
                // name and channel_url fields of the notification payload.
                TimerTask task = new TimerTask() {
                    public void run() {

                        Intent intent = new Intent(HomeActivity.this, MessageALLActivity.class);

                        try {
                            intent.putExtra("name", user_obj.getString("name"));
                            intent.putExtra("url", user_obj.getString("channel_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivityForResult(intent,1);


                    }

                };
                // Each call makes its own one-shot Timer; nothing cancels it if the activity goes
                // away within the 5 s.
                Timer timer = new Timer();
                timer.schedule(task, 5000);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if(yuyin_data!= null&&!yuyin_data.equals("")){
            // Incoming voice call: a looping ringtone plays and a dialog offers accept or reject.
            // The payload needs for_id, token, channelName, head_add and alias.
            try {
                // The ringtone player is shared through Constantss. Any earlier one is stopped
                // before it is replaced, so two ringtones never overlap from this path.
                if(Constantss.getmMediaPlayer1()!=null){
                    Constantss.getmMediaPlayer1().stop();
                }
                Constantss.setmMediaPlayer1(MediaPlayer.create(this, R.raw.videovoicecall));
                // Restarting on completion makes the ringtone loop until accept, reject or a
                // socket hang-up frame stops it.
                Constantss.getmMediaPlayer1().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.start();
                    }
                });
                Constantss.getmMediaPlayer1().start();

                JSONObject objectdadta = new JSONObject(yuyin_data);
                final int for_id = objectdadta.getInt("for_id");
                final String token = objectdadta.getString("token");
                final String channelName = objectdadta.getString("channelName");
                final String head_add = objectdadta.getString("head_add");
                final String alias = objectdadta.getString("alias");

                //等待接听中
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // The same tonghua layout serves both voice and video dialogs; only the title
                // string differs.
                View view = View.inflate(this,R.layout.tonghua,null);
                ((TextView)view.findViewById(R.id.name)).setText(alias);
                ((TextView)view.findViewById(R.id.title)).setText(R.string.Answer_Voice_Call);
                ZQImageViewRoundOval imageView=(ZQImageViewRoundOval)view.findViewById(R.id.mian_img);
                // Picasso loads the caller's avatar from the head_add URL in the background and
                // fills the round image view when the load is done.
                Picasso.with(HomeActivity.this).load(head_add).into(imageView);
                Button tongyi=(Button)view.findViewById(R.id.tongyi);
                // Accepting passes the call fields to YuyinActivity, with the caller's id as
                // other_id. It then dismisses the dialog and stops the ringtone.
                tongyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //接听，进入语音通话
                        Intent intent = new Intent(HomeActivity.this, YuyinActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("head_add", head_add);
                        intent.putExtra("alias", alias);
                        intent.putExtra("channelName", channelName);
                        intent.putExtra("other_id", for_id);
                        startActivityForResult(intent,1);
                        // This reads the alertDialog field at click time. By then it has been set
                        // from builder.create below, since the dialog is not visible before that.
                        alertDialog.dismiss();
                        Constantss.getmMediaPlayer1().stop();
                    }
                });
                Button jujue=(Button)view.findViewById(R.id.jujue);
                jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //发送告知主叫 拒绝
                        if (Constantss.getsWebSocket() != null) {
                            // Rejecting a voice call sends socket_type 8066. The socket is created
                            // only after the details reply, so the null check covers a reject
                            // tapped before that.
                            Constantss.getsWebSocket().send("{\"socket_type\":8066}");
                        }
                        alertDialog.dismiss();
                        Constantss.getmMediaPlayer1().stop();
                    }
                });
                builder.setView(view);
                //创建对话框

                alertDialog = builder.create();
                // With both cancel paths off, the dialog can close only through accept or reject.
                // Back or an outside tap cannot leave the ringtone looping with no dialog.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(shiping_data!= null&&!shiping_data.equals("")){

            // Incoming video call: same ringtone handling as voice, but here the player is set up
            // outside the try block.
            if(Constantss.getmMediaPlayer1()!=null){
                Constantss.getmMediaPlayer1().stop();
            }
            Constantss.setmMediaPlayer1(MediaPlayer.create(HomeActivity.this, R.raw.videovoicecall));
            Constantss.getmMediaPlayer1().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });
            Constantss.getmMediaPlayer1().start();

            try {
                JSONObject objectdadta = new JSONObject(shiping_data);
                final int for_id = objectdadta.getInt("for_id");
                final String token =objectdadta.getString("token");
                final String channelName =objectdadta.getString("channelName");
                final String head_add=objectdadta.getString("head_add");
                final String alias=objectdadta.getString("alias");

                //等待接听中
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View view = View.inflate(this, R.layout.tonghua, null);
                ((TextView) view.findViewById(R.id.name)).setText(alias);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.Answer_Video_Call);
                ZQImageViewRoundOval imageView = (ZQImageViewRoundOval) view.findViewById(R.id.mian_img);
                Picasso.with(HomeActivity.this).load(head_add).into(imageView);
                Button tongyi = (Button) view.findViewById(R.id.tongyi);
                // Accepting a video call passes only token, channelName and the caller id to
                // ShiPingActivity.
                tongyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //接听，进入视频通话
                        Intent intent = new Intent(HomeActivity.this, ShiPingActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("channelName", channelName);
                        intent.putExtra("other_id", for_id);
                        startActivityForResult(intent,1);
                        alertDialog.dismiss();
                        Constantss.getmMediaPlayer1().stop();
                    }
                });
                Button jujue=(Button)view.findViewById(R.id.jujue);
                jujue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //发送告知主叫 拒绝
                        if (Constantss.getsWebSocket() != null) {
                            // Rejecting a video call sends socket_type 8056 instead of the voice
                            // code 8066.
                            Constantss.getsWebSocket().send("{\"socket_type\":8056}");
                        }
                        alertDialog.dismiss();
                        Constantss.getmMediaPlayer1().stop();
                    }
                });
                builder.setView(view);
                //创建对话框

                builder.setCancelable(false);
                // builder.show creates and shows the dialog in one step and returns it. Keeping it
                // in alertDialog lets the buttons and the socket handler dismiss it.
                alertDialog = builder.show();
            } catch (JSONException e) {
            }

        }




    }
    /**
     * Set in onCreate when the activity was started from a message, voice or video notification.
     * MyHandler then skips the advertising screen.
     */
    boolean youcanshu=false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed to exit() instead of super.onKeyDown. The activity is therefore sent
            // to the background, not finished.
            case KeyEvent.KEYCODE_BACK: {
                exit();
                return false;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so the flag is shared by every instance. It is true from the first back press until
     * mHandler1 clears it 2 s later.
     */
    private static boolean isExit = false;
    /**
     * Any message clears the flag. exit() posts message 0 after 2000 ms to end the double-press
     * window.
     */
    Handler mHandler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Double-press to leave. For example, presses at 0 s and 1.5 s show the toast and then move
     * the task to the back. A press at 2.5 s instead shows the toast again, because the handler
     * has already reset isExit.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), R.string.Exit,
                    Toast.LENGTH_LONG).show();
            mHandler1.sendEmptyMessageDelayed(0, 2000);
        } else {
            moveTaskToBack(true);

        }
    }
    /**
     * Sends the same details request as init_id, with the same form and headers. Both result
     * callbacks are empty.
     */
    private void init_id2(){
        OkHttpClient client = new OkHttpClient();
        RequestBody body;
        body = new FormBody.Builder()
                .add("device", "android")
                .add("registration_id", registrationID)
                .build();
        String url1 = Constantss.url+"details";
        Request request =new Request.Builder()
                .url(url1)
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }
    /**
     * Posts device and registration id to "details" with the bearer token. A successful reply
     * fills Constantss with profile values, opens the socket, connects SendBird and, if needed,
     * schedules SMS verification. fetchIndexData starts at the end without waiting for this reply.
     */
    private void init_id(){
        OkHttpClient client = new OkHttpClient();
        RequestBody body;
        body = new FormBody.Builder()
                .add("device", "android")
                .add("registration_id", registrationID)
                .build();
        String url1 = Constantss.url+"details";
        Request request =new Request.Builder()
                .url(url1)
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        // Both callbacks run on an OkHttp background thread, so anything that touches UI must go
        // through a Handler or a new activity start.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Without details there is no socket and no chat, so a failed request is sent again
                // 3 s later, as the socket reconnects, while this screen lives.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ie) {
                }
                if (!isDestroyed()) {
                    // An OkHttp Call can run only once, so a clone is enqueued with this same
                    // callback. Retries keep repeating every 3 s until a response arrives or the
                    // activity is destroyed.
                    call.clone().enqueue(this);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. A reply that is not JSON, or that lacks "data",
                // falls into the JSONException catch, and then no socket or chat connection is
                // made.
                String z_text=response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(z_text);
                    JSONObject data=jsonObject.getJSONObject("data");


                    int id= data.getInt("id");
                    // Stored first so that the 805 and 806 socket branches can compare a caller's
                    // for_id with this user's id.
                    Constantss.setuser_id(id);
                    String sms_status=data.getString("sms_status");
                    final String zone=data.getString("zone");
                    final String phone=data.getString("phone");
                    final String head_add=data.getString("head_add");
                    final String alias=data.getString("alias");
                    // Only key lookups come before this point. A missing key throws before any
                    // Constantss value is set.
                    Constantss.setbianma(data.getString("my_bianma"));




                    JSONObject web=data.getJSONObject("web");

                    // tokenID must be stored before Web_Socket runs, because Web_Socket appends
                    // Constantss.gettokenID() to the socket URL.
                    Constantss.settokenID(data.getString("tokenID"));
                    Constantss.seturl_us(web.getString("url_us"));
                    Constantss.seturl_about(web.getString("url_about"));
                    Constantss.seturl_issue(web.getString("url_issue"));
                    Constantss.setphone(phone);
                    Constantss.setphone_code(zone);

                    //建立socket
                    Web_Socket();
                    //连接聊天
                    SendBird.connect(id+"", new SendBird.ConnectHandler() {
                        @Override
                        public void onConnected(User user, SendBirdException e) {
                            // On a connect error, the profile update is skipped, and no further
                            // connect attempt is made here.
                            if (e != null) {    // Error.
                                return;
                            }
                            // Copies the server alias and avatar URL onto the SendBird user. The
                            // update result is ignored.
                            SendBird.updateCurrentUserInfo(alias, head_add, new SendBird.UserInfoUpdateHandler() {
                                @Override
                                public void onUpdated(SendBirdException e) {

                                }

                            });

                        }

                    });
                    // A status of "0" marks the account as needing SMS verification.
                    // PhoneYzActivity opens 5 s later, from a Timer thread, with the phone and
                    // zone.
                    if(sms_status.equals("0")){
                        Constantss.sett_yanzheng(true);

                        //需要短信验证
                        TimerTask task = new TimerTask() {
                            public void run() {

                                Intent intent = new Intent(HomeActivity.this, PhoneYzActivity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("zone", zone);

                                startActivityForResult(intent, 1);


                            }

                        };
                        Timer timer = new Timer();
                        timer.schedule(task, 5000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs at once, in parallel with the details request. The two replies can arrive in either
        // order.
        fetchIndexData();


    }
    /**
     * GETs fetchIndexData with the same headers. The raw reply is passed to myHandler as what 1 so
     * it is parsed on the main thread, and failures are ignored.
     */
    private void fetchIndexData(){
        OkHttpClient client = new OkHttpClient();

        String url1 = Constantss.url+"fetchIndexData";
        Request request =new Request.Builder()
                .url(url1)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String z_text=response.body().string();
                // myHandler is built during field setup on the main thread, so its handleMessage
                // runs on the main looper even though this callback does not.
                Message message = myHandler.obtainMessage();
                message.what=1;
                message.obj=z_text;
                myHandler.sendMessage(message);
            }
        });
    }
    //设置窗口透明度，true为不透明，false为半透明
    private void backgroundd(boolean opaque){
        // The window alpha is 1.0 when opaque is true and 0.4 otherwise, with dimming behind the
        // window turned on in both cases.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = opaque ? 1.0f : 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
    /**
     * True until the first 801 frame is handled. It limits the inner block of that branch to a
     * single run.
     */
    boolean diyc=true;
    /**
     * what 0 plays the send-message sound for each chat frame. what 1 opens the advertising screen
     * with the first advertising entry's URL, unless youcanshu is set.
     */
    class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                // A new player is created for each message and plays once.
                MediaPlayer mMediaPlayer = MediaPlayer.create(HomeActivity.this, R.raw.sendmsg);
                mMediaPlayer.start();
            }
            if(msg.what==1){
                String text=msg.obj.toString();
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    JSONArray advertising=jsonObject.getJSONArray("advertising");

                    // An empty advertising array does nothing. When there are several entries,
                    // only index 0 is used.
                    if(advertising.length()>0){
                        JSONObject words=advertising.getJSONObject(0);
                        if(!youcanshu){
                            Intent intent = new Intent(HomeActivity.this, GuanGaoIndexActivity.class);
                            intent.putExtra("url", words.getString("url"));
                            startActivityForResult(intent,1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }




            }
        }
    }

    /**
     * Set only by the voice or video notification branches of onCreate. The hang-up branches of
     * mHandler_socket dismiss it; if it is still null there, the NullPointerException catch ends
     * that branch.
     */
    AlertDialog alertDialog=null;
    MyHandler myHandler=new MyHandler();
    /**
     * Set in onOpen. The heartbeat sends only through this field, so nothing is sent before the
     * connection opens.
     */
    private WebSocket mSocket;
    /**
     * Builds a client with 3 s read, write and connect timeouts, and connects to webSocketurl plus
     * the current tokenID. The guard allows one socket per client; reconnects clear mOkHttpClient
     * first so this can run again.
     */
    private void Web_Socket() {
        if (mOkHttpClient != null) {
            return;
        }
        //创建OkHttpClient
        mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        String z_tokenid=Constantss.gettokenID();
        //创建Request
        Request request = new Request.Builder().url(Constantss.webSocketurl+z_tokenid).build();
        //创建WebSocketListener
        EchoWebSocketListener socketListener = new EchoWebSocketListener();
        //连接发送心跳定时器
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        //创建WebSocket
        sWebSocket = mOkHttpClient.newWebSocket(request, socketListener);
        mOkHttpClient.dispatcher().executorService();
        //赋值
        Constantss.setsWebSocket(sWebSocket);
    }
    /**
     * Also published through Constantss.setsWebSocket, so the call dialogs and other screens send
     * and close through the same socket.
     */
    WebSocket sWebSocket;

    /**
     * Runs on the main thread with the text of each server frame and dispatches on socket_type.
     * 804 logs out; 8064, 8054, 8056 and 8066 end a ringing call; 805 and 806 start video and
     * voice calls; 803 relays chat.
     */
    Handler mHandler_socket = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String text=msg.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject(text);
                // A frame without an integer socket_type throws here, and that error is logged at
                // the end.
                int socket_type=jsonObject.getInt("socket_type");
                if(socket_type==801){
                    // 801 refreshes the stored tokenID and display name. The new tokenID is what
                    // the next reconnect puts in the socket URL.
                    Constantss.settokenID(jsonObject.getJSONObject("data").getString("tokenID"));
                    Constantss.setmy_name(jsonObject.getJSONObject("data").getString("alias"));
                    if(diyc){
                        diyc=false;




                        // These reads keep no values. A missing key throws JSONException, which is
                        // logged, after diyc has already been set to false.
                        jsonObject.getJSONObject("data").getString("phone");
                        jsonObject.getJSONObject("data").getString("alias");
                        jsonObject.getJSONObject("data").getString("head_add");




                    }
                }else if(socket_type==804){
                    // 804 forces logout. It clears token, tokenID and level in the "SP"
                    // preferences and in Constantss, shows the server message, closes the socket
                    // and starts MainActivity.
                    String message=jsonObject.getString("message");
                    SharedPreferences pref = HomeActivity.this.getSharedPreferences("SP", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("token","");
                    editor.putString("tokenID","");
                    Constantss.settoken("");
                    Constantss.setr_type(0);
                    Constantss.settokenID("");
                    editor.putInt("level",0);

                    // commit writes synchronously, so the cleared token is on disk before
                    // MainActivity starts.
                    editor.commit();
                    Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG ).show();
                    // The flag is set before close so that onClosed sees a non-zero value and does
                    // not rebuild the socket after logout.
                    Constantss.setokHttpClient_z_type1(1);
                    Constantss.getsWebSocket().close(1000, "Goodbye");
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK starts MainActivity in a task of its own; this
                    // activity is not finished here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


                }else if(socket_type==8064){
                    // 8064 plays the end sound in place of the ringtone, tells the voice screen
                    // through its broadcast action with data 1 and the server message, then
                    // dismisses the ringing dialog.
                    if(Constantss.getmMediaPlayer1()!=null){
                        Constantss.getmMediaPlayer1().stop();
                    }
                    Constantss.setmMediaPlayer1(MediaPlayer.create(HomeActivity.this, R.raw.videovoiceend));
                    Constantss.getmMediaPlayer1().start();
                    String message=jsonObject.getString("message");
                    // setPackage limits delivery to receivers inside this app.
                    Intent intenth = new Intent("com.melmetix.app.hk_app.Tonghua");
                    intenth.putExtra("data",1);
                    intenth.putExtra("message",message);
                    intenth.setPackage(getPackageName());
                    sendBroadcast(intenth);
                    alertDialog.dismiss();

                } else if(socket_type==8054){
                    // 8054 does the same for a video call, and also tells the incoming-call screen
                    // through the ToastLaiDian action.
                    if(Constantss.getmMediaPlayer1()!=null){
                        Constantss.getmMediaPlayer1().stop();
                    }
                    Constantss.setmMediaPlayer1(MediaPlayer.create(HomeActivity.this, R.raw.videovoiceend));
                    Constantss.getmMediaPlayer1().start();

                    String message=jsonObject.getString("message");
                    Intent intenth = new Intent("com.melmetix.app.hk_app.Tonghua.ShiPingActivity");
                    intenth.putExtra("data",1);
                    intenth.putExtra("message",message);
                    intenth.setPackage(getPackageName());
                    sendBroadcast(intenth);
                    Intent intenth1 = new Intent("com.melmetix.app.hk_app.ToastLaiDian");
                    intenth1.putExtra("data",1);
                    intenth1.setPackage(getPackageName());
                    sendBroadcast(intenth1);
                    alertDialog.dismiss();

                }else if(socket_type==8056){
                    // 8056 repeats the 8054 steps. The extra stop afterwards ends the end sound
                    // that was just started.
                    if(Constantss.getmMediaPlayer1()!=null){
                        Constantss.getmMediaPlayer1().stop();
                    }
                    Constantss.setmMediaPlayer1(MediaPlayer.create(HomeActivity.this, R.raw.videovoiceend));
                    Constantss.getmMediaPlayer1().start();

                    String message=jsonObject.getString("message");
                    Intent intenth = new Intent("com.melmetix.app.hk_app.Tonghua.ShiPingActivity");
                    intenth.putExtra("data",1);
                    intenth.putExtra("message",message);
                    intenth.setPackage(getPackageName());
                    sendBroadcast(intenth);
                    Intent intenth1 = new Intent("com.melmetix.app.hk_app.ToastLaiDian");
                    intenth1.putExtra("data",1);
                    intenth1.setPackage(getPackageName());
                    sendBroadcast(intenth1);
                    alertDialog.dismiss();
                    try{
                        Constantss.getmMediaPlayer1().stop();
                    }catch (Exception e){
                    }

                }else if(socket_type==8066){
                    // 8066 ends a voice call. The server message must be present but is not used,
                    // because both broadcasts carry the local End_Call string instead.
                    if(Constantss.getmMediaPlayer1()!=null){
                        Constantss.getmMediaPlayer1().stop();
                    }
                    Constantss.setmMediaPlayer1(MediaPlayer.create(HomeActivity.this, R.raw.videovoiceend));
                    Constantss.getmMediaPlayer1().start();

                    jsonObject.getString("message");
                    Intent intenth = new Intent("com.melmetix.app.hk_app.Tonghua");
                    intenth.putExtra("data",1);
                    intenth.putExtra("message",HomeActivity.this.getString(R.string.End_Call));
                    intenth.setPackage(getPackageName());
                    sendBroadcast(intenth);
                    Intent intenth1 = new Intent("com.melmetix.app.hk_app.ToastLaiDian");
                    intenth1.putExtra("data",1);
                    intenth1.putExtra("message",HomeActivity.this.getString(R.string.End_Call));
                    intenth1.setPackage(getPackageName());
                    sendBroadcast(intenth1);
                    alertDialog.dismiss();
                    try{
                        Constantss.getmMediaPlayer1().stop();
                    }catch (Exception e){
                    }
                }else if(socket_type==805) {
                    // 805 signals a video call. With status 200 it loops the ringtone and routes
                    // by for_id; any other status shows the server message as a toast.
                    int status_code=jsonObject.getInt("status_code");
                    //视频通话已接受到消息
                    if(status_code==200){
                        if(Constantss.getmMediaPlayer1()!=null){
                            Constantss.getmMediaPlayer1().stop();
                        }
                        Constantss.setmMediaPlayer1(MediaPlayer.create(HomeActivity.this, R.raw.videovoicecall));
                        Constantss.getmMediaPlayer1().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        Constantss.getmMediaPlayer1().start();
                        final int for_id = jsonObject.getInt("for_id");
                        final String token =jsonObject.getString("token");
                        final String channelName =jsonObject.getString("channelName");
                        final String head_add=jsonObject.getString("head_add");
                        final String alias=jsonObject.getString("alias");
                        // For example, with user_id 42, a for_id of 17 opens the video screen
                        // directly. A for_id of 42 opens the incoming-call screen with type 2
                        // instead.
                        if(for_id!=Constantss.getuser_id()){

                            //跳转
                            Intent intent = new Intent(HomeActivity.this, ShiPingActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("channelName", channelName);
                            intent.putExtra("other_id", for_id);
                            startActivityForResult(intent,1);


                        }
                        else{
                            //打开来电界面
                            Intent intent = new Intent(HomeActivity.this, ToastLaiDianActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("head_add", head_add);
                            // "title" is put twice with the same value, and the later put replaces
                            // the earlier one.
                            intent.putExtra("title", R.string.Answer_Video_Call);
                            intent.putExtra("name", alias);
                            intent.putExtra("type",2);
                            intent.putExtra("alias", alias);
                            intent.putExtra("channelName", channelName);
                            intent.putExtra("other_id", for_id);
                            intent.putExtra("title",R.string.Answer_Video_Call);

                            startActivityForResult(intent,1);
                        }
                    }
                    else{
                        String message=jsonObject.getString("message");
                        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG ).show();
                    }

                }else if(socket_type==806){
                    //语音通话已接受到消息
                    int status_code=jsonObject.getInt("status_code");
                    // 806 is the voice counterpart of 805. The incoming-call screen gets type 1,
                    // and the direct path also passes alias and head_add to YuyinActivity.
                    if(status_code==200){
                        //跳转通话接口
                        if(Constantss.getmMediaPlayer1()!=null){
                            Constantss.getmMediaPlayer1().stop();
                        }
                        Constantss.setmMediaPlayer1(MediaPlayer.create(HomeActivity.this, R.raw.videovoicecall));
                        Constantss.getmMediaPlayer1().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        Constantss.getmMediaPlayer1().start();
                        final int for_id = jsonObject.getInt("for_id");
                        final String token =jsonObject.getString("token");
                        final String channelName =jsonObject.getString("channelName");
                        final String head_add=jsonObject.getString("head_add");
                        final String alias=jsonObject.getString("alias");

                        // A user id of 0 is replaced with interview_id from the frame, so the
                        // for_id comparison below has a real id to test against.
                        if(Constantss.getuser_id()==0){
                            Constantss.setuser_id(jsonObject.getInt("interview_id"));
                        }

                        if(for_id!=Constantss.getuser_id()){

                            //跳转
                            Intent intent = new Intent(HomeActivity.this, YuyinActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("channelName", channelName);
                            intent.putExtra("other_id", for_id);
                            intent.putExtra("alias", alias);
                            intent.putExtra("head_add", head_add);


                            startActivityForResult(intent,1);
                        }
                        else{
                            //打开来电界面
                            Intent intent = new Intent(HomeActivity.this, ToastLaiDianActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("head_add", head_add);
                            intent.putExtra("title", R.string.Answer_Voice_Call);
                            intent.putExtra("name", alias);
                            intent.putExtra("alias", alias);
                            intent.putExtra("channelName", channelName);
                            intent.putExtra("other_id", for_id);
                            intent.putExtra("type",1);
                            intent.putExtra("title",R.string.Answer_Voice_Call);

                            startActivityForResult(intent,1);
                        }

                    }
                    else{
                        String message=jsonObject.getString("message");
                        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG ).show();
                    }
                }else if(socket_type==803){
                    // 803 relays the whole chat frame as JSON to two in-app broadcast actions.
                    // Each send has its own try, so a failure in one does not stop the other.
                    final String textz=jsonObject.toString();
                    try {
                        Intent intent = new Intent("com.melmetix.app.hk_app");
                        intent.putExtra("data", textz);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    } catch (Exception e) {

                    }
                    try {
                        //发送聊天广播
                        Intent intent1 = new Intent("com.melmetix.app.hk_app.Message");
                        intent1.putExtra("data", textz);
                        intent1.setPackage(getPackageName());
                        sendBroadcast(intent1);
                    } catch (Exception e) {

                    }
                    // what 0 makes MyHandler play the send-message sound once for this frame.
                    Message ms = myHandler.obtainMessage();
                    ms.what = 0;
                    myHandler.sendMessage(ms);
                }



            } catch (JSONException e) {
                // Errors are logged under "TAG". The NullPointerException catch also stops a
                // branch partway, for example when alertDialog was never set.
                Log.v("TAG",e.getMessage());
            }catch (NullPointerException e){
                Log.v("TAG",e.getMessage());
            }

        }
    };

    /**
     * Logs the text from the UI thread, so listener callbacks can call this from OkHttp threads.
     */
    private void output(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "text: " + text);
            }
        });
    }

    //心跳间隔时长，10秒
    private static final long HEART_BEAT_RATE =  10 * 1000;
    /**
     * Time of the last heartbeat that was sent. Starting at 0 makes the first check pass as soon
     * as a socket is open.
     */
    private long sendTime = 0L;
    private Handler mHandler = new Handler();
    /**
     * Runs on the main thread and reposts itself every 10 s whether or not it sent. For example,
     * at 10 s, now minus 0 is at least 10000, so it sends once mSocket is set.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                String s= sendData();
                // Before onOpen, mSocket is null and sendTime stays unchanged, so the next run
                // tries again.
                if(mSocket!=null){
                    mSocket.send(s);//就是一个		send message
                    sendTime = System.currentTimeMillis();
                }
            }

            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    /**
     * OkHttp calls these methods on its own thread. onOpen stores the socket; text frames go to
     * mHandler_socket; binary frames are only logged; onClosed and onFailure rebuild the
     * connection.
     */
    private final class EchoWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // Only this assignment enables heartbeats. sWebSocket, by contrast, is set as soon as
            // the socket is created.
            mSocket = webSocket;
            output("连接成功！");

        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            output("receive bytes:" + bytes.hex());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            //消息内容含有token，只记录长度
            output("服务器端发送来的信息，长度：" + text.length());

            // The message keeps what at 0, because mHandler_socket reads only obj.
            Message message=new Message();
            message.obj=text;
            mHandler_socket.sendMessage(message);


        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            output("closed:" + reason);
            // A flag value of 0 means no logout. The thread waits 3 s, closes the old socket,
            // clears mOkHttpClient so Web_Socket's guard passes, and reconnects with the current
            // tokenID.
            if(Constantss.getokHttpClient_z_type1()==0){
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sWebSocket.close(1000, "11");
                mOkHttpClient  = null;
                Web_Socket();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            output("closing:" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            output("failure:" + t.getMessage());
            // Failures take the same reconnect path. With the server down, a connect can take up
            // to 3 s plus the 3 s wait, so about one attempt every 6 s.
            if(Constantss.getokHttpClient_z_type1()==0){
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sWebSocket.close(1000, "11");
                mOkHttpClient  = null;
                Web_Socket();

            }


        }
    }
    /**
     * The heartbeat frame is a fixed JSON object with socket_type 802 and no other fields.
     */
    private String sendData() {

        return "{\"socket_type\":802}";
    }
}
