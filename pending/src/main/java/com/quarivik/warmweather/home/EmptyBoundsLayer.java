package com.quarivik.warmweather.home;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Layer that never draws and reports empty bounds.
 */
public class EmptyBoundsLayer extends BaseLayer {
   public EmptyBoundsLayer(AnimationHost host, LayerModel layerModel) {
      super(host, layerModel);
   }

   @Override
   public void draw(Canvas canvas, Matrix matrix, int alpha) {
   }

   @Override
   public void getBounds(RectF bounds, Matrix matrix, boolean applyParents) {
      super.getBounds(bounds, matrix, applyParents);
      // Base bounds logic still runs first, then the rect is forced to zero so this layer adds no
      // area.
      bounds.set(0.0F, 0.0F, 0.0F, 0.0F);
   }
}
