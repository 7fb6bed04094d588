/*
 * Handles a click on one of three screens, picked by actionType: 0 for the daily-check screen, 1
 * for the gift screen and any other value for the scratch screen. For the first two, it counts
 * clicks in the static Appconfig.startIndex. Once that count passes Appconfig.interstitialCall, it
 * tries ad sources in a fixed order: Unity, Vungle, AppLovin, then a random custom link opened in
 * a browser. Showing an ad does not wait for it to finish, so the case's closing block of balance
 * and preference updates runs during the same click. The listeners passed to each ad SDK handle
 * that ad's later events.
 */
package com.lanmedor.dailywatch.earn.dailycheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.giftbox.Activity_Allgift_amazon;
import com.lanmedor.dailywatch.earn.giftbox.AmazonAppLovinListener;
import com.lanmedor.dailywatch.earn.giftbox.AmazonUnityAdListener;
import com.lanmedor.dailywatch.earn.giftbox.AmazonVungleListener;
import com.lanmedor.dailywatch.earn.scratchwin.Activity_Scratch;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Objects;
import java.util.Random;

/**
 * Holds one screen and one mode. Both fields are final, so a listener serves that single pairing
 * for its whole lifetime.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. 0 and 1 select the daily-check and gift cases, and every other
     * value, negative ones included, goes to the scratch case.
     */
    public final int actionType;
    /**
     * Cast in onClick to the activity type the mode expects. A wrong type throws
     * ClassCastException there, not at construction.
     */
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // The cast lets null through, so a null activity is stopped by requireNonNull just
                // below with a NullPointerException before any counter changes.
                Activity_Dailycheck dailyCheckActivity = (Activity_Dailycheck) activity;
                int entryViewCount = Activity_Dailycheck.ZERO;
                Objects.requireNonNull(dailyCheckActivity);
                // startIndex is static and shared with the gift case, so clicks on either screen
                // advance the same count. For example, with interstitialCall at 2, clicks raise it
                // to 1, 2, then 3, and only the third click tries an ad.
                Appconfig.startIndex = Appconfig.startIndex + 1;
                // Once the click counter passes the threshold, show an ad from the first available source
                if (Appconfig.startIndex > Appconfig.interstitialCall) {
                    // Each provider branch resets the counter only when it is the one chosen. If
                    // no source is ready and no custom links exist, the count stays above the
                    // threshold, so the next click tries again.
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        // show returns at once and UnityShowListener handles the start, failure
                        // and completion later, while this method goes on to the reward block.
                        UnityAds.show(dailyCheckActivity, Appconfig.unityInterstitialId, new UnityShowListener(dailyCheckActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new VungleAdListener(dailyCheckActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The display listener is set before showAndRender, so the display and
                        // hide events of this ad reach this screen's listener.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinDisplayListener(dailyCheckActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            // The counter is reset before the list is read. A bad URL still clears
                            // it, because the exception is caught below.
                            Appconfig.startIndex = 0;
                            int min = 0;
                            int max = Appconfig.customAdsItems.size() - 1;
                            // Picks an index from 0 to size-1 inclusive. For example, size 3 gives
                            // nextInt(3), which returns 0, 1 or 2. An empty list does not get
                            // here; it falls through to restoring the screen below.
                            int randomIndex = new Random().nextInt((max - min) + 1) + min;
                            // The flag is compared ignoring case, so "true" and "TRUE" both take
                            // the custom tab path, and any other text opens a plain view intent.
                            // If getQureka returns null, the NullPointerException is caught below
                            // and no page opens.
                            if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(dailyCheckActivity.getApplicationContext())) {
                                    // Builds a custom tab colored with R.color.colorfull and
                                    // limits it to the browser package set below, so the link does
                                    // not open in a different browser.
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    String url = Appconfig.customAdsItems.get(randomIndex).url;

                                    // OR-ing with MEASURED_STATE_MASK (0xFF000000) forces full
                                    // opacity. For example, 0x00336699 becomes 0xFF336699. The
                                    // secondary toolbar color is used as given.
                                    Integer navigationBarColor = Integer.valueOf((int) ViewCompat.MEASURED_STATE_MASK | ContextCompat.getColor(dailyCheckActivity.getApplicationContext(), R.color.colorfull));
                                    Integer toolbarColor = Integer.valueOf((int) ViewCompat.MEASURED_STATE_MASK | ContextCompat.getColor(dailyCheckActivity.getApplicationContext(), R.color.colorfull));
                                    Integer secondaryToolbarColor = ContextCompat.getColor(dailyCheckActivity.getApplicationContext(), R.color.colorfull);

                                    CustomTabColorSchemeParams colorParams = new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).setSecondaryToolbarColor(secondaryToolbarColor).setNavigationBarColor(navigationBarColor).build();
                                    builder.setDefaultColorSchemeParams(colorParams);
                                    CustomTabsIntent instan = builder.build();
                                    instan.intent.setData(Uri.parse(url));
                                    instan.intent.setPackage("com.android.chrome");
                                    // The result returns to the activity's onActivityResult under
                                    // request code 59255, the same code every link branch here
                                    // uses.
                                    dailyCheckActivity.startActivityForResult(instan.intent, 59255);
                                } else {
                                    String url = Appconfig.customAdsItems.get(randomIndex).url;
                                    // Used when that browser package is absent, so any app that
                                    // handles the URL may open it. If none does,
                                    // startActivityForResult throws ActivityNotFoundException,
                                    // which the catch below handles.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    dailyCheckActivity.startActivityForResult(intent, 59255);
                                }
                            } else {
                                String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                dailyCheckActivity.startActivityForResult(intent, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // With no ad source and no custom links, the add button is shown again
                            // and the coin dialog is closed, and the counter is left above the
                            // threshold.
                            dailyCheckActivity.addButton.setVisibility(View.VISIBLE);
                            if (dailyCheckActivity.coinDialog.isShowing()) {
                                dailyCheckActivity.coinDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Below the threshold no ad is tried, and the counter keeps its new value for
                    // the next click.
                    try {
                        dailyCheckActivity.addButton.setVisibility(View.VISIBLE);
                        if (dailyCheckActivity.coinDialog.isShowing()) {
                            dailyCheckActivity.coinDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every branch above that finishes without throwing reaches this block, so the
                // reward is added on each click whether or not an ad was shown.
                try {
                    dailyCheckActivity.addButton.setVisibility(View.VISIBLE);
                    if (dailyCheckActivity.coinDialog.isShowing()) {
                        dailyCheckActivity.coinDialog.dismiss();
                    }
                    // The balance is kept in coinBalance. For example, a balance of 100
                    // with a reward of 5 stores 105.
                    int newBalance = Appconfig.coinBalance + dailyCheckActivity.reward;
                    // The database is written first. If updateCoin throws, the static balance,
                    // the counter and the preferences all stay unchanged.
                    dailyCheckActivity.database.updateCoin(newBalance);
                    Appconfig.coinBalance = newBalance;
                    // Uses one daily-check card per click, so a count of 3 becomes 2. This block
                    // does not check for zero before decrementing.
                    Appconfig.cardDailycheck = Appconfig.cardDailycheck - 1;
                    // Concatenating with an empty string passes a String, because TextView.setText
                    // given a bare int would treat it as a resource ID.
                    dailyCheckActivity.balanceText.setText("" + Appconfig.coinBalance);
                    // The preferences file is named after the package, and the gift case writes
                    // its "card" value to the same file.
                    SharedPreferences dailyCheckPrefs = dailyCheckActivity.getSharedPreferences(dailyCheckActivity.getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor dailyCheckEditor = dailyCheckPrefs.edit();
                    dailyCheckEditor.putInt("card_dailycheck", Appconfig.cardDailycheck);
                    // apply saves in the background and returns nothing, so a failed write is not
                    // reported here.
                    dailyCheckEditor.apply();
                    if (dailyCheckActivity.coinDialog.isShowing()) {
                        dailyCheckActivity.coinDialog.hide();
                    }
                    // These refresh calls come after the balance and card count are updated, so
                    // they can read the new values.
                    dailyCheckActivity.updateLockState();
                    dailyCheckActivity.highlightCurrentDay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // The gift screen uses the same threshold, shared counter and provider order as
                // the daily-check case, but with the Amazon listeners and sorryDialog, and it adds
                // no coins.
                Activity_Allgift_amazon allGiftActivity = (Activity_Allgift_amazon) activity;
                int defaultCoin = Activity_Allgift_amazon.defaultMode;
                Objects.requireNonNull(allGiftActivity);
                Appconfig.startIndex = Appconfig.startIndex + 1;
                if (Appconfig.startIndex > Appconfig.interstitialCall) {
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(allGiftActivity, Appconfig.unityInterstitialId, new AmazonUnityAdListener(allGiftActivity));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new AmazonVungleListener(allGiftActivity));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new AmazonAppLovinListener(allGiftActivity));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            Appconfig.startIndex = 0;
                            int min = 0;
                            int max = Appconfig.customAdsItems.size() - 1;
                            // Uses the same index range as the daily-check case. For example, a
                            // list of one gives nextInt(1), which always returns 0.
                            int randomIndex = new Random().nextInt((max - min) + 1) + min;
                            if (Appconfig.customAdsItems.get(randomIndex).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(allGiftActivity.getApplicationContext())) {
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    String url = Appconfig.customAdsItems.get(randomIndex).url;

                                    Integer navigationBarColor = Integer.valueOf((int) ViewCompat.MEASURED_STATE_MASK | ContextCompat.getColor(allGiftActivity.getApplicationContext(), R.color.colorfull));
                                    Integer toolbarColor = Integer.valueOf((int) ViewCompat.MEASURED_STATE_MASK | ContextCompat.getColor(allGiftActivity.getApplicationContext(), R.color.colorfull));
                                    Integer secondaryToolbarColor = ContextCompat.getColor(allGiftActivity.getApplicationContext(), R.color.colorfull);

                                    CustomTabColorSchemeParams colorParams = new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).setSecondaryToolbarColor(secondaryToolbarColor).setNavigationBarColor(navigationBarColor).build();
                                    builder.setDefaultColorSchemeParams(colorParams);
                                    CustomTabsIntent instan = builder.build();
                                    instan.intent.setData(Uri.parse(url));
                                    instan.intent.setPackage("com.android.chrome");
                                    allGiftActivity.startActivityForResult(instan.intent, 59255);
                                } else {
                                    String url = Appconfig.customAdsItems.get(randomIndex).url;
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    allGiftActivity.startActivityForResult(intent, 59255);
                                }
                            } else {
                                String url = Appconfig.customAdsItems.get(randomIndex).getUrl();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                allGiftActivity.startActivityForResult(intent, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            allGiftActivity.addButton.setVisibility(View.VISIBLE);
                            if (allGiftActivity.sorryDialog.isShowing()) {
                                allGiftActivity.sorryDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        allGiftActivity.addButton.setVisibility(View.VISIBLE);
                        if (allGiftActivity.sorryDialog.isShowing()) {
                            allGiftActivity.sorryDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    allGiftActivity.addButton.setVisibility(View.VISIBLE);
                    if (allGiftActivity.sorryDialog.isShowing()) {
                        allGiftActivity.sorryDialog.dismiss();
                    }
                    // Only displays the current balance, since this case does not change
                    // coinBalance.
                    allGiftActivity.balanceText.setText("" + Appconfig.coinBalance);
                    SharedPreferences virtualTabPrefs = allGiftActivity.getSharedPreferences(allGiftActivity.getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor cardEditor = virtualTabPrefs.edit();
                    // Stores card under "card". No value is changed before it is saved here.
                    cardEditor.putInt("card", Appconfig.card);
                    cardEditor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Any other actionType lands here. The cast throws ClassCastException if the
                // activity is not an Activity_Scratch, and otherwise the click runs the activity's
                // back handling.
                Activity_Scratch scratchActivity = (Activity_Scratch) activity;
                int scratchesLeft = Activity_Scratch.DEFAULT_VALUE;
                scratchActivity.onBackPressed();
        }
    }

    /**
     * Stores both arguments unchanged, so a null or wrong-type activity is only detected when
     * onClick runs.
     */
    public ActionClickListener(Activity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
}
