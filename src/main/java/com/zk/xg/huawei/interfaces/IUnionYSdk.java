/*
 * Account, payment and exit calls of the union SDK, each given a Context. Most answer through a
 * callback; logout takes its callbacks as varargs, so it may be called with none, and onLoginRsp
 * takes a UnionUserInfo instead of answering one.
 */
package com.zk.xg.huawei.interfaces;

import android.content.Context;

import com.zk.xg.huawei.common.bean.PayInfo;
import com.zk.xg.huawei.common.bean.UnionUserInfo;
import com.zk.xg.huawei.server.login.LoginResponse;

/**
 * The union SDK's account and payment calls.
 */
public interface IUnionYSdk {
    void init(Context context, UnionCallBack unionCallBack);

    void login(Context context, UnionCallBack<LoginResponse> unionCallBack);

    void logout(Context context, UnionCallBack... unionCallBack);

    void pay(Context context, PayInfo payInfo, UnionCallBack unionCallBack);

    void exit(Context context, ExitCallBack exitCallBack);

    void setLogoutCallBack(UnionCallBack unionCallBack);

    void onLoginRsp(Context context, UnionUserInfo userInfo);
}
