/*
 * A Runnable that shows the currently chosen symbol on each reel, sliding it in with the shared
 * top-to-center animation, and ticks a frame counter in the SlotMachine.
 */
package com.lanmedor.dailywatch.earn.extracoin.utils;

public final class ReelRotator implements Runnable {
   public final SlotMachine slotMachine;

   public ReelRotator(SlotMachine slotMachine) {
      this.slotMachine = slotMachine;
   }

   @Override
   public final void run() {
      SlotMachine var10000 = this.slotMachine;
      ++var10000.frameCount;
      // frameCount only alternates between 1 and 0: from 0 it becomes 1 and stays there, and from
      // 1 it becomes 2 and is reset to 0.
      if (this.slotMachine.frameCount % 2 == 0) {
         this.slotMachine.frameCount = 0;
      }

      // Indices start at 0 or come from ParticleUpdater's roll, so each lookup lands on one of the
      // five drawables.
      this.slotMachine.reel1.showSymbol(this.slotMachine.topToCenterAnimation, this.slotMachine.symbols[this.slotMachine.symbolIndex1], this.slotMachine.slotView1);
      this.slotMachine.reel2.showSymbol(this.slotMachine.topToCenterAnimation, this.slotMachine.symbols[this.slotMachine.symbolIndex2], this.slotMachine.slotView2);
      this.slotMachine.reel3.showSymbol(this.slotMachine.topToCenterAnimation, this.slotMachine.symbols[this.slotMachine.symbolIndex3], this.slotMachine.slotView3);
   }
}
