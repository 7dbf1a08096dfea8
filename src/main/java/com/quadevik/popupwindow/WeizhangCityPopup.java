/*
 * Full-screen, centered confirm-or-cancel popup that carries a city name and code from show to the
 * classes in this package that handle its buttons and touches. The constructor builds the view,
 * then binds PopupAyCloseClick to cancel and PopupAyQueryClick to confirm, each given this popup.
 * cityName and cityCode are set only by show.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

public class WeizhangCityPopup extends PopupWindow {
	Context context;
	View popView;
	String cityCode;
	String cityName;
	private View rootView;
    private TextView cancelBtn;
    private TextView sureBtn;
	/**
	 * Stored as passed to the constructor, including null.
	 */
	WeizhangCityCallback callback;

    public interface WeizhangCityCallback {
        public void onConfirm();
        public void onCancel();
    }
	
	public WeizhangCityPopup(Context cx, WeizhangCityCallback callback) {

        super(cx);

        this.context = cx;
        this.callback = callback;

        initView();
        bindClicks();
	}

    private void bindClicks() {
        cancelBtn.setOnClickListener(new PopupAyCloseClick(this));
        sureBtn.setOnClickListener(new PopupAyQueryClick(this));
    }

	/**
	 * Package-private, so other classes in this package can call it.
	 */
	final void dismissPopup() {
		this.dismiss();
	}

	private void initView() {
		// Inflates with the application context rather than the one passed in, and with no parent,
		// so the popup's MATCH_PARENT size set below applies.
		View view = LayoutInflater.from(QuadevikApplication.getInstance()).inflate(R.layout.weizhang_city_pop_layout, null);
		rootView = view.findViewById(R.id.weizhang_city_pop_rootview);
		popView = view.findViewById(R.id.weizhang_city_popview);
		this.setContentView(view);
		sureBtn = (TextView) view.findViewById(R.id.sure_btn);
        cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.popWindowStyle);
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		this.setFocusable(true);
		// Touches on the root view go to PopupAyTouchDismiss, which is given this popup.
		rootView.setOnTouchListener(new PopupAyTouchDismiss(this));

	}

    public void show(View parent, String cityName, String code) {
        this.cityName = cityName;
        this.cityCode = code;
        // Name and code are stored before the popup is shown.
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
