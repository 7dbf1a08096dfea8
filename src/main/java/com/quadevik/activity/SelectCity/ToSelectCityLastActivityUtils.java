/*
 * Keeps an activity and an integer type in static fields, both set together by upData, for code in
 * this package or in subclasses to read.
 */
package com.quadevik.activity.SelectCity;

import android.app.Activity;

public class ToSelectCityLastActivityUtils {
	protected static Activity mActivity = null;
	protected static int mLastType = 0;

	public static void upData(Activity mActivity, int mLastType) {
		ToSelectCityLastActivityUtils.mActivity = mActivity;
		ToSelectCityLastActivityUtils.mLastType = mLastType;
	}
}
