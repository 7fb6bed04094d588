/*
 * Drives the slot-machine coin screen, Activity_Extracoin, through one full spin under Robolectric
 * and checks the payout. Setup stores the mute preference, gives the database a single user with
 * zero coins and rewrites the static Appconfig fields the screen reads. This must happen before
 * the activity is built, because those fields are shared by every test in the run. The test then
 * clicks spin, lets the reel thread and the main looper run, and pays the prize through the
 * dialog's add button.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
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
public class ExtracoinTest {

    private ScratchDbHelper db;
    private SharedPreferences prefs;

    @Before
    public void mutedUserWithNoCoins() {
        Context ctx = RuntimeEnvironment.getApplication();
        prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is stored before the activity reads its
        // preferences.
        prefs.edit().putBoolean("mute", true).commit();
        db = new ScratchDbHelper(ctx);
        db.insertUser("x", 0, 0);
        Appconfig.coinBalance = 0;
        Appconfig.startIndex = 0;
        Appconfig.interstitialCall = 1000;
        // cardSlot is the number of spins left; the screen shows it and the payout lowers it by
        // one.
        Appconfig.cardSlot = 3;
        Appconfig.thumbWidth = 100;
        Appconfig.thumbHeight = 150;
    }

    @Test
    public void slotSpinEndsInTheCoinDialogAndTheAddButtonPaysIt() throws InterruptedException {
        Activity_Extracoin a = Robolectric.buildActivity(Activity_Extracoin.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", a.messageText.getText().toString());
        int prize = a.randomValue;

        a.findViewById(R.id.buttonSpin).performClick();
        assertTrue(a.spinning);
        assertFalse(a.spinButton.isEnabled());
        // The reels run on a separate thread, so some real time must pass before advancing the
        // looper 5 seconds lets the posted stop and the dialog take effect.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(a.spinning);
        assertTrue(a.spinButton.isEnabled());
        assertTrue(a.myDialog.isShowing());
        // The prize is read before the spin and must still match afterwards, so the spin only
        // reveals a value already held when the screen opened.
        assertEquals("" + prize, a.coinPriceText.getText().toString());

        a.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Paying takes the coin from 0 to the prize in the database and lowers cardSlot from 3 to
        // 2. The new count, 2, is written to both the label and the card_slot preference.
        assertEquals(prize, db.queryAll().get(0).coin);
        assertEquals(2, Appconfig.cardSlot);
        assertEquals("2", a.messageText.getText().toString());
        assertEquals(2, prefs.getInt("card_slot", -1));
        assertFalse(a.myDialog.isShowing());
        Thread.sleep(500); // lets the reel thread see the stop before the test ends
    }
}
