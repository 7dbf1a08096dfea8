/*
 * Holds the views of one list row and resets them to blank. myFindView inflates the one-picture,
 * four-text layout and looks up the container, the image and four text views. It then stores
 * itself as the view's tag so a recycled view can hand it back, and clears the fields.
 * myFormatView does the same clearing on its own when a row is reused.
 */
package com.quadevik.activity.XianShiTeHui.SouSuo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class SouSuoFuWuAdapterItem extends MyBaseAdapterItem {
	protected RelativeLayout mRlAll = null;
	protected ImageView mIvPic = null;
	protected TextView mTvTitle = null;
	protected TextView mTvOrigPrice = null;
	protected TextView mTvPrice = null;
	protected TextView mTvPopularity = null;

	public SouSuoFuWuAdapterItem(Context context){
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayou(R.layout.include_1pic_4text_listview_item);
		mRlAll = (RelativeLayout) view.findViewById(R.id.include_1pic_4text_listview_item_all);
		mIvPic = (ImageView) view.findViewById(R.id.include_1pic_4text_listview_item_iv0);
		mTvTitle = (TextView) view.findViewById(R.id.include_1pic_4text_listview_item_tv0);
		// The original price comes from tv2 and the current price from tv1; the id digits do not
		// follow the field order.
		mTvOrigPrice = (TextView) view.findViewById(R.id.include_1pic_4text_listview_item_tv2);
		mTvPrice = (TextView) view.findViewById(R.id.include_1pic_4text_listview_item_tv1);
		mTvPopularity = (TextView) view.findViewById(R.id.include_1pic_4text_listview_item_tv3);

		// The tag is how the adapter's getTag on a recycled view finds this holder again.
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		// Resource 0 removes any background, including the dark fallback colour the adapter sets
		// when a row has no picture.
		mIvPic.setBackgroundResource(0);
		mIvPic.setImageDrawable(null);
		mTvTitle.setText("");
		mTvPrice.setText("");
		mTvOrigPrice.setText("");
		mTvPopularity.setText("");
	}

}
