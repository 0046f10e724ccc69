package com.dravator.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short forms of counts: below 10000 as they are, then in 万 (10^4) and 亿 (10^8) with one decimal,
 * e.g. 9999 → "9999", 12345 → "1.2万", 20000 → "2万", 123456789 → "1.2亿".
 */
public class NumberUtil {

    private static final long TEN_THOUSAND = 10_000L;
    private static final long HUNDRED_MILLION = 100_000_000L;

    private NumberUtil() {
    }

    /**
     * The short count alone, e.g. "1.2万"; negative counts show as "0".
     */
    public static String getCountNoUnit(long count) {
        if (count <= 0) {
            return "0";
        }
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        if (count < HUNDRED_MILLION) {
            return oneDecimal(count, TEN_THOUSAND) + "万";
        }
        return oneDecimal(count, HUNDRED_MILLION) + "亿";
    }

    /**
     * The short count with the play unit, e.g. "1.2万次播放".
     */
    public static String getPlayCount(long count) {
        return getCountNoUnit(count) + "次播放";
    }

    /**
     * Rounds down so a count never shows more than it is (99999 gives "9.9", not "10.0").
     */
    private static String oneDecimal(long count, long unit) {
        BigDecimal value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString();
    }
}
