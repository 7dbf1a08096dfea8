/*
 * Runs the three-step add-car wizard against a fresh stub server, then checks the car the server
 * keeps and the car the phone stores. The brand screen stays under an ActivityController so it can
 * be paused and resumed after the model pick, and each later step is opened from the intent the
 * previous confirm started. The server's cars table is read directly, and the phone's car table is
 * read through CarInfoDao once the Me tab is shown. A second test checks that retyping the colour
 * over a selection keeps the new text.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.userCar.CarBrandAddActivity;
import com.quadevik.activity.userCar.CarPlateNumAddActivity;
import com.quadevik.activity.userCar.CarVINAddActivity;
import com.quadevik.activity.userCar.XuanZeCheLiangActivity;
import com.quadevik.database.CarInfoDao;
import com.quadevik.model.CarInfoModel;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The add-car wizard from the Me tab (brand and colour, plate, VIN), then the car list synced back to the phone. */
@RunWith(RobolectricTestRunner.class)
public class AddCarWizardTest {

	@Test
	public void wizardThenCarListSync() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);

		// setup runs the activity through create, start and resume, and the controller is kept for
		// the pause and resume after the model pick.
		ActivityController<CarBrandAddActivity> branding = Robolectric.buildActivity(CarBrandAddActivity.class,
				CarScreens.addCarFromMeTab()).setup();
		CarBrandAddActivity brand = branding.get();
		assertEquals("删除", ((TextView) brand.findViewById(R.id.cancel_tv)).getText().toString());
		assertEquals("请选择品牌型号", ((TextView) brand.findViewById(R.id.carinfo_brand_et)).getHint().toString());
		brand.findViewById(R.id.carinfo_brand_et).performClick();
		// The brand field starts the model picker for a result, and that request's intent opens
		// the picker as its own activity here.
		ShadowActivity.IntentForResult pick = shadowOf(brand).getNextStartedActivityForResult();
		XuanZeCheLiangActivity models = open(XuanZeCheLiangActivity.class, pick.intent);
		// The brand row is tapped first, because the model list is filled from the brand tapped.
		tapRow((ListView) models.findViewById(R.id.select_car_productor_back_list), "奥迪");
		tapRow((ListView) models.findViewById(R.id.select_car_modle_back_list), "A4L");
		// No result is passed back by hand, so the test relies on this pause and resume for the
		// brand screen to show 奥迪-A4L.
		branding.pause().resume();
		assertEquals("奥迪-A4L", ((TextView) brand.findViewById(R.id.carinfo_brand_et)).getText().toString());
		((EditText) brand.findViewById(R.id.carinfo_color_et)).setText("白色");
		brand.findViewById(R.id.confirm_btn).performClick();

		// Each confirm starts the next step, whose intent started() hands to open().
		CarPlateNumAddActivity plate = open(CarPlateNumAddActivity.class, started(CarPlateNumAddActivity.class));
		// the two pickers of the plate's first letters say what they pick before a pick
		assertEquals("省份", ((TextView) plate.findViewById(R.id.carplatenum_province)).getHint().toString());
		assertEquals("字母", ((TextView) plate.findViewById(R.id.carplatenum_alpha)).getHint().toString());
		((TextView) plate.findViewById(R.id.carplatenum_province)).setText("浙");
		((TextView) plate.findViewById(R.id.carplatenum_alpha)).setText("C");
		((EditText) plate.findViewById(R.id.carinfo_platenum_et)).setText("66666");
		plate.findViewById(R.id.confirm_btn).performClick();

		CarVINAddActivity vin = open(CarVINAddActivity.class, started(CarVINAddActivity.class));
		assertEquals("请输入发动机号", ((EditText) vin.findViewById(R.id.carinfo_drivingnum_et)).getHint().toString());
		((EditText) vin.findViewById(R.id.carinfo_vin_et)).setText("LFV2A21K8E4054321");
		((EditText) vin.findViewById(R.id.carinfo_drivingnum_et)).setText("EA888123");
		// The wait is on the engine number because it is entered only on this last step, so its
		// presence means the final submit reached the server.
		vin.findViewById(R.id.confirm_btn).performClick();
		waitFor("the VIN saved", () -> server.store.table("cars").values().stream()
				.anyMatch(c -> userId.equals(c.getString("userId")) && "EA888123".equals(c.getString("engineId"))));
		// Exactly one car for this user is expected, with the brand, colour, plate and VIN of all
		// steps on that one row and the plate joined as 浙 + C + 66666.
		List<JSONObject> cars = server.store.table("cars").values().stream()
				.filter(c -> userId.equals(c.getString("userId"))).collect(java.util.stream.Collectors.toList());
		assertEquals(1, cars.size());
		JSONObject car = cars.get(0);
		assertEquals("奥迪", car.getString("carBrand"));
		assertEquals("白色", car.getString("carColor"));
		assertEquals("浙C66666", car.getString("carLicense"));
		assertEquals("LFV2A21K8E4054321", car.getString("carVin"));

		// the main tabs opened again as the login opened them: the Me tab loads the car list from the server into the phone's car table
		MainTabActivity again = CarScreens.mainTabs();
		((RadioButton) again.findViewById(R.id.maintab_rb_me)).performClick();
		// CarInfoDao reads the phone's own table, and the wait ends only when it holds exactly one
		// car with both the plate and the engine number.
		waitFor("the car synced to the phone", () -> {
			List<CarInfoModel> local = new CarInfoDao().getCarsByUser(again, userId);
			return local != null && local.size() == 1 && "浙C66666".equals(local.get(0).getChePaiHao())
					&& "EA888123".equals(local.get(0).getCarEngineId());
		});
	}

	/** The colour typed over its selected old text: the new colour stands, the screen stays up. */
	@Test
	public void colourRetypedOverSelection() {
		CarScreens.signIn(StubServer.start());
		CarBrandAddActivity brand = open(CarBrandAddActivity.class, CarScreens.addCarFromMeTab());
		EditText colour = brand.findViewById(R.id.carinfo_color_et);
		colour.setText("白色");
		colour.selectAll();
		// Replacing selectAll's range acts like typing over the selected text: with 白色 selected
		// from 0 to 2, only 黑色 is left.
		colour.getText().replace(colour.getSelectionStart(), colour.getSelectionEnd(), "黑色");
		assertEquals("黑色", colour.getText().toString());
	}
}
