/*
 * Lists payment types by name in the selection dialog and returns the type at a chosen position,
 * which matches the list index.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import com.dorrivex.Interface.Bean.PaymentTypeBean;

import java.util.ArrayList;

public class PaymentModeSelectDialogFragment extends SelectDialogFragment {

    private ArrayList<PaymentTypeBean> paymentTypes;

    public void setItemArray(ArrayList<PaymentTypeBean> paymentTypes) {
        // Null or empty input is ignored, keeping any earlier items.
        if (paymentTypes != null && paymentTypes.size() != 0) {
            this.paymentTypes = paymentTypes;
            String[] itemArray = new String[paymentTypes.size()];

            for (int i = 0; i < paymentTypes.size(); i++) {
                itemArray[i] = paymentTypes.get(i).name;
            }

            super.setItemArray(itemArray);
        }
    }

    public PaymentTypeBean getItem(int position) {

        // This gives null before any list has been set.
        return paymentTypes == null ? null : paymentTypes.get(position);
    }

}
