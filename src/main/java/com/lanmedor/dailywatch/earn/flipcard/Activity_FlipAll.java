/*
 * Runs an eight-slot menu screen that shows the coin balance and opens other earning screens or
 * custom ad links. Slots 1, 3, 5, 6 and 8 store their number in target and call
 * showAdThenNavigate. That method counts taps in Appconfig.startIndex and either opens the screen
 * at once or first tries a Unity, then Vungle, then AppLovin interstitial, then a custom ad URL.
 * Each ad path ends in navigateToTarget, either from an ad callback or, for the custom URL, from
 * onActivityResult. Slots 2, 4 and 7 show a randomly picked custom ad icon and open its URL
 * directly, with no interstitial.
 */
package com.lanmedor.dailywatch.earn.flipcard;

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
import com.lanmedor.dailywatch.earn.extracoin.Activity_Extracoin;
import com.lanmedor.dailywatch.earn.scratchwin.Activity_Scratch;
import com.lanmedor.dailywatch.earn.spinwin.Activity_SpinBig;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Random;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** @noinspection ALL*/
@SuppressLint("CustomSplashScreen")

public class Activity_FlipAll extends Activity {
    /**
     * Icon views inside the eight slots; only images 2, 4 and 7 are filled here, with custom ad
     * icons loaded by Glide.
     */
    public ImageView dailycheck_img_1, dailycheck_img_2, dailycheck_img_3, dailycheck_img_4, dailycheck_img_5, dailycheck_img_6, dailycheck_img_7, dailycheck_img_8;

    /**
     * Tappable slot containers; odd slots plus 6 and 8 navigate to screens, while 2, 4 and 7 open
     * custom ad URLs.
     */
    public RelativeLayout slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8;
    public TextView balance_txt;

    /**
     * Helper used by the Vungle and AppLovin callbacks to record impressions.
     */
    public ScratchDbHelper database;
    /**
     * Second helper, used only by the Unity start callback to record impressions.
     */
    public ScratchDbHelper dbHelper;
    /**
     * Slot number of the last navigating tap, read later by navigateToTarget, possibly after an ad
     * closes; 0 until a slot is tapped, which makes navigateToTarget do nothing.
     */
    public int target = 0;

    /**
     * The back arrow in the layout also routes here, so both ways out close this screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Wrapping the base context lets ViewPump's interceptors act on every view this activity
     * inflates.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_flipall);

        database = new ScratchDbHelper(getApplicationContext());
        slot1 = findViewById(R.id.dailycheck1);
        slot2 = findViewById(R.id.dailycheck2);
        slot3 = findViewById(R.id.dailycheck3);
        slot4 = findViewById(R.id.dailycheck4);
        slot5 = findViewById(R.id.dailycheck5);
        slot6 = findViewById(R.id.dailycheck6);
        slot7 = findViewById(R.id.dailycheck7);
        slot8 = findViewById(R.id.dailycheck8);

        dailycheck_img_1 = findViewById(R.id.dailycheck_img_1);
        dailycheck_img_2 = findViewById(R.id.dailycheck_img_2);
        dailycheck_img_3 = findViewById(R.id.dailycheck_img_3);
        dailycheck_img_4 = findViewById(R.id.dailycheck_img_4);
        dailycheck_img_5 = findViewById(R.id.dailycheck_img_5);
        dailycheck_img_6 = findViewById(R.id.dailycheck_img_6);
        dailycheck_img_7 = findViewById(R.id.dailycheck_img_7);
        dailycheck_img_8 = findViewById(R.id.dailycheck_img_8);

        // Each slot grows to 1.1 times its size on press, giving tap feedback before the click
        // handler runs.
        BounceView bounce1 = BounceView.addAnimTo(slot1);
        bounce1.setScaleForPopOutAnim(1.1F, 1.1F);
        BounceView bounce2 = BounceView.addAnimTo(slot2);
        bounce2.setScaleForPopOutAnim(1.1F, 1.1F);
        BounceView bounce3 = BounceView.addAnimTo(slot3);
        bounce3.setScaleForPopOutAnim(1.1F, 1.1F);
        BounceView bounce4 = BounceView.addAnimTo(slot4);
        bounce4.setScaleForPopOutAnim(1.1F, 1.1F);
        BounceView bounce5 = BounceView.addAnimTo(slot5);
        bounce5.setScaleForPopOutAnim(1.1F, 1.1F);
        BounceView bounce6 = BounceView.addAnimTo(slot6);
        bounce6.setScaleForPopOutAnim(1.1F, 1.1F);
        BounceView bounce7 = BounceView.addAnimTo(slot7);
        bounce7.setScaleForPopOutAnim(1.1F, 1.1F);
        BounceView bounce8 = BounceView.addAnimTo(slot8);
        bounce8.setScaleForPopOutAnim(1.1F, 1.1F);
        // Target 1 opens Activity_Flip; without a network the tap is ignored and target is left
        // unchanged.
        slot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    target = 1;
                    showAdThenNavigate();
                }
            }
        });
        // Slot 2 gets a handler only when the ad list exists and is non-empty, customAds is "true"
        // in any case, and the image view exists; otherwise tapping it does nothing.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true") && dailycheck_img_2 != null && !Appconfig.customAdsItems.isEmpty()) {
                // Uniform index over the whole list, e.g. size 3 gives nextInt(3), so 0, 1 or 2;
                // it is picked once here, so the icon and the opened URL stay on the same item
                // until the screen is recreated.
                int randomIndex = new Random().nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                // Loading through the Application instance ties the Glide request to the app's
                // lifetime rather than this activity's.
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailycheck_img_2);
                slot2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                            // Items whose getQureka() is "true" open in a Chrome Custom Tab when
                            // Chrome is present, and in any URL handler otherwise.
                            if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                    intentBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                    CustomTabsIntent newIntent = intentBuilder.build();
                                    // Pinning the package makes the tab open in Chrome rather than
                                    // another browser.
                                    newIntent.intent.setPackage("com.android.chrome");
                                    // NEW_TASK is needed because the launch below goes through the
                                    // application context, not an Activity; setFlags replaces any
                                    // flags the builder set.
                                    newIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    newIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                } else {
                                    // ACTION_VIEW lets the system choose an app for the URL;
                                    // NEW_TASK is again required by the application-context start.
                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(myIntent);
                                }
                            } else {
                                // Items not marked "true" always use the plain view intent, even
                                // when Chrome is installed.
                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(myIntent);
                            }
                        }
                    }
                });
            }
        }
        // Target 3 opens Activity_Extracoin after the ad check.
        slot3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    target = 3;
                    showAdThenNavigate();
                }
            }
        });
        // Slot 4 repeats the slot 2 logic with its own random pick, so two slots can show the same
        // item.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true") && dailycheck_img_4 != null && !Appconfig.customAdsItems.isEmpty()) {
                int randomIndex = new Random().nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailycheck_img_4);
                slot4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                            if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                    intentBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                    CustomTabsIntent newIntent = intentBuilder.build();
                                    newIntent.intent.setPackage("com.android.chrome");
                                    newIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    newIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                } else {
                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(myIntent);
                                }
                            } else {
                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(myIntent);
                            }
                        }
                    }
                });
            }
        }

        // Target 5 opens Activity_SpinBig after the ad check.
        slot5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    target = 5;
                    showAdThenNavigate();
                }
            }
        });
        // Target 6 opens Activity_Scratch after the ad check.
        slot6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    target = 6;
                    showAdThenNavigate();
                }
            }
        });
        // Slot 7 repeats the slot 2 logic with another independent random pick.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true") && dailycheck_img_7 != null && !Appconfig.customAdsItems.isEmpty()) {
                int randomIndex = new Random().nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailycheck_img_7);
                slot7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                            if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                    intentBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                    CustomTabsIntent newIntent = intentBuilder.build();
                                    newIntent.intent.setPackage("com.android.chrome");
                                    newIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    newIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                } else {
                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(myIntent);
                                }
                            } else {
                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(myIntent);
                            }
                        }
                    }
                });
            }
        }
        // Target 8 opens Activity_Dailycheck after the ad check.
        slot8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    target = 8;
                    showAdThenNavigate();
                }
            }
        });
        balance_txt = (TextView) findViewById(R.id.balance_txt);
        // Shows Appconfig.coinBalance. onResume sets it again so changes made on other
        // screens appear on return.
        balance_txt.setText("" + Appconfig.coinBalance);
        dbHelper = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Hands BannerAds the four banner containers from the layout in one call.
        new BannerAds(Activity_FlipAll.this, Activity_FlipAll.this, findViewById(R.id.banner_ads), findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity)).loadBanner();
        // Requests a Unity interstitial early, since showAdThenNavigate first checks
        // InterstitialAds.unityLoaded.
        new InterstitialAds(getApplicationContext()).loadUnity();
        // Two separate native ad cards, each loaded by its own NativeAds instance.
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain)).showNativeAd();
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain2)).showNativeAd();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (balance_txt != null) {
            // Concatenating with "" turns the number into text; passing a bare int to setText
            // would be read as a resource id.
            balance_txt.setText(Appconfig.coinBalance + "");
        }
    }

    /**
     * Caller must set target first, because every path below, direct or through an ad callback,
     * ends in navigateToTarget, which reads it. Providers are tried in a fixed order and only the
     * first available one is shown.
     */
    public final void showAdThenNavigate() {
        // An interstitial is shown only once the tap counter passes the configured threshold
        Appconfig.startIndex++;
        // Strictly greater: with interstitialCall = 2, taps 1 and 2 navigate directly and tap 3
        // tries an ad. Every ad path resets the counter to 0.
        if (Appconfig.startIndex > Appconfig.interstitialCall) {
            // Unity is tried first, only when its loaded flag is set.
            if (InterstitialAds.unityLoaded) {
                // Reset as soon as a provider is chosen, so the next taps up to the threshold go
                // straight through again.
                Appconfig.startIndex = 0;
                IUnityAdsShowListener iUnityAdsShowListener = new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {
                        // The loaded ad is used up once it starts, so the flag is cleared; the
                        // impression count is bumped and saved for currentAdProvider, and a
                        // database error is only logged so the ad keeps playing.
                        InterstitialAds.unityLoaded = false;
                        try {
                            Appconfig.interstitialIntervalSeconds++;
                            dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        new InterstitialAds(getApplicationContext()).loadUnity();
                        try {
                            navigateToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                UnityAds.show(Activity_FlipAll.this, Appconfig.unityInterstitialId, iUnityAdsShowListener);
            } else {
                // Vungle is the second choice, used when its placement reports it can play.
                if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                    Appconfig.startIndex = 0;
                    com.vungle.warren.PlayAdCallback vungleListener = new com.vungle.warren.PlayAdCallback() {
                        @Override
                        public void onAdStart(String id) {
                            try {
                                Appconfig.interstitialIntervalSeconds++;
                                database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdEnd(final String id) {
                            new InterstitialAds(getApplicationContext()).loadUnity();
                            try {
                                navigateToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(final String id, com.vungle.warren.error.VungleException reason) {
                            try {
                                navigateToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void creativeId(final String id) {

                        }

                        @Override
                        public void onAdClick(final String id) {

                        }

                        @Override
                        public void onAdEnd(final String placement, boolean isActionClick, boolean isAutoRedirect) {

                        }

                        @Override
                        public void onAdRewarded(final String id) {

                        }

                        @Override
                        public void onAdLeftApplication(final String id) {

                        }

                        @Override
                        public void onAdViewed(final String id) {

                        }
                    };
                    // A null config plays the ad with Vungle's default settings.
                    Vungle.playAd(Appconfig.vungleInterstitialId, null, vungleListener);
                } else if (InterstitialAds.appLovinAd != null) {
                    Appconfig.startIndex = 0;
                    AppLovinAdDisplayListener finalListener = new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {
                            try {
                                Appconfig.interstitialIntervalSeconds++;
                                database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            new InterstitialAds(getApplicationContext()).loadUnity();
                            try {
                                navigateToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // The listener is attached before showAndRender so the display and hide
                    // callbacks reach this screen.
                    InterstitialAds.interstitialDialog.setAdDisplayListener(finalListener);
                    InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                } else {
                    // Last resort before direct navigation: a random custom ad opened as an
                    // external page.
                    if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            Appconfig.startIndex = 0;
                            int min = 0;
                            int max = Appconfig.customAdsItems.size() - 1;

                            // Same uniform pick as the slots, e.g. size 4 gives an index from 0 to
                            // 3.
                            int randomIndex = new Random().nextInt(max - min + 1) + min;
                            if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {

                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(randomIndex).url;
                                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

                                    // OR with 0xff000000 forces full alpha, e.g. 0x00336699
                                    // becomes 0xff336699, so the toolbar and navigation bar are
                                    // opaque; the secondary toolbar color is used as-is.
                                    intentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                            .setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                            .setNavigationBarColor(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                            .build());
                                    CustomTabsIntent newIntent = intentBuilder.build();
                                    // The URL is put on the raw intent and started for a result
                                    // instead of launchUrl, so onActivityResult fires with request
                                    // code 59255 when the user comes back.
                                    newIntent.intent.setData(Uri.parse(url));
                                    newIntent.intent.setPackage("com.android.chrome");
                                    startActivityForResult(newIntent.intent, 59255);
                                } else {
                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).url));
                                    // No NEW_TASK here because this start comes from the Activity
                                    // itself.
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    startActivityForResult(myIntent, 59255);
                                }

                            } else {


                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(myIntent, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // No ad source at all, so the user goes straight to the target even though
                        // the threshold was passed.
                        try {
                            navigateToTarget();
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } else {
            // Threshold not reached: open the target with no ad.
            try {
                navigateToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps the slot number to its screen; 0 and the custom ad slots 2, 4 and 7 match no branch, so
     * nothing opens.
     */
    public final void navigateToTarget() {
        if (target == 1) {
            startActivity(new Intent(getApplicationContext(), Activity_Flip.class));
        } else if (target == 3) {
            startActivity(new Intent(getApplicationContext(), Activity_Extracoin.class));
        } else if (target == 5) {
            startActivity(new Intent(getApplicationContext(), Activity_SpinBig.class));
        } else if (target == 6) {
            startActivity(new Intent(getApplicationContext(), Activity_Scratch.class));
        } else if (target == 8) {
            startActivity(new Intent(getApplicationContext(), Activity_Dailycheck.class));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a custom ad continues to the chosen screen
        if (requestCode == 59255) {
            try {
                navigateToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
