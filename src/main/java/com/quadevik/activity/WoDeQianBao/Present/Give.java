/*
 * Static fields shared app-wide hold the gift amount, friend id and friend name.
 */
package com.quadevik.activity.WoDeQianBao.Present;

/**
 * 描述:用于赠送------->>>>>WoDeQianBaoGiveDto
 */

public class Give {
	public static  String price;					// 金额
	public static  String friendId;					// 朋友ID
	public static  String friendName;				// 朋友名称
}
