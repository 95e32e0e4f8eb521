/*
 * Adapts coupons to the selection dialog with a fixed do-not-use-coupons row at index 0, which
 * appears even for a null or empty list.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import com.dorrivex.Interface.Bean.CouponBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

public class CouponSelectDialogFragment extends SelectDialogFragment {

    private ArrayList<CouponBean> coupons;

    public void setItemArray(ArrayList<CouponBean> coupons) {
        String[] itemArrays;
        if (coupons!=null && coupons.size()!=0){
            this.coupons=coupons;
            itemArrays=new String[coupons.size()+1];

            for (int i=1;i<itemArrays.length;i++){
                itemArrays[i]=coupons.get(i-1).CouponName;
            }
        }else{
            itemArrays=new String[1];
        }

        // This is filled after either branch, so the first row always exists.
        itemArrays[0]= ContextHelper.getString(R.string.do_not_use_coupons);

        super.setItemArray(itemArrays);
    }

    public CouponBean getItem(int position) {
        // Positions are one ahead of list indices: position 3 returns coupon 2.
        return coupons==null? null: coupons.get(position-1);
    }

}
