/*
 * Mutable set of scroll and paging settings with defaults: minPosition and maxPosition start at
 * -1000, currentIndex at -1, scaleFactor at 0.85 and minFlingDistance at 20 dp converted to
 * pixels.
 */
package com.quarivik.warmweather.home;

public class ScrollConfig {
	public int minPosition;
	public int maxPosition;

	public int currentIndex = -1;
	public boolean enabled;
	public boolean locked = false;
	public int scrollState = 0;
	public int startOffset;
	public int endOffset;

	public float scaleFactor = 0.85f;

	public int lastPosition;
	public int pendingOffset = 0;

	public int flingCount = 0;
	public int minFlingDistance = DimensionUtils.dpToPx(20f);
	public final IndicatorOptions velocityTracker = new IndicatorOptions();
	public int maxSize;

	public ScrollConfig() {
		minPosition = -1000;
		maxPosition = -1000;
	}
}
