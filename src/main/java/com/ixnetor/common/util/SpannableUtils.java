/*
 * Applies styling spans to a character range of a SpannableString, mutating it in place and
 * returning the same object so calls can be chained. Every span uses SPAN_INCLUSIVE_INCLUSIVE, so
 * text later inserted at either edge of the range takes on the style.
 */
package com.ixnetor.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class SpannableUtils {
    /**
     * sizeProportion scales text relative to its normal size; 1.5f draws the range half again as
     * large.
     */
    public static SpannableString setFontSizeSpannable(SpannableString spannableString, int start, int end, float sizeProportion) {
        spannableString.setSpan(new RelativeSizeSpan(sizeProportion), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
    
    public static SpannableString setBackgroundColor(SpannableString spannableString, int start, int end, int color) {
        spannableString.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
    
    public static SpannableString setForegroundColor(SpannableString spannableString, int start, int end, int color) {
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
    
    /**
     * Applies background then foreground over the same range, leaving both spans on the string.
     */
    public static SpannableString setSpanColor(SpannableString spannableString, int start, int end, int bgColor, int foreColor) {
        setBackgroundColor(spannableString, start, end, bgColor);
        setForegroundColor(spannableString, start, end, foreColor);
        return spannableString;
    }
}
