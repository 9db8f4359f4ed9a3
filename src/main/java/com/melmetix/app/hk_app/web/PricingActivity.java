/*
 * Shows a pricing web page in an embedded web view, locked to portrait. On creation it reads a
 * stored country code from userinfo.txt, uses it to set the resource locale and the value passed
 * to Constantss.setlangae, then picks the English or zh-hant page from Constantss.getlangae. Links
 * inside the page load in the same view, except weixin, whatsapp and tel links, which are handed
 * to an outside app.
 */
package com.melmetix.app.hk_app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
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

public class PricingActivity extends AppCompatActivity {

    WebView webbbb;
    TextView dongtai;

    /**
     * Reads only the first line of userinfo.txt in the app's files directory; an empty file, a
     * missing file or any read error all yield "", because every exception is caught and replaced
     * by the empty string.
     */
    public static String getTxtFileInfo(Context context) {
        String line = "";
        try {
            Log.i("dddd", String.valueOf(context.getFilesDir()));
            File file = new File(context.getFilesDir(), "userinfo.txt");
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader((fileInputStream)));
            line = bufferedReader.readLine();
            if (line == null) {
                line = "";
            }
            Log.i("dddd", line);
            fileInputStream.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            line = "";
        }
        return line;
    }

    protected void switchLanguage (String language){
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();


        // With no stored code, the device locale's country decides, so an empty file on a TW
        // device behaves as if "TW" were stored.
        if (language.equals("") || language.equals(null)) {
            language = String.valueOf(Locale.getDefault().getCountry());
        }

        //手机中文
        switch (language) {
            // "CN" passes "zh", which later selects the zh-hant page, because only "en" picks the
            // English one.
            case "CN":
                configuration.locale = Locale.CHINESE;
                resources.updateConfiguration(configuration, dm);
                Constantss.setlangae("zh");
                break;
            case "TW":
                //繁体中文
                configuration.locale = Locale.TRADITIONAL_CHINESE;
                resources.updateConfiguration(configuration, dm);
                Constantss.setlangae("tw");
                break;
            case "US":
                //设为英文
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration, dm);
                Constantss.setlangae("en");
                break;
            // Every code not matched above, for example "HK" or a lowercase "us", falls back to
            // English.
            default:
                configuration.locale = Locale.ENGLISH;
                resources.updateConfiguration(configuration, dm);
                Constantss.setlangae("en");
                break;
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getIntent().getIntExtra("key", 9999);

        ImageView fanhui = findViewById(R.id.fanhui);
        webbbb = findViewById(R.id.webbbb);
        new WebView(this);
        // Remote debugging of the web content is turned off; that static call exists only from API
        // 19 (KITKAT), hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        WebSettings settings = webbbb.getSettings();
        settings.setJavaScriptEnabled(true);

        webbbb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView by returning false.
                if (url == null) return false;
                try {
                    // These three prefixes open an outside app instead of being loaded here; true
                    // tells the WebView not to load them itself.
                    if (url.startsWith("weixin://") || url.startsWith("whatsapp://") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other URL is loaded in this same view and true is returned, so navigation
                // stays inside the activity.
                view.loadUrl(url);
                return true;
            }
        });


        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        dongtai = findViewById(R.id.dongtai);


        // switchLanguage runs before the URL check below, which reads Constantss.getlangae.
        String language = getTxtFileInfo(this);
        switchLanguage(language);

        String url = "";

        // The English page is chosen when the app's language (set just above) is English. Simplified
        // and Traditional Chinese get the zh-hant page.
        if (Constantss.getlangae().equals("en")) {
            url = "https://www.company.example/pricing/";

        } else {
            url = "https://www.company.example/zh-hant/pricing/";
        }
        // The client is installed before this load, so links from the first page are routed
        // through shouldOverrideUrlLoading.
        webbbb.loadUrl(url);
    }
}
