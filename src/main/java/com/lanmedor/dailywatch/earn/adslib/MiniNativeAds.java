/*
 * Builds one small in-house ad view from a random entry of Appconfig.customAdsItems and appends it
 * to the given container. The click handler reads that entry again at click time and opens its URL
 * in a Chrome Custom Tab or through a view intent. Any failure while building, including a null or
 * empty list, is caught and printed, and then no view is added.
 */
package com.lanmedor.dailywatch.earn.adslib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;

import java.util.Random;

/**
 * Adds a small in-house native ad built from one random entry of Appconfig.customAdsItems.
 * It shows an icon, app name, description, large image and action label.
 */
public final class MiniNativeAds {

    /**
     * context inflates the layout, resolves colors and starts the plain install intent; activity
     * starts the Chrome and fallback intents so their results return to it.
     */
    public Context context;
    public Activity activity;
    public RelativeLayout container;

    public MiniNativeAds(Context c, Activity a, RelativeLayout cardContainer) {
        this.context = c;
        this.activity = a;
        container = cardContainer;
    }

    public void showMiniNativeAd() {

        try {

            Random rand = new Random();
            int minIndex = 0;
            int maxIndex = Appconfig.customAdsItems.size() - 1;
            // With 5 entries, maxIndex is 4 and nextInt(5) gives 0 to 4. An empty list makes the
            // bound 0, so nextInt throws IllegalArgumentException and the catch below ends the
            // call.
            final int index = rand.nextInt((maxIndex - minIndex) + 1) + minIndex;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout root's own layout parameters are not applied, and
            // addView below uses the container's defaults.
            View adLayout = inflater.inflate(R.layout.devloper_native_ad_mini, null);

            ImageView imgicon = adLayout.findViewById(R.id.img_icon);
            // Appending an empty string sends the text "null" to Glide when the icon value is
            // null.
            Glide.with(Application.getInstance()).load((Appconfig.customAdsItems.get(index).getIcon() + "")).into(imgicon);

            TextView appname = adLayout.findViewById(R.id.txtappname);
            appname.setText(Appconfig.customAdsItems.get(index).getAppname());

            TextView desc = adLayout.findViewById(R.id.txtdescription);
            desc.setText(Appconfig.customAdsItems.get(index).getDes());

            ImageView iconbig = adLayout.findViewById(R.id.img_big_img);
            Glide.with(Application.getInstance()).load((Appconfig.customAdsItems.get(index).getIconmid() + "")).into(iconbig);

            TextView action = adLayout.findViewById(R.id.btninstall);
            action.setText(Appconfig.customAdsItems.get(index).getAction());

            RelativeLayout btnclick = adLayout.findViewById(R.id.clickads);
            btnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a flag equal to "true" in any case takes the Chrome path; the flag must
                    // not be null.
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(context)) {
                            String url = Appconfig.customAdsItems.get(index).url;
                            CustomTabsIntent.Builder myIntent = new CustomTabsIntent.Builder();
                            // OR-ing with 0xff000000 forces the alpha byte to opaque, so
                            // 0x80123456 becomes 0xff123456; the secondary toolbar color keeps its
                            // own alpha.
                            myIntent.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                    .setToolbarColor(ContextCompat.getColor(context, R.color.colorfull) | 0xff000000)
                                    .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorfull))
                                    .setNavigationBarColor(ContextCompat.getColor(context, R.color.colorfull) | 0xff000000).build());
                            CustomTabsIntent customTabsIntent = myIntent.build();
                            // The URL is set on the intent, and the intent is started with
                            // startActivityForResult instead of launchUrl, so the return reaches
                            // activity with request code 59255.
                            customTabsIntent.intent.setData(Uri.parse(url));
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            activity.startActivityForResult(customTabsIntent.intent, 59255);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // This intent carries no FLAG_ACTIVITY_NEW_TASK and is started from
                            // the activity for a result.
                            activity.startActivityForResult(intent, 59255);
                        }
                    } else {
                        Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Started from context, with FLAG_ACTIVITY_NEW_TASK allowing a
                        // non-activity context to launch it.
                        context.startActivity(install);
                    }
                }
            });
            // The container's visibility is not changed here.
            container.addView(adLayout);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
