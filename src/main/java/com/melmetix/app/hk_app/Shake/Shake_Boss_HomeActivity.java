/*
 * Shows a pull-to-refresh list of entries loaded ten per page from the fetchOnlineData endpoint,
 * and opens Boss_InfoActivity with the tapped entry's "id". getdata sends the request in the
 * background and hands the body to MyHandler on the main thread, with what set to the request
 * type: 3 replaces the list, 2 appends to it and 0 reports a network failure. page is shared
 * state: a header pull resets it to 1, and each non-empty successful reply increments it. shuaxin
 * blocks touches on the list while a refresh is pending.
 */
package com.melmetix.app.hk_app.Shake;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Boss_InfoActivity;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Home_Boss_list_Adapter;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.view.PullToRefreshView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shake_Boss_HomeActivity extends AppCompatActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	private PullToRefreshView springView;
	private ListView listView;

	private Home_Boss_list_Adapter adapter;
	private ImageView fanhui;
	private boolean shuaxin = false;
	/**
	 * The empty array gives the adapter an empty list until the first reply replaces it.
	 */
	private String data_list = "[]";
	int page = 1;
	JSONArray jsonArray_title;
	MyHandler myHandler = new MyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_shake__boss__home);
		fanhui = (ImageView) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		springView = (PullToRefreshView) findViewById(R.id.springview);
		springView.setOnHeaderRefreshListener(this);
		springView.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.listView);
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(data_list);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {

		}
		adapter = new Home_Boss_list_Adapter(this, jsonArray);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true consumes every touch, so the list can't scroll or be tapped
				// between a pull and its reply.
				return shuaxin;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Adapter items are JSONObjects. If "id" is missing, the exception is only printed
				// and nothing opens.
				JSONObject jsonObject = (JSONObject) adapter.getItem(position);
				try {
					int id_boss = jsonObject.getInt("id");
					Intent intent = new Intent(Shake_Boss_HomeActivity.this,
							Boss_InfoActivity.class);
					intent.putExtra("id", id_boss);
					startActivityForResult(intent, 1);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// The first load uses type 3, so page 1 replaces the empty starting list.
		getdata(3);

	}

	/**
	 * The URL is built from page when the request is created, so page must already hold the wanted
	 * value. For example, page 2 requests fetchOnlineData?page=2&size=10.
	 */
	private void getdata(final int type) {

		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(Constantss.url + "fetchOnlineData?page=" + page + "&size=10")
				.addHeader("Accept", "application/hk.app-api.v1+json")
				.addHeader("Content-Type", "application/json")
				.addHeader("version", Constantss.Version)
				.addHeader("language", Constantss.getlangae())
				.addHeader("Authorization",
						"Bearer " + Constantss.gettoken()).build();
		Call call = client.newCall(request);
		// OkHttp runs these callbacks off the main thread, so they only post Messages, and
		// myHandler applies the results to the views.
		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				Message message = myHandler.obtainMessage();
				message.what = 0;
				myHandler.sendMessage(message);
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				Message message = myHandler.obtainMessage();
				// The body is read into a String here, on the background thread, before it is
				// handed to the handler.
				message.obj = response.body().string();
				message.what = type;
				myHandler.sendMessage(message);
			}
		});

	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		shuaxin = true;
		springView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getdata(2);
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		shuaxin = true;
		springView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reset before getdata because the request URL reads page.
				page = 1;
				getdata(3);
			}
		}, 1000);

	}

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(Shake_Boss_HomeActivity.this, "err", Toast.LENGTH_LONG)
						.show();
			}
			if (msg.what == 2) {
				String response = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getInt("status_code") == 200) {
						JSONArray jsonArray_list = jsonObject
								.getJSONArray("data");
						if (jsonArray_list.length() > 0) {
							// page advances only on a non-empty page. After an empty reply, the
							// next footer pull asks for the same page again.
							page++;
							adapter.Add_list(jsonArray_list);
						} else {
							Toast.makeText(Shake_Boss_HomeActivity.this, "No data",
									Toast.LENGTH_LONG).show();
						}
						springView.onFooterRefreshComplete();
						shuaxin = false;
					} else {
						// A non-200 reply is expected to carry "message". Without it, getString
						// throws and the catch shows "err".
						String message = jsonObject.getString("message");
						Toast.makeText(Shake_Boss_HomeActivity.this, message, Toast.LENGTH_LONG)
								.show();
					}

				} catch (JSONException e1) {
					Toast.makeText(Shake_Boss_HomeActivity.this, "err", Toast.LENGTH_LONG)
							.show();
				}
				Log.i("LOg", response);

			}

			if (msg.what == 3) {
				String response = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getInt("status_code") == 200) {
						JSONArray jsonArray_list = jsonObject
								.getJSONArray("data");
						if (jsonArray_list.length() > 0) {
							page++;
							adapter.New_list(jsonArray_list);
						} else {
							Toast.makeText(Shake_Boss_HomeActivity.this, "No data",
									Toast.LENGTH_LONG).show();
						}
						springView.onHeaderRefreshComplete();
						shuaxin = false;
					} else {
						String message = jsonObject.getString("message");
						Toast.makeText(Shake_Boss_HomeActivity.this, message, Toast.LENGTH_LONG)
								.show();
					}

				} catch (JSONException e1) {
					Toast.makeText(Shake_Boss_HomeActivity.this, "err", Toast.LENGTH_LONG)
							.show();
				}
				Log.i("LOg", response);

			}

			// These lines run for every message, including failures and non-200 replies, so both
			// indicators close and touches are re-enabled whatever the outcome.
			springView.onFooterRefreshComplete();
			shuaxin = false;
			springView.onHeaderRefreshComplete();
			shuaxin = false;
		}
	}

}
