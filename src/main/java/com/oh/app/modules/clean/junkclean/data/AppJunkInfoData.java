/*
 * Wraps a list of AppJunkInfo so it can be written to and read from a Parcel; the private
 * constructor and CREATOR form the read side, and writeToParcel is the write side.
 */
package com.oh.app.modules.clean.junkclean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;

/** A saved list of scan results, kept in the "opt_junk_clean" storage. */
public final class AppJunkInfoData implements Parcelable {
    public final ArrayList<AppJunkInfo> items = new ArrayList<>();

    public AppJunkInfoData() {
    }

    private AppJunkInfoData(Parcel in) {
        // Reads into the list created by the field initializer, using AppJunkInfo.CREATOR to
        // mirror the writeTypedList below; both sides must handle exactly this one list.
        in.readTypedList(items, AppJunkInfo.CREATOR);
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

    public static final Creator<AppJunkInfoData> CREATOR = new Creator<AppJunkInfoData>() {
        @Override
        public AppJunkInfoData createFromParcel(Parcel in) {
            return new AppJunkInfoData(in);
        }

        @Override
        public AppJunkInfoData[] newArray(int size) {
            return new AppJunkInfoData[size];
        }
    };
}
