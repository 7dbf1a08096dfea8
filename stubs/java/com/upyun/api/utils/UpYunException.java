/*
 * Stand-in for the UpYun storage SDK's UpYunException (com.upyun.api.utils), which no registry serves:
 * an upload that failed, with the storage's status code.
 */
package com.upyun.api.utils;

public class UpYunException extends Exception {

	public final int code;

	public UpYunException(int code, String message) {
		super(message);
		this.code = code;
	}
}
