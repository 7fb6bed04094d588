/*
 * Shared test helpers. server starts the StubServer once per JVM and gives RetrofitClient a
 * callback executor on the main looper. ownAds loads the ad configuration through that client.
 * until polls a condition while draining the main looper. wifi installs a WiFi NetworkInfo in the
 * given state. Tests that depend on Retrofit callbacks must call server before making requests,
 * because only then do answers arrive on the looper that until drives.
 */
package com.lanmedor.dailywatch.earn;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.lanmedor.dailywatch.earn.model.Adsid_model;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stand-in server, started once for all tests, and a wait that runs the main looper. */
public final class Waits {

    /**
     * Static, and only set inside the synchronized server method, so concurrent first calls start
     * a single instance.
     */
    private static StubServer server;

    /** Also hands Retrofit's answers to the main looper, as on a device (Retrofit sees no Dalvik here). */
    public static synchronized StubServer server() throws IOException {
        if (server == null) server = StubServer.start();
        // Rebuilt on every call, even when the server is already running, so
        // RetrofitClient.retrofit always carries the main-looper executor.
        RetrofitClient.retrofit = RetrofitClient.getRetrofit().newBuilder()
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r)).build();
        return server;
    }

    /** The server's own ads and their switch, as AdsIdCallback sets them when the app starts. */
    public static void ownAds() throws IOException {
        server();
        String url = new String(Base64.decode(Appconfig.appid(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        // execute runs the request synchronously on the test thread, so ownAds returns with
        // Appconfig already filled in; a null body would throw here.
        Adsid_model ids = RetrofitClient.getRetrofit().create(ApiInterface.class).apsid(url).execute().body();
        Appconfig.customAdsItems = ids.items_custom;
        Appconfig.customAds = ids.custom_ads;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idle runs every task already posted to the main looper, where downloads and Retrofit
            // deliver their callbacks. The sleep between polls gives background threads time to
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** As on a device, the network has a type name (Robolectric's have none). */
    public static void wifi(NetworkInfo.State state) {
        // Created through Robolectric's shadow with the connected flag true and the given state.
        // setNetworkInfo then makes ConnectivityManager report it for TYPE_WIFI.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }
}
