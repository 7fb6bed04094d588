/*
 * Closes the Vungle branch of a game-list click. The ad is played with this callback, and the game
 * opens only once the ad finishes or fails. Like the Unity and AppLovin listeners, it finds the
 * GameList screen through owner.adapter.gameList and opens the game stored at selectedIndex, which
 * the adapter sets before calling Vungle.playAd.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import android.content.Context;
import android.content.Intent;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;

/**
 * Listener handed to Vungle.playAd for a game-list click. In this class, onAdStart counts an
 * impression, onAdEnd reloads the Unity interstitial and opens GamePlayMenu for the selected game,
 * and onError does the same. The other callbacks do nothing.
 */
public final class GameListVungleListener implements PlayAdCallback {

    public final ItemClickAdapterListener owner;

    public GameListVungleListener(ItemClickAdapterListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String placementId, com.vungle.warren.error.VungleException reason) {
        // An error is routed through the one-argument onAdEnd, so a failed ad still requests a
        // Unity load and opens the game.
        onAdEnd(placementId);
    }

    /**
     * This overload carries the error and call-to-action flags but does nothing. Launching is left
     * to the one-argument onAdEnd.
     */
    @Override
    public void onAdEnd(String placementId, boolean isError, boolean isCTAENabled) {

    }

    @Override
    public void onAdStart(String placementId) {

        try {
            // Counts the impression: the shared counter rises, say from 7 to 8, and 8 is stored
            // with Appconfig.currentAdProvider. A failure is only logged.
            Appconfig.interstitialIntervalSeconds++;
            owner.adapter.gameList.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void creativeId(String placementId) {

    }

    @Override
    public void onAdClick(String placementId) {

    }

    @Override
    public void onAdLeftApplication(String placementId) {

    }

    @Override
    public void onAdEnd(String placementId) {

        Context context = owner.adapter.gameList.getApplicationContext();
        InterstitialAds interstitialAds = new InterstitialAds(context);
        // The Unity load comes first, so it is requested even if building the game intent fails
        // below.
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

            // Any failure, such as an out-of-range selectedIndex, is logged, and no game opens.
            owner.adapter.gameList.startActivity(intent_);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onAdRewarded(String placementId) {

    }

    @Override
    public void onAdViewed(String placementId) {

    }
}
