package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.FuWuShang.FuWuShangActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Repair and 4S providers near the user; a provider's detail with its brands, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class RepairProviderTest {

	@Test
	public void providerDetailAndFollow() {
		StubServer server = StubServer.start();
		String userId = login(server);

		ShopScreens.locateAt(30.2781, 120.1290);

		// the repair and maintenance providers near the user, nearest first (文三路 quick-fit shop, then 大众 4S)
		WeiXiuBaoYangActivity providers = Robolectric.buildActivity(WeiXiuBaoYangActivity.class).setup().get();
		ListView list = providers.findViewById(R.id.activity_wei_xiu_bao_yang_listview_service);
		waitFor("the providers", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
		// row 0 is the list's header: the rows start at 1
		list.performItemClick(null, 2, 0);
		Intent intent = started(FuWuShangActivity.class);
		assertEquals("301", intent.getStringExtra("companyId"));
		FuWuShangActivity provider = open(FuWuShangActivity.class, intent);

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
