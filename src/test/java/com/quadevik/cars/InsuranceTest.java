/*
 * Exercises the insurance screens against a stub server under Robolectric. One test taps an
 * insurer in the consultation list, confirms the call, and checks both the dial intent and the
 * call record the server receives. The other seeds a car on the server and opens its insurance
 * detail from the car detail. It checks the dates shown, changes the last insurance date through
 * the date picker, then removes the car to get the not-found toast. A fresh server and signed-in
 * user are set up before each test and shared through two fields.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.BaoXian.BaoXianXiangQingActivity;
import com.quadevik.activity.BaoXian.BaoXianZiXunActivity;
import com.quadevik.activity.userCar.CheLiangXiangQingActivity;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Insurance: the insurers' phones (a call is recorded) and the car's insurance expiry (shown, then set). */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

	/**
	 * Replaced before each test; JUnit 4 makes a new instance of the class for every test, so
	 * nothing carries over between the two tests.
	 */
	private StubServer server;
	/**
	 * The signed-in user's id, which seeded cars are attached to so they belong to this user.
	 */
	private String userId;

	@Before
	public void signIn() {
		server = StubServer.start();
		userId = CarScreens.signIn(server);
	}

	@Test
	public void consultCallsAnInsurer() {
		BaoXianZiXunActivity consult = CarScreens.serviceTile("保险咨询", BaoXianZiXunActivity.class);
		ListView phones = consult.findViewById(R.id.activity_bao_xian_zi_xun_listview_service);
		assertEquals(16, phones.getAdapter().getCount());
		shadowOf(phones).performItemClick(0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive button posted, so the dial intent has been
		// started before the next line reads it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_DIAL, shadowOf(consult).getNextStartedActivity().getAction());
		// The first row's call must reach the server's call_records table, matched on the phone
		// number expected for that row.
		waitFor("the call record", () -> server.store.table("call_records").values().stream()
				.anyMatch(r -> "95518".equals(r.getString("phone"))));
	}

	@Test
	public void expiryDate() {
		// The puts below change the car the server will send, and the later wait reads
		// lastInsureDate back from this same object, so the server's update shows up in it.
		JSONObject car = CarScreens.serverCar(server, userId, "浙A54321");
		car.put("carBrand", "大众");
		car.put("carType", "帕萨特");
		car.put("carCreateDate", "2020-03-01");
		car.put("lastInsureDate", "2026-03-01");
		car.put("isDefault", "1");

		// the car's detail (Me tab, services tab's 年检代办, its car icon), its insurance entry
		CheLiangXiangQingActivity carDetail = CarScreens.carDetail("浙A54321");
		TextView carPlate = carDetail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> carPlate.getText().toString().contains("浙A54321"));
		carDetail.findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing).performClick();
		BaoXianXiangQingActivity detail = open(BaoXianXiangQingActivity.class, started(BaoXianXiangQingActivity.class));
		TextView plate = detail.findViewById(R.id.activity_bao_xian_xiang_qing_che_pai_hao_textView);
		waitFor("the car's insurance", () -> "浙A54321".equals(plate.getText().toString()));
		// The server's 2026-03-01 is shown reformatted as 2026年03月01日.
		assertEquals("2026年03月01日", ((TextView) detail.findViewById(R.id.activity_bao_xian_xiang_qing_shang_ci_bao_xian_textView)).getText().toString());
		TextView next = detail.findViewById(R.id.activity_bao_xian_xiang_xia_ci_baox_xian_textView);
		// Only the year of the next insurance is checked: with the last one in 2026, the next is
		// expected in 2027.
		assertTrue(next.getText().toString().startsWith("2027年"));
		// its fields' labels and the date's tap say what they are
		for (String text : new String[] { "上次保险:", "下次保险:", "修改保险时间" }) {
			assertTrue(text, CarScreens.shows(detail.getWindow().getDecorView(), text));
		}

		// the user sets the date of the last insurance; the server keeps it
		detail.findViewById(R.id.activity_bao_xian_xiang_qing_nian_jian_shi_jian_xiu_gai).performClick();
		DatePickDialog picker = (DatePickDialog) ShadowDialog.getLatestDialog();
		Calendar june = Calendar.getInstance();
		june.set(2026, Calendar.JUNE, 1);
		// Calendar.getInstance keeps the current time of day, but only the date matters, since the
		// saved value is compared as 2026-06-01.
		picker.setDate(june);
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		// The server keeps the date alone as yyyy-MM-dd, while the screen shows the same day as
		// 2026年06月01日.
		waitFor("the new date saved", () -> "2026-06-01".equals(car.getString("lastInsureDate")));
		assertEquals("2026年06月01日", ((TextView) detail.findViewById(R.id.activity_bao_xian_xiang_qing_shang_ci_bao_xian_textView)).getText().toString());

		// the car removed on another phone: its page, opened again, says so
		server.store.table("cars").remove(car.getString("id"));
		// The store's cars table is keyed by the car's id; the still-open car detail is tapped
		// again after the removal, so the new insurance screen asks for a car the server no longer
		// has.
		carDetail.findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing).performClick();
		open(BaoXianXiangQingActivity.class, started(BaoXianXiangQingActivity.class));
		waitFor("the car not found", () -> "未找到该车辆！".equals(CarScreens.lastToast()));
	}
}
