/*
 * Requests the device location from the Baidu location SDK and passes the result to a
 * CallbackBaiduLocation. startBaiduLocation and setCallbackBaiduLocation both go through
 * myLocationListener to setLocationOption, which stops any previous LocationClient, configures a
 * new one and starts it. The listener stops the client after a non-null fix and forwards each
 * received location, including null, to the callback. removedInstance drops the callback and stops
 * the client.
 */
package com.quadevik.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quadevik.common.log.LogUtils;

public class GetBaiduLocation {

    /**
     * Both intervals are milliseconds: 300000 ms is 5 minutes and 3600000 ms is 1 hour;
     * setLocationOption uses the 1-hour value as the scan span.
     */
    public static int mIntGetLocationTime5m = 300000;// 5分钟获取一次地址时间
    public static int mIntGetLocationTime1h = 3600000;// 1小时获取一次地址时间
    private static String PAGETAG = "GetBaiduLocation";
    private Context mContext = null;// 上下文
    private CallbackBaiduLocation mCallbackBaiduLocation;// 回调

    private LocationClient mLocClient;

    public GetBaiduLocation(Context context) {
        LogUtils.logDebug(PAGETAG, "GetBaiduLocation()");
        // Keeps the application context rather than the passed one, so this object and its
        // LocationClient hold no reference to the caller's context.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Description 开始获取位置信息
     */
    public void startBaiduLocation() {
        LogUtils.logDebug(PAGETAG, "startBaiduLocation()");
        myLocationListener();
    }

    /**
     * Description 设置回调
     *
     * @param callbackBaiduLocation
     */
    public void setCallbackBaiduLocation(CallbackBaiduLocation callbackBaiduLocation) {
        LogUtils.logDebug(PAGETAG, "setCallbackBaiduLocation()");
        this.mCallbackBaiduLocation = callbackBaiduLocation;
        // Setting the callback also starts a request. Every request stops the previous
        // LocationClient and builds a new one into mLocClient.
        myLocationListener();
    }

    // 定位操作
    private void myLocationListener() {
        LogUtils.logDebug(PAGETAG, "myLocationListener()");
        setLocationOption();
    }

    // 设置相关参数
    private void setLocationOption() {
        LogUtils.logDebug(PAGETAG, "setLocationOption()");
        // Stopping the old client before mLocClient is replaced keeps repeated calls from leaving
        // an earlier client running with nothing referring to it.
        if (mLocClient != null) {
            mLocClient.stop();// 停止上一次定位
        }
        mLocClient = new LocationClient(mContext);
        MySelfBDLocationListenner locationListenner = new MySelfBDLocationListenner();
        new LocationClientOption();
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 使用GPS
        option.setCoorType("bd09ll");// 设置定位坐标类型
        option.setAddrType("all");// 返回的定位结果包含地址信息
        // With a 1-hour scan span the client would request again hourly, but the listener stops it
        // after the first non-null fix.
        option.setScanSpan(mIntGetLocationTime1h);// 设置发起定位请求的间隔时间为1小时
        option.setServiceName("com.baidu.location.service_v2.9");// 设置定位服务的版本定义
        option.setPriority(2);// 设置定位优先级
        option.setPoiNumber(10);// 最多返回POI个数
        option.disableCache(true);// 禁止启用缓存定位
        mLocClient.setLocOption(option);
        mLocClient.requestLocation();
        // Each new client gets its own new listener instance.
        mLocClient.registerLocationListener(locationListenner);
        mLocClient.start();// 开始定位
    }

    /**
     * Description 删除该实例
     */
    public void removedInstance() {
        if (mCallbackBaiduLocation != null) {
            mCallbackBaiduLocation = null;
        }
        // mLocClient is stopped but kept, so a later start stops it again and then builds a new
        // one.
        if (mLocClient != null) {
            mLocClient.stop();// 停止定位
        }

        System.gc();
        LogUtils.logDebug(PAGETAG, "removedInstance()");
    }

    // 自定义的位置监听事件
    private class MySelfBDLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtils.logDebug(PAGETAG, "onReceiveLocation()");
            if (bdLocation == null) {
                LogUtils.logDebug(PAGETAG, "location == null");
            } else {
                // Client and location go to MySetMyBaiduLocationInfo before the client is stopped;
                // the callback below runs after both.
                MySetMyBaiduLocationInfo.myShouDongSetCityAndAddress(mLocClient, bdLocation);
                mLocClient.stop();
            }
            // The callback receives bdLocation even when it is null, so implementations must
            // handle null.
            if (mCallbackBaiduLocation != null) {
                mCallbackBaiduLocation.hasMyDBLocation(bdLocation);
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
            LogUtils.logDebug(PAGETAG, "onReceivePoi()");
        }
    }

}
