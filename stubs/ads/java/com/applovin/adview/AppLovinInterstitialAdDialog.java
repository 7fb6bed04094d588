// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog, holding only what the app calls.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {
    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    void showAndRender(AppLovinAd ad);
}
