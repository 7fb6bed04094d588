/*
 * Holds the shared state of a three-reel slot display: symbol drawables, slot image views,
 * per-reel spinners, two slide animations, a random source, particles and the current symbol
 * indices. ParticleUpdater and ReelRotator each hold a reference back to this object and work only
 * by reading and writing its public fields, so all three share one mutable state.
 */
package com.lanmedor.dailywatch.earn.extracoin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanmedor.dailywatch.earn.R;

import java.util.ArrayList;
import java.util.Random;

public final class SlotMachine {
   public Context context;
   public Drawable[] symbols;
   public ImageView slotView1;
   public ImageView slotView2;
   public ImageView slotView3;
   public Handler handler;
   public ReelSpinner reel1;
   public ReelSpinner reel2;
   public ReelSpinner reel3;
   public Animation centerToBottomAnimation;
   public Animation topToCenterAnimation;
   public Random random;
   public ArrayList<Particle> particles;
   public ParticleUpdater particleUpdater;
   public ReelRotator reelRotator;
   public int frameCount;
   public int symbolIndex1;
   public int symbolIndex2;
   public int symbolIndex3;
   public Resources resources;

   /**
    * This must run on a thread that has a Looper, because new Handler() binds to the calling
    * thread's looper. It must also run after the activity has set its content view, or
    * findViewById returns null slot views.
    */
   public SlotMachine(Context context, Activity activity, ScoreCounter counter) {
      this.context = context;
      this.resources = this.context.getResources();
      // There are five symbols, indexed 0-4, and pickRandomIndex's bound of 5 must stay equal to
      // this array's length.
      this.symbols = new Drawable[]{this.resources.getDrawable(2131231141), this.resources.getDrawable(2131230817), this.resources.getDrawable(2131230999), this.resources.getDrawable(2131231128), this.resources.getDrawable(2131231100)};
      this.slotView1 = activity.findViewById(R.id.textViewSlot1);
      this.slotView2 = activity.findViewById(R.id.textViewSlot2);
      this.slotView3 = activity.findViewById(R.id.textViewSlot3);
      this.handler = new Handler();
      this.reel1 = new ReelSpinner();
      this.reel2 = new ReelSpinner();
      this.reel3 = new ReelSpinner();
      this.centerToBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.centertobottom);
      this.topToCenterAnimation = AnimationUtils.loadAnimation(context, R.anim.toptocenter);
      this.random = new Random();
      // The list starts empty, and ParticleUpdater updates whatever particles are added here.
      this.particles = new ArrayList<>();
      this.particleUpdater = new ParticleUpdater(this);
      this.reelRotator = new ReelRotator(this);
   }

   /**
    * A static helper that takes the machine explicitly and returns 0 to 4 inclusive from its
    * shared Random: nextInt(5) can give 4 but never 5.
    */
   public static int pickRandomIndex(SlotMachine slotMachine) {
      return slotMachine.random.nextInt(5);
   }
}
