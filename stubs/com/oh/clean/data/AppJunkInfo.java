// Stand-in for the maker's cleaner library (com.oh.clean, not to be fetched): one junk file found
// by a scan, with its path and size in bytes.
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AppJunkInfo implements Parcelable {
    public String path;
    public long size;

    public AppJunkInfo() {
    }

    public AppJunkInfo(String path, long size) {
        this.path = path;
        this.size = size;
    }

    protected AppJunkInfo(Parcel in) {
        path = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppJunkInfo> CREATOR = new Creator<AppJunkInfo>() {
        @Override
        public AppJunkInfo createFromParcel(Parcel in) {
            return new AppJunkInfo(in);
        }

        @Override
        public AppJunkInfo[] newArray(int size) {
            return new AppJunkInfo[size];
        }
    };
}
