/*
 * Checks the gift card path: the hub's first tile opens the card list, and each of that list's
 * eight tiles opens one brand screen. Tapping the same tile id on a brand screen shows a dialog
 * naming that brand's coin minimum. The dialog's add button closes the dialog and counts one step
 * of the ad gate in the static Appconfig.startIndex, so the setup and the loop both reset that
 * counter to get a clean reading each time.
 */
package com.lanmedor.dailywatch.earn.giftbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftCardsTest {

    @Before
    public void noAdDue() {
        // interstitialCall 1 with startIndex 0 is the state this setup names as no ad due.
        Appconfig.interstitialCall = 1;
        Appconfig.startIndex = 0;
    }

    // Starts the screen that `from` started last, checking it is `expected`.
    private static Activity follow(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // getNextStartedActivity consumes the intent it returns, so the next call sees only later
        // starts; building from that intent keeps the extras it carried.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void everyBrandFromTheGiftHubShowsItsTiersAndTheDialogButtonRunsTheGate() {
        Activity hub = Robolectric.buildActivity(Activity_Allgift.class).setup().get();
        hub.findViewById(R.id.dailycheck1).performClick();
        Activity cards = follow(hub, Activity_Allgift_card.class);

        Class<?>[] brands = {Activity_Allgift_amazon.class, Activity_Allgift_googleplay.class, Activity_Allgift_itunes.class,
                Activity_Allgift_paypal.class, Activity_Allgift_paytm.class, Activity_Allgift_visa.class,
                Activity_Allgift_playstation.class, Activity_Allgift_xbox.class};
        int[] tiles = {R.id.click1, R.id.click2, R.id.click3, R.id.click4, R.id.click5, R.id.click6, R.id.click7, R.id.click8};
        // These are the minimums in the order of the brands, written with Indian digit grouping,
        // so 1,00,000 is one hundred thousand.
        String[] tiers = {"30,000", "70,000", "80,000", "90,000", "1,00,000", "1,30,000", "1,70,000", "1,85,000"};
        for (int n = 0; n < brands.length; n++) {
            // The cards activity stays alive across the loop, so every brand screen is started
            // from that same activity.
            cards.findViewById(tiles[n]).performClick();
            Activity brand = follow(cards, brands[n]);
            brand.findViewById(tiles[n]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(brands[n].getSimpleName(), dialog.isShowing());
            assertEquals("Must at least " + tiers[n] + " Coins", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());

            Appconfig.startIndex = 0;
            dialog.findViewById(R.id.addbtn).performClick();
            assertFalse(brands[n].getSimpleName(), dialog.isShowing());
            // The add button dismisses the dialog and raises startIndex from 0 to exactly 1.
            assertEquals(1, Appconfig.startIndex);
        }
    }
}
