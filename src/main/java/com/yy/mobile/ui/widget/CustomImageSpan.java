/*
 * An ImageSpan that keeps extra horizontal room around its image. getSize adds both margins to the
 * image width, and draw shifts the image right by the left margin, leaving the right margin blank
 * after it.
 */
package com.yy.mobile.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span with room left and right of its image.
 */
public class CustomImageSpan extends ImageSpan {

    private final float mMarginLeft;
    private final float mMarginRight;

    public CustomImageSpan(Drawable drawable, int verticalAlignment, float marginLeft, float marginRight) {
        super(drawable, verticalAlignment);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Margins are rounded after they are added to the width. For example, a 56px image with
        // margins 0 and 13.5 takes round(69.5) = 70px.
        return Math.round(mMarginLeft + super.getSize(paint, text, start, end, fm) + mMarginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + mMarginLeft, top, y, bottom, paint);
    }
}
