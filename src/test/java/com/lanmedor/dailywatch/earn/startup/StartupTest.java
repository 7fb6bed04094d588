/*
 * Robolectric tests of the splash screen and the start screen, StartupActivity. Setup puts
 * interstitialCall at -1 and requestTimeoutMs at 0, which differ from the 3 and 1000 the server
 * sends. startScreen then knows both server answers are in once those two values change. The tests
 * cover the config being applied, the user row being inserted once, the no-network dialog, the
 * tiles, the ad gate driven by startIndex, the privacy page, the double-back exit and the promo
 * dialog.
 */
package com.lanmedor.dailywatch.earn.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmedor.dailywatch.earn.Activity_Splashscreen;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.gamelist.GameList;
import com.lanmedor.dailywatch.earn.model.Appconfig_model;
import com.lanmedor.dailywatch.earn.privacy.Activity_PrivacyPolicy;
import com.lanmedor.dailywatch.earn.setting.Activity_Setting;
import com.lanmedor.dailywatch.earn.startmenu.StartActivity;
import com.lanmedor.dailywatch.earn.withdraw.Acitivity_Withdraw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void defaultsBeforeTheServerAnswers() throws Exception {
        Waits.server();
        // This must differ from the server's 3, or startScreen's wait would pass before the ad-id
        // answer arrives.
        Appconfig.interstitialCall = -1;
        Appconfig.customAdsItems = new ArrayList<>();
        Appconfig.customAds = "true";
        Appconfig.watchVideoFlag = "false";
        Appconfig.cardValue = 0;
        Appconfig.card = 0;
        Appconfig.requestTimeoutMs = 0;
        Appconfig.adInterval = 1;
        Appconfig.startIndex = 0;
        InterstitialAds.unityLoaded = false;
        // Every test starts connected. The no-internet test switches to DISCONNECTED before
        // building the screen.
        Waits.wifi(NetworkInfo.State.CONNECTED);
    }

    /** The start screen once both server answers (ad ids, app config) have arrived. */
    private StartupActivity startScreen() {
        StartupActivity a = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Waits.until(() -> Appconfig.interstitialCall == 3 && Appconfig.requestTimeoutMs == 1000);
        return a;
    }

    /**
     * Clicks the view, runs the main looper, then reads and consumes the next started activity. It
     * returns that activity's class name, or null when none was started, so back-to-back calls
     * each see only their own start.
     */
    private static String opened(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashCopiesTheAdIdsAndOpensTheStartScreen() {
        Activity_Splashscreen s = Robolectric.buildActivity(Activity_Splashscreen.class).setup().get();
        // The splash finishes itself once it has started the next screen, so isFinishing marks the
        // point where the ad ids have been copied.
        Waits.until(s::isFinishing);
        assertEquals(StartupActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, Appconfig.interstitialCall);
        assertEquals(2, Appconfig.customAdsItems.size());
        assertEquals("stub-vungle-interstitial", Appconfig.vungleInterstitialId);
        assertEquals(View.GONE, s.progressBar.getVisibility());
    }

    @Test
    public void startScreenAppliesTheServerConfigAndInsertsTheUserOnce() {
        StartupActivity a = startScreen();
        assertEquals(5, Appconfig.card);
        assertEquals(1000, Appconfig.requestTimeoutMs);
        assertEquals(8, Appconfig.adInterval);
        assertEquals(2, Appconfig.minWithdraw);
        assertNull(ShadowDialog.getLatestDialog());
        ScratchDbHelper db = a.database;
        assertEquals(1, db.queryAll().size());
        assertEquals(0, db.queryAll().get(0).coin);
        assertEquals(db.queryAll().get(0).getMob(), Appconfig.currentAdProvider);
        // a stored play count wins over the server's value; no second user on the next start
        a.getSharedPreferences(a.getPackageName(), 0).edit().putInt("card", 2).commit();
        // Putting both fields back to their sentinels makes the second startScreen wait for fresh
        // answers again.
        Appconfig.requestTimeoutMs = Appconfig.interstitialCall = -1;
        startScreen();
        assertEquals(2, Appconfig.card);
        // Still one row, so the second start did not insert the user again.
        assertEquals(1, db.queryAll().size());
    }

    @Test
    public void withoutWifiOrMobileTryAgainRestartsTheStartScreen() {
        Waits.wifi(NetworkInfo.State.DISCONNECTED);
        StartupActivity a = startScreen();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", shadowOf(d).getTitle().toString());
        // The dialog can't be cancelled, so the positive button is the only way out of it.
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(StartupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheirScreensAndStartGoesThroughTheAdGate() {
        StartupActivity a = startScreen();
        assertEquals(GameList.class.getName(), opened(a, R.id.game));
        assertEquals(Activity_Setting.class.getName(), opened(a, R.id.setting));
        assertEquals(Acitivity_Withdraw.class.getName(), opened(a, R.id.windraw));
        assertEquals(Activity_PrivacyPolicy.class.getName(), opened(a, R.id.privacypolicy));
        // no ad due: straight to the main menu, the tap counted
        Appconfig.startIndex = 0;
        assertEquals(StartActivity.class.getName(), opened(a, R.id.startup));
        assertEquals(1, Appconfig.startIndex);
        // ad due: Unity shows it, the impression is stored, then the main menu opens
        Appconfig.startIndex = 3;
        InterstitialAds.unityLoaded = true;
        assertEquals(StartActivity.class.getName(), opened(a, R.id.startup));
        assertEquals(0, Appconfig.startIndex);
        assertEquals(1, a.database.queryAll().get(0).impression);
    }

    @Test
    public void privacyPolicyLoadsItsPage() {
        StartupActivity a = startScreen();
        a.findViewById(R.id.privacypolicy).performClick();
        Activity p = Robolectric.buildActivity(Activity_PrivacyPolicy.class, shadowOf(a).getNextStartedActivity()).setup().get();
        WebView web = p.findViewById(R.id.webview_privacypolicy);
        assertEquals("https://privacy-policy.example/home", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        StartupActivity a = startScreen();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void promoDialogShowsForNormalAndItsLinkOpens() {
        StartupActivity a = startScreen();
        Appconfig_model m = new Appconfig_model();
        m.type = "normal";
        m.name = "Promo";
        m.what = "Open";
        m.packag = "https://promo.example/app";
        m.force = "false";
        m.Native_call = 8;
        // The callback is called directly with a success response, without any network. type
        // "normal" with force "false" gives a dialog that can't be cancelled and has its yes
        // button hidden.
        new AppConfigCallback(a).onResponse(null, Response.success(m));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        assertEquals("Promo", ((TextView) d.findViewById(R.id.appname)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.yes).getVisibility());
        d.findViewById(R.id.rate).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://promo.example/app", view.getDataString());
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }
}
