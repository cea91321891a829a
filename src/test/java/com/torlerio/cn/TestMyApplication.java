package com.torlerio.cn;

import com.facebook.soloader.SoLoader;
import com.torlerio.cn.common.ConstantUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Robolectric's application for the tests: MyApplication as written, after SoLoader's test mode
 * (Fresco needs it under Robolectric) and with the backend stand-in running before CommonUrl is read.
 * Each test gets a new application, as a new process would: the statics a process would lose start afresh,
 * and the stand-in is seeded afresh.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        TestSupport.server().reset();
        ConstantUtil.TOKEN = null;
        ConstantUtil.user = null;
        ConstantUtil.provinces = new ArrayList<>();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
