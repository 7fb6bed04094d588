/*
 * Fills the game list's RecyclerView with two kinds of row, game tiles and small native-ad rows,
 * chosen from each model's viewtype. Binding a game row loads its thumbnail and title and attaches
 * a click handler. A click stores the tapped position in gameList.selectedIndex and then either
 * opens GamePlayMenu at once or, every few clicks, first shows an interstitial from Unity, Vungle,
 * AppLovin or a custom ad list. The ad listeners later read selectedIndex back to open that game,
 * so it must be set before any ad is shown. Ad pacing lives in the static Appconfig.startIndex
 * counter, not in the adapter.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.hariprasanths.bounceview.BounceView;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.MiniNativeAds;
import com.lanmedor.dailywatch.earn.model.GameListModel;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.List;
import java.util.Random;

public final class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads and handed to each MiniNativeAds. The click path takes its context from
     * gameList instead.
     */
    public final Context context;
    public Activity activity;
    public final List<GameListModel> models;
    /**
     * Typed as the empty GameListAdapterItemCallback, but every click casts it to
     * ItemClickAdapterListener and reaches the GameList screen through its adapter field, so the
     * object passed in must be of that class.
     */
    public final GameListAdapterItemCallback callback ;

    public GameListAdapter(Context _context, Activity _activity, List<GameListModel> _models, GameListAdapterItemCallback _callback) {
        context = _context;
        activity = _activity;
        models = _models;
        callback = _callback ;
    }

    /**
     * Viewtype 1 gives 1, a native-ad row. Any other viewtype gives 0, a game row, so 0, 2 or 7
     * all become games. A position whose get throws is logged, and that case or a null element
     * returns 2, which onBindViewHolder leaves unbound.
     */
    @Override
    public int getItemViewType(int position) {

        GameListModel gameListModel = null;
        try {
            gameListModel = models.get(position);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (gameListModel == null) {
            return 2;
        } else {
            int vtype = gameListModel.getViewtype();
            return vtype == 1 ? 1 : 0;
        }

    }

    /**
     * The native ad is requested inside the NativeAdViewHolder constructor, so it happens once per
     * created holder and not on each bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_reycle_item, parent, false);
            return new GameViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.devloper_native_layer_mini, parent, false);
            return new NativeAdViewHolder(view);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int holderPosition) {
        try {
            // The kind is read again from the holder's current adapter position rather than
            // holderPosition. If the holder has no position, models.get fails inside
            // getItemViewType, 2 comes back and nothing is bound.
            int ViewType = getItemViewType(holder.getBindingAdapterPosition());

            if (ViewType == 0) {
                final GameViewHolder gameViewHolder = (GameViewHolder) holder;
                GameListModel model = models.get(holder.getBindingAdapterPosition());
                // The placeholder colour shows until the image arrives. DiskCacheStrategy.ALL
                // keeps both the source and the resized image on disk for reuse when the row
                // scrolls back.
                RequestOptions g2 = new RequestOptions().placeholder(R.color.placeholder);

                Glide.with(context).load(model.getThumb()).diskCacheStrategy(DiskCacheStrategy.ALL).apply(g2).into(gameViewHolder.thumbnail);
                gameViewHolder.titleView.setText(model.getTitle());

                // Pops the tile out to 110% on both axes when pressed.
                BounceView bounceView = BounceView.addAnimTo(gameViewHolder.itemView);
                bounceView.setScaleForPopOutAnim(1.1f, 1.1f);

                gameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time, not captured at bind time, so it follows moves made
                        // since the row was bound.
                        int position = holder.getBindingAdapterPosition();
                        ItemClickAdapterListener listener = (ItemClickAdapterListener) callback;
                        // Offline, no ad is tried and the last else opens GamePlayMenu directly.
                        if (Appconfig.isNetworkAvailable(listener.adapter.gameList.getApplicationContext())) {
                            GameList gameList = listener.adapter.gameList;
                            // The ad listeners and the direct-open branches all read the game from
                            // gameList.games at this index.
                            gameList.selectedIndex = position;
                            // Every few clicks an interstitial is shown first, trying each ad source in turn
                            if (++Appconfig.startIndex > Appconfig.interstitialCall) {
                                // With interstitialCall at 3, the first three clicks leave
                                // startIndex at 1, 2 and 3 and open the game. The fourth makes it
                                // 4 and passes the test. The counter returns to 0 only in a branch
                                // that has an ad to show, so with every source empty it keeps
                                // growing and each later click tries again.
                                if (InterstitialAds.unityLoaded) {
                                    Appconfig.startIndex = 0;
                                    // The game is not started here; the Unity listener opens it
                                    // when the ad completes or fails to show.
                                    UnityAds.show(gameList, Appconfig.unityInterstitialId,
                                            new GameListUnityAdsListener(listener));
                                } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                                    Appconfig.startIndex = 0;
                                    Vungle.playAd(Appconfig.vungleInterstitialId, null,
                                            new GameListVungleListener(listener));
                                } else if (InterstitialAds.appLovinAd != null) {
                                    Appconfig.startIndex = 0;
                                    // Set before showAndRender so that this show's adDisplayed and
                                    // adHidden callbacks reach the new listener.
                                    InterstitialAds.interstitialDialog.setAdDisplayListener(new GameListAppLovinListener(listener));
                                    InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);
                                } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                                    try {
                                        Appconfig.startIndex = 0;
                                        // nextInt(size) picks 0 to size-1 evenly; for 5 ads the
                                        // index is 0 to 4. An empty list falls through to opening
                                        // the game directly.
                                        int lastIndex = Appconfig.customAdsItems.size() - 1;
                                        int adIndex = new Random().nextInt(lastIndex + 1);
                                        // The comparison ignores case, so "TRUE" also selects this
                                        // path. A null value throws and is logged by the catch
                                        // below.
                                        if (Appconfig.customAdsItems.get(adIndex).getQureka().equalsIgnoreCase("true")) {
                                            if (Appconfig.isChromeInstalled(listener.adapter.gameList.getApplicationContext())) {
                                                String url = Appconfig.customAdsItems.get(adIndex).url;
                                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                                // OR-ing with 0xff000000 forces full alpha, so a
                                                // resource colour of 0x80123456 is used as
                                                // 0xff123456. The secondary toolbar colour is taken
                                                // unchanged.
                                                Integer navigationBarColor = ContextCompat.getColor(listener.adapter.gameList.getApplicationContext(),
                                                        R.color.colorfull) | 0xff000000;
                                                Integer toolbarColor = 0xff000000
                                                        | ContextCompat.getColor(listener.adapter.gameList.getApplicationContext(),
                                                        R.color.colorfull);
                                                Integer secondaryToolbarColor = ContextCompat.getColor(listener.adapter.gameList.getApplicationContext(),
                                                        R.color.colorfull);
                                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor)
                                                        .setSecondaryToolbarColor(secondaryToolbarColor).setNavigationBarColor(navigationBarColor).build());
                                                CustomTabsIntent customTabs = builder.build();
                                                customTabs.intent.setData(Uri.parse(url));
                                                customTabs.intent.setPackage("com.android.chrome");
                                                // Request code 59255 is the same for all three
                                                // custom-ad launches.
                                                listener.adapter.gameList.startActivityForResult(customTabs.intent, 59255);
                                            } else {
                                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(Appconfig.customAdsItems.get(adIndex).url));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                listener.adapter.gameList.startActivityForResult(intent, 59255);
                                            }
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(Appconfig.customAdsItems.get(adIndex).getUrl()));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            listener.adapter.gameList.startActivityForResult(intent, 59255);
                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    // No ad source is ready, so the game opens directly while
                                    // startIndex keeps its raised value.
                                    try {
                                        Intent intent_ = new Intent(listener.adapter.gameList.getApplicationContext(),
                                                GamePlayMenu.class);
                                        GameList owner = listener.adapter.gameList;
                                        // Seven extras are copied from the selected game. A bad
                                        // selectedIndex throws, is logged, and the click then has
                                        // no effect.
                                        intent_.putExtra("url", owner.games.get(owner.selectedIndex).getUrl());
                                        intent_.putExtra("id", owner.games.get(owner.selectedIndex).getId());
                                        intent_.putExtra("orientation", owner.games.get(owner.selectedIndex).getOrientation());
                                        intent_.putExtra("title", owner.games.get(owner.selectedIndex).getTitle());
                                        intent_.putExtra("level", owner.games.get(owner.selectedIndex).getLevel());
                                        intent_.putExtra("thumb", owner.games.get(owner.selectedIndex).getThumb());
                                        intent_.putExtra("mostplay", owner.games.get(owner.selectedIndex).getMostplay());
                                        owner.startActivity(intent_);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            } else {
                                // Below the threshold no ad is tried, and the game opens with the
                                // same seven extras.
                                try {
                                    Intent intent_ = new Intent(listener.adapter.gameList.getApplicationContext(),
                                            GamePlayMenu.class);
                                    GameList owner = listener.adapter.gameList;
                                    intent_.putExtra("url", owner.games.get(owner.selectedIndex).getUrl());
                                    intent_.putExtra("id", owner.games.get(owner.selectedIndex).getId());
                                    intent_.putExtra("orientation", owner.games.get(owner.selectedIndex).getOrientation());
                                    intent_.putExtra("title", owner.games.get(owner.selectedIndex).getTitle());
                                    intent_.putExtra("level", owner.games.get(owner.selectedIndex).getLevel());
                                    intent_.putExtra("thumb", owner.games.get(owner.selectedIndex).getThumb());
                                    intent_.putExtra("mostplay", owner.games.get(owner.selectedIndex).getMostplay());
                                    owner.startActivity(intent_);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                Intent intent_ = new Intent(listener.adapter.gameList.getApplicationContext(), GamePlayMenu.class);
                                GameList owner = listener.adapter.gameList;
                                intent_.putExtra("url", owner.games.get(owner.selectedIndex).getUrl());
                                intent_.putExtra("id", owner.games.get(owner.selectedIndex).getId());
                                intent_.putExtra("orientation", owner.games.get(owner.selectedIndex).getOrientation());
                                intent_.putExtra("title", owner.games.get(owner.selectedIndex).getTitle());
                                intent_.putExtra("level", owner.games.get(owner.selectedIndex).getLevel());
                                intent_.putExtra("thumb", owner.games.get(owner.selectedIndex).getThumb());
                                intent_.putExtra("mostplay", owner.games.get(owner.selectedIndex).getMostplay());
                                owner.startActivity(intent_);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // A binding error is logged, leaving the row partly bound instead of crashing the
            // list.
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return models == null ? 0 : models.size();
    }

    /**
     * Declares no methods. It only types the constructor argument, which clicks cast to
     * ItemClickAdapterListener.
     */
    public  interface GameListAdapterItemCallback {

    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public ImageView thumbnail;
        public TextView titleView;

        public GameViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            thumbnail = itemView.findViewById(R.id.cat_icon);
            titleView = itemView.findViewById(R.id.game_name);
        }

    }

    /**
     * Inner, not static, so its constructor can use the adapter's context and activity. Binding
     * does nothing for this row, and a failed ad setup is only logged.
     */
    public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);

            try {
                MiniNativeAds devNative = new MiniNativeAds(context, activity, (RelativeLayout) itemView.findViewById(R.id.native_plain));
                devNative.showMiniNativeAd();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
