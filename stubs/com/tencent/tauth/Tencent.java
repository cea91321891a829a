// Stand-in for the QQ SDK's Tencent: QQ is not on this machine, so each share is taken and answered with onError (nothing sent).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError("没有QQ客户端，未分享"));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError("没有QQ客户端，未分享"));
    }
}
