/*
 * loadBanner hides all four containers, then starts an asynchronous Unity banner load. Its
 * listener either attaches the Unity view or creates an AppLovin banner view, whose result
 * AppLovinBannerListener handles; that handler may end with an in-house banner.
 * AppLovinBannerListener reads the public container, activity and context fields of this object.
 * Those fields act as shared state and must be set by the constructor before loadBanner runs.
 */
package com.lanmedor.dailywatch.earn.adslib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Shows one bottom banner from the first source that loads: a Unity banner, then an AppLovin
 * banner, then an in-house banner from Appconfig.customAdsItems. Only the winning source's
 * container is made visible.
 */
public final class BannerAds {

    /**
     * A ConstraintLayout because AppLovinBannerListener anchors the AppLovin banner with a
     * ConstraintSet.
     */
    public ConstraintLayout applovinContainer;
    /**
     * rootContainer is made visible only when some source has put a banner in place.
     */
    public RelativeLayout customContainer, rootContainer;
    public RelativeLayout unityContainer;
    public Activity activity;
    public Context context;

    public BannerAds(Activity activity, Context context, RelativeLayout root, RelativeLayout custom, ConstraintLayout applovin, RelativeLayout unity) {
        this.context = context;
        customContainer = custom;
        unityContainer = unity;
        applovinContainer = applovin;
        rootContainer = root;
        this.activity = activity;
    }

    /**
     * Hiding everything first means that if every source fails, nothing stays on screen.
     */
    public void loadBanner() {
        customContainer.setVisibility(View.GONE);
        unityContainer.setVisibility(View.GONE);
        applovinContainer.setVisibility(View.GONE);
        rootContainer.setVisibility(View.GONE);

        // Unity banner first, AppLovin banner when Unity fails
        BannerView bottomBanner = new BannerView(activity, Appconfig.unityBannerId, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(final BannerView bannerView) {
                super.onBannerLoaded(bannerView);
                // A view that already has a parent cannot be added again, because addView would
                // throw IllegalStateException, so it is detached first.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                unityContainer.addView(bannerView, params);
                customContainer.setVisibility(View.GONE);
                unityContainer.setVisibility(View.VISIBLE);
                applovinContainer.setVisibility(View.GONE);
                rootContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerView, errorInfo);
                // The AppLovin view is created only after Unity fails, so a Unity success never
                // makes an AppLovin request.
                final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, Appconfig.applovinBannerZoneId, activity);
                // A generated id lets the ConstraintSet in AppLovinBannerListener refer to this
                // view; without it, the bottom constraint has nothing to target.
                adView.setId(ViewCompat.generateViewId());
                adView.setAdLoadListener(new AppLovinBannerListener(BannerAds.this, adView));
                adView.loadNextAd();
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                super.onBannerClick(bannerView);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                super.onBannerLeftApplication(bannerView);
            }
        });
        // Loading is asynchronous; every outcome arrives through the listener above.
        bottomBanner.load();
    }
}
