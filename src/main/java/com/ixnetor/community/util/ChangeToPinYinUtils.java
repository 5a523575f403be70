/*
 * Converts text into lowercase pinyin without tone marks, one char at a time. Each character the
 * library can read is replaced by its first reading, and any other character is copied unchanged,
 * so "中a1" becomes "zhonga1". A null text gives an empty string.
 */
package com.ixnetor.community.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, for sorting names; other characters are kept as they are.
 */
public class ChangeToPinYinUtils {

    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        // A new format is built on each call. Lowercase with no tone gives plain letters, so the
        // results sort as ordinary strings.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Stays null when the exception is thrown, or when the library returns no readings for
            // a character that is not Chinese.
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is valid
            }
            // Only the first of several readings is used. A null or empty result falls through to
            // copying the char, so "A1" stays "A1".
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
