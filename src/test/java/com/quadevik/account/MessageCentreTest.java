package com.quadevik.account;

import static com.quadevik.account.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.XiaoXiZhongXin.GuanFangXiaoXiActivity;
import com.quadevik.activity.XiaoXiZhongXin.XiaoXiZhongXinActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.database.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre lists the user's notices; an official message opens in full and is marked read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

	@Before
	public void server() {
		Screens.prepare();
	}

	@Test
	public void officialMessage() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_phone)).setText("13800000001");
		((EditText) login.findViewById(R.id.activity_xin_deng_ru_et_user_password)).setText("123456");
		login.findViewById(R.id.activity_xin_deng_ru_btn_deng_ru).performClick();
		started(MainTabActivity.class);

		// an official message as the push stores it
		DBAdapter db = new DBAdapter();
		db.open();
		ContentValues notice = new ContentValues();
		notice.put("notice_id", "20001");
		notice.put("notice_rcdid", "9001");
		notice.put("notice_car_mark_reason", "周末洗车五折");
		notice.put("notice_text", "本周六、日全市门店精洗五折。");
		notice.put("notice_type", 2000202);
		notice.put("user", "1001");
		notice.put("sender_id", "quadevik");
		notice.put("notice_timestamp", System.currentTimeMillis());
		notice.put("notice_read", 0);
		db.insert2("NOTICE", notice);
		db.close();

		XiaoXiZhongXinActivity centre = Robolectric.buildActivity(XiaoXiZhongXinActivity.class).setup().get();
		ListView list = centre.findViewById(R.id.main_guan_zhu_listview);
		assertTrue(list.getAdapter().getCount() >= 1);

		Intent open = new Intent(centre, GuanFangXiaoXiActivity.class).putExtra("RcdId", "9001").putExtra("userId", "1001");
		GuanFangXiaoXiActivity message = Robolectric.buildActivity(GuanFangXiaoXiActivity.class, open).setup().get();
		assertEquals("周末洗车五折", ((TextView) message.findViewById(R.id.activity_guan_fang_xiao_xi_tv_msg_title)).getText().toString());
		assertEquals("本周六、日全市门店精洗五折。",
				((TextView) message.findViewById(R.id.activity_guan_fang_xiao_xi_tv_msg_content)).getText().toString());
		db.open();
		Cursor read = db.rawQuery("select notice_read from NOTICE where notice_rcdid = ?", new String[] {"9001"});
		read.moveToFirst();
		assertEquals(1, read.getInt(0));
		read.close();
		db.close();
	}
}
