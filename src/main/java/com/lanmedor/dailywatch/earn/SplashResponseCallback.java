/*
 * Retrofit callback for the splash screen's ad configuration request. When the reply has a body,
 * it copies the server's ad ids, flags and custom ad items into Appconfig's static fields. On a
 * missing body, an exception or a network failure, Appconfig keeps the values it already holds.
 * Each path ends the same way: hide the progress bar, start StartupActivity and finish the splash
 * activity, so the app moves on whatever the server does.
 */
package com.lanmedor.dailywatch.earn;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.lanmedor.dailywatch.earn.model.Adsid_model;
import com.lanmedor.dailywatch.earn.startup.StartupActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashResponseCallback implements Callback<Adsid_model> {
    /**
     * Needed to reach the progress bar and to navigate. The callback keeps the activity referenced
     * until the request completes.
     */
    public final Activity_Splashscreen splashscreen;

    @Override
    public final void onFailure(@NonNull Call<Adsid_model> call, Throwable t) {
        // Called when the request cannot be sent or its reply cannot be read. The app proceeds
        // with Appconfig's current values.
        t.printStackTrace();

        // 8 is View.GONE, so the bar is hidden before the next screen opens.
        splashscreen.progressBar.setVisibility(8);
        Intent i_navigation = new Intent(this.splashscreen, StartupActivity.class);
        splashscreen.startActivity(i_navigation);
        splashscreen.finish();
    }

    @Override
    public final void onResponse(@NonNull Call<Adsid_model> call, @NonNull Response<Adsid_model> response) {
        try {
            // Retrofit leaves body() null for non-2xx statuses, so only a successful reply changes
            // Appconfig.
            if (response.body() != null) {

                Adsid_model responsebody = response.body();

                // Values are copied unchecked, so the null or 0 of a field the server left out
                // replaces the default.
                Appconfig.unityGameId = responsebody.UnityId;
                Appconfig.unityBannerId = responsebody.Unity_Banner_Id;
                Appconfig.unityInterstitialId = responsebody.Unity_Interstitial_Id;
                String buttonText = Appconfig.buttonText;
                Appconfig.vungleId = responsebody.vungleId;
                Appconfig.vungleInterstitialId = responsebody.vungle_Interstitial_Id;
                Appconfig.interstitialCall = responsebody.Interstitial_call;
                Appconfig.watchVideoFlag = responsebody.watchvideo;
                Appconfig.customAds = responsebody.custom_ads;
                // The reference is assigned, so Appconfig and the response model share one list
                // object.
                Appconfig.customAdsItems = responsebody.items_custom;
                Appconfig.applovinZoneId = responsebody.Applovin_zoneid;
                Appconfig.applovinBannerZoneId = responsebody.Applovin_banner_zoneid;

                splashscreen.progressBar.setVisibility(8);
                Intent i_navigation = new Intent(splashscreen, StartupActivity.class);
                splashscreen.startActivity(i_navigation);
                splashscreen.finish();
            } else {
                // no body (e.g. an error status): continue with the default config
                splashscreen.progressBar.setVisibility(8);
                Intent i_navigation = new Intent(splashscreen, StartupActivity.class);
                splashscreen.startActivity(i_navigation);
                splashscreen.finish();
            }
        } catch (Exception es) {
            // If an exception happens partway through, the fields assigned before it keep their
            // new values and the rest keep their old ones.
            es.printStackTrace();
            splashscreen.progressBar.setVisibility(8);
            Intent i_navigation = new Intent(splashscreen, StartupActivity.class);
            splashscreen.startActivity(i_navigation);
            splashscreen.finish();
        }
    }

    public SplashResponseCallback(Activity_Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }
}
