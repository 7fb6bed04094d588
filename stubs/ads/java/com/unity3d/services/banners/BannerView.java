// Stand-in for the Unity Ads SDK's banner view, holding only what the app calls.
// load() shows nothing and reports the banner loaded (or, with UnityAds.fail, failed) on the main
// looper.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends RelativeLayout {
    private Listener listener;

    public static class Listener {
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        public void onBannerClick(BannerView bannerAdView) {
        }

        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }

        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }

    /**
     * placementId and size are ignored in this stub, unlike Unity Ads, whose banner loads for that
     * placement at that size.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean failed = UnityAds.fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (failed) listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
            else listener.onBannerLoaded(this);
        });
    }
}
