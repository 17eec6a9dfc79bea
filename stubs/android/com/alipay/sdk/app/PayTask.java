// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): no payment can be made here, so pay
// answers unpaid (resultStatus 4000); only a test's own call to setPaidForTest makes it answer 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: nothing in the app may call it. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = paidForTest ? "9000" : "4000";
        return "resultStatus={" + status + "};memo={};result={" + (paidForTest ? orderInfo : "") + "}";
    }
}
