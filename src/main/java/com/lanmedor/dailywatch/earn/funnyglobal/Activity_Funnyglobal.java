/*
 * Shows a grid of funny videos fetched page by page from a remote endpoint, with banner and native
 * ads around it, and opens a player when a video is tapped. On creation the activity wires up the
 * grid, ads and listeners, then calls loadVideos for page "1". Scrolling near the end calls
 * onLoadMore, which asks for the page held in the static pageToken with the same seed. A tap may
 * first go through an interstitial chain (Unity, then Vungle, then AppLovin, then custom links).
 * Each path ends in openPlayer, which copies the whole list into StartActivity.videoColumnsFourth
 * for the player to read.
 */
package com.lanmedor.dailywatch.earn.funnyglobal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.lib.EndlessRecyclerScrollListener;
import com.lanmedor.dailywatch.earn.model.VideoColumname;
import com.lanmedor.dailywatch.earn.model.VideoModel;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;
import com.lanmedor.dailywatch.earn.startmenu.StartActivity;
import com.lanmedor.dailywatch.earn.videocall.VideoAdapter;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.PlayAdCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity hosting the video grid; it keeps the list, the tapped position and the paging state
 * that the ad callbacks and the scroll listener read later.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_Funnyglobal extends Activity {
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Static, so it is shared by every instance of this activity: "1" means the first page, "0"
     * means no further pages, and null also stops onLoadMore from requesting more.
     */
    public static String pageToken;
    public TextView balanceText;
    public LinearLayout noVideoLayout;
    public GridLayoutManager layoutManager;
    public String category;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView upScrollButton;
    /**
     * The adapter is built over this exact list object, so pages must be added to it in place
     * rather than replacing the field.
     */
    public ArrayList<VideoColumname> videoList = new ArrayList<>();
    public VideoColumname selectedVideo;
    /**
     * Stored on tap because the ad callbacks fire later and must open the player at the row the
     * user chose.
     */
    public int clickedPosition;
    public ScratchDbHelper videoDatabase;
    public ScratchDbHelper adDatabase;
    /**
     * Sent with every page request; loadVideos draws a new value, so a refresh and the pages that
     * follow it share one seed.
     */
    public int seed = 123;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);

        TextView title = findViewById(R.id.title);
        title.setText("Funny Video");


        balanceText = findViewById(R.id.balance_txt);
        // Shows the balance as it stands at creation; onResume sets it again after returning from
        // other screens.
        balanceText.setText("" + Appconfig.coinBalance);


        adDatabase = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), MODE_PRIVATE);

        RelativeLayout layout = findViewById(R.id.banner_ads);
        RelativeLayout unity = findViewById(R.id.banner_unity);
        RelativeLayout custom = findViewById(R.id.banner_custom);
        ConstraintLayout applovin = findViewById(R.id.banner_applovin);
        // BannerAds receives one container for each banner provider.
        BannerAds banner = new BannerAds(this, this, layout, custom, applovin, unity);
        banner.loadBanner();

        InterstitialAds interstitial = new InterstitialAds(getApplicationContext());
        // Preloads a Unity interstitial so InterstitialAds.unityLoaded can already be true by the
        // first tap that reaches the ad threshold.
        interstitial.loadUnity();

        CardView nativeAds = findViewById(R.id.native_plain);
        NativeAds native_ads1 = new NativeAds(getApplicationContext(), nativeAds);
        native_ads1.showNativeAd();


        CardView native2 = findViewById(R.id.native_plain2);
        NativeAds native2_ads2 = new NativeAds(getApplicationContext(), native2);
        native2_ads2.showNativeAd();

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fixed category sent by both loadVideos and onLoadMore.
        category = "girl";
        videoDatabase=new ScratchDbHelper(getApplicationContext());

        recyclerView = findViewById(R.id.recyclerview);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        noVideoLayout = findViewById(R.id.novideo);
        upScrollButton = findViewById(R.id.Upscroll);

        TextView btnRetry = findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });
        upScrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        noVideoLayout.setVisibility(View.GONE);

        // The resource flag chooses four columns on tablets and two otherwise.
        boolean isTablet = getResources().getBoolean(R.bool.detetctTablet);
        if (isTablet) {
            layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        } else {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2);

        }
        // View type 0 takes one column, while types 1 and 2 take two. On a phone with two columns
        // a type-1 row spans the full width; on a tablet with four it spans half. If
        // getItemViewType throws, viewType stays -1 and the default branch is used.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = -1;
                try {
                    viewType = adapter.getItemViewType(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    case 2:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Tap handler for grid rows; the adapter draws from the same videoList field that
        // openPlayer later copies.
        adapter = new VideoAdapter(getApplicationContext(), videoList, this, new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(VideoColumname video, int position) {
                try {
                    // Rows of view type 1 do nothing on tap. If the lookup throws, the exception
                    // is logged and the tap is handled as a video.
                    int adType = videoList.get(position).getViewtype();
                    if (adType == 1) {
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                clickedPosition = position;
                selectedVideo = video;

                // Once enough clicks have accumulated, an interstitial is shown before the player opens
                Appconfig.startIndex++;
                // Providers are tried in order: Unity if loaded, then Vungle if playable, then an
                // AppLovin ad if present, then the custom ad list, and otherwise the player opens
                // directly. Only a branch that shows an ad resets startIndex to 0. For example,
                // with interstitialCall at 2, the tap that brings startIndex to 3 tries an ad. If
                // none is available, the counter keeps rising and every later tap tries again.
                if (Appconfig.startIndex > Appconfig.interstitialCall) {
                    if (InterstitialAds.unityLoaded) {

                        Appconfig.startIndex = 0;

                        // The player opens from this listener, not from the tap, so it appears
                        // only after the ad finishes or fails.
                        UnityAds.show(Activity_Funnyglobal.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                                // Failure clears the loaded flag and goes through the completion
                                // path, so a new Unity load starts and the player still opens.
                                InterstitialAds.unityLoaded = false;
                                onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                            }

                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                                // Clears the flag as soon as the ad starts, so a tap during or
                                // after playback does not try to reuse the consumed ad.
                                InterstitialAds.unityLoaded = false;

                                try {
                                    // The counter is raised first, then passed to updateImpression
                                    // together with the current provider.
                                    Appconfig.interstitialIntervalSeconds++;
                                    adDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {

                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                // Starts loading the next Unity interstitial, then opens the
                                // player at clickedPosition, which is the field set on tap.
                                InterstitialAds interstitial = new InterstitialAds(getApplicationContext());
                                interstitial.loadUnity();
                                try {
                                    openPlayer(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    } else {
                        if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                            Appconfig.startIndex = 0;

                            // Vungle plays with no ad config.
                            Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {


                                @Override
                                public void onError(String s, com.vungle.warren.error.VungleException vungleException) {
                                    try {
                                        openPlayer(clickedPosition);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdStart(String s) {
                                    try {
                                        Appconfig.interstitialIntervalSeconds++;
                                        videoDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void creativeId(String s) {

                                }

                                @Override
                                public void onAdClick(String s) {

                                }

                                // This three-argument end callback does nothing; the
                                // single-argument onAdEnd below reloads and opens the player.
                                @Override
                                public void onAdEnd(String s, boolean b, boolean b1) {

                                }

                                @Override
                                public void onAdRewarded(String s) {
                                }

                                @Override
                                public void onAdLeftApplication(String s) {
                                }

                                @Override
                                public void onAdViewed(String s) {

                                }

                                @Override
                                public void onAdEnd(String s) {
                                    // After the Vungle ad ends, the next Unity interstitial is
                                    // loaded, not another Vungle ad, and then the player opens.
                                    InterstitialAds interstitial = new InterstitialAds(getApplicationContext());
                                    interstitial.loadUnity();
                                    try {
                                        openPlayer(clickedPosition);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            if (InterstitialAds.appLovinAd != null) {
                                Appconfig.startIndex = 0;
                                // The listener is attached before showAndRender so that both the
                                // display and hide events reach it.
                                InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                    @Override
                                    public void adDisplayed(AppLovinAd appLovinAd) {

                                        try {
                                            Appconfig.interstitialIntervalSeconds++;
                                            videoDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void adHidden(AppLovinAd appLovinAd) {
                                        // When the AppLovin ad is hidden, a Unity interstitial is
                                        // loaded for the next time and the player opens.
                                        InterstitialAds interstitial = new InterstitialAds(getApplicationContext());
                                        interstitial.loadUnity();
                                        try {
                                            openPlayer(clickedPosition);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });

                                InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                            } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                                try {
                                    // The counter resets before the link is launched. If any step
                                    // below throws, the exception is logged and the player does
                                    // not open.
                                    Appconfig.startIndex = 0;
                                    int minVal = 0;
                                    Random rand = new Random();
                                    int minpos = Appconfig.customAdsItems.size() - 1;
                                    int maxVal = minpos;
                                    // The index is drawn uniformly from 0..size-1. For example, a
                                    // list of 5 gives nextInt(5), which yields 0..4. An empty list
                                    // does not reach here; it falls through to opening the player
                                    // directly.
                                    int randomnum = rand.nextInt((maxVal - minVal) + 1) + minVal;

                                    // The item's getQureka value, compared case-insensitively with
                                    // "true", decides between the Chrome Custom Tab path and a
                                    // plain view intent.
                                    if (Appconfig.customAdsItems.get(randomnum).getQureka().equalsIgnoreCase("true")) {

                                        // When Chrome is installed, the link opens in a Custom Tab
                                        // pinned to the Chrome package, with toolbar, secondary
                                        // toolbar and navigation bar all set to the same colour.
                                        if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                            String url = Appconfig.customAdsItems.get(randomnum).url;

                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                                            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                                    .setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                                    .setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                                    .setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull))
                                                    .build());

                                            CustomTabsIntent customtabsintent = builder.build();

                                            customtabsintent.intent.setData(Uri.parse(url));
                                            customtabsintent.intent.setPackage("com.android.chrome");
                                            // Request code 59255 links back to onActivityResult,
                                            // which opens the player when the user returns from
                                            // the link.
                                            startActivityForResult(customtabsintent.intent, 59255);
                                        } else {
                                            // Without Chrome, any app that handles the URL can
                                            // open it.
                                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomnum).url));
                                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivityForResult(in, 59255);
                                        }
                                    } else {
                                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randomnum).getUrl()));
                                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivityForResult(in, 59255);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                try {
                                    // No ad source is available, so the player opens directly and
                                    // startIndex keeps its raised value.
                                    openPlayer(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }

                } else {

                    try {
                        // Below the threshold the tapped position is used directly, with no ad.
                        openPlayer(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });


        // The scroll-to-top button shows while the list moves down and hides on any upward or zero
        // vertical movement.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) {

                    upScrollButton.setVisibility(View.VISIBLE);

                } else {

                    upScrollButton.setVisibility(View.GONE);

                }

            }
        });

        EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // The null check sits second, but "0".equalsIgnoreCase(null) returns false, so a
                // null token never reaches the request. The response goes to VideoListCallback
                // with this activity.
                if (!"0".equalsIgnoreCase(pageToken) && pageToken != null) {
                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("category", category);
                    map.put("language", "");
                    map.put("page", String.valueOf(pageToken));
                    map.put("seed", Integer.toString(seed));

                    // The endpoint URL is kept Base64-encoded in Appconfig and decoded with
                    // URL-safe, no-wrap and no-padding flags before each request.
                    byte[] a = Base64.decode(Appconfig.jsonfunnyworldvideo(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    apiInterface.VideoList(new String(a), map).enqueue(new VideoListCallback(Activity_Funnyglobal.this));
                }
            }

        };
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }

        });

        // A new instance starts with an empty list, so the first page is requested here.
        if (videoList.isEmpty()) {
            loadVideos();

        } else {
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Restarts paging: resets the token to "1", empties the list, picks a new seed and requests
     * the first page, showing the refresh spinner until a response arrives.
     */
    public void loadVideos() {
        pageToken = "1";

        try {
            if (!videoList.isEmpty()) {
                // The list is cleared in place and the adapter is notified so that old rows
                // disappear before the new page arrives.
                videoList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Random rand = new Random();
            // nextInt(31999) yields 0 to 31998, so the seed falls between 1 and 31999.
            seed = rand.nextInt(31999) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setRefreshing(true);

        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("language", "");
        map.put("page", String.valueOf(pageToken));
        map.put("seed", Integer.toString(seed));

        byte[] a = Base64.decode(Appconfig.jsonfunnyworldvideo(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String orgurl = new String(a);

        Call<VideoModel> call = apiInterface.VideoList(orgurl, map);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses, and that case
                // shows the empty-state layout with its retry button.
                if (response.body() != null) {
                    try {
                        VideoModel model = response.body();
                        // The success flag is a string that is compared case-insensitively with
                        // "true".
                        if ("true".equalsIgnoreCase(model.success)) {

                            if (model.nextPageToken != null) {
                                pageToken = model.nextPageToken;
                            } else {
                                // A missing next token becomes "0", which stops onLoadMore from
                                // asking for more pages.
                                pageToken = "0";
                            }


                            ArrayList<VideoColumname> videoList = new ArrayList<>();

                            // The adapter was built over the field list, which is the second
                            // argument here, so the new page is added to the field.
                            Appconfig.interleaveAds(model.items, Activity_Funnyglobal.this.videoList);

                            // The adapter is set again after each first page so the grid binds to
                            // the refilled list.
                            recyclerView.setAdapter(adapter);

                            swipeRefreshLayout.setRefreshing(false);
                            noVideoLayout.setVisibility(View.GONE);
                        } else {

                            swipeRefreshLayout.setRefreshing(false);
                            noVideoLayout.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        // An exception here is only logged, and the spinner and the empty layout
                        // keep their current state.
                        e.printStackTrace();
                    }
                } else {

                    swipeRefreshLayout.setRefreshing(false);
                    noVideoLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {

                // A network failure stops the spinner and shows the empty-state layout, where the
                // retry button calls loadVideos again.
                swipeRefreshLayout.setRefreshing(false);
                noVideoLayout.setVisibility(View.VISIBLE);
                t.printStackTrace();

            }
        });

    }

    /**
     * Passes only the position. The player reads rows from the shared static list, so the position
     * counts every row in videoList, ad rows included.
     */
    public void openPlayer(int position) {

        try {
            Intent player = new Intent(getApplicationContext(), Activity_Player_Funny_Global.class);
            player.putExtra("position", position);
            // The list is cleared before the copy so that rows from another screen do not stay in
            // the shared list.
            StartActivity.videoColumnsFourth.clear();
            StartActivity.videoColumnsFourth.addAll(videoList);
            startActivity(player);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only launches of custom ad links use this code; when the user comes back, the player
        // opens at the stored tap position.
        if (requestCode == 59255) {

            try {
                openPlayer(clickedPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the balance after returning from the player or an ad, in case it has changed.
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button also goes through here, so both paths close the activity.
        super.onBackPressed();
        finish();
    }
}
