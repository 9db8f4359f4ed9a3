/*
 * Shows the user's coupons and lets the user redeem an unused one. onCreate binds the list to an
 * empty array, and getdata then fetches the coupons. Tapping a row whose use_status is 1 asks for
 * confirmation, and shiyong then sends the redeem request. Both requests run on OkHttp threads and
 * pass their result to myHandler as a Message (what 0 for failure, 2 for the list, 3 for the
 * redeem), so parsing and UI updates happen on the main thread. The jsonArray field is shared by
 * the adapter and the click listener, and a successful redeem calls getdata again to refresh the
 * statuses.
 */
package com.melmetix.app.hk_app.Coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListActivity extends AppCompatActivity {

    /**
     * Rows currently shown; replaced on each successful fetch and read by position in the click
     * listener.
     */
    JSONArray jsonArray;
    ListView jinyang_list;
    /**
     * Parses to an empty array, so the list starts with zero rows until getdata's reply arrives.
     */
    private  String data_list= "[ ]";
    Coupon_Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jinyang_list=(ListView)findViewById(R.id.jinyang_list);

        try {
            jsonArray       = new JSONArray(data_list);

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException nullExcep){

        }

        adapter      = new Coupon_Adapter(CouponListActivity.this, jsonArray);

        jinyang_list.setAdapter(adapter);

        jinyang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    // Only use_status 1, which the adapter labels as not used, opens the dialog;
                    // other statuses ignore the tap. A position outside jsonArray throws
                    // JSONException, which is only printed.
                    if(jsonArray.getJSONObject(position).getInt("use_status")==1){

                        new AlertDialog.Builder(CouponListActivity.this)
                                .setTitle(getString(R.string.My_voucher))
                                .setMessage(getString(R.string.isused))
                                .setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // The id is read when Yes is pressed, from whatever
                                            // jsonArray holds at that moment, using the position
                                            // captured at tap time.
                                            int coupon_id = jsonArray.getJSONObject(position).getInt("id");
                                            shiyong(coupon_id);
                                        } catch (JSONException exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.No),null)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Runs after the adapter and listener are set up, so the reply finds the adapter already
        // in place.
        getdata();
    }
    /**
     * Redeems one coupon by id with a GET, since no method is set on the builder, carrying the API
     * headers and bearer token. The body goes to myHandler as what 3 and a transport failure as
     * what 0.
     */
    private void shiyong(int id){

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url+"useCoupon/"+id)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = myHandler.obtainMessage();

                msg.what = 0;

                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = myHandler.obtainMessage();

                // The whole body is read on the OkHttp thread and passed on as a String. The HTTP
                // status code is not checked, so success is judged only from the JSON.
                msg.obj = response.body().string();

                msg.what = 3;

                myHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Fetches the coupon list with the same headers, and the reply is handled as what 2. Called
     * from onCreate and again after each successful redeem.
     */
    private void getdata(){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constantss.url+"fetchCoupon")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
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

                msg.what = 2;

                myHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and handleMessage runs there.
     */
    CouponListActivity.MyHandler myHandler = new CouponListActivity.MyHandler();
    class MyHandler extends Handler {

        /**
         * Dispatches on msg.what: 0 shows an error toast, 2 applies a list reply and 3 applies a
         * redeem reply. For 2 and 3, success means the JSON field status_code equals 200;
         * otherwise the server's message is shown, and a body that is not such JSON shows "err".
         * Each body is logged afterwards.
         */
        public void handleMessage(Message msg) {

//1:url得到的数据源

            if(msg.what == 0){
                Toast.makeText(CouponListActivity.this, "err", Toast.LENGTH_LONG).show();
            }

            if(msg.what == 2){

                final String result = ((String)msg.obj);

                try {
                    JSONObject object = new JSONObject(result);
                    if(object.getInt("status_code")==200){
                        // The adapter shows the new jsonArray, an empty one too, so clicks
                        // index the rows shown.
                        jsonArray = object.getJSONArray("data");
                        adapter.New_list(jsonArray);
                        // An empty data array still replaces the list, so the old rows disappear
                        // along with the toast.
                        if(jsonArray.length()==0){
                            Toast.makeText(CouponListActivity.this, "No data", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        String message = object.getString("message");
                        Toast.makeText(CouponListActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                    Toast.makeText(CouponListActivity.this, "err", Toast.LENGTH_LONG).show();

                }

                //服务器端网络请求返回数据显示

                Log.i("LOg", result);
            }
            if(msg.what == 3){

                final String result = ((String)msg.obj);

                try {
                    JSONObject object = new JSONObject(result);
                    // The server's message is shown first, then the list is fetched again, which
                    // is what updates the redeemed row's status.
                    if(object.getInt("status_code")==200){

                        String message = object.getString("message");
                        Toast.makeText(CouponListActivity.this, message, Toast.LENGTH_LONG).show();

                        getdata();
                    }else{
                        String message = object.getString("message");
                        Toast.makeText(CouponListActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                    Toast.makeText(CouponListActivity.this, "err", Toast.LENGTH_LONG).show();

                }

                //服务器端网络请求返回数据显示

                Log.i("LOg", result);
            }
        }
    }

}
