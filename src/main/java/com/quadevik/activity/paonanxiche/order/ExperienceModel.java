/*
 * Plain bean for one experience voucher: code, isValid and status are all kept as strings exactly
 * as set, with no parsing or checks.
 */
package com.quadevik.activity.paonanxiche.order;

/**
 * 用户的洗车体验券
 */
public class ExperienceModel {

	private String code;
	private String isValid;
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
