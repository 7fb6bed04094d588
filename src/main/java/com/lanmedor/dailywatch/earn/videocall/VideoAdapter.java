/*
 * Feeds a RecyclerView grid from one list of VideoColumname rows, where each row's viewtype
 * decides whether it shows as a video tile or a native ad slot. getItemViewType maps each row to a
 * view type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills only
 * video tiles. Ad holders load their ad in their constructor instead. The list is held by
 * reference, so the owner changes it in place and then notifies the adapter.
 */
package com.lanmedor.dailywatch.earn.videocall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.model.VideoColumname;

import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<VideoColumname> videos;
    public Activity activity;
    public final OnVideoClickListener clickListener;

    /**
     * Receives the tapped row and the adapter position that row had when its tile was bound.
     */
    public interface OnVideoClickListener {
        void onVideoClick(VideoColumname video, int position);
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public FrameLayout clickArea;
        public TextView languageText;
        public TextView titleText;

        public VideoViewHolder(final View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumb);
            clickArea = view.findViewById(R.id.Video_Click);
            languageText = view.findViewById(R.id.langauge);
            titleText = view.findViewById(R.id.title);
        }
    }

    /**
     * This is an inner, non-static class so it can reach the adapter's context. The ad is
     * requested once, when the holder is created, and is not requested again when the holder is
     * reused for another ad row.
     */
    public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdViewHolder(final View view) {
            super(view);
            NativeAds nativeAds = new NativeAds(context, view.findViewById(R.id.native_plain));
            nativeAds.showNativeAd();
        }
    }

    public VideoAdapter(Context context, List<VideoColumname> videos, Activity activity, OnVideoClickListener clickListener) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    /**
     * Returns 3 when the list is empty or get throws for this position, 1 or 2 when the row's
     * viewtype is exactly that value, and 0 for any other viewtype. For example, a row with
     * viewtype 5 becomes a video tile (0).
     */
    @Override
    public final int getItemViewType(int position) {
        VideoColumname video = null;
        try {
            if (!videos.isEmpty()) {
                video = videos.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (video == null) {
            return 3;
        }
        if (video.getViewtype() == 1) {
            return 1;
        }
        if (video.getViewtype() == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Only video tiles are bound here, because ad holders render from their constructor.
        if (getItemViewType(position) == 0) {
            try {
                // The cast holds because onCreateViewHolder returns a VideoViewHolder for type 0.
                final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                final VideoColumname video = videos.get(position);
                // Glide caches the thumbnail on disk (ALL strategy), so later binds of the same
                // URL can skip the network.
                Glide.with(context)
                        .load(video.getVid_thumb())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(videoHolder.thumbnail);
                videoHolder.languageText.setText(video.getLanguage());
                videoHolder.titleText.setText(video.getTitle());
                // The listener captures the row and position at bind time, so a click reports the
                // position as it was bound.
                videoHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onVideoClick(video, position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videoadapter, parent, false);
            return new VideoViewHolder(view);
        }
        // Both ad types share one placeholder layout; in the activity's grid they differ only in
        // span size.
        if (viewType == 1 || viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_placeholder, parent, false);
            return new NativeAdViewHolder(view);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        // The count includes ad rows, because they live in the same list as the videos.
        return videos.size();
    }
}
