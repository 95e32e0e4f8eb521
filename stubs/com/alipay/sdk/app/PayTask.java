/* Stand-in for Alipay's app payment SDK (com.alipay.sdk.app.PayTask), which is not served. No payment
 * service can be reached here, so a payment answers unpaid: resultStatus 6001 (cancelled), or 4000
 * (failed) for an empty order. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The order string of the last payment. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real one, so it must not run on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        boolean empty = orderInfo == null || orderInfo.isEmpty();
        result.put("resultStatus", empty ? "4000" : "6001");
        result.put("memo", "no payment service can be reached");
        return result;
    }
}
