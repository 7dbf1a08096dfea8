package com.quadevik.SideDeleteView.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The message tab's list view (a ListView whose rows can be removed; the rows handle that).
 */
public class ListViewCompat extends ListView {

	public ListViewCompat(Context context) {
		super(context);
	}

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
