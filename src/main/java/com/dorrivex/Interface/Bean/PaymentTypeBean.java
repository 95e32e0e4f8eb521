/*
 * Describes one payment option by name and code, plus a password field; isNeedPassword is true
 * only when code equals BALANCE.
 */
package com.dorrivex.Interface.Bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PaymentTypeBean implements Serializable {
	public static final String BALANCE = "balance";
	public static final String ALIPAY = "alipay";
	public static final String WXPAY = "wxpay";
	public static final String UNIONPAY = "unionpay";

	public String name;
	public String code;

	public String password;

	/**是否需要输入密码*/
	public boolean isNeedPassword() {
		// A null code never equals BALANCE here, so it yields false.
		return TextUtils.equals(code, BALANCE);
	}
}
