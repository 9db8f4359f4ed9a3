/*
 * Shows a paged list of JSON records under an auto-scrolling banner header, loaded from the
 * fetchIndexData endpoint with OkHttp. getdata sends the request off the main thread and passes
 * the body to MyHandler: what=3 for a first page, which replaces the list and fills the banner
 * once; what=2 for a next page, which is appended; what=0 for a network failure. The page counter
 * advances only when a 200 response carries a non-empty data array, and a header pull resets it to
 * 1. A pull sets shuaxin, which the list's touch listener returns to swallow touches, and the
 * handler clears it. A banner tap reads jsonArray_banner at the tapped position to choose a screen
 * to open or a URL to view.
 */
package com.melmetix.app.hk_app;

import android.Manifest;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.My_Job.MYJob_InfoActivity;
import com.melmetix.app.hk_app.search.BossSearchActivity;
import com.melmetix.app.hk_app.view.PullToRefreshView;
import com.kcode.autoscrollviewpager.view.AutoScrollViewPager;
import com.kcode.autoscrollviewpager.view.BaseViewPagerAdapter;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in onCreateView as both the header and footer listener of springView, so both
 * pull gestures end up in getdata.
 */
public class L_BoosHomeFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener ,PullToRefreshView.OnFooterRefreshListener{

    private PullToRefreshView springView;
    private View view;
    private ImageView
            button_search,
            text_title;
    private ListView listView;
    AutoScrollViewPager mViewPager;

    /**
     * Banner URL list that initData appends to; it is created in onCreateView and never cleared,
     * so repeated initData calls would repeat entries.
     */
    ArrayList data_nabe;

    private Home_Boss_list_Adapter adapter;

    /**
     * Text of an empty JSON array, parsed in onCreateView so the list adapter starts with zero
     * rows.
     */
    private String data_list = "[ ]";
    JSONArray jsonArray = null;


    private String[] paths = {
            "https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=c493b482b47eca800d053ee7a1229712/8cb1cb1349540923abd671df9658d109b2de49d7.jpg",
            "https://ss0.baidu.com/94o3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=45fbfa5555da81cb51e684cd6267d0a4/2f738bd4b31c8701491ea047237f9e2f0608ffe3.jpg",
            "https://ss2.baidu.com/-vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ae0e95c0fc1986185e47e8847aec2e69/0b46f21fbe096b63eb314ef108338744ebf8ac62.jpg",
            "https://ss3.baidu.com/9fo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=1fad2b46952397ddc9799f046983b216/dc54564e9258d109c94bbb13d558ccbf6d814de2.jpg",
            "https://ss1.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ff0999f6d4160924c325a51be406359b/86d6277f9e2f070861ccd4a0ed24b899a801f241.jpg"
    };


    /**
     * Page number sent with the next request. Example: the first load asks for page=1 and, if rows
     * come back, page becomes 2, so a footer pull then asks for page=2; an empty page leaves it
     * unchanged, so the same page is asked for again.
     */
    int page =1;
    View headerView;
    /**
     * Holds banner_data from the first successful what=3 response, with bad entries removed so
     * that index i matches pager position i, which the banner click listener relies on.
     */
    JSONArray jsonArray_banner;
    JSONArray jsonArray_title;
    /**
     * True until the banner has been filled once; after that, header refreshes skip the banner so
     * its images are not appended a second time.
     */
    boolean one_c =true;

    BaseViewPagerAdapter baseViewPagerAdapter;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on OkHttp's callback thread.
     */
    MyHandler myHandler = new MyHandler();
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A response can arrive after the fragment is detached; returning here avoids Toasts
            // with no Context, but it also skips the spinner and shuaxin reset at the end.
            if (getContext() == null) return;
            if (msg.what == 0) {
                Toast.makeText(getContext(), "err", Toast.LENGTH_LONG).show();
            }

            // Next-page result: rows are appended to the adapter.
            if (msg.what == 2) {
                String data = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status_code = jsonObject.getInt("status_code");
                    if(status_code==200){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            // Advances only on a non-empty page, so pulling again at the end of
                            // the data re-requests the same page.
                            page++;
                            adapter.Add_list(jsonArray);
                        } else {
                            Toast.makeText(getContext(), "No data", Toast.LENGTH_LONG).show();
                        }

                        springView.onFooterRefreshComplete();
                        shuaxin=false;
                    }else{
                        // A non-200 body is expected to carry a message; if it does not, getString
                        // throws and the catch below shows "err".
                        String message = jsonObject.getString("message");
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getContext(), "err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", data);
            }
            // First-page result, from the initial load or a header pull: the adapter's rows are
            // replaced.
            if (msg.what == 3) {
                String data = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status_code = jsonObject.getInt("status_code");
                    if(status_code==200){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            page++;
                            adapter.New_list(jsonArray);
                        } else {
                            Toast.makeText(getContext(), "No data", Toast.LENGTH_LONG).show();
                        }
                        // 旋轉木馬
                        if(one_c) {
                            // getJSONArray throws if banner_data is missing; the rows have already
                            // been replaced, and one_c stays true, so the next header refresh
                            // tries the banner again.
                            jsonArray_banner =  jsonObject.getJSONArray("banner_data");
                            for(int i=0;i<jsonArray_banner.length();i++) {
                                try {
                                    // An entry without a url string is dropped, so the pager keeps the
                                    // indices of jsonArray_banner.
                                    baseViewPagerAdapter.add(jsonArray_banner.getJSONObject(i).getString("url"));
                                }catch (JSONException e){
                                    // Removing shifts later entries down one place, so i is
                                    // stepped back to recheck the same index. Example: for [a,
                                    // bad, c], i=1 fails, bad is removed, i goes back to 0 and
                                    // then to 1, which now holds c.
                                    jsonArray_banner.remove(i--);
                                }
                            }
                            // Tells the pager adapter about the added URLs, then calls the pager's
                            // onResume once the items exist.
                            baseViewPagerAdapter.notifyDataSetChanged();
                            mViewPager.onResume();
                            one_c=!one_c;
                        }
                        springView.onHeaderRefreshComplete();
                        shuaxin=false;
                    }else{
                        String message = jsonObject.getString("message");
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getContext(), "err", Toast.LENGTH_LONG).show();
                }

                Log.i("LOg", data);
            }

            // This runs for every message to an attached fragment, including failures and non-200
            // bodies. Both spinners always close and shuaxin returns to false, which lets the list
            // take touches again.
            springView.onFooterRefreshComplete();
            shuaxin=false;
            springView.onHeaderRefreshComplete();
            shuaxin=false;
        }
    }



    /**
     * type becomes msg.what, so callers pass 3 for a refresh and 2 for the next page; the page
     * size is fixed at 100 and the current page value is read when the URL is built.
     */
    private void getdata(final int type){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url+"fetchIndexData?page="+page+"&size=100")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // obtainMessage takes a pooled Message already targeted at myHandler.
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Message msg = myHandler.obtainMessage();
                // The whole body is read on the callback thread; the HTTP status is not checked
                // here, as the handler judges success by the JSON status_code.
                msg.obj = response.body().string();
                msg.what = type;
                myHandler.sendMessage(msg);
            }
        });
    }




    public L_BoosHomeFragment() {
        // Required empty public constructor

    }

    /**
     * Wires the search and title buttons, the banner header and the list, then starts the first
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_l__boos_home, container, false);
        button_search =  view.findViewById(R.id.button_searchd);
        text_title = view.findViewById(R.id.text_title);
        // Requests storage permission with request code 7 each time the view is created.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
        text_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MYJob_InfoActivity.class);
                startActivityForResult(intent, 1);
                }
        });


        data_nabe =new ArrayList();
        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BossSearchActivity.class);
                startActivityForResult(intent, 1);
            }
        });


        springView = (PullToRefreshView) view.findViewById(R.id.springview);
        springView.setOnHeaderRefreshListener(this);
        springView.setOnFooterRefreshListener(this);
        // Inflated without a parent and added as the list header, so the banner scrolls with the
        // rows and takes position 0.
        headerView = getLayoutInflater().inflate(R.layout.luobotu, null);


        listView = view.findViewById(R.id.listView);

        listView.addHeaderView(headerView);

        mViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.viewPager);
        // Starts with no items; MyHandler adds the URLs later. The listener field is already set
        // because field initializers run at construction, before onCreateView.
        baseViewPagerAdapter = new BaseViewPagerAdapter<String>(headerView.getContext(),this.listener) {
            @Override
            public void loadImage(ImageView imageView, int i, String item) {
                try {
                    // FIT_XY stretches each banner image to fill the page, ignoring its aspect
                    // ratio.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Picasso.with(headerView.getContext()).load(item).into(imageView);
                }catch (Exception e) {
                    Log.i("bug", e.getLocalizedMessage());
                }
            }

            @Override
            public void setSubTitle(TextView textView, int i, String item) {

            }
        };
        mViewPager.setAdapter(baseViewPagerAdapter);


        try {
            // Parses to an empty array; if parsing failed, jsonArray would stay null when passed
            // to the adapter.
            jsonArray = new JSONArray(data_list);

        } catch (JSONException e) {
            e.printStackTrace();
        }catch ( NullPointerException e){

        }
        adapter = new Home_Boss_list_Adapter(getContext(),jsonArray);
        listView.setAdapter(adapter);
        // Block touches on the list while a refresh is in progress
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event, so the list neither scrolls nor registers
                // clicks during a refresh.
                return shuaxin;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView,
                                    View view, int position, long id) {
                // Position is offset by one because of the banner header view; the header itself
                // (position 0, getItem(-1) is null) opens nothing.
                JSONObject jsonObject =(JSONObject) adapter.getItem(position-1);
                if (jsonObject == null) return;
                try {
                    // A row without an integer id prints a stack trace and opens nothing.
                    int Mid = jsonObject.getInt("id");
                    Intent intent = new Intent(getContext(), Boss_InfoActivity.class);
                    intent.putExtra("id", Mid);
                    startActivityForResult(intent, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Loads the page held in page as a first page; that value is 1 on first creation.
        getdata(3);
        return view;
    }

    /**
     * Builds a new pager adapter from the banner URLs and sets it on the pager in place of
     * baseViewPagerAdapter, then returns the still-empty mData. It reads jsonArray_banner, so it
     * needs a banner response first; entries without a url are skipped quietly.
     */
    private List<String> initData() {
        List<String> mData = new ArrayList<>();

        for(int i=0;i<jsonArray_banner.length();i++) {
            try {
                data_nabe.add(jsonArray_banner.getJSONObject(i).getString("url"));
            }catch (JSONException e){

            }
        }


        mViewPager.setAdapter(new BaseViewPagerAdapter<String>(headerView.getContext(),data_nabe,this.listener) {
            @Override
            public void loadImage(ImageView imageView, int i, String item) {
                try {
                    Picasso.with(headerView.getContext()).load(item).into(imageView);
                }catch (Exception e) {
                    Log.i("bug", e.getLocalizedMessage());
                }
            }

            @Override
            public void setSubTitle(TextView textView, int i, String item) {

            }
        });




        return mData;
    }



    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        shuaxin=true;
        springView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getdata(2);
                    }
                }, 1000);





    }

    /**
     * Posts the device type to the details endpoint and copies the user id, web page URLs and,
     * when sms_status is "0", the phone, zone and verification flag into Constantss. This runs on
     * OkHttp's callback thread, and failures are ignored. A missing key stops the remaining steps:
     * without "web", the user id is stored but no URLs are.
     */
    private void init_id() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("device", "android")
                .add("registration_id", "")
                .build();
        final Request request = new Request.Builder()
                .url(Constantss.url+"details")
                .post(formBody)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject jsonObject_data =jsonObject.getJSONObject("data");
                    Constantss.setuser_id(jsonObject_data.getInt("id"));
                    String sms_status = jsonObject_data.getString("sms_status");
                    String zone = jsonObject_data.getString("zone");
                    String phone= jsonObject_data.getString("phone");

                    JSONObject jsonObject_WEB = jsonObject_data.getJSONObject("web");
                    Constantss.seturl_us(jsonObject_WEB.getString("url_us"));
                    Constantss.seturl_about(jsonObject_WEB.getString("url_about"));
                    Constantss.seturl_issue(jsonObject_WEB.getString("url_issue"));


                    // sms_status is compared as a string, so a numeric 0 in the JSON also matches
                    // only after getString turns it into "0".
                    if(sms_status.equals("0")){
                        Constantss.sett_yanzheng(true);
                        Constantss.setphone(phone);
                        Constantss.setphone_code(zone);
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * position indexes jsonArray_banner directly. Example: an entry {"target":2,"target_add":"15"}
     * opens Boss_InfoActivity with id 15; target 3 views target_add as a URI; other targets do
     * nothing.
     */
    private BaseViewPagerAdapter.OnAutoViewPagerItemClickListener listener =new BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<String>() {
        @Override
        public void onItemClick(int position, String item) {
            try {
                JSONObject jsonObject = jsonArray_banner.getJSONObject(position);
                int target = jsonObject.getInt("target");
                String target_add = jsonObject.getString("target_add");

                // Only target 1 checks for an empty target_add; for target 2, an empty or
                // non-numeric value makes parseInt throw, which is caught below and opens nothing.
                if(target==1 && !target_add.isEmpty()){
                    Intent intent = new Intent(getContext(), Job_InfoActivity.class);
                    intent.putExtra("id", Integer.parseInt(target_add));
                    startActivityForResult(intent, 1);
                }else if(target==2){
                    Intent intent = new Intent(getContext(), Boss_InfoActivity.class);
                    intent.putExtra("id", Integer.parseInt(target_add));
                    startActivityForResult(intent, 1);
                }else if(target==3) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(target_add));//这里Uri.parse(String url)，参数就是要打开的网址
                    startActivity(intent);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * True from the moment of a pull until MyHandler handles the response; read by the list's
     * touch listener.
     */
    boolean shuaxin = false;
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // page is reset inside the delayed task, so a successful refresh leaves page at 2 for the
        // next footer pull.
        shuaxin=true;
        springView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                getdata(3);
            }
        }, 1000);

    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
