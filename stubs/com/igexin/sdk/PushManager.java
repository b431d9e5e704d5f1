// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): records its initialisation and
// the landing activity the app registers (by reflection, as the real method is private).
package com.igexin.sdk;

import android.content.Context;

/**
 * One shared instance recording the application context, an initialised flag and the registered
 * activity class.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public Context context;
    public Class<?> pushActivity;
    public boolean initialized;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        initialized = true;
    }

    private void registerPushActivity(Context appContext, Class<?> activityClass) {
        pushActivity = activityClass;
    }
}
