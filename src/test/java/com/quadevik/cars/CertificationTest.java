package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.userCar.CarMarkingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Car certification: a submitted request shows as under review, and the user cancels it. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

	@Test
	public void statusThenCancel() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = new JSONObject();
		car.put("id", server.store.nextId());
		car.put("userId", userId);
		car.put("carLicense", "浙A66666");
		car.put("status", 1);
		server.store.table("cars").put(car.getString("id"), car);
		JSONObject request = new JSONObject();
		request.put("id", server.store.nextId());
		request.put("carId", car.getString("id"));
		request.put("status", 1);
		request.put("applyTime", "2026-12-01 09:00:00");
		request.put("carPic", "/YOUR_UPYUN_BUCKET/UsersService/" + userId + "/CarMark_1.jpg");
		request.put("driverCardPic", "/YOUR_UPYUN_BUCKET/UsersService/" + userId + "/CarMark_2.jpg");
		request.put("reason", "");
		server.store.table("certifications").put(request.getString("id"), request);

		// the car detail opens this screen for a car under review (CarMarkNavigateClickListener)
		Intent review = new Intent().putExtra("carId", car.getString("id")).putExtra("status", 1)
				.putExtra("id", Integer.parseInt(request.getString("id")));
		CarMarkingActivity marking = open(CarMarkingActivity.class, review);
		assertEquals("审核结果!", ((TextView) marking.findViewById(R.id.activity_car_marking_result_title)).getText().toString());

		marking.findViewById(R.id.activity_car_marking_cancal_mark_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		waitFor("the request cancelled", () -> server.store.table("certifications").isEmpty());
		assertEquals(0, server.store.table("cars").get(car.getString("id")).getIntValue("status"));
	}
}
