/*
 * Binds each review map from dataList into a recycled row built by PingJiaItemHolder and wires
 * taps that collapse or expand long reviews. createItemView stores the row's holder in the shared
 * holder field, and bindItemInfo and bindItemDetail read that field, so they rely on
 * createItemView having run for the same row just before. A tap flips the row's "dayu" flag and
 * refreshes the list, which rebinds the row with the short or full text.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.log.LogUtils;

public abstract class PingJiaAdapter extends MapListAdapter{

   private static final String LOG_TAG = "PingJiaAdapter";
   
   /**
    * Holds the row most recently created or reused; it is overwritten for every row and never kept
    * per position.
    */
   private PingJiaItemHolder holder = null;
   
   public PingJiaAdapter(Context context,Activity activity) {
        super(context,activity);
   }

    @Override
   protected View createItemView(int position, View convertView) {
        
    // A new row inflates its views and stores its holder as the view's tag, so a later reuse can
    // fetch it with getTag.
    if (convertView == null) {
        holder = new PingJiaItemHolder(this.context);
        convertView = holder.getView(position, convertView);
    } else {
        // A reused row is blanked first, so nothing from its previous review shows when the new
        // map lacks a key.
        holder = (PingJiaItemHolder) convertView.getTag();
        holder.bindData();
    }
    return convertView;
   }


    @Override
    protected void bindItemInfo(int position) {
        if(dataList != null){
            LogUtils.logDebug(LOG_TAG, "mList.get("+position+") = "+String.valueOf(dataList.get(position))+";") ;
            holder.nickname.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.contentContainer.setVisibility(View.VISIBLE);
            if(dataList.size() == 1){
                holder.divider.setVisibility(View.GONE);
            } else{
                holder.divider.setVisibility(View.VISIBLE);
            }
            // This check runs after the single-item check, so it sets the final state: every row
            // but the last shows a divider, and a single row is also the last.
            if(position == (dataList.size() - 1)){
                holder.divider.setVisibility(View.GONE);
            } else{
                holder.divider.setVisibility(View.VISIBLE);
            }
            
            if(hasValue(position, "name")){
                holder.nickname.setText(dataList.get(position).get("name").toString());
            }
            if(hasValue(position, "createAt")){
                holder.dateText.setText(dataList.get(position).get("createAt").toString());
            }
            
            // Only maps that carry all three keys get text; for the others the text stays blank
            // from the reset.
            if(hasValue(position, "dayu") && hasValue(position,"subcontent") && hasValue(position, "content")){
                // Example: a 250-character review arrives with "dayu" true, so the row shows 200
                // characters plus "..." and the expand arrow; a tap sets "dayu" false and the
                // rebind shows all 250 characters with the other arrow.
                if(Boolean.valueOf(dataList.get(position).get("dayu").toString()))
                    
                {
                    holder.contentContainer.setEnabled(true);
                    holder.contentText.setText(dataList.get(position).get("subcontent").toString());
                    holder.expandButton.setVisibility(View.VISIBLE);
                    holder.expandButton.setBackgroundResource(R.drawable.title_jian_tou1);
                }else{
                    holder.contentText.setText(dataList.get(position).get("content").toString());
                    if(dataList.get(position).get("content").toString().length() > 200){
                        holder.contentContainer.setEnabled(true);
                        holder.expandButton.setVisibility(View.VISIBLE);
                        holder.expandButton.setBackgroundResource(R.drawable.title_jian_tou2);
                    } else{
                        holder.expandButton.setVisibility(View.GONE);
                        holder.contentContainer.setEnabled(false);
                    }
                }
            }
            if(hasValue(position, "itemStarLevel")){
                holder.ratingBar.setRating(Float.parseFloat(dataList.get(position).get("itemStarLevel").toString()));
            }
            
        }
    }

    @Override
    protected void bindItemDetail(int position) {
        // New listeners capture this position on every bind and replace any left on a reused row.
        holder.contentContainer.setOnClickListener(new PingJiaContentClickListener(this,position));
        holder.expandButton.setOnClickListener(new PingJiaArrowClickListener(this,position));
    }
    
}
