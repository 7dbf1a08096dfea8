/*
 * Response wrapping the list of service types; until setList is called, getList returns null.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.ServiceType;

import java.util.ArrayList;

/**
 * 服务类型返回列表
 */
public class ServiceTypeResponseDto
{
	private ArrayList<ServiceType> list;

	public ArrayList<ServiceType> getList()
	{
		return list;
	}

	public void setList(ArrayList<ServiceType> list)
	{
		this.list = list;
	}

}
