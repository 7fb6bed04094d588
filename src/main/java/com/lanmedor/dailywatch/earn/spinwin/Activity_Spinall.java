/*
 * Shows a menu of eight tappable tiles and fills the screen with banner and native ads and the
 * coin balance from Appconfig. Five tiles open other screens. The other three, when custom ad
 * items are configured, each show a randomly chosen ad icon and open that item's URL. A navigating
 * tap stores its destination in pendingTarget and calls showAdThenNavigate, which counts taps in
 * the shared Appconfig.startIndex and, past Appconfig.interstitialCall, tries interstitial sources
 * in a fixed order. navigateToTarget then runs from the ad's finish callback, from
 * onActivityResult for custom ads, or directly when no ad is shown.
 */
package com.lanmedor.dailywatch.earn.spinwin;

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
import com.lanmedor.dailywatch.earn.flipcard.Activity_Flip;
import com.lanmedor.dailywatch.earn.funnyvideo.Activity_Funnyvideo;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_card;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_Girlvideo;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;

import java.util.Random;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Activity whose tiles either navigate, through an interstitial gate, or open a custom ad link; it
 * keeps the chosen destination in pendingTarget between the tap and the ad callback.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_Spinall extends Activity {

    /**
     * Tiles numbered 1 to 8 in layout order: 1, 3, 5, 6 and 8 navigate to screens, while 2, 4 and
     * 7 act as custom ad tiles.
     */
    public RelativeLayout dailyCheck1, dailyCheck2, dailyCheck3, dailyCheck4, dailyCheck5, dailyCheck6, dailyCheck7, dailyCheck8;

    /**
     * Used by the Vungle and AppLovin impression callbacks; the Unity callback writes through
     * databaseHelper instead, and both are built on the application context.
     */
    public ScratchDbHelper dbHelper;

    public TextView balanceText;
    /**
     * Only the images of tiles 2, 4 and 7 are fields, because onCreate null-checks them before
     * loading a custom ad icon into them; the rest are locals.
     */
    public ImageView dailyCheckImage2, dailyCheckImage4, dailyCheckImage7;


    public ScratchDbHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinall);
        // Created before any click listener is attached, so an impression callback never sees it
        // unset.
        dbHelper = new ScratchDbHelper(getApplicationContext());
        dailyCheck1 = findViewById(R.id.dailycheck1);
        dailyCheck2 = findViewById(R.id.dailycheck2);
        dailyCheck3 = findViewById(R.id.dailycheck3);
        dailyCheck4 = findViewById(R.id.dailycheck4);
        dailyCheck5 = findViewById(R.id.dailycheck5);
        dailyCheck6 = findViewById(R.id.dailycheck6);
        dailyCheck7 = findViewById(R.id.dailycheck7);
        dailyCheck8 = findViewById(R.id.dailycheck8);
        ImageView dailycheckImage1 = findViewById(R.id.dailycheck_img_1);
        dailyCheckImage2 = findViewById(R.id.dailycheck_img_2);
        ImageView dailycheckImage3 = findViewById(R.id.dailycheck_img_3);
        dailyCheckImage4 = findViewById(R.id.dailycheck_img_4);
        ImageView dailycheckImage5 = findViewById(R.id.dailycheck_img_5);
        ImageView dailycheckImage6 = findViewById(R.id.dailycheck_img_6);
        dailyCheckImage7 = findViewById(R.id.dailycheck_img_7);
        ImageView dailycheckImage8 = findViewById(R.id.dailycheck_img_8);

        // Each tile gets the same pop-out animation scaled to 1.1 on both axes.
        BounceView bounce1 = BounceView.addAnimTo(dailyCheck1);
        bounce1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce2 = BounceView.addAnimTo(dailyCheck2);
        bounce2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce3 = BounceView.addAnimTo(dailyCheck3);
        bounce3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce4 = BounceView.addAnimTo(dailyCheck4);
        bounce4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce5 = BounceView.addAnimTo(dailyCheck5);
        bounce5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce6 = BounceView.addAnimTo(dailyCheck6);
        bounce6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce7 = BounceView.addAnimTo(dailyCheck7);
        bounce7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce8 = BounceView.addAnimTo(dailyCheck8);
        bounce8.setScaleForPopOutAnim(1.1f, 1.1f);

        // With no network the tap does nothing; otherwise pendingTarget is set first because
        // navigateToTarget reads it later, possibly from an asynchronous ad callback.
        dailyCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 1;
                    showAdThenNavigate();
                }
            }
        });

        // customAdsItems is null-checked before isEmpty, and customAds must equal "true" ignoring
        // case; when any check fails tile 2 gets no click listener and keeps the layout's image.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") && dailyCheckImage2 != null && !Appconfig.customAdsItems.isEmpty()) {
            Random random = new Random();
            // The bound size - 1 - 0 + 1 is just size, so the index falls in 0 to size-1; with 3
            // items nextInt(3) yields 0, 1 or 2, and the non-empty check above keeps the bound
            // positive.
            int randomIndex = random.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
            Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage2);
            // The index is chosen once per onCreate and captured, so a tap opens the same item
            // whose icon is shown.
            @SuppressLint("CutPasteId") final int finalRanomIndex = randomIndex;
            dailyCheck2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        // An item whose getQureka is "true" opens in a Chrome custom tab when
                        // Chrome is installed; otherwise, and for every other item, a plain
                        // ACTION_VIEW intent opens the URL.
                        if (Appconfig.customAdsItems.get(finalRanomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(finalRanomIndex).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent intent = builder.build();
                                // Pinning the package makes the custom tab open in Chrome rather
                                // than another browser.
                                intent.intent.setPackage("com.android.chrome");
                                // NEW_TASK is required because launchUrl and startActivity here
                                // are given the application context, not this activity.
                                intent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRanomIndex).getUrl()));
                                httpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(httpIntent);
                            }
                        } else {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRanomIndex).getUrl()));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(httpIntent);
                        }
                    }
                }
            });
        }

        dailyCheck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 3;
                    showAdThenNavigate();
                }
            }
        });


        // Same handling as tile 2 for tile 4; its random pick is independent, so two tiles can
        // show the same item.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") && dailyCheckImage4 != null && !Appconfig.customAdsItems.isEmpty()) {
            Random random = new Random();
            int randomIndex = random.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
            Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage4);
            @SuppressLint("CutPasteId") final int finalRanomIndex = randomIndex;
            dailyCheck4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(finalRanomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(finalRanomIndex).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent intent = builder.build();
                                intent.intent.setPackage("com.android.chrome");
                                intent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRanomIndex).getUrl()));
                                httpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(httpIntent);
                            }
                        } else {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRanomIndex).getUrl()));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(httpIntent);
                        }
                    }
                }
            });
        }

        dailyCheck5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 5;
                    showAdThenNavigate();
                }
            }
        });

        dailyCheck6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 6;
                    showAdThenNavigate();
                }
            }
        });

        // Same handling as tile 2 for tile 7, with its own independent random pick.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true") && dailyCheckImage7 != null && !Appconfig.customAdsItems.isEmpty()) {
            Random random = new Random();
            int randomIndex = random.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
            Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex).getIcon()).into(dailyCheckImage7);
            @SuppressLint("CutPasteId") final int finalRanomIndex = randomIndex;
            dailyCheck7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(finalRanomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(finalRanomIndex).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent intent = builder.build();
                                intent.intent.setPackage("com.android.chrome");
                                intent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRanomIndex).getUrl()));
                                httpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(httpIntent);
                            }
                        } else {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRanomIndex).getUrl()));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(httpIntent);
                        }
                    }
                }
            });
        }


        dailyCheck8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingTarget = 8;
                    showAdThenNavigate();
                }
            }
        });


        balanceText = (TextView) findViewById(R.id.balance_txt);
        // Concatenating with an empty string turns the balance into text for the TextView.
        balanceText.setText("" + Appconfig.coinBalance);
        databaseHelper = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // BannerAds receives one container per banner source: generic, custom, AppLovin and Unity.
        BannerAds banners = new BannerAds(Activity_Spinall.this, Activity_Spinall.this, (RelativeLayout) findViewById(R.id.banner_ads), (RelativeLayout) findViewById(R.id.banner_custom), (ConstraintLayout) findViewById(R.id.banner_applovin), (RelativeLayout) findViewById(R.id.banner_unity));
        banners.loadBanner();

        // Preloads a Unity interstitial so InterstitialAds.unityLoaded may already be true by the
        // time showAdThenNavigate first reaches its ad branch.
        new InterstitialAds(getApplicationContext()).loadUnity();

        // Two separate native ad cards are filled independently.
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain)).showNativeAd();
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain2)).showNativeAd();


        // The back arrow goes through onBackPressed, so it behaves the same as the system back
        // action.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * The balance is refreshed on every resume, so a change to Appconfig.coinBalance made on
     * another screen shows up when returning here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    /**
     * Zero means no destination chosen yet; navigateToTarget opens nothing for any value other
     * than 1, 3, 5, 6 or 8.
     */
    public int pendingTarget = 0;

    // Shows an interstitial (Unity, Vungle, AppLovin or a custom ad) once enough clicks have passed,
    // then opens the screen chosen in pendingTarget.
    public final void showAdThenNavigate() {
        // Every tap increments the shared counter; with interstitialCall = 2, taps one and two
        // navigate directly and tap three (3 > 2) tries an ad. The counter resets only when an ad
        // source is actually used.
        Appconfig.startIndex = Appconfig.startIndex + 1;
        if (Appconfig.startIndex > Appconfig.interstitialCall) {
            // Sources are tried in order: Unity, then Vungle, then AppLovin, then the custom list,
            // then direct navigation.
            if (InterstitialAds.unityLoaded) {
                Appconfig.startIndex = 0;
                UnityAds.show(this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        // A failed show clears the loaded flag and reuses the completion handler,
                        // so the user still reaches the chosen screen.
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {
                        // The loaded flag is cleared as soon as the ad starts, and the impression
                        // count is bumped and stored under Appconfig.currentAdProvider. A storage
                        // exception is only printed.
                        InterstitialAds.unityLoaded = false;
                        try {
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            databaseHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                        // A fresh Unity interstitial is requested before navigating, ready for the
                        // next time the threshold is crossed.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();

                        try {
                            // Navigation happens when the ad completes (or fails to show). Any
                            // exception is printed and the screen stays here.
                            navigateToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                Appconfig.startIndex = 0;

                // No ad config is passed. Navigation is driven by the single-argument onAdEnd and
                // by onError, not by the three-argument onAdEnd overload.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void onAdEnd(String s, boolean b, boolean b1) {

                    }

                    @Override
                    public void onAdStart(String s) {
                        try {
                            // Same impression bookkeeping as the Unity path, here written through
                            // dbHelper.
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    @Override
                    public void creativeId(String s) {

                    }

                    @Override
                    public void onAdViewed(String s) {

                    }

                    @Override
                    public void onAdEnd(String s) {

                        // After a Vungle ad ends, the preload request goes to Unity again, and
                        // then the chosen screen opens.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();

                        try {
                            navigateToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(String s) {

                    }

                    @Override
                    public void onAdRewarded(String s) {

                    }

                    @Override
                    public void onError(String s, com.vungle.warren.error.VungleException vungleError) {
                        // On a Vungle error the user still navigates, so the tap is not lost.
                        try {
                            navigateToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (InterstitialAds.appLovinAd != null) {
                // The counter is reset before the dialog shows; the display listener must be set
                // before showAndRender so adHidden can trigger navigation.
                Appconfig.startIndex = 0;
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {


                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        try {
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {

                        // Closing the AppLovin ad preloads a Unity interstitial and then opens the
                        // chosen screen.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();

                        try {
                            navigateToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);

            } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {

                try {
                    // The counter resets before the custom ad opens; the screen change waits for
                    // onActivityResult.
                    Appconfig.startIndex = 0;
                    Random random = new Random();
                    // The list is not empty here, so nextInt gets a positive bound. An empty list
                    // falls through to navigating directly.
                    int randomIndex = random.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                    // Custom ads are started for a result with the request code checked in
                    // onActivityResult, so navigation resumes when the user comes back. This
                    // activity's own context is used, so no NEW_TASK flag is added.
                    if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(randomIndex).url;
                            // The custom tab's toolbar, navigation bar and divider all use the
                            // colorfull color.
                            CustomTabColorSchemeParams i = new CustomTabColorSchemeParams.Builder().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarDividerColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).build();
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setDefaultColorSchemeParams(i);
                            CustomTabsIntent intent = builder.build();
                            intent.intent.setData(Uri.parse(url));
                            intent.intent.setPackage("com.android.chrome");
                            startActivityForResult(intent.intent, 59255);
                        } else {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).url));
                            httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(httpIntent, 59255);
                        }
                    } else {
                        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                        httpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(httpIntent, 59255);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No ad source is available: navigate at once without resetting the counter, so
                // the next tap tries the ad sources again.
                try {
                    navigateToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below the threshold the tap navigates immediately.
            try {
                navigateToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps pendingTarget to a screen and starts it on top of this one. The field is never cleared,
     * so a repeated call opens the same screen again.
     */
    public final void navigateToTarget() {
        if (pendingTarget == 1) {
            Intent intent = new Intent(getApplicationContext(), Activity_Spin.class);
            startActivity(intent);
        } else if (pendingTarget == 3) {
            Intent intent = new Intent(getApplicationContext(), Activity_Girlvideo.class);
            startActivity(intent);
        } else if (pendingTarget == 5) {
            Intent intent = new Intent(getApplicationContext(), Activity_Flip.class);
            startActivity(intent);
        } else if (pendingTarget == 6) {
            Intent intent = new Intent(getApplicationContext(), Activity_Funnyvideo.class);
            startActivity(intent);
        } else if (pendingTarget == 8) {
            Intent intent = new Intent(getApplicationContext(), Activity_Allgift_card.class);
            startActivity(intent);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context makes this activity's view inflation pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Returning from a custom ad opened with request code 59255 continues to the chosen screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only the custom-ad request code continues navigation, whatever the result code; other
        // request codes are ignored.
        if (requestCode == 59255) {
            try {
                navigateToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
