/*
 * Shows payment options from PaywayModel items, one row each, with description, explanation, a
 * selection icon and a payment-type icon. getView inflates the inherited layout only when no
 * recycled view is given and keeps child lookups in a tagged ViewHolder. bindView then fills every
 * field from the model at that position.
 */
package com.quadevik.popupwindow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.base.ObjectListAdapter;
import com.quadevik.popupwindow.model.PaywayModel;

import java.util.List;

public class PaywayAdapter extends ObjectListAdapter<PaywayModel> {

	public PaywayAdapter(Context context, List<PaywayModel> items,
			int layoutRes) {
		super(context, items, layoutRes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row layout is resolved only on this path; recycled rows reuse the holder from
			// their tag.
			convertView = inflater.inflate(layoutRes, null);
			holder = new ViewHolder();
			holder.descText = (TextView) convertView.findViewById(R.id.payway_desc_type);
			holder.explainText = (TextView) convertView.findViewById(R.id.payway_explain);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.payway_selected_icon);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.payway_selected_icon);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.paytype_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindView(items.get(position), holder);
		return convertView;
	}

	/**
	 * Every branch of the type check sets an icon: 5, 4 and 3 get their own drawables, and every
	 * other type value falls to the last one. Recycled rows therefore never keep a stale type
	 * icon.
	 */
	private void bindView(PaywayModel paywayModel, ViewHolder holder) {
		holder.descText.setText(StringUtils2.trimOrEmpty(paywayModel.getDesc()));
		holder.explainText.setText(StringUtils2.trimOrEmpty(paywayModel.getExplain()));
		// Selection is shown through the icon's enabled state rather than its visibility. The
		// drawable set next is applied on every bind, whatever the selection.
		holder.selectedIcon.setEnabled(paywayModel.isSelected());
		holder.selectedIcon.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.payway_select_bg_selector));
		//判断图标
		if (paywayModel.getType() == 5 ){
			//微信
			holder.typeIcon.setImageDrawable(
					QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.wechatpay_order_icon));
		} else if (paywayModel.getType() == 4) {
            //支付宝
            holder.typeIcon.setImageDrawable(
                    QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.alipay_order_icon));

        } else if (paywayModel.getType() == 3) {
			//快捷支付
            holder.typeIcon.setImageDrawable(
                    QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.payway_expre));

        }
        else {
			//现金支付
			holder.typeIcon.setImageDrawable(
					QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.cashpay_order_icon));
		}

	}

	/**
	 * Holds the four child views found when the row was first inflated.
	 */
	public class ViewHolder {
		public TextView descText;
		public ImageView selectedIcon;
		public TextView explainText;
		public ImageView typeIcon;
	}
}
