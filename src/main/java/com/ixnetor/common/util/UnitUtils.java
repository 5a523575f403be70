package com.ixnetor.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as the app shows them: below ten thousand as they are, above in units of ten thousand
 * (万) with one decimal, e.g. 12500 as "1.2万".
 */
public class UnitUtils {

    public static String formatFloat(int number) {
        if (Math.abs(number) < 10000) {
            return String.valueOf(number);
        }
        BigDecimal tenThousands = new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return tenThousands.stripTrailingZeros().toPlainString() + "万";
    }
}
