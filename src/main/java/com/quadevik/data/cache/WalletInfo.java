package com.quadevik.data.cache;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WalletInfo {
	private double balance = 0;// 钱包余额
	private int payPassWordStatus = -1;// 支付密码状态，-1为默认值
	/**
	 * Same default the stores use when no userId has been saved.
	 */
	private String userId = "12345";// 默认用户ID

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Always two decimals: 3.5 gives "3.50", 10 gives "10.00". WalletStore saves this text, so the
	 * stored balance is already rounded.
	 */
	public String getFormattedBalance() {
		return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(balance);
	}

	/**
	 * @param balance
	 *            the balance to set
	 */
	public void setBalance(double balance) {
		this.balance = balance;
	}

	/**
	 * @return the payPassWordStatus
	 */
	public int getPayPassWordStatus() {
		return payPassWordStatus;
	}

	/**
	 * @param payPassWordStatus
	 *            the payPassWordStatus to set
	 */
	public void setPayPassWordStatus(int payPassWordStatus) {
		this.payPassWordStatus = payPassWordStatus;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("UserId =").append(userId);
		buffer.append("、QianBaoYuE = ").append(balance);
		buffer.append("、payPassWordStatus = ").append(payPassWordStatus);
		buffer.append(";");

		return buffer.toString();
	}
}
