/*
 * Inflates five star images, which setLevel fills; the compact attribute chooses the argument of a
 * posted ScaleRunnable.
 */
package com.oh.app.modules.constellation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oh.app.R;
import com.quarivik.warmweather.home.ScaleRunnable;

/** A horoscope rating: five stars, as many filled as the level; compact (attr) shows the row at 60%. */
public class ConstellationRatingView extends FrameLayout {
    public final LayoutConstellationRatingBinding binding;

    public ConstellationRatingView(Context context) {
        // With null attrs, obtainStyledAttributes yields defaults, so compact is false.
        this(context, null);
    }

    public ConstellationRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutConstellationRatingBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ConstellationRatingView);
        boolean compact = attributes.getBoolean(R.styleable.ConstellationRatingView_compact, false);
        // Recycled right after the read, as TypedArray requires.
        attributes.recycle();
        // Passes 0 for compact and 1 otherwise; posted so that it runs on the UI thread after
        // construction.
        post(new ScaleRunnable(compact ? 0 : 1, this));
    }

    public void setLevel(int level) {
        // Star index i is filled when i < level; for example, level 3 fills stars 1 to 3 and
        // leaves 4 and 5 empty. A level of 0 or below empties all stars, and 5 or above fills all.
        ImageView[] stars = {binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < level ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);
            // The selected state mirrors the filled state.
            stars[i].setSelected(i < level);
        }
    }
}
