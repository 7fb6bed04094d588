// Stand-in for the AppLovin SDK's AppLovinAdSize, holding only what the app calls.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
}
