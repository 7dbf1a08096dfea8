package com.quadevik.cars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.userCar.CheLiangTianJiaActivity;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the car tests do as a user would: wait for a screen, open the screen the app starts, read toasts. */
final class CarScreens extends TestScreens {

	private CarScreens() {
	}

	/** Taps the row of a list that shows the text, as a finger on that row would. */
	static void tapRow(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (shows(row, text)) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Whether the view or one inside it shows the text. */
	static boolean shows(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Waits for the city screen's city panel to slide in over half the screen: its rows take no tap before. */
	static void waitForCityPanel(Activity cities) {
		RelativeLayout.LayoutParams panel = (RelativeLayout.LayoutParams) cities.findViewById(R.id.layout_right).getLayoutParams();
		waitFor("the city panel", () -> panel.leftMargin == cities.getWindowManager().getDefaultDisplay().getWidth() / 2);
	}

	/** A device with a camera: its storage is mounted and its media store answers a camera intent's file. */
	static void cameraReady() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(TestScreens.DeviceMedia.class, MediaStore.AUTHORITY);
	}

	/** The camera the screen opened (camera/PhotoPicker) takes a small JPEG where the app asked and returns. */
	static void takePicture(Activity screen, int colour) throws IOException {
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		shot.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName))) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	/** Signs in as a new user through the login screen, as the app does; answers the user id. */
	static String signIn(StubServer server) {
		freshStart();
		String phone = "138" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
		JSONObject user = new JSONObject();
		String userId = server.store.nextId();
		user.put("id", userId);
		user.put("phone", phone);
		user.put("password", "cars01");
		user.put("petName", "车主" + userId);
		server.store.table("users").put(userId, user);
		submitLogin(phone, "cars01");
		mainTabs = started(MainTabActivity.class);
		return userId;
	}

	/** The intent of the main tabs the last signIn opened. */
	private static Intent mainTabs;

	/** The main tabs the last signIn opened. */
	static MainTabActivity mainTabs() {
		return open(MainTabActivity.class, mainTabs);
	}

	/** On the main tabs the login opened, the services tab's tile of that name: opens the screen it starts. */
	static <T extends Activity> T serviceTile(String name, Class<T> screen) {
		return serviceTile(mainTabs(), name, screen);
	}

	/** On the main tabs, the services tab's tile of that name: opens the screen it starts. */
	static <T extends Activity> T serviceTile(MainTabActivity main, String name, Class<T> screen) {
		tapService(main, name);
		return open(screen, started(screen));
	}

	/** On the add-car form (either generation), picks the plate's province 浙 on its keyboard: the second row's seventh key. */
	static void pickZhejiang(Activity add) {
		add.findViewById(R.id.activity_maintab_tian_jia_che_liang_ll_diqu).performClick();
		ViewGroup keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.widget_add_car_belong_dialog_theSecondLinearLayout);
		keys.getChildAt(6).performClick();
	}

	/** On the main tabs the login opened, the services tab's 年检代办, then its car icon (the user has no car yet): the add-car form it opens. */
	static ActivityController<CheLiangTianJiaActivity> addCarFromInspection() {
		NianJianDaiBanActivity inspection = serviceTile("年检代办", NianJianDaiBanActivity.class);
		inspection.findViewById(R.id.activity_nian_jian_dai_ban_add_carImageView).performClick();
		ActivityController<CheLiangTianJiaActivity> adding = Robolectric.buildActivity(CheLiangTianJiaActivity.class,
				started(CheLiangTianJiaActivity.class)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return adding;
	}
}
