/*
 * One app row of the CPU cooler list, keyed by package name. Binding loads the app's icon and
 * label from PackageManager, falling back to the bare package name. It ties the checkbox to the
 * shared PackageTracker.packageNames selection and reports the new selection size through
 * PackageTracker.onCheckedChange after each tap.
 */
package com.quarivik.warmweather.home;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A row of the CPU cooler's list: an app, checked while it is selected for cooling. */
public final class CpuItem extends AbstractAdapterItem<CpuItem.ViewHolder> {
    public final String packageName;
    public final AppProcessInfo processInfo;

    public CpuItem(String packageName, AppProcessInfo processInfo) {
        this.packageName = packageName;
        this.processInfo = processInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cpu_app;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        PackageManager packageManager = h.itemView.getContext().getPackageManager();
        // An uninstalled or unknown package throws NameNotFoundException; the row then shows no
        // icon and uses the package name as its label.
        try {
            h.icon.setImageDrawable(packageManager.getApplicationIcon(packageName));
            h.label.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            h.icon.setImageDrawable(null);
            h.label.setText(packageName);
        }
        // Clearing any checked-change listener first stops the setChecked call below from firing
        // one left on a recycled holder.
        h.checkBox.setOnCheckedChangeListener(null);
        h.checkBox.setChecked(PackageTracker.packageNames.contains(packageName));
        // A click listener, not a checked-change one, so only user taps edit the selection; by the
        // time onClick runs, the box has already toggled.
        h.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    PackageTracker.packageNames.add(packageName);
                } else {
                    PackageTracker.packageNames.remove(packageName);
                }
                if (PackageTracker.onCheckedChange != null) {
                    // Reports the size after the change: with 2 selected, unchecking one reports
                    // 1.
                    PackageTracker.onCheckedChange.invoke(PackageTracker.packageNames.size());
                }
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use only packageName, so two items for the same package count as the
        // same row whatever their process info.
        return other instanceof CpuItem && ((CpuItem) other).packageName.equals(packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final CheckBox checkBox;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            icon = view.findViewById(R.id.iv_icon);
            label = view.findViewById(R.id.tv_label);
            checkBox = view.findViewById(R.id.cb_selected);
        }
    }
}
