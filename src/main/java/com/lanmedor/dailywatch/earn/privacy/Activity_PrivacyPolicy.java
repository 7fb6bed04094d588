/*
 * Shows a fixed privacy-policy page in a WebView, inside an activity whose base context is wrapped
 * by ViewPump. onCreate lays out the screen and starts a banner ad load into four containers. It
 * then loads the page and hands a ProgressBar to PrivacyProgressClient so the bar follows page
 * loading. A back image gets a FlipCardClickListener built with this activity and 1.
 */
package com.lanmedor.dailywatch.earn.privacy;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.flipcard.FlipCardClickListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

public class Activity_PrivacyPolicy extends AppCompatActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is replaced by the wrapped one before super runs, so the activity
        // uses it from creation on.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        (new  BannerAds(Activity_PrivacyPolicy.this,Activity_PrivacyPolicy.this,((RelativeLayout)findViewById(R.id.banner_ads)),(RelativeLayout) findViewById(R.id.banner_custom),(ConstraintLayout)findViewById(R.id.banner_applovin),(RelativeLayout)findViewById(R.id.banner_unity))).loadBanner();
        WebView webView = (WebView) findViewById(R.id.webview_privacypolicy);
        // A color of 0 is fully transparent, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0);
        webView.loadUrl("https://privacy-policy.example/home");
        // getSupportActionBar() is called again for each step. The whole block is skipped when it
        // returns null.
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new FlipCardClickListener(this,1));
        // Progress reports reach the bar only after this client is set.
        webView.setWebChromeClient(new PrivacyProgressClient((ProgressBar) findViewById(R.id.progress_policy)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
