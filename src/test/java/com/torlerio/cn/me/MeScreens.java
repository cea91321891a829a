package com.torlerio.cn.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlerio.cn.MainActivity;
import com.torlerio.cn.R;
import com.torlerio.cn.TestSupport;
import com.torlerio.cn.common.CommonUrl;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.torlerio.cn.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab as these tests reach it: the app started, the tab tapped, its rows and menus followed;
 * the addresses a test broke put back after it.
 */
public abstract class MeScreens {
    static MainActivity main;
    static Fragment me;
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static final Map<String, String> brokenUrls = new HashMap<>();

    /** CommonUrl's addresses outlive the test's application. */
    @After
    public void mendBrokenUrls() {
        mendUrls();
    }

    /** Starts the app on the Me tab (of the user logged in) and waits for the user and the figures. */
    static View openMe() {
        started.clear();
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
}
