/*
 * Contract for a screen that can refresh and report its ScreenState.
 */
package com.quarivik.warmweather.home;

public interface ScreenController {
	void refresh();

	ScreenState getState();
}
