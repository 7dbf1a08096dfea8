/*
 * Search request bean that combines two string filters with a page number and a type code,
 * alongside a static endpoint path. The strings stay null and the ints stay 0 until they are set.
 */
package com.quadevik.dto.newactivity.requestDto;

/**
 * 查找活动
 */
public class SearchActivityRequestDto extends NewActivityRequestBaseDto {

	private static String httpUrl = "/limitedactivity/searchactivity";
	
	private String title;//活动标题
	private String activityCity;//活动城市
	/**
	 * Stored as given with no bounds check, so a negative page is accepted, and an unset page
	 * reads as 0.
	 */
	private int page;//页数
	private int serviceType;//服务类型
	
	
	
	public static String getHttpUrl() {
		return httpUrl;
	}

	public static void setHttpUrl(String httpUrl) {
		SearchActivityRequestDto.httpUrl = httpUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getActivityCity() {
		return activityCity;
	}

	public void setActivityCity(String activityCity) {
		this.activityCity = activityCity;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
}
