package com.galratro.h5shellsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class H5GameActivityTest {
    @Test
    public void startLoadsTheGamePageAndInitsTheSdk() throws Exception {
        H5GameActivity activity = StandIn.start();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        assertEquals("https://game.example/index.html", shadowOf((WebView) StandIn.webView(activity).getView()).getLastLoadedUrl());
        assertTrue(StandIn.shown().toString(), StandIn.shown().stream().noneMatch(text -> text.contains("正在加载")));
        assertEquals("101", StandIn.lastRequest("/agent/init").getString("game_id"));
    }

    @Test
    public void initWithoutTheAgentGameIdStops() throws Exception {
        StandIn.settings().remove("ZK_AGENT_GAME_ID");
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        StandIn.start();
        assertEquals("初始化失败,渠道信息为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(0, H5GameActivity.isInit);
    }
}
