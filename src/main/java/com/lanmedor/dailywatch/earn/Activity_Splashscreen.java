/*
 * Splash activity that shows a progress bar and asks the server for ad configuration, using an id
 * taken from native code. It hands the reply to SplashResponseCallback, which then opens the
 * startup screen. Views are inflated through ViewPump so the app's font settings apply.
 */
package com.lanmedor.dailywatch.earn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import com.lanmedor.dailywatch.earn.model.Adsid_model;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import retrofit2.Call;

@SuppressLint("CustomSplashScreen")
public class Activity_Splashscreen extends Activity {
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        progressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        // enqueue runs the request off the main thread. The callback picks the next screen on both
        // success and failure, so this activity never navigates by itself.
        ApiInterface Api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // the native app id is URL-safe Base64 without padding or line wraps
        byte[] data = Base64.decode(Appconfig.appid(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // The String constructor uses the platform default charset, which is UTF-8 on Android.
        String text = new String(data);
        Call<Adsid_model> call = Api.apsid(text);
        call.enqueue(new SplashResponseCallback(this));
    }

    @Override
    public final void attachBaseContext(Context ct) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(ct));
    }
}
