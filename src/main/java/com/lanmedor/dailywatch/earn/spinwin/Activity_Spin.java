/*
 * Runs a lucky-wheel screen with a daily limit. onCreate sets up the promo images, the mute
 * toggle, a network check and the coin dialog, then hands off to refreshSpin. refreshSpin picks a
 * random target segment, binds it to the wheel and the spin button, and decides whether the wheel
 * may be shown. That decision depends on the static Appconfig.cardDaily; at zero or below, the
 * wheel is replaced by a countdown to a saved start time plus Appconfig.minCoins hours. State
 * lives in static Appconfig fields and in one preferences file named after the package, under the
 * keys "mute", "datetime", "locked_daily" and "card_daily". DailyLockTimer drives the countdown
 * and restores the wheel when it ends, and onDestroy cancels it.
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
import com.lanmedor.dailywatch.earn.giftbox.AllgiftClickListener;
import com.lanmedor.dailywatch.earn.giftbox.GiftVisaClickListener;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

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
 * Several listener and callback objects are built with this activity passed to their constructors
 * rather than as inner classes. Only DailyLockTimer is an inner class, so it reads the activity's
 * fields directly.
 */
@SuppressWarnings("ALL")
public class Activity_Spin extends AppCompatActivity {


    /**
     * Preferences file named after the package; every other getSharedPreferences call here opens
     * the same file, so keys written through any handle are seen by all of them.
     */
    public SharedPreferences prefs;

    /**
     * Non-cancelable dialog built in onCreate from dialog_getcoin; coinPriceText and addButton are
     * looked up inside it, so it must exist before refreshSpin runs.
     */
    public Dialog getCoinDialog;
    public CardView adsClickCard;
    public RelativeLayout addButton, spinButton;
    public static final int INITIAL_VALUE = 0;
    public LuckyWheel luckyWheel;
    public ImageView muteButton, borderImage, promoImage1, promoImage2, promoImage3, promoImage4, adsIcon;
    public TextView balanceText, coinPriceText, msgCardText, adsTitleText, adsDescText, timeText;
    /**
     * Coin value of the segment refreshSpin chose as target; the chosen value always equals the
     * label at that position in wheelSegments.
     */
    public int rewardAmount;
    public MediaPlayer spinSound;
    public GifImageView borderAnimView;
    public LinearLayout timeView;
    /**
     * Mirrors the persisted "mute" flag: read from preferences at start and read back after every
     * toggle.
     */
    public boolean isMuted;
    /**
     * Raw list of ten WheelItem entries in alternating colours; their labels are the possible
     * rewards.
     */
    public ArrayList wheelSegments;
    public ScratchDbHelper database;
    /**
     * String form of rewardAmount that refreshSpin writes into the coin dialog's price text.
     */
    public String rewardText;
    /**
     * At most one countdown is kept: startDailyLockTimer cancels the previous one, and onDestroy
     * cancels the last.
     */
    private DailyLockTimer dailyLockTimer;

    /**
     * Only request code 59255 is handled: it shows addButton again and dismisses the coin dialog
     * if it is up. Any exception in that branch is printed and swallowed rather than propagated.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 59255:
                try {
                    addButton.setVisibility(View.VISIBLE);
                    if (getCoinDialog.isShowing())
                        getCoinDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * While the spin button is disabled, leaving is refused with a toast; otherwise the default
     * back handling runs and finish is called as well.
     */
    @Override
    public final void onBackPressed() {
        if (!spinButton.isEnabled()) {
            Toast.makeText(getApplicationContext(), "Wait for completed spin", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Sets up every view and listener, then ends with refreshSpin. That call must come last
     * because it reads getCoinDialog, coinPriceText, msgCardText, spinButton, timeView and
     * adsClickCard, all assigned earlier here. The banner is loaded first, independently of the
     * rest.
     */
    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        BannerAds bannerAds = new BannerAds(this, this, findViewById(R.id.banner_ads),
                findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity));
        bannerAds.loadBanner();

        promoImage1 = findViewById(R.id.img1);
        promoImage2 = findViewById(R.id.img2);
        promoImage3 = findViewById(R.id.img3);
        promoImage4 = findViewById(R.id.img4);
        // Promo images are filled only when the custom ad list is non-null and Appconfig.customAds
        // equals "true" in any letter case. Each of the four images is handled by an identical
        // block that checks the view exists and the list is non-empty.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            if (promoImage1 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    // The bound works out to size, so the index runs from 0 to size-1; with three
                    // items, for example, it is 0, 1 or 2. The index is final so the click
                    // listener below opens the same item whose icon was loaded.
                    final int adIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                    // The empty-string prefix turns whatever getIcon returns into a string for
                    // Glide, and loading is tied to the application instance rather than this
                    // activity.
                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(adIndex).getIcon()).into(promoImage1);
                    // Scale runs from 0.90 to 1.1 over 500 ms and back, repeating forever, so the
                    // icon pulses with a one-second full cycle; the AnimatorSet plays both axes
                    // together.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(promoImage1, "scaleX", 0.90f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(promoImage1, "scaleY", 0.90f, 1.1f);
                    scaleX.setDuration(500);
                    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleY.setDuration(500);
                    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                    AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.play(scaleX).with(scaleY);
                    scaleDown.start();
                    promoImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Items whose getQureka is "true" open in a custom tab when
                            // Appconfig.isChromeInstalled reports true. Every other case falls
                            // back to a plain ACTION_VIEW intent on the same URL.
                            if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(adIndex).getUrl();
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                            .setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                                            .build();
                                    // The custom tab intent is pinned to the named browser
                                    // package. setFlags replaces any existing flags with
                                    // FLAG_ACTIVITY_NEW_TASK, which is needed because launchUrl is
                                    // called with the application context rather than an activity.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                    // NEW_TASK is required to start an activity from the
                                    // application context; CLEAR_TOP is added alongside it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        }
                    });
                }
            }
            if (promoImage2 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    // Same as the first image but with its own random index, so two images can
                    // show the same item.
                    final int adIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(adIndex).getIcon()).into(promoImage2);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(promoImage2, "scaleX", 0.90f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(promoImage2, "scaleY", 0.90f, 1.1f);
                    scaleX.setDuration(500);
                    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleY.setDuration(500);
                    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                    AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.play(scaleX).with(scaleY);
                    scaleDown.start();
                    promoImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(adIndex).getUrl();
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                            .setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                                            .build();
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        }
                    });
                }
            }

            if (promoImage3 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    // Third image, with its index picked independently of the others.
                    final int adIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(adIndex).getIcon()).into(promoImage3);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(promoImage3, "scaleX", 0.90f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(promoImage3, "scaleY", 0.90f, 1.1f);
                    scaleX.setDuration(500);
                    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleY.setDuration(500);
                    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                    AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.play(scaleX).with(scaleY);
                    scaleDown.start();
                    promoImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(adIndex).getUrl();
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                            .setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                                            .build();
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        }
                    });
                }
            }

            if (promoImage4 != null) {
                if (!Appconfig.customAdsItems.isEmpty()) {
                    // Fourth image; like the others, it keeps its chosen index in a final local
                    // for its own click handler.
                    final int adIndex = new Random().nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1) + 0;
                    Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(adIndex).getIcon()).into(promoImage4);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(promoImage4, "scaleX", 0.90f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(promoImage4, "scaleY", 0.90f, 1.1f);
                    scaleX.setDuration(500);
                    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleX.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleY.setDuration(500);
                    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleY.setRepeatMode(ObjectAnimator.REVERSE);
                    AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.play(scaleX).with(scaleY);
                    scaleDown.start();
                    promoImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(adIndex).getUrl();
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                            .setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                                            .build();
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);
                            }
                        }
                    });
                }
            }
        }


        // Prepared once for the whole activity from the raw spin resource.
        spinSound = MediaPlayer.create(getApplicationContext(), R.raw.spin);
        muteButton = (ImageView) findViewById(R.id.btn_mute);
        BounceView muteBounce = BounceView.addAnimTo(muteButton);
        muteBounce.setScaleForPopOutAnim(1.1f, 1.1f);
        // The static border starts visible and the animated GIF border starts hidden.
        borderAnimView = (GifImageView) findViewById(R.id.border_anim);
        borderImage = findViewById(R.id.border_simple);
        borderImage.setVisibility(View.VISIBLE);
        borderAnimView.setVisibility(View.GONE);

        prefs = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        database = new ScratchDbHelper(getApplicationContext());

        msgCardText = (TextView) findViewById(R.id.msg_card);
        timeText = (TextView) findViewById(R.id.time);
        adsTitleText = (TextView) findViewById(R.id.ads_title);
        adsDescText = (TextView) findViewById(R.id.ads_des);
        adsIcon = (ImageView) findViewById(R.id.ads_icon);
        adsClickCard = (CardView) findViewById(R.id.ads_click);
        balanceText = (TextView) findViewById(R.id.balance_txt);
        spinButton = (RelativeLayout) findViewById(R.id.btn_spin);
        BounceView spinBounce = BounceView.addAnimTo(spinButton);
        spinBounce.setScaleForPopOutAnim(1.1f, 1.1f);
        // A second handle on the same preferences file; its "mute" value, false by default,
        // decides the starting icon.
        final SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean muteState = sharedPreferences.getBoolean("mute", false);
        // A muted state shows the unmute drawable and an unmuted state shows the mute drawable,
        // matching what the click handler sets after each toggle.
        if (muteState) {
            isMuted = true;
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
        } else {
            isMuted = false;
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute));
        }

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap writes the opposite of isMuted to "mute" and reads it back. apply
                // updates the in-memory preferences at once, so the re-read already returns the
                // new value before the disk write completes.
                if (isMuted) {
                    SharedPreferences share = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPref = share.edit();
                    sharedPref.putBoolean("mute", false);
                    sharedPref.apply();
                    isMuted = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).
                            getBoolean("mute", false);
                    muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute));
                } else {
                    SharedPreferences share = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPref = share.edit();
                    sharedPref.putBoolean("mute", true);
                    sharedPref.apply();
                    isMuted = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).
                            getBoolean("mute", false);
                    muteButton.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
                }
            }
        });

        timeView = (LinearLayout) findViewById(R.id.timeview);
        wheelSegments = new ArrayList<>();
        // The ten segments, in list order, are labelled 2, 10, 15, 20, 25, 2, 15, 10, 20, 25.
        // refreshSpin's reward chain repeats this sequence, so changing one requires changing the
        // other.
        wheelSegments.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "2"));
        wheelSegments.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "10"));
        wheelSegments.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "15"));
        wheelSegments.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "20"));
        wheelSegments.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "25"));
        wheelSegments.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "2"));
        wheelSegments.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "15"));
        wheelSegments.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "10"));
        wheelSegments.add(new WheelItem(Color.parseColor("#F39B1F"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "20"));
        wheelSegments.add(new WheelItem(Color.parseColor("#ffffff"), BitmapFactory.decodeResource(this.getResources(), R.drawable.coin), "25"));

        // The device counts as online only if some network whose type name is WIFI or MOBILE
        // reports connected; other network types are ignored.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected;
        boolean Wifi = false, MobileData = false;
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
            if ("WIFI".equalsIgnoreCase(networkInfo.getTypeName())) {
                if (networkInfo.isConnected())
                    Wifi = true;
            }
            if ("MOBILE".equalsIgnoreCase(networkInfo.getTypeName())) {
                if (networkInfo.isConnected())
                    MobileData = true;
            }
        }
        connected = Wifi || MobileData;

        // When offline, a non-cancelable alert appears whose only button is handled by
        // RestartDialogListener. Setup continues below either way, so the wheel is still built.
        if (!connected) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setCancelable(false);
            alertBuilder.setTitle("No Internet Connection");
            alertBuilder.setMessage("Please check your internet connection");
            alertBuilder.setPositiveButton("Try Again", new RestartDialogListener(this));
            alertBuilder.create().show();
        }
        // ------ TOOLBAR ------

        ImageView back = (ImageView) findViewById(R.id.back);
        // The back icon gets a GiftVisaClickListener with the argument 1 instead of calling
        // onBackPressed directly.
        back.setOnClickListener(new GiftVisaClickListener(this, 1) );

        // Built before refreshSpin, which hides it and writes coinPriceText. Since it is not
        // cancelable, only code closes it, as onActivityResult and refreshSpin do.
        getCoinDialog = new Dialog(Activity_Spin.this);
        getCoinDialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show; requireNonNull throws
        // at once if the dialog has no window.
        Objects.requireNonNull(getCoinDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getCoinDialog.setContentView(R.layout.dialog_getcoin);
        coinPriceText = (TextView) getCoinDialog.findViewById(R.id.coinprice);
        addButton = (RelativeLayout) getCoinDialog.findViewById(R.id.addbtn);
        BounceView addBounce = BounceView.addAnimTo(addButton);
        addBounce.setScaleForPopOutAnim(1.1f, 1.1f);
        // addButton's click goes to AllgiftClickListener with argument 1; onActivityResult makes
        // this button visible again for request code 59255.
        addButton.setOnClickListener(new AllgiftClickListener(this,1));

        // Picks the first target and decides whether the wheel or the countdown is shown.
        refreshSpin();
    }

    /**
     * Re-reads the static Appconfig.coinBalance on every resume rather than keeping a copy. The
     * null check covers a call before balanceText was assigned.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    /**
     * Each call hides the coin dialog, rebinds the same segment list to the wheel, sets a fresh
     * target and new listeners, then applies the daily limit. In the limit branch it either
     * unlocks the wheel at once or keeps it hidden and starts DailyLockTimer.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshSpin() {
        // hide keeps the dialog for reuse rather than dismissing it.
        if (getCoinDialog.isShowing())
            getCoinDialog.hide();
        balanceText.setText("" + Appconfig.coinBalance);
        Random random = new Random();
        // nextInt(10) + 1 gives 1 to 10. The chain maps each value to the label at that position,
        // counting from 1, in wheelSegments: for example, 3 is the third segment, "15", and 8 is
        // the eighth, "10".
        int targetNumber = random.nextInt(10) + 1;
        if (targetNumber == 1) {
            rewardAmount = 2;
        } else if (targetNumber == 2) {
            rewardAmount = 10;
        } else if (targetNumber == 3) {
            rewardAmount = 15;
        } else if (targetNumber == 4) {
            rewardAmount = 20;
        } else if (targetNumber == 5) {
            rewardAmount = 25;
        } else if (targetNumber == 6) {
            rewardAmount = 2;
        } else if (targetNumber == 7) {
            rewardAmount = 15;
        } else if (targetNumber == 8) {
            rewardAmount = 10;
        } else if (targetNumber == 9) {
            rewardAmount = 20;
        } else if (targetNumber == 10) {
            rewardAmount = 25;
        } else {
            rewardAmount = 10;
        }

        luckyWheel = findViewById(R.id.spin);
        // The segment list is handed to the wheel, which redraws with it.
        luckyWheel.addWheelItems(wheelSegments);
        // The same targetNumber goes to the wheel and to SpinSlotClickListener, so both receive
        // the value rewardAmount was derived from.
        luckyWheel.setTarget(targetNumber);

        // SpinWheelCallback is built with this activity and is set as the handler for the wheel
        // reaching its target.
        luckyWheel.setLuckyWheelReachTheTarget(new SpinWheelCallback(this));

        spinButton.setOnClickListener(new SpinSlotClickListener(this, targetNumber));
        rewardText = String.valueOf(rewardAmount);
        if (rewardAmount == 0) {
            rewardText = "0";
        }
        // msgCardText shows the remaining daily count, Appconfig.cardDaily.
        msgCardText.setText("" + Appconfig.cardDaily);
        coinPriceText.setText("" + rewardText);
        if (rewardAmount == 0) {
            rewardText = "0";
        }
        // The wheel is hidden and the countdown shown only when Appconfig.cardDaily is zero or
        // below. Any unlock resets it to Appconfig.cardValueDaily and persists that value as
        // "card_daily".
        if (Appconfig.cardDaily <= 0) {
            // An ad request is sent only in the limited state. Its argument is
            // Appconfig.devlopernativeads() decoded as URL-safe Base64 without padding or
            // wrapping, and the reply goes to a SpinAdsCallback built with this activity.
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            byte[] data = Base64.decode(Appconfig.devlopernativeads(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            final String domain = new String(data);
            apiInterface.Innermynativeads(domain).enqueue(new SpinAdsCallback(this));
            // The wheel and spin button are hidden and the countdown view shown before the unlock
            // check, which may switch them back.
            luckyWheel.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            spinButton.setVisibility(View.GONE);
            // When "locked_daily" is set, the saved "datetime" is the lock's start; otherwise the
            // else branch saves a new start first.
            if (prefs.getBoolean("locked_daily", false)) {
                long MillisecondTime = prefs.getLong("datetime", 0);
                // Formatting to the minute and parsing back drops seconds and milliseconds from
                // both times, so diff is always a whole number of minutes.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String targetDateString = simpleDateFormat.format(new Date(MillisecondTime));
                String currentDateString = simpleDateFormat.format(new Date());
                SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                Date targetDate = null, currentDate = null;
                try {
                    targetDate = displayFormat.parse(targetDateString);
                    currentDate = displayFormat.parse(currentDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(targetDate);
                // The unlock time is the start plus Appconfig.minCoins hours, and diff is that
                // time minus now, in milliseconds. For example, with 24 added to a start of 10:00
                // yesterday, checked at 09:30 today, diff is 1,800,000 ms.
                calendar.add(Calendar.HOUR_OF_DAY, Appconfig.minCoins);
                long diff = calendar.getTime().getTime() - currentDate.getTime();
                // Integer division truncates: 1,800,000 ms gives 30 minutes, 0 hours and 0 days.
                long diffminutes = diff / (60 * 1000);
                long diffhours = diff / (60 * 60 * 1000);
                long diffdays = diff / (24 * 60 * 60 * 1000);
                // locked_daily is written true again before the branches, and the two unlock
                // branches then clear it.
                prefs.edit().putBoolean("locked_daily", true).apply();
                // A negative diff means the unlock time has passed, so the daily count is refilled
                // and the wheel is shown at once.
                if (diff < 0) {
                    Appconfig.cardDaily = Appconfig.cardValueDaily;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPref = sharedPreferences.edit();
                    sharedPref.putInt("card_daily", Appconfig.cardDaily);
                    sharedPref.apply();
                    msgCardText.setText("" + Appconfig.cardDaily);
                    luckyWheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else if (diffminutes > 0 && diffhours > Appconfig.minCoins && diffdays > 0) {
                    Appconfig.cardDaily = Appconfig.cardValueDaily;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPref = sharedPreferences.edit();
                    sharedPref.putInt("card_daily", Appconfig.cardDaily);
                    sharedPref.apply();
                    msgCardText.setText("" + Appconfig.cardDaily);
                    luckyWheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else {
                    // Otherwise diff drives the countdown, and the wheel stays hidden until
                    // DailyLockTimer.onFinish restores it.
                    startDailyLockTimer(diff);
                }

            } else {
                long MillisecondTime;
                SimpleDateFormat simpleDateFormat;
                SimpleDateFormat simpleDateFormatx;
                String targetDateString, currentDateString;
                // Starts a new lock: the current minute is stored as "datetime" with locked_daily
                // true, then read back as the start. The block always runs.
                if (true) {
                    simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                    String currentDateStringx = simpleDateFormat.format(new Date());
                    Date currentDate = null;
                    try {
                        currentDate = simpleDateFormat.parse(currentDateStringx);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long MillisecondTimex = currentDate.getTime();
                    prefs.edit().putLong("datetime", MillisecondTimex).apply();
                    prefs.edit().putBoolean("locked_daily", true).apply();
                    MillisecondTime = prefs.getLong("datetime", 0);
                    simpleDateFormatx = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                    targetDateString = simpleDateFormatx.format(new Date(MillisecondTime));
                    currentDateString = simpleDateFormatx.format(new Date());
                }
                SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                Date targetDate = null, currentDate = null;
                try {
                    targetDate = displayFormat.parse(targetDateString);
                    currentDate = displayFormat.parse(currentDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(targetDate);
                calendar.add(Calendar.HOUR_OF_DAY, Appconfig.minCoins);
                // Because the start was just set to this minute, diff is normally exactly
                // Appconfig.minCoins hours. With 24 that is 86,400,000 ms, and diffhours of 24 is
                // not more than 24, so the countdown runs for the full period. If a minute
                // boundary passes between the two reads, 60,000 ms comes off.
                long diff = calendar.getTime().getTime() - currentDate.getTime();
                long diffminutes = diff / (60 * 1000);
                long diffhours = diff / (60 * 60 * 1000);
                long diffdays = diff / (24 * 60 * 60 * 1000);
                prefs.edit().putBoolean("locked_daily", true).apply();
                // Same three-way decision as in the locked branch above.
                if (diff < 0) {
                    Appconfig.cardDaily = Appconfig.cardValueDaily;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPref = sharedPreferences.edit();
                    sharedPref.putInt("card_daily", Appconfig.cardDaily);
                    sharedPref.apply();
                    msgCardText.setText("" + Appconfig.cardDaily);
                    luckyWheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else if (diffminutes > 0 && diffhours > Appconfig.minCoins && diffdays > 0) {
                    Appconfig.cardDaily = Appconfig.cardValueDaily;
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPref = sharedPreferences.edit();
                    sharedPref.putInt("card_daily", Appconfig.cardDaily);
                    sharedPref.apply();
                    msgCardText.setText("" + Appconfig.cardDaily);
                    luckyWheel.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    spinButton.setVisibility(View.VISIBLE);
                    sharedPreferences.edit().putBoolean("locked_daily", false).apply();
                } else {
                    startDailyLockTimer(diff);
                }
            }
        } else {
            // With daily count left, the ad card and the countdown are hidden and the wheel and
            // spin button are shown.
            adsClickCard.setVisibility(View.GONE);
            luckyWheel.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            spinButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancelling first keeps only one timer writing to timeText when refreshSpin runs more than
     * once.
     */
    private void startDailyLockTimer(long diff) {
        if (dailyLockTimer != null) dailyLockTimer.cancel();
        dailyLockTimer = new DailyLockTimer(diff);
        dailyLockTimer.start();
    }

    /**
     * Counts down the given milliseconds with one tick per second, writing to the activity's views
     * and to Appconfig directly.
     */
    public final class DailyLockTimer extends CountDownTimer {
        public DailyLockTimer(long startTime) {
            super(startTime, 1000);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public final void onFinish() {
            // Performs the same unlock as refreshSpin's unlock branches: it refills
            // Appconfig.cardDaily, stores it, shows the wheel and clears locked_daily.
            Appconfig.cardDaily = Appconfig.cardValueDaily;
            final SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            final SharedPreferences.Editor sharedPref = sharedPreferences.edit();
            sharedPref.putInt("card_daily", Appconfig.cardDaily);
            sharedPref.apply();
            msgCardText.setText("" + Appconfig.cardDaily);
            luckyWheel.setVisibility(View.VISIBLE);
            spinButton.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            sharedPreferences.edit().putBoolean("locked_daily", false).apply();
        }

        /**
         * Shows hours within the day, minutes within the hour and seconds within the minute; for
         * example, 3,723,000 ms shows "01 : 02 : 03". Whole days are dropped from the hours field,
         * so 90,061,000 ms (one day plus 1 h 1 min 1 s) shows "01 : 01 : 01".
         */
        @Override
        @SuppressLint("DefaultLocale")
        public final void onTick(long millisUntilFinished) {
            timeText.setText(String.format("%02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                            TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        }
    }

    /**
     * Wraps the base context with ViewPump so view inflation for this activity passes through its
     * interceptors.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Cancels the countdown so no tick or finish callback touches this activity's views after it
     * is destroyed.
     */
    @Override
    public final void onDestroy() {
        if (dailyLockTimer != null) dailyLockTimer.cancel();
        super.onDestroy();
    }

}
