package com.dorrivex.Interface.Bean;

import android.text.TextUtils;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean implements Serializable{
	public String OrderID;// 订单id
	public String OrderNO;// 订单号
	public String StockID;

	public String statusName;// 订单状态名
	public int RefundStatus;// 退货状态
	public int ShippingStatus;// 发货状态
	public int FinishStatus;// 完成状态
	public int CommentStatus;// 评价状态
	private int status;// 订单状态

	private double totalPrice;
	public ArrayList<Product> Product;

	public class Product implements Serializable {
		public String ProName;
		public String Quantity;
		public String ProPrice;
		public String ProImage;
		public String ProID, SpecProID, CityID, HouseID, specName;

		public String getPrice() {
			return "\u00a5" + ProPrice;
		}
	}

	/**
	 * Sums ProPrice times Quantity over all products once and caches it. A zero total is recomputed on every
	 * call. Product must not be null, and every price must parse as a number.
	 */
	public double getTotalPrice() {
		if (totalPrice == 0) {
			for (Product p : Product) {
				totalPrice += Double.parseDouble(p.ProPrice) * Integer.parseInt(p.Quantity);
			}
		}
		return totalPrice;
	}

	/**
	 * Status values with no matching text leave statusName as it was, so it may come back null or
	 * empty.
	 */
	public String getStatusName() {

		if (TextUtils.isEmpty(statusName)) {
			int id = 0;
			switch (getStatus()) {
				case 1:
					id = R.string.arrearage;
					break;
				case 2:
					id = R.string.not_shipped;
					break;
				case 3:
					id = R.string.already_shipped;
					break;
				case 4:
					id = R.string.transaction_completion;
					break;
			}
			if (id != 0) {
				statusName = ContextHelper.getString(id);
			}
		}

		return statusName;
	}

	/**
	 * Worked out once and then cached. Finished gives 4. Otherwise RefundStatus other than 1 gives
	 * 1, not shipped gives 2, and shipped gives 3.
	 */
	public int getStatus() {
		if (status == 0) {
			if (isFinish()) {
				status = 4;
			} else if (!isRefund()) {
				//未退货
				status = 1;
			} else if (!isDelivery()) {
				//未发货
				status = 2;
			} else {
				//已发货
				status = 3;
			}
		}
		return status;
	}


	public boolean isRefund() {
		return RefundStatus == 1;
	}

	public boolean isDelivery() {
		return ShippingStatus == 1;
	}

	public boolean isFinish() {
		return FinishStatus == 1;
	}

	public boolean isComment() {
		return CommentStatus == 1;
	}
}
