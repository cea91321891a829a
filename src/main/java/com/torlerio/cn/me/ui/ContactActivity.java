/*
 * Runs the contacts screen. initView wires the pull-to-refresh container and inflates a drop-down
 * menu whose five rows all route back through onClick. It also fills the header from the cached
 * user and, when a network is present, requests the contact menu data through loadMenu. initData
 * takes the resulting ContactResultEntity: it keeps the share URL, user id and questions, sets the
 * income and contact count text, shows or hides the recommender row and resizes the popup to
 * match. Pull-to-refresh and onRestart both lead to a reload, and the recommender dialog sends the
 * entered phone through requestRecommender.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.me.adapter.ContactAdapter;
import com.torlerio.cn.me.entity.ContactResultEntity;
import com.torlerio.cn.util.DensityUtil;
import com.torlerio.cn.util.NetworkUtil;
import com.torlerio.cn.util.ShareDialog;
import com.torlerio.cn.widget.dialog.AppDialog;
import com.torlerio.cn.widget.loading.LoadingErrorView;
import com.torlerio.cn.widget.listview.MyListView;
import com.torlerio.cn.widget.pulltorefresh.header.PullRefreshHeader;
import com.torlerio.cn.widget.pulltorefresh.widget.OnFreshListener;
import com.torlerio.cn.widget.pulltorefresh.widget.SpringView;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 人脉页面
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener, OnFreshListener {

    /**
     * Built over springView in initView, so this field is null until initView has run.
     */
    LoadingErrorView springHelper;
    SpringView springView;

    private ShareDialog shareDialog;
    private String userId;
    private String shareUrl;
    /**
     * Server flag copied in initData. A value of 0 shows the recommender row and its divider, and
     * any other value hides them.
     */
    private int hadRecommender;
    private String questions;

    private LinearLayout recommendLayout;
    private View recommendLineView;
    /**
     * Content container of the popup. initData sets its height in dp according to hadRecommender.
     */
    private LinearLayout popupContentLayout;

    private SimpleDraweeView avatarView;
    private TextView nameView, incomeView, countView, memberCountView;
    private LinearLayout memberLayout, incomeLayout, shareLayout, explainLayout;
    private MyListView contactListView;

    private ContactAdapter contactAdapter;

    /**
     * Created lazily on the first showPopup call. onClick can dismiss it without a null check
     * because the rows it handles live only inside this popup's view.
     */
    PopupWindow popupWindow;
    private View popupView;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Created on first use and then reused, so later opens bring back the same dialog and its
     * phone field.
     */
    AppDialog recommendDialog;

    Handler handler = new ContactHandler(this);

    @Override
    public int bindLayout() {
        return R.layout.activity_contact;
    }

    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
        // Tags crash reports from this screen with a fixed scene id.
        CrashReport.setUserSceneTag(mContext, 26039);
    }

    public void initData(ContactResultEntity entity) {
        this.shareUrl = entity.getShare();
        this.hadRecommender = entity.getIsHadRecommender();
        // If isHadRecommender is 0, the row and divider are visible and the popup content is
        // dip2px(225) tall. Otherwise both are GONE and the content is dip2px(180) tall, which
        // leaves 45 dp less room.
        if (this.hadRecommender == 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendLineView.setVisibility(View.VISIBLE);
            popupContentLayout.getLayoutParams().height = DensityUtil.dip2px(this, 225);
        } else {
            recommendLayout.setVisibility(View.GONE);
            recommendLineView.setVisibility(View.GONE);
            popupContentLayout.getLayoutParams().height = DensityUtil.dip2px(this, 180);
        }

        this.questions = entity.getQuestions();
        this.userId = entity.getUserId();
        // The totals are shown exactly as returned, the profit after a yuan sign and the contact
        // count followed by 位.
        this.incomeView.setText("￥" + entity.getSumProfit());
        this.countView.setText(entity.getSumContacts() + "位");

        // The list is bound only when the server returns at least one contact. An empty response
        // therefore leaves any rows from an earlier load on screen.
        int size = entity.getContrList().size();
        if (size > 0) {
            contactAdapter.bindData(entity.getContrList());
            contactListView.setAdapter(contactAdapter);
        }

    }

    @Override
    public void initParams(Bundle params) {
    }

    /**
     * Fills the avatar and nickname from the user cached in ConstantUtil, and changes nothing when
     * no user is cached. The avatar URI is BASEIMGURL followed by the stored portrait path, loaded
     * through a Fresco controller with animation autoplay. A null or empty nickname is shown as
     * 未设置.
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
        initBackTitleBar("人脉", 19, getResources().getColor(R.color.white), new ContactFinishListener(this));
        initRightMenuBtn(new ContactViewClickListener(this));

        springView = (SpringView) this.findViewById(R.id.home_sv);
        springView.setListener(this);
        springView.setHeader(new PullRefreshHeader(this));
        springView.setType(SpringView.Type.FOLLOW);
        springHelper = new LoadingErrorView(springView);

        inflater = LayoutInflater.from(this);
        // The drop-down layout is inflated once with no parent and later reused as the popup's
        // content. Every clickable row in it reports to this activity's onClick.
        popupView = inflater.inflate(R.layout.pop_fortune_item, null);
        memberLayout = (LinearLayout) popupView.findViewById(R.id.chenyuan_ll);
        memberLayout.setOnClickListener(this);
        incomeLayout = (LinearLayout) popupView.findViewById(R.id.shouyi_ll);
        incomeLayout.setOnClickListener(this);
        explainLayout = (LinearLayout) popupView.findViewById(R.id.shuoming_ll);
        explainLayout.setOnClickListener(this);
        shareLayout = (LinearLayout) popupView.findViewById(R.id.fenxiang_ll);
        shareLayout.setOnClickListener(this);
        recommendLayout = (LinearLayout) popupView.findViewById(R.id.tuijianren_ll);
        recommendLayout.setOnClickListener(this);
        recommendLineView = popupView.findViewById(R.id.tuijianren_line);
        popupContentLayout = (LinearLayout) popupView.findViewById(R.id.contact_pop);

        avatarView = (SimpleDraweeView) this.findViewById(R.id.contact_icon);
        nameView = (TextView) this.findViewById(R.id.contact_name);
        incomeView = (TextView) this.findViewById(R.id.contact_shouyi);
        countView = (TextView) this.findViewById(R.id.contact_renmai);
        memberCountView = (TextView) this.findViewById(R.id.contact_count);
        contactListView = (MyListView) this.findViewById(R.id.contact_list);
        final ScrollView scrollView = (ScrollView) this.findViewById(R.id.scroll_cantact);
        // Scrolls the outer ScrollView to y = 20. Making the nested list unfocusable stops it from
        // taking focus and pulling the scroll position to itself.
        scrollView.smoothScrollTo(0, 20);
        contactListView.setFocusable(false);

        contactAdapter = new ContactAdapter(this);
        this.initUserData();
        // With no network, only the cached user header is shown and no request is sent.
        if (NetworkUtil.checkNetwork()) {
            loadMenu();
        }
    }

    /**
     * GET with the bearer token, tagged with this activity. It is called from initView and
     * onRestart, and ContactListCallback is given this activity for both of its arguments.
     */
    final void loadMenu() {
        GetRequest request = OkHttpUtils.get(CommonUrl.CONTACT_MENU_URL)//
                .tag(this)//
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN);
        request.execute(new ContactListCallback(this, this));
    }

    /**
     * Toggles the menu. The first call builds a wrap-content popup with a transparent background
     * that is focusable and closes on an outside touch. Each call then either shows the popup
     * below v, offset 1 px down, or dismisses it if it is already showing.
     */
    final void showPopup(View v) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable is set because outside-touch dismissal depends on one on older
            // platform versions.
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow.setOutsideTouchable(true);
            // The dismiss-on-touch listener is attached only once, at the same time the popup is
            // created.
            popupView.setOnTouchListener(new ContactTouchDismissListener(this));
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v, 0, 1);
            popupWindow.update();
        } else {
            popupWindow.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses the popup after starting its action, so the menu never stays open
        // behind the next screen or dialog.
        switch (v.getId()) {
            // 成员
            case R.id.chenyuan_ll:
                getOperation().forward(ContactMemberActivity.class);
                popupWindow.dismiss();
                break;
            // 收益
            case R.id.shouyi_ll:
                getOperation().forward(ContactShouYiActivity.class);
                popupWindow.dismiss();
                break;
            // 规则
            case R.id.shuoming_ll:
                Intent intent = new Intent(ContactActivity.this, ContactShuoMingActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
                break;
            // 分享
            case R.id.fenxiang_ll:
                // The share dialog is built only once, so its link keeps the shareUrl and userId
                // from the first tap. For example, userId 42 gives shareUrl +
                // "?userId=42&type=true".
                if (shareDialog == null)
                {
                    Log.e("人脉的分享地址==", this.shareUrl + "?userId=" + this.userId);
                    shareDialog = new ShareDialog(this, this.shareUrl + "?userId=" + this.userId + "&type=true", ConstantUtil.SHARE_TITLE, ConstantUtil.SHARE_CONTENT);
                }
                shareDialog.showDialog();
                popupWindow.dismiss();
                break;
            // 推荐人按钮
            case R.id.tuijianren_ll:
                addTuiJianDialog();
                popupWindow.dismiss();
                break;
        }
    }

    public void addTuiJianDialog() {
        if (recommendDialog == null) {
            recommendDialog = new AppDialog(this);
            recommendDialog.setCanceledOnTouchOutside(true);
            // show() runs before the window is configured, so the animation, layout, gravity and
            // listeners below are applied to a dialog window that already exists.
            recommendDialog.show();
            Window window = recommendDialog.getWindow();
            window.setWindowAnimations(R.style.window_anim_style2); //设置窗口弹出动画
            window.setContentView(R.layout.dialog_tuijianren);//设置布局文件
            window.setGravity(Gravity.CENTER);  //设置窗口中心

            window.setBackgroundDrawable(new BitmapDrawable());
            // Clearing these two flags lets the phone EditText take focus and bring up the soft
            // keyboard. ADJUST_PAN shifts the window so the field stays visible above the
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            final EditText tjrPhone = (EditText) window.findViewById(R.id.tjr_phone);
            RelativeLayout dialogCancel = (RelativeLayout) window.findViewById(R.id.dialog_cancle);
            // Both button listeners are handed this activity together with the same EditText.
            dialogCancel.setOnClickListener(new ContactDialogClearListener(this, tjrPhone));
            Button dialogConfirm = (Button) window.findViewById(R.id.dialog_true);
            dialogConfirm.setOnClickListener(new ContactDialogConfirmListener(this, tjrPhone));

        } else {
            recommendDialog.show();
        }
    }

    /**
     * Posts the phone as the recommenderMobile parameter with the bearer token.
     * AddRecommenderCallback is given this activity for both of its arguments.
     */
    final void requestRecommender(String phone) {
        String url = CommonUrl.TUIJIANREN_URL;
        HttpParams params = new HttpParams();
        params.put("recommenderMobile", phone);
        PostRequest request = OkHttpUtils.post(url)//
                .tag(this)//
                .params(params)
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN);
        request.execute(new AddRecommenderCallback(this, this));
    }

    @Override
    public void onRefresh() {
        // When online, the reload is deferred by 2000 ms on a Handler bound to the calling thread.
        // When offline, the header is closed at once so the spinner does not stay up.
        if (NetworkUtil.checkNetwork()) {
            new Handler().postDelayed(new ContactRefreshRunnable(this), 2000);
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

    @Override
    protected void onRestart() {
        // Coming back to this screen refreshes the header from the cached user and, when online,
        // reloads the menu data, so changes made on other screens show up here.
        super.onRestart();
        this.initUserData();
        if (NetworkUtil.checkNetwork()){
            loadMenu();
        }
    }
}
