/*
 * Brand picker screen. onCreate inflates activity_allgift_card, sends the back view to
 * onBackPressed, and pairs eight tiles with eight brand activities by array index. Each click
 * starts the chosen Activity_Allgift_brand subclass. onResume reads Appconfig.coinBalance again so
 * the header shows coins earned elsewhere. Unlike the brand screens, this screen loads no ads.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Gift card brands: tiles click1..click8 open Amazon, Google Play, iTunes, PayPal, Paytm, Visa,
 * PlayStation and Xbox.
 */
public class Activity_Allgift_card extends Activity {

    public TextView balanceText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allgift_card);
        balanceText = (TextView) findViewById(R.id.balance_txt);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // brands[n] belongs to tiles[n], so reordering one array without the other sends tiles to
        // the wrong brand. For example, swapping only the first two classes would make click1 open
        // Google Play.
        Class<?>[] brands = {Activity_Allgift_amazon.class, Activity_Allgift_googleplay.class,
                Activity_Allgift_itunes.class, Activity_Allgift_paypal.class, Activity_Allgift_paytm.class,
                Activity_Allgift_visa.class, Activity_Allgift_playstation.class, Activity_Allgift_xbox.class};
        int[] tiles = {R.id.click1, R.id.click2, R.id.click3, R.id.click4, R.id.click5, R.id.click6, R.id.click7, R.id.click8};
        for (int n = 0; n < tiles.length; n++) {
            // A final copy on each pass, so each listener keeps its own class.
            final Class<?> brand = brands[n];
            findViewById(tiles[n]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The Intent carries no extras; the brand subclass sets its own title and
                    // listener.
                    startActivity(new Intent(getApplicationContext(), brand));
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        super.onResume();
        balanceText.setText("" + Appconfig.coinBalance);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
