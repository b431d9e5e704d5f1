/*
 * Draws a half-ring gauge: a grey upper semicircle, a colored arc over it that sweeps from the
 * left end by progress times 180 degrees, and the AQI text centered at the bottom. setAqi and
 * setProgress store a value and request a redraw. applyColors recolors all three paints, and the
 * text always shares the progress color. The arc's bounds use only the view width, so the circle
 * sits in a square inset 10 pixels from the top-left, whatever the height.
 */
package com.oh.app.main.forecast.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import com.oh.app.R;

public final class BeautyForecastAqiHalfCircle extends View {

    public final Paint backPaint = new Paint();
    public final Paint progressPaint = new Paint();
    public final Paint textPaint = new Paint();

    public String aqiText = "";
    /**
     * Fraction of the half circle to fill, with 1 covering all 180 degrees; nothing here clamps
     * it.
     */
    public float progress;

    public int backColor = Color.parseColor("#DBDCDB");
    /**
     * getContext() is usable in a field initializer because initializers run after the View
     * superclass constructor has stored the context.
     */
    public int progressColor = ContextCompat.getColor(getContext(), R.color.aqi_level_1_legend);

    // Bits of mask select the default for the back color (1) and the progress color (2).
    public static void applyColors(BeautyForecastAqiHalfCircle circle, int backColor, int progressColor, int mask) {
        if ((mask & 1) != 0) {
            backColor = Color.parseColor("#DBDCDB");
        }
        if ((mask & 2) != 0) {
            progressColor = ContextCompat.getColor(circle.getContext(), R.color.aqi_level_1_legend);
        }
        circle.backPaint.setColor(backColor);
        circle.progressPaint.setColor(progressColor);
        // The text takes the progress color, so the number matches the arc.
        circle.textPaint.setColor(progressColor);
        circle.invalidate();
    }

    public BeautyForecastAqiHalfCircle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new RectF();
        this.backPaint.setStyle(Paint.Style.STROKE);
        this.backPaint.setDither(true);
        this.backPaint.setAntiAlias(true);
        // Stroke width is in raw pixels, not scaled by density as the text size is.
        this.backPaint.setStrokeWidth(8.0f);
        this.backPaint.setColor(this.backColor);
        this.backPaint.setStrokeJoin(Paint.Join.ROUND);
        this.backPaint.setStrokeCap(Paint.Cap.ROUND);
        this.backPaint.setPathEffect(new CornerPathEffect(50.0f));
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setDither(true);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeWidth(8.0f);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setStrokeJoin(Paint.Join.ROUND);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setPathEffect(new CornerPathEffect(50.0f));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.progressColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        Paint paint = this.textPaint;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Scales 18 by screen density, so with density 2.0 the text is 36 pixels tall.
        paint.setTextSize(resources.getDisplayMetrics().density * 18.0f);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        paint.setTypeface(Typeface.createFromAsset(context2.getAssets(), "fonts/BeautySans-Bold.ttf"));
    }

    @Override
    @RequiresApi(21)
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float inset = (float) 10;
        // Top and bottom both use the width, so the oval is a circle. Starting at 180 degrees with
        // a positive sweep goes clockwise from the left end over the top to the right end.
        canvas.drawArc(inset, inset, (float) (getWidth() - 10), (float) (getWidth() - 10), (float) 180, (float) 180, false, this.backPaint);
        // For width 220 the circle spans 10 to 210, and progress 0.25 sweeps 45 degrees from the
        // left end.
        canvas.drawArc(inset, inset, (float) (getWidth() - 10), (float) (getWidth() - 10), (float) 180, this.progress * ((float) 180), false, this.progressPaint);
        // The baseline is lifted by the descent so that descenders stay inside the bottom edge.
        canvas.drawText(this.aqiText, ((float) getWidth()) / 2.0f, ((float) getHeight()) - this.textPaint.descent(), this.textPaint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        new RectF(0.0f, 0.0f, (float) width, (float) height);
    }

    public final void setAqi(String aqi) {
        Intrinsics.checkNotNullParameter(aqi, "aqi");
        this.aqiText = aqi;
        // invalidate schedules onDraw, which reads aqiText.
        invalidate();
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
