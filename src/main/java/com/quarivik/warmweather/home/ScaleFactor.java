/*
 * Horizontal and vertical scale pair, both 1 by default.
 */
package com.quarivik.warmweather.home;

public class ScaleFactor {
   public float scaleY = 1.0F;
   public float scaleX = 1.0F;

   public ScaleFactor(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public ScaleFactor() {
   }

   @Override
   public String toString() {
      // Example: 1.5 and 2.0 print as 1.5x2.0.
      return this.scaleX + "x" + this.scaleY;
   }
}
