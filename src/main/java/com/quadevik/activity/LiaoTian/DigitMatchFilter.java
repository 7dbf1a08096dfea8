/*
 * Linkify match filter that accepts a matched span only when it holds at least five digit
 * characters anywhere within it; for example "12-34-5" passes and "1234" fails.
 */
package com.quadevik.activity.LiaoTian;

import android.text.util.Linkify;

class DigitMatchFilter implements Linkify.MatchFilter {
    public final boolean acceptMatch(CharSequence s, int start, int end) {
        int count = 0;

        while (start < end) {
            if (Character.isDigit(s.charAt(start++))) {
                count++;

                // It must have at least five digits to consider
                if (count >= 5) {
                    return true;
                }
            }
        }

        return false;
    }
}
