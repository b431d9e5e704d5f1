/*
 * Finishes in onCreate without setting any layout, so opening it leaves nothing on screen.
 */
package com.oh.app.modules.push;

import android.app.Activity;
import android.os.Bundle;

/** The push SDK's landing page (registered with PushManager): it has nothing to show and finishes. */
public class GTLuckinActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
