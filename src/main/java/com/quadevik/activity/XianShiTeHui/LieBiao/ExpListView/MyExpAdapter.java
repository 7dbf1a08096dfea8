/*
 * Binds shop groups and their service children into an ExpandableListView. Each init method
 * creates or recovers a view holder and stores it in a field, which the matching set methods then
 * fill, so for any row the init call must come first. A group that is not expanded shows only its
 * default number of children, with an arrow row that sets the group's flag and refreshes the list.
 * Collapsing the group clears the flag. Tapping a service opens the detail screen for a result,
 * using this class's request code.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ExpListView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;

import com.quadevik.MyBaseAdapter.MyBaseExpAdapter;
import com.quadevik.MyBaseAdapter.MyChildBaseData;
import com.quadevik.MyBaseAdapter.MyGroupBaseData;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Data.MyChildData;
import com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Data.MyGroupData;
import com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Ui.MyChildViewItem;
import com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Ui.MyGroupViewItem;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.module.imageloader.ImageDownLoader;

import java.text.DecimalFormat;

public abstract class  MyExpAdapter extends MyBaseExpAdapter{

	//跳转到商品详情的请求码
	public static final int ShangPinXiangQing = 500109;
	
	
	//默认图片
	private Drawable mDraMoRen = null;
	
	
	//标题
	private String mStrTitle = "";
	
	//--------------------------------------------------
	protected MyGroupViewItem mMyGroupViewItem = null;
	/**
	 * Holders of the row being bound right now; each init call replaces them and the set calls
	 * that follow write through them.
	 */
	protected MyChildViewItem mMyChildViewItem = null;
	
	
	/**
	 * mActivity is set by the superclass constructor, so super must run before the placeholder is
	 * loaded; strTitle ends the "view other N" text on each arrow row.
	 */
	public MyExpAdapter(Context context,Activity activity,ExpandableListView myListView,String strTitle) {
		super(context,activity, myListView);
		
		//默认图片
		mDraMoRen = mActivity.getResources().getDrawable(R.drawable.bg_default_4s);
		//标题
		mStrTitle = strTitle;
	}
	
	@Override
	protected View myInitGroupView(int groupPosition, View convertView) {
		
		// A null convertView needs a new holder and layout; otherwise the holder comes from the
		// row's tag and is cleared before reuse.
		if(null == convertView){
			mMyGroupViewItem = new MyGroupViewItem(mContext);
			convertView = mMyGroupViewItem.myFindView(groupPosition, convertView);
		}else{
			mMyGroupViewItem = (MyGroupViewItem)convertView.getTag();
			mMyGroupViewItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetGroupView(MyGroupBaseData myGroupBaseData,
			int groupPosition) {
		// The group is fetched again from myExpDataList by position instead of using the passed
		// parameter.
		MyGroupData mMyGroupData = (MyGroupData)myExpDataList.getListMyGroupData().get(groupPosition);
		//店铺名称
		mMyGroupViewItem.TvName.setText(mMyGroupData.getShopName());
		//距离
		if(mMyGroupData.getDistence() >= 1){
			// Example: 1.5 prints "1.50km", while 0.25 goes to the metres branch and prints
			// "250m".
			DecimalFormat df = new DecimalFormat("0.00");
			mMyGroupViewItem.TvJuLi.setText(df.format(mMyGroupData.getDistence()) + "km");
		}else{
			DecimalFormat dfMi = new DecimalFormat("###");
			mMyGroupViewItem.TvJuLi.setText(dfMi.format(mMyGroupData.getDistence()*1000) + "m");
		}
		// Logs how many children this group has.
		LogUtils.logDebugFor(this, groupPosition+" 组_共"+getChildrenCount(groupPosition)+"个;");
	}

	@Override
	protected void mySetGroupViewOnClick(final MyGroupBaseData myGroupBaseData,
			int groupPosition) {
		
		// The expand and collapse listeners belong to the whole list, so each group bind replaces
		// them. Collapsing clears the flag, so the group shows only its default count the next
		// time it opens.
		mMyGroupViewItem.RlDianPu.setClickable(true);
		
		mExpListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});
		mExpListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			
			@Override
			public void onGroupCollapse(int groupPosition) {
				//设置组展开状态为收缩
				((MyGroupBaseData)myExpDataList.getListMyGroupData().get(groupPosition)).setZhanKai(false);
			}
		});
	}

	@Override
	protected View myInitChildView(int groupPosition, int childPosition,
			View convertView) {
		// Same create-or-reuse pattern as the group rows, with the child holder type.
		if(null == convertView){
			mMyChildViewItem = new MyChildViewItem(mContext);
			convertView = mMyChildViewItem.myFindView(childPosition, convertView);
		}else{
			mMyChildViewItem = (MyChildViewItem)convertView.getTag();
			mMyChildViewItem.myFormatView();
		}
		return convertView;
	}

	@Override
	protected void mySetChildView(MyGroupBaseData myGroupBaseData,MyChildBaseData myChildBaseData, int groupPosition,
			int childPosition) {
		MyChildData mMyChildData = (MyChildData)myChildBaseData;
		//服务缩略图
		mMyChildViewItem.IvPic.setImageDrawable(mDraMoRen);
		if(!MyString.isEmptyServerData(mMyChildData.getPic1())){
			LogUtils.logDebugFor(this, "大图："+mMyChildData.getPic1());
			LogUtils.logDebugFor(this, "小图："+NetWorkUtil.getIconHttpUrl(mContext, mMyChildData.getPic1()));
			// Loads the icon URL built from pic1 into the thumbnail.
			ImageDownLoader.displayImage(NetWorkUtil.getIconHttpUrl(mContext, mMyChildData.getPic1()), mMyChildViewItem.IvPic,ImageDownLoader.getGridOption());
		}
		//标题
		mMyChildViewItem.TvTitle.setText(mMyChildData.getTitle());
		//实际价格
		mMyChildViewItem.TvPrice.setText("¥"+com.quadevik.ToolUtils.StringUtils2.stripTrailingZeros(mMyChildData.getPrice()+""));
		//原价/划线价
		if(!MyString.isEmptyServerData(mMyChildData.getOrigPrice()+"")){
			// The struck-through original price shows only when it is higher than the real price;
			// otherwise it stays empty from myFormatView.
			if(mMyChildData.getOrigPrice() > mMyChildData.getPrice() ){
				mMyChildViewItem.TvOrigPrice.setText("¥"+com.quadevik.ToolUtils.StringUtils2.stripTrailingZeros(mMyChildData.getOrigPrice()+""));
			}
		}
		//人气
		mMyChildViewItem.TvPopularity.setText("人气："+mMyChildData.getPopularity());
		
		//查看本店其他...服务 文字
		mMyChildViewItem.TvZhanKai.setText("查看本店其他"
					+(myGroupBaseData.getListMyChildData().size()
					-moRenShowCount)
					+"个"+mStrTitle);
		
		 //如果子列表数据全部展开 
        if(myGroupBaseData.isZhanKai()){
        		// Expanded group: every child row shows and no arrow is needed.
        		mMyChildViewItem.RlFuWu.setVisibility(View.VISIBLE);
    			mMyChildViewItem.ViewLine0.setVisibility(View.VISIBLE);
    			mMyChildViewItem.RlJianTou.setVisibility(View.GONE);
    			mMyChildViewItem.ViewFenGe.setVisibility(View.GONE);
        }else{
        //如果子列表数据全部收缩     
        	//默认个数内的子项展现，最后一个显示展开按钮
	        if((childPosition+1) == myGetMoRenShowCount()){
        		// Last row within the default count. It gets the arrow only if the group has more
        		// children than the default. Example: with a default of 2 and 5 children, child 1
        		// shows the arrow and children 2 to 4 are hidden.
        		mMyChildViewItem.RlFuWu.setVisibility(View.VISIBLE);
        		mMyChildViewItem.ViewLine0.setVisibility(View.VISIBLE);
        		mMyChildViewItem.ViewFenGe.setVisibility(View.VISIBLE);
     			if(myGetMoRenShowCount() == myGroupBaseData.getListMyChildData().size()){
     				mMyChildViewItem.RlJianTou.setVisibility(View.GONE);
     				mMyChildViewItem.ViewFenGe.setVisibility(View.GONE);
        		}else{
        			mMyChildViewItem.RlJianTou.setVisibility(View.VISIBLE);
        			mMyChildViewItem.ViewFenGe.setVisibility(View.VISIBLE);
        		}
	        }else if((childPosition+1) < myGetMoRenShowCount()) {
        		// Rows before the last default one show without the arrow.
        		mMyChildViewItem.RlFuWu.setVisibility(View.VISIBLE);
        		mMyChildViewItem.ViewLine0.setVisibility(View.VISIBLE);
        		mMyChildViewItem.RlJianTou.setVisibility(View.GONE);
        		mMyChildViewItem.ViewFenGe.setVisibility(View.GONE);
	        }else{
	        	//超过默认个数的子项隐藏
	        	mMyChildViewItem.RlFuWu.setVisibility(View.GONE);
	        	mMyChildViewItem.ViewLine0.setVisibility(View.GONE);
	        	mMyChildViewItem.RlJianTou.setVisibility(View.GONE);
	        	mMyChildViewItem.ViewFenGe.setVisibility(View.GONE);
	        }
        }
        //组内最后一个子项显示组间分割线（最后一组除外）
        if((childPosition+1) == getChildrenCount(groupPosition)){
        	// The last child's divider separates groups, so the last child of the final group gets
        	// none.
        	if((groupPosition+1) == getGroupCount()){
        		mMyChildViewItem.ViewFenGe.setVisibility(View.GONE);
        	}else{
        		mMyChildViewItem.ViewFenGe.setVisibility(View.VISIBLE);
        	}
        }else{
        	// Every path ends here or just above, so the ViewFenGe choices in the branches above
        	// are always overwritten.
        	mMyChildViewItem.ViewFenGe.setVisibility(View.GONE);
        }
	}

	/**
	 * Listeners are set again on each bind so they capture this row's current group and child
	 * data.
	 */
	@Override
	protected void mySetChildViewOnClick(final MyGroupBaseData myGroupBaseData,
			final MyChildBaseData myChildBaseData, int groupPosition,
			int childPosition) {
		//服务入口
		mMyChildViewItem.RlFuWu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Casts inside the click, using the data captured when the row was bound.
				MyChildData mMyChildData = (MyChildData)myChildBaseData;
				MyGroupData mMyGroupData = (MyGroupData)myGroupBaseData;
				//跳转到到服务详情
                Intent intent = new Intent(mContext, ShangPinXiangQingActivity.class);
                //购买ID
                intent.putExtra("id",mMyChildData.getId()+"");
                //服务商ID
                intent.putExtra("shopId",mMyGroupData.getShopId()+"");
                //类型
                intent.putExtra("type",1);
                //服务大类型
                intent.putExtra("serviceType",mMyChildData.getServiceType());
                // id and shopId travel as strings, and type is always 1.
                mActivity.startActivityForResult(intent,ShangPinXiangQing);
			}
		});
		//箭头，展开全部
		mMyChildViewItem.RlJianTou.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//设置组展开状态为展开
				myGroupBaseData.setZhanKai(true);
				// Refreshing the list re-binds every child, so this group's rows take the expanded
				// branch.
				notifyDataSetChanged();
			}
		});
	}

	

}
