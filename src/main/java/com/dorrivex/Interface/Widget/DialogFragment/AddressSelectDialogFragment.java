/*
 * Adapts addresses to the string-based selection dialog, with an add-new-address row at index 0,
 * so dialog positions are one ahead of list indices.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import com.dorrivex.Interface.Bean.AddressBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

import java.util.ArrayList;

public class AddressSelectDialogFragment extends SelectDialogFragment {

    private ArrayList<AddressBean> data;

    public void setItemArray(ArrayList<AddressBean> itemArray) {
        // A null or empty list is ignored, leaving earlier items in place.
        if (itemArray!=null && !itemArray.isEmpty()){
            data=itemArray;
            String[] itemName=new String[itemArray.size()+1];
            itemName[0]= ContextHelper.getString(R.string.add_new_address);

            for (int i=1;i<itemName.length;i++){
                itemName[i]=itemArray.get(i-1).StreetAddress;
            }

            setItemArray(itemName);
        }
    }

    public AddressBean getItem(int position) {
        // Position 0, the add-new row, gives null; position 2 returns list element 1.
        if (data!=null && !data.isEmpty() && position>0){
            return data.get(position-1);
        }
        return null;
    }

}
