/*
 * Shows a list of CarNumModel entries as one text row each. getView inflates the inherited row
 * layout only when no recycled view is offered, and caches the TextView lookup in a ViewHolder
 * stored as the row's tag. bindView then writes the model's car number into that view.
 */
package com.quadevik.popupwindow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.base.ObjectListAdapter;
import com.quadevik.popupwindow.model.CarNumModel;

import java.util.List;

public class CarNumAdapter extends ObjectListAdapter<CarNumModel> {

	public CarNumAdapter(Context context, List<CarNumModel> items,int layoutRes) {
		super(context, items,layoutRes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means nothing can be recycled, so the row is inflated and its holder
		// attached as a tag; otherwise the tag set here is read back.
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
			holder = new ViewHolder();
			holder.carNumView = (TextView) convertView.findViewById(R.id.carnum_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, items.get(position));
		return convertView;
	}

	private void bindView(ViewHolder holder,CarNumModel model) {
		// The car number goes through StringUtils2.trimOrEmpty before display, so the raw model
		// value is never set directly.
		holder.carNumView.setText(StringUtils2.trimOrEmpty(model.getCarNum()));
	}

	public class ViewHolder {
		public TextView carNumView;
	}

}
