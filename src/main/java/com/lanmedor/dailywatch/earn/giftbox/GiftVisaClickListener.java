/*
 * Routes taps for three screens, with switching_field choosing the action and how activity is
 * cast. Value 0 serves Activity_Allgift_visa: a click counter shared through Appconfig decides
 * when to try an interstitial from the first ready source among Unity, Vungle, AppLovin and the
 * app's custom links, attaching AllgiftVisaUnityListener, AllgiftVisaVungleListener or
 * AllgiftVisaAppLovinListener for the SDK sources, and the tap then refreshes the balance and
 * saves card. Value 1 backs out of Activity_Spin, and any other value hides quickWithdrawDialog on
 * Acitivity_Withdraw.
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
import com.lanmedor.dailywatch.earn.spinwin.Activity_Spin;
import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Random;

public final class GiftVisaClickListener implements View.OnClickListener {
    /**
     * 0 goes with an Activity_Allgift_visa, 1 with an Activity_Spin, anything else with an
     * Acitivity_Withdraw; the casts in onClick are not in a try, so a wrong pairing throws
     * ClassCastException when tapped.
     */
    public final int switching_field;
    public final Activity activity;

    public GiftVisaClickListener(Activity activity, int i) {
        this.switching_field = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        switch (i) {
            case 0: {
                Activity_Allgift_visa visaActivity = (Activity_Allgift_visa) this.activity;
                i = Activity_Allgift_visa.PRIVATE_MODE;
                // Once enough clicks have passed, show an ad: Unity, then Vungle, then AppLovin, then the app's own links
                if (++Appconfig.startIndex > Appconfig.interstitialCall) {
                    // Unity has priority: when unityLoaded is true the other sources are not
                    // checked.
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(visaActivity, Appconfig.unityInterstitialId, new AllgiftVisaUnityListener(visaActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new AllgiftVisaVungleListener(visaActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // Each show gets a new AllgiftVisaAppLovinListener bound to visaActivity,
                        // set before showAndRender.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new AllgiftVisaAppLovinListener(visaActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            // Reset ahead of anything that can throw, so a failed launch still
                            // restarts the count.
                            Appconfig.startIndex = 0;
                            // For five items last is 4, and nextInt(5) below gives 0 to 4.
                            int last = Appconfig.customAdsItems.size() - 1;
                            // Uniform index in 0..size-1. An empty list falls through to the
                            // else below, which resets the button and dialog.
                            int index = new Random().nextInt(last - 0 + 1) + 0;
                            // Case is ignored, so "TRUE" also uses a Chrome tab; a null
                            // getQureka() throws to the catch below and nothing opens.
                            if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(visaActivity.getApplicationContext())) {
                                    String url = Appconfig.customAdsItems.get(index).url;
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // The OR with 0xff000000 makes the colour opaque, e.g.
                                    // 0x00123456 turns into 0xFF123456; the secondary toolbar
                                    // colour keeps the resource alpha.
                                    int navigationBarColor = ContextCompat.getColor(visaActivity.getApplicationContext(),
                                            R.color.colorfull) | 0xff000000;
                                    int toolbarColor = 0xff000000
                                            | ContextCompat.getColor(visaActivity.getApplicationContext(),
                                            R.color.colorfull);
                                    int secondaryToolbarColor = ContextCompat.getColor(visaActivity.getApplicationContext(),
                                            R.color.colorfull);
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(toolbarColor)
                                            .setSecondaryToolbarColor(secondaryToolbarColor)
                                            .setNavigationBarColor(navigationBarColor)
                                            .build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    // Locks the tab to Chrome.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    visaActivity.startActivityForResult(customTabsIntent.intent, 59255);
                                } else {
                                    // With no Chrome, any app handling VIEW may open the url; if
                                    // none exists the ActivityNotFoundException is caught below.
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(Appconfig.customAdsItems.get(index).url));
                                    // Request code 59255 is shared by every launch here.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    visaActivity.startActivityForResult(intent, 59255);
                                }
                            } else {
                                Intent intent = new Intent("android.intent.action.VIEW",
                                        Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                visaActivity.startActivityForResult(intent, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Past the threshold with no ready source, such as a null or empty
                        // customAdsItems; startIndex stays raised so the next tap retries.
                        try {
                            visaActivity.addButton.setVisibility(0);
                            if (visaActivity.sorryDialog.isShowing()) {
                                visaActivity.sorryDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        visaActivity.addButton.setVisibility(0);
                        if (visaActivity.sorryDialog.isShowing()) {
                            visaActivity.sorryDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for every case-0 click, whether an ad launched or not. It resets the button
                // and dialog, shows coinBalance in balanceText, and stores card as
                // "card".
                try {
                    visaActivity.addButton.setVisibility(0);
                    if (visaActivity.sorryDialog.isShowing()) {
                        visaActivity.sorryDialog.dismiss();
                    }
                    visaActivity.balanceText.setText(String.valueOf(Appconfig.coinBalance));
                    // Mode 0 is MODE_PRIVATE; apply() commits to memory immediately and writes to
                    // disk in the background.
                    SharedPreferences.Editor edit = visaActivity.getSharedPreferences(visaActivity.getPackageName(), 0).edit();
                    edit.putInt("card", Appconfig.card);
                    edit.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Calls onBackPressed directly, so Activity_Spin goes through its normal back
            // handling.
            case 1:
                i = Activity_Spin.INITIAL_VALUE;
                ((Activity_Spin) this.activity).onBackPressed();
                return;
            // Any value except 0 and 1; hide() keeps quickWithdrawDialog for reuse, unlike
            // dismiss().
            default:
                ((Acitivity_Withdraw) this.activity).quickWithdrawDialog.hide();
                return;
        }
    }
}
