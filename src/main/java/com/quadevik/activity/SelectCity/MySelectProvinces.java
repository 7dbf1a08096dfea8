/*
 * Abstract city-switch popup that requests the enabled-city list from the server as soon as it is
 * constructed. The request's result handler builds the popup in a fixed order: myFindView inflates
 * and shows it, myInitData creates empty province and city lists, and myOnClick wires the refresh
 * button and the list. myJieXiSheng and myJieXiShi turn a JSON reply held in mJsonObject into
 * those two lists, and a list tap reports mStrProvinces and mStrCity through callBack.
 */
package com.quadevik.activity.SelectCity;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MyGetBaiduLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MySelectProvinces extends MyBasePoPWimDows {
	private View mViewTitle = null;
	private Button mBtnTitleBack = null;
	private TextView mTvTitleName = null;
	private Button mBtnTitleQiTa = null;
	private RelativeLayout mRLDingWei = null;
	private TextView mTvContentCity = null;
	private TextView mTvGps = null;
	private TextView mTvKaiTong = null;
	private Button mBtnShuaXin = null;
	private ListView mLvSheng = null;
	private MyProvincesAdapter mMyProvincesAdapter = null;
	private ArrayList<Map<String, Object>> mListProvinces = null;
	private ArrayList<Map<String, Object>> mListCitys = null;
	private JSONObject mJsonObject = null;
	private String mStrProvinces = "";
	private String mStrCity = "";

	public MySelectProvinces(Activity mActivity, Context mContext,
			View myParentLayout, String... strs) {
		super(mActivity, mContext, myParentLayout, strs);
		// The request starts once the base fields are set, so the popup appears only when the
		// reply handler runs.
		myGetDatas();
	}

	@Override
	public void myGetDatas() {
		Map<String, Object> myUrlMap = new HashMap<String, Object>();
		String strurl = MyNewServletUtils.XianShiTeHuiAddress
				+ MyNewServletUtils.GetAllKaiTongCityInfo;
		new MyBaseNewJieKouAsyncTask(mContext, strurl, myUrlMap, true) {
			@Override
			protected void result(String arg0) {
				// The views are built before MyString.isEmptyServerData examines the reply text.
				myFindView();
				myInitData();
				myOnClick();
				MyString.isEmptyServerData(arg0);
			}
		}.execute("");
	}

	/**
	 * Reads "code", which stays -1 when absent; only code 0 is parsed, and any other code is shown
	 * in a toast. For each "data" entry, a "province" field becomes one map in mListProvinces and
	 * its "cityList" is appended to mListCitys, so the cities of all provinces end up in one flat
	 * list. A JSON error stops parsing but keeps the entries already added.
	 */
	private void myJieXiSheng() {
		int mIntCode = -1;
		try {
			if (mJsonObject.has("code")) {
				mIntCode = mJsonObject.getInt("code");
			}
			switch (mIntCode) {
			case 0:
				JSONArray mJSONArrayData = null;
				if (mJsonObject.has("data")) {
					mJSONArrayData = mJsonObject.getJSONArray("data");
					JSONObject tempProvices = null;
					for (int i = 0; i < mJSONArrayData.length(); i++) {
						tempProvices = mJSONArrayData.getJSONObject(i);
						if (tempProvices.has("province")) {
							Map<String, Object> tempMap = new HashMap<String, Object>();
							tempMap.put("province",
									tempProvices.getString("province"));
							mListProvinces.add(tempMap);
						}
						JSONArray mJSONArrayCitys = null;
						if (tempProvices.has("cityList")) {
							mJSONArrayCitys = tempProvices
									.getJSONArray("cityList");
							myJieXiShi(mJSONArrayCitys);
						}
					}
					LogUtils.logDebugFor(this, "mListProvinces = " + mListProvinces + ";");
					LogUtils.logDebugFor(this, "mListCitys = " + mListCitys + ";");
				}
				break;
			default:
				ToastUtils
						.showToast( "错误码：" + mIntCode);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each city becomes a map holding only those of "city", "latitude" and "longitude" that are
	 * present, all as strings; an entry with none of them still adds an empty map.
	 */
	private void myJieXiShi(JSONArray mJSONArrayCitys) {
		try {
			for (int i = 0; i < mJSONArrayCitys.length(); i++) {
				JSONObject tempCity = mJSONArrayCitys.getJSONObject(i);
				Map<String, Object> tempMap = new HashMap<String, Object>();
				if (tempCity.has("city")) {
					tempMap.put("city", tempCity.getString("city"));
				}
				if (tempCity.has("latitude")) {
					tempMap.put("latitude", tempCity.getString("latitude"));
				}
				if (tempCity.has("longitude")) {
					tempMap.put("longitude", tempCity.getString("longitude"));
				}
				mListCitys.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void myFindView() {
		mContentView = getContentView(R.layout.popuwindow_my_select_city);
		mViewTitle = mContentView
				.findViewById(R.id.popuwindow_my_select_city_include_title);
		mBtnTitleBack = (Button) mViewTitle
				.findViewById(R.id.layout_activity_title_inculde_1_btn_left);
		// INVISIBLE hides the back button but keeps its space in the title bar; the right button
		// is relabelled as the cancel action.
		mBtnTitleBack.setVisibility(View.INVISIBLE);
		mTvTitleName = (TextView) mViewTitle
				.findViewById(R.id.layout_activity_title_inculde_1_tv_title);
		mTvTitleName.setText("切换城市");
		mBtnTitleQiTa = (Button) mViewTitle
				.findViewById(R.id.layout_activity_title_inculde_1_btn_right);
		mBtnTitleQiTa.setText("取消");

		mRLDingWei = (RelativeLayout) mContentView
				.findViewById(R.id.popuwindow_my_select_city_rl_gps_ding_wei);
		mTvContentCity = (TextView) mContentView
				.findViewById(R.id.popuwindow_my_select_city_tv_city);
		mTvGps = (TextView) mContentView
				.findViewById(R.id.popuwindow_my_select_city_tv_gps);
		mTvKaiTong = (TextView) mContentView
				.findViewById(R.id.popuwindow_my_select_city_tv_kai_tong);

		mLvSheng = (ListView) mContentView
				.findViewById(R.id.popuwindow_my_select_city_lv_left);
		// The located-city block is shown only when a city name is already stored in
		// MyBaiduLocationInfo.mStrCity.
		if (MyBaiduLocationInfo.mStrCity.isEmpty()) {
			mRLDingWei.setVisibility(View.GONE);
		} else {
			mRLDingWei.setVisibility(View.VISIBLE);
		}

		// myShowPopWindow inflates this layout id again through getContentView and shows that view
		// below the anchor.
		myShowPopWindow(R.layout.popuwindow_my_select_city);
	}

	@Override
	public void myInitData() {
		// Both lists are recreated on every call, which drops any earlier parse results.
		mListProvinces = new ArrayList<Map<String, Object>>();
		mListCitys = new ArrayList<Map<String, Object>>();
	}

	@Override
	public void myOnClick() {
		// Refresh clears the location text, shows a locating message and hides the button until a
		// location result arrives.
		mBtnShuaXin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvContentCity.setText("");
				mTvGps.setText("定位中...");
				mTvKaiTong.setText("");
				mBtnShuaXin.setVisibility(View.INVISIBLE);

				MyGetBaiduLocation getBaiduLocation = new MyGetBaiduLocation(
						mContext) {
					@Override
					protected void hasLocation(BDLocation location) {
						// A null location leaves the button hidden and only shows a toast asking
						// the user to turn on GPS.
						if (location == null) {
							ToastUtils.showToast("请先开启GPS");
							return;
						}
						mTvContentCity.setText(MyBaiduLocationInfo.mStrCity);
						mTvGps.setText("GPS已定位");
						mTvKaiTong.setText("当前城市已开通！");
						mBtnShuaXin.setVisibility(View.VISIBLE);
					}
				};
				getBaiduLocation.startBaiduLocation();
			}
		});
		mLvSheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A tap on any row reports the current mStrProvinces and mStrCity values,
				// whichever row was tapped.
				callBack(mStrProvinces, mStrCity);
			}
		});
	}
}
