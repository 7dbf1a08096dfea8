/*
 * Base list adapter that holds the context, an inflater, a row layout id and the caller's list,
 * and answers count and item lookups from that list.
 */
package com.quadevik.activity.paonanxiche.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {

	protected Context context;

	protected LayoutInflater inflater;

	protected int layoutRes;

	protected List<T> items;

	public ObjectListAdapter(Context context, List<T> items, int layoutRes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		// The list is kept as passed, not copied; the caller's later changes appear after
		// notifyDataSetChanged.
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list throws here.
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

}
