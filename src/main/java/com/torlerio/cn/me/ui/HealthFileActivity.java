/*
 * Lists health records in a ListView inside a pull-to-refresh SpringView. loadHealthFiles fetches
 * the list with the bearer token and hands the reply to HealthFileLoadCallback; it runs when the
 * view is built and again whenever the activity restarts, each time only if
 * NetworkUtil.checkNetwork passes. A pull schedules HealthFileRefreshTask after a delay, and the
 * title bar's add button is handed to HealthFileAddClickListener.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.me.adapter.HealthFileAdapter;
import com.torlerio.cn.me.entity.HealthFileListEntity;
import com.torlerio.cn.util.NetworkUtil;
import com.torlerio.cn.widget.loading.LoadingErrorView;
import com.torlerio.cn.widget.pulltorefresh.header.PullRefreshHeader;
import com.torlerio.cn.widget.pulltorefresh.widget.OnFreshListener;
import com.torlerio.cn.widget.pulltorefresh.widget.SpringView;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 健康档案列表
 */

public class HealthFileActivity extends BaseActivity implements OnFreshListener {
    private Context context;
    ListView listView;
    HealthFileAdapter adapter;
    List<HealthFileListEntity> healthFiles;
    LoadingErrorView springHelper;
    SpringView springView;
    @Override
    public int bindLayout() {
        return R.layout.activity_health_file;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
        initBackAndAddTitleBar("健康档案", 19, getResources().getColor(R.color.white), new HealthFileCloseListener(this), new HealthFileAddClickListener(this));
        springView = (SpringView) findViewById(R.id.home_sv);
        springView.setListener(this);
        PullRefreshHeader header = new PullRefreshHeader(this);
        springView.setHeader(header);
        springView.setType(SpringView.Type.FOLLOW);
        springHelper = new LoadingErrorView(springView);
        listView = (ListView) findViewById(R.id.health_file);
        adapter=new HealthFileAdapter(this);
        if(NetworkUtil.checkNetwork())
        {
            loadHealthFiles();
        }
    }

    /**
     * Coming back to this activity after it was stopped reloads the list, so changes made on
     * another screen show once it returns.
     */
    @Override
    protected void onRestart(){
        super.onRestart();
        if(NetworkUtil.checkNetwork())
        {
            loadHealthFiles();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
        CrashReport.setUserSceneTag(context, 26040);
    }
    Handler handler = new HealthFileHandler(this);
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //获取健康档案列表
    final void loadHealthFiles() {
        HttpParams params = new HttpParams();
        // No query parameters are set; the empty params object is still attached.
        GetRequest request = OkHttpUtils.get(CommonUrl.HEALTHFILE_LIST_URL);
        request.tag(this)
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN)
                .params(params).execute(new HealthFileLoadCallback(this, this));
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.checkNetwork()) {
            // The reload task, given this activity, is posted on a new Handler to run after 2000
            // ms.
            new Handler().postDelayed(new HealthFileRefreshTask(this), 2000);
        }else{
            // Without a network the pull is ended right away instead of waiting for a reload that
            // is never scheduled.
            springView.onFinishFreshAndLoad();
        }

    }

    @Override
    public void onLoadmore() {

    }
}
