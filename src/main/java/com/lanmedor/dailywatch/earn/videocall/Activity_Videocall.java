/*
 * Plays one video drawn at random from the static list StartActivity.watchModels on a call-style
 * screen, with banner ads and reaction buttons that float emojis across the screen. onCreate loads
 * the banners and wires the buttons, then picks, starts and removes one list entry, so later
 * visits draw from what is left. The end-call and back buttons both go through onBackPressed,
 * which lets the player take the press first; otherwise it releases all players and finishes.
 * onPause also releases all players. showFloatingEmoji builds each emoji as a scaled bitmap in its
 * own full-size overlay and slides it from one screen edge to another.
 */
package com.lanmedor.dailywatch.earn.videocall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd_call;

import com.lanmedor.dailywatch.earn.Appconfig.AdPosition;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.startmenu.StartActivity;
import com.github.hariprasanths.bounceview.BounceView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Random;

public class Activity_Videocall extends AppCompatActivity {

    /**
     * Found in onCreate, where its fullscreen button is hidden and it receives the chosen video
     * URL.
     */
    public JzvdStd_call videoPlayer;

    @Override
    public final void onBackPressed() {
        // When Jzvd.backPress() reports that the player consumed the press, the activity stays
        // open. Otherwise normal back handling runs, and all players are released before finish.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
        Jzvd.releaseAllVideos();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videocall);
        videoPlayer = findViewById(R.id.videoplayer);
        RelativeLayout banner_frame = findViewById(R.id.banner_ads);
        RelativeLayout banner_custom = findViewById(R.id.banner_custom);
        ConstraintLayout banner_applovin = findViewById(R.id.banner_applovin);
        RelativeLayout mrec_unity = findViewById(R.id.banner_unity);

        // The four containers are handed to BannerAds, which decides how to fill them; loadBanner
        // runs once per creation.
        BannerAds bannerAds = new BannerAds(this,Activity_Videocall.this,banner_frame,banner_custom,banner_applovin,mrec_unity);
        bannerAds.loadBanner();
        Jzvd.setVideoImageDisplayType(2);
        // With fullscreen disabled, playback stays inside this screen's layout.
        videoPlayer.fullscreenButton.setVisibility(View.GONE);

        ImageView endcall = findViewById(R.id.endcall);
        // The end-call button pops out to 1.1 times its size on both axes when it bounces.
        BounceView bounceView = BounceView.addAnimTo(endcall);
        bounceView.setScaleForPopOutAnim(1.1f, 1.1f);
        endcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end-call and back buttons share onBackPressed, so both release the player
                // and close the screen the same way.
                onBackPressed();
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // This is a static library flag, so setting it here affects every Jzvd player in the
        // process, not only this one.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

        ImageView like = findViewById(R.id.btnlivelike);
        ImageView love = findViewById(R.id.btnlivelove);
        ImageView lovelove = findViewById(R.id.btnlivelovelove);
        ImageView funny = findViewById(R.id.btnlivefunny);
        ImageView wow = findViewById(R.id.btnlivewow);

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap makes five calls, and each call creates one emoji because
                // settings.count is 1. One tap therefore sends five emojis, each with its own
                // pickEdgePoint calls.
                for (int i = 0; i < 5; i++) {
                    showFloatingEmoji(R.drawable.livelike);
                }
            }
        });
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < 5; i++) {
                    showFloatingEmoji(R.drawable.livelove);
                }
            }
        });
        lovelove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < 5; i++) {
                    showFloatingEmoji(R.drawable.livelovelove);
                }
            }
        });
        funny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < 5; i++) {
                    showFloatingEmoji(R.drawable.livefunny);
                }
            }
        });
        wow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < 5; i++) {
                    showFloatingEmoji(R.drawable.livewow);
                }
            }
        });


        // A null or empty list leaves the player with no video set up.
        if (StartActivity.watchModels!=null&&!StartActivity.watchModels.isEmpty()){
            int maxSize = StartActivity.watchModels.size() - 1;
            int minSize = 0;
            Random random = new Random();
            // nextInt(maxSize - minSize + 1) + minSize covers indices 0 to size-1. For a list of 4
            // this is nextInt(4), giving 0 to 3.
            int Index = random.nextInt(maxSize - minSize + 1) + minSize;
            videoPlayer.setUp(StartActivity.watchModels.get(Index).getVid_url(), null);
            videoPlayer.startVideo();
            // The played entry is removed from the shared static list, so later visits cannot pick
            // it again from this list. Once the list is empty, no video is set up.
            StartActivity.watchModels.remove(Index);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is released on every pause, and onResume does not start it again.
        Jzvd.releaseAllVideos();
    }

    /**
     * Adds settings.count emojis to the animation holder and animates each one; with count fixed
     * at 1, each call makes exactly one.
     */
    public final void showFloatingEmoji(int resourceId) {
        AnimationSettings settings = new AnimationSettings();
        settings.count = 1;
        settings.scale = 0.2f;
        // With these settings the emoji moves from the bottom edge to the top edge.
        settings.currentDirection = AdPosition.BOTTOM;
        settings.initialDirection = AdPosition.TOP;
        // The duration field carries the drawable resource id, which decodeResource reads back
        // below. The animation length comes from settings.index instead.
        settings.duration = resourceId;
        // A no-op listener stored on the settings. The listener actually attached to each
        // animation is ItemAnimationListener.
        settings.animationListener = new EmptyAnimationListener();
        ViewGroup holder = findViewById(R.id.animation_holder);
        EdgePointPicker picker = new EdgePointPicker();
        if (settings.count <= 0) {
            Log.e(AnimationSettings.class.getSimpleName(), "Count was not provided, animation was not started");
        } else {
            for (int i = 0; i < settings.count; i++) {

                AdPosition openPos = settings.currentDirection, closePos;
                // A RANDOM start edge is drawn uniformly from the four sides.
                if (openPos == AdPosition.RANDOM) {
                    AdPosition[] values = new AdPosition[]{AdPosition.LEFT, AdPosition.TOP, AdPosition.BOTTOM, AdPosition.RIGHT};
                    openPos = values[new Random().nextInt(4)];
                }

                // The end edge is picked among the edges other than the start edge
                if (settings.initialDirection == AdPosition.RANDOM) {
                    AdPosition[] values = new AdPosition[]{AdPosition.LEFT, AdPosition.TOP, AdPosition.BOTTOM, AdPosition.RIGHT};
                    switch (openPos) {
                        case LEFT:
                            values = new AdPosition[]{AdPosition.TOP, AdPosition.BOTTOM, AdPosition.RIGHT};
                            break;
                        case TOP:
                            values = new AdPosition[]{AdPosition.LEFT, AdPosition.BOTTOM, AdPosition.RIGHT};
                            break;
                        case RIGHT:
                            values = new AdPosition[]{AdPosition.TOP, AdPosition.BOTTOM, AdPosition.LEFT};
                            break;
                        case BOTTOM:
                            values = new AdPosition[]{AdPosition.TOP, AdPosition.LEFT, AdPosition.RIGHT};
                            break;
                    }
                    closePos = values[new Random().nextInt(values.length)];
                } else {
                    closePos = settings.initialDirection;
                }

                int[] startPoint = picker.pickEdgePoint(this, openPos);
                int[] endPoint = picker.pickEdgePoint(this, closePos);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), settings.duration);
                // Scaling by 0.2 truncates: a bitmap decoded at 203x203 becomes 40x40. A side
                // under 5 px would truncate to 0, which createScaledBitmap rejects with an
                // IllegalArgumentException.
                Bitmap bt_1 = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * settings.scale), (int) (bitmap.getHeight() * settings.scale), false);
                // Shift the points so the emoji starts and ends just outside the screen edge
                switch (openPos) {
                    case LEFT:
                        startPoint[0] -= bt_1.getWidth();
                        break;
                    case RIGHT:
                        startPoint[0] += bt_1.getWidth();
                        break;
                    case TOP:
                        startPoint[1] -= bt_1.getHeight();
                        break;
                    case BOTTOM:
                        // For example, with a 40 px tall emoji and a BOTTOM start, y grows by 40.
                        startPoint[1] += bt_1.getHeight();
                        break;
                }

                switch (closePos) {
                    case LEFT:
                        // The end point gets the same outward shift for its own edge, so a TOP end
                        // with a 40 px emoji lowers y by 40.
                        endPoint[0] -= bt_1.getWidth();
                        break;
                    case RIGHT:
                        endPoint[0] += bt_1.getWidth();
                        break;
                    case TOP:
                        endPoint[1] -= bt_1.getHeight();
                        break;
                    case BOTTOM:
                        endPoint[1] += bt_1.getHeight();
                        break;
                }

                OverlayLayer bt = new OverlayLayer();
                // The layer holds the activity and the container only through weak references, so
                // it keeps neither alive. If the activity reference is cleared, the build below
                // logs an error and skips the emoji.
                bt.activityRef = new WeakReference<>(this);
                if (settings.scale <= 0.0f) {
                    throw new OverlayLayer.LayerException("Scaling should be > 0");
                }
                bt.containerRef = new WeakReference<>(holder);
                int[] location;
                if (startPoint == null) {
                    location = new int[]{0, 0};
                } else {
                    if (startPoint.length != 2) {
                        throw new OverlayLayer.LayerException("Requires location as an array of length 2 - [x,y]");
                    }
                    location = startPoint;
                }
                bt.snapshot = bt_1;
                bt.position = location;
                if (bt.layerView != null) {
                    bt.destroy();
                }
                Reference<?> activityRef = bt.activityRef;
                if (activityRef == null) {
                    throw new OverlayLayer.LayerException("Could not create the layer as not activity reference was provided.");
                }
                Activity activity = (Activity) activityRef.get();
                if (activity != null) {
                    Reference<?> containerRef = bt.containerRef;
                    // Falls back to the activity's content view when the holder reference is
                    // missing or cleared.
                    ViewGroup container = containerRef != null && containerRef.get() != null ? (ViewGroup) bt.containerRef.get()
                            : (ViewGroup) activity.findViewById(android.R.id.content);
                    ImageView imageView = new ImageView(activity);
                    imageView.setImageBitmap(bt.snapshot);
                    int width = bt.snapshot.getWidth();
                    int height = bt.snapshot.getHeight();
                    imageView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                    // A freshly created ImageView has no layout params yet, so this branch
                    // supplies the FrameLayout params that the margins below are set on.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                        imageView.setLayoutParams(layoutParams);
                    }
                    int[] position = bt.position;
                    int left = position[0];
                    int top = position[1];
                    layoutParams.width = width;
                    layoutParams.height = height;
                    // The margins place the bitmap's top-left corner at the shifted start point.
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                    imageView.setLayoutParams(layoutParams);
                    // Each emoji gets its own full-size FrameLayout wrapper, so its left and top
                    // margins are absolute coordinates inside the container. The wrapper is kept
                    // in bt.layerView.
                    FrameLayout layout = new FrameLayout(activity);
                    layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
                    layout.addView(imageView);
                    container.addView(layout);
                    bt.layerView = layout;
                } else {
                    // Without an activity the layer view stays null, so the animation step below
                    // is skipped for this emoji.
                    Log.e(OverlayLayer.class.getSimpleName(), "Could not create the layer. Reference to the activity was lost");
                }
                // TranslateAnimation moves the view relative to where it was laid out, so only the
                // offset from start to end is needed. Start (100, 1960) and end (300, -40) give mX
                // 200 and mY -2000.
                int mX = endPoint[0] - startPoint[0];
                int mY = endPoint[1] - startPoint[1];

                // The animation length in ms comes from settings.index, not from the duration
                // field.
                int duration = settings.index;

                // -1 means a random duration, never shorter than 3500 ms
                if (duration == -1) {
                    duration = 3500;
                    // The modulo keeps the value in 0 to 12499. A draw of 8000 is used as is,
                    // while a draw of 2000 falls back to 3500.
                    int randomDuration = new Random().nextInt(Integer.MAX_VALUE - 1) % 12500;
                    if (randomDuration >= 3500) {
                        duration = randomDuration;
                    }
                }
                Animation anim = new TranslateAnimation(0.0f, mX, 0.0f, mY);
                anim.setDuration(duration);
                // The listener receives the settings, this emoji's loop index and the layer, which
                // owns the wrapper added to the container above; this method itself never removes
                // that wrapper.
                anim.setAnimationListener(new ItemAnimationListener(settings, i, bt));
                if (bt.layerView != null) {
                    // Child 0 of the wrapper is the ImageView added above, so the animation runs
                    // on the emoji rather than on the full-size wrapper.
                    ImageView imageView = (ImageView) bt.layerView.getChildAt(0);
                    imageView.startAnimation(anim);
                }
            }
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context, so views inflated for this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onDestroy() {
        // Only the default lifecycle handling runs here; players are released in onPause and
        // onBackPressed.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
