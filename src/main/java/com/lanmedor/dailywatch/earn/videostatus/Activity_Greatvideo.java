/*
 * Shows a paged grid of status videos with ad rows mixed in, and opens a player when a video is
 * tapped. loadVideos starts from page "1" with a fresh random seed; the endless-scroll listener
 * then requests the next page using the token held in the static currentPage, and "0" marks that
 * no pages remain. Both requests pass their results through Appconfig.interleaveAds into the
 * videos list, which the adapter shares. A tap increments a global counter, and once the counter
 * passes its threshold the tap tries interstitial providers in a fixed order: Unity, Vungle,
 * AppLovin, then custom ad links. Each path ends in openPlayer, which hands the list over through
 * a static list on StartActivity.
 */
package com.lanmedor.dailywatch.earn.videostatus;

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
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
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
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("CustomSplashScreen")
public class Activity_Greatvideo extends Activity {
    /**
     * This page cursor is static, so it is shared by both request paths and survives this
     * instance. "1" means the first page and "0" means no more pages.
     */
    public static String currentPage;
    public TextView balanceText;
    public ScratchDbHelper dbHelper;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public VideoAdapter videoAdapter;
    /**
     * This same list object is passed to VideoAdapter, so clearing or filling it here changes what
     * the adapter shows.
     */
    public ArrayList<VideoColumname> videos = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout noVideoLayout;
    public ImageView upScrollButton;
    /**
     * Unity impressions are recorded through this helper, while the Vungle and AppLovin paths use
     * dbHelper.
     */
    public ScratchDbHelper statusDbHelper;
    /**
     * The tapped position and row are kept here because the ad callbacks open the player later,
     * after the click handler has returned.
     */
    public int clickedPosition;
    public VideoColumname clickedVideo;
    public String category;
    /**
     * The seed is set anew on each loadVideos and reused by every following page request until the
     * next refresh.
     */
    public int seed = 123;

    public final void loadVideos() {
        // Pagination restarts here, so a refresh drops any token reached while scrolling.
        Activity_Greatvideo.currentPage = "1";
        try {
            if (!videos.isEmpty()) {
                videos.clear();
                // The adapter is notified before the request, so the grid empties immediately
                // rather than when the response arrives.
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Random random = new Random();
            // nextInt(31999) yields 0 to 31998, and adding 1 gives a seed from 1 to 31999.
            seed = random.nextInt(32000 - 1) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        swipeRefresh.setRefreshing(true);
        ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("language", "");
        params.put("page", String.valueOf(Activity_Greatvideo.currentPage));
        params.put("seed", Integer.toString(seed));
        // The string from Appconfig.jsonstatusvideo() is Base64-decoded with these flags and
        // passed as VideoList's first argument.
        byte[] decoded = Base64.decode(Appconfig.jsonstatusvideo(), 11);
        api.VideoList(new String(decoded), params).enqueue(new Callback<VideoModel>() {
            // On a network failure the spinner stops and the no-video view appears, which exposes
            // the retry button.
            public void onFailure(Call<VideoModel> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                noVideoLayout.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }

            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                if (response.body() != null) {
                    try {
                        VideoModel body = response.body();
                        // The success field is a string compared without case, so "TRUE" is
                        // accepted and a null field counts as failure.
                        if ("true".equalsIgnoreCase(body.success)) {
                            // A missing token stores "0", which makes onLoadMore stop requesting.
                            if (body.nextPageToken != null) {
                                Activity_Greatvideo.currentPage = body.nextPageToken;
                            } else {
                                Activity_Greatvideo.currentPage = "0";
                            }
                            ArrayList<VideoColumname> items = new ArrayList<>();
                            // The page items and the shared list go to Appconfig.interleaveAds,
                            // and the adapter then shows whatever that leaves in videos.
                            Appconfig.interleaveAds(body.items, videos);
                            // Setting the adapter again makes the grid rebind every row from the
                            // updated list.
                            recyclerView.setAdapter(videoAdapter);
                            swipeRefresh.setRefreshing(false);
                            noVideoLayout.setVisibility(View.GONE);
                        } else {
                            swipeRefresh.setRefreshing(false);
                            noVideoLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    swipeRefresh.setRefreshing(false);
                    noVideoLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The intent carries only the position. The list itself goes through the static
     * StartActivity.videoColumnsFirst, which is cleared first so it mirrors videos exactly and
     * keeps that position pointing at the same row.
     */
    public final void openPlayer(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), Activity_Player_Status.class);
            intent.putExtra("position", position);

            // Copier les vidéos dans la liste statique
            StartActivity.videoColumnsFirst.clear();
            StartActivity.videoColumnsFirst.addAll(videos);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 59255 is the request code used when launching a custom ad link. On return, the stored
        // click opens the player whatever resultCode is.
        if (requestCode == 59255) {
            try {
                openPlayer(clickedPosition);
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
        setContentView(R.layout.activity_greatvideo);
        balanceText = findViewById(R.id.balance_txt);
        // Concatenating with "" turns the numeric balance into text for setText.
        balanceText.setText("" + Appconfig.coinBalance);
        statusDbHelper = new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        new BannerAds(this, this, findViewById(R.id.banner_ads), findViewById(R.id.banner_custom), findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity)).loadBanner();
        InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
        // An interstitial load starts here, ahead of the first tap that may need one.
        interstitialAds.loadUnity();
        NativeAds nativeAds = new NativeAds(getApplicationContext(), findViewById(R.id.native_plain));
        nativeAds.showNativeAd();
        NativeAds nativeAds2 = new NativeAds(getApplicationContext(), findViewById(R.id.native_plain2));
        nativeAds2.showNativeAd();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The empty category is sent with every page request from this screen.
        category = "";
        dbHelper = new ScratchDbHelper(getApplicationContext());
        recyclerView = findViewById(R.id.recyclerview);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        noVideoLayout = findViewById(R.id.novideo);
        upScrollButton = findViewById(R.id.Upscroll);
        TextView retry = findViewById(R.id.btn_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadVideos();
            }
        });
        upScrollButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        noVideoLayout.setVisibility(View.GONE);
        // Tablets get 4 columns and other devices get 2, as chosen by the detetctTablet resource.
        if (getResources().getBoolean(R.bool.detetctTablet)) {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        } else {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        }

        // A video tile takes one span and either ad type takes two. On a phone with 2 columns an
        // ad fills a whole row; on a tablet with 4 columns it fills half a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                int viewType = -1;
                try {
                    viewType = videoAdapter.getItemViewType(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (viewType != 0) {
                    if (viewType != 1) {
                        if (viewType != 2) {
                            return -1;
                        }
                        return 2;
                    }
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        videoAdapter = new VideoAdapter(getApplicationContext(), videos, Activity_Greatvideo.this, new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(VideoColumname video, int position) {
                try {
                    // Rows of viewtype 1 ignore taps; if the lookup throws, the tap continues as a
                    // normal video tap.
                    VideoColumname item = videos.get(position);
                    if (item.getViewtype() == 1) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These are stored before any ad is shown so that each ad callback can open the
                // tapped video afterward.
                clickedPosition = position;
                clickedVideo = video;
                // The counter rises on every tap, and an ad is tried only once it exceeds
                // interstitialCall. With interstitialCall 2, taps one and two open the player
                // directly and tap three tries an ad. The counter is reset only on a branch where
                // a provider is available, so if none is ready the next tap tries again.
                Appconfig.startIndex++;
                if (Appconfig.startIndex > Appconfig.interstitialCall) {
                    if (InterstitialAds.unityLoaded) {
                        // The counter resets before showing, so the count toward the next ad
                        // starts even if the show fails.
                        Appconfig.startIndex = 0;
                        UnityAds.show(Activity_Greatvideo.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                                InterstitialAds.unityLoaded = false;
                                // A failed show is treated as a skipped completion, so a new ad
                                // load still starts and the player still opens.
                                onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                            }

                            public void onUnityAdsShowStart(String s) {
                                // Clearing the flag as soon as the ad starts stops a later tap
                                // from trying to show the same ad again.
                                InterstitialAds.unityLoaded = false;
                                try {
                                    // This counter rises by one per ad start and is saved,
                                    // together with the current provider, through
                                    // updateImpression.
                                    Appconfig.interstitialIntervalSeconds++;
                                    statusDbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            public void onUnityAdsShowClick(String s) {
                            }

                            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                                // The next interstitial load starts before the player opens.
                                InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                try {
                                    VideoColumname item = clickedVideo;
                                    openPlayer(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                        Appconfig.startIndex = 0;
                        // Vungle is tried only when no Unity ad is loaded and canPlayAd reports
                        // this placement ready.
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                            @Override
                            public void onError(String placementReferenceId, VungleException exception) {
                                try {
                                    openPlayer(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void creativeId(String placementReferenceId) {

                            }

                            @Override
                            public void onAdStart(String placementReferenceId) {
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdClick(String placementReferenceId) {

                            }

                            @Override
                            public void onAdEnd(String placementReferenceId, boolean z, boolean z2) {

                            }

                            @Override
                            public void onAdRewarded(String s) {

                            }

                            @Override
                            public void onAdLeftApplication(String placementReferenceId) {

                            }

                            @Override
                            public void onAdViewed(String placementReferenceId) {

                            }

                            @Override
                            public void onAdEnd(String placementReferenceId) {
                                InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                try {
                                    VideoColumname item = clickedVideo;
                                    openPlayer(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    } else if (InterstitialAds.appLovinAd != null) {
                        Appconfig.startIndex = 0;
                        // The display listener is set before showAndRender, so it is already in
                        // place when the ad displays and when it is hidden.
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            public void adDisplayed(AppLovinAd appLovinAd) {
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The player opens only when the AppLovin ad is hidden, which keeps
                            // the ad from being covered by the player.
                            public void adHidden(AppLovinAd appLovinAd) {
                                InterstitialAds interstitialAds = new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                try {
                                    VideoColumname item = clickedVideo;
                                    openPlayer(clickedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                        try {
                            Appconfig.startIndex = 0;
                            Random rand2 = new Random();
                            int counter2 = 0;
                            int max2 = Appconfig.customAdsItems.size() - 1;
                            int range2 = (max2 - counter2) + 1;
                            // nextInt(size) picks an index from 0 to size - 1. An empty list does
                            // not reach here; it falls through to opening the player directly.
                            int randomNumber2 = rand2.nextInt(range2) + counter2;

                            // Rows whose getQureka() returns "true" (any case) open in a Chrome
                            // custom tab when Chrome is installed, and otherwise in any app that
                            // handles VIEW. All other rows go straight to VIEW.
                            if (Appconfig.customAdsItems.get(randomNumber2).getQureka().equalsIgnoreCase("true")) {
                                if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                    String url2 = Appconfig.customAdsItems.get(randomNumber2).url;
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // ORing with 0xff000000 forces full alpha, so a color such as
                                    // 0x00123456 becomes the opaque 0xff123456.
                                    Integer primaryColor = Integer.valueOf(0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull));
                                    Integer secondaryColor = Integer.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorfull));
                                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(primaryColor).setSecondaryToolbarColor(secondaryColor).setNavigationBarColor(Integer.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000)).build());
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.intent.setData(Uri.parse(url2));
                                    // Pinning the package sends the tab to Chrome only; this is
                                    // reached only after isChromeInstalled has returned true.
                                    customTabsIntent.intent.setPackage("com.android.chrome");
                                    // Launching for a result is what lets onActivityResult open
                                    // the player once the user leaves the ad page.
                                    startActivityForResult(customTabsIntent.intent, 59255);
                                } else {
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomNumber2).url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(intent, 59255);
                                }
                            } else {
                                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(Appconfig.customAdsItems.get(randomNumber2).getUrl()));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(intent2, 59255);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no provider ready, the player opens right away and the counter
                        // keeps its value.
                        try {
                            VideoColumname item = clickedVideo;
                            openPlayer(clickedPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // Below the threshold, no ad is tried and the tapped position opens at
                        // once.
                        openPlayer(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The jump-to-top button shows while the list scrolls down (dy > 0) and hides on
            // upward or zero movement.
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    upScrollButton.setVisibility(View.VISIBLE);
                } else {
                    upScrollButton.setVisibility(View.GONE);
                }
            }

        });

        EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener(gridLayoutManager) {
            public void onLoadMore() {
                // Putting the literal "0" first means a null currentPage makes equalsIgnoreCase
                // return false instead of throwing, and the null check after it then stops the
                // request.
                if (!"0".equalsIgnoreCase(Activity_Greatvideo.currentPage) && Activity_Greatvideo.currentPage != null) {
                    ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("category", category);
                    params.put("language", "");
                    params.put("page", String.valueOf(Activity_Greatvideo.currentPage));
                    // This reuses the seed from the last loadVideos, so every page of one session
                    // sends the same value.
                    params.put("seed", Integer.toString(seed));
                    byte[] decoded = Base64.decode(Appconfig.jsonstatusvideo(), 11);
                    api.VideoList(new String(decoded), params).enqueue(new Callback<VideoModel>() {
                        // A failed page changes neither the UI nor currentPage, so the next
                        // onLoadMore call requests the same page again.
                        public void onFailure(Call<VideoModel> call, Throwable t) {
                            t.printStackTrace();
                        }

                        public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                            if (response.body() != null) {
                                try {
                                    VideoModel body = response.body();
                                    // An unsuccessful body is ignored, leaving the cursor where it
                                    // was.
                                    if ("true".equalsIgnoreCase(body.success)) {
                                        if (body.nextPageToken != null) {
                                            Activity_Greatvideo.currentPage = body.nextPageToken;
                                        } else {
                                            Activity_Greatvideo.currentPage = "0";
                                        }

                                        videoAdapter.notifyItemRemoved(videos.size());
                                        Appconfig.interleaveAds(body.items, videos);
                                        videoAdapter.notifyItemRangeInserted(videos.size(), body.items.size());
                                        // This full refresh rebinds every row, whatever ranges the
                                        // calls above reported.
                                        videoAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }

        };
        recyclerView.addOnScrollListener(endlessScrollListener);
        // Pulling to refresh reloads from page "1" with a new seed.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });

        // The first request is made on creation; if the list already holds rows, the adapter is
        // attached without one.
        if (videos.isEmpty()) {
            loadVideos();
        } else {
            recyclerView.setAdapter(videoAdapter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The balance is refreshed on every resume, so changes made on other screens show when the
        // user returns here.
        if (balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }
    }

    @Override
    public final void attachBaseContext(final Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
