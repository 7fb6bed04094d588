/*
 * Handles the game list reply for GameList, appending the fetched games, with ad placeholders
 * between them, to that activity's shared games list. A successful reply gets a new adapter and
 * hides the empty view; a false flag, null body, exception or network failure shows the empty
 * view. Every path stops the refresh spinner.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.model.GameListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameListCallback implements Callback<GameListModel> {

    public final GameList gameList;


    public GameListCallback(GameList videoList) {
        this.gameList = videoList;

    }


    @Override
    public void onResponse(@NonNull Call<GameListModel> call, @NonNull Response<GameListModel> response) {
        try {

            // A response with a null body shows the empty view.
            if (response.body() != null) {
                GameListModel apiResponse = response.body();
                // Compared as text ignoring case; a null success or array throws into the catch.
                if (apiResponse.success.equalsIgnoreCase("true")) {
                    List<GameListModel> videoListModels = apiResponse.array;
                    ArrayList<GameListModel> videos = gameList.games;
                    String estimate = Appconfig.buttonText;
                    // an ad placeholder item is inserted after every adInterval games
                    for(int i=0;i<videoListModels.size();i++) {
                        // With adInterval 3 and seven games the list becomes g0 g1 g2 ad g3 g4 g5
                        // ad g6, nine items, never starting or ending with a placeholder; an
                        // adInterval of 0 throws here and the catch shows the empty view.
                        if(i % Appconfig.adInterval == 0 && i > 0) {
                            videos.add(new GameListModel(1));
                        }
                        videos.add(videoListModels.get(i));
                    }
                    // A fresh adapter over the same list is set on every successful load.
                    gameList.gameAdapter = new GameListAdapter(gameList.getApplicationContext(), gameList, videos, new ItemClickAdapterListener(this));
                    gameList.recyclerView.setAdapter(gameList.gameAdapter);

                    gameList.swipeRefresh.setRefreshing(false);
                    gameList.noVideoLayout.setVisibility(View.GONE);
                } else {
                    gameList.noVideoLayout.setVisibility(View.VISIBLE);
                    gameList.swipeRefresh.setRefreshing(false);
                }
            } else {
                gameList.noVideoLayout.setVisibility(View.VISIBLE);
                gameList.swipeRefresh.setRefreshing(false);
            }

        } catch (Exception e) {
            gameList.noVideoLayout.setVisibility(View.VISIBLE);
            e.printStackTrace();
            gameList.swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onFailure(@NonNull Call<GameListModel> call, @NonNull Throwable t) {
        gameList.noVideoLayout.setVisibility(View.VISIBLE);
        t.printStackTrace();
        gameList.swipeRefresh.setRefreshing(false);

    }
}
