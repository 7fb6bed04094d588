// Stand-in for the AppLovin SDK's AppLovinAd, holding only what the app calls.
package com.applovin.sdk;

public interface AppLovinAd {
}
