/*
 * Shows a grid of eight tiles and a coin balance, where each tile either opens another screen or
 * an external link, and fills banner and native ad slots when it is created. Tiles 1, 3, 5, 6 and
 * 8 store a code in destination and call showAdThenNavigate. That method bumps a static tap
 * counter in Appconfig and, once the counter passes Appconfig.interstitialCall, tries Unity, then
 * Vungle, then AppLovin, then a random custom link before moving on. Every path ends in
 * openDestination, which runs directly, from an ad's end callback, or from onActivityResult after
 * a custom link returns. Tiles 2, 4 and 7 are each bound in onCreate to one randomly picked custom
 * ad, whose icon they show and whose URL they open.
 */
package com.lanmedor.dailywatch.earn.funnyvideo;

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
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.extracoin.Activity_Extracoin;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_card;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_Girlvideo;
import com.lanmedor.dailywatch.earn.videocall.Activity_Videocall;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

/**
 * Screen whose tile taps read and write static state in Appconfig and InterstitialAds, so the tap
 * counter and loaded flags outlive this activity instance.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_FunnyvideoAll extends Activity {

    /**
     * Holds the coin balance text. It is set in onCreate and written again in onResume, which
     * checks it for null first.
     */
    public TextView balanceText;
    /**
     * The eight tappable tiles. Tiles 1, 3, 5, 6 and 8 go through showAdThenNavigate. Tiles 2, 4
     * and 7 open a custom ad link and get a click listener only when custom ads are on and the
     * list has items.
     */
    public RelativeLayout dailyCheckLayout1;
    public RelativeLayout dailyCheckLayout2;
    public RelativeLayout dailyCheckLayout3;
    public RelativeLayout dailyCheckLayout4;
    public RelativeLayout dailyCheckLayout5;
    public RelativeLayout dailyCheckLayout6;
    public RelativeLayout dailyCheckLayout7;
    public RelativeLayout dailyCheckLayout8;
    /**
     * Icon views of the three custom-ad tiles, kept as fields. The other five icons stay local to
     * onCreate because nothing here changes them.
     */
    public ImageView dailyCheckImage2;
    public ImageView dailyCheckImage4;
    public ImageView dailyCheckImage7;
    /**
     * Selects which screen openDestination opens: 1, 3, 5, 6 or 8, matching the tile tapped. Any
     * other value, including the initial 0, opens nothing. Ad callbacks read this value later, so
     * the tile tapped last before they fire decides the target.
     */
    public int destination = 0;
    /**
     * Both helpers are built the same way from the application context. Unity impressions are
     * written through unityDatabase, and Vungle and AppLovin impressions through database.
     */
    public ScratchDbHelper database;
    public ScratchDbHelper unityDatabase;

    /**
     * Binds the views, gives each tile a 1.1x pop-out bounce, wires the click handlers, shows the
     * balance and starts the ad slots loading. Every tile handler does nothing when
     * Appconfig.isNetworkAvailable reports no connection.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funnyvideoall);

        database = new ScratchDbHelper(getApplicationContext());
        dailyCheckLayout1 = findViewById(R.id.dailycheck1);
        dailyCheckLayout2 = findViewById(R.id.dailycheck2);
        dailyCheckLayout3 = findViewById(R.id.dailycheck3);
        dailyCheckLayout4 = findViewById(R.id.dailycheck4);
        dailyCheckLayout5 = findViewById(R.id.dailycheck5);
        dailyCheckLayout6 = findViewById(R.id.dailycheck6);
        dailyCheckLayout7 = findViewById(R.id.dailycheck7);
        dailyCheckLayout8 = findViewById(R.id.dailycheck8);


        ImageView dailyCheckImage1 = findViewById(R.id.dailycheck_img_1);
        dailyCheckImage2 = findViewById(R.id.dailycheck_img_2);
        ImageView dailyCheckImage3 = findViewById(R.id.dailycheck_img_3);
        dailyCheckImage4 = findViewById(R.id.dailycheck_img_4);
        ImageView dailyCheckImage5 = findViewById(R.id.dailycheck_img_5);
        ImageView dailyCheckImage6 = findViewById(R.id.dailycheck_img_6);
        dailyCheckImage7 = findViewById(R.id.dailycheck_img_7);
        ImageView dailyCheckImage8 = findViewById(R.id.dailycheck_img_8);

        BounceView bounce1 = BounceView.addAnimTo(dailyCheckLayout1);
        bounce1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce2 = BounceView.addAnimTo(dailyCheckLayout2);
        bounce2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce3 = BounceView.addAnimTo(dailyCheckLayout3);
        bounce3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce4 = BounceView.addAnimTo(dailyCheckLayout4);
        bounce4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce5 = BounceView.addAnimTo(dailyCheckLayout5);
        bounce5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce6 = BounceView.addAnimTo(dailyCheckLayout6);
        bounce6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce7 = BounceView.addAnimTo(dailyCheckLayout7);
        bounce7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce8 = BounceView.addAnimTo(dailyCheckLayout8);
        bounce8.setScaleForPopOutAnim(1.1f, 1.1f);

        // The network check comes first, so an offline tap neither advances the interstitial
        // counter nor opens a screen.
        dailyCheckLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    destination = 1;
                    showAdThenNavigate();

                }

            }
        });

        // Tile 2 is bound only if Appconfig.customAds equals "true" (case-insensitive), its icon
        // view exists and the list has at least one item. Otherwise this code gives it no
        // listener.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage2 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    Random random = new Random();
                    // nextInt((size - 1) - 0 + 1) reduces to nextInt(size), so with 3 items
                    // adIndex is 0, 1 or 2. The index is final and captured by the listener, so
                    // the tile keeps the same item, with matching icon and URL, for the life of
                    // this activity.
                    final int adIndex = 0 + random.nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1);

                    // Glide is bound to the application object rather than this activity, so the
                    // icon request is not tied to this screen's lifecycle.
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(adIndex).getIcon()).into(dailyCheckImage2);
                    dailyCheckLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                // Only items whose getQureka() is "true" (case-insensitive) try a
                                // Chrome custom tab. Other items, and those items when Chrome is
                                // missing, use a plain ACTION_VIEW intent that lets the system
                                // pick a handler.
                                if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
                                        String url = Appconfig.customAdsItems.get(adIndex).getUrl();

                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        // Setting the package makes the tab open in Chrome rather
                                        // than another browser. FLAG_ACTIVITY_NEW_TASK is needed
                                        // because the launch goes through the application context,
                                        // not an activity.
                                        customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME);
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                        // NEW_TASK is added again because getApplicationContext()
                                        // is not an activity context, and starting an activity
                                        // from it without that flag can throw.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(intent);
                                }
                            }

                        }
                    });

                }

            }
        }

        dailyCheckLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    destination = 3;
                    showAdThenNavigate();

                }

            }
        });

        // Same binding as tile 2, but with its own independent random pick, so two tiles can end
        // up showing the same item.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage4 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    Random random = new Random();
                    final int adIndex = 0 + random.nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1);

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(adIndex).getIcon()).into(dailyCheckImage4);
                    dailyCheckLayout4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
                                        String url = Appconfig.customAdsItems.get(adIndex).getUrl();

                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME);
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(intent);
                                }
                            }

                        }
                    });

                }

            }
        }

        dailyCheckLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    destination = 5;

                    showAdThenNavigate();

                }

            }
        });

        dailyCheckLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    destination = 6;

                    showAdThenNavigate();

                }

            }
        });

        // Same binding again for tile 7, with a third independent pick from the list.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage7 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    Random random = new Random();
                    final int adIndex = 0 + random.nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1);

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(adIndex).getIcon()).into(dailyCheckImage7);
                    dailyCheckLayout7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
                                        String url = Appconfig.customAdsItems.get(adIndex).getUrl();

                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME);
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(intent);
                                }
                            }

                        }
                    });

                }

            }
        }

        // Tile 8 follows the same route as tiles 1, 3, 5 and 6; its code 8 opens the video call
        // screen.
        dailyCheckLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    destination = 8;

                    showAdThenNavigate();

                }

            }
        });

        balanceText = findViewById(R.id.balance_txt);
        // Shows Appconfig.coinBalance. onResume sets it again so changes made while
        // another screen was on top are shown.
        balanceText.setText(Appconfig.coinBalance + "");

        unityDatabase = new ScratchDbHelper(getApplicationContext());

        getSharedPreferences(getPackageName(), 0);

        // Passes the four banner container views to BannerAds, which is then told to load.
        BannerAds bannerAds = new BannerAds(this, this,
                findViewById(R.id.banner_ads),
                findViewById(R.id.banner_custom),
                findViewById(R.id.banner_applovin),
                findViewById(R.id.banner_unity)
        );

        bannerAds.loadBanner();

        // Requests a Unity interstitial up front. showAdThenNavigate shows one only when the
        // static InterstitialAds.unityLoaded flag is set.
        InterstitialAds extraInterstitialAd = new InterstitialAds(getApplicationContext());

        extraInterstitialAd.loadUnity();

        // Two native ad slots, each with its own NativeAds instance and container.
        NativeAds nativeAd1 =
                new NativeAds(getApplicationContext(), findViewById(R.id.native_plain));

        nativeAd1.showNativeAd();

        NativeAds nativeAd2 =
                new NativeAds(getApplicationContext(), findViewById(R.id.native_plain2));

        nativeAd2.showNativeAd();

        // The header back button behaves like the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    /**
     * Opens the screen chosen in destination, showing at most one interstitial first when the
     * counter allows. Providers are tried in a fixed order, and the first one available wins. The
     * new screen opens from that provider's end or error callback, after the ad has closed.
     */
    public final void showAdThenNavigate() {

        // An ad is shown only once enough taps have been counted
        Appconfig.startIndex = Appconfig.startIndex + 1;

        // Example with interstitialCall = 2: the first two taps bring startIndex to 1 and 2 and
        // navigate directly. The third makes it 3, which is greater than 2, so an ad is tried. The
        // counter is reset to 0 only inside a branch that shows something, so when no provider is
        // ready it stays above the limit and the next tap tries again.
        if (Appconfig.startIndex > Appconfig.interstitialCall) {

            if (InterstitialAds.unityLoaded) {

                // The counter resets before show is called, not when the ad finishes.
                Appconfig.startIndex = 0;

                UnityAds.show(Activity_FunnyvideoAll.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                        // Clears the loaded flag and reuses the completion path with SKIPPED, so a
                        // failed show still requests a new Unity ad and opens the destination.
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {

                        // The loaded flag drops when the ad starts because the shown ad is used
                        // up. The completion callback requests the next one.
                        InterstitialAds.unityLoaded = false;

                        //database
                        try {
                            // The counter is increased before it is written and is stored with
                            // Appconfig.currentAdProvider. Any database error is logged and
                            // ignored, so the ad still plays.
                            Appconfig.interstitialIntervalSeconds++;
                            unityDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        // Requests a fresh Unity interstitial before navigating, whatever the
                        // completion state was.
                        InterstitialAds adNative = new InterstitialAds(getApplicationContext());
                        adNative.loadUnity();

                        try {
                            openDestination();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {

                Appconfig.startIndex = 0;

                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onError(String id, VungleException reason) {
                        // If Vungle reports an error, this branch navigates at once without
                        // requesting a new Unity ad.
                        try {
                            openDestination();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdStart(String id) {

                        //database
                        try {
                            // Same impression bookkeeping as the Unity branch, but written through
                            // database instead of unityDatabase.
                            Appconfig.interstitialIntervalSeconds++;
                            database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void creativeId(String id) {
                    }

                    @Override
                    public void onAdClick(String id) {
                    }

                    @Override
                    public void onAdEnd(String id, boolean isCompletionView, boolean directDownloadsSupported) {

                    }

                    @Override
                    public void onAdRewarded(String id) {

                    }

                    @Override
                    public void onAdLeftApplication(String id) {

                    }

                    @Override
                    public void onAdViewed(String id) {

                    }

                    @Override
                    public void onAdEnd(String id) {

                        // Requests a Unity interstitial and then opens the destination, the same
                        // end sequence as the Unity branch.
                        InterstitialAds adNative = new InterstitialAds(getApplicationContext());
                        adNative.loadUnity();

                        try {
                            openDestination();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } else if (InterstitialAds.appLovinAd != null) {

                Appconfig.startIndex = 0;

                // The listener is set on the static dialog before showAndRender, so adHidden for
                // this show opens this screen's destination.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {

                        //database
                        try {
                            Appconfig.interstitialIntervalSeconds++;
                            database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {

                        // Hiding the AppLovin ad triggers the same reload-then-navigate sequence
                        // as the other providers.
                        InterstitialAds adNative = new InterstitialAds(getApplicationContext());
                        adNative.loadUnity();

                        try {
                            openDestination();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
            }

            else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                try {

                    Appconfig.startIndex = 0;

                    Random random = new Random();
                    final int adIndex = 0 + random.nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1);

                    if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
                            String url = Appconfig.customAdsItems.get(adIndex).url;

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            // OR-ing with 0xff000000 forces full opacity; for example, a colour of
                            // 0x80FF0000 becomes 0xFFFF0000. The secondary toolbar colour is
                            // passed without this step.
                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(Integer.valueOf(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull))).setSecondaryToolbarColor(Integer.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))).setNavigationBarColor(Integer.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000)).build());
                            CustomTabsIntent customTabsIntent = builder.build();
                            // The URL is set on the intent directly instead of calling launchUrl,
                            // so the tab can be started with startActivityForResult and this
                            // activity gets onActivityResult when it closes.
                            customTabsIntent.intent.setData(Uri.parse(url));
                            customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME);

                            // Request code 59255 is the one onActivityResult matches before
                            // continuing to the destination. Both other branches use it too.
                            startActivityForResult(customTabsIntent.intent, 59255);

                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(Appconfig.customAdsItems.get(adIndex).url));
                            // Started from this activity, and unlike the tile handlers it adds no
                            // NEW_TASK flag, which keeps the result delivered back here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivityForResult(intent, 59255);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivityForResult(intent, 59255);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // No provider or custom item is available, so the method navigates without an ad
                // and without resetting the counter.
                try {
                    openDestination();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The counter is still at or below the limit, so the method navigates directly.
            try {
                openDestination();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Starts the screen for the current destination code. Codes 2, 4 and 7 belong to the custom-ad
     * tiles and, like any other value, start nothing. This activity stays on the back stack under
     * the new screen.
     */
    public final void openDestination() {
        if (destination == 1) {
            startActivity(new Intent(getApplicationContext(), Activity_Funnyvideo.class));
        } else if (destination == 3) {
            startActivity(new Intent(getApplicationContext(), Activity_Girlvideo.class));
        } else if (destination == 5) {
            startActivity(new Intent(getApplicationContext(), Activity_Extracoin.class));
        } else if (destination == 6) {
            startActivity(new Intent(getApplicationContext(), Activity_Allgift_card.class));
        } else if (destination == 8) {
            startActivity(new Intent(getApplicationContext(), Activity_Videocall.class));
        }
    }

    /**
     * Any result code counts, so closing the link with back still moves on to the destination.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from a custom ad continues to the chosen screen
        if (requestCode == 59255) {
            try {
                openDestination();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Wraps the base context with ViewPump, so views inflated by this screen pass through
     * ViewPump's interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Finishes this screen; the header back button also routes here.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs after onCreate on first start and again on each return, for example from a destination
     * screen or a custom link.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }

    }


}
