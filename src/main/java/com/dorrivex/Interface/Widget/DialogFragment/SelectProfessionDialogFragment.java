/*
 * Shows a full-screen, two-level profession picker whose parent list loads through a
 * ProfessionPresenter, with this class acting as its ProfessionView. initContentView fills the
 * child picker with a placeholder and then requests professions. onGetProfession fills the parent
 * picker, and the parent picker's onValueChange loads the selected parent's children into the
 * child picker. Confirm reports the selected child, or the parent when there are no children. The
 * presenter's loading and failure callbacks show a loading dialog and a toast.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.Bean.ProfessionBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession.ProfessionPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession.ProfessionPresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession.ProfessionView;

import java.util.ArrayList;

public class SelectProfessionDialogFragment extends BaseDialogFragment implements ProfessionView,
		View.OnClickListener, OnValueChangeListener {

	/**
	 * A single blank item keeps a picker's range valid when a level has nothing to show.
	 */
	private String[] empty = {""};
	private NumberPicker mParentNumberPicker, mChildNumberPicker;

	private String[] parentNames, childNames;

	/**
	 * Both lists start empty, so a confirm before any data arrives passes null to the listener.
	 */
	private ArrayList<ProfessionBean> listParent = new ArrayList<>();
	private ArrayList<ProfessionBean> listChild = new ArrayList<>();

	private OnSelectListener listener;
	private ProfessionPresenter presenter;

	private LoadingDialogFragment loadingDialogFragment;

	@Override
	public int getContentView() {
		return R.layout.fragment_select_profession;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);

		mParentNumberPicker = $(R.id.mParentNumberPicker);
		mChildNumberPicker = $(R.id.mChildNumberPicker);

		mParentNumberPicker.setOnValueChangedListener(this);
		mChildNumberPicker.setOnValueChangedListener(this);

		// The child picker's own onValueChange branch is empty, so this only sets the placeholder.
		setNumberPickerData(mChildNumberPicker, empty);

		$(R.id.mCloseImageView).setOnClickListener(this);
		$(R.id.mConfirmImageView).setOnClickListener(this);

		presenter = new ProfessionPresenterImpl(this);
		// The presenter answers through onGetProfession, onLoadFailure and the loading callbacks
		// below.
		presenter.getProfession("1");

	}

	/**
	 * Unlike the other pickers, no setValue(0) happens here; setMaxValue alone pulls a larger
	 * current value down into the new range.
	 */
	private void setNumberPickerData(NumberPicker numberPicker, String[] data) {
		numberPicker.setMinValue(0);

		// An empty array becomes the placeholder, so the maximum is never -1.
		if (data == null || data.length == 0)
			data = empty;
		numberPicker.setDisplayedValues(null);
		numberPicker.setMaxValue(data.length - 1);
		numberPicker.setDisplayedValues(data);

		// Reporting index 0 makes a parent refill reload the children of the first parent.
		onValueChange(numberPicker, 0, 0);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mCloseImageView) {
			dismiss();

		} else if (v.getId() == R.id.mConfirmImageView) {
			if (listener != null) {
				// The child list is tried first; when it is null or empty, the parent selection is
				// used, and if both are empty the listener gets null.
				ProfessionBean bean = getProfession(mChildNumberPicker, listChild);
				if (bean == null){
					bean = getProfession(mParentNumberPicker, listParent);
				}
				listener.onSelect(bean);
				dismiss();
			}

		}
	}

	private ProfessionBean getProfession(NumberPicker numberPicker, ArrayList<ProfessionBean> list) {
		if (list == null || list.size() == 0) {
			return null;
		}

		// Picker index i maps to list element i, because getNames builds the labels from the same
		// list in the same order.
		return list.get(numberPicker.getValue());
	}

	@Override
	public synchronized void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		int id = picker.getId();
		if (id == R.id.mParentNumberPicker) {
			// a picker showing the empty placeholder has no profession behind it
			listChild = listParent == null || listParent.size() == 0 ? null : listParent.get(newVal).child;
			// A parent with a null child list gets the placeholder from getNames.
			childNames = getNames(listChild, childNames);
			setNumberPickerData(mChildNumberPicker, childNames);

		} else if (id == R.id.mChildNumberPicker) {
		}
	}

	public static void show(FragmentManager manager, OnSelectListener listener) {
		SelectProfessionDialogFragment fragment = new SelectProfessionDialogFragment();
		fragment.setListener(listener);
		fragment.show(manager, SelectProfessionDialogFragment.class.getSimpleName());
	}

	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}


	@Override
	public void onGetProfession(ArrayList<ProfessionBean> data) {
		// The new data replaces the parent list, and refilling the parent picker then cascades
		// into the child picker.
		listParent = data;
		parentNames = getNames(listParent, parentNames);
		System.out.println("parentNames-------" + parentNames.toString());
		setNumberPickerData(mParentNumberPicker, parentNames);
	}

	/**
	 * Builds labels from ProfessionName in list order; a null list gives the placeholder, and an
	 * empty list gives a zero-length array that setNumberPickerData replaces.
	 */
	private String[] getNames(ArrayList<ProfessionBean> list, String[] names) {
		String[] result ;
		if (list != null) {
			result = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				result[i] = list.get(i).ProfessionName;
			}
		}
		else{
			result = empty;
		}
		return result;
	}

	@Override
	public void onLoadFailure(String message) {
		// On failure, the message is shown as a short toast and the pickers keep whatever they
		// were showing.
		ToastHelper.showShort(message);
	}

	@Override
	public void showLoadingDialog() {
		// The loading dialog is created lazily; hideLoadingDialog clears the field, so the next
		// show creates a fresh instance.
		if (loadingDialogFragment == null) {
			loadingDialogFragment = new LoadingDialogFragment();
		}
		loadingDialogFragment.show(getActivity().getSupportFragmentManager(), TAG);
	}

	@Override
	public void hideLoadingDialog() {
		if (loadingDialogFragment != null) {
			loadingDialogFragment.dismiss();
		}
		loadingDialogFragment = null;
	}

	public interface OnSelectListener {
		void onSelect(ProfessionBean bean);
	}
}
