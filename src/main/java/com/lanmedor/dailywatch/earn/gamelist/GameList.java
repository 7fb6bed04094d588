/*
 * Shows a scrollable list of games fetched from the server, with a back button, the coin balance
 * and banner ads. onCreate reads an optional "tags" extra as the title, wires the views and calls
 * loadGames, which the swipe gesture and the no-data button also call. loadGames empties the
 * shared games list, sends a request with a random seed and hands the reply to GameListCallback,
 * which refills games, builds the adapter and shows or hides the empty view. onActivityResult
 * opens GamePlayMenu for the game at selectedIndex.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.model.GameListModel;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;

public class GameList extends AppCompatActivity  {


    public TextView balanceText;
    /**
     * Shared with GameListCallback, which appends the fetched games and ad placeholders to this
     * same list; loadGames clears it before each request.
     */
    public ArrayList<GameListModel> games = new ArrayList<>();
    public RecyclerView recyclerView;
    public String tags;
    /**
     * Created by GameListCallback on each successful reply and null until the first one, which is
     * why loadGames checks it before notifying.
     */
    public GameListAdapter gameAdapter;
    /**
     * Starting value only; loadGames replaces it with a random value before every request.
     */
    public int seed = 546;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noVideoLayout;
    public ScratchDbHelper database;
    /**
     * Index into games that onActivityResult reads when the 59255 result arrives, so it must point
     * at a game entry by then.
     */
    public int selectedIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from a custom ad opens the menu of the selected game
        if(requestCode == 59255) {
            try {
                // All extras come from the same list entry; an out-of-range selectedIndex throws
                // here and the catch skips opening the menu.
                Intent intent = new Intent(getApplicationContext(), GamePlayMenu.class);
                intent.putExtra("url", games.get(selectedIndex).getUrl());
                intent.putExtra("id", games.get(selectedIndex).getId());
                intent.putExtra("orientation", games.get(selectedIndex).getOrientation());
                intent.putExtra("title", games.get(selectedIndex).getTitle());
                intent.putExtra("level", games.get(selectedIndex).getLevel());
                intent.putExtra("thumb", games.get(selectedIndex).getThumb());
                intent.putExtra("mostplay", games.get(selectedIndex).getMostplay());
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        Context context = getApplicationContext();

        database = new ScratchDbHelper(context);
        noVideoLayout = (LinearLayout)findViewById(R.id.novideofound);
        ((TextView) findViewById(R.id.btn_nodata)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGames();
            }
        });

        // Assigned before loadGames runs at the end of onCreate, because loadGames turns this
        // spinner on first thing.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeProgress);

        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                tags = b.getString("tags");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        balanceText = (TextView) findViewById(R.id.balance_txt);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The title view keeps its layout text when no tags extra was passed or it is empty.
        if (tags != null && !tags.isEmpty()) {
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText(tags);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_category);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        RelativeLayout banner_ads = (RelativeLayout) findViewById(R.id.banner_ads);
        RelativeLayout banner_custom = (RelativeLayout) findViewById(R.id.banner_custom);
        ConstraintLayout banner_applovin = (ConstraintLayout) findViewById(R.id.banner_applovin);
        RelativeLayout banner_unity = (RelativeLayout) findViewById(R.id.banner_unity);

        BannerAds bannerAds = new BannerAds(this, this, banner_ads, banner_custom, banner_applovin , banner_unity);
        bannerAds.loadBanner();

        loadGames();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGames();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }

    }


    public void loadGames() {
        // GameListCallback turns the spinner off on every outcome: success, error reply, exception
        // or failure.
        swipeRefresh.setRefreshing(true);
        try {
            // Emptying the list and notifying the old adapter before the reply stops the
            // RecyclerView from drawing rows of a list that no longer holds them.
            if(!games.isEmpty()) {
                games.clear();
                if(gameAdapter != null) {
                    gameAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // Appconfig.getgamelist() supplies the request path encoded; it is decoded as URL-safe
        // Base64 without padding or line breaks.
        byte[] decoded = Base64.decode(Appconfig.getgamelist(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String url = new String(decoded);
        try {
            Random random = new Random();
            // nextInt(31999) yields 0 to 31998, so seed falls in 1 to 31999; a draw of 0 gives 1
            // and a draw of 31998 gives 31999.
            seed = random.nextInt(32000 - 1) + 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("seed", Integer.toString(seed));
        Call<GameListModel> call = apiService.gamelistapi(url, map);
        // enqueue runs the request in the background and Retrofit delivers the result to
        // GameListCallback on the main thread, where it updates this activity's views.
        call.enqueue(new GameListCallback(this));

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
