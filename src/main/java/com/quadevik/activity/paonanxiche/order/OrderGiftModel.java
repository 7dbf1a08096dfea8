/*
 * Bean for one discount offered when ordering: its id, type code, price, due date and a selection
 * flag.
 */
package com.quadevik.activity.paonanxiche.order;

/**
 * 下单可用的优惠：红包（giftType 0）或乐通券（1）
 */
public class OrderGiftModel {

	private String giftId;
	private int giftType;
	private double price;
	private String dueDate;
	/**
	 * checkeFlag is a plain boolean stored only by this bean; it is false until set. dueDate stays
	 * an unparsed string.
	 */
	private boolean checkeFlag;

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public int getGiftType() {
		return giftType;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public boolean isCheckeFlag() {
		return checkeFlag;
	}

	public void setCheckeFlag(boolean checkeFlag) {
		this.checkeFlag = checkeFlag;
	}
}
