/*
 * Shows the gender options as a plain list dialog and reports the tapped label to the
 * OptionPickListener.
 */
package com.torlerio.cn.widget.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 性别选择器
 */
public class SexPicker implements DialogInterface.OnClickListener {
	private Activity activity;
	private String[] options = {"男", "女", "保密"};
	private OptionPickListener listener;

	public SexPicker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 只提供男、女两项
	 */
	public void onlyMaleAndFemale() {
		// Call before show, because the dialog lists whatever array options holds at that moment.
		options = new String[]{"男", "女"};
	}

	public void setOnOptionPickListener(OptionPickListener listener) {
		this.listener = listener;
	}

	public void show() {
		new AlertDialog.Builder(activity).setItems(options, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row's index into options.
		listener.onOptionPicked(options[which]);
	}
}
