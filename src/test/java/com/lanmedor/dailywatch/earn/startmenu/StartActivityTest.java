/*
 * Robolectric tests of the main menu, StartActivity. Each test starts from the same state: setup
 * resets the static Appconfig fields and the static watchModels list, then builds the activity and
 * waits for the server's video-call list. The order matters because these fields are static and
 * outlive each test. The tests cover a category card opening its screen, the list filled from the
 * server, and share rewards with a per-visit limit.
 */
package com.lanmedor.dailywatch.earn.startmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.dailycheck.Activity_DailycheckAll;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity menu;

    @Before
    public void mainMenu() throws Exception {
        Waits.server();
        Appconfig.customAdsItems = new ArrayList<>();
        Appconfig.startIndex = 0;
        Appconfig.interstitialCall = 3;
        InterstitialAds.unityLoaded = false;
        // The wait below needs an empty list to start with. A list left over from an earlier test
        // would let the wait pass before this activity's own request comes back.
        StartActivity.watchModels.clear();
        menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the video-call answer is in before each test, so none lands in a later one
        Waits.until(() -> !StartActivity.watchModels.isEmpty());
    }

    @Test
    public void categoryCardOpensItsScreen() {
        menu.findViewById(R.id.dailycheck1).performClick();
        // Idling the main looper runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_DailycheckAll.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoCallListIsFilledFromTheServer() {
        assertEquals(3, StartActivity.watchModels.size());
        assertEquals("Call One", StartActivity.watchModels.get(0).title);
    }

    @Test
    public void sharedAppAddsAPlayToEachGameOnlyWhenTheShareSucceeds() {
        // Every counter starts at zero, so each reward shows up as exactly 1.
        Appconfig.card = Appconfig.cardDaily = Appconfig.cardBig = Appconfig.cardFlip = Appconfig.cardSlot = 0;
        Appconfig.cardDailycheck = 0;
        Intent share = share();
        assertEquals("com.whatsapp", share.getPackage());
        // receiveResult hands the share's outcome back to the activity. A cancel must leave card
        // at 0.
        shadowOf(menu).receiveResult(share, Activity.RESULT_CANCELED, null);
        assertEquals(0, Appconfig.card);
        shadowOf(menu).receiveResult(share(), Activity.RESULT_OK, null);
        assertEquals(1, Appconfig.card);
        assertEquals(1, Appconfig.cardDaily);
        assertEquals(1, Appconfig.cardBig);
        assertEquals(1, Appconfig.cardFlip);
        assertEquals(1, Appconfig.cardSlot);
        assertEquals(0, Appconfig.cardDailycheck);
        // five shares per visit: the sixth tap shares nothing
        for (int i = 0; i < 3; i++) share();
        menu.findViewById(R.id.dailycheck19).performClick();
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertEquals("You are reached today limit to get coupon\nTry tomorrow", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the share card and returns the intent started for a result. If nothing was started,
     * this throws a NullPointerException.
     */
    private Intent share() {
        menu.findViewById(R.id.dailycheck19).performClick();
        return shadowOf(menu).getNextStartedActivityForResult().intent;
    }
}
