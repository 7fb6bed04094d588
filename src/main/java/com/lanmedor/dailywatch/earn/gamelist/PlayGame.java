package com.lanmedor.dailywatch.earn.gamelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Portrait game screen. It shows the "url" extra in a full-screen WebView and adds one coin on a
 * fresh launch with a game address, not on a recreation after a configuration change.
 */
public class PlayGame extends AppCompatActivity {
    public String gameUrl;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flags must be set before setContentView; requesting a
        // window feature after content is added throws.
        super.onCreate(savedInstanceState);

        // Request window feature
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set Fullscreen Mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set Content view
        setContentView(R.layout.activity_playgame_p);

        // Get Intent Data
        try {
            // If there are no extras or no "url" key, gameUrl stays null, the WebView is never
            // loaded and no coin is credited below.
            Bundle b1 = getIntent().getExtras();
            if (b1 != null) {
                gameUrl = b1.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ScratchDbHelper database = new ScratchDbHelper(getApplicationContext());

        try {

            // Raises the running total in Appconfig.coinBalance and stores the whole
            // total, not the step: 40 becomes 41 and 41 is written. If updateCoin throws, the
            // in-memory total has already been raised.
            if (savedInstanceState == null && gameUrl != null && !gameUrl.isEmpty()) {
                int auto_coin = 1;
                Appconfig.coinBalance = auto_coin + Appconfig.coinBalance;
                database.updateCoin(Appconfig.coinBalance);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }


        final TextView txt_progress = findViewById(R.id.txt_progress);


        // Find WebView
        final WebView webview = findViewById(R.id.playview);

        // Load game
        if (gameUrl != null && !gameUrl.isEmpty()) {

            webview.loadUrl(gameUrl);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps the link inside this WebView rather than handing it to
                    // another app.
                    view.loadUrl(url);
                    return false;
                }

            });
            webview.setBackgroundColor(Color.TRANSPARENT);
            webview.getSettings().setJavaScriptEnabled(true);
            // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired, so a game
            // already played is served from cache.
            webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webview.setVisibility(View.VISIBLE);

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {

                    // Progress runs from 0 to 100. The label is hidden at 100 and is not shown
                    // again for later loads on this screen.
                    txt_progress.setText(String.valueOf(progress) + " %");
                    if (progress == 100) {
                        txt_progress.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
