package com.torlerio.cn;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application for the tests: MyApplication as written, after SoLoader's test mode
 * (Fresco needs it under Robolectric) and with the backend stand-in running before CommonUrl is read.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        TestSupport.server();
        super.onCreate();
    }
}
