package com.torlerio.cn.healthCard;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.torlerio.cn.MainActivity;
import com.torlerio.cn.R;
import com.torlerio.cn.TestSupport;
import com.torlerio.cn.common.ConstantUtil;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;

/** What the health card tests share: the app opened on this tab, its pages and rows, taps and waits. */
abstract class CardTestBase {
    MainActivity main;
    ViewPager pager;

    @Before
    public void reset() {
        TestSupport.server().reset();
        ConstantUtil.TOKEN = null;
        PayTask.answerPaidInTest(false);
    }

    /** The activities of a test stay registered on the default EventBus: drop them all. */
    @After
    public void dropSubscribers() {
        PayTask.answerPaidInTest(false);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Starts the app (logged in first when asked) and taps the health card tab. */
    void openCards(boolean login) {
        if (login) {
            TestSupport.login();
        }
        main = TestSupport.startMain();
        pager = (ViewPager) TestSupport.tapTab(main, 1).getView().findViewById(R.id.health_vp);
    }

    void tapInnerTab(int i) {
        ((ViewGroup) main.findViewById(R.id.health_tabs)).getChildAt(i).performClick();
        TestSupport.idleFor(0);
    }

    /** Posts a form to the stand-in as the logged-in user, as another screen of the app would. */
    static void post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(TestSupport.server().baseUrl() + path)
                .header("Authorization", "bearer " + ConstantUtil.TOKEN).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"statusCode\":0"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of inner page i (直购 0, 转让 1, 卡包 2). */
    View page(int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Row i of a list, once the list has its rows. */
    static View row(View parent, int listId, int i) {
        TestSupport.await(() -> parent.findViewById(listId) != null && ((ListView) parent.findViewById(listId)).getAdapter() != null);
        ListView list = (ListView) parent.findViewById(listId);
        return list.getAdapter().getView(i, null, list);
    }

    static int rows(View parent, int listId) {
        row(parent, listId, 0);
        return ((ListView) parent.findViewById(listId)).getAdapter().getCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        TestSupport.idleFor(0);
    }

    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Whether a WeChat request carries the sign WeChat checks: MD5 over its fields in key order and the merchant key. */
    static boolean signedForWeChat(PayReq req) throws Exception {
        String key = ReflectionHelpers.getField(ReflectionHelpers.getField(TestSupport.server(), "store"), "wxKey");
        String text = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue + "&partnerid="
                + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=" + key;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, md5)).equals(req.sign);
    }

    static void awaitToast(final String toast) {
        TestSupport.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
