/*
 * Builds a Baidu map panel that shows car-wash shops around a center point and switches between
 * this map mode and a list mode owned by the host screen. The constructor only inflates the
 * layout, and start() must run once before the other methods because it finds the views, loads the
 * user ids, reads the last located coordinates and creates the controller, the shared LocationData
 * and the center overlay. Every re-centering (the refresh button, a long press, setTypeAndJuLi)
 * writes into that one LocationData and then calls getMapDataToList. That method rebuilds the
 * overlays and gets shops either from the server, for supported cities, or from
 * CheLeXiXiActivity.mList. setListDataToPoint turns the shops into markers, and reFresh picks the
 * zoom from the search radius.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.CheLeXiXi.XiCheCity.ZhiChiXiCheCity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.ServletUtils;
import com.quadevik.location.CallbackBaiduLocation;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MyLocationPointMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiCheMapViewLayout {
	private String PAGETAG = "XiCheMapViewLayout";
	
	/**百度地图相关控件*/
	private Context mContext = null;
	private Activity mActivity = null;
	private LayoutInflater mLayoutInflater = null;
	private View mLayoutView = null;//本布局
	private MyLocationPointMapView mMapView = null;//地图视图
	private RelativeLayout mRlTiShi = null;//提示
	private ImageView mIvTiShi = null;//提示
	private RelativeLayout mRlMapMoShi = null;//地图模式底部
	private ImageView mIvLieBiao = null;//切换到列表模式
	private RelativeLayout mRlShuaXinLocation;//点击刷新定位
	private TextView mIvAddress = null;//地址
	private ImageView mIvShuaXinWeiZhi = null;//刷新按钮
	private LocationData mLocationData = null;//当前中心点的定位数据
	private MapController mMapController = null;
	
	private Drawable mDrawablePoint = null;//洗车店标注图标
	private MyCenterOverlay mMyCenterOverlay = null;//我的定位点标注
	
	private ProgressDialog mProgressDialog = null;
	/**登录用户的信息*/
	private String mStrUserId = "";
	private String mStrUuId = "";
	
	private String mStrCity = "";//当前城市
	/**
	 * Default type sent with each request; the radius is in metres and reFresh parses it with
	 * Integer.valueOf, so it must stay a numeric string, and only 500, 1000, 2000 and 5000 change
	 * the zoom.
	 */
	private String mStrXiCheType = "1";//洗车的类型
	private String mStrJuLi = "2000";//距离(默认2000m)
	
	/**
	 * Replaced by a new list on every query, so it holds only the shops of the latest request, or
	 * nothing if that request failed.
	 */
	private List<Map<String,Object>> mListData = null;
	
	/**点击气泡标注时，存在的pop */
	private PopupOverlay mPopupOverlayShow = null;
	
	/**
	 * Set only by setVisibility; the list button hands this field back to setVisibility, so
	 * setVisibility must have received an item before that button is tapped.
	 */
	private SetVisibilityItem mSetVisibilityItem = null;//定义接口
	
	/**
	 * Called without a null check when the refresh button gets a location, so setCityCallBack must
	 * be called before the user can press refresh.
	 */
	private DangQianCityCallBack dangQianCityCallBack = null;
	/**
	 * Written only by setVisibility: true after VISIBLE, false after GONE or INVISIBLE.
	 */
	private boolean isShowMapView = false;//当前显示MapView视图
	
	/**
	 * Only inflates the layout; no view is looked up and no map state exists until start() runs.
	 */
	public XiCheMapViewLayout(Context context,Activity activity){
		myInitData(context, activity);
	}
	
    /**外部调用的开始方法*/
	public void start(){
		// The order matters: the views must exist before the rest, myGetCenterPoint creates
		// mMapController and mLocationData before myInitMyCenterOverlay uses them, and listeners
		// are attached last.
		myFindView();
		getUserInfo();
		setMyView();
		myGetCenterPoint();
		myInitMyCenterOverlay();
		myOnClick();
	}
 
	/**返回本布局*/
	public View getLinearLayout() {
		return mLayoutView;
	}
	
	//============================================================================================
	/**给“百度洗车页面”得到当前城市*/
	public void setCityCallBack(DangQianCityCallBack dangQianCityCallBack){
		this.dangQianCityCallBack = dangQianCityCallBack;
	}
	
	//==============================以下是私有方法===================================================
    /**数据，加载布局---initData();*/
	private void myInitData(Context context,Activity activity){
		mContext = context;
		mActivity = activity;
		mLayoutInflater = LayoutInflater.from(context);
		// Inflated with no parent, so the caller must attach the view returned by getLinearLayout
		// itself.
		mLayoutView = mLayoutInflater.inflate(R.layout.activity_xi_che_map, null);
	}
    
	/**findView();*/
	private void myFindView() {
		//百度地图
		mMapView = (MyLocationPointMapView) mLayoutView.findViewById(R.id.activity_xi_che_map_baidu_mapView);
		
		mRlTiShi = (RelativeLayout) mLayoutView.findViewById(R.id.activity_xi_che_rl_ti_shi);
		mIvTiShi = (ImageView) mLayoutView.findViewById(R.id.activity_xi_che_iv_ti_shi);
		
		
		//地图模式底部
		mRlMapMoShi = (RelativeLayout) mLayoutView.findViewById(R.id.activity_xi_che_bottom_rl);
		mIvLieBiao = (ImageView) mLayoutView.findViewById(R.id.activity_xi_che_bottom_rl_di_tu_imgaeView);
		mRlShuaXinLocation = (RelativeLayout) mLayoutView.findViewById(R.id.activity_xi_che_bottom_loaction_shua_xin_rl);
		mIvAddress = (TextView) mLayoutView.findViewById(R.id.activity_xi_che_bottom_rl_location_textView);
		mIvShuaXinWeiZhi = (ImageView) mLayoutView.findViewById(R.id.activity_xi_che_bottom_rl_shua_xin_imgaeView);
	}

    /**获取本地数据中的用户---getUserInfo()*/
	private void getUserInfo() {
		mListData = new ArrayList<Map<String,Object>>();
		// Both ids start empty, so the database is read on the first call; it is skipped only when
		// neither id counts as empty by isEmptyServerData.
		if(MyString.isEmptyServerData(mStrUserId) || MyString.isEmptyServerData(mStrUuId)){
			//从数据库中查找，得到当前登录用户的——userId、uuId
			MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
			myUserDbInfo.myGetUserInfoLast();
			mStrUserId = myUserDbInfo.mStrUserId;
			mStrUuId = myUserDbInfo.mStrUserUuId;
			myUserDbInfo.myHuiShou();
		}
	}
	
	/**setMyView()*/
	private void setMyView() {
		//进度条
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage("地理位置获取中，请稍候...");	
		
		//得到本地图片------洗车店的覆盖物
		mDrawablePoint = mActivity.getResources().getDrawable(R.drawable.iconmarka);
	}
	
	/**我的-获取已定位的当前地理位置*/
	private void myGetCenterPoint() {
		//百度地图控制
		mMapController = mMapView.getController();
		// 设置自己的定位数据
		mLocationData = new LocationData();
		//使用已定位的经纬度
		if(!MyString.isEmptyServerData(MyBaiduLocationInfo.mStrLatitude) 
				&& !MyString.isEmptyServerData(MyBaiduLocationInfo.mStrLongitude)){
			// The coordinates come from the shared location holder; when either is empty,
			// mLocationData keeps its initial values and the first query uses them.
			mLocationData.latitude = Double.valueOf(MyBaiduLocationInfo.mStrLatitude);
			mLocationData.longitude = Double.valueOf(MyBaiduLocationInfo.mStrLongitude);
			// The address text is set only when coordinates exist; otherwise the bottom label
			// keeps its layout text.
			mIvAddress.setText(getAddress());
		}else{
			LogUtils.logDebug(PAGETAG, "定位未获取数据！");
		}
	}
	
	/**我的-设置自定义的位置标注和LocationData*/
	private void myInitMyCenterOverlay(){
		// 定位数据--覆盖物
		mMyCenterOverlay = new MyCenterOverlay(mMapView,mActivity);
		// The overlay and this class share the same LocationData object, which later code mutates
		// in place; getMapDataToList calls setData again so the overlay takes the new position.
		mMyCenterOverlay.setData(mLocationData);
		//显示指南针方向
		mMyCenterOverlay.enableCompass();
		//显示我的定位图标--跟随模式
		mMyCenterOverlay.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);
		mMapView.setBuiltInZoomControls(false);
		
		/**获取通过网络请求得到的“洗车点数据”并显示在地图上*/
		getMapDataToList(mLocationData.latitude+"", mLocationData.longitude+"");
		
		//刷新
        reFresh();
	}
	
	/**设置城市、请求类型、距离、经纬度*/
	public void setTypeAndJuLi(String strCity,String strType,String strJuLi,String latitude,String longitude){
		// The city decides both whether the tip is shown and whether shops come from the server: a
		// supported city shows the tip and queries the server, any other hides it and uses local
		// data.
		mStrCity = strCity;
		// The view lookup can run here early, but mLocationData is created only by start(), so
		// this method relies on start() having run.
		if(mMapView == null){
			myFindView();
		}
		if(!ZhiChiXiCheCity.hasCity(mStrCity)){
			mRlTiShi.setVisibility(View.GONE);
		}else{
			mRlTiShi.setVisibility(View.VISIBLE);
		}
		
		mStrXiCheType = strType;
		mStrJuLi = strJuLi;
		LogUtils.logDebugFor(this,"setTypeAndJuLi()_mStrJuLi = " + mStrJuLi +";");
		//未传入经纬度时使用已定位的经纬度
		if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)){
			latitude = MyBaiduLocationInfo.mStrLatitude;
			longitude = MyBaiduLocationInfo.mStrLongitude;
		}
		if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
			mLocationData.latitude = Double.valueOf(latitude);
			mLocationData.longitude = Double.valueOf(longitude);
		}
		
		//重新获取网络数据
		getMapDataToList(mLocationData.latitude+"", mLocationData.longitude+"");
	}
	
	
    /**底部显示的本地地理位置*/
	private String getAddress() {
		LogUtils.logDebugFor(this, "地图模式的address = " + MyBaiduLocationInfo.mStrAddress  +";");
		String mStrAddress = MyBaiduLocationInfo.mStrAddress;
		// Cuts the address so it begins at the district name, e.g. address "ABCD" with district
		// "C" gives "CD"; an empty result becomes the failure text.
		if(mStrAddress.contains(MyBaiduLocationInfo.mStrQuXian)){
			int start = mStrAddress.indexOf(MyBaiduLocationInfo.mStrQuXian);
			mStrAddress = mStrAddress.substring(start, mStrAddress.length());
		}
		if(MyString.isEmptyStr(mStrAddress)){
			mStrAddress = "定位失败!";
		}
		
		return mStrAddress;
	}
	
    /**按钮监听---myOnClick();*/
	private void myOnClick(){
		mIvTiShi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRlTiShi.setVisibility(View.GONE);
			}
		});
		//切换到列表模式，让本模块消失
		mIvLieBiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the map by passing the last item given to setVisibility back in; GONE
				// shows the list mode.
				setVisibility(View.GONE,mSetVisibilityItem);
			}
		});
		
    	//点击刷新按钮，刷新当前地理位置
		mRlShuaXinLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.logDebug(PAGETAG,"[地图的重新定位]");
				mIvAddress.setText("正在重新定位···");
				// The dialog stays up until the location callback dismisses it, whether or not a
				// location came back.
				if(mProgressDialog != null && !mProgressDialog.isShowing()) mProgressDialog.show();
				GetBaiduLocation getBaiduLocation = new GetBaiduLocation(mContext);
				getBaiduLocation.setCallbackBaiduLocation(new CallbackBaiduLocation() {
					@Override
					public void hasMyDBLocation(BDLocation location) {
						if(mProgressDialog != null && mProgressDialog.isShowing()){
							mProgressDialog.dismiss();
						}
						//若是null---提示失败
						if(location == null){
							ToastUtils.showToast("获取地理位置失败！");
							mIvAddress.setText("获取地理位置失败");
						}else{
							// The city is read from the shared location holder rather than from
							// the BDLocation, then reported to the host screen.
							mStrCity = MyBaiduLocationInfo.mStrCity;
							dangQianCityCallBack.myCityCallBack(mStrCity);//当前城市
							
							// Degrees become integer microdegrees, e.g. 31.2304 → 31230400;
							// mySetMapCenter divides back, so precision beyond 1e-6 degree is
							// truncated.
							int myIntLatitude = (int) (location.getLatitude()*1E6);
							int myIntLongitude = (int) (location.getLongitude()*1E6);
							mIvAddress.setText(getAddress());
							mySetMapCenter(myIntLatitude, myIntLongitude);
						}
					}
				});
			}
		});
		
		regMapTouchListner();
	}
	
    /**地图触摸监听---长按时以该点为中心重新获取洗车店*/
	private void regMapTouchListner() {
		// This is registered here and again on every reFresh; clicks and double clicks are only
		// logged, and a long press re-centers the search only in a supported city.
		mMapView.regMapTouchListner(new MKMapTouchListener() {
			String myStrInfo = "";
			@Override
			public void onMapClick(GeoPoint point) {
				myStrInfo = "单击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6()+";";
				LogUtils.logDebug(PAGETAG, myStrInfo);
			}
			
			@Override
			public void onMapDoubleClick(GeoPoint point) {
				myStrInfo = "双击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6()+";";
				LogUtils.logDebug(PAGETAG, myStrInfo);
			}
			
			@Override
			public void onMapLongClick(GeoPoint point) {
				myStrInfo = "长按、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6()+";";
				if(!ZhiChiXiCheCity.hasCity(mStrCity)){
					LogUtils.logDebug(PAGETAG, "不支持" + myStrInfo);
				}else{
					LogUtils.logDebug(PAGETAG, "支持" + myStrInfo);
					mySetMapCenter(point.getLatitudeE6(), point.getLongitudeE6());
				}
			}
			
		});
	}
	
	private void mySetMapCenter(int latitude, int longitude) {
		// Microdegrees to degrees: 31230400 / 1E6 = 31.2304, written into the shared LocationData
		// that the center overlay also reads.
		mLocationData.latitude = latitude / 1E6;
		mLocationData.longitude = longitude / 1E6;
		LogUtils.logDebugFor(this, "mySetMapCenter()_mStrCity = " + mStrCity + ";");
		getMapDataToList(mLocationData.latitude+"", mLocationData.longitude+"");
	}
	
    /**不支持城市的洗车店数据，显示到地图上*/
	private List<Map<String,Object>> mListBuZhiChi = new ArrayList<Map<String,Object>>();
	/**
	 * Both fields end up pointing at the caller's list; the size log needs a non-null list.
	 */
	public void setBuZhiChiCity(List<Map<String, Object>> myList) {
		LogUtils.logDebug(PAGETAG,"获取百度洗车店的数据_地图模式_myList.size() = " + myList.size() + ";");
		mListBuZhiChi = myList;
		mListData = myList;
		//显示
		setListDataToPoint(mListData);
	}
	
	/**得到网络数据，并显示在地图上---getMapDataToList();*/
	private void getMapDataToList(String strLatitude, String strLongitude) {
		// A fresh empty list means a failed or rejected request leaves no old shops behind.
		mListData = new ArrayList<Map<String,Object>>();
		
		//清除此前图层
		mMapView.getOverlays().clear();
		mMyCenterOverlay.setData(mLocationData);
		mMyCenterOverlay.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);
		//重新添加
		if(!mMapView.getOverlays().contains(mMyCenterOverlay)) mMapView.getOverlays().add(mMyCenterOverlay);
        //支持的城市从网络获取，其他城市使用已有数据
        if(ZhiChiXiCheCity.hasCity(mStrCity)){
      	    GetXiCheDianMapAT getXiCheDianMapAT = new GetXiCheDianMapAT(mContext, ServletUtils.WebCheLeXiXiAdress + ServletUtils.WebCheLeXiXiMap
					, mStrUserId,mStrUuId, MyNewGongGongZiDuan.Version
					, mStrXiCheType, mStrJuLi
					, strLongitude, strLatitude
					);
      	    getXiCheDianMapAT.setPAGETAG(PAGETAG);
	      	getXiCheDianMapAT.setCallBack(new MyBaseCallBack() {
	      		@Override
	      		public void callBack(String result) {
	      			LogUtils.logDebug(PAGETAG,"result = " + result + ";");
	      			// An empty response shows a retry toast; a response is used only when "code"
	      			// is 0, when its "data" array is parsed into maps, while any other code is
	      			// silently ignored and JSON errors are only printed.
	      			if(MyString.isEmptyServerData(result)){
	      				ToastUtils.showToast("获取周边洗车店失败，请重试！");
	      			}else{
	      				try {
	      					JSONObject myJSONObjectResult = new JSONObject(result);
	      					int code = myJSONObjectResult.getInt("code");
	                        switch (code) {
	      					case 0:
	      						JSONArray mJsonArrayData = myJSONObjectResult.getJSONArray("data");
	                        	mListData = JsonUtils.parseJsonArray(mJsonArrayData.toString());
	                        	//显示
	                        	setListDataToPoint(mListData);
	                        	break;
	                        default:
	                    		break;
	      					}
	      				} catch (JSONException e) {
	      					e.printStackTrace();
	      				}
	      			}
	      		}
	      	});
	      	// The request runs asynchronously, so markers appear later from the callback, not
	      	// before this method returns.
	      	getXiCheDianMapAT.execute("");
        }else{
        	LogUtils.logDebugFor(this, "getMapDataToList**************************");
        	// Other cities reuse the list held statically by the activity, drawn through
        	// setBuZhiChiCity.
        	setBuZhiChiCity(CheLeXiXiActivity.mList);
        }
        
	}
	
	
    /**数据显示到地图上---setListDataToPoint()*/
	private void setListDataToPoint(List<Map<String, Object>> myListData) {
		LogUtils.logDebug(PAGETAG,"myListData.size() = " + myListData.size() + ";");
		// An empty list draws nothing; the "no providers" toast is shown only for supported
		// cities, since other cities' lists come from the activity.
		if(null != myListData && myListData.size() > 0){
            mDrawablePoint.setBounds(0, 0, mDrawablePoint.getIntrinsicWidth(),
                    mDrawablePoint.getIntrinsicHeight());//如果不设置，则该drawable在地图上不显示。
            // One overlay holds all markers of this draw; it is added to the map after the loop.
            MyXiCheDianOverlay mMyOverlay = new MyXiCheDianOverlay(mStrCity, mDrawablePoint, mMapView);
            mMyOverlay.setCallBack(new MyXiCheDianOverlay.OverlayCallBack() {
    			@Override
    			public void callBack(PopupOverlay popupOverlay, GeoPoint point) {
    				LogUtils.logDebugFor(this, "callBack()_point = " + point + ";");
    				// The open popup is remembered so reFresh can hide it on the next refresh.
    				mPopupOverlayShow = popupOverlay;
    				mMapController.animateTo(new GeoPoint(point.getLatitudeE6(),point.getLongitudeE6()));//移动到点击的标注
    			}
    		});
            
    		mMyOverlay.setMyOverlay(mActivity, mContext);
            
            // Reused across iterations only to convert each shop's coordinates to microdegrees for
            // its GeoPoint.
            LocationData tempLocData = new LocationData();
            Map<String, Object> tempMap = new HashMap<String, Object>();  
    		for (int i = 0; i < myListData.size(); i++) {
    			// Every map must contain "latitude", "longitude", "shopId" and "carWashId";
    			// otherwise toString on the missing value throws.
    			tempMap = myListData.get(i);
    			tempLocData.latitude = Double.valueOf(tempMap.get("latitude").toString());
    			tempLocData.longitude = Double.valueOf(tempMap.get("longitude").toString());
    			// 构造GeoPoint对象
    			GeoPoint myGeoPoint = new GeoPoint((int)(tempLocData.latitude * 1e6),
    					(int)(tempLocData.longitude * 1e6));
    			// 构造OverlayItem对象
    			MyOverlayItem tempItem = new MyOverlayItem(myGeoPoint, "覆盖物" + (i + 1), "");
    			tempItem.setUserId(mStrUserId);
    			tempItem.setShopId(tempMap.get("shopId").toString());
    			tempItem.setCarWashId(tempMap.get("carWashId").toString());
        		// For unsupported cities the item also carries name, address, phone and
        		// coordinates, so those maps also need "shopName", "address" and "phoneNum".
        		if(!ZhiChiXiCheCity.hasCity(mStrCity)){
        			tempItem.setName(tempMap.get("shopName").toString());
        			tempItem.setAddress(tempMap.get("address").toString());
        			tempItem.setPhone(tempMap.get("phoneNum").toString());
        			tempItem.setLatitude(tempMap.get("latitude").toString());
        			tempItem.setLongitude(tempMap.get("longitude").toString());
        		}
    			tempItem.setMarker(mDrawablePoint);
    			mMyOverlay.addItem(tempItem);
    		}
            
    		if(null == mMapView){
    			myFindView();
    		}
    		try {
    			if(null != mMapView){
    				if(null != mMapView.getOverlays() && null != mMyOverlay){
    					mMapView.getOverlays().add(mMyOverlay);
    				}
    			}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
    	}else if(ZhiChiXiCheCity.hasCity(mStrCity)){
    		ToastUtils.showToast("非常抱歉，还没有该区域的服务商信息!");
    	}
    	// Runs even for an empty list, so any open popup is hidden and the zoom is reapplied every
    	// time.
    	reFresh();
	}
	
    /**刷新地图，按距离设置缩放级别---reFresh*/
    private void reFresh() {
        // Parsed outside the try block, so a non-numeric radius throws here. The mapping is
        // 500→18, 1000→16, 2000→15, 5000→14; any other value keeps the current zoom.
        int juLi = Integer.valueOf(mStrJuLi);
        if(null != mPopupOverlayShow){
			mPopupOverlayShow.hidePop();
		}
		if(null != mMapView){
			if(mMapController != null){
		        try {
					switch (juLi) {
					case 500:
						mMapController.setZoom(18);
						break;
					case 1000:
						mMapController.setZoom(16);
						break;
					case 2000:
						mMapController.setZoom(15);
						break;
					case 5000:
						mMapController.setZoom(14);
						break;
					default:
						break;
					}
					// The touch listener is registered again on every refresh.
					regMapTouchListner();
					mMapView.refresh();
		        } catch (Exception e) {
		        	e.printStackTrace();
		        }
			}
			
		}
    }
    
	/**列表模式、地图模式切换显示---setVisibility*/
	public void setVisibility(int visibility,SetVisibilityItem setVisibilityItem){
		if(null == mMapView){
			myFindView();
		}
		this.mSetVisibilityItem = setVisibilityItem;
		// The item's getters are called without a check, so setVisibilityItem must not be null.
		ListView mListView = mSetVisibilityItem.getLieBiaoListView();
		RelativeLayout mRlLieBiaoMoShi = mSetVisibilityItem.getLieBiaoMoShiRelativeLayout();
		LinearLayout mLlDiTuFuBuJu = mSetVisibilityItem.getDiTuMoShiLinearLayout();
		ImageView mIvGuangGao = mSetVisibilityItem.getGuangGaoImageView();
		ImageView mIvXiangXia = mSetVisibilityItem.getXiangXiaImageView();
		TextView mTvPaiXu = mSetVisibilityItem.getPaiXuTextView();
		String mStrPaiXu = mSetVisibilityItem.getPaiXuFangShi();
        //头布局广告图片
        String mStrGuangGaoUrl = mSetVisibilityItem.getGuangGaoTitleUrl();
        
        switch (visibility) {
		case View.VISIBLE://显示地图模式
			isShowMapView = true;
			if(null != mLlDiTuFuBuJu) mLlDiTuFuBuJu.setVisibility(View.VISIBLE);
			
			if(null != mMapView) mMapView.setVisibility(View.VISIBLE);
			if(null != mRlMapMoShi) mRlMapMoShi.setVisibility(View.VISIBLE);
			
			
			//隐藏列表模式
			if(null != mListView) mListView.setVisibility(View.INVISIBLE);

			if(null != mRlLieBiaoMoShi) mRlLieBiaoMoShi.setVisibility(View.INVISIBLE);
			
			//再次刷新
			if(null != mMapView) reFresh();
			
			if(null != mIvGuangGao) mIvGuangGao.setVisibility(View.GONE);
			if(null != mIvXiangXia) mIvXiangXia.setVisibility(View.INVISIBLE);
			
			//title
			if(null != mTvPaiXu){
				// In map mode the sort title is fixed to this text in grey; list mode restores the
				// item's own sort text in dark grey.
				mTvPaiXu.setText("人气最高");
				mTvPaiXu.setTextColor(0xFFC0C0C0);
			}
			break;
		case View.GONE://地图模式完全隐藏，显示列表模式
			isShowMapView = false;
			if(null != mLlDiTuFuBuJu) mLlDiTuFuBuJu.setVisibility(View.GONE);
			
			if(null != mMapView) mMapView.setVisibility(View.GONE);
			if(null != mRlMapMoShi) mRlMapMoShi.setVisibility(View.GONE);
			
			//显示列表模式
			if(null != mListView) mListView.setVisibility(View.VISIBLE);

			if(null != mRlLieBiaoMoShi) mRlLieBiaoMoShi.setVisibility(View.VISIBLE);
			
			if(null != mTvPaiXu){
				mTvPaiXu.setText(mStrPaiXu);
				mTvPaiXu.setTextColor(0xFF555555);
			}
        	// The ad image is shown only when a URL exists and the network is up.
        	if(null != mIvGuangGao && !MyString.isEmptyServerData(mStrGuangGaoUrl)){
        		//无网络时不再显示下面的箭头
        		if(!NetWorkUtil.isNetworkAvailable(mContext)){
        			// Leaving the switch here also skips the down arrow below, so without a
        			// network the arrow keeps its previous visibility.
        			break;
        		}
        		mIvGuangGao.setVisibility(View.VISIBLE);
        	}
			if(null != mIvXiangXia) mIvXiangXia.setVisibility(View.VISIBLE);
			break;
		case View.INVISIBLE://地图模式不可见，显示列表模式
			isShowMapView = false;
			if(null != mLlDiTuFuBuJu) mLlDiTuFuBuJu.setVisibility(View.INVISIBLE);
			
			if(null != mMapView) mMapView.setVisibility(View.INVISIBLE);
			if(null != mRlMapMoShi) mRlMapMoShi.setVisibility(View.INVISIBLE);
			
			//显示列表模式
			if(null != mListView) mListView.setVisibility(View.VISIBLE);

			if(null != mRlLieBiaoMoShi) mRlLieBiaoMoShi.setVisibility(View.VISIBLE);
			
			if(null != mTvPaiXu){
				mTvPaiXu.setText(mStrPaiXu);
				mTvPaiXu.setTextColor(0xFF555555);
			}
			if(null != mIvGuangGao && !MyString.isEmptyServerData(mStrGuangGaoUrl)){
				//无网络时不再显示下面的箭头
        		if(!NetWorkUtil.isNetworkAvailable(mContext)){
        			break;
        		}
        		mIvGuangGao.setVisibility(View.VISIBLE);
        	}
			if(null != mIvXiangXia) mIvXiangXia.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
    }
	public boolean isShowMaView(){
		return isShowMapView;
	}
	public boolean isShowing() {
		// Unlike isShowMaView, this asks the view itself, so it also reflects the visibility of
		// its parent views; it requires start() to have run.
		return mMapView.isShown();
	}
	
	/**baiduMap---onResume();*/
	public void onResume() {
		// The pause, resume and destroy calls are forwarded to the map only when it exists; saving
		// and restoring state need start() to have created the map first.
		if(null != mMapView){
			mMapView.onResume();
		}
	}
	
	public void onPause() {
		if(null != mMapView){
			// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
			mMapView.onPause();
		}
	}

	public void onDestroy() {
		if(null != mMapView){
			// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destory()
			mMapView.destroy();
		}
	}
	public void onSaveInstanceState(Bundle outState) {
		mMapView.onSaveInstanceState(outState);
	}
	
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
	
}
