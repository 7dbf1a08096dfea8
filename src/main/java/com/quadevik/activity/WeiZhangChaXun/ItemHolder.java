/*
 * Caches one list row's data map and its three text views, stored as the row view's tag.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.widget.TextView;

import java.util.Map;

/**
 * 违章处理点列表holder
 *
 */
public class ItemHolder {
	public Map<String, Object> data;       // 数据
	public TextView nameView = null;       // 代办点名称.
	public TextView addressView = null;    // 代办点地址.
    public TextView distanceView = null;   // 距离
}
