/*
 * Paints one rectangle over the whole view with a top-to-bottom linear gradient. Both colours
 * start at 0, which is fully transparent, so nothing shows until setColors is called.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** Fills itself with a vertical gradient from the top colour to the bottom colour. */
public class GradientView extends View {
    private final Paint paint = new Paint();
    public int topColor;
    public int bottomColor;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int top, int bottom) {
        this.topColor = top;
        this.bottomColor = bottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shader is rebuilt on every draw so it always spans the current height.
        paint.setShader(new LinearGradient(0f, 0f, 0f, getHeight(), topColor, bottomColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }
}
