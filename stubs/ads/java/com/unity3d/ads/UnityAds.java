// Stand-in for the Unity Ads SDK (com.unity3d.ads), holding only what the app calls.
// Init succeeds; a load reports loaded; a show shows nothing and reports start, then completion.
// Callbacks run on the main looper. Test switch: set UnityAds.fail = true to make loads, shows
// and banners fail (read when the call is made).
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public static boolean fail;

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /**
     * Empty in this stub: gameId and testMode are ignored, unlike Unity Ads, which starts
     * initialization for that game id.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        final boolean failed = fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            else listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        final boolean failed = fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Not ready");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
