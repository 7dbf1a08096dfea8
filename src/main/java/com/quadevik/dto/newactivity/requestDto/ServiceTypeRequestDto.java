/*
 * Request for the list of service types; it adds only an endpoint URL, built per instance from the
 * mobile base URL.
 */
package com.quadevik.dto.newactivity.requestDto;

import com.quadevik.common.config.UrlConfig;

/**
 * 服务类型请求
 */
public class ServiceTypeRequestDto extends NewActivityRequestBaseDto
{
	private String httpUrl = UrlConfig.newActivityMobileUrl + "/washservice/servicetype";// 获取服务类型

	public String getHttpUrl()
	{
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl)
	{
		this.httpUrl = httpUrl;
	}

}
