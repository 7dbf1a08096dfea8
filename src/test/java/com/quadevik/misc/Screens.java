package com.quadevik.misc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.TestScreens;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.WebView.DocWebViewActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.WoDeQianBao.Present.WoDeQianBaoPresentActivity;
import com.quadevik.activity.WoDeQianBao.WoDeQianBaoActivity;
import com.quadevik.activity.start.StartActivity;
import com.quadevik.location.LocationStore;
import com.quadevik.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

/** What the misc tests do as a user would: log in, wait for the screen, follow the screen the app opens, read the SMS. */
final class Screens extends TestScreens {

	private Screens() {
	}

	/** A user on the server, logged in through the app's login screen; returns the server's row. */
	static JSONObject login(StubServer server, String password) {
		String phone = newPhone();
		JSONObject user = newUser(server, phone, password);
		login(phone, password);
		return user;
	}

	/** A user on the server only (someone else, e.g. a friend). */
	static JSONObject newUser(StubServer server, String phone, String password) {
		JSONObject user = new JSONObject();
		user.put("id", server.store.nextId());
		user.put("phone", phone);
		user.put("password", password);
		user.put("petName", "车主" + phone.substring(7));
		server.store.table("users").put(user.getString("id"), user);
		return user;
	}

	/** The device is at this place (as its GPS reports it); the app's locators pick it up. */
	static void locateAt(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(15f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** The app from its launcher on a phone at this place, no city picked yet: the main tabs it opens after its welcome. */
	static MainTabActivity fromLauncher(double latitude, double longitude) {
		LocationStore.setLocation("", "", "", "");
		devicePosition(latitude, longitude);
		open(StartActivity.class, new Intent());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		return open(MainTabActivity.class, started(MainTabActivity.class));
	}

	/** The next screen a given screen started for a result, of the class. */
	static Intent startedFor(Activity from, Class<? extends Activity> screen) {
		Intent[] found = new Intent[1];
		waitFor(screen.getSimpleName() + " to be started for a result", () -> {
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** The code the server last sent to the phone by SMS, as the phone shows it. */
	static String smsCode(StubServer server, String phone) {
		return server.store.table("account_sms").get(phone).getString("code");
	}

	/** A phone number nobody has used yet. */
	static String newPhone() {
		return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** A user on the server, logged in through the app's login screen: the main tabs the login opens. */
	static MainTabActivity mainTabs(JSONObject user) {
		submitLogin(user.getString("phone"), user.getString("password"));
		return open(MainTabActivity.class, started(MainTabActivity.class));
	}

	/** The me tab's 钱包: the wallet it opens, once it shows the balance. */
	static WoDeQianBaoActivity wallet(MainTabActivity main) {
		WoDeQianBaoActivity wallet = fromMeTab(main, R.id.money_info_rl, WoDeQianBaoActivity.class);
		TextView account = wallet.findViewById(R.id.activity_wo_de_qian_bao_tv_dangqianzhanghu);
		waitFor("the balance", () -> account.getText().length() > 0);
		return wallet;
	}

	/** The wallet's menu entry at that place (0 充值, 1 赠送, 2 账单) tapped: the screen it opens. */
	static <T extends Activity> T fromWallet(WoDeQianBaoActivity wallet, int entry, Class<T> screen) {
		((GridView) wallet.findViewById(R.id.activity_wo_de_qian_bao_gr_top)).performItemClick(null, entry, entry);
		return open(screen, startedFor(wallet, screen));
	}

	/** On the 赠送 screen, once it shows the balance: the friend's phone (the screen finds the friend), the amount, 赠送. */
	static void give(WoDeQianBaoPresentActivity present, JSONObject friend, String amount) {
		TextView balance = present.findViewById(R.id.activity_purse_present_account_balance);
		waitFor("the balance", () -> balance.getText().length() > 0);
		EditText phone = present.findViewById(R.id.activity_purse_present_sendto_phone_number);
		EditText sum = present.findViewById(R.id.activity_purse_present_sendto_currency_sum);
		phone.requestFocus();
		phone.setText(friend.getString("phone"));
		sum.requestFocus();
		waitFor("the friend found", () -> phone.getText().toString().startsWith(friend.getString("petName")));
		sum.setText(amount);
		present.findViewById(R.id.activity_purse_present_sure_to_present).performClick();
	}

	/** The services tab's banner (a web page where the city's banner has a url) tapped: the page it opens. */
	static WebViewActivity bannerPage(MainTabActivity main) {
		servicesTab(main);
		AdapterView<?> banner = main.findViewById(R.id.galleryFlow);
		waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
		banner.performItemClick(null, banner.getSelectedItemPosition(), 0);
		return open(WebViewActivity.class, started(WebViewActivity.class));
	}

	/** The home tab's article of that title tapped, once the list shows it: the article's page. */
	static DocWebViewActivity article(MainTabActivity main, String title) {
		ListView articles = ((PullToRefreshListView) main.findViewById(R.id.home_list_lv)).getRefreshableView();
		waitFor("the article " + title, () -> {
			for (int i = articles.getHeaderViewsCount(); articles.getAdapter() != null && i < articles.getAdapter().getCount(); i++) {
				View item = articles.getAdapter().getView(i, null, articles);
				if (title.equals(((TextView) item.findViewById(R.id.document_item_title_tv)).getText().toString())) {
					item.findViewById(R.id.document_item_rl).performClick();
					return true;
				}
			}
			return false;
		});
		return open(DocWebViewActivity.class, started(DocWebViewActivity.class));
	}
}
