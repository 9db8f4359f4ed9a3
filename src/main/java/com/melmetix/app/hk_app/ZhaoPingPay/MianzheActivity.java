/*
 * Shows a fixed web page inside a WebView and switches the app's locale from a saved preference.
 * onCreate wires the back button, enables JavaScript, keeps every link navigation inside the same
 * WebView and starts the page load. It then reads the first line of userinfo.txt from internal
 * storage and passes it to switchLanguage. That method updates the resource configuration and
 * records a matching language code through Constantss.setlangae, which later requests send in
 * their "language" header.
 */
package com.melmetix.app.hk_app.ZhaoPingPay;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class MianzheActivity extends AppCompatActivity {
    WebView webbbb;
    /**
     * Returns the first line of userinfo.txt in the app's private files directory, or an empty
     * string when the file is empty, missing or unreadable. Every exception is printed and
     * swallowed, so callers always get a non-null value.
     */
    public static String getTxtFileInfo(Context context) {
        String str = "";

        try {
            Log.i("dddd", String.valueOf(context.getFilesDir()));
            File file = new File(context.getFilesDir(), "userinfo.txt");
            FileInputStream fis = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String s = br.readLine();
            if (s == null) {
                s = "";
            }
            Log.i("dddd", s);
            fis.close();
            br.close();
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    protected void switchLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // An empty value, as from a missing or empty file, falls back to the device's default
        // country code, e.g. "TW" on a device set to Taiwan.
        if (language.equals("") || language.equals(null)) {
            Locale locale = Locale.getDefault(); // 获取默认地区对象
            language = locale.getCountry();
        }
        // Country codes map to a locale and a stored code: US gives en, TW gives tw and CN gives
        // zh. Anything else, such as "HK" or "GB", falls to English.
        switch (language) {
            case "US":
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration, displayMetrics);
                Constantss.setlangae("en");
                break;
            case "TW":
                configuration.locale = Locale.TRADITIONAL_CHINESE;
                resources.updateConfiguration(configuration, displayMetrics);
                Constantss.setlangae("tw");
                break;
            case "CN":
                configuration.locale = Locale.CHINESE;
                resources.updateConfiguration(configuration, displayMetrics);
                Constantss.setlangae("zh");
                break;
            default:
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration, displayMetrics);
                Constantss.setlangae("en");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mianzhe);
        ImageView fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webbbb = findViewById(R.id.webbbb);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        WebSettings webSettings = webbbb.getSettings();


        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);


        // Returning true after loading the URL in the same view keeps clicked links inside this
        // WebView instead of handing them to another app.
        webbbb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                return true;
            }
        });
        webbbb.loadUrl("https://www.sample-host.example/app-tnp/");

        // This runs after setContentView, so the new locale applies to resources looked up later,
        // not to text already inflated into this layout.
        String userinfo = getTxtFileInfo(this);
        switchLanguage(userinfo);

    }
}
