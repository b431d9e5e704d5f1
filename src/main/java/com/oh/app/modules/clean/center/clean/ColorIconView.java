/*
 * Fills one icon shape with a single colour, which CenterView switches between a red and a green
 * resource colour. The shape is built in onSizeChanged from fixed coordinates and mapped onto the
 * view's size. onDraw then fills it with the shared paint. A caller that changes currentColor or
 * the paint colour must invalidate the view before the change shows.
 */
package com.oh.app.modules.clean.center.clean;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarivik.warmweather.home.AppContext;
import com.oh.app.R;

public final class ColorIconView extends View {
    public final Path path = new Path();
    public final Paint paint = new Paint();
    /**
     * ArgbEvaluator interpolates between two packed ARGB colours channel by channel; one instance
     * is held per view.
     */
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Both colours are read through AppContext.context, not through the context passed to the
     * constructor.
     */
    public int redColor;
    public final int greenColor;
    /**
     * Starts as greenColor, matching the paint colour set in the constructor.
     */
    public int currentColor;

    public ColorIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.redColor = ContextCompat.getColor(AppContext.context, R.color.main_scan_view_background_top_red);
        this.greenColor = ContextCompat.getColor(AppContext.context, R.color.main_scan_view_background_top_green);
        this.currentColor = this.greenColor;
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.currentColor);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The path is drawn in a 96 x 96 coordinate box. The matrix below scales it to the view
        // width and centres it. A new size starts from an empty path.
        this.path.reset();
        this.path.moveTo(80.9F, 41.9F);
        this.path.cubicTo(82.3F, 41.9F, 83.3F, 42.1F, 83.9F, 42.5F);
        this.path.cubicTo(84.5F, 42.9F, 84.9F, 43.7F, 85.2F, 44.8F);
        this.path.cubicTo(83.1F, 55.5F, 82.7F, 63.1F, 83.9F, 67.9F);
        this.path.cubicTo(85.2F, 72.6F, 89.2F, 78.2F, 96.0F, 84.8F);
        this.path.cubicTo(95.5F, 86.3F, 94.5F, 87.7F, 92.9F, 88.9F);
        this.path.cubicTo(90.6F, 90.7F, 89.3F, 91.7F, 86.7F, 92.0F);
        this.path.cubicTo(85.0F, 92.2F, 80.8F, 92.2F, 74.2F, 92.0F);
        this.path.cubicTo(72.5F, 90.1F, 71.4F, 88.2F, 70.8F, 86.2F);
        this.path.cubicTo(70.2F, 84.2F, 69.8F, 81.0F, 69.6F, 76.6F);
        this.path.cubicTo(68.9F, 79.6F, 68.7F, 82.5F, 69.0F, 85.5F);
        this.path.cubicTo(69.2F, 88.5F, 69.8F, 90.7F, 70.8F, 92.1F);
        this.path.lineTo(70.8F, 92.1F);
        this.path.lineTo(21.0F, 92.1F);
        this.path.cubicTo(18.5F, 88.2F, 17.0F, 84.3F, 16.4F, 80.4F);
        this.path.cubicTo(15.8F, 76.5F, 16.0F, 72.0F, 17.1F, 67.1F);
        this.path.cubicTo(15.2F, 70.9F, 14.2F, 74.8F, 14.1F, 78.6F);
        this.path.cubicTo(14.0F, 82.4F, 14.8F, 86.9F, 16.4F, 92.1F);
        this.path.lineTo(16.4F, 92.1F);
        this.path.lineTo(0.9F, 92.1F);
        this.path.cubicTo(-0.8F, 86.6F, -0.1F, 79.1F, 3.1F, 69.7F);
        this.path.cubicTo(5.9F, 61.3F, 10.6F, 53.1F, 17.1F, 45.1F);
        this.path.cubicTo(18.6F, 43.2F, 20.9F, 42.2F, 23.3F, 42.2F);
        this.path.lineTo(23.3F, 42.2F);
        // moveTo starts a second contour without closing the first; a fill treats each open
        // contour as closed, so the first still fills even though close() below ends only this
        // one.
        this.path.moveTo(76.7F, 4.6F);
        this.path.cubicTo(79.6F, 6.6F, 78.7F, 11.1F, 77.9F, 13.4F);
        this.path.cubicTo(77.8F, 13.8F, 75.0F, 18.0F, 69.5F, 26.0F);
        this.path.cubicTo(69.2F, 26.4F, 69.1F, 26.8F, 69.1F, 27.3F);
        this.path.lineTo(85.6F, 27.2F);
        this.path.cubicTo(87.3F, 27.2F, 88.8F, 27.6F, 89.9F, 28.4F);
        this.path.cubicTo(91.0F, 29.2F, 91.6F, 30.2F, 91.7F, 31.5F);
        this.path.lineTo(91.7F, 31.7F);
        this.path.cubicTo(88.1F, 38.7F, 86.3F, 42.3F, 86.1F, 42.6F);
        this.path.cubicTo(85.9F, 42.9F, 85.8F, 43.2F, 85.6F, 43.6F);
        this.path.cubicTo(85.8F, 42.4F, 85.6F, 41.5F, 85.0F, 40.9F);
        this.path.cubicTo(84.1F, 40.1F, 82.7F, 39.4F, 80.8F, 39.4F);
        this.path.lineTo(20.8F, 39.4F);
        this.path.lineTo(20.8F, 39.4F);
        this.path.cubicTo(20.2F, 39.4F, 19.8F, 39.0F, 19.8F, 38.4F);
        this.path.cubicTo(19.8F, 38.2F, 19.9F, 38.0F, 20.0F, 37.8F);
        this.path.lineTo(24.7F, 31.4F);
        this.path.cubicTo(26.6F, 28.9F, 29.5F, 27.3F, 32.7F, 27.3F);
        this.path.lineTo(52.5F, 27.2F);
        this.path.cubicTo(52.9F, 26.7F, 53.3F, 26.1F, 53.7F, 25.5F);
        this.path.cubicTo(60.3F, 15.1F, 64.2F, 8.9F, 65.3F, 7.4F);
        this.path.cubicTo(66.8F, 5.3F, 70.9F, 0.5F, 76.7F, 4.6F);
        this.path.close();
        Matrix matrix = new Matrix();
        // The scale comes from width alone, and the offsets centre the scaled 96-unit box. For
        // width 192 and height 240, the scale is 2, the box is 192 square and the translation is
        // (0, 24). Height therefore only moves the shape vertically.
        float scale = (float)width / 96.0F;
        matrix.setScale(scale, scale);
        float offsetX = scale * 96.0F / 2.0F;
        float offsetY = scale * 96.0F / 2.0F;
        matrix.postTranslate((float)width / 2.0F - offsetX, (float)height / 2.0F - offsetY);
        // The transform is applied to the path itself, so drawing needs no canvas matrix; before
        // the first size change the path is empty and nothing is drawn.
        this.path.transform(matrix);
    }

    @Override
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        // Fills the path from the last size change with whatever colour the paint holds now.
        if (canvas != null) {
            canvas.drawPath(this.path, this.paint);
        }
    }
}
