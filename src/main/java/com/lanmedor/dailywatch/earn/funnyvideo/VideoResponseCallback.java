/*
 * Handles one page of the funny-video list returned by Retrofit. When the body's success field
 * equals "true" in any letter case, it stores the next page token in the static
 * Activity_Funnyvideo.pageToken. It then passes the new items and the activity's videoList to
 * Appconfig.interleaveAds and refreshes the adapter. A null body, a false flag or a failure leaves
 * the list unchanged.
 */
package com.lanmedor.dailywatch.earn.funnyvideo;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.model.VideoModel;

import retrofit2.Callback;
import retrofit2.Response;

public final class VideoResponseCallback implements Callback<VideoModel> {
    public final Activity_Funnyvideo activity;

    @Override
    public void onFailure(retrofit2.Call<VideoModel> call, Throwable th) {
        th.printStackTrace();
    }

    @Override
    public void onResponse(retrofit2.Call<VideoModel> call, Response<VideoModel> response) {
        VideoModel body = response.body();
        if (body == null) {
            return;
        }
        try {
            if ("true".equalsIgnoreCase(body.success)) {
                String str = body.nextPageToken;
                // A missing token is stored as "0" instead of null.
                if (str != null) {
                    Activity_Funnyvideo.pageToken = str;
                } else {
                    Activity_Funnyvideo.pageToken = "0";
                }
                // The adapter is notified only after the list has been updated.
                Appconfig.interleaveAds(body.items, this.activity.videoList);
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VideoResponseCallback(Activity_Funnyvideo activity_Funnyvideo) {
        this.activity = activity_Funnyvideo;
    }
}
