/*
 * A single FinalDb for the whole process, created lazily under the class lock from the application
 * context, so the helper never holds on to the caller's Activity. The upgrade listener is
 * constructed with this helper, and upgrade empties the app's schema.
 */
package com.quadevik.activity.paonanxiche.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.net.tsz.afinal.FinalDb;

/**
 * 上门洗车的本地数据库（地址历史等），一个进程一个 FinalDb。版本升高时删掉旧表，由 FinalDb 按当前的
 * BaseDaoModel 子类重建。
 */
public class DbHelper {

	private static final String DB_NAME = "paonanxiche.db";
	private static final int DB_VERSION = 1;

	private static DbHelper instance;

	private final FinalDb db;

	private DbHelper(Context context) {
		db = FinalDb.create(context.getApplicationContext(), DB_NAME, false, DB_VERSION, new DbUpgradeListener(this));
	}

	public static synchronized DbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbHelper(context);
		}
		return instance;
	}

	public FinalDb getDb() {
		return db;
	}

	void upgrade(SQLiteDatabase sqlDb) {
		// Skips SQLite's own sqlite_ tables and android_metadata; each remaining name has its
		// double quotes doubled so it stays one quoted identifier.
		android.database.Cursor cursor = sqlDb.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
		try {
			while (cursor.moveToNext()) {
				sqlDb.execSQL("DROP TABLE IF EXISTS \"" + cursor.getString(0).replace("\"", "\"\"") + "\"");
			}
		} finally {
			cursor.close();
		}
	}
}
