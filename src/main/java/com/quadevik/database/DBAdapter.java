/*
 * Wraps one SQLite database for the app. A nested SQLiteOpenHelper builds every table from the
 * CREATE_ strings when the database file is new, and patches the schema when the stored version
 * differs. The outer class offers thin insert, update, delete and raw-query calls, existence
 * checks, and remark lookups keyed by an id plus a user column. Every data method works through
 * the database field, which only open() assigns, so open() must run before any of them and close()
 * ends the session. updateLastLogin2 clears the USER table's login flag and then inserts or
 * updates one user row.
 */
package com.quadevik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;

public class DBAdapter {
	private static final String TAG = "DBAdapter";
	/**
	 * 数据库所有表名
	 */
	// 用户信息表
	public static final String TABLE_USER = "USER";
	// 违章城市信息表
	public static final String TABLE_WEIZHANGCHENGSHI="WEIZHANGCHENGSHI";
	// 违章爱车
    public static final String TABLE_WEIZHANGCAR = "WEIZHANGCAR";
    // 违章查询记录
    public static final String TABLE_WEIZHANGCHAXUNJILU = "WEIZHANGCHAXUNJILU";
	// 爱车信息表
	public static final String TABLE_CAR = "CAR";
	// 4S店表
	public static final String TABLE_FOURS = "FOURS";
	// SA表
	public static final String TABLE_SA = "SA";
	// 好友信息表
	public static final String TABLE_FRIEND = "FRIEND";
	// 粉丝信息表
	public static final String TABLE_FANS = "FANS";
	// 消息表
	public static final String TABLE_MESSAGE = "MESSAGE";
	// 新闻表
	public static final String TABLE_NEWS = "NEWS";
	// 通知表
	public static final String TABLE_NOTICE = "NOTICE";
	//违章信息表
	public static final String TABLE_TICKET = "TICKET";
	// 多端登录表
	  public static final String TABLE_MULTIBLELOGIN = "MULTIBLELOGIN";
	// 通用表
	  public static final String TABLE_COMMONINFO = "COMMONINFO";

	private static final String DATABASE_NAME = "quadevikDB";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the database file. Raising
	 * it makes the next open run onUpgrade on existing installs, while a fresh install runs only
	 * onCreate and never sees the ALTER statements.
	 */
	private static final int DATABASE_VERSION = 16;
	/**
	 * Stays null until open() assigns it, so every method below that reads it needs a prior open()
	 * call.
	 */
	private SQLiteDatabase database;
	private final Context context;
	/**
	 * Owns the underlying connection: open() obtains the handle from it and close() releases it
	 * through it.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Android calls onCreate or onUpgrade from inside getWritableDatabase, so the schema work
	 * happens at the first open(), not when the helper is constructed.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// No statement here references another table, so the order of creation does not
			// matter. Each uses "if not exists", so a table that is already present is left
			// untouched.
			db.execSQL(CREATE_USER);
            db.execSQL(CREATE_WEIZHANGCHENGSHI);
            db.execSQL(CREATE_WEIZHANGCAR);
            db.execSQL(CREATE_WEIZHANGCHAXUNJILU);
			db.execSQL(CREATE_CAR);
			db.execSQL(CREATE_FOURS);
			db.execSQL(CREATE_SA);
			db.execSQL(CREATE_FRIEND);
			db.execSQL(CREATE_FANS);
			db.execSQL(CREATE_MESSAGE);
			db.execSQL(CREATE_NEWS);
			db.execSQL(CREATE_NOTICE);
			db.execSQL(CREATE_TICKET);
			db.execSQL(CREATE_MULTIBLELOGIN);
			db.execSQL(CREATE_COMMONINFO);
		}

		/**
		 * Runs the same fixed steps whatever oldVersion and newVersion are. COMMONINFO is dropped
		 * and rebuilt, losing its rows. Every other table keeps its rows and only gains the
		 * columns added below.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			LogUtils.logInfoWithThrowable(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data", null);
		    // The drop must come first because CREATE_COMMONINFO uses "if not exists"; without it
		    // an existing COMMONINFO with its old columns would simply be kept.
		    db.execSQL("DROP TABLE IF EXISTS COMMONINFO");
		      db.execSQL(CREATE_COMMONINFO);
			  // The USER ALTER statements give each new column a default of '', so rows that
			  // existed before the upgrade read an empty string there rather than null.
			  db.execSQL(ADD_USER_CITY_COLUMN);
              db.execSQL(ADD_USER_DRIVING_LICENSE_TIME_COLUMN);
              db.execSQL(ADD_USER_IDCARD_NUM_COLUMN);
              // The same four CAR columns already appear in CREATE_CAR, so a new install gets them
              // from onCreate and an upgraded install gets them from these statements.
              db.execSQL(ADD_CAR_COLOR_COLUMN);
              db.execSQL(ADD_CAR_VEHICLE_LICENSE_TIME_COLUMN);
              db.execSQL(ADD_CAR_ENGINE_ID_COLUMN);
              // With default 0, every car row from before the upgrade starts out with
              // car_isDefault set to 0.
              db.execSQL(ADD_CAR_IS_DEFAULT_COLUMN);
		}
	}

	/**
	 * Already contains user_city, drivingLicenseTime and idcardNum, matching the ALTER constants
	 * below. Declared types such as long, binary and boolean are not SQLite keywords; by SQLite's
	 * affinity rules they map to NUMERIC affinity, and the column stores whatever value type is
	 * bound.
	 */
	private static final String CREATE_USER = "create table if not exists "
			+ TABLE_USER
			+ " (_id integer primary key autoincrement,user_id text not null,"
			+ "user_phone text not null,user_password text not null,user_uuid text,user_lastLogin int,"
			+ "user_deviceIdStatus int,user_age text,user_birthday text,user_constellation text,user_gender text,"
			+ "user_xichejifen text,user_xiCheCiShu long,user_youHuiCiShu long," + "user_headIcon binary,"
			+ "user_importantThing text,user_job text,user_motto text,user_name text,"
			+ "user_nickname text,user_picture0 text,user_picture1 text," + "user_picture2 text,user_picture3 text,"
			+ "user_picture4 text,user_picture5 text,user_picture6 text,user_picture7 text,"
			+ "user_picture8 text,user_picture9 text,user_head_pic text,user_background_pic text,"
			+ "user_pic1 text,user_pic2 text,user_pic3 text,user_pic4 text,"
			+ "car_logo text,user_selectedCar text,user_targetCar text,"
			+ "user_threeBrand text,user_threePlaces text,user_friendsTogether text,"
			+ "user_wantDo text,user_timestamp long,firstCar text,user_city text,"
			+ "drivingLicenseTime text,idcardNum text)";
	
	/**
	 * SQLite's ADD COLUMN appends the column at the end of the table, which matters only to code
	 * that reads columns by position, such as select * with index-based getters.
	 */
	private static final String ADD_USER_CITY_COLUMN = "alter table USER add column user_city text default ''";
	
	private static final String ADD_USER_DRIVING_LICENSE_TIME_COLUMN = "alter table USER add column drivingLicenseTime text default ''";
	
	private static final String ADD_USER_IDCARD_NUM_COLUMN = "alter table USER add column idcardNum text default ''";
	
	private static final String ADD_CAR_COLOR_COLUMN = "alter table CAR add column car_Color text default ''";
	
	private static final String ADD_CAR_VEHICLE_LICENSE_TIME_COLUMN = "alter table CAR add column car_VehicleLicenseTime text default ''";
	
	private static final String ADD_CAR_ENGINE_ID_COLUMN = "alter table CAR add column car_EngineId text default ''";
	
	/**
	 * This is the only added column that is numeric; the others are text with '' defaults.
	 */
	private static final String ADD_CAR_IS_DEFAULT_COLUMN = "alter table CAR add column car_isDefault int default 0";

	//城市信息表
	private static final String CREATE_WEIZHANGCHENGSHI="create table if not exists "
	    + TABLE_WEIZHANGCHENGSHI + " (_id integer primary key autoincrement,"
        + "user text not null," + "car_id text not null," + "ChengShi text not null," + "Sheng text," + "ShiJian text," + "ShiJianHaoMiao long," + "weizhangweichulicishu long);";
	// 违章爱车信息表
	private static final String CREATE_WEIZHANGCAR = "create table if not exists "
			+ TABLE_WEIZHANGCAR	+ " (_id integer primary key autoincrement,"
			+ "user text not null," + "weizhangcar_id text,"
			+ "weizhangcar_haoPaiLeiXing text,"
			+ "weizhangcar_chePaiHao text not null,"
			+ "weizhangcar_pinPaiIcon text,"
			+ "weizhangcar_pinPai text,"
			+ "weizhangcar_kuanShiIcon," + "weizhangcar_kuanShi text,"
			+ "weizhangcar_cheXing text,"
			+ "weizhangcar_cheJiaHao text,"
			+ "weizhangcar_chengShi text,"
			+ "weizhangcar_faDongJiHao text,"
			+ "weizhangcar_weiZhangZongCiShu text,"
			+ "weizhangcar_weiZhangWeiChuLICiShu text,"
			+ "weizhangcar_shangCiChaXunRiQi text"
			+ ");";
	// 违章查询记录
	private static final String CREATE_WEIZHANGCHAXUNJILU="create table if not exists "
            + TABLE_WEIZHANGCHAXUNJILU + " (_id integer primary key autoincrement,"
            + "user text not null," + "weizhangjilu_carid text not null," + "weizhangjilu_chePaiHao text ," + "weizhangjilu_cheJiaHao text," + "weizhangjilu_shengFen text," +"weizhangjilu_chengShi text not null," + "weizhangjilu_cheXing text," + "weizhangjilu_shiJian text," + "weizhangjilu_diDian text," + "weizhangjilu_yuanYin text," + "weizhangjilu_faKuan text," + "weizhangjilu_kouFen text," + "weizhangjilu_jiLuId text," + "weizhangjilu_ChaXunRiQi text);";

	
	// 爱车信息表
	private static final String CREATE_CAR = "create table if not exists "
			+ TABLE_CAR + " (_id integer primary key autoincrement,"
			+ "user text not null," + "car_brand text not null,"
			+ "car_brandIcon text not null," + "car_license text,"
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
			+ "deal_ticket text," + "deal_yearinspc text,"
			+ "deal_insure text," + "fourSADVcount text,"
			+ "CLTADVcount text,"
			+ "car_Color text," // 车身颜色
			+ "car_VehicleLicenseTime text," // 初次领证日期
			+ "car_EngineId text," // 发动机号
			+ "car_isDefault int" // 默认车辆
			+ ");";

	// 4S店信息表
	private static final String CREATE_FOURS = "create table if not exists "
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
			+ "fourS_timestamp long"
			+ ");";

	// SA信息表
	private static final String CREATE_SA = "create table if not exists "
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
			+ "sa_picture20 text"
			+ ");";

	// 好友信息表
	private static final String CREATE_FRIEND = "create table if not exists "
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
			+ "friend_loveThing text,"
			+ "user text"
			+ ");";

	// 粉丝信息表
	private static final String CREATE_FANS = "create table if not exists "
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
			+ "fans_loveThing text,"
			+ "user text"
			+ ");";

	// 消息列表
	private static final String CREATE_MESSAGE = "create table if not exists "
			+ TABLE_MESSAGE + " (_id integer primary key autoincrement,"
			+ "message_conticon binary,"
			+ "message_headIcon_url text,"
			+ "message_contid text,"
			+ "message_contname text,"
			+ "message_id text," + "message_kind int,"
			+ "message_photo binary,"
			+ "message_read int,"
			+ "message_status int," + "message_text text,"
			+ "message_localuri text,"
			+ "message_timestamp long,"
			+ "message_type int,"
			+ "message_video binary,"
			+ "message_voice binary," + "owner text" + ");";

	// 新闻列表
	private static final String CREATE_NEWS = "create table if not exists "
			+ TABLE_NEWS
			+ " (_id integer primary key autoincrement,"
			+ "news_id text,"
			+ "news_picture text,"
			+ "news_text text,"
			+ "news_timestamp long,"
			+ "news_title text,"
			+ "news_type int,"
			+ "fourS text," + "fourSID text" + ");";

	// 通知列表
	private static final String CREATE_NOTICE = "create table if not exists "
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
			+ "sender_id text,"
			+ "user text" + ");";
	
	// 违章信息表
	private static final String CREATE_TICKET = "create table if not exists "
			+ TABLE_TICKET
			+ " (_id integer primary key autoincrement,"
			+ "ticket_carLicense text,"
			+ "ticket_content text,"
			+ "ticket_handle text,"
			+ "ticket_location text,"
			+ "ticket_organ text,"
			+ "ticket_pay text,"
			+ "ticket_time text,"
			+ "ticket_points text,"
			+ "ticket_fine text"
			+ ");";
	// 多端登录表
	  private static final String CREATE_MULTIBLELOGIN = "create table if not exists "
	      + TABLE_MULTIBLELOGIN
	      + " (_id integer primary key autoincrement,"
	      + "user text,"
	      + "login_conflict_status boolean"
	      + ");";
	  // 通用表
	  private static final String CREATE_COMMONINFO = "create table if not exists "
	      + TABLE_COMMONINFO
	      + " (_id integer primary key autoincrement,"
	      + "version text,"
	      + "pic_server_url text,"
	      + "pic_server_new_url text,"
	      + "icon_suffix text,"
	      + "version_discription text"
	      + ");";

	/**
	 * Takes the application-wide context from the QuadevikApplication singleton, so the helper is
	 * not bound to any Activity. Constructing the helper does not yet touch the database file.
	 */
	public DBAdapter() {
		context = QuadevikApplication.getInstance();
		dbHelper = new DatabaseHelper(context);
	}


	/**
	 * getWritableDatabase creates or upgrades the file on its first call, through the helper
	 * callbacks above. It returns this so callers can chain, for example new
	 * DBAdapter().open().insert2(...).
	 */
	public DBAdapter open() throws SQLException {
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper's open database. The database field still holds the now-closed handle, so
	 * further data calls need another open() first.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Returns the new row's rowid, or -1 when SQLiteDatabase.insert reports a failure. With a null
	 * nullColumnHack, an empty ContentValues cannot form a valid insert and so also yields -1.
	 */
	public long insert2(String tableName, ContentValues initialValues)
			throws SQLException {
		return database.insert(tableName, null, initialValues);
	}

	/**
	 * Returns the number of rows removed. A null whereClause deletes every row in the table.
	 */
	public int delete(String tableName, String whereClause, String[] whereArgs)
			throws SQLException {
		return database.delete(tableName, whereClause, whereArgs);
	}

	/**
	 * No bind arguments are passed, so any values must be written literally into where. A null
	 * where updates every row. Returns the number of rows changed.
	 */
	public int update2(String tableName, ContentValues cv, String where)
			throws SQLException {
		return database.update(tableName, cv, where, null);
	}

	/**
	 * The returned cursor belongs to the caller, who must close it.
	 */
	public Cursor rawQuery(String sql, String[] args) throws SQLException {
		return database.rawQuery(sql, args);
	}

	/**
	 * Upserts one user row keyed by the user_id in cv, after clearing the user_lastLogin flag on
	 * all USER rows. If cv carries user_lastLogin=1, the affected row ends up as the only one
	 * marked.
	 */
	public long updateLastLogin2(String tableName, ContentValues cv)
			throws SQLException {
		// 清除所有的LoginTime为1
		int loginTime = 1;
		ContentValues cv2 = new ContentValues();
		cv2.put("user_lastLogin", 0);
		// Every USER row with user_lastLogin 1 becomes 0. This runs before the upsert so that the
		// row written next is not cleared again.
		database.update(TABLE_USER, cv2, "user_lastLogin=" + loginTime, null);

		// user_id 作为参数绑定，不拼接进SQL
		String[] userIdArgs = { String.valueOf(cv.getAsString("user_id")) };
		Cursor cursor = rawQuery("select * from " + TABLE_USER
				+ " where user_id=?", userIdArgs);
		// If no row has this user_id, cv is inserted into tableName; otherwise TABLE_USER is
		// updated. Example: cv {user_id "42", user_lastLogin 1} inserts on the first call and
		// returns the new rowid; a second call finds the row, updates it and returns 1.
		if ((cursor == null) || (cursor.getCount() == 0)) {
			com.quadevik.common.log.LogUtils.logDebug(TAG, "updateLastLogin():insert("
					+ tableName + ", " + cv + ");");
			long l = insert2(tableName, cv);
			cursor.close();
			return l;
		} else {
			com.quadevik.common.log.LogUtils.logDebug(TAG, "updateLastLogin():update( TABLE_USER, "
					+ cv + "WHERE user_id="
					+ cv.getAsString("user_id") + ");");
			// The update binds the same user_id argument as the lookup, so every USER row with
			// that id is rewritten. The int row count is widened to long to share the return type
			// with insert2.
			long l = database.update(TABLE_USER, cv, "user_id=?", userIdArgs);
			cursor.close();
			return l;
		}
	}

	/**
	 * Returns true when at least one CAR row matches both car_id and user. moveToFirst returns
	 * false on an empty cursor, and the cursor is closed on both paths.
	 */
	public boolean isCarExist(String carId, String user) {
		String[] selectionArgs = { carId, user };
		Cursor cursor = database.query(TABLE_CAR, null, " car_id = ? and user = ?",
				selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * Same existence pattern as isCarExist, but matches car_id and user in the WEIZHANGCHENGSHI
	 * table.
	 */
	public boolean isWeizhangChengshiExist(String carId, String user) {
        String[] selectionArgs = { carId, user };
        Cursor cursor = database.query(TABLE_WEIZHANGCHENGSHI, null, " car_id = ? and user = ?",
                selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
	
	/**
	 * Matches on weizhangcar_id rather than car_id, because that is the id column this table
	 * defines.
	 */
	public boolean isWeizhangCarExist(String carId, String user) {
		String[] selectionArgs = { carId, user };
		Cursor cursor = database.query(TABLE_WEIZHANGCAR, null, " weizhangcar_id = ? and user = ?",
				selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}


	   /**
	    * The arguments must stay in the same order as the placeholders: chengshi, then carId, then
	    * user.
	    */
	   public boolean isWeizhangJiluExist(String chengshi, String carId, String user) {
	       String[] selectionArgs2 = { chengshi,  carId, user };
	        Cursor cursor = database.query(TABLE_WEIZHANGCHAXUNJILU, null,
	                " weizhangjilu_chengShi = ? and weizhangjilu_carid = ? and user = ?",
	                selectionArgs2, null, null, null);
	        if (cursor.moveToFirst()) {
	            cursor.close();
	            return true;
	        }
	        cursor.close();
	        return false;
	    }
	   
	   /**
	    * Matches only plate and user, so a record for the same plate under any city or car id
	    * counts as existing.
	    */
	   public boolean isWeizhangJiluPlateExist(String chepaihao,  String user) {
           String[] selectionArgs3 = { chepaihao, user };
            Cursor cursor2 = database.query(TABLE_WEIZHANGCHAXUNJILU, null,
                    " weizhangjilu_chePaiHao = ? and user = ?",
                    selectionArgs3, null, null, null);
            if (cursor2.moveToFirst()) {
                cursor2.close();
                return true;
            }
            cursor2.close();
            return false;
        }
	
	/**
	 * Narrows isCarExist by also requiring the fourS column to equal the given value.
	 */
	public boolean isCarExistInFours(String fourS, String carId, String user) {
		String[] selectionArgs = { fourS, carId, user };
		Cursor cursor = database.query(TABLE_CAR, null, " fourS = ? and car_id = ? and user = ?",
				selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * Prefixing with "" turns a null saId into the text "null" instead of binding null. saUserId
	 * gets no such prefix.
	 */
	public boolean isSAExist(String saId, String saUserId) {
		String[] selectionArgs = { "" + saId, saUserId };
		Cursor cursor = database.query(TABLE_SA, null, " sa_id = ? and sa_userId = ? ",
				selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}

	/**
	 * Same existence pattern against FRIEND. As in isSAExist, the "" prefix turns a null friendId
	 * into the text "null".
	 */
	public boolean isFriendExist(String friendId, String user) {
		String[] selectionArgs = { "" + friendId, user };
		Cursor cursor = database.query(TABLE_FRIEND, null, " friend_id = ? and user = ? ",
				selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * Same existence pattern against FANS, keyed by fans_id and user.
	 */
	public boolean isFansExist(String fansId, String user) {
		String[] selectionArgs = { "" + fansId, user };
		Cursor cursor = database.query(TABLE_FANS, null, " fans_id = ? and user = ? ",
				selectionArgs, null, null, null);

		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}

	/**
	 * Projects only friend_remark, so index 0 is that column. Returns the remark from the first
	 * matching row, or null when no row matches or the stored value is null.
	 */
	public String getFriendRemark(String friendId, String user) {
		String[] selectionArgs = { "" + friendId, user };
		Cursor cursor = database
				.query(TABLE_FRIEND, new String[] { "friend_remark" },
						" friend_id = ? and user = ? ", selectionArgs, null,
						null, null);
		String remark = null;
		if (cursor != null && cursor.moveToFirst()) {
			remark = cursor.getString(0);
		}
		cursor.close();
		return remark;
	}

	/**
	 * Mirrors getFriendRemark against FANS: the first matching row's fans_remark, or null when
	 * nothing matches.
	 */
	public String getFansRemark(String fansId, String user) {
		String[] selectionArgs = { "" + fansId, user };
		Cursor cursor = database
				.query(TABLE_FANS, new String[] { "fans_remark" },
						" fans_id = ? and user = ? ", selectionArgs, null,
						null, null);
		String remark = null;
		if (cursor != null && cursor.moveToFirst()) {
			remark = cursor.getString(0);
		}
		cursor.close();
		return remark;
	}

	/**
	 * Returns the handle assigned by open(), or null before open() has been called. The handle is
	 * shared with this adapter, so close() affects callers that hold it too.
	 */
	public SQLiteDatabase getDatabase() {
		return database;
	}
}
