/*
 * Handles the app-config response for StartupActivity in two stages. First it copies server values
 * into static Appconfig fields and restores each card counter from the package-named
 * SharedPreferences, with the matching server value as the default. Then it builds a promotion
 * dialog from the same response, whose cancelability, extra button and close behaviour depend on
 * the force field, and shows it according to the type field and the installed version name. A
 * failed request or null body changes nothing, and any exception stops processing where it is
 * thrown.
 */
package com.lanmedor.dailywatch.earn.startup;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.giftbox.GiftClickListener;
import com.lanmedor.dailywatch.earn.model.Appconfig_model;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppConfigCallback implements Callback<Appconfig_model> {
    public final StartupActivity activity;

    public AppConfigCallback(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Appconfig_model> call, Throwable t) {
        // Failure is only logged, so Appconfig keeps its previous values and no dialog appears.
        t.printStackTrace();
    }

    @Override
    public final void onResponse(Call<Appconfig_model> call, Response<Appconfig_model> response) {
        if (response.body() != null) {
            try {
                Appconfig_model response1 = response.body();

                String url_icon = response1.icon_app;
                String name = response1.name;
                String desc = response1.des;
                String urlview = response1.packag;
                String finishFlag = response1.force;
                String title = response1.what;
                String appVersion = response1.newversionname;
                String showDialog = response1.type;

                // cardValue has to be set before the getInt calls that use it as their fallback.
                Appconfig.cardValue = response1.card_value;
                // Private preferences file named after the package; each counter key read below
                // holds the user's saved count and overrides the server default when present.
                SharedPreferences at = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                Appconfig.card = at.getInt("card", Appconfig.cardValue);
                Appconfig.minLevel = response1.hour_wait;
                Appconfig.defaultLevel = response1.coinvalue_min;
                Appconfig.listLimit = response1.coinvalue_max;
                Appconfig.requestTimeoutMs = response1.redeem_value;

                Appconfig.cardValueDaily = response1.card_value_daily;
                Appconfig.minCoins = response1.hour_wait_daily;
                String buttonText = Appconfig.buttonText;
                Appconfig.cardValueBig = response1.card_value_big;
                Appconfig.minWithdraw = response1.hour_wait_big;
                Appconfig.cardValueFlip = response1.card_value_flip;
                Appconfig.subtitleSize = response1.hour_wait_flip;
                Appconfig.bannerWidth  = response1.coinvalue_min_flip;
               Appconfig.bannerHeight = response1.coinvalue_max_flip;
               Appconfig.cardValueSlot = response1.card_value_slot;
                Appconfig.iconSize = response1.hour_wait_slot;
                Appconfig.thumbWidth = response1.coinvalue_min_slot;
                Appconfig.thumbHeight = response1.coinvalue_max_slot;
                Appconfig.cardValueDailycheck = response1.card_value_dailycheck;
                Appconfig.cacheHours = response1.hour_wait_dailycheck;

                // Restore user progress from SharedPreferences
                Appconfig.card = at.getInt("card", Appconfig.cardValue);
                // For example, a stored card_daily of 3 keeps cardDaily at 3 whatever
                // card_value_daily says. The server value is used only when nothing is stored.
                Appconfig.cardDaily = at.getInt("card_daily", Appconfig.cardValueDaily);
                Appconfig.cardBig = at.getInt("card_big", Appconfig.cardValueBig);
                Appconfig.cardFlip = at.getInt("card_flip", Appconfig.cardValueFlip);
                Appconfig.cardSlot = at.getInt("card_slot", Appconfig.cardValueSlot);
                Appconfig.cardDailycheck = at.getInt("card_dailycheck", Appconfig.cardValueDailycheck);
                Appconfig.adInterval = response1.Native_call;

                Dialog dialog = new Dialog(activity);
                // requireNonNull turns a missing window into an exception caught below, which
                // skips the dialog; the transparent background leaves only the layout's own
                // drawing visible.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_myads);
                // Only force equal to "false", in any case, makes the dialog non-cancelable;
                // "true", other text or null leave it cancelable.
                dialog.setCancelable(!"false".equalsIgnoreCase(finishFlag));

                ImageView icon = dialog.findViewById(R.id.icon_ads);

                RequestOptions request1;
                DownsampleStrategy strategy = DownsampleStrategy.CENTER_OUTSIDE;
                // CENTER_OUTSIDE downsamples so both sides still cover the view, then CenterCrop
                // trims the excess, filling the icon without distortion.
                request1 = new RequestOptions().downsample(strategy).transform(new CenterCrop());

                request1 = request1.placeholder(R.mipmap.ic_launcher);
                request1 = request1.dontAnimate();
                // Caching ALL keeps both the downloaded icon and the transformed result on disk,
                // and the launcher icon shows until loading ends.
                Glide.with(activity).load(url_icon).diskCacheStrategy(DiskCacheStrategy.ALL).apply(request1).into(icon);

                TextView txt_name = dialog.findViewById(R.id.appname);
                txt_name.setText(name);

                TextView txt_des = dialog.findViewById(R.id.desc);
                txt_des.setText(desc);

                Button rate = dialog.findViewById(R.id.rate);
                BounceView bounce = BounceView.addAnimTo(rate);
                bounce.setScaleForPopOutAnim(1.1f, 1.1f);
                rate.setText(title);
                // The listener receives the force value too, so with force "false" tapping this
                // button also finishes the activity.
                WatchLinkClickListener watchLinkClickListener = new WatchLinkClickListener(this, urlview, dialog, finishFlag);
                rate.setOnClickListener(watchLinkClickListener);

                Button yes = dialog.findViewById(R.id.yes);
                yes.setOnClickListener(new GiftClickListener(dialog, 3));
                // With force "false" the dialog is non-cancelable and this button hidden, leaving
                // the rate button, which finishes the activity, as the remaining button wired
                // here; "true" keeps both this button and cancelling.
                if ("true".equalsIgnoreCase(finishFlag)) {
                    yes.setVisibility(View.VISIBLE);
                } else {
                    yes.setVisibility(View.GONE);
                }

                // If the package lookup fails, version stays empty, so an "update" dialog still
                // shows whenever newversionname is anything but empty.
                String version = "";
                try {
                    version = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }

                // For example, installed "1.2" with newversionname "1.3" shows an "update" dialog,
                // while equal names hide it; a type other than "normal" or "update" never shows
                // it.
                if ("normal".equals(showDialog)) {
                    dialog.show();
                } else if ("update".equals(showDialog) && !version.equals(appVersion)) {
                    dialog.show();
                }

            } catch (Exception el) {
                // Fields assigned before the exception keep their new values; later fields and the
                // dialog are skipped.
                el.printStackTrace();
            }
        }
    }
}
