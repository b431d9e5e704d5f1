/*
 * Builds a fixed grid of six module tiles on the home screen and binds each one to a feature
 * entry. The constructor inflates the layout, wraps each tile's container, icon, title and badge
 * views in a holder, and creates one ModuleItem per feature, each with its own
 * ModuleClickListener. Holders and items are then paired by list position, so the order in which
 * each list is filled decides which feature lands in which tile. The battery saver tile alone can
 * get a badge, set when the current battery percentage is below a configured threshold.
 */
package com.oh.app.modules.clean.board;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarivik.warmweather.home.AppConfig;
import com.quarivik.warmweather.home.BatteryHelper;
import com.quarivik.warmweather.home.ModuleClickListener;
import com.quarivik.warmweather.home.ModuleItem;
import com.quarivik.warmweather.home.ModuleItemClickListener;
import com.oh.app.R;

import java.util.ArrayList;

public final class ModulesView extends ConstraintLayout {

    /**
     * Holder at index i wraps the views with suffix i+1 (index 0 is module_1). The binding loop
     * pairs holders with items by index, so this order must match the tile layout.
     */
    public final ArrayList<ModuleItem.ModuleViewHolder> holders = new ArrayList<>();
    /**
     * Filled in the order features should appear in the tiles; this order, not the integer given
     * to each ModuleClickListener, decides the tile.
     */
    public final ArrayList<ModuleItem> items = new ArrayList<>();

    /**
     * Stays null until setActivity is called; nothing in this class assigns it otherwise.
     */
    public Activity activity;
    /**
     * Direct references to entries in items, kept so their badge text can be set after the list is
     * built.
     */
    public ModuleItem boostItem;
    public ModuleItem wifiSecurityItem;
    public ModuleItem securityItem;
    public ModuleItem cpuCoolerItem;
    public ModuleItem batterySaverItem;

    public ModulesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.main_home_modules_view, this, true);

        ModuleItem.ModuleViewHolder item;

        // All six holders are built the same way; a missing id in the layout would leave the
        // matching holder field null, which the binding loop would then dereference.
        item = new ModuleItem.ModuleViewHolder();
        item.setItemView(view.findViewById(R.id.module_1_container));
        item.setTitleLabel(view.findViewById(R.id.title_1_label));
        item.setIconView(view.findViewById(R.id.icon_1_image_view));
        item.setRedBadgeLabel(view.findViewById(R.id.red_badge_1_label));
        holders.add(item);

        item = new ModuleItem.ModuleViewHolder();
        item.setItemView(view.findViewById(R.id.module_2_container));
        item.setTitleLabel(view.findViewById(R.id.title_2_label));
        item.setIconView(view.findViewById(R.id.icon_2_image_view));
        item.setRedBadgeLabel(view.findViewById(R.id.red_badge_2_label));
        holders.add(item);

        item = new ModuleItem.ModuleViewHolder();
        item.setItemView(view.findViewById(R.id.module_3_container));
        item.setTitleLabel(view.findViewById(R.id.title_3_label));
        item.setIconView(view.findViewById(R.id.icon_3_image_view));
        item.setRedBadgeLabel(view.findViewById(R.id.red_badge_3_label));
        holders.add(item);

        item = new ModuleItem.ModuleViewHolder();
        item.setItemView(view.findViewById(R.id.module_4_container));
        item.setTitleLabel(view.findViewById(R.id.title_4_label));
        item.setIconView(view.findViewById(R.id.icon_4_image_view));
        item.setRedBadgeLabel(view.findViewById(R.id.red_badge_4_label));
        holders.add(item);

        item = new ModuleItem.ModuleViewHolder();
        item.setItemView(view.findViewById(R.id.module_5_container));
        item.setTitleLabel(view.findViewById(R.id.title_5_label));
        item.setIconView(view.findViewById(R.id.icon_5_image_view));
        item.setRedBadgeLabel(view.findViewById(R.id.red_badge_5_label));
        holders.add(item);

        item = new ModuleItem.ModuleViewHolder();
        item.setItemView(view.findViewById(R.id.module_6_container));
        item.setTitleLabel(view.findViewById(R.id.title_6_label));
        item.setIconView(view.findViewById(R.id.icon_6_image_view));
        item.setRedBadgeLabel(view.findViewById(R.id.red_badge_6_label));
        holders.add(item);

        String title;
        ModuleClickListener clickListener;
        ModuleItem moduleItem;

        title = context.getString(R.string.main_module_boost);
        clickListener = new ModuleClickListener(0, this);
        moduleItem = new ModuleItem(title, R.drawable.svg_main_module_boost, clickListener);
        items.add(moduleItem);
        boostItem = moduleItem;


        title = context.getString(R.string.main_module_wifi_security);
        clickListener = new ModuleClickListener(1, this);
        moduleItem = new ModuleItem(title, R.drawable.svg_main_module_wifi_security, clickListener);
        items.add(moduleItem);
        wifiSecurityItem = moduleItem;

        title = context.getString(R.string.main_module_security);
        clickListener = new ModuleClickListener(2, this);
        moduleItem = new ModuleItem(title, R.drawable.svg_main_module_security, clickListener);
        items.add(moduleItem);
        securityItem = moduleItem;

        // The app manager entry sits at index 3 but gets listener id 5, and the next two get 3 and
        // 4, so listener ids are not slot positions. This entry has no named field and its badge
        // text is not assigned here.
        title = context.getString(R.string.main_module_app_manager);
        clickListener = new ModuleClickListener(5, this);
        moduleItem = new ModuleItem(title, R.drawable.svg_main_module_app_manager, clickListener);
        items.add(moduleItem);

        title = context.getString(R.string.main_module_cpu_cooler);
        clickListener = new ModuleClickListener(3, this);
        moduleItem = new ModuleItem(title, R.drawable.svg_main_module_cpu_cooler, clickListener);
        items.add(moduleItem);
        cpuCoolerItem = moduleItem;

        title = context.getString(R.string.battery_saver_title);
        clickListener = new ModuleClickListener(4, this);
        moduleItem = new ModuleItem(title, R.drawable.svg_main_module_battery, clickListener);
        items.add(moduleItem);
        batterySaverItem = moduleItem;

        // Badges for these four tiles are explicitly cleared, so only the battery saver tile can
        // show one.
        boostItem.badgeText = null;
        wifiSecurityItem.badgeText = null;
        securityItem.badgeText = null;
        cpuCoolerItem.badgeText = null;

        // Strict comparison: with a current percentage of 15 and a configured value of 20 the
        // badge text is set; at exactly 20 it stays null.
        final boolean isBatteryTooLow = (BatteryHelper.Holder.getCurrentPercentage() < AppConfig.getInt(0,
                "Application", "Modules", "HomePageRedBadge", "LowBatteryPercentage"));

        if (isBatteryTooLow) {
            batterySaverItem.badgeText = getContext().getString(R.string.main_module_battery_saver_badge_text);
        } else {
            batterySaverItem.badgeText = null;
        }

        // Each holder gets the item at the same index; a holder with no matching item is blanked
        // so it shows nothing and has no click handler. With six holders and six items, every
        // holder takes the first branch.
        for (int i = 0; i < holders.size(); i++) {
            if (i < items.size()) {
                final ModuleItem moduleItemObj = items.get(i);
                final ModuleItem.ModuleViewHolder holder = holders.get(i);
                holder.iconView.setImageResource(moduleItemObj.iconResId);
                holder.titleLabel.setText(moduleItemObj.title);
                holder.getRedBadgeLabel().setText(moduleItemObj.badgeText);
                // The badge is only shown when there is text for it.
                holder.getRedBadgeLabel().setVisibility(
                        TextUtils.isEmpty(moduleItemObj.badgeText) ? View.GONE : View.VISIBLE);
                // The click handler wraps the item for this tile, so a tap is routed to that item
                // rather than to the tile's index.
                holder.itemView.setOnClickListener(new ModuleItemClickListener(moduleItemObj));
            } else {
                final ModuleItem.ModuleViewHolder holder = holders.get(i);
                // Clears every visual and the listener so an unfilled tile shows nothing and
                // ignores taps.
                holder.iconView.setImageDrawable(null);
                holder.titleLabel.setText("");
                holder.redBadgeLabel.setText("");
                holder.redBadgeLabel.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Stores the host activity for later retrieval through getActivity; no other work is done
     * here.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

}
