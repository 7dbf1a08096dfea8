/*
 * Bean for one step of an order's progress; status is an int code and createTime an unparsed
 * string, so ordering the steps by time needs parsing elsewhere.
 */
package com.quadevik.activity.paonanxiche.order;

/**
 * 订单进度的一步：状态、时间、操作的跑男
 */
public class OrderProcessModel {

	private int status;
	private String createTime;
	private String processOperatorName;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getProcessOperatorName() {
		return processOperatorName;
	}

	public void setProcessOperatorName(String processOperatorName) {
		this.processOperatorName = processOperatorName;
	}
}
