/*
 * A no-argument callback that hides the speech tip row in a realtime weather holder, then records
 * on the owning item that the tip was shown, and returns the unit value.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

public final class HideTtsTipAction
    extends FunctionBase implements kotlin.jvm.functions.Function0<UnitValue> {
  @Override
  public UnitValue invoke() {
    RealtimeWeatherItem.RealtimeViewHolder holder = this.holder;
    LinearLayout llTtsTip = holder.binding.llTtsTip;
    Intrinsics.checkNotNullExpressionValue(llTtsTip, "holder.binding.llTtsTip");
    // 8 is View.GONE, so the row also stops taking layout space.
    llTtsTip.setVisibility(8);
    RealtimeWeatherItem.markTipShown(this.helper);
    return UnitValue.INSTANCE;
  }

  public final RealtimeWeatherItem helper;

  public final RealtimeWeatherItem.RealtimeViewHolder holder;

  public HideTtsTipAction(RealtimeWeatherItem helper, RealtimeWeatherItem.RealtimeViewHolder holder) {
    super(0);
    this.helper = helper;
    this.holder = holder;
  }
}
