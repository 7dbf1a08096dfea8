package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quadevik.R;
import com.quadevik.activity.FuWuShang.FuWuShangActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Repair and 4S providers near the user (from road rescue's breakdown), how far each is; a provider's detail with its
 * brands, follow and unfollow; none of a brand no provider serves; the providers of a brand, on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairProviderTest {

	@Test
	public void providerDetailAndFollow() {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		// the user on 文三路; road rescue of the services tab, breakdown, the repair shops near
		WeiXiuBaoYangActivity providers = ShopScreens.repairProviders(ShopScreens.mainTabs(30.2781, 120.1290));

		// the repair and maintenance providers near the user, nearest first (文三路 quick-fit shop 620 m, then 大众 4S 3.08 km)
		ListView list = providers.findViewById(R.id.activity_wei_xiu_bao_yang_listview_service);
		waitFor("the providers", () -> rows(list) == 3);
		// row 0 is the list's header: the rows start at 1
		assertEquals("620m", distance(list, 1));
		assertEquals("3.08km", distance(list, 2));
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

	@Test
	public void brandFilterThenMap() {
		login(ShopScreens.prepare());
		// the user on 文三路; road rescue's breakdown help, the repair shops near
		WeiXiuBaoYangActivity providers = ShopScreens.repairProviders(ShopScreens.mainTabs(30.2781, 120.1290));
		ListView list = providers.findViewById(R.id.activity_wei_xiu_bao_yang_listview_service);
		waitFor("the providers", () -> rows(list) == 3);

		// the brand screen, 宝马 tapped: no provider of it, the list shows its empty view
		providers.findViewById(R.id.activity_wei_xiu_bao_yang_xuan_ze_pin_pai_rl).performClick();
		ShopScreens.pickBrand(providers, "宝马");
		View empty = providers.findViewById(R.id.activity_wei_xiu_bao_yang_ry_empty_show);
		waitFor("no BMW provider", () -> empty.getVisibility() == View.VISIBLE);

		// the brand screen, 丰田 tapped: the Toyota service centre and the multi-brand quick-fit shop
		providers.findViewById(R.id.activity_wei_xiu_bao_yang_xuan_ze_pin_pai_rl).performClick();
		ShopScreens.pickBrand(providers, "丰田");
		waitFor("the Toyota providers", () -> rows(list) == 2);

		providers.findViewById(R.id.activity_wei_xiu_bao_yang_bottom_btn).performClick();
		MapView map = providers.findViewById(R.id.activity_wei_xiu_bao_yang_bmapView);
		waitFor("the providers on the map", () -> map.getMap().getMarkers().size() == 2);
	}

	private static String distance(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.wei_xiu_bao_yang_item_tv_ju_li)).getText().toString();
	}

	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
