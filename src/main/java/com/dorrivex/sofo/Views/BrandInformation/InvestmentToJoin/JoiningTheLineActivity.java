/*
 * Runs a three-step offline franchise application: basic data, work background and joining intent.
 * Each step is a fragment that reports its trimmed inputs back through a listener interface
 * implemented here. Each callback checks its required values in order and shows a toast for the
 * first empty one. Only when all of them pass does it stack the next fragment and disable that
 * step's header TextView. The final submit hands all collected values to the presenter, which
 * reports back through onJoin or onJoinFailure. Back navigation pops a fragment and re-enables the
 * most recently disabled header.
 */
package com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine.JoiningTheLinePresenter;
import com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine.JoiningTheLinePresenterImpl;
import com.dorrivex.Interface.Views.BrandInformation.InvestmentToJoin.JoiningTheLine.JoiningTheLineView;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.OffLineJoining.BackgroundDescribeFragment;
import com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.OffLineJoining.BaseDataFragment;
import com.dorrivex.sofo.Views.BrandInformation.InvestmentToJoin.OffLineJoining.ManageIntentFragment;

import java.util.ArrayList;

/**
 * 线下加盟
 * - 基本数据
 * - 求职背景描述
 * - 加盟意向
 */
public class JoiningTheLineActivity extends BaseTitleActivity implements JoiningTheLineView, BaseDataFragment.NextFirstListener, BackgroundDescribeFragment.NextSecondListener, ManageIntentFragment.SubmitListener {
    //string 数据
    private String workExperiences,
            currentWork,
            reason,
            idea,
            understand,
            plans;
    /**
     * Step-one values, kept across the later steps so that submit can send them together with the
     * later answers.
     */
    private String name,
            idCard,
            eduLevel,
            specialty,
            address,
            tel,
            fax,
            phone,
            email;

    private JoiningTheLinePresenter presenter;

    private FrameLayout layout_container;
    private FragmentTransaction transaction;
    private BaseDataFragment baseDataFragment;
    private BackgroundDescribeFragment backgroundDescribeFragment;
    private ManageIntentFragment manageIntentFragment;
    private TextView mTextView_backgrounddescribe, mTextView_manageIntent;

    /**
     * Stack of header TextViews disabled as the steps advance. onBackPressed pops the top one and
     * re-enables it, so the stack must grow and shrink in step with the fragment back stack.
     */
    private ArrayList<TextView> textViewList;

    @Override
    public int getContentView() {
        return R.layout.activity_joining_the_line;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        layout_container = $(R.id.layout_container);
        mTextView_backgrounddescribe = $(R.id.mTextView_backgrounddescribe);
        mTextView_manageIntent = $(R.id.mTextView_manageIntent);
        initFragment();

        textViewList = new ArrayList<>();
        presenter = new JoiningTheLinePresenterImpl(this);
    }

    private void initFragment() {
        baseDataFragment = new BaseDataFragment();
        backgroundDescribeFragment = new BackgroundDescribeFragment();
        manageIntentFragment = new ManageIntentFragment();

        // The activity is the listener for every step, so the fragments never reference each other
        // and all form data flows back here.
        baseDataFragment.setNextFirstListener(this);
        backgroundDescribeFragment.setNextSecondListener(this);
        manageIntentFragment.setSumbitListener(this);

        // The first step stays off the back stack, so back on it finishes the activity.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container, baseDataFragment).commit();//初始化时为一第
    }

    /**
     * Adds the fragment on top of the current one rather than replacing it, so earlier steps stay
     * in the container beneath it. The back-stack entry lets back or the up button pop just this
     * step.
     */
    private void replaceFragment(Fragment fragment) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layout_container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 点击BaseDataFragment下一步listener
     */
    @Override
    public void nextFirst(String name, String idCard, String eduLevel, String specialty, String address, String tel, String fax, String phone, String email) {
        // The fields are assigned before validation, so a rejected attempt still overwrites
        // earlier values until a later attempt replaces them.
        this.name = name;
        this.idCard = idCard;
        this.eduLevel = eduLevel;
        this.specialty = specialty;
        this.address = address;
        this.tel = tel;
        this.fax = fax;
        this.phone = phone;
        this.email = email;

        // The checks run in this order and only the first empty field is reported. Education level
        // and specialty are not checked and may be empty.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showShort(getString(R.string.hint_name));
        } else if (TextUtils.isEmpty(idCard)) {
            ToastHelper.showShort(getString(R.string.hint_ID));
        } else if (TextUtils.isEmpty(address)) {
            ToastHelper.showShort(getString(R.string.hint_homeAddress));
        } else if (TextUtils.isEmpty(tel)) {
            ToastHelper.showShort(getString(R.string.hint_tel));
        } else if (TextUtils.isEmpty(fax)) {
            ToastHelper.showShort(getString(R.string.hint_fax));
        } else if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShort(getString(R.string.hint_phone2));
        } else if (TextUtils.isEmpty(email)) {
            ToastHelper.showShort(getString(R.string.hint_email2));
        } else {
            replaceFragment(backgroundDescribeFragment);
            // Disabling marks the header of the step now shown. Pushing it lets onBackPressed undo
            // exactly this change.
            mTextView_backgrounddescribe.setEnabled(false);
            textViewList.add(mTextView_backgrounddescribe);
        }
    }

    /**
     * 点击BackgroundDescribeFragment下一步listener
     */
    @Override
    public void nextSecond(String workExperiences, String currentWork) {
        this.workExperiences = workExperiences;
        this.currentWork = currentWork;

        // Both background fields are required, with the same rule that the first empty one is the
        // one reported.
        if (TextUtils.isEmpty(workExperiences)) {
            ToastHelper.showShort(getString(R.string.hint_workExperiences));
        } else if (TextUtils.isEmpty(currentWork)) {
            ToastHelper.showShort(getString(R.string.hint_currentWork));
        } else {
            replaceFragment(manageIntentFragment);
            mTextView_manageIntent.setEnabled(false);
            textViewList.add(mTextView_manageIntent);
        }
    }

    /**
     * 点击ManageIntentFragment提交listener
     */
    @Override
    public void submit(String reason, String idea, String understand, String plans) {
        // Unlike the earlier steps, these four values are not stored in fields. They go straight
        // to the presenter once all of them are non-empty.
        if (TextUtils.isEmpty(reason)) {
            ToastHelper.showShort(getString(R.string.hint_reason));
        } else if (TextUtils.isEmpty(idea)) {
            ToastHelper.showShort(getString(R.string.hint_manageMind));
        } else if (TextUtils.isEmpty(understand)) {
            ToastHelper.showShort(getString(R.string.hint_underStand));
        } else if (TextUtils.isEmpty(plans)) {
            ToastHelper.showShort(getString(R.string.hint_plan));
        } else {
            // Arguments follow the order of the steps: nine basic-data values, then two background
            // values, then four intent values, fifteen in all.
            presenter.join(name, idCard, eduLevel, specialty, address, tel, fax, phone, email, workExperiences, currentWork, reason, idea, understand, plans);
        }
    }

    @Override
    public void onBackPressed() {
        // The base call pops the top back-stack entry, or finishes the activity when the stack is
        // empty. After that the last disabled header is re-enabled. For example, after both
        // forward steps the list holds [background, intent]; one back re-enables the intent header
        // and leaves [background].
        super.onBackPressed();
        if (textViewList.size() > 0) {
            textViewList.get(textViewList.size() - 1).setEnabled(true);
            textViewList.remove(textViewList.size() - 1);
        }
    }

    @Override
    public void onJoin(String msg) {
        // The message from the presenter is not shown; a fixed success string is used instead.
        ToastHelper.showShort(getString(R.string.doneSuccess));
    }

    @Override
    public void onJoinFailure(String message) {
        ToastHelper.showShort(message);
    }
}
