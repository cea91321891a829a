// Stand-in for the WeChat SDK's IWXAPI: register the app id and send a request to WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** 返回 false：请求没有送到微信 */
    boolean sendReq(BaseReq req);
}
