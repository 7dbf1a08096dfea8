/*
 * Searches the map service for car-wash points around the stored device location, fetches every
 * result page in turn and turns each point into a map row in the shared static mList. startGetData
 * shows a progress dialog through handlerSafe, builds a fresh MKSearch bound to MySearchListener
 * and asks for one page. Each onGetPoiResult appends its page and requests the next until the list
 * size reaches the reported total; then the dialog closes and the callback receives mList. A
 * search error closes the dialog and shows a network toast instead, and the dialog also closes by
 * itself after longShowingTime.
 */
package com.quadevik.activity.CheLeXiXi.BaiduData;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MyBaiduLocationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 获取百度服务洗车店数据
public class GetBaiduXiCheDianData {
	/** How long the search dialog may stay up without a result (the old handler base's long showing time). */
	private static final long longShowingTime = 15 * 1000;

	/** Marks the delayed icancel message queued by iShow. */
	private static final Object DELAYED_CLOSE_TOKEN = new Object();


	/**
	 * Static, so the rows are shared by all instances and survive between searches; they are
	 * cleared only when page 0 is requested or arrives.
	 */
	public static List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	private Context mContext = null;

	private ProgressDialog mProgressDialog = null;

	private MKSearch mMKSearch = null;
	private MySearchListener mMySearchListener = null;

	/**
	 * Page index of the latest result; the next request asks for this plus one.
	 */
	private int mIntDangQianPages = 0;
	/**
	 * Total result count reported by the search; loading stops once mList holds at least this
	 * many.
	 */
	private int mIntNum = 0;

	private MyGetBaiduXiCheDianCallBack mCallBack = null;// 回调接口

	/**
	 * Message codes for handlerSafe: iShow opens the dialog, icancel closes it.
	 */
	private final int iShow = 1;
	private final int icancel = 0;

	public GetBaiduXiCheDianData(Context context) {
		mContext = context;
	}

	/**
	 * intPages is the zero-based page to request; 0 starts over and discards rows from earlier
	 * searches.
	 */
	public void startGetData(int intPages, MyGetBaiduXiCheDianCallBack callBack) {

		LogUtils.logDebugFor(this, "startGetData()_intPages = " + intPages + ";");

		mCallBack = callBack;

		// Sent before the search starts so the dialog is up while results load; the handler
		// ignores it if a dialog already exists.
		handlerSafe.sendEmptyMessage(iShow);

		if (0 == intPages) {
			mList.clear();
		}

		// The previous search object is destroyed so only one search is bound to the listener.
		if (null != mMKSearch) {
			mMKSearch.destory();
			mMKSearch = null;
		}

		mMKSearch = new MKSearch();

		if (null == mMySearchListener) {
			mMySearchListener = new MySearchListener();
		}

		// The shared map manager is started before init binds the search to it.
		QuadevikApplication.mBMapMan.start();
		mMKSearch.init(QuadevikApplication.mBMapMan, mMySearchListener);

		LocationData mLocationData = new LocationData();
		mLocationData.latitude = Double.valueOf(MyBaiduLocationInfo.mStrLatitude);
		mLocationData.longitude = Double.valueOf(MyBaiduLocationInfo.mStrLongitude);

		// Degrees are scaled to integer millionths and truncated by the cast; e.g. 39.915 becomes
		// 39915000.
		final GeoPoint mGeoPoint = new GeoPoint((int) (mLocationData.latitude * 1E6), (int) (mLocationData.longitude * 1E6));
		// Pages hold 20 results within a radius of 5000 around the point.
		MKSearch.setPoiPageCapacity(20);
		mMKSearch.poiSearchNearBy("洗车", mGeoPoint, 5000);
		mMKSearch.goToPoiPage(intPages);
	}

	/**
	 * Only the POI callback does real work; the other callbacks just log.
	 */
	private class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
			LogUtils.logDebugFor(this, "on_GetAddrResult");
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
			LogUtils.logDebugFor(this, "on_GetDrivingRouteResult");
		}

		// 搜索Poi结果
		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {
			LogUtils.logDebug("onGetPoiResult", "on_GetPoiResult" + MyString.subFromEndToStart(this.getClass().getName(), ".") + ";");

			if (null != result) {
				LogUtils.logDebugFor(this, "on_GetPoiResult_result = " + result + "、type = " + type + "、iError = " + iError + ";");
				LogUtils.logDebugFor(this, "\n 获取当前页的poi结果数 result.getCurrentNumPois() = " + result.getCurrentNumPois() + "\n 获取本次poi搜索的总页数 result.getNumPages() = " + result.getNumPages() + "\n 获取本次poi搜索的总结果数 result.getNumPois() = " + result.getNumPois()
						+ "\n 返回当前页的索引 result.getPageIndex() = " + result.getPageIndex() + ";");

				// Stored before the error check, so an error result still updates the page and
				// total.
				mIntDangQianPages = result.getPageIndex();
				mIntNum = result.getNumPois();

				switch (iError) {
				case 0:
					ArrayList<MKPoiInfo> listMapPoiInfo = result.getAllPoi();

					// A first page clears the list again, so rows from an earlier search are not
					// kept.
					if (0 == mIntDangQianPages) {
						mList.clear();
					}
					for (int x = 0; x < listMapPoiInfo.size(); x++) {
						mList.add(getMapData(listMapPoiInfo, x));
					}

					// E.g. a total of 45 at 20 per page: pages 0, 1 and 2 bring the list to 20, 40
					// and 45, and only after page 2 does loading stop.
					if (mList.size() >= mIntNum) {
						LogUtils.logDebugFor(this, "停止加载_mIntDangQianPages = " + mIntDangQianPages + "、mList.size()" + mList.size() + ";");

						if (mMKSearch != null) {
							mMKSearch.destory();
							mMKSearch = null;
						}

						try {
							mMySearchListener.finalize();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					} else {
						// The next page's result arrives in a later onGetPoiResult call, which
						// continues the loop.
						if (mMKSearch != null) {
							mMKSearch.goToPoiPage(mIntDangQianPages + 1);
						}

						LogUtils.logDebugFor(this, "继续加载_mIntDangQianPages = " + mIntDangQianPages + "、mList.size()" + mList.size() + ";");
					}

					LogUtils.logDebugFor(this, "mList.size() = " + mList.size() + "、mList = " + mList + ";");

					// The dialog is closed and the callback fired once the count reaches the
					// total.
					if (mList.size() >= mIntNum) {
						// The callback set by the last startGetData receives the shared static
						// list itself.
						handlerSafe.sendEmptyMessage(icancel);

						mCallBack.callBack(mList);
					}

					break;

				// Any non-zero error code closes the dialog and shows a toast without calling the
				// callback, so the caller gets no rows.
				default:
					handlerSafe.sendEmptyMessage(icancel);
					ToastUtils.showToastResId(R.string.NetWorkException);

					break;
				}

			}
		}

		/**
		 * Keys the POI data has no source for get empty strings or zero, then the point's own
		 * fields are copied.
		 */
		private Map<String, Object> getMapData(ArrayList<MKPoiInfo> listMapPoiInfo, int x) {
			Map<String, Object> mapReturn = new HashMap<String, Object>();
			mapReturn.put("image", "");
			mapReturn.put("shopPoint", 0);
			mapReturn.put("origPrice", "");
			mapReturn.put("price", "");
			mapReturn.put("distance", 0);
			mapReturn.put("carWashId", 0);

			// shopId is the index within this page, so it restarts at 0 on each page and repeats
			// across pages.
			mapReturn.put("shopId", 0 + x);
			mapReturn.put("city", listMapPoiInfo.get(x).city);
			mapReturn.put("shopName", listMapPoiInfo.get(x).name);
			mapReturn.put("address", listMapPoiInfo.get(x).address);
			mapReturn.put("phoneNum", listMapPoiInfo.get(x).phoneNum);
			// Converts millionths back to degrees as a double.
			mapReturn.put("latitude", listMapPoiInfo.get(x).pt.getLatitudeE6() / 1E6);
			mapReturn.put("longitude", listMapPoiInfo.get(x).pt.getLongitudeE6() / 1E6);

			return mapReturn;
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
			LogUtils.logDebugFor(this, "on_GetTransitRouteResult");
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
			LogUtils.logDebugFor(this, "on_GetWalkingRouteResult");
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			LogUtils.logDebugFor(this, "on_GetBusDetailResult");
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
			LogUtils.logDebugFor(this, "on_GetSuggestionResult");
		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			LogUtils.logDebugFor(this, "on_GetShareUrlResult");
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
			LogUtils.logDebugFor(this, "on_GetPoiDetailSearchResult");
		}
	}

	/**
	 * The dialog is shown and closed only through messages to this handler.
	 */
	private BaseHandler handlerSafe = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case iShow:

				LogUtils.logDebugFor(this, "mProgressDialog.show();");

				// Only one dialog exists at a time; a delayed cancel after
				// longShowingTime closes it even if no result arrives.
				if (null == mProgressDialog) {

					// Removes any pending timed close before queuing a new one, so at most one
					// timeout is pending per dialog.
					GetBaiduXiCheDianData.this.handlerSafe.removeMessages(icancel, DELAYED_CLOSE_TOKEN);
					Bundle mBundle = new Bundle();
					mBundle.putBoolean("longShowingTime", true);

					Message mMessage = new Message();
					mMessage.what = icancel;
					// The token lets removeMessages find this delayed close without touching other
					// icancel messages.
					mMessage.obj = DELAYED_CLOSE_TOKEN;
					mMessage.setData(mBundle);

					GetBaiduXiCheDianData.this.handlerSafe.sendMessageDelayed(mMessage, longShowingTime);

					mProgressDialog = new ProgressDialog(mContext);
					mProgressDialog.setMessage("正在拼命加载，请您稍后...");
					mProgressDialog.setCancelable(true);
					mProgressDialog.show();
				}

				break;

			case icancel:

				LogUtils.logDebugFor(this, "mProgressDialog.icancel();");

				// Cancels only a showing dialog, but always clears the field so the next iShow
				// builds a new one.
				if (null != mProgressDialog) {
					if (mProgressDialog.isShowing()) {

						Bundle mBundle = msg.getData();

						if (null != mBundle) {
							mBundle.getBoolean("longShowingTime");
						}
						mProgressDialog.cancel();
					}
				}
				mProgressDialog = null;

				break;

			default:
				break;
			}
		}
	};
}
