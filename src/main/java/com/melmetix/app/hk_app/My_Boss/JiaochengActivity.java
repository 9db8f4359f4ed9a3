/*
 * Shows one web page in a WebView with a matching title, chosen by the int "key" extra: 1 is FAQ,
 * 2 about us, 3 terms of use, 4 sets the help title without loading a page, and any other value
 * leaves the title blank. Before choosing, it reads the saved language code from userinfo.txt in
 * the app's files directory and applies it with switchLanguage. As a result, the titles fetched
 * with getString use that language, and Constantss holds the matching language tag.
 */
package com.melmetix.app.hk_app.My_Boss;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class JiaochengActivity extends AppCompatActivity  {
    WebView webbbb;
    TextView dongtai;
    /**
     * Returns the first line of userinfo.txt, which LanguageActivity.saveUserInfo writes as a code
     * such as "TW". A missing file, any read error or an empty file (readLine returns null) all
     * yield "".
     */
    public static String getTxtFileInfo(Context mActivity) {
        try {
            // open the file for reading
            Log.i("dddd",mActivity.getFilesDir()+"");
            File ff = new File(mActivity.getFilesDir(),"userinfo.txt");
            FileInputStream fis = new FileInputStream(ff);

            // prepare the file for reading
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String data = br.readLine();
            data = data == null ? "" :data;
            Log.i("dddd",data);
            // close the file
            fis.close();
            br.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Maps a stored code to a locale and a language tag: "CN" gives Chinese and "zh", "TW" gives
     * traditional Chinese and "tw", and "US" or any other value gives English and "en".
     */
    protected void switchLanguage(String lan){
        Resources resources = getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // An empty code falls back to the device's country, so a device set to Taiwan gives "TW"
        // and a device set to Germany falls through to English.
        if (lan.equals("") || lan.equals(null)) {
            lan = Locale.getDefault().getCountry();
        }
        switch (lan) {
            case "CN":
                config.locale = Locale.CHINESE;
                // updateConfiguration changes this context's resources from here on, so strings
                // loaded afterwards use the new locale.
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("zh");
                break;
            case "TW":
                config.locale = Locale.TRADITIONAL_CHINESE;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("tw");
                break;
            case "US":
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("en");
                break;
            default:
                config.locale = Locale.ENGLISH;
                resources.updateConfiguration(config, dm);
                Constantss.setlangae("en");
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocheng);
        setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
        // 9999 is used when no extra is passed; it lands in the default branch.
        int type=getIntent().getIntExtra("key",9999);
        ImageView im_fanhui = findViewById(R.id.fanhui);
        webbbb=findViewById(R.id.webbbb);
        WebView webView = new WebView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { WebView.setWebContentsDebuggingEnabled(false); }
        webbbb.getSettings().setJavaScriptEnabled(true);
        // Loading the link in the same view and returning true keeps navigation inside webbbb
        // instead of handing the URL to another app.
        webbbb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        im_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiaochengActivity.this.finish();
            }
        });
        dongtai=findViewById(R.id.dongtai);
        // This must run before the switch below, so that getString returns the titles in the saved
        // language.
        switchLanguage(getTxtFileInfo(JiaochengActivity.this));
        switch (type){
            case 1:
                dongtai.setText(getString(R.string.FAQ_Tutorials));
                webbbb.loadUrl(Constantss.geturl_issue());
                break;
            case 2:
                dongtai.setText(getString(R.string.About_Us));
                webbbb.loadUrl(Constantss.geturl_us());
                break;
            case 3:
                dongtai.setText(getString(R.string.Terms_of_Use));
                webbbb.loadUrl(Constantss.geturl_about());
                break;
            // Case 4 sets only the title; no URL is loaded, so the WebView stays empty.
            case 4:
                dongtai.setText(getString(R.string.Help));
                break;
            default:
                dongtai.setText("");
                break;
        }


    }

}
