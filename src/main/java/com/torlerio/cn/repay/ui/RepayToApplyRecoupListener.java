/*
 * Opens ApplyRecoupActivity and passes the balance from the last repayment response as the string
 * extra "healthCount". The balance is cut to two decimals the same way as the fragment's display.
 */
package com.torlerio.cn.repay.ui;

import android.content.Intent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

class RepayToApplyRecoupListener implements View.OnClickListener {

    final RepayFragment fragment;
    RepayToApplyRecoupListener(RepayFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        // Needs repayResult from an already loaded response, since its data supplies the balance.
        String healthCount=""+new BigDecimal(String.valueOf(fragment.repayResult.getData().getBalance())).setScale(2, RoundingMode.DOWN).doubleValue();
        Intent intent=new Intent(fragment.getActivity(),ApplyRecoupActivity.class);
        intent.putExtra("healthCount",healthCount);
        fragment.startActivity(intent);
    }
}
