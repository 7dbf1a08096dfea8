/*
 * Backs an expandable list of service groups on the shop detail screen. A group's children come
 * from its activity types, but only when type is 7 or 3; any other type gives no children and
 * hides the arrow. Group rows show the name plus an expand/collapse arrow and label. Type-7 child
 * rows show title and price and open a content screen when the item has content details; type-3
 * child rows show just the name. The expand and collapse callbacks keep a running total of visible
 * children and pass it, with the group count, to the activity so it can resize the list.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopServiceContentActivity;
import com.quadevik.dto.newactivity.javabean.ShopServiceDetailModel;
import com.quadevik.dto.newactivity.javabean.ShopServiceOneModel;

import java.util.ArrayList;

/**
 * 商家详情服务分组列表适配器
 */
public class ServiceExpandableAdapter extends BaseExpandableListAdapter
{
    private ArrayList<ShopServiceOneModel> groups;  // 服务数据
    /**
     * Chooses how children are counted and drawn: only 7 and 3 are handled, and other values show
     * no children.
     */
    private int type;  // 服务类型
    private Context context;  // 上下文
    /**
     * Running sum of the child counts of expanded groups. For example, expanding groups with 2 and
     * 3 children gives 5, and collapsing the first leaves 3.
     */
    private int expandedCount = 0;  // 展开行数
    /**
     * Receives setServiceListHeight calls whenever expandedCount changes.
     */
    private ShopDetailActivity detailActivity;
    
    /**
     * 默认构造函数
     * 
     * @param context context
     * @param detailActivity 商家详情activity
     * @param groups 服务数据
     * @param type 服务类型
     */
    public ServiceExpandableAdapter(Context context, ShopDetailActivity detailActivity,
        ArrayList<ShopServiceOneModel> groups, int type)
    {
        this.context = context;
        this.groups = groups;
        this.type = type;
        this.detailActivity = detailActivity;
    }
    
    @Override
    public int getGroupCount()
    {
        // groups must be non-null; every callback indexes into it directly.
        return groups.size();
    }
    
    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Both handled types count the same way: the size of the activity types, or 0 when that
        // list is null. Other types keep 0, so those groups never show children.
        int count = 0;
        if (type == 7)
        {
            count =
                null == groups.get(groupPosition).getActivityTypes() ? 0 : groups.get(groupPosition)
                    .getActivityTypes().size();
        }
        else if (type == 3)
        {
            if (null != groups.get(groupPosition).getActivityTypes())
            {
                count = groups.get(groupPosition).getActivityTypes().size();
            }
        }
        return count;
    }
    
    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns null for other types or for a null activity-types list. The element is cast, so
        // the list must hold ShopServiceDetailModel entries.
        ShopServiceDetailModel model = null;
        if (type == 7)
        {
            model =
                null == groups.get(groupPosition).getActivityTypes() ? null : (ShopServiceDetailModel)groups.get(
                    groupPosition).getActivityTypes().get(childPosition);
        }
        else if (type == 3)
        {
            if (null != groups.get(groupPosition).getActivityTypes())
            {
                model = (ShopServiceDetailModel)groups.get(groupPosition).getActivityTypes().get(childPosition);
            }
        }
        return model;
    }
    
    @Override
    public long getGroupId(int groupPosition)
    {
        // Group ids are the positions themselves; child ids below are only the child position.
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds()
    {
        return true;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // A recycled row brings its holder in the tag; a new row is inflated without a parent and
        // tagged once.
        ServiceGroupViewHolder holder = null;
        if (null == convertView)
        {
            holder = new ServiceGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shopdetail_service_parent_item_layout, null);
            holder.arrowImage = (ImageView)convertView.findViewById(R.id.service_parent_item_arrow_img);
            holder.titleText = (TextView)convertView.findViewById(R.id.service_parent_item_tv);
            holder.arrowText = (TextView)convertView.findViewById(R.id.service_parent_item_arrow_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ServiceGroupViewHolder)convertView.getTag();
        }
        holder.titleText.setText(groups.get(groupPosition).getName());
        // Visibility is set on every bind so a recycled row never keeps the arrow of a group it no
        // longer shows.
        if (type == 7
            || type == 3)
        {
            int count = 0;
            if (type == 7)
            {
                count =
                    null == groups.get(groupPosition).getActivityTypes() ? 0 : groups.get(groupPosition)
                        .getActivityTypes().size();
            }
            else if (type == 3)
            {
                if (null != groups.get(groupPosition).getActivityTypes())
                {
                    count = groups.get(groupPosition).getActivityTypes().size();
                }
            }
            // A handled group with no children hides the arrow and label, since there is nothing
            // to expand.
            if (count == 0)
            {
                holder.arrowImage.setVisibility(View.GONE);
                holder.arrowText.setVisibility(View.GONE);
            }
            else
            {
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.arrowText.setVisibility(View.VISIBLE);
                // Expanded groups get the up arrow and 收起; collapsed groups get the down arrow and
                // 展开.
                if (isExpanded)
                {
                    holder.arrowImage.setBackgroundResource(R.drawable.detail_arrow_up);
                    holder.arrowText.setText("收起");
                }
                else
                {
                    holder.arrowImage.setBackgroundResource(R.drawable.detail_arrow_down);
                    holder.arrowText.setText("展开");
                }
            }
        }
        else
        {
            holder.arrowImage.setVisibility(View.GONE);
            holder.arrowText.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
        ViewGroup parent)
    {
        ServiceChildViewHolder holder = null;
        if (null == convertView)
        {
            holder = new ServiceChildViewHolder();
            convertView =
                LayoutInflater.from(context).inflate(R.layout.shopdetail_service_child_item_layout, null);
            
            holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.service_child_item_rl);
            holder.titleText = (TextView)convertView.findViewById(R.id.service_child_item_tv);
            holder.priceText = (TextView)convertView.findViewById(R.id.service_child_item_price_tv);
            holder.askImage = (ImageView)convertView.findViewById(R.id.service_child_item_ask_img);
            holder.divider = convertView.findViewById(R.id.service_child_line);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ServiceChildViewHolder)convertView.getTag();
        }
        // count stays 0 for unhandled types, which leaves the divider visible below.
        int count = 0;
        if (type == 7)
        {
            // Visibility and enabled state are reset on every bind because rows are recycled
            // between items with and without a price or details.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            count =
                null == groups.get(groupPosition).getActivityTypes() ? 0 : groups.get(groupPosition)
                    .getActivityTypes().size();
            if (count > 0)
            {
                ShopServiceDetailModel model =
                    (ShopServiceDetailModel)groups.get(groupPosition).getActivityTypes().get(childPosition);
                holder.titleText.setText(model.getTitle());
                // An empty price hides the price text. Otherwise trailing zeros are stripped and 元
                // is appended.
                if (StringUtils2.isEmpty(model.getPrice()))
                {
                    holder.priceText.setVisibility(View.GONE);
                }
                else
                {
                    holder.priceText.setVisibility(View.VISIBLE);
                    holder.priceText
                        .setText(StringUtils2.stripTrailingZeros(model.getPrice()) + "元");
                }
                // Only items with at least one content detail get the question icon and a listener
                // bound to this model; the others are disabled.
                if (null != model.getContentDetails()
                    && model.getContentDetails().size() > 0)
                {
                    holder.askImage.setVisibility(View.VISIBLE);
                    holder.itemLayout.setEnabled(true);
                    holder.itemLayout.setOnClickListener(new ServiceContentClickListener(context, model));
                }
                else
                {
                    holder.askImage.setVisibility(View.GONE);
                    holder.itemLayout.setEnabled(false);
                }
            }
        }
        else if (type == 3)
        {
            // Type-3 rows show the name only: price and icon are hidden and the row is disabled.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.GONE);
            holder.askImage.setVisibility(View.GONE);
            holder.itemLayout.setEnabled(false);
            if (null != groups.get(groupPosition).getActivityTypes())
            {
                count = groups.get(groupPosition).getActivityTypes().size();
            }
            if (count > 0)
            {
                ShopServiceDetailModel model =
                    (ShopServiceDetailModel)groups.get(groupPosition).getActivityTypes().get(childPosition);
                holder.titleText.setText(model.getName());
            }
        }
        else
        {
            // Unhandled types hide the whole row.
            holder.itemLayout.setVisibility(View.GONE);
            holder.itemLayout.setEnabled(false);
        }
        // The last child hides its divider. For example, with count 3 only childPosition 2 hides
        // it; an empty group keeps it.
        if (count > 0 && childPosition == count - 1)
        {
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
    
    @Override
    public void onGroupCollapsed(int groupPosition)
    {
        // Subtracts this group's child count from expandedCount and resizes the list. Groups with
        // no children, and unhandled types, leave the height unchanged. The super call comes after
        // the update.
        int count = 0;
        if (type == 7
            || type == 3)
        {
            if (type == 7)
            {
                count =
                    null == groups.get(groupPosition).getActivityTypes() ? 0 : groups.get(groupPosition)
                        .getActivityTypes().size();
            }
            else if (type == 3)
            {
                if (null != groups.get(groupPosition).getActivityTypes())
                {
                    count = groups.get(groupPosition).getActivityTypes().size();
                }
            }
            if (count != 0)
            {
                expandedCount -= count;
                detailActivity.setServiceListHeight(groups.size(), expandedCount);
            }
        }
        super.onGroupCollapsed(groupPosition);
    }
    
    @Override
    public void onGroupExpanded(int groupPosition)
    {
        // Mirrors collapse by adding the child count. For example, with 4 groups and expandedCount
        // 0, expanding a 3-child group calls setServiceListHeight(4, 3).
        int count = 0;
        if (type == 7
            || type == 3)
        {
            if (type == 7)
            {
                count =
                    null == groups.get(groupPosition).getActivityTypes() ? 0 : groups.get(groupPosition)
                        .getActivityTypes().size();
            }
            else if (type == 3)
            {
                if (null != groups.get(groupPosition).getActivityTypes())
                {
                    count = groups.get(groupPosition).getActivityTypes().size();
                }
            }
            if (count != 0)
            {
                expandedCount += count;
                detailActivity.setServiceListHeight(groups.size(), expandedCount);
            }
        }
        super.onGroupExpanded(groupPosition);
    }
    
    /**
     * Cached views of a group row, stored in the row's tag.
     */
    class ServiceGroupViewHolder
    {
        TextView titleText;  // 分类名称
        TextView arrowText;  // 点击展开
        ImageView arrowImage;  // 展开箭头图标
    }
    
    /**
     * Cached views of a child row; itemLayout carries the visibility, enabled state and click
     * listener.
     */
    class ServiceChildViewHolder
    {
        RelativeLayout itemLayout;  // 容器
        TextView titleText;  // 标题
        TextView priceText;  // 价格
        ImageView askImage;  // 问号标识
        View divider;  // 分割线
    }
    
    /**
     * Opens the service content screen for one child item. Each child bind creates a new listener,
     * so the model always matches the row that was clicked.
     */
    class ServiceContentClickListener implements android.view.View.OnClickListener
    {
        private Context context;  // 上下文
        private ShopServiceDetailModel model;  // 服务详情数据
        
        /**
         * 默认构造函数
         * 
         * @param context context
         * @param model model
         */
        public ServiceContentClickListener(Context context, ShopServiceDetailModel model)
        {
            this.context = context;
            this.model = model;
        }
        
        @Override
        public void onClick(View v)
        {
            // 跳转服务详情展示页面
            Intent intent = new Intent(context, ShopServiceContentActivity.class);
            // The model goes into the Bundle under serviceContentModel as a Serializable; the
            // target screen reads it by that key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("serviceContentModel", model);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
