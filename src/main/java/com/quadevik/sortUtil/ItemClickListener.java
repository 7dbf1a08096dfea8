package com.quadevik.sortUtil;

import android.view.View;
import android.widget.Toast;

/**
 * Click handler for one adapter row; it shows a toast with the row position, captured at
 * construction, using the adapter's context.
 */
class ItemClickListener implements View.OnClickListener {

	SectionAdapter adapter;
    ItemClickListener(SectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

	private final int position;

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.context, String.valueOf(position), Toast.LENGTH_SHORT).show();
	}
}
