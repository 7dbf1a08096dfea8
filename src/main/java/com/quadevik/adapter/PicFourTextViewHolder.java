/*
 * Holds one row with a picture and four text views. getView inflates the row, looks up the five
 * views and clears them through bindData. It then stores the holder as the row's tag, so an
 * adapter can get it back from a recycled view.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class PicFourTextViewHolder extends BaseItemAdapter {

    public ImageView picture;
    public TextView titleText;
    public TextView priceText;
    public TextView origPriceText;
    public TextView popularityText;

    public PicFourTextViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getView(int arg0, View arg1) {
        arg1 = inflateView(R.layout.include_1pic_4text_listview_item);
        picture = (ImageView) arg1.findViewById(R.id.include_1pic_4text_listview_item_iv0);
        titleText = (TextView) arg1.findViewById(R.id.include_1pic_4text_listview_item_tv0);
        priceText = (TextView) arg1.findViewById(R.id.include_1pic_4text_listview_item_tv1);
        origPriceText = (TextView) arg1.findViewById(R.id.include_1pic_4text_listview_item_tv2);
        popularityText = (TextView) arg1.findViewById(R.id.include_1pic_4text_listview_item_tv3);
        bindData();
        // This tag is how ProductPriceListAdapter gets the holder back from a convertView.
        arg1.setTag(this);
        return arg1;
    }

    @Override
    public void bindData() {
        // Resource id 0 removes the background, which undoes a color background set on an earlier
        // row.
        picture.setBackgroundResource(0);
        titleText.setText("");
        priceText.setText("");
        origPriceText.setText("");
        popularityText.setText("");
    }
}
