/*
 * Holds one recharge status answer; QueryPayStatusTask stores it on the activity, switches on
 * payStatus, then shows rechargeTime and amount on the success panel. Every field starts empty or
 * zero, so an unset payStatus of 0 lands in the failure branch.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

/**
 * 充值成功的返回结果
 */
public class RechargeInfo {
	/** 充值的日期 */
	private String rechargeTime = "";
	/** 创建的时间 */
	private long createTime = 0l;
	/** 订单的号 */
	private String orderNo = "";
	/** 金额 */
	private double amount = 0d;
	/** 支付的URL */
	private String payUrl = "";
	/** 支付的状态 -2：支付取消，-1：等待支付，1：交易成功；其它：交易失败。*/
	private int payStatus = 0;
	/** 支付的方式 */
	private int payType = 0;

	/**
	 * Displayed as-is after the time label prefix.
	 */
	public String getRechargeTime() {
		return rechargeTime;
	}

	public void setRechargeTime(String rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Shown through Java's double text, so an amount of 100 appears as "100.0".
	 */
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

}
