/*
 * Lets the user pick a priced item from a menu fetched from the server and pay for it with Google
 * Pay, with the charge made through Stripe on the backend. onCreate shows an empty list and
 * getdata fetches the menu. The Save button copies the selected row's id, amount and name into
 * fields, then opens the Google Pay sheet built by createPaymentDataRequest. onActivityResult
 * turns the returned Stripe token into a payOrder request through setpayOrder, which reads those
 * same fields. The OkHttp callbacks only post messages to MyHandler (0 failure, 2 payOrder reply,
 * 3 menu reply), and MyHandler updates the UI and opens PaySuccessActivity.
 */
package com.melmetix.app.hk_app.Pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;
import com.stripe.android.model.Token;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayActivity extends AppCompatActivity {
    /**
     * Shown when setpayOrder sends payOrder, and hidden once that reply (message 2) has been
     * handled.
     */
    private LoadingDailog dialog;
    /**
     * Pairs the Google Pay sheet launch with its result in onActivityResult; PaySuccessActivity is
     * also started with request code 1, so its return lands in the same case.
     */
    final int LOAD_PAYMENT_DATA_REQUEST_CODE = 1;
    /**
     * Details of the selected menu row, overwritten on each Save click. amount is a decimal string
     * used both as the Google Pay total and, converted to cents, in payOrder. The initial values
     * hold until the first Save.
     */
    int order_id = 0;
    String amount = "0.04";
    String name = "";
    PaymentsClient paymentsClient;
    /**
     * Created with the activity on the main thread, so handleMessage runs there even though OkHttp
     * calls back on worker threads.
     */
    MyHandler myHandler = new MyHandler();
    ListView listview;
    Google_list Google_list_adapter;
    LinearLayout Save;
    /**
     * Asks Google Pay to tokenize through the Stripe gateway, so the token it returns is Stripe
     * token JSON that onActivityResult can parse with Token.fromString.
     */
    private PaymentMethodTokenizationParameters createTokenizationParameters() {
        return PaymentMethodTokenizationParameters.newBuilder()
                .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                .addParameter("gateway", "stripe")
                .addParameter("MerchantId", "YOUR_MERCHANT_ID")
                .addParameter("stripe:publishableKey", "pk_live_YOUR_PUBLISHABLE_KEY")
                .addParameter("stripe:version", "2018-11-08")
                .build();
    }
    /**
     * Asks Google Pay asynchronously whether card or tokenized-card payment is available. The
     * answer arrives in the completion listener, and an ApiException thrown by getResult is caught
     * without further action.
     */
    private void isReadyToPay() {

        IsReadyToPayRequest request = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build();
        Task<Boolean> task = paymentsClient.isReadyToPay(request);
        task.addOnCompleteListener(
                new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        try {
                            boolean result = task.getResult(ApiException.class);
                            if (result) {
                                createTokenizationParameters();
                            }
                        } catch (ApiException exception) {
                        }
                    }
                });
    }
    /**
     * Create a {@link PaymentDataRequest} for the current transaction.
     *
     * @return a {@link PaymentDataRequest}.
     */
    private PaymentDataRequest createPaymentDataRequest() {
        // The total is read from the current amount field, so the Save handler must assign it
        // before calling this. The price is marked final, the currency is HKD, and cards are
        // limited to four networks.
        PaymentDataRequest.Builder request =
                PaymentDataRequest.newBuilder()
                        .setTransactionInfo(
                                TransactionInfo.newBuilder()
                                        .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                        .setTotalPrice(amount)
                                        .setCurrencyCode("HKD")
                                        .build())
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                        .setCardRequirements(
                                CardRequirements.newBuilder()
                                        .addAllowedCardNetworks(Arrays.asList(
                                                WalletConstants.CARD_NETWORK_AMEX,
                                                WalletConstants.CARD_NETWORK_DISCOVER,
                                                WalletConstants.CARD_NETWORK_VISA,
                                                WalletConstants.CARD_NETWORK_MASTERCARD))
                                        .build());
        // Attaching the Stripe gateway tokenization here decides the token format that
        // onActivityResult reads back.
        PaymentMethodTokenizationParameters params =
                createTokenizationParameters();
        request.setPaymentMethodTokenizationParameters(params);
        return request.build();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();;
            }
        });
        // Cancelable, so back can dismiss it while a payOrder call is pending; the call itself
        // keeps running and its reply is still handled.
        dialog = new LoadingDailog.Builder(this)
                .setMessage("In payment")
                .setCancelable(true)
                .create();

        // ENVIRONMENT_PRODUCTION makes the sheet use the user's real cards rather than test data.
        paymentsClient =
                Wallet.getPaymentsClient(
                        this,
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                                .build());
        listview =findViewById(R.id.listview);
       JSONArray jsonarray = null;
        try {
            // Starts with an empty array, so the adapter has zero rows until the menu reply
            // (message 3) replaces it.
            jsonarray = new JSONArray("[]");
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException a) {

        }
        Save=findViewById(R.id.save);
        Google_list_adapter=new Google_list(this,jsonarray);
        listview.setAdapter(Google_list_adapter);
        // Row clicks only move the selection. The radio button inside each row is not clickable,
        // so the tap reaches this listener.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Google_list_adapter.setSelectedIndex(position);

            }
        });
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json =Google_list_adapter.get_item_index();
                // 列表为空时没有可支付的项目
                if (json == null) {
                    return;
                }
                try {
                    // If id, amount or name is missing or has the wrong type, a JSONException is
                    // thrown and printed, and no payment starts.
                    order_id=json.getInt("id");
                    amount =json.getString("amount");
                    name=json.getString("name");
                    // Built after amount is updated, so the sheet shows the selected row's price;
                    // for example, a row with amount "50.00" gives a total of 50.00 HKD.
                    PaymentDataRequest request = createPaymentDataRequest();
                    if (request != null) {
                        // resolveTask shows the Google Pay sheet and delivers its outcome to
                        // onActivityResult with LOAD_PAYMENT_DATA_REQUEST_CODE.
                        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request),
                                GooglePayActivity.this, LOAD_PAYMENT_DATA_REQUEST_CODE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        getdata();
    }
    /**
     * Requests the payable menu from fetchPayMenu with the app's API headers and a bearer token
     * from Constantss. The reply body is posted as message 3, and a network failure as message 0.
     */
    private void getdata() {
        //发起请求
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(Constantss.url + "fetchPayMenu")
                .addHeader("Accept", "application/hk.app-api.v1+json")
                .addHeader("Content-Type", "application/json")
                .addHeader("version", Constantss.Version)
                .addHeader("language", Constantss.getlangae())
                .addHeader("Authorization","Bearer "+Constantss.gettoken())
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
                // string() reads the whole body here on the OkHttp worker thread because it does
                // blocking I/O; only the resulting text crosses over to the handler.
                msg.obj = response.body().string();
                msg.what = 3;
                myHandler.sendMessage(msg);
            }
        });
    }
    /**
     * Handles the Google Pay sheet's outcome: RESULT_OK with payment data, RESULT_CANCELED when
     * the user backs out, or RESULT_ERROR. PaySuccessActivity, started with the same code 1,
     * finishes without setting a result, so its return arrives as RESULT_CANCELED and is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        paymentData.getCardInfo();
                        paymentData.getShippingAddress();
                       // setpayOrder runs only when Token.fromString yields a token, and the
                       // token's id is what the server is asked to charge.
                       Token token = Token.fromString(paymentData.getPaymentMethodToken().getToken());
                        if(token!=null){
                            setpayOrder(token.getId());
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // 用户取消了付款
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        AutoResolveHelper.getStatusFromIntent(data);
                        break;
                }
                break;
        }
    }
    /**
     * Dispatches on msg.what: 0 shows a generic error toast, 2 handles the payOrder reply, and 3
     * handles the menu reply. Both reply codes carry the raw body string in msg.obj.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                Toast.makeText(GooglePayActivity.this, "err", Toast.LENGTH_LONG).show();
            }
            if (msg.what==2) {
                String json_data;
                json_data=(String) msg.obj;
                try {
                    JSONObject jsonobject=new JSONObject(json_data);
                    // Server envelope: status_code 200 means data holds the result; any other code
                    // comes with a message that is shown to the user.
                    int status_code = jsonobject.getInt("status_code");
                    if(status_code==200) {
                        JSONObject data = jsonobject.getJSONObject("data");
                        JSONObject chargejson = data.getJSONObject("charge");
                        // Success and failure both open PaySuccessActivity and differ only in the
                        // state extra. The name and amount passed are the ones stored at Save.
                        if (chargejson.getString("status").equals("succeeded")){
                            //pay succeeded;
                            Intent intent=new Intent(GooglePayActivity.this, PaySuccessActivity.class);
                            intent.putExtra("name",name);
                            intent.putExtra("money",amount);
                            // The Payment_Successful string, which PaySuccessActivity shows in
                            // green.
                            intent.putExtra("state",GooglePayActivity.this.getString(R.string.Payment_Successful));
                            startActivityForResult(intent,1 );
                            Toast.makeText(GooglePayActivity.this, "succeeded", Toast.LENGTH_LONG).show();;
                        }else {
                            //pay defeat
                            Intent intent=new Intent(GooglePayActivity.this, PaySuccessActivity.class);
                            intent.putExtra("name",name);
                            intent.putExtra("money",amount);
                            intent.putExtra("state","Fail");
                            startActivityForResult(intent,1 );
                            Toast.makeText(GooglePayActivity.this, "fail", Toast.LENGTH_LONG).show();
                        }
                    }else{
                            String message=jsonobject.getString("message");
                            Toast.makeText(GooglePayActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(GooglePayActivity.this, "err", Toast.LENGTH_LONG).show();
                }
                // Runs after every payOrder reply, including bodies that fail to parse, because
                // the catch does not return.
                dialog.hide();
            }
            if (msg.what==3) {
                String json_data;
                json_data=(String) msg.obj;

                try {
                    JSONObject jsonobject=new JSONObject(json_data);
                    int status_code = jsonobject.getInt("status_code");
                    if(status_code==200) {
                        JSONArray data = jsonobject.getJSONArray("data");
                        // An empty data array leaves the current list as it is. A non-empty one
                        // replaces it while selectedIndex is kept, so row 0 is selected after the
                        // first load.
                        if(data.length()!=0){
                            Google_list_adapter.New_list(data);
                        }else{
                            Toast.makeText(GooglePayActivity.this, "No data", Toast.LENGTH_LONG).show();
                        }

                    }else{
                        String message=jsonobject.getString("message");
                        Toast.makeText(GooglePayActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(GooglePayActivity.this, "err", Toast.LENGTH_LONG).show();
                }

            }
        }
    }
    /**
     * Sends the Stripe token, together with the order id and amount stored at Save, to payOrder.
     * The loading dialog stays up until message 2 is handled.
     */
    private void setpayOrder(String token) {
        dialog.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("stripeToken", token);
        builder.add("order_id", order_id+"");
        // Converted to whole cents and rounded, e.g. "9.90" gives 990.
        builder.add("amount", Integer.toString(Math.round(100*Float.parseFloat(amount))));
        FormBody body = builder.build();
        Request request = new Request.Builder().url(Constantss.url + "payOrder")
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
                // Code 2 routes the body to the charge-result branch of MyHandler.
                msg.what = 2;
                myHandler.sendMessage(msg);
            }
        });
    }
}
