/*
 * Full-screen dimmed confirmation popup that reports a cancel back to a CarInfoEditListener. The
 * constructor inflates and configures the window in initViews, then attaches CarInfoCancelClick
 * and CarInfoDismissClick to the two buttons. show centers the window over the parent. A
 * CarInfoTouch on the root view closes the window when a lift lands outside popView, whose bounds
 * it reads from the package-private field.
 */
package com.quadevik.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 车辆信息编辑提示弹窗
 */
public class CarInfoEditPopup extends PopupWindow {
	/**
	 * Package-private so CarInfoTouch can read its bounds as the inside area.
	 */
	View popView;
	private Context context;

	private View editRootView;
	private TextView sureBtn;
	private TextView cancelBtn;

	/**
	 * May be null, and CarInfoCancelClick checks it before calling onEditCancel.
	 */
	CarInfoEditListener listener;


	public CarInfoEditPopup(Context context, Activity activity, CarInfoEditListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		initViews();
		// bindListeners only binds the two buttons and must run after initViews, which finds them.
		bindListeners();
	}

	private void bindListeners() {
		cancelBtn.setOnClickListener(new CarInfoCancelClick(this));

		sureBtn.setOnClickListener(new CarInfoDismissClick(this));
	}

	/**
	 * Package-level close used by the click listeners.
	 */
	final void dismissPopup() {
		this.dismiss();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);

		// pop的rootview
		View popupWindow_view = inflater.inflate(R.layout.carinfo_toedit_pop_layout, null);
		editRootView = popupWindow_view.findViewById(R.id.carinfo_edit_rootview);
		popView = popupWindow_view.findViewById(R.id.carinfo_popview);

		// The content view is set first so the later window settings apply to this inflated
		// layout.
		this.setContentView(popupWindow_view);

		// 确定取消按钮
		sureBtn = (TextView) popupWindow_view.findViewById(R.id.sure_btn);
		cancelBtn = (TextView) popupWindow_view.findViewById(R.id.cancel_btn);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.popWindowStyle);
		// Integer.MIN_VALUE as an ARGB color is 0x80000000, which is black at alpha 128 of 255 and
		// dims the screen behind the full-screen window.
		this.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
		this.setFocusable(true);

		// Because the root fills the window, taps on the dimmed area reach CarInfoTouch.
		editRootView.setOnTouchListener(new CarInfoTouch(this));
	}

	public void show(View parent) {
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public interface CarInfoEditListener {
		void onEditCancel();

		void onEditSure();
	}

}
