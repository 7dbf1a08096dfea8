/*
 * Side-bar list adapter for provinces, backed by mListMap rows with "title" and "tag" keys and an
 * optional "letter" key. getView reuses or creates a MyProvincesAdapterItem holder, fills it in
 * mySetView and attaches a click listener in myOnClick. A click marks only that row as selected by
 * setting its "tag" to "1" and every other row to "0", redraws the list, then passes the position
 * to the subclass's callBack.
 */
package com.quadevik.activity.SelectCity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quadevik.MyBaseAdapter.MyBaseSideBarAdapter;
import com.quadevik.R;

import java.util.List;
import java.util.Map;

public abstract class MyOpenPrivicesAdapter extends MyBaseSideBarAdapter {
	public MyOpenPrivicesAdapter(Context mContext,
			List<Map<String, Object>> mList) {
		super(mContext, mList);
		// Both row backgrounds are loaded once here: white for rows whose tag is "0" and the C4
		// color for the selected row.
		mDrawableW = mContext.getResources().getDrawable(R.color.white);
		mDrawableC4 = mContext.getResources().getDrawable(R.color.C4);
	}

	private MyProvincesAdapterItem mMyProvincesAdapterItem = null;
	private Drawable mDrawableW = null;
	private Drawable mDrawableC4 = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mMyProvincesAdapterItem = new MyProvincesAdapterItem(mContext);
			convertView = mMyProvincesAdapterItem.myFindView(position,
					convertView);
		} else {
			mMyProvincesAdapterItem = (MyProvincesAdapterItem) convertView
					.getTag();
			mMyProvincesAdapterItem.myFormatView();// 数据重置
		}
		mySetView(position);
		myOnClick(position);
		return convertView;
	}

	private void mySetView(int position) {
		// A position past the end of the list leaves the just-reset holder as it is.
		if (mListMap != null && mListMap.size() > position) {
			Map<String, Object> myMap = mListMap.get(position);
			RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mMyProvincesAdapterItem.mRlYinDao
					.getLayoutParams();
			// Only rows with a "letter" key show the 60-pixel index header with black 15-size
			// text; other rows collapse it to height 0. For example, a row with letter "A" shows
			// an "A" header above its title.
			if (myMap.containsKey("letter")) {
				mLayoutParams.height = 60;
				mMyProvincesAdapterItem.mTvYinDao.setText(myMap.get("letter")
						.toString());
				mMyProvincesAdapterItem.mTvYinDao
						.setTextColor(Color.BLACK);
				mMyProvincesAdapterItem.mTvYinDao.setTextSize(15);
			} else {
				mLayoutParams.height = 0;
			}
			mMyProvincesAdapterItem.mRlYinDao
					.setLayoutParams(mLayoutParams);
			if("0".equals(myMap.get("tag").toString())){
				mMyProvincesAdapterItem.mRlSheng.setBackgroundDrawable(mDrawableW);
			}else{
				mMyProvincesAdapterItem.mRlSheng.setBackgroundDrawable(mDrawableC4);
			}
			mMyProvincesAdapterItem.mTvProvince.setText(myMap.get("title").toString());
		}
	}

	private void myOnClick(final int position) {
		mMyProvincesAdapterItem.mRlSheng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for (int i = 0; i < mListMap.size(); i++) {
					Map<String, Object> tempMap = mListMap.get(i);
					if(position == i){
						tempMap.put("tag", "1");
					}else{
						tempMap.put("tag", "0");
					}
					mListMap.set(i, tempMap);
				}
				notifyDataSetChanged();
				callBack(position);
			}
		});
	}

	protected abstract void callBack(int position);
}
