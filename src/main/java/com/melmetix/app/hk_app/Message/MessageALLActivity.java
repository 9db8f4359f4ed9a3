/*
 * Shows one group channel's conversation: it loads history pages from the app server, appends live
 * messages from the SendBird channel handler, and posts typed text to the server. Each OkHttp
 * callback runs off the main thread and only posts a Message to myHandler, which parses the reply
 * on the main thread, feeds the adapter and stops the refresh spinner. The page field counts pages
 * already loaded, so onCreate loads page 1 and each pull-to-refresh asks for the next one. Live
 * rows are built as JSON strings and go through get_data, the same path as a broadcast row. An
 * emoji pager writes into the same input box as the keyboard.
 */
package com.melmetix.app.hk_app.Message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Message.Emoji.EmojiVpAdapter;
import com.melmetix.app.hk_app.R;
import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.Sender;
import com.sendbird.android.UserMessage;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageALLActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    private int other_id=0;
    /**
     * Falls back to Constantss.getuser_id() when the extra is missing or 0; is_my is computed
     * against Constantss directly, not against this field.
     */
    private int user_id = 0;
    private  String name = "";
    /**
     * Channel url from the intent; it keys the SendBird handler, filters live messages and is sent
     * with every server request.
     */
    private  String url = "";
    private EditText content;
    private Button send;
    private SwipeRefreshLayout springView;
    private ListView listView;
    GroupChannel groupChannel;
    private MessageListAllAdapter listAdapter;
    /**
     * Starts as the empty array parsed from data_list and is handed to the adapter.
     */
    private JSONArray data_list_json;
    /**
     * True from the start of a pull-to-refresh until myHandler handles any reply; while it is set,
     * the list swallows touches.
     */
    boolean shuaxin = false;

    private ViewPager mEmojiVp;
    private FrameLayout mEmojiFl;
    private LinearLayout mVpPointLl;
    private ImageButton xiaoliang;

    /**
     * Passes the "data" extra, expected to be one row as a JSON string, to get_data.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            get_data(data);
        }
    };

    /**
     * Formats epoch milliseconds in the device's default time zone; for example 0 gives 1970-01-01
     * 00:00:00 on a UTC device. A new SimpleDateFormat per call avoids sharing that
     * non-thread-safe class.
     */
    public static String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and then there is no
        // keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_all);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mEmojiVp = (ViewPager) findViewById(R.id.vp_emoji);
        mEmojiFl = (FrameLayout) findViewById(R.id.fl_emoji);
        mVpPointLl = (LinearLayout) findViewById(R.id.ll_point);
        xiaoliang = (ImageButton) findViewById(R.id.xiaoliang);
        // The keyboard is hidden first so it and the emoji panel are not on screen together.
        xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                mEmojiFl.setVisibility(View.VISIBLE);
            }
        });
        // Publishes this activity through Constantss; onDestroy sets it back to null.
        Constantss.setmessageALLActivity(this);
        Intent intent = getIntent();
        other_id = intent.getIntExtra("id",0);
        url = intent.getStringExtra("url");
        user_id = intent.getIntExtra("user_id",0);
        // 0 is the default for a missing extra, so the launch from the message list, which sends
        // no user_id, takes the logged-in id.
        if(user_id == 0){
            user_id = Constantss.getuser_id();
        }
        name = intent.getStringExtra("name");
        TextView nameView = (TextView)findViewById(R.id.name);
        this.send = (Button)findViewById(R.id.send);
        content = (EditText)findViewById(R.id.content);
        // Fires on both gaining and losing focus, so any focus change of the input box closes the
        // emoji panel.
        content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEmojiFl.setVisibility(View.GONE);
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmojiFl.setVisibility(View.GONE);
            }
        });
        // The channel url is the handler's key, and onDestroy removes the handler with the same
        // key. url must therefore be read from the intent before this line. The key filters
        // nothing: a handler gets the messages of all the user's channels.
        SendBird.addChannelHandler(url, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (!baseChannel.getUrl().equals(url)) return;
                GroupChannel channel = (GroupChannel)baseChannel;

                if (baseMessage instanceof UserMessage) {
                    UserMessage message = (UserMessage) baseMessage;
                    String message_content = message.getMessage();
                    String message_create_time = stampToDate(message.getCreatedAt());
                    Sender message_sender = message.getSender();
                    String sender_name = message_sender.getNickname();
                    String sender_head_add = message_sender.getProfileUrl();
                    String sender_id = message_sender.getUserId();
                    // JSONObject.quote escapes quotes and control characters, so any message text
                    // yields valid JSON; is_my is written as a bare true or false.
                    // Integer.parseInt throws NumberFormatException on a non-numeric sender id,
                    // and nothing here catches it.
                    String room_data = "{\"content\":" + JSONObject.quote(message_content) +
                            " , \"created_at\":" + JSONObject.quote(message_create_time) +
                            " ,\"alias\":" + JSONObject.quote(sender_name) +
                            ",\"head_add\":" + JSONObject.quote(sender_head_add) +
                            ",\"user_id\":" + JSONObject.quote(sender_id) +
                            ",\"is_my\":" + (Integer.parseInt(sender_id) == Constantss.getuser_id() ) +
                            " }";
                        // The row goes through get_data like a broadcast row, so it is appended
                        // and the list scrolls to it.
                        get_data(room_data);
                } else {
                    // Only user messages reach the list; file and admin messages are cast and then
                    // dropped.
                    if (baseMessage instanceof FileMessage) {
                        FileMessage message = (FileMessage) baseMessage;

                    } else if (baseMessage instanceof AdminMessage) {
                        AdminMessage message = (AdminMessage) baseMessage;

                    }
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString();
                // An empty box shows a prompt toast instead of sending.
                if(!text.equals("") && text!=null){
                    // The box is cleared before the request; send_data adds no row itself, so the
                    // list changes only when a row arrives through get_data.
                    content.setText("");
                    send_data(text);

                }else{
                    Toast.makeText(MessageALLActivity.this,"请输入内容", Toast.LENGTH_LONG).show();
                }

            }
        });
        nameView.setText(name);
        ImageView fanhui = (ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        springView = (SwipeRefreshLayout) findViewById(R.id.springview);
        springView.setOnRefreshListener(this);
        listView = (ListView)findViewById(R.id.listView);
        // data_list is a field initialised at construction, so it is already set here even though
        // it is declared at the end of the class; parsing it gives an empty array.
        try {
            data_list_json = new JSONArray(data_list);
        }catch (JSONException e){
        }
        listAdapter= new MessageListAllAdapter(this,data_list_json);
        this.listView.setAdapter(listAdapter);
        this.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list can't be scrolled or tapped while
                // a refresh is loading.
                if(shuaxin){
                    return true;
                }
                return false;
            }
        });
        // 1 is the reply code for myHandler, not a page number; the page sent is the page field,
        // which is 1 at this point.
        getdata(1);
        initViewPager();
    }
    private void initViewPager() {
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(this);
        mEmojiVp.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emojiText) {
                if ("del".equals(emojiText)) {
                    // A "del" key sends a DEL key-down to the input box, which deletes like
                    // backspace; other emoji text is appended at the end of the text, not at the
                    // cursor.
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    content.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                } else {
                    content.append(emojiText);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        emojiVpAdapter.setupWithPagerPoint(mEmojiVp, mVpPointLl);
    }
    @Override
    protected void onDestroy() {
        // Uses the same url key as the addChannelHandler call in onCreate.
        SendBird.removeChannelHandler(url);
        Constantss.setmessageALLActivity(null);

        super.onDestroy();
    }
    public void send_data(String message){
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("channel_url", url)
                .add("message",message).build();
        Request request = new Request.Builder()
                .url(Constantss.url + "v2/sendMessage")
                .post(body)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer " + Constantss.gettoken())
                .build();
        Call call = client.newCall(request);
        // Failure posts code 0 for the error toast; a successful reply's body is only logged, so
        // the list does not change here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                Log.i("Top",response.body().string());
            }
        });
    }
    /**
     * Parses one message row, appends it, scrolls, and clears the input for the user's own
     * message. Invalid JSON is only logged, and a NullPointerException is shown as a toast.
     */
    public void get_data(String row_json){
        try {
            JSONObject row = new JSONObject(row_json);
            listAdapter.Add_obj(row);
            listView.setSelection(listView.getBottom());
            // Another's message leaves the draft being typed.
            if (row.optBoolean("is_my")) {
                content.setText("");
            }
        }catch (NullPointerException e){
            Toast.makeText(MessageALLActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
        }catch (JSONException e){
            Log.v("TAG",e.getMessage());
        }
    }
    private void getdata(final int on_type){
        OkHttpClient client = new OkHttpClient();
        // page is read when the request is built, so two pulls before a reply both ask for the
        // same page.
        FormBody body = new FormBody.Builder()
                .add("channel_url", url)
                .add("size","10")
                .add("page",""+ page).build();
        Request request = new Request.Builder()
                .url(Constantss.url + "v2/fetchMessage")
                .post(body)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer " + Constantss.gettoken())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                // The body string is read on the callback thread and handed over as msg.obj;
                // on_type becomes the reply code.
                message.obj = response.body().string();
                message.what = on_type;
                myHandler.sendMessage(message);
            }
        });
    }
    /**
     * Next page to request, starting at 1; it grows by one only after a reply parses. For example,
     * after onCreate's page 1 loads it is 2, and the first pull fetches page 2 with size 10.
     */
    int page=1;
    @Override
    public void onRefresh() {
        shuaxin = true;
        // getdata runs only while the layout shows its spinner, the state it is in when the user
        // pulls.
        if (springView.isRefreshing()) {
            getdata(1);
        }
    }
    /**
     * Created with the activity on the main thread, so the no-argument Handler uses the main
     * looper and handleMessage runs where views may be touched.
     */
    MyHandler myHandler = new MyHandler();
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if(what == 0){
                Toast.makeText(MessageALLActivity.this,"err", Toast.LENGTH_LONG).show();
            }
            if (what == 1) {
                String out_json = (String) msg.obj;
                // A reply that isn't JSON or has no "data" array adds nothing and leaves page
                // unchanged, so the next pull asks for the same page again.
                try {
                    JSONObject json = new JSONObject(out_json);
                    JSONArray  list = json.getJSONArray("data");
                    listAdapter.Add_list(list);
                    // page is checked before the increment, so only the first load jumps to the
                    // newest rows.
                    if(page==1){
                        listView.setSelection(listView.getBottom());
                    }
                    page++;
                }catch (JSONException e){
                }
                Log.i("LOg",out_json);

            }
            // Runs for every code, so any reply or failure ends the spinner and unblocks touches.
            springView.setRefreshing(false);
            shuaxin = false;
        }
    }
    private String data_list = "[   ]";
}
