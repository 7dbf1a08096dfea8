/*
 * Row holder for a shop header. getView builds the shop layout through inflateView, keeps the
 * layout, name and distance widgets in public fields, tags the view with this holder and blanks
 * both texts. convertView is never consulted.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class ShopItemView extends BaseItemAdapter {
	public RelativeLayout shopLayout = null;
	public TextView nameText = null;
	public TextView distanceText = null;
	
	public ShopItemView(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView) {
		View view = inflateView(R.layout.item_fu_wu_mo_kuai_dian_pu);

		shopLayout = (RelativeLayout) view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_rl_dian_pu);
		nameText = (TextView) view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_tv_name);
		distanceText = (TextView) view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_tv_ju_li);
		
		view.setTag(this);
		
		bindData();

		return view;
	}

	@Override
	public void bindData() {
		nameText.setText("");
		distanceText.setText("");
	}

}
