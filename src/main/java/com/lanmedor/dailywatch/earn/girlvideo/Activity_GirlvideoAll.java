/*
 * Shows a screen of eight tappable tiles that lead to other feature screens, and turns tiles 2, 4
 * and 7 into links to randomly picked custom ad items when custom ads are enabled. Tiles 1, 3, 5,
 * 6 and 8 store a destination code in pendingTarget and call showInterstitial. That method counts
 * taps in the shared Appconfig.startIndex and, once the count passes Appconfig.interstitialCall,
 * tries Unity, then Vungle, then AppLovin, then a custom ad link. Navigation happens in
 * openPendingTarget, which is called directly, from an ad's close or error callback, or from
 * onActivityResult once the custom link's screen returns. onCreate also loads banner and native
 * ads and shows Appconfig.coinBalance, which onResume refreshes.
 */
package com.lanmedor.dailywatch.earn.girlvideo;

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
import com.lanmedor.dailywatch.earn.dailycheck.Activity_Dailycheck;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.flipcard.Activity_Flip;
import com.lanmedor.dailywatch.earn.scratchwin.Activity_Scratch;
import com.lanmedor.dailywatch.earn.spinwin.Activity_Spin;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

/**
 * Activity holding the tile grid; each interstitial path routes back into openPendingTarget, which
 * reads the destination that the last tap stored in pendingTarget.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_GirlvideoAll extends Activity {

    /**
     * Eight tile containers. Tiles 1, 3, 5, 6 and 8 always get a click listener in onCreate; tiles
     * 2, 4 and 7 get one only when the custom-ad condition for that tile holds.
     */
    public RelativeLayout dailyCheckLayout1, dailyCheckLayout2, dailyCheckLayout3, dailyCheckLayout4, dailyCheckLayout5, dailyCheckLayout6, dailyCheckLayout7, dailyCheckLayout8;

    /**
     * Only the images for the custom-ad tiles are kept as fields; their null checks guard the
     * Glide loads, while the other five images stay local to onCreate.
     */
    public ImageView dailyCheckImage2, dailyCheckImage4, dailyCheckImage7;

    /**
     * Destination code read by openPendingTarget: 1, 3, 5, 6 or 8 opens a screen, and any other
     * value, including the initial 0, opens nothing. It is read when the ad callback fires, so a
     * later tap before then changes the destination.
     */
    public int pendingTarget = 0;

    public TextView balanceText;

    /**
     * Two helpers on the same application context: appDatabase records impressions on the Unity
     * path, database on the Vungle and AppLovin paths.
     */
    public ScratchDbHelper appDatabase, database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_girlvideoall);

        // Created before the listeners are attached, so the Vungle and AppLovin callbacks always
        // find it set.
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

        // Each of the eight tiles gets a press animation that pops out to 1.1 times its size on
        // both axes, which is a 10 percent enlargement.
        BounceView bounceHelper = BounceView.addAnimTo(dailyCheckLayout1);
        bounceHelper.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceHelper2 = BounceView.addAnimTo(dailyCheckLayout2);
        bounceHelper2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceHelper3 = BounceView.addAnimTo(dailyCheckLayout3);
        bounceHelper3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceHelper4 = BounceView.addAnimTo(dailyCheckLayout4);
        bounceHelper4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceHelper5 = BounceView.addAnimTo(dailyCheckLayout5);
        bounceHelper5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceHelper6 = BounceView.addAnimTo(dailyCheckLayout6);
        bounceHelper6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceHelper7 = BounceView.addAnimTo(dailyCheckLayout7);
        bounceHelper7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounceHelper8 = BounceView.addAnimTo(dailyCheckLayout8);
        bounceHelper8.setScaleForPopOutAnim(1.1f, 1.1f);

        // Does nothing when offline. Otherwise it records destination 1 and lets showInterstitial
        // decide whether an ad plays before the screen opens.
        dailyCheckLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext()))
                {
                    pendingTarget = 1;
                    showInterstitial();
                }
            }
        });

        // When custom ads are off, the list is null or empty, or the image is missing, tile 2
        // keeps its layout image and gets no click listener at all, so taps on it do nothing.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") &&dailyCheckImage2 != null && !Appconfig.customAdsItems.isEmpty()) {
            Random random = new Random();
            int min = 0;
            int max = Appconfig.customAdsItems.size() - 1;
            // With min 0 this is nextInt(size) and covers every index. For example, 3 items give
            // max 2, nextInt(3) returns 0 to 2, and adding 0 leaves it there.
            int randomIndex = random.nextInt((max - min) + 1) + min;
            // randomIndex is fixed once here and captured by the listener below, so the icon shown
            // and the link opened stay the same item for the life of this screen.
            Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage2);
            dailyCheckLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        // Items whose getQureka flag is "true" (in any case) open in a Chrome
                        // Custom Tab when Chrome is installed. All other items, and the no-Chrome
                        // case, use a plain VIEW intent.
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String adsUrl = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                // Custom Tab toolbar uses the white color resource.
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                // Pins the intent to the Chrome package, which is why
                                // isChromeInstalled is checked first.
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                // Needed because the tab is launched from the application context,
                                // not from this Activity, and Android requires a new task there.
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(adsUrl));
                            } else {
                                // Fallback hands the URL to whatever app handles VIEW; NEW_TASK is
                                // needed for the same application-context reason.
                                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(browserIntent);
                            }
                        } else {
                            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    }
                }
            });
        }

        // Same network-gated flow as tile 1, with destination 3.
        dailyCheckLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext()))
                {
                    pendingTarget = 3;
                    showInterstitial();
                }
            }
        });

        // Same custom-ad setup as tile 2, but with its own random pick. Tiles 2, 4 and 7 can
        // therefore show the same item.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") &&dailyCheckImage4 != null && !Appconfig.customAdsItems.isEmpty()) {
            Random random = new Random();
            int min = 0;
            int max = Appconfig.customAdsItems.size() - 1;
            int randomIndex = random.nextInt((max - min) + 1) + min;
            // The icon and the link below share this randomIndex.
            Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage4);
            dailyCheckLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        // Chooses between a Chrome Custom Tab and a plain VIEW intent, the same
                        // way as tile 2.
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String adsUrl = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Launched from the application context, so the flag set above is
                                // required; no result comes back to this screen.
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(adsUrl));
                            } else {
                                // Plain VIEW fallback when Chrome is missing.
                                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(browserIntent);
                            }
                        } else {
                            // Non-flagged items always take the plain VIEW intent.
                            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    }
                }
            });
        }

        // Same network-gated flow as tile 1, with destination 5.
        dailyCheckLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext()))
                {
                    pendingTarget = 5;
                    showInterstitial();
                }
            }
        });

        // Same network-gated flow as tile 1, with destination 6.
        dailyCheckLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext()))
                {
                    pendingTarget = 6;
                    showInterstitial();
                }
            }
        });

        // Same custom-ad setup as tile 2, for tile 7, with an independent random pick.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") &&dailyCheckImage7 != null && !Appconfig.customAdsItems.isEmpty()) {
            Random random = new Random();
            int min = 0;
            int max = Appconfig.customAdsItems.size() - 1;
            int randomIndex = random.nextInt((max - min) + 1) + min;
            Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage7);
            dailyCheckLayout7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Offline taps are ignored, as on the other custom-ad tiles.
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String adsUrl = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Opens the Custom Tab from the application context; this screen
                                // is not notified when it closes.
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(adsUrl));
                            } else {
                                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(browserIntent);
                            }
                        } else {
                            // Non-flagged items go to the default handler for the URL.
                            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    }
                }
            });
        }

        // Same network-gated flow as tile 1, with destination 8.
        dailyCheckLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext()))
                {
                    pendingTarget = 8;
                    showInterstitial();
                }
            }
        });

        balanceText = findViewById(R.id.balance_txt);
        // Concatenating with "" turns the numeric balance into text; onResume repeats this.
        balanceText.setText("" + Appconfig.coinBalance);

        // Second helper used only by the Unity impression callback.
        appDatabase = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // Gives BannerAds the four banner containers from the layout, one for each kind of banner
        // it can fill.
        BannerAds ad = new BannerAds(this ,Activity_GirlvideoAll.this,findViewById(R.id.banner_ads),findViewById(R.id.banner_custom),findViewById(R.id.banner_applovin),findViewById(R.id.banner_unity));
        ad.loadBanner();

        // Requests a Unity interstitial up front, ahead of the first check of
        // InterstitialAds.unityLoaded in showInterstitial.
        InterstitialAds ad1 = new InterstitialAds(getApplicationContext() );
        ad1.loadUnity();

        // Two separate NativeAds instances fill the two native containers independently.
        NativeAds ad2 = new NativeAds(getApplicationContext(),findViewById(R.id.native_plain));
        ad2.showNativeAd();
        new NativeAds(getApplicationContext(),findViewById(R.id.native_plain2)).showNativeAd();
        // The on-screen back arrow follows the same path as the system back button.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared balance so that a value changed while another screen was on top
        // shows on return. The null check covers a resume before the view was found.
        if (balanceText != null)
            balanceText.setText("" + Appconfig.coinBalance);
    }

    @Override
    public void onBackPressed() {
        // Closes this screen after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes pass through to the default handling only.
        super.onActivityResult(requestCode, resultCode, data);

        // 59255 is the request code used when a custom ad link was opened
        if (requestCode == 59255)
        {
            try
            {
                // Resumes the navigation the tap asked for once the custom link's screen returns,
                // whatever its resultCode. Start failures are printed, not rethrown.
                openPendingTarget();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Shows an interstitial once enough taps have passed, then opens the chosen screen
    public final void showInterstitial() {

        // Counts every qualifying tap across screens, because the counter lives in Appconfig. With
        // interstitialCall = 2, taps 1 and 2 open the screen directly, and tap 3 makes startIndex
        // 3 > 2, so an ad is tried.
        Appconfig.startIndex++;

        // Providers are tried in a fixed order: Unity if flagged loaded, then Vungle if it can
        // play, then a stored AppLovin ad, then a custom link, and finally plain navigation.
        if (Appconfig.startIndex > Appconfig.interstitialCall)
        {
            if (InterstitialAds.unityLoaded)
            {
                // The counter resets only when an ad path is taken; the reset comes before show so
                // that another tap during the ad starts a fresh count.
                Appconfig.startIndex = 0;
                // Shown on this Activity, so the listener callbacks below run against this
                // screen's pendingTarget.
                UnityAds.show(Activity_GirlvideoAll.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        // Clears the flag so this failed ad is not retried, then reuses the
                        // completion handler so a reload is requested and the user still reaches
                        // the screen.
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {

                        // Cleared on start so the Unity branch is not taken again on the strength
                        // of the ad already being shown.
                        InterstitialAds.unityLoaded = false;
                        try
                        {
                            // Bumps the shared counter and stores it for the current provider. A
                            // database error is printed and does not stop the ad.
                            Appconfig.interstitialIntervalSeconds++;
                            appDatabase.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        // Requests the next Unity interstitial before navigating, so a later
                        // threshold crossing can find one ready.
                        InterstitialAds ad = new InterstitialAds(getApplicationContext() );
                        ad.loadUnity();

                        try
                        {
                            // Navigation happens only after the ad closes or fails, never while it
                            // is on screen.
                            openPendingTarget();
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });
            } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId))
            {
                Appconfig.startIndex = 0;
                // No play configuration is passed, so Vungle's defaults apply.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String s) {

                        try
                        {
                            // Same impression bookkeeping as the Unity path, but through the
                            // database helper.
                            Appconfig.interstitialIntervalSeconds++;
                            database.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    @Override
                    public void onAdLeftApplication(String s) {

                    }

                    @Override
                    public void onAdEnd(String s) {

                        // After a Vungle ad it is Unity that gets reloaded, keeping the
                        // first-choice provider ready.
                        InterstitialAds ad = new InterstitialAds(getApplicationContext() );
                        ad.loadUnity();

                        try
                        {
                            // The one-argument onAdEnd is where navigation continues on this path.
                            openPendingTarget();
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdViewed(String s) {

                    }

                    @Override
                    public void onAdRewarded(String s) {

                    }

                    @Override
                    public void creativeId(String s) {

                    }

                    // This variant does nothing; closing the ad is handled by the one-argument
                    // onAdEnd and by onError.
                    @Override
                    public void onAdEnd(String s, boolean b, boolean b1) {

                    }

                    @Override
                    public void onError(String s, com.vungle.warren.error.VungleException vungleException) {
                        try
                        {
                            // A play error still opens the chosen screen, so the tap is not lost;
                            // no reload is requested here.
                            openPendingTarget();
                        }catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });
            } else
            {
                // Uses the statically held AppLovin ad and dialog from InterstitialAds; a null ad
                // means none is stored.
                if (InterstitialAds.appLovinAd != null)
                {
                    Appconfig.startIndex = 0;
                    // The listener is set before showAndRender so the display and hide callbacks
                    // reach this screen.
                    InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd)
                        {
                            try
                            {
                                // Counts the impression once the ad is displayed, as on the other
                                // providers.
                                Appconfig.interstitialIntervalSeconds++;
                                database.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);
                            }catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {

                            // Reloads Unity when the AppLovin ad is hidden, then continues to the
                            // chosen screen.
                            InterstitialAds ad = new InterstitialAds(getApplicationContext() );
                            ad.loadUnity();

                            try
                            {
                                openPendingTarget();
                            }catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    });
                    // Renders the stored ad in the shared dialog; adHidden drives navigation from
                    // here.
                    InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                } else
                {
                    // Last ad option: a custom link, used only when the list has items.
                    if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty())
                    {
                        try
                        {
                                // Resets the tap counter here as well, because a custom link
                                // counts as an ad shown.
                                Appconfig.startIndex = 0;
                                Random random = new Random();
                                int min = 0, max;
                                max = Appconfig.customAdsItems.size() - 1;

                                // Fresh random pick on each call, chosen the same way as the tile
                                // icons, for example size 4 gives an index from 0 to 3.
                                int randomIndex = random.nextInt((max - min) + 1) + min;

                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String adsUrl = Appconfig.customAdsItems.get(randomIndex).url;
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        // The Custom Tab toolbar, secondary toolbar and navigation
                                        // bar all use the colorfull color resource.
                                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).build());
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        // The URL is set on the intent itself because it is
                                        // launched with startActivityForResult rather than
                                        // launchUrl, so onActivityResult fires when the tab
                                        // closes.
                                        customTabsIntent.intent.setData(Uri.parse(adsUrl));
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        // This request code is the one onActivityResult tests
                                        // before calling openPendingTarget.
                                        startActivityForResult(customTabsIntent.intent, 59255);
                                    } else {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).url));
                                        // Started from this Activity, so no new-task flag is set
                                        // and the result can come back here.
                                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivityForResult(browserIntent, 59255);
                                    }
                                } else {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Non-flagged items also go through startActivityForResult, so
                                    // they too resume navigation on return.
                                    startActivityForResult(browserIntent, 59255);
                                }

                        } catch (Exception e) {
                            // A launch failure is printed; openPendingTarget is not called on this
                            // path.
                            e.printStackTrace();
                        }
                    } else
                    {
                        try
                        {
                            // No ad source is available, so the screen opens right away.
                            // startIndex stays above the threshold, and the next tap tries the
                            // providers again.
                            openPendingTarget();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            try
            {
                // Below the threshold, the tap goes straight to its screen with no ad.
                openPendingTarget();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps pendingTarget to a screen: 1 to Activity_Girlvideo, 3 to Activity_Scratch, 5 to
     * Activity_Flip, 6 to Activity_Spin and 8 to Activity_Dailycheck. It runs from direct calls,
     * ad callbacks and onActivityResult alike.
     */
    public final void openPendingTarget() {

        // Values 2, 4 and 7 are never assigned, because those tiles open links instead, so no
        // branch exists for them.
        if (pendingTarget == 1)
        {
            // Started from this Activity via the application context for the class lookup; this
            // screen stays on the back stack underneath.
            startActivity(new Intent(getApplicationContext(), Activity_Girlvideo.class ));
        } else if (pendingTarget == 3)
        {
            startActivity(new Intent(getApplicationContext(), Activity_Scratch.class ));
        } else if (pendingTarget == 5)
        {
            startActivity(new Intent(getApplicationContext(), Activity_Flip.class ));
        } else if (pendingTarget == 6)
        {
            startActivity(new Intent(getApplicationContext(), Activity_Spin.class ));
        } else if (pendingTarget == 8)
        {
            startActivity(new Intent(getApplicationContext(), Activity_Dailycheck.class ));
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before anything is inflated, so its inflation
        // interceptors apply to every view in this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

}
