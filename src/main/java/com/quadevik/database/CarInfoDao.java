/*
 * Reads and writes rows of the CAR table through DBAdapter, turning each row into a CarInfoModel
 * and back. loadCar and getCurrentCarId both read the shared static
 * QuadevikApplication.currentCarId: when it is a placeholder or "-1" they fall back to the user's
 * row with car_isDefault=1. Each method that touches the table opens its own DBAdapter, runs one
 * query or write, and closes it, so no connection or cursor outlives a call. Readers turn stored
 * null text into "" (or "-1" for user and "0" for car_id) and zero dates into "". normalizeCarId
 * and isValidCarId treat "0" and "-1" as meaning no car.
 */
package com.quadevik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.TimeUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.model.CarInfoModel;

import java.util.ArrayList;
import java.util.List;

public class CarInfoDao {
	/**
	 * Log tag; only the debug line in getCurrentCarId uses it.
	 */
	private static String TAG = CarInfoDao.class.getSimpleName();
	/**
	 * Builds one CarInfoModel for user_id and the current car. If no row matches, or a
	 * SQLException or any other Throwable is thrown, the model comes back with whatever fields
	 * were set so far, never null. String.valueOf turns a null user_id into the text "null" for
	 * the query argument.
	 */
	public CarInfoModel loadCar(String user_id){
		CarInfoModel model = new CarInfoModel();
		DBAdapter mDbHelper = null ;
		Cursor myCursor = null;
		try {
			mDbHelper = new DBAdapter();
			mDbHelper.open();
			// A null or placeholder QuadevikApplication.currentCarId, or "-1", selects the user's
			// default car (car_isDefault=1).
			if(StringUtils2.isNullOrPlaceholder(QuadevikApplication.currentCarId) || "-1".equals(QuadevikApplication.currentCarId)){
				myCursor = mDbHelper.rawQuery("select * from CAR where user=? and car_isDefault=1", new String[]{String.valueOf(user_id)});
			}else{
				// Otherwise the row whose car_id equals QuadevikApplication.currentCarId is selected,
				// along with the user match.
				myCursor = mDbHelper.rawQuery("select * from CAR where user=? AND car_id = ?", new String[]{String.valueOf(user_id), String.valueOf(QuadevikApplication.currentCarId)});
			}
			// The loop refills the same model for each matching row. If several rows match, for
			// example two cars with car_isDefault=1, the returned values are those of the last row
			// read.
			if(myCursor.getCount() > 0){
					myCursor.moveToFirst();
					while(!myCursor.isAfterLast()){
						// Null text columns map to fixed defaults: user becomes "-1", car_id
						// becomes "0", and every other text field becomes "", so these model
						// fields are never null after loading.
						model.setByUserId(myCursor.getString(myCursor.getColumnIndex("user")) == null?"-1":myCursor.getString(myCursor.getColumnIndex("user")));
						model.setCarId(myCursor.getString(myCursor.getColumnIndex("car_id")) == null?"0":myCursor.getString(myCursor.getColumnIndex("car_id")));
						model.setPingPaiIcon(myCursor.getString(myCursor.getColumnIndex("car_brandIcon")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_brandIcon")));
						model.setKuangShiIcon(myCursor.getString(myCursor.getColumnIndex("car_modelIcon")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_modelIcon")));
						model.setPingPai(myCursor.getString(myCursor.getColumnIndex("car_brand")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_brand")));
						model.setKuangShi(myCursor.getString(myCursor.getColumnIndex("car_model")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_model")));
						model.setChePaiHao(myCursor.getString(myCursor.getColumnIndex("car_license")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_license")));
						model.setCheJiaHao(myCursor.getString(myCursor.getColumnIndex("car_frame")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_frame")));
						model.setChangZhuChengShi(myCursor.getString(myCursor.getColumnIndex("car_city")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_city")));
						model.setCompanyId(myCursor.getString(myCursor.getColumnIndex("fourS")) == null?"":myCursor.getString(myCursor.getColumnIndex("fourS")));
						model.setCompanyName(myCursor.getString(myCursor.getColumnIndex("companyname")) == null?"":myCursor.getString(myCursor.getColumnIndex("companyname")));
						model.setCompanyPhone(myCursor.getString(myCursor.getColumnIndex("companyphone")) == null?"":myCursor.getString(myCursor.getColumnIndex("companyphone")));
						model.setCompanySign(myCursor.getString(myCursor.getColumnIndex("is_sign")) == null?"":myCursor.getString(myCursor.getColumnIndex("is_sign")));
						// Date columns hold a long that TimeUtils.formatTime renders as
						// yyyy-MM-dd. A stored 0 is first turned into -1 and then yields an empty
						// string rather than a formatted date.
						long car_GouCheTime = myCursor.getLong(myCursor.getColumnIndex("car_buycartime")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_buycartime"));
						if(-1 == car_GouCheTime){
							model.setGouCheTime("");
						}else{
							model.setGouCheTime(TimeUtils.formatTime(car_GouCheTime, "yyyy-MM-dd"));
						}
						
						long car_LastYearAnnualCheckDate = myCursor.getLong(myCursor.getColumnIndex("car_ShangCiNianJianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_ShangCiNianJianRiQi"));
						if(-1 == car_LastYearAnnualCheckDate){
							model.setLastNianJian("");
						}else{
							model.setLastNianJian(TimeUtils.formatTime(car_LastYearAnnualCheckDate, "yyyy-MM-dd"));
						}

						// For the three "next" dates, an unset value also sets the day count to
						// the fixed 10000 instead of a computed one. For example,
						// car_XiaCiNianJianRiQi = 0 gives NextNianJian "" and DayNextNianJian
						// 10000, while a set date takes its count from TimeUtils.getDaysUntil.
						long car_NextYearAnnualCheckDate = myCursor.getLong(myCursor.getColumnIndex("car_XiaCiNianJianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_XiaCiNianJianRiQi"));
						if(-1 == car_NextYearAnnualCheckDate){
							model.setNextNianJian("");
							model.setDayNextNianJian(10000);
						}else{
							model.setNextNianJian(TimeUtils.formatTime(car_NextYearAnnualCheckDate, "yyyy-MM-dd"));
							model.setDayNextNianJian(TimeUtils.getDaysUntil(car_NextYearAnnualCheckDate));
						}
						
						long car_LastMaintenanceDate =  myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoYangRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoYangRiQi"));
						if(-1 == car_LastMaintenanceDate){
							model.setLastBaoYang("");
						}else{
							model.setLastBaoYang(TimeUtils.formatTime(car_LastMaintenanceDate, "yyyy-MM-dd"));
						}

						long car_NextMaintenanceDate = myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoYangRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoYangRiQi"));
						if(-1 == car_NextMaintenanceDate){
							model.setNextBaoYang("");
							model.setDayNextBaoYang(10000);
						}else{
							model.setNextBaoYang(TimeUtils.formatTime(car_NextMaintenanceDate, "yyyy-MM-dd"));
							model.setDayNextBaoYang(TimeUtils.getDaysUntil(car_NextMaintenanceDate));
						}
						
						long car_LastInsuranceDate = myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoXianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoXianRiQi"));
						if(-1 == car_LastInsuranceDate){
							model.setLastBaoXian("");
						}else{
							model.setLastBaoXian(TimeUtils.formatTime(car_LastInsuranceDate, "yyyy-MM-dd"));
						}

						long car_NextInsuranceDate = myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoXianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoXianRiQi"));
						if(-1 == car_NextInsuranceDate){
							model.setNextBaoXian("");
							model.setDayNextBaoXian(10000);
						}else{
							model.setNextBaoXian(TimeUtils.formatTime(car_NextInsuranceDate, "yyyy-MM-dd"));
							model.setDayNextBaoXian(TimeUtils.getDaysUntil(car_NextInsuranceDate));
						}
						
						
						TimeUtils.getDaysUntil(123456L);
						
						model.setBaoYangZhouQi(myCursor.getString(myCursor.getColumnIndex("car_BaoYangZhouQi")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_BaoYangZhouQi")));
						model.setCarColor(myCursor.getString(myCursor.getColumnIndex("car_Color")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_Color")));
						model.setVehicleLicenseTime(myCursor.getString(myCursor.getColumnIndex("car_VehicleLicenseTime")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_VehicleLicenseTime")));
						model.setCarEngineId(myCursor.getString(myCursor.getColumnIndex("car_EngineId")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_EngineId")));
						// A car_isDefault of 0 is stored in the model as -1; any other value, such
						// as 1, is kept unchanged.
						model.setIsDefault((myCursor.getInt(myCursor
								.getColumnIndex("car_isDefault")) == 0) ? -1
								: myCursor.getInt(myCursor
										.getColumnIndex("car_isDefault")));
						myCursor.moveToNext();
					}
				
			}
			myCursor.close();
			mDbHelper.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
		return model;
	}
	
	/**
	 * A non-placeholder QuadevikApplication.currentCarId other than "-1" is returned as the car id directly, with no
	 * query. Otherwise the user's default car is looked up, and "0" is returned if none is found.
	 */
	public static String getCurrentCarId(Context context,String user_id){
		// Stays "0" if the default-car query finds no row or throws a SQLException.
		String myStrCarId = "0";
		if(!StringUtils2.isNullOrPlaceholder(QuadevikApplication.currentCarId) && !"-1".equals(QuadevikApplication.currentCarId)){
			myStrCarId = QuadevikApplication.currentCarId;
		}else{
			DBAdapter mDbHelper = null;
			Cursor myCursor = null;
			try {
				mDbHelper = new DBAdapter();
				mDbHelper.open();
				
				// Only car_id is selected, and this query runs only when currentCarId is unset or
				// "-1".
				myCursor = mDbHelper.rawQuery("select car_id from CAR where user=? and car_isDefault=1", new String[]{String.valueOf(user_id)});
				if(myCursor.getCount() > 0){
					myCursor.moveToFirst();
					while(!myCursor.isAfterLast()){
						// If several rows are marked default, the car_id of the last row read is
						// the one returned.
						myStrCarId = myCursor.getString(myCursor.getColumnIndex("car_id"));
						myCursor.moveToNext();
					}
				}
				myCursor.close();
				mDbHelper.close();
			} catch (SQLException e) {
					e.printStackTrace();
			}
		}
		LogUtils.logDebug(TAG, "myGetCarId(" + user_id + "):myStrCarId = "
				+ myStrCarId + ";");
		return myStrCarId;
	}
	
	/**
	 * Maps every id that isValidCarId rejects to "0". For example, "-1" gives "0", "0" stays "0",
	 * and "17" stays "17".
	 */
	public static String normalizeCarId(String carId){
	    return isValidCarId(carId)?carId:"0" ;
	}
	
	/**
	 * True only for an id that StringUtils2.isNullOrPlaceholder does not reject and that is
	 * neither "-1" (the unset marker for currentCarId) nor "0" (what getCurrentCarId and loadCar
	 * give when there is no car id).
	 */
	public static boolean isValidCarId(String carId){
	    return !StringUtils2.isNullOrPlaceholder(carId) && !"-1".equals(carId) && !"0".equals(carId);
	}
	
	/**
	 * 根据UserId获取用户的车牌 
	 */
	public static ArrayList<String> getCarLicenses(String user_id){
		// The licenses are collected in query order. A null car_license value is added to the list
		// as null.
		ArrayList<String> myList = new ArrayList<String>();
		DBAdapter mDbHelper = null;
		Cursor myCursor = null;
		try {
			mDbHelper = new DBAdapter();
			mDbHelper.open();
			myCursor = mDbHelper.rawQuery(
					"select car_license from CAR where user=?", new String[]{String.valueOf(user_id)});
			if (myCursor.getCount() > 0) {
				myCursor.moveToFirst();
				while (!myCursor.isAfterLast()) {
					myList.add(myCursor.getString(myCursor
							.getColumnIndex("car_license")));
					myCursor.moveToNext();
				}
			}
			myCursor.close();
			mDbHelper.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns null, not an empty list, when the user has no cars or the query throws a
		// SQLException, so callers must check for null.
		return myList.size()<=0?null:myList;
	}
	
	
	
	/**
	 * 根据loginuserid删除对应下的车辆
	 */
	public boolean deleteCarsByUser(String by_user_id) {
		// Removes every CAR row whose user column equals by_user_id. The close call sits after the
		// catch, so it runs on both the success and the failure path.
		DBAdapter mDbHelper = new DBAdapter();
		boolean ok = false;
		try {
			mDbHelper.open();
			mDbHelper.delete("CAR", "user=?", new String[]{String.valueOf(by_user_id)});
			// Set once delete returns without an exception, whether or not any row matched.
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		mDbHelper.close();
		return ok;
	}
	/**
	 * Works like deleteCarsByUser but matches on car_id alone, so it removes that car whatever
	 * user it belongs to.
	 */
	public boolean deleteCarById(String car_id) {
		DBAdapter mDbHelper = new DBAdapter();
		boolean ok = false;
		try {
			mDbHelper.open();
			mDbHelper.delete("CAR", " car_id=?", new String[]{String.valueOf(car_id)});
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		mDbHelper.close();
		return ok;
	}

	/**
	 * Saves the car without writing any date columns.
	 */
	public boolean saveCar(boolean update, CarInfoModel car) {
		return saveCar(update, car, null);
	}

	/**
	 * As saveCar(update, car), with the date columns in dates (GetMyCarDataToDB.putDates) written
	 * too; null writes none.
	 */
	public boolean saveCar(boolean update, CarInfoModel car, ContentValues dates) {
		boolean ok = false;
		// The row's user is always the last logged-in user. The caller's car object has its
		// byUserId overwritten before mapping, and that change stays visible to the caller after
		// the call.
		UserInfo user = new UserInfo();
		user.loadLastLoginUser();
		car.setByUserId(user.userId);
		user.clear();
		DBAdapter mDBHelper = new DBAdapter();
		try {
			mDBHelper.open();
			// Only these columns (and the given dates) are written. On update, other dates, city
			// and company columns keep their stored values.
			ContentValues map = new ContentValues();
			// Brand, user and brand icon pass through trimOrEmpty. The other strings are stored
			// exactly as the model holds them.
			map.put("car_brand", com.quadevik.ToolUtils.StringUtils2.trimOrEmpty(car.getPingPai()));	//品牌；
			map.put("car_model", car.getKuangShi());							//框式；
			map.put("car_license", car.getChePaiHao());							//车牌；
			map.put("car_frame", car.getCheJiaHao());							//车架；
			map.put("car_EngineId", car.getCarEngineId());						//发动机号
			map.put("user", com.quadevik.ToolUtils.StringUtils2.trimOrEmpty(car.getByUserId()));	//userId
			map.put("car_brandIcon", com.quadevik.ToolUtils.StringUtils2.trimOrEmpty(car.getPingPaiIcon()));	//品牌图片；
			map.put("car_modelIcon", car.getKuangShiIcon());					//框式图片；
			map.put("car_VehicleLicenseTime", car.getVehicleLicenseTime());		//行驶证注册时间
			map.put("car_Color", car.getCarColor());							//车辆颜色
			map.put("car_isDefault", car.getIsDefault());
			// putAll runs after the fixed columns, so any key in dates that matches one of them
			// replaces the model's value for that column.
			if (dates != null) {
				map.putAll(dates);
			}
			// An insert writes car_id from the model. An update never changes car_id; it only uses
			// it to select the row to change.
			if (!update) {
				map.put("car_id", car.getCarId());
				mDBHelper.insert2("CAR", map);
			} else{
				// sqlEscapeString wraps the id in single quotes and doubles any quote inside it,
				// so an id of 12 becomes '12' in the WHERE clause. String.valueOf turns a null id
				// into the text null.
				mDBHelper.update2("CAR", map, " car_id = "
						+ DatabaseUtils.sqlEscapeString(String.valueOf(car.getCarId())));
			}
			map.clear();
			mDBHelper.close();
			// ok becomes true only after the write and close return without an exception. The
			// finally block closes the adapter on the failure path as well.
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (mDBHelper != null) {
				mDBHelper.close();
			}
		}
		return ok;
	}

	/**
	 * Returns one CarInfoModel per car of userId, in the order the query returns them, using the
	 * same null and zero-date defaults as loadCar. Returns null rather than an empty list when no
	 * row matches, or when a SQLException is thrown before the first row is read.
	 */
	public List<CarInfoModel> getCarsByUser(Context context, String userId) {
		DBAdapter mDbHelper = null;
		Cursor myCursor = null;
		List<CarInfoModel> list = null;
		try {
			mDbHelper = new DBAdapter();
			mDbHelper.open();
			myCursor = mDbHelper.rawQuery(
					"select * from CAR where user=?", new String[]{String.valueOf(userId)});
			if (myCursor.getCount() > 0) {
				list = new ArrayList<CarInfoModel>();
				myCursor.moveToFirst();
				while (!myCursor.isAfterLast()) {
					// Each row gets a fresh model, unlike loadCar, which refills a single object.
					CarInfoModel user = new CarInfoModel();
					user.setByUserId(myCursor.getString(myCursor.getColumnIndex("user")) == null?"-1":myCursor.getString(myCursor.getColumnIndex("user")));
					user.setCarId(myCursor.getString(myCursor.getColumnIndex("car_id")) == null?"0":myCursor.getString(myCursor.getColumnIndex("car_id")));
					
					user.setPingPaiIcon(myCursor.getString(myCursor.getColumnIndex("car_brandIcon")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_brandIcon")));
					user.setKuangShiIcon(myCursor.getString(myCursor.getColumnIndex("car_modelIcon")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_modelIcon")));
					user.setPingPai(myCursor.getString(myCursor.getColumnIndex("car_brand")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_brand")));
					user.setKuangShi(myCursor.getString(myCursor.getColumnIndex("car_model")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_model")));
					user.setChePaiHao(myCursor.getString(myCursor.getColumnIndex("car_license")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_license")));
					user.setCheJiaHao(myCursor.getString(myCursor.getColumnIndex("car_frame")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_frame")));
					user.setChangZhuChengShi(myCursor.getString(myCursor.getColumnIndex("car_city")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_city")));
					user.setCompanyId(myCursor.getString(myCursor.getColumnIndex("fourS")) == null?"":myCursor.getString(myCursor.getColumnIndex("fourS")));
					user.setCompanyName(myCursor.getString(myCursor.getColumnIndex("companyname")) == null?"":myCursor.getString(myCursor.getColumnIndex("companyname")));
					user.setCompanyPhone(myCursor.getString(myCursor.getColumnIndex("companyphone")) == null?"":myCursor.getString(myCursor.getColumnIndex("companyphone")));
					user.setCompanySign(myCursor.getString(myCursor.getColumnIndex("is_sign")) == null?"":myCursor.getString(myCursor.getColumnIndex("is_sign")));
					
					// Date handling matches loadCar: a stored 0 means unset and gives "". For the
					// next-date fields it also gives the day count 10000.
					long car_GouCheTime = myCursor.getLong(myCursor.getColumnIndex("car_buycartime")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_buycartime"));
					if(-1 == car_GouCheTime){
						user.setGouCheTime("");
					}else{
						user.setGouCheTime(TimeUtils.formatTime(car_GouCheTime, "yyyy-MM-dd"));
					}
					
					long car_LastYearAnnualCheckDate = myCursor.getLong(myCursor.getColumnIndex("car_ShangCiNianJianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_ShangCiNianJianRiQi"));
					if(-1 == car_LastYearAnnualCheckDate){
						user.setLastNianJian("");
					}else{
						user.setLastNianJian(TimeUtils.formatTime(car_LastYearAnnualCheckDate, "yyyy-MM-dd"));
					}

					long car_NextYearAnnualCheckDate = myCursor.getLong(myCursor.getColumnIndex("car_XiaCiNianJianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_XiaCiNianJianRiQi"));
					if(-1 == car_NextYearAnnualCheckDate){
						user.setNextNianJian("");
						user.setDayNextNianJian(10000);
					}else{
						user.setNextNianJian(TimeUtils.formatTime(car_NextYearAnnualCheckDate, "yyyy-MM-dd"));
						user.setDayNextNianJian(TimeUtils.getDaysUntil(car_NextYearAnnualCheckDate));
					}
					
					long car_LastMaintenanceDate =  myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoYangRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoYangRiQi"));
					if(-1 == car_LastMaintenanceDate){
						user.setLastBaoYang("");
					}else{
						user.setLastBaoYang(TimeUtils.formatTime(car_LastMaintenanceDate, "yyyy-MM-dd"));
					}

					long car_NextMaintenanceDate = myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoYangRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoYangRiQi"));
					if(-1 == car_NextMaintenanceDate){
						user.setNextBaoYang("");
						user.setDayNextBaoYang(10000);
					}else{
						user.setNextBaoYang(TimeUtils.formatTime(car_NextMaintenanceDate, "yyyy-MM-dd"));
						user.setDayNextBaoYang(TimeUtils.getDaysUntil(car_NextMaintenanceDate));
					}
					
					long car_LastInsuranceDate = myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoXianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_ShangCiBaoXianRiQi"));
					if(-1 == car_LastInsuranceDate){
						user.setLastBaoXian("");
					}else{
						user.setLastBaoXian(TimeUtils.formatTime(car_LastInsuranceDate, "yyyy-MM-dd"));
					}

					long car_NextInsuranceDate = myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoXianRiQi")) == 0?-1:myCursor.getLong(myCursor.getColumnIndex("car_XiaCiBaoXianRiQi"));
					if(-1 == car_NextInsuranceDate){
						user.setNextBaoXian("");
						user.setDayNextBaoXian(10000);
					}else{
						user.setNextBaoXian(TimeUtils.formatTime(car_NextInsuranceDate, "yyyy-MM-dd"));
						user.setDayNextBaoXian(TimeUtils.getDaysUntil(car_NextInsuranceDate));
					}
					
					
					TimeUtils.getDaysUntil(123456L);
					
					user.setBaoYangZhouQi(myCursor.getString(myCursor.getColumnIndex("car_BaoYangZhouQi")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_BaoYangZhouQi")));
					user.setCarColor(myCursor.getString(myCursor.getColumnIndex("car_Color")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_Color")));
					user.setVehicleLicenseTime(myCursor.getString(myCursor.getColumnIndex("car_VehicleLicenseTime")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_VehicleLicenseTime")));
					user.setCarEngineId(myCursor.getString(myCursor.getColumnIndex("car_EngineId")) == null?"":myCursor.getString(myCursor.getColumnIndex("car_EngineId")));
					// A car_isDefault of 0 becomes -1 here as well; any other value is kept.
					user.setIsDefault((myCursor.getInt(myCursor
							.getColumnIndex("car_isDefault")) == 0) ? -1
							: myCursor.getInt(myCursor
									.getColumnIndex("car_isDefault")));
					list.add(user);
					myCursor.moveToNext();
				}
			}
			myCursor.close();
			mDbHelper.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
 
}
