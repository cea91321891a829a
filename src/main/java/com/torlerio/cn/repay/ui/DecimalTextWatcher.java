/*
 * Mirrors the amount typed in repayCountEdit into moneyText and keeps it in money form. It cuts
 * input to two decimals, puts a 0 before a lone ".", and drops extra digits after a leading 0 that
 * has no point after it. Each corrective setText fires this watcher again with the corrected text.
 */
package com.torlerio.cn.repay.ui;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalTextWatcher implements TextWatcher {

    final ApplyRecoupActivity activity;

    DecimalTextWatcher(ApplyRecoupActivity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.moneyText.setText(activity.repayCountEdit.getText());
        if (s.toString().contains(".")) {
            // The digits after the point are counted as length - 1 - index. For "12.345" the index
            // is 2, so 6 - 1 - 2 = 3 > 2, and the text is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.repayCountEdit.setText(s);
                activity.repayCountEdit.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.repayCountEdit.setText(s);
            activity.repayCountEdit.setSelection(2);
        }

        // "05" becomes "0" with the cursor after it, while "0.5" is left as typed.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.repayCountEdit.setText(s.subSequence(0, 1));
                activity.repayCountEdit.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
