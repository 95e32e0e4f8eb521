package com.dorrivex.Interface.Bean;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

public class OrderProductBean {
	public String SpecProID;
	public String ProID;        //商品id
	public String ProName;          //商品名称
	public String ProImage;         //图片
	public String Quantity;         //商品数量
	public String OrderID;          //订单id
	public String OrderNO;          //订单编号
	public String Price;            //金额
	public String icon;
	public String Reason;//退货理由
	public int changeType;//申请类型 1为退货，其他为换货
	public int OrderState;//订单处理状态 1为处理中
	public String Content;//评价内容
	public int Score;//评价分数
	public ArrayList<String> picture;//评价照片
	public int IsAppraise;//是否已经评价 1为已评价  0为未评价
	public String specName ;//商品规格

	private String processingStatus;

	/**
	 * Any nonzero OrderState reads as 1.
	 */
	public int getOrderState() {
		return (OrderState == 0) ? 0 : 1;
	}

	public String getPrice() {
		return "\u00a5" + Price;
	}

	public void setAppraise(boolean appraise) {
		IsAppraise = appraise ? 1 : 0;
	}

	/**
	 * Built once from changeType and OrderState, then cached. For example, changeType 1 with
	 * OrderState 1 gives the return-goods text followed by the in-progress text.
	 */
	public String getProcessingStatus() {
		if (TextUtils.isEmpty(processingStatus)) {
			processingStatus = changeType == 1 ? ContextHelper.getString(R.string.return_goods) : ContextHelper.getString(R.string.exchange_goods);
			processingStatus += OrderState == 1 ? ContextHelper.getString(R.string.ing) : ContextHelper.getString(R.string.finish);
		}
		return processingStatus;
	}

	private ArrayList<Uri> pictures;

	/**
	 * Copies the given items into this bean's own list. Passing null just empties it; passing the
	 * list from getSelectedPictures keeps its items.
	 */
	public void setPictures(ArrayList<Uri> pictures) {
		System.out.println("OrderProductBean.setPictures ==> data = [" + pictures + "]");
		if (this.pictures == null || this.pictures == pictures) {
			this.pictures = new ArrayList<>();
		} else {
			this.pictures.clear();
		}
		if (pictures != null) {
			this.pictures.addAll(pictures);
		}
	}

	/**
	 * Null until setPictures is first called.
	 */
	public ArrayList<Uri> getSelectedPictures() {
		return pictures;
	}


}
