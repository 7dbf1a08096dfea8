/*
 * Runs the launch screen: it shows the welcome image, reads the first-run preferences, and then
 * picks a route based on stored credentials. Credentials are looked up first in UserInfoStore,
 * then in the USER row marked as last login, and loginSource records which of the two supplied
 * them. If neither has usable credentials, a guest profile is written and a delayed message to
 * StartMessageHandler opens the guide or the main tabs after 3000 ms. With credentials,
 * StartLocationCallback requests a location, and once one arrives requestLoginUserId hands phone
 * and password to StartLoginCallback.
 */
package com.quadevik.activity.start;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.activity.user.util.RandomTestUser;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.p.AppState;
import com.quadevik.database.DBAdapter;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.device.DeviceInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.BaseLocator;

import java.util.Map;

/**
 * @ClassName: StartActivity
 * @Description: 初次启动界面
 */
public class StartActivity extends BaseInitActivity {
    String TAG = StartActivity.class.getSimpleName();

    Context context = this;

    // 跳转消息
    private final static int GO_GUIDE = 1001;
    /**
     * StartMessageHandler switches on the literal values 1001 to 1004 rather than on these
     * constants, so any change to a value here must be mirrored there.
     */
    private final static int GO_MAIN = 1002;
    private final static int GO_LOGIN = 1003;
    private final static int GUIDE_LOGIN = 1004;

    private ImageView welcomeImage = null;

    /**
     * Filled by startWithTestUser or startWithSavedUser, then sent to login by requestLoginUserId;
     * onDestroy sets both to null.
     */
    private String phone = "";
    private String password = "";

    // 是否第一次使用该软件
    private boolean isFirstIn = false;
    private String savedVersion = "";

    private int loginSource = 0;// 0、没有可用的用户数据；1、SharedPreferences_中有可用的用户数据；2、DBAdapter_中有可用的用户数据

    Intent pendingIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
        }
        // Must come before initViews, which looks up welcome_iv in this layout.
        super.setContentView(R.layout.welcome);

        // 读取首次启动配置
        readFirstRunPrefs();

        // 加载程序启动界面
        initViews();

        // In test mode a random account from RandomTestUser replaces the stored credentials on
        // every launch.
        if (LogUtils.baiduTestMode) {
            startWithTestUser();

        } else {
            startWithSavedUser();

        }

        // 初始化页面信息
        saveScreenDensity();
    }

    // 初始化页面信息
    private void saveScreenDensity() {
        // density is the display's scale relative to 160 dpi, so a 320 dpi screen gives 2.0; it is
        // saved to QuadevikApplication.textScale only after the start path has already been
        // chosen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        QuadevikApplication.textScale = dm.density;
    }

    // 获取启动界面保存参数
    private void readFirstRunPrefs() {
        // 获取配置信息，用于判断是否第一次使用应用程序
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        // 获取上次保存的版本号
        savedVersion = preferences.getString("version", "");
    }

    // 加载程序启动界面
    private void initViews() {
        welcomeImage = (ImageView) findViewById(R.id.welcome_iv);
        welcomeImage.setImageResource(R.drawable.ui_welcome);
    }

    // 调试：测试连续登陆
    private void startWithTestUser() {
        // The map is read with the exact keys Phone and PassWord; a missing key leaves that
        // credential null.
        Map<String, String> userInfo = RandomTestUser.randomCredentials();
        phone = userInfo.get("Phone");
        password = userInfo.get("PassWord");

        // Same first-run rule as the guest path, but here a returning user goes straight to the
        // location check with the random credentials, and no guest profile is written.
        if (isFirstIn || !DeviceInfo.versionName.equals(savedVersion) || savedVersion.isEmpty()) {
            handler.sendEmptyMessageDelayed(GO_GUIDE, 3000);

        } else {
            startLocationCheck();
        }
    }

    private void startWithSavedUser() {
        UserInfoStore userInfoStore = new UserInfoStore();
        String userId = userInfoStore.loadUserInfo().getUserId();
        phone = userInfoStore.loadUserInfo().getUserAccount();
        password = userInfoStore.loadUserInfo().getUserPass();

        // If the id, phone or password is null or a placeholder according to isNullOrPlaceholder,
        // or the phone equals the literal 12345678900, the stored credentials are treated as
        // unusable and loginSource stays 0.
        if (StringUtils2.isNullOrPlaceholder(userId) || "12345678900".equals(phone)
                || StringUtils2.isNullOrPlaceholder(phone) || StringUtils2.isNullOrPlaceholder(password)) {
            loginSource = 0;

        } else {
            loginSource = 1;
        }

        // 前面的都没有可用的登陆状态——尝试读取UserInfo表
        if (loginSource == 0) {
            // Falls back to the USER row with user_lastLogin 1, the same flag that
            // saveGuestUserToDb sets, so a guest row written on an earlier launch can be the one
            // found here.
            DBAdapter dbAdapter = new DBAdapter();
            Cursor cursor = null;

            try {
                dbAdapter.open();
                String sql = "select * from USER where user_lastLogin=?";
                cursor = dbAdapter.rawQuery(sql, new String[]{"1"});

                LogUtils.logDebug(TAG, "数据库读取的：cursor.getCount() = " + cursor.getCount() + ";");

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    cursor.getString(cursor.getColumnIndex("user_id"));
                    // phone and password are overwritten from the row even when the check below
                    // rejects it.
                    phone = cursor.getString(cursor.getColumnIndex("user_phone"));
                    password = cursor.getString(cursor.getColumnIndex("user_password"));

                    // A row is accepted whenever its phone is not the literal 12345678900, so a
                    // null phone is accepted too.
                    if (!"12345678900".equals(phone)) {
                        loginSource = 2;
                    }

                }
            } catch (SQLException e) {
                // The error is only printed; loginSource stays 0, so the guest path runs.
                e.printStackTrace();

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            dbAdapter.close();
        }

        // Case 0 sets up a guest and navigates after 3000 ms without logging in. Cases 1 and 2
        // both call startLocationCheck and differ only in their debug message.
        switch (loginSource) {
            case 0:
                LogUtils.logDebug(TAG, "没有可用的用户数据————跳游客模式登录");

                saveGuestUserToDb();

                // 再一次判断是否是第一次启动
                if (isFirstIn || !DeviceInfo.versionName.equals(savedVersion) || savedVersion.isEmpty()) {
                    handler.sendEmptyMessageDelayed(GO_GUIDE, 3000);

                } else {
                    handler.sendEmptyMessageDelayed(GO_MAIN, 3000);
                }

                break;
            case 1:
            case 2:
                if (loginSource == 1) {
                    LogUtils.logDebug(TAG, "SharedPreferences_中有可用的用户数据");

                } else {
                    LogUtils.logDebug(TAG, "DBAdapter_中有可用的用户数据");
                }

                startLocationCheck();
                break;
        }
    }

    // 开始调用百度地图，地图成功返回等执行完才执行登录请求任务
    private void startLocationCheck() {
        // Login follows only if a non-null location comes back; a null one shows a toast, and no
        // navigation message is posted.
        BaseLocator locator = new StartLocationCallback(this, context);
        locator.startLocation();
    }

    // 请求用户登录
    final void requestLoginUserId() {

        LogUtils.logDebug(TAG, "myGetLoginUserIdToDB()");

        new StartLoginCallback(this, context, this).login(phone, password);
    }

    private BaseHandler handler = new StartMessageHandler(this);

    private void saveGuestUserToDb() {
        // 未登录状态时默认使用离线模式
        AppState.isOffline = true;
        // Guest mode marks the process-wide AppState as offline and turns isLogEnabled off before
        // any profile is stored.
        AppState.isLogEnabled = false;

        // 保存游客信息
        SharedPreferences.Editor editor = new UserInfoStore().getEditor();
        editor.putString("UuId", AppState.guestUuid);
        editor.putString("uuId", AppState.guestUuid);
        editor.putString("userId", AppState.guestUserId);
        editor.putString("userPass", "");
        editor.commit();

        LogUtils.logDebug(TAG, "【游客SharedPreferences】: mUuId:" + AppState.guestUuid + "、userId = "
                + AppState.guestUserId + ";");

        // Writes the guest as the last-login USER row and refills COMMONINFO; an SQLException
        // skips the remaining steps and is only printed.
        try {
            DBAdapter dbAdapter = new DBAdapter();
            dbAdapter.open();

            ContentValues values = new ContentValues();

            values.put("user_lastLogin", 1);
            values.put("user_uuid", AppState.guestUuid);
            values.put("user_id", AppState.guestUserId);
            values.put("user_phone", AppState.defaultPhone);
            values.put("user_password", AppState.defaultCode);
            values.put("user_deviceIdStatus", AppState.defaultFlag);

            // updateLastLogin2 inserts the row, or overwrites the row with the same user_id, and
            // clears the last-login mark of every other row.
            dbAdapter.updateLastLogin2("USER", values);

            // 清空并写入默认的公共信息
            dbAdapter.delete("COMMONINFO", (String) null, (String[]) null);

            ContentValues commonValues = new ContentValues();

            commonValues.put("version", AppState.balance);
            commonValues.put("pic_server_url", "http://pics.example");
            commonValues.put("pic_server_new_url", "http://pics.example");
            commonValues.put("icon_suffix", AppState.iconTag);
            commonValues.put("version_discription", AppState.releaseDate);

            dbAdapter.insert2("COMMONINFO", commonValues);

            dbAdapter.close();
            LogUtils.logDebug(TAG, "游客数据已导入本地数据库:" + values);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the welcome image, then removes every pending message so that a delayed
        // navigation cannot fire after destruction.
        if (welcomeImage != null) {
            welcomeImage.setBackgroundDrawable(null);
            welcomeImage.setImageResource(0);
            welcomeImage = null;
        }
        handler.removeCallbacksAndMessages(null);
        // context is cleared only after the handler is emptied, because StartMessageHandler builds
        // its intents from it.
        context = null;
        phone = null;
        password = null;
    }

}
