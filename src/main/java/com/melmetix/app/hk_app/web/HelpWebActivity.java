/*
 * Shows a help chat page in an embedded web view, locked to portrait. On creation it reads the
 * first line of userinfo.txt from app-private storage, uses it as a country code to set the
 * resource locale, then loads a fixed send link with the "text" extra appended as the message.
 * Links the page opens are loaded in the same view, except four app schemes that are handed to an
 * outside app through an ACTION_VIEW intent, after which this screen closes.
 */
package com.melmetix.app.hk_app.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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

public class HelpWebActivity extends AppCompatActivity {

    WebView webbbb;
    TextView dongtai;

    /**
     * Returns the first line of userinfo.txt in the app's files directory, or "" when the file is
     * empty, missing or unreadable; every exception is caught here, so callers only ever get a
     * string, never an error.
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


        // An empty stored code falls back to the device locale's country, so a first run on a US
        // device is handled as "US".
        if (language.equals("") || language.equals(null)) {
            language = String.valueOf(Locale.getDefault().getCountry());
        }

        //手机中文
        switch (language) {
            case "CN":
                configuration.locale = Locale.CHINESE;
                // updateConfiguration applies the locale to this activity's Resources, so strings
                // looked up after this call come from the matching language resources.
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
            // Any other code, including lowercase forms such as "cn" or countries not listed
            // above, is treated as English.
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
        setContentView(R.layout.activity_help_web);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A missing extra becomes "", so the link below ends in "text=" with no message; the text
        // is appended as given, without encoding.
        String text = getIntent().getStringExtra("text");
        if (text == null) {
            text = "";
        }

        ImageView fanhui = findViewById(R.id.fanhui);
        webbbb = findViewById(R.id.webbbb);
        new WebView(this);

        // The call that turns off remote debugging of web content exists only from API 19
        // (KITKAT), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        WebSettings settings = webbbb.getSettings();
        settings.setJavaScriptEnabled(true);

        webbbb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True is returned on every path, so the WebView never navigates by itself:
                // ordinary links are loaded explicitly by view.loadUrl, and the four app schemes
                // are passed to an outside app.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("mqqapi://") || url.startsWith("whatsapp://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                        // The activity closes only once the external app has actually been
                        // launched.
                        finish();
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles the scheme, so this screen stays on its page.
                    }
                } else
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


        // This runs after setContentView, so text already inflated into the layout keeps its
        // language; the new locale affects only later resource lookups.
        String language = getTxtFileInfo(this);
        switchLanguage(language);


        String url = "";

        if (Locale.getDefault().getCountry().equals("US")) {
            url = "https://api.whatsapp.com/send?phone=85200000000&text=" + text;

        } else {
            url = "https://api.whatsapp.com/send?phone=85200000000&text=" + text;


        }


        // The load starts after the client above is installed, so links from the first page also
        // pass through shouldOverrideUrlLoading.
        webbbb.loadUrl(url);
    }
}
