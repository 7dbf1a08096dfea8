package com.quadevik.shops;

import static com.quadevik.shops.ShopScreens.login;
import static com.quadevik.shops.ShopScreens.open;
import static com.quadevik.shops.ShopScreens.started;
import static com.quadevik.shops.ShopScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.WebView.DocWebViewActivity;
import com.quadevik.activity.attention.ShopAttentionListActivity;
import com.quadevik.adapter.ShopAttentionAdapter2;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.model.DocumentModel;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** "关注" of the me tab: the count of the shops the user follows opens their list, one unfollowed; an article followed on its page, under 文章. */
@RunWith(RobolectricTestRunner.class)
public class FollowedTest {

	@Test
	public void followedShopsAndArticleListed() throws Exception {
		StubServer server = ShopScreens.prepare();
		String userId = login(server);
		// the user followed two shops on their detail pages (cache/ShopRequest)
		follow(userId, "501");
		follow(userId, "503");

		// an article of the home tab, followed on its page
		ActivityController<MainTabActivity> tabs = ShopScreens.heldMainTabs(30.2781, 120.1290);
		MainTabActivity main = tabs.get();
		ListView articles = ((PullToRefreshListView) main.findViewById(R.id.home_list_lv)).getRefreshableView();
		waitFor("the articles", () -> articles.getAdapter() != null && articles.getAdapter().getCount() > articles.getHeaderViewsCount());
		int first = articles.getHeaderViewsCount();
		String title = ((DocumentModel) articles.getAdapter().getItem(first)).getTitle();
		articles.getAdapter().getView(first, null, articles).findViewById(R.id.document_item_rl).performClick();
		DocWebViewActivity page = open(DocWebViewActivity.class, started(DocWebViewActivity.class));
		page.findViewById(R.id.attention_rl).performClick();
		waitFor("the article followed", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
		// back on the home tab, which reloads: it lists the article as followed
		page.findViewById(R.id.activity_webview_back).performClick();
		tabs.pause().resume();
		waitFor("the article marked followed", () -> articles.getAdapter() != null && articles.getAdapter().getCount() > first
				&& ((DocumentModel) articles.getAdapter().getItem(first)).getAttention() == 1);

		// the Me tab counts the two shops; its count opens the list
		((RadioButton) main.findViewById(R.id.maintab_rb_me)).performClick();
		waitFor("the followed count", () -> main.findViewById(R.id.notice_info_count_tv) != null
				&& "2".equals(((TextView) main.findViewById(R.id.notice_info_count_tv)).getText().toString()));
		ShopAttentionListActivity followed = ShopScreens.fromMeTab(main, R.id.notice_info_rl, ShopAttentionListActivity.class);
		// the shops tab and the articles tab each hold a list (the same page layout twice)
		waitFor("the followed shops", () -> rows(followed.getWindow().getDecorView()) == 2);

		// a long press on the first shop, then "确定" in the popup: the shop is no longer followed
		ListView shops = shopList(followed.getWindow().getDecorView());
		String firstShop = ((ActivityShopInfoNewResponseDto) shops.getAdapter().getItem(0)).getId();
		String other = "501".equals(firstShop) ? "503" : "501";
		shops.getOnItemLongClickListener().onItemLongClick(shops, null, 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_btn).performClick();
		waitFor("the shop unfollowed", () -> rows(followed.getWindow().getDecorView()) == 1);
		assertFalse(server.store.table("shops_follow_store").containsKey(userId + ":" + firstShop));
		assertTrue(server.store.table("shops_follow_store").containsKey(userId + ":" + other));

		// the articles tab: the article followed
		followed.findViewById(R.id.neck_two_rl).performClick();
		ShopAttentionAdapter2 documents = articleList(followed.getWindow().getDecorView());
		waitFor("the followed article", () -> documents.getCount() == 1);
		assertEquals(title, ((DocumentModel) documents.getItem(0)).getTitle());
	}

	/** The adapter of the articles tab's list. */
	private static ShopAttentionAdapter2 articleList(View v) {
		if (v instanceof ListView && ((ListView) v).getAdapter() instanceof ShopAttentionAdapter2) {
			return (ShopAttentionAdapter2) ((ListView) v).getAdapter();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ShopAttentionAdapter2 found = articleList(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The list of the shops tab: the one with the long-press action on its rows. */
	private static ListView shopList(View v) {
		if (v instanceof PullToRefreshListView && ((PullToRefreshListView) v).getRefreshableView().getOnItemLongClickListener() != null
				&& rows(v) > 0) {
			return ((PullToRefreshListView) v).getRefreshableView();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView found = shopList(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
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
