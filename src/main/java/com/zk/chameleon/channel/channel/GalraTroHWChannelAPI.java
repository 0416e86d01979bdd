/*
 * Connects the channel dispatcher to the UnionHWSDK singleton. init registers a logout callback
 * and starts the SDK. login hands the SDK's authorize code to the dispatcher as a login response,
 * and onLoginRsp passes the platform's user info back into the SDK. Two fields are shared between
 * methods: the activity saved in init is used by onLoginRsp, and the access token saved in
 * onLoginRsp is attached by both buy overloads. So init must run before onLoginRsp, and onLoginRsp
 * before buy, for a payment to carry a token.
 */
package com.zk.chameleon.channel.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zk.chameleon.channel.ChannelAPI;
import com.zk.chameleon.channel.IAccountActionListener;
import com.zk.chameleon.channel.IDispatcherCb;
import com.zk.chameleon.channel.InfomationType;
import com.zk.chameleon.channel.JsonMaker;
import com.zk.chameleon.channel.SdkInfo;
import com.zk.chameleon.channel.ZKChannelUserInfo;
import com.zk.chameleon.channel.utils.LogUtil;
import com.zk.xg.huawei.UnionHWSDK;
import com.zk.xg.huawei.common.bean.DeviceInfo;
import com.zk.xg.huawei.common.bean.PayInfo;
import com.zk.xg.huawei.common.bean.UnionUserInfo;
import com.zk.xg.huawei.interfaces.ExitCallBack;
import com.zk.xg.huawei.interfaces.UnionCallBack;
import com.zk.xg.huawei.server.login.LoginResponse;

import org.json.JSONObject;

/**
 * 华为联运SDK实现
 */
public class GalraTroHWChannelAPI extends ChannelAPI {
    /**
     * Assigned at the end of init and read by onLoginRsp, which receives no Activity of its own;
     * it stays null if init never ran.
     */
    private Activity activity;
    /**
     * Written by login and read by the logout callback registered in init, so a logout reported
     * before any login notifies nobody.
     */
    private IAccountActionListener accountActionListener;
    /**
     * Holds the platform access token from the latest onLoginRsp; each PayInfo built in buy copies
     * it, and it is null before the first login response.
     */
    private String accessToken;

    @Override
    public void init(Activity paramActivity, final IDispatcherCb paramIDispatcherCb) {
        // Both SdkInfo and DeviceInfo are initialised with the activity before the SDK's own init
        // call below.
        SdkInfo.getInstance().init(paramActivity);

        DeviceInfo.getInstance().init(paramActivity);


        // 设置注销Listener
        UnionHWSDK.getInstance().setLogoutCallBack(new UnionCallBack() {
            // Reads the listener field at call time, so it notifies whichever listener the most
            // recent login supplied rather than one fixed at registration.
            @Override
            public void onSuccess(Object result) {
                // 注销成功时通知账号监听
                if (accountActionListener != null) {
                    accountActionListener.onAccountLogout();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        // 渠道SDK初始化
        UnionHWSDK.getInstance().init(paramActivity, new UnionCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // The SDK's success result is cast and unboxed to an int, then forwarded unchanged
                // as the dispatcher code with no data.
                int status = (int) obj;
                paramIDispatcherCb.onFinished(status, null);
            }

            // The failure message is dropped; the dispatcher gets the fixed code 1008 and null
            // data.
            @Override
            public void onFailure(String msg) {
                // 保持初始化调用异常时不回调data
                paramIDispatcherCb.onFinished(1008, null);
            }
        });
        activity = paramActivity;
    }

    @Override
    public void login(Activity paramActivity, final IDispatcherCb paramIDispatcherCb, IAccountActionListener accountActionListener) {
        LogUtil.d("拉起华为登录");
        // 渠道SDK登录
        // 注册注销Listener,很关键（切换账号等）
        this.accountActionListener=accountActionListener;
        // The authorize code from LoginResponse, not an access token, is wrapped by
        // JsonMaker.makeLoginResponse and sent with code 0; a failure sends 4 with null data and
        // discards the message.
        UnionHWSDK.getInstance().login(paramActivity, new UnionCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse authResult) {
                String token = authResult.getAuthorizeCode();
                paramIDispatcherCb.onFinished(0, JsonMaker.makeLoginResponse(token));
            }

            @Override
            public void onFailure(String msg) {
                paramIDispatcherCb.onFinished(4, null);
            }
        });
    }

    @Override
    public boolean onLoginRsp(ZKChannelUserInfo paramChannelUserInfo) {
        // This token is the one both buy overloads later attach to the payment.
        accessToken = paramChannelUserInfo.getAccesstoken();
        //平台登录返回后执行华为登录
        UnionUserInfo userInfo = new UnionUserInfo();
        userInfo.setAccess_token(accessToken);
        userInfo.setUnion_user_id(paramChannelUserInfo.getUserId());
        userInfo.setUnion_user_account(paramChannelUserInfo.getUserAccount());

        // Uses the activity stored by init, since the user info arrives without one.
        UnionHWSDK.getInstance().onLoginRsp(this.activity, userInfo);
        // Always returns false after handing the user info to the SDK.
        return false;
    }


    @Override
    public void logout(Activity paramActivity, IDispatcherCb paramIDispatcherCb) {
        // The dispatcher callback is not called here; any logout result comes back through the
        // logout callback registered in init.
        UnionHWSDK.getInstance().logout(paramActivity);
    }

    @Override
    public void exit(Activity paramActivity, final IDispatcherCb paramIDispatcherCb) {
        // Maps the SDK's exit dialog to dispatcher codes: 1 when the player keeps playing, 0 when
        // the game should exit.
        UnionHWSDK.getInstance().exit(paramActivity, new ExitCallBack() {
            @Override
            public void onContinueGame() {
                paramIDispatcherCb.onFinished(1, null);
            }

            @Override
            public void onExitGame() {
                paramIDispatcherCb.onFinished(0, null);
            }
        });
    }

    public void onRequestPermissionsResult(Activity paramActivity, int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onConfigurationChanged(Activity paramActivity, Configuration newConfig) {

    }

    /**
     * Lifecycle events here pass the same activity straight to the SDK.
     * onRequestPermissionsResult, onConfigurationChanged, onBackPressed, onSaveInstanceState and
     * onStart do nothing.
     */
    public void onCreate(Activity paramActivity, Bundle paramBundle) {
        UnionHWSDK.getInstance().onCreate(paramActivity, paramBundle);
    }

    public void onPause(Activity paramActivity) {
        UnionHWSDK.getInstance().onPause(paramActivity);
    }

    public void onResume(Activity paramActivity) {
        UnionHWSDK.getInstance().onResume(paramActivity);
    }

    public void onStop(Activity paramActivity) {
        UnionHWSDK.getInstance().onStop(paramActivity);
    }

    public void onDestroy(Activity paramActivity) {
        UnionHWSDK.getInstance().onDestroy(paramActivity);
    }

    public void onRestart(Activity paramActivity) {
        UnionHWSDK.getInstance().onRestart(paramActivity);
    }

    public void onBackPressed(Activity paramActivity) {
    }

    public void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent paramIntent) {
        // Any exception from the SDK's result handling is logged and swallowed, so the host
        // activity's onActivityResult still returns normally.
        try {
            UnionHWSDK.getInstance().onActivityResult(requestCode, resultCode, paramIntent);
        } catch (Exception e) {
            LogUtil.d("***" + e.toString());
        }

    }
    public void onSaveInstanceState(Activity paramActivity, Bundle paramBundle) {

    }

    @Override
    public void onNewIntent(Activity paramActivity, Intent paramIntent) {
        UnionHWSDK.getInstance().onNewIntent(paramActivity, paramIntent);

    }

    @Override
    public void onStart(Activity paramActivity) {

    }

    /**
     * Builds the same PayInfo as the shorter overload, from the order fields plus the saved
     * accessToken, and reports through the same result codes.
     */
    @Override
    public void buy(Activity activity, String outTradeNo,
                    int totalCharge, String asyncCallbackUrl,
                    String productId, String productName,
                    int productAmount, String productDesc,
                    String roleId, String roleName,
                    String roleLevel, int balance,
                    String vipLevel, String partyName,
                    String serverName, String serverId,
                    String extend, final IDispatcherCb iDispatcherCb) {
        PayInfo payInfo=new PayInfo();
        payInfo.setOut_trade_no(outTradeNo);
        payInfo.setTotal_charge(totalCharge);
        payInfo.setAccess_token(accessToken);
        payInfo.setAsync_callback_url(asyncCallbackUrl);
        payInfo.setProduct_id(productId);
        payInfo.setProduct_name(productName);
        payInfo.setProduct_amount(productAmount);
        payInfo.setProduct_desc(productDesc);
        // Integer percentage of amount to charge, truncated. For example, 60 items for a charge of
        // 600 gives 6000/600 = 10, and 7 for 300 gives 700/300 = 2.
        payInfo.setRate( (productAmount*100)/totalCharge);
        payInfo.setRole_id(roleId);
        payInfo.setRole_name(roleName);
        payInfo.setServer_id(serverId);
        payInfo.setExtend(extend);
        // Currency is fixed to CNY and pay type to 90 for every order.
        payInfo.setCurrency_code("CNY");
        payInfo.setPay_type(90);
        // The dispatcher gets 0 on success and 11 on failure, both with null data; the failure
        // message is not passed on.
        UnionHWSDK.getInstance().pay(activity, payInfo, new UnionCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                iDispatcherCb.onFinished(0,null);
            }

            @Override
            public void onFailure(String msg) {
                iDispatcherCb.onFinished(11,null);
            }
        });
    }

    public void buy(Activity paramActivity, String cpOrderID, int amount, String billNotifyUrl, String productID, String productName, int productCount, String productDesc, String roleId, String roleName, String serverId, String extend, final IDispatcherCb paramIDispatcherCb) {
        PayInfo payInfo=new PayInfo();
        payInfo.setOut_trade_no(cpOrderID);
        payInfo.setTotal_charge(amount);
        payInfo.setAccess_token(accessToken);
        payInfo.setAsync_callback_url(billNotifyUrl);
        payInfo.setProduct_id(productID);
        payInfo.setProduct_name(productName);
        payInfo.setProduct_amount(productCount);
        payInfo.setProduct_desc(productDesc);
        // Same truncating rate as above. For example, productCount 5 with amount 200 gives 500/200
        // = 2.
        payInfo.setRate( (productCount*100)/amount);
        payInfo.setRole_id(roleId);
        payInfo.setRole_name(roleName);
        payInfo.setServer_id(serverId);
        payInfo.setExtend(extend);
        payInfo.setCurrency_code("CNY");
        payInfo.setPay_type(90);
        UnionHWSDK.getInstance().pay(paramActivity, payInfo, new UnionCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                paramIDispatcherCb.onFinished(0,null);
            }

            @Override
            public void onFailure(String msg) {
                paramIDispatcherCb.onFinished(11,null);
            }
        });
    }

    @Override
    public boolean logReport(Activity paramActivity, InfomationType paramType, JSONObject paramJSONObject) {
        // Nothing is reported; the method always returns false.
        return false;
    }

}
