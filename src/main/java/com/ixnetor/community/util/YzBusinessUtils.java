package com.ixnetor.community.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.common.util.StringUtils;

import java.util.List;

/**
 * Helpers for the server's styled room texts: a text comes with colours and the ranges they cover
 * ("start-end", both ends included).
 */
public class YzBusinessUtils {

    /**
     * A range of the text: [start, end) once parsed.
     */
    public static class SpMark {
        public int start;
        public int end;
    }

    /**
     * Colours the ranges of the text: colors.get(i) ("RRGGBB", with or without '#') over
     * marks.get(i). Ranges out of the text are left out.
     */
    public static SpannableString getColorfulString(SpannableString text, List<String> colors, List<String> marks) {
        if (text == null || colors == null || marks == null) {
            return text;
        }
        for (int i = 0; i < colors.size() && i < marks.size(); i++) {
            SpMark mark = getSpMark(marks.get(i));
            if (mark == null || mark.end > text.length()) {
                continue;
            }
            text.setSpan(new ForegroundColorSpan(StringUtils.getColorFromHexString(colors.get(i))), mark.start, mark.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * "3-7" as start 3, end 8; null when it cannot be read.
     */
    public static SpMark getSpMark(String mark) {
        if (mark == null) {
            return null;
        }
        String[] parts = mark.split("-");
        if (parts.length != 2) {
            return null;
        }
        try {
            SpMark spMark = new SpMark();
            spMark.start = Integer.parseInt(parts[0].trim());
            spMark.end = Integer.parseInt(parts[1].trim()) + 1;
            return spMark.start >= 0 && spMark.start < spMark.end ? spMark : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Enters the live room roomId (with its key, for a private room) from an activity of the app.
     */
    public static void startToRoom(int roomId, String roomKey, android.graphics.Bitmap loadingBitmap, String nickname,
            android.app.Activity activity, Integer from) {
        if (activity instanceof com.ixnetor.common.base.BaseActivity) {
            BusinessHelper.getInstance().goPrivateRoom((com.ixnetor.common.base.BaseActivity) activity, roomId, roomKey, loadingBitmap);
        }
    }
}
