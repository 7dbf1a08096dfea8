/*
 * Base adapter for an ExpandableListView whose data is a MyGroupData holding ChildDataGroup
 * entries, each with a list of MyChildBaseData children. Subclasses supply the views and the
 * binding. getGroupView and getChildView first ask the subclass for a view, then call the
 * bind-view step and then the bind-detail step. Rendering a group at a set distance from the end
 * calls loadPage with the next page number. setGroupData replaces the data and expands every group
 * before refreshing the list.
 */
package com.quadevik.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.quadevik.common.log.LogUtils;
import com.quadevik.model.callback.ChildDataGroup;
import com.quadevik.model.callback.MyChildBaseData;
import com.quadevik.model.callback.MyGroupData;

import java.util.ArrayList;

/***
 * <br>
 * 此基类用于自动处理父项到达阈值是开发者追加数据并填充数据
 * 
 * 
 */
public abstract class ExpandableGroupAdapter extends BaseExpandableListAdapter {

	/**
	 * Held as passed to the constructor; no method in this class reads them.
	 */
	public Context context = null;
	public Activity activity = null;

	/**
	 * 扩展列表
	 */
	protected ExpandableListView listView = null;
	/**
	 * 扩展数据
	 */
	protected MyGroupData groupData = null;
	/**
	 * 阈值是指在滚动到还有多少条父项时再读取一次数据，默认8
	 */
	private int loadThreshold = 8;

	/**
	 * 每页记录数，默认10
	 */
	private int pageSize = 10;

	/**
	 * 最大默认打开组数，默认2个分组
	 */
	protected int maxExpanded = 2;

	/**
	 * groupData stays null until setGroupData, so every count is zero until then. expandAll and
	 * applyDefaultExpansion open and close groups on the listView given here.
	 */
	public ExpandableGroupAdapter(Context context, Activity activity, ExpandableListView listView) {
		this.context = context;
		this.activity = activity;
		this.listView = listView;
	}

	/**
	 * 设置默认打开分组数，默认为2个分组
	 * 
	 * @param maxExpanded
	 *            必须填写正数
	 */

	public void setMaxExpanded(int maxExpanded) {
		// No check is made: a zero or negative value makes applyDefaultExpansion collapse every
		// group, since i < maxExpanded never holds.
		this.maxExpanded = maxExpanded;
	}

	/**
	 * 获取默认打开分组数
	 * 
	 * @return
	 */
	public int getMaxExpanded() {
		return maxExpanded;
	}

	/**
	 * 给适配器指定扩展数据，并打开所有分组
	 * 
	 * @param data
	 */
	public void setGroupData(MyGroupData data) {
		// A null argument is ignored, and the previous data and expansion state are kept.
		// groupData is assigned before expandAll, so getGroupCount there already sees the new
		// groups.
		if (null != data) {
			this.groupData = data;
			this.expandAll();
			super.notifyDataSetChanged();
		}
	}

	/**
	 * 打开所有组
	 */
	public void expandAll() {
		// With no data set, getGroupCount returns 0 and the loop does nothing.
		int groupCount = this.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			this.listView.expandGroup(i);
		}

		LogUtils.logDebugFor(this, "展开");
	}

	/**
	 * 展开前maxExpanded个分组，折叠其余分组
	 */
	public void applyDefaultExpansion() {
		// The first maxExpanded groups are expanded and all others collapsed.
		int groupCount = this.getGroupCount();
		// For example, maxExpanded 2 with 5 groups expands groups 0 and 1 and collapses groups 2
		// to 4.
		for (int i = 0; i < groupCount; i++) {
			if (i < maxExpanded) {
				this.listView.expandGroup(i);
			} else {
				this.listView.collapseGroup(i);
			}
		}

		LogUtils.logDebugFor(this, "关闭");
	}

	/**
	 * 设置每页读取记录数，默认10
	 * 
	 * @param count
	 */
	public void setPageSize(int count) {
		// No check is made: a page size of zero makes the division in loadMoreIfNeeded throw
		// ArithmeticException.
		pageSize = count;
	}

	/**
	 * 设置阈值，阈值是指滚动到还有多少条父项时重新加载，默认8
	 * 
	 * @param count
	 */
	public void setLoadThreshold(int count) {
		loadThreshold = count;
	}

	/**
	 * 如果滚动到接近末页时执行加载动作
	 */
	public void loadMoreIfNeeded(int groupPosition) {
		// This is an equality test, so loading fires only when the rendered group is exactly
		// loadThreshold from the end. With 20 groups and threshold 8 it fires at position 12, and
		// the page is 20 / 10 + 1 = 3. Integer division means 25 groups also give page 3.
		if (groupData != null && groupData.getGroups().size() - groupPosition == loadThreshold) {
			loadPage(groupData.getGroups().size() / pageSize + 1);
		}
	}

	/**
	 * 供开发者加载更多数据时使用<br>
	 * 
	 * @param page
	 */
	public abstract void loadPage(int page);

	/**
	 * 创建父项视图
	 * 
	 * @param groupPosition
	 * @param view
	 * @return
	 */
	protected abstract View createGroupView(int groupPosition, View view);

	@Override
	public int getGroupCount() {
		// Returns 0 when no data has been set.
		return groupData != null ? groupData.getGroups().size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The ids are positions, so a group's id changes when groups are inserted before it.
		return groupPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns null instead of throwing when there is no data or the position is past the end.
		return (groupData != null && groupData.getGroups().size() > groupPosition) ? (ChildDataGroup) groupData.getGroups().get(groupPosition) : null;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

		// The subclass view is created before any data check, and that view is what gets returned
		// even when nothing is bound.
		View groupView = createGroupView(groupPosition, view);
		if (groupData != null && groupData.getGroups() != null) {

			if (groupData.getGroups().size() >= groupPosition) {
				// The paging check runs before binding, and bindGroupView always precedes
				// bindGroupDetail. Neither bind method receives the view; they get only the group
				// data and its position.
				ChildDataGroup childData = (ChildDataGroup) groupData.getGroups().get(groupPosition);
				// 填充主要信息数据
				loadMoreIfNeeded(groupPosition);
				bindGroupView(childData, groupPosition);
				bindGroupDetail(childData, groupPosition);

			}
		}

		return groupView;
	}

	/**
	 * 绑定父项视图
	 * 
	 * 
	 * @param MyGroupData
	 *            形式，数据组
	 * @param groupPosition
	 *            int 型，当前组位置
	 * */
	protected abstract void bindGroupView(ChildDataGroup myGroupData, int groupPosition);

	/**
	 * 绑定父项详细数据
	 * 
	 * 
	 * @param MyGroupData
	 *            形式，数据组
	 * @param groupPosition
	 *            int 型，当前组位置
	 */
	abstract protected void bindGroupDetail(ChildDataGroup myGroupData, int groupPosition);

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 when there is no data, the group position is out of range, or the group's
		// children list is null.
		return groupData != null && groupData.getGroups().size() > groupPosition && ((ChildDataGroup) groupData.getGroups().get(groupPosition)).getChildren() != null ? ((ChildDataGroup) groupData
				.getGroups().get(groupPosition)).getChildren().size() : 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are child positions, so the same id repeats in every group.
		return childPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null unless the group exists, its children list is non-null and childPosition is
		// within that list.
		return groupData != null && groupData.getGroups().size() > groupPosition
				&& ((ChildDataGroup) groupData.getGroups().get(groupPosition)).getChildren() != null
				&& ((ChildDataGroup) groupData.getGroups().get(groupPosition)).getChildren().size() > childPosition ? (MyChildBaseData) ((ChildDataGroup) groupData.getGroups().get(groupPosition))
				.getChildren().get(childPosition) : null;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		// Same order as getGroupView: create the view, then bindChildView, then bindChildDetail
		// with both the group and the child.
		View childView = createChildView(groupPosition, childPosition, view);

		if (groupData != null && groupData.getGroups() != null) {

			if (groupData.getGroups().size() >= groupPosition) {

				// 填充主要信息数据
				ChildDataGroup childGroup = (ChildDataGroup) groupData.getGroups().get(groupPosition);

				ArrayList<MyChildBaseData> tempArrayListChild = childGroup.getChildren();

				// Logs the child count and both positions for every child row rendered.
				LogUtils.logDebugFor(this, "tempArrayListChild.size() = " + tempArrayListChild.size() + "、groupPosition = " + groupPosition
						+ "、childPosition = " + childPosition + ";");

				if (tempArrayListChild.size() >= childPosition) {

					MyChildBaseData childData = (MyChildBaseData) tempArrayListChild.get(childPosition);

					bindChildView(childGroup, childData, groupPosition, childPosition);

					// 填充详细数据
					bindChildDetail(childGroup, childData, groupPosition, childPosition);

				}

			}
		}

		return childView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row reports as selectable.
		return true;
	}

	/**
	 * Called at the start of getChildView, before any binding; its return value is the row view.
	 */
	protected abstract View createChildView(int groupPosition, int childPosition, View view);

	/**
	 * 绑定子项视图
	 * 
	 * 
	 * @param MyGroupData
	 *            形式，数据组 父项
	 * 
	 * @param MyChildBaseData
	 *            形式，数据组 子项
	 * 
	 * @param groupPosition
	 *            int 型，当前子列表的组位置
	 * @param childPosition
	 *            int 型，当前子列表的 子项位置
	 */
	protected abstract void bindChildView(ChildDataGroup myGroupData, MyChildBaseData mChildBaseData, int groupPosition, int childPosition);

	/**
	 * 绑定子项明细数据
	 * 
	 * @param myGroupData
	 * @param mChildBaseData
	 * @param groupPosition
	 * @param childPosition
	 */
	abstract protected void bindChildDetail(ChildDataGroup myGroupData, MyChildBaseData mChildBaseData, int groupPosition, int childPosition);

}
