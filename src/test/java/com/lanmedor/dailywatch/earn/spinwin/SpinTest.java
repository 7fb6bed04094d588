/*
 * Runs the two prize wheels, Activity_Spin and Activity_SpinBig, through one spin and payout each.
 * Setup mutes sound, gives the database one user with zero coins and sets the shared static
 * counters to three spins for each wheel. Each test reads the prize before spinning and advances
 * the main looper past the wheel's run. It then expects the dialog to show that same prize and
 * checks that the add button pays it and spends one spin.
 */
package com.lanmedor.dailywatch.earn.spinwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    private ScratchDbHelper db;

    @Before
    public void mutedUserWithNoCoins() {
        Context ctx = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so mute is stored before either screen reads it.
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("mute", true).commit();
        db = new ScratchDbHelper(ctx);
        db.insertUser("x", 0, 0);
        Appconfig.coinBalance = 0;
        Appconfig.startIndex = 0;
        Appconfig.interstitialCall = 1000;
        Appconfig.cardDaily = 3;
        Appconfig.cardBig = 3;
    }

    private static void idle(int seconds) {
        // Advances the main looper by the given number of seconds; 0 runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void wheelStopsOnThePrizeAndTheAddButtonPaysIt() {
        Activity_Spin a = Robolectric.buildActivity(Activity_Spin.class).setup().get();
        idle(0);
        assertEquals("3", a.msgCardText.getText().toString());
        int prize = a.rewardAmount;
        a.findViewById(R.id.btn_spin).performClick();
        // The button stays off while the wheel turns and comes back on once the dialog shows.
        assertFalse(a.spinButton.isEnabled());
        assertFalse(a.getCoinDialog.isShowing());
        // Six seconds cover the small wheel's run; the big wheel below needs eight.
        idle(6);
        assertTrue(a.getCoinDialog.isShowing());
        assertTrue(a.spinButton.isEnabled());
        assertEquals("" + prize, a.coinPriceText.getText().toString());

        a.addButton.performClick();
        idle(0);
        assertEquals(prize, db.queryAll().get(0).coin);
        // One spin is spent, so 3 becomes 2 in cardDaily, the label and the card_daily preference.
        assertEquals(2, Appconfig.cardDaily);
        assertEquals("2", a.msgCardText.getText().toString());
        assertEquals(2, a.prefs.getInt("card_daily", -1));
        assertFalse(a.getCoinDialog.isShowing());
    }

    @Test
    public void bigWheelStopsOnThePrizeAndTheAddButtonPaysIt() {
        Activity_SpinBig a = Robolectric.buildActivity(Activity_SpinBig.class).setup().get();
        idle(0);
        assertEquals("3", a.messageText.getText().toString());
        int prize = a.prizeAmount;
        a.findViewById(R.id.btn_spin).performClick();
        assertFalse(a.spinButton.isEnabled());
        assertFalse(a.coinDialog.isShowing());
        idle(8);
        assertTrue(a.coinDialog.isShowing());
        assertTrue(a.spinButton.isEnabled());
        assertEquals("" + prize, a.coinPriceText.getText().toString());

        a.addButton.performClick();
        idle(0);
        assertEquals(prize, db.queryAll().get(0).coin);
        // The big wheel keeps its own count, cardBig, which is stored under card_big.
        assertEquals(2, Appconfig.cardBig);
        assertEquals("2", a.messageText.getText().toString());
        assertEquals(2, a.prefs.getInt("card_big", -1));
        assertFalse(a.coinDialog.isShowing());
    }
}
