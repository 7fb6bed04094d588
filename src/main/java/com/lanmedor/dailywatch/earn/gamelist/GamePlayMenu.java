/*
 * Shows the menu for one game, with play and quit buttons, the coin balance, and banner and native
 * ads. onCreate copies the orientation, title and url extras into fields that every later step
 * reads. A play tap starts the game at once when offline or while the shared tap counter is within
 * its limit; past the limit it tries a Unity interstitial, then Vungle, then AppLovin, then a
 * random custom ad, and starts the game from that ad's closing callback. Custom ads come back
 * through onActivityResult with request code 59255. The game opens in PlayGameLandscape when
 * orientation equals "landscape", ignoring case, and in PlayGame otherwise.
 */
package com.lanmedor.dailywatch.earn.gamelist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.R;
import com.lanmedor.dailywatch.earn.adslib.BannerAds;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.lanmedor.dailywatch.earn.adslib.NativeAds;
import com.lanmedor.dailywatch.earn.database.ScratchDbHelper;
import com.github.hariprasanths.bounceview.BounceView;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

public class GamePlayMenu extends AppCompatActivity  {

    public TextView balanceText;
    /**
     * Set from the extras in onCreate; url is handed to the game activity as its "url" extra and
     * title becomes the header text.
     */
    public String title,url;
    /**
     * Compared with "landscape" ignoring case to pick the game activity; if the extra is missing
     * it stays null, the comparison throws, and each launch site's catch leaves the user on this
     * menu.
     */
    public String orientation;
    /**
     * Receives an impression update each time an interstitial starts showing.
     */
    public ScratchDbHelper database;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from a custom ad starts the game
        if(requestCode == 59255) {
            try {
                // The result code and data are not read, so the game starts however the ad screen
                // was left.
                if (orientation.equalsIgnoreCase("landscape")) {
                    Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameplay);

        database = new ScratchDbHelper(getApplicationContext());
        CardView native_plain = (CardView) findViewById(R.id.native_plain);
        NativeAds nativeAds = new NativeAds(getApplicationContext(), native_plain);
        nativeAds.showNativeAd();

        balanceText = (TextView) findViewById(R.id.balance_txt);
        // Shows the balance once at creation; onResume sets it again whenever the menu comes back
        // to the front.
        balanceText.setText("" + Appconfig.coinBalance);

        int id = 0;
         String level,thumb,mostplay;

        try {
            Bundle b=getIntent().getExtras();
            if(b!=null)
            {
                String tags = b.getString("tags");
                orientation = b.getString("orientation");
                title = b.getString("title");
                url = b.getString("url");
                thumb = b.getString("thumb");
                level = b.getString("level");
                mostplay = b.getString("mostplay");
                id = b.getInt("id",0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The header keeps its layout text when the title extra is missing or empty.
        if(title != null && !title.isEmpty()) {
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText(title);
        }

        RelativeLayout img_play = (RelativeLayout) findViewById(R.id.img_play);
        RelativeLayout img_quit = (RelativeLayout) findViewById(R.id.img_quit);


        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the whole ad chain is skipped and the game starts directly.
                if (Appconfig.isNetworkAvailable(getApplicationContext())) {
                    // an interstitial is shown once the tap counter passes interstitialCall
                    Appconfig.startIndex++;
                    // Strictly greater: with interstitialCall 2, the first two taps start the game
                    // directly and the third, with startIndex at 3, tries an ad. The counter is
                    // static, so it carries over between menu instances.
                    if (Appconfig.startIndex > Appconfig.interstitialCall) {
                        // Providers are checked in a fixed order and only the first ready one is
                        // shown on this tap.
                        if (InterstitialAds.unityLoaded) {
                            // Each ad branch resets the counter before showing, so the next ad
                            // needs another run of taps past the limit.
                            Appconfig.startIndex = 0;
                            UnityAds.show(GamePlayMenu.this, Appconfig.unityInterstitialId, new IUnityAdsShowListener() {
                                @Override
                                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                                    // A failed show clears the ready flag and falls through to the
                                    // complete handler as SKIPPED, so a new Unity ad is still
                                    // requested and the game still starts.
                                    InterstitialAds.unityLoaded = false;
                                    onUnityAdsShowComplete(s, UnityAds.UnityAdsShowCompletionState.SKIPPED);
                                }

                                @Override
                                public void onUnityAdsShowStart(String s) {
                                    // Cleared as soon as the ad starts, so a later tap skips Unity
                                    // unless the flag is set again.
                                    InterstitialAds.unityLoaded = false;

                                    try {
                                        // The incremented counter is passed with the current
                                        // provider to updateImpression; an exception there is
                                        // logged and does not stop the ad.
                                        Appconfig.interstitialIntervalSeconds++;
                                        database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onUnityAdsShowClick(String s) {

                                }

                                @Override
                                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                    // Requests the next Unity interstitial before leaving for the
                                    // game.
                                    new InterstitialAds(getApplicationContext()).loadUnity();
                                    try {
                                        if (orientation.equalsIgnoreCase("landscape")) {
                                            Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } else if (Vungle.canPlayAd(Appconfig.vungleInterstitialId)) {
                            Appconfig.startIndex = 0;
                            // In this override set, onAdStart counts the impression, and onAdEnd
                            // and onError start the game. The other overrides do nothing.
                            Vungle.playAd(Appconfig.vungleInterstitialId, null, new PlayAdCallback() {
                                @Override
                                public void onAdStart(String s) {
                                    try {
                                        Appconfig.interstitialIntervalSeconds++;
                                        database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String s, VungleException exception) {
                                    // An error still starts the game, but unlike onAdEnd it
                                    // requests no new Unity ad.
                                    try {
                                        if (orientation.equalsIgnoreCase("landscape")) {
                                            Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdEnd(String s) {
                                    // The reload asked for here is a Unity interstitial, the same
                                    // as after the Unity and AppLovin ads.
                                    new InterstitialAds(getApplicationContext()).loadUnity();
                                    try {
                                        if (orientation.equalsIgnoreCase("landscape")) {
                                            Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdViewed(String s) {

                                }

                                @Override
                                public void onAdEnd(String s, boolean b, boolean b1) {
                                }

                                @Override
                                public void creativeId(String s) {

                                }


                                @Override
                                public void onAdRewarded(String s) {

                                }

                                @Override
                                public void onAdClick(String s) {

                                }

                                @Override
                                public void onAdLeftApplication(String s) {

                                }
                            });
                        } else if (InterstitialAds.appLovinAd != null) {
                            Appconfig.startIndex = 0;
                            InterstitialAds.interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                @Override
                                public void adDisplayed(AppLovinAd appLovinAd) {
                                    try {
                                        Appconfig.interstitialIntervalSeconds++;
                                        database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void adHidden(AppLovinAd appLovinAd) {
                                    // The game starts when the dialog is hidden, after a new Unity
                                    // interstitial is requested.
                                    new InterstitialAds(getApplicationContext()).loadUnity();
                                    try {
                                        if (orientation.equalsIgnoreCase("landscape")) {
                                            Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            });
                            InterstitialAds.interstitialDialog.showAndRender(InterstitialAds.appLovinAd);

                        } else if (Appconfig.customAdsItems != null && !Appconfig.customAdsItems.isEmpty()) {
                            try {
                                Appconfig.startIndex = 0;
                                int min = 0;
                                // nextInt(max - min + 1) + min is nextInt(size): with three items
                                // max is 2 and b is 0, 1 or 2, each equally likely.
                                int max = Appconfig.customAdsItems.size() - 1;
                                int b = new Random().nextInt(max - min + 1) + min;
                                // getQureka() is compared as text; entries flagged "true" open in
                                // a custom tab when isChromeInstalled reports true, otherwise in a
                                // plain view intent.
                                if (Appconfig.customAdsItems.get(b).getQureka().equalsIgnoreCase("true")) {
                                    if (Appconfig.isChromeInstalled(getApplicationContext())) {
                                        // This local url shadows the game url field, which
                                        // onActivityResult later reads to start the game.
                                        String url = Appconfig.customAdsItems.get(b).url;
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        // OR-ing 0xff000000 makes the toolbar and navigation bar
                                        // colours fully opaque; the secondary toolbar colour keeps
                                        // the resource's own alpha.
                                        Integer color =  0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        Integer colorDark = 0xff000000 | ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        Integer colorDark2 =  ContextCompat.getColor(getApplicationContext(), R.color.colorfull);
                                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(colorDark)
                                                .setSecondaryToolbarColor(colorDark2).setNavigationBarColor(color).build());
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.intent.setData(Uri.parse(url));
                                        // setPackage pins the view intent to the package that
                                        // isChromeInstalled checked for, so no other app is
                                        // offered.
                                        customTabsIntent.intent.setPackage("com.android.chrome");
                                        // The tab is started from this activity in the same
                                        // task, as are the other custom ad intents below.
                                        // Returning from the ad lands in onActivityResult with
                                        // 59255, and that method starts the game.
                                        startActivityForResult(customTabsIntent.intent, 59255);
                                    } else {
                                        // Without that package, any app that can view the url
                                        // opens it.
                                        Intent searchQuerySetting = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(b).url));
                                        searchQuerySetting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivityForResult(searchQuerySetting, 59255);
                                    }
                                } else {
                                    Intent searchQuerySetting = new Intent(Intent.ACTION_VIEW, Uri.parse(Appconfig.customAdsItems.get(b).getUrl()));
                                    searchQuerySetting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivityForResult(searchQuerySetting, 59255);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            try {
                                if (orientation.equalsIgnoreCase("landscape")) {
                                    Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            if (orientation.equalsIgnoreCase("landscape")) {
                                Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {
                    try {
                        if(orientation.equalsIgnoreCase("landscape")) {
                            Intent intent = new Intent(getApplicationContext(), PlayGameLandscape.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), PlayGame.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        img_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Quit leaves the menu the same way as the back arrow.
                onBackPressed();
            }
        });


        // BounceView gives both buttons a press animation that pops them out to 110% size.
        BounceView.addAnimTo(img_play)
                .setScaleForPopOutAnim(1.1f, 1.1f);


        BounceView.addAnimTo(img_quit)
                .setScaleForPopOutAnim(1.1f, 1.1f);


        // Ad setup sits in a try so a failure loading banners or the native ad leaves the menu
        // usable.
        try {
            RelativeLayout banner_ads = (RelativeLayout) findViewById(R.id.banner_ads);
            RelativeLayout banner_custom = (RelativeLayout) findViewById(R.id.banner_custom);
            ConstraintLayout banner_applovin = (ConstraintLayout) findViewById(R.id.banner_applovin);
            RelativeLayout banner_unity = (RelativeLayout) findViewById(R.id.banner_unity);

            BannerAds bannerAds = new BannerAds(this, this, banner_ads, banner_custom, banner_applovin , banner_unity);
            bannerAds.loadBanner();
            NativeAds nativeAds1 = new NativeAds(getApplicationContext(), native_plain);
            nativeAds1.showNativeAd();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        // The balance may change while another screen is in front, so it is reread from
        // Appconfig.coinBalance on every resume.
        super.onResume();
        if(balanceText != null) {
            balanceText.setText("" + Appconfig.coinBalance);
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
