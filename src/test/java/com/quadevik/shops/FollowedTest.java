package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.attention.ShopAttentionListActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** "关注" of the me tab: the shops the user follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowedTest {

	@Test
	public void followedShopsListed() throws Exception {
		StubServer server = StubServer.start();
		String userId = login(server);
		// the user followed two shops on their detail pages (cache/ShopRequest)
		follow(userId, "501");
		follow(userId, "503");

		ShopAttentionListActivity followed = Robolectric.buildActivity(ShopAttentionListActivity.class).setup().get();
		// the shops tab and the articles tab each hold a list (the same page layout twice)
		waitFor("the followed shops", () -> rows(followed.getWindow().getDecorView()) == 2);
	}

	/** The most rows any of the screen's pull-to-refresh lists shows. */
	private static int rows(View v) {
		int most = 0;
		if (v instanceof PullToRefreshListView) {
			ListView list = ((PullToRefreshListView) v).getRefreshableView();
			if (list.getAdapter() != null) {
				most = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				most = Math.max(most, rows(((ViewGroup) v).getChildAt(i)));
			}
		}
		return most;
	}

	private static void follow(String userId, String shopId) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://apptest.carservice.example/shop/user/attention").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("userId=" + userId + "&shopId=" + shopId).getBytes(StandardCharsets.UTF_8));
		}
		c.getInputStream().readAllBytes();
	}
}
