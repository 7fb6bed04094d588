/*
 * Opens an ad's link in whichever app handles a VIEW intent for that URI when the ad block is
 * tapped. The callback is kept only to reach the activity.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

public final class ScratchLinkClickListener implements View.OnClickListener {
    public final ScratchAdCallback callback;
    public final Inner_devloperads_model ad;

    public ScratchLinkClickListener(ScratchAdCallback callback, Inner_devloperads_model ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        ScratchAdCallback callback = this.callback;
        Inner_devloperads_model ad = this.ad;
        // An ad without a URL makes the tap do nothing.
        if (ad.ads_url == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ad.ads_url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only ActivityNotFoundException is caught; any other exception from the launch reaches
        // the caller.
        try {
            callback.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this ad URL.
        }
    }
}
