// Stand-in for the Vungle SDK (com.vungle.warren), holding only what the app calls.
// Init succeeds; a load reports loaded and makes the placement playable; a play shows nothing and
// reports start, view and end. Callbacks run on the main looper.
// Test switch: set Vungle.fail = true to make init and loads fail (read when the call is made;
// then nothing is playable).
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {
    public static boolean fail;
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    /**
     * appId and context are ignored in this stub, unlike the Vungle SDK, which initializes for
     * that app id.
     */
    public static void init(String appId, Context context, final InitCallback callback) {
        final boolean failed = fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) {
                callback.onError(new VungleException(VungleException.NO_SERVE));
                return;
            }
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        final boolean failed = fail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
                return;
            }
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static void playAd(final String placementId, AdConfig settings, final PlayAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }
}
