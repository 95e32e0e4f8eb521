/*
 * Shows a message dialog with OK and Cancel buttons, or with OK alone when opened through
 * showConfirm. The static factories set the message, listener and confirm flag on a new instance
 * before showing it, and initContentView reads those fields once the layout is inflated. A tap
 * goes to the listener with true for OK and false for Cancel, and the listener's return value
 * decides whether the dialog closes.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.R;

/**
 * @类描述: 默认Dialog
 */
public class PromptDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView mTextViewTitle, mMessageTextView;
    private String message;
    private OnPromptDialogListener listener;

    /**
     * Set only by showConfirm; when true, the Cancel button is hidden so OK is the only button.
     */
    private boolean isConfirm;

    @Override
    public int getContentView() {
        return R.layout.dialog_prompt;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mTextViewTitle = $(R.id.mTextViewTitle);
        mMessageTextView = $(R.id.mMessageTextView);

        $(R.id.mCancelTextView).setOnClickListener(this);
        $(R.id.mOKTextView).setOnClickListener(this);

        if (isConfirm){
            $(R.id.mCancelTextView).setVisibility(View.GONE);
        }

        // message must be assigned before show, because it is read only here when the view is
        // built.
        mMessageTextView.setText(message);
    }

    public static void show(FragmentManager manager, String message,
                            OnPromptDialogListener l) {
        PromptDialogFragment dialog = new PromptDialogFragment();

        dialog.message = message;
        dialog.listener = l;
        dialog.show(manager, null);
    }

    @Override
    public void onClick(View v) {
        // With no listener, isClose stays true and any click dismisses; a listener returning false
        // keeps the dialog open.
        boolean isClose = true;
        if (listener != null)
            if (v.getId() == R.id.mCancelTextView) {
                isClose = listener.onDialogClick(false);
            } else if (v.getId() == R.id.mOKTextView) {
                isClose = listener.onDialogClick(true);
            }
        if(isClose){
            dismiss();
        }
    }

    public static void showConfirm(FragmentManager manager, @StringRes int message, OnPromptDialogListener listener) {
        // Resolves the string resource through ContextHelper, then delegates to the String
        // overload.
        showConfirm(manager, ContextHelper.getString(message), listener);
    }

    public static void showConfirm(FragmentManager manager, String message, OnPromptDialogListener listener) {
        PromptDialogFragment dialog = new PromptDialogFragment();

        dialog.message = message;
        dialog.listener = listener;
        dialog.isConfirm= true;
        dialog.show(manager, null);
    }
}
