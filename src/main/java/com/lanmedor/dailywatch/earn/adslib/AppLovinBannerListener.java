package com.lanmedor.dailywatch.earn.adslib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bumptech.glide.Glide;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;

import java.util.Random;

/**
 * Handles the AppLovin banner that BannerAds creates after a Unity failure. On success it places
 * the view in the AppLovin container. On failure it falls back to an in-house banner.
 */
public final class AppLovinBannerListener implements AppLovinAdLoadListener {
    public final BannerAds owner;
    public final AppLovinAdView adView;

    public AppLovinBannerListener(BannerAds owner, AppLovinAdView adView) {
        this.owner = owner;
        this.adView = adView;
    }

    @Override
    public void adReceived(final AppLovinAd ad) {
        RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The height is fixed at 50 dp in device pixels. At density 2, that is 100 px.
        owner.applovinContainer.addView(adView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(owner.activity, 50)));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.c(owner.applovinContainer);
        // Adds an entry for the new view's id when the set has none, so the lookup below does not
        // return null.
        if (!constraintSet.mConstraints.containsKey(adView.getId())) constraintSet.mConstraints.put(adView.getId(), new ConstraintSet.Constraint());
        ConstraintSet.Constraint constraint = constraintSet.mConstraints.get(adView.getId());
        if (constraint != null) {
            // constrain the banner view against R.id.banner_applovin
            constraint.layout.o = R.id.banner_applovin;
            constraint.layout.n = -1;
            constraint.layout.p = -1;
            constraint.layout.q = -1;
            constraint.layout.r = -1;
            constraint.layout.I = 0;
        }
        constraintSet.a(owner.applovinContainer);
        owner.customContainer.setVisibility(View.GONE);
        owner.unityContainer.setVisibility(View.GONE);
        owner.applovinContainer.setVisibility(View.VISIBLE);
        owner.rootContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // fall back to a random in-house banner
        if (Appconfig.ads_developer_banner != null && Appconfig.Banner_Ads_dc.equalsIgnoreCase("true")) {
            // Any exception while building the in-house view is only logged, and visibility stays
            // unchanged.
            try {
                if (owner.customContainer != null && !Appconfig.ads_developer_banner.isEmpty()) {
                    Random rand = new Random();
                    int minIndex = 0;
                    int maxIndex = Appconfig.ads_developer_banner.size() - 1;
                    // Picks a uniform index in [0, size-1]. With 3 entries, nextInt(3) yields 0, 1
                    // or 2.
                    int index = rand.nextInt((maxIndex - minIndex) + 1) + minIndex;

                    LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View adLayout = inflater.inflate(R.layout.devloper_banner_ad, null);

                    ImageView icon = adLayout.findViewById(R.id.img_icon);
                    // Appending "" hands Glide the string "null" instead of null when getBanner
                    // returns null.
                    Glide.with(Application.getInstance()).load(Appconfig.ads_developer_banner.get(index).getBanner() + "").into(icon);

                    RelativeLayout btnclick = adLayout.findViewById(R.id.btnclick);
                    // The index is passed on so the click opens the same entry whose image is
                    // shown.
                    btnclick.setOnClickListener(new AdClickListener(owner, index));
                    owner.customContainer.addView(adLayout);
                    owner.customContainer.setVisibility(View.VISIBLE);
                    owner.unityContainer.setVisibility(View.GONE);
                    owner.applovinContainer.setVisibility(View.GONE);
                    owner.rootContainer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
