/*
 * Opens the designated-driver home directly, with the phone located in Hangzhou, and picks the
 * fees item from the more popup. It checks that the text screen is started with type 0. Once
 * loaded, that screen must show a daytime line of the price table and a caption naming Hangzhou as
 * the quoted city.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.daijia.DaiJiaMainActivity;
import com.quadevik.activity.daijia.DaiJiaWenBenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Designated driver: "more" → the price table of the user's city. */
@RunWith(RobolectricTestRunner.class)
public class DriverPriceTableTest {

	@Before
	public void server() {
		Screens.prepare();
		Screens.locateAt(30.2781, 120.1353);
	}

	@Test
	public void thePriceTableOfTheCity() {
		DaiJiaMainActivity home = open(DaiJiaMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DaiJiaMainActivity.class));
		home.findViewById(R.id.activity_dai_jia_main_btn_more).performClick();
		// The more menu is a PopupWindow, so it is reached through the application's shadow rather
		// than the activity's view tree.
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.item_popwindows_dai_jia_main_ll_shou_fei).performClick();

		Intent intent = started(DaiJiaWenBenActivity.class);
		// The default of -1 makes a missing extra fail the check instead of passing as 0.
		assertEquals(0, intent.getIntExtra("type", -1));
		DaiJiaWenBenActivity prices = open(DaiJiaWenBenActivity.class, intent);
		TextView table = (TextView) prices.findViewById(R.id.activity_dai_jia_wen_ben_tv_shou_fei);
		// Polled, because the table text arrives from the server after the screen opens.
		waitFor("the price table", () -> table.getText().toString().contains("07:00 - 22:00（不含）  39元"));
		assertEquals("当前为杭州的报价", ((TextView) prices.findViewById(R.id.activity_dai_jia_wen_ben_ll_di_zhi)).getText().toString());
	}
}
