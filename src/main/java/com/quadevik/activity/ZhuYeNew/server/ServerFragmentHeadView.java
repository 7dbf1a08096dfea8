/*
 * Builds and drives the header of a services tab: an auto-scrolling banner gallery above an
 * eight-tile grid of service entries. The constructor inflates the layout, sizes the tiles, asks
 * the server for the city's module list and wires the tile clicks. The server reply is parsed into
 * mList and drawn onto the tiles, and a tile click routes on that entry's id to a matching screen.
 * Banner pictures arrive later through refresh, and a Timer posts message 0 to mHandler every five
 * seconds to step the gallery. The timer starts only when message 2004 is handled or startTask is
 * called, and it stops in stopTask.
 */
package com.quadevik.activity.ZhuYeNew.server;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.DBUtil.MySharePreferences.MyKaiTongCityInfo;
import com.quadevik.DBUtil.MySharePreferences.MyKaiTongCitySP;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.activity.BaoXianZiXun.BaoXianZiXunActivity;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.activity.WeiZhang.WeiZhangChaXunXinActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.QiCheGaiZhuangShangJiaLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShangJiaXiangQingActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.common.CommonHandler;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MySelectCityDataInfo;
import com.quadevik.module.imageloader.ImageDownLoader;
import com.quadevik.views.GalleryFlow;
import com.quadevik.views.IndicationDotList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the inflated header view and every piece of state behind it, so one instance serves one
 * header.
 */
public class ServerFragmentHeadView {

	private Context mContext = null;
	private Activity mActivity = null;

	private View headView = null;
	private RelativeLayout mRLGuangGao = null;
	private ProgressBar mProgressBar = null;
	/**
	 * The three arrays run in parallel: index i holds the layout, label and icon of the i-th tile,
	 * and index i also selects mList entry i.
	 */
	private RelativeLayout[] mLayouts = null;
	private TextView[] mNames = null;
	private ImageView[] mImages = null;
	/**
	 * Banner entries. After initOneList this list is never empty, because a placeholder entry
	 * replaces a null or empty list.
	 */
	private ArrayList<Map<String, Object>> mArrayPicUrl = null;
	/**
	 * Module entries from the server, in server order, with an id-5 entry added when missing. It
	 * is cleared before each parse, so after a failed or non-zero reply it stays empty.
	 */
	private ArrayList<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

	/**
	 * Guards startTask so that repeated calls do not stack several timers.
	 */
	boolean isTaskRun = false;
	private Timer mTimer;
	private TimerTask mTask;

	private GalleryFlow galleryFlow;
	private IndicationDotList mDotList;
	/**
	 * Raw text of the last non-empty module reply. It is passed unchanged to the overflow screen.
	 */
	private String result = "";

	private MyUserDbInfo mMyUserDbInfo = null;
	private MyCarDbInfo mMyCarDbInfo = null;

	public String mChooseCity = "";
	public String mChooseCitylat = "";
	public String mChooseCitylgt = "";
	private ArrayList<Map<String, Object>> mListCitys = new ArrayList<Map<String, Object>>();

	/**
	 * Message 0 comes from the five-second timer and steps the banner. 2005 and 2002 show and hide
	 * the banner progress bar, and 2004 hides it and starts the timer.
	 */
	private BaseHandler mHandler = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setCurrentItem();
				break;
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

	/**
	 * Returns the live list, not a copy, and it is replaced on each successful parse.
	 */
	public ArrayList<Map<String, Object>> getmList() {
		return mList;
	}

	/**
	 * The order matters. initData must allocate the arrays before initView fills them, and
	 * initEvent must run after initView so that every mLayouts slot holds a view before a listener
	 * is set on it.
	 */
	public ServerFragmentHeadView(Context context, Activity activity) {
		super();
		mContext = context;
		mActivity = activity;
		initData();
		initView();
		myGetFunctionData();
		initEvent();

		CommonHandler.registerMsgHandler(mHandler);
	}

	private void initData() {
		mArrayPicUrl = new ArrayList<Map<String, Object>>();
		mLayouts = new RelativeLayout[8];
		mNames = new TextView[8];
		mImages = new ImageView[8];
		getCity();
	}

	/**
	 * The fields change only when the stored map has the "City" key. Otherwise they keep their
	 * earlier values, which start as empty strings.
	 */
	public void getCity() {
		Map<String, String> map = MySelectCityDataInfo
				.getMySelectCityDataInfo();
		if (map.containsKey("City")) {
			mChooseCity = map.get(MySelectCityDataInfo.KeyCity).toString();
			mChooseCitylat = map.get(MySelectCityDataInfo.KeyLatitude)
					.toString();
			mChooseCitylgt = map.get(MySelectCityDataInfo.KeyLongitude)
					.toString();
		}
	}

	/**
	 * Looks up the views of the eight tiles in a fixed slot order. That order decides which mList
	 * entry each tile shows and which position a click reports.
	 */
	private void initView() {
		headView = mActivity.getLayoutInflater().inflate(
				R.layout.maintab_server_headview, null);

		mRLGuangGao = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_guang_gao);
		mProgressBar = (ProgressBar) headView
				.findViewById(R.id.main_tab_server_head_view_guang_gao_progressbar);

		galleryFlow = (GalleryFlow) headView.findViewById(R.id.galleryFlow);
		mDotList = (IndicationDotList) headView
				.findViewById(R.id.index_indication);

		mLayouts[0] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_xi_che);
		mImages[0] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_xi_che);
		mNames[0] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_xi_che);

		mLayouts[1] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_bao_yang);
		mImages[1] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_bao_yang);
		mNames[1] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_bao_yang);

		mLayouts[2] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_wei_zhang);
		mImages[2] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_wei_zhang);
		mNames[2] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_wei_zhang);

		mLayouts[3] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_jiu_yuan);
		mImages[3] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_jiu_yuan);
		mNames[3] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_jiu_yuan);

		mLayouts[4] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_dai_jia);
		mImages[4] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_dai_jia);
		mNames[4] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_dai_jia);

		mLayouts[5] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_nian_jian);
		mImages[5] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_nian_jian);
		mNames[5] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_nian_jian);

		mLayouts[6] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_bao_xian);
		mImages[6] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_bao_xian);
		mNames[6] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_bao_xian);

		mLayouts[7] = (RelativeLayout) headView
				.findViewById(R.id.main_tab_server_head_view_rl_te_hui);
		mImages[7] = (ImageView) headView
				.findViewById(R.id.main_tab_server_head_view_iv_te_hui);
		mNames[7] = (TextView) headView
				.findViewById(R.id.main_tab_server_head_view_tv_te_hui);

		// The banner is built here with the empty picture list, so the gallery shows the
		// placeholder until refresh supplies real pictures.
		initOneList();

		initLayoutHeight(mLayouts[0], mLayouts[1], mLayouts[2], mLayouts[3],
				mLayouts[4], mLayouts[5], mLayouts[6], mLayouts[7]);
		initLayoutHeight2(mImages[0], mImages[1], mImages[2], mImages[3],
				mImages[4], mImages[5], mImages[6], mImages[7]);
	}

	/**
	 * j is copied as a final local so that each listener keeps its own slot number.
	 */
	private void initEvent() {
		for (int i = 0; i < 8; i++) {
			final int j = i;
			mLayouts[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					myOnClick(j);
				}
			});
		}
	}

	/**
	 * The user and car records are reloaded on every click, so putIntentBundle always reads the
	 * current values. Until at least eight modules are loaded, every tile only shows a
	 * network-error toast or a not-available toast.
	 */
	protected void myOnClick(int position) {
		getUserInfo();
		if (mList.size() >= 8) {
			if (!NetWorkUtil.isNetworkAvailable(mContext)) {
				ToastUtils.showToastResId(R.string.NetWorkException);
			} else {
				// When more than eight modules exist, the last tile becomes an overflow entry that
				// hands over the raw reply instead of opening its own module.
				if (position == 7 && mList.size() > 8) {
					Intent intent = new Intent(mContext,
							MoreMoKuaiActivity.class);
					intent.putExtra("result", result);
					mActivity.startActivity(intent);
				} else {
					Map<String, Object> temMap = mList.get(position);
					// An isOpen value of 1 blocks the module in this city. Any other value, or no
					// isOpen key, goes on to the id switch.
					if (temMap.containsKey("isOpen")
							&& Integer.parseInt(temMap.get("isOpen").toString()) == 1) {
						ToastUtils.showToast("当前城市尚未开通,敬请期待哦！");
					} else if (temMap.containsKey("id")) {
						switch (Integer.parseInt(temMap.get("id").toString())) {
						case 0:// id = 0 无操作
							break;
						case 1:// id = 1洗车美容
							LogUtils.logDebugFor(this, "【洗车美容】");
							myXiCheView(temMap);
							break;
						case 2:// id = 2 维修保养
							LogUtils.logDebugFor(this, "【维修保养】");
							putIntentBundle(mContext,
									WeiXiuBaoYangActivity.class);
							break;
						case 3:// id = 3 违章查询
							LogUtils.logDebugFor(this, "【违章查询】");
							Intent intent = new Intent(mContext,
									WeiZhangChaXunXinActivity.class);
							mActivity.startActivity(intent);
							break;
						case 4:// id = 4 道路救援
							LogUtils.logDebugFor(this, "【道路救援】");
							putIntentBundle(mContext, DaoLuJiuYuanActivity.class);
							break;
						case 5:// id = 5 代驾
							LogUtils.logDebugFor(this, "【代驾】");
							Intent daiJiaIntent = new Intent(mContext,
									AiDaiJiaMainActivity.class);
							mActivity.startActivity(daiJiaIntent);
							break;
						case 6:// id = 6 年检代办
							LogUtils.logDebugFor(this, "【年检代办】");
							putIntentBundle(mContext,
									NianJianDaiBanActivity.class);
							break;
						case 7:// id = 7 保险咨询
							LogUtils.logDebugFor(this, "【保险咨询】");
							putIntentBundle(mContext, BaoXianZiXunActivity.class);
							break;
						// Ids outside 0 to 7 are treated as merchant categories. A type of "1"
						// opens the modification-shop list, and any other type opens the general
						// merchant list.
						default:
							AppConstants.count = 0;
							Intent intent2 = null;
							// type : 类型，0-非汽车改装，1-汽车改装
							if (temMap.containsKey("type")
									&& "1".equals(temMap.get("type")
											.toString())) {
								intent2 = new Intent(mContext,
										QiCheGaiZhuangShangJiaLieBiaoActivity.class);
							} else {
								intent2 = new Intent(mContext,
										ShangJiaFuWuLieBiaoActivity.class);
							}
							intent2.putExtra("id",
									Integer.parseInt(temMap.get("id")
											.toString()));
							if (temMap.containsKey("name")) {
								intent2.putExtra("name", temMap.get("name")
										.toString());
							}
							if (temMap.containsKey("listOne")) {
								ArrayList<Map<String, Object>> mListOne = null;
								// The nested listOne value is turned from its JSON text back into
								// a list of maps before it is passed along as an extra.
								mListOne = JsonUtils.appendJsonArray(temMap.get(
										"listOne").toString(), mListOne);
								intent2.putExtra("listOne", mListOne);
							}

							intent2.putExtra("city", mChooseCity);

							mActivity.startActivity(intent2);
							break;
						}
					}
				}
			}
		} else {
			if (!NetWorkUtil.isNetworkAvailable(mContext)) {
				ToastUtils.showToastResId(R.string.NetWorkException);
			} else {
				ToastUtils.showToast("当前城市尚未开通,敬请期待哦！");
			}
		}
	}

	/**
	 * Nothing is requested while offline. The reply comes back through result on the task's
	 * callback and then goes to mySetFunctionResult.
	 */
	public void myGetFunctionData() {
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("changeCity", mChooseCity);
			final String strurl = MyNewServletUtils.DataAddress
					+ MyNewServletUtils.CLTACTIVITY_SECTION;

			MyBaseNewJieKouAsyncTask functionTask = new MyBaseNewJieKouAsyncTask(
					mContext, strurl, tempMap, true) {
				@Override
				protected void result(String result) {
					mySetFunctionResult(result);
				}
			};
			functionTask.execute("");
		}
	}

	/**
	 * Fills mList from the reply and repaints the tiles. Only code 0 with a data array does this.
	 * Code 888 only logs, and any other code, a missing code (which leaves it at -1) or a
	 * JSONException leaves mList empty.
	 */
	public void mySetFunctionResult(String result) {
		LogUtils.logDebugFor(this, "功能模块：result = " + result);
		if (MyString.isEmptyServerData(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			this.result = result;
			int code = -1;
			mList.clear();
			JSONObject rusultData;
			try {
				rusultData = new JSONObject(result);
				if (rusultData.has("code")) {
					code = rusultData.getInt("code");
				}
				switch (code) {
				case 0:
					if (rusultData.has("data")) {
						mList = JsonUtils
								.appendJsonArray(
										rusultData.getJSONArray("data")
												.toString(), mList);
						boolean isadded = false;
						// Every entry must have a numeric id here, because each one is parsed to
						// look for id 5.
						for (int i = 0; i < mList.size(); i++) {
							if (Integer.parseInt(mList.get(i).get("id")
									.toString()) == 5) {
								isadded = true;
							}
						}
						// 服务端未返回代驾模块时补在第 5 位
						if (!isadded) {
							// A fixed id-5 entry is built as JSON. It is marked open (isOpen 0)
							// for the current city and has an empty listOne.
							String objstr = "{\"activityTypePic\":\"http://images.example/activity/icon/daij.png\",\"city\":\""
									+ mChooseCity
									+ "\",\"id\":5,\"isOpen\":0,\"isShow\":0,\"listOne\":[],\"name\":\"代驾\"}";
							Map<String, Object> additem = JsonUtils
									.parseJsonObject(objstr);
							// Index 4 makes the added entry the fifth tile. With fewer than 4
							// existing entries it is appended at the end instead.
							mList.add(Math.min(4, mList.size()), additem);
						}
						initMoKuai();
					}
					break;
				case 888:
					LogUtils.logDebugFor(this, "sql error");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * With fewer than eight entries the tiles are left untouched, which matches myOnClick refusing
	 * clicks in that case.
	 */
	private void initMoKuai() {
		if (mList.size() >= 8) {
			for (int i = 0; i < 8; i++) {
				setData(mImages[i], mNames[i], i);
			}
		}
	}

	/**
	 * Keys that are missing leave the earlier label or icon in place instead of clearing it.
	 */
	private void setData(ImageView image, TextView name, int position) {
		if (position == 7 && mList.size() > 8) {
			name.setText("更多");
			image.setImageResource(R.drawable.main_tab_btn_more);
		} else {
			Map<String, Object> tempMap = mList.get(position);
			if (tempMap.containsKey("name")) {
				name.setText(tempMap.get("name").toString());
			}
			if (tempMap.containsKey("activityTypePic")) {
				ImageDownLoader.displayImage(tempMap.get("activityTypePic")
						.toString(), image, ImageDownLoader.getGridOption());
			}
		}
	}

	/**
	 * The tile layouts must sit in a LinearLayout, because their LayoutParams are cast to that
	 * type.
	 */
	private void initLayoutHeight(View... views) {
		// Each tile is a square a quarter of DeviceInfo.screenWidth wide, using integer division:
		// 1080 gives 270 and 1078 gives 269.
		int tempWidth = DeviceInfo.screenWidth / 4;
		LogUtils.logDebugFor(this, "tempWidth = " + tempWidth);
		for (View view : views) {
			LinearLayout.LayoutParams re = (LinearLayout.LayoutParams) view
					.getLayoutParams();
			re.width = tempWidth;
			re.height = tempWidth;
			view.setLayoutParams(re);
		}
	}

	/**
	 * Same sizing as initLayoutHeight, but for the icons. Their parent must be a RelativeLayout,
	 * because their LayoutParams are cast to that type.
	 */
	private void initLayoutHeight2(View... views) {
		int tempWidth = DeviceInfo.screenWidth / 4;
		LogUtils.logDebugFor(this, "tempWidth = " + tempWidth);
		for (View view : views) {
			RelativeLayout.LayoutParams re = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			re.width = tempWidth;
			re.height = tempWidth;
			view.setLayoutParams(re);
		}
	}

	/**
	 * Loads the latest user and then that user's car. putIntentBundle reads both objects, so this
	 * must run before it.
	 */
	private void getUserInfo() {
		mMyUserDbInfo = new MyUserDbInfo(mContext);
		mMyUserDbInfo.myGetUserInfoLast();
		mMyCarDbInfo = new MyCarDbInfo(mContext);
		mMyCarDbInfo.myGetCarInfo(mMyUserDbInfo.mStrUserId);
	}

	public View getView() {
		return headView;
	}

	/**
	 * With one picture or none there is nothing to rotate, so only the progress bar is hidden.
	 * Otherwise a right-key press is simulated so the gallery moves to the next item.
	 */
	private void setCurrentItem() {
		if (mArrayPicUrl.size() <= 1) {
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		if (mArrayPicUrl.size() > 1) {
			galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	}

	public boolean isNotDestory = true;

	/**
	 * Only the list argument is used. It replaces the banner data and the whole gallery setup is
	 * rebuilt.
	 */
	public void refresh(boolean isKaiTong, ArrayList<Map<String, Object>> list) {
		mArrayPicUrl = list;
		initOneList();
	}

	/**
	 * The list of open cities is read from shared preferences only while mListCitys is empty, and
	 * later calls reuse it. An open city leads to the merchant list with AppConstants.count set to
	 * 1, and any other city leads to the car-wash screen. If the stored JSON fails to parse, the
	 * merchant list still opens, but count is left unchanged.
	 */
	private void myXiCheView(Map<String, Object> map) {
		if (mListCitys.size() == 0) {
			MyKaiTongCitySP myKaiTongCitySP = new MyKaiTongCitySP(mContext);
			MyKaiTongCityInfo myKaiTongCityInfo = myKaiTongCitySP
					.getMyKaiTongCityInfo();
			String result = myKaiTongCityInfo
					.getmStrJSONObject();
			try {
				JSONObject mJsonObject = new JSONObject(result);
				mListCitys = MyKaiTongCitySP.getKaiTongCitys(mJsonObject);
				if (MyKaiTongCitySP.isKaiTongCity(mChooseCity, mListCitys)) {
					AppConstants.count = 1;
					Intent intent = new Intent(mContext,
							ShangJiaFuWuLieBiaoActivity.class);
					intent.putExtra("name", map.get("name").toString());
					intent.putExtra("city", mChooseCity);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							CheLeXiXiActivity.class);
					mContext.startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Intent intent = new Intent(mContext,
						ShangJiaFuWuLieBiaoActivity.class);
				intent.putExtra("name", map.get("name").toString());
				intent.putExtra("city", mChooseCity);
				mContext.startActivity(intent);
			}
		} else {
			if (MyKaiTongCitySP.isKaiTongCity(mChooseCity, mListCitys)) {
				AppConstants.count = 1;
				Intent intent = new Intent(mContext,
						ShangJiaFuWuLieBiaoActivity.class);
				intent.putExtra("name", map.get("name").toString());
				intent.putExtra("city", mChooseCity);
				mContext.startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, CheLeXiXiActivity.class);
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * Sends the same user and car fields under several key spellings, so that each target screen
	 * finds the key it reads.
	 */
	private void putIntentBundle(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putString("UserName", mMyUserDbInfo.mStrUserName);
		bundle.putString("carUser", mMyUserDbInfo.mStrUserId);
		bundle.putString("carId", mMyCarDbInfo.mStrCarId);
		bundle.putString("pinpai", mMyCarDbInfo.mStrCarPingPai);
		bundle.putString("kuanshi", mMyCarDbInfo.mStrCarKuangShi);
		bundle.putString("chepai", mMyCarDbInfo.mStrCarChePaiHao);
		bundle.putString("CheJiaHao", mMyCarDbInfo.mStrCarCheJiaHao);
		bundle.putBoolean("isXiangQing", false);
		bundle.putString("fourSID", mMyCarDbInfo.mStrCarCompanyId);
		bundle.putString("sign", mMyCarDbInfo.mStrCarCompanySign);

		bundle.putString("fuwushang", mMyCarDbInfo.mStrCarCompanyName);
		bundle.putString("fourSPhone", mMyCarDbInfo.mStrCarCompanyPhone);
		bundle.putString("CarID", mMyCarDbInfo.mStrCarId);
		bundle.putString("UserID", mMyUserDbInfo.mStrUserId);
		bundle.putString("userId", mMyUserDbInfo.mStrUserId);
		bundle.putString("uuId", mMyUserDbInfo.mStrUserUuId);
		LogUtils.logDebugFor(this, "传递 Intent 信息：" + bundle.toString());
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	/**
	 * The first tick comes five seconds after the start and then one every five seconds. Each tick
	 * only posts message 0, so the gallery is moved on the handler's thread rather than the timer
	 * thread.
	 */
	public void startTask() {
		if (!isTaskRun) {
			isTaskRun = true;
			mTimer = new Timer();
			mTask = new TimerTask() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(0);
				}
			};
			mTimer.schedule(mTask, 5000, 5000);
		}
	}

	/**
	 * A cancelled Timer cannot be scheduled again. Clearing isTaskRun lets the next startTask
	 * create a fresh one.
	 */
	public void stopTask() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		isTaskRun = false;
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	/**
	 * The banner height keeps an 800 by 300 ratio to the screen width. For example, a width of
	 * 1080 gives c = 1.35 and a height of 405.
	 */
	private void initOneList() {
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int tempWidth = 800;
		int tempHeight = 300;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRLGuangGao
				.getLayoutParams();
		double c = (double) dm.widthPixels / tempWidth;
		params.height = (int) (tempHeight * c);
		mRLGuangGao.setLayoutParams(params);

		if (mArrayPicUrl != null && mArrayPicUrl.size() > 0) {
			mDotList.setVisibility(View.VISIBLE);
		} else {
			mDotList.setVisibility(View.INVISIBLE);
			// The placeholder entry holds only a "pic" key, so clicking it matches none of the
			// url, activityId or shopId branches.
			mArrayPicUrl = new ArrayList<Map<String, Object>>();
			HashMap<String, Object> defaultimg = new HashMap<String, Object>();
			defaultimg.put("pic", "pic");
			mArrayPicUrl.add(defaultimg);
		}

		AdvImgAdapter imgAdapter = new AdvImgAdapter(mContext);
		imgAdapter.setDataList(mArrayPicUrl);
		imgAdapter.setServerFragmentHeadView(this);
		mDotList.setCount(mArrayPicUrl.size());
		imgAdapter.setmDotList(mDotList);
		imgAdapter.setGallery(galleryFlow);
		galleryFlow.setAdapter(imgAdapter);
		if (mArrayPicUrl.size() > 1) {
			// Starting at size × 100 puts the selection far from position 0, so the user can also
			// scroll left. Item positions are mapped back to list indices with a modulo when
			// clicked.
			galleryFlow.setSelection(mArrayPicUrl.size() * 100);
		}
		galleryFlow.setOnItemSelectedListener(imgAdapter
				.getImgOnItemSelectedListener());
		galleryFlow.setSoundEffectsEnabled(false);
		galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// For example, with 3 pictures, the starting position 300 maps to index 0 and a
				// click at position 301 maps to index 1.
				final int pos = arg2 % mArrayPicUrl.size();
				Map<String, Object> tempMap = mArrayPicUrl.get(pos);
				// The checks run in priority order: a usable url first, then activityId, then
				// shopId. A value counts as usable when it is neither empty server data nor "-1".
				if (tempMap.containsKey("url")
						&& !MyString.isEmptyServerData(tempMap.get("url")
								.toString())
						&& !"-1".equals(tempMap.get("url").toString())) {
					myToWebActivity(tempMap);
				} else if (tempMap.containsKey("activityId")
						&& !MyString.isEmptyServerData(tempMap.get(
								"activityId")
								.toString())
						&& !"-1".equals(tempMap.get("activityId").toString())) {
					myToActivityId(tempMap);
				} else if (tempMap.containsKey("shopId")
						&& !MyString.isEmptyServerData(tempMap.get("shopId")
								.toString())
						&& !"-1".equals(tempMap.get("shopId").toString())) {
					myToShopId(tempMap);
				}
			}
		});
	}

	private void myToWebActivity(Map<String, Object> tempMap) {
		Intent intent = new Intent(mContext, WebViewActivity.class);
		intent.putExtra("Url", tempMap.get("url").toString());
		LogUtils.logDebug("GuangGaoPagerAdapter", "Url = "
				+ tempMap.get("url").toString() + ";");
		mActivity.startActivity(intent);
	}

	/**
	 * A shopId is added as an extra when the entry has one, even though this branch was chosen by
	 * activityId.
	 */
	private void myToActivityId(Map<String, Object> tempMap) {
		Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);
		intent.putExtra("id", tempMap.get("activityId").toString());
		if (tempMap.get("shopId") != null) {
			intent.putExtra("shopId", tempMap.get("shopId").toString());
		}
		mActivity.startActivity(intent);
	}

	private void myToShopId(Map<String, Object> tempMap) {
		Intent intent = new Intent(mContext, ShangJiaXiangQingActivity.class);
		intent.putExtra("ShopId", tempMap.get("shopId").toString());
		mActivity.startActivity(intent);
	}
}
