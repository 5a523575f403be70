package com.ixnetor.community.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a line of text, centred on the text itself (the middle between the font's ascent
 * and descent), so that extra line spacing below the line does not push it down. An image taller
 * than the text makes the line grow evenly above and below. The drawable's bounds give its size.
 */
public class VerticalCenterWithSpacingLineSpan extends ImageSpan {

    public VerticalCenterWithSpacingLineSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int fontHeight = font.descent - font.ascent;
            int height = bounds.height();
            if (height > fontHeight) {
                int center = font.ascent + fontHeight / 2;
                fm.ascent = fm.top = center - height / 2;
                fm.descent = fm.bottom = center + height - height / 2;
            } else {
                fm.ascent = font.ascent;
                fm.descent = font.descent;
                fm.top = font.top;
                fm.bottom = font.bottom;
            }
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        int textCenter = y + (font.ascent + font.descent) / 2;
        int transY = textCenter - drawable.getBounds().height() / 2 - drawable.getBounds().top;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
