package com.quadevik.activity.paonanxiche.base;

/**
 * 上门洗车服务器返回的公共部分：code 为 "0" 表示成功，msg 为说明。子类在同一层加上各接口的数据字段。
 */
public class BaseRespBean {

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
