/*
 * Holds one product's listing fields as text and offers display helpers: a postage label chosen by
 * isDist, a yen-prefixed price, and a numeric price parsed from ProPrice.
 */
package com.dorrivex.Interface.Bean;

import android.text.TextUtils;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.io.Serializable;

public class ProductBean implements Serializable {
	public String ProID;  //商品id
	public String ProName;  //商品名称
	public String ProNo;  //商品代码
	public String ProPrice;  //单价
	public String ProImage;  //商品图片
	public String SaleTotal;  //商品销售总量
	public String City;
	public String CityID;
	public String HouseID;
	public int isDist;  //是否包邮


	public String getPostage() {

		return isDist == 1 ? ContextHelper.getString(R.string.free_post) : ContextHelper.getString(R.string.no_free_post);
	}

	public String getPriceString() {
		return "\u00a5" + ProPrice;
	}

	public double getPrice() {
		// Null or empty ProPrice gives 0; commas are stripped first, so "1,299.50" parses as
		// 1299.5, and other non-numeric text throws NumberFormatException.
		return TextUtils.isEmpty(ProPrice) ? 0d : Double.parseDouble(ProPrice.replaceAll(",", ""));
	}
}
