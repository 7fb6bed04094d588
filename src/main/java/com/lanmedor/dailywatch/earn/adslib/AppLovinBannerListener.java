/*
 * Handles the result of an AppLovin banner request made by BannerAds. On success it attaches the
 * banner view to the owner's ConstraintLayout and shows only that container. On failure it may
 * build an in-house banner from a random entry of Appconfig.customAdsItems and wire its click to
 * AdClickListener. It toggles the owner's container visibility directly, so those container fields
 * must be set before a result arrives.
 */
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

public final class AppLovinBannerListener implements AppLovinAdLoadListener {
    public final BannerAds owner;
    /**
     * The same view the request was made on; it is added to the container only after an ad
     * arrives, and it must already carry an id for the constraint below.
     */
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
        // Full width and a height of 50 dp, converted to pixels for the activity's screen density.
        owner.applovinContainer.addView(adView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(owner.activity, 50)));
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the constraints of every child already in the container, so applyTo keeps
        // them while adding the new bottom link.
        constraintSet.clone(owner.applovinContainer);
        // constrain the banner view's bottom to the bottom of R.id.banner_applovin
        constraintSet.connect(adView.getId(), ConstraintSet.BOTTOM, R.id.banner_applovin, ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(owner.applovinContainer);
        // Only the AppLovin container stays visible, and the root is shown so the banner can
        // appear.
        owner.customContainer.setVisibility(View.GONE);
        owner.unityContainer.setVisibility(View.GONE);
        owner.applovinContainer.setVisibility(View.VISIBLE);
        owner.rootContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // fall back to a random in-house banner
        if (Appconfig.customAdsItems != null && Appconfig.customAds.equalsIgnoreCase("true")) {
            try {
                // An empty list is skipped here; with size 0 the bound below would be 0 and
                // nextInt would throw.
                if (owner.customContainer != null && !Appconfig.customAdsItems.isEmpty()) {
                    Random rand = new Random();
                    int minIndex = 0;
                    int maxIndex = Appconfig.customAdsItems.size() - 1;
                    // Picks a uniform index from 0 to size-1; with 4 entries, maxIndex is 3 and
                    // nextInt(4) yields 0 to 3.
                    int index = rand.nextInt((maxIndex - minIndex) + 1) + minIndex;

                    LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View adLayout = inflater.inflate(R.layout.devloper_banner_ad, null);

                    ImageView icon = adLayout.findViewById(R.id.img_icon);
                    // Appending an empty string turns a null banner value into the text "null"
                    // instead of passing null to Glide.
                    Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(index).getBanner() + "").into(icon);

                    RelativeLayout btnclick = adLayout.findViewById(R.id.btnclick);
                    // The listener gets the same index, so a click opens the entry whose banner is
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
