/*
 * Loads one record's details from the server and shows them through a WeiBoItem, storing each
 * field in its mMapData map and updating the matching views. Construction triggers the request:
 * each constructor saves the item and then calls addParams and getNetworkDataAT. The request goes
 * to DataAddress plus Weibo_Detail_Get with mParasMap through a MyBaseNewJieKouAsyncTask, whose
 * response text is handed to myDataToDbOK. upNewDataDB turns a response string into field updates,
 * and a weiboPics array is laid out by mySetPics, with setImageViewIcon handling the multi-row
 * grid.
 */
package com.quadevik.activity.DongTaiXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.NearbyInfoList.NearInfoUtils;
import com.quadevik.common.CommMethod;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetWeiBoData extends MyBaseGetNetworkDataAT {

	/**
	 * Null unless the three-argument constructor supplied it; while null, a successful response
	 * updates nothing.
	 */
	private WeiBoItem mWeiBoItem = null;

	public GetWeiBoData(Context context, Map<String, Object> parasMap) {
		super(context, parasMap);
		addParams();
		getNetworkDataAT();
	}

	/**
	 * mWeiBoItem must be set before getNetworkDataAT is called, as the request begins here and its
	 * result writes into that item.
	 */
	public GetWeiBoData(Context context, Map<String, Object> parasMap,
			WeiBoItem pWeiBoItem) {
		super(context, parasMap);
		mWeiBoItem = pWeiBoItem;
		addParams();
		getNetworkDataAT();
	}

	@Override
	protected void addParams() {

	}

	@Override
	protected void getNetworkDataAT() {
		new MyBaseNewJieKouAsyncTask(mContext) {
			// The passed strURL is overwritten with DataAddress plus Weibo_Detail_Get, and the
			// outer mParasMap is forwarded instead of the parasMap argument.
			protected void setParamsa(String strURL,
					Map<String, Object> parasMap) {
				strURL = MyNewServletUtils.DataAddress
						+ MyNewServletUtils.Weibo_Detail_Get;
				super.setParamsa(strURL, mParasMap);
			}

			@Override
			protected void result(String result) {
				myDataToDbOK(result);
			}
		}.execute("");
	}

	/**
	 * Empty data by isEmptyServerData shows the network error toast and returns false. Otherwise
	 * the result is true whatever the code is, and also when parsing throws a JSONException, which
	 * is just printed, leaving any fields already applied in place.
	 */
	@Override
	protected boolean upNewDataDB(String result) {
		boolean resultBoo = false;
		if (MyString.isEmptyServerData(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			JSONObject resultJson;
			try {
				resultJson = new JSONObject(result);
				int code = resultJson.getInt("code");
				switch (code) {
				case 0:
					// Without an item there is nowhere to show the data, so the switch ends here
					// with no updates.
					if (mWeiBoItem == null) {
						break;
					}
					JSONObject myJsonDate = resultJson.getJSONObject("data");

					if (myJsonDate.has("content")) {
						mWeiBoItem.mMapData.put("content",
								myJsonDate.getString("content"));
						// 加载内容
						mWeiBoItem.mTvNeiRong.setText(myJsonDate.getString(
								"content").toString());
					}
					if (myJsonDate.has("createTime")) {
						mWeiBoItem.mMapData.put("createTime",
								myJsonDate.getString("createTime"));
						// 动态时间
						NearInfoUtils.setTime(mWeiBoItem.mTvTime, myJsonDate
								.get("createTime").toString());
					}
					if (myJsonDate.has("address")) {
						mWeiBoItem.mMapData.put("address",
								myJsonDate.getString("address"));
						// 加载地点
						mWeiBoItem.mTvAddress.setText(NearInfoUtils
								.getCityStr(myJsonDate.get("address")
										.toString()));
					}
					if (myJsonDate.has("petName")) {
						mWeiBoItem.mMapData.put("petName",
								myJsonDate.getString("petName"));
						// 加载昵称
						mWeiBoItem.mTvNiCheng.setText(myJsonDate
								.get("petName").toString());
					}
					if (myJsonDate.has("personalDiscrip")) {
						mWeiBoItem.mMapData.put("personalDiscrip",
								myJsonDate.getString("personalDiscrip"));
					}
					if (myJsonDate.has("icon")) {
						mWeiBoItem.mMapData.put("icon",
								myJsonDate.getString("icon"));
						// 加载小头像
						mWeiBoItem.mImageDownloader.download(NetWorkUtil
								.getIconUrl(mContext,
										myJsonDate.getString("icon")),
								mWeiBoItem.mIvHeadIcon, false);
					}
					if (myJsonDate.has("carBrand")) {
						mWeiBoItem.mMapData.put("carBrand",
								myJsonDate.getString("carBrand"));
					}
					if (myJsonDate.has("carBrandIcon")) {
						mWeiBoItem.mMapData.put("carBrandIcon",
								myJsonDate.getString("carBrandIcon"));
						// 加载logo
						CommMethod.readCarLogo(mContext, myJsonDate.get(
								"carBrandIcon").toString(),
								mWeiBoItem.mIvCarLogo);
					}
					// Stored with get, so the value keeps its JSON type instead of being turned
					// into a string like the fields above.
					if (myJsonDate.has("cntZan")) {
						mWeiBoItem.mMapData.put("cntZan",
								myJsonDate.get("cntZan"));
					}
					if (myJsonDate.has("certificationStatus")) {
						mWeiBoItem.mMapData.put("certificationStatus",
								myJsonDate.getString("certificationStatus"));
						String certificationStatus = myJsonDate
								.getString("certificationStatus");
						// Short-circuit && means Integer.valueOf is reached only for non-empty
						// data; "0" shows mTvRenZheng, while "2" sets it INVISIBLE, keeping its
						// space in the layout.
						if (!MyString.isEmptyServerData(certificationStatus)
								&& Integer.valueOf(
										myJsonDate.get("certificationStatus")
												.toString()).intValue() == 0) {
							mWeiBoItem.mTvRenZheng
									.setVisibility(View.VISIBLE);
						} else {
							mWeiBoItem.mTvRenZheng
									.setVisibility(View.INVISIBLE);
						}
					}
					if (myJsonDate.has("weiboPics")) {
						JSONArray jsonArrayPics = myJsonDate
								.getJSONArray("weiboPics");
						ArrayList<Map<String, Object>> myListPics = new ArrayList<Map<String, Object>>();
						ArrayList<Map<String, Object>> tempListPics = JsonUtils
								.parseJsonArray(jsonArrayPics.toString());
						mySetPics(tempListPics);
						// The parsed list is stored under the key pics after the views are set
						// from it.
						mWeiBoItem.mMapData.put("pics", tempListPics);
					}
					break;

				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			resultBoo = true;
		}
		return resultBoo;
	}

	@Override
	protected void resultCode(int code) {

	}

	/**
	 * 设置图片
	 */
	protected void mySetPics(ArrayList<Map<String, Object>> myListPics) {
		// All picture views are reset to GONE first so a reused item shows only the new list.
		mWeiBoItem.mIvPhoto1.setVisibility(View.GONE);
		mWeiBoItem.mRlPics.setVisibility(View.GONE);
		mWeiBoItem.mLlPicRow1.setVisibility(View.GONE);
		mWeiBoItem.mLlPicRow2.setVisibility(View.GONE);
		mWeiBoItem.mLlPicRow3.setVisibility(View.GONE);
		for (int i = 0; i < mWeiBoItem.mListImageView.size(); i++) {
			mWeiBoItem.mListImageView.get(i).setVisibility(View.GONE);
		}

		// No case covers 0 or more than 9 entries, so nothing is shown then. A single picture uses
		// mIvPhoto1 and getIconHttpUrl; larger lists use the grid with rows = ceil(size / 3), for
		// example 8 gives 3.
		switch (myListPics.size()) {
		case 1:
			mWeiBoItem.mIvPhoto1.setVisibility(View.VISIBLE);
			mWeiBoItem.mImageDownloader.download(NetWorkUtil.getIconHttpUrl(
					mContext, myListPics.get(0).get("pic").toString()),
					mWeiBoItem.mIvPhoto1, false);
			break;
		case 2:
		case 3:
			setImageViewIcon(myListPics, 1);
			break;
		case 4:
		case 5:
		case 6:
			setImageViewIcon(myListPics, 2);
			break;
		case 7:
		case 8:
		case 9:
			setImageViewIcon(myListPics, 3);
			break;
		}
	}

	/**
	 * 设置图片
	 */
	private void setImageViewIcon(ArrayList<Map<String, Object>> myListPics,
			int rows) {
		// Each case opens mRlPics plus rows row containers; an unmatched value opens none but
		// cells are still filled below.
		switch (rows) {
		case 1:
			mWeiBoItem.mRlPics.setVisibility(View.VISIBLE);
			mWeiBoItem.mLlPicRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			mWeiBoItem.mRlPics.setVisibility(View.VISIBLE);
			mWeiBoItem.mLlPicRow1.setVisibility(View.VISIBLE);
			mWeiBoItem.mLlPicRow2.setVisibility(View.VISIBLE);
			break;
		case 3:
			mWeiBoItem.mRlPics.setVisibility(View.VISIBLE);
			mWeiBoItem.mLlPicRow1.setVisibility(View.VISIBLE);
			mWeiBoItem.mLlPicRow2.setVisibility(View.VISIBLE);
			mWeiBoItem.mLlPicRow3.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// Picture i is drawn into mListImageView index i, so 7 pictures fill indexes 0 to 6 and
		// leave the rest hidden; mListImageView needs at least as many views as there are
		// pictures.
		for (int i = 0; i < myListPics.size(); i++) {
			mWeiBoItem.mListImageView.get(i).setVisibility(View.VISIBLE);
			// The getIconHttpUrl and getIconUrl forms are both logged; the download below uses
			// getIconUrl.
			LogUtils.logDebugFor(this, "myListPics[" + i + "] = "
					+ NetWorkUtil.getIconHttpUrl(mContext,
							myListPics.get(i).get("pic").toString()) + ";");
			LogUtils.logDebugFor(this, "myListPics[" + i + "] ===== "
					+ NetWorkUtil.getIconUrl(mContext,
							myListPics.get(i).get("pic").toString()) + ";");
			mWeiBoItem.mImageDownloader.download(
					NetWorkUtil.getIconUrl(mContext,
							myListPics.get(i).get("pic").toString()),
					mWeiBoItem.mListImageView.get(i), false);
		}
	}

}
