/*
 * Response bean holding one list of ShopOrActivity entries; getList returns the stored list, which
 * stays null until setList runs.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.ShopOrActivity;

import java.util.ArrayList;

public class ShopOrActivityResponseDto {

	private ArrayList<ShopOrActivity> list;

	public ArrayList<ShopOrActivity> getList() {
		return list;
	}

	public void setList(ArrayList<ShopOrActivity> list) {
		this.list = list;
	}
}
