// Stand-in for the Weibo SDK's WeiboMultiMessage: text and page of one post.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
