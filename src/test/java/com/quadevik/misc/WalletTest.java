package com.quadevik.misc;

import static com.quadevik.misc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.WoDeQianBao.ChongZhi.ChongZhiActivity;
import com.quadevik.activity.WoDeQianBao.WoDeQianBaoActivity;
import com.quadevik.activity.WoDeQianBao.WoDeZhangDan.WoDeZhangDanActivity;
import com.quadevik.stubserver.MiscHandlers;
import com.quadevik.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance on its home, a top-up by Alipay (the payment stand-in answers unpaid), the bill list. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private StubServer server;

	@Before
	public void server() {
		server = Screens.prepare();
	}

	@Test
	public void topUpStaysUnpaidUntilPaidThenShowsInBalanceAndBills() {
		JSONObject user = Screens.newUser(server, Screens.newPhone(), "wallet1");
		// the me tab's 钱包
		MainTabActivity main = Screens.mainTabs(user);
		WoDeQianBaoActivity wallet = Screens.wallet(main);
		TextView account = (TextView) wallet.findViewById(R.id.activity_wo_de_qian_bao_tv_dangqianzhanghu);
		waitFor("the balance", () -> account.getText().toString().contains("0.00"));
		// the top row (it opens the pay-password screen) says what it is
		assertEquals("账户安全", ((TextView) ((android.view.ViewGroup) wallet.findViewById(R.id.activity_wo_de_qian_bao_ll_top)).getChildAt(0)).getText().toString());

		// top up 50 by Alipay: the order is made, the pay step answers that nothing was paid
		ChongZhiActivity topUp = Screens.fromWallet(wallet, 0, ChongZhiActivity.class);
		assertEquals("充值", ((TextView) topUp.findViewById(R.id.activity_chong_zhi_tv_title)).getText().toString());
		assertEquals("《乐通币服务协议》", ((TextView) topUp.findViewById(R.id.activity_chong_zhi_tv_xie_yi)).getText().toString());
		// the agreement ticked, as the screen starts
		assertEquals(R.drawable.tong_yi_ok, shadowOf(topUp.findViewById(R.id.activity_chong_zhi_btn_tong_yi).getBackground()).getCreatedFromResId());
		topUp.findViewById(R.id.activity_chong_zhi_tv_50).performClick();
		assertEquals("50", ((EditText) topUp.findViewById(R.id.activity_chong_zhi_edit_200)).getText().toString());
		topUp.findViewById(R.id.chongzhi_alipay_btn).performClick();
		waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = rechargeOf(user);
		assertEquals(-1, order.getIntValue("status"));
		assertEquals("0.0", String.valueOf(server.store.table("wallets").get(user.getString("id")).getDoubleValue("balance")));

		// the payment service reports the order paid (the test's own call); the wallet, opened again, shows it
		MiscHandlers.payRecharge(server, order.getString("id"));
		WoDeQianBaoActivity again = Screens.wallet(main);
		TextView account2 = (TextView) again.findViewById(R.id.activity_wo_de_qian_bao_tv_dangqianzhanghu);
		waitFor("the new balance", () -> account2.getText().toString().contains("50.00"));

		// the bill list has the top-up
		WoDeZhangDanActivity bills = Screens.fromWallet(again, 2, WoDeZhangDanActivity.class);
		ListView list = (ListView) bills.findViewById(R.id.activity_wo_de_zhang_dan_data_listView);
		waitFor("the bill rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
				+ list.getFooterViewsCount());
		assertTrue(list.getAdapter().getCount() >= 1);
	}

	private JSONObject rechargeOf(JSONObject user) {
		for (JSONObject o : server.store.table("wallet_recharges").values()) {
			if (user.getString("id").equals(o.getString("userId"))) {
				return o;
			}
		}
		throw new AssertionError("no recharge order on the server");
	}
}
