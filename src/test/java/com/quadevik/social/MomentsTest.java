/*
 * Walks the moments features through the app's screens against the stub server. It covers 1002's
 * profile and timeline from the square tab's 车友录, liking and commenting on moment 502 and its
 * likers list. It also covers a deleted moment, a withdrawn like, a lost network, and a new user's
 * own post and own likers row. Each screen is opened from the intent the previous screen started,
 * found with started or startedForResult. rowWith and startedForResult are package-visible and
 * also used by other tests, while liked and commented scan the stub store's like and comment
 * tables.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.started;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.DianZanDeRen.DianZanDeRenActivity;
import com.quadevik.activity.DongTaiXiangQing.DongTaiXiangQingActivity;
import com.quadevik.activity.GeRenWeiBo.GeRenWeiBoActivity;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.MyFriend.FriendsAndFansActivity;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu.FaBuDongTaiActivity;
import com.quadevik.shops.ShopScreens;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Moments: 1001 opens 1002's profile from the square tab's 车友录 (no car named: 1002 has none) and from it 1002's
 * moments; likes the newest one, opens it and comments; the moment's likers strip opens the list of who liked it, which
 * shows 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

	private StubServer server;

	@Before
	public void server() {
		server = Social.prepare();
	}

	@Test
	public void timelineLikeCommentAndLikers() {
		// Logs in through the form, then opens the main tabs from the intent that login started.
		Social.submitLogin("13800000001", "123456");
		// the square tab's 车友录: 1001 follows 1002; 1002's avatar opens the profile
		MainTabActivity main = open(MainTabActivity.class, started(MainTabActivity.class));
		((RadioButton) main.findViewById(R.id.maintab_rb_square)).performClick();
		// The square tab's content is built after the click, so the wait is for its 车友录 entry.
		waitFor("the square tab", () -> main.findViewById(R.id.activity_maintab_square_che_you_lu_tx) != null);
		main.findViewById(R.id.activity_maintab_square_che_you_lu_tx).performClick();
		FriendsAndFansActivity friends = open(FriendsAndFansActivity.class, started(FriendsAndFansActivity.class));
		ListView friendList = (ListView) friends.findViewById(R.id.activity_friends_and_fans_data_listView);
		// Index of 1002's row, passed out of the lambda; it stays -1 until found, and the last
		// match wins.
		int[] row = {-1};
		waitFor("1002 among the friends", () -> {
			for (int i = 0; friendList.getAdapter() != null && i < friendList.getAdapter().getCount(); i++) {
				Object item = friendList.getAdapter().getItem(i);
				if (item instanceof Map && "1002".equals(String.valueOf(((Map<?, ?>) item).get("friend_id")))) {
					row[0] = i;
				}
			}
			return row[0] >= 0;
		});
		// Builds 1002's row view and taps its avatar.
		friendList.getAdapter().getView(row[0], null, friendList).findViewById(R.id.item_friends_and_fans_head).performClick();
		XiangXiZiLiaoActivity profile = open(XiangXiZiLiaoActivity.class, startedForResult(friends, XiangXiZiLiaoActivity.class));
		TextView nick = (TextView) profile.findViewById(R.id.activity_xiang_xi_zi_liao_ni_cheng);
		// 1001 follows 1002 under a remark: remark(nickname)
		waitFor("the profile of 1002", () -> nick.getText().toString().endsWith("(小周)"));
		// 1002 has no car: no car named
		assertEquals("", ((TextView) profile.findViewById(R.id.activity_xiang_xi_zi_liao_tv_ai_che_info)).getText().toString());
		// The album entry opens 1002's moments.
		profile.findViewById(R.id.activity_xiang_xi_zi_liao_cha_kan_xiang_ce_title).performClick();

		GeRenWeiBoActivity moments = open(GeRenWeiBoActivity.class, started(GeRenWeiBoActivity.class));
		TextView car = (TextView) moments.findViewById(R.id.item_self_or_friend_home_page_head_part_carName);
		assertEquals("", car.getText().toString());
		ListView list = (ListView) moments.findViewById(R.id.activity_self_or_friend_home_page_listview_list);
		waitFor("1002's moments", () -> rowWith(list, "有没有车友一起去千岛湖") != null);
		// like it in the list
		rowWith(list, "有没有车友一起去千岛湖").findViewById(R.id.item_self_or_friend_home_page_icon_praise_iv).performClick();
		// 502 is this moment's id in the stub data, and the like must reach the server.
		waitFor("the like on the server", () -> liked(server, "502", "1001"));

		// the moment's page: comment on it
		rowWith(list, "有没有车友一起去千岛湖").findViewById(R.id.item_self_or_friend_home_page_bottom_textView).performClick();
		// The detail page is started for a result from the moments list.
		Intent detailIntent = startedForResult(moments, DongTaiXiangQingActivity.class);
		DongTaiXiangQingActivity detail = open(DongTaiXiangQingActivity.class, detailIntent);
		ListView records = (ListView) detail.findViewById(R.id.activity_dong_tai_xiang_qing_listView);
		waitFor("the moment's page", () -> rowWith(records, "有没有车友一起去千岛湖") != null);
		EditText input = (EditText) detail.findViewById(R.id.activity_dong_tai_xiang_qing_chat_input);
		input.setText("我也去，周六出发");
		detail.findViewById(R.id.activity_dong_tai_xiang_qing_chat_send).performClick();
		// The comment must reach the server first and then appear on the page.
		waitFor("the comment on the server", () -> commented(server, "502", "1001", "我也去，周六出发"));
		waitFor("the comment on the moment's page", () -> rowWith(records, "我也去，周六出发") != null);

		// who liked it: the likers strip of the moment's page
		rowWith(records, "有没有车友一起去千岛湖").findViewById(R.id.item_dong_tai_xiang_qing_view_iv_zan_lie_biao).performClick();
		// The likers strip on the moment's row opens who liked it; 西湖车主 is 1001.
		DianZanDeRenActivity likers = open(DianZanDeRenActivity.class, started(DianZanDeRenActivity.class));
		ListView likerList = (ListView) likers.findViewById(R.id.activity_dian_zan_de_ren_lv_jilu);
		waitFor("1001 among who liked it", () -> rowWith(likerList, "西湖车主") != null);

		// 1002 deletes the moment on his phone: opening it from the timeline says so
		server.store.table("weibos").remove("502");
		// The row stays in the timeline and only the server copy is removed, so tapping it now
		// yields the deleted toast.
		rowWith(list, "有没有车友一起去千岛湖").findViewById(R.id.item_self_or_friend_home_page_bottom_textView).performClick();
		waitFor("the moment deleted", () -> "此微博已删除！".equals(Social.lastToast()));
	}

	@Test
	public void likeTakenBackLeavesNoLikers() {
		// 1003, on another phone, likes 1002's moment; 1001 opens it with its likers strip
		JSONObject like = new JSONObject();
		// A like by 1003 is seeded before the page opens, so the strip has a liker to show.
		like.put("id", "9001");
		like.put("weiboId", "502");
		like.put("userId", "1003");
		server.store.table("weibo_zans").put("9001", like);
		ListView records = momentPageOf1002();
		// 1003 takes the like back; then 1001 taps the strip
		server.store.table("weibo_zans").remove("9001");

		// Tapped after the like is gone: the likers screen loads from the server and finds none.
		rowWith(records, "有没有车友一起去千岛湖").findViewById(R.id.item_dong_tai_xiang_qing_view_iv_zan_lie_biao).performClick();
		DianZanDeRenActivity likers = open(DianZanDeRenActivity.class, started(DianZanDeRenActivity.class));
		TextView empty = (TextView) likers.findViewById(R.id.activity_dian_zan_de_ren_tv_wu_jilu);
		waitFor("no likers", () -> empty.getVisibility() == View.VISIBLE);
		assertEquals("暂无记录", empty.getText().toString());
		ListView likerList = (ListView) likers.findViewById(R.id.activity_dian_zan_de_ren_lv_jilu);
		// Header rows count toward getCount, so they are subtracted to leave the data rows.
		assertEquals(0, likerList.getCount() - likerList.getHeaderViewsCount());
	}

	@Test
	public void likersWithoutNetworkStopLoading() {
		ListView records = momentPageOf1002();
		// the phone loses its network; then 1001 taps the likers strip: the list stops loading and shows its empty state
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		rowWith(records, "有没有车友一起去千岛湖").findViewById(R.id.item_dong_tai_xiang_qing_view_iv_zan_lie_biao).performClick();
		DianZanDeRenActivity likers = open(DianZanDeRenActivity.class, started(DianZanDeRenActivity.class));
		// Checked right after opening with no wait: with no network the loading spinner is hidden
		// and the empty text is shown at once.
		assertEquals(View.GONE, likers.findViewById(R.id.activity_dian_zan_de_ren_progressbar).getVisibility());
		assertEquals(View.VISIBLE, likers.findViewById(R.id.activity_dian_zan_de_ren_tv_wu_jilu).getVisibility());
	}

	/** 1001 opens 1002's moment from the square tab's 车友录, 1002's profile and its moments; the moment page's list. */
	private static ListView momentPageOf1002() {
		// Logs in as 1001 on each call, so every test using it starts from the main tabs.
		FriendsAndFansActivity friends = Social.fromSquareTab(Social.mainTabs("13800000001", "123456"),
				R.id.activity_maintab_square_che_you_lu_tx, FriendsAndFansActivity.class);
		// Profile, then its album: 1002's moments.
		Social.friendProfile(friends, "1002").findViewById(R.id.activity_xiang_xi_zi_liao_cha_kan_xiang_ce_title).performClick();
		GeRenWeiBoActivity moments = open(GeRenWeiBoActivity.class, started(GeRenWeiBoActivity.class));
		ListView list = (ListView) moments.findViewById(R.id.activity_self_or_friend_home_page_listview_list);
		waitFor("1002's moments", () -> rowWith(list, "有没有车友一起去千岛湖") != null);
		rowWith(list, "有没有车友一起去千岛湖").findViewById(R.id.item_self_or_friend_home_page_bottom_textView).performClick();
		DongTaiXiangQingActivity detail = open(DongTaiXiangQingActivity.class, startedForResult(moments, DongTaiXiangQingActivity.class));
		ListView records = (ListView) detail.findViewById(R.id.activity_dong_tai_xiang_qing_listView);
		waitFor("the moment's page", () -> rowWith(records, "有没有车友一起去千岛湖") != null);
		// The detail page's list, where the moment's row carries the likers strip.
		return records;
	}

	/** The list row showing the text, or null. */
	static View rowWith(ListView list, String text) {
		// populateItems lays the adapter's rows out as children; only rows that become children
		// are searched.
		shadowOf(list).populateItems();
		// The first child row whose text contains the string wins.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (contains(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Searches the view tree depth-first; a TextView matches on substring, so 好 also matches 好啊.
	 */
	private static boolean contains(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (contains(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Takes activities started for a result from `from` off the queue until one targets the
	 * screen; non-matching ones taken on the way are not put back.
	 */
	static Intent startedForResult(android.app.Activity from, Class<?> screen) {
		Intent[] found = new Intent[1];
		waitFor(screen.getSimpleName() + " to be started", () -> {
			org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
			// Matched on the full class name of the intent's component.
			if (r != null && r.intent.getComponent().getClassName().equals(screen.getName())) {
				found[0] = r.intent;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Linear scan of the stub comment table for this moment, user and exact text.
	 */
	private static boolean commented(StubServer server, String weiboId, String userId, String text) {
		for (JSONObject c : server.store.table("weibo_comments").values()) {
			if (weiboId.equals(c.getString("weiboId")) && userId.equals(c.getString("userId"))
					&& text.equals(c.getString("content"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Linear scan of the stub like table for this moment and user.
	 */
	private static boolean liked(StubServer server, String weiboId, String userId) {
		for (JSONObject z : server.store.table("weibo_zans").values()) {
			if (weiboId.equals(z.getString("weiboId")) && userId.equals(z.getString("userId"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void newUserOpensOwnProfileFromOwnMomentsLikers() {
		// a new user (nickname 洗车车主, no real name) posts from the square tab's 车友圈
		String userId = ShopScreens.login(server);
		// The main tabs at the given latitude and longitude, then the 车友圈 screen.
		NearbyInfoListActivity circle = ShopScreens.carOwnerCircle(ShopScreens.mainTabs(30.2781, 120.1290));
		circle.findViewById(R.id.club_nearby_info_list_note_btn).performClick();
		FaBuDongTaiActivity publish = open(FaBuDongTaiActivity.class, started(FaBuDongTaiActivity.class));
		((EditText) publish.findViewById(R.id.activity_fa_bu_dong_tai_content_description_textView)).setText("今天洗了车");
		publish.findViewById(R.id.activity_fa_bu_dong_tai_fa_bu_button).performClick();
		// The publish screen finishes once the post has been sent.
		waitFor("the post published", publish::isFinishing);

		// the circle's own head opens the user's moments: like the post, open it, then who liked it
		circle.findViewById(R.id.nearbyinfolist_listview_header_rl_headview).performClick();
		GeRenWeiBoActivity moments = open(GeRenWeiBoActivity.class, startedForResult(circle, GeRenWeiBoActivity.class));
		ListView list = (ListView) moments.findViewById(R.id.activity_self_or_friend_home_page_listview_list);
		waitFor("the own moment", () -> rowWith(list, "今天洗了车") != null);
		rowWith(list, "今天洗了车").findViewById(R.id.item_self_or_friend_home_page_icon_praise_iv).performClick();
		// The first moment of this user in the store; get throws if the post never reached the
		// server.
		String weiboId = server.store.table("weibos").values().stream().filter(w -> userId.equals(w.getString("userId")))
				.findFirst().get().getString("id");
		waitFor("the like on the server", () -> liked(server, weiboId, userId));
		rowWith(list, "今天洗了车").findViewById(R.id.item_self_or_friend_home_page_bottom_textView).performClick();
		DongTaiXiangQingActivity detail = open(DongTaiXiangQingActivity.class, startedForResult(moments, DongTaiXiangQingActivity.class));
		ListView records = (ListView) detail.findViewById(R.id.activity_dong_tai_xiang_qing_listView);
		waitFor("the moment's page", () -> rowWith(records, "今天洗了车") != null);
		// The strip on the own moment opens who liked it.
		rowWith(records, "今天洗了车").findViewById(R.id.item_dong_tai_xiang_qing_view_iv_zan_lie_biao).performClick();
		DianZanDeRenActivity likers = open(DianZanDeRenActivity.class, started(DianZanDeRenActivity.class));
		ListView likerList = (ListView) likers.findViewById(R.id.activity_dian_zan_de_ren_lv_jilu);
		waitFor("the user among who liked it", () -> rowWith(likerList, "洗车车主") != null);

		// the own row: the own profile, with the own nickname
		rowWith(likerList, "洗车车主").findViewById(R.id.item_dian_zan_de_ren_rl_layout).performClick();
		XiangXiZiLiaoActivity profile = open(XiangXiZiLiaoActivity.class, started(XiangXiZiLiaoActivity.class));
		TextView nick = (TextView) profile.findViewById(R.id.activity_xiang_xi_zi_liao_ni_cheng);
		waitFor("the own profile", () -> "洗车车主".equals(nick.getText().toString()));
	}
}
