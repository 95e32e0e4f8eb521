/*
 * Shows phone-number strings in the selection dialog and returns the number at a chosen position,
 * which matches the list index.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import java.util.ArrayList;

public class CallPhoneDialogFragment extends SelectDialogFragment {


	private ArrayList<String> tel;

	public void setItemArray(ArrayList<String> tel) {
		// A null or empty list is ignored.
		if (tel!=null && tel.size()!=0){
			this.tel=tel;
			String[] itemArray=new String[tel.size()];

			for (int i=0;i<tel.size();i++){
				itemArray[i]=tel.get(i);
			}

			super.setItemArray(itemArray);
		}
	}

	public String getItem(int position) {
		return tel==null? null: tel.get(position);
	}

}
