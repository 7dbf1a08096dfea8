/*
 * Gets a one-off network-provider location from the Android LocationManager, reverse-geocodes it
 * through the Baidu geocoder web service, and reports through a CallbackJiZhan. The singleton from
 * getInstance is started by setCallbackJiZhan, which stores callback, context and application,
 * builds the LocationListener and calls startGetLocation. That starts the shared BMapManager on
 * QuadevikApplication and requests a single update; onLocationChanged stores the coordinates in
 * fields, launches the AddressByBaiduGpsPoint task and stops the BMapManager. The task's
 * onPostExecute fills mDataMap and calls hasLocation, after which the caller reads the map through
 * getMyLocation, which also releases the singleton.
 */
package com.quadevik.location;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.baidu.mapapi.BMapManager;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基站获取的定位
 *
 */
public class GetBaiduLocationFromJiZhan {
    private static String PAGETAG = "GetBaiduLocation";
    private Context mContext = null;// 上下文
    private Application mApplication = null;
    private CallbackJiZhan mCallbackJiZhan;// 回调
    private LocationListener mLocationListener = null;// 系统位置监听
    /**
     * Results map written by the geocoding task under the keys Status, Location, Latitude,
     * Longitude, GeoPointLatitude, GeoPointLongitude, Address, ShengFen, City and Shi.
     */
    private Map<String, Object> mDataMap = null;
    private Location mLocation = null;
    /**
     * These fields carry state between steps: onLocationChanged writes the coordinates, the
     * geocoding task reads them for its URL and writes the address parts, and removedInstance
     * resets them to "".
     */
    private String mStrLatitude = "";
    private String mStrLongitude = "";
    private String mStrGeoPointLatitude = "";
    private String mStrGeoPointLongitude = "";
    private String mStrAddress = "";
    private String mStrShengFen = "";
    private String mStrCity = "";
    private String mStrShi = "";
    /**
     * Created lazily and nulled by removedInstance, so getInstance after a release returns a fresh
     * object with an empty map.
     */
    private static GetBaiduLocationFromJiZhan mInstance;// 单例

    /**
     * Final with a literal, so it is a constant usable as the case label in handlerSafe.
     */
    private final int mIntNetworkException = 0; // 异常--网络异常

    /**
     * Description 构造方法
     */
    private GetBaiduLocationFromJiZhan() {
        mDataMap = new HashMap<String, Object>();
    }

    public interface CallbackJiZhan {
        void hasLocation();// 获取当前位置

        void notLocation();// 没获取到当前位置
    }

    /**
     * Description 设置回调
     *
     * @param callbackJiZhan
     */
    public void setCallbackJiZhan(CallbackJiZhan callbackJiZhan, Context context, Application application) {
        // These must be set before myLocationListener runs: startGetLocation may use mApplication
        // to create the BMapManager and always uses mContext to get the LocationManager.
        this.mCallbackJiZhan = callbackJiZhan;
        this.mContext = context;
        this.mApplication = application;
        myLocationListener();// 获取当前位置
    }

    /**
     * Description 获取单例
     *
     * @return
     */
    public static GetBaiduLocationFromJiZhan getInstance() {
        if (mInstance == null) {
            mInstance = new GetBaiduLocationFromJiZhan();
        }
        return mInstance;
    }

    // 系统位置监听
    private void myLocationListener() {
        // 实例化一个 LocationListener
        mLocationListener = new LocationListener() {

            /**
             * onLocationChanged：当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发。
             * onProviderDisabled：当Provider被diable时触发此函数，比如GPS被关闭。
             * onProviderEnabled：当Provider被enable时触发此函数，比如GPS被打开。
             * onStatusChanged当Provider的状态在可用状态、暂时不可用状态和无服务三个状态直接切换时触发此函数。
             */

            @Override
            public void onLocationChanged(Location locationChange) {
                if (locationChange != null) {
                    mLocation = locationChange;
                    LogUtils.logDebug(PAGETAG, "myLocationListener():location = "
                            + locationChange);
                    // Latitude and longitude are kept as decimal strings, e.g. 31.2304 becomes
                    // "31.2304", and the geocoding task later reads them for its URL.
                    mStrLatitude = locationChange.getLatitude() + "";
                    mStrLongitude = locationChange.getLongitude() + "";
                    // Degrees become integer micro-degrees, rounded to the nearest. For example,
                    // 31.2304 × 1000000 = 31230400, and -121.47375 gives -121473750.
                    mStrGeoPointLatitude = (int) Math.round(locationChange.getLatitude() * 1000000) + "";
                    mStrGeoPointLongitude = (int) Math.round(locationChange.getLongitude() * 1000000) + "";

                    LogUtils.logDebug(PAGETAG, "mContext = " + mContext + ";");
                    // With no network, a toast is shown and notLocation is called for this fix.
                    if (NetWorkUtil.isNetworkAvailable(mContext)) {
                        AddressByBaiduGpsPoint mAddressCity = new AddressByBaiduGpsPoint();
                        // The "" argument is ignored; doInBackground reads the coordinates from
                        // the mStrLatitude and mStrLongitude fields set just above.
                        mAddressCity.execute("");
                    } else {
                        handlerSafe.sendEmptyMessage(mIntNetworkException);
                        if (mCallbackJiZhan != null) {
                            mCallbackJiZhan.notLocation();
                        }
                    }

                    LogUtils.logDebug(PAGETAG, "location != null");

                } else {
                    LogUtils.logDebug(PAGETAG, "location == null");
                    // A null fix is reported as notLocation without touching mDataMap.
                    if (mCallbackJiZhan != null) {
                        mCallbackJiZhan.notLocation();
                    }
                }
                // Runs after every location callback, null or not, and stops only the shared
                // BMapManager; the single-update request ends by itself after one delivery.
                stopGetLocation();// 获取当前坐标，就要停止获取当前坐标
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
        // The listener must exist before startGetLocation, which passes mLocationListener to
        // requestSingleUpdate.
        startGetLocation();
    }

    /**
     * Description 调用该方法，获取坐标信息还要删除该实例
     */
    public Map<String, Object> getMyLocation() {
        // The release clears the callback, listener and coordinate fields but not mDataMap, so the
        // map filled by the geocoding task is still returned.
        removedInstance();
        return mDataMap;
    }

    /**
     * Description 删除该实例
     */
    public void removedInstance() {
        this.mApplication = null;
        this.mCallbackJiZhan = null;
        // Nulling the static singleton makes the next getInstance build a new object rather than
        // reuse this one's state.
        this.mInstance = null;
        this.mLocationListener = null;
        this.mLocation = null;
        this.mStrLatitude = "";
        this.mStrLongitude = "";
        this.mStrGeoPointLatitude = "";
        this.mStrGeoPointLongitude = "";
        this.mStrShengFen = "";
        this.mStrAddress = "";
        this.mStrCity = "";

        System.gc();
        LogUtils.logDebug(PAGETAG, "removedInstance()");
    }

    // 开始获取位置坐标信息
    private void startGetLocation() {
        // The BMapManager lives in a static field on QuadevikApplication, so it is created and
        // initialized with the map key only once and then shared; later calls just start it again.
        if (QuadevikApplication.mBMapMan == null) {
            QuadevikApplication.mBMapMan = new BMapManager(mApplication);
            QuadevikApplication.mBMapMan.init(QuadevikApplication.mStrBaiDuMapKey, new MyMKGeneralListener() {

                @Override
                public void onGetPermissionState(int iError) {
                    switch (iError) {
                        case 2:
                            LogUtils.logDebug("MyGeneralListener",
                                    "百度地图权限监听事件：错误号：网络连接错误 ;");
                            break;
                        case 3:
                            LogUtils.logDebug("MyGeneralListener",
                                    "百度地图权限监听事件：错误号：网络数据错误 ;");
                            break;
                    }
                };

                @Override
                public void onGetNetworkState(int iError) {
                    LogUtils.logDebug("MyGeneralListener", "百度地图权限监听事件：授权Key错误 "
                            + iError);
                    switch (iError) {
                        case 300:
                            LogUtils.logDebug("MyGeneralListener",
                                    "百度地图权限监听事件：错误号：授权验证失败 ;");
                            break;
                        default:
                            break;
                    }
                }

            });// 百度Sdk初始化
        }

        // start is called on every request, and stopGetLocation stops it again after the location
        // callback.
        QuadevikApplication.mBMapMan.start();

        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // A null looper makes the listener run on the calling thread's Looper, so
        // setCallbackJiZhan has to be called from a thread that has one, such as the main thread.
        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, mLocationListener, null);
    }

    // 停止获取位置坐标信息
    private void stopGetLocation() {
        if (QuadevikApplication.mBMapMan != null) {
            QuadevikApplication.mBMapMan.stop();
        }
    }

    /**
     * 百度地图反编译坐标点获取详细地址
     *
     */
    private class AddressByBaiduGpsPoint extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String mStrReturnJson = "";
            HttpClient mHttpClient = null;
            try {
                // 初始化网络连接超时定义
                BasicHttpParams mHttpParameters = new BasicHttpParams();
                // 30000 ms gives 30 seconds each for connecting and for waiting on socket data.
                int timeoutConnection = 30000;
                HttpConnectionParams.setConnectionTimeout(mHttpParameters,
                        timeoutConnection);
                int timeoutSocket = 30000;
                HttpConnectionParams.setSoTimeout(mHttpParameters,
                        timeoutSocket);
                mHttpClient = new DefaultHttpClient(mHttpParameters);
                // Builds location=latitude,%20longitude, where %20 is an encoded space after the
                // comma, followed by the map key from QuadevikApplication.
                HttpGet mHttpGet = new HttpGet(
                        "http://api.map.baidu.com/geocoder?output=json&location="
                                + mStrLatitude
                                + ",%20"
                                + mStrLongitude
                                + "&key="+QuadevikApplication.mStrBaiDuMapKey);
                HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
                // EntityUtils.toString reads the whole body as one string; any failure leaves
                // mStrReturnJson as "".
                mStrReturnJson = EntityUtils.toString(mHttpResponse
                        .getEntity());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mHttpClient != null) {
                    // Shutting down the connection manager releases the client's connections
                    // whether or not the request succeeded.
                    mHttpClient.getConnectionManager().shutdown();
                }
            }
            return mStrReturnJson;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!MyString.isEmptyServerData(result)) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    LogUtils.logDebug(PAGETAG, "resultJson = " + resultJson + ";");
                    // Appending "" turns whatever value "status" holds into a string for the
                    // comparison; a missing key makes get throw, and the catch records "NO".
                    String status = resultJson.get("status") + "";
                    // Only status "OK" fills the address fields. "Status" is put as "OK" only for
                    // that status, otherwise "NO", and "NO" on a JSONException.
                    if ("OK".equals(status)) {
                        JSONObject resultJsonSub = resultJson
                                .getJSONObject("result");
                        LogUtils.logDebug(PAGETAG, "resultJsonSub = " + resultJsonSub + ";");
                        mStrAddress = resultJsonSub
                                .getString("formatted_address");
                        mStrShengFen = resultJsonSub.getJSONObject(
                                "addressComponent").getString("province");
                        // mStrShi keeps the raw city field; mStrCity is derived from it only after
                        // parsing, below.
                        mStrShi = resultJsonSub.getJSONObject("addressComponent").getString("city");
                        LogUtils.logDebug(PAGETAG, "resultJsonSub " + resultJsonSub
                                + "、address = " + mStrAddress + "、city = "
                                + mStrCity);
                        LogUtils.logDebug(PAGETAG, "mStrShengFen  = " + mStrShengFen);
                    }

                    mDataMap.put("Status", "OK".equals(status) ? "OK" : "NO");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDataMap.put("Status", "NO");
                }
            } else {
                mDataMap.put("Status", "NO");
            }

            // These entries are written on every outcome, so a "NO" result still carries the
            // coordinates, while the address fields keep whatever they held before, "" after
            // construction or a release.
            mDataMap.put("Location", mLocation);// 坐标
            mDataMap.put("Latitude", mStrLatitude);// 纬度
            mDataMap.put("Longitude", mStrLongitude);// 经度
            mDataMap.put("GeoPointLatitude", mStrGeoPointLatitude);// 纬度
            mDataMap.put("GeoPointLongitude", mStrGeoPointLongitude);// 经度
            mDataMap.put("Address", mStrAddress);// 详细地址
            mDataMap.put("ShengFen", mStrShengFen);// 省份
            // City is mStrShi passed through StringUtils.getQuDiaoZuiHouWeiSHI, while Shi keeps it
            // unchanged.
            mStrCity = StringUtils.getQuDiaoZuiHouWeiSHI(mStrShi);
            mDataMap.put("City", mStrCity);// 城市
            mDataMap.put("Shi", mStrShi);// 市

            // hasLocation fires for both "OK" and "NO", so the receiver has to check "Status" from
            // getMyLocation before using the address fields.
            if (mCallbackJiZhan != null) {// 必须把详细地址获取到后才能处理其他的
                mCallbackJiZhan.hasLocation();
            }
        }
    }

    /**
     * handlerSafe的处理
     */
    private BaseHandler handlerSafe = new BaseHandler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case mIntNetworkException:
                    // Shows the network-error toast from the handler rather than directly in
                    // onLocationChanged.
                    ToastUtils.showToastResId(R.string.NetWorkException);
                    break;
            }
        }

        ;
    };

}
