/*
 * Wraps one MKSearch for driving-route and POI searches. The constructor binds it to the given
 * BMapManager with an inner listener. That listener forwards a successful driving or POI result to
 * the single MyMKSearchCallBack as an Object, or shows a toast when nothing is found. Callers must
 * set the callback before a result arrives and cast the object to the result type of the search
 * they started. load_Index tracks the POI page for goToNextPage.
 */
package com.quadevik.map;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;

public class MyMKSearch {
	/**
	 *	用于标记日志所属的类 
	 */
	private String TAG = "MyMKSearch";
	/**
	 * 上下文——Context
	 */
	private Context mContext = null;
	/**
	 * MKSearch对象
	 */
	private MKSearch mMKSearch = null;
	/**
	 * BMapManager对象
	 */
	private BMapManager mBMapManager = null;
	
	/**
	 * 当前加载第几页——下标值
	 */
	private int load_Index;
	
	/**
	 * 实现MKSearchListener接口
	 */
	private MyMKSearchListener listener = new MyMKSearchListener();
	
	/**
	 * 自定义回调接口
	 */
	private MyMKSearchCallBack mCallBack = null;

	/**
	 * 自定义MyMKSearch类
	 * @param context 上下文
	 * @param bMapManager 当为activity是即为activity的BMapManager对象 | 当为service是即为service的BMapManager对象
	 * */
	public MyMKSearch(Context context, BMapManager bMapManager) {
		this.mContext = context;
		this.mBMapManager = bMapManager;
		// initMKSearch reads mBMapManager, so the assignments above must come first.
		initMKSearch();
	}
	
	/**
	 * 初始化MKSearch，并设置MKSearchListener
	 */
	private void initMKSearch() {
		mMKSearch = new MKSearch();
		//第二个参数：是一个MKSearchListener：百度地图结果监听接口
		mMKSearch.init(mBMapManager, listener);
	}
	
	/**
	 * 设置自定义接口对象
	 */
	public void setMyMKSearchCallBack(MyMKSearchCallBack callback) {
		// Replaces any earlier callback. The listener calls it without a null check whenever a
		// search succeeds.
		mCallBack = callback;
	}
	
	/**
	 * 驾车搜索路线
	 * @param startGeoPoint 开始位置
	 * @param endGeoPoint 结束位置
	 */
	public void drivingSearch(GeoPoint startGeoPoint, GeoPoint endGeoPoint) {
		// Only the points are used; the city names passed to drivingSearch are empty strings.
		MKPlanNode startNode = new MKPlanNode();
		startNode.pt = startGeoPoint;
		MKPlanNode endNode = new MKPlanNode();
		endNode.pt = endGeoPoint;
	    mMKSearch.drivingSearch("", startNode, "", endNode);
	}
	
	/**
	 * @param city 城市名(必需有的参数)
	 * @param key 搜索关键字(必需有的参数)
	 * */
	public void poiSearchInCity(String city, String key){
		load_Index = 0;
		mMKSearch.poiSearchInCity(city, key);
	}
	
	/**
	 * @param key 搜索关键字
	 * @param geoPoint 中心点(必需有的参数)
	 * @param distance 检索半径，单位：米(必需有的参数)
	 * */
	public void poiSearchNearBy(String key, GeoPoint geoPoint, int distance){
		load_Index = 0;
		mMKSearch.poiSearchNearBy(key, geoPoint, distance);
	}
	
	/**
	 * 设置poi检索返回的每个分页的最大POI个数
	 * */
	public void setPoiPageCapacity(int capacity){
		// Calls a static MKSearch method, so the setting is not tied to this wrapper's instance.
		MKSearch.setPoiPageCapacity(capacity);
	}
	
	/**
	 * 加载下一页
	 */
	public void goToNextPage(){
		//加入下一组数据
		int num = load_Index + 1;
		
		// load_Index is reset to 0 by each new search, so the first call asks for page 1. It
		// only advances when the request is accepted.
		int isOK = mMKSearch.goToPoiPage(num);
		if (isOK == 0) {
			load_Index = num;
		}
		
		// Any non-zero return leaves load_Index unchanged and shows a toast asking for a search
		// first.
		if (isOK != 0) {
			ToastUtils.showToast("先搜索开始，然后再搜索下一组数据");
		}
	}
	
	/**
	 * 销毁MKSearch
	 * */
	public void destory() {
		mMKSearch.destory();
	}
	
	/**
	 * 自定义回调接口，用于返回数据
	 */
	public interface MyMKSearchCallBack{
		/**
		 * Receives an MKDrivingRouteResult from a driving search or an MKPoiResult from a POI
		 * search.
		 */
		void callBack(Object object);
	}

	/**
	 * MKSearchListener接口的实现类
	 */
	private class MyMKSearchListener implements MKSearchListener {

		/**
		 * 驾车搜索路线后调用的方法
		 */
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			// Error 4 is dropped with no callback and no toast. Error 0 with a result goes to the
			// callback, and any other code, or 0 with a null res, shows the not-found toast.
			LogUtils.logDebug(TAG, "onGetDrivingRouteResult");
			//4：起点或终点有歧义，不做处理
			if (error != 4) {
                if (error == 0 && res != null) {
                    mCallBack.callBack(res);
                }
                else{
                    //未找到结果
                    ToastUtils.showToast("抱歉，未找到结果");
                }
            }
		}

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// Address, bus, POI-detail, share-URL, suggestion, transit and walking results are
			// only logged and never reach the callback.
			LogUtils.logDebug(TAG, "onGetAddrResult");
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult res, int error) {
			LogUtils.logDebug(TAG, "onGetBusDetailResult");
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {
			LogUtils.logDebug(TAG, "onGetPoiDetailSearchResult");
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			LogUtils.logDebug(TAG, "onGetPoiResult");
			// Unlike the driving case, no error code is skipped: every failure, or a null result,
			// shows the toast.
			if (error == 0 && res != null) {
            	/*成功*/
            	mCallBack.callBack(res);
            }
            else{
				ToastUtils.showToast("抱歉，未找到结果");
            }
		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult res, int type, int error) {
			LogUtils.logDebug(TAG, "onGetShareUrlResult");			
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			LogUtils.logDebug(TAG, "onGetSuggestionResult");
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			LogUtils.logDebug(TAG, "onGetTransitRouteResult");
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			LogUtils.logDebug(TAG, "onGetWalkingRouteResult");
		}

	}
}
