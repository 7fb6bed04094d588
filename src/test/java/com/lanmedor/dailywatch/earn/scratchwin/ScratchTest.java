/*
 * Tests the scratch card screen, Activity_Scratch. The scratch helper drags touch events across
 * the whole card, which reveals it and opens a prize dialog, and the add button pays the prize
 * into the single database user and spends one card. Setup rewrites the shared static Appconfig
 * fields before each activity is built. The second test spends the last card and sees the card
 * replaced by a countdown and a developer ad from the test server. It then advances the main
 * looper an hour until the card count returns.
 */
package com.lanmedor.dailywatch.earn.scratchwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.anupkumarpanwar.scratchview.ScratchView;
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
public class ScratchTest {

    private ScratchDbHelper db;

    @Before
    public void userWithNoCoins() {
        db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
        db.insertUser("x", 0, 0);
        Appconfig.coinBalance = 0;
        Appconfig.startIndex = 0;
        Appconfig.interstitialCall = 1000;
        Appconfig.card = 3;
        Appconfig.defaultLevel = 5;
        Appconfig.listLimit = 20;
    }

    /** Drags a finger across the card in rows, as a user scratching it. */
    private static void scratch(ScratchView card) {
        long t = SystemClock.uptimeMillis();
        int w = card.getWidth(), h = card.getHeight();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 36 pixels apart, and x alternates between w and 0, so the path zigzags across
        // the card and down. For a card 100 high the moves go to (w,0) and (w,36), then (0,36) and
        // (0,72), then (w,72) and (w,108), and the loop stops at y 108.
        for (int y = 0; y <= h; y += 36) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 36) % 2 == 0 ? w : 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 36) % 2 == 0 ? w : 0, y + 36, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, h, 0));
    }

    private static Activity_Scratch open() {
        Activity_Scratch a = Robolectric.buildActivity(Activity_Scratch.class).setup().get();
        // Running the looper lets layout and posted setup finish, so the card has a size before it
        // is scratched.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void scratchedCardShowsItsPrizeAndTheAddButtonPaysIt() {
        Activity_Scratch a = open();
        assertEquals("3", a.msgCard.getText().toString());
        assertTrue(a.scratchView.getWidth() > 0);
        assertFalse(a.coinDialog.isShowing());

        scratch(a.scratchView);
        assertTrue(a.coinDialog.isShowing());
        int prize = a.prizeValue;
        // The prize lies within the defaultLevel and listLimit set up, 5 to 20.
        assertTrue(prize >= 5 && prize <= 20);
        assertEquals("" + prize, a.dialogCoinPrice.getText().toString());

        a.coinDialog.findViewById(R.id.addbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(prize, db.queryAll().get(0).coin);
        assertEquals(2, Appconfig.card);
        assertEquals("2", a.msgCard.getText().toString());
        assertEquals(2, a.prefs.getInt("card", -1));
        assertFalse(a.coinDialog.isShowing());
        // After paying, the card is covered again and stays visible because cards remain.
        assertFalse(a.scratchView.isRevealed());
        assertEquals(View.VISIBLE, a.scratchView.getVisibility());
    }

    @Test
    public void lastCardLocksWithTheDeveloperAdUntilTheLockTimeHasPassed() throws Exception {
        Waits.server();
        Appconfig.card = 1;
        Appconfig.minLevel = 1;
        // cardValue is the count restored when the lock ends, seen below as card going back to 1.
        Appconfig.cardValue = 1;
        Activity_Scratch a = open();
        scratch(a.scratchView);
        // No looper run is needed here: the click locks at once, taking card from 1 to 0 and
        // swapping the card for the time view.
        a.addButton.performClick();
        assertEquals(0, Appconfig.card);
        assertEquals(View.GONE, a.scratchView.getVisibility());
        assertEquals(View.VISIBLE, a.timeView.getVisibility());
        // The developer ad loads from the server in the background, so the test waits until its
        // click area shows.
        Waits.until(() -> a.adsClick.getVisibility() == View.VISIBLE);
        assertEquals("Developer App", a.adsTitle.getText().toString());
        a.adsClick.performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/media/devad.html"));

        // An hour of looper time ends the lock: card returns to 1, the card view replaces the
        // timer and the locked preference is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(1, Appconfig.card);
        assertEquals(View.VISIBLE, a.scratchView.getVisibility());
        assertEquals(View.GONE, a.timeView.getVisibility());
        assertFalse(a.prefs.getBoolean("locked", true));
    }
}
