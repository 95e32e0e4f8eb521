/*
 * Collects a courier company name and tracking number for a return order and passes them to the
 * presenter to save. The return order arrives as a serialized intent extra read in
 * initContentView. The presenter built there calls back saveRefundInfoSuccess or
 * saveRefundInfoFailure, so setup must finish before any click. Success shows a confirm dialog
 * that closes the screen, while failure only shows the message as a toast.
 */
package com.dorrivex.sofo.Views.PersonalCenter.MyOrder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrivex.Interface.Adapter.OrderReturnBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics.ISetLogisticsPresenter;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics.ISetLogisticsView;
import com.dorrivex.Interface.Views.PersonalCenter.MyOrder.SetLogistics.SetLogisticsPresenterImpl;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

public class SetLogisticsActivity extends BaseTitleActivity implements ISetLogisticsView, View.OnClickListener {

    private TextView mNameEditText;
    private TextView mNumberEditText;

    private ISetLogisticsPresenter setLogisticsPresenter;
    private OrderReturnBean orderReturnBean;


    @Override
    public int getContentView() {
        return R.layout.activity_set_logistics;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mNameEditText = $(R.id.mNameEditText);
        mNumberEditText = $(R.id.mNumberEditText);
        $(R.id.mSubmitTextView).setOnClickListener(this);

        // The key must match the extra name the launching screen uses; if the extra is absent,
        // null is handed to the presenter as is.
        orderReturnBean = (OrderReturnBean) getIntent().getSerializableExtra("OrderReturnBean");

        setLogisticsPresenter = new SetLogisticsPresenterImpl(this);

    }

    @Override
    public void onClick(View v) {
        String expressName = mNameEditText.getText().toString();
        String expressId = mNumberEditText.getText().toString();

        // The checks run in order, company before number, so only the first empty field gets a
        // toast and the presenter is called only when both fields have text.
        if (TextUtils.isEmpty(expressName)) {
            ToastHelper.showShort(getString(R.string.hint_express_company));
        } else if (TextUtils.isEmpty(expressId)) {
            ToastHelper.showShort(getString(R.string.hint_logistics_number));
        } else {
            setLogisticsPresenter.saveRefundInfo(orderReturnBean, expressName, expressId);
        }
    }

    @Override
    public void saveRefundInfoSuccess() {
        PromptDialogFragment.showConfirm(getSupportFragmentManager(), R.string.submit_success, new OnPromptDialogListener() {
            @Override
            public boolean onDialogClick(boolean confirm) {
                // Any dialog button closes the screen, because the confirm flag is not read.
                finish();
                return false;
            }
        });
    }

    @Override
    public void saveRefundInfoFailure(String message) {
        ToastHelper.showShort(message);
    }
}
