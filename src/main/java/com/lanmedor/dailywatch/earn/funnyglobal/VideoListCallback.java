/*
 * Applies one page of the video list to Activity_Funnyglobal. A successful body stores the next
 * page token in the activity's static pageToken, using "0" when none is given. It then interleaves
 * the new items and ads into the activity's list and refreshes its adapter.
 */
package com.lanmedor.dailywatch.earn.funnyglobal;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.model.VideoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoListCallback implements Callback<VideoModel> {

    public final Activity_Funnyglobal activity;
    public VideoListCallback(Activity_Funnyglobal activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<VideoModel> call, Throwable t) {
        // Failures are only logged, so the list and token stay as they were.
        t.printStackTrace();
    }
    @Override
    public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
        if (response.body() != null) {
            try {
                VideoModel videoModel = response.body();
                // success is a string compared to "true" ignoring case; any other value leaves the
                // list and token unchanged.
                if ("true".equalsIgnoreCase(videoModel.success)) {
                    if (videoModel.nextPageToken != null) {
                        Activity_Funnyglobal.pageToken = videoModel.nextPageToken;
                    } else
                        Activity_Funnyglobal.pageToken = "0";
                    Appconfig.interleaveAds(videoModel.items, activity.videoList);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
