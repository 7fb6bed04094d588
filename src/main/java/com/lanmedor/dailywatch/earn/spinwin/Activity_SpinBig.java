/*
 * Runs a prize-wheel screen that also shows rotating custom ad icons, a banner, a mute toggle and
 * an offline warning, all wired up once in onCreate. refreshSpinState then picks a random slice
 * and hands it to both the wheel target and the spin button listener. While Appconfig.cardBig is
 * above zero it shows the wheel; otherwise it swaps in a countdown. Because the countdown's start
 * time and lock flag persist in the package-named preferences, reopening the screen resumes the
 * same lock rather than starting a new one. LockTimer ticks the remaining time into timeText and
 * on finish refills the spin count; onDestroy cancels it.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.WheelItem;
import com.bumptech.glide.Glide;
import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.extracoin.MultiActivityAdGateClickListener;
import com.lanmedor.dailywatch.earn.giftbox.GiftClickListener;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import pl.droidsonroids.gif.GifImageView;

/**
 * Spin-wheel screen. Spins remaining are kept in Appconfig.cardBig. When that count
 * reaches zero, the wheel is locked behind a countdown of Appconfig.minWithdraw hours. Lock state
 * lives in the package-named SharedPreferences under "locked_big" and "datetime". The refilled
 * count is saved under "card_big".
 */
public class Activity_SpinBig extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Looked up again on every refreshSpinState call, which also reattaches the items list, target
     * and reach-target callback each time.
     */
    public LuckyWheel wheel;
    /**
     * Mirrors the "mute" boolean in the package-named preferences; it is read in onCreate and
     * re-read after each toggle.
     */
    public boolean muted;
    public RelativeLayout spinButton;
    /**
     * Text form of prizeAmount, shown in the coin dialog's coinPriceText.
     */
    public String prizeText;
    /**
     * Set in refreshSpinState from the same random draw that becomes the wheel target, so it
     * matches the slice the wheel stops on.
     */
    public int prizeAmount;
    /**
     * Six slices in a fixed order whose labels are 15, 20, 25, 30, 10 and 40; refreshSpinState
     * relies on this order when it maps its random draw to prizeAmount.
     */
    public ArrayList<WheelItem> items;
    public MediaPlayer spinSound;
    /**
     * Package-named preferences holding "locked_big", "datetime" and "card_big"; other code here
     * reopens the same file through getSharedPreferences with the same name.
     */
    public SharedPreferences prefs;
    public TextView balanceText, messageText, timeText, adsTitle, adsDescription, coinPriceText;
    public ImageView muteButton, backButton, adImage1, adImage2, adImage3, adImage4;
    public LinearLayout timeView;
    public GifImageView borderAnim;
    public ScratchDbHelper database;
    /**
     * Built once in onCreate and reused; refreshSpinState hides it, and onActivityResult dismisses
     * it.
     */
    public Dialog coinDialog;
    public RelativeLayout addButton;
    public ImageView borderSimple, adsIcon;
    public CardView adsClickCard;
    /**
     * At most one countdown is referenced here; startLockTimer replaces it and onDestroy cancels
     * it.
     */
    private LockTimer lockTimer;

    /**
     * Cancels any running countdown before starting a new one. refreshSpinState is public and can
     * run again while a lock is active, and without the cancel two timers would both write
     * timeText and both run onFinish.
     */
    private void startLockTimer(long millis) {
        if (lockTimer != null) {
            lockTimer.cancel();
        }
        lockTimer = new LockTimer(millis);
        lockTimer.start();
    }

    /**
     * Builds the whole screen once: ad icons, banner, sound, mute state, wheel items, connectivity
     * check, back button and coin dialog. It finishes with refreshSpinState, which needs
     * coinDialog, coinPriceText, balanceText, messageText, timeView and spinButton to be assigned
     * first, so that call must stay last among the setup steps.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_spin);
        adImage1 = findViewById(R.id.img1);
        adImage2 = findViewById(R.id.img2);
        adImage3 = findViewById(R.id.img3);
        adImage4 = findViewById(R.id.img4);

        // Custom ad icons are set up only when the item list exists and Appconfig.customAds equals
        // "true", ignoring case; otherwise the four images keep their layout defaults and get no
        // click handler.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (adImage1 != null && !Appconfig.customAdsItems.isEmpty()) {
                // Reduces to nextInt(size), a uniform index from 0 to size-1; with five items it
                // yields 0 to 4. Each of the four images draws independently, so the same item can
                // appear on more than one image.
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                // Prefixing an empty string turns whatever getIcon returns into a string for
                // Glide. The application instance is used as the Glide context, so the request is
                // not tied to this activity's lifecycle.
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(index).getIcon()).into(adImage1);
                // Pulses the icon between 90% and 110% size. Each pass lasts 500 ms and reverses
                // forever, since both animators repeat INFINITE in REVERSE mode.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage1, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage1, "scaleY", 0.9f, 1.1f);
                scaleX.setRepeatCount(Animation.INFINITE);
                scaleX.setRepeatMode(Animation.REVERSE);
                scaleY.setRepeatCount(Animation.INFINITE);
                scaleY.setRepeatMode(Animation.REVERSE);
                AnimatorSet scale = new AnimatorSet();
                scale.setDuration(500);
                scale.playTogether(scaleX, scaleY);
                scale.start();
                // The lambda captures the index drawn above, so a click opens the same item whose
                // icon is shown. The list is read again at click time, so it must still hold that
                // index when tapped.
                adImage1.setOnClickListener(v -> {
                    // The item's getQureka flag picks between a Custom Tab and a plain ACTION_VIEW
                    // intent. The Custom Tab is used only when Appconfig.isChromeInstalled also
                    // reports true.
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                            customIntent.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = customIntent.build();
                            // Pins the Custom Tab to the browser package named here, which is why
                            // the isChromeInstalled check must come first.
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            // Launching from the application context instead of the activity needs
                            // FLAG_ACTIVITY_NEW_TASK; without it, startActivity from a
                            // non-activity context throws.
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            // Fallback for when the isChromeInstalled check fails: any app that
                            // handles the URL opens it, again with NEW_TASK because the
                            // application context starts it.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    } else {
                        // Items whose getQureka is not "true" always open through a plain view
                        // intent, whatever browser is installed.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(browserIntent);
                    }
                });
            }

            // Same pick, pulse and click routing as adImage1, with its own random index.
            if (adImage2 != null && !Appconfig.customAdsItems.isEmpty()) {
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(index).getIcon()).into(adImage2);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage2, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage2, "scaleY", 0.9f, 1.1f);
                scaleX.setRepeatCount(Animation.INFINITE);
                scaleX.setRepeatMode(Animation.REVERSE);
                scaleY.setRepeatCount(Animation.INFINITE);
                scaleY.setRepeatMode(Animation.REVERSE);
                AnimatorSet scale = new AnimatorSet();
                scale.setDuration(500);
                scale.playTogether(scaleX, scaleY);
                scale.start();
                adImage2.setOnClickListener(v -> {
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                            customIntent.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = customIntent.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(browserIntent);
                    }
                });
            }

            // Same pick, pulse and click routing as adImage1, with its own random index.
            if (adImage3 != null && !Appconfig.customAdsItems.isEmpty()) {
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(index).getIcon()).into(adImage3);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage3, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage3, "scaleY", 0.9f, 1.1f);
                scaleX.setRepeatCount(Animation.INFINITE);
                scaleX.setRepeatMode(Animation.REVERSE);
                scaleY.setRepeatCount(Animation.INFINITE);
                scaleY.setRepeatMode(Animation.REVERSE);
                AnimatorSet scale = new AnimatorSet();
                scale.setDuration(500);
                scale.playTogether(scaleX, scaleY);
                scale.start();
                adImage3.setOnClickListener(v -> {
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                            customIntent.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = customIntent.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    } else {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(browserIntent);
                    }
                });
            }

            // Same pick, pulse and click routing as adImage1, with its own random index.
            if (adImage4 != null && !Appconfig.customAdsItems.isEmpty()) {
                int index = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(index).getIcon()).into(adImage4);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(adImage4, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(adImage4, "scaleY", 0.9f, 1.1f);
                scaleX.setRepeatCount(Animation.INFINITE);
                scaleX.setRepeatMode(Animation.REVERSE);
                scaleY.setRepeatCount(Animation.INFINITE);
                scaleY.setRepeatMode(Animation.REVERSE);
                AnimatorSet scale = new AnimatorSet();
                scale.setDuration(500);
                scale.playTogether(scaleX, scaleY);
                scale.start();
                adImage4.setOnClickListener(v -> {
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder customIntent = new CustomTabsIntent.Builder();
                            customIntent.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            CustomTabsIntent customTabsIntent = customIntent.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(browserIntent);
                        }
                    } else {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getApplicationContext().startActivity(browserIntent);
                    }
                });
            }
        }

        // BannerAds gets four banner containers; which one it fills is left to
        // BannerAds.loadBanner.
        BannerAds bannerAdsManager = new BannerAds(this, this, findViewById(R.id.banner_ads), findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity));
        bannerAdsManager.loadBanner();
        // The spin sound is created here but not played in this class; other code reaches it
        // through the public spinSound field.
        spinSound = MediaPlayer.create(this, R.raw.spin);
        muteButton = findViewById(R.id.btn_mute);
        BounceView muteBounce = BounceView.addAnimTo(muteButton);
        muteBounce.setScaleForPopOutAnim(1.1f, 1.1f);
        borderAnim = findViewById(R.id.border_anim);
        borderSimple = findViewById(R.id.border_simple);
        // The static border shows at start and the animated one stays hidden; any swap between
        // them happens outside this class.
        borderSimple.setVisibility(View.VISIBLE);
        borderAnim.setVisibility(View.GONE);
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        database = new ScratchDbHelper(getApplicationContext());
        messageText = findViewById(R.id.msg_card);
        timeText = findViewById(R.id.time);
        adsTitle = findViewById(R.id.ads_title);
        adsDescription = findViewById(R.id.ads_des);
        adsIcon = findViewById(R.id.ads_icon);
        adsClickCard = findViewById(R.id.ads_click);
        balanceText = findViewById(R.id.balance_txt);
        spinButton = findViewById(R.id.btn_spin);
        BounceView spinBounce = BounceView.addAnimTo(spinButton);
        spinBounce.setScaleForPopOutAnim(1.1f, 1.1f);

        // Restores the mute icon from the saved flag. When muted, the icon shows the unmute
        // drawable, meaning the button offers the opposite action.
        if (getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("mute", false)) {
            muted = true;
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
        } else {
            muted = false;
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute));
        }

        // Flips the saved "mute" flag and swaps the icon to match the new state.
        muteButton.setOnClickListener(v -> {
            if (muted) {
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                editor.putBoolean("mute", false);
                editor.apply();
                // The flag is read back straight after apply(). apply() updates the in-memory
                // preferences at once, so the read returns the value just written.
                muted = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("mute", false);
                muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute));
            } else {
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                editor.putBoolean("mute", true);
                editor.apply();
                muted = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("mute", false);
                muteButton.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
            }
        });


        timeView = findViewById(R.id.timeview);
        // The colors alternate between orange and white so neighboring slices differ; each slice
        // uses the same diamond bitmap and carries its prize value as the label.
        items = new ArrayList<>();
        items.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(getResources(), R.drawable.diamond), "15"));
        items.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(getResources(), R.drawable.diamond), "20"));
        items.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(getResources(), R.drawable.diamond), "25"));
        items.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(getResources(), R.drawable.diamond), "30"));
        items.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(getResources(), R.drawable.diamond), "10"));
        items.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(getResources(), R.drawable.diamond), "40"));

        // Scans every network reported by ConnectivityManager and counts only a connected WIFI or
        // MOBILE type. Any other connected type still counts as offline here.
        boolean wifiConnected = false, cellConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {

            if ("WIFI".equalsIgnoreCase(ni.getTypeName()) && ni.isConnected()) {
                wifiConnected = true;
            }
            if ("MOBILE".equalsIgnoreCase(ni.getTypeName()) && ni.isConnected()) {
                cellConnected = true;
            }
        }
        // Offline shows a dialog that cannot be cancelled, so the user has to go through its
        // single button, handled by SpinDialogRetryListener. Setup below still runs either way.
        if ((!wifiConnected) && (!cellConnected)) {
            AlertDialog.Builder internetAlertBuilder = new AlertDialog.Builder(this);
            internetAlertBuilder.setCancelable(false);
            internetAlertBuilder.setTitle("No Internet Connection");
            internetAlertBuilder.setMessage("Please check your internet connection");
            internetAlertBuilder.setPositiveButton("Try Again", new SpinDialogRetryListener(this));
            AlertDialog internetAlert = internetAlertBuilder.create();
            internetAlert.show();
        }

        backButton = findViewById(R.id.back);
        // The back arrow is handed to GiftClickListener instead of finishing directly;
        // onBackPressed covers the system back key separately.
        backButton.setOnClickListener(new GiftClickListener(Activity_SpinBig.this, 2));

        // The dialog is not cancellable, so it closes only through code such as refreshSpinState
        // or onActivityResult, or through handlers on its views.
        coinDialog = new Dialog(this);
        coinDialog.setCancelable(false);
        // A transparent window background lets the dialog_getcoin layout draw its own shape.
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(coinDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        coinDialog.setContentView(R.layout.dialog_getcoin);
        coinPriceText = coinDialog.findViewById(R.id.coinprice);
        addButton = coinDialog.findViewById(R.id.addbtn);
        BounceView addBounce = BounceView.addAnimTo(addButton);
        addBounce.setScaleForPopOutAnim(1.1f, 1.1f);
        // The add button inside the coin dialog is routed through MultiActivityAdGateClickListener
        // with this activity.
        addButton.setOnClickListener(new MultiActivityAdGateClickListener(Activity_SpinBig.this, 2));

        // Sets the initial wheel-or-countdown state; by this point every view it touches has been
        // assigned.
        refreshSpinState();
        BounceView backBounce = BounceView.addAnimTo(backButton);
        backBounce.setScaleForPopOutAnim(1.1f, 1.1f);
    }

    /**
     * Draws a prize and decides whether the wheel or the countdown shows. The draw r from 1 to 6
     * becomes both the wheel target and prizeAmount, where prizeAmount equals the label of the
     * r-th entry in items counting from one; for example r = 4 gives target 4 and 30. With spins
     * left the wheel is shown. With none left, it either resumes a stored lock, starts a new one
     * from now, or unlocks if the lock has expired.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshSpinState() {
        // Hides the coin dialog if it is open, so a refresh always returns to the bare screen.
        if (coinDialog.isShowing()) {
            coinDialog.hide();
        }
        balanceText.setText("" + Appconfig.coinBalance);
        // nextInt(6) + 1 gives 1 to 6, so the default branch below is reached only if this range
        // changes.
        int rand = new Random().nextInt(6) + 1;

        switch (rand) {
            case 1:
                prizeAmount = 15;
                break;
            case 2:
                prizeAmount = 20;
                break;
            case 3:
                prizeAmount = 25;
                break;
            case 4:
                prizeAmount = 30;
                break;
            case 5:
                prizeAmount = 10;
                break;
            case 6:
                prizeAmount = 40;
                break;
            default:
                prizeAmount = 15;
                break;
        }

        wheel = findViewById(R.id.spin);
        // The shared items list is handed to the wheel before setting the target, so the wheel
        // draws the current slices.
        wheel.addWheelItems(items);
        wheel.setTarget(rand);
        // The wheel reports reaching its target to SpinWheelCallbackAdapter with this activity.
        wheel.setLuckyWheelReachTheTarget(new SpinWheelCallbackAdapter(this, 0));

        // The spin button gets the same draw as the wheel target. A new listener replaces the old
        // one on each refresh, so a stale target is never reused.
        spinButton.setOnClickListener(new SpinWheelClickListener(this, rand));
        prizeText = String.valueOf(prizeAmount);
        if (prizeAmount == 0) {
            prizeText = "0";
        }
        // Shows the remaining spin count, which also decides the branch below.
        messageText.setText("" + Appconfig.cardBig);
        coinPriceText.setText(prizeText + "");
        final int price = prizeAmount;
        if (prizeAmount == 0) {
            prizeText = price + "";
        }
        // No spins left. An ad request is sent, the wheel and spin button are hidden, and the
        // countdown view is shown before the lock state is checked.
        if (Appconfig.cardBig <= 0) {
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            byte[] data;
            // Appconfig.devlopernativeads() is URL-safe Base64 without wrapping or padding. It is
            // decoded into the request argument, and the reply is handled by SpinBigAdsCallback.
            data = Base64.decode(Appconfig.devlopernativeads(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            String key = new String(data);
            apiInterface.Innermynativeads(key).enqueue(new SpinBigAdsCallback(this));
            // no spins left: lock the wheel until the configured number of hours has passed
            wheel.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            spinButton.setVisibility(View.GONE);
            // A true flag means a lock start time was stored earlier, so it is reused and the
            // countdown continues from that moment instead of restarting.
            if (prefs.getBoolean("locked_big", false)) {
                Date previousTime = null, currentDate = null;
                // A missing "datetime" falls back to 0, the epoch.
                Date date = new Date(prefs.getLong("datetime", 0));
                // Both times go through the same minute-only pattern, so seconds are dropped and
                // both sides of the difference are whole minutes.
                DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String currentDateTime = dateFormat.format(date);
                String strDate = dateFormat.format(new Date());
                try {
                    previousTime = dateFormat.parse(currentDateTime);
                    currentDate = dateFormat.parse(strDate);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(previousTime);

                int hour = Appconfig.minWithdraw;
                cal.add(Calendar.HOUR_OF_DAY, hour);
                Date currentTimePlusOneHour = cal.getTime();
                // Remaining lock time in milliseconds is start + minWithdraw hours - now. For
                // example, start 10:15, minWithdraw 3 and now 12:40 give 35 minutes, which is
                // 2,100,000 ms. If now were 13:20, diff would be -5 minutes and the lock would be
                // treated as expired.
                long diff = currentTimePlusOneHour.getTime() - currentDate.getTime();
                long second = diff / 1000;
                long minute = second / 60;
                long hours = minute / 60;
                long days = hours / 24;

                // Rewrites the flag that is already true, keeping the lock marked until one of the
                // unlock paths below clears it.
                prefs.edit().putBoolean("locked_big", true).apply();

                // A negative diff means the lock expired while the screen was closed. The spin
                // count is refilled from Appconfig.cardValueBig, persisted, and the wheel is
                // shown again.
                if (diff < 0) {
                    Appconfig.cardBig = Appconfig.cardValueBig;
                    SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("card_big", Appconfig.cardBig);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardBig);
                    wheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    prefs.edit().putBoolean("locked_big", false).apply();
                } else if (minute > 0 && hours > Appconfig.minWithdraw && days > 0) {
                    Appconfig.cardBig = Appconfig.cardValueBig;
                    SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("card_big", Appconfig.cardBig);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardBig);
                    wheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    prefs.edit().putBoolean("locked_big", false).apply();
                } else {
                    // Otherwise the countdown runs for exactly diff milliseconds from now;
                    // LockTimer shows it and unlocks when it ends.
                    startLockTimer(diff);
                }
            } else {

                // First time locking: now is saved at minute precision as the lock start, and the
                // flag is set, so a later visit takes the branch above.
                DateFormat df = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                Date date = null;
                String strDate = df.format(new Date());
                try {
                    date = df.parse(strDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The date here is the minute-truncated form of now, so a later read of "datetime"
                // reproduces the same minute.
                prefs.edit().putLong("datetime", date.getTime()).apply();
                prefs.edit().putBoolean("locked_big", true).apply();
                Date previousTime = null, currentDate = null;
                // "datetime" is read back right after apply(), which has already updated the
                // in-memory value. The start is therefore now, and diff comes out as minWithdraw
                // hours, or one minute less if a minute boundary passes between the two new Date()
                // calls. For example, minWithdraw 3 gives 10,800,000 ms and the countdown first
                // shows 03 : 00 : 00.
                final Date date1 = new Date(prefs.getLong("datetime", 0));
                DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String currentDateTime = dateFormat.format(date1);
                String strDate1 = dateFormat.format(new Date());
                try {
                    previousTime = dateFormat.parse(currentDateTime);
                    currentDate = dateFormat.parse(strDate1);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                Calendar cal = Calendar.getInstance();
                cal.setTime(previousTime);

                int hour = Appconfig.minWithdraw;
                cal.add(Calendar.HOUR_OF_DAY, hour);
                Date currentTimePlusOneHour = cal.getTime();
                // Same arithmetic as the resumed branch. Here only minWithdraw values of zero or
                // below can give a non-positive diff.
                long diff = currentTimePlusOneHour.getTime() - currentDate.getTime();
                long second = diff / 1000;
                long minute = second / 60;
                long hours = minute / 60;
                long days = hours / 24;
                prefs.edit().putBoolean("locked_big", true).apply();

                if (diff < 0) {
                    Appconfig.cardBig = Appconfig.cardValueBig;
                    SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("card_big", Appconfig.cardBig);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardBig);

                    wheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    prefs.edit().putBoolean("locked_big", false).apply();
                } else if (minute > 0 && hours > Appconfig.minWithdraw && days > 0) {
                    Appconfig.cardBig = Appconfig.cardValueBig;
                    SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("card_big", Appconfig.cardBig);
                    editor.apply();
                    messageText.setText("" + Appconfig.cardBig);
                    wheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    prefs.edit().putBoolean("locked_big", false).apply();
                } else {
                    // A diff of exactly 0 lands here too; a CountDownTimer given zero time goes
                    // straight to onFinish when started.
                    startLockTimer(diff);
                }
            }
        } else {
            // With spins left, the ad card is hidden and the wheel and spin button are shown
            // again, undoing a previous locked layout on the same views.
            adsClickCard.setVisibility(View.GONE);
            wheel.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            spinButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Wraps the base context with ViewPumpContextWrapper so view inflation in this activity goes
     * through ViewPump's interceptors. It must happen here because attachBaseContext runs before
     * onCreate inflates the layout.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Countdown that owns the locked view. As an inner class it reaches the activity's views and
     * preferences directly, which is why onDestroy must cancel it.
     */
    public final class LockTimer extends CountDownTimer {

        public LockTimer(long millisInFuture) {
            // Ticks once per second, so timeText updates at whole-second steps.
            super(millisInFuture, 1000);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onFinish() {

            // This repeats the unlock steps of refreshSpinState: refill from cardValueBig,
            // persist "card_big", swap the countdown view back to the wheel, and clear the lock
            // flag.
            Appconfig.cardBig = Appconfig.cardValueBig;
            SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("card_big", Appconfig.cardBig);
            editor.apply();

            messageText.setText("" + Appconfig.cardBig);
            wheel.setVisibility(View.VISIBLE);
            spinButton.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            // Clearing the flag last means the next refreshSpinState with no spins left starts a
            // fresh lock from the current time instead of reusing the old "datetime".
            prefs.edit().putBoolean("locked_big", false).apply();
        }

        /**
         * Shows the remaining time as hours, minutes and seconds, each taken modulo its larger
         * unit. For example, l = 5,025,000 ms gives 1 hour, 83 - 60 = 23 minutes and 5025 - 4980 =
         * 45 seconds, shown as 01 : 23 : 45. Whole days are subtracted from the hour field, so 26
         * hours left shows as 02.
         */
        @SuppressLint("DefaultLocale")
        @Override
        public final void onTick(long l) {
            timeText.setText(String.format("%02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(l) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(l)),
                    TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
        }
    }

    /**
     * For request code 59255, it shows the coin dialog's add button again and dismisses the dialog
     * if it is open. Any exception in that step is printed and swallowed, and other request codes
     * are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 59255) {
            try {
                addButton.setVisibility(View.VISIBLE);
                if (coinDialog.isShowing()) {
                    coinDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * While spinButton is disabled, back is refused with a toast so the screen cannot be left
     * mid-spin. Otherwise the normal back handling runs, followed by an explicit finish.
     */
    @Override
    public final void onBackPressed() {
        if (spinButton.isEnabled() == false) {
            Toast.makeText(getApplicationContext(), "Wait for completed spin", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
            finish();
        }
    }


    /**
     * Stops the countdown so onTick and onFinish cannot fire after the activity is gone and write
     * its views or preferences. The field is cleared so a later startLockTimer would not cancel a
     * dead timer.
     */
    @Override
    public final void onDestroy() {
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }
        super.onDestroy();
    }

}
