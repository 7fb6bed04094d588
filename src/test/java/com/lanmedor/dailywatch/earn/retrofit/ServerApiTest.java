/*
 * Calls the Retrofit ApiInterface against the test server, checking the ad id endpoint and the
 * download counter and withdrawal endpoints. Endpoint paths come from Appconfig in encoded form
 * and pass through url() before each call. The second test shows that a withdrawal written by one
 * request is returned by the list request that follows.
 */
package com.lanmedor.dailywatch.earn.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.model.Adsid_model;
import com.lanmedor.dailywatch.earn.model.WithdrawGet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    /**
     * Appconfig keeps endpoints as URL-safe Base64 without padding or line breaks; this decodes
     * one into the string passed as the call's url.
     */
    private static String url(String encoded) {
        return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    }

    private static ApiInterface api() {
        // Each call builds a fresh ApiInterface from the shared Retrofit instance.
        return RetrofitClient.getRetrofit().create(ApiInterface.class);
    }

    @Test
    public void nativeEndpointGivesTheServersAdIds() throws Exception {
        Waits.server();
        Adsid_model ids = api().apsid(url(Appconfig.appid())).execute().body();
        assertEquals("stub-unity", ids.UnityId);
        assertEquals(2, ids.items_custom.size());
    }

    @Test
    public void downloadCountAndWithdrawalAreRemembered() throws Exception {
        StubServer server = Waits.server();
        Map<String, String> id = new HashMap<>();
        id.put("id", "9001");
        assertTrue(api().Parameter(url(Appconfig.downloadcountfunny()), id).execute().isSuccessful());
        // The server counts download requests per id, so one call for 9001 gives 1.
        assertEquals(1, server.downloadCount("9001"));

        Map<String, String> request = new HashMap<>();
        request.put("mob", "555");
        request.put("coin", "40000");
        request.put("method", "Paytm");
        request.put("mob_pay", "9999999999");
        // Its response is not checked; the list request below shows the withdrawal was stored.
        api().Parameter(url(Appconfig.insertwithdraw()), request).execute();
        Map<String, String> mob = new HashMap<>();
        mob.put("mob", "555");
        WithdrawGet history = api().WithdrawList(url(Appconfig.getwithdrawlist()), mob).execute().body();
        assertEquals(1, history.items.size());
        assertEquals("40000", history.items.get(0).coin);
    }
}
