/*
 * Pads numbers below 10 with one leading zero for date text, e.g. 7 becomes "07".
 */
package com.quadevik.insurance;

public class DigitFormatter {
    // 小于10的数字前面补0
    public static String twoDigits(int num) {
        String str = "" + num;
        if (num < 10) {
            str = "0" + num;
        }
        return str;
    }
}
