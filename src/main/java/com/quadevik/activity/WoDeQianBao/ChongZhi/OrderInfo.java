/*
 * Holds one order returned by the order request; CreateOrderTask puts it in
 * ChongZhiActivity.orderInfo. There the Alipay call reads notifyUrl, email, tradeNo, subject, body
 * and price, and the status query reads orderId and tradeNo. Setters store values without checks,
 * and fields start as empty strings or zero.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

/**
 * 下单成功后的返回参数
 */
public class OrderInfo {
	/** 订单的ID */
	private long orderId = 0l;
	/** 支付的时间 */
	private long payTime = 0l;
	/** 运行的号 */
	private String tradeNo = "";
	/** 价格 */
	private double price = 0d;
	/** 邮箱 */
	private String email = "";
	/** 支付的内容 */
	private String body = "";
	/** 主题（标题）*/
	private String subject = "";
	/** 支付的方式 */
	private int payMethod = 0;
	/** 支付的状态 */
	private int payStatus = 0;
	/** 回调的地址 */
	private String notifyUrl = "";
	/** 返回的地址 */
	private String returnUrl = "";

	/**
	 * Sent as orderId in the status query.
	 */
	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	/**
	 * Used twice: as the trade number passed to alipay and as runningId in the status query.
	 */
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	/**
	 * Turned into text with + "", so 12.5 becomes "12.5" and 10 becomes "10.0".
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	/**
	 * Passed to the AlipayPayTask constructor.
	 */
	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

}
