/*
 * Runs a scratch-card screen. onCreate wires up the views, a banner, an offline check, a Unity
 * interstitial load and a coin dialog, then calls refreshCard. refreshCard draws a prize and,
 * while cards remain, shows the scratch surface; scratching it off fires RevealListener, which
 * opens the coin dialog, whose add button is handled by GiftClickListener. When Appconfig.card is
 * zero or less, refreshCard fetches a developer ad and measures how long remains until minLevel
 * hours after the "datetime" pref. It then either refills the cards to cardValue at once or starts
 * CardCountdown, which refills them when it ends. The "locked", "datetime" and "card" prefs,
 * together with the static Appconfig fields, carry this state from one launch to the next.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import androidx.cardview.widget.CardView;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.dailycheck.ActionClickListener;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.giftbox.GiftClickListener;
import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;
import com.unity3d.ads.UnityAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import retrofit2.Call;

/**
 * Scratch-card screen. It draws a random prize and counts the remaining cards in
 * Appconfig.card. When none remain, it locks the card until Appconfig.minLevel hours after a
 * timestamp stored in prefs.
 */
public class Activity_Scratch extends AppCompatActivity {


    /**
     * The prize drawn by refreshCard, shown both on the card and in the coin dialog.
     */
    public int prizeValue;
    public TextView coinPrice, dialogCoinPrice, msgCard, timeText, adsTitle, adsDesc, balanceText;
    public ImageView adsIcon;
    public CardView timeView, adsClick;
    public String coinText;
    public ScratchView scratchView;
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout addButton;
    public SharedPreferences prefs;
    public ScratchDbHelper database;
    public Dialog coinDialog;
    public LinearLayout priceView;
    /**
     * refreshCard cancels this timer before replacing it, so at most one countdown runs at a time.
     */
    private CardCountdown cardCountdown;

    /**
     * Acts only on results for request code 59255: the add button is shown again and an open coin
     * dialog is closed. Any exception, such as a null view, is printed and ignored.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 59255) {
            try {
                addButton.setVisibility(View.VISIBLE);
                if (coinDialog.isShowing()){
                    coinDialog.dismiss();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);

        //Banner
        BannerAds nativeAds = new BannerAds(Activity_Scratch.this, this, findViewById(R.id.banner_ads), findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity));
        nativeAds.loadBanner();


        // This is the same prefs file, named after the package, from which refreshCard reads
        // "locked", "datetime" and "card".
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        database = new ScratchDbHelper(getApplicationContext());
        msgCard = findViewById(R.id.msg_card);
        coinPrice = findViewById(R.id.coinprice);
        timeText = findViewById(R.id.time);
        adsTitle = findViewById(R.id.ads_title);
        adsDesc = findViewById(R.id.ads_des);
        adsIcon = findViewById(R.id.ads_icon);
        adsClick = findViewById(R.id.ads_click);
        balanceText = findViewById(R.id.balance_txt);
        scratchView = findViewById(R.id.scratch_view);
        priceView = findViewById(R.id.priceview);
        timeView = findViewById(R.id.timeview);

        // The offline dialog cannot be cancelled, so it closes only through Try Again, which is
        // handled by RestartClickListener with mode 0. The setup below still runs while the dialog
        // is showing.
        if (isOffline()){
            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Scratch.this);
            builder.setCancelable(false);
            builder.setTitle("No Internet Connection");
            builder.setMessage("Please check your internet connection");
            builder.setPositiveButton("Try Again", new RestartClickListener(Activity_Scratch.this, 0));
            builder.create().show();
        }

        // A failed interstitial load is printed and ignored, so the screen still opens.
        try {
            UnityAds.load(Appconfig.unityInterstitialId, new UnityAdsLoadListener());
        } catch (Exception e){
            e.printStackTrace();
        }


        findViewById(R.id.back).setOnClickListener(new ActionClickListener(Activity_Scratch.this, 2));

        //Dialog
        coinDialog = new Dialog(Activity_Scratch.this);
        // The dialog cannot be dismissed with back or an outside tap; refreshCard and
        // onActivityResult close it.
        coinDialog.setCancelable(false);
        Window window = coinDialog.getWindow();
        // The transparent window background means only the dialog_getcoin layout shows.
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        coinDialog.setContentView(R.layout.dialog_getcoin);
        dialogCoinPrice = coinDialog.findViewById(R.id.coinprice);
        // addButton and dialogCoinPrice belong to the dialog's view tree, so they are looked up on
        // coinDialog and not on the activity.
        addButton = coinDialog.findViewById(R.id.addbtn);
        BounceView bounce = BounceView.addAnimTo(addButton);
        bounce.setScaleForPopOutAnim((float) 1.1, (float) 1.1);
        addButton.setOnClickListener(new GiftClickListener( Activity_Scratch.this, 1));

            // This must run after the dialog and its views exist, because refreshCard writes
            // dialogCoinPrice and may hide coinDialog.
            refreshCard();

    }

    /**
     * The balance lives in Appconfig, outside this activity, so it is read again each time the
     * screen comes back to the front.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (balanceText != null){
            balanceText.setText("" + Appconfig.coinBalance);
        }

    }



    /**
     * Rebuilds the screen for the current card count. It hides the coin dialog, draws a new prize,
     * sets the reveal listener, then either shows the card or applies the lock. It is public so it
     * can be called again after a prize has been paid.
     */
    @SuppressLint("SetTextI18n")
    public void refreshCard() {

        if (coinDialog.isShowing()) {
            coinDialog.hide();
        }
        balanceText.setText("" + Appconfig.coinBalance);

        // Draws an integer evenly from defaultLevel to listLimit, both ends included. For example,
        // defaultLevel 5 and listLimit 20 give nextInt(16), which is 0 to 15, and adding 5 gives 5
        // to 20. nextInt throws if listLimit is below defaultLevel, because the bound would then
        // be zero or negative.
        prizeValue = (new Random()).nextInt((Appconfig.listLimit - Appconfig.defaultLevel) + 1) + Appconfig.defaultLevel;
        coinText = String.valueOf(prizeValue);
        if (prizeValue == 0) {
            coinText = "0";
        }
        coinPrice.setText(coinText);
        msgCard.setText("" + Appconfig.card);
        dialogCoinPrice.setText(coinText);
        if (prizeValue == 0) {
            coinText = "0";
        }



        // A new listener is set on each refresh; it keeps this activity so it can open the
        // activity's coinDialog.
        scratchView.setRevealListener(new RevealListener(Activity_Scratch.this));

        // No cards are left. The code loads a developer ad, switches to the timer view, and then
        // decides whether the lock has already run out.
        if (Appconfig.card <= 0) {
            ApiInterface mApiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
            // The endpoint comes from Appconfig.devlopernativeads(), Base64-decoded with the same
            // flags used for the base URL.
            final byte[] devlopernativeads = Base64.decode(Appconfig.devlopernativeads(), 11);
            final String devlopernativeadsurl = new String(devlopernativeads);

            Call<Inner_devloperads_model> model = mApiService.Innermynativeads(devlopernativeadsurl);
            // ScratchAdCallback handles the response asynchronously; the lock logic below goes on
            // without waiting for it.
            model.enqueue(new ScratchAdCallback(Activity_Scratch.this));

            scratchView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            // The lock is already set, so the start time is the "datetime" pref saved when the
            // cards first ran out.
            if (prefs.getBoolean("locked", false)) {
                Date d = new Date(prefs.getLong("datetime", 0));
                // Both times are formatted and then parsed back at minute precision. This drops
                // seconds and milliseconds, so the difference below is always a whole number of
                // minutes.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String dd = formatter.format(d);

                long diff;
                Date cur_dateTime = new Date();
                String cd = formatter.format(cur_dateTime);

                Date formatedDdate, formatedTimeFromDBdate = null, formatedCurrentTimeAsDate;
                try {
                    formatedTimeFromDBdate = formatter.parse(dd);
                    formatedCurrentTimeAsDate = formatter.parse(cd);
                } catch (ParseException e) {
                    e.printStackTrace();
                    formatedCurrentTimeAsDate = null;
                }


                Calendar cal = Calendar.getInstance();
                cal.setTime(formatedTimeFromDBdate);
                // The unlock time is the lock start plus minLevel hours, and diff is the number of
                // milliseconds still to wait. For example, a lock at 10:00 with minLevel 3,
                // checked at 11:30, gives 13:00 - 11:30 = 5,400,000 ms.
                cal.add(Calendar.HOUR_OF_DAY, Appconfig.minLevel);
                formatedDdate = cal.getTime();
                diff = formatedDdate.getTime() - formatedCurrentTimeAsDate.getTime();

                // These are whole units of diff, truncated toward zero: 5,400,000 ms gives 90
                // minutes, 1 hour and 0 days.
                long minutes = diff / (1000 * 60);
                long hours = minutes / 60;
                long days = hours / 24;

                prefs.edit().putBoolean("locked", true).apply();

                // The lock has expired: refill to cardValue, persist under "card", show the card
                // and clear "locked".
                if (diff < 0) {


                    Appconfig.card = Appconfig.cardValue;
                    SharedPreferences preff = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor prefEditor = preff.edit();
                    prefEditor.putInt("card", Appconfig.card);
                    prefEditor.apply();

                    msgCard.setText("" + Appconfig.card);
                    scratchView.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);

                    SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    preferences.edit().putBoolean("locked", false).apply();

                } else if (minutes > 0 && hours > Appconfig.minLevel && days > 0) {


                    // This branch needs more than minLevel hours and at least a day still to wait,
                    // which can happen only if the stored start lies ahead of the current clock.
                    // For example, minLevel 3 and a diff of 30 hours give minutes 1800, hours 30
                    // and days 1. The cards are then refilled at once, as in the expired case.
                    Appconfig.card = Appconfig.cardValue;
                    SharedPreferences preff = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor prefEditor = preff.edit();
                    prefEditor.putInt("card", Appconfig.card);
                    prefEditor.apply();
                    msgCard.setText("" + Appconfig.card);
                    scratchView.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);
                    SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    preferences.edit().putBoolean("locked", false).apply();

                } else {
                    // In every other case, diff is zero or more and becomes the length of a new
                    // timer. Any earlier timer is cancelled first so two never tick at once.
                    if (cardCountdown != null) cardCountdown.cancel();
                    cardCountdown = new CardCountdown(diff );
                    cardCountdown.start();
                }

            } else {

                // The cards have just run out. The current minute is stored as the lock start in
                // "datetime", "locked" is set, and the same remaining-time check follows.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String dd = formatter.format(new Date());

                Date formatedd = null;
                try {
                    formatedd = formatter.parse(dd);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // formatedd is null if parsing failed, and getTime would then throw.
                prefs.edit().putLong("datetime", formatedd.getTime()).apply();
                prefs.edit().putBoolean("locked", true).apply();


                // This reads back the value just written. apply() updates the in-memory prefs at
                // once, so the new "datetime" is already visible here.
                Date d = new Date(prefs.getLong("datetime", 0));
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                String dD = formatter2.format(d);


                long diff;
                Date cur_dateTime = new Date();
                String cd = formatter2.format(cur_dateTime);

                Date formatedDdate2, formatedTimeFromDBdate = null, formatedCurrentTimeAsDate;
                try {
                    formatedTimeFromDBdate = formatter2.parse(dD);
                    formatedCurrentTimeAsDate = formatter2.parse(cd);
                } catch (ParseException e) {
                    e.printStackTrace();
                    formatedCurrentTimeAsDate = null;
                }


                Calendar cal = Calendar.getInstance();
                cal.setTime(formatedTimeFromDBdate);
                cal.add(Calendar.HOUR_OF_DAY, Appconfig.minLevel);
                formatedDdate2 = cal.getTime();

                // Right after stamping, diff is about minLevel hours. For minLevel 3 that is
                // 10,800,000 ms; hours is 3, which is not greater than minLevel, so the countdown
                // starts at 03 : 00 : 00.
                diff = formatedDdate2.getTime() - formatedCurrentTimeAsDate.getTime();

                long minutes = diff / (1000 * 60);
                long hours = minutes / 60;
                long days = hours / 24;
                prefs.edit().putBoolean("locked", true).apply();

                if (diff < 0) {


                    Appconfig.card = Appconfig.cardValue;
                    SharedPreferences preff = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor prefEditor = preff.edit();
                    prefEditor.putInt("card", Appconfig.card);
                    prefEditor.apply();

                    msgCard.setText("" + Appconfig.card);
                    scratchView.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);

                    SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    preferences.edit().putBoolean("locked", false).apply();
                } else if (minutes > 0 && hours > Appconfig.minLevel && days > 0) {


                    Appconfig.card = Appconfig.cardValue;
                    SharedPreferences preff = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    SharedPreferences.Editor prefEditor = preff.edit();
                    prefEditor.putInt("card", Appconfig.card);
                    prefEditor.apply();

                    msgCard.setText("" + Appconfig.card);
                    scratchView.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.GONE);

                    SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    preferences.edit().putBoolean("locked", false).apply();

                } else {
                    if (cardCountdown != null) cardCountdown.cancel();
                    cardCountdown = new CardCountdown(diff );
                    cardCountdown.start();
                }


            }

        } else {

            // Cards remain, so the ad card is hidden and the scratch surface is shown.
            adsClick.setVisibility(View.GONE);

            scratchView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
        }
        // This is checked after whichever branch ran, so an already scratched card is covered
        // again before the next draw.
        if (scratchView.isRevealed()) {
            // Reset the scratch surface by redrawing the cover bitmap
            scratchView.mask();
            if (coinDialog.isShowing()) {
                coinDialog.hide();
            }
        }
    }



    /**
     * Counts down the remaining lock time in one-second ticks and shows it in timeText. onFinish
     * refills the cards and shows the scratch surface, just as the expired-lock branches in
     * refreshCard do. As an inner class it can reach the activity's views and prefs directly.
     */
    public class CardCountdown extends CountDownTimer {
        public CardCountdown(long time ) {
            super(time, 1000);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {

            Appconfig.card = Appconfig.cardValue;
            SharedPreferences preff = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = preff.edit();
            prefEditor.putInt("card", Appconfig.card);
            prefEditor.apply();
            msgCard.setText("" + Appconfig.card);
            scratchView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            preferences.edit().putBoolean("locked", false).apply();
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long mills) {

            // Shows the hours within the day, the minutes within the hour and the seconds within
            // the minute; whole days are dropped. For example, 90,061,000 ms, which is 1 day, 1
            // hour, 1 minute and 1 second, shows 01 : 01 : 01.
            timeText.setText(String.format("%02d : %02d : %02d",
                    TimeUnit.MILLISECONDS.toHours(mills) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mills)),
                    TimeUnit.MILLISECONDS.toMinutes(mills) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mills)),
                    TimeUnit.MILLISECONDS.toSeconds(mills) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mills))));

        }
    }

    /**
     * On reveal, opens the popup_notpossible dialog and then the coin dialog; the reveal
     * percentage is not used.
     */
    public static final class RevealListener implements ScratchView.IRevealListener {
        /**
         * Holds the activity so both dialogs open on it and its coinDialog can be reached.
         */
        public final Activity_Scratch activity;

        public RevealListener(Activity_Scratch activity) {
            this.activity = activity;
        }

        @Override
        public void onRevealed(ScratchView scratchView) {


        // A new popup is built on each reveal. Tapping outside it, or tapping Try Again, closes
        // it.
        final Dialog ratingdialog = new Dialog(activity);

        ratingdialog.setContentView(R.layout.popup_notpossible);
        ratingdialog.setCancelable(false);
        ratingdialog.setCanceledOnTouchOutside(true);
        ratingdialog.show();


        RelativeLayout tryagain = ratingdialog.findViewById(R.id.tryagain);
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingdialog.dismiss();
            }
        });
        // The coin dialog comes last, above the popup, so its add button pays the prize.
        activity.coinDialog.show();
       }

        @Override
        public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
        }
    }

    /**
     * Treats the device as offline unless a network whose type name is WIFI or MOBILE reports
     * itself connected. Other types do not count, and an empty list also counts as offline.
     */
    public boolean isOffline() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        boolean wifi = false, mobile = false;

        for (NetworkInfo ni : allNetworkInfo) {
            if ("WIFI".equalsIgnoreCase(ni.getTypeName()) && ni.isConnected())
                wifi = true;
            if ("MOBILE".equalsIgnoreCase(ni.getTypeName()) && ni.isConnected())
                mobile = true;
        }

        return !wifi && !mobile;
    }

    /**
     * Wraps the base context with ViewPump before the activity uses it, so views inflated here go
     * through ViewPump's interceptors.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so onTick and onFinish do not run against this activity's views after
        // it is destroyed.
        if (cardCountdown != null) cardCountdown.cancel();
        super.onDestroy();

    }


}
