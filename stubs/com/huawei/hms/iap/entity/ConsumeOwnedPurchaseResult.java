// Stand-in for Huawei's HMS class ConsumeOwnedPurchaseResult, used so the project runs without HMS.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
