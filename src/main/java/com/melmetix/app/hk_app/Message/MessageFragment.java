/*
 * Lists the current user's SendBird group channels and opens one in MessageALLActivity on tap.
 * init wires the list once per view and then re-queries the channels; a broadcast and a finished
 * delete both call init again. A long press confirms and sends a delete request to the app server,
 * and searchChart asks the server for matching channel urls, which are looked up among the
 * channels last loaded. Every callback posts a coded Message to myHandler, so the adapter is only
 * changed inside handleMessage on the main thread.
 */
package com.melmetix.app.hk_app.Message;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.PullToRefreshView;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.GroupChannelListQuery;
import com.sendbird.android.SendBirdException;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class MessageFragment extends Fragment {
    /**
     * Built once per view by init; it starts empty and fills when a channel query reply arrives.
     */
    private MessageListAdapter listAdapter;
    private ListView listView;
    private PullToRefreshView springView;
    public MessageFragment() {
        // Required empty public constructor
    }
    private JSONArray data_list_json;
    /**
     * Channels from the latest query reply; a search reply can only show channels in this list, so
     * a search before the first reply finds none.
     */
    private List<GroupChannel> channels = new java.util.ArrayList<>();
    /**
     * Set in onCreateView and used by init and onDestroyView, so init needs onCreateView to have
     * run first.
     */
    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        // Any broadcast with this action reloads the channel list through init. A receiver is
        // registered on the view's context each time a view is created, and unregistered when it
        // is destroyed.
        IntentFilter intentFilter = new IntentFilter("com.melmetix.app.hk_app.Message");
        view.getContext().registerReceiver(broadcastReceiver,intentFilter);
        // A view made again gets its own list set up in init.
        listView = null;
        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Uses the same receiver instance registered in onCreateView, on the same view context.
        view.getContext().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

    /**
     * The first call for each view finds the list and wires its listeners. The listView guard
     * keeps later calls, from broadcasts and deletes, from rebuilding the adapter. Every call
     * re-queries the channels through intit.
     */
    public void init(){
        if(listView == null){
            listView = (ListView)view.findViewById(R.id.listView);
            listAdapter= new MessageListAdapter(getContext());
            listView.setAdapter(listAdapter);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The item comes from the list the adapter shows now, which after a search is
                    // the found subset.
                    final GroupChannel channel = listAdapter.getItem(position);
                    final AlertDialog.Builder normalDialog =  new AlertDialog.Builder(getContext());
                    normalDialog.setTitle(getString(R.string.Delete_Msg));
                    normalDialog.setMessage(getString(R.string.is_delete));
                    normalDialog.setPositiveButton(getString(R.string.Confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The channel is the one long-pressed, even if the list has
                                    // reloaded while the dialog was open.
                                    String url = channel.getUrl();
                                    OkHttpClient client = new OkHttpClient();
                                    // Concatenating with "" turns a null url into the text "null"
                                    // instead of throwing.
                                    FormBody body = new FormBody.Builder()
                                            .add("channel_url",""+ url).build();
                                    Request request = new Request.Builder()
                                            .url(Constantss.url +  "v2/deleteChannel")
                                            .post(body)
                                            .addHeader("Accept","application/hk.app-api.v1+json")
                                            .addHeader("Content-Type","application/json")
                                            .addHeader("version",Constantss.Version)
                                            .addHeader("language",Constantss.getlangae())
                                            .addHeader("Authorization","Bearer " + Constantss.gettoken())
                                            .build();
                                    Call call = client.newCall(request);
                                    // Failure posts code 0; any reply, whatever its body, posts
                                    // code 2, which reloads the list.
                                    call.enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            Message message = myHandler.obtainMessage();
                                            message.what = 0;
                                            myHandler.sendMessage(message);
                                        }
                                        @Override
                                        public void onResponse(Call call, final Response response) throws IOException {
                                            Message message = myHandler.obtainMessage();
                                            message.obj = response.body().string();
                                            message.what = 2;
                                            myHandler.sendMessage(message);
                                        }
                                    });
                                }
                            });
                    normalDialog.setNegativeButton(getString(R.string.Cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    // 显示
                    normalDialog.show();


                    // Returning true marks the long press handled, so it is not also treated as a
                    // tap.
                    return true;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    GroupChannel channel = listAdapter.getItem(position);
                    // The title is the first member's nickname unless that member is the user. In
                    // that case the second member is used, if the other has not left.
                    String name = channel.getMembers().get(0).getNickname();
                    String url = channel.getUrl();
                    // The member id string is compared with the numeric user id turned into text,
                    // e.g. 42 becomes "42".
                    if(channel.getMembers().get(0).getUserId().equals(Constantss.getuser_id()+"")
                            && channel.getMembers().size() > 1){
                        name = channel.getMembers().get(1).getNickname();
                    }
                    // No id or user_id extra is sent, so MessageALLActivity takes 0 for id and
                    // Constantss' user id for user_id.
                    Intent intent= new Intent(getContext(), MessageALLActivity.class);
                    intent.putExtra("name",name);
                    intent.putExtra("url",url);
                    startActivityForResult(intent, 1);
                }
            });
        }
        // Runs on every call, even when the listeners were already wired.
        intit();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            init();
        }
    };
    /**
     * Page 1 with size 10000 asks for all matches at once. The reply body is posted with code 3.
     */
    public void searchChart(String keyword){
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("keyword", keyword)
                .add("page","1")
                .add("size","10000").build();
        Request request = new Request.Builder()
                .url(Constantss.url + "searchChart")
                .post(body)
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version",Constantss.Version)
                .addHeader("language",Constantss.getlangae())
                .addHeader("Authorization","Bearer " + Constantss.gettoken())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj = response.body().string();
                message.what = 3;
                myHandler.sendMessage(message);
            }
        });
    }

    public void intit() {
        // Each call builds a new query and takes the first batch its next() returns.
        GroupChannel.createMyGroupChannelListQuery().next(new GroupChannelListQuery.GroupChannelListQueryResultHandler() {
            @Override
            public void onResult(List<GroupChannel> list, SendBirdException e) {
                // On error nothing is posted, so the list keeps what it showed before.
                if (e != null) {
                    // Error!
                    return;
                }
                // The list is handed to myHandler rather than the adapter directly, keeping every
                // adapter change in handleMessage.
                Message message = myHandler.obtainMessage();
                message.obj = list;
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }
    /**
     * Built when the fragment is constructed, so the no-argument Handler runs handleMessage on
     * that thread's looper.
     */
    MyHandler myHandler = new MyHandler();
    /**
     * Codes: 0 shows a failure toast, 1 replaces the list with msg.obj, 2 reloads after a delete,
     * and 3 shows the channels of a search reply.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // getContext is null once the fragment is detached; replies arriving after that are
            // dropped.
            if (getContext() == null) return;
            int what = msg.what;
            if(what == 0){
                Toast.makeText(getContext(),"err", Toast.LENGTH_LONG).show();
            }
            if (what == 1) {
                List<GroupChannel>  list = (List<GroupChannel>)msg.obj;
                // Kept so that later search replies are matched against this newest list.
                channels = list;
                listAdapter.New_list(list);
            }
            if (what == 2) {
                // listView is already set by now, so init only re-queries the channels.
                init();
            }
            // A search reply names the matching channels; the list shows those of the channels last loaded.
            if (what == 3) {
                // Any JSON error, such as a reply that isn't JSON or an entry without channel_url,
                // skips New_list and leaves the list as it was.
                try {
                    JSONArray data = new org.json.JSONObject((String) msg.obj).getJSONArray("data");
                    List<GroupChannel> found = new java.util.ArrayList<>();
                    // Order follows the reply; a url listed twice adds its channel twice, and a
                    // url not among channels is skipped. For example, a reply naming b with
                    // channels a and b loaded shows only b.
                    for (int i = 0; i < data.length(); i++) {
                        String url = data.getJSONObject(i).getString("channel_url");
                        for (GroupChannel channel : channels) {
                            if (channel.getUrl().equals(url)) {
                                found.add(channel);
                            }
                        }
                    }
                    listAdapter.New_list(found);
                } catch (org.json.JSONException e) {
                }
            }
        }
    }
    private String data_list = "[  ]";
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
