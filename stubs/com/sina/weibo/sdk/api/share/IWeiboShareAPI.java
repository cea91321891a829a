// Stand-in for the Weibo SDK's IWeiboShareAPI: register the app key and send a post to Weibo.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** 返回 false：没有送到微博 */
    boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
