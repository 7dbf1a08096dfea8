package com.quadevik.SideDeleteView.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A message row that can be swiped sideways to show its delete button, in a ListViewCompat. Each
 * FriendMessageInfo keeps the row it is shown in.
 */
public class SlideView extends LinearLayout {

	public SlideView(Context context) {
		super(context);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
