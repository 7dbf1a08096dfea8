package com.quadevik.datepickdialog;

/**
 * 滑轮的数字适配器
 */
public class NumericWheelAdapter implements WheelAdapter {

	/** The default max value */
	public static final int DEFAULT_MAX = 9;

	/** The default min value */
	private static final int DEFAULT_MIN = 0;

	private int minValue;// 最小值
	private int maxValue;// 最大值

	private String format;// 格式字符串

	public NumericWheelAdapter() {
		this(DEFAULT_MIN, DEFAULT_MAX);
	}

	/**
	 * Constructor
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * Constructor
	 * 
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param format
	 *            the format string
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * 
	 * @see WheelAdapter#getItem(int)
	 */
	@Override
	public String getItem(int index) {
		// Indexes outside 0..count-1 return null rather than throwing; with 1900..2100 there are
		// 201 items, and index 124 is "2024".
		if (index >= 0 && index < getItemCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer
					.toString(value);
		}
		return null;
	}

	/**
	 * 
	 * @see WheelAdapter#getItemCount()
	 */
	@Override
	public int getItemCount() {
		// Both ends are included: 1..31 gives 31 items.
		return maxValue - minValue + 1;
	}

	/**
	 * 
	 * @see WheelAdapter#getMaxTextLength()
	 */
	@Override
	public int getMaxTextLength() {
		// Width of the widest absolute value, plus one for a minus sign: -5..12 gives 3.
		int maxLen = Integer.toString(
				Math.max(Math.abs(maxValue), Math.abs(minValue))).length();

		return minValue < 0 ? maxLen + 1 : maxLen;
	}
}
