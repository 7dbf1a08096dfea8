/*
 * Renders shops as expandable groups with their services as children. A collapsed group shows only
 * its first getMaxExpanded() children, and the last of those carries a bar that opens the rest.
 * The base ExpandableGroupAdapter drives the calls: each create method stores the row's holder in
 * groupHolder or childHolder, and the matching bind methods read that field, so each bind relies
 * on coming right after the create call for the same row. Clicking a service opens its detail
 * screen for a result, and clicking the bar marks the group expanded and redraws it.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.ServiceInfo;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.ShopGroup;
import com.quadevik.activity.XianShiTeHui.LieBiao.view.ServiceItemView;
import com.quadevik.activity.XianShiTeHui.LieBiao.view.ShopItemView;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.adapter.base.ExpandableGroupAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.callback.ChildDataGroup;
import com.quadevik.model.callback.MyChildBaseData;

import java.text.DecimalFormat;

public abstract class ExpandableShopAdapter extends ExpandableGroupAdapter {
    
    /**
     * Request code used by ShopItemClickListener to start the service detail screen, so the
     * hosting activity can tell that result apart from others.
     */
    public final static int REQUEST_DETAIL = 50109;
    
    /**
     * Loaded once and reused, both as each child's starting image and as the loader's placeholder.
     */
    private Drawable placeholderDrawable = null;
    /**
     * Appended to the count text on the expand bar.
     */
    private String unitSuffix = "";
    protected ShopItemView groupHolder = null;
    protected ServiceItemView childHolder = null;
    
    public ImageLoader imageLoader = null;
    
    public ExpandableShopAdapter(Context context, Activity activity, ExpandableListView listView, String unitSuffix) {
        super(context, activity, listView);
        placeholderDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_default_4s);
        this.unitSuffix = unitSuffix;
        this.imageLoader = ImageLoader.getInstance();
    }  
    
    
  
    @Override
    protected View createGroupView(int groupPosition, View convertView) { 
        
        // A recycled view's tag is cast to ShopItemView, so only group views that this adapter
        // produced can be passed back in.
        if(convertView  == null) {            
            groupHolder = new ShopItemView(context);
            convertView = groupHolder.getView(groupPosition, convertView); 
        } else {
            groupHolder = (ShopItemView)convertView.getTag();
            groupHolder.bindData();
        }
        
        return convertView;
        
    }
    
    
    @Override
    protected void bindGroupView(ChildDataGroup group, int groupPosition) {
        
        // The shop is read from groupData, not from the group argument, and it must be a ShopGroup
        // or the cast throws.
        ShopGroup block = (ShopGroup)groupData.getGroups().get(groupPosition);    
            
        groupHolder.nameText.setText(block.getShopName());
        
        // Distances are in km: 1.5 shows "1.50km", while 0.256 is scaled to 256 and shows "256m".
        if(block.getDistance() >= 1.0) {
            DecimalFormat distanceFormat = new DecimalFormat("0.00");
            groupHolder.distanceText.setText(distanceFormat.format(block.getDistance()) + "km");
        }else {
            DecimalFormat distanceFormat = new DecimalFormat("###");
            groupHolder.distanceText.setText(distanceFormat.format(block.getDistance() * 1000.0) + "m");
        }

        LogUtils.logDebugFor(this,  groupPosition + " 组_共" + getChildrenCount(groupPosition) + "个;");

        
        
    }
    
    
    @Override
    protected void bindGroupDetail(ChildDataGroup group, int groupPosition) {
        
        // ExpandableListView holds one expand listener and one collapse listener, so each group
        // bind replaces the ones set by the group bound before it.
        groupHolder.shopLayout.setClickable(true);
           
        listView.setOnGroupExpandListener(new GroupExpandListener(this));        
        listView.setOnGroupCollapseListener(new GroupCollapseListener(this, group));
    }
    
    @Override
    protected View createChildView(int groupPosition, int childPosition, View convertView) {
        
        if(convertView  == null) {
            // Same holder pattern as the groups, using ServiceItemView.
            childHolder = new ServiceItemView(context);
            convertView = childHolder.getView(childPosition, convertView); 
        } else {
            childHolder = (ServiceItemView)convertView.getTag();
            childHolder.bindData();
        }
        
        return convertView;
        
    }
    
    @Override
    protected void bindChildView(ChildDataGroup group, MyChildBaseData groupItem, int groupPosition, int childPostion) {
        
        // The child must be a ServiceInfo; the cast throws otherwise.
        ServiceInfo subBlock = (ServiceInfo)groupItem;
        

        // The placeholder goes in first so a recycled row does not keep the previous picture while
        // the new one loads, or when there is none.
        childHolder.pic.setImageDrawable(placeholderDrawable);
        
        if(!StringUtils2.isNullOrPlaceholder(subBlock.getPic1())) {

            LogUtils.logDebugFor(this, "大图：" + subBlock.getPic1());
            LogUtils.logDebugFor(this, "小图：" + NetWorkUtil.getIconUrl(subBlock.getPic1()));

            imageLoader.display(NetWorkUtil.getIconUrl(subBlock.getPic1()), childHolder.pic, placeholderDrawable, true);
           
        }
        
        childHolder.title.setText(subBlock.getTitle());
        // Each price is turned into a string and passed through trimZeros before the currency sign
        // is added.
        childHolder.price.setText("¥" + ShangPinXiangQingActivity.trimZeros("" + subBlock.getPrice()));
        
        if(!StringUtils2.isNullOrPlaceholder("" + subBlock.getOrigPrice())) {
            //小于原价时显示原价
            if(subBlock.getOrigPrice() > subBlock.getPrice()) {
                childHolder.origPrice.setText("¥" + ShangPinXiangQingActivity.trimZeros("" + subBlock.getOrigPrice()));
            }
        }
            
        
        childHolder.popularity.setText("人气：" + subBlock.getPopularity());
        // The count is all children minus maxExpanded: 5 children with maxExpanded 2 give 3.
        childHolder.expandText.setText("查看本店其他" + (group.getChildren().size()-maxExpanded) + "个" + unitSuffix);
        
        
        //如果该组处于展开状态，则所有子项展开
        if(group.isExpanded()) {
            
            childHolder.serviceLayout.setVisibility(View.VISIBLE);
            childHolder.topLine.setVisibility(View.VISIBLE);
            
            // Each dividerLine setting made in these branches is overwritten by the last-child
            // pass at the end of this method.
            childHolder.expandLayout.setVisibility(View.GONE);
            childHolder.dividerLine.setVisibility(View.GONE);
            
            
        } else {
            
            //表示该项是截取项
            if(childPostion + 1 == getMaxExpanded()) {
                
                childHolder.serviceLayout.setVisibility(View.VISIBLE);
                childHolder.topLine.setVisibility(View.VISIBLE);
                childHolder.dividerLine.setVisibility(View.VISIBLE);
                
                //展开的区间已经 超过或等于当前子项总数时，不显示查看其它
                if(getMaxExpanded() == group.getChildren().size()) {
                    childHolder.expandLayout.setVisibility(View.GONE);
                    childHolder.dividerLine.setVisibility(View.GONE);
                } else {
                    //有截断子项的情况下，查看其它一定在截断子项的底部
                    childHolder.expandLayout.setVisibility(View.VISIBLE);
                    childHolder.dividerLine.setVisibility(View.VISIBLE);
                }  
                
            } else if(childPostion + 1 < getMaxExpanded()) {
                //表示展开项
                childHolder.serviceLayout.setVisibility(View.VISIBLE);
                childHolder.topLine.setVisibility(View.VISIBLE); 
                
                childHolder.expandLayout.setVisibility(View.GONE);
                childHolder.dividerLine.setVisibility(View.GONE);
                
            } else {
                
                // With maxExpanded 2 and 5 children in a collapsed group, positions 0 and 1 are
                // shown, position 1 carries the bar, and positions 2 to 4 fall here and are
                // hidden.
                childHolder.serviceLayout.setVisibility(View.GONE);
                childHolder.topLine.setVisibility(View.GONE); 
                childHolder.expandLayout.setVisibility(View.GONE);
                childHolder.dividerLine.setVisibility(View.GONE); 
                
            }       
                   
        }
        
        
        
        
            //当前项为该组最后一项
            if(childPostion + 1 == getChildrenCount(groupPosition)) {
            
                //当前项如果处于最后一组
                if(groupPosition + 1 == getGroupCount()) {                
                    //最后一组的最后一项不显示分隔线
                    childHolder.dividerLine.setVisibility(android.view.View.GONE);
                } else {
                    childHolder.dividerLine.setVisibility(View.VISIBLE);  
                }
                
            } else {
                
                // 其它项不显示分隔线
                childHolder.dividerLine.setVisibility(android.view.View.GONE);
            }


    }
    
    @Override
    protected void bindChildDetail(ChildDataGroup mGroup, MyChildBaseData mChild, int mGroupPos, int mChildPos) {
        
        // Both listeners capture this row's child and group, so they are rebuilt each time a
        // recycled view is bound.
        childHolder.serviceLayout.setOnClickListener(new ShopItemClickListener(this, mChild, mGroup));
        childHolder.expandLayout.setOnClickListener(new ShopMoreClickListener(this, mGroup));
        
    }
    
}
