/*
 * Hub screen of eight tappable tiles, each opening a feature screen or a custom ad link. Tiles 1,
 * 3, 5, 6 and 8 store a target number in pendingTarget and call showAdThenOpen. That method may
 * show an interstitial from Unity Ads, Vungle, AppLovin or a random custom ad before
 * openSelectedScreen starts the matching activity. Tiles 2, 4 and 7 instead show the icon of a
 * randomly chosen custom ad and open its URL directly. The ad counter, impression count, ad lists
 * and coin balance are static Appconfig fields shared with other screens, and onCreate must run
 * before any tap because it creates the database helpers the ad callbacks write to.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.bumptech.glide.Glide;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.dailycheck.Activity_Dailycheck;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_Girlvideo;
import com.lanmedor.dailywatch.earn.scratchwin.Activity_Scratch;
import com.lanmedor.dailywatch.earn.spinwin.Activity_Spin;
import com.github.hariprasanths.bounceview.BounceView;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.Random;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Suppresses Android lint's CustomSplashScreen check for this activity, which holds the tile views
 * and the pendingTarget state that openSelectedScreen reads.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_Allgift extends Activity {
    /**
     * Containers for the eight tiles. Each gets a bounce animation in onCreate and, except in the
     * cases described there for tiles 2, 4 and 7, a click listener.
     */
    public RelativeLayout dayLayout1;
    public RelativeLayout dayLayout2;
    public RelativeLayout dayLayout3;
    public RelativeLayout dayLayout4;
    public RelativeLayout dayLayout5;
    public RelativeLayout dayLayout6;
    public RelativeLayout dayLayout7;
    public RelativeLayout dayLayout8;
    /**
     * Icons of the three custom-ad tiles, each filled from the icon URL of a randomly chosen
     * custom ad item.
     */
    public ImageView dayIcon2;
    public ImageView dayIcon4;
    public ImageView dayIcon7;
    /**
     * Helper that the Vungle and AppLovin impression callbacks write through. It is created at the
     * start of onCreate.
     */
    public ScratchDbHelper localDatabase;
    /**
     * A second helper of the same class, created near the end of onCreate and used only by the
     * Unity Ads impression callback.
     */
    public ScratchDbHelper database;
    /**
     * Shows the coin balance. It stays null until onCreate looks it up, which is why onResume
     * checks it.
     */
    public TextView balanceText;
    // Screen to open once the interstitial step is done
    public int pendingTarget = 0;

    // Shows an interstitial from the first available provider, then opens the chosen screen
    public final void showAdThenOpen() {
        // The counter rises on every tap. An ad is tried only once it passes interstitialCall. For
        // example, with interstitialCall = 2 the first two taps open the screen directly and the
        // third tries an ad. Every ad branch resets the counter to 0.
        Appconfig.startIndex++;
        // Past the threshold, providers are tried in a fixed order: Unity Ads, then Vungle, then
        // AppLovin, then custom ads, and the first one ready is used. When none is ready the
        // screen opens at once and the counter is not reset, so the next tap tries again.
        if (Appconfig.startIndex > Appconfig.interstitialCall) {
            // unityLoaded is a static flag shared with InterstitialAds. It is cleared below once
            // the ad starts or fails, so later taps skip Unity until the flag is set true again.
            if (InterstitialAds.unityLoaded) {
                Appconfig.startIndex = 0;
                UnityAds.show(this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        InterstitialAds.unityLoaded = false;
                        // A failed show is routed through the completion handler with SKIPPED. The
                        // user still reaches the chosen screen and a fresh Unity load is
                        // requested, just as after a normal finish.
                        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        InterstitialAds.unityLoaded = false;
                        try {
                            // Each started interstitial increments the shared count and writes it
                            // under the current provider. A database error is only printed and
                            // does not interrupt the ad.
                            Appconfig.interstitialIntervalSeconds++;
                            database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // Requests the next Unity interstitial before leaving, then opens the
                        // screen that pendingTarget names.
                        new InterstitialAds(getApplicationContext()).loadUnity();
                        try {
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                Appconfig.startIndex = 0;
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String placementId) {
                        try {
                            Appconfig.interstitialIntervalSeconds++;
                            localDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdEnd(String placementId) {
                        // After a Vungle ad ends, a Unity load is requested, then the chosen
                        // screen opens.
                        new InterstitialAds(getApplicationContext()).loadUnity();
                        try {
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void creativeId(String placementId) {

                    }

                    @Override
                    public void onAdClick(String placementId) {

                    }

                    @Override
                    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {

                    }

                    @Override
                    public void onError(String placementId, VungleException throwable) {
                        // On a Vungle error the screen still opens, so the tap leads to its target
                        // even though no ad was played.
                        try {
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdRewarded(String placementId) {

                    }

                    @Override
                    public void onAdLeftApplication(String placementId) {

                    }

                    @Override
                    public void onAdViewed(String placementId) {

                    }
                });
            } else if (InterstitialAds.appLovinAd != null) {
                Appconfig.startIndex = 0;
                // The display listener is attached before showAndRender, so adDisplayed and
                // adHidden fire for this show. adHidden then requests a Unity load and opens the
                // chosen screen.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        try {
                            Appconfig.interstitialIntervalSeconds++;
                            localDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        new InterstitialAds(getApplicationContext()).loadUnity();
                        try {
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
            } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                // Any exception in this branch is printed and swallowed, after the counter has
                // already been reset.
                try {
                    Appconfig.startIndex = 0;
                    int min = 0;
                    // Picks a uniform index in 0..size-1. For example, size 4 gives max 3, range 4
                    // and an index of 0 to 3. An empty list falls through to opening the screen
                    // directly.
                    int max = Appconfig.customAdsItems.size() - 1;
                    Random rn = new Random();
                    int range = max - min + 1;
                    int randomNum = rn.nextInt(range) + min;
                    // If getQureka() returns "true", ignoring case, a Chrome Custom Tab is used
                    // when Chrome is present. In every other case the URL opens with a plain
                    // ACTION_VIEW intent.
                    if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String customURL = Appconfig.customAdsItems.get(randomNum).url;
                            CustomTabsIntent.Builder builder1 = new CustomTabsIntent.Builder();
                            // The toolbar and navigation bar colors are ORed with 0xff000000,
                            // which forces the alpha byte to fully opaque. The secondary toolbar
                            // uses the resource color unchanged.
                            builder1.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarColor(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).build());
                            CustomTabsIntent customTabsIntent = builder1.build();
                            customTabsIntent.intent.setData(Uri.parse(customURL));
                            // Pinning the intent to the Chrome package is guarded by the
                            // isChromeInstalled check above.
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            // Started for a result with request code 59255, so onActivityResult
                            // can open the chosen screen once the user comes back from the ad
                            // page.
                            startActivityForResult(customTabsIntent.intent, 59255);
                        } else {
                            Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).url));
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The same request code is used on the plain browser path, so
                            // returning from it also leads to the chosen screen.
                            startActivityForResult(it, 59255);
                        }
                    } else {
                        Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(it, 59255);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    openSelectedScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                openSelectedScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps pendingTarget to an activity: 1 starts Activity_Allgift_card, 3 Activity_Scratch, 5
     * Activity_Spin, 6 Activity_Dailycheck and 8 Activity_Girlvideo. Any other value, including
     * the initial 0, starts nothing. It runs from the ad-end paths, from onActivityResult, and
     * directly when no ad is due, so pendingTarget must be set before showAdThenOpen is called.
     */
    public final void openSelectedScreen() {
        if (pendingTarget == 1) {
            Intent intent = new Intent(getApplicationContext(), Activity_Allgift_card.class);
            startActivity(intent);
        } else if (pendingTarget == 3) {
            Intent intent = new Intent(getApplicationContext(), Activity_Scratch.class);
            startActivity(intent);
        } else if (pendingTarget == 5) {
            Intent intent = new Intent(getApplicationContext(), Activity_Spin.class);
            startActivity(intent);
        } else if (pendingTarget == 6) {
            Intent intent = new Intent(getApplicationContext(), Activity_Dailycheck.class);
            startActivity(intent);
        } else if (pendingTarget == 8) {
            Intent intent = new Intent(getApplicationContext(), Activity_Girlvideo.class);
            startActivity(intent);
        }
    }

    /**
     * The result code and data are ignored. Coming back for any reason, including pressing back in
     * the browser, counts as finishing the ad.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from a custom ad opens the screen that was chosen
        if (requestCode == 59255) {
            try {
                openSelectedScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling so that this activity closes. The back
        // arrow in the layout also routes here.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. findViewById returns null for a
        // missing id, and the listener and animation calls that follow would then throw.
        setContentView(R.layout.activity_allgift);
        // Created before any tile becomes tappable, so the Vungle and AppLovin callbacks have a
        // helper to write to.
        localDatabase = new ScratchDbHelper(getApplicationContext());

        dayLayout1 = findViewById(R.id.dailycheck1);
        dayLayout2 = findViewById(R.id.dailycheck2);
        dayLayout3 = findViewById(R.id.dailycheck3);
        dayLayout4 = findViewById(R.id.dailycheck4);
        dayLayout5 = findViewById(R.id.dailycheck5);
        dayLayout6 = findViewById(R.id.dailycheck6);
        dayLayout7 = findViewById(R.id.dailycheck7);
        dayLayout8 = findViewById(R.id.dailycheck8);

        ImageView dayIcon1 = findViewById(R.id.dailycheck_img_1);
        dayIcon2 = findViewById(R.id.dailycheck_img_2);
        ImageView dayIcon3 = findViewById(R.id.dailycheck_img_3);
        dayIcon4 = findViewById(R.id.dailycheck_img_4);
        ImageView dayIcon5 = findViewById(R.id.dailycheck_img_5);
        ImageView dayIcon6 = findViewById(R.id.dailycheck_img_6);
        dayIcon7 = findViewById(R.id.dailycheck_img_7);
        ImageView dayIcon8 = findViewById(R.id.dailycheck_img_8);

        // Each tile gets a BounceView pop-out animation scaled to 1.1 on both axes.
        BounceView bounceInterpolator1 = BounceView.addAnimTo(dayLayout1);
        bounceInterpolator1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceInterpolator2 = BounceView.addAnimTo(dayLayout2);
        bounceInterpolator2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceInterpolator3 = BounceView.addAnimTo(dayLayout3);
        bounceInterpolator3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceInterpolator4 = BounceView.addAnimTo(dayLayout4);
        bounceInterpolator4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceInterpolator5 = BounceView.addAnimTo(dayLayout5);
        bounceInterpolator5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceInterpolator6 = BounceView.addAnimTo(dayLayout6);
        bounceInterpolator6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceInterpolator7 = BounceView.addAnimTo(dayLayout7);
        bounceInterpolator7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceInterpolator8 = BounceView.addAnimTo(dayLayout8);
        bounceInterpolator8.setScaleForPopOutAnim(1.1f, 1.1f);

        // Tiles 1, 3, 5, 6 and 8 follow one pattern. With no network the tap is ignored. Otherwise
        // the target number is stored and showAdThenOpen decides whether an ad comes first.
        dayLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 1;
                    showAdThenOpen();
                }
            }
        });

        // Tile 2 is set up only when the list exists, customAds equals "true" ignoring case, the
        // icon view was found and the list is non-empty. If any check fails, the tile gets no
        // click listener here. customAds is dereferenced, so it must be non-null whenever
        // customAdsItems is.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dayIcon2 != null && !Appconfig.customAdsItems.isEmpty()) {
                    int min = 0;
                    int max = Appconfig.customAdsItems.size() - 1;
                    Random rn = new Random();
                    final int range = max - min + 1;
                    // The index is drawn once, so the icon shown and the link opened on tap come
                    // from the same item for the life of this activity. Tiles 2, 4 and 7 draw
                    // independently and can land on the same item.
                    final int randomNum = rn.nextInt(range) + min;

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomNum).getIcon()).into(dayIcon2);
                    dayLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                // These taps bypass showAdThenOpen and its counter. The ad link
                                // opens at once and no feature screen is started afterward.
                                if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String customURL = Appconfig.customAdsItems.get(randomNum).getUrl();
                                        CustomTabsIntent.Builder builder1 = new CustomTabsIntent.Builder();
                                        // This path uses the white toolbar color, unlike the
                                        // opaque colorfull scheme used in showAdThenOpen.
                                        builder1.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder1.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        // Launching from the application context requires
                                        // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags
                                        // already on the intent, rather than adding to them.
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(customURL));
                                    } else {
                                        // Without Chrome, the URL goes to whichever app handles
                                        // ACTION_VIEW, again with NEW_TASK because the application
                                        // context starts it.
                                        Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(it);
                                    }
                                } else {
                                    Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(it);
                                }
                            }
                        }
                    });
                }
            }
        }

        // Tile 3 stores target 3, which openSelectedScreen maps to Activity_Scratch.
        dayLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 3;
                    showAdThenOpen();
                }
            }
        });


        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                // Same setup as tile 2, with its own random draw, for tile 4 and dayIcon4.
                if (dayIcon4 != null && !Appconfig.customAdsItems.isEmpty()) {
                    int min = 0;
                    int max = Appconfig.customAdsItems.size() - 1;
                    Random rn = new Random();
                    final int range = max - min + 1;
                    final int randomNum = rn.nextInt(range) + min;

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomNum).getIcon()).into(dayIcon4);
                    dayLayout4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String customURL = Appconfig.customAdsItems.get(randomNum).getUrl();
                                        CustomTabsIntent.Builder builder1 = new CustomTabsIntent.Builder();
                                        builder1.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder1.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(customURL));
                                    } else {
                                        Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(it);
                                    }
                                } else {
                                    Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(it);
                                }
                            }
                        }
                    });
                }
            }
        }

        // Tile 5 stores target 5, which openSelectedScreen maps to Activity_Spin.
        dayLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 5;
                    showAdThenOpen();
                }
            }
        });
        // Tile 6 stores target 6, which openSelectedScreen maps to Activity_Dailycheck.
        dayLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 6;
                    showAdThenOpen();
                }
            }
        });

        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                // Same setup as tile 2, with its own random draw, for tile 7 and dayIcon7.
                if (dayIcon7 != null && !Appconfig.customAdsItems.isEmpty()) {
                    int min = 0;
                    int max = Appconfig.customAdsItems.size() - 1;
                    Random rn = new Random();
                    final int range = max - min + 1;
                    final int randomNum = rn.nextInt(range) + min;

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomNum).getIcon()).into(dayIcon7);
                    dayLayout7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String customURL = Appconfig.customAdsItems.get(randomNum).getUrl();
                                        CustomTabsIntent.Builder builder1 = new CustomTabsIntent.Builder();
                                        builder1.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder1.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(customURL));

                                    } else {
                                        Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(it);
                                    }
                                } else {
                                    Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(it);
                                }
                            }


                        }
                    });
                }
            }
        }

        // Tile 8 stores target 8, which openSelectedScreen maps to Activity_Girlvideo.
        dayLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 8;
                    showAdThenOpen();
                }
            }
        });

        // The balance text shows Appconfig.coinBalance. onResume sets it again so a value
        // changed on another screen appears on return.
        balanceText = (TextView) findViewById(R.id.balance_txt);
        // Concatenating with an empty string turns the balance into its text form before it is set
        // on the view.
        balanceText.setText("" + Appconfig.coinBalance);
        // The helper the Unity impression callback writes through. It is assigned here, after the
        // tile listeners are registered.
        database = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        RelativeLayout banner_admob = findViewById(R.id.banner_ads);
        RelativeLayout banner_custom = findViewById(R.id.banner_custom);
        ConstraintLayout banner_applovin = findViewById(R.id.banner_applovin);
        RelativeLayout banner_unity = findViewById(R.id.banner_unity);
        // All four banner containers are passed to BannerAds before loadBanner is called. The
        // activity is passed both as the activity and as the context argument.
        new BannerAds(Activity_Allgift.this, this, banner_admob, banner_custom, banner_applovin, banner_unity).loadBanner();

        // Starts a Unity interstitial load as the screen opens, so one may be ready by the time a
        // tap passes the counter threshold.
        new InterstitialAds(getApplicationContext()).loadUnity();

        // Two native ad cards, each driven by its own NativeAds instance created with the
        // application context.
        CardView card_Current = (CardView) findViewById(R.id.native_plain);
        NativeAds nativeAds = new NativeAds(getApplicationContext(), card_Current);
        nativeAds.showNativeAd();

        CardView card_Current2 = (CardView) findViewById(R.id.native_plain2);
        NativeAds nativeAds2 = new NativeAds(getApplicationContext(), card_Current2);
        nativeAds2.showNativeAd();

        ImageView back = (ImageView) findViewById(R.id.back);
        // The back arrow calls onBackPressed, so both routes close the screen the same way.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps onResume from throwing if onCreate has not assigned the view.
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors. This must happen here, before onCreate inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
