package com.quadevik.misc;

import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.activity.BaiduGuide.BaiduGuide;
import com.quadevik.activity.BaiduGuide.DestinationPoint;
import com.quadevik.call.PhoneDialer;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Hand-offs to other apps: navigation to a shop in the Baidu Maps app, dialling a number with the call record sent. */
@RunWith(RobolectricTestRunner.class)
public class NavigateAndDialTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void navigationWithoutTheMapsAppTellsTheUser() {
		Activity shopMap = Robolectric.buildActivity(Activity.class).setup().get();
		new BaiduGuide(shopMap, new DestinationPoint("30.2741", "120.1641", "我的位置"),
				new DestinationPoint("30.2781", "120.1353", "文三路汽车美容洗车中心"));
		assertEquals("您尚未安装百度地图app或app版本过低，不能提供导航服务", ShadowToast.getTextOfLatestToast());

		new BaiduGuide(shopMap, null, new DestinationPoint("30.2781", "120.1353", "文三路汽车美容洗车中心"));
		assertEquals("未能成功定位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialAfterConfirmingSendsTheCallRecord() {
		JSONObject user = Screens.login(server, "call12");
		Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
		PhoneDialer.showCallConfirm(shop, "0571-88210001", "", "501", "商家电话");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();

		Intent dial = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88210001", dial.getDataString());
		waitFor("the call record", () -> recordOf(user) != null);
		assertEquals("501", recordOf(user).getString("companyId"));
		assertEquals("商家电话", recordOf(user).getString("transType"));
	}

	private JSONObject recordOf(JSONObject user) {
		for (JSONObject r : server.store.table("call_records").values()) {
			if (user.getString("id").equals(r.getString("userId")) && "0571-88210001".equals(r.getString("phone"))) {
				return r;
			}
		}
		return null;
	}
}
