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
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.BaoXian.BaoXianXiangQingActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.activity.userCar.CheLiangXiangQingActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.service.AppStatusService;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/**
 * Car due-date reminders: the main tabs schedule the daily alarm for a logged-in user (not for the guest); a car whose
 * insurance the user set (through the app) to be due tomorrow gets, at the next start, its notice row in the message
 * centre and a notification when the alarm fires; a day with nothing due leaves the daily alarm set.
 */
@RunWith(RobolectricTestRunner.class)
public class CarReminderTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void insuranceDueTomorrowNotifiesAtTheNextStart() {
		Application app = RuntimeEnvironment.getApplication();
		String phone = Screens.newPhone();
		String userId = carOwner(phone, "remind1");
		// the user's car, added in an earlier session: bought in 2020, last insured on 2024-03-01
		JSONObject car = Screens.serverCar(server, userId, "浙A77777");
		car.put("carBrand", "大众");
		car.put("carType", "帕萨特");
		car.put("carCreateDate", "2020-03-01");
		car.put("lastInsureDate", "2024-03-01");
		car.put("isDefault", "1");

		Screens.submitLogin(phone, "remind1");
		MainTabActivity main = Screens.open(MainTabActivity.class, started(MainTabActivity.class));
		waitFor("the car on the phone", () -> carRow(userId) > 0);

		// 年检代办 → the car → 保险提醒: the insurance renewed a year before tomorrow
		Screens.tapService(main, "年检代办");
		NianJianDaiBanActivity inspection = Screens.open(NianJianDaiBanActivity.class, started(NianJianDaiBanActivity.class));
		inspection.findViewById(R.id.activity_nian_jian_dai_ban_add_carImageView).performClick();
		CheLiangXiangQingActivity detail = Screens.open(CheLiangXiangQingActivity.class, started(CheLiangXiangQingActivity.class));
		TextView insurance = detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing_qing_kuang);
		waitFor("the car's insurance", () -> "已过期".equals(insurance.getText().toString()));
		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing).performClick();
		BaoXianXiangQingActivity expiry = Screens.open(BaoXianXiangQingActivity.class, started(BaoXianXiangQingActivity.class));
		TextView plate = expiry.findViewById(R.id.activity_bao_xian_xiang_qing_che_pai_hao_textView);
		waitFor("the insurance page", () -> "浙A77777".equals(plate.getText().toString()));
		expiry.findViewById(R.id.activity_bao_xian_xiang_qing_nian_jian_shi_jian_xiu_gai).performClick();
		DatePickDialog picker = (DatePickDialog) ShadowDialog.getLatestDialog();
		Calendar renewed = Calendar.getInstance();
		renewed.add(Calendar.DAY_OF_MONTH, 1);
		renewed.add(Calendar.YEAR, -1);
		picker.setDate(renewed);
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(renewed.getTime());
		waitFor("the date on the server", () -> day.equals(car.getString("lastInsureDate")));

		// the next start: the app logs in by itself and stores the car list again, with its dates
		long before = carRow(userId);
		Screens.freshStart();
		Screens.devicePosition(30.2741, 120.1551);
		Screens.open(StartActivity.class, new Intent());
		Screens.open(MainTabActivity.class, started(MainTabActivity.class));
		waitFor("the car stored again", () -> carRow(userId) > before);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(24L * 60 * 60 * 1000, alarm.getIntervalMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.quadevik.ACTION_TI_XING", fired.getAction());
		assertTrue(serviceStarted(AppStatusService.class, app));

		// the alarm goes off
		app.sendBroadcast(fired);
		waitFor("the insurance notice", () -> notices(userId, 111) == 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("您的浙A77777保险到期", shadowOf(n).getContentText().toString());
	}

	@Test
	public void aDayWithNothingDueKeepsTheDailyAlarm() {
		Application app = RuntimeEnvironment.getApplication();
		String phone = Screens.newPhone();
		String userId = carOwner(phone, "remind2");
		// the user's car, added in an earlier session, with nothing on it coming due today
		JSONObject car = Screens.serverCar(server, userId, "浙A66666");
		car.put("isDefault", "1");

		Screens.submitLogin(phone, "remind2");
		Screens.open(MainTabActivity.class, started(MainTabActivity.class));
		waitFor("the car on the phone", () -> carRow(userId) > 0);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();

		// the alarm goes off today: nothing to remind of, and it stays set for the days to come
		app.sendBroadcast(fired);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notices(userId, 111));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(24L * 60 * 60 * 1000, alarm.getIntervalMs());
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

	/** A user the server already knows, signed up in an earlier session; returns the id. */
	private String carOwner(String phone, String password) {
		String userId = server.store.nextId();
		JSONObject user = new JSONObject();
		user.put("id", userId);
		user.put("phone", phone);
		user.put("password", password);
		user.put("petName", "提醒车主");
		server.store.table("users").put(userId, user);
		return userId;
	}

	private static boolean serviceStarted(Class<?> service, Application app) {
		return shadowOf(app).getAllStartedServices().stream().anyMatch(i -> service.getName().equals(i.getComponent().getClassName()));
	}

	/** The phone's row of the user's car (its _id, new each time it is stored), or 0. */
	private static long carRow(String userId) {
		DBAdapter db = new DBAdapter();
		db.open();
		Cursor c = db.rawQuery("select _id from CAR where user=?", new String[] { userId });
		long id = c.moveToFirst() ? c.getLong(0) : 0;
		c.close();
		db.close();
		return id;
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
