/*
 * Spells a decimal amount string in Chinese capital numerals, handling the sign, groups of four
 * digits, runs of zeros, and jiao and fen.
 */
package com.nordafen.ry.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    /**
     * Group words for each four digits: SECTIONS[pos / 4] gives 万 at positions 4 to 7 and 亿 at 8
     * to 11; a long's 19 digits reach index 4 at most.
     */
    private static final String[] SECTIONS = {"", "万", "亿", "兆", "京"};

    /**
     * An amount in Chinese capital numerals, rounded to the fen: "1234.56" gives
     * 壹仟贰佰叁拾肆元伍角陆分, "100" gives 壹佰元整. No amount gives "".
     */
    public static String toChineseCapital(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        // Text that is not a number makes new BigDecimal throw NumberFormatException; HALF_UP
        // makes "1.005" into 1.01.
        BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        StringBuilder sb = new StringBuilder(value.signum() < 0 ? "负" : "");
        value = value.abs();
        long yuan = value.longValue();
        // Only the fraction, times 100, so cents runs from 0 to 99: for 1234.56, yuan is 1234 and
        // cents 56.
        int cents = value.subtract(BigDecimal.valueOf(yuan)).movePointRight(2).intValue();
        // An amount that rounds to zero returns here, so it never carries 负.
        if (yuan == 0 && cents == 0) {
            return "零元整";
        }
        if (yuan > 0) {
            String s = Long.toString(yuan);
            boolean zero = false;
            boolean sectionHasDigit = false;
            // Zeros are only remembered, and one 零 goes before the next nonzero digit: 1005 gives
            // 壹仟零伍, while trailing zeros, as in 100, add nothing after 壹佰.
            for (int i = 0; i < s.length(); i++) {
                int d = s.charAt(i) - '0';
                int pos = s.length() - 1 - i;
                if (d == 0) {
                    zero = true;
                } else {
                    if (zero) {
                        sb.append(DIGITS[0]);
                    }
                    zero = false;
                    sb.append(DIGITS[d]).append(UNITS[pos % 4]);
                    sectionHasDigit = true;
                }
                // A group word is added at the end of a group only if that group had a nonzero
                // digit: 100000000 gives 壹亿 with no 万, and 10001 gives 壹万零壹.
                if (pos % 4 == 0 && pos > 0) {
                    if (sectionHasDigit) {
                        sb.append(SECTIONS[pos / 4]);
                    }
                    sectionHasDigit = false;
                }
            }
            sb.append("元");
        }
        int jiao = cents / 10;
        int fen = cents % 10;
        // 0.05 gives 伍分 with no leading 零, 1.05 gives 壹元零伍分, and 1.50 gives 壹元伍角整.
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (fen > 0 && yuan > 0) {
            sb.append(DIGITS[0]);
        }
        sb.append(fen > 0 ? DIGITS[fen] + "分" : "整");
        return sb.toString();
    }
}
