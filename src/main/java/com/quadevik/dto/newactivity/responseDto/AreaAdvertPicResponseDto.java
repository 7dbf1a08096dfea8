/*
 * Response bean pairing two separately typed lists, each null until its own setter runs. The
 * getters return the stored lists themselves, so any change a caller makes to a returned list
 * shows up in this object.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.AreaAdvertPicInfoList;
import com.quadevik.dto.newactivity.javabean.AreaAdvertPicList;

import java.util.ArrayList;

public class AreaAdvertPicResponseDto {

	private ArrayList<AreaAdvertPicList> list;//活动列表信息
	private ArrayList<AreaAdvertPicInfoList> infoList;//活动服务商列表信息

	public ArrayList<AreaAdvertPicList> getList() {
		return list;
	}

	public void setList(ArrayList<AreaAdvertPicList> list) {
		this.list = list;
	}

	public ArrayList<AreaAdvertPicInfoList> getInfoList() {
		return infoList;
	}

	public void setInfoList(ArrayList<AreaAdvertPicInfoList> infoList) {
		this.infoList = infoList;
	}
}
