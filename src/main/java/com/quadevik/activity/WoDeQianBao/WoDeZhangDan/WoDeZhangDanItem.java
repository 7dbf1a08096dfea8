/*
 * Holds the four views of one bill row: myFindView inflates the layout and tags the view with this
 * holder, and myFormatView blanks them before reuse.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class WoDeZhangDanItem extends MyBaseAdapterItem
{

	public WoDeZhangDanItem(Context BaseContext)
	{
		super(BaseContext);
	}

	//-- 组件
	protected	TextView		mTvTitle;								// 标题
	protected	TextView		mTvTime;								// 时间
	protected	TextView		mTvJinE;								// 金额
	protected	ImageView		mImState;								// 状态

	@Override
	public View myFindView(int position, View convertView)
	{

		// The passed convertView is ignored and replaced with a freshly inflated row layout.
		convertView = myGetResourceLayou(R.layout.item_wo_de_zhang_dan);

		mTvTitle		= (TextView)convertView.findViewById(R.id.item_wo_de_zhang_dan_title_textView);
		mTvTime			= (TextView)convertView.findViewById(R.id.item_wo_de_zhang_dan_time_textView);
		mTvJinE			= (TextView)convertView.findViewById(R.id.item_wo_de_zhang_dan_jin_e_textView);
		mImState		= (ImageView)convertView.findViewById(R.id.item_wo_de_zhang_dan_jin_e_iv);

		// Lets the adapter recover this holder from a recycled view through getTag.
		convertView.setTag(this);
		return convertView;
	}

	@Override
	public void myFormatView()
	{
		mTvTitle.setText("");
		mTvTime.setText("");
		mTvJinE.setText("");
		// Resets to the same icon used for negative amounts.
		mImState.setImageResource(R.drawable.wo_de_ding_dan_ewaijiangli_piggy);
	}

}
