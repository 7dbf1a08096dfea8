/*
 * Marks the user's own position on a Baidu map and shows a red "我的位置" bubble at it when tapped.
 * The two-argument constructor inflates the bubble layout and creates a PopupOverlay, then stores
 * that overlay in the static MyLocationPointMapView.pop so other code can reach it. dispatchTap
 * renders the text view to a bitmap and places it at the current location. It rebuilds the view or
 * the popup lazily if either is missing. A tap depends on the Activity and MyLocationPointMapView
 * that only the two-argument constructor supplies.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.BMapUtil;
import com.quadevik.location.MyLocationPointMapView;

/**
 * 自定义地图覆盖物
 */
public class MyCenterOverlay extends MyLocationOverlay {

    private Activity mActivity = null;
    private PopupOverlay pop = null;
    private TextView popupText = null;
    private View viewCache = null;
    /**
     * Kept so dispatchTap can recreate the popup on the same map view.
     */
    private MyLocationPointMapView mMapView = null;

    /**
     * This constructor leaves mActivity, mMapView and the popup unset.
     */
    public MyCenterOverlay(MapView mapView) {
        super(mapView);
    }

    public MyCenterOverlay(MapView mapView, Activity mActivity) {
        super(mapView);
        this.mActivity = mActivity;

        // The cast requires a MyLocationPointMapView; any other MapView throws ClassCastException.
        this.mMapView = (MyLocationPointMapView) mapView;

        //弹出泡泡布局
        createPaopao(mapView);
    }

    /**
     * 创建弹出泡泡布局
     *
     * @param mapView
     */
    private void createPaopao(MapView mapView) {

        // The layout is inflated with no parent, so it is never attached; it only serves as a
        // source for the bitmap in dispatchTap.
        viewCache = mActivity.getLayoutInflater().inflate(R.layout.custom_text_view, null);

        popupText = (TextView) viewCache.findViewById(R.id.textcache);

        //启动Pop
        pop = new PopupOverlay(mapView, new PopupClickListener() {

            @Override
            public void onClickedPopup(int index) {
                LogUtils.logDebug("click", "clickapoapo");
            }
        });

        //设置泡泡
        MyLocationPointMapView.pop = pop;

    }

    @Override
    protected boolean dispatchTap() {
        //处理点击事件,弹出泡泡
        LogUtils.logDebug("MyCenterOverlay", "弹出泡泡");

        //获取paopaoView
        if (popupText == null) {
            // The view is inflated again only if neither the cached view nor its text view exists.
            if (viewCache == null)
                viewCache = mActivity.getLayoutInflater().inflate(R.layout.custom_text_view, null);
            popupText = (TextView) viewCache.findViewById(R.id.textcache);
        }
        //可自定义背景
        popupText.setBackgroundResource(R.drawable.popup);
        popupText.setText("我的位置");
        popupText.setTextSize(18.0f);
        popupText.setTextColor(Color.RED);


        //设置泡泡
        if (pop == null) {
            // A missing popup is recreated and republished into the static field, so both holders
            // share the same instance.
            pop = new PopupOverlay(mMapView, new PopupClickListener() {

                @Override
                public void onClickedPopup(int index) {
                    LogUtils.logDebug("click", "clickapoapo");

                }
            });
            MyLocationPointMapView.pop = pop;
        }

        // GeoPoint takes microdegrees, so each degree value is scaled by 1e6 and truncated; for
        // example, latitude 39.915123 becomes 39915123. The 8 is passed as the popup's vertical
        // offset.
        pop.showPopup(BMapUtil.getBitmapFromView(popupText), new GeoPoint(
                        (int) (getMyLocation().latitude * 1e6), (int) (getMyLocation().longitude * 1e6)),
                8);
        // Returning true tells the map the tap on the location marker was handled.
        return true;
    }

}
