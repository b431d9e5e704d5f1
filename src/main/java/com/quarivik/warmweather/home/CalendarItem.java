/*
 * Supplies a calendar card for a RecyclerView item adapter: createViewHolder finds the card's
 * child views and wraps them in a CalendarHolder, and bindViewHolder fills them for the current
 * moment. Each bind works out the lunar date, week number, weekday and zodiac sign, and takes an
 * era date from AlmanacService. It then draws five yi and five ji entries from the yiji string
 * array, using a seed based on the day of the year. The item owns a Context and a typeface that
 * the constructor loads once, and every bind reuses both.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class CalendarItem extends AbstractAdapterItem implements ItemLayoutSpec {
	public final Typeface typeface;
	public final Context context;

	@Override
	public int getLayoutRes() {
		return R.layout.layout_calendar;
	}

	@Override
	public int getSpanSize() {
		return 6;
	}

	public static final class CalendarHolder extends AbstractViewHolder {
		public final CalendarBinding binding;

		public CalendarHolder(CalendarBinding binding, ItemAdapter<?> adapter) {
			super(binding.root, adapter, false);
			Intrinsics.checkNotNullParameter(binding, "binding");
			Intrinsics.checkNotNullParameter(adapter, "adapter");
			this.binding = binding;
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
		// id always holds the ID of the view being looked up, so a null result makes the exception
		// below name that view; for example, a missing tv_ji leaves id at R.id.tv_ji.
		int id = R.id.iv_go;
		ImageView ivGo = (ImageView) Helpers.findViewChecked(view, "view", adapter, "adapter", R.id.iv_go);
		if (ivGo != null) {
			id = R.id.ll_main;
			LinearLayout llMain = view.findViewById(id);
			if (llMain != null) {
				id = R.id.tv_hl;
				TextView tvHl = view.findViewById(id);
				if (tvHl != null) {
					id = R.id.tv_ji;
					TextView tvJi = view.findViewById(id);
					if (tvJi != null) {
						id = R.id.tv_lunar_date;
						TextView tvLunarDate = view.findViewById(id);
						if (tvLunarDate != null) {
							id = R.id.tv_yi;
							TextView tvYi = view.findViewById(id);
							if (tvYi != null) {
								// Reached only when all six child views exist; the root is cast to
								// ConstraintLayout, so the layout's root must be one.
								CalendarBinding binding = new CalendarBinding((ConstraintLayout) view, ivGo, llMain, tvHl, tvJi, tvLunarDate, tvYi);
								Intrinsics.checkNotNullExpressionValue(binding, "LayoutCalendarBinding.bind(view)");
								return new CalendarHolder(binding, adapter);
							}
						}
					}
				}
			}
		}

		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
		CalendarHolder holder = (CalendarHolder) viewHolder;
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(holder, "holder");
		// Calendar.getInstance() gives the current time in the default zone, so each bind shows
		// today's date.
		Calendar calendarFinal = Calendar.getInstance();
		Calendar calendar = calendarFinal;

		String s = (new LunarCalendar(calendar)).getLunarDate();
		TextView textView = holder.binding.tvLunarDate;
		Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvLunarDate");
		textView.setText(s);


		TextView tvLunarDate = holder.binding.tvLunarDate;
		Intrinsics.checkNotNullExpressionValue(tvLunarDate, "holder.binding.tvLunarDate");
		tvLunarDate.setTypeface(this.typeface);

		int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
		SimpleDateFormat dayFormat = new SimpleDateFormat("E", Locale.getDefault());
		Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
		String dayName = dayFormat.format(calendar.getTime());
		LunarCalendar lunarCalendar = new LunarCalendar(calendar);
		// The zodiac index is (lunar year - 4) mod 12; for lunar year 2024, 2020 % 12 = 4 picks 龙.
		String zodiac = (new String[]{"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"})[(lunarCalendar.year - 4) % 12];
		String[] yiJiArray = this.context.getResources().getStringArray(R.array.yiji);
		Intrinsics.checkNotNullExpressionValue(yiJiArray, "context.resources.getStringArray(R.array.yiji)");
		List yiJi = ArraysKt.asList(yiJiArray);
		ArrayList pool = new ArrayList(yiJi);
		ArrayList yiArr = new ArrayList();
		ArrayList jiArr = new ArrayList();
		// seeded by the day of the year so the picks stay the same for the whole day
		Random random = new Random();
		random.setSeed((long) calendar.get(Calendar.DAY_OF_YEAR));

		// Each pass removes one yi entry and one ji entry from the shared pool, so the ten picks
		// come from ten different array positions; the pool must hold at least ten, because
		// nextInt(0) throws IllegalArgumentException.
		for (int i = 0; i < 5; ++i) {
			int index = random.nextInt(pool.size());
			String yi = (String) pool.remove(index);
			yiArr.add(yi);
			index = random.nextInt(pool.size());
			String ji = (String) pool.remove(index);
			jiArr.add(ji);
		}

		Date date = calendar.getTime();
		// The query always uses the same fixed place strings with today's date; only the era year,
		// month and day are read from the result.
		AlmanacQuery query = new AlmanacQuery("北京市", "北京市", date);
		AlmanacDTO almanac = AlmanacService.getAlmanac(query);
		Intrinsics.checkNotNullExpressionValue(almanac, "almanac");
		EraDTO eraDTO = almanac.era;
		TextView tvHl = holder.binding.tvHl;
		Intrinsics.checkNotNullExpressionValue(tvHl, "holder.binding.tvHl");
		// Builds the header: week of year, the short weekday name from the "E" pattern in the
		// default locale, the zodiac, then the era year and month; appendAndSetText receives the
		// builder, the era day, the 日 suffix and tvHl.
		StringBuilder builder = new StringBuilder().append('第').append(weekOfYear).append("周 ").append(dayName).append(" 属").append(zodiac).append(' ');
		Intrinsics.checkNotNullExpressionValue(eraDTO, "eraDTO");
		Helpers.appendAndSetText(builder.append(eraDTO.year).append("年 ").append(eraDTO.month).append("月 "), eraDTO.day, '日', tvHl);
		TextView tvYi = holder.binding.tvYi;
		Intrinsics.checkNotNullExpressionValue(tvYi, "holder.binding.tvYi");
		// The yi and ji lists are each joined with a single space as the separator.
		tvYi.setText(CollectionUtils.joinToString(yiArr, " ", null, null, 0, null, null, 62));
		TextView tvJi = holder.binding.tvJi;
		Intrinsics.checkNotNullExpressionValue(tvJi, "holder.binding.tvJi");
		tvJi.setText(CollectionUtils.joinToString(jiArr, " ", null, null, 0, null, null, 62));
		// The arrow and the whole card each get an IndexedClickListener bound to this item, told
		// apart by index 0 and index 1.
		holder.binding.ivGo.setOnClickListener(new IndexedClickListener(0, this));
		holder.binding.root.setOnClickListener(new IndexedClickListener(1, this));
	}

	@Override
	public boolean equals(Object otherEquals) {
		// Identity equality, matched by identityHashCode below, so two distinct CalendarItem
		// instances never compare equal.
		return this == otherEquals;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	public CalendarItem(Context context) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
		AssetManager assets = context.getAssets();
		this.typeface = Typeface.createFromAsset(assets, "fonts/CalendarFont.ttf");
	}
}
