/*
 * Click handler shared by two screens and chosen by actionId: 0 runs a card flip on Activity_Flip,
 * and any other value closes Activity_PrivacyPolicy. A flip counts clicks in Appconfig.startIndex.
 * Once the count passes Appconfig.interstitialCall, it tries interstitial sources in a fixed
 * order: Unity, then Vungle, then AppLovin, then a random custom ad link. Whatever happens with
 * the ad, the flip then credits the selected card's coins, decrements the remaining flip count,
 * saves both and calls checkFlipLock.
 */
package com.lanmedor.dailywatch.earn.flipcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.privacy.Activity_PrivacyPolicy;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Objects;
import java.util.Random;

public final class FlipCardClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. The activity passed in must match it, since each branch casts
     * it to a concrete class.
     */
    public final int actionId;

    public final AppCompatActivity activity;

    public FlipCardClickListener(AppCompatActivity appCompatActivity, int i2) {
        this.actionId = i2;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // Flip card: show an interstitial when due, then credit the card's coins
                Activity_Flip activity_Flip = (Activity_Flip) this.activity;
                int defaultValue = Activity_Flip.DEFAULT_VALUE;
                // requireNonNull throws NullPointerException on a null activity before any counter
                // changes.
                Objects.requireNonNull(activity_Flip);
                // The counter is static in Appconfig, so it carries across clicks and across
                // instances of this listener.
                Appconfig.startIndex++;
                int clickCount = Appconfig.startIndex;
                int callThreshold = Appconfig.interstitialCall;
                // The test is strictly greater: with interstitialCall 3, the ad is tried on the
                // fourth click. Every ad branch resets the counter to 0.
                if (clickCount > callThreshold) {
                    // Each provider is tried only if it is ready: Unity by its loaded flag, Vungle
                    // by canPlayAd, and AppLovin by a non-null preloaded ad. The counter is reset
                    // before the show call.
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(activity_Flip, Appconfig.unityInterstitialId, new FlipUnityAdListener(activity_Flip));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new FlipVungleAdListener(activity_Flip));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The display listener is set on the shared dialog before showAndRender,
                        // so impression and hide callbacks reach this flip screen.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new FlipAppLovinAdListener(activity_Flip));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else {
                        if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                            // Fall back to a random custom ad link
                            try {
                                Appconfig.startIndex = 0;
                                int size = Appconfig.customAdsItems.size() - 1;
                                // Picks an index from 0 to size inclusive. With 3 entries, size is
                                // 2 and nextInt(3) gives 0–2. An empty list takes the else
                                // below instead.
                                int nextInt = new Random().nextInt((size - 0) + 1) + 0;
                                // A getQureka() value of "true", in any letter case, picks the
                                // Chrome or browser path. A null from getQureka() throws inside
                                // this try and is caught below, with the counter already reset.
                                if (Appconfig.customAdsItems.get(nextInt).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(activity_Flip.getApplicationContext())) {
                                        String url = Appconfig.customAdsItems.get(nextInt).url;
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        // The toolbar and navigation bar get the colorfull color
                                        // OR-ed with -16777216. The secondary toolbar gets the
                                        // color unchanged.
                                        Integer valueOf = Integer.valueOf(ContextCompat.getColor(activity_Flip.getApplicationContext(), R.color.colorfull) | -16777216);
                                        Integer valueOf2 = Integer.valueOf(ContextCompat.getColor(activity_Flip.getApplicationContext(), R.color.colorfull) | -16777216);
                                        Integer valueOf3 = Integer.valueOf(ContextCompat.getColor(activity_Flip.getApplicationContext(), R.color.colorfull));
                                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                                .setToolbarColor(valueOf)
                                                .setSecondaryToolbarColor(valueOf3)
                                                .setNavigationBarColor(valueOf2)
                                                .build());
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setData(Uri.parse(url));
                                        // Setting the package limits the intent to Chrome, whose
                                        // presence isChromeInstalled checked above.
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        // All three custom-ad launches call startActivityForResult
                                        // with the same request code, 59255.
                                        activity_Flip.startActivityForResult(customTabsIntent.intent, 59255);
                                    } else {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(nextInt).url));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity_Flip.startActivityForResult(intent, 59255);
                                    }
                                } else {
                                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(nextInt).getUrl()));
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity_Flip.startActivityForResult(intent2, 59255);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // With no custom ads, the add button and dialog are restored here.
                                // The block after the if does the same again.
                                activity_Flip.addButton.setVisibility(0);
                                if (activity_Flip.coinDialog.isShowing()) {
                                    activity_Flip.coinDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Below the threshold no ad is shown; only the UI is restored.
                    try {
                        activity_Flip.addButton.setVisibility(0);
                        if (activity_Flip.coinDialog.isShowing()) {
                            activity_Flip.coinDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This block runs after every branch above, including right after an ad show call
                // returns. Coins are therefore credited without waiting for the ad to close.
                try {
                    activity_Flip.addButton.setVisibility(0);
                    if (activity_Flip.coinDialog.isShowing()) {
                        activity_Flip.coinDialog.dismiss();
                    }
                    // The card value is added to Appconfig.coinBalance and saved to the
                    // database before the static copy is updated.
                    int newBalance = activity_Flip.selectedValue + Appconfig.coinBalance;
                    activity_Flip.database.updateCoin(newBalance);
                    Appconfig.coinBalance = newBalance;
                    // Remaining flips are decremented and stored under "card_flip" before
                    // checkFlipLock runs.
                    Appconfig.cardFlip--;
                    activity_Flip.balanceText.setText("" + Appconfig.coinBalance);
                    // A cardFlip going from 5 to 4 is written to the package-named
                    // SharedPreferences with apply, which saves asynchronously.
                    SharedPreferences.Editor edit = activity_Flip.getSharedPreferences(activity_Flip.getPackageName(), 0).edit();
                    edit.putInt("card_flip", Appconfig.cardFlip);
                    edit.apply();
                    activity_Flip.checkFlipLock();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Close the privacy policy screen
                Activity_PrivacyPolicy activity_PrivacyPolicy = (Activity_PrivacyPolicy) this.activity;
                int policyDefaultValue = Activity_PrivacyPolicy.DEFAULT_VALUE;
                // finish is called after onBackPressed, whatever the back handling did.
                activity_PrivacyPolicy.onBackPressed();
                activity_PrivacyPolicy.finish();
                return;
        }
    }
}
