/*
 * Builds and shows the info window for one shop marker on a Baidu map. Callers first run show,
 * which stores the context and service type and inflates the layout with its click listeners. They
 * then run showItem, which stores the item and starts a NearbyShopRequest; that request refills
 * items and calls refreshPopup and showInfoWindow. The order matters because the request uses
 * context and the redraw uses the inflated views. The package-level fields items, curItem,
 * serviceType and context are shared with the request and with the three click listeners.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图上商家活动信息的弹出窗口
 */
public class ShopInfoPopup {
	/** 当前类的Tag打印 */
	private String tag = ShopInfoPopup.class.getSimpleName();
	/** 主View */
	private View popView;
	/** 第一个产品区域 */
	private RelativeLayout item1Layout;
	/** 第一个产品名称文本 */
	private TextView item1Title;
	/** 第一个产品价格文本 */
	private TextView item1Price;
	/** 第二个产品区域 */
	private RelativeLayout item2Layout;
	/** 第二个产品名称文本 */
	private TextView item2Title;
	/** 第二个产品价格文本 */
	private TextView item2Price;
	/** 百度地图 */
	private BaiduMap baiduMap;

	/** 服务数据 */
	List<Map<String, Object>> items;
	/** 当前Item */
	MyHuoDongOverLayItem curItem;
	/** serviceType */
	int serviceType;
	/** context */
	Context context;

	/**
	 * @param mBaiduMap 显示弹出窗口的地图
	 */
	public ShopInfoPopup(BaiduMap mBaiduMap) {
		super();
		// Context stays null until show runs, and items starts empty, so the listeners see zero
		// entries until a response arrives.
		context = null;
		this.baiduMap = mBaiduMap;
		serviceType = 0;
		curItem = null;
		items = new ArrayList<Map<String, Object>>();
	}

	/**
	 * 保存上下文和服务类型并加载弹出窗口的View
	 * 
	 * @param context
	 * @param serviceType
	 */
	public void show(Context context, int serviceType) {
		this.context = context;
		this.serviceType = serviceType;
		initViews();
	}

	/**
	 * 加载弹出窗口的布局
	 */
	private void initViews() {
		// Inflated with no parent, because the view is handed to an InfoWindow rather than added
		// to a layout.
		popView = LayoutInflater.from(context).inflate(
				R.layout.item_huo_dong_di_tu_pop, null);
		item1Layout = (RelativeLayout) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_1_rl);
		item1Title = (TextView) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_1_textView);
		item1Price = (TextView) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_1_price_textView);
		item2Layout = (RelativeLayout) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_2_rl);
		item2Title = (TextView) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_2_textView);
		item2Price = (TextView) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_huo_dong_2_price_textView);
		divider = (TextView) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_fen_ge_line);
		bottomLayout = (RelativeLayout) popView
				.findViewById(R.id.item_huo_dong_di_tu_pop_bottom_rl);
		// Listeners are bound on every show, each time to the views that were just inflated.
		bindListeners();
	}

	/**
	 * 设置各区域的点击事件
	 */
	private void bindListeners() {
		item1Layout.setOnClickListener(new ProductDetailClickListener(this));
		item2Layout.setOnClickListener(new SecondProductDetailClickListener(
				this));
		bottomLayout.setOnClickListener(new ShopServiceListClickListener(this));
	}

	/**
	 * 显示指定Item的活动信息
	 * 
	 * @param curItem
	 */
	public void showItem(MyHuoDongOverLayItem curItem) {
		this.curItem = curItem;
		LogUtils.logDebug(tag, "mCurItem.getShopId() = "
				+ this.curItem.getmStrShopId() + ";");
		requestActivities();
	}

	/**
	 * 请求当前商家的活动列表
	 */
	private void requestActivities() {
		// Without a network only a toast appears; items, the views and the map stay as they were.
		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("shopId", curItem.getmStrShopId());
			params.put("activityType", curItem.getHuoDongBianHao());
			params.put("carType", curItem.getCarBianHao());
			// The service type stored by show is sent along with the item's shop id and its two
			// BianHao codes.
			params.put("serviceType", serviceType);
			String url = UrlConfig.newActivityMobileUrl
					+ UrlConfig.activityMapListPath;
			new NearbyShopRequest(this, context, url, params, true)
					.execute("");
		}
	}

	/**
	 * 根据服务数据刷新弹出窗口中的前两个产品
	 */
	final void refreshPopup() {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		// One item fills only the first slot. The second slot, the divider and the bottom bar need
		// two items, and any items beyond two are not shown.
		if (items.size() >= 1) {
			item1Layout.setVisibility(View.VISIBLE);
			// The texts are cleared first, so a missing title or price does not leave the value
			// from an earlier shop.
			item1Title.setText("");
			item1Price.setText("");
			Map<String, Object> map = items.get(0);
			if (map.containsKey("title")) {
				item1Title.setText(map.get("title").toString().trim());
			}
			if (map.containsKey("price")) {
				// The price is parsed and formatted to two decimals, so "12.5" becomes " ￥12.50".
				item1Price.setText(" ￥"
						+ decimalFormat.format(Double.parseDouble(map
								.get("price").toString().trim())));
			}
		} else {
			item1Layout.setVisibility(View.GONE);
		}
		if (items.size() >= 2) {
			item2Layout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			item2Title.setText("");
			item2Price.setText("");
			Map<String, Object> map = items.get(1);
			if (map.containsKey("title")) {
				item2Title.setText(map.get("title").toString().trim());
			}
			if (map.containsKey("price")) {
				item2Price.setText(" ￥"
						+ decimalFormat.format(Double.parseDouble(map
								.get("price").toString().trim())));
			}
		} else {
			item2Layout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/** 分隔线 */
	private TextView divider;
	/** 第二个View的下面RelativeLayout */
	private RelativeLayout bottomLayout;

	/**
	 * 在指定位置显示弹出窗口并把地图移到该处
	 * 
	 * @param strLatitude
	 * @param strLongitude
	 */
	void showInfoWindow(String strLatitude, String strLongitude) {
		// The coordinates arrive as strings from curItem and are parsed here, so an empty or
		// non-numeric value throws NumberFormatException.
		LatLng latlng = new LatLng(Double.valueOf(strLatitude),
				Double.valueOf(strLongitude));
		InfoWindow mInfoWindow = new InfoWindow(popView, latlng, -47);
		baiduMap.showInfoWindow(mInfoWindow);
		// 设置中心点
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(latlng);
		// Centering and zooming are two separate animated updates: first to the point, then to
		// level 13.
		baiduMap.animateMapStatus(mapStatusUpdate);
		// 设置级别
		MapStatusUpdate mapStatusUpdate2 = MapStatusUpdateFactory.zoomTo(13F);
		baiduMap.animateMapStatus(mapStatusUpdate2);
	}
}
