/*
 * Plays one entry of StartActivity.videoColumnsSecond, chosen by the "position" intent extra, and
 * lets the user download that video or share a saved copy. onCreate credits a coin and loads the
 * banner ads. It then builds the expected local path under the movies folder: the app-specific
 * folder above API 29, the public one otherwise. If that file exists inside downloadFolder(), the
 * local copy plays and a share icon shows; otherwise the remote URL streams. The download button
 * checks again: a saved file is shared through a FileProvider URI, otherwise PRDownloader fetches
 * it, drives the progress views, media-scans the result and reports the download to the server.
 */
package com.lanmedor.dailywatch.earn.girlvideo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.downloader.DownloadRequest;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.lanmedor.dailywatch.earn.retrofit.ApiInterface;
import com.lanmedor.dailywatch.earn.retrofit.RetrofitClient;
import com.lanmedor.dailywatch.earn.startmenu.StartActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class Activity_Player_Girl extends AppCompatActivity {
    /**
     * Set in onCreate and refreshed in onResume from the static Appconfig.coinBalance.
     */
    public TextView balanceText;
    public TextView downloadText;
    public ProgressBar downloadProgress;
    public RelativeLayout downloadButton;

    public ImageView downloadIcon;

    /**
     * Released through Jzvd.releaseAllVideos in onPause, onDestroy and onBackPressed, so no
     * playback outlives the visible screen.
     */
    public JzvdStd videoPlayer;
    /**
     * Rebuilt on each download-button tap, because a download finished since onCreate changes
     * whether the file exists.
     */
    public File videoFile;

    /**
     * Index into StartActivity.videoColumnsSecond; getInt gives 0 when the extras lack the key,
     * and the field starts at 0 when there are no extras, so either way item 0 is shown.
     */
    public int position;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the player so the audio does not keep going after the activity closes.
        Jzvd.releaseAllVideos();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);

        ((TextView) findViewById(R.id.title)).setText("Girl Video");
        balanceText = findViewById(R.id.balance_txt);
        Context mContext = getApplicationContext();
        ScratchDbHelper dbHelper = new ScratchDbHelper(mContext);

        // Each fresh opening of this screen, not a recreation, adds one to Appconfig.coinBalance,
        // stores it with updateCoin and shows it as the balance. A failure is only logged, so the
        // player still opens.
        try {
            if (savedInstanceState == null) {
                Appconfig.coinBalance++;
                dbHelper.updateCoin(Appconfig.coinBalance);
            }
            // Runs on recreations too, so the restored screen still shows the current balance
            // without adding another coin.
            balanceText.setText(Appconfig.coinBalance + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout adContainerView = findViewById(R.id.banner_ads);
        RelativeLayout customBanner = findViewById(R.id.banner_custom);
        ConstraintLayout appLovinBanner = findViewById(R.id.banner_applovin);
        RelativeLayout unityBanner = findViewById(R.id.banner_unity);

        new BannerAds(this, Activity_Player_Girl.this, adContainerView, customBanner, appLovinBanner, unityBanner).loadBanner();

        videoPlayer = findViewById(R.id.videoplayer);
        downloadButton = findViewById(R.id.btn_download);
        downloadIcon = findViewById(R.id.img_download);
        downloadProgress = findViewById(R.id.download_progress);
        downloadText = findViewById(R.id.txt_download);

        PRDownloader.initialize(getApplicationContext());
        // downloader setup: timeouts, user agent, http client and database helper
        PRDownloader.initialize(getApplicationContext(), PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build());
        // The SDK level decides below whether Context.getDrawable, available from Lollipop, or the
        // older Resources.getDrawable is used.
        int i = Build.VERSION.SDK_INT;

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                position = extras.getInt("position");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // Sends the toolbar arrow through onBackPressed, so playback is released the same
                // way as with the system back key.
                Activity_Player_Girl.this.onBackPressed();
                finish();
            }
        });

        // Marks Jzvd's mobile-data warning as already shown, so streaming starts without that
        // dialog.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;


        // File name is title + id + "_UVVideo.mp4"; for example, title "Sunset" and id 42 give
        // "Sunset42_UVVideo.mp4" inside <Movies>/<downloadFolderName>.
        if (Build.VERSION.SDK_INT > 29) {
            videoFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) +
                    "/" + Appconfig.downloadFolderName
                    + "/" + StartActivity.videoColumnsSecond.get(position).getTitle()
                    + StartActivity.videoColumnsSecond.get(position).getId() + "_UVVideo.mp4");
        } else {
            videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +
                    "/" + Appconfig.downloadFolderName
                    + "/" + StartActivity.videoColumnsSecond.get(position).getTitle()
                    + StartActivity.videoColumnsSecond.get(position).getId() + "_UVVideo.mp4");
        }
        // A title holding path parts such as "../" can resolve outside the download folder; such a
        // file counts as not downloaded, and the remote URL is streamed instead.
        if (videoFile.exists() && isInsideFolder(downloadFolder(), videoFile)) {
            downloadButton.setClickable(true);
            if (i >= Build.VERSION_CODES.LOLLIPOP) {
                downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
            } else {
                downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
            }

            // The local path plays, so no network is needed for a video already saved.
            videoPlayer.setUp(videoFile.toString(), StartActivity.videoColumnsSecond.get(position).getTitle());
        } else {
            if (i >= Build.VERSION_CODES.LOLLIPOP) {
                downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
            } else {
                downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
            }

            // Nothing saved yet, so the player streams the remote URL and the icon offers a
            // download.
            videoPlayer.setUp(StartActivity.videoColumnsSecond.get(position).getVid_url(), StartActivity.videoColumnsSecond.get(position).getTitle());
        }

        try {
            // A failed poster load is only logged; playback setup has already happened.
            com.bumptech.glide.Glide.with(getApplicationContext()).load(StartActivity.videoColumnsSecond.get(position).getVid_thumb()).into(videoPlayer.posterImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts playback as soon as the screen opens, from whichever source was chosen above.
        videoPlayer.startVideo();

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int i2 = Build.VERSION.SDK_INT;
                // checkStoragePermission returns false right after asking for the permission, so a
                // tap without it does nothing; the user has to tap again once it is granted.
                if (checkStoragePermission(Activity_Player_Girl.this)) {
                    if (Build.VERSION.SDK_INT > 29) {
                        videoFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) +
                                "/" + Appconfig.downloadFolderName
                                + "/" + StartActivity.videoColumnsSecond.get(position).getTitle()
                                + StartActivity.videoColumnsSecond.get(position).getId() + "_UVVideo.mp4");
                    } else {
                        videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +
                                "/" + Appconfig.downloadFolderName
                                + "/" + StartActivity.videoColumnsSecond.get(position).getTitle()
                                + StartActivity.videoColumnsSecond.get(position).getId() + "_UVVideo.mp4");
                    }
                    if (videoFile.exists() && isInsideFolder(downloadFolder(), videoFile)) {
                        // The authority has to match the one the FileProvider is registered under,
                        // or getUriForFile throws IllegalArgumentException.
                        Uri retFile = FileProvider.getUriForFile(getApplicationContext(), "com.lanmedor.dailywatch.earn.provider", videoFile);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The generic video type lets the chooser offer any app that accepts video
                        // streams.
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Appconfig.buttonText);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, retFile);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "If you want more interesting video!\n" +
                                "Please Install from\n\n" +
                                "Android: https://play.google.com/store/apps/details?id=com.example.shareapp" +
                                "\n\niOS: https://apps.apple.com/us/app/sample-share-app/id1000000000");
                        startActivity(Intent.createChooser(shareIntent, "Choose one..."));
                    } else {
                        if (i2 >= Build.VERSION_CODES.LOLLIPOP) {
                            downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
                        } else {
                            downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
                        }

                        if (checkStoragePermission(Activity_Player_Girl.this)) {
                            String dirPath;

                            // Same folder choice as downloadFolder(), so the downloaded file lands
                            // where the existence check in onCreate looks.
                            if (Build.VERSION.SDK_INT > 29) {
                                dirPath = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString();
                            } else {
                                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
                            }
                            String url = StartActivity.videoColumnsSecond.get(position).getVid_url();
                            String dirPath1 = dirPath + "/" + Appconfig.downloadFolderName;
                            String fileName = StartActivity.videoColumnsSecond.get(position).getTitle() + StartActivity.videoColumnsSecond.get(position).getId() + "_UVVideo.mp4";
                            // Refuses to start a download whose target would resolve outside the
                            // download folder; the button then simply does nothing.
                            if (!isInsideFolder(new File(dirPath1), new File(dirPath1, fileName))) {
                                return;
                            }
                            // PRDownloader writes the file as dirPath1/fileName, the same path
                            // built into videoFile above.
                            DownloadRequest downloadRequest = PRDownloader.download(url, dirPath1, fileName).build();
                            // Shows the progress views and disables the button. Both handlers
                            // passed to start() make it clickable again.
                            downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                    downloadText.setVisibility(View.VISIBLE);
                                    downloadProgress.setVisibility(View.VISIBLE);
                                    downloadIcon.setVisibility(View.GONE);
                                    downloadButton.setClickable(false);
                                }
                            });
                            // Pause events change nothing in the UI.
                            downloadRequest.setOnPauseListener(new PauseListener());
                            downloadRequest.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress pg) {
                                    // The 100L keeps the product in long arithmetic. For example,
                                    // currentBytes = 3,000,000 and totalBytes = 12,000,000 give 25,
                                    // shown as "25%".
                                    long progress = pg.currentBytes * 100L / pg.totalBytes;
                                    downloadProgress.setProgress((int) progress);
                                    String downloadString = String.valueOf((int) progress) + "%";
                                    downloadText.setText(downloadString);
                                }
                            });
                            // onError restores the icon and makes the button clickable again, so
                            // the user can retry.
                            downloadRequest.start(new OnDownloadListener() {
                                @Override
                                public void onError(Error error) {
                                    downloadText.setVisibility(View.GONE);
                                    downloadProgress.setVisibility(View.GONE);
                                    downloadIcon.setVisibility(View.VISIBLE);
                                    downloadButton.setClickable(true);
                                }

                                @Override
                                public void onDownloadComplete() {
                                    try {
                                        // Registers the new file with the media scanner so gallery
                                        // and player apps can list it.
                                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{dirPath1 + "/" + fileName}, null, null);
                                        int i = Build.VERSION.SDK_INT;
                                        if (i >= Build.VERSION_CODES.LOLLIPOP) {
                                            // The icon switches to share, matching what the next
                                            // tap does now that the file exists.
                                            downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
                                        } else {
                                            downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
                                        }
                                        downloadText.setVisibility(View.GONE);
                                        downloadProgress.setVisibility(View.GONE);
                                        downloadIcon.setVisibility(View.VISIBLE);
                                        downloadButton.setClickable(true);
                                        // Reports the finished download by posting the video id
                                        // under "id" to the endpoint name decoded from
                                        // Appconfig.downloadcountfunny() with URL-safe, no-wrap,
                                        // no-padding Base64; EmptyVideoCallback ignores the
                                        // outcome.
                                        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("id", Integer.toString(StartActivity.videoColumnsSecond.get(position).getId()));
                                        byte[] decode = Base64.decode(Appconfig.downloadcountfunny(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                                        apiService.Parameter(new String(decode), hashMap).enqueue(new EmptyVideoCallback());
                                    } catch (Exception e) {
                                        // The UI reset runs before the report, so a failure in the
                                        // report leaves the button usable and is only logged.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try so a failure while releasing the player cannot break activity
            // teardown.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context value) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(value));
    }

    /**
     * Same base folder as the file paths in onCreate and the click handler: app-specific Movies
     * above API 29, public Movies otherwise.
     */
    private File downloadFolder() {
        if (Build.VERSION.SDK_INT > 29) {
            return new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) +
                    "/" + Appconfig.downloadFolderName);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) +
                "/" + Appconfig.downloadFolderName);
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing. The trailing
     * separator keeps a sibling with a shared prefix out: base "/M/Vid" becomes "/M/Vid/", so
     * "/M/Vid/a.mp4" passes while "/M/Videos/a.mp4" fails. An IOException counts as outside and
     * gives false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Below API 23 it always returns true. From API 23 on, a missing WRITE_EXTERNAL_STORAGE grant
     * (0 is PERMISSION_GRANTED) triggers a request with code 2 and returns false. An exception is
     * logged and then rethrown to the caller.
     */
    public static boolean checkStoragePermission(Activity_Player_Girl activity_Player) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity_Player.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(activity_Player, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here resets the player; onResume does not restart it, so the video does not
        // keep playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Appconfig.coinBalance is static, so a value changed on another screen shows
        // here on return.
        if (balanceText != null) {
            balanceText.setText(Appconfig.coinBalance + "");
        }
    }

}
