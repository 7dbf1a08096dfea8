/*
 * Backs a paged list of car-wash shops, where each shop is a map of string keys to values. The
 * owner calls getAdapter once to create the single CarWashListAdapter, then calls updateData to
 * swap in a new list, page number and city. updateData dereferences the adapter, so getAdapter
 * must be called first. The inner adapter reads the controller's shops, valid and pageIndex fields
 * directly, so each updateData shows on the next redraw. When drawing reaches a fixed position on
 * the current page, the adapter asks the PageLoadListener for the next page, and that data comes
 * back through updateData.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.CheLeXiXi.CarItemViewHolder;
import com.quadevik.activity.CheLeXiXi.DistanceLevelUtil;
import com.quadevik.activity.CheLeXiXi.cities.CityRegistry;
import com.quadevik.activity.WeiXiuBaoYang.PageLoadListener;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarWashListController {
    private String logTag = "XiCheDianLieBiaoAdapter";
    private PageLoadListener listener = null;
    public CarWashListAdapter adapter = null;
    /**
     * Page number used by getView's load-more trigger; getView increments it when it requests the
     * next page, and updateData overwrites it with the caller's value.
     */
    private int pageIndex = 0;
    /**
     * False when the last city passed to updateData is not supported by CityRegistry; rows then
     * hide the photo, stars, both prices and the distance, leaving name and address.
     */
    private boolean valid = true;
    private List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();

    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference instead of copying it; a null list fails at the size()
     * log line before the adapter is notified.
     */
    public void updateData(String city, int pageIndex, List<Map<String, Object>> mList) {
        if (!CityRegistry.isSupportedCity(city)) {
            valid = false;
        } else {
            valid = true;
        }
        this.pageIndex = pageIndex;
        shops = mList;
        LogUtils.logDebug(logTag, "mIntYeMa = " + pageIndex + ";");
        LogUtils.logDebug(logTag, "mList.size() = " + shops.size() + ";");
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter on the first call only; later calls return the same instance and ignore
     * the context passed.
     */
    public CarWashListAdapter getAdapter(Context context) {
        if (adapter == null) {
            CarWashListAdapter adapter = new CarWashListAdapter(context);
            this.adapter = adapter;
            return adapter;
        } else {
            return adapter;
        }
    }

    public class CarWashListAdapter extends BaseAdapter {
        private String logTag = "XiCheDianLieBiaoAdapter";
        /**
         * Shared across getView calls: getView assigns it for the row being drawn, and bindView
         * and bindAvatarClick read this field, so they must run inside that same getView call.
         */
        private CarItemViewHolder holder = null;
        Context context;
        private LayoutInflater inflater;
        private ImageLoader imageLoader;


        public CarWashListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            return shops.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new CarItemViewHolder();
                convertView = inflater.inflate(
                        R.layout.item_chelexixi_xi_che_dian, null);
                holder.photoView = (ImageView) convertView
                        .findViewById(R.id.item_chelexixi_xi_che_dian_tou_xiang_imageView);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.item_chelexixi_xi_che_dian_name_textView);
                holder.arrowView = (ImageView) convertView
                        .findViewById(R.id.item_chelexixi_xi_che_dian_ping_jia_rb);
                holder.priceText = (TextView) convertView
                        .findViewById(R.id.item_chelexixi_xi_che_dian_location_textView);
                holder.distanceText = (TextView) convertView
                        .findViewById(R.id.item_chelexixi_xi_che_dian_ju_li_textView);
                holder.ratingText = (TextView) convertView
                        .findViewById(R.id.item_chelexixi_xi_che_dian_yuan_jia_textView);
                holder.addressText = (TextView) convertView
                        .findViewById(R.id.item_chelexixi_xi_che_dian_xian_jia_textView);
                convertView.setTag(holder);
            } else {
                holder = (CarItemViewHolder) convertView.getTag();
            }
            if (!valid) {
                holder.photoView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.INVISIBLE);
                holder.ratingText.setVisibility(View.INVISIBLE);
                holder.addressText.setVisibility(View.INVISIBLE);
                holder.distanceText.setVisibility(View.INVISIBLE);
            } else {
                holder.photoView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.ratingText.setVisibility(View.VISIBLE);
                holder.addressText.setVisibility(View.VISIBLE);
                holder.distanceText.setVisibility(View.VISIBLE);
            }
            // Load-more trigger at row 17 of each 20-row page: with pageIndex 1 it fires at
            // position 17 and calls loadPage(2), leaving pageIndex at 2, so the next trigger is
            // position 37. Because pageIndex is incremented here, each threshold fires once until
            // updateData resets it, and the listener must be set before scrolling gets this far.
            if (position == 17 + (pageIndex - 1) * 20) {
                LogUtils.logDebug(logTag, "(mIntYeMa = " + pageIndex + "-1) * 20 + 17 = (" + pageIndex + "-1) * 20 + 17 = " + position + ";");
                listener.loadPage(++pageIndex);
            }
            bindView(holder, position, convertView, parent);
            return convertView;
        }

        private void bindView(CarItemViewHolder holderView, int position,
                              View convertView, ViewGroup parent) {
            // Every key read below must map to a non-null value, since toString() is called on it
            // directly, and "shopPoint" must hold an Integer.
            holder.dataMap = shops.get(position);
            final String image = holder.dataMap.get("image").toString().trim();
            // Clears the image left over from the shop this recycled view last showed; with no
            // network the photo then stays empty.
            holder.photoView.setImageDrawable(null);
            if (!StringUtils2.isNullOrPlaceholder(image)) {
                if (NetWorkUtil.isNetworkAvailable()) {
                    imageLoader.display(
                            image,
                            holder.photoView,
                            QuadevikApplication.getInstance().getResources()
                                    .getDrawable(R.drawable.bg_default_4s),
                            false);
                }
            } else {
                holder.photoView
                        .setBackgroundResource(R.drawable.bg_default_4s);
            }
            holder.nameText.setText(holder.dataMap.get("shopName").toString());
            // The level DistanceLevelUtil derives from shopPoint picks the icon drawn in
            // arrowView.
            int shopPoint = (Integer) holder.dataMap.get("shopPoint");
            Integer emptyStars = DistanceLevelUtil.getDistanceLevel(shopPoint);
            DistanceLevelUtil.setLevelStarIcon(emptyStars, holder.arrowView);
            // priceText receives the address here; below, ratingText gets the original price and
            // addressText the current price.
            holder.priceText
                    .setText(holder.dataMap.get("address").toString());
            // 原价
            if (StringUtils2.isNullOrPlaceholder(
                    holder.dataMap.get("origPrice").toString().trim())) {
                holder.ratingText.setText("￥00");
            } else {
                // The price is cut at the decimal point, not rounded: "25.80" shows as "￥25" and
                // "30" as "￥30".
                String origPriceNum = holder.dataMap.get("origPrice").toString()
                        .trim();
                String origPrice = "";
                if (origPriceNum.contains(".")) {
                    origPrice = origPriceNum.substring(0,
                            origPriceNum.indexOf("."));
                } else {
                    origPrice = origPriceNum;
                }
                holder.ratingText.setText("￥" + origPrice);
            }
            // 中划线
            holder.ratingText.getPaint().setAntiAlias(true);
            // setFlags replaces all paint flags, so on each bind the original price is drawn
            // struck through and anti-aliased.
            holder.ratingText.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (StringUtils2
                    .isNullOrPlaceholder(holder.dataMap.get("price").toString()
                            .trim())) {
                holder.addressText.setText("￥00");
            } else {
                String priceNum = holder.dataMap.get("price").toString()
                        .trim();
                String price = "";
                if (priceNum.contains(".")) {
                    price = priceNum.substring(0, priceNum.indexOf("."));
                } else {
                    price = priceNum;
                }
                holder.addressText.setText("￥" + price);
            }
            String distance = holder.dataMap.get("distance").toString().trim();
            formatDistance(distance, holder.distanceText);

            // 设置点击监听器
            bindAvatarClick(image);
        }

        /**
         * A new listener on every bind, so a recycled photo view opens the URL of the shop it
         * shows now.
         */
        private void bindAvatarClick(String url) {
            holder.photoView.setOnClickListener(new AvatarClickListener(this, url));
        }

        /**
         * The distance is taken as metres, and a non-numeric string throws NumberFormatException.
         * Below 1000 it is rounded to whole metres, e.g. 356.7 gives "357m"; otherwise it is shown
         * in kilometres with two decimals, e.g. 1534 gives "1.53km" and 1000 gives "1.00km".
         */
        private void formatDistance(String distance, TextView view) {
            Double myDistance = Double.valueOf(distance);
            if (myDistance < 1000) {
                DecimalFormat df = new DecimalFormat("###");
                distance = df.format(myDistance);
                view.setText(distance + "m");
            } else {
                DecimalFormat df = new DecimalFormat("###.00");
                distance = df.format(myDistance / 1000);
                view.setText(distance + "km");
            }
        }
    }
}
