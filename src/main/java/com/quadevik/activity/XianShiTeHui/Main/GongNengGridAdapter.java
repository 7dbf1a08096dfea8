/*
 * Fills a grid of image cells from a list of maps passed to setListData, one cell per map. Each
 * cell reuses a recycled view through a ViewHolder stored as its tag. The cell's background comes
 * from an integer resource under "drawable", and its image from a URL under "activityTypePic"
 * loaded by ImageDownLoader. setCity separately rebuilds a list of drawable resource IDs chosen by
 * city name and then refreshes the grid.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadevik.R;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.util.ArrayList;
import java.util.Map;

public class GongNengGridAdapter extends BaseAdapter{
	private Context mCotnext;
	private Activity mActivity;
	private LayoutInflater inflater;

	
	/**
	 * Starts empty so that getCount returns 0 until setListData supplies data.
	 */
	private ArrayList<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
	private ArrayList<Integer> listData;
	/**
	 * Starts as the empty string, which myInitData treats the same as the first city literal.
	 */
	private String mStrCity = "";
	public GongNengGridAdapter(Context mCotnext, Activity mActivity){
		this.mCotnext = mCotnext;
		this.mActivity = mActivity;
		inflater = LayoutInflater.from(mCotnext);
	}

	public void setCity(String strCity){
		this.mStrCity = strCity;
		listData = myInitData();
		notifyDataSetChanged();
	}
	
	/**
	 * Keeps the caller's list object itself, so later changes to that list appear after the next
	 * notifyDataSetChanged.
	 */
	public void setListData(ArrayList<Map<String, Object>> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Returns four drawable IDs when the city is empty or equals the first literal, and five for
	 * the second literal. Any other name gives an empty list. Each add(index, ...) uses the
	 * current size as its index, so the IDs are appended in order.
	 */
	private ArrayList<Integer> myInitData(){
		ArrayList<Integer> myListtemp = new ArrayList<Integer>();
		if ("杭州".equals(mStrCity) || "".equals(mStrCity)) {
			myListtemp.add(0,R.drawable.huo_dong_yi_yuan_qu);
			myListtemp.add(1,R.drawable.huo_dong_you_hui_qu);
			myListtemp.add(2,R.drawable.huo_dong_4s);
			myListtemp.add(3,R.drawable.huo_dong_che_you_tui_jian);
		}else if ("衢州".equals(mStrCity)) {
			myListtemp.add(0,R.drawable.huo_dong_bao_yang);
			myListtemp.add(1,R.drawable.huo_dong_4s);
			myListtemp.add(2,R.drawable.huo_dong_zu_hun_che);
			myListtemp.add(3,R.drawable.huo_dong_zi_jia_you);
			myListtemp.add(4,R.drawable.huo_dong_zhao_jia_xiao);
		}
		return myListtemp;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_xian_shi_te_hui_gong_neng, null);
			holder = new ViewHolder();
			holder.mIvGongNeng = (ImageView) convertView.findViewById(R.id.item_xian_shi_te_hui_gong_neng_imgae);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (list.get(position).containsKey("drawable")) {
			// The value goes through toString and Integer.valueOf, so either an Integer or a
			// numeric String works; a non-numeric value throws NumberFormatException.
			int drawable = Integer.valueOf(list.get(position).get("drawable").toString());
			holder.mIvGongNeng.setBackgroundResource(drawable);
		}
		
		if (list.get(position).containsKey("activityTypePic")) {
			String activityTypePic = list.get(position).get("activityTypePic").toString();
			ImageDownLoader.displayImage(activityTypePic, holder.mIvGongNeng, ImageDownLoader.getGridOption());
		} else {
			// Clears the image so that a recycled cell without a URL does not keep the picture
			// from its previous position; the background is handled separately above.
			holder.mIvGongNeng.setImageDrawable(null);
		}
		
		
		return convertView;
	}
	
	private class ViewHolder{
		private ImageView mIvGongNeng;
	}
}
