/*
 * Supplies a ListView adapter for coupon rows. The controller keeps the row data as a list of maps
 * plus one title shared by all rows. getAdapter creates the inner adapter on first use, and that
 * adapter reads the controller's items and title each time it draws. setData replaces both and
 * notifies the adapter. Each row shows the title, the struck-through original price, the current
 * price drawn as one to three digit images, and a service-type image and background chosen from
 * the row's type, all drawn through CouponImageHelper.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponListController {

    private String tag = "CouponLieBiaoAdapter";

    /**
     * Created by getAdapter. setData calls notifyDataSetChanged on it, so getAdapter must run
     * before the first setData.
     */
    public CouponListAdapter adapter = null;// 列表所绑定的adapter
    /**
     * Not null after construction or after setData. getCount returns its size.
     */
    private List<Map<String, Object>> items = null;
    /**
     * One title, set by setData, is drawn in the name view of every row.
     */
    private String title = null;
    private CouponImageHelper imageLoader;

    /**
     * 构造方法
     */
    public CouponListController() {
        this.items = new ArrayList<Map<String, Object>>();
        this.imageLoader = new CouponImageHelper();
    }

    /**
     * A null list is replaced by an empty one, so getCount returns 0. A non-null list is kept by
     * reference, so later changes the caller makes to it appear on the next redraw.
     */
    public void setData(List<Map<String, Object>> mList, String title) {
        this.items = mList;
        if (this.items == null) {
            this.items = new ArrayList<Map<String, Object>>();
        }
        this.title = title;

        LogUtils.logDebug(tag, "mList.size() = " + this.items.size() + ";");
        LogUtils.logDebug(tag, "mList=" + this.items + ";");
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取Adapter对象，尚未创建时通过上下文创建
     *
     * @param context 上下文对象
     */
    public CouponListAdapter getAdapter(Context context) {
        // The context of the first call is kept. Later calls return the same adapter and ignore
        // their context.
        if (adapter == null) {
            adapter = new CouponListAdapter(context);
        }
        return adapter;
    }

    /**
     * An inner, non-static class, so rows read the outer items and title at draw time.
     */
    public class CouponListAdapter extends BaseAdapter {
        private Context context = null;
        private LayoutInflater inflater;

        /**
         * 构造函数
         *
         * @param context 上下文
         */
        public CouponListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int p) {
            return null;
        }

        @Override
        public long getItemId(int p) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CouponItemHolder holder = null;
            // Inflates a new row and caches its child views in a CouponItemHolder stored as the
            // view's tag. A recycled view gets its holder back from that tag instead of looking
            // the views up again.
            if (convertView == null) {
                LogUtils.logDebug(tag, "convertView == null、position = " + position + ";");
                holder = new CouponItemHolder();
                convertView = inflater.inflate(R.layout.item_fuwushang_coupon, null);

                holder.myRlMain = (RelativeLayout) convertView.findViewById(R.id.item_fuwushang_coupon_rl);
                // 名称
                holder.myTvName = (TextView) convertView.findViewById(R.id.item_fuwushang_coupon_tv_name);
                // 原价
                holder.myIVOldPrice = (TextView) convertView.findViewById(R.id.item_fuwushang_coupon_tv_orgin_price);
                // 一位数
                holder.myIVPriceOne = (ImageView) convertView.findViewById(R.id.item_fuwushang_coupon_iv_now_price_one);
                // 二位数
                holder.myIVPriceTwo = (ImageView) convertView.findViewById(R.id.item_fuwushang_coupon_iv_now_price_two);
                // 三位数
                holder.myIVPriceThree = (ImageView) convertView.findViewById(R.id.item_fuwushang_coupon_iv_now_price_three);

                holder.myTvFuWuLeiXing = (ImageView) convertView.findViewById(R.id.item_fuwushang_coupon_iv_xiche_lei_xing);

                convertView.setTag(holder);
            } else {
                LogUtils.logDebug(tag, "convertView != null、position = " + position + ";");
                holder = (CouponItemHolder) convertView.getTag();
            }

            // 再初始化
            holder.myTvName.setText("");
            holder.myIVOldPrice.setText("");

            bindHolder(holder, position, convertView, parent);

            return convertView;
        }

        private void bindHolder(CouponItemHolder holder, int position, View convertView, ViewGroup parent) {
            // Each row map must hold origPrice, price and type. Calling toString on a missing key
            // throws NullPointerException. price must also parse as a number.
            holder.myMap = items.get(position);
            LogUtils.logDebug(tag, "position = " + position + "、holder.myMap = " + holder.myMap + ";");
            holder.myMap.toString();

            // 名称
            holder.myTvName.setText(title);

            // 设置原价的风格，价格上加删除线
            holder.myIVOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // 原价
            String origPrice = holder.myMap.get("origPrice").toString();
            holder.myIVOldPrice.setText("原价 ¥" + origPrice);

            // 现价
            int price = (int) Double.valueOf(holder.myMap.get("price").toString()).doubleValue();
            // The parsed price is truncated toward zero, so "12.8" becomes 12. Below 10, only the
            // middle digit image is shown. Below 100, the second and third are shown. Anything
            // else shows all three, and the price is passed to the helper as text such as "12".
            if (price < 10) {
                // A single digit reuses the middle image view and hides the outer two, which may
                // have been visible on a recycled row.
                holder.myIVPriceTwo.setVisibility(View.VISIBLE);
                holder.myIVPriceOne.setVisibility(View.GONE);
                holder.myIVPriceThree.setVisibility(View.GONE);
                imageLoader.setCouponImage(price + "", holder.myIVPriceTwo);
            } else if (price < 100) {
                holder.myIVPriceOne.setVisibility(View.GONE);
                holder.myIVPriceTwo.setVisibility(View.VISIBLE);
                holder.myIVPriceThree.setVisibility(View.VISIBLE);
                imageLoader.setTwoDigitCoupon(price + "", holder.myIVPriceTwo, holder.myIVPriceThree);
            } else {
                holder.myIVPriceOne.setVisibility(View.VISIBLE);
                holder.myIVPriceTwo.setVisibility(View.VISIBLE);
                holder.myIVPriceThree.setVisibility(View.VISIBLE);
                imageLoader.setThreeDigitCoupon(price + "", holder.myIVPriceOne, holder.myIVPriceTwo, holder.myIVPriceThree);
            }

            // The type text selects both the service-type image and the row background through
            // applyCarTypeBackground.
            String carType = holder.myMap.get("type").toString();
            if (carType != null) {
                imageLoader.applyCarTypeBackground(carType, holder.myTvFuWuLeiXing, holder.myRlMain);
            }
        }
    }
}
