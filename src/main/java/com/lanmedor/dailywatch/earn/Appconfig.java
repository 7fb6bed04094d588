/*
 * Global, mutable app settings: ad network ids, flags and numeric limits kept in public static
 * fields, plus native methods served by the nativesecure library. SplashResponseCallback
 * overwrites many of these defaults with the server's reply at startup, so code that reads them
 * earlier sees the defaults. Any class can read or reassign the fields; nothing guards them. The
 * class also has helpers that check connectivity, detect Chrome and mix ad items into a video
 * list.
 */
package com.lanmedor.dailywatch.earn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lanmedor.dailywatch.earn.model.Customads_model;
import com.lanmedor.dailywatch.earn.model.VideoColumname;

import java.util.ArrayList;
import java.util.List;

public class Appconfig {

    static {
        // Runs once, when the class is first used. If the library cannot load, class
        // initialization fails and later uses of Appconfig throw NoClassDefFoundError, so every
        // native method here depends on this line.
        System.loadLibrary("nativesecure");
    }

    //unity
    public static String unityGameId = "YOUR_UNITY_GAME_ID";
    public static String unityBannerId = "Banner_Android";
    public static String unityInterstitialId = "Interstitial_Android";

    public static native String addialogue();

    /**
     * Activity_Splashscreen decodes the returned text and sends it as the argument of the ad
     * configuration request.
     */
    public static native String appid();

    public static String buttonText = "Watch Video";

    //vungle
    public static String vungleId = "YOUR_VUNGLE_APP_ID";
    public static String vungleInterstitialId = "YOUR_VUNGLE_PLACEMENT_ID";

    /**
     * A String, not a boolean. SplashResponseCallback replaces it with the server's value exactly
     * as sent.
     */
    public static String watchVideoFlag = "false";

    public static String currentAdProvider;

    public enum AdPosition {
        TOP,
        LEFT,
        RIGHT,
        BOTTOM,
        RANDOM
    }

    //check internet connection
    public static boolean isNetworkAvailable(Context context1) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context1.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. Only that case shows the
        // toast; a network that exists but is not connected returns false without one.
        NetworkInfo SSIDInfo = connectivityManager.getActiveNetworkInfo();
        if (SSIDInfo == null) {
            Toast.makeText(context1, "No internet connection", Toast.LENGTH_SHORT).show();
            return false;
        }

        return SSIDInfo.isConnected();
    }

    //interstitial ads call multiple
    public static int interstitialCall = 1;

    public static native String callvideocall();

    /**
     * Returns true only if the package manager finds com.android.chrome. A missing package returns
     * false, and so does any other failure, including a null context.
     */
    public static boolean isChromeInstalled(Context context) {
        PackageManager packageManager = null;
        try {
            packageManager = context.getPackageManager();
            try {
                packageManager.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static native String getgamelist();

    public static native String insertwithdraw();
    public static native String getwithdrawlist();
    public static native String quickpay();

    public static native String downloadcountstatus();
    public static native String downloadcountfunny();
    public static native String downloadcountfunnyglobal();

    public static native String jsonstatusvideo();

    public static native String jsonfunnyvideo();

    public static native String jsonfunnyworldvideo();

    public static native String devlopernativeads();

    /**
     * Number of videos between inserted ad items; interleaveAds reads it on every call.
     */
    public static int adInterval = 8;

    // copies the videos into dataList, inserting an ad item (type 1) before every adInterval-th video
    public static void interleaveAds(List<VideoColumname> allVideoItems, List<VideoColumname> dataList) {

        // Items are appended to dataList without clearing it, so any earlier contents stay in
        // front. Example: with adInterval 8 and 20 videos, ads go before indices 8 and 16, and 22
        // items are appended. The i > 0 test keeps an ad off the front. adInterval must be
        // positive, because zero makes i % adInterval throw ArithmeticException.
        for (int i = 0; i < allVideoItems.size(); i++) {
            if (i % adInterval == 0 && i > 0) {
                VideoColumname adItem = new VideoColumname(1);
                dataList.add(adItem);
            }
            dataList.add(allVideoItems.get(i));
        }

    }

    /**
     * Ends in a slash so a file name can be appended directly.
     */
    public static String downloadFolderName = "Watch Video/";

    /**
     * 10000 milliseconds is ten seconds.
     */
    public static int requestTimeoutMs = 10000;
    public static int cardSlot = 10;
    public static int cardDailycheck = 2;
    public static int cardValue = 1;
    public static int cardFlip = 0;

    public static int minLevel = 15;

    public static int defaultLevel = 15;

    public static int listLimit = 2;
    public static int cardValueDaily = 3;

    public static int minCoins = 2;
    /**
     * This field and the others declared without a value start at 0 until some code assigns them.
     */
    public static int cardValueBig;
    public static int minWithdraw;

    public static int cardValueFlip = 12;
    public static int subtitleSize = 12;
    public static int bannerWidth = 100;
    public static int bannerHeight = 150;
    public static int cardValueSlot = 2;
    public static int iconSize = 12;

    public static int thumbWidth = 100;
    public static int thumbHeight = 150;

    public static int cardValueDailycheck = 1;

    public static int card;
    public static int startIndex = 0;

    public static int cardBig;
    public static int cardDaily;
    public static int interstitialIntervalSeconds;
    public static int coinBalance;

    public static int cacheHours = 24;

    //custom ads
    public static String customAds = "true";

    /**
     * Replaced by the server's list at startup. The reply can set it to null, so readers should
     * handle null as well as an empty list.
     */
    public static ArrayList<Customads_model> customAdsItems = new ArrayList<>();

    //applovin
    public static String applovinZoneId = "YOUR_APPLOVIN_ZONE_ID";
    public static String applovinBannerZoneId = "YOUR_APPLOVIN_BANNER_ZONE_ID";
}
