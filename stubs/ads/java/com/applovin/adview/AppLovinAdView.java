// Stand-in for the AppLovin SDK's AppLovinAdView (a banner), holding only what the app calls.
// loadNextAd reports a banner received (or, with AppLovinSdk.fail, a failure); it shows nothing.
package com.applovin.adview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends RelativeLayout {
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;

    /**
     * The size argument is ignored here, while the real view takes its banner size from it.
     */
    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void loadNextAd() {
        if (loadListener != null) AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForZoneId(zoneId, loadListener);
    }
}
