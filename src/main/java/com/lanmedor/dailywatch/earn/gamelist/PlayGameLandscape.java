/*
 * Hides the title bar and goes full-screen. It then credits coins once per fresh launch and plays
 * the "url" extra in a WebView. A percentage label shows while the page loads.
 */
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
 * Same flow and layout as PlayGame. The only difference in this class is a credit of 2 coins per
 * fresh launch with a game address instead of 1.
 */
public class PlayGameLandscape extends AppCompatActivity {
    /**
     * Read from the "url" extra. Null or empty means no credit and an empty screen.
     */
    public String gameUrl;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
            // Without extras or a "url" key, gameUrl stays null, nothing loads and no credit is
            // given below.
            Bundle b1 = getIntent().getExtras();
            if (b1 != null) {
                gameUrl = b1.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created on each launch and used only for the coin write below.
        ScratchDbHelper database = new ScratchDbHelper(getApplicationContext());

        try {
            // savedInstanceState is non-null only when the activity is recreated, for example
            // after a rotation, so the credit is not repeated then. The total rises by 2 and the
            // whole total is stored: 40 becomes 42 and 42 is written. If updateCoin throws, the
            // in-memory total stays raised.
            if (savedInstanceState == null && gameUrl != null && !gameUrl.isEmpty()) {
                int auto_coin = 2;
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
            // Keeps link navigation inside this WebView instead of handing it to another app.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }

            });
            webview.setBackgroundColor(Color.TRANSPARENT);
            webview.getSettings().setJavaScriptEnabled(true);
            // Cached resources are used even when expired, and the network is used only for ones
            // not in the cache.
            webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webview.setVisibility(View.VISIBLE);

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {

                    // Shows progress as, for example, "57 %". At 100 the label is hidden, and
                    // nothing here shows it again for later page loads.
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
        // Wraps the base context with ViewPump so its interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
