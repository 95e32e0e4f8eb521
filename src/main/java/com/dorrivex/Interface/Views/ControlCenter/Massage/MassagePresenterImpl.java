/*
 * Presents a Bluetooth massage chair controller: each user action checks the last device state
 * held in massageBean and sends one on/off or adjust command through the model. setBluetoothDevice
 * creates that model, and it must exist before any command, update or version check. The model
 * reports new state back through refreshView, which replaces the cached bean and forwards it to
 * the view's listener. checkUpdate fetches the update file details and compares them with the
 * device version. update then downloads the file, builds a linked chain of command threads on a
 * background task and starts the first one, with a shared listener counting progress.
 */
package com.dorrivex.Interface.Views.ControlCenter.Massage;

import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.dorrivex.Interface.Bean.MassageBean;
import com.dorrivex.Interface.Bean.UpdateFileBean;
import com.dorrivex.Interface.Bluetooth.BluetoothCommandThread;
import com.dorrivex.Interface.Bluetooth.MassageCommand;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnBluetoothListener;
import com.dorrivex.Interface.Listener.OnBluetoothVersionListener;
import com.dorrivex.Interface.Listener.OnDownloadCallBackListener;
import com.dorrivex.Interface.Listener.OnObjectCallBackListener;

import java.util.ArrayList;

public class MassagePresenterImpl implements IMassagePresenter, IMassageModel.OnChangeListener {

    private IMassageView massageView;
    /**
     * Null until setBluetoothDevice runs; disconnect and close tolerate that, while the other
     * calls need it set.
     */
    private IMassageModel massageModel;
    private IMassageModel.OnChangeListener onChangeListener;
    /**
     * Last state reported by the model, starting as a freshly built bean until the first
     * refreshView; it decides which command each toggle sends.
     */
    private MassageBean massageBean;
    /**
     * Set only by checkUpdate's success callback; update reads it for the download and for its
     * version.
     */
    private UpdateFileBean updateFileBean;

    public MassagePresenterImpl(IMassageView massageView) {
        this.massageView = massageView;
        onChangeListener = massageView.getOnChangeListener();
        massageBean = new MassageBean();
    }

    @Override
    public void power() {
        // The cached power flag picks the off command when on and the on command otherwise; unlike
        // the feature toggles below, this one is not gated on power.
        if (massageBean.isPower()) {
            massageModel.sendCommand("关闭电源", MassageCommand.关闭电源);
        } else {
            massageModel.sendCommand("开启电源", MassageCommand.开启电源);
        }
    }

    @Override
    public void width() {
        // Adjust-style command with no on/off pair; the tap is dropped while power is off.
        if (massageBean.isPower()) {
            massageModel.sendCommand("按摩幅度", MassageCommand.按摩幅度);
        }
    }

    @Override
    public void bodyBuilding() {
        if (massageBean.isPower()) {
            // The same pattern as the other toggles: nothing is sent while off, otherwise the
            // cached flag picks off or on. The flag only changes when the model reports a new
            // bean, so repeated taps before a report resend the same command.
            if (massageBean.isBodyBuilding()) {
                massageModel.sendCommand("关闭美体", MassageCommand.关闭美体);
            } else {
                massageModel.sendCommand("开启美体", MassageCommand.开启美体);
            }
        }
    }

    @Override
    public void reading() {
        if (massageBean.isPower()) {
            if (massageBean.isReading()) {
                massageModel.sendCommand("关闭阅读", MassageCommand.关闭阅读);
            } else {
                massageModel.sendCommand("开启阅读", MassageCommand.开启阅读);
            }
        }
    }

    @Override
    public void leisurely() {
        if (massageBean.isPower()) {
            if (massageBean.isLeisurely()) {
                massageModel.sendCommand("关闭舒缓", MassageCommand.关闭舒缓);
            } else {
                massageModel.sendCommand("开启舒缓", MassageCommand.开启舒缓);
            }
        }
    }

    @Override
    public void lunchBreak() {
        if (massageBean.isPower()) {
            if (massageBean.isLunchBreak()) {
                massageModel.sendCommand("关闭午休", MassageCommand.关闭午休);
            } else {
                massageModel.sendCommand("开启午休", MassageCommand.开启午休);
            }
        }
    }

    @Override
    public void kneading() {
        if (massageBean.isPower()) {
            if (massageBean.isKneading()) {
                massageModel.sendCommand("关闭揉捏", MassageCommand.关闭揉捏);
            } else {
                massageModel.sendCommand("开启揉捏", MassageCommand.开启揉捏);
            }
        }
    }

    @Override
    public void tapping() {
        if (massageBean.isPower()) {
            if (massageBean.isTapping()) {
                massageModel.sendCommand("关闭捶打", MassageCommand.关闭捶打);
            } else {
                massageModel.sendCommand("开启捶打", MassageCommand.开启捶打);
            }
        }
    }

    @Override
    public void foot() {
        if (massageBean.isPower()) {
            if (massageBean.isFoot()) {
                massageModel.sendCommand("关闭脚部电机", MassageCommand.关闭脚部电机);
            } else {
                massageModel.sendCommand("开启脚部电机", MassageCommand.开启脚部电机);
            }
        }
    }

    @Override
    public void shiatsu() {
        if (massageBean.isPower()) {
            if (massageBean.isShiatsu()) {
                massageModel.sendCommand("关闭指压", MassageCommand.关闭指压);
            } else {
                massageModel.sendCommand("开启指压", MassageCommand.开启指压);
            }
        }
    }

    @Override
    public void intensity() {
        if (massageBean.isPower()) {
            massageModel.sendCommand("按摩力度", MassageCommand.按摩力度);
        }
    }

    @Override
    public void air() {
        if (massageBean.isPower()) {
            if (massageBean.isAir()) {
                massageModel.sendCommand("关闭气压", MassageCommand.关闭气压);
            } else {
                massageModel.sendCommand("开启气压", MassageCommand.开启气压);
            }
        }
    }

    @Override
    public void airIntensity() {
        if (massageBean.isPower()) {
            // Needs both power and air pressure on; otherwise nothing is sent.
            if (massageBean.isAir()) {
                massageModel.sendCommand("气压力度", MassageCommand.气压力度);
            }
        }
    }

    @Override
    public void chairUpStart() {
        // Back movement is sent regardless of power; both stop methods send the same stop command
        // for either direction.
        massageModel.sendCommand("背部上升", MassageCommand.背部上升);
    }

    @Override
    public void chairDownStart() {
        massageModel.sendCommand("背部下降", MassageCommand.背部下降);
    }

    @Override
    public void massageUpStart() {
        // Moving the shiatsu position is allowed only while power is on and shiatsu mode is off.
        if (massageBean.isPower() && !massageBean.isShiatsu()) {
            massageModel.sendCommand("指压上", MassageCommand.指压上);
        }
    }

    @Override
    public void massageDownStart() {
        if (massageBean.isPower() && !massageBean.isShiatsu()) {
            massageModel.sendCommand("指压下", MassageCommand.指压下);
        }
    }

    @Override
    public void chairUpStop() {
        massageModel.sendCommand("关闭背部", MassageCommand.关闭背部);
    }

    @Override
    public void chairDownStop() {
        massageModel.sendCommand("关闭背部", MassageCommand.关闭背部);
    }

    @Override
    public void massageUpStop() {
        // Stop uses the same guard as start, so a stop is sent only in the state where a start
        // could have been sent.
        if (massageBean.isPower() && !massageBean.isShiatsu()) {
            massageModel.sendCommand("关闭指压", MassageCommand.关闭指压);
        }
    }

    @Override
    public void massageDownStop() {
        if (massageBean.isPower() && !massageBean.isShiatsu()) {
            massageModel.sendCommand("关闭指压", MassageCommand.关闭指压);
        }
    }

    @Override
    public void setBluetoothDevice(BluetoothDevice device) {
        // Each call builds a new model for the device and registers this presenter as its change
        // listener, replacing any earlier model reference.
        massageModel = new MassageModelImapl(ContextHelper.getContext(), device, massageView.getOnConnectionStateChangeListener());
        massageModel.setOnChangeListener(this);
    }

    @Override
    public void disconnect() {
        if (massageModel != null) {
            massageModel.disconnect();
        }
    }

    @Override
    public void close() {
        if (massageModel != null) {
            massageModel.close();
        }
    }

    @Override
    public void update() {
        // Needs checkUpdate to have succeeded first, so that updateFileBean holds the file details
        // and version.
        massageModel.downUpdateFile(updateFileBean, new OnDownloadCallBackListener() {
            @Override
            public void onSuccess(final byte[] result) {
                // One listener instance is shared by every thread, so its counter tracks progress
                // across the whole chain.
                final OnBluetoothListener listener = getUpadteBluetoothListener();
                new AsyncTask<Void, Void, ArrayList<BluetoothCommandThread>>() {
                    @Override
                    protected ArrayList<BluetoothCommandThread> doInBackground(Void... params) {
                        // Builds the thread list inside AsyncTask's background step, off the main
                        // thread.
                        return makeUpdateCommandThreads(result, updateFileBean.version, listener);
                    }

                    @Override
                    protected void onPostExecute(ArrayList<BluetoothCommandThread> commandThreads) {
                        super.onPostExecute(commandThreads);
                        massageView.onStartUpdate(commandThreads.size());
                        // This runs on the main thread. The list has at least nine entries, so
                        // get(0) exists, and only the head is started because each thread was
                        // linked to its successor.
                        massageModel.startBluetoothCommandThread(commandThreads.get(0));
                    }
                }.execute();
            }

            @Override
            public void onFailure(String message) {
                massageView.onUpdateError(message);
            }
        });
    }

    /**
     * Order matters here: reset-to-IAP sits directly before a ligature thread and then
     * getInformation, because its error listener skips exactly one following thread.
     */
    private ArrayList<BluetoothCommandThread> makeUpdateCommandThreads(byte[] result, String version, OnBluetoothListener listener) {
        ArrayList<BluetoothCommandThread> commandThreads = new ArrayList<>();
        commandThreads.add(massageModel.getLigatureThread(listener));
        // Only this step gets a wrapping listener; all others report straight to the shared one.
        commandThreads.add(massageModel.getResetToIAPThread(getResetToIAPBluetoothListener(listener)));
        commandThreads.add(massageModel.getLigatureThread(listener));
        commandThreads.add(massageModel.getGetInformationThread(listener));
        commandThreads.add(massageModel.getEraseVersionThread(listener));
        commandThreads.add(massageModel.getEraseAPThread(listener));
        commandThreads.addAll(massageModel.getSendBinFileThread(result, listener));
        commandThreads.add(massageModel.getVerifyApImageThread(result.length, listener));
        commandThreads.add(massageModel.getVerifyAPVersionThread(result, version, listener));
        commandThreads.add(massageModel.getResetToAPThread(listener));

        // Chain each command thread to the one after it
        int count = commandThreads.size();
        // With three threads, i runs 1 then 0, linking 1 to 2 and 0 to 1; the last thread gets no
        // next thread here.
        for (int i = count - 2; i >= 0; i--) {
            commandThreads.get(i).setNextThread(commandThreads.get(i + 1));
        }
        return commandThreads;
    }

    public OnBluetoothListener getUpadteBluetoothListener() {
        return new OnBluetoothListener() {
            // Starts at 1 and is pre-incremented, so the first success reports 2 and the Nth
            // reports N+1.
            int count = 1;

            @Override
            public boolean onSuccess(BluetoothCommandThread bluetoothCommandThread, byte[] value) {
                massageView.refreshProgress(++count, massageModel.getProgressMessage());
                System.out.println("MassagePresenter.progress = " + count);
                return true;
            }

            @Override
            public boolean onError(BluetoothCommandThread bluetoothCommandThread, byte[] value, String errorMessage) {
                massageView.onUpdateError(errorMessage);
                // Reports the error to the view and returns false to the calling thread.
                return false;
            }
        };
    }

    @NonNull
    private OnBluetoothListener getResetToIAPBluetoothListener(final OnBluetoothListener listener) {
        return new OnBluetoothListener() {
            @Override
            public boolean onSuccess(BluetoothCommandThread bluetoothCommandThread, byte[] value) {
                return listener.onSuccess(bluetoothCommandThread, value);
            }

            @Override
            public boolean onError(BluetoothCommandThread bluetoothCommandThread, byte[] value, String errorMessage) {
                // Status 5: count this step and the following one as done and skip the following one
                if (value != null && value[3] == 0x05) {
                    listener.onSuccess(bluetoothCommandThread, null);
                    BluetoothCommandThread nextThread = bluetoothCommandThread.getNextThread();
                    listener.onSuccess(nextThread, null);
                    nextThread = nextThread.getNextThread();
                    // Both steps are reported with a null value, so progress advances by two.
                    // Because the thread after reset-to-IAP is the second ligature thread, the
                    // chain then continues at getInformation.
                    bluetoothCommandThread.setNextThread(nextThread);
                    return true;
                }
                // Any other error, or an error with no reply bytes, goes to the shared listener,
                // which reports it to the view.
                return listener.onError(bluetoothCommandThread, value, errorMessage);
            }
        };
    }

    @Override
    public void checkUpdate() {
        // Two stages: fetch the update file details, then read the device version over Bluetooth
        // and compare the two.
        massageModel.checkVersion(new OnObjectCallBackListener<UpdateFileBean>() {
            @Override
            public void onSuccess(UpdateFileBean result) {
                updateFileBean = result;
                massageModel.getVersion(new OnBluetoothVersionListener() {
                    @Override
                    public void onSuccess(double version) {
                        System.out.println("MassagePresenterImpl.onSuccess ==> version = " + version);
                        // Drops the first character and parses the rest, so "V2.1" becomes 2.1; a
                        // remainder that is not a number makes parseDouble throw. An update is
                        // offered only when strictly greater, so equal versions report false.
                        double newVersion = Double.parseDouble(updateFileBean.version.substring(1));
                        System.out.println("MassagePresenterImpl.onSuccess ==> newVersion = " + newVersion);
                        massageView.onHasVersion(newVersion > version);
                    }

                    @Override
                    public void onError() {
                        massageView.onCheckVersionError();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                massageView.onUpdateError(message);
            }
        });
    }

    @Override
    public void refreshView(MassageBean bean) {
        // Replaces the cached state that every guard above reads, then forwards it to the view's
        // listener if the view supplied one.
        massageBean = bean;
        if (onChangeListener != null) {
            onChangeListener.refreshView(bean);
        }
    }
}
