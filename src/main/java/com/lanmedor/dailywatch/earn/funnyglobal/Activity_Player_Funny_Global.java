/*
 * Plays one item from the shared StartActivity.videoColumnsFourth list, picked by the "position"
 * extra, and lets the user download it and later share the saved copy. onCreate adds one to
 * Appconfig.coinBalance. It then builds the expected local file path and either plays that file or
 * streams the remote URL. Each tap on the download button rebuilds the same path: if the file
 * exists it opens a share chooser, otherwise it checks storage permission, downloads with
 * PRDownloader, shows progress on the button and reports the finished download to the server.
 * Players are released through Jzvd on pause, back and destroy.
 */
package com.lanmedor.dailywatch.earn.funnyglobal;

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
import java.util.Objects;

import retrofit2.Call;

public class Activity_Player_Funny_Global extends AppCompatActivity {

    public ImageView img_download;
    public RelativeLayout btn_download;
    /**
     * Index into StartActivity.videoColumnsFourth for the shown item; it stays 0 when the intent
     * carries no extras.
     */
    public int position;
    public ProgressBar download_progress;
    public JzvdStd videoPlayer;
    /**
     * Local path where this item's download is saved; the click handler rebuilds it because a
     * download may have finished since onCreate.
     */
    public File videoFile;
    public TextView txt_download,balance;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Turns forward and back slashes into underscores so a title works as one file name part, so
     * "Cat/Dog" becomes "Cat_Dog" and cannot add a subdirectory. A null title returns null, which
     * the callers' string concatenation writes as "null".
     */
    private static String fileTitle(String title) {
        if (title == null) {
            return null;
        }
        return title.replace('/', '_').replace('\\', '_');
    }

    /**
     * Returns true when writing external storage is already allowed or the device is below Android
     * 6.0, which has no runtime check. Otherwise it asks for the permission with request code 2
     * and returns false. On false the click handler does nothing more, so the user must tap again
     * once the permission is granted.
     */
    public static boolean checkPermissionAndRequest(Activity_Player_Funny_Global activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");

                // 0 is PackageManager.PERMISSION_GRANTED; any other result means not granted.
                if (permissionCheck != 0) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    @Override
    public void onBackPressed() {
        // Releases every Jzvd player after the default back handling so sound does not continue
        // once the screen is left.
        super.onBackPressed();
        Jzvd.releaseAllVideos();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);

        balance=(TextView)findViewById(R.id.balance_txt);
        RelativeLayout mainAd=(RelativeLayout)findViewById(R.id.banner_ads);
        RelativeLayout customBanner = findViewById(R.id.banner_custom);
       ConstraintLayout applovin = findViewById(R.id.banner_applovin);
        RelativeLayout unityad=(RelativeLayout)findViewById(R.id.banner_unity);

        BannerAds bannerAds = new BannerAds(this,Activity_Player_Funny_Global.this, mainAd, customBanner,applovin,unityad);
        bannerAds.loadBanner();

        Context context=getApplicationContext();
        ScratchDbHelper scratchDbHelper=new ScratchDbHelper(context);
        try {
            // Each fresh opening of this screen, not a recreation, adds one to the shared Appconfig
            // counter, stores it and shows it. A failure here is only logged, so the screen still
            // opens.
            if (savedInstanceState == null) {
                Appconfig.coinBalance = Appconfig.coinBalance+1;
                scratchDbHelper.updateCoin(Appconfig.coinBalance);
            }
            String a=""+ Appconfig.coinBalance;
            balance.setText(a);}
        catch (Exception e){
            e.printStackTrace();
        }

        videoPlayer =  findViewById(R.id.videoplayer);

        btn_download = findViewById(R.id.btn_download);
        img_download = findViewById(R.id.img_download);
        download_progress = findViewById(R.id.download_progress);
        txt_download = findViewById(R.id.txt_download);

        // set up the downloader
        PRDownloader.initialize(getApplicationContext());
        // The second initialize call supplies a config with the downloader's database turned on.
        PRDownloader.initialize(getApplicationContext(), PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build());
        try {

            Bundle b = getIntent().getExtras();
            if (b != null) {
                // getInt yields 0 when the key is absent, so a missing extra shows the first item.
                position = b.getInt("position");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textView=findViewById(R.id.title);
        // Every lookup below indexes the static list with position, so that list must still hold
        // this entry while the screen is open.
        textView.setText(StartActivity.videoColumnsFourth.get(position).getTitle());


        ImageView ivBack = findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
                finish();
            }
        });
        // Marks the player library's Wi-Fi tip dialog as already shown, so it is not raised before
        // playback.
        Jzvd.WIFI_TIP_DIALOG_SHOWED =true;

        // Above API 29 the file goes in the app's own external Movies folder, otherwise in the
        // public Movies folder. Both add the downloadFolderName subfolder and name the file from
        // the title, the id and "_UVVideo.mp4", e.g. "Cat_Dog7_UVVideo.mp4" for title "Cat/Dog"
        // and id 7. The click handler and the download request rebuild this path and must stay in
        // step with it.
        if (Build.VERSION.SDK_INT > 29) {
            videoFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/" + fileTitle(StartActivity.videoColumnsFourth.get(position).getTitle()) + StartActivity.videoColumnsFourth.get(position).getId() + "_UVVideo.mp4");
        } else {
            videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/" + fileTitle(StartActivity.videoColumnsFourth.get(position).getTitle()) + StartActivity.videoColumnsFourth.get(position).getId() + "_UVVideo.mp4");
        }

        // A saved copy plays from disk with the share icon shown; otherwise the remote URL is
        // streamed with the download icon.
        if (videoFile.exists()) {
            btn_download.setClickable(true);
            // Context.getDrawable(int) exists from Lollipop on; older versions go through
            // Resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_download.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
            } else {
                img_download.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
            }
            videoPlayer.setUp(videoFile.toString(), StartActivity.videoColumnsFourth.get(position).getTitle());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                img_download.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
            } else {
                img_download.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
            }
            videoPlayer.setUp(StartActivity.videoColumnsFourth.get(position).getVid_url(), StartActivity.videoColumnsFourth.get(position).getTitle());
        }
        try {

            // A poster loading failure is only logged, so playback still starts.
            Glide.with(getApplicationContext()).load(StartActivity.videoColumnsFourth.get(position).getVid_thumb()).into(videoPlayer.posterImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoPlayer.startVideo();

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isgrandpermissio = checkPermissionAndRequest(Activity_Player_Funny_Global.this);
                if (isgrandpermissio == true) {
                    if (Build.VERSION.SDK_INT > 29) {
                        videoFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/" + fileTitle(StartActivity.videoColumnsFourth.get(position).getTitle()) + StartActivity.videoColumnsFourth.get(position).getId() + "_UVVideo.mp4");
                    } else {
                       videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/" + fileTitle(StartActivity.videoColumnsFourth.get(position).getTitle()) + StartActivity.videoColumnsFourth.get(position).getId() + "_UVVideo.mp4");
                    }
                    // The authority passed to FileProvider must match the provider declared for
                    // the app, or getUriForFile throws.
                    if (videoFile.exists()) {
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.lanmedor.dailywatch.earn.provider", videoFile);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, Appconfig.buttonText);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_TEXT, "If you want more interesting video!\nPlease Install from\n\nAndroid: https://play.google.com/store/apps/details?id=com.example.clipshare\n\niOS: https://apps.apple.com/us/app/clip-share/id0000000000");
                        startActivity(Intent.createChooser(intent, "Choose one..."));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            img_download.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
                        } else {
                            img_download.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
                        }
                        isgrandpermissio = checkPermissionAndRequest(Activity_Player_Funny_Global.this);
                        if (isgrandpermissio == true) {
                            String savepath;
                            // PRDownloader takes the directory and the file name separately, so
                            // the same path is split into savepath plus folder and the title-id
                            // file name.
                            if (Build.VERSION.SDK_INT > 29) {
                                savepath = Objects.requireNonNull(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)).toString();
                            } else {
                                savepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();
                            }
                            String vid_url = StartActivity.videoColumnsFourth.get(position).getVid_url();
                            String downloadPath = savepath + "/" + Appconfig.downloadFolderName;
                            String fileName = fileTitle(StartActivity.videoColumnsFourth.get(position).getTitle()) + StartActivity.videoColumnsFourth.get(position).getId() + "_UVVideo.mp4";
                            DownloadRequest downloadRequest = PRDownloader.download(vid_url, downloadPath, fileName).build();
                            // While downloading, the icon is replaced by the percentage text and
                            // progress bar. The button is made unclickable, so a second tap cannot
                            // start another download of the same file.
                            downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                    txt_download.setVisibility(View.VISIBLE);
                                    download_progress.setVisibility(View.VISIBLE);
                                    img_download.setVisibility(View.GONE);
                                    btn_download.setClickable(false);
                                }
                            });
                            downloadRequest.setOnPauseListener(new PausePlayListener());
                            downloadRequest.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    // Bytes are multiplied by 100 before dividing to keep integer
                                    // precision, so 512 of 2048 bytes gives 25 and shows "25%".
                                    long progressPercent = progress.currentBytes * 100L / progress.totalBytes;
                                    download_progress.setProgress((int) progressPercent);
                                    String a = progressPercent + "%";
                                    txt_download.setText(a);
                                }
                            });
                            downloadRequest.start(new OnDownloadListener() {
                                @Override
                                public void onError(Error error) {
                                    // On error the button returns to its download icon and becomes
                                    // clickable again so the user can retry.
                                    txt_download.setVisibility(View.GONE);
                                    download_progress.setVisibility(View.GONE);
                                    img_download.setVisibility(View.VISIBLE);
                                    btn_download.setClickable(true);
                                }

                                @Override
                                public void onDownloadComplete() {

                                    // After completion the icon switches to share, so the next tap
                                    // finds the file and opens the chooser.
                                    try {
                                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{Environment.getExternalStorageDirectory() + "/" + Appconfig.downloadFolderName + "/" + fileTitle(StartActivity.videoColumnsFourth.get(position).getTitle()) + StartActivity.videoColumnsFourth.get(position).getId() + "_UVVideo.mp4"}, null, null);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            img_download.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
                                        } else {
                                            img_download.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
                                        }
                                        txt_download.setVisibility(View.GONE);
                                        download_progress.setVisibility(View.GONE);
                                        img_download.setVisibility(View.VISIBLE);
                                        btn_download.setClickable(true);

                                        ApiInterface request = RetrofitClient.getRetrofit().create(ApiInterface.class);
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("id", Integer.toString(StartActivity.videoColumnsFourth.get(position).getId()));

                                        // A value from Appconfig is decoded from URL-safe Base64
                                        // without wrapping or padding. The result is passed, with
                                        // the item's id in the map, as the first argument of the
                                        // Parameter request; DownloadCountCallback ignores both
                                        // outcomes.
                                        byte[] decodedBytes = Base64.decode(Appconfig.downloadcountfunnyglobal(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                                        Call<Void> responseCall = request.Parameter(new String(decodedBytes), map);
                                        responseCall.enqueue(new DownloadCountCallback());
                                    } catch (Exception e) {
                                        // A failure in any completion step, including building the
                                        // request, is only logged.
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
            // A player error during teardown is only logged.
            Jzvd.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // All players stop on pause, so playback does not restart by itself when the screen
        // returns.
        Jzvd.releaseAllVideos();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Appconfig.coinBalance is static, so the shown value is refreshed from it each time the
        // screen returns to the foreground.
        if(balance!=null){
            balance.setText(""+ Appconfig.coinBalance);

        }
    }
}
