/*
 * Holds the views of one deal-list row, inflated from the service-module item layout. myFindView
 * inflates the layout, looks up each child, sets the strike-through style on the original price,
 * and tags the root with this holder so the adapter can get it back from a recycled view.
 * myFormatView resets text and hides the expand and divider parts. It runs both at the end of
 * myFindView and before each reuse, so every row starts blank.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ListViewAdapter.Ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class ShaiXuanItem extends MyBaseAdapterItem 
{
	/**
	 * Public fields are read and written directly by the adapter when it fills a row.
	 */
	public RelativeLayout RlFuWu = null;
	private View Line0 = null;
	private View InculdeInfo = null;
	public ImageView IvPic = null;
	public TextView TvTitle = null;
	public TextView TvPrice = null;
	public TextView TvOrigPrice = null;
	public TextView TvPopularity = null;
	public RelativeLayout RlJianTou = null;
	public TextView TvZhanKai = null;
	public TextView TvJianTou = null;
	public View ViewFenGe = null;


	public ShaiXuanItem(Context context)
	{
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView)
	{
		//通过LayoutInflater，将R.layout.xxx转换成View
		convertView = myGetResourceLayou(R.layout.item_fu_wu_mo_kuai_dian_pu_fu_wu);
		//通过R.id.xxx，获取控件View
		RlFuWu = (RelativeLayout) convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
		Line0 = convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line0);
		
		/**包含界面*/
		InculdeInfo = convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
		IvPic = (ImageView) InculdeInfo.findViewById(R.id.include_1pic_4text_listview_item_iv0);
		TvTitle = (TextView) InculdeInfo.findViewById(R.id.include_1pic_4text_listview_item_tv0);
		
		// The price and popularity views are looked up from the root, so they only need to exist
		// somewhere in the inflated layout.
		TvPrice = (TextView) convertView.findViewById(R.id.include_1pic_4text_listview_item_tv1);
		
		TvOrigPrice = (TextView) convertView.findViewById(R.id.include_1pic_4text_listview_item_tv2);
		// Adds strike-through to the paint's existing flags.
		TvOrigPrice.getPaint().setFlags(TvOrigPrice.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );

		TvPopularity = (TextView) convertView.findViewById(R.id.include_1pic_4text_listview_item_tv3);
		/**展开箭头**/
		RlJianTou = (RelativeLayout) convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_zhan_kai);
		TvZhanKai = (TextView) convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_zhan_kai);
		TvJianTou = (TextView) convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_jian_tou);
		ViewFenGe = convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line_fen_ge);

		/**设置自定义的tag**/
		convertView.setTag(this);
		
		// Clears the fresh row the same way a recycled one is cleared, so both paths start from
		// identical state.
		myFormatView();
		return convertView;
	}

	@Override
	public void myFormatView() 
	{
		// Both the background and the image are cleared, so the adapter's placeholder is the only
		// thing shown until a download finishes.
		IvPic.setBackgroundDrawable(null);
		IvPic.setImageDrawable(null);
		
		// Line0, the expand arrow, its label and the divider are hidden here. Nothing in the
		// adapter shows them again, so they stay hidden in this list.
		Line0.setVisibility(View.GONE);
		TvTitle.setText("");
		TvPrice.setText("");
		TvOrigPrice.setText("");
		TvPopularity.setText("");
		RlJianTou.setVisibility(View.GONE);
		TvZhanKai.setVisibility(View.GONE);
		TvJianTou.setVisibility(View.GONE);
		ViewFenGe.setVisibility(View.GONE);
	}
}
