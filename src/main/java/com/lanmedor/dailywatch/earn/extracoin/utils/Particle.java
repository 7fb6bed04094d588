/*
 * Mutable position and direction code of one particle, changed in place by ParticleUpdater.
 */
package com.lanmedor.dailywatch.earn.extracoin.utils;

public final class Particle {
   public float posX;
   public float posY;
   public int direction;
}
