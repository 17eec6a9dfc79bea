/*
 * Splits a raw payment result string into its resultStatus and result values in the constructor.
 * Only getters exist afterwards, so the values are fixed once built.
 */
package com.zentadex.kujiang.entity;

/**
 * Reads the string that the Alipay PayTask returns, "key={value}" parts joined by ";", e.g.
 * resultStatus={9000};result={...}. A missing part stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each part between ';' separators must contain "={" and end with "}", or it is skipped.
        // Unknown keys are ignored, and a repeated key keeps its last value.
        for (String part : rawResult.split(";")) {
            int start = part.indexOf("={");
            if (start < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, start).trim();
            // This line drops the "={" and the closing brace, and only the key is trimmed. For
            // "result={ab}", start is 6, so the value is characters 8 to 9, "ab". For "result={}"
            // the value is an empty string.
            String value = part.substring(start + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
