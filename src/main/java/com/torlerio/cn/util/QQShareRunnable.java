package com.torlerio.cn.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Runs the QQ share with the captured activity and bundle. If the API instance is null, nothing is
 * sent and handler gets no message.
 */
class QQShareRunnable implements Runnable {
	QQShareRunnable(ShareHelper paramShareHelper,
                    com.tencent.tauth.Tencent paramc, Activity paramActivity, Bundle paramBundle, Handler paramHandler) {
		this.shareHelper = paramShareHelper;
		this.tencentApi = paramc;
		this.activity = paramActivity;
		this.params = paramBundle;
		this.handler = paramHandler;
	}

	final ShareHelper shareHelper;
	final com.tencent.tauth.Tencent tencentApi;
	final Activity activity;
	final Bundle params;
	final Handler handler;

	public void run() {
		if (this.tencentApi != null)
			this.tencentApi.shareToQQ(this.activity, this.params,
					new ShareUiListener(this.shareHelper, this.handler));
	}
}
