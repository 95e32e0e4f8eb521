/*
 * Checks how the massage chair and exercise bike frames are handled, using BleStandIn and
 * MassageChair in place of the devices. Every MassageCommand frame must pass MassageChair's
 * header, checksum and CRC checks. A reply asking again makes MassageModelImapl resend the
 * command. ExerciseBikeModelImpl turns only 13-byte status frames into an ExerciseBikeBean. The
 * tests wait with until, which idles the main looper, so callbacks posted there are seen.
 */
package com.dorrivex.Interface.Bluetooth;

import static com.dorrivex.TestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrivex.Interface.Bean.ExerciseBikeBean;
import com.dorrivex.Interface.Helper.ContextHelper;
import com.dorrivex.Interface.Listener.OnBluetoothVersionListener;
import com.dorrivex.Interface.Views.ControlCenter.ExerciseBike.ExerciseBikeModelImpl;
import com.dorrivex.Interface.Views.ControlCenter.Massage.MassageModelImapl;
import com.dorrivex.stub.MassageChair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The frames of Interface/Bluetooth against the device stand-ins: checksums, acks and resends, status frames. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothProtocolTest {

    @Test
    public void everyChairCommandFramePassesTheHeaderChecksumAndCrc() {
        MassageChair chair = new MassageChair("SOFO01.2");
        // Every command frame goes to the chair, and rejected counts frames that fail its checks,
        // so it must still be 0 after all of them.
        for (MassageCommand c : MassageCommand.values()) chair.receive(c.getValue());
        assertEquals(0, chair.rejected);
        byte[] broken = MassageCommand.开启电源.getValue().clone();
        // The frame is a clone, so the change lands on a copy and not on the array getValue
        // returned. Bumping one byte breaks its check, so the chair answers with an 'F' in byte 2
        // and rejected becomes 1.
        broken[6]++;
        assertEquals('F', chair.receive(broken).get(0)[2]);
        assertEquals(1, chair.rejected);
    }

    @Test
    public void aCheckErrorIsAnsweredBySendingTheCommandAgain() {
        MassageChair chair = new MassageChair("SOFO01.2");
        List<byte[]> sent = new ArrayList<>();
        // Each frame the model writes is recorded in sent, and the chair's replies to it are
        // handed back to the model.
        BleStandIn device = new BleStandIn("SOFO-B", "00:11:22:33:44:77", f -> {
            sent.add(f);
            // the first frame arrives damaged: the chair asks for it again ('F', code 1)
            return sent.size() == 1 ? chair.receive(new byte[7]) : chair.receive(f);
        });
        boolean[] connected = new boolean[1];
        MassageModelImapl model = new MassageModelImapl(ContextHelper.getContext(), device.bluetoothDevice, c -> connected[0] = c);
        until(() -> connected[0]);
        // version stays 0 until a callback runs. onError writes -1, which ends the wait but fails
        // the 1.2 check.
        double[] version = new double[1];
        model.getVersion(new OnBluetoothVersionListener() {
            @Override
            public void onSuccess(double v) {
                version[0] = v;
            }

            @Override
            public void onError() {
                version[0] = -1;
            }
        });
        until(() -> version[0] != 0);
        assertEquals(1.2, version[0], 0.001);
        // There are three writes: the damaged first one, then READ_VERSION_LENGTH sent again, then
        // READ_VERSION. So the resend comes before the next command is sent.
        assertEquals(3, sent.size());
        assertArrayEquals(MassageCommand.READ_VERSION_LENGTH.getValue(), sent.get(1));
        assertArrayEquals(MassageCommand.READ_VERSION.getValue(), sent.get(2));
    }

    @Test
    public void theBikeReadsOnlyThirteenByteStatusFrames() {
        BleStandIn device = new BleStandIn("SF-851B", "00:11:22:33:44:88", f -> Collections.emptyList());
        ExerciseBikeModelImpl model = new ExerciseBikeModelImpl(ContextHelper.getContext(), device.bluetoothDevice, c -> { });
        ExerciseBikeBean[] seen = new ExerciseBikeBean[1];
        model.setOnChangeListener(b -> seen[0] = b);
        // A 12-byte frame is ignored: the listener is not called and seen stays null.
        model.refreshData(new byte[12]);
        assertNull(seen[0]);
        // A 13-byte frame is parsed and handed to the listener, which must report these time,
        // mileage and flag values.
        model.refreshData(new byte[]{0x55, (byte) 0xAA, 0x0D, 3, 0, 1, 0x2C, 0, 100, 0x10, 0, 0, 5});
        assertEquals(300, seen[0].getTime());
        assertEquals(4096, seen[0].getTotalMileage());
        assertEquals(true, seen[0].isFatBurn() && seen[0].isPower() && seen[0].isHeating() && !seen[0].isMassage());
    }
}
