/*
 * Holds a wallet snapshot of user id, balance and pay-password status, and gives the balance out
 * only as text with two decimals.
 */
package com.quadevik.DBUtil.MySharePreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyQianBaoInfo {
	
	/**
	 * 钱包存储我的钱包数据
	 */
	
	/**
	 * UserId
	 */
	private String UserId = "12345";
	
	/**
	 * 钱包余额
	 */
	private double QianBaoYuE = 0;
	
	/**
	 * 支付密码状态
	 */
	private int payPassWordStatus = -1;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getQianBaoYuEStr() {
		// US symbols keep the decimal separator a period whatever the device locale, and the
		// pattern always shows two decimals: 12.5 gives "12.50" and 0 gives "0.00".
		DecimalFormat df=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return df.format(QianBaoYuE);
	}

	public void setQianBaoYuE(double qianBaoYuE) {
		QianBaoYuE = qianBaoYuE;
	}

	public int getPayPassWordStatus() {
		return payPassWordStatus;
	}

	public void setPayPassWordStatus(int intPayPassWord) {
		payPassWordStatus = intPayPassWord;
	}
	
	public String toString() {
		return  "UserId ="+UserId+"、QianBaoYuE = "+QianBaoYuE+"、payPassWordStatus = "+payPassWordStatus+";";
	}

}
