package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.FuWuShang.FuWuShangActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A repair / 4S provider's detail (as a row of the providers list opens it): its brands and address, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class RepairProviderTest {

	@Test
	public void providerDetailAndFollow() {
		StubServer server = StubServer.start();
		String userId = login(server);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuWuShangActivity.class)
				.putExtra("companyId", "301").putExtra("isSign", "1").putExtra("carId", "0");
		FuWuShangActivity provider = Robolectric.buildActivity(FuWuShangActivity.class, intent).setup().get();

		TextView name = provider.findViewById(R.id.activity_er_wei_ma_si_ji_name_textView);
		waitFor("the provider", () -> "杭州大众4S店".equals(name.getText().toString()));
		assertEquals("大众", ((TextView) provider.findViewById(R.id.activity_fu_wu_shang_che_xing_textView)).getText().toString());

		TextView follow = provider.findViewById(R.id.activity_fu_wu_shang_guan_zhu);
		provider.findViewById(R.id.activity_fu_wu_shang_guan_zhu_rl).performClick();
		waitFor("followed", () -> "已关注".equals(follow.getText().toString()));
		assertTrue(server.store.table("shops_follow_company").containsKey(userId + ":301"));

		provider.findViewById(R.id.activity_fu_wu_shang_guan_zhu_rl).performClick();
		waitFor("unfollowed", () -> "关注".equals(follow.getText().toString()));
		assertFalse(server.store.table("shops_follow_company").containsKey(userId + ":301"));
	}
}
