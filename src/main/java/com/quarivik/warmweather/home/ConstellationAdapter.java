/*
 * Fills a home-list card for the current date with the sign's name in a custom font, its date
 * range, a rating, a second sign from ZodiacUtils.randomSignNear, a lucky number, a lucky color
 * and a cover image. createViewHolder finds the child views once and wraps them in a binding held
 * by ConstellationViewHolder. bindViewHolder reads the current calendar, works out the sign and
 * passes both to bindConstellation. The rating, number and color each come from a Random seeded
 * with day of year plus sign ordinal, so a card shows the same values all day and changes from day
 * to day.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.constellation.ConstellationRatingView;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * The font is loaded once in the constructor and reused on every bind.
 */
public final class ConstellationAdapter extends AbstractAdapterItem implements ItemLayoutSpec {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_constellation;
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder oldHolder, int position, List payloads) {
        NullChecks.checkParamNotNull(adapter, "adapter");
        NullChecks.checkParamNotNull(oldHolder, "holder");
        ConstellationViewHolder holder = (ConstellationViewHolder) oldHolder;
        Calendar calendar = Calendar.getInstance();
        // signRef is one mutable holder handed to both listeners below, so they share the same
        // holder object rather than each keeping its own copy of the sign.
        ValueHolder<ZodiacSign> signRef = new ValueHolder();
        NullChecks.checkValueNotNull(calendar, "calendar");
        // The calendar is read fresh on every bind, so a card rebound after midnight picks up the
        // new day's sign and seed.
        ZodiacSign sign = ZodiacUtils.zodiacOf(calendar);
        signRef.value = sign;
        bindConstellation(holder, sign, calendar);
        // Setting the listeners on each bind replaces those left from the holder's previous
        // position when it is recycled.
        holder.binding.ivChooseConstellation.setOnClickListener(new ChooseConstellationClickListener(this, signRef, holder, calendar));
        holder.binding.root.setOnClickListener(new ConstellationClickListener(this, signRef));
    }

    /**
     * Needs holder, sign and calendar to be non-null; calling it again with another sign
     * overwrites every field it sets.
     */
    public final void bindConstellation(ConstellationViewHolder holder, ZodiacSign sign, Calendar calendar) {
        TextView tvConstellation = holder.binding.tvConstellation;
        NullChecks.checkValueNotNull(tvConstellation, "holder.binding.tvConstellation");
        tvConstellation.setText(sign.label);
        TextView tvConstellation0 = holder.binding.tvConstellation;
        NullChecks.checkValueNotNull(tvConstellation0, "holder.binding.tvConstellation");
        tvConstellation0.setTypeface(this.typeface);

        TextView tvConstellationDate = holder.binding.tvConstellationDate;
        NullChecks.checkValueNotNull(tvConstellationDate, "holder.binding.tvConstellationDate");
        tvConstellationDate.setText(sign.dateRange);

        // rating, lucky number and lucky color are seeded by the day of year and the sign
        ConstellationRatingView ratingView = holder.binding.ratingView;
        NullChecks.checkParamNotNull(calendar, "date");
        NullChecks.checkParamNotNull(sign, "sign");
        Random random = new Random();
        // Example: day of year 45 with ordinal 3 gives seed 48, and so does day 46 with ordinal 2,
        // so those two pairs show the same rating, number and color.
        random.setSeed(calendar.get(Calendar.DAY_OF_YEAR) + sign.ordinal());
        ((ConstellationRatingView) ratingView).setLevel(3 + random.nextInt(3));

        TextView tvLuckyConstellation = holder.binding.tvLuckyConstellation;
        NullChecks.checkValueNotNull(tvLuckyConstellation, "holder.binding.tvLuckyConstellation");
        tvLuckyConstellation.setText(ZodiacUtils.randomSignNear(calendar, sign));

        TextView tvLuckyNumber = holder.binding.tvLuckyNumber;
        NullChecks.checkValueNotNull(tvLuckyNumber, "holder.binding.tvLuckyNumber");
        NullChecks.checkParamNotNull(calendar, "date");
        NullChecks.checkParamNotNull(sign, "sign");
        Random numberRandom = new Random();
        // This is a fresh Random with the same seed as the rating one, so the number does not
        // depend on how many values the rating drew.
        numberRandom.setSeed(calendar.get(Calendar.DAY_OF_YEAR) + sign.ordinal());
        // nextInt(21) yields 0 to 20 inclusive.
        tvLuckyNumber.setText(String.valueOf(numberRandom.nextInt(21)));

        TextView tvLuckyColor = holder.binding.tvLuckyColor;
        NullChecks.checkValueNotNull(tvLuckyColor, "holder.binding.tvLuckyColor");
        NullChecks.checkParamNotNull(calendar, "date");
        NullChecks.checkParamNotNull(sign, "sign");
        Random colorRandom = new Random();
        colorRandom.setSeed(calendar.get(Calendar.DAY_OF_YEAR) + sign.ordinal());
        // The color list is read through the application context, not the holder's view context.
        Context context = BaseApplication.context;
        NullChecks.checkValueNotNull(context, "BaseApplication.getContext()");
        String[] colors = context.getResources().getStringArray(R.array.lucky_colors);
        NullChecks.checkValueNotNull(colors, "BaseApplication.getConte\u2026ray(R.array.lucky_colors)");
        // The index runs from 0 to length minus 1, and an empty lucky_colors array makes
        // nextInt(0) throw IllegalArgumentException.
        String luckyColor = colors[colorRandom.nextInt(colors.length)];
        NullChecks.checkValueNotNull(luckyColor, "colors[random.nextInt(colors.size)]");
        tvLuckyColor.setText(luckyColor);

        holder.binding.ivCover.setImageResource(sign.coverResId);
        ImageView ivCover = holder.binding.ivCover;
        NullChecks.checkValueNotNull(ivCover, "holder.binding.ivCover");
        // Drawing of the cover is clipped to the view's outline, so the image follows the shape
        // given by its background.
        ivCover.setClipToOutline(true);
    }

    /**
     * The span is a constant 7 for every position.
     */
    @Override
    public int getSpanSize() {
        return 7;
    }

    /**
     * Identity equality is paired with identityHashCode, so two adapters built from the same
     * context still count as different items.
     */
    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public final Typeface typeface;
    public final Context context;

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        // binds every required child view and reports the first missing one
        int missingId = R.id.iv_choose_constellation;
        // Only this first lookup goes through Utils.checkArgsAndFindView, which also gets view and
        // adapter with their names; the later lookups call findViewById directly.
        ImageView ivChooseConstellation = (ImageView) Utils.checkArgsAndFindView(view, "view", adapter, "adapter", R.id.iv_choose_constellation);
        if (ivChooseConstellation != null) {
            missingId = R.id.iv_cover;
            ImageView ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            if (ivCover != null) {
                missingId = R.id.rating_view;
                ConstellationRatingView ratingView = (ConstellationRatingView) view.findViewById(R.id.rating_view);
                if (ratingView != null) {
                    missingId = R.id.tv_constellation;
                    TextView tvConstellation = (TextView) view.findViewById(R.id.tv_constellation);
                    if (tvConstellation != null) {
                        missingId = R.id.tv_constellation_date;
                        TextView tvConstellationDate = (TextView) view.findViewById(R.id.tv_constellation_date);
                        if (tvConstellationDate != null) {
                            missingId = R.id.tv_go_to_detail;
                            TextView tvGoToDetail = (TextView) view.findViewById(R.id.tv_go_to_detail);
                            if (tvGoToDetail != null) {
                                missingId = R.id.tv_lucky_color;
                                TextView tvLuckyColor = (TextView) view.findViewById(R.id.tv_lucky_color);
                                if (tvLuckyColor != null) {
                                    missingId = R.id.tv_lucky_constellation;
                                    TextView tvLuckyConstellation = (TextView) view.findViewById(R.id.tv_lucky_constellation);
                                    if (tvLuckyConstellation != null) {
                                        missingId = R.id.tv_lucky_number;
                                        TextView tvLuckyNumber = (TextView) view.findViewById(R.id.tv_lucky_number);
                                        if (tvLuckyNumber != null) {
                                            // Example: if tv_lucky_color is absent, the chain
                                            // stops with missingId set to R.id.tv_lucky_color, and
                                            // that name is reported below. The root is cast to
                                            // LinearLayout, so any other top element type fails
                                            // here with ClassCastException.
                                            LayoutConstellationBinding binding = new LayoutConstellationBinding((LinearLayout) view,
                                                    ivChooseConstellation, ivCover, ratingView, tvConstellation, tvConstellationDate,
                                                    tvGoToDetail, tvLuckyColor, tvLuckyConstellation, tvLuckyNumber);
                                            NullChecks.checkValueNotNull(binding, "LayoutConstellationBinding.bind(view)");
                                            return new ConstellationViewHolder(binding, adapter);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the NullPointerException carries
        // the full resource name of that id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Loads fonts/ConstellationFont.ttf from the context's assets once. context must be non-null
     * and is kept for the adapter's lifetime.
     */
    public ConstellationAdapter(Context context) {
        super();
        NullChecks.checkParamNotNull(context, "context");
        this.context = context;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ConstellationFont.ttf");
    }

    /**
     * Holds the binding so bindViewHolder can reach the child views without further lookups.
     */
    public static final class ConstellationViewHolder extends AbstractViewHolder {
        public final LayoutConstellationBinding binding;

        public ConstellationViewHolder(LayoutConstellationBinding binding, ItemAdapter<?> adapter) {
            super(binding.root, adapter, false);
            NullChecks.checkParamNotNull(binding, "binding");
            NullChecks.checkParamNotNull(adapter, "adapter");
            this.binding = binding;
        }
    }
}
