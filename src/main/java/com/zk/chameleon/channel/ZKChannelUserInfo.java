/*
 * A plain holder for the logged-in user's id, account name, access token and VIP flag, filled
 * through setters.
 */
package com.zk.chameleon.channel;

/**
 * The logged-in user as the agent server or the game gives it.
 */
public class ZKChannelUserInfo {
    /**
     * ZKEventAnalysisCenter adds this as user_id to every request once the object has been passed
     * to setMuserInfo.
     */
    private String userId;
    private String userAccount;
    private String accesstoken;
    private boolean vip;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
