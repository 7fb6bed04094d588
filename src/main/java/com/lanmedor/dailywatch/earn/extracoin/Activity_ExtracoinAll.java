/*
 * Shows eight tappable tiles, the coin balance, banner ads and two native ads. Tiles 1, 3, 5, 6
 * and 8 store their number in selectedType and call showAdThenOpen. That method bumps the shared
 * Appconfig.startIndex counter and, once it passes Appconfig.interstitialCall, tries a Unity, then
 * a Vungle, then an AppLovin interstitial, then a random custom ad link. The ad callbacks, or
 * onActivityResult after a custom link, then call openSelectedActivity, which maps selectedType to
 * the screen to start. Tiles 2, 4 and 7 instead show a randomly picked custom-ad icon and open
 * that item's URL.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.funnyglobal.Activity_Funnyglobal;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_card;
import com.lanmedor.dailywatch.earn.spinwin.Activity_SpinBig;
import com.lanmedor.dailywatch.earn.videocall.Activity_Videocall;
import com.github.hariprasanths.bounceview.BounceView;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

/**
 * selectedType carries the tapped tile from the click handler to openSelectedActivity, which may
 * run much later from an ad callback. It stays 0 until a tile is tapped.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_ExtracoinAll extends Activity {

    /**
     * Written through by the Vungle and AppLovin impression callbacks.
     */
    public ScratchDbHelper dbHelper;
    public int selectedType=0;

    /**
     * Tiles 2, 4 and 7 can become custom-ad links; the other five open app screens.
     */
    public RelativeLayout  dailyCheckLayout1, dailyCheckLayout2, dailyCheckLayout3, dailyCheckLayout4,
            dailyCheckLayout5, dailyCheckLayout6, dailyCheckLayout7, dailyCheckLayout8;

    /**
     * Only the images of tiles 2, 4 and 7 are kept as fields, since those are the ones that
     * receive custom-ad icons.
     */
    public ImageView dailyCheckImage2,dailyCheckImage4,dailyCheckImage7;

    /**
     * A second helper over the same scratch.db file; the Unity impression callback writes through
     * this one.
     */
    public ScratchDbHelper appDatabase;
    public TextView balanceText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extracoinall);


        dbHelper = new ScratchDbHelper(getApplicationContext());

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


        // A pop-out scale of 1.1 on both axes makes each tile grow by about ten percent when
        // BounceView animates it.
        BounceView bounce1 = BounceView.addAnimTo(dailyCheckLayout1);
        bounce1.setScaleForPopOutAnim(1.1F, 1.1F);


        BounceView bounce2 = BounceView.addAnimTo(dailyCheckLayout2);
        bounce2.setScaleForPopOutAnim(1.1F, 1.1F);

        BounceView bounce3 = BounceView.addAnimTo(dailyCheckLayout3);
        bounce3.setScaleForPopOutAnim(1.1F, 1.1F);

        BounceView bounce4 = BounceView.addAnimTo(dailyCheckLayout4);
        bounce4.setScaleForPopOutAnim(1.1F, 1.1F);

        BounceView bounce5 = BounceView.addAnimTo(dailyCheckLayout5);
        bounce5.setScaleForPopOutAnim(1.1F, 1.1F);

        BounceView bounce6 = BounceView.addAnimTo(dailyCheckLayout6);
        bounce6.setScaleForPopOutAnim(1.1F, 1.1F);

        BounceView bounce7 = BounceView.addAnimTo(dailyCheckLayout7);
        bounce7.setScaleForPopOutAnim(1.1F, 1.1F);

        BounceView bounce8 = BounceView.addAnimTo(dailyCheckLayout8);
        bounce8.setScaleForPopOutAnim(1.1F, 1.1F);




        // With no network the tap is ignored and nothing is shown. With a network, the tile number
        // is saved before showAdThenOpen, so whichever ad callback finishes later opens the right
        // screen.
        dailyCheckLayout1.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                selectedType=1;
                showAdThenOpen();

            }
        });


        // Tile 2 gets its link only when the list is non-null, custom ads are switched on, the
        // image view exists and the list has items. Otherwise no click listener is set on it here.
        if (Appconfig.customAdsItems != null) {

            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailyCheckImage2 != null) {
                    if (!Appconfig.customAdsItems.isEmpty()) {
                        Random random = new Random();
                        // nextInt(size) yields 0 to size - 1; with 3 items it returns 0, 1 or 2.
                        // The index is picked once per onCreate and captured by the listener, so a
                        // tap opens the same item whose icon is shown.
                        int randomIndex = random.nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                        // Giving Glide the application instance ties the image request to the
                        // application's lifetime rather than to this activity's.
                        Glide.with(Application.getInstance()).
                                load(Appconfig.customAdsItems.get(randomIndex).getIcon())
                                .into(dailyCheckImage2);

                        dailyCheckLayout2.setOnClickListener(view -> {

                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                // An item whose getQureka() is true opens in a Chrome custom tab
                                // when Chrome is installed. Other items, and flagged items on a
                                // device without Chrome, go to whatever app handles ACTION_VIEW
                                // for the URL.
                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String data = Appconfig.customAdsItems.get(randomIndex).getUrl();


                                        CustomTabsIntent.Builder customTabs = new CustomTabsIntent.Builder();
                                        customTabs.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = customTabs.build();
                                        // Pinning the package to Chrome keeps the tab out of other
                                        // browsers. FLAG_ACTIVITY_NEW_TASK is needed because the
                                        // launch goes through the application context rather than
                                        // this activity.
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(data));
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
                        });
                    }
                }

            }
        }


        dailyCheckLayout3.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                selectedType=3;
                showAdThenOpen();

            }
        });



        // Same setup as tile 2 with its own random pick, so tiles 2, 4 and 7 may show the same
        // item or different ones.
        if (Appconfig.customAdsItems != null) {

            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailyCheckImage4 != null) {
                    if (!Appconfig.customAdsItems.isEmpty()) {
                        Random random = new Random();
                        int randomIndex = random.nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                        Glide.with(Application.getInstance()).
                                load(Appconfig.customAdsItems.get(randomIndex).getIcon())
                                .into(dailyCheckImage4);

                        dailyCheckLayout4.setOnClickListener(view -> {

                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String data = Appconfig.customAdsItems.get(randomIndex).getUrl();


                                        CustomTabsIntent.Builder customTabs = new CustomTabsIntent.Builder();
                                        customTabs.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = customTabs.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(data));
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
                        });
                    }
                }

            }
        }


        dailyCheckLayout5.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                selectedType=5;
                showAdThenOpen();

            }
        });
        dailyCheckLayout6.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                selectedType=6;
                showAdThenOpen();

            }
        });

        // Tile 7 repeats the pattern with a third independent pick.
        if (Appconfig.customAdsItems != null) {

            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailyCheckImage7 != null) {
                    if (!Appconfig.customAdsItems.isEmpty()) {
                        Random random = new Random();
                        int randomIndex = random.nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                        Glide.with(Application.getInstance()).
                                load(Appconfig.customAdsItems.get(randomIndex).getIcon())
                                .into(dailyCheckImage7);

                        dailyCheckLayout7.setOnClickListener(view -> {

                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String data = Appconfig.customAdsItems.get(randomIndex).getUrl();


                                        CustomTabsIntent.Builder customTabs = new CustomTabsIntent.Builder();
                                        customTabs.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        CustomTabsIntent customTabsIntent = customTabs.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(data));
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
                        });
                    }
                }

            }
        }

        dailyCheckLayout8.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                selectedType=8;
                showAdThenOpen();

            }
        });




        balanceText = findViewById(R.id.balance_txt);
        // Shows the raw value of Appconfig.coinBalance. onResume writes it again, so a
        // change made on another screen appears on return.
        balanceText.setText("" + Appconfig.coinBalance);



        appDatabase = new ScratchDbHelper(getApplicationContext());

        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);


        RelativeLayout banner_ads = findViewById(R.id.banner_ads);
        RelativeLayout banner_custom = findViewById(R.id.banner_custom);
        ConstraintLayout banner_applovin = findViewById(R.id.banner_applovin);
        RelativeLayout banner_unity = findViewById(R.id.banner_unity);

        // BannerAds receives this activity twice and one container per banner source: the generic,
        // custom, AppLovin and Unity slots.
        BannerAds bannerAds = new BannerAds(Activity_ExtracoinAll.this, Activity_ExtracoinAll.this
                ,banner_ads,banner_custom,banner_applovin,banner_unity);
        bannerAds.loadBanner();

        // Starts a Unity interstitial load now, so one may be ready by the time showAdThenOpen
        // checks InterstitialAds.unityLoaded.
        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
        interstitialAds.loadUnity();

        CardView native_plain=findViewById(R.id.native_plain);

        // Each NativeAds instance fills its own card, so the two ads are requested separately.
        NativeAds nativeAds = new NativeAds(getApplicationContext(),native_plain);
        nativeAds.showNativeAd();

        CardView native_plain2=findViewById(R.id.native_plain2);

        NativeAds nativeAds2 = new NativeAds(getApplicationContext(),native_plain2);
        nativeAds2.showNativeAd();

        ImageView back = findViewById(R.id.back);
        // The back arrow behaves the same as the system back key.
        back.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity. It
        // has to happen here because attachBaseContext runs before onCreate inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (balanceText != null)
            balanceText.setText(new StringBuilder().append("").append(Appconfig.coinBalance).toString());

    }


    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Starting from 0 with interstitialCall at 2, the first and second taps open the screen
     * directly, since 1 and 2 are not above 2. The third tap makes the count 3 and tries an ad.
     */
    public final void showAdThenOpen() {
        // The counter is a static field of Appconfig, so its count survives leaving and
        // re-entering this activity.
        Appconfig.startIndex++;
        if (Appconfig.startIndex > Appconfig.interstitialCall) {


        if (InterstitialAds.unityLoaded) {


                // Reset before showing, so the next ad needs another full run of clicks. Every ad
                // branch resets the counter.
                Appconfig.startIndex = 0;


                UnityAds.show(Activity_ExtracoinAll.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {

                        // The loaded ad is used up once it starts. Clearing the flag stops later
                        // taps from trying Unity until the flag is set true again.
                        InterstitialAds.unityLoaded = false;


                        try {

                            // Bumps the shared count and writes it as the impression column of
                            // rows whose mob equals Appconfig.currentAdProvider. A database error
                            // is only printed and does not stop the ad.
                            Appconfig.interstitialIntervalSeconds++;
                            appDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // A fresh InterstitialAds starts loading the next Unity ad before the
                        // chosen screen opens.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();

                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {

                // Reached only when no Unity ad is loaded. canPlayAd tells whether a Vungle ad for
                // this placement is ready to play.
                if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                    Appconfig.startIndex = 0;

                    // Of these callbacks, onAdStart counts the impression, onAdEnd reloads and opens the
                    // chosen screen and onError opens it; the rest are empty.
                    Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                        @Override
                        public void onError(String id, VungleException reason) {
                            try {
                                openSelectedActivity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdStart(String id) {

                            try {

                                // Same impression bookkeeping as the Unity branch, written through
                                // dbHelper instead of appDatabase.
                                Appconfig.interstitialIntervalSeconds++;
                                dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void creativeId(String id) {

                        }

                        @Override
                        public void onAdClick(String placementId) {

                        }

                        // This three-argument overload is left empty; the reload and navigation
                        // happen in the one-argument onAdEnd below.
                        @Override
                        public void onAdEnd(String id, boolean isNetworkOnWifi, boolean creativeId) {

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
                            // Reloads a Unity ad rather than a Vungle one, so Unity is tried first
                            // again the next time the threshold is passed.
                            InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                            interstitialAds.loadUnity();


                            try {
                                openSelectedActivity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {

                    // AppLovin is used only when InterstitialAds.appLovinAd holds an ad.
                    if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The listener is set on the shared dialog before showAndRender, so the
                        // display and hide events of this showing reach this activity.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {
                                // Closing the ad reloads Unity and then opens the chosen screen.
                                InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();

                                try {
                                    openSelectedActivity();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else {

                        // Last resort: the custom link is opened with startActivityForResult, so
                        // coming back from the browser lands in onActivityResult, which opens the
                        // chosen screen.
                        if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                            try {
                                Appconfig.startIndex = 0;
                                Random random = new Random();
                                // The list is not empty here, so the index runs from 0 to size - 1.
                                // An empty list falls through to opening the chosen screen directly.
                                int randomIndex = random.nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                                if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String data = Appconfig.customAdsItems.get(randomIndex).url;


                                        CustomTabsIntent.Builder customTabs = new CustomTabsIntent.Builder();
                                        // OR-ing with 0xff000000 forces full alpha, so a colour
                                        // read as 0x00123456 becomes 0xff123456 and the toolbar
                                        // and navigation bar are opaque. The secondary toolbar
                                        // colour is used as read.
                                        customTabs.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarColor(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).build());
                                        CustomTabsIntent customTabsIntent = customTabs.build();
                                        customTabsIntent.intent.setData(Uri.parse(data));
                                        customTabsIntent.intent.setPackage("com.android.chrome");

                                        // No FLAG_ACTIVITY_NEW_TASK here because this activity
                                        // starts the intent itself. 59255 is the request code that
                                        // onActivityResult matches.
                                        startActivityForResult(customTabsIntent.intent, 59255);
                                    } else {
                                        // Without Chrome, the URL goes to any app that handles
                                        // ACTION_VIEW. CLEAR_TOP is added but NEW_TASK is not,
                                        // unlike the tile links, since this activity is the
                                        // caller.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).url));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivityForResult(intent, 59255);
                                    }

                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(intent, 59255);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                openSelectedActivity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                }
            }





        }else {
            // Below the threshold no ad source is tried and the screen opens right away.
            try {
                openSelectedActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }






    /**
     * Maps tiles 1, 3, 5, 6 and 8 to their screens. Any other value, including the initial 0,
     * starts nothing. This activity is not finished, so back from the opened screen returns here.
     */
    public final void openSelectedActivity() {
        if(selectedType==1){
            startActivity(new Intent(getApplicationContext(), Activity_Extracoin.class));

        } else if(selectedType==3){
            startActivity(new Intent(getApplicationContext(), Activity_Allgift_card.class));

        } else if(selectedType==5){
            startActivity(new Intent(getApplicationContext(), Activity_Funnyglobal.class));

        } else if(selectedType==6){
            startActivity(new Intent(getApplicationContext(), Activity_Videocall.class));

        } else if(selectedType==8){
            startActivity(new Intent(getApplicationContext(), Activity_SpinBig.class));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Within this activity, only the custom-ad link launches in showAdThenOpen use 59255, so
        // returning from one of them continues to the screen the tapped tile selected.
        if (requestCode == 59255) {
            try {
                openSelectedActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
}
