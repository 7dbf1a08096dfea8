/*
 * Exercises the older car screens of the CheLiang and XuanZeCheLiang packages, in the same steps
 * as the newer car test. The add-car form is built directly rather than reached through a tab, and
 * the model list's choice is handed back to it by hand. The saved car is then checked on the stub
 * server and shown in its detail screen. It is edited there until the server holds the new engine
 * number.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.tapRow;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.CheLiang.CheLiangTianJiaActivity;
import com.quadevik.activity.CheLiang.CheLiangXiangQingActivity;
import com.quadevik.activity.CheLiang.Edit.CheLiangEditActivity;
import com.quadevik.activity.XuanZeCheLiang.XuanZeCheLiangActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** My car, the old generation (registered, reached by nothing now): add it with brand and model, its detail, edit it. */
@RunWith(RobolectricTestRunner.class)
public class OldMyCarTest {

	@Test
	public void addDetailEdit() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		// the personal tab opens it for a user with no car (PersonalUnderPartSubActivity.intentToCarInfo)
		ActivityController<CheLiangTianJiaActivity> adding = Robolectric.buildActivity(CheLiangTianJiaActivity.class).setup();
		CheLiangTianJiaActivity add = adding.get();
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_xinghao).performClick();
		// The form starts the model list for a result; this intent opens the list and is passed
		// back with the result.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		XuanZeCheLiangActivity models = open(XuanZeCheLiangActivity.class, pick.intent);
		ListView brands = models.findViewById(R.id.select_car_productor_back_list);
		// The brand list must have an adapter with at least one row before a row is looked for by
		// name; the model list gets the same wait after a brand is tapped.
		waitFor("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() > 0);
		tapRow(brands, "奥迪");
		ListView types = models.findViewById(R.id.select_car_modle_back_list);
		waitFor("the models", () -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
		tapRow(types, "A4L");
		// Paused before the result and resumed after, the order in which Android delivers
		// onActivityResult.
		adding.pause();
		shadowOf(add).receiveResult(pick.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
		adding.resume();

		CarScreens.pickZhejiang(add);
		assertEquals("浙", ((TextView) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_diqu)).getText().toString());
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chepai)).setText("D12345");
		((EditText) add.findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chejiahao)).setText("LFV2A21K8E4099999");
		// No purchase date is set in this flow; saving is expected to start the old car detail
		// screen.
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_btn_queding).performClick();
		CheLiangXiangQingActivity detail = open(CheLiangXiangQingActivity.class, started(CheLiangXiangQingActivity.class));
		// The car is picked from the server's store by the signed-in user's id; get() fails the
		// test here if none was saved.
		JSONObject car = server.store.table("cars").values().stream()
				.filter(c -> userId.equals(c.getString("userId"))).findFirst().get();
		assertEquals("浙D12345", car.getString("carLicense"));
		assertEquals("奥迪", car.getString("carBrand"));
		TextView plate = detail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> plate.getText().toString().contains("浙D12345"));

		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_che_liang_bianji).performClick();
		CheLiangEditActivity edit = open(CheLiangEditActivity.class, started(CheLiangEditActivity.class));
		// The province field reading 浙 marks the form as filled with the stored car before the
		// engine number is typed.
		waitFor("the car in the form", () -> "浙".equals(((TextView) edit.findViewById(R.id.activity_che_liang_edit_tv_diqu)).getText().toString()));
		((EditText) edit.findViewById(R.id.activity_che_liang_edit_edit_cotext_fadongjihao)).setText("EA888777");
		edit.findViewById(R.id.activity_che_liang_edit_btn_queding).performClick();
		// The wait reads the same object the server's table holds, so it sees the server-side
		// update.
		waitFor("the edit saved", () -> "EA888777".equals(car.getString("engineId")));
	}
}
