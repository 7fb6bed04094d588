/*
 * Shows a grid of eight tiles leading to other earning screens, along with a coin balance and
 * several ad placements. Tiles 1, 3, 5, 6 and 8 store their number in selectedIndex and call
 * icams. icams may first show an interstitial from Unity, Vungle, AppLovin or a custom ad list.
 * Every one of its routes (ad callbacks, onActivityResult or a direct call) ends in
 * openSelectedActivity, which starts the matching screen. Tiles 2, 4 and 7 instead show a randomly
 * picked custom ad icon and open that item's URL. The tap counter, ad-ready flags and impression
 * count are static fields on Appconfig and InterstitialAds, so their values carry over between
 * screens in the same process.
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
import com.lanmedor.dailywatch.earn.extracoin.Activity_Extracoin;
import com.lanmedor.dailywatch.earn.funnyglobal.Activity_Funnyglobal;
import com.lanmedor.dailywatch.earn.scratchwin.Activity_Scratch;
import com.lanmedor.dailywatch.earn.videocall.Activity_Videocall;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;

import java.util.Random;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The public fields are assigned in onCreate. The ad callbacks created later in icams read
 * database and appDatabase, so those callbacks rely on onCreate having already run.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_Spinbigall extends Activity {


    /**
     * Tiles 1, 3, 5, 6 and 8 navigate through icams, and tiles 2, 4 and 7 become custom ad links.
     * All eight get the same bounce press animation.
     */
    public RelativeLayout dailycheck1,dailycheck2,dailycheck3,dailycheck4,dailycheck5,dailycheck6,dailycheck7,dailycheck8;
    /**
     * Only the images of tiles 2, 4 and 7 are stored as fields, because the custom ad blocks load
     * the chosen item's icon into them.
     */
    public ImageView dailycheckImg2,dailycheckImg4,dailycheckImg7;


    public TextView balance;

    /**
     * The Vungle and AppLovin impression callbacks in icams use this helper, while the Unity
     * callback uses appDatabase. Both are built on the application context.
     */
    public ScratchDbHelper database;


    // Button that was tapped: 1, 3, 5, 6 or 8
    public int selectedIndex =0;


    /**
     * Created near the end of onCreate, before any ad callback from icams can run, because icams
     * is only reached from a tap.
     */
    public ScratchDbHelper appDatabase;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinbigall);



        // Built on the application context rather than the Activity, so the helper does not hold a
        // reference to this screen.
        database = new ScratchDbHelper(getApplicationContext());


        dailycheck1 = (RelativeLayout) findViewById(R.id.dailycheck1);
        dailycheck2 = (RelativeLayout) findViewById(R.id.dailycheck2);
        dailycheck3 = (RelativeLayout) findViewById(R.id.dailycheck3);
        dailycheck4 = (RelativeLayout) findViewById(R.id.dailycheck4);
        dailycheck5 = (RelativeLayout) findViewById(R.id.dailycheck5);
        dailycheck6 = (RelativeLayout) findViewById(R.id.dailycheck6);
        dailycheck7 = (RelativeLayout) findViewById(R.id.dailycheck7);
        dailycheck8 = (RelativeLayout) findViewById(R.id.dailycheck8);


        ImageView dailycheckImg1 = (ImageView) findViewById(R.id.dailycheck_img_1);
        dailycheckImg2 = (ImageView) findViewById(R.id.dailycheck_img_2);
        ImageView dailycheckImg3 = (ImageView) findViewById(R.id.dailycheck_img_3);
        dailycheckImg4 = (ImageView) findViewById(R.id.dailycheck_img_4);
        ImageView dailycheckImg5 = (ImageView) findViewById(R.id.dailycheck_img_5);
        ImageView dailycheckImg6 = (ImageView) findViewById(R.id.dailycheck_img_6);
        dailycheckImg7 = (ImageView) findViewById(R.id.dailycheck_img_7);
        ImageView dailycheckImg8 = (ImageView) findViewById(R.id.dailycheck_img_8);


        // addAnimTo attaches a press animation to the tile. setScaleForPopOutAnim(1.1, 1.1) makes
        // it grow 10 percent on both axes as it pops out. The same two calls repeat for each of
        // the eight tiles.
        BounceView anim = BounceView.addAnimTo(dailycheck1);
        anim.setScaleForPopOutAnim((float) 1.1, (float) 1.1);

        BounceView anim2 = BounceView.addAnimTo(dailycheck2);
        anim2.setScaleForPopOutAnim((float) 1.1, (float) 1.1);


        BounceView anim3 = BounceView.addAnimTo(dailycheck3);
        anim3.setScaleForPopOutAnim((float) 1.1, (float) 1.1);


        BounceView anim4 = BounceView.addAnimTo(dailycheck4);
        anim4.setScaleForPopOutAnim((float) 1.1, (float) 1.1);


        BounceView anim5 = BounceView.addAnimTo(dailycheck5);
        anim5.setScaleForPopOutAnim((float) 1.1, (float) 1.1);


        BounceView anim6 = BounceView.addAnimTo(dailycheck6);
        anim6.setScaleForPopOutAnim((float) 1.1, (float) 1.1);


        BounceView anim7 = BounceView.addAnimTo(dailycheck7);
        anim7.setScaleForPopOutAnim((float) 1.1, (float) 1.1);


        BounceView anim8 = BounceView.addAnimTo(dailycheck8);
        anim8.setScaleForPopOutAnim((float) 1.1, (float) 1.1);






        // A tap while offline does nothing: there is no message, and selectedIndex keeps its
        // previous value. The same check guards tiles 3, 5, 6 and 8.
        dailycheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())){
                    selectedIndex = 1;
                    icams();
                }

            }
        });


        // Tile 2 only gets a click listener when the list is non-null, the customAds setting
        // equals "true" ignoring case, the image exists and the list has items. Otherwise it keeps
        // its layout image and taps on it do nothing.
        if(Appconfig.customAdsItems!=null){

            if(Appconfig.customAds.equalsIgnoreCase("true")){
                if(dailycheckImg2!=null) {
                    if (!Appconfig.customAdsItems.isEmpty()) {

                        // For a list of 4 items, max is 3 and nextInt(4) returns 0 to 3, so every
                        // item can be picked with equal chance.
                        int max =  Appconfig.customAdsItems.size()-1;
                        int randomIndex = new Random().nextInt(max + 1);

                        // Glide is bound to the application instance, so this load follows the
                        // application's lifetime rather than being paused or cleared with this
                        // Activity.
                        Glide.with(Application.getInstance())
                                .load(Appconfig.customAdsItems.get(randomIndex).getIcon())
                                .into(dailycheckImg2);

                        // randomIndex is captured by the listener, so a tap opens the same item
                        // whose icon the tile shows. The list itself is read again from Appconfig
                        // at tap time.
                        dailycheck2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                                    // If the item's flag string equals "true" ignoring case, the
                                    // URL opens in a Chrome custom tab when Chrome is present and
                                    // in a plain VIEW intent otherwise. Any other flag value
                                    // always uses the plain VIEW intent.
                                    if(Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")){
                                        if (Appconfig.isChromeInstalled(getApplicationContext())) {

                                            String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            // setPackage pins the custom tab to the Chrome
                                            // package, so it does not open in another browser that
                                            // supports custom tabs.
                                            customTabsIntent.intent.setPackage("com.android.chrome");
                                            // setFlags replaces any flags already on the intent.
                                            // NEW_TASK is required because the launch uses the
                                            // application context, which is not an Activity.
                                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                        }else {
                                            // Chrome is not installed
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                            // NEW_TASK is needed because startActivity is called
                                            // on the application context instead of this Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            getApplicationContext().startActivity(intent);
                                        }
                                    }else{
                                        Intent intenti = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                        intenti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intenti.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intenti);
                                    }
                                }


                            }
                        });

                    }
                }
            }
        }




        dailycheck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())){
                    selectedIndex = 3;
                    icams();
                }

            }
        });

        // Same flow as tile 2 for tile 4, with its own random pick. Tiles 2, 4 and 7 can therefore
        // show the same item.
        if(Appconfig.customAdsItems!=null){

            if(Appconfig.customAds.equalsIgnoreCase("true")){
                if(dailycheckImg4!=null) {
                    if (!Appconfig.customAdsItems.isEmpty()) {

                        int max =  Appconfig.customAdsItems.size()-1;
                        int randomIndex = new Random().nextInt(max + 1);

                        Glide.with(Application.getInstance())
                                .load(Appconfig.customAdsItems.get(randomIndex).getIcon())
                                .into(dailycheckImg4);

                        dailycheck4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                                    if(Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")){
                                        if (Appconfig.isChromeInstalled(getApplicationContext())) {

                                            String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            customTabsIntent.intent.setPackage("com.android.chrome");
                                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));

                                        }else {
                                            // Chrome is not installed
                                            Intent intenti = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                            intenti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intenti.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            getApplicationContext().startActivity(intenti);
                                        }

                                    }else{
                                        Intent intenti = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                        intenti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intenti.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intenti);
                                    }

                                }


                            }
                        });
                    }
                }
            }
        }







        dailycheck5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())){
                    selectedIndex = 5;
                    icams();
                }

            }
        });



        dailycheck6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())){
                    selectedIndex = 6;
                    icams();
                }

            }
        });



        // Same flow again for tile 7, with an independent random index.
        if(Appconfig.customAdsItems!=null){

            if(Appconfig.customAds.equalsIgnoreCase("true")){
                if(dailycheckImg7!=null){
                    if (!Appconfig.customAdsItems.isEmpty()) {

                        int max =  Appconfig.customAdsItems.size()-1;
                        int randomIndex = new Random().nextInt(max + 1);

                        Glide.with(Application.getInstance())
                                .load(Appconfig.customAdsItems.get(randomIndex).getIcon())
                                .into(dailycheckImg7);

                        dailycheck7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Appconfig.isNetworkAvailable(getApplicationContext())) {

                                    if(Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")){
                                        if (Appconfig.isChromeInstalled(getApplicationContext())) {

                                            String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            customTabsIntent.intent.setPackage("com.android.chrome");
                                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                        }else {
                                            // Chrome is not installed
                                            Intent intenti = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                            intenti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intenti.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            getApplicationContext().startActivity(intenti);
                                        }
                                    }else{
                                        Intent intenti = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                        intenti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intenti.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getApplicationContext().startActivity(intenti);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }



        dailycheck8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Appconfig.isNetworkAvailable(getApplicationContext())){
                    selectedIndex = 8;
                    icams();
                }

            }
        });


        // The balance text shows Appconfig.coinBalance. onResume repeats this so the text
        // is current after returning from another screen.
        balance = (TextView) findViewById(R.id.balance_txt);


        // The balance is turned into text through a StringBuilder before setText. onResume repeats
        // these lines.
        StringBuilder sb = new StringBuilder();
        sb.append(Appconfig.coinBalance);
        balance.setText(String.valueOf(sb));
        appDatabase = new ScratchDbHelper(getApplicationContext());


        getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // BannerAds receives this Activity twice plus four banner containers from the layout, and
        // loadBanner is called right after it is constructed.
        new BannerAds(this,this,
                (RelativeLayout) findViewById(R.id.banner_ads),
                (RelativeLayout) findViewById(R.id.banner_custom),
                (ConstraintLayout) findViewById(R.id.banner_applovin),
                (RelativeLayout) findViewById(R.id.banner_unity)).loadBanner();

        // Starts a Unity interstitial load as soon as the screen opens. icams later checks the
        // static InterstitialAds.unityLoaded before trying to show one.
        InterstitialAds ads =new InterstitialAds(getApplicationContext());
        ads.loadUnity();

        // Each native card gets its own NativeAds instance, so the two cards are filled
        // separately.
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain)).showNativeAd();
        new NativeAds(getApplicationContext(), (CardView) findViewById(R.id.native_plain2)).showNativeAd();

        // The layout's back arrow goes through onBackPressed, so it behaves like the system back
        // button.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Maps selectedIndex to a target screen: 1 opens Activity_SpinBig, 3 Activity_Videocall, 5
     * Activity_Funnyglobal, 6 Activity_Extracoin and 8 Activity_Scratch. Any other value,
     * including the starting 0, opens nothing. It is called either directly or from an ad callback
     * after the interstitial closes, which is why the tapped tile is kept in a field instead of
     * being passed as an argument.
     */
    public final void openSelectedActivity() {

        if (selectedIndex == 1) {
            Intent intent = new Intent(getApplicationContext(), Activity_SpinBig.class);
            startActivity(intent);
        } else if (selectedIndex == 3) {
            Intent intent = new Intent(getApplicationContext(), Activity_Videocall.class);
            startActivity(intent);
        } else if (selectedIndex == 5) {
            Intent intent = new Intent(getApplicationContext(), Activity_Funnyglobal.class);
            startActivity(intent);
        } else if( selectedIndex == 6){
            Intent intent = new Intent(getApplicationContext(), Activity_Extracoin.class);
            startActivity(intent);
        }else if( selectedIndex == 8){
            Intent intent = new Intent(getApplicationContext(), Activity_Scratch.class);
            startActivity(intent);
        }


    }


    // Shows an interstitial once the click counter passes the limit, then opens the selected screen
    public final void icams(){

        // The counter is pre-incremented and lives in Appconfig, so it is shared across screens.
        // With interstitialCall 2, the third qualifying tap tries an ad. Every ad path resets it.
        if(++Appconfig.startIndex > Appconfig.interstitialCall){

            // Providers are tried in a fixed order: a loaded Unity ad first, then Vungle, then
            // AppLovin, then the custom ad list. If all of these are unavailable, the screen opens
            // directly.
            if(InterstitialAds.unityLoaded){
                // The counter is reset before show is called, so a Unity show that then fails
                // still starts a new count.
                Appconfig.startIndex = 0;
                // The Activity itself is passed because UnityAds.show needs an Activity. The
                // listener decides when navigation happens.
                UnityAds.show(Activity_Spinbigall.this,Appconfig.unityInterstitialId, new IUnityAdsShowListener() {

                    @Override
                    public void onUnityAdsShowStart(String s) {

                        // The flag is cleared as soon as the ad starts, so a later icams call
                        // cannot try to show the ad that is already in use. A new load is started
                        // only in the complete or failure callback.
                        InterstitialAds.unityLoaded = false;

                        try {
                              // The static impression counter is increased and then saved under
                              // the current provider. Any exception is printed and swallowed, so
                              // the ad keeps playing.
                              Appconfig.interstitialIntervalSeconds++;
                            appDatabase.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        // A fresh Unity load is started before navigating, so the next ad
                        // threshold can find an ad ready.
                        InterstitialAds ads =new InterstitialAds(getApplicationContext());
                        ads.loadUnity();

                        try {

                            openSelectedActivity();

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        // A failed show is handled like a completed one: the flag is cleared, a
                        // new load starts and the selected screen still opens, so the tap is never
                        // lost.
                        InterstitialAds.unityLoaded = false;
                        new InterstitialAds(getApplicationContext()).loadUnity();
                        try {
                            openSelectedActivity();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }else if(Vungle.canPlayAd(Appconfig.vungleInterstitialId)){
                Appconfig.startIndex = 0;
                // The listener's onAdEnd callback reloads a Unity ad and opens the selected screen, and
                // onError opens it too. Its onAdStart callback records the impression.
                Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {

                    @Override
                    public void onAdStart(String s) {
                        try {

                            Appconfig.interstitialIntervalSeconds++;
                            // Uses database rather than appDatabase. Both are ScratchDbHelper
                            // instances on the application context.
                            database.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdRewarded(String s) {

                    }

                    @Override
                    public void onAdEnd(String s) {

                        InterstitialAds ads =new InterstitialAds(getApplicationContext());
                        ads.loadUnity();

                        try {

                            openSelectedActivity();

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdEnd(String s, boolean b, boolean b1) {

                    }

                    @Override
                    public void creativeId(String s) {

                    }

                    @Override
                    public void onAdClick(String s) {

                    }

                    @Override
                    public void onError(String s,com.vungle.warren.error.VungleException vungleException) {
                        try {
                            openSelectedActivity();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLeftApplication(String s) {

                    }

                    @Override
                    public void onAdViewed(String s) {

                    }
                });
            }else if(InterstitialAds.appLovinAd!=null){
                Appconfig.startIndex = 0;
                // The dialog is static and shared, so the listener is set again on each show. This
                // must happen before showAndRender so that adDisplayed and adHidden reach this
                // screen.
                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        try {

                            Appconfig.interstitialIntervalSeconds++;
                            database.updateImpression(Appconfig.currentAdProvider,Appconfig.interstitialIntervalSeconds);

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        // When the AppLovin ad closes, a Unity load is started and then the
                        // selected screen opens.
                        InterstitialAds ads = new InterstitialAds(getApplicationContext());
                        ads.loadUnity();
                        try {
                            openSelectedActivity();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });

                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
            }else {

                // Last ad fallback: a random custom ad item, picked the same way as for tiles 2, 4
                // and 7.
                if(Appconfig.customAdsItems!=null && !Appconfig.customAdsItems.isEmpty()){
                    try {
                        Appconfig.startIndex = 0;
                        int max =  Appconfig.customAdsItems.size()-1;
                        int randomIndex = new Random().nextInt(max + 1);

                            if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {

                                    String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // OR-ing with 0xFF000000 forces the alpha byte to fully
                                    // opaque. For example, 0x00123456 becomes 0xFF123456. The
                                    // secondary toolbar color is passed as it is.
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor((ContextCompat.getColor(getApplicationContext(), R.color.colorfull))| 0xFF000000).setSecondaryToolbarColor((ContextCompat.getColor(getApplicationContext(), R.color.colorfull))).setNavigationBarColor((ContextCompat.getColor(getApplicationContext(), R.color.colorfull))| 0xFF000000).build());

                                    CustomTabsIntent customTabsIntent = builder.build();
                                    // The URL is set on the intent and started with
                                    // startActivityForResult instead of launchUrl. This way,
                                    // returning from the page reaches onActivityResult with
                                    // request code 59255.
                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    customTabsIntent.intent.setPackage("com.android.chrome");

                                    // 59255 is the request code that onActivityResult checks
                                    // before opening the selected screen.
                                    startActivityForResult(customTabsIntent.intent, 59255);


                                } else {
                                    // Chrome is not installed
                                    Intent intenti = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                    // This is started from the Activity itself, so NEW_TASK is not
                                    // needed. Adding it would make the result arrive at once
                                    // instead of when the user comes back.
                                    intenti.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(intenti, 59255);
                                }

                            } else {

                                // Items whose flag is not "true" open through a plain VIEW intent
                                // with the same request code.
                                Intent intentii = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                intentii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(intentii, 59255);
                            }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }else {
                    // No custom items are available, so the selected screen opens with no ad.
                    try {

                        openSelectedActivity();

                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }





        }else {

            // The counter is still at or below the limit, so navigation happens right away.
            try {

                openSelectedActivity();

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }



    /**
     * Any result for request 59255, including a cancel, continues to the selected screen. Backing
     * out of a custom ad page therefore still completes the tap.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 59255)
        {
            try {
                openSelectedActivity();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();


        // Refreshes the text from Appconfig.coinBalance each time the screen comes back, so the
        // balance reflects changes made while this screen was paused.
        if (balance!=null) {
            StringBuilder sb = new StringBuilder();
            sb.append(Appconfig.coinBalance);
            balance.setText(String.valueOf(sb));
        }


    }

    /**
     * Wraps the base context so ViewPump can intercept view inflation for this Activity. It has to
     * happen here, before setContentView inflates the layout.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
