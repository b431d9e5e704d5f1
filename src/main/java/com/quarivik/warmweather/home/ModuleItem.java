/*
 * Describes one tools-grid slot. Its title, icon resource and the Function0 run on tap are fixed
 * at construction, while badgeText stays mutable so the badge can change later. ModuleViewHolder
 * keeps the slot's views in plain fields set one by one through setters, and each field stays null
 * until its setter is called.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/** One slot of the clean tab's tools grid: its title, icon, badge text and tap action. */
public final class ModuleItem {
    public final String title;
    public final int iconResId;
    /**
     * The constructor does not set it, so it starts null.
     */
    public String badgeText;
    public final Function0 action;

    public ModuleItem(String title, int iconResId, Function0 action) {
        this.title = title;
        this.iconResId = iconResId;
        this.action = action;
    }

    /** The views of one grid slot. */
    public static final class ModuleViewHolder {
        public View itemView;
        public TextView titleLabel;
        public ImageView iconView;
        public TextView redBadgeLabel;

        public void setItemView(View itemView) {
            this.itemView = itemView;
        }

        public void setTitleLabel(TextView titleLabel) {
            this.titleLabel = titleLabel;
        }

        public void setIconView(ImageView iconView) {
            this.iconView = iconView;
        }

        public void setRedBadgeLabel(TextView redBadgeLabel) {
            this.redBadgeLabel = redBadgeLabel;
        }

        public TextView getRedBadgeLabel() {
            return redBadgeLabel;
        }
    }
}
