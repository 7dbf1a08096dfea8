/*
 * Shows one stored notice and marks it read. onCreate looks up the two text views, reads the row
 * matching the intent's "RcdId" and "userId" extras, displays it, then cancels the app's
 * notifications. The title and content fields carry the row from readNotice to showNotice; if the
 * read fails they keep their empty defaults.
 */
package com.quadevik.activity.XiaoXiZhongXin;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;

/**
 * @注释： 官方消息页面
 */
public class GuanFangXiaoXiActivity extends BaseActivity
{
	private String tag = "GuanFangXiaoXiActivity";
	private String title = "", content = "";
	private TextView titleView = null, contentView = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guan_fang_xiao_xi);
		// Must run before loadNotice, because showNotice writes into titleView and
		// contentView, which are only looked up here.
		initViews();
		loadNotice();
		cancelNotifications();
	}

	/**
	 * 注释：取消所有通知
	 * 
	 */
	private void cancelNotifications()
	{
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	/**
	 * 
	 * @注释：初始化页面标题和控件
	 * 
	 */
	private void initViews()
	{
		((TextView) findViewById(R.id.common_title_tv)).setText("星驰官方消息");
		titleView = (TextView) findViewById(R.id.activity_guan_fang_xiao_xi_tv_msg_title);
		contentView = (TextView) findViewById(R.id.activity_guan_fang_xiao_xi_tv_msg_content);
	}

	/**
	 * @注释：根据RcdId和userId读取消息，然后显示。
	 */
	private void loadNotice()
	{
		try
		{
			Intent mIntent = getIntent();
			readNotice(mIntent.getStringExtra("RcdId"), mIntent.getStringExtra("userId"));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs even when reading threw, so the page still shows the default title and any empty
		// content.
		showNotice();
	}

	/**
	 * @注释: 读取消息的标题和内容，并将该消息标记为已读
	 */
	private void readNotice(String RcdId, String UserId)
	{
		// 转义参数，null 保持为 SQL 的 NULL
		String rcdIdSql = RcdId == null ? "NULL" : DatabaseUtils.sqlEscapeString(RcdId);
		String userIdSql = UserId == null ? "NULL" : DatabaseUtils.sqlEscapeString(UserId);
		DBAdapter mDBAdapter = new DBAdapter();
		try
		{
			mDBAdapter.open();
			Cursor cursor = mDBAdapter.rawQuery("select " + "notice_car_mark_reason " + "," + "notice_text " + "from NOTICE where user=" + userIdSql + " AND " + "notice_rcdid" + "=" + rcdIdSql, null);
			if (cursor != null)
			{
				if (cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					// If several rows match, each overwrites the previous, so the last row's
					// values are shown.
					while (!cursor.isAfterLast())
					{
						title = cursor.getString(0);
						content = cursor.getString(1);
						cursor.moveToNext();
					}
					LogUtils.logDebug(tag, "星驰官方信息Title:" + title + "Content:" + content + "UserId:" + UserId + "RcdId:" + RcdId + ";");
				}
			}
			cursor.close();
			ContentValues mValues = new ContentValues();
			mValues.put("notice_read", 1);
			// Runs whether or not a matching row was found, using the same escaped values as the
			// query so it targets the same record.
			mDBAdapter.update2("NOTICE", mValues, "notice_rcdid" + "=" + rcdIdSql + " AND " + "user" + "=" + userIdSql);
			mValues.clear();
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		// Also reached after a caught SQLException, so the adapter is closed on that path too.
		mDBAdapter.close();
	}

	/***
	 * 
	 * @注释 显示消息标题和内容，标题为空时显示默认标题
	 * 
	 */
	private void showNotice()
	{
		// Covers both the initial empty string and a null returned by getString for a NULL column.
		if(TextUtils.isEmpty(title)){
			title="系统消息";
		}
		titleView.setText(title);
		contentView.setText(content);
	}

}
