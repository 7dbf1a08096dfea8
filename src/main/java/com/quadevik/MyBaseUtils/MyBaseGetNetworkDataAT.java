/*
 * Base for network requests that share a Context and a parameter map with subclasses. The
 * subclasses supply the abstract steps for adding parameters, running the request, and handling
 * the status code, the database update and failures.
 */
package com.quadevik.MyBaseUtils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理新接口异步请求数据
 */
public abstract class MyBaseGetNetworkDataAT {

	protected Context mContext = null;
	
	protected Map<String, Object> mParasMap = null;


	public MyBaseGetNetworkDataAT(Context context, Map<String, Object> map) {
		super();
		mContext = context;
		mParasMap = map;
		// A null map becomes an empty HashMap so addParams can put into it without a null check.
		if (mParasMap == null) {
			mParasMap = new HashMap<String, Object>();
		}
	}

	/**
	 * 添加参数
	 */
	protected abstract void addParams();

	/**
	 * 异步请求网络数据,开始跟网络交换数据
	 */
	protected abstract void getNetworkDataAT();
	
	
	/**
	 * 请求网络数据成功，通信协议中的通信状态码
	 * @param errorCode  协议中的通信状态码
	 */
	protected abstract void resultCode(int errorCode);
	
	
	/**
	 * 请求网络数据成功，解析数据成功，更新数据库
	 * @param dataArrayAT 服务端返回的数据
	 */
	protected abstract void myDataToDbOK(String... dataArrayAT);
	
	
	/**
	 * 请求网络数据成功，解析数据成功，更新数据库
	 * @param dataArrayAT 服务端返回的数据
	 */
	protected abstract boolean upNewDataDB(String dataArrayAT);
	
	/**
	 * 更新数据库服务器返回数据成功错误时，操作
	 */
	protected abstract void myDataToDbException();
}
