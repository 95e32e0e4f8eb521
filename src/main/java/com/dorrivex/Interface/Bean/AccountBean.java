package com.dorrivex.Interface.Bean;

import android.content.SharedPreferences;

import com.dorrivex.Interface.Helper.ContextHelper;

import java.io.Serializable;

/**
 * 登录账号. The member kept in memory; when none is set it is rebuilt from what LoginModelImpl
 * saved in the preferences, so an auto-login finds the last account.
 */
public class AccountBean implements Serializable {
	public String memberId;
	public String header_img;  //头像
	public String phone;
	public String nickname;  //昵称
	public float weight;  //体重
	public float height;  //身高
	public int age;
	public String paymentCode;  //上一次选定的支付方式
	public boolean saveBodyInfo;  //是否已填身高体重

	private static AccountBean instance;

	public static AccountBean getInstance() {
		if (instance == null) {
			SharedPreferences sp = ContextHelper.getSharedPreferences();
			AccountBean bean = new AccountBean();
			bean.memberId = sp.getString("memberId", null);
			bean.header_img = sp.getString("header_img", null);
			bean.phone = sp.getString("phone", null);
			bean.nickname = sp.getString("nickname", null);
			bean.weight = sp.getFloat("weight", 0);
			bean.height = sp.getFloat("height", 0);
			bean.age = sp.getInt("age", 0);
			bean.paymentCode = sp.getString("paymentCode", null);
			bean.saveBodyInfo = sp.getBoolean("saveBodyInfo", false);
			instance = bean;
		}
		return instance;
	}

	public static void setInstance(AccountBean accountBean) {
		instance = accountBean;
	}

	public static void saveValue(String key, String value) {
		ContextHelper.getSharedPreferences().edit().putString(key, value).commit();
	}

	public static void saveValue(String key, float value) {
		ContextHelper.getSharedPreferences().edit().putFloat(key, value).commit();
	}

	public void setPaymentCode(PaymentTypeBean paymentTypeBean) {
		paymentCode = paymentTypeBean.code;
		saveValue("paymentCode", paymentCode);
	}

	public void setSaveBodyInfo(boolean saveBodyInfo) {
		this.saveBodyInfo = saveBodyInfo;
		ContextHelper.getSharedPreferences().edit().putBoolean("saveBodyInfo", saveBodyInfo).commit();
	}

	/**
	 * Forgets the saved password and the remember flag, so the login screen no longer logs in by
	 * itself. The phone stays to fill the form.
	 */
	public void clearPassword() {
		ContextHelper.getSharedPreferences().edit().remove("password").putString("rememberPassword", String.valueOf(false)).commit();
	}
}
