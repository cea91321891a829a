package com.torlerio.cn.healthCard.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;
import com.torlerio.cn.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class CardTransferCallback extends StringCallback {
    final CardTransferActivity activity;

    CardTransferCallback(CardTransferActivity cardTransferActivity, Activity activity) {
        super(activity);
        this.activity = cardTransferActivity;
    }

    /**
     * Any error, from the network or the server, shows the same password message, closes the
     * password dialog and lets the next six digits submit again.
     */
    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        this.activity.submittedPassword = "";
        ToastUtil.showShort(this.activity, "交易密码错误！！！");
        this.activity.pwdDialog.dismiss();
    }

    /**
     * The body goes to the activity's handler as message 1, and parsing and the result happen
     * there.
     */
    @Override
    public void onResponse(boolean isFromCache, String result, Request request, Response response) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = result;
        this.activity.handler.sendMessage(msg);
    }
}
