/*
 * A page indicator view that hands measuring and drawing to an IndicatorDrawer built from its
 * indicator options. The drawer's inner decorator works out the measured size and paints the
 * canvas. notifyDataChanged replaces the drawer with one built from the current options, while
 * setIndicatorOptions passes new options to the existing drawer.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import kotlin.jvm.internal.Intrinsics;

public final class IndicatorView
    extends BaseIndicatorView {

  public IndicatorDrawer drawer;

  public IndicatorView(Context context) {
    super(context, (AttributeSet) null, 0);
    Intrinsics.checkNotNullParameter(context, "context");
    this.getMIndicatorOptions();

    this.drawer = new IndicatorDrawer(this.getMIndicatorOptions());
  }

  @Override
  public void onDraw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    super.onDraw(canvas);
    IndicatorDrawer drawer = this.drawer;
    if (drawer != null) {
      // mIDrawer is a late-initialised property. If it is unset, drawing and measuring fail with
      // an uninitialised-property error instead of being skipped.
      CanvasDecorator decorator = drawer.mIDrawer;
      if (decorator != null) {
        decorator.draw(canvas);
        return;
      }

      Intrinsics.throwUninitializedPropertyAccessException("mIDrawer");
      throw null;
    } else {
      throw null;
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    IndicatorDrawer drawer = this.drawer;
    if (drawer == null) {
      throw null;
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    IndicatorDrawer drawer = this.drawer;
    CanvasDecorator decorator = drawer.mIDrawer;
    if (decorator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mIDrawer");
      throw null;
    }
    // The decorator works out width and height from the measure specs, and these replace the
    // superclass's result as this view's measured size.
    BaseDrawer.MeasuredSize size = decorator.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.setMeasuredDimension(size.width, size.height);
  }

  @Override
  public void setIndicatorOptions(IndicatorOptions options) {
    Intrinsics.checkNotNullParameter(options, "options");
    super.setIndicatorOptions(options);
    IndicatorDrawer drawer = this.drawer;
    if (drawer == null) {
      throw null;
    } else {
      Intrinsics.checkNotNullParameter(options, "indicatorOptions");
      drawer.setOptions(options);
    }
  }

  @Override
  public void notifyDataChanged() {
    // The drawer is rebuilt before the superclass call, so anything that call leads to uses a
    // drawer made from the current options.
    this.drawer = new IndicatorDrawer(this.getMIndicatorOptions());
    super.notifyDataChanged();
  }

  public final void setOrientation(int orientation) {
    this.getMIndicatorOptions().orientation = orientation;
  }
}
