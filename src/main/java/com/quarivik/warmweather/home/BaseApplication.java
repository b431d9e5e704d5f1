package com.quarivik.warmweather.home;

import android.app.Application;
import android.content.Context;

/** The app's Application base: keeps the application and its context for code without one at hand. */
public class BaseApplication extends Application {
    public static Context context;
    public static Application application;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
        context = this;
        AppContext.context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = this;
        AppContext.context = this;
    }
}
