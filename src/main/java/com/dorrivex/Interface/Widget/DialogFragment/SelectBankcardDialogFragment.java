/*
 * Turns a list of bank cards into two-line labels for the inherited selection list, and maps a
 * picked position back to its card.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import com.dorrivex.Interface.Bean.BankcardBean;

import java.util.ArrayList;

public class SelectBankcardDialogFragment extends SelectDialogFragment {

    private ArrayList<BankcardBean> bankcard;

    public void setItemArray(ArrayList<BankcardBean> bankcard) {
        // A null or empty list is ignored, so earlier items and cards stay in place.
        if (bankcard == null || bankcard.size() == 0) {
            return;
        }

        this.bankcard = bankcard;

        String[] itemArray = new String[bankcard.size()];
        for (int i = 0; i < bankcard.size(); i++) {
            BankcardBean bean = bankcard.get(i);
            // The label is the bank name, a newline, then the card number followed directly by
            // CardType with no separator.
            itemArray[i] = bean.bankName + "\n" + bean.card + bean.CardType;
        }
        super.setItemArray(itemArray);
    }

    public BankcardBean getItem(int position) {
        // Returns null before any cards are set; position is the index reported by
        // SelectDialogFragment.onItemClick.
        return bankcard == null ? null : bankcard.get(position);
    }
}
