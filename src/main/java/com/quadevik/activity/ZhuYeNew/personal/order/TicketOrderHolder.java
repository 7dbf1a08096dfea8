/*
 * Inflates one ticket-order list row and keeps references to its child views in public fields so
 * callers can fill them. getView inflates the layout, looks up each child by id, tags the row with
 * this holder, then calls bindData to put the row into a blank state. In that state the select
 * button is hidden with no image, the picture has no image or background, and the title, price and
 * status texts are empty.
 */
package com.quadevik.activity.ZhuYeNew.personal.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;
import com.quadevik.views.RoundAngleImageView;

public class TicketOrderHolder extends BaseItemAdapter {

	public RelativeLayout itemLayout = null;
	public ImageButton selectButton = null;
	public TextView titleText = null;
	public TextView priceText = null;
	public RoundAngleImageView pictureView = null;
	public TextView statusText = null;
	public Button useButton = null;
	public Button reviewButton = null;

	public TicketOrderHolder(Context context) {
		super(context);
	}

	@Override
	public View getView(int pos, View convertView) {

		// convertView is not reused, so every call inflates a new row; pos and convertView do not
		// change the result.
		View mView = inflateView(R.layout.item_ticket_ding_dan);

		itemLayout = (RelativeLayout) mView.findViewById(R.id.item_ticket_ding_dan_rl_item);
		selectButton = (ImageButton) mView.findViewById(R.id.item_ticket_ding_dan_ib_select);
		titleText = (TextView) mView.findViewById(R.id.item_ticket_ding_dan_tv_title);
		priceText = (TextView) mView.findViewById(R.id.item_ticket_ding_dan_tv_price);
		pictureView = (RoundAngleImageView) mView.findViewById(R.id.item_ticket_ding_dan_iv);
		statusText = (TextView) mView.findViewById(R.id.item_ticket_ding_dan_tv_status);
		reviewButton = (Button) mView.findViewById(R.id.item_ticket_ding_dan_btn_ping_jia);
		useButton = (Button) mView.findViewById(R.id.item_ticket_ding_dan_btn_shi_yong);

		// With the holder stored as the tag, code that has only the row view can get back to these
		// fields.
		mView.setTag(this);

		bindData();

		return mView;

	}

	@Override
	public void bindData() {
		// bindData depends on the lookups in getView; if it ran before them, every field here
		// would still be null and the first call would throw. useButton and reviewButton are not
		// reset.
		selectButton.setVisibility(View.GONE);
		selectButton.setImageDrawable(null);
		pictureView.setImageDrawable(null);
		pictureView.setBackgroundDrawable(null);
		priceText.setText("");
		statusText.setText("");
		titleText.setText("");
	}

}
