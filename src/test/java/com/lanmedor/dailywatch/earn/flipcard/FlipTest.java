/*
 * Exercises the flip-card screen, Activity_Flip, where a tap turns one card and its coin value
 * appears in a dialog after the flip. The add button pays that value into the single database user
 * and uses up one flip. Setup resets the shared static Appconfig counters before each activity is
 * built. The second test spends the last flip and advances the main looper twelve hours, showing
 * that the cards lock and then unlock with the flip count restored from cardValueFlip.
 */
package com.lanmedor.dailywatch.earn.flipcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlipTest {

    private ScratchDbHelper db;

    @Before
    public void userWithNoCoins() {
        db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
        db.insertUser("x", 0, 0);
        Appconfig.coinBalance = 0;
        Appconfig.startIndex = 0;
        Appconfig.interstitialCall = 1000;
        // cardFlip is the number of flips left; with 3, only the last three cards are enabled.
        Appconfig.cardFlip = 3;
        Appconfig.bannerWidth = 100;
        Appconfig.bannerHeight = 150;
    }

    @Test
    public void flippedCardShowsItsCoinsAndTheAddButtonPaysThem() {
        Activity_Flip a = Robolectric.buildActivity(Activity_Flip.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three flips left: only the last three cards can be turned.
        assertFalse(a.findViewById(R.id.flip9).isEnabled());
        assertTrue(a.findViewById(R.id.flip10).isEnabled());
        assertTrue(a.findViewById(R.id.flip12).isEnabled());

        a.findViewById(R.id.flip12).performClick();
        // The tapped card disables itself at once, but the dialog waits for the flip to finish,
        // which needs up to 3 seconds of looper time.
        assertFalse(a.findViewById(R.id.flip12).isEnabled());
        assertFalse(a.coinDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.coinDialog.isShowing());
        int prize = a.selectedValue;
        // selectedValue is the tapped card's own value, here coinValue12.
        assertEquals(a.coinValue12, prize);
        assertEquals("" + prize, a.coinPriceText.getText().toString());

        a.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(prize, db.queryAll().get(0).coin);
        // One flip is spent, so 3 becomes 2 in Appconfig, the label and the card_flip preference.
        // The board stays visible because flips remain.
        assertEquals(2, Appconfig.cardFlip);
        assertEquals("2", a.messageText.getText().toString());
        assertEquals(2, a.prefs.getInt("card_flip", -1));
        assertFalse(a.coinDialog.isShowing());
        assertEquals(View.VISIBLE, a.flipView.getVisibility());
    }

    @Test
    public void lastFlipLocksTheCardsAndTheyCanBeFlippedWhenTheLockEnds() throws Exception {
        // Starts the test server before the screen opens.
        Waits.server();
        Appconfig.cardFlip = 1;
        // cardValueFlip is the count the flips return to when the lock ends, checked below as 12
        // in card_flip.
        Appconfig.cardValueFlip = 12;
        Appconfig.subtitleSize = 12;
        Activity_Flip a = Robolectric.buildActivity(Activity_Flip.class).setup().get();
        a.findViewById(R.id.flip12).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the last flip spent, the board hides and every card, including flip1, is disabled.
        assertEquals(View.GONE, a.flipView.getVisibility());
        assertFalse(a.findViewById(R.id.flip1).isEnabled());

        // Twelve hours of looper time end the lock; afterwards any card, such as flip1, can be
        // turned again and pays its own value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(12));
        assertEquals(View.VISIBLE, a.flipView.getVisibility());
        assertEquals(12, a.prefs.getInt("card_flip", -1));
        assertTrue(a.findViewById(R.id.flip1).isEnabled());
        a.findViewById(R.id.flip1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.coinDialog.isShowing());
        assertEquals(a.coinValue1, a.selectedValue);
    }
}
