/*
 * Adapts a list of brand row maps to a ListView that has one extra leading row for the all-brands
 * entry. Row 0 shows only the all view. Every later row shows the brand title from the map one
 * position earlier, plus a letter bar only on rows whose map carries a letter.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

import java.util.List;
import java.util.Map;

public class PinPaiAdapter extends BaseAdapter {

	private Activity mActivity = null;
	private List<Map<String, Object>> mList = null;

	public PinPaiAdapter(Activity activity, List<Map<String, Object>> list) {
		this.mActivity = activity;
		this.mList = list;
	}

	// 第0行为“全部品牌”，其后每行对应 mList 中的一项
	@Override
	public int getCount() {
		return mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getView, no offset is applied here, so callers must pass the list index (adapter
		// position minus 1), as the popup's click handler does.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;

		if (convertView == null) {

			holder = new Holder();
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.xuan_ze_pin_pai_item_2, null);

			holder.all = (TextView) convertView
					.findViewById(R.id.xuan_ze_pin_pai_list_item_2_all);
			holder.title = (TextView) convertView
					.findViewById(R.id.xuan_ze_pin_pai_2_select_car_brand);
			holder.letter = (TextView) convertView
					.findViewById(R.id.xuan_ze_pin_pai_list_item_2_letter);
			holder.bettom = (LinearLayout) convertView
					.findViewById(R.id.xuan_ze_pin_pai_item_2_ll);
			holder.letterBag = (RelativeLayout) convertView
					.findViewById(R.id.xuan_ze_pin_pai_item_2_bg_letter);

			// Views are recycled through the tag holder, so every row must reset visibility and
			// letter-bar height rather than rely on the inflated defaults.
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}

		if (position == 0) {
			holder.all.setVisibility(View.VISIBLE);
			holder.bettom.setVisibility(View.GONE);
		} else {
			holder.all.setVisibility(View.GONE);
			holder.bettom.setVisibility(View.VISIBLE);
		}
		if (position > 0) {
			Map<String, Object> map = mList.get(position - 1);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.letterBag
					.getLayoutParams();
			// 每个字母分组的第一项带有 "letter" 键，显示字母栏
			if (map.size() == 4) {
				// A group's first map has four keys (letter, fristLetter, title, img) and the rest
				// have three. The height of 22 is scaled by textScale, e.g. 22 at scale 1.0, or 33
				// at 1.5.
				lp.height = (int) (22 * QuadevikApplication.textScale);
				holder.letter.setText(map.get("letter").toString());
			} else {
				// Height 0 collapses the bar on a recycled view that previously showed a letter.
				lp.height = 0;
			}
			holder.letterBag.setLayoutParams(lp);
			holder.title.setText((String) map.get("title"));
		}

		return convertView;
	}

	private class Holder {
		private LinearLayout bettom;
		private TextView all, title, letter;
		private RelativeLayout letterBag;
	}

}
