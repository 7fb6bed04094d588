// Stand-in for the AppLovin SDK's AppLovinInterstitialAd, holding only what the app calls.
// showAndRender shows nothing: it reports the ad displayed, then hidden, on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            AppLovinAdDisplayListener listener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAndRender(final AppLovinAd ad) {
                final AppLovinAdDisplayListener l = listener;
                // Without a display listener nothing happens, where the real dialog would still
                // show the ad.
                if (l == null) return;
                new Handler(Looper.getMainLooper()).post(() -> {
                    l.adDisplayed(ad);
                    l.adHidden(ad);
                });
            }
        };
    }
}
