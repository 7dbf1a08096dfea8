/*
 * Walks the violation query screens. A car is added with its query city through the city picker,
 * and the list is brought back so it reloads. The car's records screen is then opened, and its
 * menu leads to the edit form. The form's labels and loaded frame number are checked, and a new
 * frame number is saved after a confirmation dialog. Finally the phone's WEIZHANGCAR table is read
 * to check that the plate kept its province prefix while the frame number changed.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.tapRow;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.activity.WeiZhang.WeiZhangChaXunXinActivity;
import com.quadevik.activity.WeiZhang.WeiZhangCheLiangNewJiLuActivity;
import com.quadevik.activity.WeiZhang.WeiZhangCheLiangTianJiaNewActivity;
import com.quadevik.activity.WeiZhang.WeiZhangCheLiangXiuGaiNewActivity;
import com.quadevik.activity.WeiZhang.WeiZhangXuanZeChengShiNewActivity;
import com.quadevik.database.DBAdapter;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Violations: edit a car from its records screen (a new frame number, the plate kept). */
@RunWith(RobolectricTestRunner.class)
public class ViolationCarEditTest {

	@Before
	public void signIn() {
		// Each test gets a fresh stub server and a signed-in user; the server is not kept, since
		// nothing here reads its store.
		CarScreens.signIn(StubServer.start());
	}

	@Test
	public void editCar() {
		// a car with its query city, added as in the add-car job (the services tab's 违章查询)
		ActivityController<WeiZhangChaXunXinActivity> violations = CarScreens.serviceTileShown("违章查询", WeiZhangChaXunXinActivity.class);
		WeiZhangChaXunXinActivity list = violations.get();
		list.findViewById(R.id.activity_weizhangchaxunnew_btn_jiache).performClick();
		WeiZhangCheLiangTianJiaNewActivity add = open(WeiZhangCheLiangTianJiaNewActivity.class,
				started(WeiZhangCheLiangTianJiaNewActivity.class));
		add.findViewById(R.id.activity_weizhangcheliangtianjia_new_ll_chengshi).performClick();
		// The add form starts the city picker for a result; the captured intent is reused when the
		// result is handed back.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		WeiZhangXuanZeChengShiNewActivity cities = open(WeiZhangXuanZeChengShiNewActivity.class, pick.intent);
		tapRow((ListView) cities.findViewById(R.id.select_car_productor_list), "浙江");
		// The city column is waited for after the province is tapped, before 杭州 is looked for in
		// it.
		CarScreens.waitForCityPanel(cities);
		tapRow((ListView) cities.findViewById(R.id.listview_right), "杭州");
		// The picker finishes once it has the city's rules; only then are its result code and
		// intent read.
		waitFor("the city rules", cities::isFinishing);
		// The chosen city reaches the add form as its activity result, which the plate and save
		// rely on.
		shadowOf(add).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		((EditText) add.findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chepai)).setText("A12345");
		((EditText) add.findViewById(R.id.activity_weizhangcheliangtianjia_new_edit_cotext_chejiahao)).setText("123456");
		add.findViewById(R.id.activity_weizhangcheliangtianjia_new_btn_jiache).performClick();
		// Adding finishes the form straight away, with plate A12345 and frame number 123456.
		assertTrue(add.isFinishing());

		// back on the list, which reloads its cars as it shows again
		violations.pause().resume();
		ListView cars = list.findViewById(R.id.activity_weizhangchaxunnew_lv_cheliang);
		// Row 0's view is built from the adapter and its clickable area tapped, opening that car's
		// records.
		cars.getAdapter().getView(0, null, cars).findViewById(R.id.item_weizhang_xinshouye_rl).performClick();
		WeiZhangCheLiangNewJiLuActivity records = open(WeiZhangCheLiangNewJiLuActivity.class,
				started(WeiZhangCheLiangNewJiLuActivity.class));

		// the records' menu -> edit the car
		records.findViewById(R.id.activity_weizhangcheliangjilu_btn_duogongneng).performClick();
		// The menu's button is looked up on the records activity after the menu is opened; it
		// starts the edit form for a result.
		records.findViewById(R.id.wei_zhang_cha_xun_popup_window_add_car_btn).performClick();
		ShadowActivity.IntentForResult editStart = shadowOf(records).getNextStartedActivityForResult();
		WeiZhangCheLiangXiuGaiNewActivity edit = open(WeiZhangCheLiangXiuGaiNewActivity.class, editStart.intent);
		// the form says what it edits, each field's label and its save button
		for (String text : new String[] { "编辑车辆", "车牌号码", "车架号", "发动机号", "保存" }) {
			assertTrue(text, CarScreens.shows(edit.getWindow().getDecorView(), text));
		}
		EditText frame = (EditText) edit.findViewById(R.id.activity_weizhangcheliangxiugai_new_edit_cotext_chejiahao);
		// The frame number typed when adding, 123456, is loaded into the form.
		assertEquals("123456", frame.getText().toString());
		// the licence diagram stays hidden until asked for
		assertEquals(View.INVISIBLE, edit.findViewById(R.id.activity_weizhangcheliangxiugai_new_iv_xingshizheng).getVisibility());
		frame.setText("654321");
		edit.findViewById(R.id.activity_weizhangcheliangxiugai_new_btn_jiache).performClick();
		// Saving first shows a confirmation dialog; only its OK finishes the form, with result
		// code 1.
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(1, shadowOf(edit).getResultCode());
		// The plate is stored with the 浙 prefix from the chosen province, next to the new frame
		// number 654321.
		assertEquals("浙A12345 654321", storedCar());
		// The edit's result is handed to the records screen, as Android does when the form
		// returns.
		shadowOf(records).receiveResult(editStart.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
	}

	/** The plate and frame number of the user's violation car, as the app keeps them. */
	private static String storedCar() {
		// Only the first row is read, and with no row the result is the empty string; the cursor
		// closes when the try block ends, before finally closes the database.
		DBAdapter db = new DBAdapter();
		db.open();
		try (Cursor c = db.rawQuery("select weizhangcar_chePaiHao, weizhangcar_cheJiaHao from WEIZHANGCAR", null)) {
			return c.moveToFirst() ? c.getString(0) + " " + c.getString(1) : "";
		} finally {
			db.close();
		}
	}
}
