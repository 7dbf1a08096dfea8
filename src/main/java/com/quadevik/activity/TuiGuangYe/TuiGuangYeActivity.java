/*
 * Runs a timed intro screen that shows the located city, the day's weather and the traffic
 * tail-number restriction, then opens the next screen. onCreate queues message 2 for five seconds
 * later, finds the views, builds a one-page image pager and reads the city. It then either redraws
 * values already held in TuiGuangDataUtils statics or starts two requests whose callbacks fill
 * those statics and update the views. Message 2 is also sent by the back key and by an upward
 * swipe caught in onTouch, and mIsIntent lets only the first one navigate.
 */
package com.quadevik.activity.TuiGuangYe;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.YouKe.NewMyInfoActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.ServletUtils;
import com.quadevik.location.MyBaiduLocationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Registered as the touch listener on the top background, the ad area, the pager and each pager
 * page, so an upward swipe is caught wherever it starts.
 */
public class TuiGuangYeActivity extends BaseActivity implements View.OnTouchListener
{
	/**
	 * Tag passed to every debug log call in this class, including those from the adapter.
	 */
	private String                  PAGETAG   = "TuiGuangYeActivity";
	//###################常用变量，类######################
	private Context                 mContext  = TuiGuangYeActivity.this;
	/***
	 * 对应控件的布局变量
	 */
	private ImageView               mIvTianQi;
	private ImageView               mIvTianQi2;
	private TextView                mTvCity;
	private TextView                mTvTianQi;
	private TextView                mTvQiWen;
	private TextView                mTvXianXingWeiHao;
	private TextView                mTvXianXingShiJian;
	private LinearLayout            mLlXianXing;
	private String                  mStrCity;
	private ImageView               mImageView;
	private ViewPager               mAdvViewPager;
	/**
	 * Holds the index of the pager page last reported by onPageSelected; starts at 0.
	 */
	private AtomicInteger           mAtomicInteger;
	private List<View>              advPics;
	/**
	 * Set to true when navigation starts, so a later timer message, back key or swipe cannot start
	 * the next screen twice.
	 */
	private boolean                 mIsIntent;
	private RelativeLayout          mRlTopBeiJing;
	private RelativeLayout          mRlGuangGao;
	/** 标记滑动开始的标记位up, 如果为true，则没完成滑动 **/
	private boolean                 isScrolling;
	/** 标记滑动开始时坐标计数up Y轴 **/ // 用起始坐标的Y轴减去滑动终点的Y轴，即为实际滑动的Y轴距离
	private float                   mDownY;
	/** 标记滑动开始时坐标计数up X轴 **/
	private float                   mDownX;
	/** 标记滑动结束时坐标计数up Y轴 **/
	private float                   mUpY;
	/** 标记滑动结束时坐标计数up X轴 **/
	private float                   mUpX;
	/** 天气情况 **/
	private String[]                mWeather  =
	                                          {
	        "晴",
	        "多云",
	        "阴",
	        "阵雨",
	        "小雨",
	        "中雨",
	        "大雨",
	        "暴雨",
	        "大暴雨",
	        "特大暴雨",
	        "雷阵雨",
	        "雷阵雨伴冰雹",
	        "雨夹雪",
	        "阵雪",
	        "小雪",
	        "中雪",
	        "大雪",
	        "暴雪",
	        "雾",
	        "冻雨",
	        "沙尘暴",
	        "浮尘",
	        "扬沙",
	        "强沙尘暴",
	        "霾"
	                                          };
	
	/** 天气字符串集合 **/
	private ArrayList<String>       mWeatherList;
	/**
	 * Message code that redraws the restriction views; it must equal the handler's case 1.
	 */
	private final int               mIntXianXing;
	/**
	 * Message code that leaves for the next screen; it must equal the handler's case 2.
	 */
	private final int               mIntJiShiDao;
	
	/**
	 * Sets initial state before onCreate; the two final message codes can only be assigned here.
	 */
	public TuiGuangYeActivity()
	{
		//###################常用变量，整数######################
		mIntXianXing = 1;
		mIntJiShiDao = 2;
		//###################常用变量，字符串######################
		mStrCity = null;
		//###################常用变量，集合######################
		mWeatherList = new ArrayList<String>();
		//###################常用变量，类######################
		mImageView = null;
		mAdvViewPager = null;
		mAtomicInteger = new AtomicInteger(0);
		advPics = null;
		mIsIntent = false;
		//###################常用变量，布局######################
		mRlTopBeiJing = null;
		mRlGuangGao = null;
		/** 标记滑动开始的标记位up, 如果为true，则没完成滑动 **/
		isScrolling = true;
		/** 标记滑动开始时坐标计数up Y轴 **/ // 用起始坐标的Y轴减去滑动终点的Y轴，即为实际滑动的Y轴距离
		mDownY = 0;
		/** 标记滑动开始时坐标计数up X轴 **/
		mDownX = 0;
		/** 标记滑动结束时坐标计数up Y轴 **/
		mUpY = 0;
		/** 标记滑动结束时坐标计数up X轴 **/
		mUpX = 0;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuiguangye);
		// Queued before anything else, so the screen moves on after five seconds even if no data
		// arrives or there is no network.
		mHandlerSafe.sendEmptyMessageDelayed(mIntJiShiDao, 5000);
		myFindView();
		// Must run before myInitData, which loops over advPics, and advPics stays null until this
		// method fills it.
		myInitViewPager();
		// Must run before myGetServerData, because the requests send mStrCity.
		myGetLocation();
		myInitData();
		myGetServerData();
		myOnClick();
	}
	
	/**
	 * @方法描述：获取页面上的控件
	 * @return：void
	 */
	private void myFindView()
	{
		mAdvViewPager = (ViewPager) findViewById(R.id.activity_tuiguangye_guanggao);
		
		mIvTianQi = (ImageView) findViewById(R.id.activity_tuiguangye_iv_tianqi);
		mIvTianQi2 = (ImageView) findViewById(R.id.activity_tuiguangye_iv_tianqi_2);
		mTvCity = (TextView) findViewById(R.id.activity_tuiguangye_tv_chengshi);
		mTvTianQi = (TextView) findViewById(R.id.activity_tuiguangye_tv_tianqi);
		mTvQiWen = (TextView) findViewById(R.id.activity_tuiguangye_tv_qiwen);
		mTvXianXingWeiHao = (TextView) findViewById(R.id.activity_tuiguangye_tv_xianxingweihao);
		mTvXianXingShiJian = (TextView) findViewById(R.id.activity_tuiguangye_tv_xianxingshiduan);
		mRlTopBeiJing = (RelativeLayout) findViewById(R.id.activity_tuiguangye_top);
		mRlGuangGao = (RelativeLayout) findViewById(R.id.activity_tuiguangye_rl_guanggao);
		mLlXianXing = (LinearLayout) findViewById(R.id.activity_tuiguangye_ll_xianxing);
	}
	
	private void myInitData()
	{
		// Each of these views, and each page below, reports its touch events to onTouch.
		mRlTopBeiJing.setOnTouchListener(this);
		mRlGuangGao.setOnTouchListener(this);
		mAdvViewPager.setOnTouchListener(this);
		for (int i = 0; i < advPics.size(); i++)
		{
			advPics.get(i).setOnTouchListener(this);
		}
		// Copies the names into a list so that a weather code n selects entry n-1. For example,
		// code 3 selects the third name.
		for (int i = 0; i < mWeather.length; i++)
		{
			mWeatherList.add(mWeather[i]);
		}
		LogUtils.logDebug(PAGETAG, "mWeatherList = " + mWeatherList.toString());
	}
	
	private void myGetLocation()
	{
		// Reads the city from the location helper's static field; a null city shows as an empty
		// label.
		mStrCity = MyBaiduLocationInfo.mStrCity;
		mTvCity.setText(mStrCity == null ? "" : mStrCity);
	}
	
	/**
	 * @方法描述：初始化ad广播条
	 * @return：void
	 */
	private void myInitViewPager()
	{
		advPics = new ArrayList<View>();
		ImageView img1 = new ImageView(TuiGuangYeActivity.this);
		// Only this one page is created, so the pager has a single item.
		img1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		img1.setBackgroundResource(R.drawable.youhuiquan);
		advPics.add(img1);
		mAdvViewPager.setAdapter(new AdvAdapter(advPics));
	}
	
	/**
	 * @方法描述：从服务器获取数据
	 * @return：void
	 */
	private void myGetServerData()
	{
		// The flag is true once an earlier weather response has been parsed, so the cached statics
		// are shown through message 1 and setView, and no request is made.
		if (TuiGuangDataUtils.isFirstTime)
		{
			mHandlerSafe.sendEmptyMessage(mIntXianXing);
			setView();
		}
		else
		{
			myGetTuiGuangData();
		}
	}
	
	private void myGetTuiGuangData()
	{
		// Falls back to a fixed city when no city was located, so the requests always carry a
		// city.
		if (MyString.isEmptyServerData(mStrCity))
		{
			mStrCity = "杭州";
		}
		LogUtils.logDebug(PAGETAG, "myGetTuiGuangData()");
		// With no network neither request starts, and the views keep their layout defaults until
		// the timer navigates.
		if (NetWorkUtil.isNetworkAvailable(mContext))
		{
			myGetXianXingData();
			myGetTianQiDat();
		}
	}
	
	private void myGetXianXingData()
	{
		// Builds the restriction request from the server address, the app version, the city and
		// the charset; the callback receives the response text.
		GetTuiGuangData getXianXing = new GetTuiGuangData(mContext, ServletUtils.WebNewAddress + ServletUtils.WebControl,
		                                                  MyNewGongGongZiDuan.Version, mStrCity, "utf-8");
		getXianXing.setCallBack(new MyBaseCallBack()
		{
			@Override
			public void callBack(String result)
			{
				// A null response records -1 and changes no view.
				if (result == null)
				{
					TuiGuangDataUtils.mIntCodeXianXing = -1;
				}
				else
				{
					try
					{
						JSONObject resultJson = new JSONObject(result);
						// Without a "code" key the static keeps its value from an earlier
						// response, and that older code decides the switch below.
						if (resultJson.has("code"))
						{
							TuiGuangDataUtils.mIntCodeXianXing = resultJson.getInt("code");
						}
						switch (TuiGuangDataUtils.mIntCodeXianXing)
						{
							case 0:
								if (resultJson.has("data"))
								{
									JSONObject jsonObject = resultJson.getJSONObject("data");
									if (jsonObject.has("tailNumber"))
									{
										TuiGuangDataUtils.mStrXianXingWeiHao = jsonObject.getString("tailNumber");
									}
									if (jsonObject.has("controlTime"))
									{
										TuiGuangDataUtils.mStrXianXingShiJian = jsonObject.getString("controlTime");
									}
									LogUtils.logDebug(PAGETAG,
									        "限行尾号 = " + TuiGuangDataUtils.mStrXianXingWeiHao + ",限行时间 = " + TuiGuangDataUtils.mStrXianXingShiJian);
								}
								// The values are drawn through message 1, which formats the tail
								// numbers and the time windows.
								mHandlerSafe.sendEmptyMessage(mIntXianXing);
								break;
							// Code 101 is passed on unchanged to handler. 301 shows a
							// "no data" state and 302 hides the restriction views.
							case 101:
								handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
								break;
							case 301:
								ToastUtils.showToast("暂无该城市的限行信息！");
								mTvXianXingWeiHao.setText("今天的限行尾号：无");
								mTvXianXingShiJian.setVisibility(View.INVISIBLE);
								mTvXianXingWeiHao.setVisibility(View.VISIBLE);
								mLlXianXing.setVisibility(View.INVISIBLE);
								break;
							case 302:
								mTvXianXingWeiHao.setVisibility(View.INVISIBLE);
								mLlXianXing.setVisibility(View.INVISIBLE);
								break;
							default:
								ToastUtils.showToastResId(R.string.NetWorkException);
								break;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
		getXianXing.execute("");
	}
	
	private void myGetTianQiDat()
	{
		GetTianQiData getTianQi = new GetTianQiData(mContext, ServletUtils.WebNewAddress + ServletUtils.WebWeather,
		                                            MyNewGongGongZiDuan.Version, mStrCity, "utf-8");
		getTianQi.setCallBack(new MyBaseCallBack()
		{
			@Override
			public void callBack(String result)
			{
				// Unlike the restriction callback, this one also treats empty server data as a
				// failure, not only null.
				if (MyString.isEmptyServerData(result))
				{
					TuiGuangDataUtils.mIntCodeTianQi = -1;
				}
				else
				{
					try
					{
						JSONObject resultJson = new JSONObject(result);
						if (resultJson.has("code"))
						{
							TuiGuangDataUtils.mIntCodeTianQi = resultJson.getInt("code");
						}
						switch (TuiGuangDataUtils.mIntCodeTianQi)
						{
							case 0:
								if (resultJson.has("data"))
								{
									JSONObject jsonObject = resultJson.getJSONObject("data");
									if (jsonObject.has("maxTemp"))
									{
										TuiGuangDataUtils.mStrMaxTemp = jsonObject.getString("maxTemp");
									}
									if (jsonObject.has("minTemp"))
									{
										TuiGuangDataUtils.mStrMinTemp = jsonObject.getString("minTemp");
									}
									if (jsonObject.has("weatherCode"))
									{
										TuiGuangDataUtils.mStrWeatherCode = jsonObject.getString("weatherCode");
									}
									LogUtils.logDebug(PAGETAG,
									        "mStrMaxTemp = " + TuiGuangDataUtils.mStrMaxTemp + ",mStrMinTemp = " + TuiGuangDataUtils.mStrMinTemp
									                + ",mStrWeatherCode = " + TuiGuangDataUtils.mStrWeatherCode);
								}
								// Draws the temperatures and the weather icons from the statics
								// just filled.
								setView();
								break;
							case 101:
								handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
								break;
							case 301:
								ToastUtils.showToast("暂无该城市的天气信息！");
								mTvQiWen.setText("");
								mTvTianQi.setText("晴");
								mIvTianQi.setBackgroundResource(R.drawable.tianqi_1);
								break;
							default:
								ToastUtils.showToastResId(R.string.NetWorkException);
								break;
						}
						// Runs after any parsed response, error codes included, so the next time
						// this screen opens, myGetServerData reuses the statics and skips both
						// requests. An exception thrown while parsing skips this line.
						TuiGuangDataUtils.isFirstTime = true;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
		getTianQi.execute("");
	}
	
	/**
	 * @方法描述：设置控件
	 * @return：void
	 */
	private void setView()
	{
		// Both temperatures are needed. For example, min "12" and max "20" show "12°/20°"; if
		// either is missing the label is cleared.
		if (!MyString.isEmptyServerData(TuiGuangDataUtils.mStrMinTemp) && !MyString.isEmptyServerData(TuiGuangDataUtils.mStrMaxTemp))
		{
			mTvQiWen.setText(TuiGuangDataUtils.mStrMinTemp + "°/" + TuiGuangDataUtils.mStrMaxTemp + "°");
		}
		else
		{
			mTvQiWen.setText("");
		}
		
		if (!MyString.isEmptyServerData(TuiGuangDataUtils.mStrWeatherCode))
		{
			// A code such as "1,3" means two conditions: the first two codes choose the two icons,
			// and every code adds a name.
			if (TuiGuangDataUtils.mStrWeatherCode.contains(","))
			{
				LogUtils.logDebug(PAGETAG, "天气码  = " + TuiGuangDataUtils.mStrWeatherCode);
				String weatherCode[] = TuiGuangDataUtils.mStrWeatherCode.split(",");
				for (int i = 0; i < weatherCode.length; i++)
				{
					LogUtils.logDebug(PAGETAG, "weatherCode  = " + weatherCode[i]);
				}
				int id = 0;
				// Looks up the drawable by a name built from the code, for example "tianqi_3", in
				// the com.quadevik package.
				id = getResources().getIdentifier("tianqi_" + weatherCode[0], "drawable", "com.quadevik");
				mIvTianQi.setBackgroundDrawable(getResources().getDrawable(id));
				id = getResources().getIdentifier("tianqi_" + weatherCode[1], "drawable", "com.quadevik");
				mIvTianQi2.setBackgroundDrawable(getResources().getDrawable(id));
				mIvTianQi2.setVisibility(View.VISIBLE);
				ArrayList<String> weather = new ArrayList<String>();
				for (int i = 0; i < weatherCode.length; i++)
				{
					// Checks only the upper bound, so a code larger than the list has no name and
					// is skipped.
					if (mWeatherList.size() > (Integer.parseInt(weatherCode[i]) - 1))
					{
						weather.add(mWeatherList.get(Integer.parseInt(weatherCode[i]) - 1));
					}
				}
				LogUtils.logDebug(PAGETAG, "weather = " + weather.toString());
				String str = weather.toString();
				// Trace for "1,3": the list prints "[晴, 阴]", the comma becomes 转 giving "[晴转 阴]",
				// and the brackets are then cut off.
				if (str.contains(","))
				{
					str = str.replace(",", "转");
				}
				// Drops the first and last characters, which are the brackets added by
				// ArrayList.toString.
				str = str.substring(1, str.length() - 1);
				LogUtils.logDebug(PAGETAG, "str == " + str);
				mTvTianQi.setText(str);
			}
			else
			{
				LogUtils.logDebug(PAGETAG, "天气码  = " + TuiGuangDataUtils.mStrWeatherCode);
				int id = 0;
				// For a single code only one icon is shown, and the second image is removed from
				// the layout.
				id = getResources().getIdentifier("tianqi_" + TuiGuangDataUtils.mStrWeatherCode, "drawable", "com.quadevik");
				mIvTianQi.setBackgroundDrawable(getResources().getDrawable(id));
				mIvTianQi2.setVisibility(View.GONE);
				LogUtils.logDebug(PAGETAG, "天气  = " + mWeatherList.get(Integer.parseInt(TuiGuangDataUtils.mStrWeatherCode) - 1));
				mTvTianQi.setText(mWeatherList.get(Integer.parseInt(TuiGuangDataUtils.mStrWeatherCode) - 1));
			}
		}
		else
		{
			mTvTianQi.setText("");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		// The first back press, but not a repeat from a held key, requests navigation through
		// message 2; any other key goes to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0)
		{
			mHandlerSafe.sendEmptyMessage(mIntJiShiDao);
			result = false;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Handles both message codes on this activity's views. Case 2 is guarded by mIsIntent, so
	 * queued duplicates do nothing.
	 */
	private BaseHandler mHandlerSafe = new BaseHandler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// 显示限行信息
				case 1:
					// An empty tail-number value clears the label instead of showing the prefix.
					if (MyString.isEmptyServerData(TuiGuangDataUtils.mStrXianXingWeiHao))
					{
						mTvXianXingWeiHao.setText("");
					}
					else
					{
						if (TuiGuangDataUtils.mStrXianXingWeiHao.contains(","))
						{
							// Writes the joined form back into the static, for example "1,6"
							// becomes "1和6", so a later cached redraw does not need to join it
							// again.
							TuiGuangDataUtils.mStrXianXingWeiHao = TuiGuangDataUtils.mStrXianXingWeiHao.replace(",", "和");
						}
						mTvXianXingWeiHao.setText("今天的限行尾号：" + TuiGuangDataUtils.mStrXianXingWeiHao);
					}
					if (MyString.isEmptyServerData(TuiGuangDataUtils.mStrXianXingShiJian))
					{
						mTvXianXingShiJian.setText("");
					}
					else
					{
						if (TuiGuangDataUtils.mStrXianXingShiJian.contains(","))
						{
							// Each comma-separated time window goes on its own line.
							TuiGuangDataUtils.mStrXianXingShiJian = TuiGuangDataUtils.mStrXianXingShiJian.replace(",", "\n");
						}
						mTvXianXingShiJian.setText(TuiGuangDataUtils.mStrXianXingShiJian);
					}
					// Makes all restriction views visible again, undoing any hiding done by the
					// 301 or 302 responses.
					mTvXianXingShiJian.setVisibility(View.VISIBLE);
					mTvXianXingWeiHao.setVisibility(View.VISIBLE);
					mLlXianXing.setVisibility(View.VISIBLE);
					break;
				// 跳转到下一页
				case 2:
					if (!mIsIntent)
					{
						mIsIntent = true;
						MyUserDbInfo mMyUserDbInfo = new MyUserDbInfo(mContext);
						// Loads the most recently stored user record, whose id and nickname choose
						// the target screen.
						mMyUserDbInfo.myGetUserInfoLast();
						Intent intent = null;
						// The user id "12345" goes straight to the main tabs. Any other user with
						// an empty nickname goes to the profile screen, and the rest go to the
						// main tabs.
						if ("12345".equals(mMyUserDbInfo.mStrUserId))
						{
							intent = new Intent(mContext, MainTabActivity.class);
						}
						else
						{
							if (MyString.isEmptyServerData(mMyUserDbInfo.mStrUserNickName))
							{
								intent = new Intent(mContext, NewMyInfoActivity.class);
							}
							else
							{
								intent = new Intent(mContext, MainTabActivity.class);
							}
						}
						startActivity(intent);
						overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
						// Finishing removes this screen from the back stack, so back from the next
						// screen does not return here.
						finish();
					}
					break;
			}
		}
	};
	
	private void myOnClick()
	{
		mAdvViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Records the selected page index whenever the user changes page.
				mAtomicInteger.getAndSet(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{}
			
			@Override
			public void onPageScrollStateChanged(int state)
			{}
		});
		// Setting a click listener makes the layout clickable, so it claims the gesture at
		// ACTION_DOWN and keeps getting the later events, including the ACTION_UP that onTouch
		// reads.
		mRlTopBeiJing.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{}
		});
		mRlGuangGao.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{}
		});
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// ACTION_DOWN stores the start point and copies it into the end point, and ACTION_UP
		// stores the end point. Moves leave both points unchanged, so until the finger lifts the
		// distances are zero and nothing triggers.
		boolean result = false;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				isScrolling = true;
				mDownX = event.getRawX();
				mDownY = event.getRawY();
				mUpX = mDownX;
				mUpY = mDownY;
				break;
			case MotionEvent.ACTION_UP:
				mUpX = event.getRawX();
				mUpY = event.getRawY();
				break;
		}
		// 按照计算出来的 X轴y轴滑动距离判定手势方向：向上滑动则跳转
		if ((mDownY - mUpY) > 150 && (mUpX - mDownX) < 150 && (mUpX - mDownX) > -150 && isScrolling)
		{
			isScrolling = false;
			mUpX = 0;
			mUpY = 0;
			mHandlerSafe.sendEmptyMessage(mIntJiShiDao);
			result = true;
		}
		else if (((mUpX - mDownX) < 80 && (mUpX - mDownX) > -80 && (mUpY - mDownY) > -80 && (mUpY - mDownY) < 80))
		{
			mUpX = mDownX;
			mUpY = mDownY;
			result = false;
		}
		return result;
	}
	
	/**
	 * Pages the views in a fixed list, adding each one to the pager when it is created and
	 * removing it when it is destroyed.
	 */
	private final class AdvAdapter extends PagerAdapter
	{
		private List<View> views = null;
		
		public AdvAdapter(List<View> views)
		{
			this.views = views;
		}
		
		@Override
		public int getCount()
		{
			return views.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// The object returned by instantiateItem is the page view itself, so plain identity is
			// enough to match them.
			return view == object;
		}
		
		@Override
		public void destroyItem(View view, int position, Object object)
		{
			// Removes the page at that position from the same list that instantiateItem added it
			// from.
			LogUtils.logDebug(PAGETAG, "从ViewGroup中移出当前View" + position);
			((ViewPager) view).removeView(views.get(position));
		}
		
		@Override
		public Object instantiateItem(View view, final int position)
		{
			((ViewPager) view).addView(views.get(position), 0);
			// Copied into a final local so the click listener for this page can read its index.
			final int i = position;
			myOnClick(views, view, i);
			return views.get(position);
		}
		
		private void myOnClick(List<View> views, View view, final int i)
		{
			// setOnClickListener on the next line makes the view clickable again. A click only
			// checks the network and shows an error toast when the network is unavailable.
			views.get(i).setClickable(false);
			views.get(i).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (NetWorkUtil.isNetworkAvailable(mContext))
					{
						switch (i)
						{
							case 0:
								break;
							case 1:
								break;
							case 2:
								break;
							case 3:
								break;
							case 4:
								break;
						}
					}
					else
					{
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
				}
			});
		}
	}
}
