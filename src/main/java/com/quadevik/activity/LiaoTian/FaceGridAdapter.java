/*
 * Grid adapter for one emoji page from ExpressionManager.buildPages, drawing each FaceItem into a
 * recycled item view. Items are handled in three cases: the delete button, recognised by its resId
 * equal to the delete drawable; padding items, whose resName fails the StringUtils2 check and
 * which show nothing; and real emojis, whose FaceItem is also stored as the image view's tag.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;

import java.util.List;

public class FaceGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FaceItem> faces;
	private int itemCount = 0;

	public FaceGridAdapter(Context context, List<FaceItem> items) {
		inflater = LayoutInflater.from(context);
		faces = items;
		// The count is fixed at construction, so later changes to the list's size are not
		// reflected in getCount.
		itemCount = items.size();
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceItem item = faces.get(position);
		ViewHolder holder;
		// Inflates only when there is no view to recycle, and keeps the ImageView in a ViewHolder
		// tag so reused views skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_liao_tian_new_face,
					null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.item_liao_tian_new_iv_face);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The delete check must come first, because the delete item also has a null resName and
		// would otherwise fall into the blank branch.
		if (item.getResId() == R.drawable.liao_tian_new_shan_chu) {
			convertView.setBackgroundDrawable(null);
			holder.iconView.setImageResource(item.getResId());
		} else if (StringUtils2.isNullOrPlaceholder(item.getResName())) {
			convertView.setBackgroundDrawable(null);
			holder.iconView.setImageDrawable(null);
		} else {
			holder.iconView.setTag(item);
			holder.iconView.setImageResource(item.getResId());
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView iconView;
	}
}
