/*
 * Serializable record of a return or exchange request on one ordered product, with helpers that
 * format its price, quantity and status for display.
 */
package com.dorrivex.Interface.Adapter;

import android.text.TextUtils;

import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.io.Serializable;

public class OrderReturnBean implements Serializable{

    public String SpecProID;
    public String OrderNO;
    public String OrderID;
    public String ProImage;
    public String ProName;
    public String ProPrice;
    public String Quantity;
    public int RefundStatus;
    public int ReplaceStatus;
    public int type;
    public String returnId;

        public String statusName;

        /**
         * Built once and cached in statusName: a refund or exchange prefix joined with the entry
         * at status minus 1 in the matching array, so type 1 with RefundStatus 2 takes
         * refund_status[1]. A status of 0 or below leaves it null, and later status changes are
         * not reflected once cached.
         */
        public String getStatusName() {
            if (TextUtils.isEmpty(statusName)) {
                String exChangeType = ContextHelper.getString(isRefund() ? R.string.goods_rejected : R.string.exchange_goods);
                int arrayId = isRefund() ? R.array.refund_status : R.array.replace_status;
                String[] statusNames = ContextHelper.getStringArray(arrayId);
                int status = (isRefund() ? RefundStatus : ReplaceStatus) - 1;
                if (status > -1) {
                    statusName = exChangeType + statusNames[status];
                }
            }
            return statusName;
        }

        public String getPrice() {
            return "¥" + ProPrice;
        }

        public String getQuantity() {
            return "X " + Quantity;
        }

        public boolean isRefund() {
            // Type 1 is a refund; any other value is treated as an exchange.
            return type == 1;
        }

        public boolean isRefundFinish() {
            return RefundStatus == 3;
        }

}
