/*
 * Callback through which the car-wash list adapter requests the next page number.
 */
package com.quadevik.activity.GuangZhuWuFuShang;

/**
 * 对外提供的回调接口
 */
public interface MySetData
{
	public void myJiaZaiData(int intYeMa);
}
