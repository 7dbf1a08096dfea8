/*
 * Binds bill-list rows, each a map of orderName, createdAt and price, to recycled WoDeZhangDanItem
 * holders. myInitItem either inflates a new holder or reuses the one tagged on convertView and
 * clears it, storing it in a shared field. mySetView then writes row values through that field, so
 * it must follow myInitItem for the same position. Clicks and paging are left empty.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.MyBaseAdapter.MyBaseAdapter;
import com.quadevik.R;
import com.quadevik.common.MyTimeUtil;

/**
 * 描述:适配器
 */

public class WoDeZhangDanAdapter extends MyBaseAdapter
{
    private Context mContext;
    private Activity mActivity;
    /**
     * Holder of the row most recently prepared by myInitItem; mySetView reads it, so it is valid
     * only for that row.
     */
    private		WoDeZhangDanItem		woDeZhangDanItem		= null;

    public WoDeZhangDanAdapter(Context BaseContext, Activity BaseActivity)
    {
        super(BaseContext, BaseActivity);
        mContext = BaseContext;
        mActivity = BaseActivity;
    }

    @Override
    protected View myInitItem(int position, View convertView)
    {
        if (convertView == null)
        {
            woDeZhangDanItem = new WoDeZhangDanItem(mContext);

            convertView = woDeZhangDanItem.myFindView(position, convertView);
        }
        else
        {
            woDeZhangDanItem = (WoDeZhangDanItem) convertView.getTag();
            // Clears text left over from the row this view last showed, so a key missing here
            // shows blank.
            woDeZhangDanItem.myFormatView();
        }

        return convertView;
    }

    @Override
    protected void mySetView(int position)
    {
        if (mList != null)
        {
            //-- 名称
            if (myContainsKeyAndIsNotNull(position, "orderName"))
            {
                woDeZhangDanItem.mTvTitle.setText(mList.get(position).get("orderName").toString());
            }
            //-- 时间
            if (myContainsKeyAndIsNotNull(position, "createdAt"))
            {
                String time = mList.get(position).get("createdAt").toString();
                // Converts dash-separated dates to slash-separated ones with the same time part.
                String tiemformat = MyTimeUtil.getFormatTiem(time, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");
                woDeZhangDanItem.mTvTime.setText(tiemformat);
            }
            //-- 价格
            if (myContainsKeyAndIsNotNull(position, "price"))
            {
                String jinE = mList.get(position).get("price").toString();

                // Any minus sign marks an outgoing amount: e.g. "-20" keeps its text with colour
                // C2, while "15" becomes "+15" with colour C10 and the other icon.
                if(jinE.contains("-"))
                {
                    woDeZhangDanItem.mTvJinE.setTextColor(mActivity.getResources().getColor(R.color.C2));
                    woDeZhangDanItem.mImState.setImageResource(R.drawable.wo_de_ding_dan_ewaijiangli_piggy);
                }
                else
                {
                    jinE = "+" + jinE;
                    woDeZhangDanItem.mTvJinE.setTextColor(mActivity.getResources().getColor(R.color.C10));
                    woDeZhangDanItem.mImState.setImageResource(R.drawable.wo_de_ding_dan_wozengsong_piggy);

                }
                woDeZhangDanItem.mTvJinE.setText(jinE);
            }
        }
    }

    @Override
    protected void mySetOnClick(final int position)
    {

    }

    @Override
    public void myAddListData(int PageIndex)
    {

    }

}
