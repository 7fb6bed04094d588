/*
 * Robolectric tests of Activity_Dailycheck's claim flow for a new user row "x" with zero coins.
 * The @Before method fixes Appconfig's shared static state so every test starts the same way.
 * interstitialCall 1000 keeps ads from being due in the first two tests, the lock lasts 24 hours,
 * and day 1 is claimable. claimDay1 opens the activity, claims the first card through its dialog,
 * and drains the main looper so posted work finishes before the assertions. The tests cover moving
 * to the next day, locking after the last card with its timer and unlock, and an interstitial
 * shown through Unity that is counted as an impression.
 */
package com.lanmedor.dailywatch.earn.dailycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailycheckTest {

    private ScratchDbHelper db;

    @Before
    public void userWithNoCoins() {
        Context ctx = RuntimeEnvironment.getApplication();
        db = new ScratchDbHelper(ctx);
        // The tests read coin and impression from row 0 of queryAll, which is this row.
        db.insertUser("x", 0, 0);
        Appconfig.currentAdProvider = "x";
        Appconfig.coinBalance = 0;
        Appconfig.interstitialIntervalSeconds = 0;
        Appconfig.startIndex = 0;
        Appconfig.interstitialCall = 1000;
        Appconfig.cacheHours = 24;
        Appconfig.cardValueDailycheck = 1;
        // Static flag, reset so a load in an earlier test does not carry over; the third test
        // expects the activity to set it.
        InterstitialAds.unityLoaded = false;
    }

    private Activity_Dailycheck claimDay1() {
        Activity_Dailycheck a = Robolectric.buildActivity(Activity_Dailycheck.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.dailycheck1).isEnabled());
        a.findViewById(R.id.dailycheck1).performClick();
        assertTrue(a.coinDialog.isShowing());
        // Day 1's prize shows in the dialog as the text 100.
        assertEquals("100", a.coinPriceText.getText().toString());
        a.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void claimedDayAddsItsPrizeAndMovesToTheNextDay() {
        // A claim lowers cardDailycheck by one, so 2 becomes 1, the value also saved as
        // card_dailycheck. No lock starts.
        Appconfig.cardDailycheck = 2;
        Activity_Dailycheck a = claimDay1();
        assertEquals(100, db.queryAll().get(0).coin);
        assertEquals(1, Appconfig.cardDailycheck);
        assertEquals(1, a.prefs.getInt("card_dailycheck", -1));
        assertFalse(a.coinDialog.isShowing());
        assertTrue(a.findViewById(R.id.dailycheck2).isEnabled());
        assertFalse(a.findViewById(R.id.dailycheck1).isEnabled());
        assertEquals(View.VISIBLE, a.dayLayout.getVisibility());
    }

    @Test
    public void lastClaimLocksTheCardsUntilTheLockTimeHasPassed() {
        // With one card left, the claim brings the count to 0, and the day cards give way to the
        // timer card.
        Appconfig.cardDailycheck = 1;
        Activity_Dailycheck a = claimDay1();
        assertEquals(0, Appconfig.cardDailycheck);
        assertEquals(View.GONE, a.dayLayout.getVisibility());
        assertEquals(View.VISIBLE, a.timeCard.getVisibility());
        // Two seconds after locking, the 24-hour countdown reads 23 : 59 followed by the seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.timerText.getText().toString().startsWith("23 : 59"));

        // Advancing a full day passes the lock time: the day cards return, the count is 1 again,
        // and locked_dailycheck is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24));
        assertEquals(View.VISIBLE, a.dayLayout.getVisibility());
        assertEquals(View.GONE, a.timeCard.getVisibility());
        assertEquals(1, Appconfig.cardDailycheck);
        assertEquals(1, a.prefs.getInt("card_dailycheck", -1));
        assertFalse(a.prefs.getBoolean("locked_dailycheck", true));
    }

    @Test
    public void dueAdIsShownByUnityAndCountedAsAnImpression() {
        Appconfig.cardDailycheck = 2;
        // interstitialCall 0 makes an ad due on this claim.
        Appconfig.interstitialCall = 0;
        Activity_Dailycheck a = Robolectric.buildActivity(Activity_Dailycheck.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstitialAds.unityLoaded);
        a.findViewById(R.id.dailycheck1).performClick();
        a.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // startIndex stays 0 and impression rises to 1, so the Unity ad was counted and the
        // 100-coin prize still applied.
        assertEquals(0, Appconfig.startIndex);
        assertEquals(1, db.queryAll().get(0).impression);
        assertEquals(100, db.queryAll().get(0).coin);
        // unityLoaded is still true after the ad was shown.
        assertTrue(InterstitialAds.unityLoaded);
        assertEquals(View.VISIBLE, a.addButton.getVisibility());
        assertFalse(a.coinDialog.isShowing());
    }
}
