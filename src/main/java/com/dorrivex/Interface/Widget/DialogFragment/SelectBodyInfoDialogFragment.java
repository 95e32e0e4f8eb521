/*
 * Shows a full-screen dialog with two number pickers, one for height in cm and one for weight in
 * kg, each covering 30 to 250. initContentView builds the label arrays and binds them to the
 * pickers. Confirm turns each picker index back into its number and passes both as strings to the
 * listener.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.R;

public class SelectBodyInfoDialogFragment extends BaseDialogFragment implements
	View.OnClickListener, OnValueChangeListener {

    private NumberPicker mHeightNumberPicker, mWeightNumberPicker;

    private String[] arrayHeight, arrayWeight;

    private OnSelectListener listener;

    @Override
    public int getContentView() {
	return R.layout.fragment_select_bodyinfo;
    }

    @Override
    protected void initContentView() {
	super.initContentView();
	getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);

	mHeightNumberPicker = $(R.id.mHeightNumberPicker);
	mWeightNumberPicker = $(R.id.mWeightNumberPicker);

	mHeightNumberPicker.setOnValueChangedListener(this);
	mWeightNumberPicker.setOnValueChangedListener(this);

	$(R.id.mCloseImageView).setOnClickListener(this);
	$(R.id.mConfirmImageView).setOnClickListener(this);

	initData();

	setNumberPickerData(mHeightNumberPicker, arrayHeight);
	setNumberPickerData(mWeightNumberPicker, arrayWeight);

    }

    private void initData() {

	// Each array has 221 entries, and index i is labelled i+30, so index 0 shows "30cm" and index
	// 220 shows "250cm".
	arrayHeight = new String[221];
	arrayWeight = new String[221];
	for (int i = 0; i < 221; i++) {
	    arrayHeight[i] = String.valueOf(i + 30) + "cm";
	    arrayWeight[i] = String.valueOf(i + 30) + "kg";
	}
    }


    private synchronized void setNumberPickerData(NumberPicker numberPicker, String[] data) {
	numberPicker.setMinValue(0);
	numberPicker.setValue(0);
	// The old labels are cleared before the range changes, so the new maximum is not checked
	// against a previous array of another length.
	numberPicker.setDisplayedValues(null);
	numberPicker.setMaxValue(data.length - 1);
	numberPicker.setDisplayedValues(data);
	// setValue does not notify the change listener, so the reset to index 0 is reported by calling
	// onValueChange directly.
	onValueChange(numberPicker, 0, 0);
    }


    @Override
    public void onClick(View v) {
	if (v.getId() == R.id.mCloseImageView) {
	    dismiss();

	} else if (v.getId() == R.id.mConfirmImageView) {
	    // Without a listener, confirm does nothing and the dialog stays open.
	    if (listener != null){
			// Picker values are indexes, so adding 30 restores the number; for example, index 140
			// is sent as "170".
			listener.setectBodyInfo(String.valueOf(mHeightNumberPicker.getValue()+30),String.valueOf(mWeightNumberPicker.getValue()+30));
			dismiss();
		}

	}
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	if (picker.getId() == R.id.mHeightNumberPicker) {


	} else if (picker.getId() == R.id.mWeightNumberPicker) {

	}
    }

    public static void show(FragmentManager manager, OnSelectListener listener) {
	SelectBodyInfoDialogFragment fragment = new SelectBodyInfoDialogFragment();
	fragment.setOnSelectListener(listener);
	fragment.show(manager, SelectBodyInfoDialogFragment.class.getSimpleName());

    }

    public void setOnSelectListener(OnSelectListener listener) {
	this.listener = listener;
    }

    public interface OnSelectListener {
	void setectBodyInfo(String height,String weight);
    }
}
