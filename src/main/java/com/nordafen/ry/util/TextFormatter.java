/*
 * String formatting helpers for decimal numbers, uppercase letters, masked phone numbers and
 * year-month dates.
 */
package com.nordafen.ry.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextFormatter {
    /**
     * 保留6位小数，并去除小数点后多余的0
     */
    public static String formatNumber(double number) {
        // Locale.US keeps a dot as the separator so parseDouble can read the value back; 1.2300001
        // becomes 1.23.
        number = Double.parseDouble(String.format(Locale.US, "%.6f", number));
        if (Math.round(number) - number == 0) {
            // Whole values print without a fraction: 2.0000001 rounds to 2.0 and returns "2".
            return String.valueOf((long) number);
        }
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    // 提取字符串中大写字母
    public static String extractUppercaseLetters(String str) {
        StringBuffer sb = new StringBuffer();
        if(str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isUpperCase(c)) {  //使用Character.isUpperCase()方法判断是否是大写字母
                    // Uppercase letters are kept in lowercase and others dropped: "HelloWorld"
                    // gives "hw", and null gives "".
                    sb.append(Character.toLowerCase(c));
                }
            }
        }
        return sb.toString();
    }

    public static String maskPhone(String phone) {
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901"; shorter input makes substring throw.
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static String formatYearMonth(long timeMills) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(new Date(timeMills));
    }
}
