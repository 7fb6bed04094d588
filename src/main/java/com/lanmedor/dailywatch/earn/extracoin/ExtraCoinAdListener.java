package com.lanmedor.dailywatch.earn.extracoin;

import com.lanmedor.dailywatch.earn.Appconfig;
import com.lanmedor.dailywatch.earn.adslib.InterstitialAds;
import com.vungle.warren.b0;
import com.vungle.warren.error.a;

/**
 * Ad callbacks for the extra-coin screen. Only i and b do any work; the other callbacks are empty.
 */
public final class ExtraCoinAdListener implements b0 {
   public final Activity_Extracoin activity;

   public ExtraCoinAdListener(Activity_Extracoin activity) {
      this.activity = activity;
   }

   @Override
   public final void i(String placementId) {
      (new InterstitialAds(this.activity.getApplicationContext())).loadUnity();

      // Exceptions from the activity's views are caught and printed, so this callback never throws
      // back into its caller.
      try {
         // 0 is View.VISIBLE.
         this.activity.addButton.setVisibility(0);
         if (this.activity.resultDialog.isShowing()) {
            this.activity.resultDialog.dismiss();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void a(String placementId, a error) {
   }

   @Override
   public final void g(String placementId) {
   }

   @Override
   public final void b(String placementId) {
      try {
         // The increment happens before the save, so the stored value is the new one. If the save
         // fails, the value in memory stays raised.
         Appconfig.interstitialIntervalSeconds += 1;
         this.activity.database.saveValue(Appconfig.currentAdProvider, Appconfig.interstitialIntervalSeconds);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void c(String placementId) {
   }

   @Override
   public final void d(String placementId) {
   }

   @Override
   public final void e(String placementId, boolean first, boolean second) {
   }

   @Override
   public final void f(String placementId) {
   }

   @Override
   public final void h(String placementId) {
   }
}
