/* Stand-in for the UnionPay plugin's pay screen, which is not served. No payment service can be reached
 * here, so it answers unpaid at once: "pay_result" = "cancel", or "fail" without a transaction number.
 * Only a test may set answerPaid, to get "success". */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {
    /** Set by tests only. */
    public static boolean answerPaid;
    /** The transaction number of the last payment. */
    public static String lastTn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastTn = getIntent().getStringExtra("tn");
        String result = TextUtils.isEmpty(lastTn) ? "fail" : answerPaid ? "success" : "cancel";
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
