/*
 * Runs a hub screen of eight tiles. Tiles 1, 3, 5, 6 and 8 store their number in selectedType and
 * call showAdThenOpen. That method raises the tap counter shared through Appconfig and, once it
 * passes Appconfig.interstitialCall, shows one interstitial from the first ready provider or a
 * custom ad page. The ad's end or error callback, or onActivityResult after the page, then calls
 * openSelectedScreen to start the chosen screen. Tiles 2, 4 and 7 show a randomly picked custom ad
 * item and open its URL directly. onCreate also shows the coin balance and loads banner, native
 * and Unity interstitial ads, and onResume refreshes the balance.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.flipcard.Activity_Flip;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_card;
import com.lanmedor.dailywatch.earn.videocall.Activity_Videocall;
import com.lanmedor.dailywatch.earn.videostatus.Activity_Greatvideo;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

@SuppressLint("CustomSplashScreen")
public class Activity_ScratchAll extends Activity {
    /**
     * Label for Appconfig.coinBalance; set in onCreate and rewritten in onResume.
     */
    public TextView balanceText;
    /**
     * Helper used by the Unity start callback in showAdThenOpen to record an impression.
     */
    public ScratchDbHelper earnDatabase;
    /**
     * Tiles 1, 3, 5, 6 and 8 open app screens through showAdThenOpen. Tiles 2, 4 and 7 get a click
     * listener only when custom ad items are available; otherwise they have no click handler.
     */
    public RelativeLayout dailyCheck1Layout, dailyCheck2Layout, dailyCheck3Layout, dailyCheck4Layout, dailyCheck5Layout, dailyCheck6Layout, dailyCheck7Layout, dailyCheck8Layout;
    /**
     * Only the images of tiles 2, 4 and 7 are fields, since those are the ones onCreate fills with
     * custom ad icons.
     */
    public ImageView dailyCheckImage2, dailyCheckImage4, dailyCheckImage7;
    /**
     * Second helper on the same application context, used by the Vungle and AppLovin start
     * callbacks to record impressions.
     */
    public ScratchDbHelper database;
    /**
     * Tile number from the last screen-tile tap: 1, 3, 5, 6 or 8. openSelectedScreen reads it
     * later, possibly from an ad callback after the ad closes. The initial value 0 opens nothing.
     */
    public int selectedType = 0;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratchall);
        // Created before any listener can fire, because the Vungle and AppLovin impression
        // callbacks write through it.
        database = new ScratchDbHelper(getApplicationContext());

        dailyCheck1Layout = findViewById(R.id.dailycheck1);
        dailyCheck2Layout = findViewById(R.id.dailycheck2);
        dailyCheck3Layout = findViewById(R.id.dailycheck3);
        dailyCheck4Layout = findViewById(R.id.dailycheck4);
        dailyCheck5Layout = findViewById(R.id.dailycheck5);
        dailyCheck6Layout = findViewById(R.id.dailycheck6);
        dailyCheck7Layout = findViewById(R.id.dailycheck7);
        dailyCheck8Layout = findViewById(R.id.dailycheck8);

        ImageView dailyCheckImage1 = findViewById(R.id.dailycheck_img_1);
        dailyCheckImage2 = findViewById(R.id.dailycheck_img_2);
        ImageView dailyCheckImage3 = findViewById(R.id.dailycheck_img_3);
        dailyCheckImage4 = findViewById(R.id.dailycheck_img_4);
        ImageView dailyCheckImage5 = findViewById(R.id.dailycheck_img_5);
        ImageView dailyCheckImage6 = findViewById(R.id.dailycheck_img_6);
        dailyCheckImage7 = findViewById(R.id.dailycheck_img_7);
        ImageView dailyCheckImage8 = findViewById(R.id.dailycheck_img_8);

        // All eight tiles get identical pop-out scales, so change them together to keep the tiles
        // consistent.
        BounceView bounce1 = BounceView.addAnimTo(dailyCheck1Layout);
        bounce1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce2 = BounceView.addAnimTo(dailyCheck2Layout);
        bounce2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce3 = BounceView.addAnimTo(dailyCheck3Layout);
        bounce3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce4 = BounceView.addAnimTo(dailyCheck4Layout);
        bounce4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce5 = BounceView.addAnimTo(dailyCheck5Layout);
        bounce5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce6 = BounceView.addAnimTo(dailyCheck6Layout);
        bounce6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce7 = BounceView.addAnimTo(dailyCheck7Layout);
        bounce7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce8 = BounceView.addAnimTo(dailyCheck8Layout);
        bounce8.setScaleForPopOutAnim(1.1f, 1.1f);

        // Offline taps are dropped before showAdThenOpen runs, so they neither advance the shared
        // Appconfig.startIndex counter nor change selectedType.
        dailyCheck1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    // Set before showAdThenOpen because the screen may be opened later from an ad
                    // callback, which has only this field to tell which tile was tapped.
                    selectedType = 1;
                    showAdThenOpen();
                }
            }
        });
        // Tile 2 becomes a custom ad only if the item list exists, Appconfig.customAds equals
        // "true" ignoring case, the image view was found and the list has at least one item.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailyCheckImage2 != null && !Appconfig.customAdsItems.isEmpty()) {
                    // This reduces to nextInt(size), an index from 0 to size - 1; with 3 items it
                    // is 0, 1 or 2. It is drawn once here, so the icon shown and the URL opened
                    // stay the same item until the activity is recreated.
                    int randomIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                    // Glide is bound to the application rather than to this activity, so the load
                    // is not tied to this activity's lifecycle.
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage2);
                    dailyCheck2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                // Items whose getQureka() equals "true" open in a Chrome custom
                                // tab when Chrome is installed. Every other case hands the URL to
                                // any app that handles ACTION_VIEW.
                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String customTabPackageName = "com.android.chrome";
                                        String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        // Pinning the package makes the tab open in Chrome rather
                                        // than in the user's default browser.
                                        customTabsIntent.intent.setPackage(customTabPackageName);
                                        // FLAG_ACTIVITY_NEW_TASK is required because launchUrl is
                                        // given the application context, and starting an activity
                                        // from a non-activity context without it throws.
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        // Fallback when Chrome is missing: any installed handler
                                        // for the URL opens it.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // Also started from the application context, hence the
                                        // NEW_TASK flag added above.
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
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
        dailyCheck3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedType = 3;
                    showAdThenOpen();
                }
            }
        });
        // Tile 4 follows the same rules as tile 2 with its own random pick, so tiles 2, 4 and 7
        // can end up showing the same item.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailyCheckImage4 != null && !Appconfig.customAdsItems.isEmpty()) {
                    int randomIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage4);
                    dailyCheck4Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String customTabPackageName = "com.android.chrome";
                                        String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setPackage(customTabPackageName);
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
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
        // Tile 5 uses the same network gate and deferred opening as tile 1.
        dailyCheck5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedType = 5;
                    showAdThenOpen();
                }
            }
        });
        dailyCheck6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedType = 6;
                    showAdThenOpen();
                }
            }
        });
        // Tile 7 works exactly like tile 2, only with its own views.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailyCheckImage7 != null && !Appconfig.customAdsItems.isEmpty()) {
                    int randomIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage7);
                    dailyCheck7Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String customTabPackageName = "com.android.chrome";
                                        String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setPackage(customTabPackageName);
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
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
        dailyCheck8Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedType = 8;
                    showAdThenOpen();
                }
            }
        });

        balanceText = findViewById(R.id.balance_txt);
        // Concatenating with "" passes a string, so setText never takes the int overload, which
        // would treat the number as a string resource ID.
        balanceText.setText("" + Appconfig.coinBalance);


        // Must exist before a Unity ad can start, since onUnityAdsShowStart writes the impression
        // through it.
        earnDatabase = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), 0);

        // The activity is passed twice, along with the four banner containers from the layout.
        // Loading starts as soon as the screen is created.
        BannerAds bannerAds = new BannerAds(this, this, (RelativeLayout) findViewById(R.id.banner_ads), (RelativeLayout) findViewById(R.id.banner_custom), (ConstraintLayout) findViewById(R.id.banner_applovin), (RelativeLayout) findViewById(R.id.banner_unity));
        bannerAds.loadBanner();

        // Preloading here lets InterstitialAds.unityLoaded become true before the first tap that
        // qualifies for an ad, so Unity can be tried first.
        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
        interstitialAds.loadUnity();

        // Each native slot has its own NativeAds instance bound to its own CardView.
        NativeAds nativeAds = new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain));
        nativeAds.showNativeAd();

        NativeAds nativeAds_1 = new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain2));
        nativeAds_1.showNativeAd();

        ImageView backButton = findViewById(R.id.back);
        // The back arrow goes through onBackPressed so it behaves like the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-reads Appconfig.coinBalance on every return to this screen, so the label shows any
        // change made while another screen was in front.
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }


    }

    // Shows an interstitial once enough taps have passed, then opens the selected screen
    public void showAdThenOpen() {
        // The counter lives in Appconfig and is shared with other screens, rising by one on every
        // tap. With interstitialCall 2, taps 1 and 2 open directly and tap 3 tries an ad. Every
        // ad branch resets it to 0.
        Appconfig.startIndex = Appconfig.startIndex + 1;
        if (Appconfig.startIndex > Appconfig.interstitialCall) {
            // Providers are tried in a fixed order: Unity, then Vungle, then AppLovin, then a
            // custom item. If the custom list is null or empty, the screen opens directly.
            if (InterstitialAds.unityLoaded) {
                // Reset before the show starts, so a later tap begins counting again even if no ad
                // callback ever fires.
                Appconfig.startIndex = 0;
                // The completion and failure callbacks open the screen. A failed show clears the
                // loaded flag and requests a new load; the counter has already been reset.
                UnityAds.show(this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // Cleared as soon as the ad starts, so a following tap cannot try to show
                        // the same Unity ad again. A new load is requested when the show
                        // completes.
                        InterstitialAds.unityLoaded = false;
                        try {
                            // Increments the shared impression counter and saves the new value
                            // under Appconfig.currentAdProvider; for example, 4 becomes 5 and 5 is
                            // written. A database error is only logged, so the ad keeps playing.
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            earnDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // The new instance exists only to request the next Unity ad; whether one
                        // is ready is read from the static InterstitialAds.unityLoaded, not from
                        // this object.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();
                        try {
                            // The failure callback delegates here too, so the user reaches the
                            // tapped screen whether the ad finished, was skipped or failed to
                            // show.
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                Appconfig.startIndex = 0;
                // Only onAdEnd and onError open the selected screen and only onAdStart records the impression;
                // every other callback is empty.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    // The three-argument onAdEnd is left empty; closing is handled by the
                    // one-argument form below.
                    @Override
                    public void onAdEnd(String placementId, boolean isCTATapped, boolean isComplete) {

                    }

                    @Override
                    public void onAdEnd(String placementId) {
                        // After a Vungle ad the next load requested is a Unity one, so Unity is
                        // first in line again on a later qualifying tap.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();
                        try {
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String placementId) {

                    }

                    @Override
                    public void onAdStart(String placementId) {
                        try {
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            // Same counting as the Unity start callback, but written through
                            // database instead of earnDatabase; both wrap the application context.
                            database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdViewed(String placementId) {

                    }

                    @Override
                    public void onAdRewarded(String placementId) {

                    }

                    @Override
                    public void creativeId(String placementId) {

                    }

                    @Override
                    public void onError(String placementId, com.vungle.warren.error.VungleException vungleException) {
                        try {
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(String placementId) {

                    }
                });
            } else if (InterstitialAds.appLovinAd != null) {
                Appconfig.startIndex = 0;
                // The listener on the shared interstitialDialog is replaced on each tap, so only the
                // latest tap's callbacks run. It must be set before showAndRender.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        try {
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        // Runs when the user closes the ad: it requests the next Unity ad, then
                        // opens the tapped screen.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();
                        try {
                            openSelectedScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Shows the preloaded ad in the shared dialog; the listener set just above
                // receives its display and hide events.
                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
            } else {
                // Picks a random custom item and opens it for result. onActivityResult then opens
                // the selected screen. An empty list falls through to opening the selected screen
                // directly.
                if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                    try {
                        // Reset inside the try and before the random pick, so the counter restarts
                        // even if launching the page throws.
                        Appconfig.startIndex = 0;
                        int min = 0;
                        int max = Appconfig.customAdsItems.size() - 1;
                        // Same as nextInt(size): with 5 items, an index from 0 to 4.
                        int randomIndex = new Random().nextInt((max - min) + 1) + min;
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String customTabPackageName = "com.android.chrome";
                                String url = Appconfig.customAdsItems.get(randomIndex).url;
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                // OR-ing with Color.BLACK, which is 0xFF000000, sets the alpha
                                // byte to 0xFF, so the toolbar and navigation bar colors are fully
                                // opaque whatever alpha colorfull has.
                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(Color.BLACK | ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | Color.BLACK).build());
                                CustomTabsIntent customTabsIntent = builder.build();
                                // The URL is put on the intent itself because the intent is
                                // started with startActivityForResult rather than launchUrl. That
                                // way this activity receives onActivityResult when the page is
                                // left.
                                customTabsIntent.intent.setData(Uri.parse(url));
                                customTabsIntent.intent.setPackage(customTabPackageName);
                                // The request code must match the one checked in onActivityResult;
                                // that callback is what opens the selected screen after the page
                                // closes.
                                startActivityForResult(customTabsIntent.intent, 59255);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).url));
                                // Started from this activity itself, so no NEW_TASK flag is
                                // needed.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(intent, 59255);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(intent, 59255);
                        }
                    } catch (Exception e) {
                        // If launching fails, for example because no app can open the URL, the
                        // error is only logged and the selected screen is not opened on this tap.
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The ad turn has come up but the custom list is missing or empty, so the
                        // screen opens directly and the counter stays above the limit. The next
                        // tap therefore tries the providers again.
                        openSelectedScreen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                // Below the limit: open the screen without an ad.
                openSelectedScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps selectedType to a screen: 1 to Activity_Scratch, 3 to Activity_Allgift_card, 5 to
     * Activity_Greatvideo, 6 to Activity_Videocall, 8 to Activity_Flip. Any other value, including
     * 0, starts nothing. The intent is built with the application context but started by this
     * activity, so no NEW_TASK flag is needed. This activity is not finished, so back returns to
     * it.
     */
    public void openSelectedScreen() {
        if (selectedType == 1) {
            startActivity(new Intent(getApplicationContext(), Activity_Scratch.class));
        } else if (selectedType == 3) {
            startActivity(new Intent(getApplicationContext(), Activity_Allgift_card.class));
        } else if (selectedType == 5) {
            startActivity(new Intent(getApplicationContext(), Activity_Greatvideo.class));
        } else if (selectedType == 6) {
            startActivity(new Intent(getApplicationContext(), Activity_Videocall.class));
        } else if (selectedType == 8) {
            startActivity(new Intent(getApplicationContext(), Activity_Flip.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a custom ad page continues to the selected screen
        if (requestCode == 59255) {
            try {
                // resultCode is ignored, so leaving the page by any means continues to the
                // selected screen.
                openSelectedScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before setContentView inflates the layout, lets ViewPump
        // intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
