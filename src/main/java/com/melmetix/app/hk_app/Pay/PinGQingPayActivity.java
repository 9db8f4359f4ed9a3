/*
 * Collects card details in a Stripe card widget, turns them into a Stripe token on the device, and
 * asks the server's payServiceCharge endpoint to charge that token for the engagement and service
 * passed in the starting intent. The amount extra is only displayed; the request carries
 * engages_id, service_id and the token. Save_add is disabled from token creation until the reply
 * is handled, and MyHandler moves the OkHttp result to the main thread. On a succeeded charge the
 * activity returns result 101 to its caller, finishes and opens PaySuccessActivity.
 */
package com.melmetix.app.hk_app.Pay;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PinGQingPayActivity extends AppCompatActivity {
    CardMultilineWidget mCardMultilineWidget;
    MyHandler myHandler = new MyHandler();
    private LoadingDailog dialog;
    Button Save_add;
    TextView jiage;
    /**
     * Filled from the starting intent; engages_id and amount fall back to 0 when absent, and
     * service_id to null.
     */
    int engages_id=0;
    String service_id ="";
    float amount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_gqing_pay);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        dialog = new LoadingDailog.Builder(this)
                .setMessage(this.getString(R.string.Payment_In_Progress))
                .setCancelable(true)
                .create();
        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();;
            }
        });
        Intent intent=getIntent();
        engages_id =intent.getIntExtra("engages_id",0);
        service_id=intent.getStringExtra("service_id");
         amount=intent.getFloatExtra("amount",0);

        mCardMultilineWidget =(CardMultilineWidget)findViewById(R.id.card_multiline_widget);
        Save_add=findViewById(R.id.Save_add);
        jiage=findViewById(R.id.jiage);
        // A float becomes text such as "120.0" for 120; this text, not the float, is later passed
        // as money to PaySuccessActivity.
        jiage.setText(amount+"");
        Save_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before validation, so every exit path must hide it: the
                // invalid-card branch, onError, and MyHandler.
                dialog.show();
                // getCard returns null when the widget's input is incomplete or invalid.
                Card card = mCardMultilineWidget.getCard();

                if (card == null) {
                    Toast.makeText(PinGQingPayActivity.this,PinGQingPayActivity.this.getString(R.string.Invalid_Card_Data),Toast.LENGTH_LONG).show();
                    dialog.hide();
                   return;
                }else{
                    // Disabling the button first stops a second tap from creating a second token
                    // and charge while one is in flight.
                    Save_add.setEnabled(false);
                    Stripe stripe = new Stripe(PinGQingPayActivity.this,"pk_live_YOUR_PUBLISHABLE_KEY");
                    // Token creation is asynchronous. Only its success path continues to
                    // chose_pay; the failure path must undo the dialog and the disabled button
                    // itself.
                    stripe.createToken(
                            card,
                            new TokenCallback() {
                                public void onSuccess(Token token) {
                                    // Send token to your server
                                        String tokenId= token.getId();
                                        PinGQingPayActivity.this.chose_pay(tokenId);
                                }
                                public void onError(Exception error) {
                                    // Show localized error message
                                    Toast.makeText(PinGQingPayActivity.this,
                                            error.getLocalizedMessage(),
                                            Toast.LENGTH_LONG
                                    ).show();
                                    dialog.hide();
                                    Save_add.setEnabled(true);
                                }
                            }
                    );

                }
            }
        });

    }
    /**
     * Posts the engagement id, Stripe token id and service id as a form to payServiceCharge. The
     * reply body becomes message 2 and a network failure becomes message 0.
     */
    private void chose_pay(String token) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("engages_id",engages_id+"");
        builder.add("stripeToken", token);
        builder.add("service_id", service_id);
        FormBody body = builder.build();
        Request request = new Request.Builder().url(Constantss.url + "payServiceCharge")
                .post(body)
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization", "Bearer "+Constantss.gettoken())
                .build();
        Call call = okHttpClient.newCall(request);
        // 回调
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 请求成功
                Message msg = myHandler.obtainMessage();
                msg.obj = response.body().string();
                msg.what = 2;
                myHandler.sendMessage(msg);
            }
        });
    }
    /**
     * Runs on the main thread and hides the loading dialog and enables Save_add again after every
     * message, including network failures.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                Toast.makeText(PinGQingPayActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what==2) {
                String json_data;
                json_data=(String) msg.obj;
                try {
                    JSONObject jsonobject=new JSONObject(json_data);
                    int status_code = jsonobject.getInt("status_code");
                    if(status_code==200) {
                        JSONObject data = jsonobject.getJSONObject("data");
                        JSONObject chargejson = data.getJSONObject("charge");
                        // Only status "succeeded" counts as paid. Any other status shows
                        // Payment_Failed and leaves the user on this screen, with the button
                        // enabled again below so they can retry.
                        if (chargejson.getString("status").equals("succeeded")){
                            //pay succeeded;
                            dialog.dismiss();
                            Toast.makeText(PinGQingPayActivity.this, PinGQingPayActivity.this.getString(R.string.Payment_Successful), Toast.LENGTH_LONG).show();
                            Intent i=new Intent();
                            Bundle mBundle=new Bundle();
                            mBundle.putString("type","tuichu");
                            i.putExtras(mBundle);
                            // setResult must come before finish for the caller to receive code 101
                            // and the type extra.
                            PinGQingPayActivity.this.setResult(
                                    101,
                                    i
                            );
                                    PinGQingPayActivity.this.finish();
                                    // The receipt gets the pingqing_success string as its name and
                                    // the displayed amount text as money, so 120 shows as "HKD
                                    // 120.0".
                                    Intent intent=new Intent(PinGQingPayActivity.this, PaySuccessActivity.class);
                                    intent.putExtra("name",PinGQingPayActivity.this.getString(R.string.pingqing_success));
                                    intent.putExtra("money",jiage.getText().toString());
                                    intent.putExtra("state",PinGQingPayActivity.this.getString(R.string.Payment_Successful));
                                    PinGQingPayActivity.this.startActivityForResult(intent,1 );
                        }else {
                            //pay defeat

                            Toast.makeText(PinGQingPayActivity.this, PinGQingPayActivity.this.getString(R.string.Payment_Failed), Toast.LENGTH_LONG).show();
                        }
                    }else{
                        // A non-200 reply shows the server's message; if the message key is
                        // missing, the catch below shows "err" instead.
                        String message=jsonobject.getString("message");
                        Toast.makeText(PinGQingPayActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(PinGQingPayActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // Logs the raw body after either outcome, including bodies that fail to parse.
                Log.i("LOg",json_data);
            }
            dialog.hide();
            Save_add.setEnabled(true);
        }
    }
}
