// Stand-in for Huawei's HMS class InAppPurchaseData, used so the project runs without HMS.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only five keys; HMS InAppPurchaseData has many more, such as getOrderID and
 * getPurchaseState.
 */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public long getPrice() {
        return json.optLong("price");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getAccountFlag() {
        return json.optInt("accountFlag");
    }
}
