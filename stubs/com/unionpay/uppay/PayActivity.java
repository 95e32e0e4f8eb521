/* Stand-in for the UnionPay plugin's pay screen, which is not served. No payment service can be reached
 * here, so it answers unpaid at once: "pay_result" = "cancel", or "fail" without a transaction number. */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = TextUtils.isEmpty(getIntent().getStringExtra("tn")) ? "fail" : "cancel";
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
