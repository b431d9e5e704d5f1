/*
 * Draws a row of page markers, one for each selected region from RegionManager. A located region
 * gets a tinted location icon, any other region gets a filled dot, and the current page is white.
 * setupWithViewPager records the adapter's page count and registers a listener that moves
 * currentPage and redraws. onMeasure takes the width from pageCount, while onDraw takes the marker
 * count from the region list. The height is fixed at 16, and all offsets are raw pixels that are
 * not scaled by density.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarivik.warmweather.home.RegionManager;
import com.oh.app.R;
import com.oh.app.repositories.region.Region;

public final class PagerIndicator extends View {

    /**
     * Index of the highlighted marker, compared with the region index in onDraw; it starts at 0
     * and is updated by the page listener.
     */
    public int currentPage;
    public float dotRadius = 6.0F;
    public Paint paint;
    /**
     * Read only by onMeasure; the constructor sets it to 4 until setupWithViewPager replaces it.
     */
    public int pageCount;
    public VectorDrawableCompat locationIcon;

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        RegionManager regionManager = RegionManager.INSTANCE;

        float offSet = 0.0F;

        int i;
        // The marker count and order come from the selected region list, which is read again on
        // every draw.
        int regionCount = RegionManager.getSelectedRegions().size();

        for (i = 0; i < regionCount; ++i) {
            RegionManager manager = RegionManager.INSTANCE;

            final Region region = (Region) RegionManager.getSelectedRegions().get(i);
            int color;
            if (this.currentPage == i) {
                // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for the current page's marker.
                color = -1;
            } else {
                color = ContextCompat.getColor(this.getContext(), R.color.white_54);
            }

            (this.paint).setColor(color);
            // A located region takes a 16 by 16 icon slot and advances the offset by 28; any other
            // region advances it by 24. For regions located, plain, plain with currentPage 1, the
            // icon covers x 0 to 16, the white dot is centred at x 34 and the grey dot at x 58.
            if (region.isLocated()) {
                Drawable locationDrawable = this.locationIcon;
                if (locationDrawable != null) {
                    int left = (int) offSet;
                    locationDrawable.setBounds(left, 0, left + 16, 16);
                }

                if (this.locationIcon != null) {
                    // SRC_IN repaints the icon's opaque pixels in the marker colour, so the icon
                    // matches the dots.
                    this.locationIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }

                // If VectorDrawableCompat.create returned null, nothing is drawn for a located
                // region, but the offset still advances so later markers keep their places.
                if (this.locationIcon != null) {
                    this.locationIcon.draw(canvas);
                }

                offSet += 28;
            } else {
                float radius = this.dotRadius;

                // The dot's top sits 2 px down, so with radius 6 it spans y 2 to 14 inside the 16
                // px height.
                canvas.drawCircle(offSet + radius, 2 + radius, radius, this.paint);

                offSet += 24;
            }
        }

    }

    @Override
    public void onMeasure(final int widthMeasureSpec,final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is the spacing between markers plus one diameter per page. For example, pageCount
        // 4 and radius 6 give 3 × 24 + 4 × 12 = 120 px.
        float diameter = this.dotRadius * (float)2;
        float spacing;

        if (this.pageCount == 1) {
            spacing = (float)((this.pageCount - 1) * 28);
        } else {
            spacing = (float)((this.pageCount - 1) * 24);
        }

        final int width = (int)(spacing + diameter * (float)this.pageCount);
        this.setMeasuredDimension(width, 16);

    }

    public final void setupWithViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // The count is read once at setup and is 0 when the pager has no adapter; later adapter
        // changes are not picked up here.
        this.pageCount = adapter != null ? adapter.getCount() : 0;
        this.invalidate();
        // Only onPageSelected acts: it stores the new position and invalidates to redraw. The
        // scroll callbacks are empty, so the highlight jumps on selection instead of following the
        // swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerIndicator indicator = PagerIndicator.this;
                indicator.currentPage = position;
                indicator.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.pageCount = 4;
        Context ctx = this.getContext();
        this.locationIcon = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_city_vp_indicator_location, null);
    }
}
