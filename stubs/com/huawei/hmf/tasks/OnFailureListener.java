// Stand-in for Huawei's HMS interface OnFailureListener, used so the project runs without HMS.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
