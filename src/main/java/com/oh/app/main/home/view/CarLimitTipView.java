/*
 * Shows a tip about today's driving restriction and opens a detail screen when tapped. The
 * constructor inflates the layout and requires its three text views. setData picks the entry dated
 * today from the given list and hides the whole view when none matches. Otherwise it switches
 * between the no-limit and has-limit styles and installs a click listener that hands the full list
 * to CarLimitDetailActivity.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarivik.warmweather.home.CarLimitTipBinding;
import com.quarivik.warmweather.home.CollectionJoiner;
import com.quarivik.warmweather.home.DrivingRestriction;
import kotlin.jvm.internal.Intrinsics;
import com.oh.app.R;
import com.oh.app.modules.carLimit.CarLimitDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class CarLimitTipView extends LinearLayout {

    public final CarLimitTipBinding binding;

    public CarLimitTipView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater from = LayoutInflater.from(getContext());
        int layoutId = R.layout.layout_car_limit_tip;
        // Inflated without attaching, then added as the single child; the binding wraps that
        // child.
        View inflate = from.inflate(layoutId, this, false);
        addView(inflate);
        int viewId = R.id.tv_has_limit;
        TextView hasLimitView = (TextView) inflate.findViewById(viewId);
        if (hasLimitView != null) {
            // viewId is updated before each lookup, so the exception below names the first missing
            // view.
            viewId = R.id.tv_limit_plates;
            TextView limitPlatesView = (TextView) inflate.findViewById(viewId);
            if (limitPlatesView != null) {
                viewId = R.id.tv_no_limit;
                TextView noLimitView = (TextView) inflate.findViewById(viewId);
                if (noLimitView != null) {
                    CarLimitTipBinding carLimitTipBinding = new CarLimitTipBinding((LinearLayout) inflate, hasLimitView, limitPlatesView, noLimitView);
                    Intrinsics.checkNotNullExpressionValue(carLimitTipBinding, "LayoutCarLimitTipBinding\u2026rom(context), this, true)");
                    this.binding = carLimitTipBinding;
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Each call first makes the view visible again (0 is View.VISIBLE, 8 is View.GONE), so a view
     * hidden by an earlier call reappears once today's entry is present.
     */
    public final void setData(final ArrayList<DrivingRestriction> carLimitDataList) {
        Intrinsics.checkNotNullParameter(carLimitDataList, "carLimitDataList");
        carLimitDataList.size();
        DrivingRestriction drivingRestriction = null;
        Iterator<DrivingRestriction> iterator = carLimitDataList.iterator();
        // Dates are compared as yyyyMMdd strings in the default locale and time zone, so only the
        // calendar day counts; if several entries share today's date, the last one in the list
        // wins.
        while (iterator.hasNext()) {
            DrivingRestriction next = iterator.next();
            Date date = next.date;
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
            Date time = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "Calendar.getInstance().time");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            if (Intrinsics.areEqual(simpleDateFormat.format(date), simpleDateFormat.format(time))) {
                drivingRestriction = next;
            }
        }
        setVisibility(0);
        // No entry for today, including an empty list, hides the view and returns before any click
        // listener is set.
        if (drivingRestriction == null) {
            setVisibility(8);
            return;
        } else if (drivingRestriction.plates.isEmpty()) {
            this.binding.root.setBackgroundResource(R.drawable.bg_car_limit_tip_no_limit);
            TextView textView = this.binding.tvNoLimit;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvNoLimit");
            textView.setVisibility(0);
            TextView textView2 = this.binding.tvHasLimit;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvHasLimit");
            textView2.setVisibility(8);
            TextView textView3 = this.binding.tvLimitPlates;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvLimitPlates");
            textView3.setVisibility(8);
        } else {
            this.binding.root.setBackgroundResource(R.drawable.bg_car_limit_tip_has_limit);
            TextView textView4 = this.binding.tvNoLimit;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvNoLimit");
            textView4.setVisibility(8);
            TextView textView5 = this.binding.tvHasLimit;
            Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvHasLimit");
            textView5.setVisibility(0);
            TextView textView6 = this.binding.tvLimitPlates;
            Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvLimitPlates");
            textView6.setVisibility(0);
            TextView textView7 = this.binding.tvLimitPlates;
            Intrinsics.checkNotNullExpressionValue(textView7, "binding.tvLimitPlates");
            // Plates are joined with slashes after a fixed prefix, e.g. plates 1 and 6 give 尾号
            // 1/6.
            textView7.setText("尾号 " + CollectionJoiner.joinToString(drivingRestriction.plates, "/", null, null, 0, null, null, 62));
        }
        // The listener captures the whole list, not only today's entry, and replaces any listener
        // set by an earlier call.
        this.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = CarLimitTipView.this.getContext();
                Intent intent = new Intent(CarLimitTipView.this.getContext(), CarLimitDetailActivity.class);
                // The ArrayList goes through the Serializable overload of putExtra, so each
                // DrivingRestriction in it must be serializable for the intent to be sent.
                intent.putExtra("WEATHER_DATA", carLimitDataList);
                context.startActivity(intent);
            }
        });

    }
}
