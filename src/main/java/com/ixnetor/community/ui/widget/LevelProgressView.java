/*
 * Draws three overlapping rounded bars, 8px tall and centred vertically, between two text columns
 * kept free for labels. First comes a translucent white track, then a light bar up to the score
 * plus the gift, then a darker bar up to the score alone, so the gift's share shows only as the
 * lighter stretch past it. setData resets the gift preview and the max-level flag.
 * setFocusGiftData changes the numbers and the preview but keeps the level and the flag.
 * setMaxLevel keeps the score numbers but makes both bars full and hides the next-level label.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The rich level bar of the gift panel: the user's score between the floor of the level and the
 * next level's threshold, with what the chosen gift would add drawn lighter, and the level at
 * each end.
 */
public class LevelProgressView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int rich;
    private int next;
    private int floor;
    private int level;
    private int addScore;
    /**
     * Once set by setMaxLevel, it stays true until the next setData, even across setFocusGiftData
     * calls.
     */
    private boolean maxLevel;

    public LevelProgressView(Context context) {
        this(context, null);
    }

    public LevelProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(int rich, int next, int floor, int level) {
        this.rich = rich;
        this.next = next;
        this.floor = floor;
        this.level = level;
        this.addScore = 0;
        this.maxLevel = false;
        invalidate();
    }

    /**
     * The top level: no next threshold.
     */
    public void setMaxLevel(int level) {
        this.level = level;
        this.maxLevel = true;
        this.addScore = 0;
        invalidate();
    }

    /**
     * The preview of a gift adding addScore to the user's score.
     */
    public void setFocusGiftData(int rich, int next, int floor, int addScore) {
        this.rich = rich;
        this.next = next;
        this.floor = floor;
        this.addScore = addScore;
        invalidate();
    }

    public void setAddLevelNum(int addScore) {
        this.addScore = addScore;
        invalidate();
    }

    /**
     * How full the bar is (0..1), without and with the gift's score.
     */
    public float getProgress(boolean withGift) {
        // At the top level the bar is full, whatever the score.
        if (maxLevel) {
            return 1f;
        }
        // Example: floor 100, next 200, rich 150 and addScore 30 give 0.5 without the gift and 0.8
        // with it. A span of 0 or less returns 0 instead of dividing. The clamp keeps a gift that
        // passes the threshold at 1, and a score below the floor at 0.
        int span = next - floor;
        if (span <= 0) {
            return 0f;
        }
        float progress = (rich + (withGift ? addScore : 0) - floor) / (float) span;
        return Math.max(0f, Math.min(1f, progress));
    }

    public int getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps the width of "Lv.00" plus 8px free on each side, enough for two-digit levels; a
        // label with more digits is wider than this space.
        float textWidth = textPaint.measureText("Lv.00") + 8;
        float left = textWidth;
        float right = getWidth() - textWidth;
        float top = getHeight() / 2f - 4;
        float bottom = getHeight() / 2f + 4;
        barPaint.setColor(0x55FFFFFF);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, 4, 4, barPaint);
        barPaint.setColor(0xFFFFD27F);
        // The light bar is drawn before the darker score bar, so the darker one covers it up to
        // the score and only the gift's part stays visible.
        rect.set(left, top, left + (right - left) * getProgress(true), bottom);
        canvas.drawRoundRect(rect, 4, 4, barPaint);
        barPaint.setColor(0xFFFF8800);
        rect.set(left, top, left + (right - left) * getProgress(false), bottom);
        canvas.drawRoundRect(rect, 4, 4, barPaint);
        // The ascent is negative, so subtracting half of descent plus ascent moves the baseline
        // down from the middle and centres the text vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText("Lv." + level, 0, baseline, textPaint);
        if (!maxLevel) {
            // The next-level label starts 8px to the right of the bar's end, inside the reserved
            // right column.
            canvas.drawText("Lv." + (level + 1), right + 8, baseline, textPaint);
        }
    }
}
