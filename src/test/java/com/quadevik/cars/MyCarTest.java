/*
 * Two tests of the user's car screens against a stub server. The first adds a car through the
 * add-car form, checks the fields the server stored, opens the car detail and edits the engine
 * number. On the form it picks a model from the model list, then sets the province, plate, frame
 * number and purchase date. The second seeds a car on the server and edits its last inspection
 * date from the detail screen. It then reads the phone's local CAR table to check that the same
 * day was stored as milliseconds at noon.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.tapRow;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.database.DBAdapter;
import com.quadevik.activity.userCar.CheLiangEditActivity;
import com.quadevik.activity.userCar.CheLiangTianJiaActivity;
import com.quadevik.activity.userCar.CheLiangXiangQingActivity;
import com.quadevik.activity.userCar.XuanZeCheLiangActivity;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** My car: add it (brand and model from the app's list), see its detail, edit it. */
@RunWith(RobolectricTestRunner.class)
public class MyCarTest {

	@Test
	public void addDetailEdit() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		// the services tab's 年检代办, its car icon: the add-car form
		ActivityController<CheLiangTianJiaActivity> adding = CarScreens.addCarFromInspection();
		// The controller is kept so the form's lifecycle can be driven around the model list's
		// result; add is the form activity itself.
		CheLiangTianJiaActivity add = adding.get();

		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_xinghao).performClick();
		// The model list was started for a result; its intent opens the list and is passed back
		// with the result.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		XuanZeCheLiangActivity models = open(XuanZeCheLiangActivity.class, pick.intent);
		tapRow((ListView) models.findViewById(R.id.select_car_productor_back_list), "奥迪");
		tapRow((ListView) models.findViewById(R.id.select_car_modle_back_list), "A4L");
		// Paused before and resumed after, since Android delivers onActivityResult to a paused
		// activity before it resumes.
		adding.pause();
		shadowOf(add).receiveResult(pick.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
		adding.resume();
		// The form joins brand and model with a hyphen: 奥迪 and A4L give 奥迪-A4L.
		assertEquals("奥迪-A4L", ((TextView) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_xinghao)).getText().toString());

		CarScreens.pickZhejiang(add);
		assertEquals("浙", ((TextView) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_diqu)).getText().toString());
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chepai)).setText("B88888");
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chejiahao)).setText("LFV2A21K8E4012345");
		// the purchase date: the wheels turned to 2024-05-20
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_goucheshijian).performClick();
		DatePickDialog date = (DatePickDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.set(2024, Calendar.MAY, 20);
		date.setDate(day);
		date.findViewById(R.id.btn_datetime_sure).performClick();
		// The picked 2024-05-20 shows in the form as 2024年05月20日, while the server later receives
		// it as 2024-05-20 00:00:00.
		assertEquals("2024年05月20日", ((TextView) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_goucheshijian)).getText().toString());
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_btn_queding).performClick();
		CheLiangXiangQingActivity detail = open(CheLiangXiangQingActivity.class, started(CheLiangXiangQingActivity.class));
		// The new car is found among the server's cars by the signed-in userId; get() throws if
		// the save never reached the server, failing the test at this point.
		JSONObject car = server.store.table("cars").values().stream()
				.filter(c -> userId.equals(c.getString("userId"))).findFirst().get();
		assertEquals("浙B88888", car.getString("carLicense"));
		assertEquals("奥迪", car.getString("carBrand"));
		assertEquals("2024-05-20 00:00:00", car.getString("carCreateDate"));
		TextView plate = detail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> plate.getText().toString().contains("浙B88888"));

		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_che_liang_bianji).performClick();
		CheLiangEditActivity edit = open(CheLiangEditActivity.class, started(CheLiangEditActivity.class));
		EditText engine = edit.findViewById(R.id.activity_che_liang_edit_edit_cotext_fadongjihao);
		// The form counts as filled from the server once its province field reads 浙, and only then
		// is the engine number typed.
		waitFor("the car in the form", () -> "浙".equals(((TextView) edit.findViewById(R.id.activity_che_liang_edit_tv_diqu)).getText().toString()));
		engine.setText("EA888999");
		edit.findViewById(R.id.activity_che_liang_edit_btn_queding).performClick();
		// This is the object read from the server's table above, so the save shows up as soon as
		// the server changes its engineId.
		waitFor("the edit saved", () -> "EA888999".equals(car.getString("engineId")));
	}

	@Test
	public void editedLastInspectionIsKeptOnThePhone() throws Exception {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = CarScreens.serverCar(server, userId, "浙A77777");
		car.put("carBrand", "大众");
		car.put("carType", "帕萨特");
		car.put("isDefault", "1");
		CheLiangXiangQingActivity detail = CarScreens.carDetail("浙A77777");
		TextView plate = detail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> plate.getText().toString().contains("浙A77777"));
		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_che_liang_bianji).performClick();
		CheLiangEditActivity edit = open(CheLiangEditActivity.class, started(CheLiangEditActivity.class));
		waitFor("the car in the form", () -> "浙".equals(((TextView) edit.findViewById(R.id.activity_che_liang_edit_tv_diqu)).getText().toString()));
		// the last inspection: the wheels turned to 2025-03-10
		edit.findViewById(R.id.activity_che_liang_edit_rl_shangcinianjian).performClick();
		DatePickDialog date = (DatePickDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.set(2025, Calendar.MARCH, 10);
		date.setDate(day);
		date.findViewById(R.id.btn_datetime_sure).performClick();
		edit.findViewById(R.id.activity_che_liang_edit_btn_queding).performClick();
		// Both must hold: the server has a lastInspcDate, and the edit form is finishing after its
		// save.
		waitFor("the edit saved", () -> car.getString("lastInspcDate") != null && edit.isFinishing());
		// the phone's row of the car keeps that date (noon of the day), for its reminders
		long noon = new SimpleDateFormat("yyyy-MM-dd").parse(car.getString("lastInspcDate").substring(0, 10)).getTime() + 12 * 60 * 60 * 1000L;
		DBAdapter db = new DBAdapter();
		db.open();
		// The phone's row is looked up by the server's car id, the same id the server store keys
		// the car by.
		Cursor c = db.rawQuery("select car_ShangCiNianJianRiQi from CAR where car_id=?", new String[] { car.getString("id") });
		assertTrue(c.moveToFirst());
		// The column holds epoch milliseconds and must equal the computed noon exactly.
		assertEquals(noon, c.getLong(0));
		c.close();
		db.close();
	}
}
