/*
 * Contract for displayable content: prepare it, show it over an activity with a listener, and
 * report its id.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;

/** Content a placement can show over an activity, such as the launch content. */
public interface ShowableContent {
    void prepare();

    void show(Activity activity, ContentShowListener listener);

    String contentId();
}
