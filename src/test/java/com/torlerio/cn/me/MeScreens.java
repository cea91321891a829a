package com.torlerio.cn.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlerio.cn.MainActivity;
import com.torlerio.cn.R;
import com.torlerio.cn.TestSupport;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.torlerio.cn.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab as these tests reach it: the app started, the tab tapped, its rows and menus followed;
 * the stand-in reseeded before each test, the screens destroyed and unregistered after it.
 */
public abstract class MeScreens {
    static MainActivity main;
    static Fragment me;
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static final Map<String, String> brokenUrls = new HashMap<>();
    private static NetworkInfo network;

    @Before
    public void reset() {
        TestSupport.server().reset();
        ConstantUtil.TOKEN = null;
        ConstantUtil.user = null;
    }

    @After
    public void release() {
        network(true);
        mendUrls();
        for (Object o : new Object[]{main, me}) {
            if (o != null && EventBus.getDefault().isRegistered(o)) {
                EventBus.getDefault().unregister(o);
            }
        }
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Starts the app on the Me tab (of the user logged in) and waits for the user and the figures. */
    static View openMe() {
        main = TestSupport.startMain();
        me = TestSupport.tapTab(main, 3);
        final View page = me.getView();
        await(() -> text(page, R.id.me_purse_value).startsWith("￥") && !text(page, R.id.me_user_name).isEmpty());
        return page;
    }

    /** Taps a row of the Me tab and starts the screen it opens. */
    static <T extends Activity> T open(int row, Class<T> type) {
        openMe().findViewById(row).performClick();
        return follow(main, type);
    }

    /** TestSupport.follow, keeping the screen's controller so that the test can destroy it as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** A finished screen is destroyed; the one under it, if given, comes back to the front (onRestart). */
    static void back(Activity finished, Activity under) {
        for (ActivityController<?> c : started) {
            if (c.get() == finished) {
                c.pause().stop().destroy();
            } else if (c.get() == under) {
                c.pause().stop().restart().resume();
            }
        }
    }

    /** Taps the title bar's menu button and returns the popup it shows. */
    static View menu(Activity activity) {
        click(activity, R.id.btn_menu);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void menu(Activity activity, int row) {
        menu(activity).findViewById(row).performClick();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** A text on screen; "" while the view is out of view (behind the error view). */
    static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Row i of a list, laid out. */
    static View row(Activity activity, int list, int i) {
        ListView view = (ListView) activity.findViewById(list);
        shadowOf(view).populateItems();
        return view.getChildAt(i);
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The rows of a list, laid out; -1 while it has no adapter or is out of view. */
    static int rows(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        shadowOf(list).populateItems();
        return list.getAdapter().getCount();
    }

    /** Takes the device off the network, or back on it with the network it had. */
    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);
        } else if (network != null) {
            shadowOf(cm).setActiveNetworkInfo(network);
            network = null;
        }
    }

    /** Points a CommonUrl address at a path the stand-in answers with 404; mendUrls() puts it back. */
    static void breakUrl(String field) {
        brokenUrls.put(field, ReflectionHelpers.getStaticField(CommonUrl.class, field));
        ReflectionHelpers.setStaticField(CommonUrl.class, field, TestSupport.server().baseUrl() + "/missing");
    }

    static void mendUrls() {
        for (Map.Entry<String, String> url : brokenUrls.entrySet()) {
            ReflectionHelpers.setStaticField(CommonUrl.class, url.getKey(), url.getValue());
        }
        brokenUrls.clear();
    }

    /** Calls the stand-in as the logged-in user's app would (a form POST with the bearer token); the reply's JSON. */
    static JSONObject api(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        return JSON.parseObject(call(new Request.Builder().url(TestSupport.server().baseUrl() + path)
                .header("Authorization", "bearer " + ConstantUtil.TOKEN).post(form.build()).build(), true));
    }

    /** The HTTP status of a GET, as the image host answers it. */
    static int status(String url) {
        return Integer.parseInt(call(new Request.Builder().url(url).build(), false));
    }

    private static String call(Request request, boolean body) {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return body ? response.body().string() : String.valueOf(response.code());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
