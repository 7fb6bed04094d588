/*
 * One click handler serves four screens, chosen by actionCode: 0 and any value other than 1 or 2
 * only call onBackPressed on Activity_Extracoin and Acitivity_Withdraw, while 1 and 2 run an ad
 * gate for Activity_Allgift_itunes and Activity_SpinBig. The gate raises the shared
 * Appconfig.startIndex and, once it passes Appconfig.interstitialCall, tries Unity, Vungle,
 * AppLovin, then a random custom ad link, resetting the count when one is used. If that step
 * returns normally, case 1 restores the screen, shows the balance and saves Appconfig.card, and
 * case 2 restores the screen, credits prizeAmount, decrements cardBig, saves it and calls
 * refreshSpinState.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_itunes;
import com.lanmedor.dailywatch.earn.giftbox.ItunesUnityListener;
import com.lanmedor.dailywatch.earn.giftbox.ItunesVungleListener;
import com.lanmedor.dailywatch.earn.giftbox.ItunesAppLovinListener;
import com.lanmedor.dailywatch.earn.model.Withdrawfield;
import com.lanmedor.dailywatch.earn.spinwin.Activity_SpinBig;
import com.lanmedor.dailywatch.earn.spinwin.SpinBigUnityListener;
import com.lanmedor.dailywatch.earn.spinwin.SpinBigVungleListener;
import com.lanmedor.dailywatch.earn.spinwin.SpinBigAppLovinListener;
import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public final class MultiActivityAdGateClickListener implements View.OnClickListener {
    /**
     * The host screen; its runtime type has to match actionCode, or the cast in onClick throws
     * ClassCastException.
     */
    public final Activity activity;
    /**
     * 0, 1 and 2 name their screens; any other value is handled as the withdraw screen.
     */
    public final int actionCode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionCode) {
            case 0:
                Activity_Extracoin extracoinActivity = (Activity_Extracoin) this.activity;
                int i = Activity_Extracoin.INITIAL_VALUE;
                // This case only calls onBackPressed; it does not touch the counter or show an ad
                // here.
                extracoinActivity.onBackPressed();
                return;
            case 1:
                Activity_Allgift_itunes itunesActivity = (Activity_Allgift_itunes) this.activity;
                int i2 = Activity_Allgift_itunes.defaultMode;
                Objects.requireNonNull(itunesActivity);
                // Appconfig.startIndex is also advanced by ExtracoinPaypalAdGateClickListener, so
                // clicks across screens add up. With interstitialCall 2 and startIndex 2, count
                // becomes 3, above 2, so an ad is tried.
                int count2 = Appconfig.startIndex + 1;
                Appconfig.startIndex = count2;
                if (count2 > Appconfig.interstitialCall) {
                    // Only the first ready source is used; when none is ready and customAdsItems
                    // is null the count is not reset, so the next click tries again.
                    if (InterstitialAds.unityLoaded) {
                        // Every ad branch resets the count to 0.
                        Appconfig.startIndex = 0;
                        UnityAds.show(itunesActivity, Appconfig.unityInterstitialId, new ItunesUnityListener(itunesActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new ItunesVungleListener(itunesActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // Replaces the shared dialog's listener before rendering so the display
                        // and hide events reach this screen.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new ItunesAppLovinListener(itunesActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems == null) {
                        try {
                            itunesActivity.addButton.setVisibility(0);
                            if (itunesActivity.sorryDialog.isShowing()) {
                                itunesActivity.sorryDialog.dismiss();
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    } else {
                        try {
                            // Reset before the list is read, so a failure below still starts a new
                            // count.
                            Appconfig.startIndex = 0;
                            int end2 = Appconfig.customAdsItems.size() - 1;
                            // Uniform index from 0 to size - 1; with 5 items, nextInt(5) yields 0
                            // to 4. An empty list makes nextInt(0) throw IllegalArgumentException,
                            // caught below.
                            int position2 = new Random().nextInt((end2 - 0) + 1) + 0;
                            // A getQureka() value equal to "true" in any case routes through a
                            // Custom Tab when possible; a null value throws and is caught.
                            if (Appconfig.customAdsItems.get(position2).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(itunesActivity.getApplicationContext())) {
                                    String url2 = Appconfig.customAdsItems.get(position2).url;
                                    CustomTabsIntent.Builder customTabIntent2 = new CustomTabsIntent.Builder();
                                    // OR with 0xff000000 makes the color opaque, so 0x00336699
                                    // becomes 0xff336699; the secondary toolbar keeps the raw
                                    // resource value.
                                    Integer colorBackground2 = ContextCompat.getColor(itunesActivity.getApplicationContext(), R.color.colorfull) | 0xff000000;
                                    Integer colorSec2 = 0xff000000 | ContextCompat.getColor(itunesActivity.getApplicationContext(), R.color.colorfull);
                                    Integer colorOption2 = ContextCompat.getColor(itunesActivity.getApplicationContext(), R.color.colorfull);
                                    customTabIntent2.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(colorSec2)
                                            .setSecondaryToolbarColor(colorOption2)
                                            .setNavigationBarColor(colorBackground2)
                                            .build());
                                    CustomTabsIntent customTabsIntent2 = customTabIntent2.build();
                                    customTabsIntent2.intent.setData(Uri.parse(url2));
                                    // Pinned to this package, so no chooser appears; if no
                                    // activity there matches, ActivityNotFoundException is thrown
                                    // and caught below.
                                    customTabsIntent2.intent.setPackage("com.android.chrome");
                                    // The result returns to the activity's onActivityResult with
                                    // request code 59255, as on every launch path here.
                                    itunesActivity.startActivityForResult(customTabsIntent2.intent, 59255);
                                } else {
                                    // Without that browser the link opens in whichever app handles
                                    // a plain VIEW intent.
                                    Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position2).url));
                                    intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    itunesActivity.startActivityForResult(intent5, 59255);
                                }
                            } else {
                                Intent intent52 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position2).getUrl()));
                                intent52.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                itunesActivity.startActivityForResult(intent52, 59255);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // Under the threshold: no ad, only the restore that the block below repeats.
                    try {
                        itunesActivity.addButton.setVisibility(0);
                        if (itunesActivity.sorryDialog.isShowing()) {
                            itunesActivity.sorryDialog.dismiss();
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                }
                // Reached when the step above returns normally, including right after an ad or
                // link was started.
                try {
                    itunesActivity.addButton.setVisibility(0);
                    if (itunesActivity.sorryDialog.isShowing()) {
                        itunesActivity.sorryDialog.dismiss();
                    }
                    // Appconfig.coinBalance is read here as the balance. This case shows
                    // it but does not change it.
                    itunesActivity.balanceText.setText("" + Appconfig.coinBalance);
                    SharedPreferences.Editor edit3 = itunesActivity.getSharedPreferences(itunesActivity.getPackageName(), 0).edit();
                    // Stores card under "card" in the per-package preferences. apply()
                    // writes asynchronously.
                    edit3.putInt("card", Appconfig.card);
                    edit3.apply();
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 2:
                Activity_SpinBig spinBigActivity = (Activity_SpinBig) this.activity;
                int i4 = Activity_SpinBig.INITIAL_VALUE;
                Objects.requireNonNull(spinBigActivity);
                int count4 = Appconfig.startIndex + 1;
                Appconfig.startIndex = count4;
                // The test is written the other way round from case 1 with the same outcome: at or
                // under interstitialCall only the screen is restored. With interstitialCall 3 and
                // startIndex 3, count 4 passes and the ad chain below runs.
                if (count4 <= Appconfig.interstitialCall) {
                    try {
                        spinBigActivity.addButton.setVisibility(0);
                        if (spinBigActivity.coinDialog.isShowing()) {
                            spinBigActivity.coinDialog.dismiss();
                        }
                    } catch (Exception e14) {
                        e14.printStackTrace();
                    }
                } else if (InterstitialAds.unityLoaded) {
                    Appconfig.startIndex = 0;
                    UnityAds.show(spinBigActivity, Appconfig.unityInterstitialId, new SpinBigUnityListener(spinBigActivity));
                } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                    Appconfig.startIndex = 0;
                    Vungle.playAd(Appconfig.vungleInterstitialId, null, new SpinBigVungleListener(spinBigActivity));
                } else if (InterstitialAds.appLovinAd != null) {
                    Appconfig.startIndex = 0;
                    // The listener is replaced before rendering so the events reach the spin
                    // screen.
                    InterstitialAds.interstitialDialog.setAdDisplayListener(new SpinBigAppLovinListener(spinBigActivity));
                    InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                } else if (Appconfig.customAdsItems == null) {
                    try {
                        spinBigActivity.addButton.setVisibility(0);
                        if (spinBigActivity.coinDialog.isShowing()) {
                            spinBigActivity.coinDialog.dismiss();
                        }
                    } catch (Exception e15) {
                        e15.printStackTrace();
                    }
                } else {
                    try {
                        // Reset first, so an empty list or a bad item below still starts a new
                        // count.
                        Appconfig.startIndex = 0;
                        int end4 = Appconfig.customAdsItems.size() - 1;
                        // Same uniform pick; an empty list throws IllegalArgumentException and is
                        // caught below.
                        int position4 = new Random().nextInt((end4 - 0) + 1) + 0;
                        if (Appconfig.customAdsItems.get(position4).getQureka().equalsIgnoreCase("true")) {
                            if (Appconfig.isChromeInstalled(spinBigActivity.getApplicationContext())) {
                                String url4 = Appconfig.customAdsItems.get(position4).url;
                                CustomTabsIntent.Builder customTabIntent4 = new CustomTabsIntent.Builder();
                                // Opaque for toolbar and navigation bar, raw for the secondary
                                // toolbar, as in case 1.
                                Integer colorBackground4 = ContextCompat.getColor(spinBigActivity.getApplicationContext(), R.color.colorfull) | 0xff000000;
                                Integer colorSec4 = 0xff000000 | ContextCompat.getColor(spinBigActivity.getApplicationContext(), R.color.colorfull);
                                Integer colorOption4 = ContextCompat.getColor(spinBigActivity.getApplicationContext(), R.color.colorfull);
                                customTabIntent4.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                        .setToolbarColor(colorSec4)
                                        .setSecondaryToolbarColor(colorOption4)
                                        .setNavigationBarColor(colorBackground4)
                                        .build());
                                CustomTabsIntent customTabsIntent4 = customTabIntent4.build();
                                customTabsIntent4.intent.setData(Uri.parse(url4));
                                // Pinned package; a missing match throws
                                // ActivityNotFoundException, caught below.
                                customTabsIntent4.intent.setPackage("com.android.chrome");
                                spinBigActivity.startActivityForResult(customTabsIntent4.intent, 59255);
                            } else {
                                // Fallback VIEW intent for the same link when the browser check
                                // fails.
                                Intent intent15 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position4).url));
                                intent15.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                spinBigActivity.startActivityForResult(intent15, 59255);
                            }
                        } else {
                            Intent intent152 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position4).getUrl()));
                            intent152.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            spinBigActivity.startActivityForResult(intent152, 59255);
                        }
                    } catch (Exception e17) {
                        e17.printStackTrace();
                    }
                }
                // Runs when the ad step returns normally, so prizeAmount is credited on each such
                // click whether or not an ad was shown.
                try {
                    spinBigActivity.addButton.setVisibility(0);
                    if (spinBigActivity.coinDialog.isShowing()) {
                        spinBigActivity.coinDialog.dismiss();
                    }
                    // With a balance of 500 and prizeAmount 50, total3 is 550, saved to the
                    // database and then to Appconfig.coinBalance.
                    int total3 = Appconfig.coinBalance + spinBigActivity.prizeAmount;
                    // The database is written before the in-memory balance, so if updateCoin
                    // throws, neither the static balance nor the counter changes.
                    spinBigActivity.database.updateCoin(total3);
                    Appconfig.coinBalance = total3;
                    // cardBig drops by one per paid click and is saved under
                    // "card_big".
                    Appconfig.cardBig--;
                    spinBigActivity.balanceText.setText("" + Appconfig.coinBalance);
                    // The preferences file is named after the package; mode 0 is MODE_PRIVATE and
                    // apply() writes in the background.
                    SharedPreferences.Editor edit5 = spinBigActivity.getSharedPreferences(spinBigActivity.getPackageName(), 0).edit();
                    edit5.putInt("card_big", Appconfig.cardBig);
                    edit5.apply();
                    // refreshSpinState runs last, after the balance and cardBig are updated in
                    // Appconfig.
                    spinBigActivity.refreshSpinState();
                    return;
                } catch (Exception e18) {
                    e18.printStackTrace();
                    return;
                }
            default:
                // Reached for any actionCode other than 0, 1 and 2.
                Acitivity_Withdraw withdrawActivity = (Acitivity_Withdraw) this.activity;
                ArrayList<Withdrawfield> arrayList = Acitivity_Withdraw.withdrawList;
                // Only navigates back, like case 0.
                withdrawActivity.onBackPressed();
                return;
        }
    }

    /**
     * actionCode is not checked here; a mismatched host fails only at click time with
     * ClassCastException.
     */
    public MultiActivityAdGateClickListener(Activity activity2, int i) {
        this.actionCode = i;
        this.activity = activity2;
    }
}
