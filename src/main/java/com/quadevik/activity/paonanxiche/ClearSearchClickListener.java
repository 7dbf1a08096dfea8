/*
 * Empties the LocationActivity search field and hides its delete icon layout when the clear
 * control is clicked, so both reset together.
 */
package com.quadevik.activity.paonanxiche;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

	final LocationActivity activity;

	ClearSearchClickListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchEdit.setText("");
		activity.deleteIconLayout.setVisibility(View.GONE);
	}

}
