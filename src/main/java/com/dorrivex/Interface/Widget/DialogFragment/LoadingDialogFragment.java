/*
 * A loading dialog that shows an optional message followed by "..."; with no message, the text
 * view is hidden.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.R;

public class LoadingDialogFragment extends BaseDialogFragment {

    private TextView mProgressTextView;
    private String message;

    @Override
    public int getContentView() {
        return R.layout.fragment_loadding;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mProgressTextView=$(R.id.mProgressTextView);
        // Only a message set before the view is built is shown here; an empty one hides the text.
        if (TextUtils.isEmpty(message)){
            mProgressTextView.setVisibility(View.GONE);
        }else{
            mProgressTextView.setText(message+"...");
        }
    }

    public void setMessage(String message) {

        this.message = message;
        // Once the dialog is added, the text updates at once; before that, initContentView reads
        // the stored message.
        if (isAdded()){
            mProgressTextView.setText(message+"...");
        }
    }
}
