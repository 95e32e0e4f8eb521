/*
 * Shows three chained pickers for province, city and county, backed by AddressHelper. Changing the
 * province loads its cities into the city picker, and that reset in turn reloads the counties
 * through onValueChange, so each change cascades downward. Missing or empty name lists show a
 * single blank entry. Confirm maps each picker's selected name back to an Area and passes all
 * three to the listener, with null for any level that has no names.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.Helper.AddressHelper;
import com.dorrivex.Interface.Helper.AddressHelper.Area;
import com.dorrivex.Interface.R;

public class SelectCityDialogFragment extends BaseDialogFragment implements
	View.OnClickListener, OnValueChangeListener {

	/**
	 * A single blank item keeps a picker's range valid, with a maximum of 0, when there is nothing
	 * to show.
	 */
	private String[] empty = {""};
	private NumberPicker mProvinceNumberPicker, mCityNumberPicker, mCountyNumberPicker;

	private String[] provinceNames, cityNames, countyNames;

	private AddressHelper addressHelper;

	private OnSelectCityListener listener;

	@Override
	public int getContentView() {
		return R.layout.fragment_select_city;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);

		mProvinceNumberPicker = $(R.id.mProvinceNumberPicker);
		mCityNumberPicker = $(R.id.mCityNumberPicker);
		mCountyNumberPicker = $(R.id.mCountyNumberPicker);

		mProvinceNumberPicker.setOnValueChangedListener(this);
		mCityNumberPicker.setOnValueChangedListener(this);
		mCountyNumberPicker.setOnValueChangedListener(this);

		// The county picker gets the placeholder first; the city picker is filled later by the
		// cascade from the province picker.
		setNumberPickerData(mCountyNumberPicker, empty);

		$(R.id.mCloseImageView).setOnClickListener(this);
		$(R.id.mConfirmImageView).setOnClickListener(this);

		initAddressData();

	}

	private void initAddressData() {
		addressHelper = AddressHelper.getInstance();
		// getAreaNames is called with null to get the province list, and filling the province
		// picker then cascades into cities and counties.
		provinceNames = addressHelper.getAreaNames(null);

		setNumberPickerData(mProvinceNumberPicker, provinceNames);
	}

	private synchronized void setNumberPickerData(NumberPicker numberPicker, String[] data) {
		// Missing or empty data is swapped for the placeholder so that setMaxValue never gets -1.
		if (data == null || data.length == 0)
			data = empty;
		numberPicker.setMinValue(0);
		numberPicker.setValue(0);
		numberPicker.setDisplayedValues(null);
		numberPicker.setMaxValue(data.length - 1);
		numberPicker.setDisplayedValues(data);
		// setValue does not fire the listener, so this direct call drives the cascade: filling
		// provinces reloads cities, which reloads counties.
		onValueChange(numberPicker, 0, 0);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mCloseImageView) {
			dismiss();

		} else if (v.getId() == R.id.mConfirmImageView) {
			if (listener != null) {
				Area province = getArea(mProvinceNumberPicker, provinceNames);
				Area city = getArea(mCityNumberPicker, cityNames);
				Area county = getArea(mCountyNumberPicker, countyNames);

				listener.onSelect(province, city, county);
				dismiss();
			}

		}
	}

	private Area getArea(NumberPicker numberPicker, String[] names) {
		// A level with no real names, whose picker shows only the placeholder, yields a null Area.
		if (names == null || names.length == 0) {
			return null;
		}

		// The picker index matches the names array, because the same array was shown whenever it
		// was non-empty.
		String areaName = names[numberPicker.getValue()];
		return addressHelper.getArea(areaName);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		int id = picker.getId();
		if (id == R.id.mProvinceNumberPicker) {
			// a picker showing the empty placeholder has no real area behind it
			cityNames = provinceNames == null || provinceNames.length == 0
					? null : addressHelper.getAreaNames(provinceNames[newVal]);
			// Resets the city picker to index 0, and through its own onValueChange this also
			// refreshes the counties.
			setNumberPickerData(mCityNumberPicker, cityNames);

		} else if (id == R.id.mCityNumberPicker) {
			// Loads the counties of the city at newVal, or the placeholder when there are no
			// cities.
			countyNames = cityNames == null || cityNames.length == 0
					? null : addressHelper.getAreaNames(cityNames[newVal]);
			setNumberPickerData(mCountyNumberPicker, countyNames);

		} else if (id == R.id.mCountyNumberPicker) {
			;
		}
	}

	public static void show(FragmentManager manager, OnSelectCityListener listener) {
		SelectCityDialogFragment fragment = new SelectCityDialogFragment();
		fragment.setListener(listener);
		fragment.show(manager, SelectCityDialogFragment.class.getSimpleName());
	}

	public void setListener(OnSelectCityListener listener) {
		this.listener = listener;
	}

	public interface OnSelectCityListener {
		void onSelect(Area province, Area city, Area county);
	}
}
