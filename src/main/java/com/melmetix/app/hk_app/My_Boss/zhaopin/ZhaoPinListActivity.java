/*
 * Loads a list of engagement records from the server into ZhaoPing_List_Adapter and lets the user
 * open, pay for, reject or delete a row. Each network call goes through OkHttp's enqueue on a
 * background thread. Replies come back as Message objects to MyHandler, which runs on the main
 * thread and is the only place a server reply updates the adapter. Message codes are shared by
 * convention: 0 for a failed call, 1 for a list reply, and 2 for a delete reply with the row index
 * in arg1. Returning from any activity started here reloads the list.
 */
package com.melmetix.app.hk_app.My_Boss.zhaopin;

import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZhaoPingPay.ZhiFuPayActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoPinListActivity extends AppCompatActivity {
    /**
     * Starts as an empty JSON array so the adapter has a non-null source before the first fetch
     * returns.
     */
    private String data_list = "[ ]";
    private ZhaoPing_List_Adapter adapter;
    private ListView listView;
    JSONArray jsonArray = null;
    /**
     * Set by the long-press handler and read by the dialog's confirm button; they hold the server
     * id and list position of the row awaiting delete confirmation.
     */
    int delete_id = 0,delete_index=0;
    /**
     * Page number sent with each fetch; the shown code never changes it, so every fetch asks for
     * page 1 with size 10.
     */
    int page=1;
    AlertDialog.Builder confirmDialog;
    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread, which lets network callbacks hand UI work to it.
     */
    MyHandler myHandler = new MyHandler(); //handle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_pin_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // One builder is reused by every long press; each show() builds a new dialog with the same
        // buttons and text.
        confirmDialog=new AlertDialog.Builder(this);
        confirmDialog.setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the fields at click time, after the long-press handler has filled them, so
                // the values belong to the row pressed last.
                del_data(delete_id,delete_index);
                dialog.dismiss();
            }
        });
        confirmDialog.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {//添加取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setTitle(getString(R.string.Job_Offers_Maid)); //设置Title
        confirmDialog.setMessage(getString(R.string.Delete_Confirmation));

        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        //返回按钮
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhaoPinListActivity.this.finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView);
        //填充试试
        try {
            // Parsing the constant "[ ]" yields an empty array; the catches only guard this parse.
            jsonArray = new JSONArray(data_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (NullPointerException e){

        }

        adapter=new ZhaoPing_List_Adapter(ZhaoPinListActivity.this, jsonArray);
        listView.setAdapter(adapter);

        // The Pay button opens the payment screen with the row's engage_id, not its id; request
        // code 1 means the return goes through onActivityResult and reloads the list.
        adapter.setOnPayItemOnClickListener(new ZhaoPing_List_Adapter.setOnPayItemOnClickListener() {
            @Override
            public void itemClick(View view, int position) {
                try {
                    JSONObject item = adapter.getItem(position);
                int id= item.getInt("engage_id");
                Intent intent=new Intent(ZhaoPinListActivity.this, ZhiFuPayActivity.class);
                intent.putExtra("id",id);
                    startActivityForResult(intent,1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        });

        adapter.setOnJuJueItemOnClickListener(new ZhaoPing_List_Adapter.setOnJuJueItemOnClickListener() {
            @Override
            public void itemClick(View view, int position) {

                try {
                    JSONObject item = adapter.getItem(position);
                    int id= item.getInt("engage_id");
                    // The row is marked as status 4 locally before the request is sent, so the
                    // label changes even if the request fails; only the failure path reports
                    // anything, and a success reply is only logged.
                    adapter.set_jujue(position);



                    OkHttpClient client = new OkHttpClient();
                    FormBody body = new FormBody.Builder().build();

                    Request request = new Request.Builder()
                            .url(Constantss.url+"denyEngage/"+id)
                            .addHeader("Accept","application/hk.app-api.v1+json")
                            .addHeader("Content-Type","application/json")
                            .addHeader("version",Constantss.Version)
                            .addHeader("language",Constantss.getlangae())
                            .addHeader("Authorization","Bearer "+Constantss.gettoken())
                            .build();
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message message = myHandler.obtainMessage();
                            message.what=0;

                            myHandler.sendMessage(message);// 将Message对象发送出去
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            String data=response.body().string();
                            Log.v("dasd",data);

                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }




            }
        });

        //给listview绑定删除事件
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // show() only queues the dialog, so the id and index below are stored before the
                // user can tap Confirm.
                confirmDialog.show();
                JSONObject item = adapter.getItem(position);
                try {
                    delete_id=item.getInt("id");
                    delete_index=position;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press so the ordinary item click does not also
                // fire.
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JSONObject item = adapter.getItem(position);
                try {
                    // The detail screen gets the row's id, the same key used for delete; any
                    // result from it triggers a reload.
                    int id1= item.getInt("id");
                    Intent intent=new Intent(ZhaoPinListActivity.this, Job_InfoActivity.class);
                    intent.putExtra("id",id1);
                    startActivityForResult(intent,1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        getdata();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the requestCode or resultCode, so closing either the payment or the
        // detail screen refreshes the list.
        getdata();
    }
    /**
     * Dispatches on what: 0 shows a generic error toast, 1 applies a list fetch, 2 applies a
     * delete; the checks are independent ifs, so each message matches at most one.
     */
    class MyHandler extends Handler {

        public MyHandler() {
        }
        // 子类必须重写此方法,接受数据
        @Override
        public void handleMessage(Message msg) {
            // 此处可以更新UI
            if (msg.what == 0) {
                Toast.makeText(ZhaoPinListActivity.this,"err", Toast.LENGTH_LONG).show();

            }
            if(msg.what==1){
                try {
                    String data=(String)msg.obj;
                    JSONObject jsonObject=new JSONObject(data);
                    // A status_code of 200 replaces the whole adapter list with the data array;
                    // any other code shows the server's message, and a missing key or non-JSON
                    // body falls into the catch.
                    int status_code=jsonObject.getInt("status_code");
                    if(status_code==200){
                        JSONArray jsonArray1=jsonObject.getJSONArray("data");
                        adapter.New_list(jsonArray1);

                    }else{
                        String err=jsonObject.getString("message");

                        Toast.makeText(ZhaoPinListActivity.this, err, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(ZhaoPinListActivity.this,"err", Toast.LENGTH_LONG).show();
                }
                // The raw body is logged whether or not parsing succeeded.
                String data=(String)msg.obj;
                Log.i("LOg", data);
            }
            if(msg.what==2){
                String data=(String)msg.obj;

                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int status_code=jsonObject.getInt("status_code");
                    if(status_code==200){
                        // arg1 is the list position captured when the delete was requested, e.g.
                        // long-pressing the third row sends 2 and removes index 2.
                        int index= msg.arg1;
                        adapter.del_data(index);
                        String message=jsonObject.getString("message");
                        Toast.makeText(ZhaoPinListActivity.this,message, Toast.LENGTH_LONG).show();
                    }else{
                        String err=jsonObject.getString("message");
                        Toast.makeText(ZhaoPinListActivity.this,err, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {

                    Toast.makeText(ZhaoPinListActivity.this,"err", Toast.LENGTH_LONG).show();
                }
                Log.i("LOg", data);
            }

        }
    }


    /**
     * Sends the delete for the server id and carries index through the callback in arg1 so the
     * reply can remove the matching row; the row stays until a 200 reply arrives.
     */
    private  void del_data(int id,int index){

        OkHttpClient client = new OkHttpClient();

        // No method is set on the builder, so OkHttp sends this as a GET.
        Request request = new Request.Builder()
                .url(Constantss.url+"doUnEngageUser/"+id)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what=0;

                myHandler.sendMessage(message);// 将Message对象发送出去
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Message msg = myHandler.obtainMessage();
                // string() reads the whole body on the background thread; only the resulting text
                // crosses to the handler.
                msg.obj = response.body().string();
                msg.arg1=index;
                msg.what=2;
                myHandler.sendMessage(msg);// 将Message对象发送出去
            }
        });




    }

    /**
     * Fetches one page of ten records; the reply reaches MyHandler as what 1, where a 200 status
     * replaces the adapter contents rather than appending to them.
     */
    private  void getdata(){



        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Constantss.url+"fetchEngageUser?page="+page+"&size=10")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what=0;

                myHandler.sendMessage(message);// 将Message对象发送出去
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Message msg = myHandler.obtainMessage();
                msg.obj = response.body().string();

                msg.what=1;
                myHandler.sendMessage(msg);// 将Message对象发送出去
            }
        });
    }
}
