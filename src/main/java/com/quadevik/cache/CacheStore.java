/*
 * Keeps response text in a SQLite table keyed by a URL string, through one lazily created
 * CacheDatabaseHelper. Every public method is synchronized on the class, so database work from
 * different threads runs one call at a time. Saves first check whether the key has a row and then
 * update or insert, so a key saved this way holds a single row. The *For variants build the key by
 * reflection from an object's getHttpUrl methods, and when that fails they do nothing or return
 * null or false.
 */
package com.quadevik.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheStore {

    private static String TAG = "com.quadevik.module.asynctask.SqliteCache";
    /**
     * Name of the method that buildCacheKey looks up by reflection on both the object's class and
     * its superclass.
     */
    private static String urlMethodName = "getHttpUrl";
    /**
     * Created on first use and then shared by every database method.
     */
    private static CacheDatabaseHelper dbHelper;

    /**
     * Not synchronized itself; it is reached only from synchronized static methods, which keeps
     * the null check and the assignment from racing.
     */
    private static CacheDatabaseHelper getDbHelper() {
        if (dbHelper == null) dbHelper = new CacheDatabaseHelper(QuadevikApplication.getInstance());
        return dbHelper;
    }

    /**
     * 将数据写入至缓存
     */
    public synchronized static void saveCache(String cacheKey , JSONObject jsonCache, boolean useCache) {
        if(null!=jsonCache){
            if (useCache == false || jsonCache == null || "".equals(jsonCache)) {
                LogUtils.logDebug(TAG, "不进行缓存，不进行缓存的数据为：" + jsonCache.toString());
            } else {
                // Update-or-insert: a plain insert on an existing key would add a second row for
                // it.
                if (hasCache(cacheKey)) {
                    updateCache(cacheKey, jsonCache);
                } else {
                    insertCache(cacheKey, jsonCache);
                }
                LogUtils.logDebug(TAG, "进行缓存，缓存数据为：" + jsonCache.toString());
            }
        }
    }

    /**
     * Stores raw text instead of JSON; a null or empty string, or useCache false, only logs and
     * writes nothing.
     */
    public synchronized static void saveCacheText(String cacheKey , String jsonCache, boolean useCache) {
        if (useCache == false || jsonCache == null || "".equals(jsonCache)) {
            LogUtils.logDebug(TAG, "不进行缓存，不进行缓存的数据为：" + jsonCache);
        } else {
            if (hasCache(cacheKey)) {
                updateCacheText(cacheKey, jsonCache);
            } else {
                insertCacheText(cacheKey, jsonCache);
            }
            LogUtils.logDebug(TAG, "进行缓存，缓存数据为：" + jsonCache.toString());
        }
    }

    /**
     *  读取缓存
     */
    public synchronized static JSONObject loadCache(String cacheKey) {
        JSONObject result = null;
        // The existence check costs a separate query; without a row the method returns null and
        // never opens a cursor.
        if (hasCache(cacheKey)) {
            String sql = " select " + CacheDatabaseHelper.dataColumn + " from " + CacheDatabaseHelper.tableName + " where " + CacheDatabaseHelper.urlColumn + " = ? ";
            SQLiteDatabase sqLiteDatabase = getDbHelper().getReadableDatabase();
            LogUtils.logDebug(TAG, "查询,语句为：" + sql);
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{cacheKey});
            // Only the first matching row is read. Text that is not a JSON object is logged and
            // leaves result null.
            if (cursor.moveToNext()) {
                try {
                    result = new JSONObject(cursor.getString(cursor.getColumnIndex(CacheDatabaseHelper.dataColumn)));
                } catch (JSONException e) {
                    LogUtils.logDebug(TAG, "缓存数据库重的data未能成功转化为json对象，data数据为:" + cursor.getString(cursor.getColumnIndex(CacheDatabaseHelper.dataColumn)));
                    e.printStackTrace();
                }
            }
            // The cursor is closed whether or not parsing succeeded, because the JSONException is
            // caught inside.
            cursor.close();
        }
        return result;
    }

    /**
     * True when at least one row has this key in the URL column.
     */
    public synchronized static boolean hasCache(String urltext) {
        String sql = " select * from " + CacheDatabaseHelper.tableName + " where " + CacheDatabaseHelper.urlColumn + " = ? ";
        SQLiteDatabase sqLiteDatabase = getDbHelper().getReadableDatabase();
        LogUtils.logDebug(TAG, "查询某url缓存是否存在,语句为：" + sql);
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{urltext});
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public synchronized static JSONObject loadCacheFor(Object instance) {
        String cacheKey = buildCacheKey(instance);
        // A key that cannot be built yields null, the same result as a key with no cached row.
        return cacheKey == null ? null : loadCache(cacheKey);
    }

    /**
     * Inserts without checking for an existing row; data must be non-null because toString is
     * called on it.
     */
    public synchronized static void insertCache(String urlText, JSONObject data) {
        String sql = " insert into " + CacheDatabaseHelper.tableName + " (" + CacheDatabaseHelper.urlColumn + "," + CacheDatabaseHelper.dataColumn + ") values (?,?) ";
        SQLiteDatabase sqLiteDatabase = getDbHelper().getWritableDatabase();
        LogUtils.logDebug(TAG, "写入新缓存,语句为：" + sql);
        sqLiteDatabase.execSQL(sql, new String[]{urlText, data.toString()});
    }

    /**
     *  插入缓存
     */
    public synchronized static void insertCacheText(String urlText, String data) {
        String sql = " insert into " + CacheDatabaseHelper.tableName + " (" + CacheDatabaseHelper.urlColumn + "," + CacheDatabaseHelper.dataColumn + ") values (?,?) ";
        SQLiteDatabase sqLiteDatabase = getDbHelper().getWritableDatabase();
        LogUtils.logDebug(TAG, "写入新缓存,语句为：" + sql);
        sqLiteDatabase.execSQL(sql, new String[]{urlText, data});
    }

    /**
     *  更新缓存
     */
    public synchronized static void updateCache(String urlText, JSONObject data) {
        // A null object writes nothing, and an existing row keeps its old data.
        if (data != null) {
            String sql = " update " + CacheDatabaseHelper.tableName + " set " + CacheDatabaseHelper.dataColumn + " = ? where " + CacheDatabaseHelper.urlColumn + " = ? ";
            SQLiteDatabase sqLiteDatabase = getDbHelper().getWritableDatabase();
            LogUtils.logDebug(TAG, "更新缓存,语句为：" + sql);
            sqLiteDatabase.execSQL(sql, new String[]{data.toString(), urlText});
        }
    }

    public synchronized static void updateCacheText(String urlText, String data) {
        // Skips both null and empty text, so an empty response cannot overwrite cached data.
        if (data != null && !"".equals(data)) {
            String sql = " update " + CacheDatabaseHelper.tableName + " set " + CacheDatabaseHelper.dataColumn + " = ? where " + CacheDatabaseHelper.urlColumn + " = ? ";
            SQLiteDatabase sqLiteDatabase = getDbHelper().getWritableDatabase();
            LogUtils.logDebug(TAG, "更新缓存,语句为：" + sql);
            sqLiteDatabase.execSQL(sql, new String[]{data, urlText});
        }
    }

    public synchronized static boolean hasCacheFor(Object obj) {
        String cacheKey = buildCacheKey(obj);
        return cacheKey != null && hasCache(cacheKey);
    }

    public synchronized static void deleteCache(String urlText) {
        // Only issues the delete when a row exists; deleting a missing key is a no-op.
        if (hasCache(urlText)) {
            String sql = " delete from " + CacheDatabaseHelper.tableName + " where " + CacheDatabaseHelper.urlColumn + " = ? ";
            SQLiteDatabase sqLiteDatabase = getDbHelper().getWritableDatabase();
            LogUtils.logDebug(TAG, "删除某url的缓存,语句为：" + sql);
            sqLiteDatabase.execSQL(sql, new String[]{urlText});
        }
    }

    public synchronized static void deleteCacheFor(Object obj) {
        String cacheKey = buildCacheKey(obj);
        if (cacheKey != null) {
            deleteCache(cacheKey);
        }
    }

    public synchronized static void clearCache() {
        // Removes every row of the cache table, whatever the key.
        String sql = " delete from " + CacheDatabaseHelper.tableName + " ";
        SQLiteDatabase sqLiteDatabase = getDbHelper().getWritableDatabase();
        LogUtils.logDebug(TAG, "删除全部缓存,语句为：" + sql);
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * 通过反射调用父类与本类的 getHttpUrl 拼接出缓存键
     */
    private static String buildCacheKey(Object obj) {
        String url = "";
        try {
            Method method = obj.getClass().getSuperclass().getDeclaredMethod(urlMethodName);
            // The receiver is a Class object, which reflection ignores only when the superclass's
            // getHttpUrl is static; otherwise an IllegalArgumentException turns the key into null.
            url = (String) method.invoke(Class.forName(obj.getClass().getSuperclass().getName()));
            // getDeclaredMethod finds only a method declared on the object's own class, not an
            // inherited one. The two results are joined by string concatenation, e.g. "base/" and
            // "shop" give "base/shop"; a null from either becomes the text "null".
            url += obj.getClass().getDeclaredMethod(urlMethodName).invoke(obj);
        } catch (IllegalArgumentException e) {
            LogUtils.logDebug(TAG, "url反射参数错误");
            url = null;
            e.printStackTrace();
        } catch (SecurityException e) {
            LogUtils.logDebug(TAG, "url反射安全异常");
            url = null;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LogUtils.logDebug(TAG, "url反射 无访问权限 异常");
            url = null;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogUtils.logDebug(TAG, "url反射时未知异常，多由于java类不存在或java方法不存在引起，在调用反射invoke时抛出");
            url = null;
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            LogUtils.logDebug(TAG, "url反射时未知异常，未找到反射方法");
            url = null;
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            LogUtils.logDebug(TAG, "url反射时未知异常，类不存在");
            url = null;
            e.printStackTrace();
        }
        return url;
    }
}
