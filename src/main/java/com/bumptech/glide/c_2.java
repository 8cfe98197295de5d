package com.bumptech.glide;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.List;

/** Draws the strokes of a slide note. */
public final class c_2 {

    private c_2() {
    }

    /**
     * Draws each stroke segment (slide coordinates) in its colour, in list order, with round caps
     * so segments join; the stroke width is multiplied by scale, so lines drawn on a slide that is
     * then scaled down by that factor keep their width.
     */
    public static void e(Canvas canvas, List coords, int scale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Object o : coords) {
            CoordsData c = (CoordsData) o;
            paint.setColor(c.getColor());
            paint.setStrokeWidth(c.getStrokeWidth() * scale);
            canvas.drawLine(c.getStartX(), c.getStartY(), c.getEndX(), c.getEndY(), paint);
        }
    }

    /**
     * Shows text in view when check has text; otherwise hides the view with the given visibility
     * (View.INVISIBLE 4 keeps its space, View.GONE 8 does not).
     */
    public static void D(android.widget.TextView view, String check, String text, int hidden) {
        if (check != null && !check.trim().isEmpty()) {
            view.setText(text);
            view.setVisibility(android.view.View.VISIBLE);
        } else {
            view.setVisibility(hidden);
        }
    }
}
