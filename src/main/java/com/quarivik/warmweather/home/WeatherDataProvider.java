/*
 * Exposes this process's WeatherDataManager.INSTANCE through ContentProvider.call, so another
 * component can obtain the service binder. The table methods hold no data: query, getType and
 * insert return null, and delete and update report 0 rows.
 */
package com.quarivik.warmweather.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/** Hands out the weather data service (WeatherDataManager) as a binder, for BindServiceTask. */
public class WeatherDataProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only this exact method name is answered: the binder goes under EXTRA_BINDER in a new
        // Bundle, and any other name is passed to the ContentProvider default.
        if ("METHOD_GET_WEATHER_DATA_MANAGER".equals(method)) {
            Bundle result = new Bundle();
            result.putBinder("EXTRA_BINDER", WeatherDataManager.INSTANCE);
            return result;
        }
        return super.call(method, arg, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
