/*
 * Opens the city chooser from the home tab, with the launcher started at a Hangzhou location. The
 * test waits for the chooser to show the located city and to load the server's opened cities.
 * Tapping the first listed city must end the chooser with RESULT_OK and return that city in the
 * result intent's city extra. The city must also be stored as lastShowCity in the last-chosen-city
 * preferences.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.SelectCity.SelectCityActivity;
import com.quadevik.data.cache.CacheKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Choose a city: the opened cities from the server, the located city, the choice returned to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void theLocatedCityShowsAndAListedCityIsReturned() {
		Application app = RuntimeEnvironment.getApplication();
		// the home tab's city, on a phone in 杭州
		MainTabActivity main = Screens.fromLauncher(30.2741, 120.1641);
		main.findViewById(R.id.choose_city_rl).performClick();
		SelectCityActivity choose = open(SelectCityActivity.class, started(SelectCityActivity.class));
		TextView located = (TextView) choose.findViewById(R.id.popuwindow_my_select_city_tv_city);
		// contains rather than equals, so text around the city name does not matter.
		waitFor("the located city", () -> located.getText().toString().contains("杭州"));

		ListView cities = (ListView) choose.findViewById(R.id.popuwindow_my_select_city_lv_left);
		waitFor("the opened cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
		// Each row is a map. The expected city is read from row 0 before the click, so the test
		// follows whatever the server lists first.
		Map<?, ?> first = (Map<?, ?>) cities.getAdapter().getItem(0);
		String city = first.get("city").toString().trim();
		// A null view and id 0 suffice, because the click is dispatched by position.
		cities.performItemClick(null, 0, 0);

		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertEquals(city, shadowOf(choose).getResultIntent().getStringExtra("city"));
		// The empty default only applies if the key is missing, which would then fail the
		// comparison.
		assertEquals(city, app.getSharedPreferences(CacheKeys.lastChooseCityKey, 0).getString("lastShowCity", ""));
	}
}
