package com.quadevik.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.database.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picture addresses are built from the server prefixes and icon suffix the login stored in
 * COMMONINFO: small icons get the suffix, big pictures don't, "picsnewhost" paths use the new
 * host, and nothing is built before the login has stored them.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkUrlTest {

	@Test
	public void pictureAddressesFollowTheStoredServerPrefixes() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(NetWorkUtil.getIconUrl(context, "/head/1.jpg"));

		DBAdapter db = new DBAdapter();
		db.open();
		ContentValues values = new ContentValues();
		values.put("pic_server_url", "http://pics.example");
		values.put("pic_server_new_url", "http://newpics.example");
		values.put("icon_suffix", "!small");
		db.insert2("COMMONINFO", values);
		db.close();

		assertEquals("http://pics.example/head/1.jpg!small", NetWorkUtil.getIconUrl(context, "/head/1.jpg"));
		assertEquals("http://newpics.example/picsnewhost/2.jpg!small",
				NetWorkUtil.getIconUrl(context, "/picsnewhost/2.jpg"));
		assertEquals("http://pics.example/head/1.jpg", NetWorkUtil.getBigImageUrl(context, "/head/1.jpg"));
		assertEquals("http://up.example/a.jpg!small", NetWorkUtil.getIconHttpUrl(context, "http://up.example/a.jpg"));
		assertEquals("http://pics.example/quadevik/Resource/Car/a4l.png", NetWorkUtil.getCarUrl(context, "a4l.png"));
	}
}
