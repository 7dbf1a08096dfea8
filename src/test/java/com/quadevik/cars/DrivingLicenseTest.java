package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.userCar.CarDrivingLicenseAddActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driving licence from the Me tab: its number is kept with the user (no car is added), and the Me tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class DrivingLicenseTest {

	@Test
	public void addLicenceFromMeTab() {
		StubServer server = StubServer.start();
		String userId = CarScreens.signIn(server);
		CarDrivingLicenseAddActivity licence = CarScreens.fromMeTab(CarScreens.mainTabs(), R.id.add_driving_license_img,
				CarDrivingLicenseAddActivity.class);
		// the sample picture of a licence, on a dimmed page
		licence.findViewById(R.id.drivinglicense_img).performClick();
		waitFor("the sample licence", () -> licence.getSupportFragmentManager().findFragmentByTag("dddd") != null
				&& licence.getSupportFragmentManager().findFragmentByTag("dddd").getView() != null);
		ViewPager sample = licence.getSupportFragmentManager().findFragmentByTag("dddd").getView().findViewById(R.id.pic_check_view_pager);
		assertEquals(1, sample.getAdapter().getCount());
		assertEquals("请输入驾驶证号", ((EditText) licence.findViewById(R.id.drivinglicense_num_et)).getHint().toString());
		((EditText) licence.findViewById(R.id.drivinglicense_num_et)).setText("330106198805121234");
		licence.findViewById(R.id.confirm_btn).performClick();
		waitFor("the licence saved", licence::isFinishing);
		assertEquals("330106198805121234", server.store.table("users").get(userId).getString("idcardNum"));

		// the Me tab, opened again (the main tabs as the login opened them), shows the licence and still no car
		MainTabActivity again = CarScreens.mainTabs();
		((RadioButton) again.findViewById(R.id.maintab_rb_me)).performClick();
		waitFor("the licence on the Me tab", () -> again.findViewById(R.id.driving_license_num_tv) != null
				&& "330106198805121234".contentEquals(((TextView) again.findViewById(R.id.driving_license_num_tv)).getText())
				&& again.findViewById(R.id.driving_license_info_ll).getVisibility() == View.VISIBLE);
		waitFor("no car", () -> again.findViewById(R.id.no_cars_tip_img).getVisibility() == View.VISIBLE);
	}
}
