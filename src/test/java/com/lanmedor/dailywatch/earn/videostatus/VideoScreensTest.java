/*
 * Robolectric tests that run the four video list screens against a StubServer. Each test starts
 * from the same setup: own ads, Appconfig counters reset, and a database user with ten coins. The
 * main test loops over SCREENS. For each screen it pages the grid, opens the second row's player,
 * and checks the coin reward, the downloaded bytes and the share intent. The other tests cover a
 * failed load with retry, an ad row in the grid, and a Unity ad that fails to show.
 */
package com.lanmedor.dailywatch.earn.videostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.Waits;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.funnyglobal.Activity_Funnyglobal;
import com.lanmedor.dailywatch.earn.funnyglobal.Activity_Player_Funny_Global;
import com.lanmedor.dailywatch.earn.funnyvideo.Activity_Funnyvideo;
import com.lanmedor.dailywatch.earn.funnyvideo.Activity_Player_Funny;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_Girlvideo;
import com.lanmedor.dailywatch.earn.girlvideo.Activity_Player_Girl;
import com.lanmedor.dailywatch.earn.model.VideoColumname;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;
import com.lanmedor.dailywatch.earn.videocall.VideoAdapter;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * The fixed screen size gives the grid a real height, so its rows lay out and the visible-rect
 * checks can pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class VideoScreensTest {

    // Each list screen, the player it opens, and the ids and title prefix the stand-in server lists for it.
    private static final Object[][] SCREENS = {
            {Activity_Greatvideo.class, Activity_Player_Status.class, 101, "Status"},
            {Activity_Funnyvideo.class, Activity_Player_Funny.class, 201, "Funny"},
            {Activity_Girlvideo.class, Activity_Player_Girl.class, 301, "Girl"},
            {Activity_Funnyglobal.class, Activity_Player_Funny_Global.class, 401, "World"},
    };

    private ScratchDbHelper db;
    private StubServer server;
    /**
     * The client in use after setup. It is kept so a test can swap in a failing client and
     * teardown can put this one back.
     */
    private Retrofit working;

    /**
     * Everything set here is static, so it must be reset before each test. A later test sets
     * interstitialCall to 0 to make an ad due on click. Here it is 1000 so that clicks in the
     * other tests go straight to the player.
     */
    @Before
    public void ownAdsButNoneDueAndAUserWithTenCoins() throws IOException {
        server = Waits.server();
        Waits.ownAds();
        working = RetrofitClient.retrofit;
        Appconfig.startIndex = 0;
        Appconfig.interstitialCall = 1000;
        Appconfig.adInterval = 8;
        Appconfig.coinBalance = 10;
        db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
        // The main test reads this row back as queryAll().get(0).coin and expects it to rise by
        // one when a player opens.
        db.insertUser("42", 10, 0);
        // The download path needs this storage permission before it will write the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * RetrofitClient.retrofit is static. Without this restore, the failing client from the retry
     * test would break every test that runs after it.
     */
    @After
    public void workingServer() {
        RetrofitClient.retrofit = working;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachListPagesAndItsPlayerPaysDownloadsAndShares() throws Exception {
        for (Object[] screen : SCREENS) {
            // The simple class name is passed as each assertion message, so a failure shows which
            // screen broke.
            String name = ((Class<?>) screen[0]).getSimpleName();
            int firstId = (int) screen[2];
            Activity list = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            RecyclerView grid = list.findViewById(R.id.recyclerview);
            // Waits for the first page before layout. The second page is only requested once the
            // grid scrolls its range.
            Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
            // The first page lays out, which scrolls the grid's visible range, and that asks for page two.
            layout();
            // With both own-ad cards filled, the grid keeps its room and its rows are on screen.
            assertTrue(name, grid.getHeight() > 0);
            assertEquals(name, screen[3] + " 1", title(grid, 0));
            assertEquals(name, screen[3] + " 2", title(grid, 1));
            // A third item only appears after layout triggered the page-two request, so this
            // proves paging worked.
            Waits.until(() -> grid.getAdapter().getItemCount() == 3);
            layout();
            assertEquals(name, screen[3] + " 3", title(grid, 2));

            // Position 1 holds the second video, whose id is firstId + 1. For the status screen
            // that is 101 + 1 = 102.
            View row = grid.findViewHolderForAdapterPosition(1).itemView;
            Rect shown = new Rect();
            assertTrue(name, row.getGlobalVisibleRect(shown) && shown.height() > 0);
            row.findViewById(R.id.Video_Click).performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(name, ((Class<?>) screen[1]).getName(), open.getComponent().getClassName());
            // Returns non-null only if the player activity is declared in the manifest, so the
            // click cannot open an unregistered screen.
            assertTrue(name, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0) != null);
            assertEquals(name, 1, open.getIntExtra("position", -1));

            int secondId = firstId + 1;
            // The count is taken before the player opens. The later wait can then detect exactly
            // one new download of this id.
            int counted = server.downloadCount(String.valueOf(secondId));
            int coins = db.queryAll().get(0).coin;
            Activity player = Robolectric.buildActivity((Class<? extends Activity>) screen[1], open).setup().get();
            assertEquals(name, coins + 1, db.queryAll().get(0).coin);

            // The path joins the title, the id and a suffix. For the status screen this gives
            // "Watch Video/Status 2102_UVVideo.mp4".
            File file = new File(player.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Watch Video/" + screen[3] + " 2" + secondId + "_UVVideo.mp4");
            View button = player.findViewById(R.id.btn_download);
            button.performClick();
            // The download runs off the main thread, so the test waits for the server to count it
            // before reading the file.
            Waits.until(() -> server.downloadCount(String.valueOf(secondId)) == counted + 1);
            // The saved file must match, byte for byte, what the server returns for the same media
            // path.
            assertArrayEquals(name, served("/media/v" + secondId + ".mp4"), Files.readAllBytes(file.toPath()));

            // Now the file exists, so a second click on the same button shares it instead of
            // downloading it again.
            button.performClick();
            Intent chooser = shadowOf(player).getNextStartedActivity();
            assertEquals(name, Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(name, Intent.ACTION_SEND, send.getAction());
            assertEquals(name, "video/*", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(name, "content", uri.getScheme());
            // The stream must come through the app's content provider rather than as a file path.
            assertEquals(name, "com.lanmedor.dailywatch.earn.provider", uri.getAuthority());
            assertEquals(name, file.getName(), uri.getLastPathSegment());
        }
    }

    @Test
    public void failedListLoadShowsRetryWhichReloads() throws Exception {
        // Every request through this client throws, so the list's first load fails the same way an
        // unreachable server would.
        RetrofitClient.retrofit = RetrofitClient.getRetrofit().newBuilder()
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    throw new IOException("server unreachable");
                }).build()).build();
        Activity_Greatvideo list = Robolectric.buildActivity(Activity_Greatvideo.class).setup().get();
        View empty = list.findViewById(R.id.novideo);
        Waits.until(() -> empty.getVisibility() == View.VISIBLE);
        // After the failure the screen shows its empty view and holds no videos.
        assertTrue(list.videos.isEmpty());

        // The working client goes back in before the retry, so the reload can succeed and fill the
        // list.
        RetrofitClient.retrofit = working;
        list.findViewById(R.id.btn_retry).performClick();
        Waits.until(() -> empty.getVisibility() == View.GONE && !list.videos.isEmpty());
        assertEquals("Status 1", list.videos.get(0).getTitle());
    }

    @Test
    public void aRowOfViewtypeTwoShowsAsAnAdSlot() {
        Activity_Greatvideo list = Robolectric.buildActivity(Activity_Greatvideo.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        // A row built with 2 is pushed to the front. The adapter must then bind position 0 with
        // its ad holder instead of a video row.
        list.videos.add(0, new VideoColumname(2));
        grid.getAdapter().notifyDataSetChanged();
        layout();
        assertTrue(grid.findViewHolderForAdapterPosition(0) instanceof VideoAdapter.NativeAdViewHolder);
    }

    @Test
    public void aUnityAdThatFailsToShowIsDroppedAndThePlayerStillOpens() {
        Activity_Funnyglobal list = Robolectric.buildActivity(Activity_Funnyglobal.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        layout();
        // With the counter at 0 and a Unity ad marked loaded, the next click tries to show that
        // ad. UnityAds.fail then makes the show fail.
        Appconfig.interstitialCall = 0;
        InterstitialAds.unityLoaded = true;
        UnityAds.fail = true;
        try {
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Video_Click).performClick();
            layout();
            assertEquals(Activity_Player_Funny_Global.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            // The failed ad is cleared, so it is not tried again.
            assertFalse(InterstitialAds.unityLoaded);
        } finally {
            // The fail flag is static. It is reset even when an assertion throws, so later tests
            // are not affected.
            UnityAds.fail = false;
        }
    }

    /**
     * Runs 100 ms of queued main-looper work, which covers posted layouts and callbacks.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Reads the bytes straight from the server, giving the expected contents for the downloaded
     * file.
     */
    private static byte[] served(String path) throws IOException {
        try (InputStream in = new URL(StubServer.setting() + path).openStream()) {
            return in.readAllBytes();
        }
    }
}
