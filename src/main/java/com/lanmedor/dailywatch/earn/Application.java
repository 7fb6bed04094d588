/*
 * Application subclass that starts app-wide services once per process. It records itself for
 * getInstance, then initializes Unity Ads, OneSignal, the ViewPump font interceptor, AppLovin and
 * Vungle, in that order. Unity and Vungle read their ids from Appconfig here, before the splash
 * screen fetches server values, so they receive Appconfig's defaults.
 */
package com.lanmedor.dailywatch.earn;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.onesignal.OneSignal;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class Application extends MultiDexApplication {

    public static Application mInstance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // One try block covers every step, so an exception in one initializer skips all the steps
        // after it while the app keeps running.
        try {

            // Set first so that getInstance returns this object even if a later step throws.
            // Before onCreate runs, getInstance returns null.
            mInstance = this;

            MultiDex.install(this);

            // The false argument turns test mode off.
            UnityAds.initialize(this, Appconfig.unityGameId, false);

            // Sends all OneSignal log levels to logcat and shows no on-screen alerts.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

            // OneSignal Initialization
            OneSignal.initWithContext(this);

            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

            //pump initialize
            {
                ViewPump.Builder builder = ViewPump.builder();
                builder.addInterceptor(
                        new CalligraphyInterceptor(
                                new CalligraphyConfig.Builder()
                                        .setDefaultFontPath("fonts/MPLUSRounded1c-Regular.ttf")
                                        .setFontAttrId(R.attr.fontPath)
                                        .build()));
                // Views inflated in activities that wrap their context with ViewPumpContextWrapper
                // get this default font, unless they set the fontPath attribute.
                ViewPump.init(builder.build());

            }

            // The listeners here and for Vungle are empty, so nothing waits for or reacts to SDK
            // readiness or errors.
            AppLovinSdk.getInstance(this).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    // AppLovin SDK is initialized
                }
            });

            Vungle.init(Appconfig.vungleId, getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    // Initialization has succeeded
                }

                @Override
                public void onError(VungleException throwable) {
                    // Initialization error
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    // an ad is cached and ready to be played
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public static synchronized Application getInstance() {
        return mInstance;
    }

}
