/*
 * Sets up process-wide state at startup and keeps it in public static fields that other screens
 * read and write. onCreate reads the log settings and applies an environment. initApp then stores
 * the singleton, starts a Baidu locator, loads the violation-query base URL (and remote URL config
 * when online), and installs the crash and timeout handlers. initLocation builds the
 * LocationClient, so startLocation works only after onCreate. Each fix goes to the one stored
 * callback and then stops the client. exitApplication can clear login data and shut down OpenFire
 * and push, then open the login screen.
 */
package com.quadevik.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.SQLException;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.SDKInitializer;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.paonanxiche.location.OnLocationReceivedListener;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.config.EnvironmentSwitcher;
import com.quadevik.common.log.LogUtils;
import com.quadevik.crash.CrashHandler;
import com.quadevik.database.DBAdapter;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.getui.GeTuiUtil;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.BaiduLocator;
import com.quadevik.net2.UrlConfigLoader;
import com.quadevik.openFire.ConnectionManager;
import com.quadevik.openFire.OpenFireService;
import com.quadevik.weizhang.ViolationQuery;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * 车乐通Application类
 */

public class QuadevikApplication extends Application {
    private static final String TAG = QuadevikApplication.class.getSimpleName();
    public static float textScale = 2F;

    private static QuadevikApplication instance = null;

    public static String userName = "";

    public static String loginUserId = "12345";
    public static String loginUuid = "12345";
    public static String cityName = "";
    public static String lastCity = "";
    public static String currentCarId = "";
    /**
     * 1000 * 10 = 10,000 ms, that is ten seconds.
     */
    public static long timeoutMillis = 1000 * 10;
    public static String sessionKey = null;

    public static int lastNetworkState = -1;
    public static long lastActiveTime = -1;
    public static long lastLoginTime = -1;

    public static String currentUser = "";

    /**
     * Filled and emptied only through addActivity and removeActivity. exitApplication logs its
     * size but does not finish the activities in it.
     */
    public static List<Activity> activityStack = new LinkedList<>();

    public static String openFireHost = null;
    public static String openFirePort = null;

    public static String serverUrl = null;

    public static String token = null;

    public static boolean initialized = true;

    public static boolean isGuest = false;
    public static boolean isLoggedIn = false;

    public static boolean isLocating = false;

    public static String appVersionName = "";

    /** Baidu map v2 engine the older map screens pass to MKSearch; null until a screen creates it. */
    public static BMapManager mBMapMan = null;
    /** Baidu map key (v2 engine, geocoder) and Baidu web service key (IP location). */
    public static String mStrBaiDuMapKey = "YOUR_BAIDU_MAP_KEY";
    public static String mStrKeyWeb = "YOUR_BAIDU_WEB_KEY";
    /** Set once UpdateManager has downloaded a new version. */
    public static boolean flag = false;
    /** Violation agency city code chosen last (WeiZhangChaXun). */
    public static String cityCode = "";
    /** 4S shop id of the current car (old Me tab). */
    public static String mStrFourSId = "";
    /** Open the main tabs after the guest fills in the profile (old YouKe screen). */
    public static boolean istoMainTab = false;

    /**
     * Registered with locationClient in initLocation. It forwards each fix to locationCallback.
     */
    private LocationListener activityCache;
    /**
     * Set by the latest startLocation call. A later call replaces it, so only one caller receives
     * fixes at a time.
     */
    private OnLocationReceivedListener locationCallback;
    private LocationClient locationClient;
    /**
     * Created during field initialization, so it already exists when initApp hands it to
     * MessageHandler.
     */
    private BaseHandler handler = new TimeoutHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug(TAG, "onCreate()");
        // Preferences are read first so that the logging flags and level are in place before
        // initApp's steps log anything.
        initPreferences();
        initApp();
        initLocation();
        initialized = true;
    }

    private void initPreferences() {
        SharedPreferences preferenceValues = getBaseContext()
                .getSharedPreferences(CacheKeys.myLogKey, Context.MODE_PRIVATE);
        // When the keys were never saved, logging is off and the level is 1.
        LogUtils.loggingEnabled = preferenceValues.getBoolean("isLogShow", false);
        LogUtils.minLevel = preferenceValues.getInt("mIntWangLuo", 1);
        EnvironmentSwitcher switcher = new EnvironmentSwitcher();
        // The stored log level also selects the environment passed to EnvironmentSwitcher.
        switcher.applyEnvironment(LogUtils.minLevel);
    }

    private void initApp() {
        TestinAgent.init(this);
        LogUtils.logDebug(TAG, "myInit()");
        // Set before startBaiduLocation, loadUrlData and the crash handler, because all three pass
        // instance on. getInstance returns null until this line has run.
        instance = this;
        startBaiduLocation();
        loadUrlData();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(instance);
        // Makes the TimeoutHandler the secondary handler of MessageHandler. Messages reaching it
        // with a timeout code show a toast.
        MessageHandler.setSecondaryHandler(handler);
        MobclickAgent.updateOnlineConfig(this);
    }

    /**
     * 开启百度定位
     */

    private void startBaiduLocation() {
        LogUtils.logDebug(TAG, "myGetZiDongHuoQuBaiduLocation()");
        BaiduLocator baiduLocator = new BaiduLocator(instance);
        baiduLocator.start();
    }

    private void loadUrlData() {
        LogUtils.logDebug(TAG, "myGetAllUrlData()");
        SharedPreferences sharedPreferences = getSharedPreferences(CacheKeys.weiCheUrlKey,
                Activity.MODE_PRIVATE);
        // A saved URL replaces the current ViolationQuery.wcarBaseUrl. With none stored, the
        // existing value is kept as the default.
        ViolationQuery.wcarBaseUrl = sharedPreferences.getString("url", ViolationQuery.wcarBaseUrl);
        // Remote URL config is fetched only when a network is available. Offline, the value loaded
        // above stays in use.
        if (NetWorkUtil.isNetworkAvailable()) {
            UrlConfigLoader urlConfigLoader = new UrlConfigLoader(instance, TAG);
            urlConfigLoader.execute();
        }
    }

    private void initLocation() {
        // The application context is used so the client does not hold on to any screen.
        this.locationClient = new LocationClient(this.getApplicationContext());
        this.activityCache = new QuadevikApplication.LocationListener();

        this.locationClient.registerLocationListener(activityCache);
        SDKInitializer.initialize(this);
    }

    /**
     * @return 返回应用程序实例
     * @Title: getInstance
     * @Description: 得到应用程序
     * @return: QuadevikApplication
     */
    public static QuadevikApplication getInstance() {
        // Null until onCreate has reached initApp.
        return instance;
    }

    /**
     * @Title: onLowMemory
     * @Description: 低内存执行方法
     * @return: void
     * @see Application#onLowMemory()
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * @Title: addActivity
     * @Description: 加入到Activity数组
     * @return: void
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * @Title: removeActivity
     * @Description: 从栈中移除Activity
     * @return: void
     */
    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Each fix goes to the current callback, if any, and then the client is stopped. So even with
     * the default 1000 ms scan span, each startLocation call normally delivers one fix.
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (QuadevikApplication.this.locationCallback != null) {
                QuadevikApplication.this.locationCallback.onReceiveLocation(location, QuadevikApplication.this.locationClient);
            }
            QuadevikApplication.this.locationClient.stop();
        }
    }

    /**
     * @param context 上下文
     * @Title: exitApplication
     * @Description: 关闭程序
     * @return: void
     */
    public static void exitApplication(Context context, boolean colseOpenFireServer, boolean toDengLuActivity) {
        LogUtils.logDebug(TAG, "colseOpenFireServer = " + colseOpenFireServer + ";");
        LogUtils.logDebug(TAG, "toDengLuActivity = " + toDengLuActivity + ";");
        // Full logout path: remove the last-login user row and cached user info, close the
        // OpenFire connection, stop its service and stop push. Only SQLException from the database
        // step is caught.
        if (colseOpenFireServer) {
            DBAdapter dbAdapter = new DBAdapter();
            dbAdapter.open();
            try {
                // Deletes USER rows whose user_lastLogin column is 1, so no last login is
                // remembered afterwards.
                dbAdapter.delete("USER", " user_lastLogin=1", null);
                LogUtils.logDebug(TAG, "清空最后登录记录");
                new UserInfoStore().clearUserInfo();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            dbAdapter.close();

            LogUtils.logDebug(TAG, "先关闭连接MyConnectionListener.close()");
            ConnectionManager.getInstance().closeConnection();// 断开链接

            Intent serviceIntent = new Intent(context, OpenFireService.class);
            context.stopService(serviceIntent);
            LogUtils.logDebug(TAG, "再关闭服务OpenFireService.stop()");

            GeTuiUtil.stopPush(context.getApplicationContext());
        }
        // Starting the login screen is wrapped so that a failure only prints a stack trace. For
        // example, startActivity from a non-activity context without a new-task flag throws.
        try {
            LogUtils.logDebug(TAG, "最后关闭所有(前)Activity = " + activityStack.size() + ";");
            if (toDengLuActivity) {
                LogUtils.logDebug(TAG, "context = " + context + ";");
                Intent toDengLuIntent = new Intent(context,
                        UserLoginActivity.class);
                toDengLuIntent.putExtra("isExit", 1);
                context.startActivity(toDengLuIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前版本信息
     */
    public PackageInfo getPackageInfo2() {
        // Never returns null: on NameNotFoundException it returns an empty PackageInfo whose
        // version fields hold their defaults.
        PackageInfo pi = null;
        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (pi == null) {
            pi = new PackageInfo();
        }
        return pi;
    }

    /**
     * 开启定位，并返回结果回调
     *
     * @param locationClientOption 定位所需参数
     * @param callback             返回定位结果
     */
    public void startLocation(final LocationClientOption locationClientOption,
                              final OnLocationReceivedListener callback) {
        // The callback is stored before the client starts so the first fix already finds it.
        this.locationCallback = callback;
        LocationClientOption option = locationClientOption;

        // A caller-supplied option is used exactly as given; none of the defaults below are merged
        // into it.
        if (locationClientOption == null) {
            // 参数为null时使用默认的参数
            option = new LocationClientOption();
            // 打开Gps
            option.setOpenGps(true);
            // 设置定位模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 返回的定位结果是百度经纬度
            option.setCoorType("bd09ll");
            // 设置发起定位请求的间隔时间
            option.setScanSpan(1000);
            // 返回的定位结果包含地址信息
            option.setIsNeedAddress(true);
            // 设置地址信息类型
            option.setAddrType("all");
        }

        // 设置定位参数
        this.locationClient.setLocOption(option);
        // 开启定位
        this.locationClient.start();
    }

}
