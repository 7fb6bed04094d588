/*
 * Menu screen of eight tiles that either lead to other screens or open promotional links. Tiles 1,
 * 3, 5, 6 and 8 store their number in selectedSection and call showAdAndNavigate, which may first
 * show an interstitial from Unity, Vungle, AppLovin or a custom link, and whose callbacks then
 * call navigateToSelected to open the matching screen. Tiles 2, 4 and 7 show the icon of a
 * randomly picked entry from Appconfig.customAdsItems and open that entry's URL directly. Ad
 * pacing relies on static counters in Appconfig that persist across screens. Custom links opened
 * from showAdAndNavigate return through onActivityResult with request code 59255, which resumes
 * the navigation.
 */
package com.lanmedor.dailywatch.earn.videostatus;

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
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.funnyvideo.Activity_Funnyvideo;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_card;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_Girlvideo;
import com.lanmedor.dailywatch.earn.spinwin.Activity_Spin;
import com.github.hariprasanths.bounceview.BounceView;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

/**
 * A plain Activity whose selectedSection field carries the tapped tile's number from the click
 * handler to whichever ad callback later calls navigateToSelected; the field must be set before
 * showAdAndNavigate runs.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_GreatvideoAll extends Activity {

    /**
     * Tile containers, one per dailycheck id in the layout; each gets a bounce animation, but
     * tiles 2, 4 and 7 get a click listener only when their custom-ad condition holds.
     */
    public RelativeLayout dailyCheckLayout1, dailyCheckLayout2, dailyCheckLayout3, dailyCheckLayout4, dailyCheckLayout5, dailyCheckLayout6, dailyCheckLayout7, dailyCheckLayout8;
    /**
     * Images 2, 4 and 7 are fields because the custom-ad blocks below load icons into them; the
     * other tile images are looked up as locals.
     */
    public ImageView dailyCheckImage2, dailyCheckImage4, dailyCheckImage7;
    public TextView balanceText;
    /**
     * Separate helper from database; only the Unity start callback writes impressions through this
     * one, while the Vungle and AppLovin callbacks use database.
     */
    public ScratchDbHelper balanceDatabase;

    /**
     * 0 means nothing chosen yet; navigateToSelected opens a screen only for 1, 3, 5, 6 or 8, so 0
     * or any other value leads nowhere.
     */
    public int selectedSection = 0;

    public ScratchDbHelper database;

    /**
     * Wraps the base context with ViewPump so layout inflation in onCreate goes through its
     * interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_greatvideoall);

        // Created before any listener is attached, so the Vungle and AppLovin callbacks can write
        // impressions through it.
        database = new ScratchDbHelper(getApplicationContext());

        dailyCheckLayout1=findViewById(R.id.dailycheck1);
        dailyCheckLayout2=findViewById(R.id.dailycheck2);
        dailyCheckLayout3=findViewById(R.id.dailycheck3);
        dailyCheckLayout4=findViewById(R.id.dailycheck4);
        dailyCheckLayout5=findViewById(R.id.dailycheck5);
        dailyCheckLayout6=findViewById(R.id.dailycheck6);
        dailyCheckLayout7=findViewById(R.id.dailycheck7);
        dailyCheckLayout8=findViewById(R.id.dailycheck8);



        ImageView dailyCheckImage1 = findViewById(R.id.dailycheck_img_1);
        dailyCheckImage2 = findViewById(R.id.dailycheck_img_2);
        ImageView dailyCheckImage3 = findViewById(R.id.dailycheck_img_3);
        dailyCheckImage4 = findViewById(R.id.dailycheck_img_4);
        ImageView dailyCheckImage5 = findViewById(R.id.dailycheck_img_5);
        ImageView dailyCheckImage6 = findViewById(R.id.dailycheck_img_6);
        dailyCheckImage7 = findViewById(R.id.dailycheck_img_7);
        ImageView dailyCheckImage8 = findViewById(R.id.dailycheck_img_8);




        // Each tile scales to 1.1 times its size in the pop-out phase of the bounce animation when
        // touched.
        BounceView.addAnimTo(dailyCheckLayout1)
                .setScaleForPopOutAnim(1.1f, 1.1f);
        BounceView.addAnimTo(dailyCheckLayout2)
                .setScaleForPopOutAnim(1.1f, 1.1f);
        BounceView.addAnimTo(dailyCheckLayout3)
                .setScaleForPopOutAnim(1.1f, 1.1f);
        BounceView.addAnimTo(dailyCheckLayout4)
                .setScaleForPopOutAnim(1.1f, 1.1f);
        BounceView.addAnimTo(dailyCheckLayout5)
                .setScaleForPopOutAnim(1.1f, 1.1f);
        BounceView.addAnimTo(dailyCheckLayout6)
                .setScaleForPopOutAnim(1.1f, 1.1f);
        BounceView.addAnimTo(dailyCheckLayout7)
                .setScaleForPopOutAnim(1.1f, 1.1f);
        BounceView.addAnimTo(dailyCheckLayout8)
                .setScaleForPopOutAnim(1.1f, 1.1f);



        // When no network is available the tap is silently ignored: no section is stored and no
        // message is shown.
        dailyCheckLayout1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {



                // The section is stored before showAdAndNavigate because the ad callbacks read it
                // later, possibly after the ad closes.
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    selectedSection=1;

                    showAdAndNavigate();
                }
            }
        });

        // Tile 2 only becomes clickable when custom ads are enabled, the list exists and is
        // non-empty, and the image view was found; otherwise it keeps its layout icon and does
        // nothing on tap.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") && dailyCheckImage2 != null && !Appconfig.customAdsItems.isEmpty()) {

            Random r = new Random();

            int low = 0;
            int high = Appconfig.customAdsItems.size()-1;
            // Picks a random index from 0 to size-1 inclusive; for example, a size of 4 gives high
            // 3 and nextInt(4), so 0 to 3. The click handler captures this same position, so the
            // tap opens the entry whose icon is shown.
            int position = r.nextInt(high-low+1) + low;

            Glide.with(Application.getInstance())
                    .load(Appconfig.customAdsItems.get(position).getIcon())
                    .into(dailyCheckImage2);

            dailyCheckLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                        // When the entry's getQureka() value is "true", the link opens in a Chrome
                        // custom tab if Chrome is installed. Any other value goes straight to a
                        // generic ACTION_VIEW intent.
                        if (Appconfig.customAdsItems.get(position).getQureka().equalsIgnoreCase("true")){

                            if (Appconfig.isChromeInstalled(getApplicationContext())){

                                String url =  Appconfig.customAdsItems.get(position).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                // Sets a white toolbar for this tile's tab; the custom-link branch
                                // in showAdAndNavigate uses the colorfull colour instead.
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                                CustomTabsIntent customTabsIntent = builder.build();
                                // The package is pinned to Chrome, and FLAG_ACTIVITY_NEW_TASK is
                                // required because the launch uses the application context, not
                                // this Activity.
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));

                            }else {

                                // This fallback starts from the application context, so it also
                                // needs NEW_TASK. No result comes back here, so tapping a link
                                // tile never triggers navigateToSelected.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(position).getUrl()));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(browserIntent);
                            }

                        }else {

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(position).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    }
                }
            });
        }

        // Same flow as tile 1 with section 3, which navigateToSelected maps to the spin screen.
        dailyCheckLayout3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    selectedSection=3;

                    showAdAndNavigate();
                }
            }
        });

        // Same guarded setup as tile 2, but with its own random draw, so tiles 2, 4 and 7 can show
        // the same entry.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") && dailyCheckImage4 != null && !Appconfig.customAdsItems.isEmpty()) {

            Random r = new Random();
            int low = 0;
            int high = Appconfig.customAdsItems.size() - 1;
            int position = r.nextInt(high - low + 1) + low;


            Glide.with(Application.getInstance())
                    .load(Appconfig.customAdsItems.get(position).getIcon())
                    .into(dailyCheckImage4);

            // Same branching as tile 2: custom tab in Chrome for "true" entries when Chrome is
            // installed, otherwise an ACTION_VIEW intent, all started from the application
            // context.
            dailyCheckLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                        if (Appconfig.customAdsItems.get(position).getQureka().equalsIgnoreCase("true")) {

                            if (Appconfig.isChromeInstalled(getApplicationContext())) {

                                String url = Appconfig.customAdsItems.get(position).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));

                            } else {

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(position).getUrl()));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(browserIntent);
                            }

                        } else {

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(position).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    }
                }
            });
        }

        // Section 5 maps to the funny-video screen in navigateToSelected.
        dailyCheckLayout5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedSection = 5;
                    showAdAndNavigate();
                }
            }
        });

        // Section 6 maps to the gift-card screen in navigateToSelected.
        dailyCheckLayout6.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    selectedSection=6;

                    showAdAndNavigate();
                }
            }
        });
        // Third custom-ad tile, set up like tiles 2 and 4 with an independent random position.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") && dailyCheckImage7 != null && !Appconfig.customAdsItems.isEmpty()) {

            Random r = new Random();

            int low = 0;
            int high = Appconfig.customAdsItems.size()-1;
            int position = r.nextInt(high-low+1) + low;

            Glide.with(Application.getInstance())
                    .load(Appconfig.customAdsItems.get(position).getIcon())
                    .into(dailyCheckImage7);

            // Same branching as tiles 2 and 4, using the entry at this tile's position.
            dailyCheckLayout7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                        if (Appconfig.customAdsItems.get(position).getQureka().equalsIgnoreCase("true")){

                            if (Appconfig.isChromeInstalled(getApplicationContext())){

                                String url =  Appconfig.customAdsItems.get(position).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));

                            }else {

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(position).getUrl()));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(browserIntent);
                            }

                        }else {

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(position).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    }
                }
            });
        }



        // Section 8 maps to the girl-video screen in navigateToSelected.
        dailyCheckLayout8.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {



                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                    selectedSection=8;

                    showAdAndNavigate();
                }
            }
        });
        balanceText = findViewById(R.id.balance_txt);
        // Shows the static Appconfig.coinBalance as text. onResume writes it again on
        // every return to this screen.
        balanceText.setText(Appconfig.coinBalance+"");

        // A second helper for the same database class; the Unity impression callback writes
        // through it.
        balanceDatabase = new ScratchDbHelper(getApplicationContext());



        getSharedPreferences(getPackageName(), MODE_PRIVATE);



        RelativeLayout bannerAdsContainer = findViewById(R.id.banner_ads);
        RelativeLayout bannerAds = findViewById(R.id.banner_custom);
        ConstraintLayout appLovinAd = findViewById(R.id.banner_applovin);

        RelativeLayout adviewUnity = findViewById(R.id.banner_unity);

        // Passes the four banner containers to BannerAds, which loads the banner into them.
        new BannerAds(this, this, bannerAdsContainer, bannerAds, appLovinAd, adviewUnity).loadBanner();

        // Starts loading a Unity interstitial before the first tile tap; showAdAndNavigate checks
        // InterstitialAds.unityLoaded before trying Unity.
        new InterstitialAds(getApplicationContext()).loadUnity();

        // load native ads
        NativeAds nativeAds = new NativeAds(getApplicationContext(),findViewById(R.id.native_plain));
        // Two independent native ad slots, each bound to its own view in the layout.
        nativeAds.showNativeAd();

        NativeAds nativeAds2 = new NativeAds(getApplicationContext(),findViewById(R.id.native_plain2));
        nativeAds2.showNativeAd();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow behaves the same as the system back action.
                onBackPressed();
            }
        });

    }

    /**
     * Ignores resultCode and data, so returning from a custom link opened with request code 59255
     * continues to the selected screen however the user left the link.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 59255){
            try{
                navigateToSelected();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries ad sources in a fixed order: a loaded Unity ad, then a playable Vungle ad, then a
     * loaded AppLovin ad, then a custom link. Each ad branch resets Appconfig.startIndex to 0 and
     * defers navigateToSelected to its callbacks. Example with interstitialCall 2: taps raise
     * startIndex to 1 and then 2, and both navigate at once. The third tap makes it 3, which is
     * greater than 2, so an ad is tried. If no source is ready, navigation happens without a
     * reset, so the next tap tries again.
     */
    public final void showAdAndNavigate() {

        // an interstitial is only shown once the click counter passes the configured threshold
        if (++Appconfig.startIndex > Appconfig.interstitialCall) {

            if (InterstitialAds.unityLoaded) {

                // Reset before showing, so taps during or after this ad start counting again from
                // zero.
                Appconfig.startIndex = 0;

                UnityAds.show(Activity_GreatvideoAll.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        // A failed show clears the flag and is routed through
                        // onUnityAdsShowComplete as SKIPPED, so the reload and the navigation
                        // still happen.
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {
                        // Clears the loaded flag as soon as the ad starts, so a later tap does not
                        // try to show the ad that was just used.
                        InterstitialAds.unityLoaded = false;

                        try {

                            // Incremented before storing, so the database gets the new impression
                            // count, not the old one.
                            Appconfig.interstitialIntervalSeconds ++;
                            balanceDatabase.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                        // Starts loading the next Unity ad before leaving, so a later threshold
                        // crossing can find one ready.
                        new InterstitialAds(getApplicationContext()).loadUnity();

                        try {

                            navigateToSelected();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {

                Appconfig.startIndex = 0;

                // Navigation depends on these callbacks: onError navigates without reloading, the
                // single-argument onAdEnd reloads and navigates, and the three-argument onAdEnd
                // does nothing.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onError(String s, VungleException e) {
                        try {

                            navigateToSelected();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void creativeId(String s) {

                    }

                    @Override
                    public void onAdClick(String s) {

                    }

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
                        try {

                            // Reloads the Unity interstitial, not a Vungle one, after the Vungle
                            // ad ends.
                            new InterstitialAds(getApplicationContext()).loadUnity();

                            navigateToSelected();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdStart(String placementReferenceId) {

                        try {

                            // Raises the same shared counter as the Unity branch, but writes it
                            // through the database helper rather than balanceDatabase.
                            Appconfig.interstitialIntervalSeconds ++;
                            database.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (InterstitialAds.appLovinAd != null) {

                Appconfig.startIndex = 0;


                // The display listener is attached before showAndRender so that adDisplayed and
                // adHidden reach this screen's navigation.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {


                    @Override
                    public void adDisplayed(AppLovinAd ad) {

                        try {

                            Appconfig.interstitialIntervalSeconds ++;
                            database.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {

                        // After the AppLovin ad closes, a Unity ad is reloaded and the selected
                        // screen opens.
                        new InterstitialAds(getApplicationContext()).loadUnity();
                        try {

                            navigateToSelected();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);



            } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()){

                try {

                    // The counter is reset even if launching the link below throws. In that case
                    // the catch only prints the trace, so no screen opens for this tap.
                    Appconfig.startIndex = 0;

                    Random r = new Random();

                    int low = 0;
                    int high = Appconfig.customAdsItems.size() - 1;
                    // Picks an index from 0 to size-1 inclusive. Example: size 3 gives high 2 and
                    // nextInt(3), so 0, 1 or 2. An empty list does not reach here; it falls
                    // through to opening the selected screen directly.
                    int adPos = r.nextInt(high - low + 1) + low;

                    // Uses the same "true" check and Chrome fallback as the link tiles. Here,
                    // though, every launch goes through startActivityForResult so that
                    // onActivityResult can resume navigation.
                    if (Appconfig.customAdsItems.get(adPos).getQureka().equalsIgnoreCase("true")){

                        if (Appconfig.isChromeInstalled(getApplicationContext())){

                            String url =  Appconfig.customAdsItems.get(adPos).url;

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            // A single colorfull value is used for the toolbar, the secondary
                            // toolbar and the navigation bar through the default colour scheme.
                            int color = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                    .setToolbarColor(color)
                                    .setSecondaryToolbarColor(color)
                                    .setNavigationBarColor(color)
                                    .build());

                            CustomTabsIntent customTabsIntent = builder.build();
                            // Launched as a plain intent with setData rather than through
                            // launchUrl, so it can be started for a result with 59255.
                            customTabsIntent.intent.setData(Uri.parse(url));
                            customTabsIntent.intent.setPackage("com.android.chrome");

                            startActivityForResult(customTabsIntent.intent, 59255);

                        }else {

                            // Started from this Activity, so FLAG_ACTIVITY_NEW_TASK is not needed
                            // here, unlike the link tiles.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(adPos).url));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivityForResult(browserIntent, 59255);
                        }

                    }else {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(adPos).getUrl()));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivityForResult(browserIntent, 59255);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }



            } else {
                try {

                    // No ad source is ready and the custom list is empty or null, so the screen
                    // opens at once and startIndex is left raised.
                    navigateToSelected();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {

                // Below the threshold, the selected screen opens with no ad.
                navigateToSelected();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps selectedSection to a screen: 1 the great-video list, 3 spin, 5 funny video, 6 gift
     * cards, 8 girl video. Values 2, 4 and 7 have no branch because those tiles open links
     * directly. The call is Activity.startActivity, so the intents built on the application
     * context need no NEW_TASK flag.
     */
    public final void navigateToSelected() {

        if (selectedSection == 1) {


            startActivity(new Intent(getApplicationContext(), Activity_Greatvideo.class));

        }else if (selectedSection == 3) {

            startActivity(new Intent(getApplicationContext(), Activity_Spin.class));

        }else if (selectedSection == 5){

            startActivity(new Intent(getApplicationContext(), Activity_Funnyvideo.class));

        }else if (selectedSection== 6){

            startActivity(new Intent(getApplicationContext(), Activity_Allgift_card.class));

        }else if (selectedSection == 8){

            startActivity(new Intent(getApplicationContext(), Activity_Girlvideo.class));

        }

    }


    /**
     * Refreshes the balance text from the static Appconfig.coinBalance whenever the screen returns
     * to the foreground. The null check skips the update when findViewById found no view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (balanceText != null) {

            balanceText.setText(Appconfig.coinBalance+"");

        }
    }

}
