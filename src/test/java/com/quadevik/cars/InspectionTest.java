package com.quadevik.cars;

import static com.quadevik.cars.CarScreens.open;
import static com.quadevik.cars.CarScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quadevik.R;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Annual inspection: the agency request for the user's car reaches the server; a short frame number is refused. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

	@Test
	public void agencyRequest() {
		StubServer server = StubServer.start();
		CarScreens.signIn(server);
		// the service tile passes the user's car, as ServerFragmentHeadView.putIntentBundle does
		Intent tile = new Intent().putExtra("pinpai", "奥迪").putExtra("kuanshi", "A4L")
				.putExtra("chepai", "浙A12345").putExtra("CheJiaHao", "LSVAB2BJ5DN123456");
		NianJianDaiBanActivity screen = open(NianJianDaiBanActivity.class, tile);
		((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chepai)).setText("A12345");
		((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chejiahao)).setText("123");
		screen.findViewById(R.id.activity_nian_jian_dai_ban_que_ding_button).performClick();
		assertEquals("请输入至少6位车架号!", CarScreens.lastToast());

		((EditText) screen.findViewById(R.id.activity_nian_jian_dai_ban_edit_cotext_chejiahao)).setText("123456");
		screen.findViewById(R.id.activity_nian_jian_dai_ban_que_ding_button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.quadevik_dialog_btn_ok).performClick();
		waitFor("the agency request", () -> !server.store.table("inspection_agency").isEmpty());
		JSONObject request = server.store.table("inspection_agency").values().iterator().next();
		assertEquals("浙A12345", request.getString("carLicense"));
	}
}
