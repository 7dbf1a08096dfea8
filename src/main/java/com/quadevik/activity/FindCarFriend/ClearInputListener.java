/*
 * Click listener that empties the activity's search field and leaves the stored keyword and found
 * user id unchanged.
 */
package com.quadevik.activity.FindCarFriend;

import android.view.View;

class ClearInputListener implements View.OnClickListener
{
	final FindCarFriendActivity activity;

	ClearInputListener(FindCarFriendActivity paramFindCarFriendActivity)
	{
		activity = paramFindCarFriendActivity;
	}
	
	public void onClick(View paramView)
	{
		activity.searchInput.setText("");
	}
}
