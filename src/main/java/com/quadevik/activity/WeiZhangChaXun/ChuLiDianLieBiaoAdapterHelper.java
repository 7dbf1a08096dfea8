/*
 * Keeps the rows and the current page index for the processing-point list, and lazily builds the
 * single inner BaseAdapter that draws them. A caller first gets the adapter with getAdapter and
 * registers an OnPageReachedListener. It then feeds each loaded page through setPageData, which
 * swaps in the list and refreshes the view. While rows are drawn, getView watches for a row near
 * the end of the current page, advances the index and asks the listener for more, so scrolling
 * drives the paging.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChuLiDianLieBiaoAdapterHelper {
    private String logTag = "ChuLiDianLieBiaoAdapter";
    private OnPageReachedListener listener;
    public ChuLiDianListAdapter adapter;
    /**
     * Set by setPageData and advanced by one each time the load trigger in getView fires.
     */
    private int pageIndex;
    private List<Map<String, Object>> dataList;

    /**
     * 构造方法.
     */
    public ChuLiDianLieBiaoAdapterHelper() {
        listener = null;
        adapter = null;
        pageIndex = 0;
        dataList = new ArrayList<Map<String, Object>>();
    }

    public void setListener(OnPageReachedListener onPageReachedListener) {
        listener = onPageReachedListener;
    }

    /*** 设置页码与数据并刷新列表. */
    public void setPageData(int index, List<Map<String, Object>> list) {
        pageIndex = index;
        // Keeps the caller's list object itself, so rows the caller appends later show after the
        // next notify.
        dataList = list;
        LogUtils.logDebug(logTag, "mIntYeMa = " + pageIndex + ";");
        LogUtils.logDebug(logTag, "mList.size() = " + dataList.size() + ";");
        LogUtils.logDebug(logTag, "mList=" + dataList + ";");
        // getAdapter must have run first, because adapter stays null until then.
        adapter.notifyDataSetChanged();
    }

    // adapter
    public ChuLiDianListAdapter getAdapter(Context context) {
        // Built once; later calls return the same adapter whatever context is passed.
        if (null == adapter) {
            adapter = new ChuLiDianListAdapter(context);
        }
        return adapter;
    }

    /**
     * 处理点列表适配器.
     */
    public class ChuLiDianListAdapter extends BaseAdapter {
        // holder
        private ItemHolder holder = null;
        // 上下文
        private Context context = null;
        private LayoutInflater inflater = null;

        public ChuLiDianListAdapter(Context ctext) {
            context = ctext;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are bound from dataList by position, so getItem and getItemId carry no data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated once and its three text views are cached in an ItemHolder
            // stored as the view's tag; a recycled row reuses that holder.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.item_wei_zhang_chu_li_dian, null);
                // 名称、地址、距离
                holder.nameView = (TextView) convertView.findViewById(R.id.item_wei_zhang_dai_ban_dian_name);
                holder.addressView = (TextView) convertView.findViewById(R.id.item_wei_zhang_dai_ban_dian_di_zhi);
                holder.distanceView = (TextView) convertView.findViewById(R.id.item_wei_zhang_dai_ban_dian_ju_li);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // 加载下一页
            if (position == (pageIndex - 1) * 20 + 17) {
                // Fires on the 18th row of the current page, with 20 rows per page. Page 1
                // triggers at position 17, after which pageIndex is 2 and the next trigger is
                // position 37. Advancing before the call stops later redraws of the same row from
                // firing again. The listener must be set before this point.
                pageIndex = pageIndex + 1;
                listener.onPageReached(pageIndex);
            }
            // 绑定数据
            bindItem(holder, position, convertView, parent);
            return convertView;
        }

        /**
         * 绑定数据，holder.
         *
         * */
        private void bindItem(ItemHolder holder, int position, View convertView,
                              ViewGroup parent) {
            holder.data = dataList.get(position);

            holder.nameView.setText(holder.data.get("name").toString());
            holder.addressView.setText(holder.data.get("address").toString());

            // The value must parse as a number of metres and is read under the key "distence".
            String distanceString = holder.data.get("distence").toString().trim();
            formatDistance(distanceString, holder.distanceView);
        }

        /**
         * 格式化距离[服务器返回的是以m为单位,1000及以上转换为km显示].
         *
         */
        private void formatDistance(String mStrJu, TextView disView) {
            Double dou = Double.valueOf(mStrJu);
            // Under 1000 m it shows whole metres, so 523.6 becomes "524m". From 1000 m it shows
            // kilometres with two decimals, so 1234 becomes "1.23km". Above 5000 m it switches to
            // the C8 colour.
            if (dou < 1000) {
                DecimalFormat df = new DecimalFormat("###");
                mStrJu = df.format(dou);
                disView.setText(mStrJu + "m");
                disView.setTextColor(Color.parseColor("#9d6964"));
            } else {
                if (dou <= 5000) {
                    disView.setTextColor(Color.parseColor("#9d6964"));
                } else {
                    disView.setTextColor(context.getResources().getColor(R.color.C8));
                }
                dou = dou / 1000;
                DecimalFormat df = new DecimalFormat("###.00");
                mStrJu = df.format(dou);
                disView.setText(mStrJu + "km");
            }
        }
    }
}
