/*
 * Plain holder for the user's profile as MyUserSP saves and loads it. Each field starts at the
 * same value MyUserSP falls back to when a key is missing: 12345 for the ids, -1 for FirstCarId, 0
 * for PhoneCheck and empty for the rest.
 */
package com.quadevik.DBUtil.MySharePreferences;

public class MyUserInfo{
	
	private String userId 		= "12345";//用户ID
	/**
	 * UuId and uuId are separate values that differ only in letter case. getUuId/setUuId serve
	 * this one and getuuId/setuuId serve the next, and each is stored under its own key.
	 */
	private String UuId 		= "12345";
	private String uuId 		= "12345";
	private String icon_suffix 	= "";//头像后缀
	private String pic_server_url = "";//头像服务器地址，加上icon_suffix后可以下载头像
	private String PhoneCheck	= "0";//是否手机验证  0：未验证  1：已验证
	private String FirstCarId   = "-1";//用于作为服务器接口的参数
	private String userAccount 	= "";
	private String userPass 	= "";
	
	@Override
	public String toString(){
		// Labels follow each other with no separator. userPass is masked: null or empty prints
		// nothing and any other value prints ***, so the password does not reach the log.
		String str = "userId ="+this.userId +
				"UuId =" +this.UuId +
				"uuId =" +this.uuId +
				"icon_suffix =" +this.icon_suffix +
				"pic_server_url =" +this.pic_server_url +
				"PhoneCheck =" +this.PhoneCheck +
				"FirstCarId =" +this.FirstCarId +
				"userAccount =" +this.userAccount +
				"userPass =" +((this.userPass == null || this.userPass.length() == 0) ? "" : "***") +";";
		return str;
				
	}

	public String getUserId() {
	    return userId;
	}
	public void setUserId(String userId) {
	    this.userId = userId;
	}
	
	public String getUuId() {
	    return UuId;
	}
	public void setUuId(String uuId) {
	    UuId = uuId;
	}
	
	public String getuuId() {
	    return uuId;
	}
	public void setuuId(String uuId) {
	    this.uuId = uuId;
	}

	public String getIcon_suffix() {
	    return icon_suffix;
	}
	public void setIcon_suffix(String icon_suffix) {
	    this.icon_suffix = icon_suffix;
	}

	public String getPic_server_url() {
	    return pic_server_url;
	}
	public void setPic_server_url(String pic_server_url) {
	    this.pic_server_url = pic_server_url;
	}

	public String getPhoneCheck() {//是否手机验证  0：未验证  1：已验证
	    return PhoneCheck;
	}
	public void setPhoneCheck(String phoneCheck) {
	    PhoneCheck = phoneCheck;
	}
	
	public String getFirstCarId() {//默认车辆的车辆ID
	    return this.FirstCarId;
	}
	public void setFirstCarId(String firstCarId) {
		this.FirstCarId = firstCarId;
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
	public void setUserPass(String userPass) {
	    this.userPass = userPass;
	}
	
}
