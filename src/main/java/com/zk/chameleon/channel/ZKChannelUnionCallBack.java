package com.zk.chameleon.channel;

/**
 * The game's callback for an SDK call.
 */
public interface ZKChannelUnionCallBack<T> {
    void onSuccess(T result);

    void onFailure(int statusCode, String error);
}
