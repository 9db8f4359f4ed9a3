/*
 * Shows one image full screen: onCreate reads the url extra from the starting intent and has
 * Picasso load it into mian_img, while tapping the fanhui image closes the activity.
 */
package com.melmetix.app.hk_app.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;
import com.squareup.picasso.Picasso;

public class FangDaActivity extends AppCompatActivity {
ImageView mian_img;
String url="";
    private ImageView fanhui;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fang_da);
        // This overwrites the empty default; if the intent carries no url extra, url becomes null.
        url=getIntent().getStringExtra("url");
        mian_img= (ImageView) findViewById(R.id.mian_img);
        fanhui = (android.widget.ImageView) findViewById(R.id.fanhui);

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Picasso.with(this).load(url).into(mian_img);
    }


}
