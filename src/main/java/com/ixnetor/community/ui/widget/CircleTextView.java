package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ixnetor.community.R;

/**
 * A short text (a user's online level) centred in a filled circle. The circle's colour comes from
 * the ctv_circleColor attribute.
 */
public class CircleTextView extends YzTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.circle_text_bg);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
            color = a.getColor(R.styleable.CircleTextView_ctv_circleColor, color);
            a.recycle();
        }
        circlePaint.setColor(color);
        setGravity(Gravity.CENTER);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(getResources().getColor(R.color.circle_text_color));
        }
    }

    /**
     * Shows the text inside the circle.
     */
    public void setTextContent(String text) {
        setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // square, as large as the larger side, so the circle holds the whole text
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
