/*
 * Wraps a list of AppStorageInfo so it can be written to and read from a Parcel; the private
 * constructor and CREATOR form the read side, and writeToParcel is the write side.
 */
package com.oh.app.modules.clean.junkclean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;

/** A saved list of scan results, kept in the "opt_junk_clean" storage. */
public final class AppStorageData implements Parcelable {
    public final ArrayList<AppStorageInfo> items = new ArrayList<>();

    public AppStorageData() {
    }

    private AppStorageData(Parcel in) {
        // Reads into the list created by the field initializer, using AppStorageInfo.CREATOR to
        // mirror the writeTypedList below; both sides must handle exactly this one list.
        in.readTypedList(items, AppStorageInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<AppStorageData> CREATOR = new Creator<AppStorageData>() {
        @Override
        public AppStorageData createFromParcel(Parcel in) {
            return new AppStorageData(in);
        }

        @Override
        public AppStorageData[] newArray(int size) {
            return new AppStorageData[size];
        }
    };
}
