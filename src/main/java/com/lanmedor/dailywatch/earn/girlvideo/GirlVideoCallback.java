/*
 * Handles one page of videos for Activity_Girlvideo. When the body's success field is "true", it
 * saves the next page token in the static Activity_Girlvideo.pageToken, or "0" when there is none.
 * It then lets Appconfig.interleaveAds merge the items into activity.videoList and refreshes
 * activity.adapter. A null body, any other flag or an exception leaves the list and the token
 * unchanged, and a network failure is only logged.
 */
package com.lanmedor.dailywatch.earn.girlvideo;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.model.VideoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GirlVideoCallback implements Callback<VideoModel> {

    public final Activity_Girlvideo activity;

    public GirlVideoCallback(Activity_Girlvideo activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
        if (response.body() != null) {
            try {
                VideoModel getVideoVal = response.body();
                if ("true".equalsIgnoreCase(getVideoVal.success)) {
                    if (getVideoVal.nextPageToken != null) {
                        Activity_Girlvideo.pageToken = getVideoVal.nextPageToken;
                    } else {
                        Activity_Girlvideo.pageToken = "0";
                    }

                    Appconfig.interleaveAds(getVideoVal.items, activity.videoList);

                    activity.adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onFailure(Call<VideoModel> call, Throwable t) {
        t.printStackTrace();
    }
}
