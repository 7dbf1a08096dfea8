/*
 * Bottom-anchored picker that shows a grid of entries from one of two string arrays and reports
 * the choice to a CarNumPickerListener. The constructor inflates and configures the window, wires
 * the cancel button and the grid, then builds carNums and hands that list to a CarNumAdapter. Each
 * show call stores the requested type, refills the same list in place and tells the adapter to
 * redraw before showing. The helper listeners read pickerType, carNums, pickerView and listener
 * directly, which is why those fields are package-private.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.popupwindow.adapter.CarNumAdapter;
import com.quadevik.popupwindow.model.CarNumModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车牌号的弹窗
 */
public class CarNumPickerPopup extends PopupWindow {
	/**
	 * These are the values for pickerType. loadItems treats 0 as alpha_array and any other value
	 * as provinces_array.
	 */
	public static final int TYPE_PROVINCE = 1;
	public static final int TYPE_ALPHA = 0;
	/**
	 * This starts at 0, so the grid built in the constructor holds the alpha_array entries until
	 * show passes another type.
	 */
	int pickerType;
	private Context context;
	/**
	 * This is the root of the inflated layout, and CarNumPickerTouch looks up the content area
	 * inside it.
	 */
	View pickerView;
	CarNumPickerListener listener;

	private TextView cancelBtn;
	private GridView gridView;

	// datas
	private String[] items;
	/**
	 * The adapter shares this list, and CarNumPickerItemClick reads it by grid position.
	 */
	List<CarNumModel> carNums;
	private CarNumAdapter adapter;

	public CarNumPickerPopup(Context context, CarNumPickerListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;

		initViews();
		bindListeners();
		// bindAdapter needs gridView, which initViews finds, so it must run after initViews.
		bindAdapter();
	}

	/**
	 * 绑定车牌号显示的adapter
	 */
	private void bindAdapter() {

		loadItems();

		// The adapter gets the carNums list object itself, which is why loadItems clears and
		// refills it instead of replacing it.
		adapter = new CarNumAdapter(QuadevikApplication.getInstance(), carNums,
				R.layout.car_num_adapter_layout);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载PickerType类型对应的items。
	 */
	private void loadItems() {
		if (pickerType == 0)	//字母
			items = QuadevikApplication.getInstance().getResources().getStringArray(R.array.alpha_array);
		else	//省份简称
			items = QuadevikApplication.getInstance().getResources().getStringArray(R.array.provinces_array);
		// The list is reused in place so the object given to the adapter stays the same.
		// show only calls notifyDataSetChanged, so the adapter must keep seeing this
		// list.
		if (carNums != null) {
			carNums.clear();
		} else {
			carNums = new ArrayList<CarNumModel>();
		}
		for (String num : items) {
			CarNumModel m = new CarNumModel();
			m.setCarNum(StringUtils2.trimOrEmpty(num));
			carNums.add(m);
		}
	}

	/**
	 * 于页面底部弹出车牌号
	 *
	 * @param pickerType
	 * @param parent
	 */
	public void show(int pickerType, View parent) {
		// The type must be stored before loadItems, which reads it to choose the array.
		this.pickerType = pickerType;
		loadItems();
		adapter.notifyDataSetChanged();
		// The picker sits at the bottom of the parent's window, centered horizontally.
		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void dismissPicker() {
		this.dismiss();
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pickerView = mLayoutInflater.inflate(R.layout.car_num_picker_layout,
				null);
		this.setContentView(pickerView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// WRAP_CONTENT height keeps the window only as tall as the picker layout, unlike the
		// full-screen popups.
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		
		this.setAnimationStyle(R.style.popWindowStyle);
		// 0x30000000 is black at alpha 0x30 out of 0xFF, which gives a faint tint.
		this.setBackgroundDrawable(new ColorDrawable(0x30000000));

		// 1.触摸监听
		pickerView.setOnTouchListener(new CarNumPickerTouch(this));

		// 2.找到控件
		cancelBtn = (TextView) pickerView
				.findViewById(R.id.carnum_picker_cancel_btn);
		gridView = (GridView) pickerView.findViewById(R.id.carnum_picker_gridview);
		// The selector drawable sets how a pressed grid cell looks.
		gridView.setSelector(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.carnum_picker_bg_selector));

	}

	/**
	 * 点击事件的监听类
	 */
	private void bindListeners() {
		// 1.按钮的监听
		cancelBtn.setOnClickListener(new CarNumPickerCancelClick(this));

		// 2.车牌号的选择
		gridView.setOnItemClickListener(new CarNumPickerItemClick(this));

	}

	/**
	 * 车牌号弹窗中的操作监听
	 */
	public interface CarNumPickerListener {

		/**
		 * num is the entry text after trimOrEmpty, index is its position in carNums, and type is
		 * the pickerType in effect when it was tapped.
		 */
		void onCarNumPicked(String num, int index, int type);

		/**
		 * The cancel button calls this and passes the pickerType, not a list position.
		 */
		void onItemPicked(int index);

	}
}
