/*
 * Massage-chair control screen that connects to a Bluetooth device chosen from a scan list,
 * mirrors the device's state and runs a version update through the presenter. Taps send one-shot
 * commands, while hold buttons send a start command on touch-down and a stop command on release.
 * The update starts with checkUpdate, which answers through onHasVersion or onCheckVersionError.
 * After that come updateVersion, onStartUpdate and repeated refreshProgress calls until completion
 * or onUpdateError, and a wake lock is held from updateVersion until the update ends. A disconnect
 * ends any update and, like the 60-second connection timeout, reopens the scan dialog.
 */
package com.dorrivex.sofo.Views.ControlCenter.Massage;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dorrivex.Interface.Bean.MassageBean;
import com.dorrivex.Interface.Bluetooth.BluetoothManager;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.Interface.Listener.OnPromptDialogListener;
import com.dorrivex.Interface.Views.ControlCenter.Massage.IMassageModel;
import com.dorrivex.Interface.Views.ControlCenter.Massage.IMassagePresenter;
import com.dorrivex.Interface.Views.ControlCenter.Massage.IMassageView;
import com.dorrivex.Interface.Views.ControlCenter.Massage.MassagePresenterImpl;
import com.dorrivex.Interface.Widget.DialogFragment.BluetoothListDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.ProgressDialogFragment;
import com.dorrivex.Interface.Widget.DialogFragment.PromptDialogFragment;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;

/**
 * Acts as its own timeout Runnable and as the listener for clicks, touches, scan-dialog picks,
 * model changes, Bluetooth-enable failure and connection state.
 */
public class MassageActivity extends BaseTitleActivity implements IMassageView, Runnable, View.OnClickListener, View.OnTouchListener, BluetoothListDialogFragment.OnItemClickListener, IMassageModel.OnChangeListener, BluetoothListDialogFragment.OnTurnBluetoothFailureListener, BluetoothManager.OnConnectionStateChangeListener {


    private ImageButton mLunchBreakImageButton;
    private ImageButton mPowerImageButton;
    private ImageButton mBodyBuildingImageButton;
    private ImageButton mReadingImageButton;
    private ImageButton mLeisurelyImageButton;
    private ImageButton mKneadingImageButton;
    private ImageButton mTappingImageButton;
    private ImageButton mFootImageButton;
    private ImageButton mShiatsuImageButton;
    private ImageView mIntensityLevelImageView;
    private ImageButton mAirImageButton;
    private ImageView mAirIntensityLevelImageView;

    /**
     * Created in initContentView. It takes every command, the chosen device and the update
     * requests, and it is closed on timeout and in onDestroy.
     */
    private IMassagePresenter massagePresenter;
    /**
     * The current update progress dialog, or null when no update is showing. It is created in
     * onStartUpdate and cleared through hideProgressDialog on completion, error or disconnect.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * Reused between shows. onItemClick sets it to null after any choice, so the next show builds
     * a new instance.
     */
    private BluetoothListDialogFragment scanBluetoothDialog;
    /**
     * Runs the 60-second connection timeout, this activity's run(), on the main thread where the
     * activity was created.
     */
    private Handler mHandler = new Handler();

    /**
     * 用于更新时保持设备唤醒
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    public int getContentView() {
        return R.layout.activity_massage;
    }

    /**
     * Wires taps for the modes and intensities and touch listeners for the hold-to-move buttons.
     * It then creates the presenter, adds the update menu entry and opens the scan dialog last,
     * once the presenter exists to receive a pick.
     */
    @Override
    protected void initContentView() {
        super.initContentView();

        mPowerImageButton = $(R.id.mPowerImageButton);
        mBodyBuildingImageButton = $(R.id.mBodyBuildingImageButton);
        mReadingImageButton = $(R.id.ReadingImageButton);
        mLeisurelyImageButton = $(R.id.mLeisurelyImageButton);
        mLunchBreakImageButton = $(R.id.LunchBreakImageButton);
        mKneadingImageButton = $(R.id.mKneadingImageButton);
        mTappingImageButton = $(R.id.mTappingImageButton);
        mFootImageButton = $(R.id.mFootImageButton);
        mShiatsuImageButton = $(R.id.mShiatsuImageButton);
        mIntensityLevelImageView = $(R.id.mIntensityLevelImageView);
        mAirImageButton = $(R.id.mAirImageButton);
        mAirIntensityLevelImageView = $(R.id.mAirIntensityLevelImageView);

        mPowerImageButton.setOnClickListener(this);
        mBodyBuildingImageButton.setOnClickListener(this);
        mReadingImageButton.setOnClickListener(this);
        mLeisurelyImageButton.setOnClickListener(this);
        mLunchBreakImageButton.setOnClickListener(this);
        mKneadingImageButton.setOnClickListener(this);
        mTappingImageButton.setOnClickListener(this);
        mFootImageButton.setOnClickListener(this);
        mShiatsuImageButton.setOnClickListener(this);
        $(R.id.mShiatsuImageButton).setOnClickListener(this);
        $(R.id.mIntensityImageButton).setOnClickListener(this);
        $(R.id.mAirImageButton).setOnClickListener(this);
        $(R.id.mAirIntensityImageButton).setOnClickListener(this);

        $(R.id.mWidthImageButton).setOnTouchListener(this);
        $(R.id.mChairUpImageButton).setOnTouchListener(this);
        $(R.id.mChairDownImageButton).setOnTouchListener(this);
        $(R.id.mMassageUpImageButton).setOnTouchListener(this);
        $(R.id.mMassageDownImageButton).setOnTouchListener(this);

        massagePresenter = new MassagePresenterImpl(this);

        // The update menu entry starts the version check. Its spinner is hidden again in
        // onHasVersion or onCheckVersionError.
        setTextMenu(R.string.menu_update, getUpdateClickListener());

        showScanBluetoothDeviceDialog();
    }

    private View.OnClickListener getUpdateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                massagePresenter.checkUpdate();
            }
        };
    }

    /**
     * Each tap maps to one presenter command. Highlights change only when the device state comes
     * back through refreshView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mPowerImageButton:
                massagePresenter.power();
                break;
            case R.id.mLeisurelyImageButton:
                massagePresenter.leisurely();
                break;
            case R.id.mBodyBuildingImageButton:
                massagePresenter.bodyBuilding();
                break;
            case R.id.ReadingImageButton:
                massagePresenter.reading();
                break;
            case R.id.LunchBreakImageButton:
                massagePresenter.lunchBreak();
                break;
            case R.id.mKneadingImageButton:
                massagePresenter.kneading();
                break;
            case R.id.mTappingImageButton:
                massagePresenter.tapping();
                break;
            case R.id.mFootImageButton:
                massagePresenter.foot();
                break;
            case R.id.mShiatsuImageButton:
                massagePresenter.shiatsu();
                break;
            case R.id.mIntensityImageButton:
                massagePresenter.intensity();
                break;
            case R.id.mAirImageButton:
                massagePresenter.air();
                break;
            case R.id.mAirIntensityImageButton:
                massagePresenter.airIntensity();
                break;
        }
    }

    /**
     * Hold-to-move controls: ACTION_DOWN starts chair or massage movement and ACTION_UP stops it,
     * while width acts on touch-down only. Other actions are ignored. Returning false leaves the
     * event unconsumed, so the button's normal press handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.mWidthImageButton:
                        massagePresenter.width();
                        break;
                    case R.id.mChairUpImageButton:
                        massagePresenter.chairUpStart();
                        break;
                    case R.id.mChairDownImageButton:
                        massagePresenter.chairDownStart();
                        break;
                    case R.id.mMassageUpImageButton:
                        massagePresenter.massageUpStart();
                        break;
                    case R.id.mMassageDownImageButton:
                        massagePresenter.massageDownStart();
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.mChairUpImageButton:
                        massagePresenter.chairUpStop();
                        break;
                    case R.id.mChairDownImageButton:
                        massagePresenter.chairDownStop();
                        break;
                    case R.id.mMassageUpImageButton:
                        massagePresenter.massageUpStop();
                        break;
                    case R.id.mMassageDownImageButton:
                        massagePresenter.massageDownStop();
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * Synchronized so the null check and creation are not interleaved. The dialog is built with
     * "SOFO" when none is kept and shown unless the activity is finishing, with the instance's
     * hash code as the fragment tag.
     */
    private synchronized void showScanBluetoothDeviceDialog() {
        if (scanBluetoothDialog == null) {
            scanBluetoothDialog = new BluetoothListDialogFragment("SOFO");
            scanBluetoothDialog.setOnItemClickListener(this);
            scanBluetoothDialog.setOnTurnBluetoothFailureListener(this);
        }

        if (!isFinishing()) {
            scanBluetoothDialog.show(getSupportFragmentManager(), String.valueOf(scanBluetoothDialog.hashCode()));
        }
    }

    /**
     * Both getters give the presenter this activity, so state changes and connection reports come
     * back to this class.
     */
    @Override
    public IMassageModel.OnChangeListener getOnChangeListener() {
        return this;
    }

    @Override
    public BluetoothManager.OnConnectionStateChangeListener getOnConnectionStateChangeListener() {
        return this;
    }

    /**
     * Answer to the menu's version check. It hides the check spinner, then either asks to upgrade,
     * starting updateVersion only on confirm, or tells the user the version is current.
     */
    @Override
    public void onHasVersion(boolean hasVersion) {
        hideLoadingDialog();
        if (hasVersion)
            PromptDialogFragment.show(getSupportFragmentManager(), getString(R.string.upgrade_prompt), new OnPromptDialogListener() {
                @Override
                public boolean onDialogClick(boolean confirm) {
                    if (confirm)
                        updateVersion();
                    return true;
                }
            });
        else
            PromptDialogFragment.showConfirm(getSupportFragmentManager(), R.string.version_is_new, null);
    }

    /**
     * Posts to the main thread. The null check covers a dialog already cleared by an error or
     * disconnect before the post runs. When setProgress returns true the update counts as
     * finished: the wake lock is released, the dialog is closed and a success prompt is shown.
     */
    @Override
    public synchronized void refreshProgress(final int progress, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    if (progressDialog.setProgress(progress)) {
                        if (wakeLock != null) {
                            wakeLock.release();
                            wakeLock = null;
                        }
                        hideProgressDialog();
                        PromptDialogFragment.showConfirm(getSupportFragmentManager(), R.string.dialog_update_success, null);
                    }
                }
            }
        });

    }

    @Override
    public void onUpdateError(String msg) {
        // Closes whichever dialog is open, releases the update's wake lock and shows the error
        // text inside the update-error message.
        hideLoadingDialog();
        hideProgressDialog();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        PromptDialogFragment.showConfirm(getSupportFragmentManager(), getString(R.string.dialog_update_error, msg), null);
    }

    /**
     * Dismisses and forgets the progress dialog only while it is attached. If it was never added,
     * the field is left as it is.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Drops any earlier progress dialog, dismissing it if attached, so refreshProgress always
     * drives the newest one. The maximum is set before the dialog is shown, so it applies from the
     * first progress call.
     */
    @Override
    public void onStartUpdate(int maxProgress) {
        if (progressDialog != null) {
            if (progressDialog.isAdded())
                progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialogFragment();
        progressDialog.setMaxProgress(maxProgress);
        progressDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * A failed check still offers the update: confirming the prompt starts updateVersion as if a
     * new version had been found.
     */
    @Override
    public void onCheckVersionError() {
        hideLoadingDialog();
        PromptDialogFragment.show(getSupportFragmentManager(), getString(R.string.check_version_error), new OnPromptDialogListener() {
            @Override
            public boolean onDialogClick(boolean confirm) {
                if (confirm)
                    updateVersion();
                return true;
            }
        });
    }

    /**
     * Acquired before the update starts so the device stays awake during the transfer. When
     * newWakeLock gives null, the update runs without one. The lock is released on completion in
     * refreshProgress, on an error in onUpdateError, on a disconnect or in onDestroy.
     */
    public void updateVersion() {
        // 保持唤醒
        wakeLock = ContextHelper.newWakeLock();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        massagePresenter.update();
    }

    @Override
    public void onConnectionStateChange(boolean isConnected) {
        hideLoadingDialog();
        if (!isConnected) {
            // A disconnect also ends an update: its progress dialog closes and its wake lock is
            // released.
            hideProgressDialog();
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
            showScanBluetoothDeviceDialog();
        }
        // Cancelling the timeout after either outcome stops run() from closing the presenter and
        // reopening the dialog once a report has arrived.
        mHandler.removeCallbacks(this);
    }

    /**
     * Posted to the main thread. Mode buttons show their on/off flags through the selected state,
     * and intensities pick drawable levels; for example, an intensity of 3 makes a level-list show
     * the entry whose range contains 3.
     */
    @Override
    public synchronized void refreshView(final MassageBean massageBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPowerImageButton.setSelected(massageBean.isPower());
                mBodyBuildingImageButton.setSelected(massageBean.isBodyBuilding());
                mReadingImageButton.setSelected(massageBean.isReading());
                mLeisurelyImageButton.setSelected(massageBean.isLeisurely());
                mLunchBreakImageButton.setSelected(massageBean.isLunchBreak());
                mKneadingImageButton.setSelected(massageBean.isKneading());
                mTappingImageButton.setSelected(massageBean.isTapping());
                mFootImageButton.setSelected(massageBean.isFoot());
                mShiatsuImageButton.setSelected(massageBean.isShiatsu());
                mAirImageButton.setSelected(massageBean.isAir());
                mIntensityLevelImageView.setImageLevel(massageBean.getIntensity());
                mAirIntensityLevelImageView.setImageLevel(massageBean.getAirIntensity());
            }
        });
    }

    /**
     * The scan dialog is dismissed and forgotten on every choice. A position of -1 is taken as
     * backing out and closes the screen. Otherwise a spinner and the 60 000 ms timeout start
     * before the presenter connects, so an early connection report can still cancel the timeout.
     */
    @Override
    public void onItemClick(BluetoothDevice device, int position, long id) {
        if (scanBluetoothDialog != null) {
            scanBluetoothDialog.dismiss();
        }
        scanBluetoothDialog = null;

        if (position == -1) {
            finish();
        } else {
            showLoadingDialog();
            mHandler.postDelayed(this, 60 * 1000);
            massagePresenter.setBluetoothDevice(device);
        }
    }

    /**
     * Bluetooth could not be turned on. An exception from the toast is printed and swallowed, so
     * finish() still runs.
     */
    @Override
    public void onFailure() {
        try {
            ToastHelper.showShort(getString(R.string.toast_turn_on_bluetooth_failure));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Cancels the timeout, closes the presenter and frees any wake lock still held by an
     * unfinished update.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(this);
        massagePresenter.close();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Connection timeout: drops the spinner, closes the presenter before reopening the scan list,
     * and then reports the failure in a toast.
     */
    @Override
    public void run() {
        hideLoadingDialog();
        massagePresenter.close();
        showScanBluetoothDeviceDialog();
        ToastHelper.showShort(getString(R.string.connection_bluetooth_failure));
    }
}
