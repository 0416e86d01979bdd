package com.zk.xg.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galratro.h5shellsdk.H5GameActivity;
import com.galratro.h5shellsdk.StandIn;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.zk.chameleon.channel.ZKChannelAccountActionListener;
import com.zk.chameleon.channel.ZKChannelInterface;
import com.zk.chameleon.channel.ZKChannelUnionCallBack;
import com.zk.chameleon.channel.ZKChannelUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnionHWSDKTest {
    /**
     * Outcomes in arrival order: "success", or "failure " plus the error text. Tests assert on
     * index 0.
     */
    private final List<String> answers = new ArrayList<String>();

    private final ZKChannelUnionCallBack<Object> game = new ZKChannelUnionCallBack<Object>() {
        @Override
        public void onSuccess(Object result) {
            answers.add("success");
        }

        @Override
        public void onFailure(int statusCode, String error) {
            answers.add("failure " + error);
        }
    };

    private static List<String> owned(Context context) {
        List<String> owned = new ArrayList<String>();
        Iap.getIapClient(context).obtainOwnedPurchases(new OwnedPurchasesReq()).addOnSuccessListener(result -> owned.addAll(result.getInAppPurchaseDataList()));
        return owned;
    }

    /**
     * Starts the game with a logged-in user, and buys as the game would.
     */
    private Intent buy(Activity activity) {
        StandIn.await(() -> H5GameActivity.isInit == 1);
        ZKChannelUserInfo user = new ZKChannelUserInfo();
        user.setAccesstoken("token-buy");
        ZKChannelInterface.onLoginRsp(user);
        ZKChannelInterface.buy(activity, "cp1", 600, "gem60", "60 gems", 60, "gems", "r1", "hero", "s1", "S1", "x", (ZKChannelUnionCallBack) game);
        return StandIn.answer(activity, "com.huawei.hms.iap.cashier", null);
    }

    @Test
    public void aSignInAnswerWithoutAnAccountGivesNoCallback() {
        Activity activity = StandIn.start().get();
        StandIn.await(() -> H5GameActivity.isInit == 1);
        ZKChannelInterface.login(activity, (ZKChannelUnionCallBack) game, new ZKChannelAccountActionListener() {
            @Override
            public void onAccountLogout() {
                answers.add("logout");
            }
        });
        JSONObject lastLogin = StandIn.lastRequest("/union/login");
        // An Intent without an openId extra makes HuaweiIdAuthManager.parseAuthResultFromIntent
        // fail with status 2012.
        StandIn.answer(activity, "com.huawei.hms.account.signIn", new Intent());
        StandIn.await(() -> true);
        // This checks identity: a newer /union/login body would be a different object, so no login
        // request followed the failed sign-in.
        assertSame(lastLogin, StandIn.lastRequest("/union/login"));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aPaidPurchaseSucceedsIsReportedAndConsumed() throws Exception {
        Activity activity = StandIn.start().get();
        // The paid flag is static and shared by every test, so finally sets it back.
        Iap.setPaid(true);
        try {
            String order = buy(activity).getStringExtra("developerPayload");
            // Success alone is not enough: the owned list only empties once consumeOwnedPurchase
            // removes the purchase.
            StandIn.await(() -> !answers.isEmpty() && owned(activity).isEmpty());
            assertEquals("success", answers.get(0));
            assertEquals(order, StandIn.lastRequest("/union/provider/huawei/payment").getString("order_no"));
        } finally {
            Iap.setPaid(false);
        }
    }

    @Test
    public void ownedPurchasesAreReportedOnRestartAndConsumedOnlyWhenTheServerAccepts() throws Exception {
        ActivityController<H5GameActivity> controller = StandIn.start();
        String order = buy(controller.get()).getStringExtra("developerPayload");
        StandIn.await(() -> !answers.isEmpty());
        assertEquals("failure 支付失败", answers.get(0));

        // This carries the order from buy, which the server holds as undelivered, so the server
        // accepts it.
        Iap.ownPurchase(new JSONObject().put("productId", "gem60").put("developerPayload", order).put("purchaseToken", "paid-token").toString());
        // The server numbers orders from an incremented counter starting at 1, so "HW0" is never
        // issued. Its report is refused as unknown.
        Iap.ownPurchase(new JSONObject().put("productId", "gem60").put("developerPayload", "HW0").put("purchaseToken", "unknown-token").toString());
        long before = StandIn.server.requests.size();
        controller.pause().stop().restart();
        // The two reports go out together and may reach the server in either order.
        StandIn.await(() -> StandIn.server.requests.stream().skip(before).anyMatch(r -> "HW0".equals(r.optString("order_no")))
                && owned(controller.get()).size() == 1);
        // This gives any late consume of the refused purchase time to happen, so the size check
        // would catch it.
        Thread.sleep(200);
        List<String> left = owned(controller.get());
        // This removes the leftover purchase from the static owned list before the asserts, so a
        // failed assert can't leave it for later tests.
        Iap.getIapClient(controller.get()).consumeOwnedPurchase(consume("unknown-token"));
        assertEquals(1, left.size());
        assertTrue(left.get(0).contains("unknown-token"));
    }

    private static ConsumeOwnedPurchaseReq consume(String token) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(token);
        return req;
    }
}
