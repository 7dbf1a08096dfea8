/*
 * Fills the wallet grid cells from maps with "icon" and "name" keys. createItemView stores the
 * row's holder in the holder field: for a fresh view it creates and tags a new one, and for a
 * reused view it takes the tagged one and clears it. bindItemInfo then writes into that field, so
 * it must follow createItemView for the same row.
 */
package com.quadevik.activity.WoDeQianBao;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadevik.adapter.base.MapListAdapter;

public class WoDeQianBaoAdapter extends MapListAdapter {
	private WoDeQianBaoItemHolder holder = null;

	public WoDeQianBaoAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View createItemView(int position, View convertView) {
		if (convertView == null) {
			holder = new WoDeQianBaoItemHolder(context);
			convertView = holder.getView(position, convertView);
		} else {
			holder = (WoDeQianBaoItemHolder) convertView.getTag();
			holder.bindData();
		}
		return convertView;
	}

	@Override
	public void loadPage(int currentPage) {

	}

	@Override
	protected void bindItemInfo(int position) {
		if (dataList != null) {
			if (dataList.get(position).containsKey("icon")
					&& dataList.get(position).get("icon") != null) {
				holder.iconView.setImageDrawable((Drawable) dataList.get(
						position).get("icon"));
			}
			if (hasValue(position, "name")) {
				holder.nameView.setText(dataList.get(position).get("name")
						.toString());
			}
		}
	}

	@Override
	protected void bindItemDetail(int position) {

	}
}
