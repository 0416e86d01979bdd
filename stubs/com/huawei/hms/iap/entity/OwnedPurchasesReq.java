// Stand-in for Huawei's HMS class OwnedPurchasesReq, used so the project runs without HMS.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
