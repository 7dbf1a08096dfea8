/*
 * Shows a list of search keywords, one text row per string, reusing rows through a tagged
 * SearchKeyViewHolder. A null list counts as empty, and setKeys swaps the list and refreshes the
 * view.
 */
package com.quadevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;

import java.util.List;

/**
 *         搜索框关键字
 */

public class SearchKeyAdapter extends BaseAdapter {
	
	/**
	 * This field is public, but assigning it directly does not notify the list; setKeys does.
	 */
	public List<String> keys = null;

	public SearchKeyAdapter(List<String> keys) {
		this.keys = keys;
	}

	@Override
	public int getCount() {
		return keys == null ? 0 : keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys == null ? null : keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position must lie within keys; getCount keeps the list inside that range.
		String key = keys.get(position);
		SearchKeyViewHolder viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new SearchKeyViewHolder();
			// Inflated with the application context, since the adapter holds no other context.
			LayoutInflater inflater = LayoutInflater.from(QuadevikApplication.getInstance());
			convertView = inflater.inflate(R.layout.searchkey_list_item, null);
			viewHolder.keyText = (TextView) convertView.findViewById(R.id.searchkey_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchKeyViewHolder) convertView.getTag();
		}
		// An empty key leaves the text unchanged, so a reused row keeps the key it showed before.
		if (!StringUtils2.isEmpty(key)) {
			viewHolder.keyText.setText(key);
		}

		return convertView;
	}

	class SearchKeyViewHolder {
		RelativeLayout container;
		TextView keyText;//关键字
	}

	public void setKeys(List<String> keys) {
		this.keys = keys;
		// Without this call the list would keep showing the old keys.
		notifyDataSetChanged();
	}

}
