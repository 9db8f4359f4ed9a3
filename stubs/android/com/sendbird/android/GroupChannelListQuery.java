// Stand-in for the SendBird chat SDK (not served by any registry): lists the user's channels through the app's own backend (POST searchChart).
package com.sendbird.android;

import com.melmetix.app.hk_app.Constantss;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GroupChannelListQuery {

    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> list, SendBirdException e);
    }

    GroupChannelListQuery() {
    }

    /**
     * Always asks for page 1 of up to 100 channels, so repeated calls return the same rows, unlike
     * SendBird, where each call fetches the next page.
     */
    public void next(final GroupChannelListQueryResultHandler handler) {
        FormBody body = new FormBody.Builder()
                .add("keyword", "")
                .add("page", "1")
                .add("size", "100").build();
        Request request = new Request.Builder()
                .url(Constantss.url + "searchChart")
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, null, new SendBirdException(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                try {
                    JSONObject reply = new JSONObject(text);
                    if (reply.getInt("status_code") != 200) {
                        deliver(handler, null, new SendBirdException(reply.getString("message")));
                        return;
                    }
                    JSONArray data = reply.getJSONArray("data");
                    List<GroupChannel> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        list.add(GroupChannel.fromJson(data.getJSONObject(i)));
                    }
                    deliver(handler, list, null);
                } catch (JSONException e) {
                    deliver(handler, null, new SendBirdException(e.toString()));
                }
            }
        });
    }

    private static void deliver(final GroupChannelListQueryResultHandler handler, final List<GroupChannel> list,
                                final SendBirdException e) {
        SendBird.MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onResult(list, e);
            }
        });
    }
}
