/*
 * Connects the abstract ticket list to its host activity. It sets the activity's delete button to
 * the opposite of the flag it receives. On reset it restores the container margin, hides the edit
 * buttons and enables the tabs.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.view.View;

class MainOrderTicketFragment extends TicketFragment {

	final MainOrderActivity activity;
	
	MainOrderTicketFragment(MainOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		if ( visible ) {
			activity.deleteButton.setVisibility(View.GONE);
		} else {
			activity.deleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void resetView() {
		activity.applyTopMargin(activity.fragmentContainer);
		activity.hideEditButtons();
		activity.unlockTabs();
	}
}
