/*
 * Mutable bean for one door-to-door wash order, read and written only through getters and setters,
 * with no logic of its own. Codes and their text travel side by side: status and commentStatus are
 * ints, while statusStr and payTypeStr hold text next to status and payType. Amounts are mixed:
 * orderAmt is a string, while giftPrice and letongPrice are doubles, so any sum must parse
 * orderAmt first.
 */
package com.quadevik.activity.paonanxiche.order;

/**
 * 上门洗车订单信息
 */
public class OrderDetailModel {

	private String orderId;
	private String carPlateNum;
	private String createTime;
	/**
	 * orderHopeTime, serviceBeginTime and serviceEndTime, like createTime, are unparsed strings,
	 * so comparing or ordering them is left to the caller.
	 */
	private String orderHopeTime;
	private String serviceBeginTime;
	private String serviceEndTime;
	/**
	 * status is the numeric code; statusStr is never derived from it here, so setting one leaves
	 * the other unchanged.
	 */
	private int status;
	private String statusStr;
	private int commentStatus;
	private String payType;
	private String payTypeStr;
	private String orderAmt;
	private double giftPrice;
	private double letongPrice;
	private String address;
	private String runManName;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCarPlateNum() {
		return carPlateNum;
	}

	public void setCarPlateNum(String carPlateNum) {
		this.carPlateNum = carPlateNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOrderHopeTime() {
		return orderHopeTime;
	}

	public void setOrderHopeTime(String orderHopeTime) {
		this.orderHopeTime = orderHopeTime;
	}

	public String getServiceBeginTime() {
		return serviceBeginTime;
	}

	public void setServiceBeginTime(String serviceBeginTime) {
		this.serviceBeginTime = serviceBeginTime;
	}

	public String getServiceEndTime() {
		return serviceEndTime;
	}

	public void setServiceEndTime(String serviceEndTime) {
		this.serviceEndTime = serviceEndTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public int getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayTypeStr() {
		return payTypeStr;
	}

	public void setPayTypeStr(String payTypeStr) {
		this.payTypeStr = payTypeStr;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public double getGiftPrice() {
		return giftPrice;
	}

	public void setGiftPrice(double giftPrice) {
		this.giftPrice = giftPrice;
	}

	public double getLetongPrice() {
		return letongPrice;
	}

	public void setLetongPrice(double letongPrice) {
		this.letongPrice = letongPrice;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRunManName() {
		return runManName;
	}

	public void setRunManName(String runManName) {
		this.runManName = runManName;
	}
}
