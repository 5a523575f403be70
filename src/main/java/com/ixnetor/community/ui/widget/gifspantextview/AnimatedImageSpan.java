/*
 * Draws its drawable centred vertically in the line instead of on the baseline. It keeps its own
 * reference, so getDrawable returns the same instance each time and an animated drawable draws its
 * current frame.
 */
package com.ixnetor.community.ui.widget.gifspantextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A picture in text that can change over time (an AnimatedGifDrawable), centred on the line.
 */
public class AnimatedImageSpan extends ImageSpan {

    private final Drawable drawable;

    public AnimatedImageSpan(Drawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Centres in the line box, e.g. top 0, bottom 40 and a drawable 20 high give an offset of
        // 10.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
