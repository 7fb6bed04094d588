/*
 * Runs a slot-machine screen that spends score on timed spins and locks itself for a period once
 * Appconfig.cardSlot runs out. onCreate wires the views, the coin dialog and the click handlers,
 * then calls resetSlot, which draws the dialog's coin value and either hides the countdown or
 * starts the lock countdown. A spin click starts a background thread that keeps posting
 * SlotMachine runnables while spinning is true. A main-thread runnable ends the spin 5 s later,
 * hands the three symbol indices to ScoreCounter and shows the dialog. The score lives in the
 * default preferences and is saved in onPause and reloaded in onResume; the mute flag and
 * card_slot live in the package-named preference file.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.extracoin.DevAdsResponseCallback;
import com.lanmedor.dailywatch.earn.extracoin.ExtracoinPaypalAdGateClickListener;
import com.lanmedor.dailywatch.earn.extracoin.MultiActivityAdGateClickListener;
import com.lanmedor.dailywatch.earn.extracoin.utils.ScoreCounter;
import com.lanmedor.dailywatch.earn.extracoin.utils.SlotMachine;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Slot screen. Each spin costs score, runs for 5 seconds, then evaluates the reels and shows the
 * coin dialog. Play is blocked by a timed lock once Appconfig.cardSlot is zero or less.
 */
public class Activity_Extracoin extends AppCompatActivity {

    /**
     * In the shown code the four images only get custom ad icons, a pulse animation and click
     * handlers, and only when custom ads are enabled in Appconfig.
     */
    public ImageView slotImage1,slotImage2,slotImage3,slotImage4,adIcon,muteButton;
    /**
     * Mirrors the "mute" boolean in the package-named preference file; the spin handler reads it
     * again from preferences on every click.
     */
    public boolean isMuted;
    public TextView balanceText;

    /**
     * Set to true on the first spin click; nothing in this class resets it.
     */
    public boolean hasSpun;
    /**
     * True from a spin click until the 5 s runnable clears it; the background posting loop polls
     * this flag, so clearing it (here or in onPause) is what ends that thread.
     */
    public boolean spinning;
    /**
     * Ensures checkCombination runs at most once per spin; onPause sets it so the pending 5 s
     * runnable skips its own evaluation.
     */
    public boolean resultShown;
    /**
     * Built with scoreState, so the SlotMachine and this activity share one ScoreCounter.
     */
    public SlotMachine spinner;
    public ScoreCounter scoreState;
    /**
     * Only loaded from and saved to the "damage" preference key in this class.
     */
    public int damage;
    /**
     * Default shared preferences holding "score", "damage", "locked_slot" and "datetime"; "mute"
     * and "card_slot" are kept in the separate package-named file.
     */
    public SharedPreferences prefs;
    /**
     * Score used when no "score" key has been saved yet.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Flips on every accelerometer event and takes part in the shake test.
     */
    public boolean shakeDirection = true;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    /**
     * X-axis acceleration of the previous accelerometer event, compared with the next one.
     */
    public float lastSensorValue;

    public MediaPlayer soundPlayer;
    public LinearLayout slotView;

    public RelativeLayout spinButton,addButton;

    /**
     * messageText shows the remaining spins (Appconfig.cardSlot), timerText the lock countdown,
     * and coinPriceText, inside the dialog, the drawn coin value.
     */
    public TextView messageText,timerText,adTitle,adDescription,coinPriceText;

    public ScratchDbHelper database;


    public CardView timeCard,adCard;
    /**
     * Coin dialog created in onCreate before resetSlot runs, because resetSlot reads and hides it
     * on its first call.
     */
    public Dialog myDialog;
    /**
     * Random coin amount in the inclusive range Appconfig.thumbWidth to thumbHeight; coinValue is
     * its text form shown in the dialog.
     */
    public int randomValue;
    public String coinValue;
    /**
     * At most one countdown runs: resetSlot cancels the old one before creating another, and
     * onDestroy cancels it so no tick touches the views after the screen is gone.
     */
    private SlotLockTimer slotLockTimer;

    /**
     * Sets up the screen in a fixed order. Views and the dialog must exist before resetSlot is
     * called at the end, since it writes to balanceText, messageText, coinPriceText, slotView and
     * timeCard.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_slot);

        // A network counts as online only if a WIFI or MOBILE network reports isConnected; all
        // other network types are ignored.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfos = cm.getAllNetworkInfo();
        boolean wifi = false;
        boolean mobile = false;

        for (NetworkInfo ni : netInfos) {
            if ("WIFI".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected())
                    wifi = true;
            if ("MOBILE".equalsIgnoreCase(ni.getTypeName()))
                if (ni.isConnected())
                    mobile = true;
        }

        boolean isNetworkConnected = mobile || wifi;

        // Setup carries on behind the dialog. It can't be cancelled, so only Try Again closes it.
        if            (!isNetworkConnected)
        {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Activity_Extracoin.this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle("No Internet Connection");
            alertDialogBuilder.setMessage("Please check your internet connection");
            // Try Again restarts the screen by finishing it and starting its own intent again.
            alertDialogBuilder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        finish();
                        startActivity(getIntent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        // Hands the four banner containers to BannerAds, which loads the banner into them.
        BannerAds bannerAds1=new BannerAds(this,Activity_Extracoin.this,(RelativeLayout) findViewById(R.id.banner_ads),(RelativeLayout) findViewById(R.id.banner_custom),(ConstraintLayout) findViewById(R.id.banner_applovin),(RelativeLayout) findViewById(R.id.banner_unity));
        bannerAds1.loadBanner();

        slotImage1 = (ImageView) findViewById (R.id.img1);
        slotImage2 = (ImageView) findViewById (R.id.img2);
        slotImage3 = (ImageView) findViewById (R.id.img3);
        slotImage4 = (ImageView) findViewById (R.id.img4);

        timeCard = (CardView) findViewById(R.id.timeview);
        slotView = (LinearLayout) findViewById(R.id.slotview);

        // Runs only when the custom ad list is non-null and Appconfig.customAds equals "true",
        // ignoring case.
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {


            // nextInt(size - 1 - 0 + 1) + 0 equals nextInt(size): with 3 items the index is 0, 1
            // or 2. Each image draws on its own, so two images can show the same item.
            if (slotImage1 != null && !Appconfig.customAdsItems.isEmpty()) {
                Random rand = new Random();
                int randomIndex = rand.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(slotImage1);

                // Pulses the icon between 90% and 110% size on both axes, 500 ms each way,
                // reversing forever.
                ObjectAnimator scaleDown11 = ObjectAnimator.ofFloat(slotImage1, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDown21 = ObjectAnimator.ofFloat(slotImage1, "scaleY", 0.9f, 1.1f);
                scaleDown11.setDuration(500);
                scaleDown21.setDuration(500);


                scaleDown11.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown11.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDown21.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown21.setRepeatMode(ObjectAnimator.REVERSE);
                AnimatorSet scaleDown = new AnimatorSet();

                scaleDown.play(scaleDown11).with(scaleDown21);


                scaleDown.start();


                // randomIndex is captured when the listener is created, so a click opens the item
                // whose icon was loaded into this image.
                slotImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items marked "true" open in a Chrome custom tab when Chrome is
                        // installed; every other case sends a plain ACTION_VIEW intent for the
                        // item URL.
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                Uri webPageUri = Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl());
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                // NEW_TASK is needed because launchUrl and startActivity are
                                // called with the application context, not the activity. setFlags
                                // overwrites any flags the builder had already set.
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), webPageUri);

                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);

                            }
                        } else {

                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }

                    }
                });

            }


            // Same handling as the first image, with its own random pick and animator.
            if (slotImage2 != null && !Appconfig.customAdsItems.isEmpty()) {
                Random rand = new Random();
                int randomIndex = rand.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(slotImage2);

                ObjectAnimator scaleDown12 = ObjectAnimator.ofFloat(slotImage2, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDown22 = ObjectAnimator.ofFloat(slotImage2, "scaleY", 0.9f, 1.1f);
                scaleDown12.setDuration(500);
                scaleDown22.setDuration(500);


                scaleDown12.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown12.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDown22.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown22.setRepeatMode(ObjectAnimator.REVERSE);
                AnimatorSet scaleDown2 = new AnimatorSet();

                scaleDown2.play(scaleDown12).with(scaleDown22);


                scaleDown2.start();

                slotImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                Uri webPageUri = Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl());
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), webPageUri);

                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);

                            }
                        } else {

                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }

                    }
                });

            }


            // Same handling as the first image, with its own random pick and animator.
            if (slotImage3 != null && !Appconfig.customAdsItems.isEmpty()) {
                Random rand = new Random();
                int randomIndex = rand.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(slotImage3);

                ObjectAnimator scaleDown13 = ObjectAnimator.ofFloat(slotImage3, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDown23 = ObjectAnimator.ofFloat(slotImage3, "scaleY", 0.9f, 1.1f);
                scaleDown13.setDuration(500);
                scaleDown23.setDuration(500);


                scaleDown13.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown13.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDown23.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown23.setRepeatMode(ObjectAnimator.REVERSE);
                AnimatorSet scaleDown3 = new AnimatorSet();

                scaleDown3.play(scaleDown13).with(scaleDown23);


                scaleDown3.start();

                slotImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                Uri webPageUri = Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl());
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), webPageUri);

                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);

                            }
                        } else {

                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }

                    }
                });
            }


            // Same handling as the first image, with its own random pick and animator.
            if (slotImage4 != null && !Appconfig.customAdsItems.isEmpty()) {
                Random rand = new Random();
                int randomIndex = rand.nextInt(Appconfig.customAdsItems.size() - 1 - 0 + 1) + 0;
                Glide.with(Application.getInstance()).load("" + Appconfig.customAdsItems.get(randomIndex).getIcon()).into(slotImage4);

                ObjectAnimator scaleDown14 = ObjectAnimator.ofFloat(slotImage4, "scaleX", 0.9f, 1.1f);
                ObjectAnimator scaleDown24 = ObjectAnimator.ofFloat(slotImage4, "scaleY", 0.9f, 1.1f);
                scaleDown14.setDuration(500);
                scaleDown24.setDuration(500);


                scaleDown14.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown14.setRepeatMode(ObjectAnimator.REVERSE);
                scaleDown24.setRepeatCount(ObjectAnimator.INFINITE);
                scaleDown24.setRepeatMode(ObjectAnimator.REVERSE);
                AnimatorSet scaleDown4 = new AnimatorSet();

                scaleDown4.play(scaleDown14).with(scaleDown24);


                scaleDown4.start();


                slotImage4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                Uri webPageUri = Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl());
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage("com.android.chrome");
                                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                customTabsIntent.launchUrl(getApplicationContext(), webPageUri);

                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getApplicationContext().startActivity(intent);

                            }
                        } else {

                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(Appconfig.customAdsItems.get(randomIndex).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getApplicationContext().startActivity(intent);

                        }

                    }
                });
            }
        }


        prefs = PreferenceManager.getDefaultSharedPreferences (this);
        // One MediaPlayer for the whole screen; each unmuted spin calls start on it.
        soundPlayer = MediaPlayer.create(this, R.raw.slot);
        muteButton = findViewById(R.id.btn_mute);


        messageText = findViewById(R.id.msg_card);
        timerText = findViewById(R.id.time);
        adTitle=findViewById(R.id.ads_title);
        adDescription=findViewById(R.id.ads_des);
        adIcon=findViewById(R.id.ads_icon);
        adCard=(CardView)findViewById(R.id.ads_click);


        balanceText= (TextView)findViewById(R.id.balance_txt);



        database= new ScratchDbHelper(getApplicationContext());

        balanceText= (TextView)findViewById(R.id.balance_txt);



        spinButton= (RelativeLayout)findViewById(R.id.buttonSpin);

        AnimationUtils.loadAnimation(this, R.anim.centertoleft);

        // The ScoreCounter must exist first because the SlotMachine constructor takes it.
        scoreState = new ScoreCounter (this);
        spinner = new SlotMachine (this, this, scoreState);

        // Restores the saved score; onResume loads it again, so a value changed between onPause
        // and onResume is the one that sticks.
        scoreState.score = prefs.getInt("score", INITIAL_VALUE);
        // The balance label shows Appconfig.coinBalance. onResume and resetSlot set it
        // again.
        balanceText.setText(""+Appconfig.coinBalance);
        SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences( getPackageName(), 0 );
        isMuted = sharedPreference.getBoolean("mute", false);
        // The icon shows the action a tap will take: the unmute drawable while muted, the mute
        // drawable otherwise.
        if (isMuted)
        {
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
        }
        else
        {
            muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute));
        }


        // Writes the opposite value to "mute", reads it back into isMuted and swaps the icon to
        // match.
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isMuted) {
                    SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences( getPackageName(), 0 );
                    SharedPreferences.Editor edit = sharedPreference.edit();
                    edit.putBoolean("mute", false);
                    edit.apply();
                    isMuted = sharedPreference.getBoolean("mute", false);
                    muteButton.setImageDrawable(getResources().getDrawable(R.drawable.mute));

                }
                else {
                    SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences( getPackageName(), 0 );
                    SharedPreferences.Editor edit = sharedPreference.edit();
                    edit.putBoolean("mute", true);
                    edit.apply();
                    isMuted = sharedPreference.getBoolean("mute", false);
                    muteButton.setImageDrawable(getResources().getDrawable(R.drawable.unmute));

                }
            }
        });


        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the 5 s runnable re-enables it; onBackPressed
                // reads this enabled state to tell whether a spin is running.
                spinButton.setEnabled(false);

                SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences( getPackageName(), 0 );
                isMuted = sharedPreference.getBoolean("mute", false);
                if (!isMuted)
                {
                soundPlayer.start();
                }


                if (!hasSpun) {
                    hasSpun = true;

                }

                if (!spinning) {
                    resultShown = false;
                    spinning = true;
                    // Each spin costs 5 score: 20 becomes 15. Nothing here stops the spin when the
                    // score is below 5, so it can go negative.
                    scoreState.score = scoreState.score- 5;


                    // The background loop alternates posting particleUpdater and reelRotator to
                    // spinner.handler every 200 ms while spinning stays true. Over the 5 s spin
                    // that is about 12 to 13 reel steps. The runnables run on that handler's
                    // thread, not on this one.
                    new Thread(new Runnable() {
                        public void run() {
                            while (spinning) {
                                spinner.handler.post(spinner.particleUpdater);
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                spinner.handler.post(spinner.reelRotator);

                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();

                    // The Handler is created in a click callback on the main thread, so this
                    // runnable runs there 5000 ms later. Clearing spinning lets the posting loop
                    // exit at its next check, which can come after one more pair of posts.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            spinButton.setEnabled(true);
                            spinning = false;

                            if (!resultShown)
                            {
                                resultShown=true;
                                // Copies the SlotMachine's current symbol indices into the
                                // ScoreCounter, which checkCombination reads.
                                scoreState.value1=spinner.symbolIndex1;scoreState.value2=spinner.symbolIndex2;scoreState.value3=spinner.symbolIndex3;
                                scoreState.checkCombination();
                            }
                            // A new native ad is loaded into the dialog's card before every
                            // showing. The dialog is shown even when onPause has already marked
                            // the result as shown.
                            NativeAds nativeAds=new NativeAds(getApplicationContext(),(CardView) myDialog.findViewById(R.id.native_plain));
                            nativeAds.showNativeAd();

                            myDialog.show();

                        }
                    }, 5000);
                }
            }
        });

        // The listener is registered in onResume and unregistered in onPause, so shake events only
        // arrive while the screen is in front.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged (SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                {
                    float sensorValue = event.values[0];

                    // && binds tighter than ||, so the test is a drop of more than 7 while
                    // shakeDirection is true, or a rise of more than 7 in either state. For
                    // example, going from 2 to -6 passes only while shakeDirection is true.
                    if (sensorValue < lastSensorValue - 7&&shakeDirection||sensorValue > lastSensorValue + 7)
                    {
                        // a detected shake currently triggers nothing
                    }
                    // Both updates run on every accelerometer event, whether or not the shake test
                    // passed.
                    shakeDirection = !shakeDirection;
                    lastSensorValue = sensorValue;
                }
            }
            @Override
            public void onAccuracyChanged (Sensor sensor, int accuracy) {

            }
        };



        ImageView backbtn= (ImageView) findViewById(R.id.back);

        // back button click listner
        backbtn.setOnClickListener(new MultiActivityAdGateClickListener (Activity_Extracoin.this, 0));

        // Can't be cancelled by tapping outside or pressing back; resetSlot hides it and
        // onActivityResult dismisses it. The transparent window background lets the layout's own
        // shape show.
        myDialog = new Dialog(this);
        myDialog.setCancelable(false);
        Objects.requireNonNull(myDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setContentView(R.layout.dialog_getcoin);

        coinPriceText = (TextView) myDialog.findViewById(R.id.coinprice);


        addButton=(RelativeLayout)myDialog.findViewById(R.id.addbtn);

        BounceView bounceViewData = BounceView.addAnimTo(addButton);
        bounceViewData.setScaleForPopOutAnim(1.1f, 1.1f);

        // The dialog's add button goes through the ad gate listener with argument 0.
        addButton.setOnClickListener(new ExtracoinPaypalAdGateClickListener(Activity_Extracoin.this, 0));



        // Must come after the dialog and coinPriceText are set up, because resetSlot reads both.
        resetSlot();


        BounceView bounceViewData2 = BounceView.addAnimTo(spinButton);
        bounceViewData2.setScaleForPopOutAnim(1.1f, 1.1f);


        BounceView bounceViewData3 = BounceView.addAnimTo(muteButton);
        bounceViewData3.setScaleForPopOutAnim(1.1f, 1.1f);



    }

    /**
     * A disabled spin button means the 5 s spin runnable has not run yet, so leaving is refused
     * with a toast.
     */
    @Override
    public void onBackPressed()
    {
        if (!spinButton.isEnabled())
        {
            Toast.makeText(getApplicationContext(),"Wait for completed spin",Toast.LENGTH_SHORT).show();
        }
       else
        {
        super.onBackPressed();
        finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code is handled. The add button is made visible again and the coin
        // dialog is dismissed if it is open. Any exception is printed and swallowed.
        if (requestCode == 59255 ) {

            try {

                addButton.setVisibility(View.VISIBLE);

                if (myDialog.isShowing()) {

                    myDialog.dismiss();
                }
            }
       catch (Exception e)
       {
           e.printStackTrace();
       }
        }
    }

    /**
     * Stops the spin loop and evaluates the combination from whatever values ScoreCounter holds
     * right now, then commits score and damage synchronously. commit, unlike apply, has written
     * the values by the time it returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        spinning = false;
        resultShown=true;
        scoreState.checkCombination();
        prefs.edit().putInt("score", scoreState.score).commit();
        prefs.edit().putInt("damage", damage).commit();

        sensorManager.unregisterListener(sensorListener);


    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity go through
     * ViewPump's interceptors.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Reloads the score and damage that onPause committed, registers the accelerometer at the
     * normal rate and refreshes the balance label.
     */
    @Override
    public void onResume() {
        super.onResume();
        scoreState.score = prefs.getInt("score", INITIAL_VALUE);
        damage = prefs.getInt("damage", 0);

        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        if(balanceText != null) {
            balanceText.setText(""+Appconfig.coinBalance);
        }


    }

    @Override
    public void onDestroy() {
        if (slotLockTimer != null) slotLockTimer.cancel();
        super.onDestroy();
    }


    /**
     * Hides the coin dialog, refreshes the balance and spin-count labels and draws a new coin
     * value. If spins remain it hides the countdown card; otherwise it works out the remaining
     * lock time from preferences and either unlocks at once or starts a SlotLockTimer.
     */
    @SuppressLint("SetTextI18n")
    public void resetSlot()
    {
        if (myDialog.isShowing())
        {
            // hide, not dismiss, keeps the same dialog instance for the next spin.
            myDialog.hide();
        }
        balanceText.setText(""+Appconfig.coinBalance);
        Random rand = new Random();




        // Inclusive range with thumbWidth as the low end: 10 and 50 give nextInt(41) + 10, so 10
        // to 50. thumbHeight must be at least thumbWidth, or nextInt gets a bound of zero or less
        // and throws IllegalArgumentException.
        randomValue = rand.nextInt(Appconfig.thumbHeight - Appconfig.thumbWidth + 1) + Appconfig.thumbWidth;
        coinValue=String.valueOf(randomValue);
        if (randomValue==0)
        {
            coinValue = "0";
        }


        messageText.setText(""+Appconfig.cardSlot);
        coinPriceText.setText(""+coinValue);

        // A cardSlot of zero or less locks the slot. The request handled by
        // DevAdsResponseCallback is sent, the reels are hidden and the countdown card is shown
        // until the lock expires.
        if (Appconfig.cardSlot <= 0)
        {


            // The Base64 text from Appconfig.devlopernativeads() is decoded with the URL-safe,
            // no-wrap and no-padding flags and sent as the request argument;
            // DevAdsResponseCallback handles the reply asynchronously.
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            String dpassString = new String(Base64.decode(Appconfig.devlopernativeads(),Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
            apiInterface.Innermynativeads(dpassString).enqueue(new DevAdsResponseCallback(Activity_Extracoin.this));
            slotView.setVisibility(View.GONE);
            timeCard.setVisibility(View.VISIBLE);


            // True means a lock start time is already stored under "datetime" from an earlier
            // call.
            if (prefs.getBoolean("locked_slot", false) == true)
            {

                // Both the stored start and the current time are formatted and parsed with
                // "yyyy:MM:dd:HH:mm", which drops seconds and milliseconds, so the difference is a
                // whole number of minutes.
                Date date =new Date(prefs.getLong("datetime",0));
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String time = simpleDateFormat.format(date);
                String time2 = simpleDateFormat.format(new Date());
                Date startDate = null;
                try {
                    startDate = simpleDateFormat.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date endDate = null;
                try {
                    endDate = simpleDateFormat.parse(time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // The unlock moment is the start plus Appconfig.iconSize hours. Example: start
                // 10:00, iconSize 2, now 11:15 gives an unlock at 12:00 and a difference of
                // 2,700,000 ms (45 minutes).
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(startDate);
                mCalendar.add(Calendar.HOUR_OF_DAY, Appconfig.iconSize);
                Date mCalendartime = mCalendar.getTime();


                long difference = mCalendartime.getTime() - endDate.getTime();
                long differenceInSeconds = difference / 1000;
                long differenceInMinutes = differenceInSeconds / 60;
                long differenceInHours = differenceInMinutes / 60;
                // Integer division truncates each unit, so 45 minutes gives 0 hours and 0 days.
                long differenceInDays = differenceInHours / 24;

                prefs.edit().putBoolean("locked_slot", true).apply();

                // A negative difference means the lock period has already passed. Spins are
                // restored from Appconfig.cardValueSlot and the reels replace the countdown.
                if (difference < 0) {

                    Appconfig.cardSlot = Appconfig.cardValueSlot;
                    SharedPreferences sharedPreferences = getSharedPreferences (getPackageName(), 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("card_slot",Appconfig.cardSlot);
                    editor.apply();
                    messageText.setText(""+Appconfig.cardSlot);
                    slotView.setVisibility(View.VISIBLE);
                    timeCard.setVisibility(View.GONE);
                    // Clearing the flag means the next lock, when cardSlot reaches zero again,
                    // records a fresh start time instead of reusing the old one.
                    prefs.edit().putBoolean("locked_slot",false).apply();

                } else {

                    // This unlocks at once only if more than iconSize whole hours and at least one
                    // whole day remain. Example: iconSize 24 with 30 hours left gives 30 > 24 and
                    // 1 day > 0. Any smaller remaining time goes to the countdown.
                    if (differenceInMinutes > 0 && differenceInHours > Appconfig.iconSize && differenceInDays > 0)
                    {
                        Appconfig.cardSlot = Appconfig.cardValueSlot;
                        SharedPreferences sharedPreferences = getSharedPreferences (getPackageName(), 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("card_slot",Appconfig.cardSlot);
                        editor.apply();
                        messageText.setText(""+Appconfig.cardSlot);
                        slotView.setVisibility(View.VISIBLE);
                        timeCard.setVisibility(View.GONE);
                        prefs.edit().putBoolean("locked_slot",false).apply();
                    }
                    else
                    {
                        // A difference of exactly 0 starts a zero-length timer, which goes
                        // straight to onFinish and unlocks.
                        if (slotLockTimer != null) slotLockTimer.cancel();
                        slotLockTimer = new SlotLockTimer(difference);
                        slotLockTimer.start();
                    }
                }
            }
            else
            {
                // No lock is on record, so the current minute is stored as the start. The same
                // calculation then follows and normally yields exactly iconSize hours, unless the
                // clock crosses a minute boundary between the two reads.
                Date date = null;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String time = simpleDateFormat.format(new Date());
                try {
                    date = simpleDateFormat.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Saving with apply and then reading back through the same SharedPreferences
                // instance returns the new value at once, because apply updates the in-memory copy
                // before writing to disk.
                prefs.edit().putLong("datetime",date.getTime()).apply();
                prefs.edit().putBoolean("locked_slot", true).apply();



                Date date2 =new Date(prefs.getLong("datetime",0));
                DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String time2 = simpleDateFormat2.format(date2);
                String time22 = simpleDateFormat2.format(new Date());
                Date startDate2 = null;
                try {
                    startDate2 = simpleDateFormat2.parse(time2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date endDate2 = null;
                try {
                    endDate2 = simpleDateFormat2.parse(time22);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                Calendar mCalendar2 = Calendar.getInstance();
                mCalendar2.setTime(startDate2);
                mCalendar2.add(Calendar.HOUR_OF_DAY, Appconfig.iconSize);
                Date mCalendartime2 = mCalendar2.getTime();


                long difference2 = mCalendartime2.getTime() - endDate2.getTime();
                long differenceInSeconds2 = difference2 / 1000;
                long differenceInMinutes2 = differenceInSeconds2 / 60;
                long differenceInHours2 = differenceInMinutes2 / 60;
                long differenceInDays2 = differenceInHours2 / 24;

                prefs.edit().putBoolean("locked_slot", true).apply();

                // Only a negative iconSize makes this branch run right after a fresh start time is
                // recorded.
                if (difference2 < 0) {

                    Appconfig.cardSlot = Appconfig.cardValueSlot;
                    SharedPreferences sharedPreferences = getSharedPreferences (getPackageName(), 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("card_slot",Appconfig.cardSlot);
                    editor.apply();
                    messageText.setText(""+Appconfig.cardSlot);
                    slotView.setVisibility(View.VISIBLE);
                    timeCard.setVisibility(View.GONE);
                    prefs.edit().putBoolean("locked_slot",false).apply();

                } else {

                    if (differenceInMinutes2 > 0 && differenceInHours2 > Appconfig.iconSize && differenceInDays2 > 0)
                    {
                        Appconfig.cardSlot = Appconfig.cardValueSlot;
                        SharedPreferences sharedPreferences = getSharedPreferences (getPackageName(), 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("card_slot",Appconfig.cardSlot);
                        editor.apply();
                        messageText.setText(""+Appconfig.cardSlot);
                        slotView.setVisibility(View.VISIBLE);
                        timeCard.setVisibility(View.GONE);
                        prefs.edit().putBoolean("locked_slot",false).apply();
                    }
                    else
                    {
                        if (slotLockTimer != null) slotLockTimer.cancel();
                        slotLockTimer = new SlotLockTimer(difference2);
                        slotLockTimer.start();
                    }
                }
            }

        }
            else
        {
            // With spins left, the ad card and the countdown card are hidden; slotView's
            // visibility is left as it is.
            adCard.setVisibility(View.GONE);
            timeCard.setVisibility(View.GONE);
        }





    }


    /**
     * Counts down the remaining lock time with one tick per second. Created on the main thread, so
     * its callbacks can update the views directly.
     */
    public final class SlotLockTimer extends CountDownTimer
    {
        public SlotLockTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {


            // This is the same release as the expired branches in resetSlot. Spins go back to
            // cardValueSlot and are persisted under "card_slot", the reels are shown and the
            // countdown is hidden.
            Appconfig.cardSlot = Appconfig.cardValueSlot;
            SharedPreferences sharedPreferences = Activity_Extracoin.this.getSharedPreferences (Activity_Extracoin.this.getPackageName(), 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("card_slot",Appconfig.cardSlot);
            editor.apply();
            messageText.setText(""+Appconfig.cardSlot);
            slotView.setVisibility(View.VISIBLE);
            timeCard.setVisibility(View.GONE);
            // Clearing "locked_slot" makes the next lock record a new start time.
            prefs.edit().putBoolean("locked_slot",false).apply();



        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows hours, minutes and seconds with whole days dropped from the hours field:
            // 3,725,000 ms shows 01 : 02 : 05, and 25 hours shows 01 : 00 : 00.
            timerText.setText(String.format("%02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

        }
    }


}
