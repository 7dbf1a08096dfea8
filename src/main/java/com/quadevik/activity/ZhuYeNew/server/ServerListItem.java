/*
 * Holds the views of one recommended-service row so ServerListAdapter can fill them without
 * looking them up again. myFindView inflates the row layout, finds each view, stores itself as the
 * root's tag and clears the texts and images. The adapter later takes the holder back from that
 * tag and calls myFormatView before reusing the row.
 */
package com.quadevik.activity.ZhuYeNew.server;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;
import com.quadevik.views.RoundAngleImageView;

/**
 * 服务 - 推荐 - 商品列表Item
 *
 */
public class ServerListItem extends MyBaseAdapterItem {

	public RelativeLayout mRelativeLayout = null;

	/**
	 * Inner container; the picture, badge and text views are looked up inside it rather than in
	 * the root.
	 */
	public View mView = null;
	public RoundAngleImageView mIvPic = null;
	public ImageView mIvPicHot = null;
	public TextView mTvTitle = null;
	public TextView mTvDistance = null;
	public TextView mTvType = null;
	public TextView mTvOrigPrice = null;
	public TextView mTvPrice = null;
	public TextView mTvPopularity = null;
	
	public ServerListItem(Context context) {
		super(context);
	}
	
	@Override
	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayou(R.layout.item_main_tab_server_tui_jian_list);
		mRelativeLayout= (RelativeLayout) view.findViewById(R.id.item_main_tab_server_tui_jian_list_rl_tui_jian);
		mView = (View) view.findViewById(R.id.item_main_tab_server_tui_jian_list_view);
		mIvPic = (RoundAngleImageView) mView.findViewById(R.id.include_1pic_6text_listview_item_iv0);
		mIvPicHot = (ImageView) mView.findViewById(R.id.include_1pic_6text_listview_item_iv1);
		mTvTitle = (TextView) mView.findViewById(R.id.include_1pic_6text_listview_item_tv0);
		mTvDistance = (TextView) mView.findViewById(R.id.include_1pic_6text_listview_item_tv5);
		mTvType= (TextView) mView.findViewById(R.id.include_1pic_6text_listview_item_tv1);
		mTvOrigPrice = (TextView) mView.findViewById(R.id.include_1pic_6text_listview_item_tv3);
		mTvPrice = (TextView) mView.findViewById(R.id.include_1pic_6text_listview_item_tv2);
		mTvPopularity = (TextView) mView.findViewById(R.id.include_1pic_6text_listview_item_tv4);
		// The adapter reads this tag back when the row view is recycled.
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		// Only images and texts are cleared; visibility of the header, distance, original price
		// and badge stays as the last bound row left it.
		mIvPic.setBackgroundDrawable(null);
		mIvPic.setImageDrawable(null);
		mTvTitle.setText("");
		mTvDistance.setText("");
		mTvType.setText("");
		mTvOrigPrice.setText("");
		mTvPrice.setText("");
		mTvPopularity.setText("");
	}

}
