/*
 * Serves as GameListAdapter's item callback, holding the GameListCallback that built the adapter.
 */
package com.lanmedor.dailywatch.earn.gamelist;

public final class ItemClickAdapterListener implements GameListAdapter.GameListAdapterItemCallback {

    public final GameListCallback adapter;


    public ItemClickAdapterListener(GameListCallback callback) {
        this.adapter = callback;

    }


}
