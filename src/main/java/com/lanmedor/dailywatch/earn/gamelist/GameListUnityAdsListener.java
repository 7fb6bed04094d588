/*
 * Ends the Unity branch of a game-list click and shares static state with the adapter. The adapter
 * shows Unity only while InterstitialAds.unityLoaded is set, and this listener clears that flag
 * once a show starts or fails, so later clicks fall through to the other sources. Both failure and
 * completion reach the same launch code, which reads the game from owner.adapter.gameList at
 * selectedIndex.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import android.content.Context;
import android.content.Intent;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Show listener for a Unity interstitial started by a game-list click. When the ad completes, it
 * opens GamePlayMenu for the game at gameList.selectedIndex. A show failure clears the loaded
 * flag, reloads and opens the game as well.
 */
public final class GameListUnityAdsListener implements IUnityAdsShowListener {

    /**
     * Reaches the GameList screen for its database, games list and selectedIndex.
     */
    public final ItemClickAdapterListener owner;

    public GameListUnityAdsListener(ItemClickAdapterListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // Not started, so the loaded flag is still set: clear it, then go on as a finished ad.
        InterstitialAds.unityLoaded = false;
        // SKIPPED is passed for every error, so the failure takes the same reload-and-open path as
        // a skipped ad.
        onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        // Cleared at start so the adapter stops choosing Unity. The impression count then rises,
        // for example from 7 to 8, and 8 is stored with the current provider.
        InterstitialAds.unityLoaded = false;
        try {
            Appconfig.interstitialIntervalSeconds++;
            owner.adapter.gameList.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad clicks need no handling here.
     */
    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    /**
     * Runs for every completion state, including the SKIPPED passed from the failure path, so the
     * game opens even when the ad was not watched.
     */
    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

        Context context = owner.adapter.gameList.getApplicationContext();
        InterstitialAds interstitialAds = new InterstitialAds(context);
        // Requested before the intent is built, so the reload happens even if opening the game
        // fails.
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

            // An out-of-range selectedIndex or other failure is logged, and the user stays on the
            // game list.
            owner.adapter.gameList.startActivity(intent_);
        } catch (Exception e2) {
            e2.printStackTrace();
        }


    }
}
