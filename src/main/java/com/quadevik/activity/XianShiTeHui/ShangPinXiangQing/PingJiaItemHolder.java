/*
 * Holds the views of one review row. getView inflates the row layout, finds its children, blanks
 * them and stores itself as the view's tag. bindData resets every field to a hidden, empty state
 * that the adapter then fills.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class PingJiaItemHolder extends BaseItemAdapter{
    
    protected TextView nickname = null;
    protected TextView dateText = null;
    protected TextView contentText = null;
    protected RatingBar ratingBar = null;
    protected RelativeLayout contentContainer = null;
    protected ImageButton expandButton = null;
    protected View divider = null;

    public PingJiaItemHolder(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView) {
        // PingJiaAdapter calls this only when it has no row to reuse, so a fresh layout is
        // inflated here each time.
        convertView = inflateView(R.layout.item_ping_jia_below);
        nickname = (TextView) convertView.findViewById(R.id.item_ping_jia_tv_yong_hu_ming);
        dateText = (TextView) convertView.findViewById(R.id.item_ping_jia_tv_ping_jia_ri_qi);
        contentText = (TextView) convertView.findViewById(R.id.item_ping_jia_tv_ping_jia_nei_rong);
        ratingBar = (RatingBar) convertView.findViewById(R.id.item_ping_jia_rb_pingjia);
        contentContainer = (RelativeLayout) convertView.findViewById(R.id.item_ping_jia_rl_ping_jia_nei_rong);
        expandButton = (ImageButton) convertView.findViewById(R.id.item_ping_jia_ib_jian_tou);
        divider = convertView.findViewById(R.id.item_ping_jia_line);
        bindData();
        // The tag lets PingJiaAdapter get this holder back from a reused row without looking up
        // the views again.
        convertView.setTag(this);
        return convertView;
    }
    
    @Override
    public void bindData(){

        // Everything is hidden and emptied, the arrow's background and image included, so a reused
        // row shows nothing of its previous review until bindItemInfo fills it.
        nickname.setText("");
        nickname.setVisibility(View.GONE);
        dateText.setText("");
        dateText.setVisibility(View.GONE);
        contentText.setText("");
        contentContainer.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        expandButton.setBackgroundResource(0) ;
        expandButton.setImageDrawable(null);
        expandButton.setVisibility(View.GONE);
        
    
    }
   
}
