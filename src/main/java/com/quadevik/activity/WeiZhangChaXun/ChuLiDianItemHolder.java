/*
 * Caches one list row's three text views and the data map currently shown in that row.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.widget.TextView;

import java.util.Map;

public class ChuLiDianItemHolder {
	public TextView mTvName = null;
	public TextView mTvAddress = null;
	public TextView mTvDistance = null;
	public Map<String, Object> myMap;
}
