/*
 * Holds the access token, union user id and account name from the game's login, all filled through
 * setters.
 */
package com.zk.xg.huawei.common.bean;

/**
 * The user that the game's login gave, kept for payments.
 */
public class UnionUserInfo {
    private String access_token;
    private String union_user_id;
    private String union_user_account;

    /**
     * The only getter here; it returns null until setAccess_token has run. The id and account can
     * be written but not read through this class.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUnion_user_id(String union_user_id) {
        this.union_user_id = union_user_id;
    }

    public void setUnion_user_account(String union_user_account) {
        this.union_user_account = union_user_account;
    }
}
