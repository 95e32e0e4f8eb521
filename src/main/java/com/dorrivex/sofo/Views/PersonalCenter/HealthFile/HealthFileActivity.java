/*
 * Shows the user's activity totals for a day or month period (run steps and bike minutes) and
 * their height and weight, and lets them edit the body values or open a comparison screen.
 * initContentView wires the click handlers, creates the presenter, fills the title-bar height and
 * weight label, then clicks the day tab so the first record fetch goes out. The presenter answers
 * through the onGetRecordInfo, onSaveBodyInfo and failure callbacks. timeType is shared between
 * the tab handlers and the comparison launches, so a comparison always uses the period last
 * selected.
 */
package com.dorrivex.sofo.Views.PersonalCenter.HealthFile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.RecordInfoBean;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.PersonalCenter.HealthFile.HealthFilePresenter;
import com.dorrivex.Interface.Views.PersonalCenter.HealthFile.HealthFilePresenterImpl;
import com.dorrivex.Interface.Views.PersonalCenter.HealthFile.HealthFileView;
import com.dorrivex.Interface.Widget.DialogFragment.SelectBodyInfoDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.PersonalCenter.HealthPK.HealthPKActivity;

public class HealthFileActivity extends BaseTitleActivity implements HealthFileView, View.OnClickListener {
    private HealthFilePresenter presenter;

    private TextView tv_day_task;
    private TextView tv_month_task;
    private TextView tv_bike;
    private TextView tv_run;

    private ImageView img_pk_run;
    private ImageView img_pk_bike;

    // 1 = 日任务, 2 = 月任务
    private int timeType = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_healthfile;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setTitle(R.string.healthfile);
        tv_day_task = $(R.id.tv_day_task);
        tv_month_task = $(R.id.tv_month_task);

        tv_bike = $(R.id.tv_bike);
        tv_run = $(R.id.tv_run);
        img_pk_run = $(R.id.img_pk_run);
        img_pk_bike = $(R.id.img_pk_bike);
        tv_day_task.setOnClickListener(this);
        tv_month_task.setOnClickListener(this);
        img_pk_run.setOnClickListener(this);
        img_pk_bike.setOnClickListener(this);

        presenter = new HealthFilePresenterImpl(this);
        initBodyInfo();
        // Must come after the presenter is created, because onClick calls
        // presenter.getRecordInfo(1); it also disables the day tab and sets timeType to 1.
        tv_day_task.performClick();
    }

    private void initBodyInfo() {
        String height = getIntent().getStringExtra("height");
        String weight = getIntent().getStringExtra("weight");

        // Height coming in through the intent is saved right away; otherwise the cached
        // AccountBean values are shown, and String.valueOf renders them with a decimal, e.g. 170
        // and 60 give "170.0cm 60.0kg".
        if (!TextUtils.isEmpty(height)) {
            //保存到本地
            saveBodyInfo(height, weight);
        } else {
            AccountBean instance = AccountBean.getInstance();
            height = String.valueOf(instance.height);
            weight = String.valueOf(instance.weight);
        }

        // Intent values are shown exactly as passed, e.g. "175" and "68" give "175cm 68kg".
        setHW(height + "cm " + weight + "kg");
    }


    private void setHW(String value) {
        // Each call builds a new label, and its click always opens the body-info dialog, so edits
        // go through the same save path.
        setTextMenu(value, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectBodyInfoDialog();
            }
        });
    }

    private void saveBodyInfo(String height, String weight) {
        // The local copy below is updated right after this call, whatever the result;
        // onSaveBodyInfo or onSaveBodyInfoFailure only show a toast.
        presenter.saveBodyInfo(height, weight);

        AccountBean instance = AccountBean.getInstance();
        // Both strings must parse as floats; a NumberFormatException stops the method before
        // anything is stored locally.
        instance.height = Float.valueOf(height);
        instance.weight = Float.valueOf(weight);
        AccountBean.setInstance(instance);

        // Also written as primitive floats under the keys "height" and "weight", alongside the
        // in-memory singleton.
        AccountBean.saveValue("height", Float.valueOf(height).floatValue());
        AccountBean.saveValue("weight", Float.valueOf(weight).floatValue());
    }

    private void showSelectBodyInfoDialog() {
        SelectBodyInfoDialogFragment.show(getSupportFragmentManager(), new SelectBodyInfoDialogFragment.OnSelectListener() {
            @Override
            public void setectBodyInfo(String height, String weight) {
                // Dialog values are saved first, then the label is rebuilt with the strings as the
                // user picked them.
                saveBodyInfo(height, weight);
                setHW(height + "cm " + weight + "kg");
            }
        });
    }

    @Override
    public void onSaveBodyInfo(String message) {
        // The server message is ignored and a fixed success text is shown.
        ToastHelper.showShort(getString(R.string.saveSuccess));
    }

    @Override
    public void onGetRecordInfo(RecordInfoBean data) {
        // Raw numbers get the localized step and minute units appended.
        tv_run.setText(data.step.runNum + getString(R.string.step));
        tv_bike.setText(data.bike.timeout + getString(R.string.min));

    }

    @Override
    public void onSaveBodyInfoFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onGetRecordInfoFailure(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void onClick(View view) {
        // The selected tab is disabled so it can't be clicked again. Codes 1 (day) and 2 (month)
        // go both to the presenter and into timeType for later comparison launches.
        switch (view.getId()) {
            case R.id.tv_day_task:
                tv_day_task.setEnabled(false);
                tv_month_task.setEnabled(true);

                presenter.getRecordInfo(1);
                timeType = 1;
                break;
            case R.id.tv_month_task:
                tv_day_task.setEnabled(true);
                tv_month_task.setEnabled(false);

                presenter.getRecordInfo(2);
                timeType = 2;
                break;
            case R.id.img_pk_run: {
                // type 1 stands for running and 2 for biking here; HealthPKActivity reads both
                // extras with 1 as the default.
                Intent intent = new Intent(this, HealthPKActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("timeType", timeType);
                startActivity(intent);
                break;
            }
            case R.id.img_pk_bike: {
                Intent intent = new Intent(this, HealthPKActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("timeType", timeType);
                startActivity(intent);
                break;
            }

        }
    }
}
