/*
 * Robolectric tests of NativeAds and BannerAds in a plain Activity. Before each test, Waits.ownAds
 * loads the ad lists these ads draw from. The native test expects a hidden card to become visible
 * with one child view. The banner test sets both UnityAds and AppLovinSdk to fail and expects the
 * own banner in the custom layout, with the network containers hidden.
 */
package com.lanmedor.dailywatch.earn.adslib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.sdk.AppLovinSdk;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Activity activity;

    @Before
    public void ownAdsFromTheServer() throws Exception {
        Waits.ownAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void networksWork() {
        UnityAds.fail = false;
        // Reset after each test because the switches are static; left on, they would make later
        // tests' networks fail too.
        AppLovinSdk.fail = false;
    }

    @Test
    public void nativeAdIsFilledFromTheOwnAdList() {
        CardView card = new CardView(activity);
        card.setVisibility(View.GONE);
        new NativeAds(activity, card).showNativeAd();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(1, card.getChildCount());
    }

    @Test
    public void bannerFallsBackToTheOwnBannerWhenBothNetworksFail() {
        UnityAds.fail = true;
        AppLovinSdk.fail = true;
        RelativeLayout root = new RelativeLayout(activity), custom = new RelativeLayout(activity), unity = new RelativeLayout(activity);
        ConstraintLayout applovin = new ConstraintLayout(activity);
        // Given the banner_applovin id that this container has in activity layouts such as
        // activity_allgift_brand.
        applovin.setId(R.id.banner_applovin);
        new BannerAds(activity, activity, root, custom, applovin, unity).loadBanner();
        // The banner loads asynchronously, so the test waits until the own banner view has been
        // added.
        Waits.until(() -> custom.getChildCount() == 1);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(View.VISIBLE, custom.getVisibility());
        assertEquals(View.GONE, unity.getVisibility());
        assertEquals(View.GONE, applovin.getVisibility());
    }
}
