/*
 * Holds the four views of one bill row. getView inflates the row layout, looks up the views and
 * stores the holder as the view's tag, so recycled rows can find it again.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;

public class ZhangDanItemHolder extends BaseItemAdapter{
	protected TextView titleView;//支出标题
	protected TextView timeView;//时间
	protected TextView amountView;//金额
	protected ImageView iconView;//小猪

	public ZhangDanItemHolder(Context context) {
		super(context);
	}
	@Override
	public View getView(int position, View convertView) {
		View view = inflateView(R.layout.item_wo_de_zhang_dan);
		titleView = (TextView) view.findViewById(R.id.item_wo_de_zhang_dan_title_textView);
		timeView = (TextView) view.findViewById(R.id.item_wo_de_zhang_dan_time_textView);
		amountView = (TextView) view.findViewById(R.id.item_wo_de_zhang_dan_jin_e_textView);
		iconView = (ImageView) view.findViewById(R.id.item_wo_de_zhang_dan_jin_e_iv);
		view.setTag(this);
		return view;
	}
	@Override
	public void bindData() {
		titleView.setText("");
		timeView.setText("");
		amountView.setText("");
		iconView.setImageResource(R.drawable.wo_de_ding_dan_ewaijiangli_piggy);
	}
}
