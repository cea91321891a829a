/*
 * Keeps a character counter for contentEdit. onTextChanged stores the new text, and
 * afterTextChanged shows its length out of 200 in contentValue, for example "37/200".
 */
package com.torlerio.cn.repay.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ContentCountWatcher implements TextWatcher {
    private CharSequence text;
    private int selectionStart, selectionEnd;

    final ApplyRecoupActivity activity;

    ContentCountWatcher(ApplyRecoupActivity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // afterTextChanged relies on this field, which works because TextWatcher calls
        // onTextChanged before afterTextChanged for each edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart =activity. contentEdit.getSelectionStart();
        selectionEnd =activity. contentEdit.getSelectionEnd();
        activity.contentValue.setText(text.length() + "/200");
    }
}
