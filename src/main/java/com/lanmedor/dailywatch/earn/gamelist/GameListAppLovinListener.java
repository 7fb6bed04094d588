/*
 * Handles display events for an AppLovin interstitial shown from a game-list click. Showing the ad
 * records an impression in the database. Hiding it requests a new Unity interstitial and then
 * opens GamePlayMenu for the game at gameList.selectedIndex, which the adapter sets before the ad
 * is shown.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import android.content.Context;
import android.content.Intent;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;

/**
 * Set on the shared InterstitialAds.interstitialDialog just before showAndRender, replacing any
 * listener from an earlier click.
 */
public final class GameListAppLovinListener implements AppLovinAdDisplayListener {

    /**
     * Reaches the GameList screen through owner.adapter.gameList for its database, games list and
     * selectedIndex.
     */
    public final ItemClickAdapterListener owner;

    public GameListAppLovinListener(ItemClickAdapterListener owner) {
        this.owner = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {

            try {
                // Raises the shared counter and stores the new value with the current provider: 7
                // becomes 8 and 8 is written. A failure is only logged.
                Appconfig.interstitialIntervalSeconds++;
                owner.adapter.gameList.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void adHidden(AppLovinAd ad) {

        Context context = owner.adapter.gameList.getApplicationContext();
        // The Unity load is requested before the game intent is built, so it runs even if opening
        // the game fails.
        InterstitialAds interstitialAds = new InterstitialAds(context);
        interstitialAds.loadUnity();

        try {
            Context context1 = owner.adapter.gameList.getApplicationContext();
            Intent intent_ = new Intent(context1, GamePlayMenu.class);

            intent_.putExtra("url", owner.adapter.gameList.games.get(owner.adapter.gameList.selectedIndex).getUrl());
            intent_.putExtra("id", owner.adapter.gameList.games.get(owner.adapter.gameList.selectedIndex).getId());
            intent_.putExtra("orientation", owner.adapter.gameList.games.get(owner.adapter.gameList.selectedIndex).getOrientation());
            intent_.putExtra("title", owner.adapter.gameList.games.get(owner.adapter.gameList.selectedIndex).getTitle());
            intent_.putExtra("level", owner.adapter.gameList.games.get(owner.adapter.gameList.selectedIndex).getLevel());
            intent_.putExtra("thumb", owner.adapter.gameList.games.get(owner.adapter.gameList.selectedIndex).getThumb());
            intent_.putExtra("mostplay", owner.adapter.gameList.games.get(owner.adapter.gameList.selectedIndex).getMostplay());

            // Any error, such as an out-of-range selectedIndex, is logged and no game opens.
            owner.adapter.gameList.startActivity(intent_);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
