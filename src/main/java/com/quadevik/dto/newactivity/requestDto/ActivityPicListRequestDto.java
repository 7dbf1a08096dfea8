/*
 * Request for an activity's carousel pictures. Besides the common fields inherited from
 * NewActivityRequestBaseDto, it carries the target URL, the activity ID and an integer status.
 */
package com.quadevik.dto.newactivity.requestDto;

/**
 * 请求活动的轮播图片列表（响应：ActivityPicListResponseDto）
 */
public class ActivityPicListRequestDto extends NewActivityRequestBaseDto {

	private String httpUrl;
	private String activityId;// 活动ID
	private int status;// 服务类型

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
