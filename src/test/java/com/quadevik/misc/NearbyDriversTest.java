/*
 * Opens the designated-driver home as a logged-in user, taps the nearby-drivers button and waits
 * for exactly three drivers in the list. It then opens two of them. The first row's intent must
 * carry driver id 701, and its detail must list at least two reviews and the masked licence
 * number. The third row's detail must read off duty and show the auth drawable as its
 * certification background.
 */
package com.quadevik.misc;

import static com.quadevik.misc.Screens.open;
import static com.quadevik.misc.Screens.started;
import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.daijia.DaiJiaMainActivity;
import com.quadevik.activity.daijia.sijixiangqing.SiJiXiangQingActivity;
import com.quadevik.activity.daijia.zhoubian.ZhouBianDaiJiaActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Designated driver: the drivers near the user, nearest first; a driver's detail with the reviews, licence and certification. */
@RunWith(RobolectricTestRunner.class)
public class NearbyDriversTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
		// Fixed before any screen opens, so the list's nearest-first order is measured from this
		// point.
		Screens.locateAt(30.2781, 120.1353);
	}

	@Test
	public void nearbyDriversThenADriversReviews() {
		Screens.login(server, "near12");
		DaiJiaMainActivity home = open(DaiJiaMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DaiJiaMainActivity.class));
		home.findViewById(R.id.activity_dai_jia_main_btn_near_driver).performClick();
		ZhouBianDaiJiaActivity near = open(ZhouBianDaiJiaActivity.class, started(ZhouBianDaiJiaActivity.class));
		ListView drivers = (ListView) near.findViewById(R.id.activity_dai_jia_zhou_bian_lv);
		// Exactly three rows are awaited, so positions 0 and 2 used below are the first and the
		// last.
		waitFor("the drivers of the city", () -> drivers.getAdapter() != null && drivers.getAdapter().getCount() == 3);

		// the nearest is 王师傅 (seed driver 701), whose detail has two reviews
		drivers.performItemClick(null, 0, 0);
		// The row click starts the detail screen, and its did extra carries the clicked driver's
		// id.
		Intent detailIntent = started(SiJiXiangQingActivity.class);
		assertEquals("701", detailIntent.getExtras().getString("did"));
		SiJiXiangQingActivity detail = open(SiJiXiangQingActivity.class, detailIntent);
		ListView reviews = (ListView) detail.findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_lv);
		// Reviews fill in after the detail opens, so the wait asks for at least two rows rather
		// than an exact count.
		waitFor("the reviews", () -> reviews.getAdapter() != null && reviews.getAdapter().getCount() >= 2);
		assertEquals("驾驶证号码：330************011", text(detail, R.id.activity_dai_jia_si_ji_xiang_qing_tv_jia_shi_zheng));

		// 赵师傅 (703) is off duty, and certified as every driver the service sends
		drivers.performItemClick(null, 2, 2);
		// Position 2 is the last of the three rows; its detail opens as a second screen while the
		// first is still open.
		SiJiXiangQingActivity offDuty = open(SiJiXiangQingActivity.class, started(SiJiXiangQingActivity.class));
		assertEquals("已下班", text(offDuty, R.id.activity_dai_jia_si_ji_xiang_qing_tv_status));
		// getCreatedFromResId gives the drawable resource the background was made from, so the
		// check does not depend on how the image looks.
		assertEquals(R.drawable.auth, shadowOf(offDuty.findViewById(R.id.activity_dai_jia_si_ji_xiang_qing_iv_ren_zheng)
				.getBackground()).getCreatedFromResId());
	}

	/**
	 * Reads a view's current text; the cast fails if the id names a view that is not a TextView.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
