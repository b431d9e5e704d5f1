/*
 * Bridges ViewPager page-change callbacks to a MagicIndicator by forwarding each of the three
 * events to the indicator's current navigator. The navigator is looked up on every event rather
 * than stored. Replacing it on the indicator therefore redirects later events without registering
 * this listener again.
 */
package com.quarivik.warmweather.home;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class MagicIndicatorPageListener implements ViewPager.OnPageChangeListener {
   public final MagicIndicator indicator;

   public MagicIndicatorPageListener(MagicIndicator indicator) {
      this.indicator = indicator;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // While getNavigator() is null the event is dropped, not queued, so a navigator set later
      // misses earlier scroll state.
      IPagerNavigator navigator = this.indicator.getNavigator();
      if (navigator != null) {
         navigator.onPageScrollStateChanged(state);
      }

   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      IPagerNavigator navigator = this.indicator.getNavigator();
      if (navigator != null) {
         navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

   }

   @Override
   public void onPageSelected(int position) {
      // A dropped selection is not replayed, so a navigator set afterwards learns the current page
      // only from the next onPageSelected.
      IPagerNavigator navigator = this.indicator.getNavigator();
      if (navigator != null) {
         navigator.onPageSelected(position);
      }

   }
}
