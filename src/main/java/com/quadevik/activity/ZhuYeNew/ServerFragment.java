/*
 * Shows a service tab: a list of recommended activities under a header view of rotating adverts,
 * with title-bar buttons for choosing a city, searching and scanning a code. onActivityCreated
 * runs initView, initEvent (which reads the stored city through getCity), initHeadView and then
 * myGetLocation. myGetLocation loads at once when a city is known, or else waits for a location
 * callback. Two requests keyed on the shared mStrCity feed the screen: myGetCityType fills
 * mAdvertList for the header, and getServerList fills mServerList for the adapter. The header's
 * rotation task is started and stopped as the fragment resumes, pauses, hides or shows.
 */
package com.quadevik.activity.ZhuYeNew;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.ErWeiMa.ErWeiMaActivity;
import com.quadevik.activity.SelectCity.SelectCityActivity;
import com.quadevik.activity.ZhuYe.MainTabMyActivity;
import com.quadevik.activity.SelectCity.ToSelectCityLastActivityUtils;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.activity.ZhuYeNew.server.ServerFragmentHeadView;
import com.quadevik.activity.ZhuYeNew.server.ServerListAdapter;
import com.quadevik.activity.ZhuYeNew.server.search.SearchActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.CallbackBaiduLocation;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MySelectCityDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Set in onActivityCreated and null before it; both network requests and the city dialog use
	 * it.
	 */
	private Context mContext = null;
	private ListView mListView = null;
	private ServerFragmentHeadView serverFragmentHeadView = null;// 滚动广告条
	/**
	 * Mirrors the last onHiddenChanged value so onResume does not restart the advert rotation
	 * while the tab is hidden.
	 */
	private boolean hidden = false;
	private TextView mTvChooseCitys = null;// 城市选择按钮
	private ImageButton mIbScan = null;// 扫描二维码按钮
	private View mView = null;// 搜索
	/**
	 * Matched in onActivityResult to recognise the city picker's result.
	 */
	private final int mInt_Choose_City_Activity = 1003;// 选择城市界面跳转码
	/**
	 * Sent as the "city" parameter of both requests; while empty, myGetLocation waits for a
	 * location instead of loading.
	 */
	private String mStrCity = "";// 省市字段
	private ServerListAdapter serverListAdapter = null;// 主列表适配器

	private ArrayList<Map<String, Object>> mAdvertList = new ArrayList<Map<String, Object>>();// 广告队列
	/**
	 * Rows in list order below the header, so onItemClick maps list position p to index p - 1.
	 */
	private ArrayList<Map<String, Object>> mServerList = new ArrayList<Map<String, Object>>();// 车服务列表队列
	private Activity activity;

	private View footView;
	private Fragment fragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so initTouchView can reach the title-bar views inside this layout.
		footView = inflater.inflate(R.layout.maintab_server, container, false);
		return footView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		// initView must run first: it finds the views and creates the adapter that initEvent and
		// getCity then use.
		initView();
		initEvent();
		// The header is added before setAdapter is called on the list; on older platform versions
		// a ListView rejects headers added after an adapter is set.
		initHeadView();
		// Runs last because it branches on the mStrCity that getCity may have just set.
		myGetLocation();
		LogUtils.logDebugFor(this, "address = " + MyBaiduLocationInfo.mStrAddress
				+ "\nlatitude = " + MyBaiduLocationInfo.mStrLatitude
				+ "\nlongitude = " + MyBaiduLocationInfo.mStrLongitude);
	}

	/**
	 * 初始化HeadView中布局
	 */
	private void initHeadView() {
		serverFragmentHeadView = new ServerFragmentHeadView(getActivity(),
				getActivity());
		mListView.addHeaderView(serverFragmentHeadView.getView());
		mListView.setAdapter(serverListAdapter);
	}

	/**
	 * 初始化资源
	 */
	private void initView() {
		mTvChooseCitys = (TextView) getView().findViewById(
				R.id.main_tab_server_tv_choose_citys);// 城市选择按钮
		mIbScan = (ImageButton) getView().findViewById(
				R.id.main_tab_server_ib_scan);// 扫描二维码按钮
		mView = getView().findViewById(R.id.main_tab_server_view_search);// 搜索点击按钮

		mListView = (ListView) getView().findViewById(
				R.id.main_tab_server_list_view);
		serverListAdapter = new ServerListAdapter(mContext, getActivity());
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {

		mListView.setOnItemClickListener(this);
		mTvChooseCitys.setOnClickListener(this);// 城市选择按钮
		mView.setOnClickListener(this);// 搜索点击按钮
		mIbScan.setOnClickListener(this);// 扫描二维码按钮

		initTouchView();
		getCity();
	}

	/**
	 * Reads the stored selection; only when it has a "City" entry does it update mStrCity, the
	 * label and the adapter's same-as-location flag, and otherwise it leaves them as they were.
	 */
	public void getCity() {
		Map<String, String> map = MySelectCityDataInfo
				.getMySelectCityDataInfo();
		if (map.containsKey("City")) {
			mStrCity = map.get(MySelectCityDataInfo.KeyCity).toString().trim();
			// The label gets a trailing space; showSwitchCitydialog trims it before comparing, so
			// the space alone never raises the dialog.
			mTvChooseCitys.setText(mStrCity + " ");
			if (mStrCity.equals(MyBaiduLocationInfo.mStrCity)) {
				serverListAdapter.setCityIsSameToBaidu(true);
			} else {
				serverListAdapter.setCityIsSameToBaidu(false);
			}
		}

	}

	private void myGetLocation() {

		if (!TextUtils.isEmpty(mStrCity)) {
			myGetCityType();
			getServerList();

		} else {

			// No city is stored yet, so loading is deferred until the location callback delivers a
			// non-null location.
			GetBaiduLocation myGetBaiduLocation = new GetBaiduLocation(
					getActivity());
			myGetBaiduLocation
					.setCallbackBaiduLocation(new CallbackBaiduLocation() {

						@Override
						public void hasMyDBLocation(BDLocation location) {
							// This loads data whenever a location exists, using the fallback city
							// when none was resolved from it. A null location loads nothing here.
							if (location != null
									&& MyString
											.isEmptyStr(MyBaiduLocationInfo.mStrCity)) {// 有百度缓存，但是没有缓存城市的处理
								// A location came back with no city, so a fixed fallback city is
								// used; it is shown, written through setMySelectCityDataInfo with
								// fixed coordinate strings, and then both lists are loaded.
								mStrCity = "杭州";
								mTvChooseCitys.setText(mStrCity);
								MySelectCityDataInfo.setMySelectCityDataInfo(
										"", "杭州", "30.310232", "120.102562");
								LogUtils.logDebugFor(this, "定位未获取到当前城市：默认为杭州");

								myGetCityType();
								getServerList();
							} else if (location != null) {
								mStrCity = MyBaiduLocationInfo.mStrCity;
								mTvChooseCitys.setText(mStrCity + " ");
								// The city comes from the location itself, so the flag is true and
								// getServerList sends isLocation 0.
								serverListAdapter.setCityIsSameToBaidu(true);
								myGetCityType();
								getServerList();
							}
						}
					});

		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the advert rotation; onResume restarts it only when the tab is not hidden.
		serverFragmentHeadView.stopTask();

	}

	/**
	 * Reloads everything for the current mStrCity: the header's city, its rotation and function
	 * data, then the adverts and the list. The city picker result calls this.
	 */
	public void refresh() {
		serverFragmentHeadView.getCity();
		serverFragmentHeadView.startTask();
		serverFragmentHeadView.myGetFunctionData();
		myGetCityType();
		getServerList();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		if (!hidden) {
			serverFragmentHeadView.startTask();
			// When the tab is shown again and the header holds fewer than 8 items,
			// refresh(Activity) reloads everything, rereading the stored city first.
			if (serverFragmentHeadView.getmList().size() < 8) {
				refresh(getActivity());
			}
		} else {
			serverFragmentHeadView.stopTask();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hidden) {
			serverFragmentHeadView.startTask();
		}
		// Runs on every resume, including while the tab is hidden.
		showSwitchCitydialog();

	}

	/**
	 * Shows a notice only when a location city is known and differs from the trimmed label; for
	 * example, a label "A " trims to "A", matches a location city "A", and no dialog is shown.
	 */
	public void showSwitchCitydialog() {
		if (!TextUtils.isEmpty(MyBaiduLocationInfo.mStrCity)) {
			String c = mTvChooseCitys.getText().toString().trim();
			if (!MyBaiduLocationInfo.mStrCity.equals(c)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示!");
				builder.setMessage("当前城市为" + MyBaiduLocationInfo.mStrCity);
				builder.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.main_tab_server_view_search:// 搜索按钮
			intent = new Intent(getActivity(), SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.main_tab_server_tv_choose_citys:// 城市选择按钮
			// Prepares the picker with value 4, then starts it for a result that comes back under
			// code 1003.
			ToSelectCityLastActivityUtils.upData(getActivity(), 4);
			intent = new Intent(getActivity(), SelectCityActivity.class);
			startActivityForResult(intent, mInt_Choose_City_Activity);
			break;
		case R.id.main_tab_server_ib_scan:// 扫描二维码按钮
			intent = new Intent(getActivity(), ErWeiMaActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		LogUtils.logDebugFor(this, "onItemClick() : " + position);

		// 第0项为列表头部
		if (position < 1 || position > mServerList.size()) {
			return;
		}

		Map<String, Object> tempMap = mServerList.get(position - 1);

		LogUtils.logDebugFor(this, "onItemClick() : tempMap = " + tempMap.toString());

		// A row opens details only when its activityId is present, non-empty and not "-1"; every
		// other click returns silently.
		if (tempMap.containsKey("activityId")) {
			if (!MyString.isEmptyServerData(tempMap.get("activityId")
					.toString())) {
				if ("-1".equals(tempMap.get("activityId").toString())) {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}

		Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);

		// The detail screen gets the activity id as "id", the shop id only when the row has one,
		// and serviceType 1 for every row opened from here.
		intent.putExtra("id", tempMap.get(
				"activityId").toString());
		if (tempMap.containsKey("shopId")) {
			intent.putExtra("shopId", tempMap.get(
					"shopId").toString());
		}
		intent.putExtra("serviceType", 1);
		startActivity(intent);

	}

	/**
	 * 接受活动返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with data for the picker's request code is handled; an empty city changes
		// nothing.
		switch (resultCode) {
		case Activity.RESULT_OK:// 成功
			if (data != null) {
				if (requestCode == mInt_Choose_City_Activity) {// 选择城市的返回
					String city = data.getStringExtra("city");
					if (!MyString.isEmptyStr(city)) {
						mStrCity = city;

						// The adapter flag changes only when a location city is known; otherwise
						// it keeps its previous value.
						if (!TextUtils.isEmpty(MyBaiduLocationInfo.mStrCity)) {
							if (!mStrCity
									.equals(MyBaiduLocationInfo.mStrCity)) {
								serverListAdapter.setCityIsSameToBaidu(false);
							} else {
								serverListAdapter.setCityIsSameToBaidu(true);
							}
						}

						mTvChooseCitys.setText(mStrCity + " ");

						// Reloads the header and the list for the newly chosen city.
						refresh();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取服务列表
	 */
	private void getServerList() {

		// Without a network only a toast is shown, and the list keeps its current rows.
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {

			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("city", mStrCity);
			// Sends isLocation 0 when the chosen city matches the located one, and 1 otherwise.
			if (serverListAdapter.isCityIsSameToBaidu()) {
				tempMap.put("isLocation", 0);
			} else {
				tempMap.put("isLocation", 1);
			}

			String strurl = MyNewServletUtils.DataAddress
					+ MyNewServletUtils.CLTACTIVITY_RECOMMEND;
			// Handles the response on callback: code 0 rebuilds the rows, 888 shows a toast, 1012
			// empties the list, and other codes only log or are ignored.
			new MyBaseNewJieKouAsyncTask(mContext, strurl, tempMap, true) {

				@Override
				protected void result(String result) {
					if (MyString.isEmptyServerData(result)) {// 联网失败

						ToastUtils.showToast("网络异常，请稍候重试！");
						return;

					}
					// Stays -1 when the response has no "code" and falls into the unknown-error
					// case.
					int code = -1;// 错误代码
					try {
						JSONObject rusultData = new JSONObject(result);
						if (rusultData.has("code")) {

							code = rusultData.getInt("code");
						}

						switch (code) {
						case 0:
							if (rusultData.has("data")) {
								JSONArray data = rusultData
										.getJSONArray("data");

								// Cleared only on code 0 with data, so a failed request leaves the
								// previous rows on screen.
								mServerList.clear();

								for (int i = 0; i < data.length(); i++) {

									JSONObject picJson = data.getJSONObject(i);
									Map<String, Object> mapPic = new HashMap<String, Object>();

									// Each row copies only the keys present; the server's "id" is
									// stored as "activityId", the key onItemClick checks.
									if (picJson.has("id")) {

										mapPic.put("activityId",
												picJson.get("id"));
									}
									if (picJson.has("origPrice")) {

										mapPic.put("origPrice",
												picJson.get("origPrice"));
									}
									if (picJson.has("price")) {

										mapPic.put("price",
												picJson.get("price"));
									}
									if (picJson.has("title")) {
										mapPic.put("title",
												picJson.get("title"));
									}
									if (picJson.has("popularity")) {
										mapPic.put("popularity",
												picJson.get("popularity"));
									}
									if (picJson.has("pic")) {

										mapPic.put("pic", picJson.get("pic"));
									}
									if (picJson.has("shopId")) {

										mapPic.put("shopId",
												picJson.get("shopId"));
									}

									if (picJson.has("name")) {

										mapPic.put("name", picJson.get("name"));
									}

									if (picJson.has("distence")) {

										mapPic.put("distence",
												picJson.get("distence"));
									}

									if (picJson.has("tag")) {

										mapPic.put("tag", picJson.get("tag"));
									}

									mServerList.add(mapPic);
								}

								// Hands the adapter the city together with the same list instance
								// this fragment keeps.
								serverListAdapter.mySetList(mStrCity,
										mServerList);

							}
							break;

						case -1:// 未知错误
							LogUtils.logDebugFor(this, "code异常：code = " + code);

							break;

						case 888:// 服务器错误

							ToastUtils.showToast("网络异常，请稍候重试！");

							LogUtils.logDebugFor(this, "数据库异常：code = " + code);
							break;
						case 1012:// 未开通
							LogUtils.logDebugFor(this, "未开通：code = " + code);
							// The city is not served, so an empty list replaces the old rows.
							mServerList.clear();
							serverListAdapter.mySetList(mStrCity, mServerList);
							break;

						default:
							break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}.execute("");
		}

	}

	/**
	 * 获取城市广告列表
	 */
	private void myGetCityType() {

		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {

			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("city", mStrCity);

			String strurl = MyNewServletUtils.DataAddress
					+ MyNewServletUtils.MOBILENEWS_CLTADVERT;
			// The response goes to mySetResult, which feeds the header.
			new MyBaseNewJieKouAsyncTask(mContext, strurl, tempMap, true) {

				@Override
				protected void result(String result) {
					mySetResult(result);
				}
			}.execute("");
		}

	}

	/**
	 * 设置返回结果
	 * 
	 * @param result
	 *            返回的数据
	 */
	private void mySetResult(String result) {
		// Parses the advert response. On code 0 with data it rebuilds mAdvertList from whichever
		// pic, url, shopId and activityId keys each entry has.
		if (MyString.isEmptyServerData(result)) {// 联网失败

			ToastUtils.showToast("网络异常，请稍候重试！");
			return;

		}
		// Cleared before parsing, so every outcome except code 0 with data leaves the advert list
		// empty.
		mAdvertList.clear();

		int code = -1;// 错误代码
		try {
			JSONObject rusultData = new JSONObject(result);
			if (rusultData.has("code")) {

				code = rusultData.getInt("code");
			}

			switch (code) {
			case 0:

				if (rusultData.has("data")) {
					JSONArray data = rusultData.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {

						JSONObject picJson = data.getJSONObject(i);
						Map<String, Object> mapPic = new HashMap<String, Object>();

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

						mAdvertList.add(mapPic);
					}
					LogUtils.logDebugFor(this, "图片个数：" + mAdvertList.size());
					// Passes true with the rebuilt adverts; the 1012 case passes false with the
					// empty list.
					serverFragmentHeadView.refresh(true, mAdvertList);

				}
				break;

			case -1:// 未知错误
				LogUtils.logDebugFor(this, "code异常：code = " + code);

				break;

			case 888:// 服务器错误

				ToastUtils.showToast("网络异常，请稍候重试！");

				LogUtils.logDebugFor(this, "数据库异常：code = " + code);
				break;
			case 1012:// 未开通
				LogUtils.logDebugFor(this, "未开通：code = " + code);
				serverFragmentHeadView.refresh(false, mAdvertList);
				break;

			default:
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Like refresh(), but it rereads the stored city first and does not restart the rotation;
	 * onHiddenChanged calls it.
	 */
	public void refresh(Activity activity) {
		this.activity = activity;
		getCity();

		myGetCityType();
		serverFragmentHeadView.getCity();
		serverFragmentHeadView.myGetFunctionData();
		getServerList();
	}

	private View.OnTouchListener otherTouchListener = new View.OnTouchListener() {
		// Touches on the title bar are passed to the host's gesture detector. Returning false lets
		// the same views still get their clicks. The host must be a MainTabMyActivity.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			((MainTabMyActivity) getActivity()).getmGestureDetector().onTouchEvent(
					event);
			return false;
		}
	};

	/**
	 * Routes touches on five title-bar views to otherTouchListener; footView must already be
	 * inflated.
	 */
	private void initTouchView() {
		footView.findViewById(R.id.main_tab_server_rl_title).setOnTouchListener(otherTouchListener);
		footView.findViewById(R.id.main_tab_server_view_search).setOnTouchListener(otherTouchListener);
		footView.findViewById(R.id.main_tab_server_rl_search).setOnTouchListener(otherTouchListener);
		footView.findViewById(R.id.main_tab_server_tv_choose_citys).setOnTouchListener(otherTouchListener);
		footView.findViewById(R.id.main_tab_server_ib_scan).setOnTouchListener(otherTouchListener);
	}
}
