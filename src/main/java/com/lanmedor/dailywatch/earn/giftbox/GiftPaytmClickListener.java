/*
 * Routes taps from three screens, with switching_field choosing both the action and the Activity
 * subclass that activity is cast to. Value 0 serves Activity_Allgift_paytm: a click counter shared
 * through Appconfig decides when to try an interstitial from the first ready source among Unity,
 * Vungle, AppLovin and the app's custom links, and the tap then refreshes the balance and saves
 * card. For the three SDK sources, GiftPaytmUnityAdsListener, GiftPaytmVungleListener or
 * GiftPaytmAppLovinListener restores the screen when the ad ends. Value 1 backs out of
 * Activity_Setting, and any other value hides redeemDialog on Acitivity_Withdraw.
 */
package com.lanmedor.dailywatch.earn.giftbox;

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
import com.lanmedor.dailywatch.earn.setting.Activity_Setting;
import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Random;

public final class GiftPaytmClickListener implements View.OnClickListener {
    /**
     * Must match the activity given: 0 needs an Activity_Allgift_paytm, 1 an Activity_Setting, and
     * anything else an Acitivity_Withdraw. The casts in onClick sit outside any try, so a wrong
     * pairing throws ClassCastException on the tap, not at construction.
     */
    public final int switching_field;
    public final Activity activity;

    public GiftPaytmClickListener(Activity activity, int i) {
        this.switching_field = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        switch (i) {
            case 0: {
                Activity_Allgift_paytm paytmActivity = (Activity_Allgift_paytm) this.activity;
                i = Activity_Allgift_paytm.defaultMode;
                // Once enough clicks have passed, show an ad: Unity, then Vungle, then AppLovin, then the app's own links
                if (++Appconfig.startIndex > Appconfig.interstitialCall) {
                    // GiftPaytmUnityAdsListener clears unityLoaded when a show starts or fails, so
                    // after a show this branch is skipped until the flag is true again.
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(paytmActivity, Appconfig.unityInterstitialId, new GiftPaytmUnityAdsListener(paytmActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new GiftPaytmVungleListener(paytmActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new GiftPaytmAppLovinListener(paytmActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            // Reset before any call that can throw, so a failed link launch still
                            // restarts the count.
                            Appconfig.startIndex = 0;
                            int last = Appconfig.customAdsItems.size() - 1;
                            // Picks a uniform index in 0..size-1. An empty list falls through to
                            // the else below, which resets the add button and dialog.
                            int index = new Random().nextInt(last - 0 + 1) + 0;
                            // The match ignores case, so "TRUE" also takes the Chrome tab path. A
                            // null from getQureka() throws into the catch below, and nothing opens
                            // for that tap.
                            if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(paytmActivity.getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(index).url;
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // ORing in 0xff000000 forces full opacity, e.g. 0x80FF5722
                                    // becomes 0xFFFF5722; the secondary toolbar colour is passed
                                    // without it and keeps the resource's alpha.
                                    int navigationBarColor = ContextCompat.getColor(paytmActivity.getApplicationContext(),
                                            R.color.colorfull) | 0xff000000;
                                    int toolbarColor = 0xff000000
                                            | ContextCompat.getColor(paytmActivity.getApplicationContext(),
                                            R.color.colorfull);
                                    int secondaryToolbarColor = ContextCompat.getColor(paytmActivity.getApplicationContext(),
                                            R.color.colorfull);
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(toolbarColor)
                                            .setSecondaryToolbarColor(secondaryToolbarColor)
                                            .setNavigationBarColor(navigationBarColor)
                                            .build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    // Pins the tab to Chrome and starts it for a result, so the
                                    // return comes back to this screen.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    paytmActivity.startActivityForResult(customTabsIntent.intent, 59255);
                                } else {
                                    // Without Chrome the url goes to any app that handles VIEW; if
                                    // none does, ActivityNotFoundException is caught below and
                                    // nothing opens.
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(Appconfig.customAdsItems.get(index).url));
                                    // Every launch in this block uses the same request code, 59255.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    paytmActivity.startActivityForResult(intent, 59255);
                                }
                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                paytmActivity.startActivityForResult(intent, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Reached past the threshold when no source is ready, including a null or
                        // empty customAdsItems; startIndex keeps its raised value here.
                        try {
                            paytmActivity.addButton.setVisibility(0);
                            if (paytmActivity.sorryDialog.isShowing()) {
                                paytmActivity.sorryDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        paytmActivity.addButton.setVisibility(0);
                        if (paytmActivity.sorryDialog.isShowing()) {
                            paytmActivity.sorryDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This runs on every case-0 click, whether or not an ad was launched. The button
                // and dialog are reset again, balanceText shows coinBalance, and "card"
                // is stored as card in the package-named preferences.
                try {
                    paytmActivity.addButton.setVisibility(0);
                    if (paytmActivity.sorryDialog.isShowing()) {
                        paytmActivity.sorryDialog.dismiss();
                    }
                    paytmActivity.balanceText.setText(String.valueOf(Appconfig.coinBalance));
                    // Mode 0 is MODE_PRIVATE. apply() updates the in-memory preferences at once
                    // and writes to disk in the background.
                    SharedPreferences.Editor edit = paytmActivity.getSharedPreferences(paytmActivity.getPackageName(), 0).edit();
                    edit.putInt("card", Appconfig.card);
                    edit.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Calls onBackPressed directly, so Activity_Setting runs its usual back handling for
            // this tap.
            case 1:
                i = Activity_Setting.DEFAULT_FLAG;
                ((Activity_Setting) this.activity).onBackPressed();
                return;
            // Any value other than 0 or 1 comes here; hide() leaves redeemDialog alive for reuse,
            // unlike dismiss().
            default:
                ((Acitivity_Withdraw) this.activity).redeemDialog.hide();
                return;
        }
    }
}
