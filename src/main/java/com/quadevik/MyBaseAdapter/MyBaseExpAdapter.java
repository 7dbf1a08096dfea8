/*
 * Abstract expandable-list adapter over a MyBaseExpDataList, where each group holds its own child
 * list. Setting data expands every group and refreshes the view; mySetGuanBi keeps only the first
 * moRenShowCount groups open. getGroupView and getChildView call subclass hooks in the order:
 * build view, bind data, attach clicks. The group path also checks whether to request the next
 * page. The count and getter methods return 0 or null for missing data or out-of-range positions
 * instead of throwing.
 */
package com.quadevik.MyBaseAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;

public abstract class MyBaseExpAdapter extends BaseExpandableListAdapter{

	protected Context mContext = null ;
	protected	Activity mActivity = null ;
	/**
	 * The list whose groups mySetZhanKai and mySetGuanBi expand and collapse; it should be the
	 * list this adapter is attached to.
	 */
	protected ExpandableListView mExpListView = null ;
	
	public MyBaseExpAdapter(Context context,Activity activity,ExpandableListView myExpListView){
		this.mContext = context ;
		this.mActivity = activity ;
		this.mExpListView = myExpListView ;
	}
	
	/*
	 * 默认展开多少组
	 */
	protected int moRenShowCount = 2 ;
	
	/**
	 * Read only by mySetGuanBi; mySetZhanKai expands every group regardless of this value.
	 */
	public void mySetMoRenShowCount(int moRenShowCount){
		this.moRenShowCount = moRenShowCount ;
	}
	
	public int myGetMoRenShowCount(){
		return this.moRenShowCount ;
	}
	
	// 存入的数据结构
	protected MyBaseExpDataList myExpDataList = null ;
	
	public void mySetDataList(MyBaseExpDataList myExpDataList ){
		if(myExpDataList != null){
			this.myExpDataList = myExpDataList ;
			// Expands using the new data's group count before the refresh is requested.
			mySetZhanKai() ;
			super.notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置展开效果
	 */
	public void mySetZhanKai(){
		// Returns 0 while no data is set, so the loop then does nothing.
		int intCount = getGroupCount() ; 
		for(int i = 0 ; i < intCount; ++i ){
			mExpListView.expandGroup(i);
		}
		//等同于 explistView.expandGroup(i);   但是不确定哪个分组，哪个要展开，哪个要关闭的时候，可以遍历分组来设置
		LogUtils.logDebugFor(this, "展开");
	}
	
	/**
	 * 设置关闭效果
	 */
	public void mySetGuanBi(){
		int intCount = getGroupCount() ; 
		for(int i = 0 ; i < intCount; ++i ){
		    // The first moRenShowCount groups stay expanded and all later groups collapse.
		    if (i < moRenShowCount) {
				mExpListView.expandGroup(i);
		    } else {
				mExpListView.collapseGroup(i);
		    }
		}
		//等同于 explistView.collaspeGroup(i);   但是不确定哪个分组，哪个要展开，哪个要关闭的时候，可以遍历分组来设置
		LogUtils.logDebugFor(this, "关闭");
	}
	
	/**
	 * 设置每页数据量
	 */
	private int mIntMeiYeShuMu = 10 ;  // 每一页多少数据
	/**
	 * 设置每页数据量
	 * @param meiYeShuJu	每页数据量
	 */
	public void mySetMeiYeShuJu(int meiYeShuJu){
		this.mIntMeiYeShuMu = meiYeShuJu ;
	}

	/**
	 * 设置剩余多少条时加载下一页
	 */
	private int mIntShengYuShuJiaZaiShu = 8 ;  //预加载，当当前显示列表为倒数后面多少条的时候，加载下一页
	/**
	 * 设置剩余多少条时加载下一页
	 * @param intShengYuShuJiaZaiShu	
	 */
	public void mySetShengYuJiaZaiShu(int intShengYuShuJiaZaiShu){
		this.mIntShengYuShuJiaZaiShu = intShengYuShuJiaZaiShu ;
	}
	
	/**
	 * 预加载，下载下一页
	 * 
	 * @param groupPosition
	 */
	public void myViewYuJiaZai(int groupPosition) {
		// 预加载下一页
		if (myExpDataList != null
				&& (myExpDataList.getListMyGroupData().size() - groupPosition) == mIntShengYuShuJiaZaiShu) {
			// Fires when the group count minus groupPosition equals the threshold, for example 30
			// groups with threshold 8 at group 22, requesting page 30/10+1=4. Unlike
			// MyBaseAdapter, the row itself is counted in the distance.
			myAddListData((myExpDataList.getListMyGroupData().size() / mIntMeiYeShuMu) + 1);
		}
	}
	
	public abstract void myAddListData(int page) ;	//添加列表数据

	@Override
	public int getGroupCount() {
		int intCount = 0 ;
		if(myExpDataList != null){
			intCount = myExpDataList.getListMyGroupData().size() ;
		}
		
		return intCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		MyGroupBaseData tempmyGroupBaseData = null ;
		// Out-of-range positions or missing data give null rather than an exception.
		if(myExpDataList != null && myExpDataList.getListMyGroupData().size() > groupPosition){
			tempmyGroupBaseData = myExpDataList.getListMyGroupData().get(groupPosition);
		}
		return tempmyGroupBaseData;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		View view;
		view = myInitGroupView(groupPosition, convertView);// 设置显示控件

		if (myExpDataList != null
				&& myExpDataList.getListMyGroupData() != null
				&& myExpDataList.getListMyGroupData().size() >= groupPosition) {
			MyGroupBaseData myGroupBaseData = myExpDataList.getListMyGroupData()
					.get(groupPosition);
			// Page check runs before the group is bound, as in MyBaseAdapter.
			myViewYuJiaZai(groupPosition);// 预加载下一页
			mySetGroupView(myGroupBaseData, groupPosition); // 设置组数据
			mySetGroupViewOnClick(myGroupBaseData, groupPosition); // 设置组数据点击事件
		}

		return view;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		int intCount = 0 ;
		// A group whose child list is null reports zero children.
		if(myExpDataList != null && myExpDataList.getListMyGroupData().size() > groupPosition 
				&& myExpDataList.getListMyGroupData().get(groupPosition).getListMyChildData() != null){
			intCount = myExpDataList.getListMyGroupData().get(groupPosition).getListMyChildData().size() ;
		}
		return intCount;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only the child position, so the same id appears in every group.
		return childPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		MyChildBaseData tempMyChildBaseData = null ;
		if(myExpDataList != null && myExpDataList.getListMyGroupData().size() > groupPosition 
				&& myExpDataList.getListMyGroupData().get(groupPosition).getListMyChildData() != null
				&& myExpDataList.getListMyGroupData().get(groupPosition).getListMyChildData().size() > childPosition ){
			tempMyChildBaseData = myExpDataList.getListMyGroupData().get(groupPosition).getListMyChildData().get(childPosition) ;
		}
		return tempMyChildBaseData;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view;
		view = myInitChildView(groupPosition,childPosition, convertView);// 设置显示控件
		
		if(myExpDataList != null && myExpDataList.getListMyGroupData() != null
				&& myExpDataList.getListMyGroupData().size() >= groupPosition){
			MyGroupBaseData myGroupBaseData = myExpDataList.getListMyGroupData().get(groupPosition) ;
			ArrayList<MyChildBaseData> tempArrayListChild = myGroupBaseData.getListMyChildData() ;
			LogUtils.logDebugFor(this, "tempArrayListChild.size() = " + tempArrayListChild.size() + "、groupPosition = " +groupPosition + "、childPosition = " +childPosition +  ";" );
			
			if(tempArrayListChild.size() >= childPosition ){
				MyChildBaseData myChildBaseData = tempArrayListChild.get(childPosition); 
				
				mySetChildView(myGroupBaseData,myChildBaseData, groupPosition, childPosition);		// 设置子项数据
				mySetChildViewOnClick(myGroupBaseData,myChildBaseData, groupPosition, childPosition);		// 设置子项数据点击事件
			}
		}
		
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child clicks reach the ExpandableListView's listeners.
		return true;
	}
	
	/**
	 * 初始化GroupView
	 * @param groupPosition
	 * @param view
	 * @return
	 */
	protected abstract View myInitGroupView(int groupPosition, View view); 
	/**
	 * 设置Group显示内容
	 * @param myGroupBaseData
	 * @param groupPosition
	 */
	protected abstract void mySetGroupView(MyGroupBaseData myGroupBaseData, int groupPosition); 
	/**
	 * 设置group中的点击事件
	 * @param myGroupBaseData
	 * @param groupPosition
	 */
	protected abstract void mySetGroupViewOnClick(MyGroupBaseData myGroupBaseData,int groupPosition);// 设置数据点击事件


	/**
	 * 初始化ChildView
	 * @param groupPosition
	 * @param childPosition
	 * @param view
	 * @return
	 */
	protected abstract View myInitChildView(int groupPosition, int childPosition, View view); 
	/**
	 * 设置GroupView中Child显示内容
	 * @param groupPosition
	 * @param childPosition
	 */
	protected abstract void mySetChildView(MyGroupBaseData myGroupBaseData,MyChildBaseData myChildBaseData,int groupPosition, int childPosition); 
	/**
	 * 设置GroupView中Child中的点击事件
	 * @param groupPosition
	 * @param childPosition
	 */
	protected abstract void mySetChildViewOnClick(MyGroupBaseData myGroupBaseData,MyChildBaseData myChildBaseData,int groupPosition, int childPosition);// 设置数据点击事件

}
