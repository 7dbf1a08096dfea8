/*
 * Holds two shared length limits as public compile-time integer constants.
 */
package com.quadevik.weizhang;

public class WeiZhangContentUtil {
	public final static int FADONGJI_MINLENGHT = 6;//发动机号码最小长度
	public final static int CHEJIAHAO_LENGHT = 17;//车架号车架号长度
}
