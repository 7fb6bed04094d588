/*
 * Bridges Vungle playback events back to the owning Activity_Extracoin by writing straight to its
 * public addButton, myDialog and database fields, so those must be set before an ad plays. When an
 * ad ends or fails, the button is shown again and any open dialog is closed. When an ad starts, a
 * shared counter in Appconfig is bumped and saved.
 */
package com.lanmedor.dailywatch.earn.extracoin;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * Ad callbacks for the extra-coin screen. Only onAdEnd, onError and onAdStart do any work; the other callbacks are empty.
 */
public final class ExtraCoinAdListener implements PlayAdCallback {
   public final Activity_Extracoin activity;

   public ExtraCoinAdListener(Activity_Extracoin activity) {
      this.activity = activity;
   }

   @Override
   public final void onAdEnd(String placementId) {
      (new InterstitialAds(this.activity.getApplicationContext())).loadUnity();

      try {
         // 0 is View.VISIBLE. UI failures are only printed, so this callback does not throw back
         // into the SDK.
         this.activity.addButton.setVisibility(0);
         if (this.activity.myDialog.isShowing()) {
            this.activity.myDialog.dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onError(String placementId, VungleException error) {
      try {
         // This is the same restore as onAdEnd, but a failed ad does not load another interstitial
         // here.
         this.activity.addButton.setVisibility(0);
         if (this.activity.myDialog.isShowing()) {
            this.activity.myDialog.dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onAdLeftApplication(String placementId) {
   }

   @Override
   public final void onAdStart(String placementId) {
      try {
         // Counts ad starts, not elapsed time: a value of 3 becomes 4, and that new value is
         // written along with the current provider.
         Appconfig.interstitialIntervalSeconds += 1;
         this.activity.database.updateImpression(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void creativeId(String placementId) {
   }

   @Override
   public final void onAdClick(String placementId) {
   }

   @Override
   public final void onAdEnd(String placementId, boolean first, boolean second) {
   }

   @Override
   public final void onAdRewarded(String placementId) {
   }

   @Override
   public final void onAdViewed(String placementId) {
   }
}
