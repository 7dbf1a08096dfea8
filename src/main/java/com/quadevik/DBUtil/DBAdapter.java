/*
 * Defines the schema of a local SQLite database as CREATE TABLE strings and wraps a single
 * SQLiteDatabase handle with generic insert, delete, update and raw-query calls plus per-table
 * existence checks and remark lookups. The constructor builds a com.quadevik.database.DBAdapter
 * helper, open() takes the SQLiteDatabase it exposes and stores it in db, and every other method
 * then runs against that shared handle until close() hands control back to the helper. The nested
 * SQLiteOpenHelper creates all fifteen tables with "create table if not exists" and, on a version
 * change, rebuilds only COMMONINFO. Lookups bind their values as ? arguments and close their
 * cursor before returning.
 */
package com.quadevik.DBUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadevik.common.log.LogUtils;

/** 数据库创建 */
public class DBAdapter {
	/* 数据库版本号，每次更改数据库都需要将该版本号+1.如果该版本号+1，在程序下次运行
	 * 时会自动更新数据库 */
	private static final int DATABASE_VERSION = 15;
	
	/**
	 * Log tag shared by the outer class and the static nested helper; it has to be static so that
	 * onUpgrade, a static context, can read it.
	 */
	private static final String PAGETAG = "DBAdapter";

	/**
	 * One helper per adapter: the current database.DBAdapter, so both generations open quadevikDB
	 * at its version and schema.
	 */
	private com.quadevik.database.DBAdapter DBHelper;

	/**
	 * Handle shared by every query and write method below; it is only assigned in open(), so its
	 * lifetime follows whatever the helper returns there.
	 */
	private SQLiteDatabase db;

	private final Context context;

	/** 数据库名 */
	private static final String DATABASE_NAME = "quadevikDB";

	/** 用户表名 */
	public static final String TABLE_USER = "USER";

	/** 违章车表名 */
	public static final String TABLE_WEIZHANGCAR = "WEIZHANGCAR";

	/** 违章详细记录表名 */
	public static final String TABLE_WEIZHANGCHAXUNJILU = "WEIZHANGCHAXUNJILU";

	/** 违章城市表名 */
	public static final String TABLE_WEIZHANGCHENGSHI = "WEIZHANGCHENGSHI";

	/** 登陆车辆表名 */
	public static final String TABLE_CAR = "CAR";

	/** 4S表名 */
	public static final String TABLE_FOURS = "FOURS";

	/** SA表名 */
	public static final String TABLE_SA = "SA";

	/** 圈圈（好友）表名 */
	public static final String TABLE_FRIEND = "FRIEND";

	/** 粉丝表名 */
	public static final String TABLE_FANS = "FANS";

	/** 消息表名 */
	public static final String TABLE_MESSAGE = "MESSAGE";

	/** 动态表名 */
	public static final String TABLE_NEWS = "NEWS";

	/** 消息圈表名 */
	public static final String TABLE_NOTICE = "NOTICE";

	/** 交通罚单信息表 */
	public static final String TABLE_TICKET = "TICKET";
	
	/**多点登陆表 */
	public static final String TABLE_MULTIBLELOGIN = "MULTIBLELOGIN";

	/** 服务器公共数据表名 */
	public static final String TABLE_COMMONINFO = "COMMONINFO";

	/** 服务器公共数据表 */
	private static final String DATABASE_CREATE_COMMONINFO = "create table if not exists "
			+ TABLE_COMMONINFO
			+ " (_id integer primary key autoincrement,"
			+ "version text,"
			+ "pic_server_url text,"
			+ "pic_server_new_url text,"
			+ "icon_suffix text,"
			+ "version_discription text"
			+ ");";
	
	/** 登陆用户表 */
	private static final String DATABASE_CREATE_USER = "create table if not exists "
			+ TABLE_USER
			+ " (_id integer primary key autoincrement,"
			+ "user_id text not null,"
			+ "user_phone text not null,"
			+ "user_password text not null,"
			+ "user_uuid text,"
			+ "user_lastLogin int,"
			+ "user_deviceIdStatus int,"
			+ "user_age text,"
			+ "user_birthday text,"
			+ "user_constellation text,"
			+ "user_gender text,"
			+ "user_xichejifen text,"
			+ "user_xiCheCiShu long,"
			+ "user_youHuiCiShu long,"
			+ "user_headIcon binary,"
			+ "user_importantThing text,"
			+ "user_job text,"
			+ "user_motto text,"
			+ "user_name text,"
			+ "user_nickname text,"
			+ "user_picture0 text,"
			+ "user_picture1 text,"
			+ "user_picture2 text,"
			+ "user_picture3 text,"
			+ "user_picture4 text,"
			+ "user_picture5 text,"
			+ "user_picture6 text,"
			+ "user_picture7 text,"
			+ "user_picture8 text,"
			+ "user_picture9 text,"
			+ "user_head_pic text,"
			+ "user_background_pic text,"
			+ "user_pic1 text,"
			+ "user_pic2 text,"
			+ "user_pic3 text,"
			+ "user_pic4 text,"
			+ "car_logo text,"
			+ "user_selectedCar text,"
			+ "user_targetCar text,"
			+ "user_threeBrand text,"
			+ "user_threePlaces text,"
			+ "user_friendsTogether text,"
			+ "user_wantDo text," + "user_timestamp long,"
			+ "firstCar text)";

	/** 违章城市表 */
	private static final String DATABASE_CREATE_WEIZHANGCHENGSHI = "create table if not exists "
			+ TABLE_WEIZHANGCHENGSHI
			+ " (_id integer primary key autoincrement,"
			+ "user text not null,"
			+ "car_id text not null,"
			+ "ChengShi text not null,"
			+ "Sheng text,"
			+ "ShiJian text,"
			+ "ShiJianHaoMiao long," + "weizhangweichulicishu long" + ");";

	/** 违章车表 */
	private static final String DATABASE_CREATE_WEIZHANGCAR = "create table if not exists "
			+ TABLE_WEIZHANGCAR
			+ " (_id integer primary key autoincrement,"
			+ "user text not null,"
			+ "weizhangcar_id text,"
			+ "weizhangcar_haoPaiLeiXing text,"
			+ "weizhangcar_chePaiHao text not null,"
			+ "weizhangcar_pinPaiIcon text,"
			+ "weizhangcar_pinPai text,"
			+ "weizhangcar_kuanShiIcon,"
			+ "weizhangcar_kuanShi text,"
			+ "weizhangcar_cheXing text,"
			+ "weizhangcar_cheJiaHao text,"
			+ "weizhangcar_chengShi text,"
			+ "weizhangcar_faDongJiHao text,"
			+ "weizhangcar_weiZhangZongCiShu text,"
			+ "weizhangcar_weiZhangWeiChuLICiShu text,"
			+ "weizhangcar_shangCiChaXunRiQi text" + ");";

	/** 违章详细记录表 */
	private static final String DATABASE_CREATE_WEIZHANGCHAXUNJILU = "create table if not exists "
			+ TABLE_WEIZHANGCHAXUNJILU
			+ " (_id integer primary key autoincrement,"
			+ "user text not null,"
			+ "weizhangjilu_carid text not null,"
			+ "weizhangjilu_chePaiHao text ,"
			+ "weizhangjilu_cheJiaHao text,"
			+ "weizhangjilu_shengFen text,"
			+ "weizhangjilu_chengShi text not null,"
			+ "weizhangjilu_cheXing text,"
			+ "weizhangjilu_shiJian text,"
			+ "weizhangjilu_diDian text,"
			+ "weizhangjilu_yuanYin text,"
			+ "weizhangjilu_faKuan text,"
			+ "weizhangjilu_kouFen text,"
			+ "weizhangjilu_jiLuId text,"
			+ "weizhangjilu_ChaXunRiQi text" + ");";

	/** 登陆车表 */
	private static final String DATABASE_CREATE_CAR = "create table if not exists "
			+ TABLE_CAR
			+ " (_id integer primary key autoincrement,"
			+ "user text not null,"
			+ "car_brand text not null,"
			+ "car_brandIcon text not null,"
			+ "car_license text,"
			+ "car_frame text,"
			+ "car_id text,"
			+ "car_city text,"
			+ "car_ShangCiNianJianRiQi long,"
			+ "car_ShangCiBaoYangRiQi long,"
			+ "car_ShangCiBaoXianRiQi long,"
			+ "car_XiaCiNianJianRiQi long,"
			+ "car_XiaCiBaoYangRiQi long,"
			+ "car_XiaCiBaoXianRiQi long,"
			+ "car_buycartime long,"
			+ "car_intervalkilo text,"
			+ "car_BaoYangZhouQi text,"
			+ "car_maintenanceKiloLast text,"
			+ "car_maintenanceKiloNext text,"
			+ "car_model text,"
			+ "car_modelIcon text,"
			+ "car_tickets text,"
			+ "car_timestamp long,"
			+ "fourS text,"
			+ "companyname text,"
			+ "companyphone text,"
			+ "car_click int,"
			+ "is_sign text,"
			+ "deal_ticket text,"
			+ "deal_yearinspc text,"
			+ "deal_insure text,"
			+ "fourSADVcount text,"
			+ "CLTADVcount text" + ");";

	/** 服务中心表 */
	private static final String DATABASE_CREATE_FOURS = "create table if not exists "
			+ TABLE_FOURS
			+ " (_id integer primary key autoincrement,"
			+ "fourS_address text ,"
			+ "fourS_brand text ,"
			+ "fourS_gps_x text ,"
			+ "fourS_gps_y text ,"
			+ "fourS_id text,"
			+ "fourS_hezuo int ,"
			+ "fourS_inspection text,"
			+ "fourS_insurance text,"
			+ "fourS_introduce text,"
			+ "fourS_logo binary,"
			+ "fourS_name text,"
			+ "fourS_phone text,"
			+ "fourS_picture0 text,"
			+ "fourS_picture1 text,"
			+ "fourS_picture2 text,"
			+ "fourS_picture3 text,"
			+ "fourS_picture4 text,"
			+ "fourS_picture5 text,"
			+ "fourS_picture6 text,"
			+ "fourS_picture7 text,"
			+ "fourS_picture8 text,"
			+ "fourS_picture9 text,"
			+ "fourS_pictureIcon0 binary,"
			+ "fourS_pictureIcon1 binary,"
			+ "fourS_pictureIcon2 binary,"
			+ "fourS_pictureIcon3 binary,"
			+ "fourS_pictureIcon4 binary,"
			+ "fourS_pictureIcon5 binary,"
			+ "fourS_pictureIcon6 binary,"
			+ "fourS_pictureIcon7 binary,"
			+ "fourS_pictureIcon8 binary,"
			+ "fourS_pictureIcon9 binary,"
			+ "fourS_star text,"
			+ "fourS_timestamp long" + ");";

	/** SA表 */
	private static final String DATABASE_CREATE_SA = "create table if not exists "
			+ TABLE_SA
			+ " (_id integer primary key autoincrement,"
			+ "sa_userId text,"
			+ "sa_carId text,"
			+ "sa_id text,"
			+ "sa_name text,"
			+ "sa_headIcon_url text,"
			+ "sa_gender text,"
			+ "sa_sign text,"
			+ "sa_position text,"
			+ "sa_companyId text,"
			+ "sa_companyName text,"
			+ "sa_workAge text,"
			+ "sa_phone text,"
			+ "sa_praise text,"
			+ "sa_carBrand text,"
			+ "sa_carModel text,"
			+ "sa_carLogo text,"
			+ "sa_picture0 text,"
			+ "sa_picture1 text,"
			+ "sa_picture2 text,"
			+ "sa_picture3 text,"
			+ "sa_picture4 text,"
			+ "sa_picture5 text,"
			+ "sa_picture6 text,"
			+ "sa_picture7 text,"
			+ "sa_picture8 text,"
			+ "sa_picture9 text,"
			+ "sa_picture10 text,"
			+ "sa_picture11 text,"
			+ "sa_picture12 text,"
			+ "sa_picture13 text,"
			+ "sa_picture14 text,"
			+ "sa_picture15 text,"
			+ "sa_picture16 text,"
			+ "sa_picture17 text,"
			+ "sa_picture18 text,"
			+ "sa_picture19 text,"
			+ "sa_picture20 text" + ");";

	/** 圈圈（好友）表 */
	private static final String DATABASE_CREATE_FRIEND = "create table if not exists "
			+ TABLE_FRIEND
			+ " (_id integer primary key autoincrement,"
			+ "friend_id text,"
			+ "friend_nickname text,"
			+ "friend_remark text,"
			+ "friend_age text,"
			+ "friend_birthday text,"
			+ "friend_constellation text,"
			+ "friend_gender text,"
			+ "friend_headIcon binary,"
			+ "friend_headIcon_url text,"
			+ "friend_carLogo text,"
			+ "friend_carId text,"
			+ "friend_importantThing text,"
			+ "friend_job text,"
			+ "friend_motto text,"
			+ "friend_phone text,"
			+ "friend_picture0 text,"
			+ "friend_picture1 text,"
			+ "friend_picture2 text,"
			+ "friend_picture3 text,"
			+ "friend_picture4 text,"
			+ "friend_picture5 text,"
			+ "friend_picture6 text,"
			+ "friend_picture7 text,"
			+ "friend_picture8 text,"
			+ "friend_picture9 text,"
			+ "friend_selectedCar text,"
			+ "friend_targetCar text,"
			+ "friend_lovePlay text,"
			+ "friend_loveArea text,"
			+ "friend_loveBrand long,"
			+ "friend_loveThing text," + "user text" + ");";

	/** 粉丝表 */
	private static final String DATABASE_CREATE_FANS = "create table if not exists "
			+ TABLE_FANS
			+ " (_id integer primary key autoincrement,"
			+ "fans_id text,"
			+ "fans_nickname text,"
			+ "fans_remark text,"
			+ "fans_age text,"
			+ "fans_birthday text,"
			+ "fans_constellation text,"
			+ "fans_gender text,"
			+ "fans_headIcon binary,"
			+ "fans_headIcon_url text,"
			+ "fans_carLogo text,"
			+ "fans_carId text,"
			+ "fans_importantThing text,"
			+ "fans_job text,"
			+ "fans_motto text,"
			+ "fans_phone text,"
			+ "fans_picture0 text,"
			+ "fans_picture1 text,"
			+ "fans_picture2 text,"
			+ "fans_picture3 text,"
			+ "fans_picture4 text,"
			+ "fans_picture5 text,"
			+ "fans_picture6 text,"
			+ "fans_picture7 text,"
			+ "fans_picture8 text,"
			+ "fans_picture9 text,"
			+ "fans_selectedCar text,"
			+ "fans_targetCar text,"
			+ "fans_lovePlay text,"
			+ "fans_loveArea text,"
			+ "fans_loveBrand long,"
			+ "fans_loveThing text," + "user text" + ");";

	/** 消息表 */
	private static final String DATABASE_CREATE_MESSAGE = "create table if not exists "
			+ TABLE_MESSAGE
			+ " (_id integer primary key autoincrement,"
			+ "message_conticon binary,"
			+ "message_headIcon_url text,"
			+ "message_contid text,"
			+ "message_contname text,"
			+ "message_id text,"
			+ "message_kind int,"
			+ "message_photo binary,"
			+ "message_read int,"
			+ "message_status int,"
			+ "message_text text,"
			+ "message_localuri text,"
			+ "message_timestamp long,"
			+ "message_type int,"
			+ "message_video binary,"
			+ "message_voice binary," + "owner text" + ");";

	/** 动态表 */
	private static final String DATABASE_CREATE_NEWS = "create table if not exists "
			+ TABLE_NEWS
			+ " (_id integer primary key autoincrement,"
			+ "news_id text,"
			+ "news_picture text,"
			+ "news_text text,"
			+ "news_timestamp long,"
			+ "news_title text,"
			+ "news_type int,"
			+ "fourS text," + "fourSID text" + ");";

	/** 消息圈表 */
	private static final String DATABASE_CREATE_NOTICE = "create table if not exists "
			+ TABLE_NOTICE
			+ " (_id integer primary key autoincrement,"
			+ "notice_id text,"
			+ "notice_rcdid text,"
			+ "notice_kind text,"
			+ "notice_picture binary,"
			+ "notice_read int,"
			+ "notice_text text,"
			+ "notice_car_mark_pic text,"
			+ "notice_car_mark_reason text,"
			+ "notice_car_mark_apply_time text,"
			+ "notice_timestamp long,"
			+ "notice_type int,"
			+ "notice_carid text,"
			+ "sender_id text," + "user text" + ");";

	/** 交通罚单信息表 */
	private static final String DATABASE_CREATE_TICKET = "create table if not exists "
			+ TABLE_TICKET
			+ " (_id integer primary key autoincrement,"
			+ "ticket_carLicense text,"
			+ "ticket_content text,"
			+ "ticket_handle text,"
			+ "ticket_location text,"
			+ "ticket_organ text,"
			+ "ticket_pay text,"
			+ "ticket_time text,"
			+ "ticket_points text," + "ticket_fine text" + ");";
	
	/**多点登陆表 */
	private static final String DATABASE_CREATE_MULTIBLELOGIN = "create table if not exists "
			+ TABLE_MULTIBLELOGIN
			+ " (_id integer primary key autoincrement,"
			+ "user text,"
			+ "login_conflict_status boolean" + ");";

	/**
	 * Only stores the context and builds the helper; no database is opened here, so open() has to
	 * follow before any other call.
	 */
	public DBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new com.quadevik.database.DBAdapter();
	}

	/**
	 * Opens the quadevikDB file and decides between onCreate and onUpgrade by comparing the
	 * stored version with DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Passes the fixed file name and DATABASE_VERSION; a null CursorFactory makes
		 * SQLiteOpenHelper use the default cursor type. The version it stores in the file is what
		 * later decides whether onUpgrade runs.
		 */
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Runs once when the file has no schema yet. Each statement uses "if not exists", so
		 * running the sequence again on a database that already has some of these tables leaves
		 * those tables and their rows as they are and adds only the missing ones.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			/** 登陆用户表 */
			db.execSQL(DATABASE_CREATE_USER);
			/** 违章城市表 */
			db.execSQL(DATABASE_CREATE_WEIZHANGCHENGSHI);
			/** 违章车表 */
			db.execSQL(DATABASE_CREATE_WEIZHANGCAR);
			/** 违章详细记录表 */
			db.execSQL(DATABASE_CREATE_WEIZHANGCHAXUNJILU);
			/** 登陆车表 */
			db.execSQL(DATABASE_CREATE_CAR);
			/** 服务中心表 */
			db.execSQL(DATABASE_CREATE_FOURS);
			/** SA表 */
			db.execSQL(DATABASE_CREATE_SA);
			/** 圈圈（好友）表 */
			db.execSQL(DATABASE_CREATE_FRIEND);
			/** 粉丝表 */
			db.execSQL(DATABASE_CREATE_FANS);
			/** 消息表 */
			db.execSQL(DATABASE_CREATE_MESSAGE);
			/** 动态表 */
			db.execSQL(DATABASE_CREATE_NEWS);
			/** 消息圈表 */
			db.execSQL(DATABASE_CREATE_NOTICE);
			/** 交通罚单信息表 */
			db.execSQL(DATABASE_CREATE_TICKET);
			/** 多点登陆表 */
			db.execSQL(DATABASE_CREATE_MULTIBLELOGIN);
			/** 服务器公共数据表 */
			db.execSQL(DATABASE_CREATE_COMMONINFO);
		}

		/** 数据库更新 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A null throwable is passed, so only the text is logged, e.g. "Upgrading database
			// from version 14 to 15".
			LogUtils.logWarnWithThrowable(PAGETAG, "Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data", null);
			
			// Drop must come before create: because the CREATE statement is "if not exists",
			// running it alone would keep the old COMMONINFO table with its old columns. No other
			// table is touched, so their rows and columns stay as they were across the version
			// change.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMONINFO);
			db.execSQL(DATABASE_CREATE_COMMONINFO);
		}
	}

	/**
	 * Must be called before any query or write method, because db stays null until then.
	 * The current database.DBAdapter creates or upgrades the file on first use.
	 */
	public DBAdapter open() throws SQLException {
		// Chains open() and getDatabase() on the helper and keeps the resulting handle. Returning
		// this lets callers write new DBAdapter(ctx).open() in one expression.
		db = DBHelper.open().getDatabase();
		return this;
	}

	public void close() {
		// Delegates to the helper; the db field keeps its reference after this call.
		DBHelper.close();
	}

	public long insert(String table, ContentValues initialValues)
			throws SQLException {
		// A null nullColumnHack means the ContentValues must hold at least one column.
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert(table, null, initialValues);
	}

	public int delete(String table, String whereClause, String[] whereArgs)
			throws SQLException {
		// whereArgs fill the ? marks in whereClause in order. A null whereClause removes every row
		// of the table. The result is the number of rows removed.
		return db.delete(table, whereClause, whereArgs);
	}

	public int update(String table, ContentValues values, String whereClause)
			throws SQLException {
		// No bind arguments are passed, so any values in whereClause must be written out
		// literally. For example "user_id='u1'" works, but "user_id=?" would fail because the ?
		// has no value. Returns the number of rows changed.
		return db.update(table, values, whereClause, null);
	}

	/**
	 * Thin wrapper over rawQuery; values bind to the ? marks in sqlString. The returned cursor
	 * belongs to the caller, who must close it.
	 */
	public Cursor search(String sqlString, String[] values) throws SQLException {
		Cursor res = null;
		res = db.rawQuery(sqlString, values);
		return res;
	}

	/**
	 * Marks one user as the last login. It first clears the flag on every USER row, then inserts
	 * or updates the row for initialValues' user_id. Because of that order, at most one row keeps
	 * user_lastLogin=1 afterwards when initialValues sets it. The return value means different
	 * things per branch: the new row id after an insert, or the count of updated rows after an
	 * update.
	 */
	public long updateLastLogin(String table, ContentValues initialValues)
			throws SQLException {
		long rowid;
		ContentValues cv = new ContentValues();
		cv.put("user_lastLogin", 0);
		// Must run before the insert or update below; otherwise the previously flagged user would
		// stay at 1 next to the new one.
		db.update(TABLE_USER, cv, "user_lastLogin=1", null);

		// If initialValues has no user_id, the empty string is bound instead. The lookup then
		// matches only rows whose user_id is literally "".
		String userId = initialValues.getAsString("user_id");
		// user_id is bound as an argument instead of being spliced into the SQL
		String[] userArgs = { userId == null ? "" : userId };
		Cursor res = search("select * from USER where user_id=?", userArgs);
		// No matching row takes the insert branch, which writes into the table argument rather
		// than the fixed USER table. For example, a first login of user "u1" inserts a row and
		// returns its id. A second login of "u1" takes the else branch and returns 1.
		if (res == null || 0 == res.getCount()) {
			LogUtils.logDebug(PAGETAG, "updateLastLogin():insert(" + table + ");");
			rowid = db.insert(table, null, initialValues);
		} else {
			LogUtils.logDebug(PAGETAG, "updateLastLogin():update( TABLE_USER, "
							+ "WHERE user_id=" + userId
							+ ");");
			// Updates by the same bound user_id that was used for the lookup, so exactly the rows
			// found above are changed.
			rowid = db.update(TABLE_USER, initialValues, "user_id=?", userArgs);
		}
		// Closes the lookup cursor once the branch has used it; rowid already holds the result.
		res.close();
		return rowid;
	}

	/**
	 * True when at least one WEIZHANGCHENGSHI row has both this car_id and this user. Duplicate
	 * rows still give true.
	 */
	public boolean isWeiZhangChengShiRecordExist(String carId, String mySelfId) {
		String where = " car_id = ? and user = ?";
		String[] whereArgs = { carId, mySelfId };
		Cursor cursor = db.query(TABLE_WEIZHANGCHENGSHI, null, where, whereArgs,
				null, null, null);
		// moveToFirst() is true only if the query returned a row. The cursor is closed on both
		// paths, so each call releases its cursor before returning.
		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	/**
	 * Same check against WEIZHANGCAR, matching the weizhangcar_id column rather than car_id.
	 */
	public boolean isWeiZhangCarRecordExist(String carId, String mySelfId) {
		String where = " weizhangcar_id = ? and user = ?";
		String[] whereArgs = { carId, mySelfId };
		Cursor cursor = db.query(TABLE_WEIZHANGCAR, null, where, whereArgs,
				null, null, null);
		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	public boolean isWeiZhangJiLuRecordExist(String chengshi, String carid,
			String mySelfId) {
		// All three columns must match. A record for car "c1" of user "u1" in another city gives
		// false for this city.
		String where = " weizhangjilu_chengShi = ? and weizhangjilu_carid = ? and user = ?";
		String[] whereArgs = { chengshi, carid, mySelfId };
		Cursor cursor = db.query(TABLE_WEIZHANGCHAXUNJILU, null, where,
				whereArgs, null, null, null);
		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	/**
	 * Looks up query records by plate number (weizhangjilu_chePaiHao) instead of by car id, scoped
	 * to the user.
	 */
	public boolean isWeiZhangJiLuCarExist(String chepaihao, String mySelfId) {
		String where = " weizhangjilu_chePaiHao = ? and user = ?";
		String[] whereArgs = { chepaihao, mySelfId };
		Cursor cursor = db.query(TABLE_WEIZHANGCHAXUNJILU, null, where,
				whereArgs, null, null, null);
		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	/**
	 * Matches on car_id and user only. Rows for the same car under another fourS value still
	 * count.
	 */
	public boolean isCarRecordExist(String carId, String mySelfId) {
		String where = " car_id = ? and user = ?";
		String[] whereArgs = { carId, mySelfId };
		Cursor cursor = db.query(TABLE_CAR, null, where, whereArgs, null, null,
				null);
		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	public boolean isCarRecordExist(String fourS_id, String carId,
			String mySelfId) {
		// Narrower overload: the fourS column must also equal fourS_id. A car stored under another
		// fourS value gives false here while the two-argument version gives true.
		String where = " fourS = ? and car_id = ? and user = ?";
		String[] whereArgs = { fourS_id, carId, mySelfId };
		Cursor cursor = db.query(TABLE_CAR, null, where, whereArgs, null, null,
				null);
		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	public boolean isSAIdExist(String say_config_id, String mySelfId) {
		String where = " sa_id = ? and sa_userId = ? ";
		// Concatenating with "" turns a null id into the four-character string "null", so the
		// first bound value is never null. mySelfId is passed unchanged.
		String[] whereArgs = { "" + say_config_id, mySelfId };
		Cursor cursor = db.query(TABLE_SA, null, where, whereArgs, null, null,
				null);
		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	/**
	 * Same pattern on FRIEND: a friend_id counts as present only within the given user's rows.
	 */
	public boolean isFriendIdExist(String friend_id, String mySelfId) {
		String where = " friend_id = ? and user = ? ";
		String[] whereArgs = { "" + friend_id, mySelfId };
		Cursor cursor = db.query(TABLE_FRIEND, null, where, whereArgs, null,
				null, null);

		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	/**
	 * Mirrors isFriendIdExist for the FANS table and its fans_id column.
	 */
	public boolean isFansIdExist(String fans_id, String mySelfId) {
		String where = " fans_id = ? and user = ? ";
		String[] whereArgs = { "" + fans_id, mySelfId };
		Cursor cursor = db.query(TABLE_FANS, null, where, whereArgs, null,
				null, null);

		if (cursor.moveToFirst() == true) {
			cursor.close();
			return true;
		}

		cursor.close();
		return false;
	}

	public String getFriendRemark(String friend_id, String mySelfId) {
		String where = " friend_id = ? and user = ? ";
		String[] whereArgs = { "" + friend_id, mySelfId };
		// The projection has only friend_remark, so column index 0 below is that remark.
		Cursor cursor = db.query(TABLE_FRIEND, new String[] { "friend_remark" },
				where, whereArgs, null, null, null);

		String result = null;
		if (cursor != null) {
			// Returns null when no row matches, and also when the stored remark is NULL; callers
			// cannot tell these two cases apart. With several matching rows, the first row's
			// remark is used.
			if (cursor.moveToFirst() == true) {
				result = cursor.getString(0);
			}
		}
		cursor.close();
		return result;
	}

	public String getFansRemark(String fans_id, String mySelfId) {
		String where = " fans_id = ? and user = ? ";
		String[] whereArgs = { "" + fans_id, mySelfId };
		// Same lookup as getFriendRemark on FANS; index 0 is fans_remark because it is the only
		// projected column.
		Cursor cursor = db.query(TABLE_FANS, new String[] { "fans_remark" },
				where, whereArgs, null, null, null);

		String result = null;
		if (cursor != null) {
			if (cursor.moveToFirst() == true) {
				result = cursor.getString(0);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Exposes the shared handle for queries this class does not wrap. It is null until open() has
	 * run.
	 */
	public SQLiteDatabase getDB() {
		return db;
	}
}
