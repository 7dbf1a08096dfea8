package com.quadevik.cars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.userCar.CarBrandAddActivity;
import com.quadevik.activity.userCar.CheLiangTianJiaActivity;
import com.quadevik.activity.userCar.CheLiangXiangQingActivity;
import com.quadevik.adapter.base.HomeViewPagerAdapter;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.database.DBAdapter;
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

	/** On the main tabs the login opened, the Me tab's add-car icon (the user has no car yet): the brand screen's intent it starts. */
	static Intent addCarFromMeTab() {
		MainTabActivity main = mainTabs();
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		waitFor("the Me tab", () -> main.findViewById(R.id.no_cars_tip_img) != null);
		main.findViewById(R.id.no_cars_tip_img).performClick();
		return started(CarBrandAddActivity.class);
	}

	/** On the main tabs, the Me tab, until it lists the user's car of that plate (the app keeps the cars it lists on the phone). */
	static void carOnMeTab(MainTabActivity main, String plate) {
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		waitFor("the car on the Me tab", () -> {
			ViewPager cars = main.findViewById(R.id.carinfo_vPager);
			return cars != null && cars.getAdapter() != null
					&& shows(((HomeViewPagerAdapter) cars.getAdapter()).views.get(0), plate);
		});
	}

	/** On the main tabs the login opened, the Me tab lists the user's default car; the services tab's 年检代办, then its car icon: that car's detail. */
	static CheLiangXiangQingActivity carDetail(String plate) {
		MainTabActivity main = mainTabs();
		carOnMeTab(main, plate);
		NianJianDaiBanActivity inspection = serviceTile(main, "年检代办", NianJianDaiBanActivity.class);
		inspection.findViewById(R.id.activity_nian_jian_dai_ban_add_carImageView).performClick();
		return open(CheLiangXiangQingActivity.class, started(CheLiangXiangQingActivity.class));
	}

	/**
	 * The car the phone keeps has a service provider (its CAR row's fourS, companyname, companyphone, which the
	 * services tab passes on): no screen of the app stores one, so the phone is given it.
	 */
	static void carProvider(String carId, String providerId, String name, String phone) {
		ContentValues provider = new ContentValues();
		provider.put("fourS", providerId);
		provider.put("companyname", name);
		provider.put("companyphone", phone);
		DBAdapter db = new DBAdapter();
		db.open();
		db.getDatabase().update(DBAdapter.TABLE_CAR, provider, "car_id = ?", new String[] { carId });
		db.close();
	}

	/**
	 * The user's default car 浙A12345 with its provider 西湖汽修 (id 501, 0571-88000001): on the main tabs the login
	 * opened, the Me tab lists it (kept on the phone), and the phone is given its provider; those main tabs.
	 */
	static MainTabActivity carWithProvider(StubServer server, String userId) {
		JSONObject car = serverCar(server, userId, "浙A12345");
		car.put("isDefault", "1");
		MainTabActivity main = mainTabs();
		carOnMeTab(main, "浙A12345");
		carProvider(car.getString("id"), "501", "西湖汽修", "0571-88000001");
		return main;
	}

	/** On the main tabs the login opened, the services tab's tile of that name: the screen it starts, to pause and resume as the user leaves it and comes back. */
	static <T extends Activity> ActivityController<T> serviceTileShown(String name, Class<T> screen) {
		tapService(mainTabs(), name);
		ActivityController<T> shown = Robolectric.buildActivity(screen, started(screen)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}
}
