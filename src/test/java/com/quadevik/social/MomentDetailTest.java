/*
 * Seeds one of 1001's moments with one picture into the stub server, reaches its detail page
 * through the square tab's 车友圈 header and 1001's moments, and checks that the picture view is
 * shown. It then uses the page's more menu to share to WeChat, checked through the social
 * service's share list. It confirms the report button is hidden and deletes the moment, expecting
 * the page to finish with RESULT_OK and the server row to be gone.
 */
package com.quadevik.social;

import static com.quadevik.social.Social.open;
import static com.quadevik.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.DongTaiXiangQing.DongTaiXiangQingActivity;
import com.quadevik.activity.GeRenWeiBo.GeRenWeiBoActivity;
import com.quadevik.activity.NearbyInfoList.NearbyInfoListActivity;
import com.quadevik.stubserver.StubServer;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The page of one's own moment shows its picture; its "more" menu shares it to WeChat, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {

	@Test
	public void shareThenDeleteOwnMoment() {
		StubServer server = Social.prepare();
		JSONObject mine = new JSONObject();
		// The moment gets the next store id, which also names its picture path weibo/<id>-1.jpg.
		mine.put("id", server.store.nextId());
		mine.put("userId", "1001");
		mine.put("content", "今天做了保养");
		mine.put("createTime", "2026-12-15 08:00:00");
		mine.put("address", "杭州");
		mine.put("isOpen", "0");
		JSONObject pic = new JSONObject();
		pic.put("pic", "weibo/" + mine.getString("id") + "-1.jpg");
		mine.put("weiboPics", new JSONArray(Collections.singletonList(pic)));
		server.store.table("weibos").put(mine.getString("id"), mine);
		// own moments: the square tab's 车友圈, its header
		NearbyInfoListActivity circle = Social.fromSquareTab(Social.mainTabs("13800000001", "123456"),
				R.id.activity_maintab_square_che_you_quan_tx, NearbyInfoListActivity.class);
		// The header opens 1001's own moments for a result.
		circle.findViewById(R.id.nearbyinfolist_listview_header_rl_headview).performClick();
		GeRenWeiBoActivity moments = open(GeRenWeiBoActivity.class, MomentsTest.startedForResult(circle, GeRenWeiBoActivity.class));
		ListView list = (ListView) moments.findViewById(R.id.activity_self_or_friend_home_page_listview_list);
		waitFor("1001's moments", () -> MomentsTest.rowWith(list, "今天做了保养") != null);
		// The row's bottom text opens the detail page.
		MomentsTest.rowWith(list, "今天做了保养").findViewById(R.id.item_self_or_friend_home_page_bottom_textView)
				.performClick();
		DongTaiXiangQingActivity detail = open(DongTaiXiangQingActivity.class,
				MomentsTest.startedForResult(moments, DongTaiXiangQingActivity.class));
		ListView records = (ListView) detail.findViewById(R.id.activity_dong_tai_xiang_qing_listView);
		waitFor("the moment's page", () -> MomentsTest.rowWith(records, "今天做了保养") != null);
		// its picture is on the page
		assertEquals(View.VISIBLE, MomentsTest.rowWith(records, "今天做了保养")
				.findViewById(R.id.item_dong_tai_xiang_qing_iv_tupian_1).getVisibility());

		// The list of shares made through this service; its size before the tap marks where the
		// new entry will be.
		List<String> shares = UMServiceFactory.getUMSocialService("com.umeng.share").getShares();
		int before = shares.size();
		menu(detail, R.id.popuWindow_weibo_share_share_button);
		waitFor("the share", () -> shares.size() == before + 1);
		// The share itself is the failure message, so a mismatch shows what was sent.
		assertTrue(shares.get(before), shares.get(before).startsWith("WEIXIN"));
		// The shared link must carry this moment's id.
		assertTrue(shares.get(before), shares.get(before).contains("WeixinShare.html?id=" + mine.getString("id")));

		// the menu offers no report, which nothing handles
		detail.findViewById(R.id.activity_dong_tai_xiang_btn_geng_duo).performClick();
		// Opens the menu once more just to inspect it.
		assertEquals(View.GONE, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popuWindow_weibo_share_ju_bao_button).getVisibility());
		menu(detail, R.id.popuWindow_weibo_share_delet_button);
		waitFor("the page closed", detail::isFinishing);
		// The page hands RESULT_OK back to the moments list, and the store row is gone.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertEquals(null, server.store.table("weibos").get(mine.getString("id")));
	}

	/** Opens the page's "more" menu and taps one of its buttons. */
	private static void menu(DongTaiXiangQingActivity detail, int button) {
		// The menu is reopened on every call, since each tap works on the latest popup window.
		detail.findViewById(R.id.activity_dong_tai_xiang_btn_geng_duo).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// performClick on a hidden view still runs its listener, so visibility is asserted first.
		assertEquals(View.VISIBLE, menu.findViewById(button).getVisibility());
		menu.findViewById(button).performClick();
	}
}
