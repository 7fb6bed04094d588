/*
 * Puts one drawable into an ImageView and animates it, remembering the last animation and view it
 * was given.
 */
package com.lanmedor.dailywatch.earn.extracoin.utils;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class ReelSpinner {
   public Animation animation;
   public ImageView imageView;

   public final void showSymbol(Animation animation, Drawable drawable, ImageView imageView) {
      this.animation = animation;
      this.imageView = imageView;
      // The image is set before the animation starts, so the new symbol is what slides in.
      imageView.setImageDrawable(drawable);
      this.imageView.startAnimation(this.animation);
   }
}
