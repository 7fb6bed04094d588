/*
 * Tests Activity_Spinall's tiles and its interstitial gate. The static Appconfig.startIndex counts
 * taps against interstitialCall, which is set to 1, and tests set startIndex to 1 before a tap
 * they want to be due an ad. Unity Ads, AppLovin and Vungle each have a static fail flag. When all
 * three fail, the gate starts an own ad from Appconfig.customAdsItems and opens the tile's screen
 * only when that ad's result comes back. All this state is static, so setup and teardown reset it
 * around every test.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.applovin.sdk.AppLovinSdk;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.flipcard.Activity_Flip;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_Girlvideo;
import com.lanmedor.dailywatch.earn.model.Customads_model;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** One of the twelve near-identical category hubs: gated tiles, own-ad tiles and the ad gate's fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class SpinallHubTest {

    /**
     * Saved when the test object is built, so the teardown can restore the id that some tests
     * replace with none-loaded.
     */
    private final String vungleId = Appconfig.vungleInterstitialId;

    @Before
    public void ownAdsFromTheServerAndNoAdLoaded() throws Exception {
        // Clearing the static InterstitialAds fields leaves the hub's own load to decide which ad
        // is ready.
        Waits.ownAds();
        Appconfig.interstitialCall = 1;
        Appconfig.startIndex = 0;
        InterstitialAds.unityLoaded = false;
        InterstitialAds.appLovinAd = null;
        InterstitialAds.interstitialDialog = null;
    }

    @After
    public void networksWork() {
        // The fail flags are static, so they are cleared after every test to keep failures from
        // reaching the next one.
        UnityAds.fail = false;
        AppLovinSdk.fail = false;
        Vungle.fail = false;
        Appconfig.vungleInterstitialId = vungleId;
    }

    private static Activity_Spinall openHub() {
        Activity_Spinall hub = Robolectric.buildActivity(Activity_Spinall.class).setup().get();
        // Running the looper lets the hub finish loading, so a Unity ad is already loaded when a
        // test starts tapping.
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    // Every network fails, so the flip tile's tap that is due an ad falls back to an own ad.
    private static Activity_Spinall tapFlipTileWithNoNetworkAd() {
        UnityAds.fail = true;
        AppLovinSdk.fail = true;
        Vungle.fail = true;
        // An id with no loaded ad leaves Vungle nothing to show.
        Appconfig.vungleInterstitialId = "none-loaded";
        Activity_Spinall hub = openHub();
        // This makes the tap below due an ad.
        Appconfig.startIndex = 1;

        hub.findViewById(R.id.dailycheck5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    private static List<String> ownAdUrls() {
        List<String> urls = new ArrayList<>();
        for (Customads_model item : Appconfig.customAdsItems) urls.add(item.getUrl());
        return urls;
    }

    @Test
    public void gatedTileOpensItsScreenAtOnceOrAfterTheUnityAd() {
        Activity_Spinall hub = openHub();
        ShadowActivity shadow = shadowOf(hub);
        assertTrue(InterstitialAds.unityLoaded);

        // No ad is due on this tap, so the screen opens at once.
        hub.findViewById(R.id.dailycheck1).performClick();
        assertEquals(Activity_Spin.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The next tap waits for the loaded Unity ad: nothing starts until the looper runs, then
        // the screen opens and startIndex is back at 0.
        hub.findViewById(R.id.dailycheck3).performClick();
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_Girlvideo.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Appconfig.startIndex);
    }

    @Test
    public void ownAdTileAndOwnAdCardOpenTheirLinks() {
        Activity_Spinall hub = openHub();
        hub.findViewById(R.id.dailycheck2).performClick();
        // Own-ad links are started through the application context, so its shadow records them as
        // view intents to one of the own-ad urls.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(ownAdUrls().contains(link.getDataString()));

        View card = hub.findViewById(R.id.native_plain).findViewById(R.id.btn_click);
        // The screen size fixed by the class's qualifiers gives the card a real height, so it can
        // be clicked.
        assertTrue(card.getHeight() > 0);
        card.performClick();
        link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(ownAdUrls().contains(link.getDataString()));
    }

    @Test
    public void whenEveryNetworkFailsTheGateOpensAnOwnAdAndTheScreenFollowsOnReturn() {
        Activity_Spinall hub = tapFlipTileWithNoNetworkAd();
        Intent ad = shadowOf(hub).getNextStartedActivity();
        assertTrue(ownAdUrls().contains(ad.getDataString()));
        // The tile's screen waits for the own ad to return, and the counter is already reset.
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals(0, Appconfig.startIndex);

        // Back from the link (request 59255): the tile's screen opens.
        shadowOf(hub).receiveResult(ad, Activity.RESULT_CANCELED, null);
        assertEquals(Activity_Flip.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whenTheLoadedUnityAdFailsToShowTheScreenStillOpens() {
        Activity_Spinall hub = openHub();
        assertTrue(InterstitialAds.unityLoaded);
        UnityAds.fail = true;
        Appconfig.startIndex = 1;

        hub.findViewById(R.id.dailycheck3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_Girlvideo.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // A failed show still opens the screen, and it clears unityLoaded.
        assertFalse(InterstitialAds.unityLoaded);
    }

    @Test
    public void anAppLovinAdAlsoResetsTheCounter() {
        UnityAds.fail = true;
        Vungle.fail = true;
        Appconfig.vungleInterstitialId = "none-loaded";
        Activity_Spinall hub = openHub();
        Appconfig.startIndex = 1;

        hub.findViewById(R.id.dailycheck3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With Unity and Vungle failing, the due tap is still served: the screen opens and
        // startIndex goes back to 0.
        assertEquals(Activity_Girlvideo.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Appconfig.startIndex);
    }

    @Test
    public void anOwnAdForTheTabOpensOnceInChromeAndTheScreenFollowsOnReturn() {
        // Installing a package named com.android.chrome and marking every own ad qureka true
        // routes the own ad to a tab in that package.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chrome);
        for (Customads_model item : Appconfig.customAdsItems) item.qureka = "true";
        Activity_Spinall hub = tapFlipTileWithNoNetworkAd();
        Intent tab = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(ownAdUrls().contains(tab.getDataString()));
        // The tab has no FLAG_ACTIVITY_NEW_TASK, so its result comes back only when it closes;
        // Android answers a result request across a new task with an immediate cancel, which would
        // open the screen too early.
        assertEquals(0, tab.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(shadowOf(hub).getNextStartedActivity());

        shadowOf(hub).receiveResult(tab, Activity.RESULT_CANCELED, null);
        // Its result coming back, even as canceled, opens the flip screen.
        assertEquals(Activity_Flip.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
