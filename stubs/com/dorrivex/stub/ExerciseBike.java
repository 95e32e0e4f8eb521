/*
 * Stand-in for the BLE exercise bike (a device): it takes the 4-byte key frames the app writes
 * (0x55 0xAA key 0xFF-key) and answers each with its 13-byte status frame: [2] sport mode (the key of
 * the mode, 0 none), [3] resistance, [4..6] seconds ridden, [7..8] speed, [9..10] metres ridden (all
 * big-endian), [12] power (bit 0), massage (bit 1), heating (bit 2). Keys other than power do nothing
 * while it is off; a frame that fails the check is ignored. ride() is the rider pedalling.
 */
package com.dorrivex.stub;

import java.util.ArrayList;
import java.util.List;

public class ExerciseBike {
    public boolean power, massage, heating;
    public int mode, gear = 1, seconds, speed, metres;
    public final List<byte[]> received = new ArrayList<>();

    public synchronized List<byte[]> receive(byte[] f) {
        received.add(f.clone());
        List<byte[]> out = new ArrayList<>();
        if (f.length != 4 || f[0] != 0x55 || f[1] != (byte) 0xAA || (f[2] & 0xFF) + (f[3] & 0xFF) != 0xFF) return out;
        int key = f[2];
        if (key == 0x01) {
            power = !power;
            if (!power) {
                mode = speed = 0;
                massage = heating = false;
            }
        } else if (power) {
            if (key == 0x02) massage = !massage;
            else if (key == 0x03) heating = !heating;
            else if (key == 0x04) gear = Math.min(8, gear + 1);
            else if (key == 0x05) gear = Math.max(1, gear - 1);
            else if (key >= 0x06 && key <= 0x0D) mode = key;
        }
        out.add(status());
        return out;
    }

    /** Pedals for the seconds at the speed (metres per minute), when on; the status frame then. */
    public synchronized byte[] ride(int seconds, int metresPerMinute) {
        if (power) {
            this.seconds += seconds;
            speed = metresPerMinute;
            metres += metresPerMinute * seconds / 60;
        }
        return status();
    }

    public synchronized byte[] status() {
        return new byte[]{0x55, (byte) 0xAA, (byte) mode, (byte) gear, (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds,
                (byte) (speed >> 8), (byte) speed, (byte) (metres >> 8), (byte) metres, 0,
                (byte) ((power ? 1 : 0) | (massage ? 2 : 0) | (heating ? 4 : 0))};
    }
}
