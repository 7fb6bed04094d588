// Stand-in for the AppLovin SDK's AppLovinAdLoadListener, holding only what the app calls.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
