/*
 * Builds the app's home screen, where five layout buttons lead to the other screens. Tapping the
 * start button counts clicks in the shared Appconfig state. Once the count passes a limit, it
 * tries a Unity, Vungle or AppLovin interstitial, then a random custom ad link, and each ad path
 * ends in openNextScreen. While building the screen it also loads card counters from shared
 * preferences, seeds a local user on first run, reads the stored row that restores the ad
 * provider, coin balance and impression count, and starts two Retrofit requests. Those requests
 * are handled by separate callback classes.
 */
package com.lanmedor.dailywatch.earn.startup;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.bumptech.glide.Glide;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.gamelist.GameList;
import com.lanmedor.dailywatch.earn.model.Db_model;
import com.lanmedor.dailywatch.earn.privacy.Activity_PrivacyPolicy;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;
import com.lanmedor.dailywatch.earn.scratchwin.RestartClickListener;
import com.lanmedor.dailywatch.earn.setting.Activity_Setting;
import com.lanmedor.dailywatch.earn.startmenu.StartActivity;
import com.lanmedor.dailywatch.earn.videostatus.Activity_Greatvideo;
import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;
import com.github.hariprasanths.bounceview.BounceView;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Random;

/**
 * Most of the state this activity reads and writes lives in static fields of Appconfig and
 * InterstitialAds, so ad callbacks fired after a click see whatever those fields hold at that
 * moment.
 */
public class StartupActivity extends AppCompatActivity {

    /**
     * Passed as both numeric arguments to database.insertUser when the first-run user row is
     * created.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts as an empty list, so the isEmpty check at the end of onCreate still works when
     * queryAll throws and nothing is assigned.
     */
    public ArrayList<Db_model> db_models = new ArrayList<>();
    public RelativeLayout startupLayout, playQuizLayout, gameLayout, withdrawLayout, settingLayout;
    public ImageView img1, img2, img3, img4;
    /**
     * The ad callbacks read this field when they fire, not when they are created, so they use
     * whichever helper instance was assigned last in onCreate.
     */
    public ScratchDbHelper database;
    /**
     * Arms the double-press exit: true only during the 2000 ms after a first back press.
     */
    public boolean backPressed = false;

    /**
     * Its value 59255 matches the literal request code passed when custom ad links are opened from
     * the start button, which is how onActivityResult recognises those returns.
     */
    private static final int RESULT_ActivityRequest = 59255;


    /**
     * Wraps the base context with ViewPump so view inflation for this activity goes through that
     * library's interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Runs when the user comes back from a custom ad link opened by the start button. The result
     * code and data are ignored, so returning by any means still moves on to the next screen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_ActivityRequest) {
            try {
                openNextScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * A first press sets the flag, shows a toast and schedules a reset, and a second press inside
     * the window exits. Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s
     * only show the toast twice.
     */
    @Override
    public final void onBackPressed() {
        if (backPressed) {
            super.onBackPressed();
            finish();
        } else {
            backPressed = true;
            Toast.makeText(StartupActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Posting to the main looper runs the reset on the UI thread, the same thread that
            // reads the flag in onBackPressed.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }
    }

    /**
     * Steps run in this order: bind views and listeners, start the ad-id request, check
     * connectivity, load preferences, create the first-run user, start the config request, add
     * bounce animations, then restore values from the first database row.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        startupLayout = findViewById(R.id.startup);
        playQuizLayout = findViewById(R.id.playquiz);
        gameLayout = findViewById(R.id.game);
        settingLayout = findViewById(R.id.setting);
        withdrawLayout = findViewById(R.id.windraw);

        // The exact, case-sensitive string "true" hides the withdraw button, and openNextScreen
        // checks the same flag to choose its target. Appconfig.watchVideoFlag must be non-null
        // here.
        if (Appconfig.watchVideoFlag.equals("true")) {
            withdrawLayout.setVisibility(View.GONE);
        } else {
            withdrawLayout.setVisibility(View.VISIBLE);
        }


        database = new ScratchDbHelper(getApplicationContext());

        TextView policy = findViewById(R.id.privacypolicy);

        try {
            // The span covers the whole text, from 0 to its length, so the entire label is
            // underlined.
            SpannableString content = new SpannableString("Privacy Policy");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            policy.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }


        policy.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Activity_PrivacyPolicy.class);
            startActivity(intent);

        });


        settingLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Activity_Setting.class);
            startActivity(intent);
        });


        withdrawLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Acitivity_Withdraw.class);
            startActivity(intent);
        });

        // Only a branch that actually tries an ad resets Appconfig.startIndex to 0. The provider
        // order is Unity, then Vungle, then AppLovin, then a custom link. Each ad path reaches
        // openNextScreen from its own end or error callback, or through onActivityResult.
        startupLayout.setOnClickListener(view -> {
            // An ad is shown once the click counter passes the configured limit
            Appconfig.startIndex = Appconfig.startIndex + 1;
            // Example with Appconfig.interstitialCall at 2: the first two clicks make the counter
            // 1 and 2, which are not above 2, so they go straight to openNextScreen. The third
            // click makes it 3 and tries an ad.
            if (Appconfig.startIndex > Appconfig.interstitialCall) {
                // InterstitialAds.unityLoaded is a shared static flag. It is cleared on show start
                // or failure so the same loaded ad is not shown twice, and a new load is requested
                // when the show completes.
                if (InterstitialAds.unityLoaded ) {
                    Appconfig.startIndex = 0;
                    UnityAds.show(StartupActivity.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            InterstitialAds.unityLoaded = false;
                            onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            InterstitialAds.unityLoaded = false;
                            try {
                                Appconfig.interstitialIntervalSeconds=Appconfig.interstitialIntervalSeconds+1;
                                database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            new InterstitialAds(getApplicationContext()).loadUnity();
                            try {
                                openNextScreen();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                    Appconfig.startIndex = 0;
                    Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                        // This callback counts one impression and saves it for Appconfig.currentAdProvider.
                        // If saving throws, the in-memory count stays incremented.
                        @Override
                        public void onAdStart(String placementReferenceId) {
                            try {
                                Appconfig.interstitialIntervalSeconds=Appconfig.interstitialIntervalSeconds+1;
                                database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {

                        }

                        @Override
                        public void onAdEnd(String placementReferenceId) {
                            new InterstitialAds(getApplicationContext()).loadUnity();
                            try {
                                openNextScreen();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void creativeId(String placementReferenceId) {

                        }

                        @Override
                        public void onAdClick(String placementReferenceId) {

                        }

                        @Override
                        public void onAdRewarded(String placementReferenceId) {

                        }

                        @Override
                        public void onAdLeftApplication(String placementReferenceId) {

                        }

                        @Override
                        public void onAdViewed(String placementReferenceId) {

                        }

                        @Override
                        public void onError(String placementReferenceId, VungleException vungleException) {
                            try {
                                openNextScreen();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });
                } else if (InterstitialAds.appLovinAd != null ) {
                    Appconfig.startIndex = 0;
                    InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {
                            try {
                                Appconfig.interstitialIntervalSeconds=Appconfig.interstitialIntervalSeconds+1;
                                database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            new InterstitialAds(getApplicationContext()).loadUnity();
                            try {
                                openNextScreen();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    });

                    // The display listener must be attached before this call, so that this ad's
                    // displayed and hidden events reach the handlers above.
                    InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                } else {
                    // This is the fallback when no network ad is ready. With a non-empty list, a
                    // random item's URL is opened for a result, so coming back triggers
                    // onActivityResult and then openNextScreen. With no items, the user moves on
                    // directly.
                    if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            Appconfig.startIndex = 0;
                            int max = Appconfig.customAdsItems.size() - 1;
                            int min = 0;
                            // nextInt(max - min + 1) + min yields 0..size-1. Example: 3 items give
                            // max 2 and nextInt(3), so the index is 0, 1 or 2.
                            int randomNum = new Random().nextInt(max - min + 1) + min;

                            // An item whose getQureka value is "true" in any case opens in a
                            // Chrome custom tab when Appconfig.isChromeInstalled returns true.
                            // Every other case opens the URL with a plain ACTION_VIEW intent.
                            if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(randomNum).url;
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // The builder makes the toolbar and navigation bar colors fully
                                    // opaque. The secondary toolbar color is passed as the resource
                                    // gives it.
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    // The intent is pinned to the "com.android.chrome" package,
                                    // and this is done only after the isChromeInstalled check has
                                    // passed.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    // The page is started from this activity in the same task, so
                                    // its result arrives when the user returns.
                                    startActivityForResult(customTabsIntent.intent, 59255);
                                } else {
                                    // A plain view intent is used when the custom-tab condition is
                                    // not met. If no activity can handle it, the exception is
                                    // caught below and the click goes no further.
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(intent, 59255);
                                }
                            } else {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(intent, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            openNextScreen();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    openNextScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Does something only when Appconfig.isNetworkAvailable returns true. It opens one random
        // custom ad item and never navigates inside the app, and an empty list means nothing
        // happens. Appconfig.customAdsItems must be non-null here, since it is dereferenced
        // without a check.
        playQuizLayout.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                if (playQuizLayout == null) {
                } else {
                    if (!Appconfig.customAdsItems.isEmpty()) {
                        int max = Appconfig.customAdsItems.size() - 1;
                        int min = 0;
                        // Same index range as the start button: 0..size-1.
                        int randomNum = new Random().nextInt(max - min + 1) + min;
                        if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(randomNum).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                // setFlags replaces all existing flags with NEW_TASK. That flag is
                                // needed because launchUrl starts the tab from the application
                                // context, which is not an activity.
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                // NEW_TASK is required because this intent is started from the
                                // application context, not from the activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        } else {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }
                    }
                }
            }
        });

        // The game list opens only when Appconfig.isNetworkAvailable returns true, and otherwise
        // the tap is ignored.
        gameLayout.setOnClickListener(v -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                Intent intent = new Intent(getApplicationContext(), GameList.class);
                startActivity(intent);
            }
        });

        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);

        // The icons are filled only when Appconfig.customAds equals "true" in any case and the
        // list is non-null. Each of the four images makes its own random pick, so the same item
        // may appear on several images.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (img1 != null)
                if (!Appconfig.customAdsItems.isEmpty()) {

                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    // The index is captured by the click listener below, so tapping the image
                    // opens the same item whose icon it shows.
                    int randomNum = new Random().nextInt(max - min + 1) + min;
                    // Loading through the application instance ties the Glide request to the
                    // application, not to this activity.
                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomNum).getIcon()).into(img1);
                    // The pulse scales from 0.9 to 1.1 over 500 ms and then reverses, forever, so
                    // one full grow-and-shrink cycle takes 1000 ms.
                    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(img1,
                            PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f));
                    scaleDown.setDuration(500);
                    scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleDown.start();
                    // Same routing as the quiz button. A "true" getQureka value with Chrome
                    // available opens a custom tab, otherwise a view intent opens, and both are
                    // started as new tasks from the application context.
                    img1.setOnClickListener(v -> {
                        if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(randomNum).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        } else {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }
                    });
                }
            // Same as the first image, with an independent random pick.
            if (img2 != null)
                if (!Appconfig.customAdsItems.isEmpty()) {
                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    int randomNum = new Random().nextInt(max - min + 1) + min;
                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomNum).getIcon()).into(img2);
                    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(img2,
                            PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f));
                    scaleDown.setDuration(500);
                    scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleDown.start();
                    img2.setOnClickListener(v -> {
                        if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(randomNum).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        } else {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }
                    });
                }
            // Same as the first image, with an independent random pick.
            if (img3 != null)
                if (!Appconfig.customAdsItems.isEmpty()) {

                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    int randomNum = new Random().nextInt(max - min + 1) + min;
                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomNum).getIcon()).into(img3);
                    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(img3,
                            PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f));
                    scaleDown.setDuration(500);
                    scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleDown.start();
                    img3.setOnClickListener(v -> {
                        if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(randomNum).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        } else {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }
                    });
                }

            // Same as the first image, with an independent random pick.
            if (img4 != null)
                if (!Appconfig.customAdsItems.isEmpty()) {

                    int max = Appconfig.customAdsItems.size() - 1;
                    int min = 0;
                    int randomNum = new Random().nextInt(max - min + 1) + min;

                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomNum).getIcon()).into(img4);
                    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(img4,
                            PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f));
                    scaleDown.setDuration(500);
                    scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleDown.start();
                    img4.setOnClickListener(v -> {
                        if (Appconfig.customAdsItems.get(randomNum).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                String url = Appconfig.customAdsItems.get(randomNum).getUrl();
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        } else {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomNum).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);
                        }
                    });
                }
        }


        // The string from Appconfig.appid() is decoded as URL-safe Base64 without padding or line
        // wraps, and the decoded text is passed to the apsid request.
        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        byte[] datas = Base64.decode(Appconfig.appid(), Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
        // enqueue is asynchronous, so the rest of onCreate runs without waiting. AdsIdCallback
        // receives this activity and handles the response later.
        apiInterface.apsid(new String(datas)).enqueue(new AdsIdCallback(StartupActivity.this));

        // connected tracks Wi-Fi and connected1 tracks mobile. A connected network of any other
        // type counts as offline here.
        boolean connected = false;
        boolean connected1 = false;
        ConnectivityManager connec =
                (ConnectivityManager)getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        android.net.NetworkInfo[] networkInfo = connec.getAllNetworkInfo();
        // One connected network of either type is enough to set its flag, and a flag never goes
        // back to false within the loop.
        for (android.net.NetworkInfo netInfo : networkInfo) {
            if ("WIFI".equalsIgnoreCase(netInfo.getTypeName()))
                if (netInfo.isConnected())
                    connected = true;
            if ("MOBILE".equalsIgnoreCase(netInfo.getTypeName()))
                if (netInfo.isConnected())
                    connected1 = true;

        }
        // The dialog cannot be dismissed with back or an outside tap, so the only way out is Try
        // Again, which is handled by RestartClickListener with this activity and 1.
        if (!connected && !connected1) {
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(StartupActivity.this);
            alert_dialog.setCancelable(false);
            alert_dialog.setTitle("No Internet Connection");
            alert_dialog.setMessage("Please check your internet connection");
            alert_dialog.setPositiveButton("Try Again", new RestartClickListener(StartupActivity.this, 1));
            AlertDialog alert = alert_dialog.create();
            alert.show();

        }

        // The preferences file is named after the package. Each card counter falls back to its
        // Appconfig default value when its key has never been written.
        SharedPreferences prefs  = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        Appconfig.card = prefs.getInt("card", Appconfig.cardValue);
        Appconfig.cardDaily = prefs.getInt("card_daily", Appconfig.cardValueDaily);
        Appconfig.cardBig = prefs.getInt("card_big", Appconfig.cardValueBig);
        Appconfig.cardFlip = prefs.getInt("card_flip", Appconfig.cardValueFlip);
        Appconfig.cardSlot = prefs.getInt("card_slot", Appconfig.cardValueSlot);
        Appconfig.cardDailycheck = prefs.getInt("card_dailycheck", Appconfig.cardValueDailycheck);

        // On the first launch a local user with a random id is stored
        if (prefs.getBoolean("firstrun", true)) {
            int min = 1;
            int max = 1000000000;

            // Example of the range: nextInt((1000000000 - 1) + 1) + 1 gives 1..1000000000, and
            // (max - min) + 1 fits in an int.
            int random =new Random().nextInt((max - min) + 1) + min;

            // The user row is inserted before the flag is cleared, so if insertUser throws,
            // firstrun stays true and the next launch tries again.
            database.insertUser(Integer.toString(random), DEFAULT_VALUE, DEFAULT_VALUE);
            // apply writes asynchronously, but the in-memory preferences already return false to
            // later reads.
            prefs.edit().putBoolean("firstrun", false).apply();

        }

        ApiInterface apiInterf2ace2 = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The second request's parameter is decoded from Appconfig.addialogue() the same way as
        // the first. Its response goes to AppConfigCallback with this activity.
        byte[] datas3 = Base64.decode(Appconfig.addialogue(), Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
        apiInterf2ace2.NativeMyads(new String(datas3)).enqueue(new AppConfigCallback(StartupActivity.this));

        // Each of the five buttons gets a bounce effect that pops out to 1.1 times its size on
        // both axes.
        BounceView i = BounceView.addAnimTo(startupLayout);
        i.setScaleForPopOutAnim(1.1f, 1.1f);

        i = BounceView.addAnimTo(playQuizLayout);
        i.setScaleForPopOutAnim(1.1f, 1.1f);

        i = BounceView.addAnimTo(gameLayout);
        i.setScaleForPopOutAnim(1.1f, 1.1f);

        i = BounceView.addAnimTo(settingLayout);
        i.setScaleForPopOutAnim(1.1f, 1.1f);

        i = BounceView.addAnimTo(withdrawLayout);
        i.setScaleForPopOutAnim(1.1f, 1.1f);


        // This new helper replaces the one created earlier. The query below and any later
        // impression saves in ad callbacks go through it.
        database = new ScratchDbHelper(getApplicationContext());

        try {
            // If the query throws, db_models keeps its previous value, the initial empty list, and
            // the block below is skipped.
            db_models = database.queryAll();


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first row is used. It restores the ad provider, the coin balance and the saved
        // impression count, so later impression increments continue from the stored value instead
        // of zero.
        if(!db_models.isEmpty()){
            String name = db_models.get(0).getName();
            Appconfig.currentAdProvider = db_models.get(0).getMob();
            String counry_name = db_models.get(0).getCounty_name();
            String country_num = db_models.get(0).getCounty_number();
            Appconfig.coinBalance = db_models.get(0).getCoin();
            Appconfig.interstitialIntervalSeconds = db_models.get(0).getImpression();
        }

    }

    /**
     * Called from every ad path and from onActivityResult. Without network it does nothing, so the
     * user stays on this screen. Otherwise the exact string "true" in watchVideoFlag picks
     * Activity_Greatvideo, and any other value picks StartActivity.
     */
    public final void openNextScreen() {
        try {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                if (Appconfig.watchVideoFlag.equals("true")) {
                    Intent intent0 = new Intent(getApplicationContext(), Activity_Greatvideo.class);
                    startActivity(intent0);
                } else {
                    Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // A failure while starting the next screen is only logged, and the user stays on this
            // screen.
            e.printStackTrace();
        }
    }
}
