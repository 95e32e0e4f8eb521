/*
 * A full-screen dialog with a transparent background, a progress bar and a percentage label.
 * setMaxProgress must be called before the view is built, because initContentView copies it to the
 * bar. setProgress then updates both while progress is below the maximum and reports completion.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.R;

public class ProgressDialogFragment extends BaseDialogFragment {

    private int maxProgress;
    private ProgressBar mProgressBar;
    private TextView mProgressTextView;

    @Override
    public int getContentView() {
        return R.layout.fragment_progress;
    }

    @Override
    protected void initContentView() {
        // Window size and background are set before the base class builds the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.initContentView();
        mProgressBar=$(R.id.mProgressBar);
        mProgressTextView=$(R.id.mProgressTextView);

        mProgressBar.setMax(maxProgress);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * @return true:已完成
     */
    public boolean setProgress(int progress) {
        // Reaching or passing the maximum returns true and leaves the views unchanged.
        boolean reached=progress>=maxProgress;
        if (isAdded() && !reached){
            mProgressBar.setProgress(progress);

            // For example, progress 25 of 200 gives 25 * 100 / 200 = 12.5, shown as (12.50%).
            String cursorMessage = String.format("(%.2f%%)", progress * 100.0f / (maxProgress));
            mProgressTextView.setText(cursorMessage);
        }
        return reached;
    }
}
