// Stand-in for the maker's device-support file provider (com.oh.device.support.AppFileProvider):
// androidx FileProvider under the authority "<package>.device.fileprovider" (paths in
// res/xml/app_file_provider_paths.xml), with the SDK's static getUri(File).
package com.oh.device.support;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppFileProvider extends FileProvider {
    public static Context context;

    @Override
    public void attachInfo(Context providerContext, ProviderInfo info) {
        super.attachInfo(providerContext, info);
        context = providerContext.getApplicationContext();
    }

    public static Uri getUri(File file) {
        Context appContext = context != null ? context : currentApplication();
        return FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".device.fileprovider", file);
    }

    /** Before the system has created the provider, the process's application serves as context. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
