/*
 * Finds the starting province, city and area indexes for the given names in the background. It
 * then builds a dialog on the main thread with three side-by-side NumberPickers. The pickers
 * cascade from the shared provinces list: moving the province refills cities and areas, and moving
 * the city refills areas. Confirming reports the three displayed labels to the listener. That
 * listener must be set through setTaskHandler before execute, because both the success and the
 * failure path call it.
 */
package com.torlerio.cn.widget.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.torlerio.cn.me.entity.Area;
import com.torlerio.cn.me.entity.City;
import com.torlerio.cn.me.entity.Province;

import java.util.Arrays;
import java.util.List;

/**
 * 省市区选择：execute 传入省、市(、区)名称作为默认选项，选定后回调 CityPickTaskListener
 */
public class AreaPickerTask extends AsyncTask<String, Void, int[]>
		implements NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener {
	private Activity activity;
	private List<Province> provinces;
	private CityPickTaskListener listener;
	private NumberPicker provincePicker;
	private NumberPicker cityPicker;
	private NumberPicker areaPicker;

	public AreaPickerTask(Activity activity, List<Province> provinces) {
		this.activity = activity;
		this.provinces = provinces;
	}

	public void setTaskHandler(CityPickTaskListener listener) {
		this.listener = listener;
	}

	// 查找默认省市区的位置，找不到的取第一项
	@Override
	protected int[] doInBackground(String... names) {
		if (provinces.isEmpty()) {
			return null;
		}
		int[] selected = new int[3];
		// A missing name gives indexOf -1, which is clamped to 0. With names {"X","Y"} and X
		// unknown, province 0 is selected and Y is looked up among province 0's cities. With fewer
		// than three names, the remaining indexes stay 0.
		selected[0] = Math.max(0, Arrays.asList(provinceNames()).indexOf(names[0]));
		if (names.length > 1) {
			selected[1] = Math.max(0, Arrays.asList(cityNames(selected[0])).indexOf(names[1]));
		}
		if (names.length > 2) {
			// areaNames returns an empty array when the province has no cities, so indexOf gives
			// -1 and the index stays 0.
			selected[2] = Math.max(0, Arrays.asList(areaNames(selected[0], selected[1])).indexOf(names[2]));
		}
		return selected;
	}

	@Override
	protected void onPostExecute(int[] selected) {
		if (selected == null) {
			listener.taskFailed();
			return;
		}
		provincePicker = new NumberPicker(activity);
		cityPicker = new NumberPicker(activity);
		areaPicker = new NumberPicker(activity);
		fill(provincePicker, provinceNames(), selected[0]);
		fill(cityPicker, cityNames(selected[0]), selected[1]);
		fill(areaPicker, areaNames(selected[0], selected[1]), selected[2]);
		// Only the province and city pickers listen; a change of area needs no refill.
		provincePicker.setOnValueChangedListener(this);
		cityPicker.setOnValueChangedListener(this);
		LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER);
		layout.addView(provincePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(cityPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(areaPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		new AlertDialog.Builder(activity).setView(layout).setNegativeButton("取消", null)
				.setPositiveButton("确定", this).show();
	}

	private String[] provinceNames() {
		String[] names = new String[provinces.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = provinces.get(i).getAreaName();
		}
		return names;
	}

	private String[] cityNames(int province) {
		List<City> cities = provinces.get(province).getChild();
		String[] names = new String[cities.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = cities.get(i).getAreaName();
		}
		return names;
	}

	private String[] areaNames(int province, int city) {
		List<City> cities = provinces.get(province).getChild();
		if (cities.isEmpty()) {
			// A province without cities yields an empty list here, and fill turns that into one
			// blank entry.
			return new String[0];
		}
		List<Area> areas = cities.get(city).getChild();
		String[] names = new String[areas.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = areas.get(i).getAreaName();
		}
		return names;
	}

	// 没有下级时显示一个空项
	private void fill(NumberPicker picker, String[] names, int value) {
		if (names.length == 0) {
			names = new String[]{""};
		}
		// The old labels are cleared before the range changes, so NumberPicker never checks or
		// indexes the previous array against the new bounds, e.g. when going from 10 city labels
		// down to 3.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(names.length - 1);
		picker.setDisplayedValues(names);
		picker.setValue(value);
	}

	// 省变了刷新市和区，市变了刷新区
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == provincePicker) {
			// The city must be reset to 0 first, because the area refill below reads
			// cityPicker.getValue(), and that value has to index the new province's city list.
			fill(cityPicker, cityNames(newVal), 0);
		}
		fill(areaPicker, areaNames(provincePicker.getValue(), cityPicker.getValue()), 0);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each picker's label at its current value; a picker with no real entries yields the blank
		// string that fill supplies.
		listener.taskSuccessful(provincePicker.getDisplayedValues()[provincePicker.getValue()],
				cityPicker.getDisplayedValues()[cityPicker.getValue()],
				areaPicker.getDisplayedValues()[areaPicker.getValue()]);
	}
}
