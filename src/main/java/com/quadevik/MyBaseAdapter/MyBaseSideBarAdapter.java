/*
 * Abstract adapter for a list with an alphabetic side bar. The constructor copies each row map's
 * "title" into mListStr, which drives both the row count and section lookup. getPositionForSection
 * matches a section character code against the upper-cased first pinyin letter of each title.
 * getItem, getItemId, getSections and getSectionForPosition return fixed values.
 */
package com.quadevik.MyBaseAdapter;

import android.content.Context;

import com.quadevik.sortUtil.PinyinUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MyBaseSideBarAdapter extends BaseAdapter implements SectionIndexer{

	public Context mContext = null ;
	public List<String> mListStr = null ;
	public List<Map<String, Object>> mListMap = null ;
	
	public MyBaseSideBarAdapter(Context context, List<Map<String, Object>> listSelectProvinces) {
		mListStr = new ArrayList<String>();
		this.mListMap = listSelectProvinces;
		for (int i = 0; i < mListMap.size(); i++) {
			// Every map must have a non-null "title", or toString throws.
			mListStr.add(mListMap.get(i).get("title").toString());
		}
		// 注入上下文
		this.mContext = context;
	}

	public View myGetInfate(int layout)
	{
		
		View view =null;
		try{
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// Returns null instead of throwing when inflation fails.
			view = inflater.inflate(layout,null);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	public void setListData(List<String> data)
	{
		// Replaces only the strings; mListMap is left unchanged, so the two can go out of step.
		mListStr = data;
		notifyDataSetChanged();
	}

	public int getCount() {
		return mListStr == null ? 0 : mListStr.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	/**
	 * 根据分类首字母的Char ascii值获取其第一次出现的位置
	 */
	public int getPositionForSection(int section) {
		// For section 'B' (66), returns the index of the first title whose pinyin starts with B;
		// with no match, or an empty list, the result is 0, the same as a match on the first row.
		for (int i = 0; i < mListStr.size(); i++) {
			String l = mListStr.get(i).toString();
			char firstChar = PinyinUtils.toPinyin(l).toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}else if(i == mListStr.size()-1){
					return 0;
			}
		}
		return 0;	
	}

	public int getSectionForPosition(int position) {
		return 0;
	}
}
