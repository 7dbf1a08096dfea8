/*
 * Keeps one cookie store in a static field shared by every instance and renders its cookies as
 * name=value pairs joined by semicolons.
 */
package com.quadevik.weizhang;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class CookieUtil {

	private static CookieStore cookies;
	
	public CookieUtil(){
		
	}
	
	/**
	 * For example, cookies a=1 and b=2 give "a=1;b=2"; setmCookie must have been called first.
	 */
	public String getmCookie() {
		String myCookie = "";
		List<Cookie> cookieList = cookies.getCookies();
		
		for(int i = 0 ; i < cookieList.size() ; i++){
			myCookie = myCookie + cookieList.get(i).getName() + "=" + cookieList.get(i).getValue() + ";";
		}
		
		// 去掉末尾的分号
		if (myCookie.length() > 0) {
			myCookie = myCookie.substring(0, myCookie.length() - 1);
		}
		return myCookie;
	}
	
	public void setmCookie(CookieStore mCookie) {
		CookieUtil.cookies = mCookie;
	}
	
	public CookieStore getmCookies() {
		return cookies;
	}

}
