// Stand-in for the maker's cleaner library (com.oh.clean, not to be fetched): an app's cache found
// by a scan, with the app's name, the cache's path (none for an entry without files) and its size.
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AppStorageInfo implements Parcelable {
    public String appName;
    public String path;
    public long size;

    public AppStorageInfo() {
    }

    protected AppStorageInfo(Parcel in) {
        appName = in.readString();
        path = in.readString();
        size = in.readLong();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppStorageInfo> CREATOR = new Creator<AppStorageInfo>() {
        @Override
        public AppStorageInfo createFromParcel(Parcel in) {
            return new AppStorageInfo(in);
        }

        @Override
        public AppStorageInfo[] newArray(int size) {
            return new AppStorageInfo[size];
        }
    };
}
