/*
 * Keeps link navigation inside the detail screen's WebView. Each URL the page tries to open is
 * loaded into the same view, and returning true tells WebView the load was handled here.
 */
package com.torlerio.cn.healthCard.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ZhiGouDetailWebViewClient extends WebViewClient {
    final ZhiGouDetailActivity activity;

    ZhiGouDetailWebViewClient(ZhiGouDetailActivity zhigouDetailActivity) {
        super();
        this.activity = zhigouDetailActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
