/*
 * Full-screen confirmation popup with a cancel button and a confirm button over a semi-transparent
 * dark backdrop. The constructor inflates the layout and wires the click and touch handlers. show
 * records a document, shop info and hint, then centres the popup; the handler classes get this
 * popup and can read those fields.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.model.DocumentModel;

/**
 * 确定供应商弹出控件
 * 
 *
 */
public class CancelPopup extends PopupWindow {

	View popView;

	/**
	 * Package-visible so the separate click handler classes can call it.
	 */
	CancelListener listener;
	private View rootView;
	private TextView cancelBtn;
	private TextView sureBtn;
	
	
	/**
	 * Set by show and kept after dismissal until the next show call replaces them.
	 */
	DocumentModel document;
	ActivityShopInfoNewResponseDto shopInfo;
	String hint;

	/**
	 * 初始化确定供应商弹出控件
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param listener
	 *            控件事件侦听
	 * 
	 */
	public CancelPopup(Context ctx, CancelListener listener) {
		super(ctx);
		this.listener = listener;

		// initViews must run first, because bindListeners uses the buttons it finds.
		initViews();
		bindListeners();
	}


	
	
	// 注册事件
	private void bindListeners() {
		this.cancelBtn.setOnClickListener(new PopupA2CloseClick(this));
		this.sureBtn.setOnClickListener(new CarInfoSureClick(this));
	}


	/**取消弹框*/
	final void dismissPopup() {
		dismiss();
	}
	
	
	// 初始化控件
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(QuadevikApplication.getInstance());
		// Inflated with no parent, so the popup's size comes from setWidth and setHeight below.
		View contentView = inflater.inflate(R.layout.cancel_pop_layout, null);
		rootView = contentView.findViewById(R.id.pop_rootview);
		popView = contentView.findViewById(R.id.popview_rl);
		setContentView(contentView);
		
		this.sureBtn=(TextView)contentView.findViewById(R.id.sure_btn);
		this.cancelBtn=(TextView)contentView.findViewById(R.id.cancel_btn);
		
	
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.popWindowStyle);
		// The ARGB value is half-transparent black, dimming the screen behind the popup.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		setFocusable(true);
		// Touches on the root view go to A2ContentTouch, which can react to taps outside
		// popView.
		rootView.setOnTouchListener(new A2ContentTouch(this));
	}




	public void show(View parent, DocumentModel document,ActivityShopInfoNewResponseDto shopInfo,String hint) {
		this.document=document;
		this.shopInfo=shopInfo;
		this.hint=hint;
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public interface CancelListener {
		
		void onCancel();
		
		/**
		 * Receives the document, shop info and hint given to the last show call.
		 */
		void onConfirm(DocumentModel document,ActivityShopInfoNewResponseDto shopInfo,String hint);

	}
}
