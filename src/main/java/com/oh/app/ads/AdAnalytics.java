/*
 * Tracks ad opportunities, views and clicks for one ad placement within one app placement. Each
 * record method sends an Analytics event carrying the count so far and then increments it. The
 * class is Parcelable so the counters can travel between components. writeToParcel and the Parcel
 * constructor must keep the same field order: two strings followed by three ints.
 */
package com.oh.app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.warmweather.home.Analytics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class AdAnalytics implements Parcelable {

    @NotNull
    public String placement = "";

    @NotNull
    public String appPlacement = "";
    public int chanceCount;
    public int viewCount;
    public int clickCount;

    /**
     * Reports before incrementing, so the first chance sends happen_count "0". After three calls
     * the last report sent "2" and chanceCount is 3. recordView and recordClick follow the same
     * pattern.
     */
    public final void recordChance() {
        Analytics.track("inner_app_ad_chance", "placement", placement, "app_place",
                appPlacement, "happen_count", String.valueOf(chanceCount));
        chanceCount++;
    }

    public final void recordView() {
        Analytics.track("inner_app_ad_viewed", "placement", placement, "app_place",
                appPlacement, "happen_count", String.valueOf(viewCount));
        viewCount++;
    }

    public final void recordClick() {
        Analytics.track("inner_app_ad_clicked", "placement", placement, "app_place",
                appPlacement, "happen_count", String.valueOf(clickCount));
        clickCount++;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    public AdAnalytics(@NotNull String adPlacement, @NotNull String appPlacement) {
        this.placement = adPlacement;
        this.appPlacement = appPlacement;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A null string becomes "", which keeps
     * both placement fields non-null.
     */
    public AdAnalytics(@NotNull Parcel parcel) {
        String readString = parcel.readString();
        this.placement = readString != null ? readString : "";
        String readString2 = parcel.readString();
        this.appPlacement = readString2 != null ? readString2 : "";
        this.chanceCount = parcel.readInt();
        this.viewCount = parcel.readInt();
        this.clickCount = parcel.readInt();
    }

    /**
     * Leaves both placements as "" and all counters at 0.
     */
    public AdAnalytics() {
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(this.placement);
        parcel.writeString(this.appPlacement);
        parcel.writeInt(this.chanceCount);
        parcel.writeInt(this.viewCount);
        parcel.writeInt(this.clickCount);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(@NotNull Parcel parcel) {
            AdAnalytics adAnalytics = new AdAnalytics(parcel);
            return adAnalytics;
        }

        @Override
        public Object[] newArray(int i) {
            return new AdAnalytics[i];
        }

    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds an AdAnalytics from
     * a Parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

}
