/*
 * Shows a drop-down list of vehicle filter options under an anchor view and reports which one the
 * user picks. The constructor stores the caller's summary label, anchor, arrow icon and the user's
 * id, car type and brand. It then builds and immediately shows the popup, highlights the option
 * that matches the label's current text, and wires the clicks. Each option click rewrites the
 * label, re-highlights through mySetViewBeiJing, dismisses the popup, hides the arrow and passes
 * the chosen text to the FuJinShaiXuanCallBack. The same-brand and same-model options are greyed
 * and ignore taps when the user id is the literal "12345" or MyString.isEmptyServerData flags the
 * car type or brand.
 */
package com.quadevik.activity.NearFriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.XuanZeCheLiang.XuanZeCheLiangActivity;
import com.quadevik.common.MyString.MyString;

public class XuanCheXingPopuWindow { 
	private Context mContext;
	/* 车型 */
	private TextView mTvBuXian,mTvTongPinPai,mTvTongCheXing,mTvZiDingYi,mTvShaiXuan;
	/* 选中标记、空白区域、下方锚点 */
	private View mVBuXianXuanZhong,mVTongPinPaiXuanZhong,mVTongCheXingXuanZhong,mVZiDingYiXuanZhong,mVKong,mVBottomView;
	/* 弹出框 */
	public PopupWindow popuWindow;
	/* 筛选车型布局 */
	private LayoutInflater inflater;
	private View shaiXuanView;
	/* 返回值 */
	private FuJinShaiXuanCallBack resultCallBack;
	/* 登录用户信息ID */
	private String mStrUserId="";
	/* 用户车型 */
	private String mStrMyCarType="";
	/* 用户车品牌 */
	private String mStrMyCarBrand="";
	/* 小箭头 */
	private ImageView mIvSanJiao=null;
	
	/**
	 * The popup is shown during construction, so call setCallBack right after this; every option
	 * handler calls resultCallBack without a null check.
	 */
	public XuanCheXingPopuWindow(Context context,TextView mTvShaiXuan,
			View mVBottomView,String mStrUserId,String mStrMyCarType,
			String mStrMyCarBrand,ImageView mIvSanJiao){
		mContext=context;
		this.mTvShaiXuan=mTvShaiXuan;
		this.mVBottomView=mVBottomView;
		this.mStrUserId=mStrUserId;
		this.mStrMyCarType=mStrMyCarType;
		this.mStrMyCarBrand=mStrMyCarBrand;
		this.mIvSanJiao=mIvSanJiao;
		
		// Order matters: myInitWindow inflates the layout and finds the views that mySetMoRen and
		// myOnClick use, so running those two first would dereference null fields.
		myInitWindow();
		mySetMoRen();
		myOnClick();
		
	}
	/* 初始化PopuWindow */
	private void myInitWindow(){
		// The inflater comes from the application context, and the layout is inflated with no
		// parent; the PopupWindow then sizes it to full width and content height.
		inflater = LayoutInflater.from(mContext.getApplicationContext());

		shaiXuanView = inflater.inflate(R.layout.popuwindow_shai_xuan_che_xing, null);
		/* 车型 */
		mTvBuXian=(TextView)shaiXuanView.findViewById(R.id.popuwindow_bu_xian_che_xing_textView);
		mVBuXianXuanZhong=(View)shaiXuanView.findViewById(R.id.popuwindow_bu_xian_che_xing_head_View);
		mTvTongPinPai=(TextView)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_tong_pin_pai_textView);
		mVTongPinPaiXuanZhong=(View)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_tong_pin_pai_head_View);
		mTvTongCheXing=(TextView)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_tong_che_xing_textView);
		mVTongCheXingXuanZhong=(View)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_tong_che_xing_head_View);
		mTvZiDingYi=(TextView)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_zi_ding_yi_textView);
		mVZiDingYiXuanZhong=(View)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_zi_ding_yi_head_View);
		/* 空白区域 */
		mVKong=(View)shaiXuanView.findViewById(R.id.popuwindow_shai_xuan_che_xing_kong_kong_ly);
		/* 设置 */
		popuWindow = new PopupWindow(shaiXuanView,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The background is fully transparent, and the popup takes no focus and ignores outside
		// touches, so tapping outside does not close it; only an option or the blank mVKong area
		// dismisses it.
		ColorDrawable cd = new ColorDrawable(0);
		popuWindow.setBackgroundDrawable(cd);
		popuWindow.setFocusable(false);
		popuWindow.setTouchable(true);
		popuWindow.setOutsideTouchable(false);
		// The popup is placed directly below the anchor with zero offset.
		popuWindow.showAsDropDown(mVBottomView, 0, 0);
	}
	
	/* 设置选择结果的回调 */
	public void setCallBack(FuJinShaiXuanCallBack callBack) {
		// This must be set before any option or the blank area is tapped, since each handler calls
		// it directly.
		this.resultCallBack = callBack;
	}
	
	/* 设置默认选中项 */
	private void mySetMoRen(){
		// The label text picks the first highlight by substring, tested in this order; for example
		// "不限车型" matches the first branch and gives index 0. Text that matches none of the four
		// leaves every option with its layout look.
		String mStrMoRen=mTvShaiXuan.getText().toString();
		if(mStrMoRen.contains("不限")){
			mySetViewBeiJing(0);
		}else if(mStrMoRen.contains("同品牌")){
			mySetViewBeiJing(1);
		}else if(mStrMoRen.contains("同车型")){
			mySetViewBeiJing(2);
		}else if(mStrMoRen.contains("自定义")){
			mySetViewBeiJing(3);
		}
	}
	
	/* 选中项为橙色，其余为灰色；没有车辆信息时同品牌、同车型显示为浅灰 */
	public void mySetViewBeiJing(int num){
		// Indices 0 to 3 map to unlimited, same brand, same model and custom; any other value
		// changes nothing. Each case sets all four text colours and markers, so the result never
		// depends on what was highlighted before.
		switch (num) {
		/* 不限 */
		case 0:mTvBuXian.setTextColor(0xFFFF6C00);
			// Without vehicle data, both vehicle-dependent options are drawn light grey with their
			// markers hidden, whatever index was passed. This matches the click handlers, which
			// ignore those options in the same case.
			if(mStrUserId.equals("12345")|| MyString.isEmptyServerData(mStrMyCarType)
					|| MyString.isEmptyServerData(mStrMyCarBrand) ){
				mTvTongPinPai.setTextColor(0xFFCCCCCC);
				mTvTongCheXing.setTextColor(0xFFCCCCCC);
				mVTongPinPaiXuanZhong.setVisibility(View.INVISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.INVISIBLE);
			}else{
				mTvTongPinPai.setTextColor(0xFF555555);
				mTvTongCheXing.setTextColor(0xFF555555);
				mVTongPinPaiXuanZhong.setVisibility(View.INVISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.INVISIBLE);
			}
			mTvZiDingYi.setTextColor(0xFF555555);
			mVBuXianXuanZhong.setVisibility(View.VISIBLE);
			mVZiDingYiXuanZhong.setVisibility(View.INVISIBLE);
			break;
			/* 同品牌 */
		case 1:mTvBuXian.setTextColor(0xFF555555);
			if(mStrUserId.equals("12345")|| MyString.isEmptyServerData(mStrMyCarType)
					|| MyString.isEmptyServerData(mStrMyCarBrand) ){
				mTvTongPinPai.setTextColor(0xFFCCCCCC);
				mTvTongCheXing.setTextColor(0xFFCCCCCC);
				mVTongPinPaiXuanZhong.setVisibility(View.INVISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.INVISIBLE);
			}else {
				// Same-brand turns orange and shows its marker only when vehicle data exists;
				// otherwise case 1 ends with no option highlighted at all.
				mTvTongPinPai.setTextColor(0xFFFF6C00);
				mTvTongCheXing.setTextColor(0xFF555555);
				mVTongPinPaiXuanZhong.setVisibility(View.VISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.INVISIBLE);
			}
			mTvZiDingYi.setTextColor(0xFF555555);
			mVBuXianXuanZhong.setVisibility(View.INVISIBLE);
			mVZiDingYiXuanZhong.setVisibility(View.INVISIBLE);
			break;
			/* 同车型 */
		case 2:mTvBuXian.setTextColor(0xFF555555);
			if(mStrUserId.equals("12345")|| MyString.isEmptyServerData(mStrMyCarType)
					|| MyString.isEmptyServerData(mStrMyCarBrand) ){
				mTvTongPinPai.setTextColor(0xFFCCCCCC);
				mTvTongCheXing.setTextColor(0xFFCCCCCC);
				mVTongPinPaiXuanZhong.setVisibility(View.INVISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.INVISIBLE);
			}else {
				mTvTongPinPai.setTextColor(0xFF555555);
				mTvTongCheXing.setTextColor(0xFFFF6C00);
				mVTongPinPaiXuanZhong.setVisibility(View.INVISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.VISIBLE);
			}
			mTvZiDingYi.setTextColor(0xFF555555);
			mVBuXianXuanZhong.setVisibility(View.INVISIBLE);
			mVZiDingYiXuanZhong.setVisibility(View.INVISIBLE);
			break;
			/* 自定义 */
		case 3:mTvBuXian.setTextColor(0xFF555555);
			if(mStrUserId.equals("12345")|| MyString.isEmptyServerData(mStrMyCarType)
					|| MyString.isEmptyServerData(mStrMyCarBrand) ){
				mTvTongPinPai.setTextColor(0xFFCCCCCC);
				mTvTongCheXing.setTextColor(0xFFCCCCCC);
				mVTongPinPaiXuanZhong.setVisibility(View.INVISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.INVISIBLE);
			}else {
				mTvTongPinPai.setTextColor(0xFF555555);
				mTvTongCheXing.setTextColor(0xFF555555);
				mVTongPinPaiXuanZhong.setVisibility(View.INVISIBLE);
				mVTongCheXingXuanZhong.setVisibility(View.INVISIBLE);
			}
			mTvZiDingYi.setTextColor(0xFFFF6C00);
			mVBuXianXuanZhong.setVisibility(View.INVISIBLE);
			mVZiDingYiXuanZhong.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/* 各单击事件监听器 */
	private void myOnClick(){
		/* 不限 */
		mTvBuXian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every option handler runs in the same order: update the caller's label,
				// re-highlight, dismiss, hide the arrow, then report. The callback therefore sees
				// the label already changed.
				mTvShaiXuan.setText("不限车型");
				mySetViewBeiJing(0);
				popuWindow.dismiss();
				mIvSanJiao.setVisibility(View.INVISIBLE);
				resultCallBack.myCallBack("不限车型");
			}
		});
		/* 同品牌 */
		mTvTongPinPai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the same disabled test used in mySetViewBeiJing; when it holds, the tap
				// is swallowed with no dismiss and no callback.
				if(mStrUserId.equals("12345")|| MyString.isEmptyServerData(mStrMyCarType)
					|| MyString.isEmptyServerData(mStrMyCarBrand) ){
					
				}else {
					mTvShaiXuan.setText("同品牌");
					mySetViewBeiJing(1);
					popuWindow.dismiss();
					mIvSanJiao.setVisibility(View.INVISIBLE);
					resultCallBack.myCallBack("同品牌");
				}
			}
		});
		/* 同车型 */
		mTvTongCheXing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mStrUserId.equals("12345")|| MyString.isEmptyServerData(mStrMyCarType)
					|| MyString.isEmptyServerData(mStrMyCarBrand) ){
					
				}else {
					mTvShaiXuan.setText("同车型");
					mySetViewBeiJing(2);
					popuWindow.dismiss();
					mIvSanJiao.setVisibility(View.INVISIBLE);
					resultCallBack.myCallBack("同车型");
				}
			}
		});
		/* 自定义 */
		mTvZiDingYi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Custom also starts XuanZeCheLiangActivity from mContext with the int extra
				// "mVisibleAllBtn" set to 1. It then highlights index 3, closes the popup and
				// reports "自定义".
				mTvShaiXuan.setText("自定义");
				Intent intent = new Intent(mContext, XuanZeCheLiangActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("mVisibleAllBtn", 1);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				mySetViewBeiJing(3);
				popuWindow.dismiss();
				mIvSanJiao.setVisibility(View.INVISIBLE);
				resultCallBack.myCallBack("自定义");
			}
		});
		/* 空白框 */
		mVKong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The blank area closes the popup without changing the label or the highlight, and
				// reports an empty string rather than an option's text.
				popuWindow.dismiss();
				mIvSanJiao.setVisibility(View.INVISIBLE);
				resultCallBack.myCallBack("");
			}
		});

	}

}
