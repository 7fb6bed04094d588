/*
 * Shows a menu of eight tappable tiles with the coin balance, banner and native ads, and sends
 * each tap either to another feature screen or to a custom offer link. Tiles 1, 3, 5, 6 and 8
 * store a target number in selectedTarget and call showAdThenLaunch. That method counts taps in
 * the static Appconfig.startIndex and, once the count passes Appconfig.interstitialCall, tries a
 * Unity, then a Vungle, then an AppLovin interstitial, then a random custom offer. The ad paths
 * continue to openSelectedActivity from their callbacks, and the custom offer path continues from
 * onActivityResult. Tiles 2, 4 and 7 show a random custom offer icon chosen in onCreate and open
 * its link directly. Ad state lives in static fields of Appconfig and InterstitialAds that other
 * code can also read and change.
 */
package com.lanmedor.dailywatch.earn.dailycheck;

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
import com.lanmedor.dailywatch.earn.extracoin.Activity_Extracoin;
import com.lanmedor.dailywatch.earn.funnyglobal.Activity_Funnyglobal;
import com.lanmedor.dailywatch.earn.spinwin.Activity_SpinBig;
import com.lanmedor.dailywatch.earn.videocall.Activity_Videocall;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

@SuppressLint("CustomSplashScreen")
public class Activity_DailycheckAll extends Activity{

    /**
     * Created first in onCreate; the Vungle and AppLovin impression callbacks write through this
     * helper.
     */
    public ScratchDbHelper dbHelper;
    /**
     * Eight tile containers bound in onCreate. Tiles 1, 3, 5, 6 and 8 lead to screens through
     * showAdThenLaunch, while 2, 4 and 7 open custom offer links and only get a click listener
     * when an offer is available.
     */
    public RelativeLayout dailycheckLayout1,dailycheckLayout2,dailycheckLayout3,dailycheckLayout4,
            dailycheckLayout5,dailycheckLayout6,dailycheckLayout7,dailycheckLayout8;
    public TextView balanceText;
    /**
     * Icons of the three offer tiles, into which Glide loads the chosen offer's icon; the other
     * five tile images are onCreate locals that are looked up but never changed.
     */
    public ImageView dailycheckImage2,dailycheckImage4,dailycheckImage7;
    /**
     * Second helper, made later in onCreate and used only by the Unity impression callback; it is
     * assigned before any tile can be tapped.
     */
    public ScratchDbHelper database;

    /**
     * Random offer index for tile 2, picked once in onCreate and read again by the tile's click
     * handler, so the link opened matches the icon loaded as long as Appconfig.customAdsItems is
     * unchanged.
     */
    public int offerIndex2;
    /**
     * Same role as offerIndex2, for tile 4.
     */
    public int offerIndex4;
    /**
     * Same role as offerIndex2, for tile 7.
     */
    public int offerIndex7;
    /**
     * Which screen openSelectedActivity starts: 1, 3, 5, 6 or 8, set by the tapped tile just
     * before showAdThenLaunch runs. It stays 0 until such a tile is tapped, and 0 starts nothing.
     */
    public int selectedTarget = 0;

    // Shows an interstitial once the click counter passes the configured threshold, then opens the chosen screen.
    public final void showAdThenLaunch() {
        // UnityAds.show takes an Activity to present over, so this uses the activity itself rather
        // than the application context.
        final Activity ctx = Activity_DailycheckAll.this;

        // The counter is static, so taps are counted across any code that uses it and the count
        // survives leaving this activity. With interstitialCall = 2, taps one and two go straight
        // to the screen (counter 1, then 2); tap three makes it 3, which passes the check and
        // tries an ad.
        Appconfig.startIndex++;
        // Providers are tried in a fixed order: Unity, then Vungle, then AppLovin, then custom
        // offers. If none is ready, the counter is not reset, so the next tap tries again at once.
        if( Appconfig.startIndex > Appconfig.interstitialCall ) {

            if (InterstitialAds.unityLoaded) {
                // Every ad branch resets the counter, so the next ad waits for the threshold again.
                Appconfig.startIndex = 0;
                UnityAds.show(ctx, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        // Clearing the flag on failure and on start keeps a spent ad from being
                        // shown twice; a new one is requested only in onUnityAdsShowComplete.
                        InterstitialAds.unityLoaded = false;
                        // A failed show is passed to the complete handler as SKIPPED, so the user
                        // still reaches the chosen screen and a new ad is requested.
                        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        InterstitialAds.unityLoaded = false;
                        try {
                            // Each shown interstitial bumps the shared counter by one and stores
                            // the new total under the current provider name. Database errors are
                            // only logged, so they do not escape the callback.
                            Appconfig.interstitialIntervalSeconds += 1;
                            database.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) { }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

                        // Requests the next Unity interstitial and then opens the screen for
                        // selectedTarget. It is reached after a normal close and, through the
                        // failure handler, after a failed show.
                        InterstitialAds interstitialAds = new InterstitialAds(Activity_DailycheckAll.this.getApplicationContext());
                        interstitialAds.loadUnity();
                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                Appconfig.startIndex = 0;
                // No ad config is passed. Only onError and the one-argument onAdEnd navigate;
                // every other callback, including the three-argument onAdEnd, is empty.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onError(String placementId, com.vungle.warren.error.VungleException error) {
                        try {
                            // On error no new ad is requested; the user is just sent on to the
                            // chosen screen.
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdStart(String placementId) {
                        try {
                            // Same impression counting as the Unity path, but written through
                            // dbHelper instead of database.
                            Appconfig.interstitialIntervalSeconds += 1;
                            dbHelper.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void creativeId(String placementId) { }

                    @Override
                    public void onAdClick(String placementId) { }

                    @Override
                    public void onAdEnd(String placementId, boolean firstFlag, boolean secondFlag) { }

                    @Override
                    public void onAdRewarded(String placementId) { }

                    @Override
                    public void onAdLeftApplication(String placementId) { }

                    @Override
                    public void onAdViewed(String placementId) { }

                    @Override
                    public void onAdEnd(String placementId) {

                        // Reloads the Unity interstitial, as the other ad paths do, and then opens
                        // the chosen screen.
                        InterstitialAds interstitialAds = new InterstitialAds(Activity_DailycheckAll.this.getApplicationContext());
                        interstitialAds.loadUnity();
                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (InterstitialAds.appLovinAd != null) {
                Appconfig.startIndex = 0;
                // The listener is attached before showAndRender, so both the display and the hide
                // events of this showing are caught.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        try {
                            Appconfig.interstitialIntervalSeconds += 1;
                            dbHelper.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {

                        // Runs when the AppLovin ad is closed: it reloads Unity and opens the
                        // chosen screen.
                        InterstitialAds interstitialAds = new InterstitialAds(Activity_DailycheckAll.this.getApplicationContext());
                        interstitialAds.loadUnity();
                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
            } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                try {
                    Appconfig.startIndex = 0;
                    // Picks a uniform index in 0..size-1. With 5 offers, nextInt(5) yields 0 to 4.
                    // An empty list falls through to opening the chosen screen directly.
                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    Random ran = new Random();
                    int ran1 = ran.nextInt((max - min) + 1) + min;
                    // Offers whose getQureka() is "true" in any case use a Chrome Custom Tab when
                    // Chrome is installed. All other offers, and the case without Chrome, use a
                    // plain ACTION_VIEW intent that the system resolves to any handler.
                    if (Appconfig.customAdsItems.get(ran1).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(ran1).url;
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            Integer color;
                            Integer color_1;
                            Integer color_2;
                            // OR-ing with the alpha byte of Color.BLACK makes the colour fully
                            // opaque, so a resource value of 0x80123456 becomes 0xFF123456. The
                            // secondary toolbar colour keeps the resource's own alpha.
                            color = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                            color_1 = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                            color_2 = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).setSecondaryToolbarColor(color_2).setNavigationBarColor(color_1).build());
                            CustomTabsIntent authIntent = builder.build();
                            authIntent.intent.setData(Uri.parse(url));
                            // Pinning the package sends the intent to Chrome only, with no app
                            // chooser.
                            authIntent.intent.setPackage("com.android.chrome");
                            // Started for a result with code 59255 so onActivityResult can
                            // continue to the chosen screen when the user returns here.
                            startActivityForResult(authIntent.intent, 59255);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(ran1).url));
                            // Started from this Activity, so no NEW_TASK flag is needed, unlike
                            // the tile handlers below that launch from the application context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(intent, 59255);
                        }
                    } else {
                        // Offers that are not marked "true" always take this plain view path,
                        // whether or not Chrome is installed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(ran1).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 59255);
                    }
                } catch (Exception e) {
                    // If the launch throws, for example because no app handles the URL, the
                    // exception is only logged; the counter is already reset and the user stays on
                    // this screen.
                    e.printStackTrace();
                }
            } else {
                // No ad source is ready, so go straight on to the chosen screen.
                try {
                    openSelectedActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below the threshold: no ad, only navigation.
            try {
                openSelectedActivity();
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    public final void openSelectedActivity() {
        // Any other value, such as the initial 0, starts nothing. Values 2, 4 and 7 are never set,
        // because those tiles open offer links instead.
        if (selectedTarget == 1) {
            startActivity(new Intent(getApplicationContext(), Activity_Dailycheck.class));
        } else if (selectedTarget == 3) {
            startActivity(new Intent(getApplicationContext(), Activity_Funnyglobal.class));
        } else if (selectedTarget == 5) {
            startActivity(new Intent(getApplicationContext(), Activity_SpinBig.class));
        } else if (selectedTarget == 6) {
            startActivity(new Intent(getApplicationContext(), Activity_Extracoin.class));
        } else if (selectedTarget == 8) {
            startActivity(new Intent(getApplicationContext(), Activity_Videocall.class));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 59255, the custom offer launch in showAdThenLaunch, continues to the
        // chosen screen. The result code and data are ignored, so the user moves on however they
        // left the offer page.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 59255) {
            try {
                openSelectedActivity();
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    @Override
    public final void onBackPressed() {
        // Also reached from the back arrow wired up in onCreate.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; a missing id gives null, and the
        // setOnClickListener call on it then throws.
        setContentView(R.layout.activity_dailycheckall);

        // Created before any listener is set, so the Vungle and AppLovin callbacks can record
        // impressions.
        dbHelper = new ScratchDbHelper(getApplicationContext());

        dailycheckLayout1 = (RelativeLayout) findViewById(R.id.dailycheck1);
        dailycheckLayout2 = (RelativeLayout) findViewById(R.id.dailycheck2);
        dailycheckLayout3 = (RelativeLayout) findViewById(R.id.dailycheck3);
        dailycheckLayout4 = (RelativeLayout) findViewById(R.id.dailycheck4);
        dailycheckLayout5 = (RelativeLayout) findViewById(R.id.dailycheck5);
        dailycheckLayout6 = (RelativeLayout) findViewById(R.id.dailycheck6);
        dailycheckLayout7 = (RelativeLayout) findViewById(R.id.dailycheck7);
        dailycheckLayout8 = (RelativeLayout) findViewById(R.id.dailycheck8);

        // Only images 2, 4 and 7 are kept in fields; the others are looked up and left as the
        // layout defines them.
        ImageView dailycheckImage1 = (ImageView) findViewById(R.id.dailycheck_img_1);
        dailycheckImage2 = (ImageView) findViewById(R.id.dailycheck_img_2);
        ImageView dailycheckImage3 = (ImageView) findViewById(R.id.dailycheck_img_3);
        dailycheckImage4 = (ImageView) findViewById(R.id.dailycheck_img_4);
        ImageView dailycheckImage5 = (ImageView) findViewById(R.id.dailycheck_img_5);
        ImageView dailycheckImage6 = (ImageView) findViewById(R.id.dailycheck_img_6);
        dailycheckImage7 = (ImageView) findViewById(R.id.dailycheck_img_7);
        ImageView dailycheckImage8 = (ImageView) findViewById(R.id.dailycheck_img_8);

        // Each tile gets BounceView's touch animation, scaled to 110% on pop-out.
        BounceView bounce1 = BounceView.addAnimTo(dailycheckLayout1);
        bounce1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce2 = BounceView.addAnimTo(dailycheckLayout2);
        bounce2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce3 = BounceView.addAnimTo(dailycheckLayout3);
        bounce3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce4 = BounceView.addAnimTo(dailycheckLayout4);
        bounce4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce5 = BounceView.addAnimTo(dailycheckLayout5);
        bounce5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce6 = BounceView.addAnimTo(dailycheckLayout6);
        bounce6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce7 = BounceView.addAnimTo(dailycheckLayout7);
        bounce7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce8 = BounceView.addAnimTo(dailycheckLayout8);
        bounce8.setScaleForPopOutAnim(1.1f, 1.1f);

        dailycheckLayout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // When there is no network, the tap is ignored without any message.
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedTarget = 1; showAdThenLaunch();
                }
            }
        });

        // Tile 2 becomes an offer tile only when the list exists, Appconfig.customAds is "true" in
        // any case, and the list is non-empty. Otherwise it gets no click listener and does
        // nothing when tapped.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailycheckImage2 != null && !Appconfig.customAdsItems.isEmpty()) {
                    final Random random = new Random();
                    final int size = Appconfig.customAdsItems.size() - 1;
                    // size holds the last index, so nextInt(size + 1) covers every offer; with 3
                    // offers, size = 2 and the index is 0, 1 or 2.
                    offerIndex2 = 0 + random.nextInt(size + 1);
                    // Glide is bound to the Application instance, so the load follows the
                    // application's lifecycle rather than this activity's.
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(offerIndex2).getIcon()).into(dailycheckImage2);

                    dailycheckLayout2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                // Same split as in showAdThenLaunch: a Chrome Custom Tab for
                                // getQureka() "true" when Chrome is present, and a plain
                                // ACTION_VIEW intent otherwise.
                                if (Appconfig.customAdsItems.get(offerIndex2).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String url = Appconfig.customAdsItems.get(offerIndex2).getUrl();
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        Integer color;
                                        Integer color_1;
                                        Integer color_2;
                                        color = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        color_1 = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        color_2 = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).setSecondaryToolbarColor(color_2).setNavigationBarColor(color_1).build());
                                        CustomTabsIntent authIntent = builder.build();
                                        authIntent.intent.setPackage("com.android.chrome");
                                        // Launching from the application context needs NEW_TASK.
                                        // setFlags also replaces any flags already on the intent.
                                        authIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        authIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(offerIndex2).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // No result is requested here, so coming back from the
                                        // offer does not open any screen.
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(offerIndex2).getUrl()));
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

        dailycheckLayout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedTarget = 3; showAdThenLaunch();
                }
            }
        });

        // Tile 4 uses the same rules and code as tile 2 with its own random index, so tiles 2 and
        // 4 can end up showing the same offer.
        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailycheckImage4 != null && !Appconfig.customAdsItems.isEmpty()) {
                    final Random random = new Random();
                    final int size = Appconfig.customAdsItems.size() - 1;
                    offerIndex4 = 0 + random.nextInt(size + 1);
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(offerIndex4).getIcon()).into(dailycheckImage4);

                    dailycheckLayout4.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(offerIndex4).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String url = Appconfig.customAdsItems.get(offerIndex4).getUrl();
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        Integer color;
                                        Integer color_1;
                                        Integer color_2;
                                        color = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        color_1 = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        color_2 = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).setSecondaryToolbarColor(color_2).setNavigationBarColor(color_1).build());
                                        CustomTabsIntent authIntent = builder.build();
                                        authIntent.intent.setPackage("com.android.chrome");
                                        authIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        authIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(offerIndex4).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(offerIndex4).getUrl()));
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

        dailycheckLayout5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedTarget = 5; showAdThenLaunch();
                }
            }
        });

        dailycheckLayout6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedTarget = 6; showAdThenLaunch();
                }
            }
        });

        if (Appconfig.customAdsItems != null) {
            if (Appconfig.customAds.equalsIgnoreCase("true")) {
                if (dailycheckImage7 != null && !Appconfig.customAdsItems.isEmpty()) {
                    final Random random7 = new Random();
                    final int size7 = Appconfig.customAdsItems.size() - 1;
                    // Picked independently of offerIndex2 and offerIndex4. With a one-item list
                    // all three offer tiles show that same item.
                    offerIndex7 = 0 + random7.nextInt(size7 + 1);
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(offerIndex7).getIcon()).into(dailycheckImage7);

                    dailycheckLayout7.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                if (Appconfig.customAdsItems.get(offerIndex7).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        String url = Appconfig.customAdsItems.get(offerIndex7).getUrl();
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        Integer color;
                                        Integer color_1;
                                        Integer color_2;
                                        color = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        color_1 = (Color.BLACK & 0xFF000000) | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        color_2 = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).setSecondaryToolbarColor(color_2).setNavigationBarColor(color_1).build());
                                        CustomTabsIntent authIntent = builder.build();
                                        authIntent.intent.setPackage("com.android.chrome");
                                        authIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        authIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(offerIndex7).getUrl()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(offerIndex7).getUrl()));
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

        dailycheckLayout8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    selectedTarget = 8; showAdThenLaunch();
                }
            }
        });

        balanceText = (TextView) findViewById(R.id.balance_txt);
        // The header shows Appconfig.coinBalance as text. onResume writes it again, so
        // changes made on other screens show up on return.
        balanceText.setText(""+Appconfig.coinBalance);
        database = new ScratchDbHelper(getApplicationContext());

        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // BannerAds gets this activity twice plus four containers, one for each banner source
        // named by the view ids.
        BannerAds bannerAds = new BannerAds(this,this,
                (RelativeLayout)findViewById(R.id.banner_ads), (RelativeLayout)findViewById(R.id.banner_custom),
                (ConstraintLayout)findViewById(R.id.banner_applovin), (RelativeLayout)findViewById(R.id.banner_unity));
        bannerAds.loadBanner();

        // Preloads a Unity interstitial so one may be ready when a tap passes the threshold in
        // showAdThenLaunch.
        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
        interstitialAds.loadUnity();

        // Two native ad cards, each filled by its own NativeAds instance.
        NativeAds nativeAds = new NativeAds(getApplicationContext(),(CardView)findViewById(R.id.native_plain));
        nativeAds.showNativeAd();

        NativeAds nativeAds2 = new NativeAds(getApplicationContext(),(CardView)findViewById(R.id.native_plain2));
        nativeAds2.showNativeAd();

        ImageView back = (ImageView) findViewById(R.id.back);
        // The on-screen back arrow follows the same path as the system back button.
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
        // Guards the text write; balanceText is assigned in onCreate, which runs before the first
        // onResume.
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    @Override
    public final void attachBaseContext(Context newbase) {
        // Wrapping the base context sends view inflation for this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newbase));
    }
}
