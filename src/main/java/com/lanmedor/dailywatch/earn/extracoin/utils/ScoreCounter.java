/*
 * Adds points to a running score when the three reel values form a winning combination; value1 to
 * value3 must be set before checkCombination runs.
 */
package com.lanmedor.dailywatch.earn.extracoin.utils;

import android.content.Context;

public final class ScoreCounter {
   public int score = 0;
   public int value1;
   public int value2;
   public int value3;

   public ScoreCounter(Context context) {
      context.getResources();
   }

   public final void checkCombination() {
      // Symbol 4 acts as a wildcard when the other two match
      if (this.value1 == 4 && this.value2 == this.value3) {
         this.addScore(75);
      }

      if (this.value2 == 4 && this.value1 == this.value3) {
         this.addScore(75);
      }

      if (this.value3 == 4 && this.value2 == this.value1) {
         this.addScore(75);
      }

      // These checks are not exclusive. For example, 4,4,4 passes all three wildcard tests plus
      // this one for 325 points, 4,2,2 adds only 75, and 3,3,3 adds 100.
      if (this.value1 == this.value2 && this.value1 == this.value3) {
         this.addScore(100);
      }

   }

   public final void addScore(int amount) {
      this.score += amount;
   }
}
