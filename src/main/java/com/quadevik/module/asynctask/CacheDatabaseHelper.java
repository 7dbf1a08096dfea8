/*
 * Creates the SQLite file cache.db at version 1 with one table, datacache, which holds a URL
 * column declared as varchar(150) and a text data column, keyed by an autoincrement id.
 */
package com.quadevik.module.asynctask;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadevik.common.log.LogUtils;

public class CacheDatabaseHelper extends SQLiteOpenHelper {
	private static String DatabaseName = "cache.db";
	private static int version = 1;
	public static String TABLENAME = "datacache";
	public static String TABLECOLUN_ID = "id";
	public static String TABLECOLUN_URL = "url";
	public static String TABLECOLUN_DATA = "data";
	private String TAB = CacheDatabaseHelper.class.getName();

	public CacheDatabaseHelper(Context context) {
		super(context, DatabaseName, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtils.logDebug(TAB, "首次使用,创建缓存表");
		// SQLiteOpenHelper calls onCreate only when cache.db does not exist yet, so changes to
		// this statement reach fresh databases only.
		String sql = "create table " + TABLENAME + " ( "
						+ TABLECOLUN_ID + " integer primary key autoincrement,  "
						+ TABLECOLUN_URL + " varchar(150),  "
						+ TABLECOLUN_DATA + " text" 
						+ ")";
		LogUtils.logDebug(TAB, "SQL:" + sql);
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
