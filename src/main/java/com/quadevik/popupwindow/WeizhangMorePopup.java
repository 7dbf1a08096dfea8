/*
 * Small drop-down menu with three text entries that forward to WeizhangMoreListener's
 * onChangeCity, onChangeCar and onAddCar. The constructor inflates and configures the window, then
 * binds one click handler per entry. Each handler notifies the listener when one is present and
 * closes the menu. showBelow anchors the menu under the given view.
 */
package com.quadevik.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 违章查询更多操作的弹窗
 */
public class WeizhangMorePopup extends PopupWindow {

	private Context context;

	private Activity activity;

	private TextView changeCityTv;

	private TextView changeCarTv;

	private TextView addCarTv;

	/**
	 * May be null, and each entry handler checks it before calling.
	 */
	WeizhangMoreListener listener;

	public WeizhangMorePopup(Context context, Activity activity,
			WeizhangMoreListener listener) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.listener = listener;
		initViews();
		// bindListeners uses the three text views that initViews finds, so initViews must run
		// first.
		bindListeners();
	}

	private void bindListeners() {
		changeCityTv.setOnClickListener(new WeizhangMoreCityClick(this));

		changeCarTv.setOnClickListener(new WeizhangMoreCarClick(this));

		addCarTv.setOnClickListener(new WeizhangMoreAddClick(this));

	}

	private void dismissPopup() {
		this.dismiss();
	}

	private void initViews() {
		// The inflated root is kept only as a local, because this menu has no bounds-based touch
		// handler that needs it later.
		View popView = LayoutInflater.from(this.context).inflate(
				R.layout.weizhang_more_pop_layout, null);

		this.setContentView(popView);

		changeCityTv = (TextView) popView.findViewById(R.id.change_city_tv);
		changeCarTv = (TextView) popView.findViewById(R.id.change_car_tv);
		addCarTv = (TextView) popView.findViewById(R.id.add_car_tv);

		// WRAP_CONTENT in both directions keeps the menu as small as its entries.
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.popWindowStyle);
		// Color 0 is fully transparent, so no dimming shows around the menu.
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setFocusable(true);
		// With focusable set, a tap outside the menu dismisses it through the platform, not
		// through a custom bounds check.
		this.setOutsideTouchable(true);

	}

	public void showBelow(View parent) {
		// With offsets 0 and 0, the menu's top-left corner sits at the anchor's bottom-left
		// corner.
		this.showAsDropDown(parent, 0, 0);
	}

	public interface WeizhangMoreListener {
		void onChangeCity();

		void onChangeCar();

		void onAddCar();
	}

}
