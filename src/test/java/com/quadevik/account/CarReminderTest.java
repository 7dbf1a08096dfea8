package com.quadevik.account;

import static com.quadevik.account.Screens.started;
import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.service.AppStatusService;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

/**
 * Car due-date reminders: the main tabs schedule the daily alarm for a logged-in user (not for the guest); when it
 * fires, a car whose maintenance is due tomorrow gets its notice row in the message centre and a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class CarReminderTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void alarmWritesNoticeAndNotifies() {
		Application app = RuntimeEnvironment.getApplication();
		String phone = Screens.newPhone();
		String userId = server.store.nextId();
		JSONObject user = new JSONObject();
		user.put("id", userId);
		user.put("phone", phone);
		user.put("password", "remind1");
		user.put("petName", "提醒车主");
		server.store.table("users").put(userId, user);

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("remind1");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		Screens.open(MainTabActivity.class, started(MainTabActivity.class));

		// the user's car on the phone, maintenance due in a day and a half
		ContentValues car = new ContentValues();
		car.put("user", userId);
		car.put("car_id", "77" + userId);
		car.put("car_license", "浙A77777");
		car.put("car_brand", "大众");
		car.put("car_brandIcon", "dazhong.png");
		car.put("car_isDefault", 1);
		car.put("car_XiaCiBaoYangRiQi", System.currentTimeMillis() + 36L * 3600 * 1000);
		DBAdapter db = new DBAdapter();
		db.open();
		db.insert2("CAR", car);
		db.close();

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(24L * 60 * 60 * 1000, alarm.getIntervalMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.quadevik.ACTION_TI_XING", fired.getAction());
		assertTrue(serviceStarted(AppStatusService.class, app));

		// the alarm goes off
		app.sendBroadcast(fired);
		waitFor("the maintenance notice", () -> notices(userId, 110) == 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("您的浙A77777保养到期", shadowOf(n).getContentText().toString());
	}

	@Test
	public void guestGetsNoReminders() {
		// no stored user: the launcher seeds the guest and opens the main tabs after its 3 s
		Screens.open(StartActivity.class, new Intent());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Screens.open(MainTabActivity.class, started(MainTabActivity.class));
		Application app = RuntimeEnvironment.getApplication();
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		assertFalse(serviceStarted(AppStatusService.class, app));
	}

	private static boolean serviceStarted(Class<?> service, Application app) {
		return shadowOf(app).getAllStartedServices().stream().anyMatch(i -> service.getName().equals(i.getComponent().getClassName()));
	}

	private static int notices(String userId, int type) {
		DBAdapter db = new DBAdapter();
		db.open();
		Cursor c = db.rawQuery("select * from NOTICE where user=? and notice_type=?", new String[] { userId, String.valueOf(type) });
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}
}
