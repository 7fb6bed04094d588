// Stand-in for the AppLovin SDK (com.applovin.sdk), holding only what the app calls.
// Init succeeds; ad loads report through their listener on the main looper.
// Test switch: set AppLovinSdk.fail = true to make loads fail (read when the load is made).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static boolean fail;
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() { }));
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
