/*
 * Robolectric tests of the withdraw screen against the stub server. Each test adds a user with
 * 20000 coins under a fresh mob value. open waits until the history load hides the progress bar.
 * submit opens the redeem dialog, fills the mobile number and coin count, picks Phonepe and
 * submits. The tests check what the server holds, the resulting balance and history, refusals
 * outside the allowed range, and the quick-withdraw dialog.
 */
package com.lanmedor.dailywatch.earn.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.model.Db_model;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private StubServer server;
    private ScratchDbHelper db;
    private String mob;

    @Before
    public void userWith20000Coins() throws Exception {
        server = Waits.server();
        Appconfig.requestTimeoutMs = 10000;
        // nanoTime gives each test its own mob, so server.withdrawals(mob) sees only the requests
        // this test made.
        mob = "wd" + System.nanoTime();
        db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
        db.insertUser(mob, 20000, 5);
    }

    private Acitivity_Withdraw open() {
        Acitivity_Withdraw activity = Robolectric.buildActivity(Acitivity_Withdraw.class).setup().get();
        // The history request has finished once the progress bar is gone.
        Waits.until(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private void submit(Acitivity_Withdraw activity, String coins) {
        activity.findViewById(R.id.btn_redeem).performClick();
        assertTrue(activity.redeemDialog.isShowing());
        activity.mobileInput.setText("9876543210");
        activity.coinInput.setText(coins);
        // The method picked here is what the server stores, checked as "Phonepe" below.
        activity.redeemDialog.findViewById(R.id.Phonepe).performClick();
        activity.redeemDialog.findViewById(R.id.submit).performClick();
    }

    @Test
    public void requestIsHeldByTheServerClearsTheBalanceAndShowsInTheHistory() {
        Acitivity_Withdraw activity = open();
        assertEquals(View.VISIBLE, activity.noDataText.getVisibility());
        submit(activity, "20000");
        // The test waits both for the new history row and for the reload to finish.
        Waits.until(() -> activity.adapter.getItemCount() == 1 && activity.progressBar.getVisibility() == View.GONE);

        List<Map<String, String>> held = server.withdrawals(mob);
        assertEquals(1, held.size());
        assertEquals("20000", held.get(0).get("coin"));
        assertEquals("Phonepe", held.get(0).get("method"));
        assertEquals("9876543210", held.get(0).get("mob_pay"));
        Db_model user = db.queryAll().get(0);
        assertEquals(0, user.coin);
        assertEquals(0, user.impression);
        assertEquals("0", activity.balanceText.getText().toString());
        assertFalse(activity.redeemDialog.isShowing());
        assertEquals(View.VISIBLE, activity.instantRedeemView.getVisibility());
    }

    @Test
    public void requestBelowTheShownMinimumOrOverTheBalanceIsRefused() {
        Acitivity_Withdraw activity = open();
        assertTrue(((TextView) activity.redeemDialog.findViewById(R.id.notice)).getText().toString().contains(" 10000 "));
        // 9999 is one below the 10000 minimum named in the notice, and 20001 is one over the 20000
        // balance. Each gets a toast that names its limit.
        submit(activity, "9999");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10000"));
        submit(activity, "20001");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("20000"));
        // Running the looper lets any request that was posted anyway go out before the server is
        // checked for being empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.withdrawals(mob).isEmpty());
        assertEquals(20000, db.queryAll().get(0).coin);
        assertTrue(activity.redeemDialog.isShowing());
    }

    @Test
    public void quickWithdrawOpensTheStorePageAndReloadsTheHistory() throws Exception {
        // One request posted before opening gives a history of 1. The one posted after opening can
        // only appear through the reload that quick withdraw triggers.
        post("5000");
        Acitivity_Withdraw activity = open();
        assertEquals(1, activity.adapter.getItemCount());
        post("6000");

        activity.instantRedeemView.performClick();
        assertTrue(activity.quickWithdrawDialog.isShowing());
        activity.quickWithdrawDialog.findViewById(R.id.rateus).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        Waits.until(() -> activity.adapter.getItemCount() == 2);
    }

    // A request already on the server for this user, posted as the dialog posts it.
    private void post(String coin) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("mob", mob);
        form.put("coin", coin);
        form.put("method", "Paytm");
        form.put("mob_pay", "123");
        // insertwithdraw returns the endpoint Base64-encoded, and it is decoded with the same
        // flags, URL-safe, no wrap and no padding.
        String url = new String(Base64.decode(Appconfig.insertwithdraw(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        // execute runs the call synchronously, so the request is on the server before open reads
        // the history.
        RetrofitClient.getRetrofit().create(ApiInterface.class).Parameter(url, form).execute();
    }
}
