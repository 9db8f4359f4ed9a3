/*
 * Shows a job list in a pull-to-refresh grid, with an auto-scrolling banner pager added as the
 * grid's header. getdata queues an OkHttp request for one page of index data and hands the reply
 * body to MyHandler on the thread that built the fragment, tagged 0 for a network failure, 2 to
 * append a page or 3 to replace the list. Header refresh resets page to 1 and footer refresh asks
 * for the current page, and each reply with items advances page. The banner urls are read only
 * from the first successful replace reply, and banner clicks look their target up in
 * jsonArray_banner by the same index.
 */
package com.melmetix.app.hk_app;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Boss.MyRecruitmentActivity;
import com.melmetix.app.hk_app.search.SearchActivity;
import com.melmetix.app.hk_app.view.PullToRefreshView;
import com.kcode.autoscrollviewpager.view.AutoScrollViewPager;
import com.kcode.autoscrollviewpager.view.BaseViewPagerAdapter;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LHomeFragment extends Fragment
     implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener{
    /**
     * True from the start of a pull-to-refresh until the handler finishes a message, and the
     * grid's touch listener consumes every touch while it is set.
     */
    private boolean shuaxin = false;
    private View square;
    private PullToRefreshView springView;
    private Home_list_Adapter adapter;
    private View headerView;
    private HeaderGridView gridView;
    private ImageView button_search;
    private AutoScrollViewPager mViewPager;
    BaseViewPagerAdapter baseViewPagerAdapter;
    JSONArray jsonArray_banner;
    private String[] paths =
            {
                    "https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=c493b482b47eca800d053ee7a1229712/8cb1cb1349540923abd671df9658d109b2de49d7.jpg",
                    "https://ss0.baidu.com/94o3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=45fbfa5555da81cb51e684cd6267d0a4/2f738bd4b31c8701491ea047237f9e2f0608ffe3.jpg",
                    "https://ss2.baidu.com/-vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ae0e95c0fc1986185e47e8847aec2e69/0b46f21fbe096b63eb314ef108338744ebf8ac62.jpg",
                    "https://ss3.baidu.com/9fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=1fad2b46952397ddc9799f046983b216/dc54564e9258d109c94bbb13d558ccbf6d814de2.jpg",
                    "https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg"
            };
    /**
     * Parses to an empty JSONArray, so the adapter starts with no items.
     */
    String jsonStr = "[ ]";
    List<String> data_nabe = new ArrayList<>();
    /**
     * Next page to request: 1 after a header refresh, then raised by one for each reply that
     * returned items.
     */
    int page=1;
    /**
     * A Handler made with no Looper argument, so it uses the looper of the thread that builds the
     * fragment, and the OkHttp callbacks reach the views only through it.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * True until banner_data has been read once, so later header refreshes do not add the same
     * urls to the pager again.
     */
    boolean one_c=true;

    public LHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        square = inflater.inflate(R.layout.fragment_lhome, container, false);
        // Inflated with no parent, because the grid takes it as a header view further down.
        headerView = View.inflate(getContext(), R.layout.luobotu, null);

        // Request code 7 is passed with the permission request, and the result is not handled in
        // this class.
        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 7);

        springView = (PullToRefreshView) square.findViewById(R.id.springview);

        springView.setOnHeaderRefreshListener(this);
        springView.setOnFooterRefreshListener(this);


        /**标题头部*/
        ImageView text_title = square.findViewById(R.id.text_title);
        text_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LHomeFragment.this.getContext(), MyRecruitmentActivity.class);
                startActivityForResult(intent,1);
            }
        });
        /*
        *
        * 数据
        * */
        JSONArray jsonArray = null;
        // JSONException is printed and leaves jsonArray null.
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }

          mViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.viewPager);
          data_nabe = new ArrayList<>();

        gridView = (HeaderGridView) square.findViewById(R.id.gridView);
        // Swallow touches while a refresh is running
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return shuaxin;
            }
        });
        // Added before setAdapter, so the banner sits above the first row of jobs.
        gridView.addHeaderView(headerView);

        // listener is a field initializer, so it is already set when this runs; each banner page
        // loads its url string with Picasso, and load errors are swallowed so a bad url leaves
        // that page blank.
        baseViewPagerAdapter = new BaseViewPagerAdapter<String>(headerView.getContext(),listener) {
              @Override
            public void loadImage(ImageView imageView, int position, String data) {
                try {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(headerView.getContext()).load(data).into(imageView);
                }catch (Exception e){

                }
            }
            @Override
            public void setSubTitle(TextView tv, int index, String data) {

            }
        };


        mViewPager.setAdapter(baseViewPagerAdapter);


        //初始化内容
        adapter = new Home_list_Adapter(LHomeFragment.this.getContext(), jsonArray);
        // jsonArray is empty here, and the grid shows nothing until the first reply arrives.
        gridView.setAdapter(adapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(LHomeFragment.this.getContext(), Job_InfoActivity.class);
                String id_jj = "";
                try {
                    // The grid position is reduced by 2 to get the adapter index, so position 2
                    // opens item 0; if the item is null or has no "id", the click is dropped
                    // without opening anything.
                    id_jj = ((JSONObject)adapter.getItem(position-2)).get("id").toString();

                        intent.putExtra("id", Integer.parseInt(id_jj));
                        startActivityForResult(intent, 1);
                    } catch (JSONException e) {
                        return  ;
                    }catch ( NullPointerException e) {
                        return;
                    }

                // Reached only when the item had an id.
                Log.i("ddd", position+"");

            }
        });

        /**按钮**/
         button_search = (ImageView)square.findViewById(R.id.button_searchd);
        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LHomeFragment.this.getContext(), SearchActivity.class);
                startActivityForResult(intent, 1);
             }
        });
        try {
             // The adapter gets a fresh empty array again before the first request is sent.
             jsonArray = new JSONArray("[]");
            adapter.New_list(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The first load uses type 3, which replaces the list and also fills the banner.
        getdata(3);
        return square;
    }

    private List<String> initData() {
        List<String> list = new ArrayList<>();
        return list;
    }
    /**
     * type is not read here; it is only echoed back as message.what, so the handler knows whether
     * to append (2) or replace (3).
     */
    private void getdata(int  type ){
        OkHttpClient okHttpClient = new OkHttpClient();
        // Asks for up to 100 items of page page; language, version and bearer token come from
        // Constantss on each call.
        Request request = new Request.Builder()
                .url(Constantss.url +"fetchIndexData?page="+page+"&size="+100)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call off the main thread, so both callbacks only post a Message and
        // touch no views.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read on the OkHttp thread; an HTTP error status still arrives
                // here, and success is decided from status_code in the body.
                String res = response.body().string();

                Message message = myHandler.obtainMessage();
                message.obj = res ;
                message.what = type;
                myHandler.sendMessage(message);
            }
        });
    }
    /**
     * publishProgress in doInBackground makes onProgressUpdate run on the main thread, and both
     * main-thread callbacks only call super.
     */
    class Data_update extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            publishProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Blocks grid touches until MyHandler clears the flag.
        shuaxin = true;
        springView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sent after a 1000 ms delay with the current page; if the last load returned
                // items, this is the page after it.
                getdata(2);
            }

        }, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        shuaxin = true;
        springView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reset before the request so the reload starts at the first page; a reply with
                // items then leaves page at 2.
                page =1;
                getdata(3);
            }

        }, 1000);
    }
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A detached fragment has no context, so the message is dropped, and the indicator
            // reset at the end is skipped as well.
            if (getContext() == null) return;

            switch (msg.what) {
                case 0:
                    Toast.makeText(LHomeFragment.this.getContext(), "err", Toast.LENGTH_LONG).show();
                    break;
                // Append reply: for example with page 2, a "data" of 100 items is added to the end
                // of the list and page becomes 3, while an empty "data" leaves page at 2, so the
                // next footer pull asks for the same page again.
                case 2:
                    String jsons = (String) msg.obj;
                    try {
                        JSONObject json1 = new JSONObject(jsons) ;
                        // A missing status_code, or a body that is not a JSON object, throws into
                        // the catch and shows "err".
                        int code = json1.getInt("status_code");
                        if(code==200) {
                            JSONArray jsonArray = json1.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                page++;
                                adapter.Add_list(jsonArray);
                            } else {
                                Toast.makeText(LHomeFragment.this.getContext(), "No data", Toast.LENGTH_LONG).show();
                            }
                            springView.onFooterRefreshComplete();
                            shuaxin = false;
                        }else {
                            String msgs = json1.getString("message");
                            Toast.makeText(LHomeFragment.this.getContext(), msgs, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(LHomeFragment.this.getContext(), "err", Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg", jsons);
                    break;
                // Replace reply: the same status check as type 2, but the list is swapped for
                // "data" instead of extended.
                case 3:
                     jsons = (String) msg.obj;
                    try {
                        JSONObject json1 = new JSONObject(jsons) ;
                        int code = json1.getInt("status_code");
                        if(code==200) {
                            JSONArray jsonArray = json1.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                page++;
                                adapter.New_list(jsonArray);
                            } else {
                                Toast.makeText(LHomeFragment.this.getContext(), "No data", Toast.LENGTH_LONG).show();
                            }
                            // A missing banner_data throws after the list has already been
                            // replaced; one_c then stays true, and the next header refresh tries
                            // the banner again.
                            if(one_c){
                                jsonArray_banner = json1.getJSONArray("banner_data");

                                for (int i = 0; i < jsonArray_banner.length(); i++) {

                                    try {
                                        // An entry without a url is dropped, so the pager keeps
                                        // the indices of jsonArray_banner.
                                        data_nabe.add(jsonArray_banner.getJSONObject(i).getString("url"));

                                      baseViewPagerAdapter.add(jsonArray_banner.getJSONObject(i).getString("url"));

                                    } catch (JSONException e) {
                                        jsonArray_banner.remove(i--);
                                    }
                                }
                                mViewPager.onResume();
                                // Flips only once the loop has run, so banners are read from a
                                // single successful reply.
                                one_c = !one_c;
                            }

                            springView.onHeaderRefreshComplete();
                            shuaxin = false;
                        }else {
                            String msgs = json1.getString("message");
                            Toast.makeText(LHomeFragment.this.getContext(), msgs, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(LHomeFragment.this.getContext(), "err", Toast.LENGTH_LONG).show();
                    }
                    Log.i("LOg", jsons);
                    break;

            }
            // Runs after every message to an attached fragment, failures and non-200 replies
            // included, so neither refresh indicator stays spinning and touches are always
            // re-enabled.
            springView.onFooterRefreshComplete();

            shuaxin = false;

            springView.onHeaderRefreshComplete();
            shuaxin = false;
        }
    }

    /**
     * index is the pager position, and it matches jsonArray_banner because entries without a url
     * were removed from it. Target 1 with a non-empty target_add opens a job, 2 opens a boss
     * profile, 3 opens target_add as a URI in any app that can view it, and any other target does
     * nothing. For example {"target":1,"target_add":"42"} starts Job_InfoActivity with id 42.
     */
    private BaseViewPagerAdapter.OnAutoViewPagerItemClickListener listener = new BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<String>() {
        @Override
        public void onItemClick(int index, String data) {
            JSONObject message_Data = null;
            try {
                message_Data = jsonArray_banner.getJSONObject(index);
            int target = message_Data.getInt("target");
            String target_add = message_Data.getString("target_add");
            if(target==1&&!target_add.isEmpty()) {
                    Intent intent = new Intent(LHomeFragment.this.getContext(), Job_InfoActivity.class);
                    intent.putExtra("id", Integer.parseInt(target_add));
                    startActivityForResult(intent, 1);
            }else if(target==2){
                Intent intent = new Intent(LHomeFragment.this.getContext(), Boss_InfoActivity.class);
                intent.putExtra("id", Integer.parseInt(target_add));
                startActivityForResult(intent, 1);
            }else if(target==3){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(target_add);
                intent.setData(content_url);
                startActivity(intent);
            }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();

            }

        }
    };

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
