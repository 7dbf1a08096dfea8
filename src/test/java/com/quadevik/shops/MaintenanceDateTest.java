/*
 * Seeds a car with its brand, type, creation date, last maintenance date and a six-month interval,
 * opens the maintenance screen for it, and reads back the last and next dates. It then opens the
 * date picker from the edit control, sets a new day and confirms. Finally it waits until the
 * server row holds that day and compares both shown dates with the stored ones.
 */
package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.BaoYangXiangQing.BaoYangXiangQingActivity;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** My car's maintenance (the old car detail's screen): the dates shown, then the last one changed on the date wheel. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceDateTest {

	@Test
	public void maintenanceDateViewedAndChanged() {
		StubServer server = StubServer.start();
		String userId = login(server);
		JSONObject car = ShopScreens.serverCar(server, userId, "浙A12345");
		String carId = car.getString("id");
		// These fields are written on the returned row before the screen is opened below.
		car.put("carBrand", "大众");
		car.put("carType", "朗逸");
		car.put("carCreateDate", "2020-03-01 00:00:00");
		car.put("lastMaintainDate", "2025-06-01 00:00:00");
		car.put("intervalMonth", "6");

		// as the old car detail opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoYangXiangQingActivity.class).putExtra("CarID", carId);
		BaoYangXiangQingActivity screen = open(BaoYangXiangQingActivity.class, intent);
		TextView last = screen.findViewById(R.id.activity_bao_yang_xiang_qing_shang_ci_bao_yang_textView);
		TextView next = screen.findViewById(R.id.activity_bao_yang_xiang_xia_ci_bao_yang_textView);
		// The screen loads asynchronously, so the last date is polled in its 年月日 form; the next
		// date expected is six months later, matching intervalMonth.
		waitFor("the maintenance dates", () -> "2025年06月01日".equals(last.getText().toString()));
		assertEquals("2025年12月01日", next.getText().toString().trim());

		screen.findViewById(R.id.activity_bao_yang_xiang_qing_bao_yang_shi_jian_xiu_gai).performClick();
		DatePickDialog wheel = (DatePickDialog) ShadowDialog.getLatestDialog();
		// Only year, month and day are set; the time of day stays the current one, which is why
		// the saved value is checked with startsWith on the date alone.
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.MARCH, 15);
		wheel.setDate(day);
		wheel.findViewById(R.id.btn_datetime_sure).performClick();
		// The server write happens after the dialog closes, so the row is polled until its date
		// prefix changes.
		waitFor("the saved date", () -> server.store.table("cars").get(carId).getString("lastMaintainDate").startsWith("2026-03-15"));
		assertEquals("2026年03月15日", last.getText().toString());
		// the server holds the dates the screen shows
		JSONObject saved = server.store.table("cars").get(carId);
		// The regex rewrites the first digits-dash-digits-dash-digits group of the stored value
		// into the screen's 年月日 form before comparing.
		assertEquals(last.getText().toString(), saved.getString("lastMaintainDate").replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日"));
		assertEquals(next.getText().toString().trim(), saved.getString("nextMaintainDate").replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日"));
	}
}
