/* Stand-in for Alipay's app payment SDK (com.alipay.sdk.app.PayTask), which is not served. No payment
 * service can be reached here, so a payment answers unpaid: resultStatus 6001 (cancelled), or 4000
 * (failed) for an empty order. Only a test may set answerPaid, to get 9000 (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set by tests only. */
    public static boolean answerPaid;
    /** The order string of the last payment. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real one, so it must not run on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        boolean empty = orderInfo == null || orderInfo.isEmpty();
        result.put("resultStatus", empty ? "4000" : answerPaid ? "9000" : "6001");
        result.put("memo", answerPaid && !empty ? "" : "no payment service can be reached");
        return result;
    }
}
