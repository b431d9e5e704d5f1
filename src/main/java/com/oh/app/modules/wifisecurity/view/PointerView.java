/*
 * Draws a white needle pointing straight up, with a round hub at the centre, and relies on view
 * rotation to aim it. The constructor applies angleOffset alone. With the pivot at the view
 * centre, a rotation of −135 + a turns "up" (−90° on the canvas) to 135 + a, the same direction as
 * the end of ArcView's arc at angle a.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dial's needle, drawn pointing up from the centre. Rotated by angleOffset + dial angle, so a dial
 * angle of 0 points to the dial's start (bottom left).
 */
public class PointerView extends View {
    public float angleOffset = -135f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setRotation(angleOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = 4 * getResources().getDisplayMetrics().density;
        path.reset();
        // The tip sits at 10% of the height: a 200 px view puts it at y = 20, and the base is at
        // the centre.
        path.moveTo(cx, getHeight() * 0.1f);
        path.lineTo(cx + half, cy);
        path.lineTo(cx - half, cy);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(cx, cy, half * 1.5f, paint);
    }
}
