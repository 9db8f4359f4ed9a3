/*
 * Displays one forum post with its comments, loading them from the server each time the screen
 * resumes. The user can like or unlike the post, share its link to Facebook, report a comment, or
 * open the add-comment screen. Each network request runs on an OkHttp background thread and passes
 * its reply to MyHandler as a Message. The message's what code chooses the work: 0 for a failed
 * request, 1 for the post, 3 for a like toggle and 4 for a report. The handler then updates the
 * views on the main thread, while the click listeners and the handler share the selected comment
 * id and the like flag.
 */
package com.melmetix.app.hk_app.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Forum.pinglun_list.ListAdapterPinglun;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumContenrActivity extends AppCompatActivity {

    View contentView;
    /**
     * Bottom popup holding the report and cancel buttons for a comment; it is built once in
     * onCreate and shown from the comment list's click callback.
     */
    PopupWindow heyue_type_popupWindow;
    ZQImageViewRoundOval img;
    TextView name;
    TextView comment;
    TextView like;
    TextView content;
    TextView time;

    private ListAdapterPinglun listAdapter;
    ListView listview;
    /**
     * Post id read from the "id" extra in onCreate; it forms the path of the fetch, like, unlike
     * and share requests and is forwarded to the add-comment screen.
     */
    private int postId = 0;
    private String data_list = "{\"mian\":{\"mian_img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"name\":\"MY_Name\",\"comment\":1,\"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"50m ago\"},\"pinglun\":[{\"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"time\":\"50m ago\",\"name\":\"MY_Name\", \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\"},{\"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"time\":\"50m ago\",\"name\":\"MY_Name\", \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\"},{\"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"time\":\"50m ago\",\"name\":\"MY_Name\", \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\"},{\"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"time\":\"50m ago\",\"name\":\"MY_Name\", \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\"},{\"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"time\":\"50m ago\",\"name\":\"MY_Name\", \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\"},{\"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"time\":\"50m ago\",\"name\":\"MY_Name\", \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\"},{\"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\",\"time\":\"50m ago\",\"name\":\"MY_Name\", \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\"}]}";
    JSONObject data_list_json = null;
    JSONArray pinglun_list_json = null;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * every handleMessage call runs there, where views may be changed.
     */
    MyHandler myHandler = new MyHandler();
    ImageView zanlike;
    /**
     * True when the server reports that the current user has liked the post; it picks the zan or
     * unzan endpoint and the icon drawn.
     */
    boolean dianzan = false;
    /**
     * Id of the comment last tapped in the list, read by the report button; it is 0 until a
     * comment is tapped and keeps the previous id if an item's id cannot be read.
     */
    int pinglun_id = 0;

    //背景变暗
    private void backgroundd(boolean isAlpha) {
        // Dims the whole window to 0.4 opacity while the popup is open (isAlpha false) and
        // restores full opacity on dismiss (isAlpha true).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = isAlpha ? 1f : 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //从服务器获取数据
    private void init() {
        // Sends GET fetchPostByID/{postId} with the shared API headers; the reply is handed on as
        // a string because view updates must wait for the handler.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "fetchPostByID/" + postId)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();
                // The body is read here, off the main thread; a reply with any HTTP status still
                // goes to case 1, where its status_code decides what is shown.
                msg.obj = response.body().string();
                msg.what = 1;
                myHandler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, means the post and its comments are fetched again
        // whenever the screen returns, such as after the add-comment screen started for request 1
        // finishes.
        init();
    }

    //分享功能
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    private void initFacebook() {//初始化Facebook分享功能
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Only a successful share shows a toast; cancel and error do nothing.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(ForumContenrActivity.this, "Success", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to the share callback manager, which ignores those that are not
        // its own, such as request 1 from the add-comment screen.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_contenr);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initFacebook();
        // A missing "id" extra falls back to 9999, so the requests then name post 9999.
        postId = getIntent().getIntExtra("id", 9999);
        ((ImageView) findViewById(R.id.fanhui)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        try {
            data_list_json = new JSONObject(data_list);
        } catch (JSONException e) {

        }

        ((ImageView) findViewById(R.id.fenxian)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared content is only a link, Constantss.url1 + "postShare/" + postId,
                // handed to the Facebook share dialog.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(Constantss.url1 + "postShare/" + postId))
                        .build();
                shareDialog.show(content);
            }
        });
        zanlike = (ImageView) findViewById(R.id.zanlike);
        img = (ZQImageViewRoundOval) findViewById(R.id.mian_img);
        name = (TextView) findViewById(R.id.name);
        comment = (TextView) findViewById(R.id.comment);
        like = (TextView) findViewById(R.id.like);
        zanlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpClient client = new OkHttpClient();
                // The endpoint follows the current flag: with dianzan false a tap on post 42 calls
                // zan/42, and with it true the tap calls unzan/42. The flag is changed only when
                // the reply reaches case 3 of the handler.
                Request request = new Request.Builder()
                        .url(Constantss.url + (dianzan ? "unzan/" : "zan/") + postId)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                client.newCall(request).enqueue(new Callback() {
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
                        msg.what = 3;
                        myHandler.sendMessage(msg);
                    }
                });
            }
        });
        content = (TextView) findViewById(R.id.content);
        time = (TextView) findViewById(R.id.time);


        listview = (ListView) findViewById(R.id.listview);

        // Inflated once with no parent, since it becomes the popup's content rather than part of
        // the activity layout.
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_pinglun_type, null);
        Button cancelbutton = (Button) contentView.findViewById(R.id.cancel);
        Button heyue_type_complaint = (Button) contentView.findViewById(R.id.Complaint);

        //举报评论
        heyue_type_complaint.setOnClickListener(new View.OnClickListener() {//举报
            @Override
            public void onClick(View v) {
                OkHttpClient client = new OkHttpClient();
                // Reports the comment chosen in the list as a form POST to
                // complainComment/{pinglun_id} with type 4 and a fixed content text; the reply
                // arrives as case 4.
                RequestBody requestBody = new FormBody.Builder()
                        .add("type", "4")
                        .add("content", "no data")
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url + "complainComment/" + pinglun_id)
                        .post(requestBody)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                // A failed report sends no message, so no toast appears for it.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message msg = myHandler.obtainMessage();
                        msg.obj = response.body().string();
                        msg.what = 4;
                        myHandler.sendMessage(msg);
                    }
                });

                // The popup closes right after the request is queued, without waiting for the
                // reply; closing also restores full opacity through the dismiss listener.
                heyue_type_popupWindow.dismiss();
            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {//退出弹框
            @Override
            public void onClick(View v) {
                heyue_type_popupWindow.dismiss();
            }
        });

        // The popup is full width and only as tall as its buttons. With a background set and
        // outside touches enabled, a tap outside closes it and runs the dismiss listener.
        heyue_type_popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//高度自适应
        heyue_type_popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
        heyue_type_popupWindow.setOutsideTouchable(true);
        heyue_type_popupWindow.setTouchable(true);
        heyue_type_popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        heyue_type_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { //消失监听 实现背景透明度变化

            @Override
            public void onDismiss() {
                backgroundd(true);
            }
        });
        // Opens the add-comment screen for this post with request code 1; the new comment appears
        // through the onResume reload, not through the returned result.
        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ForumContenrActivity.this, ForunmZPinglunActivity.class);//添加评论界面
                intent.putExtra("id", postId);//文章id
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * Runs on the main thread and branches on msg.what; each message carries one code, so at most
     * one branch runs for it.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Code 0 comes from a failed fetch or like request and only shows a generic toast.
            if (msg.what == 0) {
                Toast.makeText(ForumContenrActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            // For a report reply, the server's message is shown whatever the status code;
            // malformed JSON is only printed.
            if (msg.what == 4) {
                String m = (String) msg.obj;
                JSONObject json_data;
                try {
                    json_data = new JSONObject(m);
                    int status = json_data.getInt("status_code");
                    if (status == 200) {
                        String message = json_data.getString("message");
                        Toast.makeText(ForumContenrActivity.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        String message = json_data.getString("message");
                        Toast.makeText(ForumContenrActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (msg.what == 3) {
                String m = (String) msg.obj;
                JSONObject json_data;
                try {
                    // The flag is flipped first. A status 200 reply then sets the count from
                    // data.total and the icon from the new flag, so after a like, dianzan is true
                    // and like1 is drawn next to the total the server returned.
                    dianzan = !dianzan;
                    json_data = new JSONObject(m);
                    int status = json_data.getInt("status_code");
                    if (status == 200) {
                        JSONObject data = json_data.getJSONObject("data");
                        int total = data.getInt("total");
                        like.setText("" + total);
                        if (dianzan) {
                            zanlike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.like1));
                        } else {
                            zanlike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.like));
                        }
                    } else {
                        String message = json_data.getString("message");
                        Toast.makeText(ForumContenrActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // In a post reply, data is an array whose first element is the post, holding the
            // author, counts, text, time, zan flag and comments array.
            if (msg.what == 1) {
                String m = (String) msg.obj;
                JSONObject json_data;
                try {
                    json_data = new JSONObject(m);
                    int status = json_data.getInt("status_code");
                    if (status == 200) {
                        JSONArray data = json_data.getJSONArray("data");
                        JSONObject post = data.getJSONObject(0);
                        //获取数据
                        pinglun_list_json = post.getJSONArray("comments");
                        String avatar = post.getString("head_add");
                        // An empty head_add is replaced by a fixed default avatar image, so
                        // Picasso is never given an empty path.
                        if (avatar.length() == 0)
                            avatar = "https://lccdn.phphub.org/uploads/avatars/1_1530614766.png?imageView2/1/w/100/h/100";
                        Picasso.with(ForumContenrActivity.this).load(avatar)
                                .into(img);
                        name.setText(post.getString("alias"));
                        // The comment count is the length of the returned comments array, not a
                        // separate field; for example, three entries show 3.
                        comment.setText(pinglun_list_json.length() + "");
                        like.setText(post.getString("zans"));
                        content.setText(post.getString("content"));
                        time.setText(post.getString("create_time"));
                        // The like state is reset from the server on every reload, so the next
                        // tap's zan/unzan choice follows what the server last reported.
                        dianzan = post.getBoolean("zan");
                        if (dianzan) {
                            zanlike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.like1));
                        } else {
                            zanlike.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.like));
                        }

                        // A new adapter is built on each reload, replacing the list contents with
                        // the freshly fetched comments.
                        listAdapter = new ListAdapterPinglun(ForumContenrActivity.this, pinglun_list_json);
                        listview.setAdapter(listAdapter);
                        listAdapter.setOnItemAllClickListener(new ListAdapterPinglun.onItemAllListener() {
                            @Override
                            public void onDeleteClick(int i) {
                                // The tapped comment's id must be stored before the popup opens,
                                // because the report button reads pinglun_id when it is pressed.
                                JSONObject item = (JSONObject) listAdapter.getItem(i);//点击列表
                                try {
                                    pinglun_id = item.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The window is dimmed first, then the popup is shown anchored to
                                // the bottom of the screen.
                                backgroundd(false);
                                heyue_type_popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                            }
                        });

                    } else {
                        String message = json_data.getString("message");
                        Toast.makeText(ForumContenrActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Any missing key or bad JSON in the reply, including a body that is not JSON
                    // at all, ends here with the generic toast.
                    Toast.makeText(ForumContenrActivity.this, "err", Toast.LENGTH_LONG).show();
                }

                // The raw reply is logged after both successful and failed parsing.
                Log.i("LOg", m);
            }
        }
    }
}
