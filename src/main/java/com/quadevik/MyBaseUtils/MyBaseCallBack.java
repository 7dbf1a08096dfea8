package com.quadevik.MyBaseUtils;

/**
 * 
 * 公共的回调方法参数
 */
public interface MyBaseCallBack {

	/**
	 * 返回值
	 * @param strValue
	 */
	public void callBack(String strValue);
}
