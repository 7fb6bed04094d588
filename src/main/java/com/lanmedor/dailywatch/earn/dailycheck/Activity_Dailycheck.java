/*
 * Runs a seven-day check-in screen. Only one day button is active at a time. Clicking it shows a
 * coin dialog with a reward of 100 times that day and moves the stored day on. While
 * Appconfig.cardDailycheck is not above zero, a countdown hides the day cards until
 * Appconfig.cacheHours hours after a stored start time. onCreate binds views, ads, seven animator
 * sets and the dialog, then calls highlightCurrentDay and updateLockState in that order. A
 * TimeLeftTimer's onFinish restores the card count and runs both methods again. State is shared
 * through the package-named SharedPreferences keys daycounter, card_dailycheck, locked_dailycheck
 * and datetime_dailycheck, and through static Appconfig fields.
 */
package com.lanmedor.dailywatch.earn.dailycheck;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Views, animators and the countdown are all held as fields so updateLockState,
 * highlightCurrentDay, the click listeners and TimeLeftTimer can reach them. They are assigned in
 * onCreate, so onCreate must run before any of those are used.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_Dailycheck extends Activity {
    /**
     * An octal literal whose value is 0. It is the fallback when datetime_dailycheck is missing,
     * so a missing start time reads as the Unix epoch.
     */
    public static final int ZERO = 000000;
    /**
     * Button inside coinDialog. Its clicks go to an ActionClickListener, and onActivityResult
     * makes it visible again.
     */
    public RelativeLayout addButton;
    /**
     * Text view in coinDialog that each day click sets to the current reward.
     */
    public TextView coinPriceText;
    /**
     * Non-cancelable dialog built near the end of onCreate. The day listeners use it; clicks can
     * only arrive after onCreate returns, so it is set by then.
     */
    public Dialog coinDialog;
    /**
     * Shows the remaining lock time and is rewritten by TimeLeftTimer.onTick about once per
     * second.
     */
    public TextView timerText;
    public ScratchDbHelper database;
    public TextView balanceText;
    /**
     * dayLayout and timeCard are always switched together: whenever one is made visible, the other
     * is set to gone.
     */
    public LinearLayout dayLayout;

    /**
     * One set per day card, each created empty in onCreate. highlightCurrentDay fills and starts
     * the current day's set and pauses the other six.
     */
    public AnimatorSet animatorDay1;
    public AnimatorSet animatorDay2;
    public AnimatorSet animatorDay3;
    public AnimatorSet animatorDay4;
    public AnimatorSet animatorDay5;
    public AnimatorSet animatorDay6;
    public AnimatorSet animatorDay7;
    /**
     * Private preferences named after the package. updateLockState reopens the same file under a
     * local variable of the same name.
     */
    public SharedPreferences prefs;
    /**
     * Coins shown in the dialog: 100 at start, then 100 times the number of the day button last
     * clicked.
     */
    public int reward;
    public CardView timeCard;
    /**
     * Kept so onDestroy can cancel the running countdown. Each timer start in updateLockState
     * replaces this reference.
     */
    private TimeLeftTimer spinTimer;

    // Shows the day cards while a card is available; otherwise locks them until Appconfig.cacheHours hours after the stored time.
    public void updateLockState() {
        boolean isFreeReward20k = Appconfig.cardDailycheck>0;
        // Appconfig.cardDailycheck above zero skips all lock handling and only shows the cards.
        if (!isFreeReward20k) {
            dayLayout.setVisibility(View.GONE);
            timeCard.setVisibility(View.VISIBLE);
            if (prefs.getBoolean("locked_dailycheck",false)){
                // The lock start in milliseconds, as saved by the else branch below. If the key is
                // missing, ZERO makes it the epoch, so unless cacheHours spans decades diff comes
                // out negative and the cards unlock.
                Date currentTime = new Date(prefs.getLong("datetime_dailycheck", ZERO));
                // Formatting and then parsing with this minute-level pattern truncates both the
                // start and the current time to whole minutes in the default time zone. The
                // countdown is therefore measured between minute boundaries.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm");

                String dateStart = sdf.format(currentTime);
                String dateStop = sdf.format(new Date());

                Date d3 = null;
                Date d4 = null;

                try {
                    d3 = sdf.parse(dateStart);
                    d4 = sdf.parse(dateStop);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar calender = Calendar.getInstance();


                // The unlock time is the truncated start plus Appconfig.cacheHours hours.
                calender.setTime(d3);
                calender.add(    Calendar.HOUR, Appconfig.cacheHours);

                // Milliseconds until unlock: positive while locked and negative once passed.
                // Example with cacheHours 24: a start at 10:30 and now at 11:45 the same day give
                // diff 83,700,000 ms, which is 1395 minutes, 23 hours and 0 days.
                long diff = calender.getTime().getTime()-d4.getTime();
                // Integer division truncates toward zero, so a negative diff yields zero or
                // negative parts. Only the sign of diff decides the first unlock branch.
                long timeDiffMinutes = diff / 1000 / 60;
                long timeDiffHours = timeDiffMinutes / 60;
                long timeDiffDays = timeDiffHours/24;

                // Re-stores the flag that was already found true; both unlock branches below clear
                // it again.
                prefs.edit().putBoolean("locked_dailycheck", true).apply();

                // Lock period over: restore Appconfig.cardDailycheck from Appconfig.cardValueDailycheck, persist it as
                // card_dailycheck, show the cards and clear the lock flag.
                if (diff <0){
                    Appconfig.cardDailycheck = Appconfig.cardValueDailycheck;
                    // This local prefs shadows the field but opens the same package-named file, so
                    // card_dailycheck and the cleared flag land where the field reads them.
                    SharedPreferences prefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("card_dailycheck",Appconfig.cardDailycheck);
                    editor .apply();
                    dayLayout.setVisibility(View.VISIBLE);
                    timeCard.setVisibility(View.GONE);
                    prefs.edit().putBoolean("locked_dailycheck", false).apply();
                }else if (timeDiffMinutes > 0 && timeDiffHours > Appconfig.cacheHours && timeDiffDays > 0) {
                    Appconfig.cardDailycheck = Appconfig.cardValueDailycheck;
                    SharedPreferences prefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("card_dailycheck",Appconfig.cardDailycheck);
                    editor .apply();
                    dayLayout.setVisibility(View.VISIBLE);
                    timeCard.setVisibility(View.GONE);
                    prefs.edit().putBoolean("locked_dailycheck", false).apply();
                }else {
                    // Counts down diff. Its onFinish restores Appconfig.cardDailycheck and re-runs this method.
                    spinTimer = new TimeLeftTimer(diff);
                    spinTimer.start();
                }

            }else {
                // No lock recorded yet: store the current minute as the lock start, set the lock,
                // then compute the countdown as above. It starts from about Appconfig.cacheHours hours.
                Date currentTime = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String currentStrTime = sdf.format(currentTime);
                Date d2 = null;
                try {
                    d2 = sdf.parse(currentStrTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Saves the truncated current minute as the new lock start, which the locked
                // branch reads on later calls.
                prefs.edit().putLong("datetime_dailycheck", d2.getTime()).apply();

                prefs.edit().putBoolean("locked_dailycheck", true).apply();
                // The value is read straight back, so d3 and d4 are normally the same minute and
                // diff is exactly cacheHours hours. Example with cacheHours 24: diff is 86,400,000
                // ms and timeDiffHours is 24, which is not above 24, so the timer branch runs.
                Date currentTime2 = new Date(prefs.getLong("datetime_dailycheck", ZERO));
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy:MM:dd:HH:mm");

                String dateStart = sdf2.format(currentTime2);
                String dateStop = sdf2.format(new Date());

                Date d3 = null;
                Date d4 = null;

                try {
                    d3 = sdf2.parse(dateStart);
                    d4 = sdf2.parse(dateStop);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar calender = Calendar.getInstance();


                calender.setTime(d3);
                calender.add(    Calendar.HOUR, Appconfig.cacheHours);

                long diff = calender.getTime().getTime()-d4.getTime();
                long timeDiffMinutes = diff / 1000 / 60;
                long timeDiffHours = timeDiffMinutes / 60;
                long timeDiffDays = timeDiffHours/24;

                prefs.edit().putBoolean("locked_dailycheck", true).apply();
                // The same three-way choice as in the locked branch. With a negative cacheHours,
                // diff is below zero and the cards unlock at once.
                if (diff <0){
                    Appconfig.cardDailycheck = Appconfig.cardValueDailycheck;
                    SharedPreferences prefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("card_dailycheck",Appconfig.cardDailycheck);
                    editor .apply();
                    dayLayout.setVisibility(View.VISIBLE);
                    timeCard.setVisibility(View.GONE);
                    prefs.edit().putBoolean("locked_dailycheck", false).apply();
                }else if (timeDiffMinutes > 0 && timeDiffHours > Appconfig.cacheHours && timeDiffDays > 0) {
                    Appconfig.cardDailycheck = Appconfig.cardValueDailycheck;
                    SharedPreferences prefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("card_dailycheck",Appconfig.cardDailycheck);
                    editor .apply();
                    dayLayout.setVisibility(View.VISIBLE);
                    timeCard.setVisibility(View.GONE);
                    prefs.edit().putBoolean("locked_dailycheck", false).apply();
                }else {
                    // Starts counting down the full lock period from the minute just stored.
                    spinTimer = new TimeLeftTimer(diff);
                    spinTimer.start();
                }

            }
        }else
        {
            // With cards available, only visibility changes; no preference is read or written on
            // this path.
            dayLayout.setVisibility(View.VISIBLE);
            timeCard.setVisibility(View.GONE);
        }
    }

    /**
     * Pulses the card for the stored day and enables only that day's button, so only one day can
     * be clicked. daycounter holds "1" to "7" and defaults to "1". Any other string matches no
     * branch and leaves animations and enabled states unchanged. No lock is checked here;
     * updateLockState hides the whole day layout while locked.
     */
    @SuppressLint("SetTextI18n")
    public void highlightCurrentDay() {
        String daycounter = prefs.getString("daycounter", "1");
        if (daycounter.equals("1")) {

            // Two animators scale the day's view between 0.9 and 1.1 on each axis. They repeat
            // forever in reverse mode, so the card grows and shrinks without jumping back.
            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck1), "scaleX", 0.9f, 1.1f);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck1), "scaleY", 0.9f, 1.1f);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            // The duration set on the set applies to each child, so each half-cycle lasts 500 ms.
            // play().with() runs the X and Y scaling together.
            animatorDay1.setDuration(500);
            animatorDay1.play(scaleDown).with(scaleDown2);
            animatorDay1.start();
            // pause is ignored on a set that was never started, so this only stops a pulse left
            // running by an earlier call.
            animatorDay2.pause();
            animatorDay3.pause();
            animatorDay4.pause();
            animatorDay5.pause();
            animatorDay6.pause();
            animatorDay7.pause();

            // Only today's button stays clickable; the other six are disabled.
            findViewById(R.id.dailycheck1).setEnabled(true);
            findViewById(R.id.dailycheck2).setEnabled(false);
            findViewById(R.id.dailycheck3).setEnabled(false);
            findViewById(R.id.dailycheck4).setEnabled(false);
            findViewById(R.id.dailycheck5).setEnabled(false);
            findViewById(R.id.dailycheck6).setEnabled(false);
            findViewById(R.id.dailycheck7).setEnabled(false);


        } else if (daycounter.equals("2")) {

            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck2), "scaleX", 0.9f, 1.1f);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck2), "scaleY", 0.9f, 1.1f);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);

            AnimatorSet setd2 = new AnimatorSet();
            animatorDay2.setDuration(500);
            animatorDay2.play(scaleDown).with(scaleDown2);
            animatorDay1.pause();
            animatorDay2.start();
            animatorDay3.pause();
            animatorDay4.pause();
            animatorDay5.pause();
            animatorDay6.pause();
            animatorDay7.pause();

            findViewById(R.id.dailycheck1).setEnabled(false);
            findViewById(R.id.dailycheck2).setEnabled(true);
            findViewById(R.id.dailycheck3).setEnabled(false);
            findViewById(R.id.dailycheck4).setEnabled(false);
            findViewById(R.id.dailycheck5).setEnabled(false);
            findViewById(R.id.dailycheck6).setEnabled(false);
            findViewById(R.id.dailycheck7).setEnabled(false);


        } else if (daycounter.equals("3")) {

            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck3), "scaleX", 0.9f, 1.1f);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck3), "scaleY", 0.9f, 1.1f);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            animatorDay3.setDuration(500);
            animatorDay3.play(scaleDown).with(scaleDown2);
            animatorDay1.pause();
            animatorDay2.pause();
            animatorDay3.start();
            animatorDay4.pause();
            animatorDay5.pause();
            animatorDay6.pause();
            animatorDay7.pause();

            // The enabling order differs between branches, but every branch ends with only the
            // matching button enabled.
            findViewById(R.id.dailycheck2).setEnabled(false);
            findViewById(R.id.dailycheck1).setEnabled(false);
            findViewById(R.id.dailycheck3).setEnabled(true);
            findViewById(R.id.dailycheck4).setEnabled(false);
            findViewById(R.id.dailycheck5).setEnabled(false);
            findViewById(R.id.dailycheck6).setEnabled(false);
            findViewById(R.id.dailycheck7).setEnabled(false);


        } else if (daycounter.equals("4")) {

            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck4), "scaleX", 0.9f, 1.1f);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck4), "scaleY", 0.9f, 1.1f);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            animatorDay4.setDuration(500);
            animatorDay4.play(scaleDown).with(scaleDown2);
            animatorDay1.pause();
            animatorDay2.pause();
            animatorDay3.pause();
            animatorDay4.start();
            animatorDay5.pause();
            animatorDay6.pause();
            animatorDay7.pause();

            findViewById(R.id.dailycheck3).setEnabled(false);
            findViewById(R.id.dailycheck2).setEnabled(false);
            findViewById(R.id.dailycheck1).setEnabled(false);
            findViewById(R.id.dailycheck4).setEnabled(true);
            findViewById(R.id.dailycheck5).setEnabled(false);
            findViewById(R.id.dailycheck6).setEnabled(false);
            findViewById(R.id.dailycheck7).setEnabled(false);


        } else if (daycounter.equals("5")) {

            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck5), "scaleX", 0.9f, 1.1f);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck5), "scaleY", 0.9f, 1.1f);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            animatorDay5.setDuration(500);
            animatorDay5.play(scaleDown).with(scaleDown2);
            animatorDay1.pause();
            animatorDay2.pause();
            animatorDay3.pause();
            animatorDay4.pause();
            animatorDay5.start();
            animatorDay6.pause();
            animatorDay7.pause();


            findViewById(R.id.dailycheck4).setEnabled(false);
            findViewById(R.id.dailycheck1).setEnabled(false);
            findViewById(R.id.dailycheck2).setEnabled(false);
            findViewById(R.id.dailycheck5).setEnabled(true);
            findViewById(R.id.dailycheck3).setEnabled(false);
            findViewById(R.id.dailycheck6).setEnabled(false);
            findViewById(R.id.dailycheck7).setEnabled(false);

        } else if (daycounter.equals("6")) {

            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck6), "scaleX", 0.9f, 1.1f);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck6), "scaleY", 0.9f, 1.1f);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            animatorDay6.setDuration(500);
            animatorDay6.play(scaleDown).with(scaleDown2);
            animatorDay1.pause();
            animatorDay2.pause();
            animatorDay3.pause();
            animatorDay4.pause();
            animatorDay5.pause();
            animatorDay6.start();
            animatorDay7.pause();

            findViewById(R.id.dailycheck5).setEnabled(false);
            findViewById(R.id.dailycheck2).setEnabled(false);
            findViewById(R.id.dailycheck3).setEnabled(false);
            findViewById(R.id.dailycheck6).setEnabled(true);
            findViewById(R.id.dailycheck1).setEnabled(false);
            findViewById(R.id.dailycheck4).setEnabled(false);
            findViewById(R.id.dailycheck7).setEnabled(false);

        } else if (daycounter.equals("7")) {

            // Day 7 is the last in the cycle, and its button's click wraps daycounter back to "1".
            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck7), "scaleX", 0.9f, 1.1f);
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(findViewById(R.id.view_dailycheck7), "scaleY", 0.9f, 1.1f);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown2.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown2.setRepeatMode(ObjectAnimator.REVERSE);
            animatorDay7.setDuration(500);
            animatorDay7.play(scaleDown).with(scaleDown2);
            animatorDay1.pause();
            animatorDay2.pause();
            animatorDay3.pause();
            animatorDay4.pause();
            animatorDay5.pause();
            animatorDay6.pause();
            animatorDay7.start();

            findViewById(R.id.dailycheck6).setEnabled(false);
            findViewById(R.id.dailycheck5).setEnabled(false);
            findViewById(R.id.dailycheck4).setEnabled(false);
            findViewById(R.id.dailycheck7).setEnabled(true);
            findViewById(R.id.dailycheck2).setEnabled(false);
            findViewById(R.id.dailycheck1).setEnabled(false);
            findViewById(R.id.dailycheck3).setEnabled(false);

        }

    }

    /**
     * Wraps the base context with ViewPump, so views inflated in this activity pass through the
     * interceptors registered with ViewPump.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Only request code 59255 is handled. The dialog's add button is shown again and the dialog is
     * closed if it is showing. Any exception on that path is printed and otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 59255) {


            try {
                addButton.setVisibility(View.VISIBLE);
                if (coinDialog.isShowing()) coinDialog.dismiss();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Order matters here. prefs and the seven animator sets must exist before highlightCurrentDay.
     * dayLayout, timeCard and timerText must exist before updateLockState. That is why both
     * methods are called last.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_dailycheck);

        timerText = findViewById(R.id.time);
        dayLayout = findViewById(R.id.dayview);
        timeCard = findViewById(R.id.timeview);

        balanceText = findViewById(R.id.balance_txt);
        // Starts at 100 and is overwritten by whichever day button is clicked.
        reward = 100;
        // Concatenating with an empty string turns the int balance into text.
        balanceText.setText("" +Appconfig.coinBalance);

        animatorDay1 = new AnimatorSet();
        animatorDay2 = new AnimatorSet();
        animatorDay3 = new AnimatorSet();
        animatorDay4 = new AnimatorSet();
        animatorDay5 = new AnimatorSet();
        animatorDay6 = new AnimatorSet();
        animatorDay7 = new AnimatorSet();

        database = new ScratchDbHelper(getApplicationContext());
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // The banner helper receives the four banner containers from the layout and loads into
        // them.
        BannerAds bannerAds = new BannerAds(this,this,findViewById(R.id.banner_ads),findViewById(R.id.banner_custom),findViewById(R.id.banner_applovin),findViewById(R.id.banner_unity));
        bannerAds.loadBanner();
        // The interstitial helper is built on the application context, and only its loadUnity
        // method is called here.
        InterstitialAds ads = new InterstitialAds(getApplicationContext());
        ads.loadUnity();
        // Each native ad helper fills its own container in the activity layout.
        NativeAds nativeAds = new NativeAds(getApplicationContext(),findViewById(R.id.native_plain));
        nativeAds.showNativeAd();
        NativeAds nativeAds2 = new NativeAds(getApplicationContext(),findViewById(R.id.native_plain2));
        nativeAds2.showNativeAd();



        ((ImageView)findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the layout's back arrow through onBackPressed, so it behaves like the
                // system back key.
                onBackPressed();
            }
        });


        // Each day button advances daycounter to the next day and sets reward to 100 times its
        // day. card_dailycheck is rewritten with Appconfig.cardDailycheck unchanged.
        findViewById(R.id.dailycheck1).setOnClickListener(new View.OnClickListener() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final View view) {
                // Example: clicking day 1 sets reward to 100 and stores daycounter "2". The
                // pulsing card only moves when highlightCurrentDay runs again, which happens in
                // onCreate or when the timer finishes.
                reward = 100;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("daycounter", "2");
                editor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                editor.apply();
                coinPriceText.setText("" + reward);
                // A fresh native ad helper is made for the dialog's own native_plain container on
                // every click, and showNativeAd is called each time.
                NativeAds nativeAds = new NativeAds(getApplicationContext(),coinDialog.findViewById(R.id.native_plain));
                nativeAds.showNativeAd();
                // The dialog cannot be closed by back or an outside tap; onActivityResult
                // dismisses it.
                coinDialog.show();
            }
        });
        findViewById(R.id.dailycheck2).setOnClickListener(new View.OnClickListener() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final View view) {
                // Day 2 gives 200 and moves daycounter to "3". Days 3 to 6 follow the same pattern
                // with 300 to 600.
                reward = 200;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("daycounter", "3");
                editor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                editor.apply();
                coinPriceText.setText("" + reward);
                NativeAds nativeAds = new NativeAds(getApplicationContext(),coinDialog.findViewById(R.id.native_plain));
                nativeAds.showNativeAd();
                coinDialog.show();
            }
        });
        findViewById(R.id.dailycheck3).setOnClickListener(new View.OnClickListener() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final View view) {
                reward = 300;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("daycounter", "4");
                editor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                editor.apply();
                coinPriceText.setText("" + reward);
                NativeAds nativeAds = new NativeAds(getApplicationContext(),coinDialog.findViewById(R.id.native_plain));
                nativeAds.showNativeAd();
                coinDialog.show();
            }
        });
        findViewById(R.id.dailycheck4).setOnClickListener(new View.OnClickListener() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final View view) {
                reward = 400;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("daycounter", "5");
                editor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                editor.apply();
                coinPriceText.setText("" + reward);
                NativeAds nativeAds = new NativeAds(getApplicationContext(),coinDialog.findViewById(R.id.native_plain));
                nativeAds.showNativeAd();
                coinDialog.show();
            }
        });
        findViewById(R.id.dailycheck5).setOnClickListener(new View.OnClickListener() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final View view) {
                reward = 500;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("daycounter", "6");
                editor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                editor.apply();
                coinPriceText.setText("" + reward);
                NativeAds nativeAds = new NativeAds(getApplicationContext(),coinDialog.findViewById(R.id.native_plain));
                nativeAds.showNativeAd();
                coinDialog.show();
            }
        });

        findViewById(R.id.dailycheck6).setOnClickListener(new View.OnClickListener() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final View view) {
                reward = 600;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("daycounter", "7");
                editor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                editor.apply();
                coinPriceText.setText("" + reward);
                NativeAds nativeAds = new NativeAds(getApplicationContext(),coinDialog.findViewById(R.id.native_plain));
                nativeAds.showNativeAd();
                coinDialog.show();
            }
        });

        findViewById(R.id.dailycheck7).setOnClickListener(new View.OnClickListener() {


            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final View view) {
                // Day 7 gives 700 and wraps daycounter to "1", so the next cycle starts again at
                // day 1.
                reward = 700;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("daycounter", "1");
                editor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                editor.apply();
                coinPriceText.setText("" + reward);
                NativeAds nativeAds = new NativeAds(getApplicationContext(),coinDialog.findViewById(R.id.native_plain));
                nativeAds.showNativeAd();
                coinDialog.show();
            }
        });


        // Built after the listeners that use it, which is fine because those listeners only run on
        // click, after this line.
        coinDialog = new Dialog(Activity_Dailycheck.this);
        coinDialog.setCancelable(false);
        // A transparent window background, so only the dialog layout's own drawing shows.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(coinDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        coinDialog.setContentView(R.layout.dialog_getcoin);
        coinPriceText = coinDialog.findViewById(R.id.coinprice);
        addButton = coinDialog.findViewById(R.id.addbtn);
        // BounceView adds a touch animation to the add button that pops out to 1.1 times its size
        // on each axis.
        BounceView bounceView = BounceView.addAnimTo(addButton);
        bounceView.setScaleForPopOutAnim(1.1F, 1.1F);
        // Clicks are handled by an ActionClickListener given this activity and 0.
        addButton.setOnClickListener(new ActionClickListener(Activity_Dailycheck.this, 0)
        );
        // Highlight first, then lock state. While locked, the highlighted card stays hidden inside
        // dayLayout until updateLockState shows it.
        highlightCurrentDay();
        updateLockState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows Appconfig.coinBalance again each time the activity comes back to the foreground.
        if (balanceText!=null){
            balanceText.setText(""+ Appconfig.coinBalance);        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to views and preferences after the
        // activity is gone.
        if (spinTimer != null) {
            spinTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts down a lock period. It reads and writes the outer activity's timerText and prefs and
     * calls its methods, so it needs a live activity.
     */
    public class TimeLeftTimer extends CountDownTimer {

        public TimeLeftTimer(long millisInFuture) {
            // An interval of 1000 ms makes onTick fire about once per second until millisInFuture
            // runs out.
            super(millisInFuture, 1000);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows hours modulo 24, then minutes within the hour and seconds within the minute.
            // Example: 83,700,000 ms gives 23 : 15 : 00. 90,000,000 ms, which is 25 hours, shows
            // 01 : 00 : 00 because the whole day is subtracted.
            timerText.setText(String.format("%02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            // Restores Appconfig.cardDailycheck and saves it as card_dailycheck before re-running the
            // checks, so updateLockState sees the new value. If that value is above zero, the cards
            // show without another timer starting. The lock flag is cleared only afterwards.
            Appconfig.cardDailycheck = Appconfig.cardValueDailycheck;
            prefs.edit().putInt("card_dailycheck", Appconfig.cardDailycheck).apply();
            // Re-highlighting here picks up the daycounter value stored by the last day click.
            highlightCurrentDay();
            updateLockState();
            prefs.edit().putBoolean("locked_dailycheck", false).apply();
        }
    }
}
