/*
 * Row holder for one service entry. getView builds the row from the service layout through
 * inflateView, stores its widgets in public fields for the caller to fill, tags the root view with
 * this holder and blanks the content through bindData. Neither position nor convertView is
 * consulted, so each call looks up a fresh view.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class ServiceItemView extends BaseItemAdapter {
	public View topLine = null;
	public RelativeLayout serviceLayout = null;
	/**
	 * Private, and used only inside getView to scope the picture and title lookups.
	 */
	private View picLayout = null;
	public ImageView pic = null;
	public TextView title = null;
	public TextView price = null;
	public TextView origPrice = null;
	public TextView popularity = null;
	public RelativeLayout expandLayout = null;
	public TextView expandText = null;
	public TextView arrowText = null;
	public View dividerLine = null;

	public ServiceItemView(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView) {
		View view = inflateView(R.layout.item_fu_wu_mo_kuai_dian_pu_fu_wu);

		topLine = view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line0);

		serviceLayout = (RelativeLayout) view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
		// This looks up the same id as serviceLayout, so pic and title are searched inside the
		// service layout, while price, origPrice and popularity are searched from the root view.
		picLayout = view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
		pic = (ImageView) picLayout.findViewById(R.id.include_1pic_4text_listview_item_iv0);
		title = (TextView) picLayout.findViewById(R.id.include_1pic_4text_listview_item_tv0);
		price = (TextView) view.findViewById(R.id.include_1pic_4text_listview_item_tv1);
		origPrice = (TextView) view.findViewById(R.id.include_1pic_4text_listview_item_tv2);
		// Strike-through is added to the existing paint flags, so the original price is
		// drawn crossed out.
		origPrice.getPaint().setFlags(origPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		popularity = (TextView) view.findViewById(R.id.include_1pic_4text_listview_item_tv3);

		expandLayout = (RelativeLayout) view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_zhan_kai);
		expandText = (TextView) view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_zhan_kai);
		arrowText = (TextView) view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_jian_tou);
		dividerLine = view.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line_fen_ge);

		// Tagging the root with this holder lets code that holds only the view get the widget
		// fields back.
		view.setTag(this);

		bindData();

		return view;
	}

	/**
	 * Blanks both images of pic and every text field so the row shows no stale content. topLine,
	 * dividerLine and the two layouts keep their visibility as inflated.
	 */
	@Override
	public void bindData() {
		pic.setBackgroundDrawable(null);
		pic.setImageDrawable(null);
		title.setText("");
		price.setText("");
		origPrice.setText("");
		popularity.setText("");
		expandText.setText("");
		arrowText.setText("");
	}

}
