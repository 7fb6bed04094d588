/*
 * Preloads interstitial ads through a chain of networks and keeps the results in static fields
 * shared by all instances. loadUnity requests a Unity ad unless one is already marked loaded, and
 * it moves on to loadInterstitial on failure or when an ad is already loaded. loadInterstitial
 * asks Vungle for an ad when its SDK is initialized and none is ready. A Vungle error, a ready
 * Vungle ad or an uninitialized SDK each lead to loadAppLovin.
 */
package com.lanmedor.dailywatch.earn.adslib;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public final class InterstitialAds {

    /**
     * Set by AppLovinLoadListener; null means no ad is held, which makes loadAppLovin request one.
     */
    public static AppLovinAd appLovinAd;
    public static AppLovinInterstitialAdDialog interstitialDialog;
    /**
     * Becomes true only in the Unity load callback; while it is true, loadUnity skips Unity.
     */
    public static boolean unityLoaded;
    public final Context context;

    public InterstitialAds(Context context) {
        this.context = context;
    }

    public void loadInterstitial() {
        if (Vungle.isInitialized()) {
            if (!Vungle.canPlayAd(Appconfig.vungleInterstitialId))
                Vungle.loadAd(Appconfig.vungleInterstitialId, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String id) {
                    }

                    @Override
                    public void onError(String id, VungleException reason) {
                        loadAppLovin();
                    }
                });
            else loadAppLovin();
        } else {
            loadAppLovin();
        }
    }

    public void loadUnity() {
        if (!unityLoaded) {
            IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    unityLoaded = true;
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    unityLoaded = false;
                    loadInterstitial();
                }
            };
            UnityAds.load(Appconfig.unityInterstitialId, unityAdsLoadListener);
        } else {
            loadInterstitial();
        }
    }

    public void loadAppLovin() {
        // The dialog is created once; an AppLovin ad is requested whenever none is stored.
        if (interstitialDialog == null) {
            interstitialDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        }
        if (appLovinAd == null) {
            // The request is asynchronous; appLovinAd is filled later by the listener.
            AppLovinSdk.getInstance(context).getAdService().loadNextAdForZoneId(Appconfig.applovinZoneId, new AppLovinLoadListener());
        }
    }
}
