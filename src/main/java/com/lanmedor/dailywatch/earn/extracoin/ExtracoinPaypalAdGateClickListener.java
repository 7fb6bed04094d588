/*
 * One click handler serves two screens, chosen by actionCode: 0 treats the activity as
 * Activity_Extracoin, any other value as Activity_Allgift_paypal. Each click raises the shared
 * Appconfig.startIndex; once it passes Appconfig.interstitialCall, ad sources are tried in the
 * order Unity, Vungle, AppLovin, then a random custom ad link, and without any source the screen
 * is only restored. When that step returns normally, a common block restores the add button and
 * dialog; case 0 then credits randomValue coins, decrements cardSlot and saves both, while the
 * default case redisplays the balance and saves Appconfig.card.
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
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_paypal;
import com.lanmedor.dailywatch.earn.giftbox.PaypalUnityListener;
import com.lanmedor.dailywatch.earn.giftbox.PaypalVungleListener;
import com.lanmedor.dailywatch.earn.giftbox.PaypalAppLovinListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Objects;
import java.util.Random;

public final class ExtracoinPaypalAdGateClickListener implements View.OnClickListener {
    /**
     * The host screen; its runtime type has to match actionCode, or the cast in onClick throws
     * ClassCastException.
     */
    public final Activity activity;
    /**
     * 0 selects the extra-coin flow; every other value goes to the default branch.
     */
    public final int actionCode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionCode) {
            case 0: {
                Activity_Extracoin extracoinActivity = (Activity_Extracoin) this.activity;
                int i = Activity_Extracoin.INITIAL_VALUE;
                Objects.requireNonNull(extracoinActivity);
                // The counter lives in Appconfig and is shared with other screens. With
                // interstitialCall 3 and a fresh count of 0, clicks one to three only restore the
                // screen and the fourth tries an ad.
                int count = Appconfig.startIndex + 1;
                Appconfig.startIndex = count;
                if (count > Appconfig.interstitialCall) {
                    // Only the first ready source is used. The count is reset only when a source
                    // or a custom link is tried, so if nothing is ready and customAdsItems is null
                    // the count keeps rising and the next click tries again.
                    if (InterstitialAds.unityLoaded) {
                        // Every ad branch resets the count.
                        Appconfig.startIndex = 0;
                        // ExtracoinUnityAdsShowListener reloads Unity and restores this screen
                        // when the ad finishes or fails to show.
                        UnityAds.show(extracoinActivity, Appconfig.unityInterstitialId, new ExtracoinUnityAdsShowListener(extracoinActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new ExtraCoinAdListener(extracoinActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The shared dialog's display listener is replaced before showAndRender,
                        // so the display and hide events reach this screen and not the one that
                        // set it last.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new ExtracoinAppLovinDisplayListener(extracoinActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems == null) {
                        try {
                            extracoinActivity.addButton.setVisibility(0);
                            if (extracoinActivity.myDialog.isShowing()) {
                                extracoinActivity.myDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Reset before the list is read, so even a failure below starts a new
                            // count.
                            Appconfig.startIndex = 0;
                            int end = Appconfig.customAdsItems.size() - 1;
                            // Uniform index from 0 to size - 1; with 4 items, end is 3 and
                            // nextInt(4) yields 0 to 3. An empty list makes nextInt(0) throw
                            // IllegalArgumentException, which the catch below reports.
                            int position = new Random().nextInt((end - 0) + 1) + 0;
                            // A getQureka() value equal to "true" in any case sends the link
                            // through a Custom Tab when possible; a null value throws and is
                            // caught below.
                            if (Appconfig.customAdsItems.get(position).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(extracoinActivity.getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(position).url;
                                    CustomTabsIntent.Builder customTabIntent = new CustomTabsIntent.Builder();
                                    // OR with 0xff000000 forces full alpha, so a resource color
                                    // 0x00336699 becomes 0xff336699. The toolbar and navigation
                                    // bar get this opaque value, the secondary toolbar the raw
                                    // resource color.
                                    Integer colorBackground = ContextCompat.getColor(extracoinActivity.getApplicationContext(), R.color.colorfull) | 0xff000000;
                                    Integer colorSec = 0xff000000 | ContextCompat.getColor(extracoinActivity.getApplicationContext(), R.color.colorfull);
                                    Integer colorOption = ContextCompat.getColor(extracoinActivity.getApplicationContext(), R.color.colorfull);
                                    customTabIntent.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(colorSec)
                                            .setSecondaryToolbarColor(colorOption)
                                            .setNavigationBarColor(colorBackground)
                                            .build());
                                    CustomTabsIntent customTabsIntent = customTabIntent.build();
                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    // Pinning the package skips the app chooser; if no activity in
                                    // that package matches, startActivityForResult throws
                                    // ActivityNotFoundException, caught below.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    // The result comes back to the activity's onActivityResult
                                    // with request code 59255, shared by every launch path here.
                                    extracoinActivity.startActivityForResult(customTabsIntent.intent, 59255);
                                } else {
                                    // Without that browser the same link opens in whichever app
                                    // handles a plain VIEW intent.
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position).url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    extracoinActivity.startActivityForResult(intent, 59255);
                                }
                            } else {
                                // Items not flagged take the URL from getUrl() and open in a plain
                                // VIEW intent.
                                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position).getUrl()));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                extracoinActivity.startActivityForResult(intent2, 59255);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    // Still under the threshold: no ad, only the screen is restored, as the common
                    // block below does again.
                    try {
                        extracoinActivity.addButton.setVisibility(0);
                        if (extracoinActivity.myDialog.isShowing()) {
                            extracoinActivity.myDialog.dismiss();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Reached when the branch above returns normally, including right after an ad or
                // link was started, so coins are credited on each such click whether or not an ad
                // was shown.
                try {
                    extracoinActivity.addButton.setVisibility(0);
                    if (extracoinActivity.myDialog.isShowing()) {
                        extracoinActivity.myDialog.dismiss();
                    }
                    // Adds randomValue to the balance held in Appconfig.coinBalance; for
                    // example, 200 plus 15 stores 215.
                    int total = Appconfig.coinBalance + extracoinActivity.randomValue;
                    // updateCoin runs before the static balance and cardSlot change, so if it
                    // throws, the catch leaves both as they were and nothing is saved.
                    extracoinActivity.database.updateCoin(total);
                    Appconfig.coinBalance = total;
                    // Appconfig.cardSlot drops by one per paid click and is saved under
                    // "card_slot".
                    Appconfig.cardSlot--;
                    extracoinActivity.balanceText.setText("" + Appconfig.coinBalance);
                    // The preferences file is named after the package; mode 0 is MODE_PRIVATE, and
                    // apply() writes in the background.
                    SharedPreferences.Editor edit = extracoinActivity.getSharedPreferences(extracoinActivity.getPackageName(), 0).edit();
                    edit.putInt("card_slot", Appconfig.cardSlot);
                    edit.apply();
                    // resetSlot is called last, once the new cardSlot is in Appconfig and queued
                    // for saving.
                    extracoinActivity.resetSlot();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            // Any actionCode other than 0 lands here.
            default:
                Activity_Allgift_paypal paypalGiftActivity = (Activity_Allgift_paypal) this.activity;
                int i2 = Activity_Allgift_paypal.defaultMode;
                Objects.requireNonNull(paypalGiftActivity);
                // The same shared counter as case 0, so clicks on both screens advance one count.
                int count2 = Appconfig.startIndex + 1;
                Appconfig.startIndex = count2;
                // With interstitialCall 2 and startIndex 2, count becomes 3, which is above 2, so
                // an ad is tried and the count returns to 0.
                if (count2 > Appconfig.interstitialCall) {
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(paypalGiftActivity, Appconfig.unityInterstitialId, new PaypalUnityListener(paypalGiftActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new PaypalVungleListener(paypalGiftActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // Replaces the shared dialog's listener before rendering so this screen
                        // receives the display and hide events.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new PaypalAppLovinListener(paypalGiftActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems == null) {
                        try {
                            paypalGiftActivity.addButton.setVisibility(0);
                            if (paypalGiftActivity.sorryDialog.isShowing()) {
                                paypalGiftActivity.sorryDialog.dismiss();
                            }
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    } else {
                        try {
                            Appconfig.startIndex = 0;
                            int end2 = Appconfig.customAdsItems.size() - 1;
                            // Same uniform pick as case 0; an empty list throws and is caught
                            // below after startIndex was reset.
                            int position2 = new Random().nextInt((end2 - 0) + 1) + 0;
                            if (Appconfig.customAdsItems.get(position2).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(paypalGiftActivity.getApplicationContext())) {
                                    String url2 = Appconfig.customAdsItems.get(position2).url;
                                    CustomTabsIntent.Builder customTabIntent2 = new CustomTabsIntent.Builder();
                                    // Toolbar and navigation bar get the opaque color, the
                                    // secondary toolbar the raw resource value, as in case 0.
                                    Integer colorBackground2 = ContextCompat.getColor(paypalGiftActivity.getApplicationContext(), R.color.colorfull) | 0xff000000;
                                    Integer colorSec2 = 0xff000000 | ContextCompat.getColor(paypalGiftActivity.getApplicationContext(), R.color.colorfull);
                                    Integer colorOption2 = ContextCompat.getColor(paypalGiftActivity.getApplicationContext(), R.color.colorfull);
                                    customTabIntent2.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(colorSec2)
                                            .setSecondaryToolbarColor(colorOption2)
                                            .setNavigationBarColor(colorBackground2)
                                            .build());
                                    CustomTabsIntent customTabsIntent2 = customTabIntent2.build();
                                    customTabsIntent2.intent.setData(Uri.parse(url2));
                                    // If no activity in this package matches,
                                    // ActivityNotFoundException is thrown and caught below.
                                    customTabsIntent2.intent.setPackage("com.android.chrome");
                                    paypalGiftActivity.startActivityForResult(customTabsIntent2.intent, 59255);
                                } else {
                                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position2).url));
                                    intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    paypalGiftActivity.startActivityForResult(intent3, 59255);
                                }
                            } else {
                                Intent intent32 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(position2).getUrl()));
                                intent32.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                paypalGiftActivity.startActivityForResult(intent32, 59255);
                            }
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                } else {
                    // Under the threshold: no ad, just the restore that the common block repeats.
                    try {
                        paypalGiftActivity.addButton.setVisibility(0);
                        if (paypalGiftActivity.sorryDialog.isShowing()) {
                            paypalGiftActivity.sorryDialog.dismiss();
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                // Runs after every branch. It shows the current balance and stores card
                // under "card" without changing the balance.
                try {
                    paypalGiftActivity.addButton.setVisibility(0);
                    if (paypalGiftActivity.sorryDialog.isShowing()) {
                        paypalGiftActivity.sorryDialog.dismiss();
                    }
                    paypalGiftActivity.balanceText.setText("" + Appconfig.coinBalance);
                    SharedPreferences.Editor edit2 = paypalGiftActivity.getSharedPreferences(paypalGiftActivity.getPackageName(), 0).edit();
                    edit2.putInt("card", Appconfig.card);
                    edit2.apply();
                    return;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
        }
    }

    /**
     * No check is made here: a value other than 0 needs an Activity_Allgift_paypal host, 0 needs
     * an Activity_Extracoin.
     */
    public ExtracoinPaypalAdGateClickListener(Activity activity2, int i) {
        this.actionCode = i;
        this.activity = activity2;
    }
}
