// Stand-in for Huawei's HMS class HuaweiIdAuthParams, used so the project runs without HMS.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();

    HuaweiIdAuthParams() {
    }
}
