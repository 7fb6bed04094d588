/*
 * Handles clicks from several screens, and an integer type fixed at construction picks the
 * behaviour. Types 0 and 1 raise a click counter shared in Appconfig. Once that counter passes
 * interstitialCall, they show an interstitial from the first available source, in this order:
 * Unity, Vungle, AppLovin, then a random custom link opened in a browser. After that dispatch
 * returns, both types restore the screen's add button and dialog and save the card count to
 * SharedPreferences, and type 1 also credits the scratch prize. Type 2 backs out of the spin
 * screen, and any other type closes a dialog.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.app.Dialog;
import android.content.Context;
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
import com.lanmedor.dailywatch.earn.scratchwin.Activity_Scratch;
import com.lanmedor.dailywatch.earn.scratchwin.ScratchAdListener;
import com.lanmedor.dailywatch.earn.scratchwin.UnityAdsScratchListener;
import com.lanmedor.dailywatch.earn.scratchwin.VungleScratchListener;
import com.lanmedor.dailywatch.earn.spinwin.Activity_SpinBig;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Random;

public final class GiftClickListener implements View.OnClickListener {

    public final int clickType;
    /**
     * onClick casts this according to clickType. It must be an Activity_Allgift_googleplay for 0,
     * an Activity_Scratch for 1, an Activity_SpinBig for 2 and a Dialog for any other value. Any
     * other pairing throws ClassCastException at the cast.
     */
    public final Object target;

    public GiftClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        switch (clickType) {

            case 0:

                Activity_Allgift_googleplay activity_googleplay = (Activity_Allgift_googleplay) target;

                // Both screen types add to the same counter. With interstitialCall at 2, the first
                // two clicks give 1 and 2 and show nothing. The third gives 3, which is greater
                // than 2, so an ad is tried.
                Appconfig.startIndex += 1;

                // show an ad only once the click counter passes the configured limit
                if (Appconfig.startIndex > Appconfig.interstitialCall) {

                    /*check if interstitial ads is available or not*/
                    if (InterstitialAds.unityLoaded) {
                        // Each branch that uses a source resets the counter. The branch with no
                        // source leaves it above the limit, so the next click tries again.
                        Appconfig.startIndex=0;
                        // The listener gets the activity so that its callbacks can count the
                        // impression and restore this screen's controls when the ad ends or fails.
                        UnityAds.show(activity_googleplay, Appconfig.unityInterstitialId, new GooglePlayUnityListener(activity_googleplay));
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new GooglePlayVungleListener(activity_googleplay));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The AppLovin dialog is shared, so its display listener is replaced
                        // before each show. Callbacks then reach this screen and not the scratch
                        // listener that case 1 sets.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new GooglePlayAppLovinListener(activity_googleplay));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {

                        try {

                            // The reset comes before the list is read, so it takes effect even if
                            // picking or launching below throws.
                            Appconfig.startIndex = 0;

                            int startshift = 0;
                            // With 4 items, endshift is 3 and nextInt(4) gives 0..3. An empty list
                            // falls through to the else below, which restores the UI.
                            int endshift = Appconfig.customAdsItems.size() - 1;

                            Random r = new Random();
                            // startshift is 0, so this is r.nextInt(size), an index from 0 to size
                            // - 1.
                            int shiftNumber = r.nextInt(endshift - startshift + 1) + startshift;

                            // If getQureka returns null, equalsIgnoreCase throws. The catch below
                            // swallows it and no link opens, although the counter was already
                            // reset.
                            if (Appconfig.customAdsItems.get(shiftNumber).getQureka().equalsIgnoreCase("true")) {

                                // With Chrome present, the link opens in a tinted custom tab;
                                // otherwise a plain view intent is used.
                                if (Appconfig.isChromeInstalled(activity_googleplay.getApplicationContext())) {
                                    String customurl_pp = Appconfig.customAdsItems.get(shiftNumber).url;
                                    CustomTabsIntent customTabsIntent;

                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                    // OR-ing with 0xFF000000 forces full opacity on the toolbar
                                    // and navigation bar colours, so a resource value of
                                    // 0x80FF0000 becomes 0xFFFF0000. The secondary toolbar colour
                                    // is passed unchanged.
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(0xFF000000 | ContextCompat.getColor(activity_googleplay.getApplicationContext(), R.color.colorfull))
                                            .setSecondaryToolbarColor(ContextCompat.getColor(activity_googleplay.getApplicationContext(), R.color.colorfull))
                                            .setNavigationBarColor(0xFF000000 | ContextCompat.getColor(activity_googleplay.getApplicationContext(), R.color.colorfull)).build());
                                    customTabsIntent = builder.build();

                                    customTabsIntent.intent.setData(Uri.parse(customurl_pp));
                                    // Pins the tab to Chrome, which the isChromeInstalled check
                                    // above has confirmed is present.
                                    customTabsIntent.intent.setPackage("com.android.chrome");


                                    // Every launch in cases 0 and 1 uses the same request code,
                                    // 59255.
                                    activity_googleplay.startActivityForResult(customTabsIntent.intent, 59255);

                                } else {

                                    // Without Chrome, any app that handles ACTION_VIEW for this
                                    // URL may open it.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(shiftNumber).url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    activity_googleplay.startActivityForResult(intent, 59255);
                                }

                            } else {

                                // Items whose getQureka is not "true" always open with a plain
                                // view intent, whether or not Chrome is installed.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(shiftNumber).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                activity_googleplay.startActivityForResult(intent, 59255);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        try {
                            // No source could be used, so the controls are restored at once and
                            // the counter is not reset.
                            activity_googleplay.addButton.setVisibility(View.VISIBLE);
                            if (activity_googleplay.sorryDialog.isShowing()) {
                                activity_googleplay.sorryDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Below the limit no ad is tried. The controls are restored here and again in
                    // the block after the if.
                    try {
                        activity_googleplay.addButton.setVisibility(View.VISIBLE);
                        if (activity_googleplay.sorryDialog.isShowing()) {
                            activity_googleplay.sorryDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This runs after any branch above returns, including right after an ad was
                // started. The button and dialog are therefore restored without waiting for the
                // ad's callbacks, which repeat the same steps.
                try {

                    activity_googleplay.addButton.setVisibility(View.VISIBLE);
                    if (activity_googleplay.sorryDialog.isShowing()) {
                        activity_googleplay.sorryDialog.dismiss();
                    }

                    // coinBalance is shown unchanged. This case adds no prize and does
                    // not change card before saving it under "card".
                    int saldo = Appconfig.coinBalance;

                    activity_googleplay.balanceText.setText(saldo + "");


                    // The preferences file is named after the package, and case 1 writes the same
                    // "card" key to that file.
                    SharedPreferences sp = activity_googleplay.getSharedPreferences(activity_googleplay.getPackageName(), Context.MODE_PRIVATE);

                    SharedPreferences.Editor spEditor = sp.edit();
                    spEditor.putInt("card", Appconfig.card);
                    spEditor.apply();


                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;

            // The scratch screen uses the same counter and source order as case 0, but with the
            // scratch listeners, and the dialog it handles is coinDialog.
            case 1:

                Activity_Scratch activity_airline = (Activity_Scratch) target;

                Appconfig.startIndex += 1;

                // show an ad only once the click counter passes the configured limit
                if (Appconfig.startIndex > Appconfig.interstitialCall) {


                /*check if interstitial ads is available or not*/
                    if (InterstitialAds.unityLoaded) {

                        Appconfig.startIndex = 0;
                        UnityAds.show(activity_airline, Appconfig.unityInterstitialId, new UnityAdsScratchListener(activity_airline));


                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new VungleScratchListener(activity_airline));
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new ScratchAdListener(activity_airline));
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {

                        try {

                            Appconfig.startIndex = 0;

                            int startshift = 0;
                            int endshift = Appconfig.customAdsItems.size() - 1;

                            Random r = new Random();
                            int shiftNumber = r.nextInt(endshift - startshift + 1) + startshift;

                            if (Appconfig.customAdsItems.get(shiftNumber).getQureka().equalsIgnoreCase("true")) {

                                if (Appconfig.isChromeInstalled(activity_airline.getApplicationContext())) {
                                    String customurl_pp = Appconfig.customAdsItems.get(shiftNumber).url;
                                    CustomTabsIntent customTabsIntent;

                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                            .setToolbarColor(0xFF000000 | ContextCompat.getColor(activity_airline.getApplicationContext(), R.color.colorfull))
                                            .setSecondaryToolbarColor(ContextCompat.getColor(activity_airline.getApplicationContext(), R.color.colorfull))
                                            .setNavigationBarColor(0xFF000000 | ContextCompat.getColor(activity_airline.getApplicationContext(), R.color.colorfull)).build());
                                    customTabsIntent = builder.build();

                                    customTabsIntent.intent.setData(Uri.parse(customurl_pp));
                                    customTabsIntent.intent.setPackage("com.android.chrome");


                                    activity_airline.startActivityForResult(customTabsIntent.intent, 59255);

                                } else {

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(shiftNumber).url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    activity_airline.startActivityForResult(intent, 59255);
                                }

                            } else {

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(shiftNumber).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                activity_airline.startActivityForResult(intent, 59255);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        try {
                            activity_airline.addButton.setVisibility(View.VISIBLE);
                            if (activity_airline.coinDialog.isShowing()) {
                                activity_airline.coinDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        activity_airline.addButton.setVisibility(View.VISIBLE);
                        if (activity_airline.coinDialog.isShowing()) {
                            activity_airline.coinDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {

                    activity_airline.addButton.setVisibility(View.VISIBLE);
                    if (activity_airline.coinDialog.isShowing()) {
                        activity_airline.coinDialog.dismiss();
                    }

                    // With coinBalance 100 and prizeValue 25, total is 125. That total is written
                    // to the database, stored in coinBalance and shown, and card drops by one, for
                    // example from 3 to 2.
                    int saldo = Appconfig.coinBalance;
                    int prize = activity_airline.prizeValue;
                    int total = saldo + prize;
                    // The database is written first. If updateCoin throws, the in-memory
                    // balance, card and the text keep their old values.
                    activity_airline.database.updateCoin(total);
                    Appconfig.coinBalance = total;


                    Appconfig.card -= 1;
                    activity_airline.balanceText.setText(total + "");

                    SharedPreferences sp = activity_airline.getSharedPreferences(activity_airline.getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor spEditor = sp.edit();
                    // Saving after the decrement keeps the stored "card" value in step with
                    // Appconfig.card.
                    spEditor.putInt("card", Appconfig.card);
                    spEditor.apply();

                    // This is called last, after card has been lowered and saved.
                    activity_airline.refreshCard();



                } catch (Exception e) {

                    e.printStackTrace();
                }

                break;

            case 2:

                Activity_SpinBig activity_spinBig = (Activity_SpinBig) target;
                // A click here acts like the back key on the spin screen.
                activity_spinBig.onBackPressed();
                break;

            default:

                // Every other clickType treats target as a Dialog and closes it.
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
        }

    }
}
