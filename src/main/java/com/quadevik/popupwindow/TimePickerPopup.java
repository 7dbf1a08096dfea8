/*
 * Bottom popup with two wheels for picking a service slot: a day wheel offering 今天 and/or 明天, and
 * an hour-slot wheel for that day. show rebuilds the day labels and the per-day slot map from the
 * current hour, selects the given initial day and slot, and displays the popup. Moving the day
 * wheel refills the slot wheel through onChanged or DayWheelScrollListener. Confirming passes the
 * listener the day label, the slot label and a yyyyMMddHH0000 string.
 */
package com.quadevik.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.wheelview.ArrayWheelAdapter;
import com.quadevik.wheelview.OnWheelChangedListener;
import com.quadevik.wheelview.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间选择器
 */
public class TimePickerPopup extends PopupWindow implements View.OnClickListener, OnWheelChangedListener
{

	private static final int VISIBLE_ITEMS = 5;

	private Context context;
	View rootView;
	private TextView cancelTv;
	private TextView sureTv;
	private WheelView dayWheel;
	private WheelView timeWheel;

	private TimePickerListener listener;

	/**
	 * Set by DayWheelScrollListener; while true, onChanged skips refilling so the slot wheel is
	 * rebuilt once when scrolling ends.
	 */
	boolean scrolling;

	private List<String> dayLabels;
	private List<String> timeLabels;

	/**
	 * Keyed by the day wheel index as a string, holding that day's slot labels.
	 */
	private Map<String, List<String>> timeMap;

	/** show时读取的小时数 */
	private int showHour;

	/**
	 * 初始化时间选择器
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param listener
	 *            控件事件侦听
	 * 
	 */
	public TimePickerPopup(Context ctx, TimePickerListener listener)
	{
		super(ctx);
		this.context = ctx;
		this.listener = listener;
		// initView must run first, because bindListeners and setupWheels use the views it finds.
		initView();
		bindListeners();
		setupWheels();
	}

	/** 初始化控件 */
	private void initView()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.order_time_picker_layout, null);
		setContentView(rootView);

		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.popWindowStyle);
		setBackgroundDrawable(new ColorDrawable(0x30000000));
		rootView.setOnTouchListener(new TimePickerTouchListener(this));

		cancelTv = (TextView) rootView.findViewById(R.id.order_time_cancel_tv);
		sureTv = (TextView) rootView.findViewById(R.id.order_time_sure_tv);

		dayWheel = (WheelView) rootView.findViewById(R.id.order_time_picker_time_one);
		timeWheel = (WheelView) rootView.findViewById(R.id.order_time_picker_time_two);

	}

	/** 取消弹框 */
	public void dismissPopup()
	{
		dismiss();
	}

	/** 注册事件 */
	private void bindListeners()
	{
		cancelTv.setOnClickListener(this);
		sureTv.setOnClickListener(this);

		dayWheel.addChangingListener(this);
		timeWheel.addChangingListener(this);

	}

	/** 设置滚轮 */
	private void setupWheels()
	{
		dayWheel.setVisibleItems(VISIBLE_ITEMS);
		dayWheel.addScrollingListener(new DayWheelScrollListener(this));

		timeWheel.setVisibleItems(VISIBLE_ITEMS);

	}

	/** 更新时间滚轮 */
	void updateTimeWheel(int dayIndex, String selectedTime)
	{
		// Null when the index has no entry, and then the time wheel is left unchanged.
		timeLabels = timeMap.get(String.valueOf(dayIndex));

		if (timeLabels != null)
		{
			timeWheel.setAdapter(new ArrayWheelAdapter<String>(timeLabels.toArray(new String[timeLabels.size()]), timeLabels.size(), false));
			timeWheel.setCyclic(false);

			int index = 0;
			if (!StringUtils2.isEmpty(selectedTime))
			{
				index = timeLabels.indexOf(selectedTime);

				if (index == -1)
					index = 0;

			}
			timeWheel.setCurrentItem(index);

		}
	}

	/** 创建时间 [start, end]，包含边界点 */
	private List<String> buildTimeRange(int start, int end)
	{
		List<String> result = new ArrayList<String>();

		for (int i = start; i <= end; i++)
		{
			//避免出现24:00
			if(i== 23){
				result.add(pad2(23) + ":00~" + "00:00");
			}else{
				result.add(pad2(i) + ":00~" + pad2(i + 1) + ":00");
			}
			
		}
		return result;
	}

	/** 前置填充0 */
	private String pad2(int value)
	{

		if (value < 10)
			return "0" + value;
		else
			return String.valueOf(value);

	}

	/**
	 * Confirm also dismisses before reporting the selection.
	 */
	@Override
	public void onClick(View v)
	{
		// Cancel dismisses first and then tells the listener.
		switch (v.getId())
		{
			case R.id.order_time_cancel_tv:
				dismissPopup();
				if (listener != null)
				{
					listener.onTimeCancel();
				}
				break;

			case R.id.order_time_sure_tv:
				dismissPopup();
				confirmSelection();
				break;

			default:
				break;
		}
	}

	/** 确认选择的时间 */
	private void confirmSelection()
	{
		if (listener != null)
		{
			int dayIndex = dayWheel.getCurrentItem();
			int timeIndex = timeWheel.getCurrentItem();

			String date = StringUtils2.trimOrEmpty(dayLabels.get(dayIndex));
			// Example: 明天 with 09:00~10:00 gives tomorrow's yyyyMMdd, then 09, then 0000. For any
			// other day label timeFullStr stays empty.
			String time = StringUtils2.trimOrEmpty(timeMap.get(String.valueOf(dayIndex)).get(timeIndex));

			//完整的时间字符串
			String timeFullStr = "";
			SimpleDateFormat dateFormat;
			
			//判断是否是今天或明天
			if("今天".equals(date))
			{
				dateFormat = new SimpleDateFormat("yyyyMMdd");

				//分秒补0
				timeFullStr = dateFormat.format(new Date()) + time.substring(0, 2) + "0000";
			}
			else 
			{ 
				if("明天".equals(date))
				{
					dateFormat = new SimpleDateFormat("yyyyMMdd");
					
					//分秒补0
					timeFullStr = dateFormat.format(DateUtils.tomorrowDate()) + time.substring(0, 2) + "0000";

				}
			}
			listener.onTimeSelected(date, time,timeFullStr);
		}
	}

	/** 在指定的view处显示时间选择器 */
	public void show(View parent, String initDate, String initTime)
	{

		// The list is reused and cleared, so each show starts from the current hour.
		if (dayLabels == null)
		{
			dayLabels = new ArrayList<String>();
		}
		else
		{
			dayLabels.clear();
		}

			// 如果当前小时不超过22点，则加入“今天”
			showHour = currentHour();
			// At 22 today still has the 23:00~00:00 slot; at 23 no slot is left, so 今天 is left
			// out.
			if (showHour <= 22)
				dayLabels.add("今天");

		// 加入"明天"选项
		dayLabels.add("明天");

		// 清除缓存
		if (timeMap != null)
		{
			timeMap.clear();
		}
		// Rebuilt on each show, after dayLabels, because keys are day wheel indices.
		timeMap = buildTimeMap();

		dayWheel.setAdapter(new ArrayWheelAdapter<String>(dayLabels.toArray(new String[dayLabels.size()]), dayLabels.size(), false));
		dayWheel.setCyclic(false);

		int index = 0;
		if (!StringUtils2.isEmpty(initDate))
		{
			index = dayLabels.indexOf(initDate);

			if (index == -1)
				index = 0;

		}
		dayWheel.setCurrentItem(index);
		// initTime is matched against slot labels, falling back to the first slot.
		updateTimeWheel(index, initTime);

		showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private  Map<String, List<String>> buildTimeMap(){

		Map<String, List<String>> timeMap = new HashMap<String, List<String>>();

		for (int i = 0; i < dayLabels.size(); i++)
		{
			String day = dayLabels.get(i);

			if ("明天".equals(day))
			{
				// Tomorrow offers all 24 hourly slots, 0 through 23.
				timeMap.put(String.valueOf(i), buildTimeRange(0, 23));
			}
			else
			{
				if ("今天".equals(day))
				{
					int currentHour = showHour;
					// Today starts at the next full hour: at hour 14 the slots run from
					// 15:00~16:00 to 23:00~00:00, 9 in all.
					if (currentHour <= 22)
						timeMap.put(String.valueOf(i), buildTimeRange(currentHour + 1, 23));
				}
			}
		}

		return  timeMap;
	}
	/** 获取当前的小时数 */
	private int currentHour()
	{
		// HH is the 24-hour hour in the device's default time zone.
		DateFormat format = new SimpleDateFormat("HH");

		Date now = new Date();
		return Integer.parseInt(format.format(now));
	}

	/** 滚轮监听 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		//更新时间滚轮
		if (wheel == dayWheel && scrolling == false)
		{
			updateTimeWheel(newValue, null);
		}
	}

	/**
	 * 时间选择器侦听
	 */
	public interface TimePickerListener
	{
		/**
		 * 选择了时间
		 * 
		 * @param day
		 *            选择的天
		 * @param time
		 *            选择的时间
		 * @param timeFullStr
		 *          完整的时间字符串
		 */
		void onTimeSelected(String day, String time,String timeFullStr);

		/** 取消选择时回调 */
		void onTimeCancel();
	}

}
