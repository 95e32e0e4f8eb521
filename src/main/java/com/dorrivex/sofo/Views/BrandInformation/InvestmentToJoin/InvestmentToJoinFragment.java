/*
 * Shows four franchise-information rows. Three of them ask a presenter for a join-info page by
 * numeric type and open the returned HTML URL in WebActivity. The fourth opens the offline joining
 * form activity directly. A click stores the row's title in a field before the request goes out.
 * When the presenter calls back getJoinInfoSuccess, that stored title labels the page, so the page
 * is named after the most recent click. The presenter is created on first use and reused after
 * that.
 */
package com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin;

import android.content.Intent;
import android.view.View;

import com.dorrivex.Interface.Base.BaseFragment;
import com.dorrivex.Interface.Bean.AboutBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.IJoinInfoPresenter;
import com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.IJoinInfoView;
import com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoinInfoPresenterImpl;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.BrandInformation.IntoTheSofo.WebActivity;

public class InvestmentToJoinFragment extends BaseFragment implements IJoinInfoView, View.OnClickListener {
    /**
     * Title of the last clicked row. It is written before the request is sent and read when the
     * success callback builds the intent.
     */
    private String title;

    @Override
    public int getContentView() {
        return R.layout.fragment_investment_to_join;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // All four rows share this fragment as their click listener, and onClick tells them apart
        // by view id.
        $(R.id.mJoiningConditionLayout).setOnClickListener(this);
        $(R.id.mJoiningProcessLayout).setOnClickListener(this);
        $(R.id.mJoiningTheLineLayout).setOnClickListener(this);
        $(R.id.mOnlineFranchiseLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Types 1, 2 and 3 go with the condition, process and online franchise rows. The
        // line-joining row sends no request and opens its activity instead.
        switch (v.getId()) {
            case R.id.mJoiningConditionLayout:
                title = getString(R.string.joining_condition);
                getJoinInfo(1);
                break;
            case R.id.mJoiningProcessLayout:
                title = getString(R.string.joining_process);
                getJoinInfo(2);
                break;
            case R.id.mJoiningTheLineLayout:
                Intent intent = new Intent();
                intent.setClass(getActivity(), JoiningTheLineActivity.class);
                startActivity(intent);
                break;
            case R.id.mOnlineFranchiseLayout:
                title = getString(R.string.online_franchise);
                getJoinInfo(3);
                break;
        }
    }

    //  ====================================== 获取加盟信息 ======================================

    private IJoinInfoPresenter joinInfoPresenter;

    private void getJoinInfo(int type) {
        getJoinInfoPresenter().getJoinInfo(type);
    }

    /**
     * Builds the presenter on first use with this fragment as its view, so every later request
     * goes through the same instance.
     */
    private IJoinInfoPresenter getJoinInfoPresenter() {
        if (joinInfoPresenter == null)
            joinInfoPresenter = new JoinInfoPresenterImpl(this);
        return joinInfoPresenter;
    }

    @Override
    public void getJoinInfoFailure(String message) {
        // On failure the presenter's message is shown as is and no page opens.
        ToastHelper.showShort(message);
    }

    @Override
    public void getJoinInfoSuccess(AboutBean result) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", result.htmlUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
