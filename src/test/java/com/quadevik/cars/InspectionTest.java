/*
 * Checks annual-inspection flows against a StubServer after a fresh sign-in. agencyRequest fills
 * the 年检代办 form for a seeded default car, sees a short frame number refused, then a confirmed
 * request stored on the server. carAddedFromAgencyFillsIt adds a car from the agency form's car
 * icon and checks the form holds that car when resumed. inspectionDate opens a car's inspection
 * dates from its detail, checks the computed next date, and picks a new last date.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianXiangQingActivity;
import com.quadevik.activity.userCar.CheLiangTianJiaActivity;
import com.quadevik.activity.userCar.CheLiangXiangQingActivity;
import com.quadevik.activity.userCar.XuanZeCheLiangActivity;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Annual inspection: the agency request for the user's car reaches the server (a short frame number is refused); the car's inspection dates. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

	@Test
	public void agencyRequest() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = CarScreens.serverCar(server, userId, "浙A12345");
		car.put("carBrand", "奥迪");
		car.put("carType", "A4L");
		car.put("carVin", "LSVAB2BJ5DN123456");
		car.put("isDefault", "1");
		// the Me tab lists the user's car (kept on the phone); the services tab's 年检代办 passes it on
		MainTabActivity main = CarScreens.mainTabs();
		CarScreens.carOnMeTab(main, "浙A12345");
		NianJianDaiBanActivity screen = CarScreens.serviceTile(main, "年检代办", NianJianDaiBanActivity.class);
		((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chepai)).setText("A12345");
		((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chejiahao)).setText("123");
		screen.findViewById(R.id.activity_nian_jian_dai_ban_que_ding_button).performClick();
		// Three characters are below the six-character minimum, so a toast is shown and no request
		// is sent.
		assertEquals("请输入至少6位车架号!", CarScreens.lastToast());

		((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chejiahao)).setText("123456");
		screen.findViewById(R.id.activity_nian_jian_dai_ban_que_ding_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		waitFor("the agency request", () -> !server.store.table("inspection_agency").isEmpty());
		// Only one request was sent, so the first value of the table is it.
		JSONObject request = server.store.table("inspection_agency").values().iterator().next();
		assertEquals("浙A12345", request.getString("carLicense"));
	}

	@Test
	public void carAddedFromAgencyFillsIt() {
		CarScreens.signIn(StubServer.start());
		// no car yet: the services tab's 年检代办, its car icon opens the add-car form
		ActivityController<NianJianDaiBanActivity> agency = CarScreens.serviceTileShown("年检代办", NianJianDaiBanActivity.class);
		NianJianDaiBanActivity screen = agency.get();
		screen.findViewById(R.id.activity_nian_jian_dai_ban_add_carImageView).performClick();
		agency.pause();
		ActivityController<CheLiangTianJiaActivity> adding = Robolectric.buildActivity(CheLiangTianJiaActivity.class,
				started(CheLiangTianJiaActivity.class)).setup();
		CheLiangTianJiaActivity add = adding.get();
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_xinghao).performClick();
		// The model field starts a picker for a result; the brand row is tapped before the model
		// row because the model list shows the chosen brand's models.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		XuanZeCheLiangActivity models = open(XuanZeCheLiangActivity.class, pick.intent);
		CarScreens.tapRow((ListView) models.findViewById(R.id.select_car_productor_back_list), "奥迪");
		CarScreens.tapRow((ListView) models.findViewById(R.id.select_car_modle_back_list), "A4L");
		// The form is paused while the picker's result is handed back, then resumed, following
		// Android's order for a returning activity.
		adding.pause();
		shadowOf(add).receiveResult(pick.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
		adding.resume();
		CarScreens.pickZhejiang(add);
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chepai)).setText("D77777");
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chejiahao)).setText("LFV2A21K8E4077777");
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_btn_queding).performClick();
		// Confirming the new car starts its detail screen.
		open(CheLiangXiangQingActivity.class, started(CheLiangXiangQingActivity.class));

		// back on the agency form: it holds the car just added
		agency.resume();
		assertEquals("D77777", ((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chepai)).getText().toString());
		assertEquals("LFV2A21K8E4077777", ((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chejiahao)).getText().toString());
	}

	@Test
	public void inspectionDate() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = CarScreens.serverCar(server, userId, "浙A54321");
		car.put("carCreateDate", "2022-03-01");
		// The last inspection is two years after the car was made, so the car counts as under six
		// years old.
		car.put("lastInspcDate", "2024-03-01");
		car.put("isDefault", "1");
		CheLiangXiangQingActivity detail = CarScreens.carDetail("浙A54321");
		TextView plate = detail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> plate.getText().toString().contains("浙A54321"));

		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_nian_jian_ti_xing).performClick();
		NianJianXiangQingActivity dates = open(NianJianXiangQingActivity.class, started(NianJianXiangQingActivity.class));
		TextView last = dates.findViewById(R.id.activity_nian_jian_xiang_qing_shang_ci_nian_jian_textView);
		waitFor("the inspection dates", () -> "2024年03月01日".equals(last.getText().toString()));
		// a car under six years old is inspected every two years
		assertEquals("2026年03月01日", ((TextView) dates.findViewById(R.id.activity_nian_jian_xiang_xia_ci_nian_jian_textView)).getText().toString());
		// its fields' labels and the date's tap say what they are
		for (String text : new String[] { "上次年检:", "下次年检:", "修改年检时间" }) {
			assertTrue(text, CarScreens.shows(dates.getWindow().getDecorView(), text));
		}

		dates.findViewById(R.id.activity_nian_jian_xiang_qing_nian_jian_shi_jian_xiu_gai).performClick();
		// The date field opens the app's own DatePickDialog; setDate moves it to the chosen date
		// before confirming.
		DatePickDialog picker = (DatePickDialog) ShadowDialog.getLatestDialog();
		Calendar june = Calendar.getInstance();
		june.set(2025, Calendar.JUNE, 1);
		picker.setDate(june);
		picker.findViewById(R.id.btn_datetime_sure).performClick();
		// The record serverCar returned is the one the server updates, so each check reads the
		// saved date from it; the next date again follows two years later.
		waitFor("the new dates saved", () -> "2025-06-01".equals(car.getString("lastInspcDate")));
		assertEquals("2027-06-01", car.getString("nextInspcDate"));
		assertEquals("2025年06月01日", last.getText().toString());
	}
}
