/*
 * Opens the web address of one in-house ad entry when its view is clicked. On every click, onClick
 * looks up the entry at index in the shared static list Appconfig.customAdsItems. It uses owner's
 * context to check for Chrome and owner's activity to start the page, so both owner fields must be
 * set before the first click.
 */
package com.lanmedor.dailywatch.earn.adslib;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;

/**
 * Opens the URL of the in-house entry at index when its banner is clicked. The index must still be
 * within Appconfig.customAdsItems at click time.
 */
public final class AdClickListener implements View.OnClickListener {
    /**
     * Supplies the context for the package check and the toolbar color, and the activity that
     * launches the page.
     */
    public final BannerAds owner;
    public final int index;

    public AdClickListener(BannerAds owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Only a flag equal to "true" in any letter case tries Chrome; every other value goes
        // straight to a plain view intent. The flag must not be null, since the call is made on
        // it.
        if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
            boolean chromeInstalled = true;
            try {
                // The returned package info is ignored; only the NameNotFoundException thrown when
                // Chrome is absent matters.
                owner.context.getPackageManager().getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                chromeInstalled = false;
            }
            if (chromeInstalled) {
                String url = Appconfig.customAdsItems.get(index).getUrl();
                CustomTabsIntent.Builder myIntent = new CustomTabsIntent.Builder();
                myIntent.setToolbarColor(ContextCompat.getColor(owner.context, R.color.white));
                CustomTabsIntent customTabsIntent = myIntent.build();
                // Pinning the package keeps another browser from taking the tab; setFlags then
                // replaces every flag on the intent with NEW_TASK alone.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(owner.activity, Uri.parse(url));
            } else {
                // Without Chrome, the system picks whichever app handles the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                owner.activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.activity.startActivity(intent);
        }
    }
}
