/*
 * Builds one recommendation row. getView inflates item_main_tab_server_tui_jian_list, looks up the
 * picture, the second image and six text views inside the inner item view, tags the root with this
 * object and then calls bindData. bindData resets the row to a blank state by removing the
 * picture's background and image and emptying every text view.
 */
package com.quadevik.activity.ZhuYeNew.server;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;
import com.quadevik.views.RoundAngleImageView;

public class RecommendViewHolder extends BaseItemAdapter {

	public RelativeLayout rootLayout = null;
	public View itemView = null;
	public RoundAngleImageView pictureImage = null;
	public ImageView secondImage = null;
	public TextView titleText = null;
	public TextView subtitleText = null;
	public TextView tagText = null;
	public TextView priceText = null;
	public TextView distanceText = null;
	public TextView extraText = null;
	

	public RecommendViewHolder(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView) {

		View view = inflateView(R.layout.item_main_tab_server_tui_jian_list);
		rootLayout = (RelativeLayout) view.findViewById(R.id.item_main_tab_server_tui_jian_list_rl_tui_jian);
		//布局
		itemView = view.findViewById(R.id.item_main_tab_server_tui_jian_list_view);
		//布局里图片
		pictureImage = (RoundAngleImageView) itemView.findViewById(R.id.include_1pic_6text_listview_item_iv0);
		//布局里第二图片
		secondImage = (ImageView) itemView.findViewById(R.id.include_1pic_6text_listview_item_iv1);
		titleText = (TextView) itemView.findViewById(R.id.include_1pic_6text_listview_item_tv0);
		subtitleText = (TextView) itemView.findViewById(R.id.include_1pic_6text_listview_item_tv5);
		tagText = (TextView) itemView.findViewById(R.id.include_1pic_6text_listview_item_tv1);
		priceText = (TextView) itemView.findViewById(R.id.include_1pic_6text_listview_item_tv3);
		distanceText = (TextView) itemView.findViewById(R.id.include_1pic_6text_listview_item_tv2);
		extraText = (TextView) itemView.findViewById(R.id.include_1pic_6text_listview_item_tv4);
		view.setTag(this);
		bindData();
		return view;
	}

	@Override
	public void bindData() {

		pictureImage.setBackgroundDrawable(null);
		pictureImage.setImageDrawable(null);
		
		titleText.setText("");
		subtitleText.setText("");
		tagText.setText("");
		priceText.setText("");
		distanceText.setText("");
		extraText.setText("");
	}
}
