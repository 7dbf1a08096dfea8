/*
 * Shows a bottom-anchored year/month/day wheel picker whose choices stop at today, and reports the
 * chosen labels to a DateSelectListener. The constructor inflates the views, wires listeners,
 * reads today's date and builds default lists. show then selects the requested or current date by
 * cascading setupYears into setupMonths into setupDays, where each call rebuilds the next wheel's
 * list. Wheel changes and scroll ends also rebuild the dependent lists. The shared scrolling flag
 * makes onChanged skip rebuilds during a drag, so the scroll listeners do them once when scrolling
 * finishes.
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

import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.wheelview.ArrayWheelAdapter;
import com.quadevik.wheelview.OnWheelChangedListener;
import com.quadevik.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener, OnWheelChangedListener{
	
	private Context context;
	private TextView cancelText,sureText;
	private WheelView yearWheel,monthWheel,dayWheel;
	View pickerView;
	/**
	 * Today's date, parsed once at construction and -1 until then. These values cap the last year,
	 * month and day offered.
	 */
	private int currentYear = -1;
	private int currentMonth = -1;
	private int currentDay = -1;
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Label lists behind the wheels. Adapters get array copies, and onClick maps wheel positions
	 * back into these lists. The years and months lists are package-visible for the scroll
	 * listeners.
	 */
	List<String> years = new ArrayList<String>();
	List<String> months= new ArrayList<String>();
	private List<String> days = new ArrayList<String>();
	/**
	 * True between a scroll listener's start and finish callbacks, and onChanged ignores changes
	 * while it is set.
	 */
	boolean scrolling;
	private DateSelectListener listener;
	private MonthWheelListener monthScrollListener;
	
	/**
	 * initViews must run before setListeners, which attaches to the wheels it finds. initDefaults
	 * needs both the wheels and the year list that loadCurrentDate builds.
	 */
	public DatePickerPopup(Context context, DateSelectListener listener){
		super(context);
		this.context = context;
		this.listener = listener;
		initViews();
		setListeners();
		initDefaults();
	}    
	
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater) context
				 .getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		pickerView = inflater.inflate(R.layout.date_picker_layout, null);  
		//设置弹出窗体的View  
		this.setContentView(pickerView);    
		//设置弹出窗体的宽  
		this.setWidth(LayoutParams.MATCH_PARENT);    
		//设置弹出窗体的高  
		this.setHeight(LayoutParams.WRAP_CONTENT);   
		//设置弹出窗体可获取焦点
		this.setFocusable(true);  
		//设置弹出窗体动画效果  
		this.setAnimationStyle(R.style.popWindowStyle);
		// 实例化一个ColorDrawable颜色为半透明  
		ColorDrawable dw = new ColorDrawable(0x30000000);  
		//设置弹出窗体的背景  
		this.setBackgroundDrawable(dw);  
		
		pickerView.setOnTouchListener(new DatePickerTouchListener(this));
		
		cancelText = (TextView) pickerView.findViewById(R.id.date_cancel_tv);
		sureText = (TextView) pickerView.findViewById(R.id.date_sure_tv);
		yearWheel = (WheelView) pickerView.findViewById(R.id.year_picker_one);
		monthWheel = (WheelView) pickerView.findViewById(R.id.month_picker_two);
		dayWheel = (WheelView) pickerView.findViewById(R.id.day_picker_three);
		
		yearWheel.setVisibleItems(VISIBLE_ITEMS);
		monthWheel.setVisibleItems(VISIBLE_ITEMS);
		dayWheel.setVisibleItems(VISIBLE_ITEMS);
	}
	
	public void dismissPicker(){
		this.dismiss();
	}
	
	private void setListeners(){
		cancelText.setOnClickListener(this);
		sureText.setOnClickListener(this);
		yearWheel.addChangedListener(this);
		yearWheel.addScrollingListener(new YearWheelListener(this));
		monthWheel.addChangedListener(this);
		dayWheel.addChangedListener(this);
	}
	
	/**
	 * Updates year wheel
	 */
	private void setupYears(String yearText) {
		if (years != null) {
			yearWheel.setAdapter(new ArrayWheelAdapter<String>(years.toArray(new String[years.size()]), years.size(), true));
			yearWheel.setCyclic(false);
			// An empty yearText selects the last entry, the current year. A label not in the list
			// falls back to index 0, which is 1970.
			int year = years.size() - 1;
			if(!StringUtils2.isEmpty(yearText)){
				int index = years.indexOf(yearText);
				year = index == -1?0:index;
			}
			yearWheel.setCurrentItem(year);
			// Rebuilds months, and through them days, for the chosen year with nothing
			// preselected, so both wheels reset to their first item.
			setupMonths(years.get(year),null);
		}
	}
	
	/**
	 * Updates month wheel. Sets max month according to selected year
	 */
	void setupMonths(String yearText, String monthText) {
		// update months for year
		fillMonths(yearText);
		if (months != null) {
			monthWheel.setAdapter(new ArrayWheelAdapter<String>(months.toArray(new String[months.size()]), months.size(), true));
			monthWheel.setCyclic(false);
			// Captures yearText, so days rebuilt after a month scroll use the year that was set
			// when the month wheel was set up. It replaces the listener of the previous setup.
			monthWheel.removeScrollingListener(monthScrollListener);
			monthScrollListener = new MonthWheelListener(this, yearText);
			monthWheel.addScrollingListener(monthScrollListener);
			// An absent or unknown monthText selects the first month. Days are then rebuilt for it
			// with the first day selected.
			int month = 0;
			if(!StringUtils2.isEmpty(monthText)){
				int index = months.indexOf(monthText);
				month = index == -1?0:index;
			}
			monthWheel.setCurrentItem(month);
			setupDays(yearText,months.get(month),null);
		}
	}
	
	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void setupDays(String yearText, String monthText,String dayText) {
		fillDays(yearText, monthText);
		if (days != null) {
			dayWheel.setAdapter(new ArrayWheelAdapter<String>(days.toArray(new String[days.size()]), days.size(), true));
			dayWheel.setCyclic(false);
			int day = 0;
			if(!StringUtils2.isEmpty(dayText)){
				int index = days.indexOf(dayText);
				day = index == -1?0:index;
			}
			dayWheel.setCurrentItem(day);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_cancel_tv:
			dismissPicker();
			if(listener != null){
				listener.onCancel();
			}
			break;

		case R.id.date_sure_tv:
			dismissPicker();
			if(listener != null){
				// The wheels keep their positions after dismiss, so each current index maps back
				// to its label. For example, positions 2, 0 and 4 give "1972", "01" and "05".
				listener.onDateSelected(years.get(yearWheel.getCurrentItem()),months.get(monthWheel.getCurrentItem()),days.get(dayWheel.getCurrentItem()));
			}
			break;
		}
	}
	
	public void show(View parent,String yearText, String monthText,String dayText){
		// A null year, month or day falls back to today's value. Month and day are zero-padded
		// like the list labels, so 3 becomes "03" and indexOf can find it.
		if(yearText == null){
			yearText = currentYear+"";
		}
		// setupYears already cascades into months and days with default selections. The next two
		// calls rebuild those wheels again so the requested month and then the requested day are
		// selected.
		setupYears(yearText);
		if(monthText == null){
			monthText = currentMonth <= 9 ? "0"+currentMonth : currentMonth+"";
		}
		setupMonths(yearText,monthText);
		
		if(dayText == null){
			dayText = currentDay <= 9 ? "0"+currentDay : currentDay+"";
		}
		setupDays(yearText,monthText,dayText);
	
 		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only changes outside a scroll rebuild here. A new year rebuilds months and days, and a
		// new month rebuilds days for the year currently selected.
		if (wheel == yearWheel
				&& !scrolling) {
			setupMonths(years.get(newValue),null);
		} else if (wheel == monthWheel &&
				!scrolling) {
			setupDays(years.get(yearWheel.getCurrentItem()),months.get(newValue),null);
		}
	}
	
	public interface DateSelectListener{
		void onDateSelected(String year,String month,String day);
		void onCancel();
	}
	
	private void initDefaults(){
		loadCurrentDate();
		// The year list is built first because everything after indexes into it. The last entry,
		// the current year, is then chosen with its first month.
		int year = years.size() - 1;
		fillMonths(years.get(year));
		fillDays(years.get(year), months.get(0));
		
		setupYears(years.get(year));
		setupMonths(years.get(year),months.get(0));
		setupDays(years.get(year),months.get(0),null);
	}
	
	private void loadCurrentDate(){
		// The compact digit string is split as four year digits, then two month digits, with the
		// rest taken as the day. The year list runs from 1970 through the current year inclusive.
		String dateStr = DateUtils.todayCompact();
		currentYear = Integer.parseInt(dateStr.substring(0,4));
		currentMonth = Integer.parseInt(dateStr.substring(4,6));
		currentDay = Integer.parseInt(dateStr.substring(6));
		
		LogUtils.logInfo("date", "---dateStr--"+dateStr+"_currentYear:"+currentYear+"_currentMonth:"+currentMonth+"__currentDay:"+currentDay);
		for(int i = 1970;i<=currentYear;i++){
			years.add(i+"");
		}
	}
	
	private void fillMonths(String yearText){
		String year = yearText == null?currentYear+"":yearText;
		// The current year offers months only up to the current month, so month 3 yields "01",
		// "02" and "03". Every other year gets "01" to "12", with 1 to 9 zero-padded.
		int maxMonth = 12;
		int intYear = Integer.parseInt(year);
		if(intYear == currentYear){
			maxMonth = currentMonth;
		}
		months.clear();
		for(int i = 1;i<= maxMonth;i++){
			if(i<=9){
				months.add("0"+i);
			}else{
				months.add(i+"");
			}
		}
	}
	
	private void fillDays(String yearText,String monthText){
		String year = yearText == null?currentYear+"":yearText;
		String month = monthText == null?currentMonth+"":monthText;
		
		int intMonth = Integer.parseInt(month);
		int daysInMonth = 0;
		// Only the current month of the current year is cut at today's day. Other months take
		// their length from DateUtils.daysInMonth, and because the labels are parsed, "03" matches
		// month 3.
		if(intMonth == currentMonth && Integer.parseInt(year) == currentYear){
			daysInMonth = currentDay;
		}else{
			daysInMonth = DateUtils.daysInMonth(year, month);
		}
		days.clear();
		for(int i = 1;i<=daysInMonth;i++){
			if(i<=9){
				days.add("0"+i);
			}else{
				days.add(i+"");
			}
			
		}
	}
}
