/*
 * Shows a single image whose address comes from the "url" extra, with a button that closes the
 * screen. Picasso loads the image into tupian asynchronously while onCreate returns. onStart sets
 * the window alpha back to fully opaque each time the screen becomes visible. translucentActivity
 * makes a given activity's window transparent by clearing its backgrounds and calling hidden
 * Activity methods through reflection.
 */
package com.melmetix.app.hk_app.guangao;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Method;

public class GuanGaoIndexActivity extends AppCompatActivity {
    ImageView tupian;
    Button fanhui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_gao_index);
      Intent intent=  getIntent();
        String url=intent.getStringExtra("url");
      tupian=findViewById(R.id.tupian);
        // Picasso fetches and decodes off the main thread, then sets the bitmap on tupian when it
        // is ready.
        Picasso.with(this).load(url).into(tupian);
        fanhui=findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0f;    //取值范围： 0.0f-1.0f ;  1.0f完全不透明；0.0f完全透明；
        window.setAttributes(attributes);
    }
    /**
     * Every step is inside one try, and any Throwable, such as a missing hidden method, is only
     * printed. If a later step fails, the background changes already made stay in place.
     */
    private void translucentActivity(Activity activity) {

        try {

            //1. 设置背景色为透明

            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            activity.getWindow().getDecorView().setBackground(null);

            //2. 获取 ActivityOptions 实例

            Method method = Activity.class.getDeclaredMethod("getActivityOptions");

            method.setAccessible(true);

            // The activity's current options are read first because convertToTranslucent takes
            // them as its second argument.
            Object options = method.invoke(activity);

            //3. 修改配置信息

            Class<?>[] classes = Activity.class.getDeclaredClasses();

            Class<?> clazz = null;

            // The listener type is hidden, so it is found by matching part of its simple name. If
            // several nested classes match, the last one found is used.
            for (Class<?> declared : classes) {

                if (declared.getSimpleName().contains("TranslucentConversionListener")) {

                    clazz = declared;

                }

            }

            method = Activity.class.getDeclaredMethod("convertToTranslucent",

                    clazz, ActivityOptions.class);

            method.setAccessible(true);

            // A null listener means no callback is made when the conversion finishes.
            method.invoke(activity, null, options);

        } catch (Throwable th) {

            th.printStackTrace();

        }

    }


}
