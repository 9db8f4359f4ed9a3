/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is posted to
 * bandingTwilioNotify with the same form and headers as ExampleInstanceIDListenerService, so a
 * change to the endpoint or headers must be made in both. An incoming data message prints every
 * key. It then requires an "extras" JSON with an integer "type", subscribes to the "news" topic
 * and, when that task completes, shows the "twi_body" text as a toast.
 */
package com.melmetix.app.hk_app.tuisong;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melmetix.app.hk_app.Constantss;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationIntentService extends FirebaseMessagingService {


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i("TOP", "New token received");
        // onNewToken runs when Firebase issues or rotates the token, not on every start, so the
        // backend binding is refreshed only then.
        set_token(s);


    }

    /**
     * The request is asynchronous and its outcome is ignored, so a failed binding is not retried
     * here.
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
                String result = response.body().string();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // getData holds only the data payload. A message that carries only a notification gives an
        // empty map, so extras is null below.
        Map<String, String> data = remoteMessage.getData();
        for (String key : data.keySet()) {
            System.out.println("Key = " + key);
        }
        final String  body = data.get("twi_body");
        String  extras = data.get("extras");
        // A message without "extras" shows nothing, as one without "type".
        if (extras == null) return;

        try {


            JSONObject json = new JSONObject(extras);
            // The value is discarded, and the call acts only as a check. A missing or non-numeric
            // type throws JSONException and skips the toast: {"type":"x"} fails, while
            // {"type":"3"} passes as 3.
            json.getInt("type");
            // The listener is registered without an executor, so Firebase runs it on the main
            // thread, where a Toast can be shown. It does not check task.isSuccessful, so the
            // toast also appears when the subscription fails.
            FirebaseMessaging.getInstance().subscribeToTopic("news")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Toast.makeText(RegistrationIntentService.this, body, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {

        }



    }

    @Override
    public void onDeletedMessages() {
        // Firebase calls this when it deleted pending messages that were not delivered. Here it
        // only defers to the superclass.
        super.onDeletedMessages();
    }
}
