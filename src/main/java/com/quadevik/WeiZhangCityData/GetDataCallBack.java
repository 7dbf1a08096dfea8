/*
 * Single-method listener that the lookup tasks call with the reply body text.
 */
package com.quadevik.WeiZhangCityData;

public interface GetDataCallBack
{

	void Result(String result);
}
