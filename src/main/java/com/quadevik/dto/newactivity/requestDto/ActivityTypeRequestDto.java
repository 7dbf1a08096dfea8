/*
 * Request bean carrying one activity ID plus a static endpoint path shared across all instances.
 */
package com.quadevik.dto.newactivity.requestDto;

/**
 * 请求活动类型的图片列表
 */
public class ActivityTypeRequestDto extends NewActivityRequestBaseDto {

	private static String httpUrl = "/limitedactivity/activitypiclist";
	/**
	 * A primitive long, so an unset ID reads as 0 rather than null.
	 */
	private long activityId;//活动ID

	public long getActivityId() {
		return activityId;
	}

	/**
	 * Returns this so it can be chained right after construction.
	 */
	public ActivityTypeRequestDto setActivityId(long activityId) {
		this.activityId = activityId;
		return this;
	}

	public static String getHttpUrl() {
		return httpUrl;
	}

	public static void setHttpUrl(String httpUrl) {
		ActivityTypeRequestDto.httpUrl = httpUrl;
	}
}
