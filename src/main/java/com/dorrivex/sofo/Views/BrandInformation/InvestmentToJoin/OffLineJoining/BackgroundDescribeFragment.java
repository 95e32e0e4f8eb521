/*
 * Second step of the offline joining form. It collects two text fields and passes them, trimmed,
 * to the registered NextSecondListener, which validates them and decides whether to advance. The
 * up button delegates to the host activity's onBackPressed, so it behaves like the system back
 * key.
 */
package com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.OffLineJoining;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.sofo.R;

/**
 * 线下加盟2求职背景
 */
public class BackgroundDescribeFragment extends BaseFragment implements View.OnClickListener {
    private Button btn_up, btn_next;
    private EditText edt_workExperiences, edt_currentWork;

    @Override
    public int getContentView() {
        return R.layout.fragment_backgrounddescribe;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        btn_up = $(R.id.btn_up);
        btn_next = $(R.id.btn_next);
        edt_workExperiences = $(R.id.edt_workExperiences);
        edt_currentWork = $(R.id.edt_currentWork);

        btn_up.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up:
                // Going through the activity keeps its stack of header states in step with the
                // fragment being popped.
                getActivity().onBackPressed();
                break;
            case R.id.btn_next:
                // Trimming turns input of only spaces into an empty string, so it fails the
                // listener's emptiness check.
                String workExperiences = edt_workExperiences.getText().toString().trim();
                String currrentWork = edt_currentWork.getText().toString().trim();

                // setNextSecondListener must have been called before the user can press next.
                listener.nextSecond(workExperiences, currrentWork);
                break;
        }
    }

    private NextSecondListener listener;

    public void setNextSecondListener(NextSecondListener listener) {
        this.listener = listener;
    }

    public interface NextSecondListener {
        void nextSecond(String workExperiences, String currentWork);
    }
}
