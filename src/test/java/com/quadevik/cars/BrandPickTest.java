/*
 * Checks the repair providers' brand filter and the model picker's pictures. The first test sets
 * the device position, runs BaiduLocator until LocationInfo holds it, and reaches the providers
 * list through 道路救援 and breakdown rescue, where it expects three providers, then two after 丰田 is
 * picked. The picker's result is handed back with receiveResult between a pause and a resume. The
 * second test taps five brands in the model picker and waits for both models of each to show a
 * bitmap.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.tapRow;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity;
import com.quadevik.activity.DaoLuJiuYuan.GuZhangJiuYuanFaSongActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.activity.userCar.CarBrandAddActivity;
import com.quadevik.activity.userCar.XuanZeCheLiangActivity;
import com.quadevik.activity.userCar.XuanZePinPaiActivity;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The brand picker: the repair providers' brand filter picks a brand from it; the list keeps that brand's providers. */
@RunWith(RobolectricTestRunner.class)
public class BrandPickTest {

	@Test
	public void providersOfTheBrand() {
		CarScreens.signIn(StubServer.start());
		CarScreens.devicePosition(30.2781, 120.1290);
		// The locator is started by hand, and the wait on LocationInfo.latitude puts the position
		// there before the providers screen is opened.
		new BaiduLocator(RuntimeEnvironment.getApplication()).start();
		waitFor("the location", () -> "30.2781".equals(LocationInfo.latitude));
		// the services tab's 道路救援, breakdown rescue, the repair providers near
		CarScreens.tapService(CarScreens.mainTabs(), "道路救援");
		DaoLuJiuYuanActivity rescue = open(DaoLuJiuYuanActivity.class, started(DaoLuJiuYuanActivity.class));
		rescue.findViewById(R.id.dao_lu_jiu_yuan_next_gu_zhang_jiu_yuan).performClick();
		GuZhangJiuYuanFaSongActivity breakdown = open(GuZhangJiuYuanFaSongActivity.class, started(GuZhangJiuYuanFaSongActivity.class));
		breakdown.findViewById(R.id.rescue_table_to_onNear_fuwushang).performClick();
		// Kept as a controller so the screen can be paused and resumed around the brand result.
		ActivityController<WeiXiuBaoYangActivity> shown = Robolectric.buildActivity(WeiXiuBaoYangActivity.class,
				started(WeiXiuBaoYangActivity.class)).setup();
		WeiXiuBaoYangActivity providers = shown.get();
		ListView list = providers.findViewById(R.id.activity_wei_xiu_bao_yang_listview_service);
		// The adapter count minus headers and footers is the number of provider rows, and the
		// unfiltered list must reach 3.
		waitFor("the providers", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);

		providers.findViewById(R.id.activity_wei_xiu_bao_yang_xuan_ze_pin_pai_rl).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(providers).getNextStartedActivityForResult();
		XuanZePinPaiActivity brands = open(XuanZePinPaiActivity.class, pick.intent);
		tapRow((ListView) brands.findViewById(R.id.activity_xuan_ze_pin_pai_data_listView), "丰田");
		// Robolectric does not deliver the picker's result by itself, so receiveResult hands the
		// request intent, the picker's result code and its result intent to the paused screen.
		shown.pause();
		shadowOf(providers).receiveResult(pick.intent, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
		shown.resume();
		assertEquals("丰田", ((TextView) providers.findViewById(R.id.activity_wei_xiu_bao_yang_lei_xing_textView)).getText().toString());
		// The filter must leave 2 of the 3 rows, the providers of 丰田.
		waitFor("the brand's providers", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
	}

	/** The model picker (Me tab, add a car, its brand field): each brand's models show their pictures. */
	@Test
	public void modelsShowTheirPictures() {
		CarScreens.signIn(StubServer.start());
		CarBrandAddActivity brand = open(CarBrandAddActivity.class, CarScreens.addCarFromMeTab());
		brand.findViewById(R.id.carinfo_brand_et).performClick();
		XuanZeCheLiangActivity models = open(XuanZeCheLiangActivity.class, shadowOf(brand).getNextStartedActivityForResult().intent);
		ListView modelList = models.findViewById(R.id.select_car_modle_back_list);
		// The same picker is used for every brand, and each brand's model list must hold exactly 2
		// models.
		for (String name : new String[] { "奥迪", "宝马", "本田", "大众", "丰田" }) {
			tapRow((ListView) models.findViewById(R.id.select_car_productor_back_list), name);
			assertEquals(2, modelList.getAdapter().getCount());
			for (int i = 0; i < 2; i++) {
				// getView builds a new row each time, and the wait is on that row's own ImageView
				// until its picture is set as a BitmapDrawable.
				ImageView picture = modelList.getAdapter().getView(i, null, modelList).findViewById(R.id.select_car_logo);
				waitFor(name + "'s model picture", () -> picture.getDrawable() instanceof BitmapDrawable);
			}
			// The model list is cancelled after each brand, before the next brand is tapped.
			models.findViewById(R.id.select_car_modle_cancel).performClick();
		}
	}
}
