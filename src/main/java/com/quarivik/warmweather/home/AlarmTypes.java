/*
 * Maps each warning level name to an icon and a chip background drawable. getTypes builds a fresh
 * four-entry list on every call, ordered from blue to red.
 */
package com.quarivik.warmweather.home;

import com.oh.app.R;

import java.util.Arrays;
import java.util.List;

/** The looks of a weather alarm chip per warning level: 蓝色 (blue), 黄色 (yellow), 橙色 (orange), 红色 (red). */
public final class AlarmTypes {
    private AlarmTypes() {
    }

    public static List<AlarmType> getTypes(String type) {
        // Arrays.asList gives a fixed-size list: set works, but add and remove throw.
        return Arrays.asList(
                new AlarmType("蓝色", R.drawable.extreme_day_icon_1, R.drawable.shape_extreme_day_view_1),
                new AlarmType("黄色", R.drawable.extreme_day_icon_2, R.drawable.shape_extreme_day_view_2),
                new AlarmType("橙色", R.drawable.extreme_day_icon_3, R.drawable.shape_extreme_day_view_3),
                new AlarmType("红色", R.drawable.extreme_day_icon_4, R.drawable.shape_extreme_day_view_4));
    }

    /**
     * Immutable, since all three fields are final.
     */
    public static final class AlarmType {
        public final String level;
        public final int iconRes;
        public final int backgroundRes;

        public AlarmType(String level, int iconRes, int backgroundRes) {
            this.level = level;
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
        }
    }
}
