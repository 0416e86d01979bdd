package com.zk.chameleon.channel;

import org.json.JSONObject;

/**
 * Result of a channel or agent server call: a status code and its data.
 */
public interface IDispatcherCb {
    void onFinished(int status, JSONObject jsonObject);
}
