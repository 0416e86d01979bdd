package com.galratro.h5shellsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.Base64;
import android.view.View;

import com.galratro.h5shellsdk.utils.DialogUtil;
import com.zk.chameleon.channel.res.UIManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5GameJsImplTest {
    /**
     * A full pay request as the page sends it, 600 charged for 60 gems, answering through onPay.
     */
    static final String PAY = "{\"out_trade_no\":\"cp1\",\"total_charge\":600,\"product_id\":\"gem60\",\"product_name\":\"60 gems\","
            + "\"product_desc\":\"gems\",\"product_amount\":60,\"server_id\":\"s1\",\"server_name\":\"S1\",\"role_id\":\"r1\","
            + "\"role_name\":\"hero\",\"extend\":\"x\",\"callback\":\"onPay\"}";

    private static JSONObject callback(Activity activity, String name) throws Exception {
        StandIn.await(() -> String.valueOf(StandIn.lastUrl(activity)).startsWith("javascript:" + name + "("));
        String url = StandIn.lastUrl(activity);
        // Example: "javascript:onPay({"state":0})" yields {"state":0}, the text between the first
        // "(" and the last character, which is taken to be ")".
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.length() - 1));
    }

    /**
     * Logs in as the page would, the host answering the Huawei sign-in with its account.
     */
    static JSONObject login(Activity activity) throws Exception {
        // Login blocks nothing here; the sign-in activity it starts waits until StandIn.answer
        // plays it back.
        StandIn.js(activity).login("{\"callback\":\"onLogin\"}");
        StandIn.answer(activity, "com.huawei.hms.account.signIn", null);
        return callback(activity, "onLogin");
    }

    @Test
    public void sdkInitWaitsForTheInitAndAnswersThePage() throws Exception {
        Activity activity = StandIn.start().get();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        // isInit is reset to 0 so sdkInit must block; it runs on its own thread, is still alive
        // after 300 ms, and finishes once isInit is set back to 1.
        H5GameActivity.isInit = 0;
        Thread page = new Thread(() -> StandIn.js(activity).sdkInit("{\"callback\":\"onInit\"}"));
        page.start();
        page.join(300);
        assertTrue(page.isAlive());
        H5GameActivity.isInit = 1;
        page.join(5000);
        JSONObject answer = callback(activity, "onInit");
        assertEquals(1, answer.getInt("state"));
        assertEquals("success", answer.getString("msg"));
    }

    @Test
    public void sdkInfoAndSignComeFromTheSettings() throws Exception {
        H5GameJsImpl js = StandIn.js(StandIn.start().get());
        JSONObject info = new JSONObject(js.getSdkInfo());
        assertEquals("1001", info.getString("ad_id"));
        assertEquals("2001", info.getString("app_id"));
        assertEquals("1.0.1", info.getString("sdk_version"));
        // The keys come out of order, b before a, and the hash is compared as a fixed string; an
        // empty object gives null rather than a hash.
        assertEquals("4b16ea67fe87e4412ef379a33cb0687b", js.getSign("{\"b\":\"2\",\"a\":\"1\"}"));
        assertNull(js.getSign("{}"));
    }

    @Test
    public void loginGoesThroughHuaweiAndTheAgentServerThenLogoutReachesThePage() throws Exception {
        Activity activity = StandIn.start().get();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        JSONObject answer = login(activity);
        assertEquals(1, answer.getInt("state"));
        JSONObject union = StandIn.lastRequest("/union/login");
        // The Huawei player id is read back from the base64 JSON oauth_info of the union login;
        // the game's user id is that id with a zk_ prefix.
        String player = new JSONObject(new String(Base64.decode(union.getString("oauth_info"), Base64.NO_WRAP))).getString("player_id");
        assertEquals("zk_" + player, answer.getJSONObject("data").getString("user_id"));
        assertTrue(answer.getJSONObject("data").getString("session_id").startsWith("session"));
        // The agent login carries a code that starts with "code".
        assertTrue(StandIn.lastRequest("/agent/login").getString("code").startsWith("code"));

        StandIn.js(activity).pay(PAY);
        // After login the union pay request carries an access token of the form token plus digits,
        // so the wait checks the pattern, not a fixed value.
        StandIn.await(() -> StandIn.lastRequest("/union/pay") != null
                && StandIn.lastRequest("/union/pay").optString("access_token").matches("token\\d+"));

        StandIn.js(activity).logout("{}");
        // Logout reaches the page as a call to window.zkH5gameFloatLogout.
        StandIn.await(() -> "javascript:window.zkH5gameFloatLogout()".equals(StandIn.lastUrl(activity)));
    }

    @Test
    public void payCarriesThePagesTokenAndAnswersUnpaid() throws Exception {
        Activity activity = StandIn.start().get();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        // onLoginRsp hands in an account from the page; its token is what the union pay request
        // must carry.
        StandIn.js(activity).onLoginRsp("{\"uid\":\"u1\",\"account\":\"a1\",\"token\":\"page-token\"}");
        int requests = StandIn.server.requests.size();
        // An empty pay request sends nothing to the server, so the request count stays the same.
        StandIn.js(activity).pay("");
        StandIn.await(() -> true);
        assertEquals(requests, StandIn.server.requests.size());
        StandIn.js(activity).pay(PAY);
        // The cashier is answered with its own request intent instead of a payment result, and the
        // page is told state 0.
        StandIn.answer(activity, "com.huawei.hms.iap.cashier", null);
        assertEquals(0, callback(activity, "onPay").getInt("state"));
        JSONObject union = StandIn.lastRequest("/union/pay");
        assertEquals("page-token", union.getString("access_token"));
        // The union order carries rate 10, and the agent buy carries the game's own trade number
        // cp1.
        assertEquals("10", union.getJSONObject("order").getString("rate"));
        assertEquals("cp1", StandIn.lastRequest("/agent/buy").getString("out_trade_no"));
    }

    @Test
    public void loadingDialogWithoutTextShowsOnlyTheProgressBar() throws Exception {
        Activity activity = StandIn.start().get();
        // An empty text hides the text view and leaves only the progress bar visible.
        Dialog dialog = DialogUtil.createDialog(activity, false, "");
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(UIManager.getID(activity, "tv_loading")).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(UIManager.getID(activity, "pb_progress_bar")).getVisibility());
    }
}
