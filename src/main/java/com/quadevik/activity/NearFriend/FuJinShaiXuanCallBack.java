/*
 * Declares one callback method that receives a JSON string.
 */
package com.quadevik.activity.NearFriend;

public interface FuJinShaiXuanCallBack {

	void myCallBack(String json);
}
