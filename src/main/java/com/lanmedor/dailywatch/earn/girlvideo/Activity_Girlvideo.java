/*
 * Shows a grid of videos in the "girl" category, fetched page by page from a remote API, alongside
 * banner and native ads, and puts an interstitial ad in front of the player once enough taps have
 * passed. onCreate sets up the views, the grid span rules, the tap handler, the scroll listeners
 * and pull-to-refresh, then calls loadVideos. loadVideos clears the list, sets the static
 * pageToken to "1", picks a new random seed and requests the first page. loadMore sends the same
 * seed with whatever token the last response returned. The endless-scroll listener stops calling
 * it once the token is "0" or null. openPlayer copies videoList into
 * StartActivity.videoColumnsSecond before starting the player, so the position it passes lines up
 * with the grid.
 */
package com.lanmedor.dailywatch.earn.girlvideo;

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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("CustomSplashScreen")
public class Activity_Girlvideo extends Activity {

    public RecyclerView videoRecyclerView;
    public VideoAdapter adapter;
    public GridLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * The list the adapter was built with; loadVideos clears it in place and every response is
     * passed to Appconfig.interleaveAds with it, so it must stay this same object for the adapter
     * to see changes.
     */
    public ArrayList<VideoColumname> videoList = new ArrayList<>();

    /**
     * Sent as the category parameter of every request; onCreate sets it before the first load.
     */
    public String category;
    public LinearLayout noVideoLayout;
    /**
     * Static, so its value is kept across instances of this activity. It is "1" for the first
     * page, the server's nextPageToken after each successful response, and "0" once no token is
     * returned, which ends paging.
     */
    public static String pageToken;
    /**
     * Used to record impressions when a Unity interstitial starts; the other providers record
     * through dbHelper.
     */
    public ScratchDbHelper earnDb;
    public TextView balanceText;
    public ImageView upScrollButton;
    /**
     * Stored when a video is tapped, because the ad callbacks and onActivityResult run later and
     * must still know which item to open.
     */
    public VideoColumname clickedVideo;
    public int clickedPosition;
    /**
     * Random value sent with every request; only loadVideos replaces it, so all pages of one
     * listing carry the same seed.
     */
    public int seed =123;
    public ScratchDbHelper dbHelper;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump before the activity uses it, so views inflated by
        // this activity go through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);

        TextView pageTitle =findViewById(R.id.title);
        pageTitle.setText("Girl Video");

        balanceText=findViewById(R.id.balance_txt);
        // Shows the balance held in Appconfig at creation time; onResume refreshes it again.
        balanceText.setText(""+ Appconfig.coinBalance);

        earnDb =new ScratchDbHelper(getApplicationContext());
        getSharedPreferences(this.getPackageName(), 0);

        BannerAds bannerAds =new BannerAds(this,this,findViewById(R.id.banner_ads),findViewById(R.id.banner_custom),findViewById(R.id.banner_applovin),findViewById(R.id.banner_unity));
        bannerAds.loadBanner();

        // Starts loading a Unity interstitial right away, so InterstitialAds.unityLoaded can
        // already be true when the first qualifying tap arrives.
        InterstitialAds interstitialAds= new InterstitialAds(getApplicationContext());
        interstitialAds.loadUnity();
        NativeAds nativeAds =new NativeAds(getApplicationContext(),findViewById(R.id.native_plain));
        nativeAds.showNativeAd();

        // A second native ad fills the native_plain2 slot of the layout independently of the
        // first.
        NativeAds nativeAdsB =new NativeAds(getApplicationContext(),findViewById(R.id.native_plain2));
        nativeAdsB.showNativeAd();

        //Toolbar
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow goes through onBackPressed, so both routes close the
                // activity the same way.
                onBackPressed();
            }
        });

        category="girl";

        dbHelper = new ScratchDbHelper(getApplicationContext());

        videoRecyclerView = findViewById(R.id.recyclerview);
        swipeRefresh=findViewById(R.id.swipeRefreshLayout);
        noVideoLayout=findViewById(R.id.novideo);
        upScrollButton=findViewById(R.id.Upscroll);

        TextView retryButton =findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from page one with a new seed, the same as pull-to-refresh.
                loadVideos();
            }
        });

        upScrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoRecyclerView.smoothScrollToPosition(0);
            }
        });

        //hide no video text
        noVideoLayout.setVisibility(View.GONE);

        // The boolean resource picks four columns on tablets and two elsewhere; the span sizes
        // below are counted in these columns.
        if (getResources().getBoolean(R.bool.detetctTablet)) {
            layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        } else {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        }

        // Maps each row's view type to a column count. Type 0 is one column, while types 1 and 2
        // take two columns: a whole row on the two-column phone grid but only half a row on the
        // four-column tablet grid.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = -1;
                try {
                    viewType = (adapter.getItemViewType(position));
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

        videoRecyclerView.setLayoutManager(layoutManager);

        // The adapter is given the same videoList instance plus this activity; list changes reach
        // the screen through a later notify or setAdapter call.
        adapter = new VideoAdapter(getApplicationContext(), videoList, Activity_Girlvideo.this, new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(VideoColumname video, int position) {

                try {
                    // Rows of view type 1 ignore taps. If the lookup throws, the exception is
                    // logged and the tap is handled as a normal video tap.
                    if(videoList.get(position).getViewtype() == 1){
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


                // Saved before any ad is shown, because the player is opened from callbacks that
                // fire after the ad closes.
                clickedPosition=position;
                clickedVideo=video;

                // The ad is shown only once the counter passes interstitialCall. For example, with
                // interstitialCall 3 the fourth click shows it. Providers are tried in order: Unity,
                // Vungle, AppLovin, then custom items, else the player opens at once.
                Appconfig.startIndex++;
                if (Appconfig.startIndex > Appconfig.interstitialCall) {
                    // unityLoaded is a static flag on InterstitialAds. The callbacks below set it
                    // to false when a show starts or fails, and they request a new load when the
                    // ad completes.
                    if(InterstitialAds.unityLoaded){
                        // Reset before showing, so the next interstitialCall clicks go straight to the
                        // player.
                        Appconfig.startIndex=0;
                        //unity ads
                        UnityAds.show(Activity_Girlvideo.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                                // A failed show is passed on as a skipped completion, so it still
                                // requests a new load and opens the player.
                                InterstitialAds.unityLoaded=false;
                                onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                            }

                            @Override
                            public void onUnityAdsShowStart(String s) {
                                // Marks the cached ad as used as soon as it starts. The counter in
                                // Appconfig is then raised by one and stored for the current
                                // provider, for example 4 becomes 5; a database error is only
                                // logged and does not stop the ad.
                                InterstitialAds.unityLoaded=false;
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    earnDb.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onUnityAdsShowClick(String s) {

                            }

                            @Override
                            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                                //Call Load ads
                                InterstitialAds interstitialAds= new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                //after complete this Ads
                                try {
                                    openPlayer(clickedPosition);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else if(Vungle.canPlayAd(Appconfig.vungleInterstitialId)){
                        Appconfig.startIndex=0;
                        //Vungle ads
                        Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                            @Override
                            public void creativeId(String placementId) {

                            }

                            @Override
                            public void onAdStart(String placementId) {
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdViewed(String placementId) {

                            }

                            @Override
                            public void onAdClick(String placementId) {

                            }

                            @Override
                            public void onAdEnd(String placementId, boolean isCTAClicked, boolean isCompletionViewed) {

                            }

                            @Override
                            public void onError(String placementId, com.vungle.warren.error.VungleException throwable) {
                                try {
                                    openPlayer(clickedPosition);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdLeftApplication(String placementId) {

                            }

                            @Override
                            public void onAdEnd(String placementId) {
                                InterstitialAds interstitialAds= new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                //after complete this Ads
                                try {
                                    openPlayer(clickedPosition);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdRewarded(String placementId) {

                            }
                        });
                    }else if(InterstitialAds.appLovinAd != null){
                        Appconfig.startIndex=0;
                        //lovin ads
                        InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                            @Override
                            public void adDisplayed(AppLovinAd ad) {
                                try {
                                    Appconfig.interstitialIntervalSeconds++;
                                    dbHelper.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void adHidden(AppLovinAd ad) {
                                InterstitialAds interstitialAds= new InterstitialAds(getApplicationContext());
                                interstitialAds.loadUnity();
                                //after complete this Ads
                                try {
                                    openPlayer(clickedPosition);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                    }else if(Appconfig.customAdsItems!=null && !Appconfig.customAdsItems.isEmpty()){

                        try {
                            Appconfig.startIndex=0;
                            Random rand = new Random();
                            // Picks an index from 0 to size - 1; for size 5, nextInt(5) gives
                            // 0..4. An empty list does not reach here; it falls through to
                            // opening the player directly.
                            int randNum = 0 + rand.nextInt((Appconfig.customAdsItems.size() - 1 - 0) + 1);

                            // An item whose getQureka() equals "true", in any letter case, opens
                            // in a custom tab when Appconfig's check passes; otherwise it, like
                            // any other item, opens through a plain ACTION_VIEW intent.
                            if(Appconfig.customAdsItems.get(randNum).getQureka().equalsIgnoreCase("true")){
                                if(Appconfig.isChromeInstalled(getApplicationContext())){
                                    String url = Appconfig.customAdsItems.get(randNum).url;
                                    final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    // OR-ing with 0xff000000 forces the alpha byte to full
                                    // opacity; for example, a resource color 0x00336699 becomes
                                    // 0xff336699. The toolbar and navigation bar get this opaque
                                    // value, while the secondary toolbar gets the raw resource
                                    // color.
                                    Integer colorInt = ContextCompat.getColor(getApplicationContext(), R.color.colorfull) | 0xff000000;

                                    //SetToolbarColor
                                    Integer colorInta = ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                    Integer colorIntb = 0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                    builder.setDefaultColorSchemeParams(new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder().setToolbarColor(colorIntb).setSecondaryToolbarColor(colorInta).setNavigationBarColor(colorInt).build());

                                    final CustomTabsIntent customTabsIntent = builder.build();

                                    customTabsIntent.intent.setData(Uri.parse(url));
                                    // setPackage limits the intent to that one package; this
                                    // branch runs only after the Appconfig check has passed.
                                    customTabsIntent.intent.setPackage("com.android.chrome");

                                    // Started for a result with request code 59255, which
                                    // onActivityResult matches, so the player opens when the user
                                    // comes back from the ad page.
                                    startActivityForResult(customTabsIntent.intent,59255);
                                }else {
                                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randNum).url));
                                    appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(appIntent,59255);
                                }
                            }else {
                                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(randNum).getUrl()));
                                appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(appIntent,59255);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }else {
                        // No provider had anything ready. The player opens at once and startIndex
                        // is not reset, so with interstitialCall 3 the count stays at 4 and the
                        // next tap, at 5, tries the providers again.
                        try {
                            openPlayer(clickedPosition);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else {
                    try {
                        // Below the threshold the tap opens the player directly at the tapped
                        // position, with no ad.
                        openPlayer(position);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

             }
        });

        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Scrolling down shows the back-to-top button; an upward scroll or a dy of
                        // 0 hides it.
                        if(dy>0){
                            upScrollButton.setVisibility(View.VISIBLE);
                        }else {
                            upScrollButton.setVisibility(View.GONE);
                        }
            }
        });

        EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // The literal comes first, so a null token cannot throw here; the null check that
                // follows then blocks the request. A token of "0" means the last response had no
                // next page.
                if(!"0".equalsIgnoreCase(pageToken) && pageToken!=null){
                    loadMore();
                }
            }
        };

        //scroll for pagination
        videoRecyclerView.addOnScrollListener(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole list from page one rather than adding to it.
                loadVideos();
            }
        });

        //Launch if List is empty
        if(videoList.isEmpty()){
            loadVideos();
        }else {
            videoRecyclerView.setAdapter(adapter);
        }

    }

    //Call onCreate
    public final void loadVideos(){

        // Setting the token to "1" before the request means an endless-scroll call made while this
        // load is pending asks for page 1 as well.
        pageToken="1";

        try {
            //first remove the old items
            if(!videoList.isEmpty()){
                // The adapter is told about the clear at once, so the RecyclerView does not keep
                // showing or binding rows that are no longer in the list.
                videoList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Random rand = new Random();
            // nextInt(31999) + 1 gives a seed from 1 to 31999. If this throws, the previous seed
            // is kept.
            seed = rand.nextInt(31999) + 1;
        }catch (Exception e){
            e.printStackTrace();
        }

        //Show refreshing icon
        swipeRefresh.setRefreshing(true);

        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        // The language is always sent empty, and page carries the token as a string, here "1".
        params.put("category", category);
        params.put("language", "");
        params.put("page", String.valueOf(pageToken));
        params.put("seed", Integer.toString(seed));

        // The endpoint path for VideoList is kept Base64-encoded in the URL-safe alphabet with no
        // padding or line breaks; it is decoded here into a String and passed as the first
        // argument.
        byte[] data = Base64.decode(Appconfig.jsonfunnyvideo(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the view calls inside them run on the UI thread.
        apiInterface.VideoList(new String(data), params).enqueue(new Callback<VideoModel>() {

            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                if (response.body() != null) {
                    try {
                        VideoModel videoModel = response.body();
                        // Only a success field equal to "true", in any letter case, counts as a
                        // result; any other value, or an empty body, shows the no-video panel and
                        // stops the spinner.
                        if (("true").equalsIgnoreCase(videoModel.success)) {

                            //Add token request
                            if(videoModel.nextPageToken!=null){
                                // A missing nextPageToken is stored as "0", which the
                                // endless-scroll check reads as the last page.
                                pageToken = videoModel.nextPageToken;
                            }else {
                                pageToken="0";
                            }

                            ArrayList<VideoColumname> newList = new ArrayList<>();
                            // Passes the fetched items to Appconfig.interleaveAds together with
                            // videoList; setting the adapter again afterwards makes the
                            // RecyclerView bind its rows anew from that list.
                            Appconfig.interleaveAds(videoModel.items, videoList);

                            videoRecyclerView.setAdapter(adapter);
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

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                // A network or parse failure stops the spinner and shows the no-video panel, whose
                // retry button calls loadVideos again.
                noVideoLayout.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });
    }

    //Call from bottom
    void loadMore(){
        // Asks for the page named by the current pageToken, using the seed picked in loadVideos.
        // Unlike loadVideos, it keeps the loaded items and turns on no spinner.
        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("language", "");
        params.put("page", String.valueOf(pageToken));
        params.put("seed", Integer.toString(seed));

        byte[] data = Base64.decode(Appconfig.jsonfunnyvideo(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        apiInterface.VideoList(new String(data), params).enqueue(new Callback<VideoModel>() {
            @Override
            public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
                if (response.body() != null) {
                    try {
                        VideoModel videoModel = response.body();
                        if (("true").equalsIgnoreCase(videoModel.success)) {

                            //Add token request
                            if(videoModel.nextPageToken!=null){
                                // Uses the same rule as the first page: a returned token is
                                // stored, and a missing one becomes "0".
                                pageToken = videoModel.nextPageToken;
                            }else {
                                pageToken="0";
                            }

                            ArrayList<VideoColumname> newList = new ArrayList<>();
                            Appconfig.interleaveAds(videoModel.items, videoList);

                            // notifyDataSetChanged is used here instead of setAdapter, so the grid
                            // keeps its scroll position while the new rows appear.
                            adapter.notifyDataSetChanged();
                            swipeRefresh.setRefreshing(false);
                            noVideoLayout.setVisibility(View.GONE);
                        } else {
                            // A rejected later page still makes the no-video panel visible, even
                            // though the rows loaded earlier stay in videoList.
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

            @Override
            public void onFailure(Call<VideoModel> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                noVideoLayout.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });
    }

    //Press back Button
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(balanceText!=null){
            // The balance is read from Appconfig again on every resume, so changes made while
            // another screen was in front appear when the user returns.
            balanceText.setText(""+Appconfig.coinBalance);
        }
    }

    //Player
    public final void openPlayer(int position){
        try {
            // Only the position travels as an extra; the list goes through the static
            // StartActivity.videoColumnsSecond. It is cleared and refilled from videoList just
            // before the start, so the position points to the same item in both.
            Intent playerActivity = new Intent(getApplicationContext(), Activity_Player_Girl.class);
            playerActivity.putExtra("position", position);
            StartActivity.videoColumnsSecond.clear();
            StartActivity.videoColumnsSecond.addAll(videoList);
            startActivity(playerActivity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Open the player when returning from the custom ad page
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used to open custom ad pages leads to the player; results for any
        // other request code are ignored.
        if(requestCode== 59255){
            try {
                openPlayer(clickedPosition);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
