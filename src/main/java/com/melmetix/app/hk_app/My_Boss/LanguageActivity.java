/*
 * Lists three language names and switches the app to the one tapped. A tap updates the resource
 * configuration, restarts MainActivity in a fresh task, and stores a two-letter code in
 * userinfo.txt, where JiaochengActivity reads it back. It also sets the language tag that
 * Constantss.getlangae later puts into request headers.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.MainActivity;
import com.melmetix.app.hk_app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {
    private ListView listView;
    private ListAdapterd listAdapter;
    private String[] data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
        // The order of these names must match the positions handled in onItemClick: 0 is
        // traditional Chinese, 1 simplified Chinese and 2 English.
        data=new String[]{"繁體中文","简体中文","ENGLISH"};
        ImageView im_fanhui = findViewById(R.id.fanhui);
        im_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageActivity.this.finish();
            }
        });
        listAdapter=new ListAdapterd(this,data);
        listView=(ListView) findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored codes TW, CN and US are the keys that
                // JiaochengActivity.switchLanguage understands.
                switch (position){
                    case 0:
                        // startActivity returns at once, so the save and the tag update below
                        // still run in this handler after MainActivity is launched.
                        changeAppLanguage(Locale.TRADITIONAL_CHINESE);
                        saveUserInfo(LanguageActivity.this,"TW");
                        Constantss.setlangae("tw");
                        break;
                    case 1:
                        changeAppLanguage(Locale.SIMPLIFIED_CHINESE);
                        saveUserInfo(LanguageActivity.this,"CN");
                        Constantss.setlangae("zh");
                        break;
                    case 2:
                        changeAppLanguage(Locale.ENGLISH);
                        saveUserInfo(LanguageActivity.this,"US");
                        Constantss.setlangae("en");
                        break;
                }
                }
        });

    }
    public void changeAppLanguage(Locale Language) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取当前设置的配置信息
        Configuration config = getResources().getConfiguration();
        config.setLocale(Language);
        getResources().updateConfiguration(config, dm);
        Intent intent=new Intent(LanguageActivity.this,MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so screens built under the old
        // locale are discarded and MainActivity is created again with the new resources.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Adapter over a fixed string array; each row shows one name, and item ids equal positions.
     */
    class ListAdapterd extends BaseAdapter {
        private String[] shuju;
        private LayoutInflater layoutInflater;
        private Context context;
        public ListAdapterd(Context context,String[] shuju) {
            this.context = context;
            this.shuju=shuju;
            layoutInflater=LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return shuju.length;
        }
        @Override
        public Object getItem(int position) {
            return shuju[position];
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                // Rows are inflated only when no recycled view is offered; passing a null parent
                // means the layout's root parameters are not applied.
                v=layoutInflater.inflate(R.layout.home_c_list, null);
            }
            // a recycled row must show the text of its new position
            TextView name=(TextView)v.findViewById(R.id.name);
            name.setText(shuju[position]);
            return v;
        }
    }
    /**
     * Overwrites userinfo.txt on each call, because no append is requested, so the file holds only
     * the latest code. Any failure becomes a RuntimeException, so the method returns true whenever
     * it returns at all.
     */
    public static boolean saveUserInfo(Context context, String code) {
        try {
            Log.i("dddd",context.getFilesDir()+"");
            File file = new File(context.getFilesDir(),"userinfo.txt");
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(code.getBytes());
            fos.close();
            return true;
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

}
