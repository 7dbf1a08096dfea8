/*
 * Data holder for one recharge detail record: seven private fields, each set through a public
 * setter that stores the value unchanged, with no getters.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

/** 充值详情（/payorder/info 的返回） */
public class ChongZhiXiangQing {

	private long id;
	private String orderName;
	private double price;
	private String runningId;
	private String createdAt;
	private int status;
	/**
	 * Unlike ChongZhiDingDanHao, this record has no user id, account name or callback URLs.
	 */
	private int type;

	public void setId(long id) {
		this.id = id;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRunningId(String runningId) {
		this.runningId = runningId;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

}
