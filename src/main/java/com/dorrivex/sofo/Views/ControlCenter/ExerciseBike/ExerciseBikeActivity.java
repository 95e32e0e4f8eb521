/*
 * Exercise-bike control screen that connects to a Bluetooth bike picked from a scan list and
 * mirrors the bike's state on screen. On start it binds the views, sends every mode button to one
 * click handler, creates the presenter with this activity as its view, and opens the scan dialog.
 * Picking a device posts a 60-second timeout and hands the device to the presenter. The presenter
 * reports back through the change and connection listeners that this activity returns for itself.
 * A connection report cancels the timeout, while a disconnect or an expired timeout reopens the
 * scan dialog so the user can pick again.
 */
package com.dorrivex.sofo.Views.ControlCenter.ExerciseBike;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.ExerciseBikeBean;
import com.dorrivex.Interface.Bluetooth.BluetoothManager;
import com.dorrivex.Interface.Helper.StringHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Views.ControlCenter.ExerciseBike.ExerciseBikePresenterImpl;
import com.dorrivex.Interface.Views.ControlCenter.ExerciseBike.IExerciseBikeModel;
import com.dorrivex.Interface.Views.ControlCenter.ExerciseBike.IExerciseBikePresenter;
import com.dorrivex.Interface.Views.ControlCenter.ExerciseBike.IExerciseBikeView;
import com.dorrivex.Interface.Widget.DialogFragment.BluetoothListDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * Implements Runnable so the activity itself is the connection-timeout task posted to mHandler.
 * The listener interfaces let the presenter and the scan dialog call straight back into it.
 */
public class ExerciseBikeActivity extends BaseTitleActivity implements IExerciseBikeView, Runnable, View.OnClickListener, IExerciseBikeModel.OnChangeListener, BluetoothManager.OnConnectionStateChangeListener, BluetoothListDialogFragment.OnTurnBluetoothFailureListener, BluetoothListDialogFragment.OnItemClickListener {

    private TextView mTotalMileageTextView;
    private TextView mTimeTextView;
    private TextView mCaloriesTextView;
    private TextView mResistanceTextView;
    private ImageView mPowerImageView;
    private ImageView mWarmUpImageView;
    private ImageView mMountainClimbingImageView;
    private ImageView mClimbingImageView;
    private ImageView mCardiopulmonaryImageView;
    private ImageView mBeautifulButtockImageView;
    private ImageView mBeauitifulLegImageView;
    private ImageView mTheWaistImageView;
    private ImageView mFatBurnImageView;
    private ImageView mMassageImageView;
    private ImageView mHeatingImageView;

    /**
     * Created in initContentView. Every button command and the chosen device go through it, and
     * onDestroy passes the activity's destruction on to it.
     */
    private IExerciseBikePresenter exerciseBikePresenter;

    /**
     * Created on the thread that builds the activity, which is the main thread, so the timeout
     * posted here runs run() there. Its callback is removed on any connection report and in
     * onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept between shows so the same dialog instance is reused. It is set to null after a device
     * is picked, so a later disconnect or timeout builds a fresh one.
     */
    private BluetoothListDialogFragment scanBluetoothDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_exercise_bike;
    }

    /**
     * The scan dialog is opened last, after the presenter exists, because picking a device calls
     * setBluetoothDevice on the presenter straight away.
     */
    @Override
    protected void initContentView() {
        super.initContentView();

        mTotalMileageTextView = $(R.id.mTotalMileageTextView);
        mTimeTextView = $(R.id.mTimeTextView);
        mCaloriesTextView = $(R.id.mCaloriesTextView);
        mResistanceTextView = $(R.id.mResistanceTextView);
        mPowerImageView = $(R.id.mPowerImageView);
        mWarmUpImageView = $(R.id.mWarmUpImageView);
        mMountainClimbingImageView = $(R.id.mMountainClimbingImageView);
        mClimbingImageView = $(R.id.mClimbingImageView);
        mCardiopulmonaryImageView = $(R.id.mCardiopulmonaryImageView);
        mBeautifulButtockImageView = $(R.id.mBeautifulButtockImageView);
        mBeauitifulLegImageView = $(R.id.mBeauitifulLegImageView);
        mTheWaistImageView = $(R.id.mTheWaistImageView);
        mFatBurnImageView = $(R.id.mFatBurnImageView);
        mMassageImageView = $(R.id.mMassageImageView);
        mHeatingImageView = $(R.id.mHeatingImageView);
        // Most modes take clicks on their layouts, but climbing and cardiopulmonary use their
        // image views as the click targets. onClick switches on these same ids.
        $(R.id.mPowerLayout).setOnClickListener(this);
        $(R.id.mWarmUpLayout).setOnClickListener(this);
        $(R.id.mMountainClimbingLayout).setOnClickListener(this);
        $(R.id.mClimbingImageView).setOnClickListener(this);
        $(R.id.mCardiopulmonaryImageView).setOnClickListener(this);
        $(R.id.mBeautifulButtockLayout).setOnClickListener(this);
        $(R.id.mBeauitifulLegLayout).setOnClickListener(this);
        $(R.id.mTheWaistLayout).setOnClickListener(this);
        $(R.id.mFatBurnLayout).setOnClickListener(this);
        $(R.id.mHeatingLayout).setOnClickListener(this);
        $(R.id.mMassageLayout).setOnClickListener(this);
        // The minus and plus buttons step the resistance. The gear value on screen changes only
        // when refreshView reports the new state.
        $(R.id.mReductionImageButton).setOnClickListener(this);
        $(R.id.mPlueImageView).setOnClickListener(this);

        exerciseBikePresenter = new ExerciseBikePresenterImpl(this);

        showScanBluetoothDeviceDialog();
    }

    /**
     * Turns a tap into one presenter command and ignores ids not listed. Selection state is not
     * toggled here; refreshView redraws it later from the bike's state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mMassageLayout:
                exerciseBikePresenter.massage();
                break;
            case R.id.mPowerLayout:
                exerciseBikePresenter.power();
                break;
            case R.id.mWarmUpLayout:
                exerciseBikePresenter.warmUp();
                break;
            case R.id.mMountainClimbingLayout:
                exerciseBikePresenter.mountainClimbing();
                break;
            case R.id.mClimbingImageView:
                exerciseBikePresenter.climbing();
                break;
            case R.id.mCardiopulmonaryImageView:
                exerciseBikePresenter.cardiopulmonery();
                break;
            case R.id.mBeautifulButtockLayout:
                exerciseBikePresenter.beautifulButtock();
                break;
            case R.id.mBeauitifulLegLayout:
                exerciseBikePresenter.beauitifulLeg();
                break;
            case R.id.mTheWaistLayout:
                exerciseBikePresenter.theWaist();
                break;
            case R.id.mFatBurnLayout:
                exerciseBikePresenter.fatBurn();
                break;
            case R.id.mHeatingLayout:
                exerciseBikePresenter.heating();
                break;
            case R.id.mReductionImageButton:
                exerciseBikePresenter.resistanceReducion();
                break;
            case R.id.mPlueImageView:
                exerciseBikePresenter.resistancePlue();
                break;
        }
    }

    /**
     * Builds the "SF-851" dialog once and reuses it until a successful pick clears the field.
     * Synchronized so the null check and creation are not interleaved. Not shown once the activity
     * is finishing, since the timeout and disconnect callbacks can still call this, nor while it is
     * already shown (the timeout may have reopened it before a disconnect arrives).
     */
    private synchronized void showScanBluetoothDeviceDialog() {
        if (scanBluetoothDialog == null) {
            scanBluetoothDialog = new BluetoothListDialogFragment("SF-851");
            scanBluetoothDialog.setOnTurnBluetoothFailureListener(this);
            scanBluetoothDialog.setOnItemClickListener(this);
        }

        if (!isFinishing() && !scanBluetoothDialog.isAdded()) {
            scanBluetoothDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Both getters hand the presenter this activity as the listener, so model changes and
     * connection reports arrive in this class's callbacks.
     */
    @Override
    public IExerciseBikeModel.OnChangeListener getOnChangeListener() {
        return this;
    }

    @Override
    public BluetoothManager.OnConnectionStateChangeListener getOnConnectionStateChangeListener() {
        return this;
    }

    /**
     * Posts the update with runOnUiThread, so callers on any thread only touch views on the main
     * thread. Mileage, time and calories are rewritten only while the bike reports power on, so
     * switching off leaves the last figures showing. Resistance and every mode highlight are
     * refreshed on each call.
     */
    @Override
    public void refreshView(final ExerciseBikeBean exerciseBikeBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AccountBean accountBean = AccountBean.getInstance();

                if (exerciseBikeBean.isPower()) {
                    mTotalMileageTextView.setText(String.valueOf(exerciseBikeBean.getTotalMileage()));
                    mTimeTextView.setText(StringHelper.parseTime(exerciseBikeBean.getTime()));
                    // Calories come from the bike bean using the account's age and weight and are
                    // shown with two decimals in the default locale; for example, 3.14159 becomes
                    // 3.14.
                    mCaloriesTextView.setText(String.format("%.2f", exerciseBikeBean.getCalories(accountBean.age, accountBean.weight)));
                }
                mResistanceTextView.setText(String.valueOf(exerciseBikeBean.getGear()));
                mPowerImageView.setSelected(exerciseBikeBean.isPower());
                mWarmUpImageView.setSelected(exerciseBikeBean.isWarmUp());
                mMountainClimbingImageView.setSelected(exerciseBikeBean.isMountainClimbing());
                mClimbingImageView.setSelected(exerciseBikeBean.isClimbing());
                mCardiopulmonaryImageView.setSelected(exerciseBikeBean.isCardiopulmonary());
                mBeautifulButtockImageView.setSelected(exerciseBikeBean.isBeautifulButtock());
                mBeauitifulLegImageView.setSelected(exerciseBikeBean.isBeautifulLeg());
                mTheWaistImageView.setSelected(exerciseBikeBean.isTheWaist());
                mFatBurnImageView.setSelected(exerciseBikeBean.isFatBurn());
                mMassageImageView.setSelected(exerciseBikeBean.isMassage());
                mHeatingImageView.setSelected(exerciseBikeBean.isHeating());
            }
        });
    }

    /**
     * Hides the connecting spinner in either case, and a lost or failed connection sends the user
     * back to the scan dialog. Removing the timeout stops run() from reopening the dialog and
     * showing a failure toast after a report has already arrived.
     */
    @Override
    public void onConnectionStateChange(boolean isConnected) {
        hideLoadingDialog();
        if (!isConnected)
            showScanBluetoothDeviceDialog();
        mHandler.removeCallbacks(this);
    }

    /**
     * A position of -1 is taken as the user backing out of the scan list and closes the screen.
     * Otherwise the dialog field is cleared, a spinner is shown and the 60 000 ms timeout is
     * posted before the presenter starts connecting, so even a very fast report can cancel it.
     */
    @Override
    public void onItemClick(BluetoothDevice device, int position, long id) {
        if (position == -1) {
            finish();
        } else {
            scanBluetoothDialog = null;
            showLoadingDialog();
            mHandler.postDelayed(this, 60 * 1000);
            exerciseBikePresenter.setBluetoothDevice(device);
        }
    }

    /**
     * Called when Bluetooth could not be turned on. The screen shows a toast and closes instead of
     * waiting for a device.
     */
    @Override
    public void onFailure() {
        ToastHelper.showShort(getString(R.string.toast_turn_on_bluetooth_failure));
        finish();
    }

    /**
     * Cancels a pending timeout so run() cannot open dialogs for a destroyed activity, then passes
     * the destruction on to the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(this);
        exerciseBikePresenter.onDestroy();
    }

    /**
     * Timeout task, run 60 seconds after a device was picked unless a connection report cancelled
     * it. It reports the failure, drops the spinner and reopens the scan list so the user can pick
     * again.
     */
    @Override
    public void run() {
        ToastHelper.showShort(getString(R.string.connection_bluetooth_failure));
        hideLoadingDialog();
        showScanBluetoothDeviceDialog();
    }
}
