/*
 * Lists the actions a massage screen forwards: toggles for power, air, foot and each mode,
 * intensity and width steps, start and stop pairs for moving chair and massage up and down, plus
 * device binding, disconnect, update check and update.
 */
package com.dorrivex.Interface.Views.ControlCenter.Massage;

import android.bluetooth.BluetoothDevice;

public interface IMassagePresenter {

    void power();

    void air();

    void foot();



    void airIntensity();

    void intensity();

    void width();

    void chairUpStart();

    void chairUpStop();

    void chairDownStart();

    void chairDownStop();

    void massageUpStart();

    void massageUpStop();

    void massageDownStart();

    void massageDownStop();



    void reading();

    void leisurely();

    void bodyBuilding();

    void lunchBreak();

    void kneading();

    void tapping();

    void shiatsu();

    void close();

    void setBluetoothDevice(BluetoothDevice device);

    void disconnect();

    void checkUpdate();

    void update();
}
