/*
 * Request bean with two optional string fields and a static endpoint path; both strings stay null
 * until set, and the setters return void, so calls cannot be chained.
 */
package com.quadevik.dto.newactivity.requestDto;

/**
 * 地区服务商——各个分区广告图片
 */
public class AreaAdvertPicRequestDto extends NewActivityRequestBaseDto {

	/**
	 * Shared class-wide, so setHttpUrl changes what getHttpUrl returns for every caller.
	 */
	private static String httpUrl = "/limitedactivity/area_advertpic";
	
	private String area;//广告的位置
	private String name;//城市名称
	
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public static String getHttpUrl() {
		return httpUrl;
	}

	public static void setHttpUrl(String httpUrl) {
		AreaAdvertPicRequestDto.httpUrl = httpUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
