/*
 * Request bean with no fields of its own; it only adds a static endpoint path to its base class.
 */
package com.quadevik.dto.newactivity.requestDto;

public class AreaAdvertRequestDto extends NewActivityRequestBaseDto {

	/**
	 * Static and replaceable class-wide through setHttpUrl.
	 */
	private static String httpUrl = "/limitedactivity/area_advert";

	public static String getHttpUrl() {
		return httpUrl;
	}

	public static void setHttpUrl(String httpUrl) {
		AreaAdvertRequestDto.httpUrl = httpUrl;
	}
}
