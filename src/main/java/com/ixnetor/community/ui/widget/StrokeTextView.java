/*
 * A text view that can paint an outline behind its letters and fill them with a top-to-bottom
 * gradient, both set from code. onDraw first draws the text layout with a stroking paint, restores
 * the paint, then lets normal drawing fill the text, with a gradient shader when at least two
 * colours are set.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Text drawn with an outline (stroke colour) and filled with a top-to-bottom gradient.
 */
public class StrokeTextView extends android.support.v7.widget.AppCompatTextView {

    private int strokeColor;
    private boolean hasStroke;
    private int[] gradientColors;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        hasStroke = true;
        invalidate();
    }

    public void setGradientColor(int[] colors) {
        gradientColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        if (hasStroke && getLayout() != null) {
            // the outline first, under the text: the layout drawn with a stroking paint
            int color = paint.getColor();
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            // The outline scales with the text: 40 px text gives a 5 px stroke.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves to where the text layout starts inside the paddings so the outline lines up
            // with the filled text drawn next.
            canvas.translate(getCompoundPaddingLeft(), getTotalPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // Style and colour are put back so super.onDraw fills the text in its own colour.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        if (gradientColors != null && gradientColors.length >= 2 && getHeight() > 0) {
            // Spans the whole view height, first colour at the top and last at the bottom, spread
            // evenly (null positions); CLAMP keeps the end colours beyond that.
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), gradientColors, null, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
        // The view's paint is shared by later measuring and drawing, so the shader is cleared
        // here.
        paint.setShader(null);
    }
}
