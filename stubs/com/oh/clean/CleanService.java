// Stand-in for the maker's cleaner library (com.oh.clean, not to be fetched): the bound scan
// service. Junk is what the app itself can see: each file in its external cache directory is one
// junk item, and its internal cache directory is one app-cache entry.
package com.oh.clean;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanService extends Service {
    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public CleanService getService() {
            return CleanService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** One item per file under the external cache directory. */
    public List<AppJunkInfo> scanJunk() {
        List<AppJunkInfo> items = new ArrayList<>();
        addFiles(getExternalCacheDir(), items);
        return items;
    }

    /** One entry for the app's own cache directory, sized by its files. */
    public List<AppStorageInfo> scanAppCache() {
        List<AppStorageInfo> items = new ArrayList<>();
        File dir = getCacheDir();
        AppStorageInfo info = new AppStorageInfo();
        info.setAppName(getApplicationInfo().loadLabel(getPackageManager()).toString());
        info.path = dir.getAbsolutePath();
        info.size = sizeOf(dir);
        items.add(info);
        return items;
    }

    private static void addFiles(File dir, List<AppJunkInfo> items) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, items);
            } else {
                items.add(new AppJunkInfo(file.getAbsolutePath(), file.length()));
            }
        }
    }

    private static long sizeOf(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0L;
        }
        long total = 0L;
        for (File child : files) {
            total += sizeOf(child);
        }
        return total;
    }
}
