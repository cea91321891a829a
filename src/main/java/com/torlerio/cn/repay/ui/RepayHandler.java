/*
 * Parses the repayment list response on the main thread into a RepayResultBean stored on the
 * fragment. With status 0 it binds the reimbursement list and switches between a white background
 * with the empty text and a grey background without it. It also shows the balance and the total
 * reimbursed worth, cut to two decimals. Otherwise it toasts the server message.
 */
package com.torlerio.cn.repay.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torlerio.cn.R;
import com.torlerio.cn.repay.entity.RepayBean;
import com.torlerio.cn.repay.entity.RepayResultBean;
import com.torlerio.cn.util.JsonUtils;
import com.torlerio.cn.util.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

class RepayHandler extends Handler {

    final RepayFragment fragment;

    RepayHandler(RepayFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String repayListResult = msg.obj.toString();
                // The result is kept on the fragment because RepayToApplyRecoupListener reads its
                // balance later.
                fragment.repayResult = JsonUtils.stringToObject(repayListResult, RepayResultBean.class);
                if (fragment.repayResult.getStatusCode() == 0) {
                    List<RepayBean> repays = fragment.repayResult.getData().getReimbursementResponses();
                    // getReimbursementResponses must return a list, not null; a size below 1 is
                    // the empty case.
                    if (repays.size() < 1) {
                        fragment.backgroundScroll.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                        fragment.noRepayText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.backgroundScroll.setBackgroundColor(fragment.getResources().getColor(R.color.gray_bg));
                        fragment.noRepayText.setVisibility(View.GONE);
                    }
                    fragment.repayAdapter.bindData(repays);
                    // The adapter is set again on every response and then notified, so the list
                    // shows the latest data.
                    fragment.repayListView.setAdapter(fragment.repayAdapter);
                    fragment.repayAdapter.notifyDataSetChanged();
                    // Cuts to two decimals instead of rounding: 12.349 becomes
                    // 12.34. Double formatting drops trailing zeros, so 12.3 shows as "12.3".
                    fragment.healthCountText.setText(""+new BigDecimal(String.valueOf(fragment.repayResult.getData().getBalance())).setScale(2, RoundingMode.DOWN).doubleValue());
                    // This uses the same cut as the balance: 1500.999 shows as "1500.99", and
                    // 1500.0 shows as "1500.0" because doubleValue keeps one zero.
                    fragment.repayCountText.setText(""+ new BigDecimal(String.valueOf(fragment.repayResult.getData().getTotalReimbursementWorth())).setScale(2, RoundingMode.DOWN).doubleValue());
                } else {
                    ToastUtil.showLong(fragment.getActivity(), fragment.repayResult.getMessage());
                }
                break;
        }
    }
}
