package com.zk.xg.huawei.interfaces;

/**
 * Result of a union SDK call.
 */
public interface UnionCallBack<T> {
    void onSuccess(T result);

    void onFailure(String msg);
}
