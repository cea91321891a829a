/*
 * Shows an explanation page in a WebView under a title bar whose back listener is given this
 * activity. initView does all the work: it colours the status bar, builds the title bar, turns on
 * script, file access, zoom, network loads and images and DOM storage, then loads the page, sets
 * its starting zoom and attaches the client.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

public class ContactShuoMingActivity extends BaseActivity {
    private Context context;
    private WebView webView;
    @Override
    public int bindLayout() {
        return R.layout.activity_contact_shuoming;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);

        initBackTitleBar("说明", 19, getResources().getColor(R.color.white), new ShuoMingFinishListener(this));
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置加载网络图片
        webSettings.setBlockNetworkImage(false);
        //设置是否不加载网络资源，true为不加载，false为加载；
        webSettings.setBlockNetworkLoads(false);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // The page address comes from the system property torlerio.regular when it is set, and
        // from the built-in address otherwise.
        webView.loadUrl(System.getProperty("torlerio.regular", "http://m.healthapp.example/detail/regular.html"));
        // The argument is a percentage, so the page first shows at 85% of its size.
        webView.setInitialScale(85);
        //设置不调用系统浏览器
        webView.setWebViewClient(new ShuoMingWebViewClient(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
