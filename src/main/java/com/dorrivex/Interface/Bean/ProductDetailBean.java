/*
 * Holds a product's detail data, banner image list and spec list, and turns price, postage,
 * monthly sales and coupon count into display strings through format resources. Each nested Spec
 * carries its own price, stock, purchase limit and a chosen quantity that starts at 1.
 */
package com.dorrivex.Interface.Bean;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 商品详情与规格
 * ProName   商品名称
 * ProPrice  商品价格
 * ProBanner 轮播图
 * ProExpFee 运费
 * monthTotal 商品销售量
 * couponCount 代金券数量
 * area 销售地点
 */
public class ProductDetailBean implements Serializable {

	public String ProName;
	public String ProPrice;
	public ArrayList<String> ProBanner;
	public String ProExpFee;             //邮费
	public String monthTotal;            //销售量
	public String couponCount;           //代金券数量
	public String area;                  //销售区域

	public String shareUrl;              //分享地址

	private int isCollect;                  //是否收藏 0为未收藏
	public ArrayList<Spec> spec;

	public class Spec implements Serializable{
		public String ProImage;
		public String Unit;
		public String ProName;
		public String ProPrice;             //规格价格
		public String specID;               // 规格ID
		public String name;
		public String icon;
		public int stock;
		public int MaxBuy;
		public int number = 1;                 //已选数量


		public String getProPrice() {
			return "\u00a5" + ProPrice;
		}

		public int getNumber() {
			// A stored 0 is replaced by 1 and saved back, so callers see at least 1 unless number
			// was set negative.
			if (number == 0) {
				number = 1;
			}
			return number;
		}


	}


	public String getPrice() {
		return "\u00a5" + ProPrice;
	}

	public String getPostage() {
		return ContextHelper.getString(R.string.format_postage, ProExpFee);
	}

	public String getMonthTotal() {
		return ContextHelper.getString(R.string.format_sales_volume, monthTotal);
	}

	public String getCouponCount() {
		return ContextHelper.getString(R.string.format_remaining_sheets, couponCount);
	}

	public boolean isCollected() {
		// Any nonzero isCollect, not only 1, counts as collected.
		return isCollect != 0;
	}
}
