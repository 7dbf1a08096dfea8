/*
 * Static network helpers: they classify the connection, check whether it is available, build and
 * strip image server addresses, read the last known location and lazily create one shared
 * HttpClient. Each address helper opens a DBAdapter, reads the first COMMONINFO row and closes the
 * adapter. It then uses the new-host prefix when the path contains "picsnewhost" and the plain
 * prefix otherwise. The Context-taking, avatar and photo methods only delegate to those helpers.
 * isNetworkAvailable reports failure through the static NetWorkHandler, so callers get a toast as
 * well as the false result.
 */
package com.quadevik.NetWorkUtil;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.handler.BaseHandler;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 
 * @category 网络连接管理类 
 */
public class NetWorkUtil {
	
	private static final String CHARSET = "UTF-8";
    private static HttpClient httpClient;
    private static final int NO_FLAG = 0;
    public static final int DEFAULT_TIMEOUT = 30 * 1000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 30 * 1000;
	/**
	 * Updated on every getNetWorkState call. Null before the first call, or when the system
	 * returns no NetworkInfo for that network type.
	 */
	public static NetworkInfo.State wifiState = null;
    public static NetworkInfo.State mobileState = null;
    
    /**
     * Created once when the class loads. isNetworkAvailable sends it NET_WORK_EXCEPTION each time
     * no usable network is found.
     */
    public static BaseHandler handler = new NetWorkHandler();

    /**
     * 
     * @category 用来判断网络连接方式
     * @param context 上下文对象
     * @return NONE:无网络连接 MOBILE:手机网络连接 WIFI:WIFI网络连接
     */
    public static NetWorkState getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.getActiveNetworkInfo();
        // getNetworkInfo can return null for a type the device does not have, so each state is
        // null-guarded before it is used.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        // Wi-Fi disconnected with mobile connected gives MOBILE. MOBILE needs both infos to be
        // non-null, so a connected mobile network with null Wi-Fi info ends at the final NONE.
        if (wifiState != null && mobileState != null
                && NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED == mobileState) {
            return NetWorkState.MOBILE;
        } else if (wifiState != null && mobileState != null
                && NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED != mobileState) {
            return NetWorkState.NONE;
        } else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
            return NetWorkState.WIFI;
        }
        return NetWorkState.NONE;
    }
    
    /**
	 * @category 网络连接方式
	 */
    public static enum NetWorkState {
		WIFI, MOBILE, NONE
	}
    
    /**
	 * @category 获取图片服务器URL前缀
	 * @param filePath URL的后缀
	 * @return
	 */
	public static String getPicUrl(String filePath){
    	String picUrl = null;
    	String url = null;
    	String suffix = null;
    	String newIP = null;
    	DBAdapter dbAdapter = new DBAdapter();
    	dbAdapter.open();
        // Only the first row is read. The columns are the plain prefix, the new-host prefix and
        // the suffix, matching indexes 0 to 2 below.
        Cursor cursor = dbAdapter.rawQuery("select pic_server_url,pic_server_new_url,icon_suffix from COMMONINFO", null);
        if (cursor != null
                && cursor.moveToFirst()) {
            url = cursor.getString(0);
            newIP = cursor.getString(1);
            suffix = cursor.getString(2);
        }
        cursor.close();
        dbAdapter.close();
        // Null is returned unless the plain prefix, the suffix and filePath were all found. For
        // example, prefix P, path "/a/b" and suffix S give P + "/a/b" + S.
        if (url != null && suffix != null && filePath != null) {
        	if(filePath.contains("picsnewhost"))
        	{
        		picUrl = newIP + filePath + suffix;
        	}
        	else
        	{
        		picUrl = url + filePath + suffix;
        	}
		}
        return picUrl;
    }
    
    /**
   	 * @category 获取图标服务器URL前缀
   	 * @param filePath URL的后缀
   	 * @return
   	 */
       public static String getIconUrl(String filePath){
       	String iconUrl = null;
       	String suffix = null;
       	DBAdapter dbAdapter = new DBAdapter();
       	dbAdapter.open();
           // Only the suffix is read. The path is used as given, with no server prefix.
           Cursor cursor = dbAdapter.rawQuery("select icon_suffix from COMMONINFO", null);
           if (cursor != null
                   && cursor.moveToFirst()) {
               suffix = cursor.getString(0);
           }
           cursor.close();
           dbAdapter.close();
           // For example, the path "/x/icon" with suffix S gives "/x/icon" + S. A missing suffix
           // or a null path gives null.
           if (suffix != null && filePath != null) {
       		iconUrl = filePath + suffix;
   		}
           return iconUrl;
       }
    
    /**
	 * @category 获取图片服务器URL地址
	 * @param filePath URL的后缀
	 * @return
	 */
	public static String getPicServerUrl(String filePath){
    	String url = null;
    	String newUrl = null;
    	String picUrl = null;
    	DBAdapter dbAdapter = new DBAdapter();
    	dbAdapter.open();
        // Same prefix lookup as getPicUrl, but no suffix is appended. Callers get the full-size
        // image address.
        Cursor cursor = dbAdapter.rawQuery("select pic_server_url,pic_server_new_url from COMMONINFO", null);
        if (cursor != null
                && cursor.moveToFirst()) {
            url = cursor.getString(0);
            newUrl = cursor.getString(1);
        }
        cursor.close();
        dbAdapter.close();
        // For example, prefix P and path "/a/b.jpg" give P + "/a/b.jpg". A null plain prefix or a
        // null path gives null.
        if (url != null && filePath != null) {
        	if(filePath.contains("picsnewhost"))
        	{
        		picUrl = newUrl + filePath;
        	}
        	else
        	{
        		picUrl = url + filePath;
        	}
		}
        return picUrl;
    }
    
    /**
	 * @category 去除URL地址前缀
	 * @param fullUrl URL地址
	 */
    public static String stripServerUrl(String fullUrl) {
		DBAdapter dbAdapter = new DBAdapter();
		String newIp = null;
		String ip = null;
		// Any failure while reading is logged. The adapter is closed, and both prefixes stay null,
		// so fullUrl comes back unchanged.
		try {
			dbAdapter.open();
			Cursor cursor = dbAdapter
					.rawQuery(
							"select pic_server_url , pic_server_new_url from COMMONINFO",
							null);
			if (cursor != null && cursor.moveToFirst()) {
				ip = cursor.getString(0);
				newIp = cursor.getString(1);
			}
			cursor.close();
			dbAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (dbAdapter != null) {
				dbAdapter.close();
			}
		}
		// The prefix is picked by the same "picsnewhost" rule as the builders, so this undoes
		// getPicServerUrl. For example, P + "/a.jpg" returns "/a.jpg".
		String prefix = fullUrl.contains("picsnewhost") ? newIp : ip;
		// String.replaceFirst treats the prefix as a regular expression, so characters such as '.'
		// in it match any character. Only the first match is removed.
		return prefix == null ? fullUrl : fullUrl.replaceFirst(prefix, "");
	}
      
    /**
	 * 
	 * @category 获取车辆图片地址
	 * @param authAva 服务器返回的图片地址
	 */
	public static String getCarImageUrl(String authAva) {
		String authAvaUrl = null;
		String url = null;
		String newUrl = null;
		DBAdapter dbAdapter = new DBAdapter();
    	dbAdapter.open();
        Cursor cursor = dbAdapter.rawQuery("select pic_server_url , pic_server_new_url from COMMONINFO", null);
        if (cursor != null
                && cursor.moveToFirst()) {
            url = cursor.getString(0);
            newUrl = cursor.getString(1);
        }
        cursor.close();
        dbAdapter.close();
		// The fixed path "/quadevik/Resource/Car/" goes between the chosen base URL and authAva.
		if ((url != null) && (authAva != null)) {
			// The car folder sits under whichever server prefix is chosen. The prefix is picked
			// the same way as for the other image addresses.
			if(authAva.contains("picsnewhost")){
				authAvaUrl = newUrl + "/quadevik/Resource/Car/" + authAva;
			}else{
				authAvaUrl = url + "/quadevik/Resource/Car/" + authAva;
			}
			// The built address is logged at debug level under the tag "QUADEVIK".
			LogUtils.logDebug("QUADEVIK", authAvaUrl);
		}
		
		return authAvaUrl;
	}
	
    /**
     * 
     * @category 获取定位信息
     * @param context 上下文对象
     * @return 最近一次已知的位置,依次尝试GPS、网络、被动定位,均无则为null
     */
    public static Location getLastLocation(Context context){
        
    	Location location = null;
        LocationManager lms = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only cached fixes are returned, so the result may be old. No new fix is requested.
        // Android throws SecurityException here if the app lacks location permission.
        location=lms.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if(location==null){
            location=lms.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        	if(location == null)
        	{
        		location = lms.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        	}
    	}
        return location;
    }

    /**
	 * @category 判断网络连接是否可用
	 */
	public static boolean isNetworkAvailable() {
		boolean netState = false;
		// Any exception during the lookup leaves netState false, so the caller is told the network
		// is unavailable.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) QuadevikApplication
					.getInstance().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				// isAvailable reports whether a connection is possible, which is not the same as
				// being connected.
				netState = info.isAvailable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every failing call posts one message, so repeated checks while offline each show a
		// toast.
		if (!netState) {
			NetWorkUtil.handler
					.sendEmptyMessage(NetWorkHandler.NET_WORK_EXCEPTION);
		}
		return (netState);
	}
	
	/**
	 * @category 判断网络连接是否可用(调用处传入上下文)
	 */
	public static boolean isNetworkAvailable(Context context) {
		// The passed context is not used. The lookup always goes through the QuadevikApplication
		// instance.
		return isNetworkAvailable();
	}

	/**
	 * @category 图标地址:服务器前缀+路径+图标后缀
	 */
	public static String getIconUrl(Context context, String filePath) {
		// Delegates to getPicUrl, not getIconUrl(String). The result is prefix + path + suffix.
		return getPicUrl(filePath);
	}

	/**
	 * @category 图标地址:路径+图标后缀(路径已是完整http地址)
	 */
	public static String getIconHttpUrl(Context context, String filePath) {
		// Delegates to getIconUrl(String), which adds only the suffix, for paths that are already
		// complete addresses.
		return getIconUrl(filePath);
	}

	/**
	 * @category 大图地址:服务器前缀+路径,不带后缀
	 */
	public static String getBigImageUrl(Context context, String filePath) {
		// Full-size address: prefix + path, without a suffix.
		return getPicServerUrl(filePath);
	}

	/**
	 * @category 车辆图片地址
	 */
	public static String getCarUrl(Context context, String authAva) {
		return getCarImageUrl(authAva);
	}

	/**
	 * @category 头像地址(小图)
	 */
	public static String getAvatarUrl(String filePath) {
		// Same result as getIconUrl(Context, String): prefix + path + suffix.
		return getPicUrl(filePath);
	}

	/**
	 * @category 照片地址(大图)
	 */
	public static String getPhotoUrl(String filePath) {
		// Same result as getBigImageUrl: prefix + path, without a suffix.
		return getPicServerUrl(filePath);
	}

	/**
	 * 
	 * @category 获得HTTPCLIENT对象
	 * @return HTTPCLIENT对象
	 */
	public static synchronized HttpClient getHttpClient() {
	    // synchronized makes concurrent first callers build and receive the same single client.
	    // Later calls return the cached one.
	    if (null == httpClient) {
	        BasicHttpParams params = new BasicHttpParams();
	        
	        // 设置一些基本参数  
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);  
            HttpProtocolParams.setContentCharset(params, CHARSET);
            // With expect-continue, requests that carry a body send their headers first and wait
            // for a 100 Continue before sending the body.
            HttpProtocolParams.setUseExpectContinue(params, true);  
            HttpProtocolParams.setUserAgent(
                    params,
                    "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) "
                            + "AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
            
          //超时设置  
            /* 从连接池中取连接的超时时间 */  
            ConnManagerParams.setTimeout(params, 1000L);  
            /* 连接超时 */  
            HttpConnectionParams.setConnectionTimeout(params, 2000);  
            /* 请求超时 */  
            HttpConnectionParams.setSoTimeout(params, 4000); 
            
	        
	        SchemeRegistry schReg = new SchemeRegistry();
            // Only http on port 80 and https on port 443 are registered, so other schemes cannot
            // be requested through this client.
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));  
            schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            
            // 使用线程安全的连接管理来创建HttpClient  
            ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schReg);
            
            // The thread-safe connection manager lets several threads run requests through this
            // one shared client.
            httpClient = new DefaultHttpClient(conMgr, params);
        }
        return httpClient;
    }
}
