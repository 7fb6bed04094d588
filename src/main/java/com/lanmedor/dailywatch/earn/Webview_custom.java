/*
 * Full-screen activity that shows one web page, whose address comes from the "url" intent extra.
 * If that URL is missing or empty, nothing loads and only the layout shows. While a page loads, a
 * text view shows the load percentage and disappears at 100.
 */
package com.lanmedor.dailywatch.earn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class Webview_custom extends AppCompatActivity {

    public String url;

    @Override
    public final void attachBaseContext(Context ct) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(ct));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.webview_custom);


        try {

            Bundle extras = getIntent().getExtras();
            // Without extras, url stays null and the block below is skipped.
            if (extras != null) {
                url = extras.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView progressbar = (TextView) findViewById(R.id.txt_progress);

        WebView webview = (WebView) findViewById(R.id.playview);

        if (url != null && !url.isEmpty()) {

            webview.loadUrl(url);

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });

            // A transparent background lets the layout behind show through until the page paints.
            webview.setBackgroundColor(0x00000000);

            webview.getSettings().setJavaScriptEnabled(true);

            // Serves cached copies even when they are stale, and goes to the network only when
            // nothing is cached.
            webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            webview.setVisibility(View.VISIBLE);

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // progress runs from 0 to 100; for example, 45 shows "45 %". At 100 the text
                    // is hidden and does not come back for later loads.
                    progressbar.setText(progress + " %");

                    if (progress == 100) {
                        progressbar.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

}
