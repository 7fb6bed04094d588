// Stand-in for the OneSignal push SDK (com.onesignal), holding only what the app calls.
// Nothing is sent or received; disablePush only records its value in pushDisabled.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static boolean pushDisabled;

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    /**
     * Empty in this stub, unlike OneSignal, which sets the SDK up for this app id.
     */
    public static void setAppId(String appId) {
    }

    public static void disablePush(boolean disable) {
        pushDisabled = disable;
    }
}
