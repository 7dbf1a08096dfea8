/*
 * Static holders for a session token, user id and user name.
 */
package com.quadevik.activity.WoDeQianBao.Present;

public class PresentSession {
	public static String sessionToken;
	public static String sessionUserId;
	public static String sessionUserName;
}
