/*
 * A Runnable that steps the SlotMachine's particles according to their directions, then starts the
 * slide-out animation on all three slot views and rolls new symbol indices. Those indices go into
 * the SlotMachine's shared fields, where ReelRotator reads them to choose drawables. A ReelRotator
 * run after this one therefore shows the freshly rolled symbols.
 */
package com.lanmedor.dailywatch.earn.extracoin.utils;

public final class ParticleUpdater implements Runnable {
   public final SlotMachine slotMachine;

   public ParticleUpdater(SlotMachine slotMachine) {
      this.slotMachine = slotMachine;
   }

   @Override
   public final void run() {
      for (Particle particle : this.slotMachine.particles) {
         if (particle.posX > (float)0 || particle.posX < 0.0F) {
            particle.posX = this.slotMachine.random.nextInt(0);
            particle.posY = this.slotMachine.random.nextInt(0);
            particle.direction = this.slotMachine.random.nextInt(8);
         }

         if (particle.posY > (float)0 || particle.posY < 0.0F) {
            particle.posX = this.slotMachine.random.nextInt(0);
            particle.posY = this.slotMachine.random.nextInt(0);
            particle.direction = this.slotMachine.random.nextInt(8);
         }

         // Directions 0-3 move along one axis and 4-7 move diagonally by 0.3 on both axes; a
         // direction outside 0-7 leaves the particle where it is. For example, direction 6 at
         // (1.0, 1.0) ends at (0.7, 1.3).
         switch(particle.direction) {
         case 0:
            particle.posX += 0.3F;
            break;
         case 1:
            particle.posX -= 0.3F;
            break;
         case 2:
            particle.posY += 0.3F;
            break;
         case 3:
            particle.posY -= 0.3F;
            break;
         case 4:
            particle.posX += 0.3F;
            particle.posY -= 0.3F;
            break;
         case 5:
            particle.posX += 0.3F;
            particle.posY += 0.3F;
            break;
         case 6:
            particle.posX -= 0.3F;
            particle.posY += 0.3F;
            break;
         case 7:
            particle.posX -= 0.3F;
            particle.posY -= 0.3F;
         }
      }

      // The same centerToBottomAnimation instance is started on all three views, so they slide out
      // together.
      this.slotMachine.slotView1.startAnimation(this.slotMachine.centerToBottomAnimation);
      this.slotMachine.slotView2.startAnimation(this.slotMachine.centerToBottomAnimation);
      this.slotMachine.slotView3.startAnimation(this.slotMachine.centerToBottomAnimation);
      // Each index is 0-4, one per entry of SlotMachine.symbols, which keeps ReelRotator's array
      // lookups in bounds.
      this.slotMachine.symbolIndex1 = SlotMachine.pickRandomIndex(this.slotMachine);
      this.slotMachine.symbolIndex2 = SlotMachine.pickRandomIndex(this.slotMachine);
      this.slotMachine.symbolIndex3 = SlotMachine.pickRandomIndex(this.slotMachine);
   }
}
