/*
 * Reads an Alipay auth result map once in the constructor and exposes three strings through
 * getters. A field stays null when the map is null, the result text is empty or its key is
 * missing.
 */
package com.lanrarex.shopexpert.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay authorisation: resultStatus ("9000" = done) and, from the result text
 * "key=value&key=value", result_code ("200" = granted) and auth_code. With removeBrackets the
 * values lose the quotes around them.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: result_code="200"&auth_code="A1" with removeBrackets gives 200 and A1; without
        // it the quotes stay.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' are skipped; the split is at the first '=', so a value may hold
            // more '=' signs.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Requiring length >= 2 stops a lone quote from counting as both the opening and the
            // closing quote.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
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
}
