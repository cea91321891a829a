/*
 * Keeps the money total in step with the amount field. After each edit it reads the amount, caps
 * it at the product's held number, and shows the count times the current value.
 */
package com.torlerio.cn.healthCard.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlerio.cn.util.FormatUtil;

class CardTransferTextWatcher implements TextWatcher {
    private CharSequence lastText;
    final CardTransferActivity activity;

    CardTransferTextWatcher(CardTransferActivity cardTransferActivity) {
        this.activity = cardTransferActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String amountText = this.activity.amountEdit.getText().toString();
        // An empty field shows ￥0 and skips parsing entirely.
        if (amountText == null || amountText.isEmpty()) {
            this.activity.allMoneyText.setText("￥" + 0);
            return;
        }
        int count;
        try {
            // Any text that Integer.parseInt rejects also ends up as MAX_VALUE and so is capped,
            // for example a lone minus sign or letters.
            count = Integer.parseInt(amountText.trim());
        } catch (NumberFormatException e) {
            // Too long for an int, so above any held number: capped below.
            count = Integer.MAX_VALUE;
        }
        if (count <= this.activity.product.getNumber()) {
            // For example, a count of 3 at a current value of 12.5 gives 37.5 before FormatUtil
            // formats it.
            double totalMoney = count * this.activity.product.getCurrentValue();
            this.activity.allMoneyText.setText("￥" + FormatUtil.getCount(totalMoney));
            return;
        }
        // Amount exceeds what is available: cap it at the available number
        this.activity.amountEdit.setText(this.activity.product.getNumber() + "");
        this.activity.allMoneyText.setText("￥" + FormatUtil.getCount(this.activity.product.getNumber() * this.activity.product.getCurrentValue()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.lastText = s;
    }
}
