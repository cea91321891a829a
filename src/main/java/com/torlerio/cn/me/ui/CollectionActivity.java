/*
 * Shows the user's saved collection list. initView builds the adapter, starts the first GET for
 * the list and attaches the swipe refresh listener. The request callbacks and listener classes are
 * each given this activity and call back into its package-private methods. cancelCollection posts
 * a single id for removal, and refreshList reattaches and redraws the adapter. onPause drops any
 * pending delayed refresh, and onDestroy notifies other screens through EventBus.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.eventEntity.ToMeEvent;
import com.torlerio.cn.me.entity.CollectionBean;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

import de.greenrobot.event.EventBus;

/**
 * 我的收藏页面
 */
public class CollectionActivity extends BaseActivity {

    private ListView listView;
    SwipeRefreshLayout refreshLayout;
    CollectionAdapter adapter;
    CollectionBean collectionBean;
    /**
     * callbackHandler wraps this activity. The plain handler below is created on the thread that
     * builds the activity and is only used to schedule refreshTask.
     */
    Handler callbackHandler = new CollectionHandler(this);

    Handler handler = new Handler();
    Runnable refreshTask = new CollectionRefreshTask(this);

    /**
     * Sends the id as the collectionId form parameter with the same bearer Authorization header
     * that loadCollection uses. The delete callback is given this activity for both of its
     * arguments.
     */
    final void cancelCollection(String id) {
        String url = CommonUrl.COLLECTION_FALSE_URL;
        PostRequest request = OkHttpUtils.post(url)//
                .tag(this)//
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN)
                .params("collectionId", id);
        request.execute(new CollectionDeleteCallback(this, this));
    }

    /**
     * Plain GET with the bearer token, tagged with this activity. It is called once from initView,
     * and it can also be called from the listener and callback classes that hold this activity.
     */
    final void loadCollection() {
        GetRequest request = OkHttpUtils.get(CommonUrl.COLLECTION_LIST)//
                .tag(this)//
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN);
        request.execute(new CollectionLoadCallback(this, this));
    }

    final void refreshList() {
        // Setting the adapter again before notifying means the list is bound even on the first
        // arrival of data, not only refreshed.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View mView) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
        initBackTitleBar("收藏", 19, getResources().getColor(R.color.white), new CollectionCloseListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_col);
        listView = (ListView) findViewById(R.id.lv_collect);

        adapter = new CollectionAdapter(this);

        loadCollection();

        bindRefreshListener();

    }

    private void bindRefreshListener() {
        refreshLayout.setOnRefreshListener(new CollectionRefreshListener(this));
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_collection;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting ToMeEvent on the default bus lets any subscriber react once this screen is
        // closing.
        EventBus.getDefault().post(new ToMeEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending refreshTask and clearing the spinner keeps a delayed refresh from
        // firing, or the indicator from staying on, while the screen is paused.
        handler.removeCallbacks(refreshTask);
        refreshLayout.setRefreshing(false);
    }
}
