/*
 * Item view that inflates the hotline row on every call, ignoring convertView. It finds the
 * company and phone text views, tags the view with this object and clears both texts through
 * bindData.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class InsuranceHotlineView extends BaseItemAdapter
{
    
    protected TextView companyText = null;// 保险公司名称
    protected TextView phoneText = null;// 保险公司的电话
    
    public InsuranceHotlineView(Context context)
    {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView)
    {
        View view = inflateView(R.layout.item_bao_xian_dian_hua);
        
        companyText = (TextView)view.findViewById(R.id.item_bao_xian_gong_si_text);
        phoneText = (TextView)view.findViewById(R.id.item_bao_xian_dian_hua_text);
        
        view.setTag(this);
        // bindData writes to the fields found just above, so it must run after the findViewById
        // calls.
        bindData();
        return view;
    }
    
    @Override
    public void bindData()
    {
        companyText.setText("");
        phoneText.setText("");
    }
    
}
