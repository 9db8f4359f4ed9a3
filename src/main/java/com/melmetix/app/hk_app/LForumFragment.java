/*
 * Shows forum posts grouped by topic, one tab per topic, with pull-to-refresh and paging. On view
 * creation it fetches the topic list; the reply adds a tab for each topic, and selecting a tab
 * stores its id, clears the list and loads page 1. A pull on the header reloads page 1 into the
 * list, and a pull on the footer appends the next page. Every request answers through MyHandler,
 * which drops pages for a topic no longer selected, advances page only when posts arrive, and
 * clears the shuaxin touch lock. The add, search and item views open other forum activities.
 */
package com.melmetix.app.hk_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melmetix.app.hk_app.Forum.ForumAddActivity;
import com.melmetix.app.hk_app.Forum.ForumContenrActivity;
import com.melmetix.app.hk_app.Forum.ForumSearchActivity;
import com.melmetix.app.hk_app.Forum.ListAdapter;
import com.melmetix.app.hk_app.view.PullToRefreshView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LForumFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private View view;
    private TabLayout mTabLayout;
    private PullToRefreshView springView;

    private ListAdapter listAdapter;
    private ListView listView;
    /**
     * The adapter's starting list; it is empty until the first page arrives.
     */
    private JSONArray data_list_json;
    private String class_json="[{\"id\":1,\"name\":\"讨论外佣\" }, {\"id\":2,\"name\":\"生活\" },{\"id\":3,\"name\":\"热门话题\" }]";
    private String data_list="[ {\"id\":1,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" } , {\"id\":2,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }, {\"id\":3,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }, {\"id\":4,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }, {\"id\":5,\"name\":\"MY_Name\" ,\"comment\":1, \"like\":2, \"content\":\"sad asda sd asd as阿斯达撒大苏打撒打算的撒 撒旦阿斯达\",\"time\":\"60m go\", \"img\":\"https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg\" }]";


    ViewPager viewpager;
    private ImageView search, add;
    /**
     * Next page to request. It is reset to 1 on tab selection and header refresh and rises by one
     * after each page that holds posts. Example: a topic is selected, page 1 returns 10 posts,
     * page becomes 2, and the next footer pull asks for page 2.
     */
    int page = 1;
    /**
     * Set by the topic reply; tab positions index into it, since tabs are added in array order.
     */
    JSONArray jsonArray_title;
    /**
     * Id of the selected topic; 0 until a tab is selected. Page requests and the stale-reply check
     * both read it.
     */
    int title_id = 0;
    /**
     * Created on the main thread together with the fragment, so handleMessage runs on the main
     * looper and may touch views; network callbacks only post here. what is 0 for any network
     * failure, 1 for the topic list, 2 for an appended page and 3 for a replacement page; arg1 is
     * the topic a page was asked for.
     */
    MyHandler myHandler = new MyHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated on each view creation; the fields below are then bound to this new view.
        view = inflater.inflate(R.layout.fragment_lforum, container, false);
        add = (ImageView) view.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for writing a new post.
                Intent intent = new Intent(getContext(), ForumAddActivity.class);
                //第一个参数是要带数据到哪个activity，第二个参数自定义一个请求码
                startActivityForResult(intent,1);
            }
        });
        search = (ImageView) view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ForumSearchActivity.class);
                //第一个参数是要带数据到哪个activity，第二个参数自定义一个请求码
                startActivityForResult(intent,1);
            }
        });
        // The fragment handles both pull directions itself through onHeaderRefresh and
        // onFooterRefresh.
        springView = (PullToRefreshView) view.findViewById(R.id.springview);
        springView.setOnHeaderRefreshListener(this);
        springView.setOnFooterRefreshListener(this);

        mTabLayout = (TabLayout)view.findViewById(R.id.mTabLayout);
        listView = (ListView) view.findViewById(R.id.listView);
        // Returning true consumes every touch, so the list cannot be scrolled or tapped while
        // shuaxin is set by a pull refresh. It is cleared after every reply or failure.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return shuaxin;
            }
        });
        try {
            data_list_json=new JSONArray("[]");
        } catch (JSONException e) {
        }
        // The adapter starts empty; pages are later put in through Add_list and New_list.
        listAdapter = new ListAdapter(getContext(),data_list_json);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ForumContenrActivity.class);
                // The post id comes from the adapter at the tapped position and goes to the
                // content screen as "id".
                intent.putExtra("id",listAdapter.getid(position));
                startActivityForResult(intent,1);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    // The tab position picks the topic from jsonArray_title. title_id is set
                    // before the request so that replies for the old topic fail the check in
                    // MyHandler.
                    title_id= jsonArray_title.getJSONObject(tab.getPosition()).getInt("id");
                    // Cleared at once so the old topic's posts are not shown while the new ones
                    // load.
                    data_list_json=new JSONArray("[]");
                    listAdapter.New_list(data_list_json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Must come before getdata, which builds the URL from page.
                page=1;
                getdata(3);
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
        // Topics are fetched once per view creation; the tabs appear only when the reply reaches
        // case 1.
        get_title_list();
        return view;
    }
    private void get_title_list(){
        // A GET with the stored bearer token; its reply is routed as what 1.
        String url=Constantss.url+"fetchTopic";
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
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
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });

    }
    // type 2 appends the page to the list, type 3 replaces the list
    private void getdata(int type){
        // Captured now so the reply carries the topic it was asked for, even if title_id changes
        // first. Example: a request for topic 2 is sent, the user switches to topic 3, and the
        // reply arrives with arg1 2 and is dropped.
        int topic=title_id;
        // Example: title_id 2 and page 3 give "topicPosts/2?page=3&size=10".
        String url=Constantss.url+"topicPosts/"+title_id+"?page="+page+"&size=10";
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Carries neither the type nor the topic, so the stale check never drops a
                // failure.
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj = response.body().string();
                // type becomes message.what, which routes the reply to case 2 (append) or case 3
                // (replace). A network failure always arrives as 0, whichever mode was asked for.
                message.what = type;
                message.arg1 = topic;
                myHandler.sendMessage(message);
            }
        });

    }
    /**
     * Set by both pull callbacks, read by the list's touch listener and cleared by MyHandler; all
     * three run on the main thread.
     */
    boolean shuaxin = false;
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // page is left as it is, since it already holds the next page to fetch.
        shuaxin = true;
        // The request starts one second after the pull.
        springView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata(2);
            }
        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        shuaxin = true;
        // Reset so the reply brings the first page, which then replaces the list.
        page = 1;
        springView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata(3);
            }
        }, 1000);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Replies that arrive after the fragment is detached are ignored, since toasts and the
            // adapter need a context.
            if (getContext() == null) return;
            // A page of a topic left since it was asked for is dropped.
            if (msg.what > 1 && msg.arg1 != title_id) return;
            switch (msg.what) {
                case 0: {
                    // Shown for a failure of any request, whether for topics or posts.
                    Toast.makeText(getContext(), "err", Toast.LENGTH_LONG).show();
                    break;
                }
                case 1: {
                    String string = (String) msg.obj;
                    String info = null;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(string);
                        // As with every reply here, success is read from status_code in the body,
                        // not from the HTTP status.
                        if(jsonObject.getInt("status_code")==200) {
                            // Topics are under data.data; each entry needs "id" and "name".
                            jsonArray_title = jsonObject.getJSONObject("data").getJSONArray("data");
                            for (int i = 0; i < jsonArray_title.length(); i++) {
                                try {
                                    JSONObject json_temp = jsonArray_title.getJSONObject(i);
                                    Log.i("dddd", json_temp.getString("name"));
                                    // Adding the first tab to an empty TabLayout selects it, which
                                    // fires onTabSelected and loads that topic's first page
                                    // without a tap.
                                    mTabLayout.addTab(mTabLayout.newTab().setText(json_temp.getString("name")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else {
                            info = jsonObject.getString("message");
                            Toast.makeText(getContext(),info,Toast.LENGTH_LONG).show();
                        }



                    } catch (JSONException e) {
                        // Shown when the body is not JSON or lacks the expected fields.
                        Toast.makeText(getContext(),"err",Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg",string);
                    break;
                }
                case 2:{
                    String string = (String) msg.obj;
                    String info = null;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(string);
                        if(jsonObject.getInt("status_code")==200) {
                            // Posts are under data.posts.
                            JSONArray data_list= jsonObject.getJSONObject("data").getJSONArray("posts");
                            // An empty page leaves page unchanged, so the next footer pull asks
                            // for the same page again.
                            if(data_list.length()>0){
                                // page advances only after posts arrive, so a failed or empty
                                // request is retried with the same number.
                                page++;
                                listAdapter.Add_list(data_list);
                            }else {
                                Toast.makeText(getContext(), "No data", Toast.LENGTH_LONG).show();
                            }
                        }else {
                            info = jsonObject.getString("message");
                            Toast.makeText(getContext(),info,Toast.LENGTH_LONG).show();
                        }



                    } catch (JSONException e) {
                        Toast.makeText(getContext(),"err",Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg",string);
                    break;
                }
                case 3:{
                    String string = (String) msg.obj;
                    String info = null;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(string);
                        if(jsonObject.getInt("status_code")==200) {
                            JSONArray data_list= jsonObject.getJSONObject("data").getJSONArray("posts");
                            // Same as case 2, except the page replaces the list.
                            if(data_list.length()>0){
                                // Example: a header refresh puts page 1 in place and sets page to
                                // 2, so the next footer pull appends page 2. An empty reply leaves
                                // the old list in place after a header refresh, though a tab
                                // change has already cleared it.
                                page++;
                                listAdapter.New_list(data_list);
                            }else {
                                Toast.makeText(getContext(), "No data", Toast.LENGTH_LONG).show();
                            }
                        }else {
                            info = jsonObject.getString("message");
                            Toast.makeText(getContext(),info,Toast.LENGTH_LONG).show();
                        }



                    } catch (JSONException e) {
                        Toast.makeText(getContext(),"err",Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg",string);
                    break;
                }
            }
            // Ends the pull animations and lets touches reach the list again.
            springView.onFooterRefreshComplete();
            springView.onHeaderRefreshComplete();
            shuaxin = false;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
