/*
 * Exercises the road rescue screens under Robolectric, using either the stub server or the shop
 * fixtures. The first test gives the device a GPS fix and opens the accident report from the
 * rescue menu. It checks the provider's phone, the resolved address and the recorded call to 122,
 * then opens breakdown rescue and checks the provider's name. The second, with no provider, checks
 * the empty-number toast, a photo and its save toast, the nearby shops list, and that Back asks
 * before leaving. The third takes a breakdown photo and checks that the map screen resolves the
 * device's position.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity;
import com.quadevik.activity.DaoLuJiuYuan.GuZhangJiuYuanFaSongActivity;
import com.quadevik.activity.DaoLuJiuYuan.JiuYuanFaSongMapActivity;
import com.quadevik.activity.DaoLuJiuYuan.ShiGuFaSongActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.shops.ShopScreens;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Road rescue: the menu opens the accident report (located; its call to the traffic police is recorded; a photo; the
 * shops near) and breakdown rescue (a photo; the map).
 */
@RunWith(RobolectricTestRunner.class)
public class RescueTest {

	@Test
	public void accidentReportAndBreakdownRescue() {
		StubServer server = StubServer.start();
		// the services tab's 道路救援 passes the user's car and its provider on
		MainTabActivity main = CarScreens.carWithProvider(server, CarScreens.signIn(server));
		DaoLuJiuYuanActivity menu = CarScreens.serviceTile(main, "道路救援", DaoLuJiuYuanActivity.class);
		// the device is near Tianyi Square, Ningbo
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(29.8712);
		fix.setLongitude(121.5541);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		// simulateLocation on the shadow LocationManager hands this fix, with 15 m accuracy and
		// the current time, to the location listeners registered with it.
		shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

		menu.findViewById(R.id.dao_lu_jiu_yuan_next_shi_gu_bao_an).performClick();
		ShiGuFaSongActivity accident = open(ShiGuFaSongActivity.class, started(ShiGuFaSongActivity.class));
		// The provider's phone comes from the car that carWithProvider set up.
		assertEquals("0571-88000001", ((TextView) accident.findViewById(R.id.accident_report_phone_fuwushang)).getText().toString());
		TextView where = accident.findViewById(R.id.accident_report_address);
		// The fix at 29.8712, 121.5541 is expected to resolve to this street address.
		waitFor("the accident located", () -> "宁波市海曙区中山东路188号".equals(where.getText().toString()));
		accident.findViewById(R.id.accident_report_call_feigaosu).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the confirmed call run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:122", shadowOf(accident).getNextStartedActivity().getDataString());
		// The server must record the call with phone 122 and transType 事故报案, tying the record to
		// the accident report.
		waitFor("the call record", () -> server.store.table("call_records").values().stream()
				.anyMatch(r -> "122".equals(r.getString("phone")) && "事故报案".equals(r.getString("transType"))));

		// The menu is still alive, so its other entry opens breakdown rescue, which names the same
		// provider.
		menu.findViewById(R.id.dao_lu_jiu_yuan_next_gu_zhang_jiu_yuan).performClick();
		GuZhangJiuYuanFaSongActivity breakdown = open(GuZhangJiuYuanFaSongActivity.class, started(GuZhangJiuYuanFaSongActivity.class));
		assertEquals("西湖汽修", ((TextView) breakdown.findViewById(R.id.rescue_table_to_name_fuwushang)).getText().toString());
	}

	@Test
	public void accidentPhotoAndNearestShops() throws Exception {
		// This test uses the shop fixtures instead of the car helpers; mainTabs places the user at
		// 30.2781, 120.1290, and the car there has no provider.
		ShopScreens.login(ShopScreens.prepare());
		CarScreens.cameraReady();
		// road rescue of the services tab, the user on 文三路
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		ShopScreens.tapService(main, "道路救援");
		DaoLuJiuYuanActivity menu = open(DaoLuJiuYuanActivity.class, started(DaoLuJiuYuanActivity.class));
		menu.findViewById(R.id.dao_lu_jiu_yuan_next_shi_gu_bao_an).performClick();
		ShiGuFaSongActivity accident = open(ShiGuFaSongActivity.class, started(ShiGuFaSongActivity.class));
		// the user's car has no provider: no number to call
		assertEquals("", ((TextView) accident.findViewById(R.id.accident_report_phone_fuwushang)).getText().toString());
		// Tapping call with the empty number is expected to give this toast.
		accident.findViewById(R.id.accident_report_call_fuwushang).performClick();
		assertEquals("电话号码不能为空", CarScreens.lastToast());
		accident.findViewById(R.id.accident_report_photo2).performClick();
		// cameraReady prepared the camera; takePicture supplies a picture in the given colour, and
		// the photo slot is expected to hold a bitmap 640 pixels wide.
		CarScreens.takePicture(accident, Color.RED);
		assertEquals(640, ((BitmapDrawable) ((ImageView) accident.findViewById(R.id.accident_report_photo2)).getDrawable()).getBitmap().getWidth());
		accident.findViewById(R.id.accident_report_save).performClick();
		// The save toast puts PhotoPicker.screenshotDir in brackets and ends with a semicolon.
		assertEquals("照片保存到：[" + PhotoPicker.screenshotDir + "]文件夹;", CarScreens.lastToast());

		accident.findViewById(R.id.accident_report_onNear_fuwushang).performClick();
		WeiXiuBaoYangActivity shops = open(WeiXiuBaoYangActivity.class, started(WeiXiuBaoYangActivity.class));
		ListView list = shops.findViewById(R.id.activity_wei_xiu_bao_yang_listview_service);
		// Header and footer views are subtracted from the adapter's count, so exactly three shop
		// rows must be listed.
		waitFor("the shops near", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
		// The shops screen is reused under the title 附近服务商; the nearest shop sits at adapter
		// position 1.
		assertEquals("附近服务商", ((TextView) shops.findViewById(R.id.activity_wei_xiu_bao_yang_title_name)).getText().toString());
		// the nearest, 文三路's quick-fit shop, 620 m away (the list's header is row 0)
		assertEquals("620m", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.wei_xiu_bao_yang_item_tv_ju_li))
				.getText().toString());

		// with a photo taken, Back asks before leaving the report
		accident.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// onKeyDown is called directly with Back; because a photo was taken, the report stays open
		// and shows a dialog instead.
		assertFalse(accident.isFinishing());
		// Confirming that dialog's OK button finishes the report.
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		assertTrue(accident.isFinishing());
	}

	@Test
	public void breakdownPhotoAndMap() throws Exception {
		CarScreens.signIn(StubServer.start());
		CarScreens.cameraReady();
		DaoLuJiuYuanActivity menu = CarScreens.serviceTile("道路救援", DaoLuJiuYuanActivity.class);
		menu.findViewById(R.id.dao_lu_jiu_yuan_next_gu_zhang_jiu_yuan).performClick();
		GuZhangJiuYuanFaSongActivity breakdown = open(GuZhangJiuYuanFaSongActivity.class, started(GuZhangJiuYuanFaSongActivity.class));
		// In this setup the breakdown screen's provider phone starts empty.
		assertEquals("", ((TextView) breakdown.findViewById(R.id.rescue_table_to_phone_fuwushang)).getText().toString());
		breakdown.findViewById(R.id.rescue_table_to_photo1).performClick();
		CarScreens.takePicture(breakdown, Color.YELLOW);
		assertEquals(640, ((BitmapDrawable) ((ImageView) breakdown.findViewById(R.id.rescue_table_to_photo1)).getDrawable()).getBitmap().getWidth());

		// the device is near Tianyi Square, Ningbo; the map shows where
		CarScreens.devicePosition(29.8712, 121.5541);
		// The device position is set before the map opens, so the map screen resolves it to an
		// address containing 中山东路188号.
		breakdown.findViewById(R.id.rescue_table_to_bigMap).performClick();
		JiuYuanFaSongMapActivity map = open(JiuYuanFaSongMapActivity.class, started(JiuYuanFaSongMapActivity.class));
		TextView where = map.findViewById(R.id.show_map_address);
		waitFor("the rescue located", () -> where.getText().toString().contains("中山东路188号"));
	}
}
