/*
 * Holds the views of one wallet grid cell. getView always inflates a new layout, ignoring the
 * passed view, and looks up the cell, icon and name views. It tags the root with this holder so
 * the adapter can fetch it from a reused view. bindData resets a reused cell by removing the
 * icon's background and blanking the name.
 */
package com.quadevik.activity.WoDeQianBao;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class WoDeQianBaoItemHolder extends BaseItemAdapter {
    protected RelativeLayout itemLayout = null;
    protected ImageView iconView = null;
    protected TextView nameView = null;

    public WoDeQianBaoItemHolder(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView) {
        convertView = inflateView(R.layout.item_wo_de_qian_bao);
        this.itemLayout = ((RelativeLayout) convertView
                .findViewById(R.id.item_wo_de_qian_bao_rl_layou));
        this.iconView = ((ImageView) convertView
                .findViewById(R.id.item_wo_de_qian_bao_iv_icon));
        this.nameView = ((TextView) convertView
                .findViewById(R.id.item_wo_de_qian_bao_tv_name));

        convertView.setTag(this);
        return convertView;
    }

    @Override
    public void bindData() {
        iconView.setBackgroundDrawable(null);
        nameView.setText("");
    }
}
