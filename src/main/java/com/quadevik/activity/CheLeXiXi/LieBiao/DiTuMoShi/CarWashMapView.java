/*
 * Shows nearby car-wash shops as markers on a Baidu map and switches between that map and a list
 * layout supplied through MapViewHolder. The constructor only inflates the layout. initAll then
 * binds views, loads user credentials, reads the cached position from LocationInfo, centers the
 * map, loads shops and attaches listeners, in that order because later steps read baiduMap and
 * locationData set by earlier ones. Every reload goes through loadShopsAt, which either starts a
 * network task whose ShopListJsonCallback calls showShops, or, for cities CityRegistry does not
 * support, reuses CheLeXiXiActivity.washShopList. The package-private fields are read and written
 * by the listener classes beside this one.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.CheLeXiXi.cities.CityRegistry;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.location.LocationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarWashMapView {
	/**
	 * Used both as the log tag and as the API name given to the shop request task.
	 */
	String tag = CarWashMapView.class.getSimpleName();
	
	Context context = null;
	/**
	 * Holder from the latest switchMode call; ListToggleClickListener passes it back to
	 * switchMode, so switchMode must have been called with a holder before the map-type image is
	 * clicked.
	 */
	MapViewHolder listHolder = null;
	/**
	 * RelocateLocationCallback calls this with the new city name after a successful relocation, so
	 * it must be set through setModeListener before the relocate button is used.
	 */
	MapCityCallback modeListener = null;

	private LayoutInflater inflater = null;
	private View rootView = null;
	private MapView mapView = null;
	RelativeLayout tipLayout = null;
	private ImageView tipImage = null;
	private RelativeLayout bottomLayout = null;
	private ImageView mapTypeImage = null;
	TextView locationText = null;
	private RelativeLayout locateRefreshLayout;
	
	private MyLocationConfiguration.LocationMode locationMode;
	/**
	 * Set by updateLocation, setMapParams and moveMapTo; loadShopsAt hands it to the map's
	 * location layer, so it must be set before loadShopsAt runs.
	 */
	private MyLocationData locationData = null;//定位数据对象，用于获取地图定位信息
	BaiduMap baiduMap = null;//地图对象
	
	/**
	 * Created by initProgressDialog; RelocateClickListener shows it and RelocateLocationCallback
	 * dismisses it.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Both start empty so that loadUserInfo fills them from the last logged-in user; they are sent
	 * with every shop request.
	 */
	private String userId = "";
	private String userUuid = "";

	/**
	 * Decides the shop source in loadShopsAt, the tip visibility, whether long presses move the
	 * map, and which fields drawMarkers copies; set by setMapParams and by relocation.
	 */
	String cityName = "";
	private String shopType = "1";
	/**
	 * Parsed as an integer by updateZoom, so it must hold digits; the default 2000 gives zoom
	 * level 15. It is also passed to the shop request.
	 */
	private String distance = "2000";
	
	/**
	 * Replaced as a whole on each load rather than appended to; loadShopsAt resets it to empty
	 * before fetching.
	 */
	List<Map<String, Object>> shopDataList = null;

	/**
	 * Set true by switchMode(0), which shows the map, and false by modes 4 and 8; isListVisible
	 * returns it unchanged.
	 */
	private boolean listVisible = false;

	/**
	 * Entry i describes the marker drawn with zIndex i, which is how MarkerClickListener finds the
	 * shop for a tapped marker.
	 */
	ArrayList<MyOverlayItem> overlayItems = null;

	/**
	 * Only inflates the layout; initAll must run before the map is used, although setMapParams,
	 * showShops and switchMode bind the views themselves if that has not happened.
	 */
	public CarWashMapView(Context context, Activity activity) {
		this.initView(context, activity);
	}

	/**
	 * findViews comes first because every later step uses the views or baiduMap; updateLocation
	 * must precede centerOnLocation, which loads shops only when updateLocation produced
	 * locationData.
	 */
	public void initAll() {
		findViews();
		loadUserInfo();
		initProgressDialog();
		updateLocation();
		centerOnLocation();
		bindListeners();
	}

	public View getRootView() {
		return rootView;
	}

	public void setModeListener(MapCityCallback callback) {
		modeListener = callback;
	}

	/**
	 * 初始化各控件
	 */
	private void initView(Context context, Activity activity) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// With a null parent the inflated view is not attached anywhere; the caller adds
		// getRootView() to its own layout.
		rootView = inflater.inflate(R.layout.activity_xi_che_map, null);
	}

	/**
	 * 绑定组件
	 */
	private void findViews() {
		mapView = (MapView) rootView.findViewById(R.id.activity_xi_che_map_baidu_mapView);
		tipLayout = (RelativeLayout) rootView.findViewById(R.id.activity_xi_che_rl_ti_shi);
		tipImage = (ImageView) rootView.findViewById(R.id.activity_xi_che_iv_ti_shi);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.activity_xi_che_bottom_rl);
		mapTypeImage = (ImageView) rootView.findViewById(R.id.activity_xi_che_bottom_rl_di_tu_imgaeView);
		locateRefreshLayout = (RelativeLayout) rootView.findViewById(R.id.activity_xi_che_bottom_loaction_shua_xin_rl);
		locationText = (TextView) rootView.findViewById(R.id.activity_xi_che_bottom_rl_location_textView);//定位地址
		MapUtils.hideZoomControls(this.mapView);
		this.baiduMap = this.mapView.getMap();//地图控制器
		
		// Calling findViews again replaces this list, dropping any items drawMarkers stored.
		this.overlayItems = new ArrayList<MyOverlayItem>();
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		this.shopDataList = new ArrayList<Map<String, Object>>();
		// Reads the stored login only when either value is null or a placeholder, so later calls
		// keep the values already loaded.
		if (StringUtils2.isNullOrPlaceholder(userId) || StringUtils2.isNullOrPlaceholder(userUuid)) {
			UserInfo userInfo = new UserInfo();
			userInfo.loadLastLoginUser();
			userId = userInfo.userId;
			userUuid = userInfo.uuid;
			userInfo.clear();
		}
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("地理位置获取中，请稍候...");
	}

	/**
	 * 定位更新(获取当前经纬度和地址)
	 */
	private void updateLocation() {
		// Both cached coordinates must be present; otherwise locationData stays null and
		// centerOnLocation skips the shop load and only adjusts zoom.
		if (!StringUtils2.isNullOrPlaceholder(LocationInfo.latitude) && !StringUtils2.isNullOrPlaceholder(LocationInfo.longitude)) {
			//设置地图中心点坐标
			LatLng point = new LatLng(Double.valueOf(LocationInfo.latitude), Double.valueOf(LocationInfo.longitude));
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
			baiduMap.animateMapStatus(mapStatusUpdate);
			locationData = new MyLocationData.Builder()
								.latitude(Double.valueOf(LocationInfo.latitude))
								.longitude(Double.valueOf(LocationInfo.longitude))
								.build();
			// Fills the bottom bar with the trimmed address from getAddressText.
			locationText.setText(getAddressText());
		} else {
			LogUtils.logDebug(tag, "定位未获取数据！");
		}
	}
	
	/**
	 * 中心定位到当前位置(当加载界面时调用此方法,进行初始化地图中心)
	 */
	private void centerOnLocation() {//地图模式
		if (null != locationData) {
			// Appending a double turns it into its decimal text, for example 31.2 becomes "31.2";
			// loadShopsAt parses it back with Double.valueOf.
			this.loadShopsAt(new StringBuilder().append(locationData.latitude).toString(), new StringBuilder().append(locationData.longitude).toString());
		}//end if
		// Runs even without a location, so the zoom matching the current distance is applied
		// either way.
		this.updateZoom();//调节地图
	}
	
	/**
	 * 设置地图参数
	 * @param city
	 * @param type
	 * @param distance
	 * @param latitude
	 * @param longitude
	 */
	public void setMapParams(String city,String type,String distance,String latitude,String longitude) {
		// Stores the city first because both the tip visibility below and the source choice in
		// loadShopsAt depend on it.
		this.cityName = city;
		if (this.mapView == null) {//调用findViews()方法来控制器(mapView)进行初始化
			this.findViews();
		} else {
			;;
		}//end if else
		// The tip banner appears only for supported cities.
		if (!CityRegistry.isSupportedCity(cityName)) {
			this.tipLayout.setVisibility(View.GONE);
		} else {
			this.tipLayout.setVisibility(View.VISIBLE);
		}//end if else
		this.shopType = type;
		this.distance = distance;
		LogUtils.logDebugFor(this,"setTypeAndJuLi()_mStrJuLi = "+this.distance+";");
		// If either coordinate is empty, both fall back to the cached LocationInfo position; if
		// that is empty too, the method returns without reloading, leaving the current markers in
		// place.
		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
			latitude = LocationInfo.latitude;
			longitude = LocationInfo.longitude;
		}//end if
		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {//尚未定位
			return;
		}//end if
		// Stored before loadShopsAt, which puts locationData on the location layer.
		locationData = new MyLocationData.Builder()
							 .latitude(Double.valueOf(latitude))
							 .longitude(Double.valueOf(longitude))
							 .build();
		this.loadShopsAt(latitude, longitude);
	}
	
	/**
	 * Cuts the cached address so it starts at the city name, e.g. "Hubei Wuhan Road 5" with city
	 * "Wuhan" becomes "Wuhan Road 5"; an empty result becomes the location-failed text.
	 */
	final String getAddressText() {
		LogUtils.logDebugFor(this, "地图模式的address = "+LocationInfo.address+";");
		String address = LocationInfo.address;
		if (address.contains(LocationInfo.city)) {
			int index = address.indexOf(LocationInfo.city);
			address = address.substring(index, address.length());
		}
		return StringUtils2.isEmpty(address) ? "定位失败!" : address;
	}

	/**
	 * 绑定界面组件事件
	 */
	private void bindListeners() {
		//关闭提示
		tipImage.setOnClickListener(new ClearTipClickListener(this));
		//列表模式
		mapTypeImage.setOnClickListener(new ListToggleClickListener(this));
		//重新定位
		locateRefreshLayout.setOnClickListener(new RelocateClickListener(this));
		//长按事件(设置当前定位)
		this.bindMapLongClick();
		
	}
	
	/**
	 * 地图长按
	 */
	private void bindMapLongClick() {
		// Also called from updateZoom, so the listener is set again on each zoom update.
		baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
	}
	
	/**
	 * 地图改变中心坐标点方法
	 * @param latitude
	 * @param longitude
	 */
	void moveMapTo(final double latitude,final double longitude) {
		// Stores the new point before loading because loadShopsAt places locationData on the
		// location layer; long presses and successful relocations both come here.
		locationData = new MyLocationData.Builder()
							 .latitude(latitude)
							 .longitude(longitude)
							 .build();
		LogUtils.logDebugFor(this,"mySetMapCenter()_mStrCity = "+cityName+";");
		// Same double-to-text conversion as centerOnLocation.
		this.loadShopsAt(new StringBuilder().append(locationData.latitude).toString(), new StringBuilder().append(locationData.longitude).toString());
	}

	/**
	 * 设置地图模式显示的汽车店列表数据
	 * @param myList
	 */
	public void setShopList(List<Map<String, Object>> myList) {
		// myList must not be null, since its size is logged before anything else.
		LogUtils.logDebug(tag, "获取百度洗车店的数据_地图模式_myList.size() = "+myList.size()+";");
		this.shopDataList = myList;
		this.showShops(this.shopDataList);//shop list
	}

	/**
	 * 根据经纬度重新加载附近洗车店
	 */
	private void loadShopsAt(String latitude, String longitude) {
		// Clears every overlay and the stored list before new data arrives, so old markers
		// disappear even when the request later fails.
		this.shopDataList = new ArrayList<Map<String, Object>>();
		baiduMap.clear();
        baiduMap.setMyLocationEnabled(true);// 开启定位图层
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction enabled and a null custom marker, which leaves the SDK's
        // default location icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
        baiduMap.setMyLocationData(locationData);
        //设置地图中心点坐标
        LatLng point = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.animateMapStatus(mapStatusUpdate);
    	
		// Supported cities query the server with the current type, distance and user credentials,
		// passing longitude before latitude; the response comes back through ShopListJsonCallback.
		if (CityRegistry.isSupportedCity(cityName)) {
			XiCheDianMapTask task = new XiCheDianMapTask(this.context, new StringBuilder().append(UrlConstants.clxxBaseUrl).append(UrlConstants.couponMapPath).toString(),
					this.userId, this.userUuid,
					RequestParams2.apiVersion,
					this.shopType,
					this.distance,
					longitude,
					latitude);
			task.setApiName(this.tag);
			task.setCallback(new ShopListJsonCallback(this));
			task.execute("");
		} else {
			LogUtils.logDebugFor(this,"getMapDataToList**************************");
			// Other cities reuse the shop list already held by CheLeXiXiActivity and draw it at
			// once, without a request.
			this.setShopList(CheLeXiXiActivity.washShopList);
		}//end if else
	}
	
	/**
	 * 根据商家列表信息展示
	 * @param myListData
	 */
	void showShops(List<Map<String, Object>> myListData) {
		LogUtils.logDebug(tag, "myListData.size() = "+myListData.size()+";");
		// Three outcomes: a non-empty list is drawn as markers; an empty list in a supported city
		// shows a toast that the area has no providers; an empty list elsewhere shows nothing. The
		// zoom is reapplied in every case.
		if ((null != myListData) && (myListData.size() > 0)) {
			if (this.mapView == null) {
				this.findViews();
			} else {
				;
			}//end if
			this.drawMarkers(myListData);
		} else if (CityRegistry.isSupportedCity(cityName)) {
			ToastUtils.showToast("非常抱歉，还没有该区域的服务商信息!");
		} else {
			;
		}//end if else
		
		this.updateZoom();
	}
	
	/**
	 * 根据距离调节地图缩放级别
	 */
	private void updateZoom() {
		// Parsed outside the try block, so a non-numeric distance throws from here.
		int temp = Integer.valueOf(distance).intValue();
		if (null == this.baiduMap) {
			this.baiduMap = this.mapView.getMap();
		} else {
			;
		}//end if
		MapStatusUpdate mapStatusUpdate = null;
		MapView tempMapView = this.mapView;
		try {
			if (null != tempMapView) {//mapView
				// Only 500, 1000, 2000 and 5000 metres have a zoom level; for example 1000 gives
				// 16.
				switch (temp) {
				case 500:
					//500米时，设置成18
					mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);
					break;
				case 1000:
					//1000米时，设置成16
					mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16);
					break;
				case 2000:
					//2000米时，设置成15
					mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
					break;
				case 5000:
					//5000米时，设置成14
					mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14);
					break;
				default:
					break;
				}//end switch
				this.bindMapLongClick();
				this.baiduMap.animateMapStatus(mapStatusUpdate);
			}//end if
		} catch (Exception e) {
			e.printStackTrace();
		}//end try catch
	}

	/**
	 * 切换地图模式、列表模式
	 * @param status
	 * 				0：开启地图模式
	 * 				4：开启列表模式
	 * 				8：关闭
	 * @param contrainer
	 */
	public void switchMode(int status, MapViewHolder contrainer) {
		if (null == this.mapView) {
			this.findViews();
		} else {
			;
		}//end if
		// Kept so ListToggleClickListener can call switchMode again with the same holder.
		this.listHolder = contrainer;
		ListView listView = listHolder.getListView();
		RelativeLayout topLayout = listHolder.getTopLayout();
		LinearLayout bottomLayout = listHolder.getBottomLayout();
		ImageView leftImage = listHolder.getLeftImage();
		ImageView rightImage = listHolder.getRightImage();
		TextView titleView = listHolder.getTitleView();
		String titleText = listHolder.getFirstText();
		String adImageUrl = listHolder.getSecondText();
		// Status 0 shows the map and its bottom bar and hides the list; 8 and 4 show the list and
		// hide the map, 8 with GONE so the hidden views free their space and 4 with INVISIBLE so
		// they keep it. Any other value only stores the holder.
		switch (status) {
		case 0:
			this.listVisible = true;
			if (null != bottomLayout) {
				bottomLayout.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if
			if (null != mapView) {
				mapView.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if

			if (null != this.bottomLayout) {
				this.bottomLayout.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if

			if (null != listView) {
				listView.setVisibility(View.INVISIBLE);
			} else {
				;
			}//end if

			if (null != topLayout) {
				topLayout.setVisibility(View.INVISIBLE);
			} else {
				;
			}//end topLayout
			
			// Reapplies the distance-based zoom whenever the map is shown again.
			if (null != mapView) {
				this.updateZoom();
			} else {
				;
			}//end if
			if (null != leftImage) {
				leftImage.setVisibility(View.GONE);
			} else {
				;
			}//end if
			if (null != rightImage) {
				rightImage.setVisibility(View.INVISIBLE);
			} else {
				;
			}//end rightImage
			if (null != titleView){
				// Mode 0 replaces the title with a fixed label in silver; modes 4 and 8 restore
				// the holder's first text.
				titleView.setText("人气最高");
			} else {
				;
			}//end if
			titleView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.Silver));
			break;
		case 8:
			this.listVisible = false;
			if (null != bottomLayout) {
				bottomLayout.setVisibility(View.GONE);
			} else {
				;
			}//end if
			if (null != mapView) {
				mapView.setVisibility(View.GONE);
			} else {
				;
			}//end if
			if (null != this.bottomLayout) {
				this.bottomLayout.setVisibility(View.GONE);
			} else {
				;
			}//end if
			if (null != listView) {
				listView.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if
			if (null != topLayout) {
				topLayout.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if
			if (null != titleView) {
				titleView.setText(titleText);
				titleView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
			} else {
				;
			}//end if
			if (null != leftImage) {
				// The left image is made visible only when the holder's second text is a real
				// value and the network is up; with no network the break leaves the switch at
				// once, so rightImage keeps its previous visibility.
				if (!StringUtils2.isNullOrPlaceholder(adImageUrl)) {
					if (NetWorkUtil.isNetworkAvailable()) {
						leftImage.setVisibility(View.VISIBLE);
					} else {
						break;
					}//end if
				} else {
					;
				}//end if
			} else {
				;//End if
			}//end mapImage
			if (null != rightImage) {
				rightImage.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if
			break;
		case 4:
			this.listVisible = false;
			if (null != bottomLayout) {
				bottomLayout.setVisibility(View.INVISIBLE);
			} else {
				;
			}//end if
			if (null != mapView) {
				mapView.setVisibility(View.INVISIBLE);
			} else {
				;
			}//end if
			if (null != this.bottomLayout) {
				this.bottomLayout.setVisibility(View.INVISIBLE);
			} else {
				;
			}//end if
			if (null != listView) {
				listView.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if
			if (null != topLayout) {
				topLayout.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if
			if (null != titleView) {
				titleView.setText(titleText);
			} else {
				;
			}//end if
			titleView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));
			if (null != leftImage) {
				// Same rule as mode 8, including the early break when there is no network.
				if (!StringUtils2.isNullOrPlaceholder(adImageUrl)) {
					if (NetWorkUtil.isNetworkAvailable()) {
						leftImage.setVisibility(View.VISIBLE);
					} else {
						break;
					}//end if
				} else {
					;
				}//end if
			} else {
				;
			}//end if
			if (null != rightImage) {
				rightImage.setVisibility(View.VISIBLE);
			} else {
				;
			}//end if
			break;
		}//end switch
	}

	public boolean isListVisible() {
		return this.listVisible;
	}

	/**
	 * isShown is true only when the map view and all its ancestors are visible and attached, so
	 * findViews must have run.
	 */
	public boolean isMapShown() {
		return mapView.isShown();
	}
	
	/**
	 * MapView生命周期与Activity同步。
	 * 当activity执行onResume时执行mapView.onResume()
	 */
	public void onResume() {
		// The null check makes lifecycle calls that arrive before the views are bound do nothing.
		if (null != mapView) {
			mapView.onResume();
		} else {
			;
		}//end if
	}

	/**
	 * MapView生命周期与Activity同步。
	 * 当activity执行onPause时执行mapView.onPause() 
	 */
	public void onPause() {
		if (null != mapView) {
			mapView.onPause();
		} else {
			;
		}//end if
	}
	
	/**
	 * MapView生命周期与Activity同步。
	 * 当activity执行onDestroy时执行mapView.onDestroy() 
	 */
	public void onDestroy() {
		if (null != mapView) {
			mapView.onDestroy();
		} else {
			;
		}//end if
	}

	public void restoreState(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			;
		} else {
			;
		}//end if
	}

	public void saveState(Bundle outState) {
		if (null != outState) {
			;
		} else {
			;
		}//end if
	}
	
	//添加覆盖物，在地图上添加各个地图的物体
	
	private void drawMarkers(List<Map<String, Object>> dataList) {
        // Draws one marker per shop, all sharing one icon, and rebuilds overlayItems in the same
        // order.
        HashMap<String,String> markerMap = new HashMap<String,String>();
        LatLng llD = new LatLng(39.963175,116.400244);//覆盖物经纬度
        //构建Marker图标
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.iconmarka);
        if (null == this.overlayItems) {
        	this.overlayItems = new ArrayList<MyOverlayItem>();
        } else {
        	;
        }//end overlayItems
        // Emptied first so the list index matches the zIndex of markers from this batch only.
        this.overlayItems.clear();
        for (int i = 0; i < dataList.size(); i++) {
        	Map<String, Object> groupMap = dataList.get(i);
        	// Every entry must carry non-null latitude, longitude, shopId and carWashId values,
        	// and for unsupported cities shopName, address and phoneNum too, since each is read
        	// with toString.
        	Double latitude = Double.valueOf(groupMap.get("latitude").toString());
        	Double longitude = Double.valueOf(groupMap.get("longitude").toString());
       	 	LatLng point = new LatLng(latitude, longitude);
        	// Titles count from one: the first shop gets suffix 1.
        	MyOverlayItem overlayItem = new MyOverlayItem("覆盖物"+(i+1),"");
        	overlayItem.setUserId(userId);
        	overlayItem.setShopId(groupMap.get("shopId").toString());
        	overlayItem.setCarWashId(groupMap.get("carWashId").toString());
        	overlayItem.setLatitude(groupMap.get("latitude").toString());
        	overlayItem.setLongitude(groupMap.get("longitude").toString());
        	// Name, address and phone are copied only for cities CityRegistry does not support.
        	if (!CityRegistry.isSupportedCity(cityName)) {
        		overlayItem.setName(groupMap.get("shopName").toString());
            	overlayItem.setAddress(groupMap.get("address").toString());
            	overlayItem.setPhone(groupMap.get("phoneNum").toString());
        	} else {
        		;
        	}//end if
        	this.overlayItems.add(overlayItem);
	        //构建MarkerOption，用于在地图上添加Marker；zIndex即该覆盖物在列表中的下标
	        OverlayOptions option = new MarkerOptions().position(point).icon(icon).zIndex(i).draggable(false);
	        //把覆盖物添加到地图上
	        baiduMap.addOverlay(option);
        }//end for
        // One click listener serves all markers and maps a marker back to its item through its
        // zIndex.
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}
}
