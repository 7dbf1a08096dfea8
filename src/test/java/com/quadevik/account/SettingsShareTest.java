/*
 * Checks, from a guest's settings screen, that tapping the share entry adds exactly one share and
 * that it goes to WeChat. It counts the Umeng social service's shares before the tap, waits for
 * one more, then reads the new entry at the old size.
 */
package com.quadevik.account;

import static com.quadevik.account.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import com.quadevik.R;
import com.quadevik.activity.ZhuYeNew.personal.settings.SettingsActivity;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Settings: "share with friends" shares the app to WeChat through the Umeng share panel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsShareTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void shareTheApp() {
		// a guest's me tab: its settings
		SettingsActivity settings = Screens.fromMeTab(Screens.guestTabs(), R.id.personal_ly_setting, SettingsActivity.class);
		// The wait below reads this same list object again, so it only ends if getShares returns
		// the list that later shares are added to.
		List<String> shares = UMServiceFactory.getUMSocialService("com.umeng.share").getShares();
		int before = shares.size();
		settings.findViewById(R.id.acitivity_personal_share).performClick();
		waitFor("the share", () -> shares.size() == before + 1);
		// before is the new entry's index: with 2 shares before the tap, the new one sits at 2.
		assertTrue(shares.get(before), shares.get(before).startsWith("WEIXIN"));
	}
}
