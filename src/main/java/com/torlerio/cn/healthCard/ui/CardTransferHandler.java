/*
 * Turns the transfer reply, which the request callback posts here as message 1 holding the raw
 * JSON text, into an outcome on the main thread. A status code of 0 is success: the server's
 * message is shown, two events are posted on the default EventBus so that other screens can react,
 * and the activity finishes. Any other status keeps the screen open. The password dialog goes back
 * to step 1 with no digits entered, so the user can type the password again.
 */
package com.torlerio.cn.healthCard.ui;

import android.os.Handler;
import android.os.Message;

import com.torlerio.cn.eventEntity.ToHealthCardEvent;
import com.torlerio.cn.eventEntity.ToZhuanRangEvent;
import com.torlerio.cn.healthCard.entity.KaBaoResultEntity;
import com.torlerio.cn.util.JsonUtils;
import com.torlerio.cn.util.ToastUtil;

import de.greenrobot.event.EventBus;

class CardTransferHandler extends Handler {
    final CardTransferActivity activity;

    CardTransferHandler(CardTransferActivity cardTransferActivity) {
        this.activity = cardTransferActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // message.obj must hold the reply text, because calling toString on a null obj
                // would throw before any parsing.
                KaBaoResultEntity kaBaoResultEntity = JsonUtils.stringToObject(message.obj.toString(), KaBaoResultEntity.class);
                if (kaBaoResultEntity.getStatusCode() == 0) {
                    ToastUtil.showLong(kaBaoResultEntity.getMessage());
                    // Both events are posted before finish, so their subscribers learn of the
                    // transfer while this activity still exists.
                    EventBus.getDefault().post(new ToZhuanRangEvent());
                    EventBus.getDefault().post(new ToHealthCardEvent());
                    this.activity.finish();
                    break;
                } else {
                    // Transfer failed: reset the password input state
                    this.activity.dialogStep = 1;
                    this.activity.tempNote = "";
                    this.activity.tempValue = "";
                    this.activity.submittedPassword = "";
                    // The digit list is cleared before refreshPwdDigits redraws it, so the dialog
                    // shows empty slots.
                    this.activity.pwdDigits.clear();
                    this.activity.refreshPwdDigits();
                    ToastUtil.showShort(kaBaoResultEntity.getMessage());
                    ToastUtil.showShort(kaBaoResultEntity.getMessage());
                    return;
                }
        }
    }
}
