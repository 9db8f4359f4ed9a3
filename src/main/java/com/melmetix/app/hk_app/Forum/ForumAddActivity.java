/*
 * Screen for writing a new forum post: on start it fetches the topic list from the server to fill
 * a spinner, and the send button posts the typed text with the selected topic id. Both requests
 * run asynchronously on OkHttp threads and pass their results to MyHandler as message codes: 0 for
 * a network failure, 1 for the topic-list body and 2 for the post-result body. All UI changes
 * therefore happen in handleMessage. The field spinner2_id is shared state: it is set when the
 * topic list loads and on each selection, then read when the post is sent.
 */
package com.melmetix.app.hk_app.Forum;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumAddActivity extends AppCompatActivity {

    private Spinner spinner2;
    private EditText content;
    private Button Register;
    private LoadingDailog dialog;

    private ImageView fanhui;

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and handleMessage runs there. The OkHttp callbacks run on
     * background threads and reach the views only through this handler.
     */
    MyHandler myHandler = new MyHandler();

    /**
     * Topic id sent with a new post. It stays 0 if the topic list never loads or comes back empty,
     * and then "0" is posted as the topic.
     */
    int spinner2_id=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_add);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        spinner2 = findViewById(R.id.spinner_2);
        content = findViewById(R.id.content);
        Register = findViewById(R.id.Register);


        dialog = new LoadingDailog.Builder(this)
                .setMessage("Send...")
                .setCancelable(true).create();

        Register.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Only a completely empty field is rejected; text made only of spaces still gets
                // sent.
                if(content.getText().toString().length()==0){
                    Toast.makeText(ForumAddActivity.this, "Please input contents", Toast.LENGTH_LONG).show();
                    return;
                }

                // The dialog stays up until MyHandler receives code 0 or 2, and handleMessage
                // hides it at its end.
                dialog.show();
                OkHttpClient okHttpClient = new OkHttpClient();
                // Sent as form fields, with the topic id turned into text, so id 3 is posted as
                // "3".
                FormBody formBody = new FormBody.Builder()
                        .add("content",content.getText().toString())
                        .add("topic",spinner2_id+"")
                        .build();

                okHttpClient.newCall(new Request.Builder()
                        .url(Constantss.url+"createPost")
                        .post(formBody)
                        .addHeader("Accept","application/hk.app-api.v1+json")
                        .addHeader("Content-Type","application/json")
                        .addHeader("version", Constantss.Version)
                        .addHeader("language", Constantss.getlangae())
                        .addHeader("Authorization", "Bearer "+ Constantss.gettoken())
                        .build()
                ).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Code 0 covers only transport failures; HTTP error statuses still arrive
                        // in onResponse with their body.
                        Message message = myHandler.obtainMessage();
                        message.what = 0;
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message message = myHandler.obtainMessage();
                        // The body is read here on the background thread because string() blocks;
                        // the handler only parses the resulting text.
                        message.obj = response.body().string();
                        message.what = 2;
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
        fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The topic list is requested once per creation. Until it returns, the spinner is empty
        // and spinner2_id stays 0.
        get_title_list();
    }


    /**
     * Requests the topics with a GET carrying the same headers as the post and delivers the body
     * as code 1. A failure shares code 0 with the post, so both show the same "err" toast.
     */
    private void get_title_list() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(new Request.Builder()
                .url(Constantss.url+"fetchTopic")
                .addHeader("Accept","application/hk.app-api.v1+json")
                .addHeader("Content-Type","application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+ Constantss.gettoken())
                .build()
        ).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = myHandler.obtainMessage();
                message.what = 0;
                myHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = myHandler.obtainMessage();
                message.obj = response.body().string();
                message.what = 1;
                myHandler.sendMessage(message);
            }
        });
    }


    /**
     * Kept as a field so the selection listener can map a spinner position back to that topic's
     * id.
     */
    JSONArray jsonArray_title;
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The codes are checked with separate if statements, and each message matches at most
            // one of them.
            if (msg.what == 0) {
                Toast.makeText(ForumAddActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 2) {
                JSONObject jsonObject = null;
                String message = (String) msg.obj;
                try {
                    jsonObject = new JSONObject(message);
                    int status = jsonObject.getInt("status_code");
                    // This is the status_code field inside the JSON body, not the HTTP status. On
                    // 200 the server's message is shown and the screen closes; otherwise the
                    // message is shown and the user can edit and send again.
                    if (status == 200) {
                        message = jsonObject.getString("message");
                        Toast.makeText(ForumAddActivity.this, message, Toast.LENGTH_LONG).show();
                        finish();
                    }
                    else{
                        message = jsonObject.getString("message");
                        Toast.makeText(ForumAddActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // Reached when the body is not JSON, which leaves jsonObject null, or when it
                    // lacks status_code or message. The code then tries errors.errors, and if that
                    // also fails, error stays null.
                    String error = null;
                    if (jsonObject != null) {
                        try {
                            error = jsonObject.getJSONObject("errors").getString("errors");
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                    Toast.makeText(ForumAddActivity.this, error, Toast.LENGTH_LONG).show();
                }

            }
            if (msg.what == 1) {
                String message = (String) msg.obj;

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(message);
                    int status = jsonObject.getInt("status_code");
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        jsonArray_title = data.getJSONArray("data");

                        // If one name lookup fails, that slot stays null rather than being
                        // skipped. This keeps mItems the same length and order as jsonArray_title.
                        String[] mItems = new String[jsonArray_title.length()];
                        for(int i=0;i<jsonArray_title.length();i++){
                            try {
                                mItems[i] = jsonArray_title.getJSONObject(i).getString("name");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Matches the first item the spinner shows, so a post sent before the user
                        // picks anything goes to that topic. With an empty list, spinner2_id keeps
                        // its previous value.
                        if(jsonArray_title.length()>0){
                            spinner2_id = jsonArray_title.getJSONObject(0).getInt("id");
                        }

                        //Spinner Drop down elements
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ForumAddActivity.this, android.R.layout.simple_spinner_item, mItems);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner2.setAdapter(adapter);
                        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {// 表示选项选中
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // position indexes mItems, which lines up one-to-one with
                                    // jsonArray_title. For example, picking the third entry reads
                                    // the id of object 2.
                                    spinner2_id = jsonArray_title.getJSONObject(position).getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                    else {
                        String text = jsonObject.getString("message");
                        Toast.makeText(ForumAddActivity.this, text, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // Any parse failure in the topic response shows the generic "err" toast and
                    // leaves the spinner without an adapter.
                    Toast.makeText(ForumAddActivity.this, "err", Toast.LENGTH_LONG).show();
                }

                // Logs the raw topic response whether or not parsing succeeded.
                Log.i("LOg",message);
            }
            // Runs after every code, including 1, so any open loading dialog closes once any
            // result or failure arrives.
            dialog.hide();
        }
    }

}
