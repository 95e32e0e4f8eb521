/*
 * Shipping details of an order: the carrier, the waybill number, the status, the shipped products
 * and the tracking steps.
 */
package com.dorrivex.Interface.Bean;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

/**
 * 物流信息
 */
public class LogisticBean {
	public String shipName;  //物流公司
	public String shipNO;  //运单号
	public int shipStatus;  //1为已签收
	public ArrayList<OrderBean.Product> Product;
	public ArrayList<LogisticListBean> Logistic;

	public static class LogisticListBean {
		public String context;  //物流动态
		public String time;
	}

	public String getShipStatus() {
		// Only status 1 gives the signed text; every other value, 0 included, reads as already
		// shipped, in the app's current language.
		return ContextHelper.getString(shipStatus == 1 ? R.string.signed : R.string.already_shipped);
	}
}
