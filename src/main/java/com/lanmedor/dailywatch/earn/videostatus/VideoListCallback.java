/*
 * Handles a page of videos for Activity_Greatvideo. When the body exists and its success field
 * equals "true" in any case, the next page token is stored in the shared
 * Activity_Greatvideo.currentPage, or "0" when the token is absent. The new items are then merged
 * into the activity's list through Appconfig.interleaveAds, and the adapter is refreshed. Failures
 * are only logged.
 */
package com.lanmedor.dailywatch.earn.videostatus;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.model.VideoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoListCallback implements Callback<VideoModel> {
  public final Activity_Greatvideo activity;
  public VideoListCallback(Activity_Greatvideo activity) {
    this.activity = activity;
  }
  @Override
  public final void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
    // Retrofit gives a null body for unsuccessful HTTP responses, so those leave the list and page
    // token unchanged.
    if (response.body() != null) {
      try {
        VideoModel videoModel = response.body();
        if ("true".equalsIgnoreCase(videoModel.success)) {
          if (videoModel.nextPageToken != null)
            Activity_Greatvideo.currentPage = videoModel.nextPageToken;
          else
            Activity_Greatvideo.currentPage = "0";
          Appconfig.interleaveAds(videoModel.items, activity.videos);
          activity.videoAdapter.notifyDataSetChanged();
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
  @Override
  public final void onFailure(Call<VideoModel> call, Throwable t) {
    t.printStackTrace();
  }
}
