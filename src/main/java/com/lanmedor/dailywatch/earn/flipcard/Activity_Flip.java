/*
 * Runs a card-flip reward screen: twelve cards each get a random coin value, and how many of them
 * can still be tapped follows the static flip count in Appconfig.cardFlip. onCreate finds the
 * views, fills the custom ad slots, checks connectivity, builds the reward dialog, wires one tap
 * handler per card, draws the coin values, and then calls checkFlipLock and showCards in that
 * order. A tap turns its card with a two-stage rotation, reveals its value and opens the reward
 * dialog with a native ad. With no flips left, checkFlipLock hides the cards, stores a lock start
 * in shared preferences and runs FlipLockTimer. When that timer ends it restores
 * Appconfig.cardFlip from Appconfig.cardValueFlip, saves it and lays the cards out again.
 */
package com.lanmedor.dailywatch.earn.flipcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Screen with twelve face-down cards that each hide a random coin value. The number of flips left
 * comes from Appconfig.cardFlip. When it reaches zero the cards are hidden and a lock of
 * Appconfig.subtitleSize starts, tracked in shared preferences under "locked_daily" (lock active)
 * and "datetime" (lock start in epoch millis). The fields for cards, images, coin views, coin
 * texts and coin values run in parallel: number N in each group always belongs to card N, and
 * showCards and the click handlers depend on that.
 */
public class Activity_Flip extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Container for all twelve cards. checkFlipLock hides it while a lock is running and shows it
     * again when flips remain or the lock has ended.
     */
    public LinearLayout flipView;
    public String selectedValueText;
    /**
     * Four custom ad slots. Each one is filled in onCreate with a randomly picked entry of
     * Appconfig.customAdsItems, pulses in size and opens that entry's URL when tapped.
     */
    public ImageView adImage1,adImage2,adImage3,adImage4;
    /**
     * Tap targets for the twelve cards. Their enabled state decides which cards can still be
     * flipped: showCards sets it from the flip count, and each tap handler turns off its own card.
     */
    public RelativeLayout flipCard1,flipCard2,flipCard3,flipCard4,flipCard5,flipCard6,flipCard7,
            flipCard8,flipCard9,flipCard10,flipCard11,flipCard12;
    /**
     * Countdown card shown in place of flipView while the lock runs. FlipLockTimer writes the
     * remaining time into timeText inside it.
     */
    public CardView timerCard;

    /**
     * Holders for each card's coin value. VISIBLE marks a card as revealed and GONE as still
     * hidden, both in showCards and in the tap handlers.
     */
    public LinearLayout coinView1,coinView2,coinView3,coinView4,coinView5,coinView6,
            coinView7,coinView8,coinView9,coinView10,coinView11,coinView12;
    /**
     * Text views for coinValue1 to coinValue12. They are set once, right after the values are
     * drawn near the end of onCreate, and are not changed afterwards.
     */
    public TextView flipCoinText1,flipCoinText2,flipCoinText3,flipCoinText4,flipCoinText5,flipCoinText6,
            flipCoinText7,flipCoinText8,flipCoinText9,flipCoinText10,flipCoinText11,flipCoinText12;
    /**
     * Card faces. The tap handlers rotate them, and showCards swaps each one between drawable
     * 2131230995 and drawable 2131230996.
     */
    public ImageView flipImage1,flipImage2,flipImage3,flipImage4,flipImage5,flipImage6,flipImage7,flipImage8,
            flipImage9,flipImage10,flipImage11,flipImage12;

    /**
     * Button inside coinDialog. onActivityResult makes it visible again for request code 59255,
     * and its taps are passed to FlipCardClickListener.
     */
    public RelativeLayout addButton;
    /**
     * Ad card inside the lock area. checkFlipLock hides it whenever flips remain.
     */
    public CardView adClickCard;
    /**
     * messageText shows the current Appconfig.cardFlip. coinPriceText belongs to coinDialog and
     * shows the value of the card that was tapped last.
     */
    public TextView messageText,coinPriceText;
    public ImageView adIconImage;
    public TextView adTitleText,adDescText;
    /**
     * Preferences file named after the package. It holds "locked_daily", "datetime" and
     * "card_flip". The lock code reopens the same file by the same name, so both handles read and
     * write the same values.
     */
    public SharedPreferences prefs;
    /**
     * Coin value of each card. They are drawn in onCreate from the range set by
     * Appconfig.bannerWidth and Appconfig.bannerHeight, so each new instance of the screen draws
     * fresh values.
     */
    public int coinValue1,coinValue2,coinValue3,coinValue4,coinValue5,coinValue6,coinValue7,coinValue8,
            coinValue9,coinValue10,coinValue11,coinValue12;
    /**
     * Value of the card tapped last. selectedValueText is its string form, which is shown in
     * coinPriceText both by the tap handlers and by checkFlipLock.
     */
    public int selectedValue;
    public TextView timeText,balanceText;
    /**
     * Reward dialog, built once in onCreate and reused by every card tap. It is not cancelable, so
     * the back key and touches outside it do not close it.
     */
    public Dialog coinDialog;
    public ScratchDbHelper database;
    /**
     * The countdown that is currently running, or null. Before a new timer starts, the previous
     * one is cancelled, and onDestroy cancels whichever timer is left.
     */
    private FlipLockTimer flipLockTimer;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 59255. It makes addButton visible again and closes
        // coinDialog if the dialog is still open.
        if (requestCode == 59255) {
            try {
                // Both steps sit inside the try block, so an exception from the dialog or the
                // button is printed instead of ending the screen.
                addButton.setVisibility(View.VISIBLE);
                if (coinDialog.isShowing()) {
                    coinDialog.dismiss();
                }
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

    /**
     * Setup order matters. checkFlipLock at the end reads coinDialog, coinPriceText, prefs,
     * balanceText, messageText, flipView and timerCard, so every one of them must be assigned
     * before it runs. showCards, which follows it, needs all card views to be looked up.
     */
    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below. Until then every lookup
        // would return null.
        setContentView(R.layout.activity_flip);

        // Hands the four banner containers of this layout to BannerAds and starts loading a
        // banner. This screen keeps no reference to the helper.
        new BannerAds(this, this, (RelativeLayout) findViewById(R.id.banner_ads),
                (RelativeLayout) findViewById(R.id.banner_custom),
                (ConstraintLayout) findViewById(R.id.banner_applovin), (RelativeLayout) findViewById(R.id.banner_unity))
                .loadBanner();

        // Each id ending in N is bound to the field ending in N. Pairing an id with the wrong
        // field would make the handlers and showCards reveal or enable the wrong card.
        flipView=findViewById(R.id.flip_view);
        adImage1=findViewById(R.id.img1);
        adImage2=findViewById(R.id.img2);
        adImage3=findViewById(R.id.img3);
        adImage4=findViewById(R.id.img4);

        flipCoinText1=findViewById(R.id.flip1_coin);
        flipCoinText2=findViewById(R.id.flip2_coin);
        flipCoinText3=findViewById(R.id.flip3_coin);
        flipCoinText4=findViewById(R.id.flip4_coin);
        flipCoinText5=findViewById(R.id.flip5_coin);
        flipCoinText6=findViewById(R.id.flip6_coin);
        flipCoinText7=findViewById(R.id.flip7_coin);
        flipCoinText8=findViewById(R.id.flip8_coin);
        flipCoinText9=findViewById(R.id.flip9_coin);
        flipCoinText10=findViewById(R.id.flip10_coin);
        flipCoinText11=findViewById(R.id.flip11_coin);
        flipCoinText12=findViewById(R.id.flip12_coin);

        coinView1=findViewById(R.id.coinview_1);
        coinView2=findViewById(R.id.coinview_2);
        coinView3=findViewById(R.id.coinview_3);
        coinView4=findViewById(R.id.coinview_4);
        coinView5=findViewById(R.id.coinview_5);
        coinView6=findViewById(R.id.coinview_6);
        coinView7=findViewById(R.id.coinview_7);
        coinView8=findViewById(R.id.coinview_8);
        coinView9=findViewById(R.id.coinview_9);
        coinView10=findViewById(R.id.coinview_10);
        coinView11=findViewById(R.id.coinview_11);
        coinView12=findViewById(R.id.coinview_12);

        flipImage1=findViewById(R.id.img_flip1);
        flipImage2=findViewById(R.id.img_flip2);
        flipImage3=findViewById(R.id.img_flip3);
        flipImage4=findViewById(R.id.img_flip4);
        flipImage5=findViewById(R.id.img_flip5);
        flipImage6=findViewById(R.id.img_flip6);
        flipImage7=findViewById(R.id.img_flip7);
        flipImage8=findViewById(R.id.img_flip8);
        flipImage9=findViewById(R.id.img_flip9);
        flipImage10=findViewById(R.id.img_flip10);
        flipImage11=findViewById(R.id.img_flip11);
        flipImage12=findViewById(R.id.img_flip12);

        flipCard1=findViewById(R.id.flip1);
        flipCard2=findViewById(R.id.flip2);
        flipCard3=findViewById(R.id.flip3);
        flipCard4=findViewById(R.id.flip4);
        flipCard5=findViewById(R.id.flip5);
        flipCard6=findViewById(R.id.flip6);
        flipCard7=findViewById(R.id.flip7);
        flipCard8=findViewById(R.id.flip8);
        flipCard9=findViewById(R.id.flip9);
        flipCard10=findViewById(R.id.flip10);
        flipCard11=findViewById(R.id.flip11);
        flipCard12=findViewById(R.id.flip12);

        // Custom ads appear only when the list exists and the flag string is "true" in any letter
        // case. Otherwise the four slots keep their layout content and get no click listener.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            // The emptiness check protects nextInt, which throws IllegalArgumentException for a
            // bound of 0. The bound works out to the list size: for example, 5 items give
            // nextInt(5) and an index from 0 to 4.
            if (adImage1 != null && !Appconfig.customAdsItems.isEmpty()) {
                // Each image draws its own random index into Appconfig.customAdsItems. The four images
                // are independent, so two of them can show the same ad.
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                // Glide is bound to the application instance, so this image load follows the app's
                // lifecycle rather than this activity's.
                RequestManager requestManager = Glide.with(Application.getInstance());
                // The icon is appended to a builder and turned into a string before it reaches
                // Glide. A null icon therefore arrives as the text "null".
                StringBuilder builder = new StringBuilder("");
                builder.append(Appconfig.customAdsItems.get(index).getIcon());
                requestManager.load(builder.toString()).into(adImage1);
                // Scales from 0.9 to 1.1 on both axes. With REVERSE and INFINITE repeat, each 500
                // ms growth is followed by a 500 ms shrink, so one full pulse takes one second and
                // keeps repeating.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage1, "scaleX", 0.9F, 1.1F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage1, "scaleY", 0.9F, 1.1F);
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                // Setting the duration on the set gives both child animators 500 ms, so the X and
                // Y scales stay in step.
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.setDuration(500L);
                scaleDown.play(scaleX).with(scaleY);
                scaleDown.start();
                // The listener captures the index drawn above, so a tap always opens the ad whose
                // picture is shown. It reads the list again on each tap, so replacing
                // Appconfig.customAdsItems later changes which entry that index points to.
                adImage1.setOnClickListener(v -> {
                    // The stored entry decides how its URL opens: "true" from getQureka prefers a
                    // Chrome Custom Tab, and any other value uses a plain ACTION_VIEW intent.
                    // getQureka must not return null, because equalsIgnoreCase is called on its
                    // result.
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        // The tab is pinned to Chrome only when Appconfig.isChromeInstalled
                        // reports true. Otherwise the same URL goes to whichever app handles
                        // ACTION_VIEW.
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
                            // The toolbar color is resolved from R.color.white through the
                            // application context at tap time.
                            tabsBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = tabsBuilder.build();
                            // Setting the package makes the tab open in Chrome and not in another
                            // browser that also supports Custom Tabs.
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            // The launch goes through the application context, which is not an
                            // activity, so FLAG_ACTIVITY_NEW_TASK is required. setFlags replaces
                            // any flags the builder had already put on the intent.
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            // Fallback when Chrome is missing: a generic view intent for the same
                            // URL.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            // NEW_TASK is needed because the application context starts this
                            // intent. CLEAR_TOP also removes any activities that sit above an
                            // existing instance of the target in that task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);
                        }
                    } else {
                        // Entries not marked "true" open through the generic view intent, even
                        // when Chrome is installed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(intent);
                    }
                });
            }
            // Second slot. It repeats the setup of the first slot with its own random index, so it
            // can show the same entry as another slot.
            if (adImage2 != null && !Appconfig.customAdsItems.isEmpty()) {
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                RequestManager requestManager = Glide.with(Application.getInstance());
                StringBuilder builder = new StringBuilder("");
                builder.append(Appconfig.customAdsItems.get(index).getIcon());
                requestManager.load(builder.toString()).into(adImage2);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage2, "scaleX", 0.9F, 1.1F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage2, "scaleY", 0.9F, 1.1F);
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.setDuration(500L);
                scaleDown.play(scaleX).with(scaleY);
                scaleDown.start();
                // The lambda captures this slot's index and reads Appconfig.customAdsItems again
                // on each tap, in the same way as the first slot.
                adImage2.setOnClickListener(v -> {
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
                            tabsBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = tabsBuilder.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(intent);
                    }
                });
            }
            // Third slot. It is set up the same way as the first, with an index drawn
            // independently.
            if (adImage3 != null && !Appconfig.customAdsItems.isEmpty()) {
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                RequestManager requestManager = Glide.with(Application.getInstance());
                StringBuilder builder = new StringBuilder("");
                builder.append(Appconfig.customAdsItems.get(index).getIcon());
                requestManager.load(builder.toString()).into(adImage3);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage3, "scaleX", 0.9F, 1.1F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage3, "scaleY", 0.9F, 1.1F);
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.setDuration(500L);
                scaleDown.play(scaleX).with(scaleY);
                scaleDown.start();
                // Same three-way choice between Chrome tab, generic intent when Chrome is missing,
                // and generic intent for unmarked entries.
                adImage3.setOnClickListener(v -> {
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
                            tabsBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = tabsBuilder.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(intent);
                    }
                });
            }
            // Fourth slot. It is set up the same way as the first, with an index drawn
            // independently.
            if (adImage4 != null && !Appconfig.customAdsItems.isEmpty()) {
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                RequestManager requestManager = Glide.with(Application.getInstance());
                StringBuilder builder = new StringBuilder("");
                builder.append(Appconfig.customAdsItems.get(index).getIcon());
                requestManager.load(builder.toString()).into(adImage4);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage4, "scaleX", 0.9F, 1.1F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage4, "scaleY", 0.9F, 1.1F);
                scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.setDuration(500L);
                scaleDown.play(scaleX).with(scaleY);
                scaleDown.start();
                // Same tap handling as the other three slots, using the entry at this slot's
                // captured index.
                adImage4.setOnClickListener(v -> {
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
                            tabsBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = tabsBuilder.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(intent);
                    }
                });
            }
        }

        // Opened before checkFlipLock runs, because that method reads "locked_daily" and
        // "datetime" from it and writes "datetime" through it.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        database = new ScratchDbHelper(getApplicationContext());

        // Views used by checkFlipLock and FlipLockTimer. The dialog-side views, coinPriceText and
        // addButton, are looked up further down, after the dialog's content is set.
        messageText=findViewById(R.id.msg_card);
        timeText=findViewById(R.id.time);
        adTitleText=findViewById(R.id.ads_title);
        adDescText=findViewById(R.id.ads_des);
        adIconImage=findViewById(R.id.ads_icon);
        adClickCard=findViewById(R.id.ads_click);
        balanceText=findViewById(R.id.balance_txt);
        timerCard=findViewById(R.id.timeview);

        // Goes through every network the platform reports and records whether any Wi-Fi network or
        // mobile network is connected. Networks whose type name is something else do not count.
        NetworkInfo[] allNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        for (NetworkInfo info : allNetworkInfo) {
            if ("WIFI".equalsIgnoreCase(info.getTypeName()) && info.isConnected()) {
                wifiConnected = true;
            }
            if ("MOBILE".equalsIgnoreCase(info.getTypeName()) && info.isConnected()) {
                mobileConnected = true;
            }
        }
        // When neither kind is connected, a blocking dialog appears. The rest of onCreate still
        // runs behind it.
        if (!wifiConnected && !mobileConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the back key and outside taps leave it open. The dialog has a
            // single button, Try Again.
            builder.setCancelable(false);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please check your internet connection");
            // Try Again restarts the screen by finishing it and starting its own intent again.
            builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        finish();
                        // finish() runs before startActivity(getIntent()), so a new instance
                        // repeats onCreate, including this network check, with the same intent. A
                        // failure in either call is printed and not rethrown.
                        startActivity(getIntent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.create().show();
        }

        ImageView backImage=findViewById(R.id.back);
        // Taps on the back arrow are passed to FlipNavListener with this activity and the argument
        // 0.
        backImage.setOnClickListener(new FlipNavListener(this, 0));

        // The reward dialog is created before any card handler is wired. Each handler looks up
        // views inside it and shows it, and checkFlipLock hides it.
        coinDialog=new Dialog(this);
        coinDialog.setCancelable(false);
        Window window = coinDialog.getWindow();
        // Fails at once with NullPointerException if the dialog has no window, before the
        // background is changed.
        Objects.requireNonNull(window);
        // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own shapes are
        // visible around its content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        coinDialog.setContentView(R.layout.dialog_getcoin);
        // Both views come from the dialog's content, so they can only be found after
        // setContentView above.
        coinPriceText=coinDialog.findViewById(R.id.coinprice);
        addButton=coinDialog.findViewById(R.id.addbtn);
        // BounceView animates the button and scales it to 1.1 on its pop-out animation.
        BounceView bounce = BounceView.addAnimTo(addButton);
        bounce.setScaleForPopOutAnim(1.1F, 1.1F);
        // Taps on the dialog's button are passed to FlipCardClickListener with this activity and
        // the argument 0.
        addButton.setOnClickListener(new FlipCardClickListener(this, 0));

        selectedValue=coinValue1;

        // Tap on card 1. It stores the card's value as the selection, shows the flip count and the
        // value, and disables the card. It then starts the two-stage turn, which ends by opening
        // the dialog.
        flipCard1.setOnClickListener(v -> {
            selectedValue=coinValue1;
            selectedValueText=String.valueOf(selectedValue);
            // The count shown is Appconfig.cardFlip as it stands now. This handler does not
            // change it.
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            // The card is disabled before the 2 second animation starts, so further taps on it
            // cannot queue another turn or another dialog.
            flipCard1.setEnabled(false);
            // First half of the turn: 0 to 90 degrees around Y over 2000 ms. At the end the image
            // is edge-on and cannot be seen.
            flipImage1.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A jump from 90 to 270 degrees keeps the image edge-on. Turning on to 360
                    // then brings it back facing the viewer the right way round, not mirrored.
                    flipImage1.setRotationY(270.0F);
                    // The listener must be cleared, because a ViewPropertyAnimator keeps it for
                    // later animations. Without null, this end callback would run again after the
                    // second half and open the dialog a second time. The 2000 ms duration set
                    // above also carries over to this half.
                    flipImage1.animate().rotationY(360.0F).setListener(null);
                    // The coin holder becomes visible as the face turns back, revealing card 1's
                    // value.
                    coinView1.setVisibility(View.VISIBLE);
                    // The drawable is swapped while the image is still edge-on, so the change
                    // cannot be seen.
                    flipImage1.setImageDrawable(getResources().getDrawable(2131230995));
                    // A new NativeAds helper fills the dialog's native_plain card on every tap.
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    // The dialog opens with the value that was put into coinPriceText before the
                    // animation began.
                    coinDialog.show();
                }
            });
        });
        // Card 2 follows the same steps as card 1, using flipCard2, flipImage2, coinView2 and
        // coinValue2.
        flipCard2.setOnClickListener(v -> {
            selectedValue=coinValue2;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard2.setEnabled(false);
            flipImage2.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage2.setRotationY(270.0F);
                    flipImage2.animate().rotationY(360.0F).setListener(null);
                    coinView2.setVisibility(View.VISIBLE);
                    flipImage2.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 3 follows the same sequence, using its own card, image, coin holder and coinValue3.
        flipCard3.setOnClickListener(v -> {
            selectedValue=coinValue3;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard3.setEnabled(false);
            flipImage3.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage3.setRotationY(270.0F);
                    flipImage3.animate().rotationY(360.0F).setListener(null);
                    coinView3.setVisibility(View.VISIBLE);
                    flipImage3.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 4 follows the same sequence. Only the views numbered 4 and coinValue4 are involved.
        flipCard4.setOnClickListener(v -> {
            selectedValue=coinValue4;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard4.setEnabled(false);
            flipImage4.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage4.setRotationY(270.0F);
                    flipImage4.animate().rotationY(360.0F).setListener(null);
                    coinView4.setVisibility(View.VISIBLE);
                    flipImage4.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 5 follows the same sequence with its own views and coinValue5.
        flipCard5.setOnClickListener(v -> {
            selectedValue=coinValue5;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard5.setEnabled(false);
            flipImage5.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage5.setRotationY(270.0F);
                    flipImage5.animate().rotationY(360.0F).setListener(null);
                    coinView5.setVisibility(View.VISIBLE);
                    flipImage5.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 6 follows the same sequence with its own views and coinValue6.
        flipCard6.setOnClickListener(v -> {
            selectedValue=coinValue6;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard6.setEnabled(false);
            flipImage6.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage6.setRotationY(270.0F);
                    flipImage6.animate().rotationY(360.0F).setListener(null);
                    coinView6.setVisibility(View.VISIBLE);
                    flipImage6.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 7 follows the same sequence with its own views and coinValue7.
        flipCard7.setOnClickListener(v -> {
            selectedValue=coinValue7;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard7.setEnabled(false);
            flipImage7.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage7.setRotationY(270.0F);
                    flipImage7.animate().rotationY(360.0F).setListener(null);
                    coinView7.setVisibility(View.VISIBLE);
                    flipImage7.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 8 follows the same sequence with its own views and coinValue8.
        flipCard8.setOnClickListener(v -> {
            selectedValue=coinValue8;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard8.setEnabled(false);
            flipImage8.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage8.setRotationY(270.0F);
                    flipImage8.animate().rotationY(360.0F).setListener(null);
                    coinView8.setVisibility(View.VISIBLE);
                    flipImage8.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 9 follows the same sequence with its own views and coinValue9.
        flipCard9.setOnClickListener(v -> {
            selectedValue=coinValue9;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard9.setEnabled(false);
            flipImage9.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage9.setRotationY(270.0F);
                    flipImage9.animate().rotationY(360.0F).setListener(null);
                    coinView9.setVisibility(View.VISIBLE);
                    flipImage9.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 10 follows the same sequence with its own views and coinValue10.
        flipCard10.setOnClickListener(v -> {
            selectedValue=coinValue10;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard10.setEnabled(false);
            flipImage10.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage10.setRotationY(270.0F);
                    flipImage10.animate().rotationY(360.0F).setListener(null);
                    coinView10.setVisibility(View.VISIBLE);
                    flipImage10.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 11 follows the same sequence with its own views and coinValue11.
        flipCard11.setOnClickListener(v -> {
            selectedValue=coinValue11;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard11.setEnabled(false);
            flipImage11.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage11.setRotationY(270.0F);
                    flipImage11.animate().rotationY(360.0F).setListener(null);
                    coinView11.setVisibility(View.VISIBLE);
                    flipImage11.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });
        // Card 12 follows the same sequence with its own views and coinValue12.
        flipCard12.setOnClickListener(v -> {
            selectedValue=coinValue12;
            selectedValueText=String.valueOf(selectedValue);
            messageText.setText("" + Appconfig.cardFlip);
            coinPriceText.setText(selectedValueText);
            flipCard12.setEnabled(false);
            flipImage12.animate().rotationY(90.0F).setDuration(2000L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    flipImage12.setRotationY(270.0F);
                    flipImage12.animate().rotationY(360.0F).setListener(null);
                    coinView12.setVisibility(View.VISIBLE);
                    flipImage12.setImageDrawable(getResources().getDrawable(2131230995));
                    new NativeAds(getApplicationContext(), (CardView) coinDialog.findViewById(R.id.native_plain)).showNativeAd();
                    coinDialog.show();
                }
            });
        });

        // Each card gets a random coin value between the configured minimum and maximum
        coinValue1=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        // The value is written to the card's text right away, even while the coin holder may be
        // hidden. After this, showCards and the tap handlers change only its visibility.
        flipCoinText1.setText("" + coinValue1);
        // Each card uses its own Random, so values can repeat across cards. For example, with
        // bannerWidth 10 and bannerHeight 50 the bound is 41, nextInt returns 0 to 40, and the
        // value lands between 10 and 50 inclusive. bannerHeight must be at least bannerWidth,
        // because nextInt throws IllegalArgumentException for a bound of 0 or less.
        coinValue2=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText2.setText("" + coinValue2);
        coinValue3=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText3.setText("" + coinValue3);
        coinValue4=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText4.setText("" + coinValue4);
        coinValue5=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText5.setText("" + coinValue5);
        coinValue6=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText6.setText("" + coinValue6);
        coinValue7=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText7.setText("" + coinValue7);
        coinValue8=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText8.setText("" + coinValue8);
        coinValue9=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText9.setText("" + coinValue9);
        coinValue10=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText10.setText("" + coinValue10);
        coinValue11=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText11.setText("" + coinValue11);
        coinValue12=new Random().nextInt(Appconfig.bannerHeight - Appconfig.bannerWidth + 1) + Appconfig.bannerWidth;
        flipCoinText12.setText("" + coinValue12);

        // checkFlipLock runs before showCards. A lock that has just expired therefore resets
        // Appconfig.cardFlip before the card layout is chosen from it.
        checkFlipLock();
        // For a running lock this still lays out the hidden cards: 0 flips gives step 1, with
        // every card shown face up and disabled.
        showCards(Appconfig.cardFlip);
    }

    /**
     * Refreshes the balance from the static Appconfig.coinBalance each time the screen comes back
     * to the front.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The null check covers a call that happens before balanceText has been looked up.
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    // Shows the already used cards face up and enables only as many cards as flips are left
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showCards(int flipsLeft) {
        // step is the flip count plus one, so only counts from 0 to 12 match a branch. For step k,
        // cards 1 to 13-k get drawable 2131230995 with their coin shown and are disabled, and
        // cards 14-k to 12 get drawable 2131230996 with the coin hidden and stay enabled. That
        // leaves exactly flipsLeft cards tappable. For example, 3 flips left gives step 4: cards 1
        // to 9 are shown and off, and cards 10 to 12 can be tapped. A negative count or one above
        // 12 changes nothing.
        int step = flipsLeft + 1;
        // Step 1, no flips left: every card shows its value and none can be tapped.
        if (step == 1) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.VISIBLE);
            coinView7.setVisibility(View.VISIBLE);
            coinView8.setVisibility(View.VISIBLE);
            coinView9.setVisibility(View.VISIBLE);
            coinView10.setVisibility(View.VISIBLE);
            coinView11.setVisibility(View.VISIBLE);
            coinView12.setVisibility(View.VISIBLE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(false);
            flipCard7.setEnabled(false);
            flipCard8.setEnabled(false);
            flipCard9.setEnabled(false);
            flipCard10.setEnabled(false);
            flipCard11.setEnabled(false);
            flipCard12.setEnabled(false);
        }
        // Step 2, one flip left: only card 12 stays face down and tappable. The cards counted as
        // used are always the lowest-numbered ones, whichever cards were actually tapped.
        if (step == 2) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.VISIBLE);
            coinView7.setVisibility(View.VISIBLE);
            coinView8.setVisibility(View.VISIBLE);
            coinView9.setVisibility(View.VISIBLE);
            coinView10.setVisibility(View.VISIBLE);
            coinView11.setVisibility(View.VISIBLE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(false);
            flipCard7.setEnabled(false);
            flipCard8.setEnabled(false);
            flipCard9.setEnabled(false);
            flipCard10.setEnabled(false);
            flipCard11.setEnabled(false);
            flipCard12.setEnabled(true);
        }
        // Step 3, two flips left: cards 11 and 12 stay face down and enabled.
        if (step == 3) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.VISIBLE);
            coinView7.setVisibility(View.VISIBLE);
            coinView8.setVisibility(View.VISIBLE);
            coinView9.setVisibility(View.VISIBLE);
            coinView10.setVisibility(View.VISIBLE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(false);
            flipCard7.setEnabled(false);
            flipCard8.setEnabled(false);
            flipCard9.setEnabled(false);
            flipCard10.setEnabled(false);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 4, three flips left: cards 10 to 12 stay playable, and cards 1 to 9 show their
        // values.
        if (step == 4) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.VISIBLE);
            coinView7.setVisibility(View.VISIBLE);
            coinView8.setVisibility(View.VISIBLE);
            coinView9.setVisibility(View.VISIBLE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(false);
            flipCard7.setEnabled(false);
            flipCard8.setEnabled(false);
            flipCard9.setEnabled(false);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 5, four flips left: cards 9 to 12 stay playable.
        if (step == 5) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.VISIBLE);
            coinView7.setVisibility(View.VISIBLE);
            coinView8.setVisibility(View.VISIBLE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(false);
            flipCard7.setEnabled(false);
            flipCard8.setEnabled(false);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 6, five flips left: cards 8 to 12 stay playable.
        if (step == 6) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.VISIBLE);
            coinView7.setVisibility(View.VISIBLE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(false);
            flipCard7.setEnabled(false);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 7, six flips left: cards 7 to 12 stay playable, and the first six are revealed.
        if (step == 7) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.VISIBLE);
            coinView7.setVisibility(View.GONE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(false);
            flipCard7.setEnabled(true);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 8, seven flips left: cards 6 to 12 stay playable.
        if (step == 8) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.VISIBLE);
            coinView6.setVisibility(View.GONE);
            coinView7.setVisibility(View.GONE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(false);
            flipCard6.setEnabled(true);
            flipCard7.setEnabled(true);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 9, eight flips left: cards 5 to 12 stay playable.
        if (step == 9) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.VISIBLE);
            coinView5.setVisibility(View.GONE);
            coinView6.setVisibility(View.GONE);
            coinView7.setVisibility(View.GONE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(false);
            flipCard5.setEnabled(true);
            flipCard6.setEnabled(true);
            flipCard7.setEnabled(true);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 10, nine flips left: cards 4 to 12 stay playable.
        if (step == 10) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.VISIBLE);
            coinView4.setVisibility(View.GONE);
            coinView5.setVisibility(View.GONE);
            coinView6.setVisibility(View.GONE);
            coinView7.setVisibility(View.GONE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(false);
            flipCard4.setEnabled(true);
            flipCard5.setEnabled(true);
            flipCard6.setEnabled(true);
            flipCard7.setEnabled(true);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 11, ten flips left: cards 3 to 12 stay playable.
        if (step == 11) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.VISIBLE);
            coinView3.setVisibility(View.GONE);
            coinView4.setVisibility(View.GONE);
            coinView5.setVisibility(View.GONE);
            coinView6.setVisibility(View.GONE);
            coinView7.setVisibility(View.GONE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(false);
            flipCard3.setEnabled(true);
            flipCard4.setEnabled(true);
            flipCard5.setEnabled(true);
            flipCard6.setEnabled(true);
            flipCard7.setEnabled(true);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 12, eleven flips left: card 1 alone is revealed and disabled.
        if (step == 12) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230995));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.VISIBLE);
            coinView2.setVisibility(View.GONE);
            coinView3.setVisibility(View.GONE);
            coinView4.setVisibility(View.GONE);
            coinView5.setVisibility(View.GONE);
            coinView6.setVisibility(View.GONE);
            coinView7.setVisibility(View.GONE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(false);
            flipCard2.setEnabled(true);
            flipCard3.setEnabled(true);
            flipCard4.setEnabled(true);
            flipCard5.setEnabled(true);
            flipCard6.setEnabled(true);
            flipCard7.setEnabled(true);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
        // Step 13, twelve flips left: all cards are face down with hidden coins, and all are
        // enabled.
        if (step == 13) {
            flipImage1.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage2.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage3.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage4.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage5.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage6.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage7.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage8.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage9.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage10.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage11.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            flipImage12.setImageDrawable(ContextCompat.getDrawable(this, 2131230996));
            coinView1.setVisibility(View.GONE);
            coinView2.setVisibility(View.GONE);
            coinView3.setVisibility(View.GONE);
            coinView4.setVisibility(View.GONE);
            coinView5.setVisibility(View.GONE);
            coinView6.setVisibility(View.GONE);
            coinView7.setVisibility(View.GONE);
            coinView8.setVisibility(View.GONE);
            coinView9.setVisibility(View.GONE);
            coinView10.setVisibility(View.GONE);
            coinView11.setVisibility(View.GONE);
            coinView12.setVisibility(View.GONE);
            flipCard1.setEnabled(true);
            flipCard2.setEnabled(true);
            flipCard3.setEnabled(true);
            flipCard4.setEnabled(true);
            flipCard5.setEnabled(true);
            flipCard6.setEnabled(true);
            flipCard7.setEnabled(true);
            flipCard8.setEnabled(true);
            flipCard9.setEnabled(true);
            flipCard10.setEnabled(true);
            flipCard11.setEnabled(true);
            flipCard12.setEnabled(true);
        }
    }

    // When no flips are left, the cards are hidden until the lock period has passed
    @SuppressLint("SetTextI18n")
    public final void checkFlipLock() {
        // hide keeps the dialog attached, so the next card tap can show the same instance again.
        if (coinDialog.isShowing()) {
            coinDialog.hide();
        }
        // Balance, flip count and selected value are refreshed from the current state before the
        // lock decision, so the texts match even when no lock starts.
        balanceText.setText("" + Appconfig.coinBalance);
        selectedValueText=String.valueOf(selectedValue);
        messageText.setText("" + Appconfig.cardFlip);
        coinPriceText.setText(selectedValueText);
        // A count of zero or below starts or continues a lock. Any positive count just shows the
        // cards.
        if (Appconfig.cardFlip <= 0) {
            // The ad request is made on every locked call, before the lock time is checked. It
            // therefore also runs when the lock turns out to have expired.
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            // The argument for the native ad request is stored encoded and decoded to a string
            // just before the call. The response is handled by AdLoadCallback with this
            // activity.
            byte[] decoded = Base64.decode(Appconfig.devlopernativeads(), 11);
            // enqueue runs the request in the background, and the lock handling below does not
            // wait for AdLoadCallback.
            apiInterface.Innermynativeads(new String(decoded)).enqueue(new AdLoadCallback(this));
            // The cards are hidden and the countdown card is shown first. The expired-lock
            // branches below switch them back.
            flipView.setVisibility(View.GONE);
            timerCard.setVisibility(View.VISIBLE);
            // A stored "locked_daily" of true means a lock start is already saved under
            // "datetime". Otherwise the start is recorded now in the else branch.
            if (prefs.getBoolean("locked_daily", false)) {
                Date savedDate = new Date(prefs.getLong("datetime", 0L));
                // Formatting to "yyyy:MM:dd:HH:mm" and parsing back drops seconds and
                // milliseconds, so start and now are compared in whole minutes. For example, a
                // start at 10:07:45.120 becomes 10:07:00.000. Both directions use the default time
                // zone, so the instant is kept down to the minute.
                DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String savedText = dateFormat.format(savedDate);
                String nowText = dateFormat.format(new Date());
                Date startDate = null;
                Date nowDate;
                try {
                    startDate = dateFormat.parse(savedText);
                    nowDate = dateFormat.parse(nowText);
                } catch (ParseException e) {
                    e.printStackTrace();
                    nowDate = null;
                }
                // The lock ends at the start plus Appconfig.subtitleSize hours. For example,
                // subtitleSize 24 with a start at 10:00 ends at 10:00 the next day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.add(Calendar.HOUR_OF_DAY, Appconfig.subtitleSize);
                // Time left in milliseconds. For example, with a start at 10:00, subtitleSize 24
                // and now at 15:30 the same day, the end is 10:00 tomorrow and 66,600,000 ms
                // remain.
                long remainingMillis = calendar.getTime().getTime() - nowDate.getTime();
                // Integer division keeps only whole units. 66,600,000 ms gives 1110 minutes, 18
                // hours and 0 days, so that example reaches the timer branch.
                long minutes = remainingMillis / 1000L / 60L;
                long hours = minutes / 60L;
                long days = hours / 24L;
                // The lock flag is written as true again before the outcome is known. The two
                // ending branches below set it back to false.
                prefs.edit().putBoolean("locked_daily", true).apply();
                // A negative remainder means the lock ended while the screen was away. The count
                // is restored from Appconfig.cardValueFlip and the cards return. For example, a
                // start at 10:00 with subtitleSize 24 and now at 11:00 the next day gives
                // -3,600,000 ms.
                if (remainingMillis < 0L) {
                    Appconfig.cardFlip = Appconfig.cardValueFlip;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Appconfig.cardFlip is a static field, so the copy saved under "card_flip" is
                    // the one kept in storage.
                    editor.putInt("card_flip", Appconfig.cardFlip);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardFlip);
                    // showCards is not called here. In onCreate it runs right after this method
                    // and lays out the restored count.
                    flipView.setVisibility(View.VISIBLE);
                    timerCard.setVisibility(View.GONE);
                    // Cleared last, so the next locked call records a new start and does not reuse
                    // the old one.
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else if (minutes > 0L && hours > Appconfig.subtitleSize && days > 0L) {
                    // Reached only when the remainder exceeds subtitleSize hours and is at least a
                    // day, which needs a saved start later than now, for example after the device
                    // clock was moved back. It ends the lock in the same way as the expired
                    // branch.
                    Appconfig.cardFlip = Appconfig.cardValueFlip;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("card_flip", Appconfig.cardFlip);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardFlip);
                    flipView.setVisibility(View.VISIBLE);
                    timerCard.setVisibility(View.GONE);
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else {
                    // Otherwise the remainder, 0 or more, is counted down. Any older timer is
                    // cancelled first, so only one timer updates timeText.
                    if (flipLockTimer != null) flipLockTimer.cancel();
                    flipLockTimer = new FlipLockTimer(remainingMillis);
                    flipLockTimer.start();
                }
            } else {
                // First call with no flips and no saved lock: the current minute becomes the lock
                // start.
                DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String nowText = dateFormat.format(new Date());
                Date lockDate;
                try {
                    lockDate = dateFormat.parse(nowText);
                } catch (ParseException e) {
                    e.printStackTrace();
                    lockDate = null;
                }
                // "datetime" holds the start in epoch milliseconds, already cut to the minute by
                // the parse above.
                prefs.edit().putLong("datetime", lockDate.getTime()).apply();
                prefs.edit().putBoolean("locked_daily", true).apply();
                // The value just saved is read back and cut to the minute the same way, so start
                // and now usually fall in the same minute.
                Date savedDate = new Date(prefs.getLong("datetime", 0L));
                DateFormat dateFormat1 = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String savedText = dateFormat1.format(savedDate);
                String currentText = dateFormat1.format(new Date());
                Date startDate = null;
                Date nowDate;
                try {
                    startDate = dateFormat1.parse(savedText);
                    nowDate = dateFormat1.parse(currentText);
                } catch (ParseException e) {
                    e.printStackTrace();
                    nowDate = null;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.add(Calendar.HOUR_OF_DAY, Appconfig.subtitleSize);
                // When start and now fall in the same minute, the remainder is exactly
                // subtitleSize hours: 24 gives 86,400,000 ms. If the minute changes between the
                // two readings, the remainder is one minute shorter.
                long remainingMillis = calendar.getTime().getTime() - nowDate.getTime();
                long minutes = remainingMillis / 1000L / 60L;
                long hours = minutes / 60L;
                long days = hours / 24L;
                prefs.edit().putBoolean("locked_daily", true).apply();
                // These checks mirror the locked branch. With a positive subtitleSize the
                // remainder is neither negative nor longer than the lock, so the timer branch is
                // normally taken.
                if (remainingMillis < 0L) {
                    Appconfig.cardFlip = Appconfig.cardValueFlip;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("card_flip", Appconfig.cardFlip);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardFlip);
                    flipView.setVisibility(View.VISIBLE);
                    timerCard.setVisibility(View.GONE);
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else if (minutes > 0L && hours > Appconfig.subtitleSize && days > 0L) {
                    // Same ending as above: the count is restored, saved and shown, and the lock
                    // flag is cleared.
                    Appconfig.cardFlip = Appconfig.cardValueFlip;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("card_flip", Appconfig.cardFlip);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardFlip);
                    flipView.setVisibility(View.VISIBLE);
                    timerCard.setVisibility(View.GONE);
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else {
                    // Starts the countdown for the lock that was just recorded, replacing any
                    // earlier timer.
                    if (flipLockTimer != null) flipLockTimer.cancel();
                    flipLockTimer = new FlipLockTimer(remainingMillis);
                    flipLockTimer.start();
                }
            }
        } else {
            // Flips remain: the ad card and the countdown are hidden and the cards are shown. No
            // preference is touched.
            adClickCard.setVisibility(View.GONE);
            flipView.setVisibility(View.VISIBLE);
            timerCard.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the base context with ViewPump, so view inflation for this activity passes through
     * ViewPump's interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update views
        // and preferences of a destroyed activity.
        if (flipLockTimer != null) flipLockTimer.cancel();
        super.onDestroy();
    }

    /**
     * Counts down the remaining lock on the main thread, updating timeText once per second. Each
     * call to checkFlipLock that reaches the timer branch cancels the previous one and starts a new
     * instance.
     */
    public final class FlipLockTimer extends CountDownTimer {
        /**
         * Ticks every 1000 ms. millisInFuture is the remainder computed in checkFlipLock.
         */
        public FlipLockTimer(long millisInFuture) {
            super(millisInFuture, 1000L);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public final void onFinish() {
            // Ends the lock. The count comes back from Appconfig.cardValueFlip and is saved under
            // "card_flip" in the same file as prefs.
            Appconfig.cardFlip = Appconfig.cardValueFlip;
            // The enclosing activity serves as the context, so the package-named preferences file
            // is the same one that prefs points to.
            Context context = Activity_Flip.this;
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("card_flip", Appconfig.cardFlip);
            editor.apply();
            messageText.setText("" + Appconfig.cardFlip);
            // The screen is still showing the locked layout, so the cards are laid out again here.
            // For example, a cardValueFlip of 5 gives step 6, and cards 8 to 12 become tappable.
            showCards(Appconfig.cardFlip);
            // The cards come back and the countdown card goes away, the same as in the expired
            // branches of checkFlipLock.
            flipView.setVisibility(View.VISIBLE);
            timerCard.setVisibility(View.GONE);
            // Clearing "locked_daily" makes the next zero-flip call to checkFlipLock start a new
            // lock from the current minute.
            sharedPreferences.edit().putBoolean("locked_daily", false).apply();
        }

        @Override
        @SuppressLint("DefaultLocale")
        public final void onTick(long millisUntilFinished) {
            // Splits the remainder into hours within the day, minutes within the hour and seconds
            // within the minute. Whole days are not shown. For example, 66,600,000 ms gives 18, 30
            // and 0, shown as "18 : 30 : 00", while 90,000,000 ms, which is 25 hours, is shown as
            // "01 : 00 : 00".
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Total hours minus the hours in whole days. For 25 hours, that is 25 minus 24, which
            // gives 1.
            long hours = unit.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(unit.toDays(millisUntilFinished));
            // Total minutes minus the minutes in whole hours. For 1110 minutes, that is 1110 minus
            // 1080, which gives 30.
            long minutes = unit.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(unit.toHours(millisUntilFinished));
            // Total seconds minus the seconds in whole minutes, which leaves 0 to 59.
            long seconds = unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished));
            // %02d pads each part to two digits, so 5 minutes appears as 05.
            timeText.setText(String.format("%02d : %02d : %02d", hours, minutes, seconds));
        }
    }
}
