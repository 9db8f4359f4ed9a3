/*
 * Sends the device's Firebase Instance ID token to the backend as an "fcm" binding, once when the
 * service is created and again whenever Firebase reports a refreshed token. set_token builds a
 * form POST to bandingTwilioNotify, with version, language and bearer-token headers taken from
 * Constantss. It enqueues the request on OkHttp's background thread, reads and drops the response
 * body, and ignores failures.
 */
package com.melmetix.app.hk_app.tuisong;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.melmetix.app.hk_app.Constantss;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ExampleInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only a fixed message is logged, never the token value.
        Log.d("AudioRoute", "Refreshed token received");
        set_token(refreshedToken);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // A token may not exist yet when the service is created.
        String token = FirebaseInstanceId.getInstance().getToken();


        // Any exception thrown while building or enqueueing the request is caught and dropped, so
        // service creation still completes.
        try {
            set_token(token);
        }catch (Exception e){

        }

    }

    /**
     * Each call builds a new OkHttpClient. The binding is tied to whatever bearer token Constantss
     * holds at the moment of the call.
     */
    private  void set_token(String token){
        OkHttpClient client = new OkHttpClient();




        //3.创建表单请求体
        FormBody formBody = new FormBody.Builder()
                .add("binding_type","fcm")
                .add("address",token)
                .build();
        //4.创建请求
        Request request = new Request.Builder()
                .url(Constantss.url+"bandingTwilioNotify")
                .post(formBody)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization",  "Bearer "+ Constantss.gettoken())
                .build();

//5.通过连接加载下载数据
        final Call call = client.newCall(request);

        //6.开启异步现场去获取数据
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call failedCall, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes the response.
                String result = response.body().string();
            }
        });
    }
}
