/*
 * Shows a full-screen date picker that starts at 1 January 2000 and hands the chosen date to a
 * listener as a year-month-day string. show creates the instance, attaches the listener and shows
 * it tagged with the class's simple name. Close dismisses the dialog, and confirm formats the date
 * and reports it.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.R;

public class SelectBirthDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    private DatePicker mDatePicker;

    private OnSelectBirthListener listener;

    @Override
    public int getContentView() {
        return R.layout.fragment_select_birth;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);

        mDatePicker = $(R.id.mDatePicker);

        // DatePicker months are zero-based, so 0 here is January.
        mDatePicker.init(2000, 0, 1, null);

        $(R.id.mCloseImageView).setOnClickListener(this);
        $(R.id.mConfirmImageView).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mCloseImageView) {
            dismiss();

        } else if (v.getId() == R.id.mConfirmImageView) {
            // Without a listener, confirm does nothing and the dialog stays open.
            if (listener != null) {
                // getMonth is zero-based, hence the +1; there is no zero padding, so 5 March 1990
                // becomes "1990-3-5".
                listener.selectBirth(mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth());
                dismiss();
            }
        }
    }

    public static void show(FragmentManager manager, OnSelectBirthListener listener) {
        SelectBirthDialogFragment fragment = new SelectBirthDialogFragment();
        fragment.setOnSelectBirthListener(listener);
        fragment.show(manager, SelectBirthDialogFragment.class.getSimpleName());

    }

    public void setOnSelectBirthListener(OnSelectBirthListener listener) {
        this.listener = listener;
    }

    public interface OnSelectBirthListener {
        void selectBirth(String birth);
    }
}
