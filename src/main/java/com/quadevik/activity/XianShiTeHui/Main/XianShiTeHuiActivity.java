/*
 * Shows, for the last saved city, a grid of promotion categories and an auto-rotating picture
 * banner, both filled from one server reply. Each onResume reads the saved city, latitude and
 * longitude from MySelectCityDataInfo. If a city is present, it posts them to the activity-type
 * endpoint, and mySetResult parses the reply into listHuoDong for the grid and listPicUrl for the
 * banner. A Timer raises mIntCurrent every 2000 ms and messages mHandler, which turns the pager on
 * the UI thread. Rotation stops on pause, on stop and while the user drags. Tapping a grid cell
 * opens ShangJiaFuWuLieBiaoActivity with that category's id, name and the city.
 */
package com.quadevik.activity.XianShiTeHui.Main;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.CallbackBaiduLocation;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MySelectCityDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现时特惠
 * 
 */
public class XianShiTeHuiActivity extends BaseActivity {
	private String PAGETAG = "XianShiTeHuiActivity";
	private Context mContext = this;
	private Button mBtnBack;
	private ProgressBar mProgressBar;
	// 广告条
	private ViewPager mVpGuangGao;
	private LinearLayout mLyDian;
	private GuangGaoPagerAdapter pagerAdapter;
	/**
	 * One dot per banner entry, in the same order as the pager pages. It stays null until
	 * myInit_Point first runs.
	 */
	private ArrayList<ImageView> pointViews;
	private TextView mTvWeiKaiTong;
	// 当前位置
	private int mIntCurrent = 0;
	// 功能列表
	private GridView mGridGongNeng;
	/**
	 * Grid categories. Each map may hold id, name and activityTypePic from the server, plus a
	 * drawable resource id for known ids. The list is handed to the grid adapter in mySetGridView.
	 */
	private ArrayList<Map<String, Object>> listHuoDong;
	/**
	 * Banner entries. When the server sends an empty list, a single entry with an empty "pic" is
	 * added, so the pager still has one page.
	 */
	private ArrayList<Map<String, Object>> listPicUrl;
	private GongNengGridAdapter adapter;
	// 当前城市上一次定位的保存地址
	private String mStrCity = "";
	private String mStrLatitude = "";
	private String mStrLongitude = "";
	// 选择城市窗口
	private SelectCityPopuwindow selectCityWindow;

	/**
	 * Guards startTask so only one Timer runs at a time. stopTask clears it again.
	 */
	boolean isTaskRun = false;
	private Timer mTimer;
	private TimerTask mTask;
	/**
	 * Every message first moves the pager through setCurrentItem, including the empty message 0
	 * sent by the timer task. Codes 2005, 2002 and 2004 also show or hide the progress bar, and
	 * 2004 restarts rotation as well.
	 */
	private BaseHandler mHandler = new BaseHandler() {

		@Override
		public void handleMessage(Message msg) {
			setCurrentItem();
			switch (msg.what) {
			case 2005:
				mProgressBar.setVisibility(View.VISIBLE);
				break;
			case 2002:
				mProgressBar.setVisibility(View.INVISIBLE);
				break;
			case 2004:
				mProgressBar.setVisibility(View.INVISIBLE);
				startTask();
				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xian_shi_te_hui);
		myInit();
		// Must run before myOnClick, which attaches listeners to the button and grid found here.
		myFindView();
		myGetLocation();
		myOnClick();
		// Gives mHandler to CommonHandler, so messages sent through it can reach this activity's
		// handler.
		CommonHandler.registerMsgHandler(mHandler);
	}

	/** 获取当前城市 **/
	protected void getCityInfo() {

		// Called on every resume. onPause and onStop cancel the timer, so rotation is restarted
		// here.
		setCurrentItem();
		startTask();

		Map<String, String> map = MySelectCityDataInfo.getMySelectCityDataInfo();
		if (map.containsKey("City")) {
			mStrCity = map.get(MySelectCityDataInfo.KeyCity).toString(); // 当前城市
			mStrLatitude = map.get(MySelectCityDataInfo.KeyLatitude).toString(); // 当前纬度
			mStrLongitude = map.get(MySelectCityDataInfo.KeyLongitude).toString(); // 当前经度
		}
		// With no saved city, no request is made and the not-opened text keeps its current
		// visibility.
		if (!MyString.isEmptyStr(mStrCity)) {
			mTvWeiKaiTong.setVisibility(View.GONE);
			myGetCityType();
		}
	}

	/** 重写按返回键的方法 **/
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open city popup and resumes rotation. Returning false skips
			// super, so the activity stays open.
			if (selectCityWindow != null && selectCityWindow.popuWindow.isShowing()) {
				selectCityWindow.popuWindow.dismiss();
				setCurrentItem();
				startTask();
				return false;
			}

			// With no popup showing, the activity finishes and the key event still goes on to
			// super.
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/** 实例化视图 **/
	private void myFindView() {

		mBtnBack = (Button) findViewById(R.id.activity_xian_shi_te_hui_title_rl_back_button);
		mProgressBar = (ProgressBar) findViewById(R.id.activity_xian_shi_te_hui_guang_gao_progressbar);
		mTvWeiKaiTong = (TextView) findViewById(R.id.activity_xian_shi_te_hui_wei_kai_tong_textView);

		mVpGuangGao = (ViewPager) findViewById(R.id.activity_xian_shi_te_hui_guang_gao_view_pager);
		mLyDian = (LinearLayout) findViewById(R.id.activity_xian_shi_te_hui_guang_gao_dian_ll);
		// 功能列表
		mGridGongNeng = (GridView) findViewById(R.id.activity_xian_shi_te_hui_gong_neng_gridView);
		mGridGongNeng.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GongNengGridAdapter(this, this);
		mGridGongNeng.setAdapter(adapter);

	}

	/** 初始化 **/
	private void myInit() {
		listHuoDong = new ArrayList<Map<String, Object>>();
		listPicUrl = new ArrayList<Map<String, Object>>();
	}

	// 设置功能列表的高度
	private void mySetGridView() {
		mGridGongNeng.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams re = (RelativeLayout.LayoutParams) mGridGongNeng.getLayoutParams();
		int size = 0;
		// Rows round up, assuming two cells per row. For example, 5 categories give 3 rows, so
		// height = 74 * 2 * 3 * textScale = 444 * textScale, and the + 0.5f rounds to the nearest
		// pixel.
		if (listHuoDong.size() % 2 == 0) {
			size = listHuoDong.size() / 2;

		} else {
			size = listHuoDong.size() / 2 + 1;

		}
		re.height = (int) (74 * 2 * size * QuadevikApplication.textScale + 0.5f);
		mGridGongNeng.setLayoutParams(re);
		adapter.setListData(listHuoDong);
	}

	/** 点击事件 **/
	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//判断城市界面
				if (selectCityWindow != null && selectCityWindow.popuWindow.isShowing()) {
					selectCityWindow.popuWindow.dismiss();
					setCurrentItem();
					startTask();
				} else {
					finish();
				}

			}
		});
		mGridGongNeng.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// A missing name is passed on as an empty string. An entry without an id does
				// nothing when tapped.
				String name = "";
				if (listHuoDong.get(arg2).containsKey("name")) {
					name = listHuoDong.get(arg2).get("name").toString();
				}
				if (listHuoDong.get(arg2).containsKey("id")) {

					// Goes through toString, so a numeric JSON value or a numeric string both
					// parse. A non-numeric id would throw NumberFormatException.
					int id = Integer.valueOf(listHuoDong.get(arg2).get("id").toString());

					Intent intent = new Intent(mContext, ShangJiaFuWuLieBiaoActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("name", name);
					intent.putExtra("city", mStrCity);
					startActivity(intent);
				}
			}
		});
	}

	/** 获取定位当前位置 **/
	private void myGetLocation() {
		// The callback only logs or shows a toast. The city used for the request comes from
		// MySelectCityDataInfo in getCityInfo, not from this location.
		GetBaiduLocation myGetBaiduLocation = new GetBaiduLocation(mContext);
		myGetBaiduLocation.setCallbackBaiduLocation(new CallbackBaiduLocation() {

			@Override
			public void hasMyDBLocation(BDLocation location) {
				if (location != null) {
					if (MyString.isEmptyStr(mStrCity)) {
						LogUtils.logDebug(PAGETAG, "定位未获取到当前城市：mStrCity = " + mStrCity);
					}
				} else {
					ToastUtils.showToast("定位失败，请返回重试！");
				}
			}
		});
	}

	/** 获取城市自定义活动 **/
	private void myGetCityType() {
		// Offline, only a toast is shown, and the grid and banner keep whatever they showed
		// before.
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("name", mStrCity);
			tempMap.put("latitude", mStrLatitude);
			tempMap.put("longitude", mStrLongitude);
			// The request body carries the city name and coordinates as strings. The task's result
			// callback passes the raw reply to mySetResult.
			String strurl = MyNewServletUtils.XianShiTeHuiAddress + MyNewServletUtils.GetActivityType;
			final MyBaseNewJieKouAsyncTask task = new MyBaseNewJieKouAsyncTask(mContext, strurl, tempMap, true) {

				@Override
				protected void result(String result) {
					mySetResult(result);
				}
			};
			task.execute("");
		}
	}

	/** 设置信息 **/
	private void mySetResult(String result) {
		LogUtils.logDebug(PAGETAG, "城市开通活动：result = " + result);
		if (!MyString.isEmptyServerData(result)) {
			try {
				// Stays -1 when the reply has no "code", which falls into the -1 branch and hides
				// the grid.
				int code = -1;
				JSONObject rusultData = new JSONObject(result);
				if (rusultData.has("code")) {
					code = rusultData.getInt("code");
				}
				switch (code) {

				case 0:// 数据正常
					if (rusultData.has("data")) {
						JSONObject data = rusultData.getJSONObject("data");

						if (data.has("information")) {
							// Cleared before refilling, so repeated resumes do not pile up
							// duplicate categories.
							listHuoDong.clear();
							JSONArray information = data.optJSONArray("information");

							for (int i = 0; i < information.length(); i++) {
								JSONObject infoJson = information.getJSONObject(i);
								Map<String, Object> info = new HashMap<String, Object>();
								if (infoJson.has("id")) {
									info.put("id", infoJson.get("id"));
								}

								if (infoJson.has("name")) {
									info.put("name", infoJson.get("name"));
								}
								if (infoJson.has("activityTypePic")) {
									info.put("activityTypePic", infoJson.get("activityTypePic"));
								}
								// mySetIcon adds the drawable to the same map and returns it.
								info = mySetIcon(info);
								listHuoDong.add(info);
								// Runs after each added item, so the last pass sizes the grid for
								// the full list. An empty "information" array never reaches this
								// call, so the grid keeps its old size and data.
								mySetGridView();
							}
						}

						if (data.has("list")) {
							// Cleared and refilled, then myInit_Pager rebuilds the pager and dots
							// from the new list.
							listPicUrl.clear();
							JSONArray picJsonArray = data.optJSONArray("list");
							for (int i = 0; i < picJsonArray.length(); i++) {
								JSONObject picJson = picJsonArray.getJSONObject(i);
								Map<String, Object> mapPic = new HashMap<String, Object>();

								if (picJson.has("area")) {
									mapPic.put("area", picJson.get("area"));
								}
								if (picJson.has("city")) {
									mapPic.put("city", picJson.get("city"));
								}
								if (picJson.has("pic")) {
									mapPic.put("pic", picJson.get("pic"));
								}
								if (picJson.has("url")) {
									mapPic.put("url", picJson.get("url"));
								}
								if (picJson.has("shopId")) {
									mapPic.put("shopId", picJson.get("shopId"));
								}
								if (picJson.has("activityId")) {
									mapPic.put("activityId", picJson.get("activityId"));
								}
								listPicUrl.add(mapPic);

							}
							LogUtils.logDebug("12345", "图片个数：" + listPicUrl.size());
							myInit_Pager();

						}
						mGridGongNeng.setVisibility(View.VISIBLE);
					}
					break;

				// The city is not opened yet. All content is hidden and a dialog is shown whose
				// button finishes the activity. The dialog is skipped once the activity is
				// finishing, and any exception from building or showing it is caught.
				case 1012:// 未开通
					mTvWeiKaiTong.setVisibility(View.VISIBLE);
					mVpGuangGao.setVisibility(View.GONE);
					mLyDian.setVisibility(View.GONE);
					mGridGongNeng.setVisibility(View.GONE);
					if (!isFinishing()) {
						try {
							getDialog("当前城市尚未开通");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					LogUtils.logDebug(PAGETAG, "未开通：code = " + code);
					break;

				// The server reported an error. Only the grid is hidden; the banner keeps its
				// current state.
				case 888://数据异常
					ToastUtils.showToast("网络异常，请稍候重试！");
					mGridGongNeng.setVisibility(View.GONE);
					LogUtils.logDebug(PAGETAG, "数据库异常：code = " + code);
					break;
				case -1://code异常
					LogUtils.logDebug(PAGETAG, "code异常：code = " + code);
					mGridGongNeng.setVisibility(View.GONE);
					break;	
				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/** 图标 **/
	private Map<String, Object> mySetIcon(final Map<String, Object> map) {
		// Maps known category ids to local icons. 57103 and 57005 share the same 4S icon, and any
		// other id gets no "drawable" key.
		if (map.containsKey("id")) {
			if (map.get("id").toString().equals("57101")) {
				map.put("drawable", R.drawable.huo_dong_yi_yuan_qu);
			}
			if (map.get("id").toString().equals("57102")) {
				map.put("drawable", R.drawable.huo_dong_you_hui_qu);
			}
			if (map.get("id").toString().equals("57103")) {
				map.put("drawable", R.drawable.huo_dong_4s);
			}
			if (map.get("id").toString().equals("57104")) {
				map.put("drawable", R.drawable.huo_dong_che_you_tui_jian);
			}
			if (map.get("id").toString().equals("57001")) {
				map.put("drawable", R.drawable.huo_dong_bao_yang);
			}
			if (map.get("id").toString().equals("57002")) {
				map.put("drawable", R.drawable.huo_dong_zhao_jia_xiao);
			}
			if (map.get("id").toString().equals("57003")) {
				map.put("drawable", R.drawable.huo_dong_zu_hun_che);
			}
			if (map.get("id").toString().equals("57004")) {
				map.put("drawable", R.drawable.huo_dong_zi_jia_you);
			}
			if (map.get("id").toString().equals("57005")) {
				map.put("drawable", R.drawable.huo_dong_4s);
			}
		}
		return map;
	}

	/** ViewPager **/
	private void myInit_Pager() {
		// When an adapter already exists, its page views are dropped and it is notified before the
		// list is used again.
		if (pagerAdapter != null) {
			mVpGuangGao.removeAllViews();
			pagerAdapter.notifyDataSetChanged();
		}
		// With no pictures, a placeholder entry gives the pager one page. The dots are hidden and
		// not rebuilt, so pointViews keeps its earlier contents.
		if (listPicUrl.size() == 0) {
			LogUtils.logDebug("12345", "没有图片");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", "");
			listPicUrl.add(map);
			mProgressBar.setVisibility(View.INVISIBLE);
			mLyDian.setVisibility(View.INVISIBLE);
		} else {
			// Resource 0 clears the pager's background once real pictures are present.
			mVpGuangGao.setBackgroundResource(0);
			if (listPicUrl.size() == 1) {
				LogUtils.logDebug("12345", "只有一张图片");
				// A single picture needs no dots, but they are still built below.
				mLyDian.setVisibility(View.INVISIBLE);
			} else {

				mLyDian.setVisibility(View.VISIBLE);
			}

			myInit_Point();
		}
		myInit_Data();

		mVpGuangGao.setVisibility(View.VISIBLE);
	}

	/** 数据 **/
	private void myInit_Data() {
		if (pagerAdapter == null) {
			// The adapter is created once. Later refreshes reattach the same adapter and notify
			// it.
			pagerAdapter = new GuangGaoPagerAdapter(mContext, this, listPicUrl, 0);
			mVpGuangGao.setAdapter(pagerAdapter);
		} else {
			mVpGuangGao.setAdapter(pagerAdapter);
			pagerAdapter.notifyDataSetChanged();
		}

		// Each refresh restarts the banner at the first page.
		mIntCurrent = 0;
		mVpGuangGao.setCurrentItem(mIntCurrent);

		mVpGuangGao.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int arg0) {
				mIntCurrent = arg0;
				draw_Point(mIntCurrent);
			}

			@Override
			public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

			}

			/** 拖动时停止自动翻页，停下后恢复 **/
			@Override
			public void onPageScrollStateChanged(final int state) {
				switch (state) {
				// Dragging cancels the timer so it cannot turn the page under the user's finger.
				// Returning to idle restarts it from the page the user settled on.
				case ViewPager.SCROLL_STATE_DRAGGING:
					if (isTaskRun) {
						stopTask();
					}
					break;
				case ViewPager.SCROLL_STATE_IDLE:
					if (!isTaskRun) {
						setCurrentItem();
						startTask();
					}
					break;
				default:
					break;
				}
			}
		});
		// 不让父控件抢占广告条的触摸事件
		mVpGuangGao.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				// Stops parent views from taking over the swipe. Returning false still lets the
				// pager handle the touch itself.
				mVpGuangGao.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	/**
	 * Wraps the page index. For example, with 3 pictures the timer raises mIntCurrent to 3, so it
	 * resets to 0 and jumps back without animation. Indices 1 and 2 scroll with animation.
	 */
	private void setCurrentItem() {
		if (listPicUrl.size() <= 1) {
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		if (mIntCurrent >= listPicUrl.size()) {
			mIntCurrent = 0;
			mVpGuangGao.setCurrentItem(mIntCurrent, false);
		} else {
			mVpGuangGao.setCurrentItem(mIntCurrent, true);
		}
	}

	/** 圆点 **/
	private void myInit_Point() {

		if (pointViews == null) {
			pointViews = new ArrayList<ImageView>();
		} else {
			pointViews.clear();
			mLyDian.removeAllViews();
		}

		// Each dot is 8 x 8 px with 10 px side margins. The first dot starts in the current style
		// to match page 0.
		for (int i = 0; i < listPicUrl.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			imageView.setBackgroundResource(R.drawable.indicator_pager);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			mLyDian.addView(imageView, layoutParams);

			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.indicator_pager_current);
			}
			pointViews.add(imageView);

		}
	}

	/**
	 * Marks only the dot at index as current and resets all others. An index past the last dot
	 * leaves every dot in the plain style.
	 */
	public void draw_Point(final int index) {
		for (int i = 0; i < pointViews.size(); i++) {
			if (index == i) {
				pointViews.get(i).setBackgroundResource(R.drawable.indicator_pager_current);
			} else {
				pointViews.get(i).setBackgroundResource(R.drawable.indicator_pager);
			}
		}
	}

	private void startTask() {

		if (!isTaskRun) {
			isTaskRun = true;

			// A fresh Timer is made on each start because a cancelled java.util.Timer cannot
			// schedule again. The task runs on the timer's thread, so it only bumps the index and
			// leaves view changes to mHandler.
			mTimer = new Timer();
			mTask = new TimerTask() {
				@Override
				public void run() {
					mIntCurrent++;
					mHandler.sendEmptyMessage(0);
				}
			};
			// First tick after 2000 ms, then one every 2000 ms until stopTask cancels the timer.
			mTimer.schedule(mTask, 2000, 2000); // 延时2000ms后执行，2000ms执行一次
		}
	}

	private void stopTask() {
		// Also hides the progress bar whenever rotation stops.
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		isTaskRun = false;
		if (mTimer != null) {
			// Cancelling an already cancelled Timer has no effect, so the calls from both onPause
			// and onStop are harmless.
			mTimer.cancel();
		}
	}

	/** 显示提示对话框 **/
	public void getDialog(String str) {
		// Builds a dialog in the MyTishiDialog style from not_open_dialog. Its confirm text
		// dismisses the dialog and also finishes the activity.
		final Dialog dialog = new Dialog(mContext, R.style.MyTishiDialog);
		View layout = LayoutInflater.from(mContext).inflate(R.layout.not_open_dialog, null);
		dialog.setContentView(layout);

		TextView tv_title = (TextView) layout.findViewById(R.id.not_open_dialog_tv_titile);
		TextView tv_sure = (TextView) layout.findViewById(R.id.not_open_dialog_tv_sure);
		TextView tv_content = (TextView) layout.findViewById(R.id.not_open_dialog_tv_content);
		tv_content.setText(str);
		tv_title.setText("提示!");
		tv_title.setVisibility(View.VISIBLE);

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});

		// 设置窗口透明度，在 show()之前
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Makes the dialog window 90% opaque. It is set before show().
		lp.alpha = 0.9f;
		window.setAttributes(lp);
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reads the saved city again and sends a new request, so a city changed while
		// this screen was hidden is picked up.
		getCityInfo();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner timer whenever the activity leaves the foreground.
		stopTask();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the timer again here as well. The repeat call has no further effect.
		stopTask();
	}

}
