/*
 * Opens a developer ad's link when its card is tapped. DevAdsResponseCallback builds one listener
 * per loaded ad, pairing the ad model with the callback whose activity launches a VIEW intent for
 * ads_url; a null URL leaves the tap with no effect.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanmedor.dailywatch.earn.model.Inner_devloperads_model;

import java.util.Objects;

public final class DevAdClickListener implements View.OnClickListener {
    public final Inner_devloperads_model ad;
    public final DevAdsResponseCallback listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DevAdsResponseCallback devAdsResponseCallback = this.listener;
        Inner_devloperads_model inner_devloperads_model = this.ad;
        // The callback is checked before the URL, so a null callback throws NullPointerException
        // even when the ad has no URL.
        Objects.requireNonNull(devAdsResponseCallback);
        if (inner_devloperads_model.ads_url == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(inner_devloperads_model.ads_url));
        // NEW_TASK starts the handling app in its own task; CLEAR_TOP closes activities above an
        // existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            devAdsResponseCallback.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this ad URL.
        }
    }

    public DevAdClickListener(DevAdsResponseCallback devAdsResponseCallback, Inner_devloperads_model inner_devloperads_model) {
        this.listener = devAdsResponseCallback;
        this.ad = inner_devloperads_model;
    }
}
