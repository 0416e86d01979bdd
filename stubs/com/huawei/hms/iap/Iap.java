// Stand-in for Huawei's HMS class Iap, used so the project runs without HMS.
// Billing answers UNPAID: the cashier reports "user cancelled" (60000) unless a test
// calls setPaid(true). Owned purchases start empty; only ownPurchase (tests) and a
// paid cashier answer add to them, and consumeOwnedPurchase removes them.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Iap {
    private static final String CASHIER_ACTION = "com.huawei.hms.iap.cashier";
    private static final String EXTRA_PRODUCT_ID = "productId";
    private static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_USER_CANCEL = 60000;
    private static final int CODE_NOT_OWNED = 60052;

    private static volatile boolean paid = false;
    private static final List<String> owned = new ArrayList<>();

    private Iap() {
    }

    /** For tests only: makes the cashier answer paid (true) or cancelled (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** For tests only: adds an owned purchase given as in-app purchase JSON. */
    public static void ownPurchase(String inAppPurchaseDataJson) {
        synchronized (owned) {
            owned.add(inAppPurchaseDataJson);
        }
    }

    public static IapClient getIapClient(Context context) {
        return new IapClient() {
            @Override
            public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
                String productId = data == null ? null : data.getStringExtra(EXTRA_PRODUCT_ID);
                if (!paid || productId == null) {
                    return new PurchaseResultInfo(CODE_USER_CANCEL, null);
                }
                String json;
                try {
                    JSONObject purchase = new JSONObject();
                    purchase.put("productId", productId);
                    purchase.put("developerPayload", data.getStringExtra(EXTRA_DEVELOPER_PAYLOAD));
                    // The token is a fresh UUID made here, and the purchase is recorded in a
                    // static list. In HMS both come from the payment service.
                    purchase.put("purchaseToken", UUID.randomUUID().toString());
                    purchase.put("accountFlag", 0);
                    purchase.put("price", 0);
                    json = purchase.toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                ownPurchase(json);
                return new PurchaseResultInfo(CODE_SUCCESS, json);
            }

            @Override
            public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
                Intent cashier = new Intent(CASHIER_ACTION);
                cashier.putExtra(EXTRA_PRODUCT_ID, req.getProductId());
                cashier.putExtra(EXTRA_DEVELOPER_PAYLOAD, req.getDeveloperPayload());
                return Task.success(new PurchaseIntentResult(new Status(CODE_SUCCESS, cashier)));
            }

            @Override
            public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
                List<String> data;
                synchronized (owned) {
                    data = new ArrayList<>(owned);
                }
                List<String> signatures = new ArrayList<>();
                for (String json : data) {
                    // The signature is only the hex hashCode of the JSON. HMS returns a signature
                    // that an app checks with its public key.
                    signatures.add(Integer.toHexString(json.hashCode()));
                }
                return Task.success(new OwnedPurchasesResult(data, signatures));
            }

            @Override
            public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
                synchronized (owned) {
                    for (int i = 0; i < owned.size(); i++) {
                        if (tokenOf(owned.get(i)).equals(req.getPurchaseToken())) {
                            owned.remove(i);
                            return Task.success(new ConsumeOwnedPurchaseResult());
                        }
                    }
                }
                return Task.failure(new IapApiException(new Status(CODE_NOT_OWNED)));
            }
        };
    }

    private static String tokenOf(String json) {
        try {
            return new JSONObject(json).optString("purchaseToken");
        } catch (JSONException e) {
            return "";
        }
    }
}
