/*
 * Keeps only resultStatus from the payment result map; other keys are dropped, and a null map
 * leaves it null.
 */
package com.torroren.business.bean;

import java.util.Map;

/**
 * 支付宝支付结果：payV2 返回的结果表，resultStatus 为 "9000" 表示支付成功。
 */
public class PayResult {
    public String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
