/*
 * Shows a grid of funny videos fetched page by page from a Retrofit endpoint, and opens the player
 * for a tapped video, sometimes after an interstitial ad. loadVideos resets paging, picks a random
 * seed and asks for page "1"; scrolling near the end asks for later pages with the same seed and
 * the pageToken set by the last response, until that token becomes "0". Each tap counts up
 * Appconfig.startIndex and, once it passes Appconfig.interstitialCall, tries Unity, Vungle,
 * AppLovin and then custom link ads in that order. The ad callbacks, or onActivityResult for
 * custom links, call openVideo with the remembered clickedPosition. openVideo copies the list into
 * a static list on StartActivity before it starts the player.
 */
package com.lanmedor.dailywatch.earn.funnyvideo;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suppresses only the lint check named in the annotation; the class is a plain Activity that shows
 * the video list.
 */
@SuppressLint("CustomSplashScreen")
public class Activity_Funnyvideo extends Activity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyView;

    public VideoAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * The list the adapter renders. It is cleared on each full reload and handed to
     * Appconfig.interleaveAds when a first page arrives.
     */
    public ArrayList<VideoColumname> videoList = new ArrayList<>();
    public ScratchDbHelper secondaryDatabase;
    public ScratchDbHelper rewardDatabase;
    public ImageView scrollUpButton;
    /**
     * Starts at 123, but loadVideos replaces it before any request is sent. Later page requests
     * reuse it until the next reload.
     */
    public int seed = 123;

    public TextView balanceText;
    /**
     * clickedVideo and clickedPosition are stored because ad callbacks and onActivityResult run
     * after the click handler has returned, and they still need to know which video to open.
     */
    public VideoColumname clickedVideo;
    public int clickedPosition;
    public String category;
    /**
     * Paging cursor. "1" asks for the first page, "0" means no further page, and any other value
     * is the token the server sent. Being static, it is shared by every instance of this activity.
     */
    public static String pageToken;

    public final void loadVideos() {

        // A reload always restarts at the first page, whatever page the previous list had reached.
        pageToken = "1";

        try {
            if (!videoList.isEmpty()) {
                videoList.clear();
                // The adapter is told about the cleared list at once, so the grid does not keep
                // rows for items that are gone while the request is pending.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Random generator = new Random();
            // nextInt(31999) returns 0..31998, so the seed falls in 1..31999. For example, a draw
            // of 0 gives seed 1.
            int randomIndex = generator.nextInt(31999) + 1;
            seed = randomIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The spinner stays on until a response or failure callback turns it off.
        swipeRefresh.setRefreshing(true);
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("language", "");
        map.put("page", String.valueOf(pageToken));
        map.put("seed", Integer.toString(seed));

        // The endpoint path is stored Base64-encoded
        String ds = "";
        // Appconfig.jsonfunnyvideo() is decoded with URL-safe Base64, no padding and no line
        // wrapping. The resulting bytes become the path argument of VideoList.
        byte[] jsonText = Base64.decode(Appconfig.jsonfunnyvideo(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        try {
            ds = new String(jsonText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // enqueue runs the request off the main thread. Retrofit delivers these callbacks on the
        // main thread on Android, which is why they can touch the views directly.
        Call<VideoModel> call = apiService.VideoList(ds, map);
        call.enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {

                if (response.body() != null) {

                    try {

                        VideoModel model = response.body();

                        // Only a success field equal to "true", in any letter case, counts as
                        // data. Any other value shows the empty view with its retry button.
                        if("true".equalsIgnoreCase(model.success)){

                            String nextPageToken = model.nextPageToken;

                            // A missing nextPageToken is stored as "0", and onLoadMore then stops
                            // asking for more pages.
                            if(nextPageToken!=null){
                                pageToken = nextPageToken;
                            }else{
                                pageToken = "0";
                            }

                            ArrayList<VideoColumname> itemsModelList = new ArrayList<>();
                            // The fetched items and videoList go to Appconfig.interleaveAds. The
                            // adapter is then re-attached to show the current contents of
                            // videoList.
                            Appconfig.interleaveAds(model.items,videoList);

                            recyclerView.setAdapter(adapter);
                            swipeRefresh.setRefreshing(false);
                            emptyView.setVisibility(View.GONE);

                        }else{
                            swipeRefresh.setRefreshing(false);
                            emptyView.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null body, such as from a non-2xx response, is treated like an empty
                    // result: the spinner stops and the empty view appears.
                    swipeRefresh.setRefreshing(false);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                // Network or parsing failures end the same way, so the retry button can call
                // loadVideos again.
                swipeRefresh.setRefreshing(false);
                emptyView.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });

    }


    /**
     * The player is given only an index. The list itself goes through the static
     * StartActivity.videoColumnsThird, which is cleared first so entries from an earlier screen do
     * not remain.
     */
    public final void openVideo(int position) {
        try {
            Intent i = new Intent(getApplicationContext(), Activity_Player_Funny.class);
            i.putExtra("position", position);

            StartActivity.videoColumnsThird.clear();
            StartActivity.videoColumnsThird.addAll(videoList);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning from a custom link ad, started with request code 59255 in the click handler, opens
     * the video that was tapped. The resultCode is ignored, because browsers seldom return one.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Returning from a custom ad opens the video that was clicked
        if (requestCode == 59255) {
            try {
                openVideo(clickedPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);

        init();

    }

    /**
     * The balance is re-read from Appconfig.coinBalance each time the screen returns to the front,
     * so a change made on another screen shows up.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (balanceText != null)
            balanceText.setText(Appconfig.coinBalance + "");

    }

    private void init() {

        RelativeLayout bannerView = findViewById(R.id.banner_ads);
        RelativeLayout bannerCustom = findViewById(R.id.banner_custom);
        ConstraintLayout bannerAppLovin = findViewById(R.id.banner_applovin);
        RelativeLayout bannerUnity = findViewById(R.id.banner_unity);
        // The banner helper gets each provider's container, plus this activity, as both context
        // and activity.
        BannerAds adsProvider = new BannerAds(this, this, bannerView, bannerCustom, bannerAppLovin, bannerUnity);
        adsProvider.loadBanner();

        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
        // Preloads a Unity interstitial so InterstitialAds.unityLoaded can be true by the time the
        // user taps a video.
        interstitialAds.loadUnity();

        CardView favplayinner = findViewById(R.id.native_plain);
        NativeAds nativeAds = new NativeAds(getApplicationContext(), favplayinner);
        nativeAds.showNativeAd();

        CardView native_plain2 = findViewById(R.id.native_plain2);
        NativeAds nativeAds2 = new NativeAds(getApplicationContext(), native_plain2);
        nativeAds2.showNativeAd();

        balanceText = findViewById(R.id.balance_txt);
        balanceText.setText(Appconfig.coinBalance + "");

        secondaryDatabase = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        TextView textView = findViewById(R.id.title);
        textView.setText("Fun Video");

        ImageView backArrow = findViewById(R.id.back);
        backArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // category must be set before loadVideos or onLoadMore, because both put it in the request
        // map.
        category = "funny";
        rewardDatabase = new ScratchDbHelper(getApplicationContext());
        recyclerView = findViewById(R.id.recyclerview);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        emptyView = findViewById(R.id.novideo);
        scrollUpButton = findViewById(R.id.Upscroll);

        TextView btnRetry = findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();
            }
        });

        scrollUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        emptyView.setVisibility(View.GONE);

        // Column count comes from a boolean resource: 4 columns when it is true, otherwise 2.
        if (getResources().getBoolean(R.bool.detetctTablet)) {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        } else {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        }

        // Span lookup by adapter view type. Type 0 takes one column, and types 1 and 2 take two.
        // On a phone that gives two videos per row while a type 1 or 2 row fills the width; on a
        // tablet, four videos per row, or half a row for types 1 and 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int viewType = -1;

                // If the adapter throws for a position, viewType stays -1 and the default case is
                // used.
                try {
                    viewType = adapter.getItemViewType(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                    case 2:
                        return 2;
                    default:
                        return -1;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VideoAdapter(getApplicationContext(), videoList, this, new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(VideoColumname videoModel, int position) {


                try {
                    // Items of view type 1 do nothing when tapped and do not count toward the ad
                    // interval.
                    int viewType = videoList.get(position).getViewtype();
                    if (viewType == 1) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                clickedPosition = position;
                clickedVideo = videoModel;
                // Counts taps since the last interstitial. For example, with interstitialCall = 3,
                // taps one to three open directly and the fourth tries an ad.
                Appconfig.startIndex++;

                if (Appconfig.startIndex > Appconfig.interstitialCall) {
                    // Every provider branch resets startIndex to 0. The last else branch does not,
                    // so the next tap tries the providers again.
                    if (InterstitialAds.unityLoaded) {
                        Appconfig.startIndex = 0;
                        UnityAds.show(Activity_Funnyvideo.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                                // A failed show is routed into the completion path with SKIPPED.
                                // That reloads a Unity ad and still opens the video.
                                InterstitialAds.unityLoaded = false;
                                onUnityAdsShowComplete(placementId, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                            }

                            @Override
                            public void onUnityAdsShowStart(String placementId) {

                                // The loaded ad is consumed once it starts, so a later tap cannot
                                // try to show it again before the reload finishes.
                                InterstitialAds.unityLoaded = false;

                                try {
                                    // Each shown interstitial raises interstitialIntervalSeconds
                                    // and records it against Appconfig.currentAdProvider.
                                    Appconfig.interstitialIntervalSeconds++;
                                    secondaryDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {

                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

                                // After the ad, a fresh Unity interstitial is loaded for the next
                                // interval, then the stored position is opened.
                                InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                try {
                                    VideoColumname item = clickedVideo;
                                    openVideo(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        // No AdConfig is passed, so the SDK uses its default play settings.
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                            @Override
                            public void onAdStart(String placementReferenceId) {
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    rewardDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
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

                            // Only the single-argument onAdEnd below reloads an ad and opens the
                            // video. This three-argument variant does nothing.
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
                                InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                try {
                                    VideoColumname item = clickedVideo;
                                    openVideo(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(String s, com.vungle.warren.error.VungleException vungleException) {
                                // If Vungle reports an error, the video still opens, so the tap is
                                // never lost.
                                try {
                                    openVideo(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The display listener is set before showAndRender, so adDisplayed and
                        // adHidden reach this click's handlers.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    rewardDatabase.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {

                                InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                try {
                                    VideoColumname item = clickedVideo;
                                    openVideo(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {

                        try {
                            Appconfig.startIndex = 0;

                            Random ran = new Random();

                            int min = 0;
                            // Picks an index in 0..size-1. An empty list does not reach here; it
                            // falls through to opening the video directly.
                            int max = Appconfig.customAdsItems.size() - 1;
                            int x = ran.nextInt(max - min + 1) + min;
                            // Links whose getQureka() is "true" open in a Custom Tab when Chrome
                            // is installed. All other links go to whatever app handles
                            // ACTION_VIEW.
                            if (Appconfig.customAdsItems.get(x).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {

                                    String url = Appconfig.customAdsItems.get(x).getUrl();

                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // OR-ing with 0xFF000000 sets the alpha byte to fully opaque
                                    // for the toolbar and navigation bar colors. The secondary
                                    // toolbar color is used as the resource gives it.
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xFF000000).setSecondaryToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull)).setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xFF000000).build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    // The Custom Tab intent is limited to the Chrome package,
                                    // matching the isChromeInstalled check above.
                                    customTabsIntent.intent.setPackage("com.android.chrome");

                                    Intent intent1 = customTabsIntent.intent;
                                    // The result comes back through onActivityResult with request
                                    // code 59255, and that is where the video opens.
                                    Activity_Funnyvideo.this.startActivityForResult(intent1, 59255);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(x).getUrl()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(intent, 59255);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(x).getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(intent, 59255);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // With no ad available, the video opens at once.
                            VideoColumname item = clickedVideo;
                            openVideo(clickedPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    try {
                        openVideo(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Scrolling down shows the scroll-to-top button. Scrolling up or a dy of zero
                // hides it.
                if (dy > 0) {
                    scrollUpButton.setVisibility(View.VISIBLE);
                } else {
                    scrollUpButton.setVisibility(View.GONE);
                }

            }
        });

        EndlessRecyclerScrollListener loadMore = new EndlessRecyclerScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore() {

                // "0" marks that there is no further page
                if (!"0".equalsIgnoreCase(pageToken) && pageToken != null) {


                    ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("category", category);
                    map.put("language", "");
                    map.put("page", String.valueOf(pageToken));
                    // The seed chosen by the last loadVideos is sent again, so every page of one
                    // browsing session carries the same value.
                    map.put("seed", Integer.toString(seed));

                    String ds = "";
                    byte[] jsonText = Base64.decode(Appconfig.jsonfunnyvideo(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    try {
                        ds = new String(jsonText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Call<VideoModel> call = apiService.VideoList(ds, map);
                    // Later pages are handled by VideoResponseCallback instead of the inline
                    // callback in loadVideos.
                    call.enqueue(new VideoResponseCallback(Activity_Funnyvideo.this));

                }
            }
        };

        recyclerView.addOnScrollListener(loadMore);
        // Pull-to-refresh does a full reload: the list is cleared, paging restarts and a new seed
        // is picked.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadVideos();
            }
        });

        // Fetches the first page when the list has no items; otherwise it only attaches the
        // adapter to the items already held.
        if (videoList.isEmpty()) {

            loadVideos();
        } else {
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public final void attachBaseContext(Context newBase) {

        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));

    }

}
