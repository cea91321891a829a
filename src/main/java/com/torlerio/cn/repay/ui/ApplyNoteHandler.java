/*
 * Parses the note-detail JSON carried by message 1 into a RepayDetailBean stored on the activity.
 * It then shows the detail when the status code is 0, or toasts the server message otherwise.
 */
package com.torlerio.cn.repay.ui;

import android.os.Handler;
import android.os.Message;

import com.torlerio.cn.repay.entity.RepayDetailBean;
import com.torlerio.cn.util.JsonUtils;
import com.torlerio.cn.util.ToastUtil;

class ApplyNoteHandler extends Handler {

    final ApplyNoteActivity activity;

    ApplyNoteHandler(ApplyNoteActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String result = msg.obj.toString();
                // The bean is assigned to the activity before the status check, so showDetail can
                // read it from there.
                activity.detailBean = JsonUtils.stringToObject(result, RepayDetailBean.class);
                if (activity.detailBean.getStatusCode() == 0) {
                    activity.showDetail();
                }else{
                    ToastUtil.showLong(activity,activity.detailBean.getMessage());
                }
                break;
        }
    }
}
