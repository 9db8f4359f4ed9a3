/*
 * Builds the account screen: a header with name and avatar filled from the server, a version
 * label, a help link and a menu list whose contents depend on the role. Constantss.getr_type()
 * picks both the menu labels and the item-click mapping: value 2 gets an eleven-entry menu and any
 * other value a ten-entry one. init() posts to the details endpoint, and OkHttp runs its callbacks
 * on a background thread. Those callbacks forward the result through MyHandler, which parses the
 * JSON and updates the header views. The fetch runs when the view is created and again on every
 * onResume.
 */
package com.melmetix.app.hk_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melmetix.app.hk_app.Coupon.CouponListActivity;
import com.melmetix.app.hk_app.My_Boss.JiaochengActivity;
import com.melmetix.app.hk_app.My_Boss.Like_JobActivity;
import com.melmetix.app.hk_app.My_Boss.MyInfoActivity;
import com.melmetix.app.hk_app.My_Boss.MyRecruitmentActivity;
import com.melmetix.app.hk_app.My_Boss.MySystemActivity;
import com.melmetix.app.hk_app.My_Boss.TuijianActivity;
import com.melmetix.app.hk_app.My_Boss.zhaopin.ZhaoPinListActivity;
import com.melmetix.app.hk_app.My_Job.Like_BoosActivity;
import com.melmetix.app.hk_app.My_Job.MYJob_InfoActivity;
import com.melmetix.app.hk_app.My_Job.ZhaoPingYaoQingActivity;
import com.melmetix.app.hk_app.Pay.GooglePayActivity;
import com.melmetix.app.hk_app.web.HelpWebActivity;
import com.melmetix.app.hk_app.web.PricingActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LMyFragment extends Fragment {
    private View view;

    private ListView list;    //清单对象
    private LinearLayout myinfo;


    /**
     * Menu labels, indexed by list position; the click switch relies on this exact order, so
     * labels and cases must change together.
     */
    private String[] data;
    private ListAdapterd listAdapter;

    /**
     * Header avatar; filled by MyHandler through Picasso once the details response arrives.
     */
    ZQImageViewRoundOval mian_img;
    TextView nnname, banben;


    /**
     * Receives the outcome of init() on the looper of the thread that created the fragment, so
     * header views are updated there and not on OkHttp's worker thread. A what of 0 means the
     * request failed; a what of 1 carries the raw response body as a String in obj.
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            // The fragment may have detached while the request was in flight; without a context
            // neither Toast nor Picasso can run, so the message is dropped.
            if (getContext() == null) return;
            int what = msg.what;

            if (what == 0) { //error
                Toast.makeText(getContext(), "err", Toast.LENGTH_LONG).show();
            }
            if (what == 1) {
                String t = (String) msg.obj;
                try {    //Json转换
                    JSONObject jsonObject = new JSONObject(t);
                    // This is the server status inside the JSON body, separate from the HTTP
                    // status; any value other than 200 shows the server's message text instead. A
                    // missing key throws JSONException and lands in the catch below.
                    int error_code = jsonObject.getInt("status_code");
                    if (error_code == 200) {

                        JSONObject jb = jsonObject.getJSONObject("data");


                        // getString throws if surname, name or head_add is absent, so a partial
                        // payload falls through to the generic err toast and leaves the header
                        // unchanged.
                        String surname = jb.getString("surname");
                        String name = jb.getString("name");

                        String head_add = jb.getString("head_add");

                        // An empty avatar path is swapped for a fixed default image so Picasso
                        // always gets a URL to load.
                        if (head_add.equals("")) {
                            head_add = "https://lccdn.phphub.org/uploads/avatars/1_1530614766.png?imageView2/1/w/100/h/100";
                        }



                        // Shown as name then surname; for example, name Ann and surname Lee give
                        // "Ann Lee".
                        nnname.setText(name + " " + surname);
                        Picasso.with(LMyFragment.this.getContext()).load(head_add).into(mian_img);

                    } else {
                        String message = jsonObject.getString("message");


                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getContext(), "err", Toast.LENGTH_LONG).show();
                }
                // Logs the raw body whether parsing succeeded or not; it runs only for what 1,
                // since failures carry no body.
                Log.i("LOg", t);

            }

        }
    }

    /**
     * Created as a field initializer so it exists before onCreateView calls init() and the network
     * callbacks post to it.
     */
    MyHandler myHandler = new MyHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_lmy, container, false);

        TextView Help = (TextView) view.findViewById(R.id.Help);
        banben = (TextView) view.findViewById(R.id.banben);


        // Concatenating with an empty string turns whatever getVerName returns into the label
        // text.
        banben.setText("" + APKVersionCodeUtils.getVerName(getContext()));


        nnname = (TextView) view.findViewById(R.id.nnname);
        mian_img = (ZQImageViewRoundOval) view.findViewById(R.id.mian_img);
        mian_img.setType(2);
        mian_img.setRoundRadius(100);


        Help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HelpWebActivity.class);
                // The help page receives a prefilled text made of two string resources around the
                // value from Constantss.getbianmae().
                intent.putExtra("text", getString(R.string.MyUserIDis) + Constantss.getbianmae() + getString(R.string.Ineedhelpfromyou)

                );

                startActivityForResult(intent, 1);
            }
        });

        // Role value 2 gets eleven entries and any other value ten; the two arrays share their
        // last eight labels but at positions shifted by one, e.g. Pricing is index 3 here and
        // index 2 below.
        if (Constantss.getr_type() == 2) {
            data = new String[]{
                    getString(R.string.Job_Offers_Maid), //"雇主邀约",
                    getString(R.string.Shortlisted_Applicants), //"我感兴趣的雇主",
                    getString(R.string.My_Job_Posts), //"我的求职信息",
                    getString(R.string.Pricing), //"价格方案",
                    getString(R.string.Referral_Program), //"推荐功能",
                    getString(R.string.My_voucher), //"我的优惠卷",
                    getString(R.string.TopUp_Service), //"增值服务",
                    getString(R.string.FAQ_Tutorials), //"教程",
                    getString(R.string.Settings), //"会员设置",
                    getString(R.string.Terms_of_Use), //"条款",
                    getString(R.string.About_Us), //"关于我们",

            };
        } else {
            data = new String[]{
                    getString(R.string.Job_Offers_Boss),//"推荐求职者",
                    getString(R.string.Wist_List),//"心仙名单",
                    getString(R.string.Pricing), //"价格方案",
                    getString(R.string.Referral_Program), //"推荐功能",
                    getString(R.string.My_voucher), //"我的优惠卷",
                    getString(R.string.TopUp_Service), //"增值服务",
                    getString(R.string.FAQ_Tutorials), //"教程",
                    getString(R.string.Settings), //"会员设置",
                    getString(R.string.Terms_of_Use), //"条款",
                    getString(R.string.About_Us), //"关于我们",

            };
        }

        list = (ListView) view.findViewById(R.id.listView);    //得到清单对象
        myinfo = (LinearLayout) view.findViewById(R.id.myinfo);
        // The header row opens a profile screen chosen by the same role check as the menu.
        myinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent;
                if (Constantss.getr_type() == 2) {
                    intent = new Intent(LMyFragment.this.getContext(), MyInfoActivity.class);
                } else {
                    intent = new Intent(LMyFragment.this.getContext(), MYJob_InfoActivity.class);
                }
                LMyFragment.this.startActivityForResult(intent, 1);

            }

        });


        listAdapter = new ListAdapterd(LMyFragment.this.getContext(), data);
        list.setAdapter(listAdapter);
        // Dispatches on the clicked position i, and each case must match the label at the same
        // index of data for the current role. The role is read again at click time rather than
        // when data was built, so both reads must agree for labels and targets to line up.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {

                if (Constantss.getr_type() == 2) {
                    switch (i) {
                        case 0: {
                            Intent intent = new Intent(LMyFragment.this.getContext(), ZhaoPinListActivity.class);
                            LMyFragment.this.startActivityForResult(intent, 1);
                        }
                        break;
                        case 1: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), Like_JobActivity.class);
                            LMyFragment.this.startActivityForResult(intent, 1);
                        }
                        break;
                        case 2: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), MyRecruitmentActivity.class);
                            LMyFragment.this.startActivityForResult(intent, 1);
                        }
                        break;
                        case 3: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), PricingActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 4: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), TuijianActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 5: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), CouponListActivity.class);
                            LMyFragment.this.startActivityForResult(intent, 1);
                        }
                        break;
                        case 6: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), GooglePayActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 7: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), JiaochengActivity.class);
                            // JiaochengActivity serves three menu entries, told apart by the key
                            // extra: 1 under the FAQ_Tutorials label, 3 under Terms_of_Use and 2
                            // under About_Us.
                            intent.putExtra("key", 1);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 8: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), MySystemActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 9: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), JiaochengActivity.class);
                            intent.putExtra("key", 3);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 10: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), JiaochengActivity.class);
                            intent.putExtra("key", 2);
                            startActivityForResult(intent, 1);
                        }
                        break;


                    }

                } else {
                    // Other roles use the ten-entry list, so every shared destination sits one
                    // case lower than in the branch above; for example, position 2 opens
                    // PricingActivity here.
                    switch (i) {
                        case 0: {
                            Intent intent = new Intent(LMyFragment.this.getContext(), ZhaoPingYaoQingActivity.class);
                            LMyFragment.this.startActivityForResult(intent, 1);
                        }
                        break;
                        case 1: {
                            Intent intent = new Intent(LMyFragment.this.getContext(), Like_BoosActivity.class);
                            LMyFragment.this.startActivityForResult(intent, 1);
                        }
                        break;

                        case 2: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), PricingActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 3: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), TuijianActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 4: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), CouponListActivity.class);
                            LMyFragment.this.startActivityForResult(intent, 1);
                        }
                        break;
                        case 5: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), GooglePayActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 6: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), JiaochengActivity.class);
                            // Same key mapping as the role-2 branch, one position lower: 1 here,
                            // then 3 and 2 for the last two entries.
                            intent.putExtra("key", 1);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 7: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), MySystemActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 8: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), JiaochengActivity.class);
                            intent.putExtra("key", 3);
                            startActivityForResult(intent, 1);
                        }
                        break;
                        case 9: {
                            Intent intent;
                            intent = new Intent(LMyFragment.this.getContext(), JiaochengActivity.class);
                            intent.putExtra("key", 2);
                            startActivityForResult(intent, 1);
                        }
                        break;


                    }


                }
            }
        });
        // First fetch of the header data; onResume triggers it again.
        init();
        return view;
    }


    /**
     * Posts an empty form to Constantss.url + "details" with the API headers and the bearer token
     * from Constantss, then hands the result to myHandler. A new OkHttpClient is built on each
     * call. No view is touched here because enqueue runs both callbacks on a background thread.
     */
    private void init() {
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .build();

        Request request = new Request.Builder()
                .url(Constantss.url + "details")
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")

                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        //建立联系
        Call call = client.newCall(request);
        //加入队列 异步操作
        call.enqueue(new okhttp3.Callback() {
            //请求错误回调方法
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures send what 0, so the handler shows a generic error toast.
                Message ms = myHandler.obtainMessage();
                ms.what = 0;
                myHandler.sendMessage(ms);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message ms = myHandler.obtainMessage();
                // The body is read here, off the main thread, for any HTTP status; the JSON
                // status_code decides success in the handler.
                ms.obj = response.body().string();

                ms.what = 1;
                myHandler.sendMessage(ms);

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, so the header reflects changes made in screens
        // opened from this one.
        init();

    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
