/*
 * Shows a shop's details in an info window on a BaiduMap and opens the shop's detail screen when
 * that window is tapped. attachContext must run before showItem, since it inflates the popup view
 * that every later step writes into. For a supported city, showItem sends a CarWashInfoTask whose
 * ShopInfoCallback fills the name, rating and prices and then calls showLocation. Otherwise
 * showBasicInfo hides everything but the name and shows the window at once. The view and item
 * fields are package-private so that ShopInfoCallback can write them directly.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.XiCheDianXiangQingActivity;
import com.quadevik.activity.CheLeXiXi.cities.CityRegistry;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;

import org.json.JSONObject;

public class MapMarkerPopup {
	private String logTag = MapMarkerPopup.class.getSimpleName();
	private Context context = null;
	//现价
	TextView currentPriceView = null;
	//弹出视图
	private View popupView = null;
	private RelativeLayout rootLayout = null;
	private RelativeLayout contentLayout = null;
	//店名
	TextView nameView = null;
	//等级
	ImageView ratingImage = null;
	//原价
	TextView originalPriceView = null;
	//箭头
	private ImageView arrowImage = null;
	/**
	 * The marker last passed to showItem. It stays null until then, and while it is null a tap on
	 * the popup does nothing.
	 */
	MyOverlayItem selectedItem = null;

	JSONObject responseJson = null;
	JSONObject dataJson = null;

	private BaiduMap baiduMap = null;
	
	/**
	 * Fixed at construction and read only by the click listener, whereas showItem asks
	 * CityRegistry again on each call.
	 */
	private boolean citySupported = true;
	
	private String city = null;
	
	public MapMarkerPopup(String city,BaiduMap baiduMap){
		if (CityRegistry.isSupportedCity(city)){
			this.citySupported = true;
		}else{
			this.citySupported = false;
		}
		this.city = city;
		this.baiduMap = baiduMap;
	}
	
	public void attachContext(Context context){
		this.context = context;
		initViews();
	}

	private void initViews() {
		popupView = LayoutInflater.from(context).inflate(R.layout.item_xi_che_dian_pop_view, null);
		rootLayout = (RelativeLayout) popupView.findViewById(R.id.item_xi_che_dian_rl_view);
		contentLayout = (RelativeLayout) popupView.findViewById(R.id.item_xi_che_dian_rl_layout);
		//店名
		nameView = (TextView) popupView.findViewById(R.id.item_xi_che_dian_tv_name);
		//等级
		ratingImage = (ImageView) popupView.findViewById(R.id.item_xi_che_dian_rb_ping_jia);
		//原价
		originalPriceView = (TextView) popupView
				.findViewById(R.id.item_xi_che_dian_tv_yuan_jia);
		//现价
		currentPriceView = (TextView) popupView
				.findViewById(R.id.item_xi_che_dian_tv_xian_jia);
		//箭头
		arrowImage = (ImageView) popupView
				.findViewById(R.id.item_xi_che_dian_iv_jian_tou);

		popupView.setOnClickListener(new PopupClickListener());
	}

	public void showItem(MyOverlayItem myItem) {
		selectedItem = myItem;

		//当前城市受支持则请求店铺详情，否则只显示基本信息
		if (CityRegistry.isSupportedCity(city)){
            LogUtils.logDebug(logTag, "mCurItem.getShopId() = " + selectedItem.getShopId() + "、mCurItem.getCarWashId() = " + selectedItem.getCarWashId() + ";");
            requestShopDetail();
		}else{
			showBasicInfo(selectedItem);
		}
	}

	//根据洗车店id发起查询请求
	private void requestShopDetail(){
        // Arguments follow CarWashInfoTask's positional order: URL, user id, API version, car wash
        // id. A new task is built per call, and nothing appears on the map until its callback
        // runs.
        CarWashInfoTask carInfoTask = new CarWashInfoTask(context, UrlConstants.clxxBaseUrl + UrlConstants.couponCarwashPath, selectedItem.getUserId(), RequestParams2.apiVersion, selectedItem.getCarWashId());
        carInfoTask.setCallback(new ShopInfoCallback(this));
        carInfoTask.execute("");
    }
	
	/**
	 * Hides the price, rating and arrow views. Nothing in this class or in ShopInfoCallback makes
	 * them visible again.
	 */
	private void showBasicInfo(MyOverlayItem curItem){
		//原价
		originalPriceView.setVisibility(View.GONE);
		//现价
		currentPriceView.setVisibility(View.GONE);
		//等级
		ratingImage.setVisibility(View.GONE);
		//箭头
		arrowImage.setVisibility(View.GONE);
		//店名
		nameView.setText(curItem.getName());
		//显示位置
        showLocation(selectedItem.getLatitude(),selectedItem.getLongitude());
	}
	
	/**
	 * Both strings go through Double.valueOf, so a null or non-numeric coordinate throws before
	 * anything is shown. The popup view is anchored at the point with a vertical offset of 32, and
	 * then the map animates to center on it.
	 */
	final void showLocation(String latitude,String longitude){
		//显示洗车店坐标的位置
		LatLng curItemLLatLng = new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
		//设置InfoWindow显示的位置
		InfoWindow mInfoWindow = new InfoWindow(popupView, curItemLLatLng,32);
		//显示InfoWindow
		baiduMap.showInfoWindow(mInfoWindow);
		//地图移动到该位置
		MapStatusUpdate mapStatusUpdateA = MapStatusUpdateFactory.newLatLng(curItemLLatLng);
		baiduMap.animateMapStatus(mapStatusUpdateA);
	}

	class PopupClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
            LogUtils.logDebug(logTag, "弹出pop再点击、调至对应的洗车店主页;");
			if (selectedItem != null) {
				Intent intent = new Intent(context, XiCheDianXiangQingActivity.class);
				Bundle bundle = new Bundle();
				// ZhiChiCity is always put and carries citySupported. An unsupported city sends
				// the name, address, phone and coordinates held by the marker. A supported one
				// sends the shop id, both prices and the wash type that ShopInfoCallback loaded.
				bundle.putBoolean("ZhiChiCity", citySupported);
				if (!citySupported){
					bundle.putString("City", city);
					bundle.putString("CompanyName", selectedItem.getName());
					bundle.putString("Address", selectedItem.getAddress());
					bundle.putString("Phone", selectedItem.getPhone());
					bundle.putString("Latitude", selectedItem.getLatitude());
					bundle.putString("Longitude", selectedItem.getLongitude());
				}else{
					bundle.putString("shopId", selectedItem.getShopId());
					bundle.putString("yuanJia", selectedItem.getYuanJia());
					bundle.putString("xianJia", selectedItem.getXianJia());//price
					bundle.putInt("xiCheType", selectedItem.getType());//type
				}
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}
	}




}
