/*
 * Database upgrade hook that hands the SQLite handle to DbHelper.upgrade only when the stored
 * version is older.
 */
package com.quadevik.activity.paonanxiche.base;

import android.database.sqlite.SQLiteDatabase;

import com.net.tsz.afinal.FinalDb;

class DbUpgradeListener implements FinalDb.DbUpdateListener {

	final DbHelper dbHelper;

	DbUpgradeListener(DbHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Equal or lower versions do nothing, so a downgrade leaves the schema as it is.
		if (oldVersion < newVersion) {
			dbHelper.upgrade(db);
		}
	}

}
