/*
 * Drives the exercise bike screen. setBluetoothDevice creates the Bluetooth model and registers
 * this presenter as its change listener, so every decoded frame passes through refreshView. That
 * method records mileage and calories to the chart store while the bike is powered and then passes
 * the bean on to the view's listener. Each button method except power sends its command only when
 * the latest bean reports power on. setBluetoothDevice must run before any command method and
 * before onDestroy can disconnect anything.
 */
package com.dorrivex.Interface.Views.ControlCenter.ExerciseBike;

import android.bluetooth.BluetoothDevice;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.ExerciseBikeBean;
import com.dorrivex.Interface.Bluetooth.ExerciseBikeBluetoothCommand;
import com.dorrivex.Interface.Helper.ChartSQLiteOpenHelper;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.ExerciseBikeChartModelImpl;

public class ExerciseBikePresenterImpl implements IExerciseBikePresenter, IExerciseBikeModel.OnChangeListener {
    private IExerciseBikeView exerciseBikeView;
    private IExerciseBikeModel exerciseBikeModel;
    /**
     * A chart store obtained once from ExerciseBikeChartModelImpl.getIntance; refreshView updates
     * it while the bike is powered.
     */
    private ChartSQLiteOpenHelper sportsChartModel;
    private IExerciseBikeModel.OnChangeListener onChangeListener;
    /**
     * Starts as a fresh bean. After the first frame it becomes the model's shared bean, so power
     * checks always read the latest decoded state.
     */
    private ExerciseBikeBean exerciseBikeBean;

    public ExerciseBikePresenterImpl(IExerciseBikeView exerciseBikeView) {
        this.exerciseBikeView = exerciseBikeView;
        // The view's listener is read once here; if the view later returns a different listener,
        // this presenter still uses this one.
        onChangeListener = exerciseBikeView.getOnChangeListener();
        exerciseBikeBean = new ExerciseBikeBean();
        sportsChartModel = ExerciseBikeChartModelImpl.getIntance();
    }

    @Override
    public void onDestroy() {
        // Disconnects only if a device was set; without setBluetoothDevice there is nothing to
        // close.
        if (exerciseBikeModel != null) {
            exerciseBikeModel.disconnect();
        }
    }

    @Override
    public void power() {
        // Not gated on power, since this is the command that switches the bike on or off.
        exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.电源键);
    }

    @Override
    public void warmUp() {
        // Mode and function commands are sent only while the last frame showed power on. Before
        // any frame arrives, the gate reads the freshly built bean.
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.热身键);
        }
    }

    @Override
    public void mountainClimbing() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.登山键);
        }
    }

    @Override
    public void climbing() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.爬坡键);
        }
    }

    @Override
    public void cardiopulmonery() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.心肺键);
        }
    }

    @Override
    public void beautifulButtock() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.美臀键);
        }
    }

    @Override
    public void beauitifulLeg() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.美腿键);
        }
    }

    @Override
    public void theWaist() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.美腰键);
        }
    }

    @Override
    public void fatBurn() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.燃脂键);
        }
    }

    @Override
    public void heating() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.加热键);
        }
    }

    @Override
    public void massage() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.按摩键);
        }
    }

    @Override
    public void resistanceReducion() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.力度减);
        }
    }

    @Override
    public void resistancePlue() {
        if (exerciseBikeBean.isPower()) {
            exerciseBikeModel.sendCommand(ExerciseBikeBluetoothCommand.力度加);
        }
    }

    @Override
    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        // A new model and connection are built on every call. The connection listener comes from
        // the view and the context from ContextHelper.
        exerciseBikeModel = new ExerciseBikeModelImpl(ContextHelper.getContext(), bluetoothDevice, exerciseBikeView.getOnConnectionStateChangeListener());
        exerciseBikeModel.setOnChangeListener(this);
    }

    @Override
    public synchronized void refreshView(ExerciseBikeBean exerciseBikeBean) {
        // Synchronized, so a frame's store update and view refresh finish before the next frame's
        // begin.
        this.exerciseBikeBean = exerciseBikeBean;
        AccountBean accountBean = AccountBean.getInstance();
        float totalMileage = exerciseBikeBean.getTotalMileage();
        // Calories are computed from the account's age and weight in the AccountBean singleton,
        // using the current frame's data.
        float calories = exerciseBikeBean.getCalories(accountBean.age, accountBean.weight);
        // Readings taken while powered off are not written to the chart store, but they still
        // reach the view below.
        if (exerciseBikeBean.isPower()) {
            sportsChartModel.update(totalMileage, calories);
        }
        if (onChangeListener != null) {
            onChangeListener.refreshView(exerciseBikeBean);
        }
    }

}
