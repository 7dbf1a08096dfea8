package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.CarMarkCutPicture.CarMarkCropImageActivity;
import com.quadevik.activity.userCar.CarMarkingActivity;
import com.quadevik.activity.userCar.StartMarkActivity;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Car certification: photos taken, cropped and uploaded, the request submitted; under review, the user cancels it. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

	@Test
	public void photosAndSubmit() throws Exception {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		Intent detail = new Intent().putExtra("carId", "777").putExtra("carType", "A4L").putExtra("carBrand", "奥迪");
		StartMarkActivity mark = open(StartMarkActivity.class, detail);
		takePhoto(mark, R.id.activity_start_mark_info_car_photo_iv);
		takePhoto(mark, R.id.activity_start_mark_info_driving_license_iv);
		waitFor("both photos uploaded", () -> server.store.table("upyun_files").size() >= 2);
		((EditText) mark.findViewById(R.id.activity_start_mark_edit_cotext_chepai)).setText("A12345");
		((TextView) mark.findViewById(R.id.activity_start_mark__tv_diqu)).setText("浙");
		mark.findViewById(R.id.activity_start_mark_btn_commit).performClick();
		waitFor("the request submitted", () -> !server.store.table("certifications").isEmpty());
		JSONObject request = server.store.table("certifications").values().iterator().next();
		assertEquals("777", request.getString("carId"));
		assertEquals(userId, request.getString("userId"));
		started(CarMarkingActivity.class);
	}

	/** Taps the photo, takes the picture with the camera, keeps the crop. */
	private static void takePhoto(StartMarkActivity mark, int photo) throws Exception {
		mark.findViewById(photo).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.activity_she_zhi_tou_xiang_btn_pai_zhao).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(mark).getNextStartedActivityForResult();
		File shot = new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName);
		shot.getParentFile().mkdirs();
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(shot)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(mark).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(mark).getNextStartedActivityForResult();
		CarMarkCropImageActivity cropper = open(CarMarkCropImageActivity.class, crop.intent);
		cropper.findViewById(R.id.car_mark_gl_modify_avatar_save).performClick();
		shadowOf(mark).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
	}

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
