package com.quadevik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.database.DBAdapter;
import com.quadevik.device.DeviceInfo;
import com.quadevik.p.AppState;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A start with a stored user and a position: the app logs in by itself and stores what the server knows of the user. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

	@Before
	public void storedUserAndPosition() {
		StubServer.start();
		Screens.noExitOnCrash();
		// no screen is waiting for the login to come back to it
		AppState.currentActivity = null;
		Application app = RuntimeEnvironment.getApplication();
		// the guide was seen with this version
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false)
				.putString("version", DeviceInfo.getVersionName(app)).commit();
		Screens.devicePosition(30.2741, 120.1551);
	}

	@Test
	public void storedUserLogsInAndOpensMainTabs() {
		Screens.storedUser("1001", "13800000001", "123456");
		// the user added a car in an earlier session
		Screens.post("http://apptest.carservice.example/user/car/add", "userId", "1001",
				"carStr", "{\"carLicense\":\"浙A12345\",\"carBrand\":\"大众\",\"carType\":\"帕萨特\"}");
		Screens.open(StartActivity.class, new Intent());
		Screens.started(MainTabActivity.class);

		Screens.waitFor("profile, cars and friends stored", () -> "西湖车主".equals(query("select user_nickname from USER where user_id='1001'"))
				&& "浙A12345".equals(query("select car_license from CAR where user='1001'"))
				&& "1002".equals(query("select friend_id from FRIEND where user='1001'")));
		assertEquals("1001", new UserInfoStore().loadUserInfo().getUserId());
	}

	@Test
	public void refusedPasswordOpensLoginScreen() {
		Screens.storedUser("1001", "13800000001", "000000");
		Screens.open(StartActivity.class, new Intent());
		Intent login = Screens.started(UserLoginActivity.class);
		assertTrue(login != null);
	}

	/** The first column of the first row, or null. */
	static String query(String sql) {
		DBAdapter db = new DBAdapter();
		db.open();
		try {
			Cursor c = db.rawQuery(sql, null);
			try {
				return c.moveToFirst() ? c.getString(0) : null;
			} finally {
				c.close();
			}
		} finally {
			db.close();
		}
	}
}
