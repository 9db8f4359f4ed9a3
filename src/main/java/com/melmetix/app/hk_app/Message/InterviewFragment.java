/*
 * Fragment that lists the user's interview notices through InterviewListAdapter. onCreateView
 * clears listView and calls init. On the first call for a view, init builds the adapter over an
 * empty array and attaches the tap and long-press listeners, then always reloads through intit.
 * The full load and searchChart both post the raw body as what=1, and MyHandler then replaces the
 * adapter's contents. A delete posts what=2, which triggers a reload, and a network failure posts
 * what=0, which shows a toast.
 */
package com.melmetix.app.hk_app.Message;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.PullToRefreshView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewFragment extends Fragment {
    private View view;
    private PullToRefreshView springView;
    private ListView listView;
    /**
     * JSON text for an empty array, so the adapter starts with a count of 0 before the first
     * reply.
     */
    private String data_list = "[   ]";
    /**
     * Created in a field initializer while the fragment is built on the main thread, so its
     * messages are handled there.
     */
    MyHandler myHandler = new MyHandler();
    private JSONArray data_list_json;
    private InterviewListAdapter listAdapter;

    public InterviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_interview, container, false);

        // A view made again gets its own list set up in init.
        listView = null;
        init();
        return view;
    }

    public void init() {
        // The list view, adapter and listeners are set up only on the first call for each view.
        // Every call still refetches through intit().
        if (listView == null) {
            listView = (ListView) view.findViewById(R.id.listView);
            try {
                // Parses the constant text into the array the adapter first holds. New_list later
                // swaps it out.
                data_list_json = new JSONArray(data_list);
            } catch (JSONException e) {
            }
            listAdapter = new InterviewListAdapter(getContext(), data_list_json);
            listView.setAdapter(listAdapter);
            // A long press asks for confirmation before deleting. Returning true consumes the
            // press, so the item click listener does not also fire.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle(getString(R.string.Delete_Interview));
                    alertDialog.setMessage(getString(R.string.is_delete));
                    alertDialog.setPositiveButton(getString(R.string.Confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stays "0" if the row's object has no integer "id".
                                    String notice_id = "0";

                                    try {
                                        // Reads the row at the long-pressed position when Confirm
                                        // is tapped, then sends its id as his_id.
                                        JSONObject notice = listAdapter.getItem(position);
                                        notice_id = notice.getInt("id")+"";
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    RequestBody formBody = new FormBody.Builder()

                                            .add("his_id", notice_id)
                                            .build();


                                    final Request request = new Request.Builder()
                                            .url(Constantss.url + "DeleteInterviewNotices")
                                            .post(formBody)
                                            .addHeader("Accept", "application/hk.app-api.v1+json")
                                            .addHeader("Content-Type", "application/json")
                                            .addHeader("version", Constantss.Version)
                                            .addHeader("language", Constantss.getlangae())
                                            .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                                            .build();

                                    Call call = okHttpClient.newCall(request);

                                    // Any HTTP response posts what=2 whatever its status_code, and
                                    // MyHandler reacts by reloading the whole list.
                                    call.enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            Message message = myHandler.obtainMessage();
                                            message.what = 0;
                                            myHandler.sendMessage(message);
                                        }

                                        @Override
                                        public void onResponse(final Call call, final Response response) throws IOException {
                                            Message message = myHandler.obtainMessage();
                                            message.obj = response.body().string();
                                            message.what = 2;
                                            myHandler.sendMessage(message);
                                        }
                                    });

                                }
                            });

                    alertDialog.setNegativeButton(getString(R.string.Cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                    alertDialog.show();


                    return true;
                }
            });

            // A tap opens the notice by its id. Agreement 1, which the adapter labels as accepted,
            // opens InterviewContentFindActivity. Any other value opens InterviewContentActivity.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    JSONObject interviews = listAdapter.getItem(position);

                    try {
                        if(interviews.getInt("agreement")==1){
                            Intent intent = new Intent(getContext(), InterviewContentFindActivity.class);
                            intent.putExtra("id", interviews.getInt("id"));
                            startActivityForResult(intent, 1);
                        }else{
                            Intent intent = new Intent(getContext(), InterviewContentActivity.class);
                            intent.putExtra("id", interviews.getInt("id"));
                            startActivityForResult(intent, 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                }

            });


        }
        // Runs on every init call, including when the listeners are already set, so each new view
        // triggers a fresh load.
        intit();
    }

    /**
     * Posts the keyword with page 1 and size 10000, asking for all matches in one page. The reply
     * arrives as what=1 and replaces the list exactly as a full load does.
     */
    public void searchChart(String keyword) {

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("keyword", keyword)
                .add("page", "1")
                .add("size", "10000")
                .build();
        final Request request = new Request.Builder()
                .url(Constantss.url + "searchintervieweeNotices")
                .post(formBody)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();

        final Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });

    }


    /**
     * GET of the full notice list, sent with the same headers as the other requests. Its reply
     * also arrives as what=1.
     */
    public void intit() {

        OkHttpClient okHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url(Constantss.url + "intervieweeNotices")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer " + Constantss.gettoken())
                .build();

        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Returns early once the fragment is detached and getContext is null, so no toast is
            // shown and the adapter is not touched.
            if (getContext() == null) return;

            int w = msg.what;
            if (w == 0) {
                Toast.makeText(getContext(), "err",
                        Toast.LENGTH_LONG).show();
            }

            if (w == 1) {

                String str = (String) msg.obj;
                try {

                    JSONObject json = new JSONObject(str);

                    int status_c = json.getInt("status_code");

                    // 200 replaces the rows with the data array, and 400 clears them. Any other
                    // code reads the message but shows nothing.
                    if (status_c == 200) {

                        JSONArray data = json.getJSONArray("data");

                        listAdapter.New_list(data);

                    } else if (status_c == 400) {

                        JSONArray data = new JSONArray("[]");

                        listAdapter.New_list(data);

                    } else {
                        String messages = json.getString("message");
                    }

                } catch (JSONException e) {
                    // Shown when the body is not JSON or lacks the expected keys. The list is left
                    // unchanged.
                    Toast.makeText(getContext(), "err",
                            Toast.LENGTH_LONG).show();
                }

                Log.i("LOg", str);


            }


            if (w == 2) {
                // Reloads after a delete so the removed notice drops out of the list.
                intit();
            }

        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
