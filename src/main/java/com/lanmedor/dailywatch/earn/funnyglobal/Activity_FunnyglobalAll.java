/*
 * Shows a menu of eight cards that open game and video screens or promoted links, with ads shown
 * between taps. Cards 1, 3, 5, 6 and 8 store a target number in targetIndex and call
 * showAdAndNavigate, which counts taps in the shared Appconfig.startIndex. Once the count passes
 * Appconfig.interstitialCall, it tries Unity, Vungle, AppLovin and then a random promoted link.
 * The screen opens after the ad closes, or after the link's browser screen returns through
 * onActivityResult. Cards 2, 4 and 7 are instead bound in onCreate to one randomly picked promoted
 * item each and open its URL directly. The screen also shows the coin balance, banner ads and
 * native ads.
 */
package com.lanmedor.dailywatch.earn.funnyglobal;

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
import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.dailycheck.Activity_Dailycheck;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.flipcard.Activity_Flip;
import com.lanmedor.dailywatch.earn.scratchwin.Activity_Scratch;
import com.lanmedor.dailywatch.earn.videostatus.Activity_Greatvideo;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

/**
 * The annotation turns off Android lint's custom splash screen check for this activity; it has no
 * effect at runtime.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_FunnyglobalAll extends Activity {

    /**
     * Helper used to record impressions from the Vungle and AppLovin callbacks. It is created at
     * the start of onCreate, before any card can be tapped.
     */
    public ScratchDbHelper vungleDatabase;
    /**
     * Helper used to record impressions from the Unity callback. It is assigned near the end of
     * onCreate, which still runs before any click or ad callback.
     */
    public ScratchDbHelper unityDatabase;

    /**
     * Kept as a field so that onResume can refresh the balance text after onCreate has bound it.
     */
    public TextView balanceText;

    /**
     * The eight card containers are all bound in onCreate. Each one gets the bounce animation, and
     * each may get a click listener.
     */
    public RelativeLayout gameCard1;
    public RelativeLayout gameCard2;
    public RelativeLayout gameCard3;
    public RelativeLayout gameCard4;
    public RelativeLayout gameCard5;
    public RelativeLayout gameCard6;
    public RelativeLayout gameCard7;
    public RelativeLayout gameCard8;

    /**
     * Only the icons of cards 2, 4 and 7 are fields, because the promoted-item setup checks them
     * for null before loading an image into them. The other icons are local variables in onCreate.
     */
    public ImageView gameCardIcon2;
    public ImageView gameCardIcon4;
    public ImageView gameCardIcon7;
    /**
     * Written by a card's click listener just before showAdAndNavigate, and read later by
     * launchTargetActivity. That read can happen inside an ad callback, so it uses whatever value
     * the most recent tap stored. The initial 0 matches no screen.
     */
    public int targetIndex = 0;

    // Shows an interstitial once enough clicks have been counted, otherwise opens the chosen screen directly
    public void showAdAndNavigate() {
        // The shared counter is pre-incremented on every call, so an ad is tried only when it
        // passes the threshold. With interstitialCall = 3, calls one to three navigate directly
        // and the fourth tries an ad. Providers are tried in order: Unity, Vungle, AppLovin,
        // custom list, then plain navigation. Every ad branch resets the counter to 0.
        if (++Appconfig.startIndex > Appconfig.interstitialCall) {

            // The Unity path runs only when the shared flag says an interstitial has finished
            // loading. Otherwise control falls to the Vungle check.
            if (InterstitialAds.unityLoaded) {

                // The reset happens before show(), so it applies whether or not the show succeeds.
                // Navigation happens from the completion or failure callback below.
                Appconfig.startIndex = 0;

                // Shows the ad with this activity as host. The listener below handles its start,
                // failure and completion.
                UnityAds.show(this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        // Clears the shared flag so that later taps do not try to show an ad that
                        // failed. Control is then passed to the completion handler, so a failed
                        // show still reloads and navigates.
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {

                        // The ad is used up once it starts, so the flag is cleared here too. The
                        // next Unity attempt waits for loadUnity to set it again.
                        InterstitialAds.unityLoaded = false;

                        try {
                            // The shared counter is increased and then saved with the current
                            // provider name. A database error is only printed, so the ad and the
                            // later navigation carry on.
                            Appconfig.interstitialIntervalSeconds += 1;
                            unityDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                        // Starts loading a fresh Unity interstitial so that a later tap can find
                        // one ready, then opens the screen chosen by targetIndex.
                        InterstitialAds mInterstitialAds = new InterstitialAds(getApplicationContext());
                        mInterstitialAds.loadUnity();

                        try {
                            // Any exception from starting the next screen is printed, and the user
                            // stays on this menu.
                            launchTargetActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                // Resets the tap counter before the Vungle ad plays, so the next three taps (with
                // a threshold of 3) navigate without an ad.
                Appconfig.startIndex = 0;

                // In this listener the impression is recorded in onAdStart and navigation happens in onAdEnd
                // and onError. The other callbacks do nothing.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String s) {

                        try {
                            // Same impression recording as the Unity path, using the Vungle
                            // helper.
                            Appconfig.interstitialIntervalSeconds += 1;
                            vungleDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String s, com.vungle.warren.error.VungleException error) {
                        try {
                            // If Vungle cannot play, the user still reaches the chosen screen.
                            launchTargetActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void creativeId(String s) {

                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    // This three-argument overload is left empty. Reloading and navigation for
                    // Vungle come only from the single-argument onAdEnd and from onError.
                    @Override
                    public void onAdEnd(String s, boolean b, boolean b1) {

                    }

                    @Override
                    public void onAdRewarded(String s) {

                    }

                    @Override
                    public void onAdLeftApplication(String s) {

                    }

                    @Override
                    public void onAdViewed(String s) {

                    }

                    @Override
                    public void onAdEnd(String s) {
                        // Reloads a Unity interstitial rather than a Vungle one, then navigates to
                        // the chosen screen.
                        InterstitialAds mInterstitialAds = new InterstitialAds(getApplicationContext());
                        mInterstitialAds.loadUnity();

                        try {
                            launchTargetActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (InterstitialAds.appLovinAd != null) {
                // The AppLovin path needs a loaded ad object. The counter reset happens before the
                // dialog is shown.
                Appconfig.startIndex = 0;
                // The listener is attached before showAndRender, so the dialog's display and hide
                // events reach this code.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {

                        try {
                            Appconfig.interstitialIntervalSeconds += 1;
                            // Records the impression through the helper created first in onCreate,
                            // with the current provider name.
                            vungleDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {

                        // When the dialog is hidden, the user has closed the ad. A Unity
                        // interstitial is reloaded and the chosen screen opens.
                        InterstitialAds mInterstitialAds = new InterstitialAds(getApplicationContext());
                        mInterstitialAds.loadUnity();

                        try {
                            launchTargetActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
            } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                // The try block covers the whole promoted-link path. If parsing or starting the
                // intent throws, the error is printed, no activity is started, onActivityResult
                // never fires and the user stays here.
                try {
                    Appconfig.startIndex = 0;
                    // This picks a random index in [0, size - 1]. For size 4, nextInt(4) gives 0
                    // to 3. An empty list does not reach here; it falls through to navigating
                    // directly.
                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    Random r = new Random();
                    int index = r.nextInt((max - min) + 1) + min;

                    // Items whose getQureka value equals "true", ignoring case, take the browser
                    // route that prefers Chrome. All other items open through a plain ACTION_VIEW
                    // intent.
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        // If Chrome is present, the link opens in a Chrome Custom Tab. Otherwise
                        // any app that handles ACTION_VIEW for the URL is used.
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).url;
                            CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                            // The OR with 0xFF000000 sets the alpha byte to fully opaque for the
                            // toolbar and navigation bar colors. For example, 0x00336699 becomes
                            // 0xFF336699. The secondary toolbar gets the resource color as it is.
                            customIntent.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(Integer.valueOf(0xFF000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull))).setSecondaryToolbarColor(Integer.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))).setNavigationBarColor(Integer.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xFF000000)).build());
                            CustomTabsIntent customTabsIntent = customIntent.build();
                            customTabsIntent.intent.setData(Uri.parse(url));
                            // Restricting the intent to the Chrome package makes the tab open in
                            // Chrome and not in another browser that supports Custom Tabs.
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            // Request code 59255 is the value onActivityResult checks. When the
                            // user comes back from the link, the chosen screen opens.
                            startActivityForResult(customTabsIntent.intent, 59255);
                        } else {
                            final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).url));
                            // CLEAR_TOP applies only if the target activity is already in the
                            // task; it does not change which app handles the URL.
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(myIntent, 59255);
                        }
                    } else {
                        // Non-browser items still go through startActivityForResult with the same
                        // request code, so they also continue to the chosen screen on return.
                        final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(myIntent, 59255);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    launchTargetActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                launchTargetActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps targetIndex to a screen: 1 opens Activity_Funnyglobal, 3 scratch, 5 video, 6 daily
     * check and 8 flip. Any other value, including the initial 0 and the numbers of the promoted
     * cards, starts nothing.
     */
    public void launchTargetActivity() {

        // Each branch starts a new activity on top of this one without finishing this menu, so
        // pressing back returns here.
        if (targetIndex == 1) {
            Intent intent = new Intent(getApplicationContext(), Activity_Funnyglobal.class);
            startActivity(intent);
        } else if (targetIndex == 3) {
            Intent intent = new Intent(getApplicationContext(), Activity_Scratch.class);
            startActivity(intent);
        } else if (targetIndex == 5) {
            Intent intent = new Intent(getApplicationContext(), Activity_Greatvideo.class);
            startActivity(intent);
        } else if (targetIndex == 6) {
            Intent intent = new Intent(getApplicationContext(), Activity_Dailycheck.class);
            startActivity(intent);
        } else if (targetIndex == 8) {
            Intent intent = new Intent(getApplicationContext(), Activity_Flip.class);
            startActivity(intent);
        }
    }

    /**
     * Completes the promoted-link path of showAdAndNavigate. Only request code 59255 leads to
     * navigation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from the link in any way opens the chosen
        // screen.
        if (requestCode == 59255) {

            try {
                launchTargetActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls finish after the default back handling. The back arrow in onCreate also comes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Inflates the menu layout and binds all eight cards with a bounce animation. It wires the
     * five navigation cards and the promoted cards, then shows the balance, loads a banner,
     * preloads a Unity interstitial and fills two native ad slots.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funnyglobalall);

        // Created before any listener is wired, so the Vungle and AppLovin impression callbacks
        // always find it set.
        vungleDatabase = new ScratchDbHelper(getApplicationContext());

        // The IDs dailycheck1 to dailycheck8 match gameCard1 to gameCard8 in order. The listeners
        // below depend on this order to store the right target number.
        gameCard1 = findViewById(R.id.dailycheck1);
        gameCard2 = findViewById(R.id.dailycheck2);
        gameCard3 = findViewById(R.id.dailycheck3);
        gameCard4 = findViewById(R.id.dailycheck4);
        gameCard5 = findViewById(R.id.dailycheck5);
        gameCard6 = findViewById(R.id.dailycheck6);
        gameCard7 = findViewById(R.id.dailycheck7);
        gameCard8 = findViewById(R.id.dailycheck8);

        // Icons 1, 3, 5, 6 and 8 are looked up only as locals and are not used again in this
        // method.
        ImageView gameCardIcon1 = findViewById(R.id.dailycheck_img_1);
        gameCardIcon2 = findViewById(R.id.dailycheck_img_2);
        ImageView gameCardIcon3 = findViewById(R.id.dailycheck_img_3);
        gameCardIcon4 = findViewById(R.id.dailycheck_img_4);
        ImageView gameCardIcon5 = findViewById(R.id.dailycheck_img_5);
        ImageView gameCardIcon6 = findViewById(R.id.dailycheck_img_6);
        gameCardIcon7 = findViewById(R.id.dailycheck_img_7);
        ImageView gameCardIcon8 = findViewById(R.id.dailycheck_img_8);

        // Each card grows to 1.1 times its size in the bounce animation when pressed.
        BounceView bounceView1 = BounceView.addAnimTo(gameCard1);
        bounceView1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceView2 = BounceView.addAnimTo(gameCard2);
        bounceView2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceView3 = BounceView.addAnimTo(gameCard3);
        bounceView3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceView4 = BounceView.addAnimTo(gameCard4);
        bounceView4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceView5 = BounceView.addAnimTo(gameCard5);
        bounceView5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceView6 = BounceView.addAnimTo(gameCard6);
        bounceView6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceView7 = BounceView.addAnimTo(gameCard7);
        bounceView7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceView8 = BounceView.addAnimTo(gameCard8);
        bounceView8.setScaleForPopOutAnim(1.1f, 1.1f);

        // Card 1 opens the screen for target 1. When no network is available the tap does nothing:
        // no counting, no ad and no navigation.
        gameCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    // targetIndex is set before the call because the screen launch may happen
                    // later in an ad callback that reads the field.
                    targetIndex = 1;

                    showAdAndNavigate();
                }
            }
        });

        // The promoted setup for card 2 needs a non-null item list and a customAds value equal to
        // "true", ignoring case. If either check fails, card 2 gets no click listener and does
        // nothing when tapped.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            // If the layout has no view with this ID, findViewById returns null and the card gets
            // no listener.
            if (gameCardIcon2 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    // The item is picked once, when the activity is created, and captured by the
                    // listener. The icon shown and the link opened therefore belong to the same
                    // item. With 3 items, nextInt(3) gives 0, 1 or 2.
                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    Random r = new Random();
                    int index = r.nextInt((max - min) + 1) + min;

                    // Glide is given the application instance, so this image request is tied to
                    // the application lifecycle rather than to this activity.
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(index).getIcon()).into(gameCardIcon2);

                    gameCard2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                // These taps do not touch Appconfig.startIndex and do not use
                                // onActivityResult. Opening a promoted card never shows an
                                // interstitial and never opens a game screen afterwards.
                                if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String url = Appconfig.customAdsItems.get(index).getUrl();
                                        CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                                        customIntent.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = customIntent.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        // setFlags replaces any flags already on the intent with
                                        // NEW_TASK alone. NEW_TASK is needed because the tab is
                                        // launched from the application context, not from an
                                        // activity.
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        // Without Chrome, the URL goes to any app that handles
                                        // ACTION_VIEW. Like the Chrome branch, it is started from
                                        // the application context with NEW_TASK.
                                        final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(myIntent);
                                    }
                                } else {
                                    final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(myIntent);
                                }
                            }
                        }
                    });
                }
            }
        }

        // Card 3 opens the scratch screen through the same count-and-ad path, with the same
        // network check.
        gameCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    targetIndex = 3;

                    showAdAndNavigate();
                }
            }
        });

        // Card 4 repeats the card 2 setup with its own random pick. Cards 2, 4 and 7 can therefore
        // show and open the same item.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (gameCardIcon4 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    Random r = new Random();
                    int index = r.nextInt((max - min) + 1) + min;

                    // The image loads into card 4's icon, and the listener below uses the same
                    // captured index.
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(index).getIcon()).into(gameCardIcon4);

                    gameCard4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String url = Appconfig.customAdsItems.get(index).getUrl();
                                        CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                                        customIntent.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = customIntent.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(myIntent);
                                    }
                                } else {
                                    final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(myIntent);
                                }
                            }
                        }
                    });
                }
            }
        }

        // Card 5 opens the video screen through the count-and-ad path.
        gameCard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    targetIndex = 5;

                    showAdAndNavigate();
                }
            }
        });

        // Card 6 opens the daily check screen through the count-and-ad path.
        gameCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    targetIndex = 6;

                    showAdAndNavigate();
                }
            }
        });

        // Card 7 repeats the card 2 setup with its own random pick and the same conditions. If
        // they are not met, card 7 gets no listener.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (gameCardIcon7 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    Random r = new Random();
                    int index = r.nextInt((max - min) + 1) + min;

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(index).getIcon()).into(gameCardIcon7);

                    gameCard7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String url = Appconfig.customAdsItems.get(index).getUrl();
                                        CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                                        customIntent.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = customIntent.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(myIntent);
                                    }
                                } else {
                                    final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(myIntent);
                                }
                            }
                        }
                    });
                }
            }
        }

        // Card 8 opens the flip screen through the count-and-ad path.
        gameCard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    targetIndex = 8;

                    showAdAndNavigate();
                }
            }
        });

        // Bound here, after the card listeners. A tap can only arrive after onCreate returns, so
        // onResume and the listeners find the field set.
        balanceText = findViewById(R.id.balance_txt);
        // This shows Appconfig.coinBalance as text. onResume repeats it so a value
        // changed on another screen appears on return.
        balanceText.setText(new StringBuilder().append("").append(Appconfig.coinBalance).toString());

        // Created before any ad can be shown, because shows only start from a card tap after
        // onCreate returns.
        unityDatabase = new ScratchDbHelper(getApplicationContext());

        getSharedPreferences(getPackageName(), 0);

        // The banner helper receives four container layouts and this activity twice, then loads
        // into whichever containers it uses.
        RelativeLayout banner_ads = findViewById(R.id.banner_ads);
        RelativeLayout banner_custom = findViewById(R.id.banner_custom);
        ConstraintLayout banner_applovin = findViewById(R.id.banner_applovin);
        RelativeLayout banner_unity = findViewById(R.id.banner_unity);
        BannerAds mBannerAds = new BannerAds(this, this, banner_ads, banner_custom, banner_applovin, banner_unity);
        mBannerAds.loadBanner();

        // Preloads a Unity interstitial so that InterstitialAds.unityLoaded may already be true
        // when the tap counter first passes the threshold.
        InterstitialAds mInterstitialAds = new InterstitialAds(getApplicationContext());
        mInterstitialAds.loadUnity();

        // Two independent native ad helpers fill the two plain card slots in the layout.
        CardView nativeAdView1 = findViewById(R.id.native_plain);
        NativeAds nativeAds1 = new NativeAds(getApplicationContext(), nativeAdView1);
        nativeAds1.showNativeAd();

        CardView nativeAdView2 = findViewById(R.id.native_plain2);
        NativeAds nativeAds2 = new NativeAds(getApplicationContext(), nativeAdView2);
        nativeAds2.showNativeAd();

        // The back arrow uses the same path as the system back button.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Refreshes the balance each time the screen returns to the front. The null check keeps the
     * refresh from failing if the view is not bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (balanceText != null) {
            balanceText.setText(new StringBuilder().append("").append(Appconfig.coinBalance).toString());
        }
    }

    /**
     * Wraps the base context with ViewPump so that its inflation interceptors apply to the views
     * this activity inflates.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
