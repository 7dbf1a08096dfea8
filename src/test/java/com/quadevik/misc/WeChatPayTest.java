package com.quadevik.misc;

import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.WoDeQianBao.ChongZhi.ChongZhiActivity;
import com.quadevik.stubserver.StubServer;
import com.quadevik.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Top up by WeChat Pay: the order is made with its WeChat pay request; the WeChat app is not on the device. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void weChatTopUpStaysUnpaidWithoutTheWeChatApp() {
		JSONObject user = Screens.newUser(server, Screens.newPhone(), "wechat1");
		// the me tab's 钱包, its 充值
		ChongZhiActivity topUp = Screens.fromWallet(Screens.wallet(Screens.mainTabs(user)), 0, ChongZhiActivity.class);
		topUp.findViewById(R.id.activity_chong_zhi_tv_100).performClick();
		topUp.findViewById(R.id.chongzhi_wechat_btn).performClick();
		waitFor("the WeChat answer", () -> "请检查微信是否已安装".equals(ShadowToast.getTextOfLatestToast()));

		JSONObject order = null;
		for (JSONObject o : server.store.table("wallet_recharges").values()) {
			if (user.getString("id").equals(o.getString("userId"))) {
				order = o;
			}
		}
		assertEquals(2, order.getIntValue("type"));
		assertEquals(-1, order.getIntValue("status"));
		assertEquals("wx" + order.getString("runningId"), order.getJSONObject("wechatResponse").getString("prepayId"));

		// the WeChat pay result screen opens as WeChat would start it, and hears no answer
		WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		assertFalse(result.isFinishing());
	}
}
