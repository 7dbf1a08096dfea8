/*
 * Builds one ViewPager page per order map in the list it shares with the activity. Each page shows
 * the order number, time, driver and phone, plus a cancel button and a tap-to-dial row.
 * instantiateItem inflates the page, fills it through setView, wires it through setClick, and tags
 * it with its position. The cancel button starts TuiDianDialogActivity for result 241 with did,
 * oid and position. The activity's onActivityResult then calls destroyItem with a null object,
 * which is why pages are tagged with their position.
 */
package com.quadevik.activity.daijia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.R;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DaiJiaMainDingDanAdapter extends PagerAdapter {
	
	/**
	 * The same list instance the activity fills, so getCount returns its current size.
	 */
	private List<Map<String, Object>> mList = null;
	
	private Context mContext = null;
	
	private Activity mActivity = null;
	
	/**
	 * Every inflated page is added and none is ever removed. destroyItem only checks that the list
	 * is non-empty.
	 */
	private List<View> viewList = new ArrayList<View>();
	
	public DaiJiaMainDingDanAdapter(Activity mActivity, Context mContext,List<Map<String, Object>> mList) {
		this.mList = mList;
		this.mContext = mContext;
		this.mActivity = mActivity;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Nothing is removed before the first page has been inflated.
		if (viewList.size()>0) {
			// The activity passes no object after a cancelled order, so the page is found by its tag.
			container.removeView(object != null ? (View) object : container.findViewWithTag(position));
		}
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mActivity.getLayoutInflater().inflate(R.layout.item_dai_jia_main_ding_dan, null);
		viewList.add(view);
		Holder holder = new Holder();
		holder.mTvOrderNum = (TextView)view.findViewById(R.id.item_dai_jia_main_ding_dan_tv_bian_hao);
		holder.mTvOrderTime = (TextView)view.findViewById(R.id.item_dai_jia_main_ding_dan_tv_time);
		holder.mTvOrderDriver = (TextView)view.findViewById(R.id.item_dai_jia_main_ding_dan_tv_driver);
		holder.mTvDriverPhone = (TextView)view.findViewById(R.id.item_dai_jia_main_ding_dan_tv_phone);
		holder.mBtnTuiDan = (Button)view.findViewById(R.id.item_dai_jia_main_ding_dan_btn_tui_dan);
		holder.mLLPhone = (LinearLayout)view.findViewById(R.id.item_dai_jia_main_ding_dan_ll_phone);
		setView(holder, position);
		setClick(holder, position);
		// The tag is the boxed position, which findViewWithTag(position) matches by equals.
		view.setTag(position);
		container.addView(view);
		return view;
	}

	private void setView(Holder holder , int position){
		if (mList.get(position).containsKey("runningNum")) {
			holder.mTvOrderNum.setText("订单编号：" + mList.get(position).get("runningNum").toString());
		}
		if (mList.get(position).containsKey("beginTime")) {
			// beginTime is expected to be a millisecond count in string form; Long.parseLong
			// throws on anything else.
			if (!MyString.isEmptyServerData(mList.get(position).get("beginTime").toString())) {
				holder.mTvOrderTime.setText("订单时间：" + MyTimeUtil.getCalendarFromMillis(Long.parseLong(mList.get(position).get("beginTime").toString()), "yyyy-MM-dd HH:mm:ss"));
			}
		}
		if (mList.get(position).containsKey("AddrStr")) {
			holder.mTvOrderDriver.setText("代驾司机：" + mList.get(position).get("AddrStr").toString());
		}
		if (mList.get(position).containsKey("phone")) {
			// The dial action later reads this displayed text, not the map.
			holder.mTvDriverPhone.setText(mList.get(position).get("phone").toString());
		}
	}
	
	private void setClick(Holder holder , final int position){
		holder.mBtnTuiDan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,TuiDianDialogActivity.class);
				// Both "did" and "oid" must be present in the row, or toString throws when the
				// button is clicked.
				intent.putExtra("did", mList.get(position).get("did").toString());
				intent.putExtra("oid", mList.get(position).get("oid").toString());
				intent.putExtra("position", position);
				mActivity.startActivityForResult(intent, 241);
			}
		});
		
		holder.mLLPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ConfirmDialog.ConfirmDialogBuilder(mContext).setTitle("消息提醒").setMessage("确定要拨打该司机的电话？").setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call.
						Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+holder.mTvDriverPhone.getText().toString()));    
                        mActivity.startActivity(intent); 
					}
				}).setNegativeButton("取消", null).create().show();
			}
		});
	}
	
	/**
	 * Holds the views of a single page; a new one is built for every page inflated.
	 */
	class Holder{
		
		private TextView mTvOrderNum = null;
		
		private TextView mTvOrderTime = null;
		
		private TextView mTvOrderDriver = null;
		
		private TextView mTvDriverPhone = null;
		
		private Button mBtnTuiDan = null;
		
		private LinearLayout mLLPhone = null;
		
	}
}
