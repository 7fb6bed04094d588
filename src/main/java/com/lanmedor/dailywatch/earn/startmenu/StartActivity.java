/*
 * Runs the start menu screen: a grid of 24 cards, spin and gift buttons, a banner, optional
 * custom-ad images and the coin balance. Game cards store a destination code in pendingAction and
 * call showAdAndNavigate. That method counts taps in Appconfig.startIndex, and once the count
 * passes Appconfig.interstitialCall it tries Unity, then Vungle, then AppLovin, then a random
 * custom ad, before openSelectedActivity turns the code into a screen or web game. Custom-ad cards
 * and header images open the URL of the entry they show directly. onCreate also seeds the local
 * user row on first run and copies that row's coin, ad key and impression count into static
 * Appconfig fields, which the ad callbacks then update.
 */
package com.lanmedor.dailywatch.earn.startmenu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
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
import com.lanmedor.dailywatch.earn.dailycheck.Activity_DailycheckAll;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.extracoin.Activity_ExtracoinAll;
import com.lanmedor.dailywatch.earn.flipcard.Activity_FlipAll;
import com.lanmedor.dailywatch.earn.funnyglobal.Activity_FunnyglobalAll;
import com.lanmedor.dailywatch.earn.funnyvideo.Activity_FunnyvideoAll;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_GirlvideoAll;
import com.lanmedor.dailywatch.earn.model.Db_model;
import com.lanmedor.dailywatch.earn.model.VideoColumname;
import com.lanmedor.dailywatch.earn.model.watchmodel;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;
import com.lanmedor.dailywatch.earn.scratchwin.Activity_ScratchAll;
import com.lanmedor.dailywatch.earn.spinwin.Activity_Spinall;
import com.lanmedor.dailywatch.earn.spinwin.Activity_Spinbigall;
import com.lanmedor.dailywatch.earn.videocall.Activity_VideocallAll;
import com.lanmedor.dailywatch.earn.videostatus.Activity_GreatvideoAll;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class StartActivity extends AppCompatActivity {


    /**
     * Destination code that openSelectedActivity reads after any ad. Click handlers set it before
     * calling showAdAndNavigate. The start value 0, like any code absent from
     * openSelectedActivity's chain, opens nothing. There is only one field, so a second tap before
     * an ad closes replaces the code the ad will navigate to.
     */
    public int pendingAction = 0;
    /**
     * Cards bound in onCreate to R.id.dailycheck1 through dailycheck24. Card N keeps its number in
     * the view id and the field name. For game cards it is also the pendingAction code: card 1
     * uses 1, card 22 uses 22.
     */
    public RelativeLayout dailyCheckCard1, dailyCheckCard2, dailyCheckCard3, dailyCheckCard4, dailyCheckCard5, dailyCheckCard6, dailyCheckCard7, dailyCheckCard8, dailyCheckCard9, dailyCheckCard10;
    public RelativeLayout dailyCheckCard11, dailyCheckCard12, dailyCheckCard13, dailyCheckCard14, dailyCheckCard15, dailyCheckCard16, dailyCheckCard17, dailyCheckCard18, dailyCheckCard19, dailyCheckCard20;
    public RelativeLayout dailyCheckCard21, dailyCheckCard22, dailyCheckCard23, dailyCheckCard24;
    /**
     * Icons of the ten cards that show custom ads (2, 4, 7, 10, 12, 13, 18, 20, 21, 23). Glide
     * fills each with the icon of a randomly chosen Appconfig.customAdsItems entry.
     */
    public ImageView dailyCheckImage2, dailyCheckImage4, dailyCheckImage7, dailyCheckImage10, dailyCheckImage12, dailyCheckImage13, dailyCheckImage18, dailyCheckImage20, dailyCheckImage21, dailyCheckImage23;
    /**
     * Per-card index into Appconfig.customAdsItems, drawn once in onCreate. The card's click
     * handler reads it again, so the URL it opens belongs to the icon shown. randomIndex1 serves
     * card 2; every other index matches its card number.
     */
    public int randomIndex1, randomIndex4, randomIndex7, randomIndex10, randomIndex12, randomIndex13, randomIndex18, randomIndex20, randomIndex21, randomIndex23;




    /**
     * Header images bound to R.id.img1 to img4. When custom ads are on, each shows its own random
     * entry, pulses, and opens that entry's URL when tapped.
     */
    public ImageView topImage1, topImage2, topImage3, topImage4;
    /**
     * Counts share taps on card 19 for the life of this activity instance. It starts again at 0
     * whenever the activity is recreated, so the limit of five applies per instance.
     */
    public int shareCount = 0;
    /**
     * Created in onCreate and also used by every ad-start callback in showAdAndNavigate to write
     * the impression count.
     */
    public ScratchDbHelper databaseHelper;
    /**
     * Rows from ScratchDbHelper.queryAll; only row 0 is ever read. It starts as an empty list, so
     * if the first query in onCreate throws, the isEmpty check still works and skips the early
     * load.
     */
    public ArrayList<Db_model> db_models = new ArrayList<>();


    /**
     * Registered in onCreate and launched by card 19. Its result goes to StartMenuHandler.KIND_0,
     * not to onActivityResult.
     */
    public ActivityResultLauncher<Intent> shareLauncher;

    /**
     * Static lists, so they outlive this activity and are shared with any code that reads them
     * through the class.
     */
    public static ArrayList<VideoColumname> videoColumnsFirst = new ArrayList<>();
    public static ArrayList<VideoColumname> videoColumnsSecond = new ArrayList<>();
    public static ArrayList<VideoColumname> videoColumnsThird = new ArrayList<>();
    public static ArrayList<VideoColumname> videoColumnsFourth = new ArrayList<>();
    public static ArrayList<watchmodel> watchModels = new ArrayList<>();
    /**
     * Static so code outside this instance can refresh the balance. Each onCreate points it at the
     * view of the newest instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView balanceText;


    /**
     * Wraps the base context with ViewPump before the activity uses it. Every view inflated later,
     * starting with setContentView, then passes through ViewPump's interceptors; wrapping after
     * inflation would not affect views that already exist.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        //Override attachBaseContext method
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    /**
     * The back view in the layout calls this same method, so both ways out run the default
     * handling and then finish().
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Builds the whole screen in one pass: background request, view binding, card handlers,
     * custom-ad images, ads, connectivity dialog, share launcher and stored balance. The handlers
     * set here run only after onCreate returns. That is why card 19 can use shareLauncher even
     * though it is assigned further down.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Seed for the request below. nextInt(31999) returns 0 to 31998, and adding 1 gives 1 to
        // 31999. The value stays 0 only if the Random call throws.
        int callvideocall = 0;
        try {
            callvideocall = (new Random().nextInt((31999 - 1) + 1) + 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is fire-and-forget. The endpoint path is Base64-decoded from
        // Appconfig.callvideocall() with URL-safe, no-padding and no-wrap flags, and the response
        // goes to WatchListCallback, which fills watchModels. The screen does not wait for it.
        ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // Parameter map for the request. Its single entry is the seed as decimal text, for example
        // seed=1234.
        HashMap<String, String> map = new HashMap<>();

        map.put("seed", Integer.toString(callvideocall));

        // new String turns the decoded bytes into the request path using the platform default
        // charset.
        api.Videocall(new String(Base64.decode(Appconfig.callvideocall(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP)), map).enqueue(new WatchListCallback());

        // Binding has to come before the BounceView calls and listeners below, because they
        // dereference these fields.
        dailyCheckCard1 = findViewById(R.id.dailycheck1);
        dailyCheckCard2 = findViewById(R.id.dailycheck2);
        dailyCheckCard3 = findViewById(R.id.dailycheck3);
        dailyCheckCard4 = findViewById(R.id.dailycheck4);
        dailyCheckCard5 = findViewById(R.id.dailycheck5);
        dailyCheckCard6 = findViewById(R.id.dailycheck6);
        dailyCheckCard7 = findViewById(R.id.dailycheck7);
        dailyCheckCard8 = findViewById(R.id.dailycheck8);
        dailyCheckCard9 = findViewById(R.id.dailycheck9);
        dailyCheckCard10 = findViewById(R.id.dailycheck10);
        dailyCheckCard11 = findViewById(R.id.dailycheck11);
        dailyCheckCard12 = findViewById(R.id.dailycheck12);
        dailyCheckCard13 = findViewById(R.id.dailycheck13);
        dailyCheckCard14 = findViewById(R.id.dailycheck14);
        dailyCheckCard15 = findViewById(R.id.dailycheck15);
        dailyCheckCard16 = findViewById(R.id.dailycheck16);
        dailyCheckCard17 = findViewById(R.id.dailycheck17);
        dailyCheckCard18 = findViewById(R.id.dailycheck18);
        dailyCheckCard19 = findViewById(R.id.dailycheck19);
        dailyCheckCard20 = findViewById(R.id.dailycheck20);
        dailyCheckCard21 = findViewById(R.id.dailycheck21);
        dailyCheckCard22 = findViewById(R.id.dailycheck22);
        dailyCheckCard23 = findViewById(R.id.dailycheck23);
        dailyCheckCard24 = findViewById(R.id.dailycheck24);

        // Images of cards without a custom-ad slot stay local to onCreate; only the ten slot
        // images are fields.
        ImageView dailyCheckImage1 = findViewById(R.id.dailycheck_img_1);
        dailyCheckImage2 = findViewById(R.id.dailycheck_img_2);
        ImageView dailyCheckImage3 = findViewById(R.id.dailycheck_img_3);
        dailyCheckImage4 = findViewById(R.id.dailycheck_img_4);
        ImageView dailyCheckImage5 = findViewById(R.id.dailycheck_img_5);
        ImageView dailyCheckImage6 = findViewById(R.id.dailycheck_img_6);
        dailyCheckImage7 = findViewById(R.id.dailycheck_img_7);
        ImageView dailyCheckImage8 = findViewById(R.id.dailycheck_img_8);
        ImageView dailyCheckImage9 = findViewById(R.id.dailycheck_img_9);
        dailyCheckImage10 = findViewById(R.id.dailycheck_img_10);


        ImageView dailyCheckImage11 = findViewById(R.id.dailycheck_img_11);
        dailyCheckImage12 = findViewById(R.id.dailycheck_img_12);
        dailyCheckImage13 = findViewById(R.id.dailycheck_img_13);
        ImageView dailyCheckImage14 = findViewById(R.id.dailycheck_img_14);
        ImageView dailyCheckImage15 = findViewById(R.id.dailycheck_img_15);
        ImageView dailyCheckImage16 = findViewById(R.id.dailycheck_img_16);
        ImageView dailyCheckImage17 = findViewById(R.id.dailycheck_img_17);
        dailyCheckImage18 = findViewById(R.id.dailycheck_img_18);
        ImageView dailyCheckImage19 = findViewById(R.id.dailycheck_img_19);
        dailyCheckImage20 = findViewById(R.id.dailycheck_img_20);


        dailyCheckImage21 = findViewById(R.id.dailycheck_img_21);
        ImageView dailyCheckImage22 = findViewById(R.id.dailycheck_img_22);
        dailyCheckImage23 = findViewById(R.id.dailycheck_img_23);
        ImageView dailyCheckImage24 = findViewById(R.id.dailycheck_img_24);


        // Code 41 opens the same screen as card 11. Without a network the tap is ignored and no
        // message is shown.
        findViewById(R.id.click_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingAction = 41;
                    showAdAndNavigate();
                }

            }
        });

        // Code 42 opens the same screen as card 6. As with spin, nothing happens when offline.
        findViewById(R.id.click_giftcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    pendingAction = 42;
                    showAdAndNavigate();
                }
            }
        });


        // Every card except 19 gets this wrapper with a pop-out scale of 1.1f. A new card needs
        // its own block here to match the others.
        BounceView bounce1 = BounceView.addAnimTo(dailyCheckCard1);
        bounce1.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce2 = BounceView.addAnimTo(dailyCheckCard2);
        bounce2.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce3 = BounceView.addAnimTo(dailyCheckCard3);
        bounce3.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce4 = BounceView.addAnimTo(dailyCheckCard4);
        bounce4.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce5 = BounceView.addAnimTo(dailyCheckCard5);
        bounce5.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce6 = BounceView.addAnimTo(dailyCheckCard6);
        bounce6.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce7 = BounceView.addAnimTo(dailyCheckCard7);
        bounce7.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce8 = BounceView.addAnimTo(dailyCheckCard8);
        bounce8.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce9 = BounceView.addAnimTo(dailyCheckCard9);
        bounce9.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce10 = BounceView.addAnimTo(dailyCheckCard10);
        bounce10.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce11 = BounceView.addAnimTo(dailyCheckCard11);
        bounce11.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce12 = BounceView.addAnimTo(dailyCheckCard12);
        bounce12.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce13 = BounceView.addAnimTo(dailyCheckCard13);
        bounce13.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce14 = BounceView.addAnimTo(dailyCheckCard14);
        bounce14.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce15 = BounceView.addAnimTo(dailyCheckCard15);
        bounce15.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce16 = BounceView.addAnimTo(dailyCheckCard16);
        bounce16.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce17 = BounceView.addAnimTo(dailyCheckCard17);
        bounce17.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce18 = BounceView.addAnimTo(dailyCheckCard18);
        bounce18.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce20 = BounceView.addAnimTo(dailyCheckCard20);
        bounce20.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce21 = BounceView.addAnimTo(dailyCheckCard21);
        bounce21.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce22 = BounceView.addAnimTo(dailyCheckCard22);
        bounce22.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce23 = BounceView.addAnimTo(dailyCheckCard23);
        bounce23.setScaleForPopOutAnim(1.1f, 1.1f);

        BounceView bounce24 = BounceView.addAnimTo(dailyCheckCard24);
        bounce24.setScaleForPopOutAnim(1.1f, 1.1f);


        // Pattern shared by every game card: with a network, store the card number as the code and
        // let showAdAndNavigate decide whether an ad comes first. Code 1 opens
        // Activity_DailycheckAll.
        dailyCheckCard1.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 1;
                showAdAndNavigate();
            }

        });


        // Custom-ad slot for card 2. It runs only when the list is non-null, the customAds flag
        // equals "true" in any case, and the list is not empty. Otherwise card 2 gets no click
        // listener, and the image keeps whatever the layout gives it.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage2 != null && !Appconfig.customAdsItems.isEmpty()) {

                // This is nextInt(size) written out as (size - 1) - 0 + 1. With 4 items the index
                // is 0 to 3. Because it is drawn once here, the icon and the URL opened on tap
                // stay paired until the activity is recreated.
                randomIndex1 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                // Glide is bound to the application, not this activity, so the load is not tied to
                // this activity's lifecycle.
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex1).getIcon()).into(dailyCheckImage2);
                dailyCheckCard2.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        // A getQureka() value of "true" in any case selects the browser path. Any
                        // other value opens a plain ACTION_VIEW intent for the same URL.
                        if (Appconfig.customAdsItems.get(randomIndex1).getQureka().equalsIgnoreCase("true")) {
                            // A custom tab is used only when Chrome is installed, because the
                            // intent is pinned to that package below. Otherwise the URL goes to
                            // whatever app handles ACTION_VIEW.
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex1).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                // The toolbar takes the app's white color resource.
                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                // setFlags replaces the intent's flags, leaving only
                                // FLAG_ACTIVITY_NEW_TASK. That flag is needed because the launch
                                // below uses the application context, not this activity.
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                // Fallback when Chrome is missing. The URL is read again from the
                                // same index, so it matches the custom-tab path.
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex1).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            // Non-browser entries also open from the application context, so they
                            // need FLAG_ACTIVITY_NEW_TASK as well.
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex1).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }


        // Code 3 opens Activity_GreatvideoAll.
        dailyCheckCard3.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 3;
                showAdAndNavigate();
            }
        });

        // Card 4's slot, the same as card 2's but using randomIndex4. Each slot draws its own
        // index, so two cards can show the same entry.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage4 != null && !Appconfig.customAdsItems.isEmpty()) {

                // Drawn independently of the other slots. With a single-item list, every slot gets
                // index 0.
                randomIndex4 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex4).getIcon()).into(dailyCheckImage4);

                dailyCheckCard4.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex4).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex4).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex4).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex4).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }
        // Code 5 opens Activity_GirlvideoAll.
        dailyCheckCard5.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 5;
                showAdAndNavigate();
            }
        });

        // Code 6 opens Activity_Allgift, the same screen as the gift button.
        dailyCheckCard6.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 6;
                showAdAndNavigate();
            }
        });

        // Card 7's slot, using randomIndex7.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage7 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex7 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex7).getIcon()).into(dailyCheckImage7);

                // Card 7 is replaced by a listener only inside this block. When custom ads are
                // off, taps on it do nothing.
                dailyCheckCard7.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex7).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex7).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex7).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex7).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }


        // Code 8 opens Activity_VideocallAll.
        dailyCheckCard8.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 8;
                showAdAndNavigate();
            }
        });

        // Code 9 opens Activity_ScratchAll.
        dailyCheckCard9.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 9;
                showAdAndNavigate();
            }
        });

        // Card 10's slot, using randomIndex10.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage10 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex10 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex10).getIcon()).into(dailyCheckImage10);

                dailyCheckCard10.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex10).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex10).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex10).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex10).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }

        // Code 11 opens Activity_Spinall.
        dailyCheckCard11.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 11;
                showAdAndNavigate();
            }
        });


        // Card 12's slot, using randomIndex12.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage12 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex12 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex12).getIcon()).into(dailyCheckImage12);

                dailyCheckCard12.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex12).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex12).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex12).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex12).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }

        // Card 13's slot, using randomIndex13. Cards 12 and 13 sit next to each other, so they can
        // show the same entry side by side.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage13 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex13 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex13).getIcon()).into(dailyCheckImage13);

                dailyCheckCard13.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex13).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex13).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex13).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex13).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }


        // Code 14 opens Activity_FlipAll.
        dailyCheckCard14.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 14;
                showAdAndNavigate();
            }
        });

        // Code 15 opens Activity_FunnyvideoAll.
        dailyCheckCard15.setOnClickListener(view -> {

            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 15;
                showAdAndNavigate();
            }
        });


        // Code 16 opens Activity_ExtracoinAll.
        dailyCheckCard16.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 16;
                showAdAndNavigate();
            }
        });

        // Code 17 opens Activity_FunnyglobalAll.
        dailyCheckCard17.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 17;
                showAdAndNavigate();
            }
        });

        // Card 18's slot, using randomIndex18.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage18 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex18 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex18).getIcon()).into(dailyCheckImage18);

                dailyCheckCard18.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex18).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex18).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex18).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex18).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }

        // Share card. It bypasses showAdAndNavigate and leaves pendingAction unchanged, so no
        // interstitial is shown for it.
        dailyCheckCard19.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                // The count rises on every tap with a network, including taps past the limit.
                // Example: taps 1 to 5 launch the share; tap 6 makes shareCount 6 and shows the
                // toast, as does every later tap.
                shareCount = shareCount + 1;
                if (shareCount > 5) {
                    Toast.makeText(getApplicationContext(), "You are reached today limit to get coupon\nTry tomorrow", Toast.LENGTH_SHORT).show();
                } else {
                    // The intent is pinned with setPackage to one messaging app. If that app is
                    // absent, launch throws ActivityNotFoundException, which the catch turns into
                    // a toast. The text ends with this app's own store page, built from
                    // getPackageName().
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Watch Video" +
                            "\n- 100% Cash withdrawal guarantee" +
                            "\n- Win Up to $2000" +
                            "\n- Add Earned Money in To Your PayTm, Phonepe & PayPal Account\n\nDownload Now:\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    try {
                        shareLauncher.launch(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Card 20's slot, using randomIndex20.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage20 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex20 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex20).getIcon()).into(dailyCheckImage20);

                dailyCheckCard20.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex20).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex20).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex20).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex20).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }

        // Card 21's slot, using randomIndex21.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage21 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex21 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex21).getIcon()).into(dailyCheckImage21);

                dailyCheckCard21.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex21).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex21).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex21).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex21).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }


        // Code 22 opens Activity_Spinbigall.
        dailyCheckCard22.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                pendingAction = 22;
                showAdAndNavigate();
            }
        });


        // Card 23's slot, using randomIndex23.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (dailyCheckImage23 != null && !Appconfig.customAdsItems.isEmpty()) {

                randomIndex23 = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(randomIndex23).getIcon()).into(dailyCheckImage23);

                dailyCheckCard23.setOnClickListener(view -> {
                    if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                        if (Appconfig.customAdsItems.get(randomIndex23).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex23).getUrl();

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();

                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                            } else {
                                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex23).getUrl()));
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(in);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex23).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    }
                });
            }
        }

        // Opens this app's store page, built from getPackageName(). There is no ad and no
        // pendingAction; the only condition is a network.
        dailyCheckCard24.setOnClickListener(view -> {
            if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(playStoreIntent);
            }
        });

        // Routes through onBackPressed, so this button and the system back key behave the same.
        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
        });

        topImage1 = findViewById(R.id.img1);
        topImage2 = findViewById(R.id.img2);
        topImage3 = findViewById(R.id.img3);
        topImage4 = findViewById(R.id.img4);

        // Header slots. Unlike the cards, their clicks do not check the network. Each block draws
        // its own index into a local that its listener captures, so no field is needed.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (topImage1 != null && !Appconfig.customAdsItems.isEmpty()) {

                int randomIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                // Concatenating with "" passes the icon to Glide as a String.
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(topImage1);

                // X and Y scale from 0.9 to 1.1. With REVERSE and INFINITE they swing back and
                // forth forever instead of snapping back to 0.9.
                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(topImage1, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(topImage1, "scaleY", 0.9f, 1.1f);
                scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);

                scaleDownX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDownY.setRepeatMode(ObjectAnimator.REVERSE);

                // Playing both animators in one set keeps X and Y in step. setDuration(500) on the
                // set applies to both, so each half of the pulse takes half a second.
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(scaleDownX).with(scaleDownY);
                scaleDown.setDuration(500);

                scaleDown.start();

                // Opens the URL of the entry whose icon this image shows, using the same browser
                // choice as the cards.
                topImage1.setOnClickListener(view -> {
                    if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            final String url = Appconfig.customAdsItems.get(randomIndex).getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                            builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                            CustomTabsIntent customTabsIntent = builder.build();

                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    } else {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(in);
                    }
                });
            }

            // Second header image, with its own draw and its own pulse, independent of the first.
            if (topImage2 != null && !Appconfig.customAdsItems.isEmpty()) {

                int randomIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(topImage2);

                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(topImage2, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(topImage2, "scaleY", 0.9f, 1.1f);
                scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);

                scaleDownX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDownY.setRepeatMode(ObjectAnimator.REVERSE);

                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(scaleDownX).with(scaleDownY);
                scaleDown.setDuration(500);

                scaleDown.start();

                topImage2.setOnClickListener(view -> {
                    if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            final String url = Appconfig.customAdsItems.get(randomIndex).getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                            builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                            CustomTabsIntent customTabsIntent = builder.build();

                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    } else {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(in);
                    }
                });
            }

            // Third header image, built the same way.
            if (topImage3 != null && !Appconfig.customAdsItems.isEmpty()) {

                int randomIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(topImage3);

                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(topImage3, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(topImage3, "scaleY", 0.9f, 1.1f);
                scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);

                scaleDownX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDownY.setRepeatMode(ObjectAnimator.REVERSE);

                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(scaleDownX).with(scaleDownY);
                scaleDown.setDuration(500);

                scaleDown.start();

                topImage3.setOnClickListener(view -> {
                    if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            final String url = Appconfig.customAdsItems.get(randomIndex).getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                            builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                            CustomTabsIntent customTabsIntent = builder.build();

                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    } else {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(in);
                    }
                });
            }

            // Fourth header image, built the same way.
            if (topImage4 != null && !Appconfig.customAdsItems.isEmpty()) {

                int randomIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1) - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(topImage4);

                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(topImage4, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(topImage4, "scaleY", 0.9f, 1.1f);
                scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);

                scaleDownX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDownY.setRepeatMode(ObjectAnimator.REVERSE);

                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(scaleDownX).with(scaleDownY);
                scaleDown.setDuration(500);

                scaleDown.start();

                topImage4.setOnClickListener(view -> {
                    if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            final String url = Appconfig.customAdsItems.get(randomIndex).getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                            builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                            CustomTabsIntent customTabsIntent = builder.build();

                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(in);
                        }
                    } else {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(in);
                    }
                });
            }
        }


        //Default Banner Ads
        BannerAds bannerAds = new BannerAds(this, this, findViewById(R.id.banner_ads), findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity));
        // BannerAds receives all four banner containers; which one gets filled is decided inside
        // BannerAds.
        bannerAds.loadBanner();

        //Default Interstitial Ads
        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
        // Starting a Unity load here lets InterstitialAds.unityLoaded turn true before the first
        // tap reaches showAdAndNavigate. Every ad close below starts the next load the same way.
        interstitialAds.loadUnity();

        // The check runs after all listeners are set. The dialog cannot be cancelled by back or by
        // tapping outside it, so Try Again is the only way on.
        if (isNetworkUnavailable()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(StartActivity.this);
            alert.setCancelable(false)
                    .setTitle("No Internet Connection")
                    .setMessage("Please check your internet connection")
                    .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Try Again starts a fresh StartActivity and finishes this one, which
                            // reruns all of onCreate, including this check.
                            Intent mainActivityIntent = new Intent(getApplicationContext(), StartActivity.class);
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // NO_HISTORY removes the new instance from the back stack once the
                            // user leaves it.
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(mainActivityIntent);
                            finish();
                        }
                    })
                    .create()
                    .show();
        }

        try {
            // registerForActivityResult has to be called before the activity reaches STARTED,
            // which is why it is called inside onCreate. StartMenuHandler adds one play to each
            // game when the share comes back with RESULT_OK.
            shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), StartMenuHandler.KIND_0);
        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView ads_title = findViewById(R.id.ads_title);
        TextView ads_des = findViewById(R.id.ads_des);
        ImageView ads_icon = findViewById(R.id.ads_icon);
        // Reassigned on every onCreate, replacing any view from an earlier instance.
        balanceText = (TextView) findViewById(R.id.balance_txt);


        // If queryAll throws, the catch leaves db_models as it was. On first creation that is the
        // empty list, so the block below is skipped.
        databaseHelper = new ScratchDbHelper(getApplicationContext());
        try {
            db_models = databaseHelper.queryAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Early load, done only when a row already exists. On first run it is skipped, and the
        // unconditional load after the insert below sets the same fields.
        if (!db_models.isEmpty()) {
            String ads_name = db_models.get(0).getName();
            String button_name = Appconfig.buttonText;
            String mopub_id = db_models.get(0).getMob();
            // The getMob() value becomes the key that updateImpression uses whenever an ad starts.
            Appconfig.currentAdProvider = mopub_id;
            String ads_khata = db_models.get(0).getCounty_name();
            String name = db_models.get(0).getCounty_number();
            int card = db_models.get(0).getCoin();
            // The row's coin value is stored in coinBalance, and that same field is what
            // the balance text shows.
            Appconfig.coinBalance = card;
            int interstial = db_models.get(0).getImpression();
            // The field holds the row's impression count. Each ad start adds one and writes it
            // back, so the count carries across launches: a stored 7 becomes 8 after one ad.
            Appconfig.interstitialIntervalSeconds = interstial;
            balanceText.setText("" + Appconfig.coinBalance);
        }


        // Preferences file named after the package. Each counter uses its stored value if present,
        // otherwise the matching Appconfig default. For example, with no saved "card" key,
        // Appconfig.card takes Appconfig.cardValue.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Appconfig.card = prefs.getInt("card", Appconfig.cardValue);
        Appconfig.cardDaily = prefs.getInt("card_daily", Appconfig.cardValueDaily);
        Appconfig.cardBig = prefs.getInt("card_big", Appconfig.cardValueBig);
        Appconfig.cardDailycheck = prefs.getInt("card_dailycheck", Appconfig.cardValueDailycheck);
        Appconfig.cardFlip = prefs.getInt("card_flip", Appconfig.cardValueFlip);
        Appconfig.cardSlot = prefs.getInt("card_slot", Appconfig.cardValueSlot);

        // The flag defaults to true when absent, so the insert runs once per install until app
        // data is cleared. The id is nextInt(1000000000) + 1, which gives 1 to 1,000,000,000. It
        // is stored as text, with the two numeric arguments set to 0.
        if (prefs.getBoolean("firstrun", true)) {
            int min = 1;
            int max = 1000000000;

            int userId = (new Random().nextInt((max - min) + 1) + min);
            databaseHelper.insertUser(Integer.toString(userId), 0, 0);

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in this process already sees false.
            prefs.edit().putBoolean("firstrun", false).apply();
        }

        // Re-query after the possible insert, so on first run row 0 is the row just added. This
        // load is unconditional and overwrites the early block with the same values.
        db_models = databaseHelper.queryAll();

        String ads_name = db_models.get(0).getName();
        String button_name = Appconfig.buttonText;
        String mopub_id = db_models.get(0).getMob();
        Appconfig.currentAdProvider = mopub_id;
        String ads_khata = db_models.get(0).getCounty_name();
        String name = db_models.get(0).getCounty_number();
        int card = db_models.get(0).getCoin();
        Appconfig.coinBalance = card;
        int interstial = db_models.get(0).getImpression();
        Appconfig.interstitialIntervalSeconds = interstial;

        // Shows the coin value as plain decimal text, for example 250.
        balanceText.setText("" + Appconfig.coinBalance);

    }

    /**
     * Refreshes the balance on return, because other screens may have changed
     * Appconfig.coinBalance while this one was paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The field is static and assigned in onCreate, so the check covers the case where no view
        // was ever stored.
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share launched through shareLauncher does not arrive here; its result goes to the
        // callback registered in onCreate.
        super.onActivityResult(requestCode, resultCode, data);
        // 59255 is the request code of the custom-ad fallback in showAdAndNavigate. resultCode and
        // data are ignored, so leaving the ad by any route opens the pending destination.
        if (requestCode == 59255) {
            try {
                openSelectedActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the tap, then either navigates at once or shows the first ready ad and navigates from
     * its close callback. Example with interstitialCall 3: taps 1 to 3 bring startIndex to 3 and
     * navigate directly; tap 4 makes it 4, which is above 3, so an ad is tried. The order of the
     * checks sets the priority: Unity, Vungle, AppLovin, custom.
     */
    public final void showAdAndNavigate() {
        // Appconfig.startIndex is static, so the count survives this activity being recreated.
        Appconfig.startIndex = Appconfig.startIndex + 1;
        if (Appconfig.startIndex > Appconfig.interstitialCall) {
            // Static flag in InterstitialAds. This code clears it when a show starts or fails, so
            // a used ad is not shown again.
            if (InterstitialAds.unityLoaded) {
                // Every ad path resets the counter to 0, so the next ad waits for the threshold.
                Appconfig.startIndex = 0;
                // The listener is an inner class, so its callbacks reach databaseHelper and
                // openSelectedActivity on this instance.
                UnityAds.show(this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                    // A Unity show failure clears the loaded flag, reloads and still opens the
                    // destination, so the tap is not lost.
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        InterstitialAds.unityLoaded = false;
                        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        // Cleared at start because the loaded ad is now in use. The impression
                        // count rises by one and is written to the row keyed by currentAdProvider;
                        // a failed write is only printed.
                        InterstitialAds.unityLoaded = false;
                        try {
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            databaseHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // This new InterstitialAds exists only to start the next Unity load.
                        // Navigation follows whatever the completion state is.
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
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
                // The null second argument means no custom play configuration is passed.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                    @Override
                    public void creativeId(String placementId) {
                    }

                    // The three-argument overload is left empty; navigation relies on the
                    // one-argument overload below.
                    @Override
                    public void onAdEnd(String placementId, boolean isSuccess, boolean cached) {
                    }

                    // This callback reloads Unity and opens the pending destination. onError
                    // opens it too, without a reload.
                    @Override
                    public void onAdEnd(String placementId) {
                        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                        interstitialAds.loadUnity();

                        try {
                            openSelectedActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String placementId, VungleException reason) {
                        // startIndex was already reset before playAd, so a failed play still
                        // restarts the count.
                        try {
                            openSelectedActivity();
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
                    public void onAdStart(String placementId) {
                        // Same impression bookkeeping as the Unity start callback, keyed by
                        // currentAdProvider.
                        try {
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            databaseHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(String placementId) {
                    }

                    @Override
                    public void onAdClick(String placementId) {
                    }
                });
            } else if (InterstitialAds.appLovinAd != null) {
                // appLovinAd and interstitialDialog are static fields of InterstitialAds. The
                // listener must be set before showAndRender so the display and hide events reach
                // this activity.
                Appconfig.startIndex = 0;
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        try {
                            // Runs when the AppLovin ad appears and adds one impression, as the
                            // other providers do.
                            Appconfig.interstitialIntervalSeconds = Appconfig.interstitialIntervalSeconds + 1;
                            databaseHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        // Hiding the ad reloads Unity, not AppLovin, and then navigates.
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
                // This is the last resort when no network ad is ready: open a random custom ad and
                // navigate after the user returns. With a null or empty list, the app navigates
                // straight away.
                if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                    try {
                        int min = 0;
                        // max = size - 1, so the draw is nextInt(size). With 3 items this gives 0
                        // to 2.
                        int max = (Appconfig.customAdsItems.size() - 1);
                        int randomIndex = 0;
                        // The counter is reset only when a custom ad is attempted. In the
                        // empty-list branch below it stays above the threshold, so the next tap
                        // runs the whole ad chain again.
                        Appconfig.startIndex = 0;
                        randomIndex = new Random().nextInt((max - min) + 1) + min;

                        // The getQureka() flag selects the browser path here too, as on the cards.
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                final String url = Appconfig.customAdsItems.get(randomIndex).url;

                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                // All three bars take R.color.colorfull through the color scheme
                                // parameters, unlike the white toolbar on the cards.
                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                        .setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                        .setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                        .setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                        .build());

                                CustomTabsIntent customTabsIntent = builder.build();

                                // setData receives the URL. The intent is started with request
                                // code 59255, so returning from it reaches onActivityResult.
                                customTabsIntent.intent.setData(Uri.parse(url));
                                customTabsIntent.intent.setPackage("com.android.chrome");

                                // These launches use startActivityForResult from the activity
                                // without FLAG_ACTIVITY_NEW_TASK. With that flag, Android would
                                // send a cancel result at once, and navigation would happen before
                                // the user saw the ad.
                                startActivityForResult(customTabsIntent.intent, 59255);
                            } else {
                                Intent In = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).url));
                                In.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Non-Chrome fallback. CLEAR_TOP is kept, but NEW_TASK is left out
                                // for the result-delivery reason above.
                                startActivityForResult(In, 59255);
                            }
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(in, 59255);
                        }
                    } catch (Exception ex) {
                        // An exception here, such as no app for the URL, is only printed. No ad
                        // opens and no navigation follows, so the tap has no visible effect.
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        // Nothing to show, so the destination opens straight away. The counter is
                        // not reset.
                        openSelectedActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                // Below the threshold, navigation happens without any ad.
                openSelectedActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps pendingAction to a destination through an if-else chain. Card codes and 41 to 42 start
     * in-app screens, 25 to 40 open fixed web game pages, and any other value, including 0, does
     * nothing. In-app screens start through this activity's startActivity; the application context
     * only names the target class.
     */
    public final void openSelectedActivity() {
        if (pendingAction == 1) {
            Intent intent = new Intent(getApplicationContext(), Activity_DailycheckAll.class);
            startActivity(intent);
        } else if (pendingAction == 3) {
            Intent intent = new Intent(getApplicationContext(), Activity_GreatvideoAll.class);
            startActivity(intent);
        } else if (pendingAction == 5) {
            Intent intent = new Intent(getApplicationContext(), Activity_GirlvideoAll.class);
            startActivity(intent);
        } else if (pendingAction == 6) {
            Intent intent = new Intent(getApplicationContext(), Activity_Allgift.class);
            startActivity(intent);
        } else if (pendingAction == 8) {
            Intent intent = new Intent(getApplicationContext(), Activity_VideocallAll.class);
            startActivity(intent);
        } else if (pendingAction == 9) {
            Intent intent = new Intent(getApplicationContext(), Activity_ScratchAll.class);
            startActivity(intent);
        } else if (pendingAction == 11) {
            Intent intent = new Intent(getApplicationContext(), Activity_Spinall.class);
            startActivity(intent);
        } else if (pendingAction == 14) {
            Intent intent = new Intent(getApplicationContext(), Activity_FlipAll.class);
            startActivity(intent);
        } else if (pendingAction == 15) {
            Intent intent = new Intent(getApplicationContext(), Activity_FunnyvideoAll.class);
            startActivity(intent);
        } else if (pendingAction == 16) {
            Intent intent = new Intent(getApplicationContext(), Activity_ExtracoinAll.class);
            startActivity(intent);
        } else if (pendingAction == 17) {
            Intent intent = new Intent(getApplicationContext(), Activity_FunnyglobalAll.class);
            startActivity(intent);
        } else if (pendingAction == 22) {
            Intent intent = new Intent(getApplicationContext(), Activity_Spinbigall.class);
            startActivity(intent);
        } else if (pendingAction == 25) {
            // Every web game code has this shape: a custom tab pinned to the Chrome package when
            // it is installed, otherwise a plain ACTION_VIEW intent. Codes 25 to 40 differ only in
            // the URL.
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/om-nom-run";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Launched from the application context, so setFlags leaves FLAG_ACTIVITY_NEW_TASK
                // as the only flag.
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/om-nom-run"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }
        } else if (pendingAction == 26) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/garden-bloom";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/garden-bloom"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 27) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/bubble-tower-3d";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/bubble-tower-3d"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 28) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/cannon-balls-3d";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/cannon-balls-3d"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 29) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/tower-crash-3d";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/tower-crash-3d"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 30) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/element-blocks";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/element-blocks"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 31) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/zoo-boom";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/zoo-boom"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 32) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/moto-x3m-pool-party";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/moto-x3m-pool-party"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 33) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/bubble-woods";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/bubble-woods"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 34) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/3d-free-kick";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/3d-free-kick"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 35) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/8-ball-billiards-classic";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/8-ball-billiards-classic"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 36) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/archery-world-tour";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/archery-world-tour"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 37) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/jetpack-joyride";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/jetpack-joyride"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 38) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/totemia-cursed-marbles";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/totemia-cursed-marbles"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 39) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/table-tennis-world-tour";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/table-tennis-world-tour"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 40) {
            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                final String url = "https://play.famobi.com/solitaire-klondike";

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();

                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.famobi.com/solitaire-klondike"));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(in);
            }

        } else if (pendingAction == 41) {
            // Target of the spin button, the same screen as card 11.
            Intent intent = new Intent(getApplicationContext(), Activity_Spinall.class);
            startActivity(intent);
        } else if (pendingAction == 42) {
            // Target of the gift button, the same screen as card 6.
            Intent intent = new Intent(getApplicationContext(), Activity_Allgift.class);
            startActivity(intent);
        }
    }

    /**
     * Returns true when no network with type name WIFI or MOBILE reports connected. Other types do
     * not count, so a device on ethernet alone is treated as offline here. It is used only for the
     * dialog in onCreate; click handlers call Appconfig.isNetworkAvailable instead.
     */
    public final boolean isNetworkUnavailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] info = connectivity.getAllNetworkInfo();

        boolean isWifi = false;
        boolean isMobile = false;
        for (NetworkInfo netInfo : info) {
            // The constant comes first, so a null type name gives false instead of throwing. The
            // match ignores case.
            if ("WIFI".equalsIgnoreCase(netInfo.getTypeName())) {
                if (netInfo.isConnected()) {
                    isWifi = true;
                }
            }
            if ("MOBILE".equalsIgnoreCase(netInfo.getTypeName())) {
                if (netInfo.isConnected()) {
                    isMobile = true;
                }
            }
        }
        // Example: Wi-Fi connected and mobile disconnected gives isWifi true, so the method
        // returns false, meaning a network is available.
        return !isWifi && !isMobile;
    }


}
