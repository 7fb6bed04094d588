/*
 * Plays one video from the shared list StartActivity.videoColumnsThird, picked by the "position"
 * intent extra, and lets the user download or share it. onCreate adds one coin on a fresh open,
 * builds the expected local file path, and either plays that file with a share icon or streams the
 * remote URL with a download icon. The button's click handler rebuilds the same path: an existing
 * file is shared through a FileProvider URI, otherwise PRDownloader fetches it while the icon,
 * progress bar and percentage text show its state. On completion the icon becomes share and the
 * download is reported to the server. Every Jzvd player is released on back, pause and destroy,
 * and the fields pos and video_file carry state from onCreate into the click handler.
 */
package com.lanmedor.dailywatch.earn.funnyvideo;

import android.annotation.SuppressLint;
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.jzvd.JzvdStd;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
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
import java.util.Objects;

import retrofit2.Call;

public class Activity_Player_Funny extends AppCompatActivity {
    /**
     * Returns true when the API level is below 23 or the permission is already granted (0 is
     * PackageManager.PERMISSION_GRANTED). Otherwise it asks for the permission with request code 2
     * and returns false, so the caller does nothing. Nothing in this class resumes the download
     * after the grant, so the user has to tap again.
     */
    public static boolean checkStoragePermission(Activity_Player_Funny activityPlayerFunny) {
        Objects.requireNonNull(activityPlayerFunny);
        try {
            if (Build.VERSION.SDK_INT < 23 || activityPlayerFunny.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                return true;
            }
            ActivityCompat.requestPermissions(activityPlayerFunny, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and then rethrown, so a failure still reaches the click
            // handler that called this method.
            throw e;
        }
    }

    /**
     * Checks that the file name cannot escape the folder, using canonical paths that resolve ".."
     * and links. Example: folder /m/v and name "Cat42_UVVideo.mp4" give /m/v/Cat42_UVVideo.mp4,
     * which starts with "/m/v/", so the result is true. The name "../x.mp4" resolves to /m/x.mp4,
     * so the result is false. Appending the separator keeps a sibling such as /m/vx from passing
     * the prefix test. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, String name) {
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Index into StartActivity.videoColumnsThird. It stays 0 when the intent has no "position"
     * extra.
     */
    public int pos;
    public JzvdStd videoplayer;
    public RelativeLayout download_Button;
    public ImageView download_icon;
    public ProgressBar download_progress;
    public TextView txt_download,coin_balance;
    /**
     * Expected path of the downloaded copy. The click handler recomputes it because the file may
     * have appeared since onCreate.
     */
    public File video_file;
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then all Jzvd players are released so audio
        // does not continue after leaving.
        super.onBackPressed();
        Jzvd.releaseAllVideos();
        finish();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
        TextView toolname = findViewById(R.id.title);
        toolname.setText("Fun Video");

        coin_balance=findViewById (R.id.balance_txt);

        Context context = getApplicationContext();

        ScratchDbHelper myDbHelper = new ScratchDbHelper(context);
        try {
            // Each fresh opening of this screen, not a recreation, adds one to
            // Appconfig.coinBalance, stores it through updateCoin and shows it as the balance. If
            // this throws, the text keeps its layout value.
            if (savedInstanceState == null) {
                Appconfig.coinBalance = Appconfig.coinBalance + 1;
                myDbHelper.updateCoin(Appconfig.coinBalance);
            }
            coin_balance.setText("" + Appconfig.coinBalance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout recyclerbanner = findViewById(R.id.banner_ads);
        RelativeLayout banner_custom = findViewById (R.id.banner_custom);
        ConstraintLayout applovin_banner = findViewById (R.id.banner_applovin);
        RelativeLayout unity_banner = findViewById (R.id.banner_unity);
        BannerAds bannerAds=new BannerAds(Activity_Player_Funny.this,this,recyclerbanner,banner_custom,applovin_banner,unity_banner);
        bannerAds.loadBanner();

        videoplayer = findViewById(R.id.videoplayer);
        download_Button = findViewById(R.id.btn_download);
        download_icon = findViewById(R.id.img_download);
        download_progress = findViewById(R.id.download_progress);
        txt_download = findViewById(R.id.txt_download);


        PRDownloader.initialize(getApplicationContext());
        // The database lets unfinished downloads be resumed
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);

        // A missing extras bundle or key leaves pos at its default, and any exception is only
        // logged, so the screen still opens on item 0.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                pos = extras.getInt("position");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Marks the player's Wi-Fi tip dialog as already shown, so playback starts without that
        // prompt.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

        // Above Android 10 (API 29) the app-specific Movies folder is used, and on API 29 and
        // below the public Movies folder. The file name is title + id + "_UVVideo.mp4". For
        // example, title "Cat" with id 42 gives "Cat42_UVVideo.mp4" inside
        // Appconfig.downloadFolderName. The click handler and the download call must build exactly
        // this name, or a finished download would not be found.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            video_file = new File(
                    getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/"
                            +StartActivity.videoColumnsThird.get(pos).getTitle()+StartActivity.videoColumnsThird.get(pos).getId()+ "" +
                            "_UVVideo.mp4");
        else
            video_file = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/"
                            +StartActivity.videoColumnsThird.get(pos).getTitle()+StartActivity.videoColumnsThird.get(pos).getId()+ "" +
                            "_UVVideo.mp4");

        // A local copy is played offline and the button shows share. Otherwise the remote URL is
        // streamed and the button shows download.
        if(video_file.exists()) {
            download_Button.setClickable(true);
            // Context.getDrawable(int) exists only from API 21. Older devices go through
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                download_icon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
            } else {
                download_icon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
            }
            videoplayer.setUp(
                    video_file.toString(), StartActivity.videoColumnsThird.get(pos).getTitle());
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                download_icon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
            } else {
                download_icon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
            }
            videoplayer.setUp(
                    StartActivity.videoColumnsThird.get(pos).getVid_url(),
                    StartActivity.videoColumnsThird.get(pos).getTitle());
        }

        // A failed thumbnail load is logged and skipped, so the player is still started below.
        try{
            Glide.with(getApplicationContext())
                    .load(StartActivity.videoColumnsThird.get(pos).getVid_thumb()).into(videoplayer.posterImageView);
        }catch (Exception e){
            e.printStackTrace();
        }

        videoplayer.startVideo();



        download_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permission is missing or has just been requested, the tap does nothing
                // further.
                if (checkStoragePermission(Activity_Player_Funny.this)) {

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                        video_file = new File(
                                getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/"
                                        +StartActivity.videoColumnsThird.get(pos).getTitle()+StartActivity.videoColumnsThird.get(pos).getId()+ "" +
                                        "_UVVideo.mp4");
                    else
                        video_file = new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + Appconfig.downloadFolderName + "/"
                                        +StartActivity.videoColumnsThird.get(pos).getTitle()+StartActivity.videoColumnsThird.get(pos).getId()+ "" +
                                        "_UVVideo.mp4");

                    // The file already exists, so it is shared instead of downloaded again. The
                    // authority string has to match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    if (video_file.exists()) {

                        Uri uri = null;
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.lanmedor.dailywatch.earn.provider", video_file);
                        Intent share = new Intent(Intent.ACTION_SEND);

                        share.setType("video/*");

                        share.putExtra(Intent.EXTRA_SUBJECT, Appconfig.buttonText);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.putExtra(Intent.EXTRA_TEXT, "If you want more interesting video!" + "\n" +
                                "Please Install from" + "\n\n" + "Android: https://play.google.com/store/apps/details?id=com.example.clipapp" + "\n\n" + "iOS: https://apps.apple.com/us/app/clip-app/id1000000000");
                        startActivity(Intent.createChooser(share, "Choose one..."));

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            download_icon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.download_icon));
                        } else {
                            download_icon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.download_icon));
                        }
                        if (checkStoragePermission(Activity_Player_Funny.this)) {

                            String dir_path = "";

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                                dir_path = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString();
                            else
                                dir_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();

                            String url = StartActivity.videoColumnsThird.get(pos).getVid_url();
                            String filename = ""+StartActivity.videoColumnsThird.get(pos).getTitle()+StartActivity.videoColumnsThird.get(pos).getId()+ "" +
                                    "_UVVideo.mp4";



                            // The title comes from server data and forms part of the file name.
                            // The download is silently skipped when that name would resolve
                            // outside download_folder.
                            String download_folder = dir_path + "/" + Appconfig.downloadFolderName;
                            if (!isInsideFolder(new File(download_folder), filename)) {
                                return;
                            }

                            // Starting or resuming swaps the icon for the progress bar and
                            // percentage text. The button is made unclickable so a second tap
                            // cannot start another download of the same file. Pauses are ignored.
                            PRDownloader.download(url, download_folder, filename)
                                    .build()
                                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                        @Override
                                        public void onStartOrResume() {
                                            txt_download.setVisibility(View.VISIBLE);
                                            download_progress.setVisibility(View.VISIBLE);
                                            download_icon.setVisibility(View.GONE);

                                            download_Button.setClickable(false);
                                        }
                                    })
                                    .setOnPauseListener(new EmptyPauseListener())
                                    .setOnProgressListener(new OnProgressListener() {
                                        @Override
                                        public void onProgress(Progress progress) {
                                            // Multiplies before dividing so the integer result is
                                            // not truncated to 0. For example, 2,500,000 of
                                            // 10,000,000 bytes gives 250,000,000 / 10,000,000 =
                                            // 25, shown as "25%".
                                            long per = progress.currentBytes * 100
                                                    / progress.totalBytes;

                                            download_progress.setProgress((int) per);

                                            txt_download.setText(String.valueOf((int) per) + "%");
                                        }
                                    })
                                    .start(new OnDownloadListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                        @Override
                                        public void onDownloadComplete() {

                                            // Any exception inside this block is logged, and the
                                            // steps after the failing one are skipped. The media
                                            // scan comes first, so a failure there also leaves the
                                            // icon and button unchanged.
                                            try {

                                                MediaScannerConnection.scanFile(getApplicationContext(),
                                                        new String[]{Environment.getExternalStorageDirectory() + "/" + Appconfig.downloadFolderName+"/"
                                                                +StartActivity.videoColumnsThird.get(pos).getTitle()+StartActivity.videoColumnsThird.get(pos).getId()+ "" +
                                                                "_UVVideo.mp4"},
                                                        null,
                                                        null);
                                                // After the download the icon shows share again and
                                                // the button is clickable. The next tap finds the
                                                // file and takes the share branch.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    download_icon.setImageDrawable(getApplicationContext().getDrawable(R.drawable.share_icon));
                                                } else {
                                                    download_icon.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.share_icon));
                                                }

                                                txt_download.setVisibility(View.GONE);
                                                download_progress.setVisibility(View.GONE);
                                                download_icon.setVisibility(View.VISIBLE);

                                                download_Button.setClickable(true);

                                                // Report the finished download to the server
                                                ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
                                                HashMap<String, String> map = new HashMap<>();

                                                map.put("id", Integer.toString(StartActivity.videoColumnsThird.get(pos).getId()));

                                                // The endpoint path is stored as URL-safe Base64
                                                // without padding or line wraps and is decoded just
                                                // before the call. The video id travels in the map.
                                                // The call is queued asynchronously and its result
                                                // is discarded.
                                                byte[] valueDecoded = Base64.decode(Appconfig.downloadcountfunny(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                                                Call<Void> call = apiService.Parameter(new String(valueDecoded), map);
                                                call.enqueue(new EmptyVoidCallback());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onError(Error error) {
                                            txt_download.setVisibility(View.GONE);
                                            download_progress.setVisibility(View.GONE);
                                            download_icon.setVisibility(View.VISIBLE);

                                            download_Button.setClickable(true);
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
        // Release is wrapped so an exception from the player library cannot crash the teardown.
        try {
            Jzvd.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases every player. onResume does not set the player up again, so
        // playback stays stopped after returning.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        // Appconfig.coinBalance is a static shared value, so its text is refreshed each time the
        // screen comes back to show any change made while it was hidden.
        super.onResume();

        if (coin_balance!=null){
            coin_balance.setText("" + Appconfig.coinBalance);
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
