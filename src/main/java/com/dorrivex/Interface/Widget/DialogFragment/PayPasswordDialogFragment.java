/*
 * A dialog that collects a payment password in a grid input and shows a hint and an amount. show
 * creates the dialog, stores the hint, amount and callback in fields, and displays it;
 * initContentView later copies them into the views. When the grid reaches its maximum length, the
 * full password goes to the callback and the dialog closes.
 */
package com.dorrivex.Interface.Widget.DialogFragment;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrivex.Interface.Base.BaseDialogFragment;
import com.dorrivex.Interface.R;
import com.dorrivex.Interface.Widget.gridPasswordView.GridPasswordView;

public class PayPasswordDialogFragment extends BaseDialogFragment implements GridPasswordView.OnPasswordChangedListener {

    private String hintText;
    private String money;
    private GridPasswordView mGridPasswordView;
    private TextView mHintTextView;
    private TextView mMoneyTextView;
    private OnGetPwdListener listener;

    @Override
    public int getContentView() {
        return R.layout.fragment_pay_password;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mGridPasswordView = $(R.id.mGridPasswordView);
        mHintTextView = $(R.id.mHintTextView);
        mMoneyTextView = $(R.id.mMoneyTextView);
        mGridPasswordView.setOnPasswordChangedListener(this);

        setCancelable(true);
        // An empty hint keeps the text from the layout.
        if (!TextUtils.isEmpty(hintText)) {
            mHintTextView.setText(hintText);
        }
        mMoneyTextView.setText(money);
    }

    @Override
    public void onChanged(String psw) {

    }

    @Override
    public void onMaxLength(String psw) {
        // The listener must be set, as show does; it receives the password before the dialog is
        // dismissed.
        listener.onGetPwd(psw);
        dismiss();
    }

    public static void show(FragmentManager manager, String hintText, String money, OnGetPwdListener l) {
        PayPasswordDialogFragment fragment = new PayPasswordDialogFragment();
        fragment.hintText = hintText;
        fragment.money = money;
        fragment.setListener(l);
        fragment.show(manager, PayPasswordDialogFragment.class.getSimpleName());
    }

    public void setListener(OnGetPwdListener listener) {
        this.listener = listener;
    }

    public interface OnGetPwdListener {
        void onGetPwd(String password);
    }

}
