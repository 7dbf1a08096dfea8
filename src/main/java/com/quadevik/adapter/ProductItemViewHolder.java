/*
 * Holds the views of one product row, including a top line, an expand area and a divider. getView
 * inflates the row, looks up every view, tags the row with this holder and resets it through
 * bindData. The adapters call bindData again when they reuse the row, so each bind starts from
 * blank texts, no images and the extras hidden.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class ProductItemViewHolder extends BaseItemAdapter {

    public RelativeLayout rootLayout = null;
    private View topLine = null;
    /**
     * Looked up with the same id as rootLayout, so both fields hold the same view. Picture and
     * title are searched inside it, and the other views are searched in the whole row.
     */
    private View contentLayout = null;
    public ImageView picture = null;
    public TextView titleText = null;
    public TextView priceText = null;
    public TextView origPriceText = null;
    public TextView popularityText = null;
    public RelativeLayout expandLayout = null;
    public TextView expandText = null;
    public TextView expandArrow = null;
    public View dividerLine = null;

    public ProductItemViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getView(int arg0, View arg1) {
        // A fresh row is inflated on every call; arg0 and the incoming arg1 are not read.
        arg1 = inflateView(R.layout.item_fu_wu_mo_kuai_dian_pu_fu_wu);
        // 根布局
        rootLayout = (RelativeLayout) arg1.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
        // 第一条分割线
        topLine = arg1.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line0);
        // 内容布局
        contentLayout = arg1.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_fu_wu);
        // 图片
        picture = (ImageView) contentLayout.findViewById(R.id.include_1pic_4text_listview_item_iv0);
        // 标题
        titleText = (TextView) contentLayout.findViewById(R.id.include_1pic_4text_listview_item_tv0);
        // 价格
        priceText = (TextView) arg1.findViewById(R.id.include_1pic_4text_listview_item_tv1);
        // 原价
        origPriceText = (TextView) arg1.findViewById(R.id.include_1pic_4text_listview_item_tv2);
        // Strike-through is set once, when the row is inflated, added to the paint's other flags.
        origPriceText.getPaint().setFlags(origPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 人气
        popularityText = (TextView) arg1.findViewById(R.id.include_1pic_4text_listview_item_tv3);
        // 展开布局
        expandLayout = (RelativeLayout) arg1.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_rl_zhan_kai);
        // 展开
        expandText = (TextView) arg1.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_zhan_kai);
        // 箭头
        expandArrow = (TextView) arg1.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_tv_jian_tou);
        // 分隔线
        dividerLine = arg1.findViewById(R.id.item_fu_wu_mo_kuai_dian_pu_fu_wu_view_line_fen_ge);
        // The tag is set before bindData, so ProductListAdapter2 can recover this holder from any
        // recycled view.
        arg1.setTag(this);
        bindData();
        return arg1;
    }

    @Override
    public void bindData() {
        // Both the background and the image are cleared, so a reused row shows no picture until
        // the adapter sets one.
        picture.setBackgroundDrawable(null);
        picture.setImageDrawable(null);
        // The top line, expand area and divider start hidden on every bind, and nothing in
        // ProductListAdapter2 shows them again.
        topLine.setVisibility(View.GONE);
        titleText.setText("");
        priceText.setText("");
        origPriceText.setText("");
        popularityText.setText("");
        expandLayout.setVisibility(View.GONE);
        expandText.setVisibility(View.GONE);
        expandArrow.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

}
