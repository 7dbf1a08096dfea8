/*
 * Plain data holder for one recharge order: eleven private fields, each with a matching public
 * setter that stores the argument exactly as given. There are no getters and no checks.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

/** 充值订单（/payorder/pay 的返回） */
public class ChongZhiDingDanHao {

	private long id;
	private long userId;
	private String runningId;
	/**
	 * Kept as a double, so amounts carry binary floating-point rounding; for example, 0.1 + 0.2
	 * stored here is not exactly 0.3.
	 */
	private double price;
	private String accountName;
	/**
	 * Kept as the raw string, with no date parsing.
	 */
	private String createdAt;
	private String orderName;
	/**
	 * type and status are plain ints; this class gives no meaning to their values.
	 */
	private int type;
	private int status;
	private String appCallBackUrl;
	private String webCallBackUrl;

	public void setId(long id) {
		this.id = id;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setRunningId(String runningId) {
		this.runningId = runningId;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAppCallBackUrl(String appCallBackUrl) {
		this.appCallBackUrl = appCallBackUrl;
	}

	public void setWebCallBackUrl(String webCallBackUrl) {
		this.webCallBackUrl = webCallBackUrl;
	}

}
