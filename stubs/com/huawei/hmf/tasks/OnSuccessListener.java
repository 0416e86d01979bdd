// Stand-in for Huawei's HMS interface OnSuccessListener, used so the project runs without HMS.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
