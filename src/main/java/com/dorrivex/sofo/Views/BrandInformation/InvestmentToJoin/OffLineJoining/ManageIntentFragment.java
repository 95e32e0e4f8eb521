/*
 * Final step of the offline joining form. It gathers four trimmed answers and hands them to the
 * SubmitListener, which validates them and sends the whole application. Its up button calls the
 * activity's onBackPressed, so the previous step and its header state are restored together.
 */
package com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.OffLineJoining;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.sofo.R;

/**
 * 线下加盟3加盟意向
 */
public class ManageIntentFragment extends BaseFragment implements View.OnClickListener {
    private Button btn_up, btn_submit;
    private EditText edt_reason, edt_mind, edt_understand, edt_plan;

    @Override
    public int getContentView() {
        return R.layout.fragment_manageintent;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        btn_up = $(R.id.btn_up);
        btn_submit = $(R.id.btn_submit);
        edt_reason = $(R.id.edt_reason);
        edt_mind = $(R.id.edt_mind);
        edt_understand = $(R.id.edt_understand);
        edt_plan = $(R.id.edt_plan);

        btn_up.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up:
                // Same path as the system back key, so the header re-enabled by the activity
                // matches the step that is removed.
                getActivity().onBackPressed();
                break;
            case R.id.btn_submit:
                // Trimmed so that answers of only whitespace count as empty in the listener's
                // checks.
                String reason = edt_reason.getText().toString().trim();
                String mind = edt_mind.getText().toString().trim();
                String understand = edt_understand.getText().toString().trim();
                String plan = edt_plan.getText().toString().trim();

                // The mind field is passed as the listener's idea parameter. setSumbitListener
                // must have been called before submit is pressed.
                listener.submit(reason, mind, understand, plan);
                break;
        }
    }

    private SubmitListener listener;

    public void setSumbitListener(SubmitListener listener) {
        this.listener = listener;
    }

    public interface SubmitListener {
        void submit(String reason, String idea, String understand, String plans);
    }
}
