/*
 * Picks one random entry of Appconfig.customAdsItems, fills only the large image of the native
 * layout and adds the result to the card. The click handler reads the same entry again at click
 * time, so the list must still hold that index then. It opens the URL in a Chrome Custom Tab or
 * through a view intent, always started from context. A null or empty list, or any other failure,
 * is caught and printed, and the card keeps its visibility.
 */
package com.lanmedor.dailywatch.earn.adslib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Application;
import com.lanmedor.dailywatch.earn.R;

import java.util.Random;

/**
 * Fills a CardView with one in-house native ad chosen at random from
 * Appconfig.customAdsItems.
 */
public final class NativeAds {

    public Context context;
    public CardView cardContainer;

    public NativeAds(Context c, CardView container) {
        this.context = c;
        cardContainer = container;
    }

    public void showNativeAd() {

        try {
            Random rand = new Random();
            int minIndex = 0;
            int maxIndex = Appconfig.customAdsItems.size() - 1;
            // A uniform pick from 0 to size-1, so 3 entries give nextInt(3). An empty list gives a
            // bound of 0, which throws and lands in the catch.
            final int index = rand.nextInt((maxIndex - minIndex) + 1) + minIndex;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View adLayout = inflater.inflate(R.layout.devloper_native_ad, null);

            ImageView iconbig = adLayout.findViewById(R.id.img_big_img);
            // Only the large image is filled here; a null value reaches Glide as the text "null".
            Glide.with(Application.getInstance()).load(Appconfig.customAdsItems.get(index).getIconmid() + "").into(iconbig);


            RelativeLayout btnclick = adLayout.findViewById(R.id.btn_click);
            btnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A case-insensitive "true" chooses the Chrome path; any other value opens a
                    // plain view intent.
                    if (Appconfig.customAdsItems.get(index).getQureka().equalsIgnoreCase("true")) {
                        if (Appconfig.isChromeInstalled(context)) {
                            String url = Appconfig.customAdsItems.get(index).getUrl();
                            CustomTabsIntent.Builder myIntent = new CustomTabsIntent.Builder();
                            myIntent.setToolbarColor(ContextCompat.getColor(context, R.color.white));
                            CustomTabsIntent customTabsIntent = myIntent.build();
                            customTabsIntent.intent.setPackage("com.android.chrome");
                            // setFlags replaces all flags on the tab intent; NEW_TASK is what lets
                            // launchUrl start it from a context that is not an activity.
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(context, Uri.parse(url));
                        } else {
                            // Without Chrome, the system chooses the app that handles the URL.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(index).getUrl()));
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(install);
                    }
                }
            });
            cardContainer.addView(adLayout);
            // Reached only when every step above succeeded.
            cardContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
