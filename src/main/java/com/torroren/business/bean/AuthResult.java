/*
 * Splits the result string of an authorization result map into the fields that callers check.
 * resultStatus and result are read as they are, and result_code, auth_code and user_id are pulled
 * from the pairs inside result.
 */
package com.torroren.business.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：authV2 返回的结果表。resultStatus 为 "9000" 且 result 中的 result_code 为 "200"
 * 表示授权成功；result 是 key=value&key=value 形式的串，其中带有 auth_code 和 user_id。
 */
public class AuthResult {
    public String resultStatus;
    public String result;
    public String resultCode;
    public String authCode;
    public String userId;

    /**
     * @param removeBrackets whether values in result are wrapped in double quotes to be dropped
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null; an empty result leaves only resultStatus set.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty key are skipped; splitting at the first '=' keeps
            // any later '=' inside the value.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Example: with removeBrackets, auth_code="a1" yields a1; a lone quote is left as it
            // is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored; a repeated key keeps its last value.
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
