/*
 * Drives car certification through the app's own screens against a StubServer. Each test signs in
 * a fresh user, seeds that user's car on the server, and reaches the screens by the taps a user
 * makes, through the CarScreens helpers. photosThenSubmit takes both photos through camera and
 * crop, waits for each upload to reach the server's upyun_files table, then submits and checks the
 * stored request. cropKeptAfterLeavingTheApp drives the crop screen through a leave-and-return
 * lifecycle. statusThenCancel seeds a request under review, then cancels it. The photo helpers
 * need cameraReady first, because the camera result writes a JPEG into external storage.
 */
package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.started;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.CarMarkCutPicture.CarMarkCropImageActivity;
import com.quadevik.activity.userCar.CarMarkingActivity;
import com.quadevik.activity.userCar.CheLiangXiangQingActivity;
import com.quadevik.activity.userCar.StartMarkActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Car certification: photos of the car and its licence (camera, crop, upload) submitted from the car detail; a request
 * under review, reached from the services tab's car detail, its photos enlarged, cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

	@Test
	public void photosThenSubmit() throws Exception {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = CarScreens.serverCar(server, userId, "浙A77777");
		car.put("carBrand", "大众");
		car.put("carType", "帕萨特");
		// Status 0 is the value the cancel test expects once a request is withdrawn, so the car
		// starts with no request; the detail's certification row then opens StartMarkActivity
		// rather than the review screen.
		car.put("status", 0);
		// carDetail waits for the Me tab's first page to show this plate, and the 年检代办 car icon
		// opens the default car's detail, so the car must be marked default.
		car.put("isDefault", "1");
		StartMarkActivity mark = certification("浙A77777");
		// the agreement ticked, as the screen starts
		assertEquals(R.drawable.tong_yi_ok, shadowOf(((ImageButton) mark.findViewById(R.id.activity_start_mark_btn_tong_yi)).getDrawable()).getCreatedFromResId());

		CarScreens.cameraReady();
		// The count is taken before any photo, so the waits below compare against this baseline:
		// each uploaded photo adds exactly one row, giving files + 1, then files + 2.
		int files = server.store.table("upyun_files").size();
		photo(mark, R.id.activity_start_mark_info_car_photo_iv, Color.BLUE);
		// The upload runs asynchronously; the licence photo is taken only after the car photo has
		// landed, so each wait tells which upload arrived.
		waitFor("the car photo uploaded", () -> server.store.table("upyun_files").size() == files + 1);
		photo(mark, R.id.activity_start_mark_info_driving_license_iv, Color.GREEN);
		waitFor("the licence photo uploaded", () -> server.store.table("upyun_files").size() == files + 2);
		// the server has both files; the app asks for the photos until their uploads have answered it
		waitFor("the request submitted", () -> {
			mark.findViewById(R.id.activity_start_mark_btn_commit).performClick();
			View tip = ShadowDialog.getLatestDialog() == null ? null
					: ShadowDialog.getLatestDialog().findViewById(R.id.not_open_dialog_tv_content);
			if (tip == null || !ShadowDialog.getLatestDialog().isShowing()) {
				return true;
			}
			ShadowDialog.getLatestDialog().dismiss();
			return false;
		});
		// The successful commit started the review screen; it is opened from that recorded intent.
		CarMarkingActivity marking = open(CarMarkingActivity.class, started(CarMarkingActivity.class));
		// The request is found by its carId, not its key, because the server assigns the key.
		// findFirst().get() throws if no request names this car, which fails the test.
		JSONObject request = server.store.table("certifications").values().stream()
				.filter(c -> car.getString("id").equals(c.getString("carId"))).findFirst().get();
		assertEquals("浙A77777", request.getString("licensePlate"));
		// The licence picture path must sit under the signed-in user's folder with the CarMark_
		// prefix, the path the upload built.
		assertTrue(request.getString("driverCardPic").contains("/UsersService/" + userId + "/CarMark_"));
		TextView result = marking.findViewById(R.id.activity_car_marking_result_title);
		// The review screen fills its title after its own server call answers, so the check waits
		// instead of reading it at once.
		waitFor("the request under review", () -> "审核结果!".equals(result.getText().toString()));
	}

	/** Taps a photo, takes it with the camera and keeps the crop. */
	private static void photo(StartMarkActivity mark, int view, int colour) throws Exception {
		// takePhoto has already answered the camera, so the intent it returns is the crop
		// screen's.
		ShadowActivity.IntentForResult crop = takePhoto(mark, view, colour);
		CarMarkCropImageActivity cropper = open(CarMarkCropImageActivity.class, crop.intent);
		cropper.findViewById(R.id.car_mark_gl_modify_avatar_save).performClick();
		// Robolectric does not route a finished activity's result back on its own, so the
		// cropper's code and intent are handed to the certification screen as Android would.
		shadowOf(mark).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
	}

	/** Taps a photo and takes it with the camera; the crop screen it starts. */
	private static ShadowActivity.IntentForResult takePhoto(StartMarkActivity mark, int view, int colour) throws Exception {
		// Tapping the photo opens a popup menu; its 拍照 button starts the camera for a result.
		mark.findViewById(view).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.activity_she_zhi_tou_xiang_btn_pai_zhao).performClick();
		// takePicture consumes the camera's pending request, writes the JPEG and answers
		// RESULT_OK. The screen then starts the crop for a result, which is the next pending
		// request returned below.
		CarScreens.takePicture(mark, colour);
		return shadowOf(mark).getNextStartedActivityForResult();
	}

	@Test
	public void cropKeptAfterLeavingTheApp() throws Exception {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = CarScreens.serverCar(server, userId, "浙A55555");
		car.put("status", 0);
		car.put("isDefault", "1");
		StartMarkActivity mark = certification("浙A55555");
		CarScreens.cameraReady();
		Intent crop = takePhoto(mark, R.id.activity_start_mark_info_car_photo_iv, Color.BLUE).intent;
		// A controller, rather than open, is kept so the test can drive the crop screen's
		// lifecycle step by step.
		ActivityController<CarMarkCropImageActivity> cropper = Robolectric.buildActivity(CarMarkCropImageActivity.class, crop).setup();
		shadowOf(Looper.getMainLooper()).idle();

		// the user goes home while cropping and comes back: the photo is drawn again (a device can't draw a recycled
		// bitmap) and its crop kept
		cropper.pause().stop().restart().resume();
		ImageView photo = cropper.get().findViewById(R.id.car_mark_gl_modify_avatar_image);
		assertFalse(((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
		cropper.get().findViewById(R.id.car_mark_gl_modify_avatar_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(cropper.get()).getResultCode());
		// The path extra names the cropped file; a non-empty file shows the crop was still written
		// after the return.
		assertTrue(new File(shadowOf(cropper.get()).getResultIntent().getStringExtra("path")).length() > 0);
	}

	@Test
	public void statusThenCancel() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		JSONObject car = CarScreens.serverCar(server, userId, "浙A66666");
		car.put("isDefault", "1");
		// Status 1 makes the detail's certification row open the review screen instead of the
		// start screen.
		car.put("status", 1);
		// The request is put straight into the server's certifications table under its own id;
		// carId ties it to the car, and status 1 keeps it under review.
		JSONObject request = new JSONObject();
		request.put("id", server.store.nextId());
		request.put("carId", car.getString("id"));
		request.put("status", 1);
		request.put("applyTime", "2026-12-01 09:00:00");
		request.put("carPic", "/YOUR_UPYUN_BUCKET/UsersService/" + userId + "/CarMark_1.jpg");
		request.put("driverCardPic", "/YOUR_UPYUN_BUCKET/UsersService/" + userId + "/CarMark_2.jpg");
		request.put("reason", "");
		server.store.table("certifications").put(request.getString("id"), request);

		// the Me tab lists the car (and keeps it on the phone); the services tab's 年检代办 opens its detail
		CheLiangXiangQingActivity detail = CarScreens.carDetail("浙A66666");
		TextView plate = detail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> plate.getText().toString().contains("浙A66666"));
		// the car is under review: the detail opens the review of its request
		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_car_mark_ll).performClick();
		CarMarkingActivity marking = open(CarMarkingActivity.class, started(CarMarkingActivity.class));
		TextView result = marking.findViewById(R.id.activity_car_marking_result_title);
		waitFor("the request under review", () -> "审核结果!".equals(result.getText().toString()));

		// each photo tapped shows itself enlarged
		ImageView carPhoto = marking.findViewById(R.id.activity_car_marking_info_car_photo_up_yun);
		ImageView licence = marking.findViewById(R.id.activity_car_marking_info_driving_license_up_yun);
		// Plain colour drawables stand in for the remote pictures, so the enlarged view can be
		// checked by identity: each popup's background must be the very same drawable object as
		// the tapped photo's.
		carPhoto.setImageDrawable(new ColorDrawable(Color.BLUE));
		licence.setImageDrawable(new ColorDrawable(Color.GREEN));
		for (ImageView photo : new ImageView[] { carPhoto, licence }) {
			photo.performClick();
			PopupWindow big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertSame(photo.getDrawable(), big.getContentView().findViewById(R.id.item_car_mark_example_imageView).getBackground());
		}

		// the service line, asked before it is dialled
		marking.findViewById(R.id.activity_car_marking_fu_wu_call).performClick();
		assertEquals("您确定要拨打400-000-0000电话吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Cancelling asks for confirmation; the dialog's OK sends the cancel to the server.
		marking.findViewById(R.id.activity_car_marking_cancal_mark_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		// The server removes the request and, as the next check shows, puts the car's status back
		// to 0.
		waitFor("the request cancelled", () -> !server.store.table("certifications").containsKey(request.getString("id")));
		assertEquals(0, server.store.table("cars").get(car.getString("id")).getIntValue("status"));
	}

	/** The car's certification screen: the car's detail (the Me tab lists the car, the services tab's 年检代办 opens it), then its 车辆认证. */
	private static StartMarkActivity certification(String plateNumber) {
		CheLiangXiangQingActivity detail = CarScreens.carDetail(plateNumber);
		TextView plate = detail.findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		waitFor("the car's detail", () -> plate.getText().toString().contains(plateNumber));
		detail.findViewById(R.id.activity_che_liang_xiang_qing_rl_car_mark_ll).performClick();
		return open(StartMarkActivity.class, started(StartMarkActivity.class));
	}
}
