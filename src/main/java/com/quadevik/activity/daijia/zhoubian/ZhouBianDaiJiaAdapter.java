/*
 * Turns each driver map from the shared list into one row of the nearby-driver list: photo, name,
 * star level, a descriptive line, work status and distance. myInitItem either creates a new row
 * holder or takes a reused row's holder from its tag and clears it, storing it in a shared field.
 * mySetView then fills whichever holder that field holds, so it relies on running after myInitItem
 * for the same row. Click handling and paging are left empty.
 */
package com.quadevik.activity.daijia.zhoubian;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.activity.CheLeXiXi.JiSuanXingJi;
import com.quadevik.common.MyString.MyString;

import java.text.DecimalFormat;

public class ZhouBianDaiJiaAdapter extends MyBaseAdapter {

	/**
	 * Holder of the row being bound right now; overwritten on every myInitItem call.
	 */
	private ZhouBianDaiJiaItem zhouBianDaiJiaItem = null;

	/**
	 * Distance text colors of a freshly inflated row.
	 */
	private ColorStateList distanceColors = null;

	public ZhouBianDaiJiaAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View myInitItem(int position, View convertView) {
		if(convertView==null){
			zhouBianDaiJiaItem = new ZhouBianDaiJiaItem(mContext, mActivity);
			convertView = zhouBianDaiJiaItem.myFindView(position, convertView);
			// Captures the layout's default distance colors so that reused rows can be reset to
			// them.
			distanceColors = zhouBianDaiJiaItem.mTvDistance.getTextColors();
		}else{
			zhouBianDaiJiaItem = (ZhouBianDaiJiaItem)convertView.getTag();
			zhouBianDaiJiaItem.myFormatView();
			// Needed because workStatus 0 and 1 recolor the distance text and status 2 does not;
			// without this reset a reused row would keep the previous driver's color.
			zhouBianDaiJiaItem.mTvDistance.setTextColor(distanceColors);
		}
		return convertView;
	}

	@Override
	protected void mySetView(int position) {
		if(mList != null){
			// The photo is requested only when the head value is non-empty; otherwise the image
			// cleared by myFormatView stays.
			if(mList.get(position).containsKey("head")&&!MyString.isEmptyServerData(mList.get(position).get("head").toString())){
				zhouBianDaiJiaItem.mImageDownloader.myDownLoad(zhouBianDaiJiaItem.mIvHeadIcon, mList.get(position).get("head").toString());
			}
			if(mList.get(position).containsKey("AddrStr")){
				zhouBianDaiJiaItem.mTvName.setText(mList.get(position).get("AddrStr").toString());
			}
			//星级图片
			if(mList.get(position).containsKey("assessCredit")){
				int point = Integer.parseInt(mList.get(position).get("assessCredit").toString());
				JiSuanXingJi.mySetXingJi2(JiSuanXingJi.myGetXingJi(point), zhouBianDaiJiaItem.mIvLvl);
			}
			if(mList.get(position).containsKey("nativeProvince")){
				String describe = "户籍"+ mList.get(position).get("nativeProvince").toString();
				if(mList.get(position).containsKey("nativeCity")){
					describe += mList.get(position).get("nativeCity").toString();
				}
				if(mList.get(position).containsKey("driverAge")){
					describe += "，驾龄"+ mList.get(position).get("driverAge").toString()+"年";
				}
				if(mList.get(position).containsKey("drivingNum")){
					describe += "，"+ mList.get(position).get("drivingNum").toString()+"次代驾";
				}
				zhouBianDaiJiaItem.mTvDescribe.setText(describe);
			}
			if(mList.get(position).containsKey("workStatus")){
				// Values other than 0, 1 and 2 leave the status text empty, as myFormatView
				// cleared it.
				switch (Integer.parseInt(mList.get(position).get("workStatus").toString())) {
				case 0:
					zhouBianDaiJiaItem.mTvStatus.setText("空闲中");
					zhouBianDaiJiaItem.mTvStatus.setTextColor(0xFF008000);
					zhouBianDaiJiaItem.mTvDistance.setTextColor(0xFF008000);
					break;

				case 1:
					zhouBianDaiJiaItem.mTvStatus.setText("服务中");
					zhouBianDaiJiaItem.mTvStatus.setTextColor(Color.parseColor("#999999"));
					zhouBianDaiJiaItem.mTvDistance.setTextColor(Color.parseColor("#999999"));
					break;
					
				case 2:
					zhouBianDaiJiaItem.mTvStatus.setText("已下班");
					zhouBianDaiJiaItem.mTvStatus.setTextColor(Color.parseColor("#505050"));
					break;
				}
			}
			
			if(mList.get(position).containsKey("distance")){
				// Distances are treated as metres: 1534 shows as 1.53km, and 850.6 rounds to 851m.
				// At 1000 or more the km form is used, so 1000 shows as 1.00km.
				double juLi = Double.parseDouble(mList.get(position).get("distance").toString());
				DecimalFormat df = new DecimalFormat("###.00");
				if(juLi >= 1000){
					zhouBianDaiJiaItem.mTvDistance.setText(df.format(juLi/1000)+"km");
				}else{
					DecimalFormat dfMi = new DecimalFormat("###");
					zhouBianDaiJiaItem.mTvDistance.setText(dfMi.format(juLi)+"m");
				}
				
			}
		}
		
	}

	@Override
	protected void mySetOnClick(int position) {
		
	}

	@Override
	public void myAddListData(int pages) {
		
	}
}
