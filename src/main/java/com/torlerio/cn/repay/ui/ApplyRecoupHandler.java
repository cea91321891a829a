/*
 * Main-thread handler that turns three JSON responses into screen state for ApplyRecoupActivity.
 * Code 1 parses the health-file list and filters it to case files. Code 2 parses the card list,
 * keeps only cards with status "increment", binds them, and enables or disables the card-payment
 * row. Code 3 reads the submit result: it opens ApplySuccessActivity on status 0, and otherwise
 * resets the password entry so the user can retry.
 */
package com.torlerio.cn.repay.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torlerio.cn.R;
import com.torlerio.cn.healthCard.entity.KaBaoResultEntity;
import com.torlerio.cn.healthCard.entity.KaoBaoTopEntity;
import com.torlerio.cn.me.entity.HealthFileResultEntity;
import com.torlerio.cn.util.JsonUtils;
import com.torlerio.cn.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class ApplyRecoupHandler extends Handler {

    final ApplyRecoupActivity activity;

    ApplyRecoupHandler(ApplyRecoupActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String filesResult = msg.obj.toString();
                activity.healthFileResult = JsonUtils.stringToObject(filesResult, HealthFileResultEntity.class);
                // filterHealthFiles works from healthFileResult, so the field must be assigned
                // first.
                activity.filterHealthFiles("caseFile");
                break;
            case 2:
                String cardsResult = msg.obj.toString();
                activity.kaBaoResult = JsonUtils.stringToObject(cardsResult, KaBaoResultEntity.class);
                if (activity.kaBaoResult.getStatusCode()==0) {
                    List<KaoBaoTopEntity> allCards = activity.kaBaoResult.getData().getCardPackageResponseBasePageable().getList();
                    // A fresh list is built on each response, so a repeated response replaces the
                    // earlier cards rather than adding to them.
                    activity.kaoBaoTops = new ArrayList<>();
                    for (int i = 0; i < allCards.size(); i++) {
                        // The constant-first equals also skips cards with a null status without
                        // throwing.
                        if ("increment".equals(allCards.get(i).getStatus())) {
                            activity.kaoBaoTops.add(allCards.get(i));
                        }
                    }
                    activity.applyInfoAdapter.bindData(activity.kaoBaoTops);
                    activity.applyListView.setAdapter(activity.applyInfoAdapter);
                    // With no eligible card, the row is made unclickable, greyed out and labelled
                    // as having no health card.
                    if(activity.kaoBaoTops.size()>0){
                        activity.applyMoreLayout.setClickable(true);
                        activity.morePayText.setText("健康卡支付");
                        activity.morePayText.setTextColor(activity.getResources().getColor(R.color.titlecolor));
                    }else{
                        activity.applyMoreLayout.setClickable(false);
                        activity.morePayText.setText("无健康卡");
                        activity.morePayText.setTextColor(activity.getResources().getColor(R.color.grayText));
                    }
                    // Item clicks are bound after the adapter is set, so click positions refer to
                    // the kaoBaoTops list just built.
                    activity.bindApplyItemClick();
                }else{
                    ToastUtil.showLong(activity,activity.kaBaoResult.getMessage());
                }
                break;
            case 3:

                KaBaoResultEntity submitResult = JsonUtils.stringToObject(msg.obj.toString(), KaBaoResultEntity.class);
                if(submitResult.getStatusCode()==0){
                    Intent intent=new Intent(activity, ApplySuccessActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }else {
                    // A failed submit sends the password entry back to step 1 and empties every
                    // typed or stored password value. The digit display is then redrawn, so the
                    // user starts the password again.
                    activity.step = 1;
                    activity.pendingValue = "";
                    activity.payPassword = "";
                    activity.tradePasswordCopy = "";
                    activity.pendingPassword = "";
                    activity.passwordDigits.clear();
                    activity.refreshPasswordDigits();
                    ToastUtil.showShort(submitResult.getMessage());
                    ToastUtil.showShort(submitResult.getMessage());
                }
                break;
        }
    }
}
