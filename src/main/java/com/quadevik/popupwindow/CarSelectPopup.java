/*
 * Full-screen confirmation popup about a car, built once in the constructor and reused through
 * show. show stores a mode and a car, sets the tip text for that mode and centers the popup. The
 * separate cancel, confirm and touch listener classes read the package-private callback,
 * selectType, selectedCar and popView fields. initView must run before bindClicks, because the
 * buttons it looks up are what bindClicks attaches to.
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

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.model.CarInfoModel;

public class CarSelectPopup extends PopupWindow {
    private Context context;
    private Activity activity;
	View popView;
	private View rootView;
    private TextView cancelBtn;
    private TextView sureBtn;
    private TextView tipText;

    /**
     * Mode from the last show call, handed to onConfirm; it stays 0 until show runs.
     */
    int selectType = 0;
    CarInfoModel selectedCar;

    public interface CarSelectCallback {
        public void onConfirm(int type, CarInfoModel car);
        public void onCancel();
    }

    /**
     * May be null; both button listeners check it before calling.
     */
    CarSelectCallback callback;

	public CarSelectPopup(Context contextIn, Activity activityIn, CarSelectCallback callback) {

        super(contextIn);

        this.context = contextIn;
        this.activity = activityIn;
        this.callback = callback;

        initView();
        bindClicks();
	}

    private void bindClicks() {
        cancelBtn.setOnClickListener(new CarSelectCancelListener(this));
        sureBtn.setOnClickListener(new CarSelectConfirmListener(this));
    }

	private void dismissPopup() {
		this.dismiss();
	}

	private void initView() {
		// Inflated with no parent, so the popup's own MATCH_PARENT width and height set below
		// decide its size.
		View view = LayoutInflater.from(context).inflate(R.layout.select_pop_layout, null);
		rootView = view.findViewById(R.id.select_edit_rootview);
		popView = view.findViewById(R.id.select_popview);
        tipText = (TextView) view.findViewById(R.id.select_pop_tv);

		this.setContentView(view);
		sureBtn = (TextView) view.findViewById(R.id.sure_btn);
        cancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.popWindowStyle);
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		// Focusable, so the popup takes input focus, such as the back key, while it is shown.
		this.setFocusable(true);
		// Taps on the area outside popView dismiss the popup; see CarSelectTouchListener.
		rootView.setOnTouchListener(new CarSelectTouchListener(this));

	}

    public void show(View source, int type, CarInfoModel car) {
        this.selectType = type;
        this.selectedCar = car;
        // Types 0 and 1 pick different tip strings; any other type keeps whatever text the
        // previous show left.
        if (type == 0) {
            tipText.setText(QuadevikApplication.getInstance().getResources().getString(R.string.del_car_pop_tip));
        } else if (type == 1) {
            tipText.setText(QuadevikApplication.getInstance().getResources().getString(R.string.select_car_pop_tip));
        }
        this.showAtLocation(source, Gravity.CENTER, 0, 0);
    }


}
