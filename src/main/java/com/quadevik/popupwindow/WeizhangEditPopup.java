/*
 * Full-screen dimmed prompt with a message line and two buttons. The constructor inflates the
 * layout, configures the window, and binds WeizhangEditCancelClick and WeizhangEditSureClick. show
 * can replace the message, records carType and centers the window. WeizhangEditSureClick later
 * reads carType, context and listener to choose and start a screen, and WeizhangEditTouch reads
 * popView to close the popup on taps outside it.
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
import com.quadevik.ToolUtils.StringUtils2;

/**
 * 违章查询修改车牌弹窗
 */
public class WeizhangEditPopup extends PopupWindow {
	/**
	 * WeizhangEditTouch reads this view's bounds as the inside area.
	 */
	View popView;
	private View editRootView;
	private TextView sureBtn;
	private TextView cancelBtn;
	private TextView popTv;

	/**
	 * This is package-private so WeizhangEditSureClick can build intents and start activities from
	 * it.
	 */
	Context context;
	/**
	 * Set by show and read by WeizhangEditSureClick to pick which add screen opens.
	 */
	int carType;

	/**
	 * May be null, and WeizhangEditSureClick checks it before calling onSure.
	 */
	WeizhangEditListener listener;

	public WeizhangEditPopup(Context context, WeizhangEditListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		cancelBtn.setOnClickListener(new WeizhangEditCancelClick(this));
		sureBtn.setOnClickListener(new WeizhangEditSureClick(this));
	}

	/**
	 * Package-level close used by WeizhangEditSureClick.
	 */
	final void dismissPopup() {
		this.dismiss();
	}

	private void initViews() {
		// The layout is inflated with the application instance, not the constructor's context,
		// while the window itself is built with that context.
		LayoutInflater inflater = LayoutInflater.from(QuadevikApplication.getInstance());

		// pop的rootview
		View popupWindow_view = inflater.inflate(
				R.layout.weizhang_toedit_pop_layout, null);
		editRootView = popupWindow_view
				.findViewById(R.id.weizhang_edit_rootview);
		popView = popupWindow_view.findViewById(R.id.weizhang_popview);

		popTv = (TextView) popupWindow_view.findViewById(R.id.weizhang_pop_tv);
		this.setContentView(popupWindow_view);

		sureBtn = (TextView) popupWindow_view.findViewById(R.id.sure_btn);
		cancelBtn = (TextView) popupWindow_view.findViewById(R.id.cancel_btn);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.popWindowStyle);
		// Integer.MIN_VALUE as an ARGB color is 0x80000000, which is black at alpha 128 of 255.
		this.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
		this.setFocusable(true);

		// The root fills the window, so taps on the dimmed area reach WeizhangEditTouch.
		editRootView.setOnTouchListener(new WeizhangEditTouch(this));
	}

	public void show(View parent, int carType, String weizhangTip) {
		// When the tip is empty by StringUtils2.isEmpty, popTv keeps whatever text it last showed.
		if (!StringUtils2.isEmpty(weizhangTip)) {
			// 编辑违章弹窗中的提示语句
			popTv.setText(weizhangTip);
		}
		// This is stored before showing because the sure button reads it at tap time.
		this.carType = carType;
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public interface WeizhangEditListener {
		void onSure();

		void onCancel();
	}

}
