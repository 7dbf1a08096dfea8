/*
 * Returns the absolute value of a numeric string by trying int, long, float and double parses in
 * turn, and returns the input unchanged when none of them succeeds.
 */
package com.quadevik.common.MyAbsData;

public class MyAbsData {
	public static String getAbsData(String data) {
		try {
			int temp = Integer.valueOf(data);
			data = myGetAbsData(temp) + "";
		} catch (NumberFormatException e) {
			e.printStackTrace();

			try {
				long temp = Long.valueOf(data);
				data = myGetAbsData(temp) + "";
			} catch (NumberFormatException e2) {
				e2.printStackTrace();

				try {
					float temp = Float.valueOf(data);
					// The float branch is kept only when widening the float to double loses
					// nothing: "-1.5" gives "1.5", but 0.1f differs from 0.1, so "0.1" falls
					// through to the double branch.
					if (temp != Double.valueOf(data)) {
						throw new NumberFormatException(data);
					}
					data = myGetAbsData(temp) + "";
				} catch (NumberFormatException e3) {
					e3.printStackTrace();

					try {
						double temp = Double.valueOf(data);
						data = myGetAbsData(temp) + "";
					} catch (NumberFormatException e4) {
						e4.printStackTrace();
					}
				}
			}

		}

		return data;
	}

	public static int myGetAbsData(int data) {
		return data < 0 ? (data * -1) : data;
	}

	public static long myGetAbsData(long data) {
		return data < 0 ? (data * -1) : data;
	}

	public static float myGetAbsData(float data) {
		return data < 0 ? (data * -1) : data;
	}

	public static double myGetAbsData(double data) {
		return data < 0 ? (data * -1) : data;
	}

}
