/*
 * Absolute-value helpers for int, long, float and double, plus a parser that tries those types
 * from narrowest to widest and returns the absolute value as text.
 */
package com.quadevik.common.numeric;

public class NumericUtils {

	// If the object is a number, return the absolute value. Otherwise,
	// returns original text.
	public static String absFromString(String text) {
		// Each failed parse prints a stack trace before the next wider type is tried, e.g.
		// "-3000000000" fails as int and succeeds as long, giving "3000000000".
		try {
			int i = Integer.valueOf(text);
			return abs(i) + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		try {
			long l = Long.valueOf(text);
			return abs(l) + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		try {
			float f = Float.valueOf(text);
			// The float result is used only if it equals the double parse. "-0.5" gives "0.5", but
			// "0.1" differs as a float and falls through to the double branch.
			if (f == Double.valueOf(text))
				return abs(f) + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		try {
			double d = Double.valueOf(text);
			return abs(d) + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Negation overflows for Integer.MIN_VALUE, so that input comes back unchanged and still
	 * negative; the long version behaves the same way for Long.MIN_VALUE.
	 */
	public static int abs(int i) {
		if (i < 0)
			return -i;

		return i;
	}

	public static long abs(long l) {
		if (l < 0)
			return -l;

		return l;
	}

	/**
	 * Negative zero is not less than zero, so -0.0 is returned as is.
	 */
	public static float abs(float f) {
		if (f < 0)
			return -f;

		return f;
	}

	public static double abs(double d) {
		if (d < 0)
			return -d;

		return d;
	}
}
