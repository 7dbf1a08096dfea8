/*
 * Shows a text bubble for one fixed map point. The constructor inflates custom_text_view and keeps
 * its TextView. onTap(int) fills that TextView with the stored info and shows it through the
 * shared popup at the stored GeoPoint, and a tap on the map elsewhere hides it. The popup is read
 * from MyLocationPointMapView.pop only once, so a MyHongDianMap must already have set that static.
 */
package com.quadevik.location;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

public class MyItemizedOverlay extends ItemizedOverlay {
	private View viewCache = null;
	
	private TextView popupText = null;
	
	private PopupOverlay pop  = null;
	
	private String mStrInfo = "";//需传入的数据内容，即某info处在某个情况下的相关内容
	
	private GeoPoint mGeoPoint = null;//需传入的数据内容，即某info所对应的经纬度信息
	
	public  MyItemizedOverlay(Drawable mark, MapView mapView, Activity acivity, String strInfo, GeoPoint geoPoint) {
		super(mark, mapView);
		//弹出泡泡图层浮动布局
		viewCache = acivity.getLayoutInflater().inflate(R.layout.custom_text_view, null);
		//自定义气泡显示的内容
		popupText = (TextView) viewCache.findViewById(R.id.textcache);
		//弹出泡泡
		pop = MyLocationPointMapView.pop;	
		
		mStrInfo = strInfo;
		mGeoPoint = geoPoint;
	}
	
	@Override
	public boolean onTap(int index) {
		LogUtils.logDebug("MyItemizedOverlay", "pop.showPopup()、弹出泡泡点击事件");
		
		popupText.setBackgroundResource(R.drawable.popup);
		// The text ignores the index, so every item shows the same bubble; for example, info "A"
		// always gives "A的位置".
		popupText.setText(mStrInfo + "的位置");
		pop.showPopup(BMapUtil.getBitmapFromView(popupText), mGeoPoint, 8);
		
		return true;
	}
	
	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		if (pop != null) {
			pop.hidePop();
			mMapView.removeView(viewCache);
		}
		return false;
	}
}
