package com.torlerio.cn.healthCard;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlerio.cn.MainActivity;
import com.torlerio.cn.R;
import com.torlerio.cn.TestSupport;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** What the health card tests share: the app opened on this tab, its pages and rows, taps and waits. */
abstract class CardTestBase {
    MainActivity main;
    ViewPager pager;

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
