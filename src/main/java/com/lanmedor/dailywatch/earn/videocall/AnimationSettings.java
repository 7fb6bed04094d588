/*
 * Plain mutable settings for one run of animations, shared by reference with
 * ItemAnimationListener, which reads count and animationListener from it. The constructor's
 * defaults are RANDOM for both directions, index -1, count 1 and scale 1, and duration is left at
 * 0.
 */
package com.lanmedor.dailywatch.earn.videocall;

import android.view.animation.Animation;

import com.lanmedor.dailywatch.earn.Appconfig;

public final class AnimationSettings {
    public Appconfig.AdPosition initialDirection;
    public Appconfig.AdPosition currentDirection;
    public int index;
    public int count;
    public int duration;
    public float scale;
    public Animation.AnimationListener animationListener;

    public AnimationSettings() {
        this.initialDirection = Appconfig.AdPosition.RANDOM;
        this.currentDirection = Appconfig.AdPosition.RANDOM;
        this.index = -1;
        this.count = 1;
        this.scale = 1.0f;
    }
}
