/*
 * Walks the web game flow under Robolectric against the test server. GameList fetches two games, a
 * row opens GamePlayMenu with the game's url extra, and its play button opens a portrait or
 * landscape page whose WebView loads that url. Opening a page pays coins into the single database
 * user, who starts with 10, so the coin count after each page shows what each orientation pays.
 * The follow helper carries each started intent into the next activity so its extras survive the
 * hop, and a last test feeds GameListCallback an error response directly.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;

import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class WebGamesTest {

    private ScratchDbHelper db;

    @Before
    public void userWithTenCoins() throws Exception {
        Waits.server();
        // With interstitialCall at 1, each tap below first resets startIndex to 0, matching the
        // no-ad setup GiftCardsTest uses.
        Appconfig.interstitialCall = 1;
        db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
        db.insertUser("game", 10, 0);
        Appconfig.coinBalance = 10;
    }

    // Starts the screen that `from` started last, checking it is `expected`.
    private static Activity follow(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started screens in order. Building the activity from that same intent hands it the
        // extras, such as url.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void listedGameOpensThroughItsMenuToItsPageAndPaysByOrientation() throws Exception {
        GameList list = Robolectric.buildActivity(GameList.class).setup().get();
        Waits.until(() -> list.gameAdapter != null);
        RecyclerView rv = list.findViewById(R.id.recycler_category);
        rv.measure(0, 0);
        // Rows only get view holders after a layout pass, so the list is measured and laid out at
        // 1080 by 1920 before findViewHolderForAdapterPosition is used; without it that lookup
        // returns null.
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());

        String[] titles = {"Stack Tower", "Road Racer"};
        Class<?>[] pages = {PlayGame.class, PlayGameLandscape.class};
        // These are the coin totals after each page, starting from 10: the portrait page pays 1
        // (10 to 11) and the landscape page pays 2 (11 to 13).
        int[] coins = {11, 13};
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) row.itemView.findViewById(R.id.game_name)).getText().toString());
            Appconfig.startIndex = 0;
            row.itemView.performClick();
            Activity menu = follow(list, GamePlayMenu.class);
            String url = menu.getIntent().getStringExtra("url");
            assertEquals(titles[i], ((TextView) menu.findViewById(R.id.title)).getText().toString());

            Appconfig.startIndex = 0;
            menu.findViewById(R.id.img_play).performClick();
            Activity page = follow(menu, pages[i]);
            assertEquals(url, shadowOf((WebView) page.findViewById(R.id.playview)).getLastLoadedUrl());
            // The menu's url is the server's base url plus /media/gameN.html, where N is the
            // 1-based row.
            assertEquals(Waits.server().baseUrl() + "/media/game" + (i + 1) + ".html", url);
            assertEquals(coins[i], db.queryAll().get(0).coin);
        }
    }

    @Test
    public void aGamePagePaysOnceOnlyWhenItHasAGame() {
        Intent game = new Intent(RuntimeEnvironment.getApplication(), PlayGameLandscape.class).putExtra("url", "http://localhost/game.html");
        ActivityController<PlayGameLandscape> landscape = Robolectric.buildActivity(PlayGameLandscape.class, game).setup();
        // A landscape page opened with a url pays 2, so 10 becomes 12; recreating it leaves 12, so
        // recreation does not pay again.
        assertEquals(12, db.queryAll().get(0).coin);
        landscape.recreate();
        assertEquals(12, db.queryAll().get(0).coin);

        // PlayGame opened without a url extra pays nothing, whether created or recreated.
        Robolectric.buildActivity(PlayGame.class).setup().recreate();
        assertEquals(12, db.queryAll().get(0).coin);
    }

    @Test
    public void anErrorAnswerEndsTheSpinnerOnTheEmptyView() {
        GameList list = Robolectric.buildActivity(GameList.class).setup().get();
        Waits.until(() -> list.gameAdapter != null);
        // The spinner is turned on and the empty view hidden first, so both changes seen
        // afterwards can only come from the callback.
        list.swipeRefresh.setRefreshing(true);
        list.noVideoLayout.setVisibility(View.GONE);

        // The callback gets a null call and a 500 response, so onResponse must handle the error
        // without touching the call.
        new GameListCallback(list).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertFalse(list.swipeRefresh.isRefreshing());
        assertEquals(View.VISIBLE, list.noVideoLayout.getVisibility());
    }
}
