/*
 * Shows a list of OrderGiftModel entries as grid cells, each with a type icon, a price label and a
 * check mark. getView reuses recycled cells through a ViewHolder kept in the view's tag, and
 * createItemView builds new cells. bindView fills each cell from the gift at that position, and
 * the check mark follows the gift's own check flag. The list passed to the constructor is held by
 * reference, so later changes by the caller show up in getCount and getView.
 */
package com.quadevik.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.order.OrderGiftModel;

import java.util.List;

public class GiftAdapter extends BaseAdapter {
	private List<OrderGiftModel> gifts;
	private Context context;
	private boolean checkable = true;
	private boolean selectAll = false;

	@Override
	public Object getItem(int position) {
		return getGiftAt(position);
	}

	/**
	 * Only the list reference is stored. Callers that change the list must still notify the
	 * adapter to redraw.
	 */
	public GiftAdapter(Context context, List<OrderGiftModel> gifts) {
		this.gifts = gifts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	public OrderGiftModel getGiftAt(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// createItemView fills the new holder and sets it as the tag. That order lets the else
			// branch recover the holder when this view comes back as convertView.
			convertView = createItemView(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, gifts.get(position));
		return convertView;
	}

	private View createItemView(ViewHolder holder) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.gift_gridview_item_layout, null);
		holder.icon = (ImageView) convertView.findViewById(R.id.gift_icon);
		holder.checkedIcon = (ImageView) convertView.findViewById(R.id.gift_checked_img);
		holder.amountText = (TextView) convertView.findViewById(R.id.gift_amt_tv);
		holder.container = (RelativeLayout) convertView.findViewById(R.id.gift_rl);
		convertView.setTag(holder);
		return convertView;
	}

	private void bindView(ViewHolder holder, final OrderGiftModel gift) {
		// Type 0 and type 1 each set their own drawable. Any other type sets no icon, so a
		// recycled cell keeps whatever icon it showed before.
		if (gift.getGiftType() == 0) {
			holder.icon.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.reward_selected));
		} else if (gift.getGiftType() == 1) {
			holder.icon.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.letongquan_selected));
		}
		// The price is turned into a string by concatenating it with an empty string. That string
		// goes through StringUtils2.stripTrailingZeros and then gets the 元 suffix.
		holder.amountText.setText(StringUtils2.stripTrailingZeros(gift.getPrice() + "") + "元");
		// INVISIBLE rather than GONE keeps the check mark's layout space, so cells do not change
		// size when checked.
		if(gift.isCheckeFlag()){
			holder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.INVISIBLE);
		}
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	/**
	 * Caches the child views found in createItemView. The container field is filled but bindView
	 * never reads it.
	 */
	class ViewHolder {
		public ImageView icon;
		public TextView amountText;
		public ImageView checkedIcon;
		public RelativeLayout container;
	}
}
