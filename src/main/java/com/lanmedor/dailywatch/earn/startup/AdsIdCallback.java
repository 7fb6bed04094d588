/*
 * Receives the result of the ad-id request for StartupActivity. A usable response body copies its
 * ids and flags into static Appconfig fields, then creates and starts the banner, interstitial and
 * native ad loaders on views from the activity's layout. A network failure, or an exception while
 * handling the response, starts the same three loaders without touching Appconfig, so they run
 * with whatever values those fields already hold.
 */
package com.lanmedor.dailywatch.earn.startup;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.model.Adsid_model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AdsIdCallback implements Callback<Adsid_model> {
    /**
     * Supplies both the context and the view lookups for every loader, so the activity's layout
     * must already hold the banner and native containers when either callback runs.
     */
    public final StartupActivity activity;

    public AdsIdCallback(StartupActivity activity) { this.activity = activity; }

    // Ads are still loaded when the ad ids could not be fetched
    @Override
    public final void onFailure(Call<Adsid_model> call, Throwable t) {
        // The failure is only logged; the request is not retried, and ads load at once with the
        // current Appconfig values.
        t.printStackTrace();
        BannerAds banner = new BannerAds(activity, activity.getApplicationContext(), activity.findViewById(R.id.banner_ads), activity.findViewById(R.id.banner_custom), activity.findViewById(R.id.banner_applovin), activity.findViewById(R.id.banner_unity));
        banner.loadBanner();
        InterstitialAds interst = new InterstitialAds(activity.getApplicationContext());
        interst.loadUnity();
        NativeAds na = new NativeAds(activity.getApplicationContext(), activity.findViewById(R.id.native_plain));
        na.showNativeAd();
    }

    @Override
    public final void onResponse(Call<Adsid_model> call, Response<Adsid_model> response) {
        try {
            // Retrofit leaves the body null for non-2xx responses, and then nothing at all is
            // loaded, unlike the onFailure path.
            if (response.body() != null) {
                Adsid_model response1 = response.body();
                // Every assignment runs before any loader is built, so a loader that reads
                // Appconfig sees the new server values.
                Appconfig.unityGameId = response1.UnityId;
                Appconfig.unityBannerId = response1.Unity_Banner_Id;
                Appconfig.unityInterstitialId = response1.Unity_Interstitial_Id;
                String buttonText = Appconfig.buttonText;
                Appconfig.vungleId = response1.vungleId;
                Appconfig.vungleInterstitialId = response1.vungle_Interstitial_Id;
                Appconfig.watchVideoFlag = response1.watchvideo;
                Appconfig.customAdsItems = response1.items_custom;
                Appconfig.customAds = response1.custom_ads;
                Appconfig.applovinZoneId = response1.Applovin_zoneid;
                Appconfig.applovinBannerZoneId = response1.Applovin_banner_zoneid;
                Appconfig.interstitialCall = response1.Interstitial_call;
                BannerAds banner = new BannerAds(activity, activity.getApplicationContext(), activity.findViewById(R.id.banner_ads), activity.findViewById(R.id.banner_custom), activity.findViewById(R.id.banner_applovin), activity.findViewById(R.id.banner_unity));
                banner.loadBanner();
                InterstitialAds inter = new InterstitialAds(activity.getApplicationContext());
                inter.loadUnity();
                NativeAds na = new NativeAds(activity.getApplicationContext(), activity.findViewById(R.id.native_plain));
                na.showNativeAd();
            }
        } catch (Exception el) {
            // Reached from a failed assignment or from a loader throwing; in the latter case some
            // loaders may already have started and are created again here.
            el.printStackTrace();
            BannerAds banner = new BannerAds(activity, activity.getApplicationContext(), activity.findViewById(R.id.banner_ads), activity.findViewById(R.id.banner_custom), activity.findViewById(R.id.banner_applovin), activity.findViewById(R.id.banner_unity));
            banner.loadBanner();
            InterstitialAds inter = new InterstitialAds(activity.getApplicationContext());
            inter.loadUnity();
            NativeAds na = new NativeAds(activity.getApplicationContext(), activity.findViewById(R.id.native_plain));
            na.showNativeAd();
        }
    }
}
