/*
 * Shows a full-screen popup anchored at the top of the screen. It holds a city's
 * driving-restriction and weather summary, a three-page image pager and a background chosen by
 * month or weather. It closes on an upward swipe or, if asked, after three seconds. The
 * constructor inflates and wires the views once. Each showPopupWimdow call then shows the window,
 * reads the last chosen city, and either replays values cached in TuiGuangDataUtils static fields
 * or requests fresh restriction and weather data. The two network callbacks write their parsed
 * results back into those static fields, so every instance shares them and they outlive a
 * dismissal.
 */
package com.quadevik.activity.TuiGuangYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MySharePreferences.MySPTableName;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.ServletUtils;
import com.quadevik.location.MyBaiduLocationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Registered as the touch listener on the top area, the ad container, the pager and every pager
 * page, so an upward swipe on any of them closes the popup.
 */
public class MyTuiGuangYePopupWimdows implements OnTouchListener {
	private Context mContext = null; 
	private String PAGETAG = "MyTuiGuangYePopupWimdows";
	private Activity mActivity = null ;
	private View mParentView = null;
	private PopupWindow mPopupWindow  = null;
	private LayoutInflater mLayoutInflater = null; 
	private View mView = null;
	private Drawable mDrawable = null;
	// 天气图标
	private ImageView mIvTianQi = null; 
	private ImageView mIvTianQi2 = null; 
	private TextView mTvCity= null;
	private TextView mTvTianQi= null;
	private TextView mTvQiWen= null;
	private TextView mTvXianXingWeiHao = null;
	private TextView mTvXianXingShiJian = null;
	private LinearLayout mLlXianXing = null;
	/**
	 * mStrCity is the city shown now and mshowStrCity the one from the previous show; getLocation
	 * shifts one into the other so getServerData can tell whether the city changed.
	 */
	private String mStrCity= "";
	private String mshowStrCity= "";
	private ImageView mImageView = null;
	private RelativeLayout mRlXinxiDetial  =null; 


	/* 广告条 */
	private ViewPager mAdvViewPager = null;
	/**
	 * Records the index of the last selected pager page, written by onPageSelected.
	 */
	private AtomicInteger mAtomicInteger = new AtomicInteger(0);
	private List<View> advPics = null;

	private RelativeLayout mRlTopBeiJing  =null; 
	private ImageView mImgBG = null; 
	private RelativeLayout mRlGuangGao = null;
	/**
	 * Message codes for mHandlerSafe: mIntXianXing redraws the restriction views from the cache
	 * and mIntJiShiDao closes the popup.
	 */
	private final int mIntXianXing = 1;
	private final int mIntJiShiDao = 2;
	/**
	 * Gesture state for onTouch: raw screen coordinates of the last down and up events, plus a
	 * flag that re-arms on each ACTION_DOWN.
	 */
	private boolean isScrolling = true;
	private float mDownY = 0;
	private float mDownX = 0;
	private float mUpY = 0;
	private float mUpX = 0;
	private BaseHandler mParentBaseHandler = null;
	
	/**
	 * Weather names indexed by server weather code minus one: code 1 maps to the first entry and
	 * code 25 to the last of the 25 entries.
	 */
	private String[] mWeather = { "晴",  "多云" , "阴" , "阵雨" , "小雨" , "中雨" , "大雨" , "暴雨" , "大暴雨" , "特大暴雨" , "雷阵雨" , "雷阵雨伴冰雹" , 
										"雨夹雪" , "阵雪" , "小雪" , "中雪" , "大雪" , "暴雪" ,  "雾" , "冻雨" , "沙尘暴" 	, "浮尘" , "扬沙" , "强沙尘暴" , "霾" } ; 
	
	/**
	 * Filled from mWeather once in myInitData; setView looks names up here.
	 */
	private ArrayList<String> mWeatherList = new ArrayList<String>();

	/**
	 * The call order matters: myFindView creates mAdvViewPager, which myInitViewPager fills, and
	 * myInitData needs advPics from myInitViewPager.
	 */
	public MyTuiGuangYePopupWimdows(Context context, BaseHandler baseHandler) {
		mContext = context;
		myFindView();
		myInitViewPager();
		myInitData();
	}
	
	/** 
	 *@param view 父级View 主要是用来去的Window 或者在showPopupWimdows 获取 
   	 *@param isAuto : 3秒自动消失  
   	 */
	
	public void showPopupWimdow(View view,Activity activity,boolean isAuto){
		// Cancels any pending auto-dismiss from an earlier show so it cannot close this showing
		// early; with isAuto false no new timer is set.
		mHandlerSafe.removeMessages(mIntJiShiDao);
		if(isAuto){
			mHandlerSafe.sendEmptyMessageDelayed(mIntJiShiDao, 3000);	
		}
		// mySetViwe does nothing while mParentView is null, so the parent and activity must be
		// stored before it runs.
		mParentView = view;
		mActivity =activity;
		mySetViwe();
		myOnClick();
		// getLocation must run before getServerData, which compares the city it just stored
		// against the previous one.
		getLocation();
		getServerData();
	}
	
	/**
	 * 设置popupWindow消失
	 */
	public void setDismiss() {
		// The background is cleared even when the window is not showing.
		if(mRlTopBeiJing != null){
			mRlTopBeiJing.setBackgroundDrawable(null);
			
		}
		try {
			// Nulling mPopupWindow makes the next mySetViwe build a new window, and nulling
			// mParentView means every later show must pass its parent again; exceptions from
			// dismiss are printed and swallowed.
			if (mParentView != null && mPopupWindow != null
					&& mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
				mPopupWindow = null;
				mParentView = null ;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BaseHandler mHandlerSafe = new BaseHandler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case mIntXianXing:
				// Formats the cached tail numbers, for example "1,6" becomes "1 和 6". The result
				// is written back into the static field, so later passes find no comma to replace.
				if(MyString.isEmptyServerData(TuiGuangDataUtils.mStrXianXingWeiHao)){
					mTvXianXingWeiHao.setText("今天的限行尾号：无");
				}else{
					if(TuiGuangDataUtils.mStrXianXingWeiHao.contains(",")){
						TuiGuangDataUtils.mStrXianXingWeiHao = TuiGuangDataUtils.mStrXianXingWeiHao.replace(",", " 和 ");
					}
					mTvXianXingWeiHao.setText("今天的限行尾号：" + TuiGuangDataUtils.mStrXianXingWeiHao );
					
				}
				// An empty time hides the restriction block, but the tail-number line stays
				// visible either way.
				if(MyString.isEmptyServerData(TuiGuangDataUtils.mStrXianXingShiJian)){
					mTvXianXingShiJian.setText("");
					mLlXianXing.setVisibility(View.INVISIBLE);
				}else{
					// Each comma-separated time range goes on its own line; this is also stored
					// back into the cache.
					if(TuiGuangDataUtils.mStrXianXingShiJian.contains(",")){
						TuiGuangDataUtils.mStrXianXingShiJian = TuiGuangDataUtils.mStrXianXingShiJian.replace(",", "\n");
					}
					mTvXianXingShiJian.setText(TuiGuangDataUtils.mStrXianXingShiJian);
					mLlXianXing.setVisibility(View.VISIBLE);
					mTvXianXingShiJian.setVisibility(View.VISIBLE);
				}
				mTvXianXingWeiHao.setVisibility(View.VISIBLE);
				break;
			case mIntJiShiDao:
				setDismiss();
				break;
			default:
				break;
			}
		};
	};

	private void myFindView() {
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.item_popup_tui_guang_ye, null); 
		mRlXinxiDetial =  (RelativeLayout) mView.findViewById(R.id.item_popup_tui_guang_ye_show_xinxi);
		mAdvViewPager = (ViewPager) mView.findViewById(R.id.item_popup_tui_guang_ye_guanggao);
		mIvTianQi = (ImageView) mView.findViewById(R.id.item_popup_tui_guang_ye_iv_tianqi);
		mIvTianQi2 = (ImageView) mView.findViewById(R.id.item_popup_tui_guang_ye_iv_tianqi_2);
		mTvCity = (TextView) mView.findViewById(R.id.item_popup_tui_guang_ye_tv_chengshi);
		mTvTianQi = (TextView) mView.findViewById(R.id.item_popup_tui_guang_ye_tv_tianqi);
		mTvQiWen = (TextView) mView.findViewById(R.id.item_popup_tui_guang_ye_tv_qiwen);
		mTvXianXingWeiHao = (TextView) mView.findViewById(R.id.item_popup_tui_guang_ye_tv_xianxingweihao);
		mTvXianXingShiJian = (TextView) mView.findViewById(R.id.item_popup_tui_guang_ye_tv_xianxingshiduan);
		mRlTopBeiJing = (RelativeLayout) mView.findViewById(R.id.item_popup_tui_guang_ye_top);
		mImgBG = (ImageView) mView.findViewById(R.id.item_popup_tui_guang_ye_iv_che);
		mRlGuangGao = (RelativeLayout) mView.findViewById(R.id.item_popup_tui_guang_ye_rl_guanggao);
		mLlXianXing = (LinearLayout) mView.findViewById(R.id.item_popup_tui_guang_ye_ll_xianxing);
		// The window is focusable and fills the screen in both directions; mySetViwe recreates it
		// the same way after a dismissal has nulled it.
		mPopupWindow = new PopupWindow(mView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
	}
	

	private void myInitViewPager() {
		// Page order fixes the positions 0 to 2 that AdvAdapter's click switch receives.
		advPics = new ArrayList<View>();
		ImageView img1 = new ImageView(mContext);
		img1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		img1.setBackgroundResource(R.drawable.youhuiquan);
		advPics.add(img1);
		ImageView img2 = new ImageView(mContext);
		img2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		img2.setBackgroundResource(R.drawable.xicheyouhui);
		advPics.add(img2);
		ImageView img3 = new ImageView(mContext);
		img3.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		img3.setBackgroundResource(R.drawable.fuwushangyouhui);
		advPics.add(img3);
		mAdvViewPager.setAdapter(new AdvAdapter(advPics));
	}



	private void getLocation() {
		SharedPreferences sharedPreferences = QuadevikApplication.getInstance()
				.getSharedPreferences(MySPTableName.MyLastChooseCity,
						Activity.MODE_PRIVATE);
		// Saves the previous city before it is overwritten, for the change check in getServerData.
		mshowStrCity = mStrCity;
		// Prefers the city last chosen by the user and falls back to the located city; null
		// becomes "" so the equals call in getServerData cannot throw.
		mStrCity = sharedPreferences.getString(
				"lastShowCity", MyBaiduLocationInfo.mStrCity);
		if (mStrCity == null) {
			mStrCity = "";
		}
		mTvCity.setText(mStrCity == null ? "" : mStrCity);
	}
	
	private void getServerData() {
		// Cached data is reused only when the city is unchanged and the last weather request
		// succeeded (isFirstTime is set true only on code 0). Otherwise the background is reset
		// and both requests are sent again.
		if(mStrCity.equals(mshowStrCity) && TuiGuangDataUtils.isFirstTime ){
			mHandlerSafe.sendEmptyMessage(mIntXianXing);
			setView();
		} else {
			getTuiGuangYeBg();
			myGetTuiGuangData();
		} 
	}
	
	private void setView() {
		// Temperatures show as "min°/max°", for example "3°/12°", and only when both values are
		// present.
		if (!MyString.isEmptyServerData(TuiGuangDataUtils.mStrMinTemp)  && !MyString.isEmptyServerData(TuiGuangDataUtils.mStrMaxTemp)) {
			mTvQiWen.setText(TuiGuangDataUtils.mStrMinTemp + "°/" + TuiGuangDataUtils.mStrMaxTemp + "°");
		} else {
			mTvQiWen.setText("");
		}
		if (!MyString.isEmptyServerData(TuiGuangDataUtils.mStrWeatherCode)) {
			// Two codes joined by a comma mean the weather changes during the day. The first two
			// codes each get an icon named "tianqi_" plus the code.
			if(TuiGuangDataUtils.mStrWeatherCode.contains(",")){
				LogUtils.logDebug(PAGETAG, "天气码  = " + TuiGuangDataUtils.mStrWeatherCode);
				String[] weatherCode = TuiGuangDataUtils.mStrWeatherCode.split(",");
				int id = mContext.getResources().getIdentifier(
						"tianqi_" + weatherCode[0], "drawable", "com.quadevik");
				mIvTianQi.setBackgroundDrawable(mContext.getResources().getDrawable(id));
				int id2 = mContext.getResources().getIdentifier(
						"tianqi_" + weatherCode[1], "drawable", "com.quadevik");
				mIvTianQi2.setBackgroundDrawable(mContext.getResources().getDrawable(id2));
				mIvTianQi2.setVisibility(View.VISIBLE);
				ArrayList<String> weather = new ArrayList<String>();
				for(int i = 0 ;i < weatherCode.length;i++){
					// Skips codes past the end of the name list; for example code 26 gives index
					// 25, which is not below the size of 25.
					if(mWeatherList.size() > Integer.parseInt(weatherCode[i]) - 1){
						weather.add(mWeatherList.get(Integer.parseInt(weatherCode[i]) - 1));
					}
				}
				LogUtils.logDebug(PAGETAG, "weather = " + weather.toString());
				// With codes "1,3" the list prints as "[晴, 阴]". The comma becomes 转, giving "[晴转
				// 阴]", and stripping the brackets leaves "晴转 阴" with the space kept.
				String str = weather.toString();
				if(str.contains(",")){
					str = str.replace(",", "转");
				}
				str = str.substring(1, str.length() - 1);
				LogUtils.logDebug(PAGETAG, "str == " + str);
				mTvTianQi.setText(str);
			}else{
				LogUtils.logDebug(PAGETAG, "天气码  = " + TuiGuangDataUtils.mStrWeatherCode);
				// A single code shows one icon and hides the second.
				int	id = mContext.getResources().getIdentifier(
						"tianqi_" + TuiGuangDataUtils.mStrWeatherCode, "drawable", "com.quadevik");
				mIvTianQi.setBackgroundDrawable(mContext.getResources().getDrawable(id));
				mIvTianQi2.setVisibility(View.GONE);
				LogUtils.logDebug(PAGETAG, "天气  = " + mWeatherList.get(Integer.parseInt(TuiGuangDataUtils.mStrWeatherCode) - 1));
				mTvTianQi.setText(mWeatherList.get(Integer.parseInt(TuiGuangDataUtils.mStrWeatherCode) - 1));
			}
		}else{
			mTvTianQi.setText("");
		}
	}
	private void myGetTuiGuangData() {
		// With a network and a known city, the info panel is shown and both requests start.
		// Otherwise the panel is shown only if isShow finds the city, restriction and temperature
		// values all non-empty.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			if (!MyString.isEmptyServerData(mStrCity)) {
				mRlXinxiDetial.setVisibility(View.VISIBLE);
				myGetXianXingData();
				myGetTianQiDat();
			} else {
				if(isShow()){
					mRlXinxiDetial.setVisibility(View.VISIBLE);
				}else{
					mRlXinxiDetial.setVisibility(View.INVISIBLE);
					LogUtils.logDebug(PAGETAG, "隐藏信息！！");
				}
			}
		} else {
			if(isShow()){
				mRlXinxiDetial.setVisibility(View.VISIBLE);
			}else{
				mRlXinxiDetial.setVisibility(View.INVISIBLE);
				LogUtils.logDebug(PAGETAG, "隐藏信息！！");
			}
		}
	}
	
	private boolean isShow() {
		// The weather code is not part of this check, so the panel can show with only temperatures
		// and restriction data.
		return !MyString.isEmptyServerData(mStrCity) //城市
				&& !MyString.isEmptyServerData(TuiGuangDataUtils.mStrXianXingWeiHao) //限行尾号
				&& !MyString.isEmptyServerData(TuiGuangDataUtils.mStrXianXingShiJian) //限行时间
				&& !MyString.isEmptyServerData(TuiGuangDataUtils.mStrMinTemp) 
				&& !MyString.isEmptyServerData(TuiGuangDataUtils.mStrMaxTemp);
	}

	/**
	 * 获取限行信息
	 */
	private void myGetXianXingData() {
		// Built with the base address plus the control path, the version, the city and the
		// charset; execute starts the request and the callback handles its result string.
		GetTuiGuangData getXianXing = new GetTuiGuangData(
				mContext,
				ServletUtils.WebNewAddress + ServletUtils.WebControl,
				MyNewGongGongZiDuan.Version,
				mStrCity, "utf-8");
		getXianXing.setCallBack(new MyBaseCallBack() {

			@Override
			public void callBack(String result) {
				LogUtils.logDebug(PAGETAG, "获取限行_result = " + result + ";");
				if (MyString.isEmptyServerData(result)) {
					// An empty response sets code -1, which no case handles.
					TuiGuangDataUtils.mIntCodeXianXing = -1;
				} else {
					try {
						JSONObject resultJson = new JSONObject(result);
						// If the response has no "code" key, the switch reuses whatever code the
						// previous response left.
						if (resultJson.has("code")) {
							TuiGuangDataUtils.mIntCodeXianXing = resultJson
									.getInt("code");
						}
						switch (TuiGuangDataUtils.mIntCodeXianXing) {
						case 0:
							if (resultJson.has("data")) {
								JSONObject jsonObject = resultJson
										.getJSONObject("data");
								if (jsonObject
										.has("tailNumber")) {
									TuiGuangDataUtils.mStrXianXingWeiHao = jsonObject
											.getString("tailNumber");
								}
								if (jsonObject
										.has("controlTime")) {
									TuiGuangDataUtils.mStrXianXingShiJian = jsonObject
											.getString("controlTime");
								}
								LogUtils.logDebug(PAGETAG, "限行尾号 = "
										+ TuiGuangDataUtils.mStrXianXingWeiHao + ",限行时间 = "
										+ TuiGuangDataUtils.mStrXianXingShiJian);
							}
							// Formatting and display are left to mHandlerSafe, which reads the
							// fields stored just above.
							mHandlerSafe.sendEmptyMessage(mIntXianXing);
							break;

						case 101:
							break;
						// Codes 302 and 301 are handled the same way: toast, show "无", hide the
						// time and clear both cached values so isShow later returns false.
						case 302:
							ToastUtils.showToast("暂无该城市的限行信息！");
							mTvXianXingWeiHao.setText("今天的限行尾号：无");
							mTvXianXingShiJian.setVisibility(View.INVISIBLE);
							mTvXianXingWeiHao.setVisibility(View.VISIBLE);
							mLlXianXing.setVisibility(View.INVISIBLE);
							TuiGuangDataUtils.mStrXianXingWeiHao = "";
							TuiGuangDataUtils.mStrXianXingShiJian = "";
							break;
						case 301:
							ToastUtils.showToast("暂无该城市的限行信息！");
							mTvXianXingWeiHao.setText("今天的限行尾号：无");
							mTvXianXingShiJian.setVisibility(View.INVISIBLE);
							mTvXianXingWeiHao.setVisibility(View.VISIBLE);
							mLlXianXing.setVisibility(View.INVISIBLE);
							TuiGuangDataUtils.mStrXianXingWeiHao = "";
							TuiGuangDataUtils.mStrXianXingShiJian = "";
							break;
						default:
							// Any other code shows the network error toast; JSON errors are
							// printed and swallowed.
							ToastUtils.showToastResId(R.string.NetWorkException);
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		getXianXing.execute("");
	}

	/**
	 * 获取天气
	 */
	private void myGetTianQiDat() {
		// Built like the restriction request but with the weather path.
		GetTianQiData getTianQi = new GetTianQiData(
				mContext,
				ServletUtils.WebNewAddress + ServletUtils.WebWeather,
				MyNewGongGongZiDuan.Version, 
				mStrCity,
				"utf-8");
		getTianQi.setCallBack(new MyBaseCallBack() {

			@Override
			public void callBack(String result) {
				LogUtils.logInfo("yuml", "*********result:" + result);
				if (MyString.isEmptyServerData(result)) {
					TuiGuangDataUtils.mIntCodeTianQi = -1;
				} else {
					LogUtils.logInfo("yuml", "*********result:" + result);
					try {
						JSONObject resultJson = new JSONObject(result);
						if (resultJson.has("code")) {
							TuiGuangDataUtils.mIntCodeTianQi = resultJson
									.getInt("code");
						}
						switch (TuiGuangDataUtils.mIntCodeTianQi) {
						case 0:
							if (resultJson.has("data")) {
								JSONObject jsonObject = resultJson
										.getJSONObject("data");
								if (jsonObject.has("maxTemp")) {
									TuiGuangDataUtils.mStrMaxTemp = jsonObject
											.getString("maxTemp");
								}
								if (jsonObject.has("minTemp")) {
									TuiGuangDataUtils.mStrMinTemp = jsonObject
											.getString("minTemp");
								}
								if (jsonObject.has("weatherCode")) {
									TuiGuangDataUtils.mStrWeatherCode = jsonObject.getString("weatherCode");
								}
								LogUtils.logDebug(PAGETAG, "mStrMaxTemp = " + TuiGuangDataUtils.mStrMaxTemp + ",mStrMinTemp = " + TuiGuangDataUtils.mStrMinTemp + ",mStrWeatherCode = " + TuiGuangDataUtils.mStrWeatherCode);
							}
							// The weather background is set before setView. Marking isFirstTime
							// true lets the next show with the same city skip both requests.
							getTuiGuangYeTianqibg(TuiGuangDataUtils.mStrWeatherCode);
							setView();
							TuiGuangDataUtils.isFirstTime = true;
														
							break;
						case 101:
							// Clears only the weather code; the cached temperatures are kept.
							TuiGuangDataUtils.mStrWeatherCode = "";
							break;
						case 301:
							// Falls back to a fixed sunny text and icon. Setting isFirstTime false
							// forces a refetch on the next show.
							mRlXinxiDetial.setVisibility(View.VISIBLE);
							ToastUtils.showToast("暂无该城市的天气信息！");							
							mTvQiWen.setText("");
							mTvTianQi.setText("晴");
							mIvTianQi.setBackgroundResource(R.drawable.tianqi_1);
							mIvTianQi2.setVisibility(View.GONE);
							TuiGuangDataUtils.mStrWeatherCode = "";
							TuiGuangDataUtils.isFirstTime  = false;
							break;
						default:
							ToastUtils.showToastResId(R.string.NetWorkException);
							break;
						}
					} catch (Exception e) {
						// Any exception, including one thrown while setView parses the code,
						// clears the stored code so the next setView shows an empty weather text.
						TuiGuangDataUtils.mStrWeatherCode = "";
						e.printStackTrace();
					}
				}
			}
		});
		getTianQi.execute("");
	}
	



	private void myInitData() {
		// These listeners only feed onTouch's swipe check; the click listeners in myOnClick are
		// separate.
		mRlTopBeiJing.setOnTouchListener(this);
		mRlGuangGao.setOnTouchListener(this);
		mAdvViewPager.setOnTouchListener(this);
		for (int i = 0; i < advPics.size(); i++) {
			advPics.get(i).setOnTouchListener(this);
		}
		for(int i = 0 ; i < mWeather.length;i++){
			mWeatherList.add(mWeather[i]);
		}
		LogUtils.logDebug(PAGETAG, "mWeatherList = " +mWeatherList.toString());
	}
	private void mySetViwe() {
		// Shows the window only when a parent is set and it is not already showing, so a repeat
		// call while visible only refreshes the data.
		if (mParentView != null && (mPopupWindow == null || !mPopupWindow.isShowing())) {
			// The drawable is loaded lazily and kept between shows; getTuiGuangYeBg needs
			// mActivity, which showPopupWimdow has just set.
			if(mDrawable == null){
				getTuiGuangYeBg();
			}
			if(mRlTopBeiJing != null){
				mRlTopBeiJing.setBackgroundDrawable(mDrawable);
			}
			if (mPopupWindow == null) {
				mPopupWindow = new PopupWindow(mView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
			}
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromTopToBelow);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Anchored at the top edge of the parent's window with no offset; the animation style
			// was set just before.
			mPopupWindow.showAtLocation(mParentView, Gravity.TOP, 0, 0);
		}
	}

	private void myOnClick() {
		// 监听滑动到的页数
		mAdvViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				LogUtils.logDebug(PAGETAG, "选择状态");
				mAtomicInteger.getAndSet(arg0);
			}
		});
		mRlTopBeiJing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "[背景布局]");
			}
		});
		mRlGuangGao.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG, "[广告布局]");
			}
		});
	}

	private final class AdvAdapter extends PagerAdapter {
		private List<View> views = null;

		public AdvAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			// The page count comes straight from the list passed in, three pages here.
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the page view itself, so identity comparison is enough.
			return view == object;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			LogUtils.logDebug(PAGETAG, "从ViewGroup中移出当前View" + position);
			((ViewPager) view).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(views.get(position), 0);
			// The click handler is attached again each time a page is instantiated.
			myOnClick(views, view, position);

			return views.get(position);
		}

		private void myOnClick(final List<View> views, View view,
				final int i) {
			// setOnClickListener makes the view clickable again, so this false does not last once
			// the listener is set.
			views.get(i).setClickable(false);
			views.get(i).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks the network first and shows the network error toast when offline.
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						switch (i) {
						case 0:
							break;
						case 1:
							break;
						case 2:
							break;
						case 3:
							break;
						default:
							break;
						}
					} else {
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
				}
			});
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture re-arms dismissal, clears the old up point and stores the raw screen
			// position of the down.
			isScrolling = true;
			mUpX = 0 ;
			mUpY = 0;
			mDownX = event.getRawX();
			mDownY = event.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			mUpX = event.getRawX();
			mUpY = event.getRawY();
			break;
		default:
			break;
		}
		// Dismisses on an upward swipe of more than 150 px with under 150 px of sideways drift.
		// For example, down at y=900 and up at y=700 with x moving 40 px dismisses. isScrolling
		// lets one gesture dismiss only once. The swipe is checked only on ACTION_UP.
		if (event.getAction() == MotionEvent.ACTION_UP && mDownY - mUpY > 150 && mUpX - mDownX < 150 && mUpX - mDownX > -150 ) {
			if(isScrolling ){
				isScrolling = false ;
				mUpX = 0 ;
				mUpY = 0;
				setDismiss();
				return true;
			}
		} else if (mUpX - mDownX < 80 && mUpX - mDownX > -80
				&& mUpY - mDownY > -80 && mUpY - mDownY < 80) {
			mUpX = 0 ;
			mUpY = 0;
		} 

		// Returns false except on dismissal, so the pager and child views still get the events and
		// can scroll.
		return false;
	}
	
	private void getTuiGuangYeBg (){
		// The month from "MM" is parsed as a number, so "11" becomes 11.
		Date mDate = new Date();
		SimpleDateFormat mSDF = new SimpleDateFormat("MM");
		String mStrDateMM = mSDF.format(mDate);
		int mIntDateMM = Integer.parseInt(mStrDateMM);
		// For months 10 to 12, one of two sunny backgrounds is picked at random (nextInt(2) gives
		// 0 or 1) and the car image is hidden. For months 1 to 9, the default background is used
		// and the car image is shown.
		if(mIntDateMM > 9){
			Random random = new Random();
			int randomInt = random.nextInt(2);
			if(randomInt == 1){
				mDrawable = mActivity.getResources().getDrawable(R.drawable.tianqi_three_qing_2);
				mImgBG.setVisibility(View.GONE) ;
			}else{
				mDrawable = mActivity.getResources().getDrawable(R.drawable.tianqi_three_qing_1);
				mImgBG.setVisibility(View.GONE) ;
			}
		}else{
			mDrawable = mActivity.getResources().getDrawable(R.drawable.tuiguangye_bg);
			mImgBG.setVisibility(View.VISIBLE) ;
		}
		// Applies the background at once, even while the window is closed.
		mRlTopBeiJing.setBackgroundDrawable(mDrawable);
	}
	
	private void getTuiGuangYeTianqibg (String weathercode){
	
		
		// Only the first code counts; "5,1" gives 5. After subtracting one, codes 2 and 3 select
		// the cloud background and codes 4 to 13 the rain background.
		if(!MyString.isEmptyServerData(weathercode)){
			int weatherCodeInt ; 
			if(weathercode.contains(",")){
				weatherCodeInt  = Integer.parseInt(weathercode.split(",")[0]);
			}else{
				weatherCodeInt = Integer.parseInt(weathercode);
			}
			weatherCodeInt = weatherCodeInt - 1;
			if(weatherCodeInt > 0 && weatherCodeInt< 3){
				mDrawable = mActivity.getResources().getDrawable(R.drawable.tianqi_yun);
				mImgBG.setVisibility(View.GONE) ;
			}else if(weatherCodeInt > 2 && weatherCodeInt < 13){
				mDrawable = mActivity.getResources().getDrawable(R.drawable.tianqi_yu);
				mImgBG.setVisibility(View.GONE) ;
			}
		}
		// For any other code, or an empty one, the background from getTuiGuangYeBg stays in
		// mDrawable and is applied again.
		mRlTopBeiJing.setBackgroundDrawable(mDrawable);
	}
}
