/*
 * Fetches the saved user's first car from the server and writes it, with derived service dates,
 * into the local CAR table. Creating an instance loads the last saved user, puts that car id into
 * the request map and starts the async request at once, so subclasses only supply the callbacks. A
 * code-0 response goes to upNewDataDB, which maps JSON fields to columns and calls putDates.
 * putDates runs the maintenance, inspection and insurance setters, and each one reconciles a
 * last/next date pair against the purchase date. myDataToDbOK is called after every response.
 */
package com.quadevik.activity.DengLu;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;

import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.MyBaseUtils.MyBaseGetNetworkDataAT;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.utils.MyTimeUtils.JiSuanShangCiShiJian;
import com.quadevik.utils.MyTimeUtils.JiSuanXiaCiShiJian;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetMyCarDataToDB extends MyBaseGetNetworkDataAT
{
	private MyUserDbInfo mMyUserDbInfo = null;// 提供数据库相关操作方法
	/**
	 * Shared by the three static setters to turn yyyy-MM-dd strings into epoch milliseconds, at
	 * local midnight in the default time zone.
	 */
	private static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
	/** 获取车辆自定义数据 
	 * @param context 当前调用Activity.this
	 * **/
	public GetMyCarDataToDB(Context context,Map<String, Object> param)
	{
		super(context, param);
		mMyUserDbInfo = new MyUserDbInfo(context);
		// Must run before addParams, which reads mStrFirstCarId from the loaded record.
		mMyUserDbInfo.myGetUserInfoLast();// 获取最后保存的用户数据
		
		addParams();
		// The request is sent from the constructor itself, so no separate start call is needed.
		getNetworkDataAT();
	}
	@Override
	protected void addParams()
	{
		// Only the saved user's first car is requested, and the same id later becomes the car_id
		// key in upNewDataDB.
		mParasMap.put("carId", mMyUserDbInfo.mStrFirstCarId);
	}
	@Override
	protected void getNetworkDataAT()
	{
		new MyBaseNewJieKouAsyncTask(mContext)
		{
			@Override
			protected void setParamsa(String url, Map<String, Object> mParasMap)
			{
				// The url argument passed in is replaced by the car-info endpoint, and the outer
				// instance's map is sent instead of the map parameter.
				url = MyNewServletUtils.DataAddress + MyNewServletUtils.Carinfo_Getcar;
				super.setParamsa(url, GetMyCarDataToDB.this.mParasMap);
			}
			
			@Override
			protected void result(String result)
			{
				try
				{
					JSONObject resultJson = new JSONObject(result);
					if (resultJson.has("code"))
					{
						int mIntResopnseCode = resultJson.getInt("code");
						// Only code 0 is stored; any other code, or a response without a code,
						// leaves the database untouched.
						switch (mIntResopnseCode)
						{
						case 0: 
								GetMyCarDataToDB.this.upNewDataDB(result);
							break;
						default:
							break;
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Runs after every response, including non-zero codes and parse errors, and the
				// boolean from upNewDataDB is not passed on, so this reports completion rather
				// than success.
				GetMyCarDataToDB.this.myDataToDbOK();
			}

		}.execute("");
	}
	@Override
	protected boolean upNewDataDB(String result)
	{
		boolean isOK = false;
		try
		{
			// A missing or non-object data field throws JSONException here, before the database is
			// opened, and the method returns false.
			JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
				DBAdapter dbAdapter = new DBAdapter(mContext);
	            dbAdapter.open();
	            ContentValues args2 = new ContentValues();
	            // user and car_id come from the local record, not the response, so the row is
	            // keyed to the id that was requested.
	            args2.put("user", mMyUserDbInfo.mStrUserId);
	            args2.put("car_id", mMyUserDbInfo.mStrFirstCarId);
	            // Each optional field is copied only if present, so on update an absent key leaves
	            // that stored column as it was; carVin is stored as car_frame and carType as
	            // car_model.
	            if(jsonObject.has("carBrand")) args2.put("car_brand", jsonObject.getString("carBrand"));
	            if(jsonObject.has("carBrandIcon")) args2.put("car_brandIcon", jsonObject.getString("carBrandIcon"));// 品牌图标
	            if(jsonObject.has("carLicense")) args2.put("car_license", jsonObject.getString("carLicense"));
	            if(jsonObject.has("carVin")) args2.put("car_frame", jsonObject.getString("carVin"));
	            if(jsonObject.has("carType")) args2.put("car_model", jsonObject.getString("carType"));// 型号
	            if(jsonObject.has("carTypeIcon")) args2.put("car_modelIcon", jsonObject.getString("carTypeIcon"));// 型号图标
	            // 购车时间，保养、年检、保险的上次和下次日期
	            putDates(jsonObject, args2);
	            
	            // Choosing update over insert stops a second row from being added for a car that
	            // is already stored.
	            boolean isBlnExist = dbAdapter.isCarRecordExist(mMyUserDbInfo.mStrFirstCarId, mMyUserDbInfo.mStrUserId);
	            // 如果车辆ID已经存在数据库中，则更新；否则添加
	            if (isBlnExist) 
	            {
	            	LogUtils.logDebugFor(this, "Exist : dbAdapter.update()、args2 = " + args2 + ";");
	            	// The where clause matches on car_id alone, with the id concatenated into the
	            	// SQL text.
	            	dbAdapter.update("CAR", args2, "car_id=" + mMyUserDbInfo.mStrFirstCarId);
				}
	            else 
	            {
	            	LogUtils.logDebugFor(this, "Not Exist : dbAdapter.insert()、args2 = " + args2 + ";");
	            	dbAdapter.insert("CAR", args2);
				}
	            
	            dbAdapter.close();
	            
	            // Reached only if parsing and the write both finished; SQLException and
	            // JSONException skip this and return false.
	            isOK = true;
		} 
		catch (SQLException e)
		{
			e.printStackTrace();
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		} 
		return isOK;
	}
	
	/**
	 * 购车时间，保养、年检、保险的上次和下次日期（毫秒值）放进args2；车辆列表同步（CarListLoader）也用它。
	 */
	public static void putDates(JSONObject jsonObject, ContentValues args2) throws JSONException
	{
	            // Stays empty when carCreateDate is absent, which sends all three setters into
	            // their branch that blanks both date columns.
	            String strGouCheTime = "";// 购车时间
	            if(jsonObject.has("carCreateDate")) 
	            {
	            	strGouCheTime = jsonObject.getString("carCreateDate");
	            	// The purchase-date column holds milliseconds, but the setters get the raw
	            	// string so they can pass it to the date helpers.
	            	args2.put("car_buycartime", CommMethod.getMillisFromDate(strGouCheTime, "yyyy-MM-dd"));// 同步时，购车时间一致为后台存储的数据（毫秒值）
				}
	            
	            // 上次保养日期，下次保养日期，保养周期
	            setBaoYang(jsonObject, strGouCheTime, args2);
	            // 上次年检日期，下次年检日期
	            setNianJian(jsonObject, strGouCheTime, args2);
	            // 上次保险日期，下次保险日期
	            setBaoXian(jsonObject, strGouCheTime, args2);
	}
	
	/**
	 * Completion callback; this class calls it only with no arguments and never calls
	 * myDataToDbException itself.
	 */
	protected abstract void myDataToDbOK(String ...param);
	protected abstract void myDataToDbException();
	/** 保养 */
	private static void setBaoYang(JSONObject jsonRepData, String strGouCheTime, ContentValues args2)
	{
		try
        {
			// Stays empty if intervalMonth is absent; any branch that then calls Integer.valueOf
			// on it throws NumberFormatException, which is caught below, and only the columns put
			// before that point remain.
			String strZhouQi = "";// 保养周期
            if(jsonRepData.has("intervalMonth")) 
            {
            	strZhouQi = jsonRepData.getString("intervalMonth");
            	args2.put("car_BaoYangZhouQi", strZhouQi);
            }
            String strLastBaoYang = "";// 上次保养日期
            if(jsonRepData.has("lastMaintainDate")) 
            {
            	strLastBaoYang = jsonRepData.getString("lastMaintainDate");
            	LogUtils.logDebug("GetMyCarDataToDB", "上次保养日期 = " + strLastBaoYang + ";");
            }
            String strNextBaoYang = "";// 下次保养日期
            if(jsonRepData.has("nextMaintainDate"))
            {
            	strNextBaoYang = jsonRepData.getString("nextMaintainDate");
            	LogUtils.logDebug("GetMyCarDataToDB", "下次保养日期 = " + strNextBaoYang + ";");
            }
            
            /**
             * 判断 获取到的服务器上次保养日期、下次保养日期是否为空：
             * 1、如果 购车时间、上次保养、下次保养都不为空，则上次保养日期用服务器上的，下次保养日期按周期从上次保养日期计算
             * 2、如果 购车时间不为空、上次保养、下次保养都为空，则上次保养日期、下次保养日期都存为空
             * 3、如果 购车时间不为空、上次保养不为空、下次保养为空，则计算出下次保养日期
             * 4、如果 购车时间不为空、上次保养为空、下次保养不为空，则计算出上次时间
             */
            if (MyString.isEmptyServerData(strGouCheTime))// 如果购车日期为空，无论上次下次保养日期是否获取到，均不显示保养信息
            {
            	// Empty strings, not millisecond values, mark these dates as unknown.
            	args2.put("car_XiaCiBaoYangRiQi", "");
            	args2.put("car_ShangCiBaoYangRiQi", "");
			}
            else// 如果购车日期不为空
            {
            	if (MyString.isEmptyServerData(strLastBaoYang) && MyString.isEmptyServerData(strNextBaoYang))// 如果上次下次保养日期都没获取到，则上次下次保养日期为空，部分显示
            	{
            		args2.put("car_ShangCiBaoYangRiQi", "");
            		args2.put("car_XiaCiBaoYangRiQi", "");
				}
            	
            	// The four tests are separate ifs, not else-ifs; they stay exclusive because each
            	// branch fills in only the missing value, so the later tests still see both dates
            	// as non-empty and skip.
            	if (!MyString.isEmptyServerData(strLastBaoYang) && !MyString.isEmptyServerData(strNextBaoYang))// 如果上次下次保养日期都获取到
            	{
					args2.put("car_ShangCiBaoYangRiQi", mFormatter.parse(strLastBaoYang).getTime());
					// The server's next date is discarded here and recomputed from the last date
					// and the interval in months.
					strNextBaoYang = JiSuanXiaCiShiJian.getXiaCiBaoYangShiJian(strLastBaoYang, Integer.valueOf(strZhouQi));
					args2.put("car_XiaCiBaoYangRiQi", mFormatter.parse(strNextBaoYang).getTime());
				}
            	
            	if (MyString.isEmptyServerData(strLastBaoYang) && !MyString.isEmptyServerData(strNextBaoYang))// 如果 上次保养日期为空，下次保养日期不为空：计算出上次时间
            	{
            		// Derives the last date from the next date and the purchase date; the same
            		// helper serves all three kinds of date.
            		strLastBaoYang = JiSuanShangCiShiJian.getShangNianShiJian(strNextBaoYang, strGouCheTime);
            		args2.put("car_ShangCiBaoYangRiQi", mFormatter.parse(strLastBaoYang).getTime());
            		args2.put("car_XiaCiBaoYangRiQi", mFormatter.parse(strNextBaoYang).getTime());
				}
            	
            	if (!MyString.isEmptyServerData(strLastBaoYang) && MyString.isEmptyServerData(strNextBaoYang)) // 如果 上次保养日期不为空，下次保养日期为空：计算出下次日期
            	{
            		strNextBaoYang = JiSuanXiaCiShiJian.getXiaCiBaoYangShiJian(strLastBaoYang, Integer.valueOf(strZhouQi));
            		args2.put("car_ShangCiBaoYangRiQi", mFormatter.parse(strLastBaoYang).getTime());
            		args2.put("car_XiaCiBaoYangRiQi", mFormatter.parse(strNextBaoYang).getTime());
				}
            }
        } 
		catch (JSONException e)
        {
	        e.printStackTrace();
        } 
		catch (Exception e)
        {
	        e.printStackTrace();
        }
	}
	/** 年检 */
	private static void setNianJian(JSONObject jsonRepData, String strGouCheTime, ContentValues args2)
	{
		try
        {
			String strLastNianJian = "";// 上次年检日期
            if(jsonRepData.has("lastInspcDate")) 
            {
            	strLastNianJian = jsonRepData.getString("lastInspcDate");
            	LogUtils.logDebug("GetMyCarDataToDB", "上次年检日期 = " + strLastNianJian + ";");
            }
            String strNextNianJian = "";// 下次年检日期
            if(jsonRepData.has("nextInspcDate"))
            {
            	strNextNianJian = jsonRepData.getString("nextInspcDate");
            	LogUtils.logDebug("GetMyCarDataToDB", "下次年检日期 = " + strNextNianJian + ";");
            }
            
            /**
             * 判断 获取到的服务器上次年检日期、下次年检日期是否为空：
             * 1、如果 购车时间、上次年检、下次年检都不为空，则上次年检日期用服务器上的，下次年检日期从上次年检日期计算
             * 2、如果 购车时间不为空、上次年检、下次年检都为空，则上次年检日期、下次年检日期都存为空
             * 3、如果 购车时间不为空、上次年检不为空、下次年检为空，则计算出下次日期
             * 4、如果 购车时间不为空、上次年检为空、下次年检不为空，则计算出上次时间
             */
            if (MyString.isEmptyServerData(strGouCheTime))// 如果购车日期为空，无论上次下次日期是否获取到，均不显示年检信息
            {
            	args2.put("car_XiaCiNianJianRiQi", "");
            	args2.put("car_ShangCiNianJianRiQi", "");
			}
            else// 如果购车日期不为空
            {
            	if (MyString.isEmptyServerData(strLastNianJian) && MyString.isEmptyServerData(strNextNianJian))// 如果上次下次年检日期都没获取到，则上次下次年检日期为空，部分显示
            	{
            		args2.put("car_XiaCiNianJianRiQi", "");
            		args2.put("car_ShangCiNianJianRiQi", "");
				}
            	
            	if (!MyString.isEmptyServerData(strLastNianJian) && !MyString.isEmptyServerData(strNextNianJian))// 如果上次下次年检日期都获取到
            	{
            		args2.put("car_ShangCiNianJianRiQi", mFormatter.parse(strLastNianJian).getTime());
            		// Unlike maintenance, the next inspection date is computed from the last date
            		// and the purchase date, with no interval field.
            		strNextNianJian = JiSuanXiaCiShiJian.getXiaCiNianJianShiJian(strLastNianJian, strGouCheTime);
            		args2.put("car_XiaCiNianJianRiQi", mFormatter.parse(strNextNianJian).getTime());
				}
            	
            	if (MyString.isEmptyServerData(strLastNianJian) && !MyString.isEmptyServerData(strNextNianJian))// 如果 上次年检日期为空，下次年检日期不为空：计算出上次时间
            	{
            		// Both columns are written in this branch, the server's next date as given and
            		// the derived last date.
            		strLastNianJian = JiSuanShangCiShiJian.getShangNianShiJian(strNextNianJian, strGouCheTime);
            		args2.put("car_ShangCiNianJianRiQi", mFormatter.parse(strLastNianJian).getTime());
            		args2.put("car_XiaCiNianJianRiQi", mFormatter.parse(strNextNianJian).getTime());
				}
            	
            	if (!MyString.isEmptyServerData(strLastNianJian) && MyString.isEmptyServerData(strNextNianJian)) // 如果 上次年检日期不为空，下次年检日期为空：计算出下次时间
            	{
            		strNextNianJian = JiSuanXiaCiShiJian.getXiaCiNianJianShiJian(strLastNianJian, strGouCheTime);
            		args2.put("car_ShangCiNianJianRiQi", mFormatter.parse(strLastNianJian).getTime());
            		args2.put("car_XiaCiNianJianRiQi", mFormatter.parse(strNextNianJian).getTime());
				}
            }
        } 
		catch (JSONException e)
        {
	        e.printStackTrace();
        } 
		catch (Exception e)
        {
	        e.printStackTrace();
        }
	}
	/** 保险 */
	private static void setBaoXian(JSONObject jsonRepData, String strGouCheTime, ContentValues args2)
	{
		try
        {
			String strLastBaoXian = "";// 上次保险日期
            if(jsonRepData.has("lastInsureDate")) 
            {
            	strLastBaoXian = jsonRepData.getString("lastInsureDate");
            	LogUtils.logDebug("GetMyCarDataToDB", "上次保险日期 = " + strLastBaoXian + ";");
            }
            String strNextBaoXian = "";// 下次保险日期
            if(jsonRepData.has("nextInsureDate"))
            {
            	strNextBaoXian = jsonRepData.getString("nextInsureDate");
            	LogUtils.logDebug("GetMyCarDataToDB", "下次保险日期 = " + strNextBaoXian + ";");
            }
            
            /**
             * 判断 获取到的服务器上次保险日期、下次保险日期是否为空：
             * 1、如果 购车时间、上次保险、下次保险都不为空，则上次保险日期用服务器上的，下次保险日期从上次保险日期计算
             * 2、如果 购车时间不为空、上次保险、下次保险都为空，则上次保险日期、下次保险日期都存为空
             * 3、如果 购车时间不为空、上次保险不为空、下次保险为空，则计算出下次日期
             * 4、如果 购车时间不为空、上次保险为空、下次保险不为空，则计算出上次时间
             */
            if (MyString.isEmptyServerData(strGouCheTime))// 如果购车日期为空，无论上次下次日期是否获取到，均不显示保险信息
            {
            	args2.put("car_XiaCiBaoXianRiQi", "");
            	args2.put("car_ShangCiBaoXianRiQi", "");
			}
            else// 如果购车日期不为空
            {
            	if (MyString.isEmptyServerData(strLastBaoXian) && MyString.isEmptyServerData(strNextBaoXian))// 如果上次下次保险日期都没获取到，则上次下次保险日期为空，部分显示
            	{
            		args2.put("car_XiaCiBaoXianRiQi", "");
            		args2.put("car_ShangCiBaoXianRiQi", "");
				}
            	
            	if (!MyString.isEmptyServerData(strLastBaoXian) && !MyString.isEmptyServerData(strNextBaoXian))// 如果上次下次保险日期都获取到
            	{
            		args2.put("car_ShangCiBaoXianRiQi", mFormatter.parse(strLastBaoXian).getTime());
            		// The next insurance date is computed from the last date alone, replacing the
            		// server's value.
            		strNextBaoXian = JiSuanXiaCiShiJian.getXiaCiBaoXianShiJian(strLastBaoXian);
            		args2.put("car_XiaCiBaoXianRiQi", mFormatter.parse(strNextBaoXian).getTime());
				}
            	
            	if (MyString.isEmptyServerData(strLastBaoXian) && !MyString.isEmptyServerData(strNextBaoXian))// 如果 上次保险日期为空，下次保险日期不为空：计算出上次时间
            	{
            		// The same last-date helper as maintenance and inspection, taking the next
            		// date and the purchase date.
            		strLastBaoXian = JiSuanShangCiShiJian.getShangNianShiJian(strNextBaoXian, strGouCheTime);
            		args2.put("car_ShangCiBaoXianRiQi", mFormatter.parse(strLastBaoXian).getTime());
            		args2.put("car_XiaCiBaoXianRiQi", mFormatter.parse(strNextBaoXian).getTime());
				}
            	
            	if (!MyString.isEmptyServerData(strLastBaoXian) && MyString.isEmptyServerData(strNextBaoXian)) // 如果 上次保险日期不为空，下次保险日期为空：计算出下次时间
            	{
            		strNextBaoXian = JiSuanXiaCiShiJian.getXiaCiBaoXianShiJian(strLastBaoXian);
            		args2.put("car_ShangCiBaoXianRiQi", mFormatter.parse(strLastBaoXian).getTime());
            		args2.put("car_XiaCiBaoXianRiQi", mFormatter.parse(strNextBaoXian).getTime());
				}
            }
        } 
		catch (JSONException e)
        {
	        e.printStackTrace();
        } 
		catch (Exception e)
        {
	        e.printStackTrace();
        }
	}
}
