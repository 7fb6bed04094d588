// Stand-in for the AppLovin SDK's AppLovinAdService, holding only what the app calls.
// A load reports an ad received (or, with AppLovinSdk.fail, error 204 "no fill") on the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    /**
     * zoneId is ignored in this stub, unlike AppLovin, which requests an ad for that zone.
     */
    public void loadNextAdForZoneId(String zoneId, final AppLovinAdLoadListener listener) {
        final boolean failed = AppLovinSdk.fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) listener.failedToReceiveAd(204);
            else listener.adReceived(new AppLovinAd() { });
        });
    }
}
