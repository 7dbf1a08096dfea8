/*
 * Shows saved location history in a list, one TextView per row filled with the entry's name, and
 * reuses recycled rows through a ViewHolder stored in each view's tag.
 */
package com.quadevik.activity.paonanxiche.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.base.ObjectListAdapter;

import java.util.List;

public class HisLocAdapter extends ObjectListAdapter<HisLocDaoModel> {

	public HisLocAdapter(Context context, List<HisLocDaoModel> items,
			int layoutRes) {
		super(context, items, layoutRes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a new row is inflated and looked up; a recycled row takes its holder from the tag,
		// which saves a findViewById call each time a row is bound.
		if (convertView == null) {
			// A null parent means the root layout parameters from the row XML are not applied.
			convertView = inflater.inflate(layoutRes, null);
			viewHolder = new ViewHolder();

			viewHolder.placeText = (TextView) convertView
					.findViewById(R.id.loc_place_tv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		bindView(viewHolder, items.get(position));
		return convertView;
	}

	private void bindView(ViewHolder viewHolder, HisLocDaoModel item) {
		// The name goes through StringUtils2.trimOrEmpty before it is shown, instead of being set
		// directly.
		viewHolder.placeText.setText(StringUtils2.trimOrEmpty(item.getName()));
	}

	public class ViewHolder {

		TextView placeText;

	}

}
