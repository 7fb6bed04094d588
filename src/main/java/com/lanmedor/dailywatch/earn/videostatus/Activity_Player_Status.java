/*
 * Plays one video picked by its index in the shared list StartActivity.videoColumnsFirst, and
 * turns a single button into a download or share control for that video. onCreate reads the
 * "position" extra and builds the expected local path: the app-specific Movies folder above API
 * 29, the public Movies folder otherwise. If a file already exists at that path, the player uses
 * it and the button shows a share icon; if not, the player streams the remote URL and the button
 * shows a download icon. Each click rebuilds the path, then either shares the existing file
 * through FileProvider or downloads it with PRDownloader, showing percent progress. When a
 * download completes, the file is registered with the media scanner, the icon switches to share
 * and the video id is reported to the server. All Jzvd players are released when the screen
 * pauses, is backed out of or is destroyed.
 */
package com.lanmedor.dailywatch.earn.videostatus;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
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
import java.util.HashMap;

import retrofit2.Call;

public class   Activity_Player_Status  extends AppCompatActivity {
    public JzvdStd videoPlayer;
    public RelativeLayout downloadButton;
    public ImageView downloadIcon;
    public ProgressBar downloadProgress;
    public TextView downloadText;
    /**
     * Index into StartActivity.videoColumnsFirst for the video shown; it stays 0 when the intent
     * carries no extras.
     */
    public int position;
    /**
     * Expected local copy of the video; onCreate sets it and every button click reassigns it, so a
     * download finished in the meantime is seen.
     */
    public File videoFile;
    /**
     * Shows Appconfig.coinBalance; onCreate and onResume both write it.
     */
    public TextView balanceText;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before anything else uses it, so layout inflation
        // in this activity goes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops and releases every Jzvd player so audio does not keep playing once the screen is
        // left.
        Jzvd.releaseAllVideos();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
        balanceText = findViewById(R.id.balance_txt);
        // Database helper used only to persist the updated coin count below.
        final ScratchDbHelper scratchDbHelper = new ScratchDbHelper(getApplicationContext());
        try {
            // Each fresh opening of this screen, not a recreation, adds one to the shared counter,
            // stores it with updateCoin and shows it, so 41 becomes 42. If the database write
            // fails, the error is only logged, but the in-memory value stays incremented.
            if (savedInstanceState == null) {
                Appconfig.coinBalance++;
                scratchDbHelper.updateCoin(Appconfig.coinBalance);
            }
            balanceText.setText("" + Appconfig.coinBalance);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Hands the four banner container views to BannerAds and starts loading a banner right
        // away.
        BannerAds bannerAds =  new  BannerAds(this,this,
                findViewById(R.id.banner_ads), findViewById(R.id.banner_custom),
                findViewById(R.id.banner_applovin),findViewById(R.id.banner_unity));
        bannerAds.loadBanner();

        videoPlayer=findViewById(R.id.videoplayer);
        downloadButton=findViewById(R.id.btn_download);
        downloadIcon=findViewById(R.id.img_download);
        downloadProgress=findViewById(R.id.download_progress);
        downloadText=findViewById(R.id.txt_download);
        // set up the downloader (timeouts, user agent, HTTP client)
        PRDownloader.initialize(getApplicationContext());
        // The second initialize enables PRDownloader's database, which lets the library keep
        // request state so a download can resume after interruption.
        PRDownloader.initialize(getApplicationContext(), PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build());
        try {
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                // Bundle.getInt returns 0 for a missing key, so a bundle without "position" also
                // shows the first video.
                position = bundle.getInt("position");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

       TextView title = findViewById(R.id.title);
        // position must be a valid index into StartActivity.videoColumnsFirst, which is filled
        // elsewhere; the title, path, URL, thumbnail and id below are all read from that same
        // entry.
        title.setText(StartActivity.videoColumnsFirst.get(position).getTitle());
        ImageView close = findViewById(R.id.back);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, so the close icon follows the same
                // release-and-finish path as the system back key.
                onBackPressed();
                finish();
            }
        });

        // Sets Jzvd's shared flag that the Wi-Fi tip dialog was already shown, so startVideo below
        // does not stop to ask before playing on mobile data.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;


        // Above API 29 the file lives under getExternalFilesDir(Movies); otherwise it lives under
        // the public Movies directory. Either way it ends in
        // downloadFolderName/videoFileName(position), and this path must match the one the click
        // handler rebuilds and the download writes to.
        if (Build.VERSION.SDK_INT>29){
            String localPath=getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                    +"/"+Appconfig.downloadFolderName+"/"+videoFileName(position);
            videoFile=new File(localPath);
        }else{
            String localPath=
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)+ "/"+Appconfig.downloadFolderName+"/"+videoFileName(position);
            videoFile=new File(localPath);
        }

        // A local copy means playback comes from disk and the button offers sharing; without one
        // the video is streamed from its URL and the button offers a download.
        if(videoFile.exists() ){

            downloadButton.setClickable(true);
            // Context.getDrawable(int) exists only from API 21, so older devices fall back to
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
            }else {
                downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
            }
            videoPlayer.setUp(videoFile.toString(),StartActivity.videoColumnsFirst.get(position).getTitle());
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
            }else {
                downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
            }

            videoPlayer.setUp(StartActivity.videoColumnsFirst.get(position).getVid_url(),StartActivity.videoColumnsFirst.get(position).getTitle());
        }

        try {
            // Glide loads the thumbnail into the player's poster view; any exception from the call
            // is logged and playback setup continues.
            Glide.with(getApplicationContext()).load(StartActivity.videoColumnsFirst.get(position).getVid_thumb()).into(videoPlayer.posterImageView);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Playback starts as soon as the screen opens, from whichever source setUp chose above.
        videoPlayer.startVideo();

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the storage permission is missing, checkStoragePermission requests it and
                // returns false, so this tap does nothing and the user must tap again after
                // granting.
                if(checkStoragePermission(Activity_Player_Status.this)){
                    // The path is rebuilt here instead of trusting the value from onCreate,
                    // because a download started from this screen may have created the file since
                    // then.
                    if (Build.VERSION.SDK_INT>29){
                        String localPath=getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                                +"/"+Appconfig.downloadFolderName+"/"+videoFileName(position);
                        videoFile=new File(localPath);
                    }else{
                        String localPath=
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)+ "/"+Appconfig.downloadFolderName+"/"+videoFileName(position);
                        videoFile=new File(localPath);
                    }

                    if (videoFile.exists() )
                    {
                        // The authority string must match the FileProvider declared in the app
                        // manifest, or getUriForFile throws; the content URI lets the receiving
                        // app read the file without a raw file path.
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.lanmedor.dailywatch.earn.provider", videoFile);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, Appconfig.buttonText);
                        share.putExtra(Intent.EXTRA_STREAM,uri);
                        share.putExtra(Intent.EXTRA_TEXT, "If you want more interesting video!\nPlease Install from\n\nAndroid: https://play.google.com/store/apps/details?id=com.example.clips\n\niOS: https://apps.apple.com/us/app/sample-clips/id0000000000");
                        // Shows a chooser, so the user picks the target app each time.
                        startActivity(Intent.createChooser(share, "Choose one..."));
                    }
                    else
                    {
                        // Makes sure the icon shows download before the transfer begins.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
                        }else {
                            downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
                        }
                        if (Build.VERSION.SDK_INT>29){
                            if(checkStoragePermission(Activity_Player_Status.this)){
                                // Download target for API 30 and later: the app-specific Movies
                                // directory, the same place onCreate looks for the file.
                                String dirPath=getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString();
                                String url = StartActivity.videoColumnsFirst.get(position).getVid_url();
                                final String dirPath1= dirPath+"/"+Appconfig.downloadFolderName;
                                final String fileName=videoFileName(position);

                                // Builds a request that saves the URL's content as
                                // dirPath1/fileName, the exact path rebuilt on each click.
                                DownloadRequest downloadRequest = PRDownloader.download(url,dirPath1,fileName).build();
                                // While the download runs, the icon is hidden, progress is shown
                                // and the button is disabled, so a second tap cannot start a
                                // duplicate request for the same file.
                                downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                            @Override
                                            public void onStartOrResume() {
                                                downloadText.setVisibility(View.VISIBLE);
                                                downloadProgress.setVisibility(View.VISIBLE);
                                                downloadIcon.setVisibility(View.GONE);
                                                downloadButton.setClickable(false);

                                            }
                                        });
                                // A pause changes nothing on screen; the progress views stay as
                                // they are.
                                downloadRequest.setOnPauseListener(new PausePlaybackListener());
                                downloadRequest.setOnProgressListener(new OnProgressListener() {
                                            @Override
                                            public void onProgress(Progress progress) {
                                                // Percent is computed in long arithmetic and rounds
                                                // down; for example, 3,000,000 of 12,000,000 bytes
                                                // gives 300,000,000 / 12,000,000 = 25, shown as
                                                // "25%".
                                                long progressPercent = progress.currentBytes * 100L / progress.totalBytes;

                                                downloadProgress.setProgress((int) progressPercent);
                                                downloadText.setText(String.valueOf((int) progressPercent) + "%");
                                            }
                                        });
                                downloadRequest.start(new OnDownloadListener()
                                        {

                                            @Override
                                            public void onError(Error error) {
                                                // On failure the progress views are hidden and the
                                                // download icon is shown again with the button
                                                // re-enabled, so the user can retry.
                                                downloadText.setVisibility(View.GONE);
                                                downloadProgress.setVisibility(View.GONE);
                                                downloadIcon.setVisibility(View.VISIBLE);
                                                downloadButton.setClickable(true);
                                            }

                                            @Override
                                            public void onDownloadComplete() {
                                                try {
                                                    // Registers the new file with the media scanner so
                                                    // gallery and media apps can list it.
                                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[] {dirPath1+"/"+fileName}, null, null);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
                                                    }else {
                                                        downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
                                                    }
                                                    downloadText.setVisibility(View.GONE);
                                                    downloadProgress.setVisibility(View.GONE);
                                                    downloadIcon.setVisibility(View.VISIBLE);
                                                    // Re-enabling the button means the next tap finds
                                                    // the file and takes the share branch.
                                                    downloadButton.setClickable(true);
                                                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                                                    HashMap<String, String> parameters = new HashMap<>();
                                                    // The server is told which video was downloaded by
                                                    // its numeric id, sent as a string.
                                                    parameters.put("id", Integer.toString(StartActivity.videoColumnsFirst.get(position).getId()));
                                                    // The request path comes from Base64-decoding
                                                    // Appconfig.downloadcountstatus() with URL-safe,
                                                    // no-wrap, no-padding flags; StatusReportCallback
                                                    // ignores the outcome, so the report never changes
                                                    // the UI.
                                                    Call<Void> call = apiInterface.Parameter(new String(Base64.decode(Appconfig.downloadcountstatus(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)),parameters );
                                                    call.enqueue(new StatusReportCallback());

                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                            }
                        }else {
                            // Up to API 29 the same download flow runs, but it writes into the
                            // public Movies directory, which needs the WRITE_EXTERNAL_STORAGE
                            // permission on those versions.
                            if(checkStoragePermission(Activity_Player_Status.this)){
                                String dirPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
                                String url = StartActivity.videoColumnsFirst.get(position).getVid_url();
                                final String dirPath1= dirPath+"/"+Appconfig.downloadFolderName;
                                final String fileName= videoFileName(position);

                                // Same request shape as the API 30+ branch, only with the public
                                // directory as the target.
                                DownloadRequest downloadRequest = PRDownloader.download(url,dirPath1,fileName).build();
                                downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                            @Override
                                            public void onStartOrResume() {
                                                downloadText.setVisibility(View.VISIBLE);
                                                downloadProgress.setVisibility(View.VISIBLE);
                                                downloadIcon.setVisibility(View.GONE);
                                                downloadButton.setClickable(false);

                                            }
                                        });
                                downloadRequest.setOnPauseListener(new PausePlaybackListener());
                                downloadRequest.setOnProgressListener(new OnProgressListener() {
                                            @Override
                                            public void onProgress(Progress progress) {
                                                // Same round-down percentage as the other branch,
                                                // for example 50 of 200 bytes gives 25%.
                                                long progressPercent = progress.currentBytes * 100L / progress.totalBytes;

                                                downloadProgress.setProgress((int) progressPercent);
                                                downloadText.setText(String.valueOf((int) progressPercent) + "%");
                                            }
                                        });
                                downloadRequest.start(new OnDownloadListener()
                                        {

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
                                                    // Scanning matters most here, since the file sits in
                                                    // shared storage that other apps browse.
                                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[] {dirPath1+"/"+fileName}, null, null);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        downloadIcon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
                                                    }else {
                                                        downloadIcon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
                                                    }
                                                    downloadText.setVisibility(View.GONE);
                                                    downloadProgress.setVisibility(View.GONE);
                                                    downloadIcon.setVisibility(View.VISIBLE);
                                                    downloadButton.setClickable(true);
                                                    ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
                                                    HashMap<String, String> parameters = new HashMap<>();
                                                    parameters.put("id", Integer.toString(StartActivity.videoColumnsFirst.get(position).getId()));
                                                    Call<Void> call = apiInterface.Parameter(new String(Base64.decode(Appconfig.downloadcountstatus(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)),parameters );
                                                    // The report for this branch is identical to the one
                                                    // for API 30 and later.
                                                    call.enqueue(new StatusReportCallback());

                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }


                                            }
                                        });


                            }
                        }
                    }

                }

            }
        });

    }
    /**
     * Builds the file name from the title with '/' and '\\' replaced by '_', so it stays a single
     * path segment, then the id and a fixed suffix; for example, title "A/B" with id 7 gives
     * "A_B7_UVVideo.mp4", and a null title becomes "null7_UVVideo.mp4".
     */
    private static String videoFileName(int position) {
        String title = String.valueOf(StartActivity.videoColumnsFirst.get(position).getTitle())
                .replace('/', '_').replace('\\', '_');
        return title + StartActivity.videoColumnsFirst.get(position).getId() + "_UVVideo.mp4";
    }
    /**
     * From API 23 on, checks WRITE_EXTERNAL_STORAGE at runtime and, if it is missing, asks for it
     * with request code 2 and returns false without waiting for the answer; below API 23 the
     * permission is granted at install, so the method returns true.
     */
    public static boolean checkStoragePermission(Activity_Player_Status activity) {
        try {
            boolean granted=true;

            if (Build.VERSION.SDK_INT >= 23){
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                    granted= false;
                }
            }

            return granted;
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and then rethrown, so the click handler that called this
            // sees the failure.
            throw e;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from releaseAllVideos() is logged and swallowed, so onDestroy always returns
            // normally.
            Jzvd.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing players on pause stops playback whenever the screen leaves the foreground, for
        // example when the share chooser opens.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance from the shared Appconfig.coinBalance each time the screen
        // returns, in case another screen changed it.
        if(balanceText!=null)
        balanceText.setText("" + Appconfig.coinBalance);
    }
}
