/*
 * Holds the two text views of one insurer row. myFindView inflates the row layout, finds the name
 * and phone views and stores this holder as the view's tag so the adapter can recover it on reuse.
 * myFormatView blanks both texts, both on first inflation and on each reuse.
 */
package com.quadevik.activity.BaoXianZiXun;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class BaoXianZiXunItem extends MyBaseAdapterItem
{
	protected TextView  tvGongSiNmae = null;						
	protected TextView  tvGongSiPhone = null;						
	
	public BaoXianZiXunItem(Context context)
	{
		super(context);
	}
	@Override
	public View myFindView(int position,View convertView)
	{
		
		convertView = myGetResourceLayou(R.layout.item_bao_xian_dian_hua);

		tvGongSiNmae = (TextView) convertView.findViewById(R.id.item_bao_xian_gong_si_text);
		tvGongSiPhone = (TextView) convertView.findViewById(R.id.item_bao_xian_dian_hua_text);
		
		// The adapter casts getTag back to this class when the row is recycled, so the tag must be
		// this holder.
		convertView.setTag(this);
		
		myFormatView();
		return convertView;
	}
	@Override
	public void myFormatView()
	{
		tvGongSiNmae.setText("");
		tvGongSiPhone.setText("");
	}	
}
