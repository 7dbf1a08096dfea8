/*
 * Builds a city picker popup and shows it at once below a given anchor view. It offers the current
 * (GPS) city and two fixed cities. The constructor inflates the layout, copies the main-screen
 * city text into the GPS row, shows the window, marks row 0 as selected and registers the click
 * handlers, in that order. A pick updates the highlight through setXuanZhong, dismisses the window
 * and swaps the arrow image back. It then passes one reused MyCityCallBackInfo to the registered
 * XuanZeChengShiCallBack, so setCallBack has to be called before the user taps a city row.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

/** 城市选择弹出框 */
public class XuanZeChengShiPoPuWindow {
	// 上下文
	private Context mContext = null;
	/** 弹出窗口 */
	public PopupWindow popuWindow = null;
	// 初始化布局
	private LayoutInflater inflater = null;
	/**
	 * Root of the inflated popup layout; every row view below is looked up inside it.
	 */
	private View cityView = null;
	// 点击空白区域消失
	private View mVKong = null;
	// 点击列表项监听
	private LinearLayout mLyGPS = null;
	/**
	 * mTvGPS holds the city name copied from the main screen; mTvGPSTextView is a second label in
	 * the GPS row that is only recoloured together with it.
	 */
	private TextView mTvGPS = null, mTvGPSTextView = null;
	private View mVGPS = null;
	private TextView mTvHangZhou = null;
	private View mVHangZhouXuanZhong = null;
	private TextView mTvQuZhou = null;
	private View mVQuZhouXuanZhong = null;
	// 选择城市
	private String mStrXuanZeCity = "";
	// 衢州信息
	public String mStrQuZhouAddress = "示例市示例路1号";
	/**
	 * Coordinates are kept as strings and copied unchanged into cityInfo when the matching row is
	 * tapped; the GPS row sets none.
	 */
	public String mStrQuZhouLongitude = "118.877765";
	public String mStrQuZhouLatitude = "28.941204";
	// 杭州信息
	public String mStrHangZhouAddress = "示例市示例路2号";
	public String mStrHangZhouLongitude = "120.161643";
	public String mStrHangZhouLatitude = "30.279697";
	/** 箭头 */
	private ImageView mIvFangXiang = null;
	// 主界面显示TextView
	private TextView mTvCity = null;
	// 主界面显示View
	private View mVShowWindow = null;
	// 选择城市回调对象
	private MyCityCallBackInfo cityInfo = null;
	/** 城市选择回调 **/
	private XuanZeChengShiCallBack chengShiCallBack = null;

	// 构造方法
	public XuanZeChengShiPoPuWindow(Context mContext, TextView pTvCityShow,
			View pVShowView, ImageView mIvFangXiang) {
		super();
		this.mContext = mContext;
		this.mTvCity = pTvCityShow;
		this.mVShowWindow = pVShowView;
		// These views must be stored before initWinDow and setData run, since setData reads
		// mTvCity, changes mIvFangXiang and anchors the popup on mVShowWindow.
		this.mIvFangXiang = mIvFangXiang;

		// 初始化弹出框
		initWinDow();
		// 设置相关数据
		setData();
		// 默认显示
		setXuanZhong(0);
		// 注册监听
		onClick();

	}// 构造方法结束
	
	/** 注册城市选择回调 */
	public void setCallBack(XuanZeChengShiCallBack pCallBack){
		// Holds a single callback, replacing any earlier one.
		this.chengShiCallBack = pCallBack;
	}

	/**
	 * 核心方法
	 * 
	 * 初始化弹出框
	 */
	private void initWinDow() {
		
		inflater = LayoutInflater.from(mContext.getApplicationContext());
		cityView = inflater.inflate(R.layout.popuwindow_city, null);
		// Inflating with a null parent drops the layout root's own size parameters, so the size
		// set here applies: full width, height wrapped to the content.
		popuWindow = new PopupWindow(cityView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		// ***************************控件初始化***************************
		// 点击列表项监听
		mLyGPS = (LinearLayout) cityView
				.findViewById(R.id.popuwindow_city_gps_ding_wei_ly);
		mTvGPSTextView = (TextView) cityView
				.findViewById(R.id.popuwindow_city_gps_ding_wei);
		mTvGPS = (TextView) cityView
				.findViewById(R.id.popuwindow_city_gps_textView);
		mVGPS = (View) cityView
				.findViewById(R.id.popuwindow_city_gps_head_View);
		mTvHangZhou = (TextView) cityView
				.findViewById(R.id.popuwindow_city_hang_zhou_textView);
		mVHangZhouXuanZhong = cityView
				.findViewById(R.id.popuwindow_city_hang_zhou_head_View);
		mTvQuZhou = (TextView) cityView
				.findViewById(R.id.popuwindow_city_qu_zhou_textView);
		mVQuZhouXuanZhong = cityView
				.findViewById(R.id.popuwindow_city_qu_zhou_head_View);
		mVKong = cityView.findViewById(R.id.popuwindow_city_kong_kong_ly);

		// One result object per window, reused for every pick, so fields set by an earlier pick
		// stay on it.
		cityInfo = new MyCityCallBackInfo();

	}// 初始化窗口结束

	/** 设置中间显示数据 */
	private void setData() {
		// 当前中间显示的文字
		mStrXuanZeCity = mTvCity.getText().toString();
		// 设置参数
		mTvGPS.setText(mStrXuanZeCity);
		// The arrow shows title_shang while the window is open; every dismiss path in onClick
		// switches it back to title_xiang.
		mIvFangXiang.setBackgroundResource(R.drawable.title_shang);
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		// With no focus and outside touches off, the handlers in onClick are the only dismissal
		// paths in this class.
		popuWindow.setBackgroundDrawable(cd);
		// 设置不获取焦点
		popuWindow.setFocusable(false);
		// 设置内部可点击
		popuWindow.setTouchable(true);
		// 设置外部不可点击
		popuWindow.setOutsideTouchable(false);

		// Showing happens inside the constructor, so creating the object displays the window at
		// once, directly under mVShowWindow with no offset.
		popuWindow.showAsDropDown(mVShowWindow, 0, 0);

	}
	
	/**
	 * Attaches one listener to each of the three rows and to the blank area; all of them share the
	 * window, the arrow view and cityInfo.
	 */
	private void onClick() {
		// GPS定位
		mLyGPS.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setXuanZhong(0);
				// Re-reads the GPS label and trims surrounding spaces. Unlike the fixed cities,
				// this path leaves mTvCity unchanged and sets no coordinates on cityInfo.
				mStrXuanZeCity = mTvGPS.getText().toString().trim();

				popuWindow.dismiss();
				
				//回调相关数据
				cityInfo.setCity(mStrXuanZeCity);
				mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);
				// The callback runs only after the window has been dismissed.
				chengShiCallBack.myXuanZeResult(cityInfo);
				
			}
		});// GPS监听

		// 点击杭州
		mTvHangZhou.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mStrXuanZeCity = "杭州";
				mTvCity.setText(mStrXuanZeCity);

				setXuanZhong(1);

				popuWindow.dismiss();
				
				//回调相关数据
				cityInfo.setLatitude(mStrHangZhouLatitude);
				cityInfo.setLongtitude(mStrHangZhouLongitude);
				cityInfo.setCity(mStrXuanZeCity);
				mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);
				chengShiCallBack.myXuanZeResult(cityInfo);
				
			}
		});

		// 点击衢州
		mTvQuZhou.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mStrXuanZeCity = "衢州";
				mTvCity.setText(mStrXuanZeCity);
				setXuanZhong(2);

				popuWindow.dismiss();
				
				//回调相关数据
				cityInfo.setLatitude(mStrQuZhouLatitude);
				cityInfo.setLongtitude(mStrQuZhouLongitude);
				cityInfo.setCity(mStrXuanZeCity);
				mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);
				chengShiCallBack.myXuanZeResult(cityInfo);
			}
		});

		// 点击黑色空间消失
		mVKong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing through the blank area sends no callback and keeps the previous
				// selection and mStrXuanZeCity.
				popuWindow.dismiss();
				mIvFangXiang.setBackgroundResource(R.drawable.title_xiang);
			}
		});

	}// 监听结束

	/** 设置下划线 */
	public void setXuanZhong(int pId) {
		// 0 selects the GPS row, 1 the first fixed city and 2 the second. The chosen row gets text
		// colour rgb(255,108,0) and a visible marker view. The others get rgb(85,85,85) and an
		// INVISIBLE marker, which keeps its space so the rows do not shift.
		switch (pId) {
		// 当前
		case 0:
			// 当前
			mTvGPS.setTextColor(Color.rgb(255, 108, 0));
			mVGPS.setVisibility(View.VISIBLE);
			mTvGPSTextView.setTextColor(Color.rgb(255, 108, 0));

			// 杭州
			mTvHangZhou.setTextColor(Color.rgb(85, 85, 85));
			mVHangZhouXuanZhong.setVisibility(View.INVISIBLE);

			// 衢州
			mTvQuZhou.setTextColor(Color.rgb(85, 85, 85));
			mVQuZhouXuanZhong.setVisibility(View.INVISIBLE);

			break;

		// 杭州
		case 1:
			// 当前
			mTvGPS.setTextColor(Color.rgb(85, 85, 85));
			mVGPS.setVisibility(View.INVISIBLE);
			mTvGPSTextView.setTextColor(Color.rgb(85, 85, 85));

			// 杭州
			mTvHangZhou.setTextColor(Color.rgb(255, 108, 0));
			mVHangZhouXuanZhong.setVisibility(View.VISIBLE);

			// 衢州
			mTvQuZhou.setTextColor(Color.rgb(85, 85, 85));
			mVQuZhouXuanZhong.setVisibility(View.INVISIBLE);
			break;

		// 衢州
		case 2:
			// 当前
			mTvGPS.setTextColor(Color.rgb(85, 85, 85));
			mVGPS.setVisibility(View.INVISIBLE);
			mTvGPSTextView.setTextColor(Color.rgb(85, 85, 85));

			// 杭州
			mTvHangZhou.setTextColor(Color.rgb(85, 85, 85));
			mVHangZhouXuanZhong.setVisibility(View.INVISIBLE);

			// 衢州
			mTvQuZhou.setTextColor(Color.rgb(255, 108, 0));
			mVQuZhouXuanZhong.setVisibility(View.VISIBLE);
			break;

		// Any other value leaves every row as it was.
		default:
			break;
		}

	}// 设置下划线结束

}// 主类结束
