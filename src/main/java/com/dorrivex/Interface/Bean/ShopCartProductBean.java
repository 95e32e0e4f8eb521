/*
 * One cart line: product fields, a selection flag, stock, purchase limit and chosen quantity, plus
 * a numeric price parsed from ProPrice.
 */
package com.dorrivex.Interface.Bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ShopCartProductBean implements Serializable{

	public String CartId;           //购物车id
	public boolean isSelected;
	public String ProID;           //商品id
	public String ProName;        //商品名称
	public String ProPrice;       //商品单价
	public String ProImage;       //商品图片
	public int stock;              //库存
	public String name;//商品规格名
	public int MaxBuy;                      //最大购买数量
	public int quantity;//数量

	public double getPrice() {
		// Empty price gives 0; commas are removed before parsing.
		return TextUtils.isEmpty(ProPrice) ? 0d : Double.parseDouble(ProPrice.replaceAll(",", ""));
	}
}
