/*
 * Shows one helper's résumé, fetched by id, as a three-page swipe view kept in step with a
 * three-tab bar, with a bottom bar for chatting, hiring, interview requests and a wish-list
 * toggle. Each network call runs through OkHttp on a background thread and hands its reply body to
 * MyHandler as a Message whose what code names the request: 1 for résumé details, 3 for the wish
 * toggle, 4 for hiring, 10 for chat channel creation, and 0 for any transport failure. The résumé
 * reply drives everything else: it sets the issue and is_wish state, may replace the bottom bar,
 * and builds the three pages in order (basic data, skills, work history). The pages go into a list
 * that the activity and its pager adapter both hold. A bottom popup with share and cancel buttons
 * dims the window while it is open, and Back closes it before it closes the activity.
 */
package com.melmetix.app.hk_app.Home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Interview.Job_InterviewActivity;
import com.melmetix.app.hk_app.Message.MessageALLActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.melmetix.app.hk_app.ZhaoPingPay.ZhiFuPay3Activity;
import com.melmetix.app.hk_app.view.AutoNewLineLayout;
import com.melmetix.app.hk_app.web.HelpWebActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

/**
 * The screen for a single helper profile. onCreate wires the views and starts the fetch, and
 * MyHandler fills the pages on the main thread once the reply arrives.
 */
public class Job_InfoActivity extends AppCompatActivity {

    private TabLayout mTabLayout;
    private ViewPager viewpager;
    private View contentView;
    private ImageView alll;
    private TextView jibenziliao,jineng,gongzuojinyang;
    private LinearLayout neirongyemian,bottem;
    private LinearLayout message,engageUser;
    private LinearLayout Ask_for_an_interview;
    private PopupWindow popupWindow;
    private MyPagerAdapter myPagerAdapter;
    /**
     * The same list object is passed to MyPagerAdapter, so adding a view here and calling
     * notifyDataSetChanged is how a page appears; list order is page order.
     */
    private List<View> viewList = new ArrayList<>();
    private ImageView fanhui,wish;
    /**
     * Filled from the reply's id field by addPage; empty until the details have loaded.
     */
    String user_id = "";
    /**
     * Alias of the helper, set by addPage and passed as the title when the chat activity opens; it
     * stays empty if chat is opened before the details load.
     */
    String name="";
    /**
     * Id of the helper being viewed, taken from the launching intent; every request path and the
     * interview and payment screens use it.
     */
    private int helper_id = 0;
    JSONObject sampleProfile = null;
    /**
     * Plain-text profile summary that addPage assembles and the popup's share button sends; until
     * then it is empty.
     */
    String  sharaContent= "";
    /**
     * Created during field initialisation, which happens on the main thread when the activity is
     * built, so handleMessage runs on the UI thread even though OkHttp callbacks arrive on worker
     * threads.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * Copied from the details reply; while it is 0, whether still loading or refused by the
     * server, the interview button only shows a toast.
     */
    int issue = 0;
    /**
     * Local mirror of the helper's wish-list state: 0 means not listed. It is set from the details
     * reply and flipped after each successful star request.
     */
    int is_wish = 0;


    //拦截返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open share popup and consumes the key, so the activity is not finished in
        // the same press; the popup's dismiss listener then restores full brightness.
        if((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (popupWindow != null && popupWindow.isShowing())){
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Account type 2 goes to the payment screen for this helper instead of calling the server; any
     * other type sends the engage request, whose reply is handled under code 4.
     */
    private void engageUser_click(){
        if (Constantss.getr_type()==2){
            Intent intent = new Intent(Job_InfoActivity.this,ZhiFuPay3Activity.class);
            intent.putExtra("id",helper_id);
            startActivityForResult(intent,1);
        }else{
            // A new client is built per call. The request is a GET, because no body is attached,
            // and it carries the same API headers and bearer token as the other calls in this
            // screen.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Constantss.url + "engageUser/" + helper_id)
                    .addHeader("Accept", "application/hk.app-api.v1+json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("version", Constantss.Version)
                    .addHeader("language", Constantss.getlangae())
                    .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Any transport failure becomes code 0, which only shows a generic error
                    // toast.
                    Message msg = myHandler.obtainMessage();
                    msg.what = 0;
                    myHandler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = myHandler.obtainMessage();
                    // The body is read to a string here on the worker thread, so the handler
                    // receives plain text and does no I/O on the UI thread.
                    msg.obj = response.body().string();
                    msg.what = 4;
                    myHandler.sendMessage(msg);
                }
            });

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job__info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // If the launching intent has no id extra, 9999 is used as the helper id.
        helper_id = getIntent().getIntExtra("id", 9999);

        message = (LinearLayout) findViewById(R.id.message);
        bottem = (LinearLayout) findViewById(R.id.bottem);

        engageUser = (LinearLayout) findViewById(R.id.engageUser);
        // The bottom-bar buttons are wired before any data arrives, so a tap can happen before
        // issue and name are filled in by the details reply.
        engageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                engageUser_click();
            }
        });
        // Chat opens by POSTing the helper id as a form field to createChannel; the reply comes
        // back as code 10, and on success the handler opens the chat screen with the returned
        // channel URL.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpClient mOkHttpClient = new OkHttpClient();
                RequestBody requestBodyPost = new FormBody.Builder()
                        .add("user_id",helper_id+"")
                        .build();
                Request request = new Request.Builder()
                        .url(Constantss.url + "v2/createChannel")
                        .post(requestBodyPost)
                        .addHeader("Accept", "application/hk.app-api.v1+json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                        .build();
                mOkHttpClient.newCall(request).enqueue(new Callback() {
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
                        msg.what = 10;
                        myHandler.sendMessage(msg);
                    }
                });
            }
        });
        Ask_for_an_interview = (LinearLayout) findViewById(R.id.Ask_for_an_interview);
        Ask_for_an_interview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // issue is 0 until the details reply sets it, so a tap before loading finishes, or
                // when the server reports 0, only shows the explanatory toast.
                if (issue==0){
                    Toast.makeText(Job_InfoActivity.this, getString(R.string.zhzhzhzhzss), Toast.LENGTH_LONG).show();
                }else{
                    Intent intent = new Intent(Job_InfoActivity.this, Job_InterviewActivity.class);
                    intent.putExtra("id", helper_id);
                    startActivityForResult(intent, 1);
                }
            }
        });
        /**
         * xml中导入view作为内容
         */
        contentView = LayoutInflater.from(this).inflate(R.layout.pop2, null);
        // The popup's view is inflated once and its buttons are wired here; the same PopupWindow
        // is reused every time the menu icon is tapped.
        Button btn_share = (Button) contentView.findViewById(R.id.Share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.setType("text/plain");//设置分享内容的类型
                // The text sent is whatever sharaContent holds at tap time, which is empty until
                // addPage has run.
                share_intent.putExtra(Intent.EXTRA_TEXT, sharaContent);//添加分享内容
                share_intent=Intent.createChooser(share_intent, "分享");
                startActivity(share_intent);

            }
        });
        Button btn_cancel = (Button) contentView.findViewById(R.id.cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Full width and only as tall as its content, so with Gravity.BOTTOM at show time it sits
        // as a sheet along the bottom edge.
        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Every dismissal, whether by cancel, an outside tap or Back, restores the window alpha
        // that was lowered when the popup was shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundd(true);
            }
        });
        WindowManager windowManager = getWindowManager();

        /**
         * 状态的转化
         */
        neirongyemian = (LinearLayout) findViewById(R.id.neirongyemian);

        //获取TabLayout对象
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        //添加tab选项卡
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.jibenziliao)));
        // Tab order is basic data, skills, work history, which matches the order in which the
        // handler adds the three pages.
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.Skills)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.gongzuojinyang)));
        //给TabLayout添加选项卡切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选项卡切换时候的回调
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager; the pager's own listener then selects the same
                // tab, which is already selected, so the two listeners do not loop.
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("MainActivity", "onTabUnselected: " + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("MainActivity", "onTabReselected: " + tab.getText());
            }
        });

        wish =(ImageView)findViewById(R.id.wish);
        alll = (ImageView) findViewById(R.id.alll);
        alll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is dimmed before the popup is shown; the dismiss listener undoes
                // this.
                backgroundd(false);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });
        wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling is left to the server; the icon only changes once the code 3 reply
                // confirms the change.
                wish_click();
            }
        });
        fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        try {
            // Builds a fixed profile object from a literal; a parse failure only prints the stack
            // trace and leaves the field null.
            sampleProfile = new JSONObject("{\"my_bianma\":\"MC1001\", \"name\":\"May Coroldfsdfsdfdfsdfd\",\"online\":1,\"age\":21 ,\"region\":\"香港\",\"experience\":10,\"First_choice\":\"香港\",\"Degree_of_Education\":1,\"language\":\"英文,中文,普通話,日文\",\"Eeoc\":\"31  Dec  2018\",\"Vdop\":\"13  May  2022\",\"Vdowv\":\"7  Jan  2018\",\"Edow\":\"1個月後\",\"homeplace\":\"菲律賓\",\"Birth\":\"13  May  1980\",\"sex\":1,\"Marriage\":1,\"Hy_type\":1,\"children\":[\"男: 1  年齡: 9\",\"女: 2  年齡: 9,16\"]  , \"Type_of_work\":1," +
                    "\"Form_of_employment\":1, \"Faith\":1 ," +
                    "\"h_img\":\"https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=c493b482b47eca800d053ee7a1229712/8cb1cb1349540923abd671df9658d109b2de49d7.jpg\" ," +
                    "\"skill\":[{\"title\":\"烹飪經驗\",\"select\":[{\"id\":1,\"name\":\"中菜\"},{\"id\":2,\"name\":\"西菜\"}]}" +
                    ",{\"title\":\"烹飪經驗\",\"select\":[{\"id\":1,\"name\":\"中菜\"},{\"id\":2,\"name\":\"西菜\"}]}]," +
                    "\"education\":[{\"name\":\"證書\",\"describe\":\"小學\",\"working_time\":\"2005\"},{\"name\":\"證書\",\"describe\":\"中學\",\"working_time\":\"2011\"}]," +
                    "\"certificates\":[{\"name\":\"培訓證書\",\"describe\":\"中菜烹飪\",\"working_time\":\"2011\"},{\"name\":\"培訓證書\",\"describe\":\"中菜飪\",\"working_time\":\"2011\"}]" +
                    "}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter starts with an empty list, so the pager shows nothing until the details
        // reply adds pages.
        myPagerAdapter = new MyPagerAdapter(viewList);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.i("dddd", "" + i);
                // Keeps the tab bar in step when the user swipes; getTabAt is safe here because
                // there are three tabs and at most three pages.
                mTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        /**
         * 初始化
         */
        init();
    }

    /**
     * GET starUser/{id} toggles the wish-list state on the server; the reply is handled under code
     * 3.
     */
    private void wish_click(){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "starUser/" + helper_id)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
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
                msg.what = 3;
                myHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Fetches the full résumé for helper_id; a successful reply under code 1 sets the screen state
     * and builds all three pages.
     */
    private void init() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url + "fetchResumeDetails/" + helper_id)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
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
    }

    /**
     * Dimming is done by changing the alpha of the whole activity window: 0.4 while the popup is
     * shown, 1 when it closes. FLAG_DIM_BEHIND is added in both cases.
     */
    private void backgroundd(boolean bright) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        if (bright) {
            layoutParams.alpha = 1;
        } else {
            layoutParams.alpha = 0.4f;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Moves the pager to page id and restyles three labels so that only the chosen one gets the
     * highlighted background and white text. It relies on jibenziliao, jineng and gongzuojinyang
     * being assigned first.
     */
    private void yemian_c(int id) {
        viewpager.setCurrentItem(id);
        switch (id) {
            case 0:
                jibenziliao.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka_c));
                jineng.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka));
                gongzuojinyang.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka));
                jibenziliao.setTextColor(Color.rgb(255, 255, 255));
                jineng.setTextColor(Color.rgb(0, 0, 0));
                gongzuojinyang.setTextColor(Color.rgb(0, 0, 0));
                break;
            case 1:
                jibenziliao.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka));
                jineng.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka_c));
                gongzuojinyang.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka));
                jineng.setTextColor(Color.rgb(255, 255, 255));
                jibenziliao.setTextColor(Color.rgb(0, 0, 0));
                gongzuojinyang.setTextColor(Color.rgb(0, 0, 0));

                break;
            case 2:
                jibenziliao.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka));
                jineng.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka));
                gongzuojinyang.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_xuanxiangka_c));
                gongzuojinyang.setTextColor(Color.rgb(255, 255, 255));
                jibenziliao.setTextColor(Color.rgb(0, 0, 0));
                jineng.setTextColor(Color.rgb(0, 0, 0));
                break;
        }
    }

    /**
     * Builds the basic-data page from the details object and appends it as the next page. Every
     * read sits in one try block, so the first missing or mistyped key stops filling the rest of
     * the fields, but the partly filled page is still added at the end.
     */
    public void addPage(JSONObject object) {

        /**
         * 基本资料
         */
        View view1 = LayoutInflater.from(this).inflate(R.layout.fragment_job_info, null);
        //头像拿出来
        try {
            ZQImageViewRoundOval mian_img = (ZQImageViewRoundOval) view1.findViewById(R.id.mian_img);
            mian_img.setType(2);
            mian_img.setRoundRadius(100);
            // Only the not-listed state sets the icon here; when wish is nonzero the icon keeps
            // whatever the layout defines.
            is_wish = object.getInt("wish");
            if (is_wish==0){
                wish.setImageDrawable(getResources().getDrawable(R.drawable.wish_before));
            }
            // An empty head_add falls back to a fixed default avatar URL, so the image view and
            // its zoom screen always receive a non-empty address.
            String url = object.get("head_add").toString();
            if(url.equals("")){
                url = "https://lccdn.phphub.org/uploads/avatars/1_1530614766.png?imageView2/1/w/100/h/100";
            }
            // A final copy is needed because the click listener captures it; tapping the avatar
            // opens the zoom screen with the same URL Picasso loads.
            final String finalUrl = url;
            mian_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Job_InfoActivity.this,FangDaActivity.class);
                    intent.putExtra("url", finalUrl);
                    startActivityForResult(intent, 1);
                }
            });
            Picasso.with(Job_InfoActivity.this).load(url).into(mian_img);
            LinearLayout ziliaoliebiao = (LinearLayout) view1.findViewById(R.id.ziliaoliebiao);
            JSONArray questionnaire = object.getJSONArray("questionnaire");
            // One underlined row per questionnaire entry. select 1 shows Yes, 0 and 2 both show
            // No, and any other value leaves the answer empty.
            for (int i = 0; i < questionnaire.length(); i++) {
                JSONObject ziliao = questionnaire.getJSONObject(i);
                View row = View.inflate(this, R.layout.ziliaotiwenliebiao, null);
                Drawable drawable = null;
                if (Build.VERSION.SDK_INT > 20) {
                    drawable = getResources().getDrawable(R.drawable.xiahuaxian, null);
                } else {
                    drawable = getResources().getDrawable(R.drawable.xiahuaxian);
                }


                row.setBackground(drawable);
                TextView name = (TextView) row.findViewById(R.id.name);
                TextView select = (TextView) row.findViewById(R.id.select);
                name.setText(ziliao.getString("name"));
                int s = ziliao.getInt("select");

                select.setText(s == 1 ? getString(R.string.Yes) : s == 0 ? getString(R.string.No) : s == 2?getString(R.string.No) :"");

                ziliaoliebiao.addView(row);
            }


            //Weight
            TextView Weight = (TextView) view1.findViewById(R.id.Weight);
            //Height
            TextView Height = (TextView) view1.findViewById(R.id.Height);

            //自我介绍
            TextView ziwojieshao = (TextView) view1.findViewById(R.id.ziwojieshao);
            ziwojieshao.setText(object.get("self_introduce").toString());
            //Nationality
            TextView nationality = (TextView) view1.findViewById(R.id.Nationality);

            Height.setText(object.get("height").toString());
            Weight.setText(object.get("weight").toString());



            //my_bianma
            TextView my_bianma = (TextView) view1.findViewById(R.id.my_bianma);
            // Kept in a field along with the alias, which the chat screen later uses as its title.
            user_id =  object.get("id").toString();

            my_bianma.setText(object.get("my_bianma").toString());

            //name
            TextView name = (TextView) view1.findViewById(R.id.name);
            name.setText(object.get("alias").toString());
            this.name = object.get("alias").toString();

            //age
            TextView age = (TextView) view1.findViewById(R.id.age);
            // The server sends 0 for an unset age, and that shows the Not_set_up string; for
            // example, age 21 shows "21" and age 0 shows the not-set text.
            String age_1 = object.get("age").toString();
            if (!age_1.equals("0")) {
                age_1 = object.get("age").toString();
            } else {
                age_1 =getString(R.string.Not_set_up);
            }
            age.setText(age_1);

            //region
            TextView region = (TextView) view1.findViewById(R.id.region);
            region.setText(object.get("Country").toString());

            TextView Hy_type = (TextView) view1.findViewById(R.id.Hy_type);
            // working codes 1 to 6 each pick a label; any other value leaves the layout's default
            // text, and the share text below copies whatever Hy_type shows.
            switch (object.getInt("working")) {
                case 1: Hy_type.setText(getString(R.string.hy_type_1)); break;
                case 2: Hy_type.setText(getString(R.string.hy_type_2)); break;
                case 3: Hy_type.setText(getString(R.string.hy_type_3));break;
                case 4: Hy_type.setText(getString(R.string.hy_type_4));break;
                case 5: Hy_type.setText(getString(R.string.hy_type_5));break;
                case 6: Hy_type.setText(getString(R.string.hy_type_6));break;
            }

            //experience
            TextView experience = (TextView) view1.findViewById(R.id.experience);
            experience.setText(object.get("experiences").toString());

            //Online
            ImageView Online = (ImageView) view1.findViewById(R.id.Online);
            // Only online equal to 1 changes the icon; other values keep the layout default. A
            // non-numeric value throws NumberFormatException, which this catch does not cover.
            if (Integer.parseInt(object.get("online").toString()) == 1)
                Online.setImageResource(R.drawable.f_on);


            //share_interview
            sharaContent = getString(R.string.I_am_interested_in_this_helper_profile)+"\r\n \r\n"+
                    getString(R.string.UserID)+" "+object.get("my_bianma").toString()+"\r\n"+
                    getString(R.string.Age)+" "+  (object.get("age").toString().equals("0") ?getString(R.string.Not_set_up): object.get("age").toString())+"\r\n"
                    +getString(R.string.Height)+" "+object.get("height").toString()+"\r\n"+
                    getString(R.string.Weight)+" "+object.get("weight").toString()+"\r\n"+
                    getString(R.string.Current_Location)+" "+object.get("Country").toString()+"\r\n"+
                    getString(R.string.Contract_Type2)+" "+Hy_type.getText().toString()+"\r\n"+
                    getString(R.string.Work_Experience2)+" "+object.get("experiences").toString()+"\r\n"+
                    getString(R.string.Nationality2)+" "+object.get("nationality").toString()+"\r\n"+
                    getString(R.string.Preferred_work_location)+" "+object.get("workplace").toString()+"\r\n\n"+
                    getString(R.string.Pleasec)+"\r\nhttp://listings.example/DataDetails/"+helper_id+"?language="+Constantss.getlangae()+"\r\n\r\n"+
                    getString(R.string.URL_Link2)+"\r\n\r\n"+
                    getString(R.string.URL_Link3)+"\r\n"+
                    getString(R.string.URL_Link4)+"\r\n";

            //Degree_of_Education
            TextView Degree_of_Education = (TextView) view1.findViewById(R.id.Degree_of_Education);
            // Education codes 1 to 6 run from primary school to doctorate; anything else,
            // including 0, shows Unknown.
            int Degree_of_Education_1 = Integer.parseInt(object.get("degree_of_education").toString());
            if (Degree_of_Education_1 == 1) {
                Degree_of_Education.setText(getString(R.string.Primary_school));
            } else if (Degree_of_Education_1 == 2) {
                Degree_of_Education.setText(getString(R.string.Middle_school));
            } else if (Degree_of_Education_1 == 3) {
                Degree_of_Education.setText(getString(R.string.College));
            } else if (Degree_of_Education_1 == 4) {
                Degree_of_Education.setText(getString(R.string.University));
            } else if (Degree_of_Education_1 == 5) {
                Degree_of_Education.setText(getString(R.string.Master));
            } else if (Degree_of_Education_1 == 6) {
                Degree_of_Education.setText(getString(R.string.Doctor));
            }else{
                Degree_of_Education.setText(getString(R.string.Unknown));
            }

            TextView language = (TextView) view1.findViewById(R.id.language);
            language.setText(object.getString("language"));
            TextView Eeoc = (TextView) view1.findViewById(R.id.Eeoc);
            Eeoc.setText(object.get("eeoc").toString());
            TextView Vdop = (TextView) view1.findViewById(R.id.Vdop);
            Vdop.setText(object.get("vdop").toString());
            TextView Vdowv = (TextView) view1.findViewById(R.id.Vdowv);
            Vdowv.setText(object.get("vdowv").toString());

            TextView Edow = (TextView) view1.findViewById(R.id.Edow);
            Edow.setText(object.get("edow").toString());
            //本国
            TextView homeplace = (TextView) view1.findViewById(R.id.homeplace);
            homeplace.setText(object.get("homeplace").toString());

            //生日时间
            TextView Birth = (TextView) view1.findViewById(R.id.Birth);
            Birth.setText(object.get("birth").toString());

            //工作地点
            TextView First_choice = (TextView) view1.findViewById(R.id.First_choice);
            nationality.setText(object.get("nationality").toString());
            First_choice.setText(object.get("workplace").toString());

            //性別
            TextView sex = (TextView) view1.findViewById(R.id.sex);
            // 1 shows Male and 2 shows Female; every other value shows Unknown.
            int sex_1 = Integer.parseInt(object.get("sex").toString());
            if (sex_1 == 1) {
                sex.setText(getString(R.string.Male));//性別  1是男   2是女
            } else if (sex_1 == 2) {
                sex.setText(getString(R.string.Female));
            }else{
                sex.setText(getString(R.string.Unknown));
            }
            //婚姻
            TextView Marriage = (TextView) view1.findViewById(R.id.Marriage);
            // 0 is unwilling to disclose, and 1 to 4 map to single, married, divorced and widowed,
            // as the helper's editor saves them. Anything else shows Unknown.
            int Marriage_1 = Integer.parseInt(object.get("marriage").toString());
            if (Marriage_1 == 0) {
                Marriage.setText(getString(R.string.Unwilling_to_disclose));
            }else if (Marriage_1 == 1) {
                Marriage.setText(getString(R.string.Single));
            } else if (Marriage_1 == 2) {
                Marriage.setText(getString(R.string.Married));
            } else if (Marriage_1 == 3) {
                Marriage.setText(getString(R.string.Divorced));
            } else if (Marriage_1 == 4) {
                Marriage.setText(getString(R.string.Widowed));
            }else{
                Marriage.setText(getString(R.string.Unknown));
            }
            //children 儿女
            LinearLayout children = (LinearLayout) view1.findViewById(R.id.children);

            try {
                JSONObject children_1 = object.getJSONObject("children");
                JSONObject son = children_1.getJSONObject("son");
                TextView son_text = new TextView(this);
                Log.i("top", getString(R.string.Son) + "" + son.getString("num").toString() + "  "+getString(R.string.Age)+" " + (son.getString("age") == "null" ? "0" : son.getString("age")));
                son_text.setText(getString(R.string.Son) + "" + son.getString("num").toString() + "  "+getString(R.string.Age)+" " + (son.getString("age") == "null" ? "0" : son.getString("age")));

                getResources();
                son_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Marriage.getTextSize());
                children.addView(son_text);
                JSONObject girl = children_1.getJSONObject("girl");
                TextView girl_text = new TextView(this);
                girl_text.setText(getString(R.string.Daughter)+"" + girl.getString("num").toString() + "  "+getString(R.string.Age)+" " + (girl.getString("age") == "null" ? "0" : girl.getString("age")));
                girl_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Marriage.getTextSize());
                children.addView(girl_text);
            } catch (Exception E) {
                // When the children data is missing or malformed, this catch turns the
                // JSONException, or any other exception, into zero-count rows for son and daughter
                // instead of aborting the page.
                TextView son_text = new TextView(this);
                son_text.setText(getString(R.string.Son)+" 0"  + "  "+getString(R.string.Age)+" 0");
                getResources();
                son_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Marriage.getTextSize());
                children.addView(son_text);
                TextView girl_text = new TextView(this);
                girl_text.setText(getString(R.string.Daughter) +"0" + "  "+getString(R.string.Age)+" 0");
                girl_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Marriage.getTextSize());
                children.addView(girl_text);
            }


            //Type_of_work
            TextView Type_of_work = (TextView) view1.findViewById(R.id.Type_of_work);
            // type_of_work and faith are nested objects, and only their name field is shown.
            Type_of_work.setText(object.getJSONObject("type_of_work").get("name").toString());

            //Form_of_employment
            TextView Form_of_employment = (TextView) view1.findViewById(R.id.Form_of_employment);
            // 1 shows Full Time and 2 shows Part Time; any other value shows Unknown.
            int Form_of_employment_1 = Integer.parseInt(object.get("form_of_employment").toString());
            if (Form_of_employment_1 == 1) {
                Form_of_employment.setText(getString(R.string.Full_Time));    //选项1是 Full Time，
            } else if (Form_of_employment_1 == 2) {
                Form_of_employment.setText(getString(R.string.Part_Time));    //选项2是 Part Time
            }else{
                Form_of_employment.setText(getString(R.string.Unknown));
            }
            TextView Faith = (TextView) view1.findViewById(R.id.Faith);
            Faith.setText(object.getJSONObject("faith").get("name").toString());

        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        // Appending and notifying here, outside the try, means the page is added even if a field
        // above failed.
        viewList.add(view1);
        myPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the skills page: one block per skill group, each with a title and its options as
     * chips that wrap across lines. It becomes the second page because the handler calls it after
     * addPage.
     */
    public void addPage1(JSONObject object) {
        /**
         * 技能
         */
        View view2 = LayoutInflater.from(this).inflate(R.layout.info_skill, null);
        try {
            LinearLayout neirong = (LinearLayout) view2.findViewById(R.id.neirong);
            JSONArray skill = null;

            skill = (JSONArray) object.get("skill");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            getBaseContext().getResources().getDrawable(R.color.colorPrimary);

            // Each group expects a title and a select array of objects with a name; a group with
            // an empty select array shows only its title.
            for (int i = 0; i < skill.length(); i++) {
                JSONObject jsonObject = skill.getJSONObject(i);
                LinearLayout shuzu = new LinearLayout(Job_InfoActivity.this);
                shuzu.setOrientation(LinearLayout.VERTICAL);
                TextView skill_title = new TextView(Job_InfoActivity.this);
                skill_title.setText(jsonObject.get("title").toString());
                skill_title.setTextSize(20);
                shuzu.addView(skill_title, params);
                AutoNewLineLayout newlayout = new AutoNewLineLayout(Job_InfoActivity.this);
                newlayout.setPadding(30, 30, 10, 10);
                JSONArray select = jsonObject.getJSONArray("select");
                for (int j = 0; j < select.length(); j++) {
                    JSONObject option = select.getJSONObject(j);
                    TextView skill_item = new TextView(Job_InfoActivity.this);
                    skill_item.setText(option.getString("name"));
                    skill_item.setBackgroundResource(R.drawable.rounded_button1);
                    skill_item.setTextColor(Color.WHITE);
                    skill_item.setPadding(10, 10, 10, 10);
                    // params1 is one LayoutParams object shared by every chip; the same margins
                    // are set on each pass, so all chips get 10 px margins.
                    params1.setMargins(10, 10, 10, 10);
                    newlayout.addView(skill_item, params1);
                }

                shuzu.addView(newlayout, params);

                neirong.addView(shuzu);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in addPage, a JSON failure leaves a partly built page that is still added.
        viewList.add(view2);
        myPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the work-history page: a count of experience entries that opens a detail screen when
     * tapped, then one row per education entry and one per certificate.
     */
    public void addPage2(JSONObject object) {
        /**
         * 工作经验
         */
        View view3 = LayoutInflater.from(this).inflate(R.layout.info_work, null);
        TextView count = (TextView) view3.findViewById(R.id.count);
        try {
            // The array is final so the click listener can capture it; it is passed on as a JSON
            // string, and the count shows its length.
            final JSONArray experiences_arr = (JSONArray) object.get("experiences_arr");
            count.setText("" + experiences_arr.length());
            LinearLayout work_look = (LinearLayout) view3.findViewById(R.id.work_look);
            work_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Job_InfoActivity.this, WorkExperienceActivity.class);
                    intent.putExtra("experiences_arr", experiences_arr.toString());
                    startActivityForResult(intent, 1);
                }
            });
            //初始化学历
            LinearLayout education = (LinearLayout) view3.findViewById(R.id.education);


            JSONArray array = (JSONArray) object.get("education");
            // All three columns share one LayoutParams with weight 1, so name, content and time
            // split each row into equal thirds.
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParam.weight = 1;
            itemParam.topMargin = 10;
            // Each education entry must have name, content and time; a missing key throws and
            // skips the remaining education and certificate rows.
            for (int i = 0; i < array.length(); i++) {
                LinearLayout shuzu = new LinearLayout(this);
                shuzu.setOrientation(LinearLayout.HORIZONTAL);
                JSONObject object1 = array.getJSONObject(i);
                String name = object1.getString("name");
                String content = object1.getString("content");
                String time = object1.getString("time");
                TextView name_1 = new TextView(this);
                name_1.setTextColor(Color.parseColor("#666666"));
                name_1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                name_1.setText(name);
                shuzu.addView(name_1, itemParam);
                TextView content_1 = new TextView(this);
                content_1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                content_1.setText(content);
                content_1.setTextColor(Color.parseColor("#666666"));
                shuzu.addView(content_1, itemParam);
                TextView time_1 = new TextView(this);
                time_1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                time_1.setText(time);
                time_1.setTextColor(Color.parseColor("#666666"));
                shuzu.addView(time_1, itemParam);
                education.addView(shuzu, itemParam);
            }
            //证书

            LinearLayout certificates = (LinearLayout) view3.findViewById(R.id.certificates);

            // Certificates use the reply key certificate and the same three-column layout as
            // education.
            JSONArray array1 = (JSONArray) object.get("certificate");
            for (int i = 0; i < array1.length(); i++) {
                LinearLayout shuzu1 = new LinearLayout(this);
                shuzu1.setOrientation(LinearLayout.HORIZONTAL);
                JSONObject object2 = array1.getJSONObject(i);
                String name2 = object2.getString("name");
                String content2 = object2.getString("content");
                String time2 = object2.getString("time");
                TextView name_2 = new TextView(this);
                name_2.setTextColor(Color.parseColor("#666666"));
                name_2.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                name_2.setText(name2);
                shuzu1.addView(name_2, itemParam);
                TextView content_2 = new TextView(this);
                content_2.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                content_2.setText(content2);
                content_2.setTextColor(Color.parseColor("#666666"));
                shuzu1.addView(content_2, itemParam);
                TextView time_2 = new TextView(this);
                time_2.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                time_2.setText(time2);
                time_2.setTextColor(Color.parseColor("#666666"));
                shuzu1.addView(time_2, itemParam);
                certificates.addView(shuzu1, itemParam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Added third, after the basic and skills pages, matching the third tab.
        viewList.add(view3);
        myPagerAdapter.notifyDataSetChanged();
    }


    /**
     * Routes each network reply by its what code. These checks are independent ifs rather than a
     * chain, but each message carries a single code, so only one branch runs.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            if (flag == 0) {
                // Code 0 comes from any onFailure and carries no body.
                Toast.makeText(Job_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            // Chat channel reply: a status_code of 200 yields data.returnData.channel_url, which
            // opens the chat screen together with the helper's alias; any other status shows the
            // server's message.
            if(flag == 10){
                String result = (String) msg.obj;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Job_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    if (jsonObject.getInt("status_code") == 200) {
                        String channel_url = jsonObject.getJSONObject("data").getJSONObject("returnData").getString("channel_url");
                        Intent intent = new Intent(Job_InfoActivity.this,MessageALLActivity.class);
                        intent.putExtra("url",channel_url);
                        intent.putExtra("name",name);
                        startActivityForResult(intent,1);
                    } else {
                        String text = jsonObject.getString("message");
                        Toast.makeText(Job_InfoActivity.this, text, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Details reply: it sets issue, may swap the bottom bar, and builds all three pages.
            // Only status_code 200 does this; otherwise the server's message is shown. Any
            // JSONException, including one thrown before the pages are built, becomes a generic
            // error toast.
            if (flag == 1) {
                String result = (String) msg.obj;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String is_export = data.get("is_export").toString();
                        issue = data.getInt("issue");
                        // When is_export is "1", every button in the bottom bar is removed and
                        // replaced by a single Contact Us button that opens the help web screen
                        // with a prefilled message naming the current user's code and this
                        // helper's code.
                        if (is_export.equals("1")){
                            bottem.removeAllViews();
                            Button button = new Button(Job_InfoActivity.this);
                            button.setText(getString(R.string.Contact_Us));
                            // A height of -1 is passed as a pixel size; the width comes from the
                            // x300 dimension resource.
                            button.setHeight(-1);
                            button.setWidth(getResources().getDimensionPixelSize(R.dimen.x300));
                            button.setBackground(getResources().getDrawable(R.drawable.rounded_button));
                            button.setTextColor(getResources().getColor(R.color.white));
                            bottem.addView(button);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Job_InfoActivity.this, HelpWebActivity.class);
                                    try {
                                        // data is captured by the listener, so my_bianma is
                                        // read at tap time from the reply that built the button.
                                        intent.putExtra("text", getString(R.string.MyUserIDis)+Constantss.getbianmae()+getString(R.string.Idliketoknowmoreaboutthishelper)+data.get("my_bianma").toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    startActivityForResult(intent, 1);
                                }
                            });
                        }
                        // These three calls must stay in this order because each appends to
                        // viewList, and list position must match tab position: basic, skills,
                        // work.
                        addPage(data);
                        addPage1(data);
                        addPage2(data);
                    } else {
                        String text = jsonObject.getString("message");
                        Toast.makeText(Job_InfoActivity.this, text, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Job_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", result);
            }
            // Wish toggle reply: star_status 1 means the helper was added and any other value
            // means removed; this only picks the toast text.
            if (flag == 3){
                String result = (String) msg.obj;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int star_status = data.getInt("star_status");
                        String text = getString(R.string.Add_To_Wist_List);
                        if(star_status != 1){
                            text = getString(R.string.Remove_From_Wist_List);
                        }
                        Toast.makeText(Job_InfoActivity.this, text,
                                Toast.LENGTH_LONG).show();
                        // The local flag is inverted rather than read from star_status, so it
                        // stays correct only if is_wish matched the server before the tap; 0 shows
                        // the wish_before icon and 1 the wish icon.
                        is_wish = is_wish==0?1:0;
                        if (is_wish==0){
                            wish.setImageDrawable(getResources().getDrawable(R.drawable.wish_before));
                        }else{
                            wish.setImageDrawable(getResources().getDrawable(R.drawable.wish));
                        }
                    } else {
                        String text = jsonObject.getString("message");
                        Toast.makeText(Job_InfoActivity.this, text, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Job_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", result);
            }
            // Engage reply: a status of 200 with engage_status 1 shows a success toast, and any
            // other engage_status shows "err"; a non-200 status shows the server's message.
            if (flag == 4){
                String result = (String) msg.obj;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status_code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int engage_status = data.getInt("engage_status");
                        String text = "err";
                        if(engage_status == 1){
                            text = "Sucess";
                        }
                        Toast.makeText(Job_InfoActivity.this, text,
                                Toast.LENGTH_LONG).show();
                    } else {
                        String text = jsonObject.getString("message");
                        Toast.makeText(Job_InfoActivity.this, text, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Job_InfoActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", result);
            }

        }
    }

    /**
     * Pager adapter over the activity's shared view list. Pages are the prebuilt views themselves,
     * so instantiateItem only attaches them and destroyItem only detaches them.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private List<View> viewList;

        public MyPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view without discarding it lets instantiateItem attach the same
            // instance again later.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Tracks the shared list, so the count grows from 0 to 3 as the three build methods
            // append pages.
            return viewList.size();
        }

        /**
         * 当加载到这个页面的时候
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //添加布局
            container.addView(viewList.get(position));
            // Returns the view itself as the page key, which is why isViewFromObject compares by
            // identity.
            return viewList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes each notifyDataSetChanged rebuild the visible
            // pages, so pages appended after the adapter was set still appear.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches a page to its key by reference, consistent with instantiateItem returning
            // the view.
            return view == object;
        }
    }
}
