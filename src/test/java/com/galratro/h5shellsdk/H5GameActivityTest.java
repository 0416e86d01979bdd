package com.galratro.h5shellsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.zk.chameleon.channel.SdkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class H5GameActivityTest {
    @Test
    public void startLoadsTheGamePageAndInitsTheSdk() throws Exception {
        H5GameActivity activity = StandIn.start().get();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        assertEquals("https://game.example/index.html", StandIn.lastUrl(activity));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, StandIn.webView(activity).getSettings().getMixedContentMode());
        // The loading dialog must be gone by now and the user agreement dialog up; the list of
        // shown texts serves as the failure message.
        assertTrue(StandIn.shown().toString(), StandIn.shown().stream().noneMatch(text -> text.contains("正在加载")));
        assertTrue(StandIn.shown().toString(), StandIn.shown().stream().anyMatch(text -> text.contains("用户协议")));
        assertEquals("101", StandIn.lastRequest("/agent/init").getString("game_id"));
    }

    @Test
    public void initWithoutTheAgentGameIdStops() throws Exception {
        StandIn.settings().remove("ZK_AGENT_GAME_ID");
        // Application.onCreate is run again after the edit so the missing id is in effect before
        // the start.
        RuntimeEnvironment.getApplication().onCreate();
        StandIn.start();
        assertEquals("初始化失败,渠道信息为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(0, H5GameActivity.isInit);
    }

    @Test
    public void aMissingSettingReadsAsNull() throws Exception {
        StandIn.start();
        // The removal comes after the start, and the getter must still answer null.
        StandIn.settings().remove("ZK_ANALYSIS_ID");
        assertNull(SdkInfo.getInstance().getUnionAnalysisId());
    }

    @Test
    public void refusedActivationShowsInitFailedAndNeverAnswers() throws Exception {
        String appId = SdkInfo.getInstance().getAppId();
        // Without its app id among the server's apps, activation is refused; the finally block
        // puts the secret back because every test shares the one server.
        String secret = StandIn.server.apps.remove(appId);
        try {
            StandIn.start();
            StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("初始化失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            assertEquals(0, H5GameActivity.isInit);
        } finally {
            StandIn.server.apps.put(appId, secret);
        }
    }

    @Test
    public void backKeyAsksAndFinishesOnlyOnQuit() throws Exception {
        H5GameActivity activity = StandIn.start().get();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        activity.onBackPressed();
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A condition that already holds skips the wait and only idles the looper once, letting
        // the dialog click take effect.
        StandIn.await(() -> true);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the positive button finishes the activity.
        StandIn.await(activity::isFinishing);
    }

    @Test
    public void aChannelChosenBySettingIsTheOneThatRuns() throws Exception {
        StandIn.settings().putString("ZK_CHANNEL_API", "com.zk.chameleon.channel.channel.GalraTroVVChannelAPI");
        RuntimeEnvironment.getApplication().onCreate();
        int before = StandIn.server.requests.size();
        StandIn.start();
        // The sleep gives any background request time to arrive before the request count is
        // compared.
        Thread.sleep(300);
        StandIn.await(() -> true);
        assertEquals(0, H5GameActivity.isInit);
        assertEquals(before, StandIn.server.requests.size());
    }
}
