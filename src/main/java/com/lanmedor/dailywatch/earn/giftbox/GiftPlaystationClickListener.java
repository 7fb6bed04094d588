/*
 * Routes taps for two screens, with switching_field selecting the action and the cast of activity.
 * Value 0 serves Activity_Allgift_playstation: a click counter shared through Appconfig decides
 * when to try an interstitial from the first ready source among Unity, Vungle, AppLovin and the
 * app's custom links, and the tap then refreshes the balance and saves card. Any other value
 * serves Acitivity_Withdraw: it opens this app's store listing, sends a withdraw-list request
 * whose reply goes to RefreshListCallback, and hides quickWithdrawDialog.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.model.Withdrawfield;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;
import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;
import com.lanmedor.dailywatch.earn.withdraw.RefreshListCallback;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class GiftPlaystationClickListener implements View.OnClickListener {
    /**
     * 0 must come with an Activity_Allgift_playstation and every other value with an
     * Acitivity_Withdraw; both casts in onClick are outside any try, so a mismatch throws
     * ClassCastException on the tap.
     */
    public final int switching_field;
    public final Activity activity;

    public GiftPlaystationClickListener(Activity activity, int i) {
        this.switching_field = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        switch (i) {
            case 0: {
                Activity_Allgift_playstation playstationActivity = (Activity_Allgift_playstation) this.activity;
                i = Activity_Allgift_playstation.PRIVATE_MODE;
                // Once enough clicks have passed, show an ad: Unity, then Vungle, then AppLovin, then the app's own links
                if (++Appconfig.startIndex > Appconfig.interstitialCall) {
                    // GiftPlaystationUnityAdsListener clears unityLoaded when the show starts or
                    // fails, so this branch is skipped until the flag is true again.
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(playstationActivity, Appconfig.unityInterstitialId, new GiftPlaystationUnityAdsListener(playstationActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new GiftPlaystationVungleListener(playstationActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new GiftPlaystationAppLovinListener(playstationActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            // Zeroed before the lookups that can throw, so even a failed launch
                            // restarts the count.
                            Appconfig.startIndex = 0;
                            // With three items last is 2, so nextInt(3) below yields 0, 1 or 2.
                            int last = Appconfig.customAdsItems.size() - 1;
                            // Uniform index in 0..size-1. An empty list falls through to the
                            // else below, which resets the button and dialog.
                            int index = new Random().nextInt(last - 0 + 1) + 0;
                            // Compared ignoring case, so "True" also opens a Chrome tab; a null
                            // from getQureka() throws into the catch below and no link opens.
                            if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(playstationActivity.getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(index).url;
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // The OR with 0xff000000 makes the colour opaque: 0x4000AAFF
                                    // becomes 0xFF00AAFF. The secondary toolbar colour skips this
                                    // and keeps the resource's alpha.
                                    int navigationBarColor = ContextCompat.getColor(playstationActivity.getApplicationContext(),
                                            R.color.colorfull) | 0xff000000;
                                    int toolbarColor = 0xff000000
                                            | ContextCompat.getColor(playstationActivity.getApplicationContext(),
                                            R.color.colorfull);
                                    int secondaryToolbarColor = ContextCompat.getColor(playstationActivity.getApplicationContext(),
                                            R.color.colorfull);
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(toolbarColor)
                                            .setSecondaryToolbarColor(secondaryToolbarColor)
                                            .setNavigationBarColor(navigationBarColor)
                                            .build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    // Restricts the tab to Chrome.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    playstationActivity.startActivityForResult(customTabsIntent.intent, 59255);
                                } else {
                                    // Without Chrome, any VIEW handler may open the url; with
                                    // none, ActivityNotFoundException is caught below.
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(Appconfig.customAdsItems.get(index).url));
                                    // All launches here share request code 59255.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    playstationActivity.startActivityForResult(intent, 59255);
                                }
                            } else {
                                // Items whose getQureka() is not "true" always open through a
                                // plain VIEW intent, with the address read via getUrl().
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                playstationActivity.startActivityForResult(intent, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Past the threshold with no ready source, including a null or empty
                        // customAdsItems; startIndex is left raised.
                        try {
                            playstationActivity.addButton.setVisibility(0);
                            if (playstationActivity.sorryDialog.isShowing()) {
                                playstationActivity.sorryDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        playstationActivity.addButton.setVisibility(0);
                        if (playstationActivity.sorryDialog.isShowing()) {
                            playstationActivity.sorryDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every case-0 click, ad or not. It resets the button and dialog again,
                // shows coinBalance in balanceText, and saves card under "card".
                try {
                    playstationActivity.addButton.setVisibility(0);
                    if (playstationActivity.sorryDialog.isShowing()) {
                        playstationActivity.sorryDialog.dismiss();
                    }
                    playstationActivity.balanceText.setText(String.valueOf(Appconfig.coinBalance));
                    // Mode 0 is MODE_PRIVATE; apply() updates memory at once and persists in the
                    // background, so card reads back immediately.
                    SharedPreferences.Editor edit = playstationActivity.getSharedPreferences(playstationActivity.getPackageName(), 0).edit();
                    edit.putInt("card", Appconfig.card);
                    edit.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Every value except 0. The store launch, the request and hiding the dialog share one
            // try, so a failure at any step skips the rest.
            default: {
                Acitivity_Withdraw withdrawActivity = (Acitivity_Withdraw) this.activity;
                ArrayList<Withdrawfield> fields = Acitivity_Withdraw.withdrawList;
                try {
                    String packageName = withdrawActivity.getPackageName();
                    try {
                        // The market scheme is tried first and the Play Store web page only when
                        // no app handles it; if that also fails, the outer catch skips the request
                        // and leaves quickWithdrawDialog showing.
                        withdrawActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        withdrawActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    // enqueue is asynchronous, so RefreshListCallback gets the reply after onClick
                    // has returned and the dialog has already been hidden.
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mob", Appconfig.currentAdProvider);
                    // The endpoint path is kept Base64-encoded
                    byte[] decoded = Base64.decode(Appconfig.quickpay(), 11);
                    apiInterface.WithdrawList(new String(decoded), params)
                            .enqueue(new RefreshListCallback(withdrawActivity));
                    withdrawActivity.quickWithdrawDialog.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
