/*
 * Maps logistic-type entries to their names for the selection dialog and returns the entry at a
 * chosen index.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import com.dorrivex.Interface.Bean.LogisticTypeBean;

import java.util.ArrayList;

public class LogisticSelectDialogFramgent extends SelectDialogFragment {

    private ArrayList<LogisticTypeBean> data;

    public void setItemArray(ArrayList<LogisticTypeBean> data) {
        // Null or empty input leaves earlier data unchanged.
        if (data != null && data.size() != 0) {
            this.data = data;
            String[] itemArray = new String[data.size()];

            for (int i = 0; i < itemArray.length; i++) {
                itemArray[i] = data.get(i).name;
            }

            super.setItemArray(itemArray);
        }
    }

    public LogisticTypeBean getItem(int which) {

        // A negative index, such as -1, and data that was never set both give null.
        return which >= 0 && data != null ? data.get(which) : null;
    }
}
