package com.torlerio.cn.util;

import android.os.Handler;
import android.os.Message;

/**
 * Maps SDK callbacks onto handler messages: 15 for cancel, 16 for complete, and 17 for error with
 * the error's errorMessage as obj. handler must not be null.
 */
class ShareUiListener implements com.tencent.tauth.IUiListener {

	public ShareUiListener(ShareHelper shareHelper, Handler handler) {
		this.shareHelper = shareHelper;
		this.handler = handler;
	}

	private Handler handler;
	final ShareHelper shareHelper;

	public void onCancel() {
		this.handler.sendEmptyMessage(15);
	}

	public void onComplete(Object response) {
		this.handler.sendEmptyMessage(16);
	}

	public void onError(com.tencent.tauth.UiError error) {
		Message msg = Message.obtain();
		msg.obj = error.errorMessage;
		msg.what = 17;
		this.handler.sendMessage(msg);
	}

}
