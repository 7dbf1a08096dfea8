/*
 * Looks up the avatar URL and display name of a chat peer in the local database, scoped to the
 * logged-in user. It tries the FRIEND table first, then the SA table, and otherwise falls back to
 * the MESSAGE table. It returns a string-keyed map with flags telling which branch matched, plus
 * the SA car, company and id when the SA branch matched. The sqlValue helper escapes every value
 * spliced into the query text.
 */
package com.quadevik.common;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

public class GetUserHeadIconUrl {

	/**
	 * 描述功能：通过SA ID 或者 好友 ID 找到头像url和联系人姓名
	 */
	public static Map<String, Object>  getMsgUrl(String PAGETAG,Context mContext,String mStrMsgUserId) {
	    Map<String, Object>  tempMap = new HashMap<String,Object>();
        // 声明游标和数据库
        Cursor cursor = null;
        DBAdapter dbAdapter = null;
        
        //定义变量  保存值
        String mStrMsgUrl = "";
        String mStrMsgUserName= "";
        // Every query is filtered by this static login id, so it must be set before calling;
        // otherwise the lookups run against whatever value it holds.
        String mStrMsgUserId_owner= QuadevikApplication.loginUserId;
        
        String mStrSaCarId= ""; //服务对应的车辆ID
        String mStrSaCompanyId= ""; //服务对应的公司ID
        String mStrSaId= "";//SA的id
        
        boolean IsFirend = false;
        boolean IsSa = false;
        boolean IsMoShengRen = false;
        try {
            dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();// 打开数据库
            
            // Friend is checked before SA through else-if, so a peer in both tables is treated as
            // a friend, and at most one of the three flags ends up true.
            if (dbAdapter.isFriendIdExist(mStrMsgUserId,mStrMsgUserId_owner)) {
                LogUtils.logDebug(PAGETAG, "是好友");
                IsFirend = true;
                cursor = dbAdapter.search("select friend_headIcon_url,friend_remark,friend_nickname from FRIEND where friend_id = "+sqlValue(mStrMsgUserId) +" AND user = "+ sqlValue(mStrMsgUserId_owner),null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // All matching rows are visited and each overwrites the variables, so the last
                    // row's values win.
                    while (!cursor.isAfterLast()) {
                        mStrMsgUrl = cursor.getString(cursor.getColumnIndex("friend_headIcon_url")); //头像
                        mStrMsgUserName = cursor.getString(cursor.getColumnIndex("friend_nickname"));
                        // A remark replaces the nickname only when MyString.isEmptyServerData
                        // rejects it as empty; otherwise the nickname stays as the name.
                        if(!MyString.isEmptyServerData(cursor.getString(cursor.getColumnIndex("friend_remark")))){
                            mStrMsgUserName = cursor.getString(cursor.getColumnIndex("friend_remark"));
                        }
                        cursor.moveToNext();
                    }
                    LogUtils.logDebug(PAGETAG, "是好友:mStrMsgUrl = "+mStrMsgUrl+"、mStrMsgUserName = "+mStrMsgUserName);
                }
            } else if (dbAdapter.isSAIdExist(mStrMsgUserId,mStrMsgUserId_owner)) {
                LogUtils.logDebug(PAGETAG, "是SA");
                IsSa = true;
                cursor = dbAdapter.search("select sa_headIcon_url ,sa_carId ,sa_companyId ,sa_name from SA where sa_id = "+sqlValue(mStrMsgUserId) +" AND sa_userId = "+sqlValue(mStrMsgUserId_owner),null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        mStrMsgUrl = cursor.getString(cursor.getColumnIndex("sa_headIcon_url")); //头像
                        mStrMsgUserName = cursor.getString(cursor.getColumnIndex("sa_name")); //SA名字
                        
                        mStrSaCarId = cursor.getString(cursor.getColumnIndex("sa_carId")); //服务对应的车辆ID
                        mStrSaCompanyId = cursor.getString(cursor.getColumnIndex("sa_companyId"));//服务对应的公司ID
                        // The SA id is copied from the input id, not read from a column, so it is
                        // set only when at least one SA row exists.
                        mStrSaId = mStrMsgUserId;//SA的id
                        cursor.moveToNext();
                        
                    }
                    LogUtils.logDebug(PAGETAG, "是SA:mStrMsgUrl = "+mStrMsgUrl+"、mStrSaCarId = "+mStrSaCarId+"、mStrSaCompanyId = "+mStrSaCompanyId+"、mStrMsgUserName = "+mStrMsgUserName+"、"+"mStrSaId = "+mStrSaId);
                }
            } else {
                LogUtils.logDebug(PAGETAG, "陌生人");
                IsMoShengRen = true;
                cursor = dbAdapter.search("select message_headIcon_url ,message_contname from MESSAGE where message_contid = "+sqlValue(mStrMsgUserId) +" AND owner = "+sqlValue(mStrMsgUserId_owner),null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        mStrMsgUrl = cursor.getString(cursor.getColumnIndex("message_headIcon_url")); //头像
                        mStrMsgUserName = cursor.getString(cursor.getColumnIndex("message_contname"));
                        cursor.moveToNext();
                    }
                    LogUtils.logDebug(PAGETAG, "陌生人:mStrMsgUrl = "+mStrMsgUrl+"、mStrMsgUserName = "+mStrMsgUserName);
                }
            }
            // Cursor and database are closed here on success; the catch closes them when an
            // SQLException interrupts the lookup.
            cursor.close();// 关闭游标
            dbAdapter.close();// 关闭数据库
        } catch (SQLException e) {
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            if (dbAdapter != null)
                dbAdapter.close();
        }
        tempMap.put("mStrMsgUrl", mStrMsgUrl);
        tempMap.put( "mStrMsgUserName", mStrMsgUserName );
        // When the URL counts as empty server data (for example null), the map is cleared and the
        // URL is stored as "". The clear also drops the name put just above, which is why the name
        // is put again on the next line.
        if (MyString.isEmptyServerData(mStrMsgUrl)) {
            tempMap.clear();
            tempMap.put("mStrMsgUrl", "");
        }
        tempMap.put( "mStrMsgUserName", mStrMsgUserName );
        tempMap.put( "IsFirend", IsFirend );
        
        tempMap.put( "IsSa", IsSa );
        tempMap.put( "mStrSaCarId", mStrSaCarId );
        tempMap.put( "mStrSaCompanyId", mStrSaCompanyId );
        tempMap.put( "mStrSaId", mStrSaId );
        
        tempMap.put( "IsMoShengRen", IsMoShengRen );
        return tempMap;
	}

	/**
	 * Null becomes the bare SQL keyword NULL; any other value is quoted by
	 * DatabaseUtils.sqlEscapeString, which doubles inner quotes, e.g. O'Neil becomes 'O''Neil'.
	 */
	private static String sqlValue(String value) {
		return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
	}
	
}
