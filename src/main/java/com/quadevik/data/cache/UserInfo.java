/*
 * Holds the user's profile values for UserInfoStore; each field starts with the same value the
 * store uses as its read default: "12345" for the three ids, "0" for phoneCheck, "-1" for
 * firstCarId and empty strings otherwise.
 */
package com.quadevik.data.cache;

public class UserInfo {

	//고객 ID
	private String userId = "12345";
	//UuId
	private String deviceUuId = "12345";
	//고객 uuid
	private String uuId = "12345";
	//icon_url의 문미
	private String iconSuffix = "";
	//pic_url의 Server부분
	private String picServerUrl = "";
	// 핸드폰 Check 테그
	private String phoneCheck = "0";
	// 차량Id
	private String firstCarId = "-1";
	// 사용자 Account
	private String userAccount = "";
	// 사용자 암호
	private String userPass = "";
	
	@Override
	public String toString() {
		
		// Labels and values are joined with no separators, e.g. userId =7UuId =..., ending in a
		// semicolon; a non-empty password prints as six asterisks and a null or empty one as
		// nothing, since UserInfoStore logs this string.
		String strUserInfo;
		
		// 암호는 로그에 남지 않도록 가림
		strUserInfo = "userId =" 		+ userId + 
				"UuId =" 				+ deviceUuId+ 
				"uuId =" 				+ uuId + 
				"icon_suffix =" 		+ iconSuffix + 
				"pic_server_url =" 		+ picServerUrl + 
				"PhoneCheck =" 			+ phoneCheck + 
				"FirstCarId =" 			+ firstCarId + 
				"userAccount =" 		+ userAccount + 
				"userPass =" 			+ (userPass == null || userPass.length() == 0 ? "" : "******") + ";";   
		
		return strUserInfo;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDeviceUuId() {
		return deviceUuId;
	}

	public void setDeviceUuId(String deviceUuId) {
		this.deviceUuId = deviceUuId;
	}

	public String getUuId() {
		return uuId;
	}
	public void setUuId(String uuId) {
		this.uuId = uuId;
	}
	public String getIconSuffix() {
		return iconSuffix;
	}
	public void setIconSuffix(String iconSuffix) {
		this.iconSuffix = iconSuffix;
	}
	public String getPicServerUrl() {
		return picServerUrl;
	}
	public void setPicServerUrl(String picServerUrl) {
		this.picServerUrl = picServerUrl;
	}

	public String getPhoneCheck() {
		return phoneCheck;
	}
	public void setPhoneCheck(String phoneCheck) {
		this.phoneCheck = phoneCheck;
	}

	public String getFirstCarId() {
		return firstCarId;
	}

	public void setFirstCarId(String firstCarId) {
		this.firstCarId = firstCarId;
	} 

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getUserPass() {
		return userPass;
	}

	/**
	 * Kept as given; UserInfoStore writes it to preferences unchanged on save.
	 */
	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}
}
