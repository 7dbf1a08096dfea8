/*
 * Opens a SQLite database file and, when it is first created, builds one table whose rows pair a
 * URL string with a text payload under an autoincrementing id.
 */
package com.quadevik.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadevik.common.log.LogUtils;

public class CacheDatabaseHelper extends SQLiteOpenHelper
{
	private static String databaseName="cache.db";
	private static int databaseVersion=1;
	public static String tableName="datacache";
	public static String idColumn="id";
	public static String urlColumn="url";
	public static String dataColumn="data";
	private String tag="com.quadevik.module.asynctask.CacheDatabaseHelper";
	public CacheDatabaseHelper(Context context)
	{
		super(context, databaseName,null, databaseVersion);
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		LogUtils.logDebug(tag,"首次使用,创建缓存表");
		// The table and column names come from the public static fields, so changing one changes
		// both this schema and the names other classes read from those fields.
		String createTable="create table "+tableName+" ( "+
							idColumn+" integer primary key autoincrement,  "+
							urlColumn+" varchar(150),  " +
							dataColumn+" text)";
		LogUtils.logDebug(tag,"SQL:"+createTable);
		db.execSQL(createTable);
	}
	/**
	 * Empty body: SQLiteOpenHelper calls this when databaseVersion rises, and nothing here alters
	 * the existing table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
	{
		
	}
}
