package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.ShopGroup;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The offers of one service type in a city (from the services tab's tile), and the detail of one offer with its rating. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

	@Test
	public void offersOfAServiceNearestFirstThenDetail() {
		// the user on 文三路, 0.89 km from 西湖汽车服务中心, whose 小保养套餐 is the city's maintenance offer
		StubServer server = ShopScreens.prepare();
		login(server);
		// an earlier buyer rated it (as the rating screen posts it)
		ShopScreens.review(server, "702", null, null, "西湖车主", 4, "保养很专业");
		MainTabActivity main = ShopScreens.mainTabs(30.2781, 120.1290);
		ShopScreens.tapService(main, "维修保养");
		ShangJiaFuWuLieBiaoActivity offers = open(ShangJiaFuWuLieBiaoActivity.class, started(ShangJiaFuWuLieBiaoActivity.class));
		// in the located city the offers come by shop, each with how far it is
		ExpandableListView byShop = offers.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_elistview);
		waitFor("the shop", () -> byShop.getExpandableListAdapter() != null && byShop.getExpandableListAdapter().getGroupCount() == 1);
		View shop = byShop.getExpandableListAdapter().getGroupView(0, true, null, byShop);
		assertEquals("890m", ((TextView) shop.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_tv_ju_li)).getText().toString());
		byShop.getExpandableListAdapter().getChildView(0, 0, true, null, byShop)
				.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu).performClick();
		Intent row = started(ShangPinXiangQingActivity.class);
		assertEquals("702", row.getStringExtra("id"));

		ShangPinXiangQingActivity offer = open(ShangPinXiangQingActivity.class, row);
		TextView price = offer.findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_price);
		waitFor("the offer", () -> "199".equals(price.getText().toString()));
		assertEquals("890m", ((TextView) offer.findViewById(R.id.activity_shang_pin_xiang_qing_tv_distence)).getText().toString());
		assertEquals("1条评价", ((TextView) offer.findViewById(R.id.activity_shang_pin_ping_jia_ren_shu)).getText().toString());
	}

	@Test
	public void nearestThenDearestAndBanner() {
		StubServer server = ShopScreens.prepare();
		login(server);
		// 上城快保店 (503) offers a maintenance package too, and the services tab's 维修保养 shows its banner picture (listOne)
		JSONObject big = (JSONObject) server.store.table("shops_offers").get("702").clone();
		String offerId = server.store.nextId();
		big.put("id", offerId);
		big.put("shopId", "503");
		big.put("title", "大保养套餐");
		big.put("price", 399);
		server.store.table("shops_offers").put(offerId, big);
		JSONObject banner = new JSONObject();
		banner.put("pic", "http://images.example/banner/" + offerId + ".png");
		banner.put("activityId", offerId);
		banner.put("shopId", "503");
		JSONArray listOne = new JSONArray();
		listOne.add(banner);
		server.store.table("sections").get("2").put("listOne", listOne);
		// the user stands by 上城快保店 (503), in the city the list is for
		MainTabActivity main = ShopScreens.mainTabs(30.2460, 120.1740);
		ShopScreens.tapService(main, "维修保养");
		ShangJiaFuWuLieBiaoActivity offers = open(ShangJiaFuWuLieBiaoActivity.class, started(ShangJiaFuWuLieBiaoActivity.class));

		// in the located city the offers come by shop, the nearest first: 503 then 501
		ExpandableListView byShop = offers.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_elistview);
		waitFor("the shops", () -> byShop.getExpandableListAdapter() != null && byShop.getExpandableListAdapter().getGroupCount() == 2);
		assertEquals(503, ((ShopGroup) byShop.getExpandableListAdapter().getGroup(0)).getShopId());

		// sorted by price, dearest first (离我最近, 最新发布, 人气最高, 价格最低, 价格最高): 大保养套餐 (399) before 小保养套餐 (199)
		offers.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_pai_xu_btn).performClick();
		ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_pin_pai_list_view_lv);
		sorts.performItemClick(null, 4, 0);
		ListView list = offers.findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_list_view);
		waitFor("the dearest first", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2
				&& offerId.equals(((Map<?, ?>) list.getAdapter().getItem(list.getHeaderViewsCount())).get("id").toString()));

		// the banner's picture opens its offer
		ViewPager pager = list.getAdapter().getView(0, null, list).findViewById(R.id.shang_jia_fu_wu_lie_biao_headview_guang_gao_view_pager);
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
		pager.getChildAt(0).performClick();
		assertEquals(offerId, started(ShangPinXiangQingActivity.class).getStringExtra("id"));
		// the offers and the tile as the other tests find them
		server.store.table("shops_offers").remove(offerId);
		server.store.table("sections").get("2").remove("listOne");
	}
}
