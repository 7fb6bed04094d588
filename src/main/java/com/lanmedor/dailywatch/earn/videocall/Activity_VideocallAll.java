/*
 * Menu screen of eight tiles that shows the coin balance and banner and native ads, and sends taps
 * either to other screens or to promotional links. Tiles 1, 3, 5, 6 and 8 set selectedOption and
 * call showAdThenNavigate. That method counts taps in the shared Appconfig.startIndex and, once
 * the count passes Appconfig.interstitialCall, tries Unity, then Vungle, then AppLovin, then a
 * random custom link before openSelectedActivity starts the matching screen. When custom ads are
 * enabled, tiles 2, 4 and 7 get a random custom ad icon and link in onCreate and skip the counter.
 * Navigation after an ad happens in the ad's close callback or in onActivityResult, so
 * selectedOption must stay unchanged until then.
 */
package com.lanmedor.dailywatch.earn.videocall;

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
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.extracoin.Activity_Extracoin;
import com.lanmedor.dailywatch.earn.flipcard.Activity_Flip;
import com.lanmedor.dailywatch.earn.funnyglobal.Activity_Funnyglobal;
import com.lanmedor.dailywatch.earn.spinwin.Activity_SpinBig;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

@SuppressLint("CustomSplashScreen")
public class Activity_VideocallAll extends Activity {

    /**
     * The eight tappable tiles, bound in onCreate to dailycheck1 to dailycheck8. Each gets a
     * bounce animation, but tiles 2, 4 and 7 get a click listener only when custom ads are enabled
     * and available.
     */
    public RelativeLayout option1Layout, option2Layout, option3Layout, option4Layout, option5Layout, option6Layout, option7Layout, option8Layout;
    /**
     * The tile that was last tapped. openSelectedActivity acts only on 1, 3, 5, 6 and 8, and 0 or
     * any other value starts nothing. Ad callbacks read it later, so it still holds the tap that
     * started the ad.
     */
    public int selectedOption = 0;
    public TextView balanceText;
    public ImageView iconImage2, iconImage4, iconImage7;
    /**
     * Both helpers open ScratchDbHelper on the application context. The Unity branch records
     * impressions through database, and the Vungle and AppLovin branches record them through
     * databaseHelper.
     */
    public ScratchDbHelper databaseHelper;
    public ScratchDbHelper database;


    // Shows an interstitial once the click counter passes the limit, then opens the chosen screen
    public final void showAdThenNavigate() {
        // Example with interstitialCall = 2: the first two taps raise startIndex to 1 and 2 and
        // navigate at once. The third tap makes it 3, which is above 2, so an ad is tried.
        int maxClicks=Appconfig.interstitialCall;

        // startIndex lives in Appconfig, so any other code that raises or resets
        // Appconfig.startIndex shares this same count.
        Appconfig.startIndex++;
        if (Appconfig.startIndex > maxClicks) {
            // Ad sources are tried in a fixed order: Unity if loaded, then Vungle, then AppLovin,
            // then custom links. Only the first ready one is used for this tap.
            if (InterstitialAds.unityLoaded) {
                // Reset before showing, so the next ad waits another full round of clicks, as in
                // the Vungle and AppLovin branches.
                Appconfig.startIndex = 0;
                // The listener runs after this call returns, so navigation waits for the ad to
                // finish rather than happening here.
                UnityAds.show((Activity) this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {

                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        // A failed show is treated as a skip. The flag is cleared and the
                        // completion path below reloads and navigates, so the user still reaches
                        // the chosen screen.
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {
                        // Clearing the flag on start stops a later tap from trying to show the
                        // same Unity ad again.
                        InterstitialAds.unityLoaded = false;

                        try {
                            // interstitialIntervalSeconds goes up by one for each ad shown and is
                            // stored with the current provider. A database error is only logged
                            // and does not stop the ad.
                            Appconfig.interstitialIntervalSeconds++;
                            database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        // A fresh InterstitialAds instance starts loading the next ad before
                        // navigation, so one may be ready for the next round of taps.
                        new InterstitialAds(getApplicationContext()).loadInterstitial();

                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                // Reset before playing, as in the Unity branch, so the count restarts even if this
                // ad later fails.
                Appconfig.startIndex = 0;

                // Only the callbacks onAdStart, onAdEnd and onError act here. The first counts the ad,
                // onAdEnd reloads and navigates, and onError navigates.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String s) {
                        try {
                            Appconfig.interstitialIntervalSeconds++;
                            databaseHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(String s) {

                    }

                    @Override
                    public void onError(String s, VungleException exception) {
                        // On error no new ad is loaded; the user is only sent on to the chosen
                        // screen.
                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    @Override
                    public void onAdEnd(String s) {
                        new InterstitialAds(getApplicationContext()).loadInterstitial();
                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdRewarded(String s) {

                    }

                    @Override
                    public void onAdEnd(String s, boolean isCompletionState, boolean b2) {
                        // do nothing
                    }
                    @Override
                    public void creativeId(String s) {

                    }
                    @Override
                    public void onAdViewed(String s) {

                    }
                });
            }else if ( InterstitialAds.appLovinAd != null) {
                Appconfig.startIndex = 0;
                // The listener is attached before showAndRender so it receives the display and
                // hide events of this show. adHidden reloads and navigates.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        try {
                            Appconfig.interstitialIntervalSeconds++;
                            databaseHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        new InterstitialAds(getApplicationContext()).loadInterstitial();
                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
            }else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                try {
                    Appconfig.startIndex = 0;
                    int startValue = 0;
                    int endValue = Appconfig.customAdsItems.size() - 1;
                    // nextInt(size) gives an index from 0 to size - 1. With 3 items, endValue is 2
                    // and nextInt(3) returns 0, 1 or 2.
                    int randomNumber = startValue + new Random().nextInt(endValue - startValue + 1);

                    // Items whose getQureka is "true" open in a Chrome custom tab when Chrome is
                    // installed. Other items, and the case with no Chrome, open with a plain
                    // ACTION_VIEW intent.
                    if (Appconfig.customAdsItems.get(randomNumber).getQureka().equalsIgnoreCase("true")) {
                        boolean ischeckCAN = Appconfig.isChromeInstalled(getApplicationContext());

                        if (ischeckCAN) {
                            String url = Appconfig.customAdsItems.get(randomNumber).getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                            // OR-ing with 0xff000000 sets the alpha byte, so the toolbar and
                            // navigation bar colors are fully opaque.
                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor((0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull))).setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarColor((ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000)).build());


                            CustomTabsIntent customTabsIntent = builder.build();

                            customTabsIntent.intent.setData(Uri.parse(url));
                            // Pinning the package makes the tab open in Chrome rather than another
                            // browser, which isChromeInstalled checked above.
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            // the result brings the user on to the chosen screen
                            startActivityForResult(customTabsIntent.intent, 59255);

                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // All three launches use request code 59255, so returning from the
                            // browser runs onActivityResult, which opens the chosen screen.
                            startActivityForResult(i, 59255);
                        }
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(i, 59255);
                    }
                } catch (Exception e) {
                    // If building or starting the intent throws, only the trace is printed and no
                    // screen opens. startIndex has already been reset to 0.
                    e.printStackTrace();
                }
            }else {
                // No ad source is ready, so this navigates now without resetting startIndex, and
                // the next tap tries again for an ad.
                try {
                    openSelectedActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            try {
                // Still at or below the limit, so the tap navigates straight away.
                openSelectedActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps selectedOption to a screen: 1 Activity_Videocall, 3 Activity_Flip, 5
     * Activity_Extracoin, 6 Activity_Funnyglobal, 8 Activity_SpinBig. Tiles 2, 4 and 7 never set
     * selectedOption, and any other value starts nothing.
     */
    public final void openSelectedActivity() {
        if (selectedOption == 1) {
            Intent i = new Intent(getApplicationContext(), Activity_Videocall.class);
            startActivity(i);
        } else if (selectedOption == 3) {
            Intent i = new Intent(getApplicationContext(), Activity_Flip.class);
            startActivity(i);
        } else if (selectedOption == 5) {
            Intent i = new Intent(getApplicationContext(), Activity_Extracoin.class);
            startActivity(i);
        } else if (selectedOption == 6) {
            Intent i = new Intent(getApplicationContext(), Activity_Funnyglobal.class);
            startActivity(i);
        } else if (selectedOption == 8) {
            Intent i = new Intent(getApplicationContext(), Activity_SpinBig.class);
            startActivity(i);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 59255 is the request code used for every custom-link launch in showAdThenNavigate. The
        // result code and data are ignored, so coming back by any means continues to the chosen
        // screen.
        if (requestCode == 59255) {
            try {
                openSelectedActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videocallall);

        // Both helpers exist before any tap is handled, because click events are delivered only
        // after onCreate returns.
        databaseHelper = new ScratchDbHelper(getApplicationContext());

        option1Layout = findViewById(R.id.dailycheck1);
        option2Layout = findViewById(R.id.dailycheck2);
        option3Layout = findViewById(R.id.dailycheck3);
        option4Layout = findViewById(R.id.dailycheck4);
        option5Layout = findViewById(R.id.dailycheck5);
        option6Layout = findViewById(R.id.dailycheck6);
        option7Layout = findViewById(R.id.dailycheck7);
        option8Layout = findViewById(R.id.dailycheck8);

        ImageView iconImage1, iconImage3, iconImage5, iconImage6, iconImage8;

        iconImage1 = findViewById(R.id.dailycheck_img_1);
        iconImage2 = findViewById(R.id.dailycheck_img_2);
        iconImage3 = findViewById(R.id.dailycheck_img_3);
        iconImage4 = findViewById(R.id.dailycheck_img_4);
        iconImage5 = findViewById(R.id.dailycheck_img_5);
        iconImage6 = findViewById(R.id.dailycheck_img_6);
        iconImage7 = findViewById(R.id.dailycheck_img_7);
        iconImage8 = findViewById(R.id.dailycheck_img_8);

        // Each tile gets a press animation that scales it to 1.1 on both axes.
        BounceView bounce1 = BounceView.addAnimTo(option1Layout);
        bounce1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce2 = BounceView.addAnimTo(option2Layout);
        bounce2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce3 = BounceView.addAnimTo(option3Layout);
        bounce3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce4 = BounceView.addAnimTo(option4Layout);
        bounce4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce5 = BounceView.addAnimTo(option5Layout);
        bounce5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce6 = BounceView.addAnimTo(option6Layout);
        bounce6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce7 = BounceView.addAnimTo(option7Layout);
        bounce7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce8 = BounceView.addAnimTo(option8Layout);
        bounce8.setScaleForPopOutAnim(1.1f, 1.1f);

        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made without a network are ignored: selectedOption stays unchanged and no
                // ad or screen is shown.
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedOption = 1;
                    showAdThenNavigate();
                }
            }
        });

        // Tiles 2, 4 and 7 become clickable only when customAdsItems is non-null, customAds is
        // "true" and the list has items. Otherwise they have no click listener.
        if (null != Appconfig.customAdsItems) {

            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (null != iconImage2 && !Appconfig.customAdsItems.isEmpty()) {
                    int startValue = 0;
                    int endValue = Appconfig.customAdsItems.size() - 1;
                    // One random item is chosen here, once per onCreate. The icon and the click
                    // both use this same index, so the tile opens the ad it shows.
                    int randomNumber = startValue + new Random().nextInt(endValue - startValue + 1);

                    // Glide loads the item's icon URL into the tile, using the application
                    // instance as its context.
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomNumber).getIcon()).into(iconImage2);

                    option2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                                // Unlike the tiles that go through showAdThenNavigate, this click
                                // changes neither startIndex nor selectedOption, and it does not
                                // lead on to another screen of this app.
                                if (Appconfig.customAdsItems.get(randomNumber).getQureka().equalsIgnoreCase("true")) {
                                    boolean ischeckCAN = Appconfig.isChromeInstalled(getApplicationContext());
                                    if (ischeckCAN) {
                                        String url = Appconfig.customAdsItems.get(randomNumber).getUrl();

                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        // FLAG_ACTIVITY_NEW_TASK is needed because launchUrl is
                                        // given the application context rather than this Activity.
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(i);
                                    }
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(i);
                                }
                            }
                        }
                    });
                }
            }
        }

        option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedOption = 3;
                    showAdThenNavigate();
                }
            }
        });

        if (null != Appconfig.customAdsItems) {

            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (null != iconImage4 && !Appconfig.customAdsItems.isEmpty()) {
                    int startValue = 0;
                    int endValue = Appconfig.customAdsItems.size() - 1;
                    // Each of tiles 2, 4 and 7 draws its own index, so two tiles may show the same
                    // item or different ones.
                    int randomNumber = startValue + new Random().nextInt(endValue - startValue + 1);

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomNumber).getIcon()).into(iconImage4);

                    option4Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                                if (Appconfig.customAdsItems.get(randomNumber).getQureka().equalsIgnoreCase("true")) {
                                    boolean ischeckCAN = Appconfig.isChromeInstalled(getApplicationContext());
                                    if (ischeckCAN) {
                                        String url = Appconfig.customAdsItems.get(randomNumber).getUrl();

                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(i);
                                    }
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(i);
                                }
                            }
                        }
                    });
                }
            }
        }

        option5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedOption = 5;
                    showAdThenNavigate();
                }
            }
        });

        option6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedOption = 6;
                    showAdThenNavigate();
                }
            }
        });

        if (null != Appconfig.customAdsItems) {

            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (null != iconImage7 && !Appconfig.customAdsItems.isEmpty()) {
                    int startValue = 0;
                    int endValue = Appconfig.customAdsItems.size() - 1;
                    int randomNumber = startValue + new Random().nextInt(endValue - startValue + 1);

                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomNumber).getIcon()).into(iconImage7);

                    option7Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(randomNumber).getQureka().equalsIgnoreCase("true")) {
                                    boolean ischeckCAN = Appconfig.isChromeInstalled(getApplicationContext());
                                    if (ischeckCAN) {
                                        String url = Appconfig.customAdsItems.get(randomNumber).getUrl();

                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(i);
                                    }
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNumber).getUrl()));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(i);
                                }
                            }
                        }
                    });
                }
            }
        }

        option8Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedOption = 8;
                    showAdThenNavigate();
                }
            }
        });

        balanceText = findViewById(R.id.balance_txt);
        // Shows Appconfig.coinBalance. onResume writes it again, so a value changed on
        // another screen appears on return.
        balanceText.setText("" + Appconfig.coinBalance);

        database = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        RelativeLayout adMobBannerRelativeLayout = findViewById(R.id.banner_ads);
        RelativeLayout customAdsLayout = findViewById(R.id.banner_custom);
        ConstraintLayout applovinLayout = findViewById(R.id.banner_applovin); // banner applovin
        RelativeLayout unityLayout = findViewById(R.id.banner_unity);

        // BannerAds gets this activity and one container for each banner source, found here by
        // their layout ids.
        new BannerAds(
                this,
                this,
                adMobBannerRelativeLayout,
                customAdsLayout,
                applovinLayout,
                unityLayout
        ).loadBanner();

        // An interstitial load starts on entry, so one may be ready by the time the tap count
        // passes the limit.
        new InterstitialAds(getApplicationContext()).loadInterstitial();

        CardView native_plain = findViewById(R.id.native_plain);
        // The two native ad slots are filled independently, each through its own NativeAds
        // instance.
        NativeAds nativePlain = new NativeAds(this.getApplicationContext(), native_plain);
        nativePlain.showNativeAd();

        CardView native_plain2 = findViewById(R.id.native_plain2);
        NativeAds nativePlain2 = new NativeAds(this.getApplicationContext(), native_plain2);
        nativePlain2.showNativeAd();

        ImageView back = findViewById(R.id.back);
        // The back icon runs the same path as the system back button.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the balance on every return to this screen. balanceText is null only if the
        // layout lacks balance_txt.
        if (null != balanceText) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
