package com.quadevik.shops;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.database.UserInfo;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

/** What the shop tests do as a user would: log in, wait for a screen, follow the screen the app opens. */
public final class ShopScreens extends TestScreens {

	private ShopScreens() {
	}

	/** A new user with its own phone (password shops1), as the server keeps it. */
	public static JSONObject newUser(StubServer server) {
		String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
		JSONObject user = new JSONObject();
		user.put("id", server.store.nextId());
		user.put("phone", phone);
		user.put("password", "shops1");
		user.put("petName", "洗车车主");
		server.store.table("users").put(user.getString("id"), user);
		return user;
	}

	/** A new user with its own phone logs in on the login screen; returns its user id. */
	public static String login(StubServer server) {
		JSONObject user = newUser(server);
		String userId = user.getString("id");
		submitLogin(user.getString("phone"), "shops1");
		waitFor("the login", () -> {
			UserInfo last = new UserInfo();
			last.loadLastLoginUser();
			return userId.equals(last.userId);
		});
		return userId;
	}

	/** The device is at this place (as its GPS reports it); the app's locator picks it up. */
	static void locateAt(double latitude, double longitude) {
		devicePosition(latitude, longitude);
		new BaiduLocator(RuntimeEnvironment.getApplication()).start();
		waitFor("the location", () -> String.valueOf(latitude).equals(LocationInfo.latitude));
	}

	/** After the login: the device is at this place in Hangzhou, the city chosen; the main tabs the login started. */
	public static MainTabActivity mainTabs(double latitude, double longitude) {
		LocationStore.setLocation("浙江", "杭州", String.valueOf(latitude), String.valueOf(longitude));
		locateAt(latitude, longitude);
		return open(MainTabActivity.class, started(MainTabActivity.class));
	}

	/** A first start with no user: the launcher keeps the app's guest and, after its welcome, opens the main tabs. */
	public static void guest() {
		Robolectric.buildActivity(StartActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** The services tab's banner (Hangzhou's 普通洗车限时特惠, offer 701): that offer's detail, once shown. */
	public static ShangPinXiangQingActivity bannerOffer(MainTabActivity main) {
		servicesTab(main);
		AdapterView<?> banner = main.findViewById(R.id.galleryFlow);
		waitFor("the banner", () -> banner.getAdapter() != null && ((Map<?, ?>) banner.getAdapter().getItem(0)).containsKey("activityId"));
		banner.performItemClick(null, banner.getSelectedItemPosition(), 0);
		ShangPinXiangQingActivity offer = open(ShangPinXiangQingActivity.class, started(ShangPinXiangQingActivity.class));
		TextView price = offer.findViewById(R.id.activity_shang_pin_xiang_qing_tv_shang_pin_price);
		waitFor("the offer", () -> "9.9".equals(price.getText().toString()));
		return offer;
	}

	/** The services tab's 洗车美容, then the first (nearest) shop of its list: that shop's detail. */
	public static ShopDetailActivity firstCarWashShop(MainTabActivity main) {
		tapService(main, "洗车美容");
		ShangJiaLieBiaoActivity list = open(ShangJiaLieBiaoActivity.class, started(ShangJiaLieBiaoActivity.class));
		ListView shops = list.findViewById(R.id.activity_shang_jia_lie_biao_list_view);
		waitFor("the shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() > shops.getHeaderViewsCount());
		shops.getAdapter().getView(shops.getHeaderViewsCount(), null, shops).findViewById(R.id.shop_list_item_rl).performClick();
		return open(ShopDetailActivity.class, started(ShopDetailActivity.class));
	}

	/** A buyer's review of an offer, as the rating screen posts it (shop and user where given). */
	public static void review(StubServer server, String offerId, String shopId, String userId, String name, int stars, String content) {
		JSONObject review = new JSONObject();
		review.put("id", server.store.nextId());
		review.put("activityId", offerId);
		review.put("serviceId", "-1");
		review.put("shopId", shopId);
		review.put("userId", userId);
		review.put("name", name);
		review.put("starLevel", stars);
		review.put("itemStarLevel", stars);
		review.put("content", content);
		review.put("information", content);
		review.put("createAt", "2026-12-10 10:00:00");
		server.store.table("shops_reviews").put(review.getString("id"), review);
	}

	/** A paid coupon of offer 701 under that name (as the pay screen leaves it), used (4) or usable (0); its id. */
	public static String boughtOrder(StubServer server, String userId, String name, int useStatus) {
		JSONObject order = new JSONObject();
		String id = server.store.nextId();
		order.put("id", id);
		order.put("bid", id);
		order.put("runningId", "R" + id);
		order.put("userId", userId);
		order.put("activityId", "701");
		order.put("serviceId", "-1");
		order.put("shopId", "501");
		order.put("orderName", name);
		order.put("price", 9.9);
		order.put("number", "5566" + id);
		order.put("useStatus", useStatus);
		order.put("status", useStatus);
		order.put("orderStatus", useStatus);
		order.put("assessStatus", 0);
		order.put("useBeginTime", "2026-01-01 00:00:00");
		order.put("useEndTime", "2027-12-31 23:59:59");
		order.put("createdAt", "2026-12-01 10:00:00");
		server.store.table("shops_orders").put(id, order);
		return id;
	}

	/** The square tab's 车友圈: the car-owner circle. */
	public static com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity carOwnerCircle(MainTabActivity main) {
		main.findViewById(R.id.maintab_rb_square).performClick();
		waitFor("the square tab", () -> main.findViewById(R.id.activity_maintab_square_che_you_quan_tx) != null);
		main.findViewById(R.id.activity_maintab_square_che_you_quan_tx).performClick();
		return open(com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity.class, started(com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity.class));
	}

	/** Road rescue of the services tab, its breakdown help, the repair shops near: the repair providers. */
	public static com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity repairProviders(MainTabActivity main) {
		tapService(main, "道路救援");
		open(com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity.class, started(com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity.class))
				.findViewById(R.id.dao_lu_jiu_yuan_next_gu_zhang_jiu_yuan).performClick();
		open(com.quadevik.activity.DaoLuJiuYuan.GuZhangJiuYuanFaSongActivity.class, started(com.quadevik.activity.DaoLuJiuYuan.GuZhangJiuYuanFaSongActivity.class))
				.findViewById(R.id.rescue_table_to_onNear_fuwushang).performClick();
		return open(com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity.class, started(com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity.class));
	}

	/** From the services tab's car-wash shops, their door-to-door car-wash banner: the booking screen. */
	public static com.quadevik.activity.paonanxiche.OrderActivity carWashBooking(MainTabActivity main) {
		carWashShopList(main).findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_adv).performClick();
		return open(com.quadevik.activity.paonanxiche.OrderActivity.class, started(com.quadevik.activity.paonanxiche.OrderActivity.class));
	}

	/** The home tab's city bar, then the picker's located city (where the device is): the city chosen. */
	public static void chooseLocatedCity(MainTabActivity main) {
		main.findViewById(R.id.choose_city_rl).performClick();
		android.content.Intent pick = started(com.quadevik.activity.SelectCity.SelectCityActivity.class);
		com.quadevik.activity.SelectCity.SelectCityActivity cities = open(com.quadevik.activity.SelectCity.SelectCityActivity.class, pick);
		ListView open = cities.findViewById(R.id.popuwindow_my_select_city_lv_left);
		waitFor("the open cities", () -> open.getAdapter() != null && open.getAdapter().getCount() > 0);
		cities.findViewById(R.id.popuwindow_my_select_city_rl_gps_ding_wei).performClick();
		org.robolectric.Shadows.shadowOf(main).receiveResult(pick, org.robolectric.Shadows.shadowOf(cities).getResultCode(),
				org.robolectric.Shadows.shadowOf(cities).getResultIntent());
	}

	/**
	 * The services tab's 洗车美容 where the city chosen has none of the offers' shops (not among the city picker's
	 * open cities): the car-wash shops near the device.
	 */
	public static com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity carWashShops(MainTabActivity main) {
		tapService(main, "洗车美容");
		return open(com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity.class, started(com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity.class));
	}

	/**
	 * A Ningbo user (the home tab's city picked there) now on 文三路, Hangzhou: the main tabs. Ningbo has none of the
	 * offers' shops, so the services tab's 洗车美容 opens the car-wash shops near the device; they are the server's
	 * where the device stands in a car-wash city, which the app takes from the offers' open cities (CityManager
	 * hands them to CityRegistry), so only away from the city picked.
	 */
	public static MainTabActivity awayFromNingbo() {
		MainTabActivity main = mainTabs(29.8712, 121.5541);
		chooseLocatedCity(main);
		locateAt(30.2781, 120.1290);
		return main;
	}

	/** The services tab's 洗车美容 in a city with the offers' shops: the city's car-wash shop list. */
	public static ShangJiaLieBiaoActivity carWashShopList(MainTabActivity main) {
		tapService(main, "洗车美容");
		return open(ShangJiaLieBiaoActivity.class, started(ShangJiaLieBiaoActivity.class));
	}

	/** The me tab's orders, their coupon tab, its first (newest) order: that order's detail. */
	public static com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity firstCouponOrder(MainTabActivity main) {
		com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity orders = fromMeTab(main, R.id.order_info_rl,
				com.quadevik.activity.ZhuYeNew.personal.order.MainOrderActivity.class);
		orders.findViewById(R.id.order_rl).performClick();
		ListView tickets = orders.findViewById(R.id.order_tab_ticket_list_view);
		waitFor("the coupon order", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() > tickets.getHeaderViewsCount());
		tickets.getAdapter().getView(tickets.getHeaderViewsCount(), null, tickets).findViewById(R.id.item_ticket_ding_dan_rl_item).performClick();
		return open(com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity.class,
				started(com.quadevik.activity.DingDanXiangQing.DingDanXiangQingItemActivity.class));
	}

	/**
	 * The main tabs as {@link #mainTabs} opens them, held as the host holds them: paused and resumed when the user comes
	 * back to them from a screen opened over them.
	 */
	public static org.robolectric.android.controller.ActivityController<MainTabActivity> heldMainTabs(double latitude, double longitude) {
		LocationStore.setLocation("浙江", "杭州", String.valueOf(latitude), String.valueOf(longitude));
		locateAt(latitude, longitude);
		org.robolectric.android.controller.ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class,
				started(MainTabActivity.class)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return tabs;
	}

	/** The brand picker the screen started: the brand's row tapped, its answer back on the screen. */
	public static void pickBrand(android.app.Activity screen, String brand) {
		android.content.Intent pick = started(com.quadevik.activity.userCar.XuanZePinPaiActivity.class);
		com.quadevik.activity.userCar.XuanZePinPaiActivity brands = open(com.quadevik.activity.userCar.XuanZePinPaiActivity.class, pick);
		ListView list = brands.findViewById(R.id.activity_xuan_ze_pin_pai_data_listView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (brand.equals(((TextView) row.findViewById(R.id.xuan_ze_pin_pai_select_car_brand)).getText().toString())) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				shadowOf(screen).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
				return;
			}
		}
		throw new AssertionError("no brand " + brand);
	}

	/** The services tab's search for the word, then the first shop found: that shop's detail. */
	public static ShopDetailActivity searchedShop(MainTabActivity main, String word) {
		servicesTab(main);
		main.findViewById(R.id.search_rl).performClick();
		com.quadevik.activity.SearchShopActivity search = open(com.quadevik.activity.SearchShopActivity.class, started(com.quadevik.activity.SearchShopActivity.class));
		android.widget.EditText box = search.findViewById(R.id.search_et);
		box.setText(word);
		box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		ListView found = ((com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView) search.findViewById(R.id.shoplist_lv)).getRefreshableView();
		waitFor("the shops found", () -> found.getAdapter() != null && found.getAdapter().getCount() > found.getHeaderViewsCount());
		found.getAdapter().getView(found.getHeaderViewsCount(), null, found).findViewById(R.id.shop_list_item_rl).performClick();
		return open(ShopDetailActivity.class, started(ShopDetailActivity.class));
	}
}
