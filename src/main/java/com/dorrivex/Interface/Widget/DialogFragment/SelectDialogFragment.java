/*
 * Shows a list of strings as a dialog anchored to the bottom of the screen at full screen width.
 * Tapping an item reports its position through a DialogInterface.OnClickListener, Cancel reports
 * BUTTON_POSITIVE, and both then dismiss. Items must be set with setItemArray before the view is
 * built, because getAdapter reads itemArray in initContentView; subclasses rely on this by filling
 * the array first.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.content.DialogInterface;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.R;

/**
 * 选择框
 */
public class SelectDialogFragment extends BaseDialogFragment implements View.OnClickListener, OnItemClickListener {

	private String[] itemArray;

	private ListView mItemListView;
	private DialogInterface.OnClickListener onClickListener;

	@Override
	public int getContentView() {
		return R.layout.view_select;
	}

	@Override
	protected void initContentView() {
		super.initContentView();

		mItemListView = $(R.id.mItemListView);
		// The adapter is built from itemArray at this point, so later setItemArray calls do not
		// change the list already shown.
		mItemListView.setAdapter(getAdapter());
		mItemListView.setOnItemClickListener(this);

		$(R.id.mCancelTextView).setOnClickListener(this);

		// The display width is read so the dialog window can span the whole screen width.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		lp.width = dm.widthPixels;
		lp.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(lp);
	}

	@NonNull
	protected ArrayAdapter getAdapter() {
		// Each string is shown in a view_select_item row, in array order.
		return new ArrayAdapter<String>(getActivity(), R.layout.view_select_item, itemArray);
	}

	public static void show(FragmentManager fragmentManager, @ArrayRes int arrayResId, DialogInterface.OnClickListener listener) {
		// Resolves the array resource through ContextHelper, then delegates to the String[]
		// overload.
		show(fragmentManager, ContextHelper.getStringArray(arrayResId), listener);
	}

	public static void show(FragmentManager fragmentManager, String[] arrays, DialogInterface.OnClickListener listener) {
		SelectDialogFragment fragment = new SelectDialogFragment();
		fragment.setItemArray(arrays);
		fragment.setOnClickListener(listener);

		fragment.show(fragmentManager, null);
	}

	public void setItemArray(String[] itemArray) {
		this.itemArray = itemArray;
	}

	public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null)
			onClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);

		dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (onClickListener != null)
			onClickListener.onClick(getDialog(), position);

		dismiss();
	}
}
