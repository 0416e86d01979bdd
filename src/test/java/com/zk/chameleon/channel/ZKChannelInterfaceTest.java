package com.zk.chameleon.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.pm.PackageManager;

import com.galratro.h5shellsdk.H5GameActivity;
import com.galratro.h5shellsdk.StandIn;
import com.zk.chameleon.channel.exception.GalraTroRuntimeException;
import com.zk.chameleon.channel.res.UIManager;
import com.zk.chameleon.channel.utils.PreferenceUtil;
import com.zk.chameleon.ui.dialog.ProtocolActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class ZKChannelInterfaceTest {
    /**
     * Records what the game is answered.
     */
    static class Answers<T> implements ZKChannelUnionCallBack<T> {
        /**
         * One entry per callback, in arrival order; tests wait until it is non-empty.
         */
        final List<String> got = new ArrayList<String>();

        @Override
        public void onSuccess(T result) {
            got.add("success " + result);
        }

        @Override
        public void onFailure(int statusCode, String error) {
            got.add("failure " + statusCode + " " + error);
        }
    }

    /**
     * Starts the game activity and waits until isInit reads 1, which the channel calls below need.
     */
    static Activity started() {
        Activity activity = StandIn.start().get();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        return activity;
    }

    @Test
    public void aRefusedServerLoginReachesOnFailure() {
        Activity activity = started();
        String agentAppId = SdkInfo.getInstance().getAgentAppId();
        // Without the agent app id the agent server refuses the login; the id is restored in
        // finally for later tests.
        String secret = StandIn.server.apps.remove(agentAppId);
        try {
            Answers<JSONObject> answers = new Answers<JSONObject>();
            ZKChannelInterface.login(activity, answers, new ZKChannelAccountActionListener() {
                @Override
                public void onAccountLogout() {
                }
            });
            // The Huawei sign-in is answered with its own intent, so the flow goes on to the
            // servers.
            StandIn.answer(activity, "com.huawei.hms.account.signIn", null);
            StandIn.await(() -> !answers.got.isEmpty());
            // The failure carries status -1 and the agent server's raw JSON body as its text.
            assertEquals("failure -1 {\"msg\":\"unknown app\"}", answers.got.get(0));
        } finally {
            StandIn.server.apps.put(agentAppId, secret);
        }
    }

    @Test
    public void buyNeedsInitAndAnOrderFromTheAgentServer() throws Exception {
        // isInit is private, so it is cleared by reflection to reach the not-initialized state.
        Field isInit = ZKChannelInterface.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        // Before init, logout and buy throw GalraTroRuntimeException even with a null activity.
        assertThrows(GalraTroRuntimeException.class, () -> ZKChannelInterface.logout(null));
        assertThrows(GalraTroRuntimeException.class, () -> ZKChannelInterface.buy(null, "cp1", 600, "gem60", "60 gems", 60, "gems", "r1", "hero", "s1", "S1", "x", new Answers<Integer>()));

        Activity activity = started();
        Answers<Integer> answers = new Answers<Integer>();
        // A charge of 0 gets no order from the agent server, and the game is answered exactly
        // once, with failure -1.
        ZKChannelInterface.buy(activity, "cp1", 0, "gem60", "60 gems", 60, "gems", "r1", "hero", "s1", "S1", "x", answers);
        StandIn.await(() -> !answers.got.isEmpty());
        assertEquals(Arrays.asList("failure -1 获取订单失败"), answers.got);
    }

    @Test
    public void roleUploadsReachTheAgentServerWithTheirActions() throws Exception {
        Activity activity = started();
        ZKChannelInterface.uploadInformation(activity, InfomationType.ROLE_CREATE, new JSONObject("{\"server_id\":\"s7\",\"role_id\":\"r1\"}"));
        StandIn.await(() -> StandIn.lastRequest("/agent/role") != null && "s7".equals(StandIn.lastRequest("/agent/role").optString("server_id")));
        // ROLE_CREATE is sent as action 0 and ROLE_LEVEL_UP as action 1; the waits key on
        // server_id because both uploads share the /agent/role path.
        assertEquals("0", StandIn.lastRequest("/agent/role").getString("action"));
        ZKChannelInterface.uploadInformation(activity, InfomationType.ROLE_LEVEL_UP, new JSONObject("{\"server_id\":\"s8\",\"role_id\":\"r1\"}"));
        StandIn.await(() -> "s8".equals(StandIn.lastRequest("/agent/role").optString("server_id")));
        assertEquals("1", StandIn.lastRequest("/agent/role").getString("action"));
    }

    @Test
    public void theProtocolStaysUntilAgreedAndIsNotShownAgain() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ProtocolDialog");
        // Refusing keeps the dialog up, the activity open and isAgree false.
        dialog.getView().findViewById(UIManager.getID(activity, "zk_protocol_refuse")).performClick();
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(PreferenceUtil.getBoolean(activity, "isAgree"));

        // Agreeing stores isAgree true and finishes the activity; a later start of the game
        // activity then has no ProtocolDialog fragment.
        dialog.getView().findViewById(UIManager.getID(activity, "zk_protocol_agree")).performClick();
        assertTrue(PreferenceUtil.getBoolean(activity, "isAgree"));
        assertTrue(activity.isFinishing());
        assertNull(StandIn.start().get().getFragmentManager().findFragmentByTag("ProtocolDialog"));
    }

    @Test
    public void permissionsAreAskedAtTheStartAndTwiceAtMost() {
        H5GameActivity activity = StandIn.start().get();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // The start itself asks for READ_PHONE_STATE; the all-zero result array grants each
        // permission, since PERMISSION_GRANTED is 0.
        assertTrue(Arrays.asList(first.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        activity.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[first.requestedPermissions.length]);

        List<Integer> results = new ArrayList<Integer>();
        // The channel's own request asks again, and that request is answered with a denial.
        ZKChannelPermission.requestPermission(activity, results::add, Manifest.permission.READ_PHONE_STATE);
        PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, second);
        activity.onRequestPermissionsResult(second.requestCode, second.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // A third call makes no new request, so the last request is still the second.
        ZKChannelPermission.requestPermission(activity, results::add, Manifest.permission.READ_PHONE_STATE);
        assertSame(second, shadowOf(activity).getLastRequestedPermission());
        // The callback receives 3 and then 4, one value for each requestPermission call.
        assertEquals(Arrays.asList(3, 4), results);
    }
}
