/*
 * Runs Baidu POI searches through a MyMKSearch helper and draws the results on the inherited map
 * view. The constructor stores the context, manager, marker and view before it builds the helper,
 * because the result listener registered in initMyMKSearch reads those fields. When a result holds
 * POIs, it replaces every overlay on the map with one marker overlay and pans to the first POI
 * that has a point. Tapping a marker pans the map to that POI and passes the popup and POI to the
 * callback set through setPoiTouchCallBack.
 */
package com.quadevik.map;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;

public class MyPoiSearchMap extends MyBaiDuMap {
	private String TAG = "MyPoiSearchMap";
	private Context mContext = null;
	private BMapManager bMapManager = null;
	private MyMKSearch myMKSearch = null;// poi搜索
	private SearchCallBack searchCallBack = null;
	private Drawable mark = null;
	private View view = null;

	public MyPoiSearchMap(MapView mapView, LocationClient locClient,Context context, BMapManager bMapManager, Drawable mark,View view) {
		super(mapView, locClient);
		this.mContext = context;
		this.bMapManager = bMapManager;
		this.mark = mark;
		this.view = view;
		// Runs last so that mContext and bMapManager are already set for the MyMKSearch
		// constructor, and mark and view are ready for the result listener.
		initMyMKSearch();
	}

	/**
	 * 设置点击回调
	 * @param touchCallBack
	 */
	public void setPoiTouchCallBack(SearchCallBack touchCallBack) {
		this.searchCallBack = touchCallBack;
	}
	
	/**
	 * 初始化poi搜索类
	 */
	private void initMyMKSearch(){
		myMKSearch = new MyMKSearch(mContext, bMapManager);
		myMKSearch.setMyMKSearchCallBack(new MyMKSearch.MyMKSearchCallBack() {
			@Override
			public void callBack(Object obj) {
				MKPoiResult res = (MKPoiResult) obj;

				if (res.getCurrentNumPois() > 0) {
					// touchPop centres the map on the tapped POI before forwarding the popup and
					// POI to the registered SearchCallBack.
					MyItemizedOverlay myItemizedOlay = new MyItemizedOverlay(mark, mMapView, res,view) {
						@Override
						public void touchPop(PopupOverlay pop, MKPoiInfo info) {
							MyPoiSearchMap.this.mMapView.getController().animateTo(info.pt);
							MyPoiSearchMap.this.searchCallBack.callBack(pop, info);
						}
					};
					for (int i = 0; i < res.getCurrentNumPois(); i++) {
						OverlayItem overlayItem = new OverlayItem(res.getPoi(i).pt, res.getPoi(i).name, "");
						overlayItem.setMarker(mark);
						myItemizedOlay.addItem(overlayItem);
					}
					// Clearing first leaves only this result set on the map, so earlier markers
					// and any other overlays on this map view are removed.
					mMapView.getOverlays().clear();
					mMapView.getOverlays().add(myItemizedOlay);
					mMapView.refresh();
					
					// Pans to the first POI with a non-null point, then stops.
					for(MKPoiInfo info : res.getAllPoi()){
						if(info.pt != null){
							mMapView.getController().animateTo(info.pt);
							break;
						}
					}
					
				} else if (res.getCityListNum() > 0) {
					// With no POIs but matches in other cities, it lists those cities in a toast;
					// for cities A and B the text is 在A,B,找到结果.
					String strInfo = "在";
					for (int i = 0; i < res.getCityListNum(); i++) {
						strInfo += res.getCityListInfo(i).city;
						strInfo += ",";
					}
					strInfo += "找到结果";
					ToastUtils.showToast(strInfo);
				}
			}
		});
	}
	/**
	 * 附近搜索
	 * @param searchKey poi
	 * @param point 坐标
	 * @param radius 半径
	 */
	public void poiSearchNearBy(String searchKey,GeoPoint point,int radius){
		if(point == null){
			// Without a point, it falls back to the inherited location data, scaled by 1E6 to the
			// integer microdegrees GeoPoint takes; a latitude of 39.915 becomes 39915000.
			point = new GeoPoint((int) (myLocData.latitude * 1E6), (int) (myLocData.longitude * 1E6));
			myMKSearch.poiSearchNearBy(searchKey, point, radius);
		}else{
			myMKSearch.poiSearchNearBy(searchKey, point, radius);
		}
	}
	/**
	 * 城市内搜索
	 * @param city 城市名称
	 */
	public void poiSearchInCity(String city,String searchKey){
		myMKSearch.poiSearchInCity(city, searchKey);
	}
	/**
	 * 设置每页容量
	 * @param pageCapacity
	 */
	public void setPoiPageCapacity(int pageCapacity){
		myMKSearch.setPoiPageCapacity(pageCapacity);
	}
	/**
	 * 到下一页
	 */
	public void goToNextPage(){
		myMKSearch.goToNextPage();
	}
	
	public interface SearchCallBack {
		public void callBack(PopupOverlay pop, MKPoiInfo info);
	}
}
