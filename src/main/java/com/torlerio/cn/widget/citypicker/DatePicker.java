/*
 * Builds a year/month(/day) dialog from three NumberPickers that live as long as the object. The
 * month runs from 1 to 12. The day picker's maximum follows the selected year and month through
 * updateDays, which reruns whenever the year or month changes. Confirming sends the values as
 * strings to the listener that matches the mode, so callers must use the matching
 * setOnDatePickListener overload.
 */
package com.torlerio.cn.widget.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期选择器：默认年月日，mode 为 1 时只选年月
 */
public class DatePicker implements NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener {
	private Activity activity;
	private int mode;
	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private NumberPicker dayPicker;
	private DatePickListener datePickListener;
	private OnDatePickedListener monthPickListener;

	public DatePicker(Activity activity) {
		this(activity, 0);
	}

	public DatePicker(Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		yearPicker = new NumberPicker(activity);
		monthPicker = new NumberPicker(activity);
		dayPicker = new NumberPicker(activity);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		dayPicker.setMinValue(1);
		yearPicker.setOnValueChangedListener(this);
		monthPicker.setOnValueChangedListener(this);
	}

	/**
	 * Call this before setSelectedItem; until then the year picker keeps NumberPicker's default
	 * range.
	 */
	public void setRange(int startYear, int endYear) {
		yearPicker.setMinValue(startYear);
		yearPicker.setMaxValue(endYear);
	}

	public void setSelectedItem(int year, int month, int day) {
		setSelectedItem(year, month);
		// The day is set after updateDays, so the day picker's maximum already matches the chosen
		// month.
		dayPicker.setValue(day);
	}

	public void setSelectedItem(int year, int month) {
		yearPicker.setValue(year);
		monthPicker.setValue(month);
		updateDays();
	}

	public void setOnDatePickListener(DatePickListener listener) {
		datePickListener = listener;
	}

	public void setOnDatePickListener(OnDatePickedListener listener) {
		monthPickListener = listener;
	}

	public void show() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER);
		layout.addView(yearPicker);
		layout.addView(monthPicker);
		if (mode != 1) {
			layout.addView(dayPicker);
		}
		new AlertDialog.Builder(activity).setView(layout).setNegativeButton("取消", null)
				.setPositiveButton("确定", this).show();
	}

	// 按所选年月设置当月天数
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Calendar months start at 0, hence the -1. clear() drops the current time fields so only
		// this year and month count. For example, month 2 gives 29 days in a leap year and 28
		// otherwise.
		calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		updateDays();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String year = String.valueOf(yearPicker.getValue());
		String month = String.valueOf(monthPicker.getValue());
		// Mode 1 calls only monthPickListener and any other mode calls only datePickListener. The
		// month is unpadded, e.g. "3".
		if (mode == 1) {
			monthPickListener.onDatePicked(year, month);
		} else {
			datePickListener.onDatePicked(year, month, String.valueOf(dayPicker.getValue()));
		}
	}
}
