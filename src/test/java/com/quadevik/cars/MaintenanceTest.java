/*
 * Adds a car through the add-car form reached from the services tab, then follows it to its
 * maintenance detail. Brand and model are picked from the model list, plate and frame number are
 * typed, and the last maintenance date is set with the date picker. After saving, the car detail
 * opens and leads to the maintenance screen, whose dates, labels and plate are checked. The model
 * list is opened for a result, and that result is fed back to the form by hand between a pause and
 * a resume of its controller.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.tapRow;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.userCar.BaoYangXiangQingActivity;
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

import java.util.Calendar;

/** My car's maintenance detail: a car added with its last maintenance date; the detail shows it and the next one. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

	@Test
	public void maintenanceDetail() {
		// Only the sign-in needs the stub server; this test never reads the server's store.
		CarScreens.signIn(StubServer.start());
		// the services tab's 年检代办, its car icon: the add-car form
		ActivityController<CheLiangTianJiaActivity> adding = CarScreens.addCarFromInspection();
		CheLiangTianJiaActivity add = adding.get();
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_xinghao).performClick();
		// The form starts the model list for a result; the captured intent opens that list here
		// and later identifies the request when the result is handed back.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		XuanZeCheLiangActivity models = open(XuanZeCheLiangActivity.class, pick.intent);
		tapRow((ListView) models.findViewById(R.id.select_car_productor_back_list), "奥迪");
		tapRow((ListView) models.findViewById(R.id.select_car_modle_back_list), "A4L");
		// Pausing before receiveResult and resuming after follows the Android order, where
		// onActivityResult reaches a paused caller before it resumes.
		adding.pause();
		shadowOf(add).receiveResult(pick.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
		adding.resume();
		((TextView) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_diqu)).setText("浙");
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chepai)).setText("C66666");
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chejiahao)).setText("LFV2A21K8E4054321");

		// last maintenance: the wheels turned to 2025-03-10
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_shangcibaoyang).performClick();
		DatePickDialog date = (DatePickDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.set(2025, Calendar.MARCH, 10);
		// Only the day is compared later, so the time of day left in the Calendar does not matter.
		date.setDate(day);
		date.findViewById(R.id.btn_datetime_sure).performClick();
		// Saving is expected to start the car detail, which is opened next as the started
		// activity.
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_btn_queding).performClick();

		CheLiangXiangQingActivity detail = open(CheLiangXiangQingActivity.class, started(CheLiangXiangQingActivity.class));
		TextView plate = detail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> plate.getText().toString().contains("浙C66666"));
		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_wei_xiu_bao_yang).performClick();
		BaoYangXiangQingActivity maintenance = open(BaoYangXiangQingActivity.class, started(BaoYangXiangQingActivity.class));
		TextView last = maintenance.findViewById(R.id.activity_bao_yang_xiang_qing_shang_ci_bao_yang_textView);
		TextView next = maintenance.findViewById(R.id.activity_bao_yang_xiang_xia_ci_bao_yang_textView);
		// The last date is trimmed before being compared; the next date is only checked to contain
		// 年, so any filled-in date passes.
		waitFor("the maintenance dates", () -> "2025年03月10日".equals(last.getText().toString().trim())
				&& next.getText().toString().contains("年"));
		// the screen's title, its fields' labels and what its two taps do; the car's own plate
		for (String text : new String[] { "保养详情", "车牌号码:", "上次保养:", "下次保养:", "修改保养时间", "查看周边保养", "浙C66666" }) {
			// Each text is searched for from the window's decor view, so it may sit in any view of
			// the screen; a failure names the missing text.
			assertTrue(text, CarScreens.shows(maintenance.getWindow().getDecorView(), text));
		}
	}
}
