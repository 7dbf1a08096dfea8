/*
 * Loads a user's cars from the local CAR table into public fields, and offers static helpers that
 * resolve a car id. Callers build it with a Context, call myGetCarInfo, then read the m-prefixed
 * fields; myHuiShou clears them afterwards. Both myGetCarInfo and myGetCarId first consult the
 * shared QuadevikApplication.currentCarId, and when it holds a usable id, the query or the result
 * narrows to that car. hasCarId and myHasCarId treat empty, "-1" and "0" as meaning no car.
 */
package com.quadevik.DBUtil;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;

public class MyCarDbInfo {
	
	/**
	 * Tag passed to LogUtils.logDebug by myGetCarId.
	 */
	private static String PAGETAG = "MyCarDbInfo";
	
	// 获得Context
	private Context myContex = null;
	// 得的UserId
	private String myStrUserId = null;
	//拥有的车辆数
	public int mIntCheLiangShu = 0;
	//用户ID
	public String mStrUserId = null;
	//车辆id
	public String mStrCarId = null;
	//车辆品牌图标
	public String mStrCarIconPingPai = null;
	//车系图标
	public String mStrCarIconKuangShi = null;
	//车辆品牌
	public String mStrCarPingPai = null;
	//车系
	public String mStrCarKuangShi = null;
	//车牌号
	public String mStrCarChePaiHao = null;
	//车架号
	public String mStrCarCheJiaHao = null;
	//常驻城市
	public String mStrCarChangZhuChengShi = null;
	//4s店ID
	public String mStrCarCompanyId = null;
	//4s店名称
	public String mStrCarCompanyName = null;
	//4s店号码
	public String mStrCarCompanyPhone = null;
	//是否签到
	public String mStrCarCompanySign = null;
	//购车时间
	public String mStrGouCheTiem = null;
	//上次年检
	public String mStrLastNianJian = null;
	//下次年检
	public String mStrNextNianJian = null;
	//距离下次年检还剩几天
	public int mIntDayNextNianJian = 10000;
	//上次保养
	public String mStrLastBaoYang = null;
	//下次保养
	public String mStrNextBaoYang = null;
	//距离下次保养还剩几天
	public int mIntDayNextBaoYang = 10000;
	//上次保险
	public String mStrLastBaoXian = null;
	//下次保险
	public String mStrNextBaoXian = null;
	//距离下次保险还剩几天
	public int mIntDayNextBaoXian = 10000;
	//保养周期
	public String mStrBaoYangZhouQi = null;

	/**
	 * 构造函数
	 * 
	 */
	public MyCarDbInfo(Context mContext) {
		// The context is kept for opening a DBAdapter in myGetCarInfo; myHuiShou sets it to null,
		// so call myGetCarInfo before myHuiShou.
		this.myContex = mContext;
	}

	/**
	 * 获得所有车辆信息
	 * 
	 * 
	 */
	public void myGetCarInfo(String strUserId) {
		myStrUserId = strUserId;
		// Only the count restarts at zero on each call; the other fields are overwritten only when
		// a row is read, so with no matching rows they keep their earlier values.
		mIntCheLiangShu = 0;
		try {
			DBAdapter dbAdapter = new DBAdapter(myContex);
			dbAdapter.open();
			Cursor cursor = null;

			// With no usable current car id (empty or "-1"), every car of the user is read;
			// otherwise only the row matching both user and car_id is read.
			if (MyString
					.isEmptyServerData(QuadevikApplication.currentCarId)
					|| "-1".equals(QuadevikApplication.currentCarId))
				cursor = dbAdapter
						.search("select * from CAR where user=?",
								new String[] { myStrUserId });
			else
				cursor = dbAdapter.search("select * from CAR where user=?"
						+ " AND car_id = ?", new String[] { myStrUserId,
						QuadevikApplication.currentCarId });

			// Each row overwrites the same fields, so after the loop they describe the last row,
			// while mIntCheLiangShu holds the row count; for example, two cars yield 2 plus the
			// second car's data.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// Null text columns become defaults: "-1" for user, "0" for car_id and "" for
					// the rest.
					mStrUserId = cursor.getString(cursor.getColumnIndex("user")) == null ? "-1"
							: cursor.getString(cursor.getColumnIndex("user"));
					mStrCarId = cursor.getString(cursor.getColumnIndex("car_id")) == null ? "0"
							: cursor.getString(cursor.getColumnIndex("car_id"));
					mStrCarIconPingPai = cursor.getString(cursor.getColumnIndex("car_brandIcon")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_brandIcon"));
					mStrCarIconKuangShi = cursor.getString(cursor.getColumnIndex("car_modelIcon")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_modelIcon"));
					mStrCarPingPai = cursor.getString(cursor.getColumnIndex("car_brand")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_brand"));
					mStrCarKuangShi = cursor.getString(cursor.getColumnIndex("car_model")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_model"));
					mStrCarChePaiHao = cursor.getString(cursor.getColumnIndex("car_license")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_license"));
					mStrCarCheJiaHao = cursor.getString(cursor.getColumnIndex("car_frame")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_frame"));
					mStrCarChangZhuChengShi = cursor.getString(cursor.getColumnIndex("car_city")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_city"));
					mStrCarCompanyId = cursor.getString(cursor.getColumnIndex("fourS")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("fourS"));
					mStrCarCompanyName = cursor.getString(cursor.getColumnIndex("companyname")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("companyname"));
					mStrCarCompanyPhone = cursor.getString(cursor.getColumnIndex("companyphone")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("companyphone"));
					mStrCarCompanySign = cursor.getString(cursor.getColumnIndex("is_sign")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("is_sign"));
					mIntCheLiangShu++;
					// A stored 0 millisecond value means no date: it maps to -1 and then to an
					// empty string, and any other value is formatted as yyyy-MM-dd.
					long GouCheShiJian = cursor.getLong(cursor.getColumnIndex("car_buycartime")) == 0 ? -1
							: cursor.getLong(cursor.getColumnIndex("car_buycartime"));
					if(GouCheShiJian == -1) {
						mStrGouCheTiem = "";
					} else {
						mStrGouCheTiem = MyTimeUtil.getCalendarFromMillis(GouCheShiJian, "yyyy-MM-dd");
					}
					long lastNianJianShiJian = cursor.getLong(cursor.getColumnIndex("car_ShangCiNianJianRiQi")) == 0 ? -1
							: cursor.getLong(cursor.getColumnIndex("car_ShangCiNianJianRiQi"));
					if(lastNianJianShiJian == -1) {
						mStrLastNianJian = "";
					} else {
						mStrLastNianJian = MyTimeUtil.getCalendarFromMillis(lastNianJianShiJian, "yyyy-MM-dd");
					}
					// The next-date fields also set a days-left count through getDaysFromMillis;
					// without a date, the 10000 default is restored so that a value from an
					// earlier row does not carry over.
					long nextNianJianShiJian = cursor.getLong(cursor.getColumnIndex("car_XiaCiNianJianRiQi")) == 0 ? -1
							: cursor.getLong(cursor.getColumnIndex("car_XiaCiNianJianRiQi"));
					if(nextNianJianShiJian == -1) {
						mStrNextNianJian = "";
						mIntDayNextNianJian = 10000;
					} else {
						mStrNextNianJian = MyTimeUtil.getCalendarFromMillis(nextNianJianShiJian, "yyyy-MM-dd");
						mIntDayNextNianJian = MyTimeUtil.getDaysFromMillis(nextNianJianShiJian);
					}						
					long lastBaoYangShiJian = cursor.getLong(cursor.getColumnIndex("car_ShangCiBaoYangRiQi")) == 0 ? -1
							: cursor.getLong(cursor.getColumnIndex("car_ShangCiBaoYangRiQi"));
					if(lastBaoYangShiJian == -1) {
						mStrLastBaoYang = "";
					} else {
						mStrLastBaoYang = MyTimeUtil.getCalendarFromMillis(lastBaoYangShiJian, "yyyy-MM-dd");
					}
					long nextBaoYangShiJian = cursor.getLong(cursor.getColumnIndex("car_XiaCiBaoYangRiQi")) == 0 ? -1
							: cursor.getLong(cursor.getColumnIndex("car_XiaCiBaoYangRiQi"));
					if(nextBaoYangShiJian == -1) {
						mStrNextBaoYang = "";
						mIntDayNextBaoYang = 10000;
					} else {
						mStrNextBaoYang = MyTimeUtil.getCalendarFromMillis(nextBaoYangShiJian, "yyyy-MM-dd");
						mIntDayNextBaoYang = MyTimeUtil.getDaysFromMillis(nextBaoYangShiJian);
					}						
					long lastBaoXianShiJian = cursor.getLong(cursor.getColumnIndex("car_ShangCiBaoXianRiQi")) == 0 ? -1
							: cursor.getLong(cursor.getColumnIndex("car_ShangCiBaoXianRiQi"));
					if(lastBaoXianShiJian == -1) {
						mStrLastBaoXian = "";
					} else {
						mStrLastBaoXian = MyTimeUtil.getCalendarFromMillis(lastBaoXianShiJian, "yyyy-MM-dd");
					}
					long BaoXianShiJian = cursor.getLong(cursor.getColumnIndex("car_XiaCiBaoXianRiQi")) == 0 ? -1
							: cursor.getLong(cursor.getColumnIndex("car_XiaCiBaoXianRiQi"));
					if(BaoXianShiJian == -1) {
						mStrNextBaoXian = "";
						mIntDayNextBaoXian = 10000;
					} else {
						mStrNextBaoXian = MyTimeUtil.getCalendarFromMillis(BaoXianShiJian, "yyyy-MM-dd");
						mIntDayNextBaoXian = MyTimeUtil.getDaysFromMillis(BaoXianShiJian);
					}
					MyTimeUtil.getDaysFromMillis(123456L);
					mStrBaoYangZhouQi = cursor.getString(cursor.getColumnIndex("car_BaoYangZhouQi")) == null ? ""
							: cursor.getString(cursor.getColumnIndex("car_BaoYangZhouQi"));
					cursor.moveToNext();
				}
			}
			cursor.close();
			dbAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 成员变量回收
	 * 
	 */
	public void myHuiShou() {
		// Resets every instance field to null or 0, sets the day counts to -1 rather than the
		// 10000 default, and drops the Context.
		myContex = null;
		myStrUserId = null;
		mStrUserId = null;
		mStrCarId = null;
		mStrCarIconPingPai = null;
		mStrCarIconKuangShi = null;
		mStrCarPingPai = null;
		mStrCarKuangShi = null;
		mStrCarChePaiHao = null;
		mStrCarCheJiaHao = null;
		mStrCarChangZhuChengShi = null;
		mStrCarCompanyId = null;
		mStrCarCompanyName = null;
		mStrCarCompanyPhone = null;
		mStrCarCompanySign = null;
		mIntCheLiangShu = 0;
		mStrGouCheTiem = null;
		mStrLastNianJian = null;
		mStrNextNianJian = null;
		mIntDayNextNianJian = -1;
		mStrLastBaoYang = null;
		mStrNextBaoYang = null;
		mIntDayNextBaoYang = -1;
		mStrLastBaoXian = null;
		mStrNextBaoXian = null;
		mIntDayNextBaoXian = -1;
		mStrBaoYangZhouQi = null;
	}
	
	/**
	 * 从数据库得到CarId
	 * 
	 * 
	 */
	public static String myGetCarId(Context mContext, String strUserId) {
		// Returned when neither the current car id nor any row supplies an id.
		String myStrCarId = "0";
		// A usable shared current car id is returned without touching the database.
		if(!MyString.isEmptyServerData(QuadevikApplication.currentCarId)
				&& !"-1".equals(QuadevikApplication.currentCarId)) {
			myStrCarId = QuadevikApplication.currentCarId;
		} else {
			try {
				DBAdapter dbAdapter = new DBAdapter(mContext);
				dbAdapter.open();
				Cursor cursor = dbAdapter
						.search("select car_id from CAR where user=?",
								new String[] { strUserId });
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					// The loop keeps overwriting, so the car_id of the last row returned is the
					// one kept.
					while (!cursor.isAfterLast()) {
						myStrCarId = cursor.getString(cursor.getColumnIndex("car_id"));
						cursor.moveToNext();
					}
				}
				cursor.close();
				dbAdapter.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logDebug(PAGETAG, "myGetCarId(" + strUserId + ")"
				+ ":myStrCarId = " + myStrCarId + ";");
		return myStrCarId;
	}
	
	/**
	 * 判断是否含有CarId
	 * 
	 * 
	 */
	public static String myHasCarId(String strCarId) {
		// Maps any value that hasCarId rejects to "0"; for example, "-1" becomes "0" and "12"
		// stays "12".
		if(!hasCarId(strCarId))
			strCarId = "0";
		return strCarId;
	}
	/**
	 * True only for a value that isEmptyServerData does not flag and that is neither "-1" nor "0".
	 */
	public static boolean hasCarId(String strCarId) {
		if(MyString.isEmptyServerData(strCarId) || "-1".equals(strCarId) || "0".equals(strCarId)) {
			return false;
		} else {
			return true;
		}
	}
}
