/*
 * View holder for one service row in a shop group. myFindView inflates the row layout, looks up
 * every widget, tags the row with this holder and clears it. The adapter recovers the holder from
 * the tag when a row is reused and calls myFormatView before filling it.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;

public class MyChildViewItem extends MyBaseAdapterItem{
	
	//上边框线
	public View ViewLine0 = null;
	//店铺服务入口
	public RelativeLayout RlFuWu = null;
	//服务信息包含布局
	private View InculdeInfo = null;
	//服务缩略图
	public ImageView IvPic = null;
	//服务标题
	public TextView TvTitle = null;
	//服务实际价格
	public TextView TvPrice = null;
	//服务原价
	public TextView TvOrigPrice = null;
	//热度
	public TextView TvPopularity = null;
	//展开/收缩 入口按钮
	public RelativeLayout RlJianTou = null;
	//展开/收缩
	public TextView TvZhanKai = null;
	//箭头方向
	public TextView TvJianTou = null;
	//组间分割线
	public View ViewFenGe = null;
	
	
	public MyChildViewItem(Context context) {
		super(context);
	}

	/**
	 * Always inflates a new layout; the passed convertView and position are not used, so callers
	 * invoke this only when they have no row to reuse.
	 */
	@Override
	public View myFindView(int position,View convertView) {
		//加载布局
		convertView = myGetResourceLayou(R.layout.item_fu_wu_mo_kuai_dian_pu_fu_wu);
		//上边框线
		ViewLine0 = convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line0);
		//店铺服务入口
		RlFuWu = (RelativeLayout)convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
		//服务信息包含头
		InculdeInfo = convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
		//服务缩略图
		IvPic = (ImageView)InculdeInfo.findViewById(R.id.include_1pic_4text_listview_item_iv0);
		//服务标题
		TvTitle = (TextView)InculdeInfo.findViewById(R.id.include_1pic_4text_listview_item_tv0);
		//实际价格
		TvPrice = (TextView)convertView.findViewById(R.id.include_1pic_4text_listview_item_tv1);
		//原价
		TvOrigPrice = (TextView)convertView.findViewById(R.id.include_1pic_4text_listview_item_tv2);
		// Strike-through is added to the paint's existing flags, so the original price keeps
		// its other flags.
		TvOrigPrice.getPaint().setFlags(TvOrigPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		//热度
		TvPopularity = (TextView)convertView.findViewById(R.id.include_1pic_4text_listview_item_tv3);
		//展开/收缩 入口按钮
		RlJianTou = (RelativeLayout)convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_zhan_kai);
		//展开/收缩 
		TvZhanKai = (TextView)convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_zhan_kai);
		//箭头
		TvJianTou = (TextView)convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_jian_tou);
		//组间分割
		ViewFenGe = convertView.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line_fen_ge);
		// The tag is how the adapter gets this holder back from a recycled row.
		convertView.setTag(this);
		myFormatView();
		return convertView;
	}

	/**
	 * Clears the image and every text so a reused row shows nothing from its previous item.
	 * Visibility is not reset here; the adapter sets it for each child it binds.
	 */
	@Override
	public void myFormatView() {
		// Both the background and the foreground image are cleared.
		IvPic.setBackgroundDrawable(null);
		IvPic.setImageDrawable(null);
		TvTitle.setText("");
		TvPrice.setText("");
		TvOrigPrice.setText("");
		TvPopularity.setText("");
		
		TvZhanKai.setText("");
		TvJianTou.setText("");
	}

}
