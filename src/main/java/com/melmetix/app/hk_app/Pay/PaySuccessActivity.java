/*
 * Shows a payment receipt from three intent extras: the state text, the amount as "HKD …" and the
 * item name, along with the time the screen opens.
 */
package com.melmetix.app.hk_app.Pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melmetix.app.hk_app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessActivity extends AppCompatActivity {
    TextView chongzhi_state;
    TextView jiage,jihua,datatime;
    public  String state="";
    public  String money="";
    public  String name="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        Intent intent=getIntent();
         ImageView fanhui=(ImageView)findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();;
            }
        });
        // getStringExtra returns null for a missing extra. setText then shows nothing for state
        // and name, while the concatenation below shows "HKD null".
        state=intent.getStringExtra("state");
        money=intent.getStringExtra("money");
        name=intent.getStringExtra("name");
        chongzhi_state=findViewById(R.id.chongzhi_state);
        chongzhi_state.setText(state);
        // Equality with the localized Payment_Successful string picks the colour; any other state,
        // such as "Fail", gets colorAccent. A null state cannot throw here because equals is
        // called on the resource string.
        if(this.getString(R.string.Payment_Successful).equals(state)){
            chongzhi_state.setTextColor(ContextCompat.getColor(this, R.color.luse));
        }else {
            chongzhi_state.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        jiage=findViewById(R.id.jiage);
        jiage.setText("HKD "+money);
        jihua=findViewById(R.id.jihua);
        jihua.setText(name);
        //时间
        datatime=findViewById(R.id.datatime);
        // Formatted with the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        datatime.setText(date);
    }
}
