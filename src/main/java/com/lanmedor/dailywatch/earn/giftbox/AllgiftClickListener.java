/*
 * Handles clicks for three screens, chosen by actionType: 0 is the xbox gift screen, 1 is the spin
 * screen, and any other value opens the withdraw screen's redeem dialog. For 0 and 1, a static
 * click counter in Appconfig decides whether an interstitial is due. When one is due, the code
 * tries providers in a fixed order (Unity, Vungle, AppLovin, then a random custom ad link) and
 * starts the first one that is ready. Both cases then restore the screen's add button and dialog,
 * refresh the balance text and save a value to the activity's shared preferences. Case 1 also
 * credits the reward and refreshes the spin.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.spinwin.Activity_Spin;
import com.lanmedor.dailywatch.earn.spinwin.SpinAppLovinListener;
import com.lanmedor.dailywatch.earn.spinwin.SpinUnityAdsListener;
import com.lanmedor.dailywatch.earn.spinwin.SpinVungleListener;
import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Random;

/**
 * The activity passed in must match actionType: 0 needs Activity_Allgift_xbox, 1 needs
 * Activity_Spin, and any other value needs Acitivity_Withdraw. A mismatch makes the cast in
 * onClick throw ClassCastException.
 */
public final class AllgiftClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; it selects the branch in onClick.
     */
    public final int actionType;
    /**
     * Held for the listener's lifetime and cast to the concrete screen type on each click.
     */
    public final Activity activity;

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                /* Click on the item. */
                final Activity_Allgift_xbox context = (Activity_Allgift_xbox) this.activity;
                // The increment happens before the comparison. With interstitialCall 2, clicks 1
                // and 2 skip ads and click 3 tries one. Every ad path resets startIndex.
                if (++Appconfig.startIndex > Appconfig.interstitialCall) {
                    // Only the first ready provider is used. startIndex is reset only in a branch
                    // that starts an ad or a custom link, so when nothing is ready the count keeps
                    // growing and the next click tries again.
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        // Unity is tried first, and only when the shared unityLoaded flag says an
                        // ad is loaded.
                        UnityAds.show(context, Appconfig.unityInterstitialId,
                                new XboxUnityAdListener(context));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null,
                                new XboxVungleListener(context));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The listener is set on the shared dialog before showAndRender, so this
                        // show reports to this screen's listener and not to one set by an earlier
                        // show.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new XboxAppLovinListener(context));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            Appconfig.startIndex = 0;
                            // min is 0, so this is nextInt(size). For example, size 4 gives an
                            // index from 0 to 3. An empty list falls through to the else below,
                            // which restores the button and dialog.
                            int rand = Appconfig.customAdsItems.size() - 1;
                            int min = 0;
                            int finalRand = new Random().nextInt((rand - min) + 1) + min;

                            // The value is compared to "true" ignoring case. A null value throws
                            // NullPointerException, which the catch below logs, and no link opens.
                            if (Appconfig.customAdsItems.get(finalRand).getQureka().equalsIgnoreCase("true")) {
                                // The custom tab is built only when isChromeInstalled returns
                                // true. Otherwise the link goes out as a plain ACTION_VIEW intent.
                                if (Appconfig.isChromeInstalled(context.getApplicationContext())) {
                                    String customCardUrl = Appconfig.customAdsItems.get(finalRand).url;
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // Color.BLACK is 0xFF000000, so OR-ing it forces full alpha on
                                    // the resource color. The toolbar and navigation bar get that
                                    // opaque value, while the secondary toolbar gets the raw
                                    // resource color.
                                    Integer colorInt = Color.BLACK |
                                            ContextCompat.getColor(context.getApplicationContext(),
                                                    R.color.colorfull);
                                    Integer colorIntt =
                                            Color.BLACK |
                                                    ContextCompat.getColor(context.getApplicationContext(),
                                                            R.color.colorfull);
                                    Integer colorIntg =
                                            ContextCompat.getColor(context.getApplicationContext(),
                                                    R.color.colorfull);

                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(colorIntt)
                                            .setSecondaryToolbarColor(colorIntg).setNavigationBarColor(colorInt).build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(customCardUrl));
                                    // Pinning the package makes the tab open in that app rather
                                    // than in whichever browser the system would pick.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    // Started for a result, so the outcome returns to the
                                    // activity's onActivityResult with request code 59255.
                                    context.startActivityForResult(customTabsIntent.intent, 59255);

                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRand).url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivityForResult(intent, 59255);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRand).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivityForResult(intent, 59255);
                            }
                        } catch (Exception exe) {
                            // A bad URL or a missing handler activity is only logged. startIndex
                            // has already been reset, so the ad counter starts over anyway.
                            exe.printStackTrace();
                        }
                    } else {
                        try {
                            // Reached when an ad is due but no provider or custom ad is ready. If
                            // sorryDialog is null, the NullPointerException is logged after the
                            // button is already visible.
                            context.addButton.setVisibility(View.VISIBLE);
                            if (context.sorryDialog.isShowing())
                                context.sorryDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The ad is not due yet, so the UI is restored straight away.
                    try {
                        context.addButton.setVisibility(View.VISIBLE);
                        if (context.sorryDialog.isShowing())
                            context.sorryDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Runs after every branch, including right after an ad has started, so the
                    // button and dialog come back without waiting for the ad to close.
                    context.addButton.setVisibility(View.VISIBLE);
                    if (context.sorryDialog.isShowing())
                        context.sorryDialog.dismiss();
                    // Case 0 does not change the balance; it only redisplays the current value.
                    context.balanceText.setText(Appconfig.coinBalance + "");


                    // The preferences file is named after the package and opened with mode 0
                    // (private). apply writes it asynchronously.
                    SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    // Saves Appconfig.card, which this case does not change.
                    editor.putInt("card", Appconfig.card);
                    editor.apply();

                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                break;
            }
            case 1: {
                /* Click on the item. */
                final Activity_Spin context = (Activity_Spin) this.activity;
                // Appconfig.startIndex is static, so clicks on the xbox and spin screens add to
                // one shared count.
                if (++Appconfig.startIndex > Appconfig.interstitialCall) {
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(context, Appconfig.unityInterstitialId,
                                new SpinUnityAdsListener(context));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null,
                                new SpinVungleListener(context));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // Same ordering as the xbox branch, with the spin screen's listeners.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new SpinAppLovinListener(context));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            Appconfig.startIndex = 0;
                            int rand = Appconfig.customAdsItems.size() - 1;
                            int min = 0;
                            // Same selection as the xbox branch: an index from 0 to size - 1.
                            int finalRand = new Random().nextInt((rand - min) + 1) + min;

                            if (Appconfig.customAdsItems.get(finalRand).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(context.getApplicationContext())) {
                                    String customCardUrl = Appconfig.customAdsItems.get(finalRand).url;
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    Integer colorInt = Color.BLACK |
                                            ContextCompat.getColor(context.getApplicationContext(),
                                                    R.color.colorfull);
                                    Integer colorIntt =
                                            Color.BLACK |
                                                    ContextCompat.getColor(context.getApplicationContext(),
                                                            R.color.colorfull);
                                    Integer colorIntg =
                                            ContextCompat.getColor(context.getApplicationContext(),
                                                    R.color.colorfull);

                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(colorIntt)
                                            .setSecondaryToolbarColor(colorIntg).setNavigationBarColor(colorInt).build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(customCardUrl));
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    context.startActivityForResult(customTabsIntent.intent, 59255);

                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRand).url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivityForResult(intent, 59255);
                                }
                            } else {
                                // This non-"true" path opens the link in whichever app handles
                                // ACTION_VIEW for it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(finalRand).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivityForResult(intent, 59255);
                            }
                        } catch (Exception exe) {
                            exe.printStackTrace();
                        }
                    } else {
                        try {
                            context.addButton.setVisibility(View.VISIBLE);
                            // The spin screen uses getCoinDialog where the xbox screen uses
                            // sorryDialog.
                            if (context.getCoinDialog.isShowing())
                                context.getCoinDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        context.addButton.setVisibility(View.VISIBLE);
                        if (context.getCoinDialog.isShowing())
                            context.getCoinDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    context.addButton.setVisibility(View.VISIBLE);
                    if (context.getCoinDialog.isShowing())
                        context.getCoinDialog.dismiss();

                    // The reward is granted on every click, whether or not an ad was shown. For
                    // example, balance 100 with rewardAmount 5 stores 105. The database is written
                    // first, so if updateCoin throws, the in-memory balance and daily count stay
                    // unchanged.
                    int newBalance = Appconfig.coinBalance + context.rewardAmount;
                    // updateCoin gets the full new balance, not the reward amount.
                    context.database.updateCoin(newBalance);
                    Appconfig.coinBalance = newBalance;
                    // This is Appconfig.cardDaily, not context.rewardAmount. Nothing here stops
                    // it going below zero.
                    Appconfig.cardDaily--;// decreases the daily count


                    // Shown only after the balance field is updated, so the text matches what was
                    // written to the database.
                    context.balanceText.setText(Appconfig.coinBalance + "");


                    SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
                    // Only the daily count goes to preferences; the coin balance is kept in the
                    // database instead.
                    editor.putInt("card_daily", Appconfig.cardDaily);
                    editor.apply();

                    // Called last, after the new balance and daily count are in place.
                    context.refreshSpin();

                } catch (Exception ee) {
                    // An exception in any step skips the steps after it. For example, a failing
                    // refreshSpin still leaves the balance and the preference already written.
                    ee.printStackTrace();
                }
                break;
            }
            // Any actionType other than 0 or 1, negatives included, goes here. No ad counting
            // happens on this path.
            default:
                ((Acitivity_Withdraw) this.activity).redeemDialog.show();
                break;

        }
    }

    /**
     * The argument n becomes actionType.
     */
    public AllgiftClickListener(Activity activity, int n) {
        this.actionType = n;
        this.activity = activity;
    }
}
