/*
 * Shows the member breakdown of the user's contacts. initView sets up the title bar with back and
 * share buttons, the pull-to-refresh container and the two list adapters, then fills the header
 * from the cached user. When a network is present, it also requests the member data through
 * loadMembers. initData then shows the total profit and contact count, binds the level list when
 * it has rows, shows or hides the new-member list, and keeps the share URL and user id.
 * Pull-to-refresh schedules MemberRefreshRunnable after a 2000 ms delay.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.me.adapter.MemberLevelAdapter;
import com.torlerio.cn.me.adapter.MemberNewAdapter;
import com.torlerio.cn.me.entity.MemberResultEntity;
import com.torlerio.cn.util.NetworkUtil;
import com.torlerio.cn.util.ShareDialog;
import com.torlerio.cn.widget.loading.LoadingErrorView;
import com.torlerio.cn.widget.listview.MyListView;
import com.torlerio.cn.widget.pulltorefresh.header.PullRefreshHeader;
import com.torlerio.cn.widget.pulltorefresh.widget.OnFreshListener;
import com.torlerio.cn.widget.pulltorefresh.widget.SpringView;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 人脉-成员页面
 */
public class ContactMemberActivity extends BaseActivity implements OnFreshListener {

    LoadingErrorView springHelper;
    SpringView springView;

    /**
     * Both are set from the server response in initData and stay null until that method has run.
     */
    String shareUrl, userId;
    ShareDialog shareDialog;
    private MyListView listView, newListView;
    private SimpleDraweeView avatarView;
    private TextView nameView, incomeView, countView;

    private MemberLevelAdapter levelAdapter;
    private MemberNewAdapter newAdapter;

    private Context context;

    Handler handler = new MemberHandler(this);

    @Override
    public int bindLayout() {
        return R.layout.activity_contact_member;
    }

    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
        // Tags crash reports from this screen with the same fixed scene id as the contacts screen.
        CrashReport.setUserSceneTag(mContext, 26039);

    }

    public void initData(MemberResultEntity entity) {
        incomeView.setText("￥" + entity.getSumProfit());
        // Shows 人脉 followed by two spaces and the count, for example 人脉  12 for 12 contacts.
        countView.setText("人脉  " + entity.getSumContacts());

        // An empty level list leaves the list untouched, so rows from an earlier load stay visible
        // after a refresh that returns none.
        int size = entity.getLevelDetaiList().size();
        if (size > 0) {
            levelAdapter.bindData(entity.getLevelDetaiList());
            listView.setAdapter(levelAdapter);
        }

        // Unlike the level list, the new-member list is hidden outright when it is empty. For
        // example, 0 new members sets it to View.GONE, and any later non-empty load shows it
        // again.
        int newMemberCount = entity.getMyNewPeopList().size();
        if (newMemberCount > 0) {
            newListView.setVisibility(View.VISIBLE);
            newAdapter.bindData(entity.getMyNewPeopList());
            newListView.setAdapter(newAdapter);
        } else {
            newListView.setVisibility(View.GONE);
        }

        this.shareUrl = entity.getShare();
        this.userId = entity.getUserId();
    }

    @Override
    public void initParams(Bundle params) {
    }

    /**
     * Fills the header from the cached user: the avatar from BASEIMGURL plus the portrait path,
     * and the nickname, or 未设置 when it is null or empty. Nothing changes when no user is cached.
     */
    public void initUserData() {
        if (ConstantUtil.user != null) {
            if (!TextUtils.isEmpty(ConstantUtil.user.getHeadPortrait())) {
                Uri uri = Uri.parse(CommonUrl.BASEIMGURL + ConstantUtil.user.getHeadPortrait());
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true);
                DraweeController controller = controllerBuilder.build();
                avatarView.setController(controller);
            }
            if (ConstantUtil.user.getNick() == null || ConstantUtil.user.getNick().isEmpty()) {
                nameView.setText("未设置");
            } else {
                nameView.setText(ConstantUtil.user.getNick());
            }

        }
    }

    @Override
    public void initView(View mView) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
        initBackTitleBar("成员", 19, getResources().getColor(R.color.white), new MemberFinishListener(this));
        initRightShareBtn(getResources().getDrawable(R.mipmap.share_icon), new MemberShareClickListener(this));

        springView = (SpringView) this.findViewById(R.id.home_sv);
        springView.setListener(this);
        springView.setHeader(new PullRefreshHeader(this));
        // springHelper is created over springView in initView, so it is null until initView has
        // run.
        springHelper = new LoadingErrorView(springView);
        springView.setType(SpringView.Type.FOLLOW);

        avatarView = (SimpleDraweeView) this.findViewById(R.id.me_user_icon);
        nameView = (TextView) this.findViewById(R.id.me_user_name);
        countView = (TextView) this.findViewById(R.id.me_user_count);
        incomeView = (TextView) this.findViewById(R.id.me_user_shouyi);

        listView = (MyListView) this.findViewById(R.id.contact_list);
        levelAdapter = new MemberLevelAdapter(this);
        newListView = (MyListView) this.findViewById(R.id.contact_new_list);
        newAdapter = new MemberNewAdapter(this);

        this.initUserData();
        // With no network, only the cached header is shown and no member request is sent.
        if (NetworkUtil.checkNetwork()) {
            loadMembers();
        }
    }

    /**
     * GET with the bearer token, tagged with this activity. MemberListCallback is given this
     * activity for both of its arguments.
     */
    final void loadMembers() {
        GetRequest request = OkHttpUtils.get(CommonUrl.CONTACT_MEMBER_URL)//
                .tag(this)//
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN);
        request.execute(new MemberListCallback(this, this));
    }

    @Override
    public void onRefresh() {
        // When online, the reload waits 2000 ms on a Handler bound to the calling thread. When
        // offline, the header closes at once so the refresh does not hang.
        if (NetworkUtil.checkNetwork()) {
            new Handler().postDelayed(new MemberRefreshRunnable(this), 2000);
        } else {
            springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onLoadmore() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
