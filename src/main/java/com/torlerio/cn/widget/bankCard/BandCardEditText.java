/*
 * Formats a card number while it is typed by regrouping the text into blocks of four after every
 * edit.
 */
package com.torlerio.cn.widget.bankCard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框：输入时每四位数字用空格隔开
 */
public class BandCardEditText extends EditText implements TextWatcher {

	public BandCardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view listens to its own text changes.
		addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Spaces are removed first, so every edit, wherever it is made, regroups from scratch:
		// 12345678 becomes 1234 5678.
		String digits = s.toString().replace(" ", "");
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A space goes before each new group of four, never at the start or the end.
			if (i > 0 && i % 4 == 0) {
				text.append(' ');
			}
			text.append(digits.charAt(i));
		}
		// 重新分组后再次触发本方法时文字已相同，不再替换
		if (!text.toString().equals(s.toString())) {
			s.replace(0, s.length(), text);
		}
	}
}
