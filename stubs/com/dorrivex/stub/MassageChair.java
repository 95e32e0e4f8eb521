/*
 * Stand-in for the BLE massage chair (a device): it takes the command frames the app writes and
 * returns the frames the chair sends back. A frame is 0x55, its length, command, parameter, a header
 * checksum (bytes 0..4 sum to 0), [start and end address, little-endian], [data], CRC-16/XMODEM low
 * byte first; a frame that fails a check is answered 'F' with code 1 (send again). Control commands
 * (0x0A..0x25) change the chair and are answered with its status frame (17 bytes). The update
 * commands are answered 'O' (done) or 'F' with a code: 2 command not taken (not in update, IAP,
 * mode), 3 address out of range, 5 already in IAP mode, 7 image check failed. Memory holds the
 * version block at 0x2800 (CRC, length, 08 00 00 00, an 8-byte version whose last 3 characters are
 * the number) and the application image from 0x2C00. A read answers its data; a read longer than 4
 * bytes is followed by an end frame (parameter 1).
 */
package com.dorrivex.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MassageChair {
    public static final int VERSION_START = 0x2800, AP_START = 0x2C00, AP_END = 0xFBFF;
    public boolean power, air, foot, reading, leisurely, bodyBuilding, lunchBreak, kneading, tapping, shiatsu, iap;
    public int intensity = 1, airIntensity = 1, width = 1, back, massagePosition;
    /** A chair that stops answering (switched off). */
    public boolean silent;
    /** Frames that failed the checks. */
    public int rejected;
    public final List<byte[]> received = new ArrayList<>();
    private final byte[] memory = new byte[0x10000];

    public MassageChair(String version) {
        write(VERSION_START + 8, new byte[]{8, 0, 0, 0});
        write(VERSION_START + 12, version.getBytes(StandardCharsets.US_ASCII));
    }

    /** The version text the chair's version block holds now. */
    public synchronized String version() {
        return new String(memory, VERSION_START + 12, 8, StandardCharsets.US_ASCII).trim();
    }

    public synchronized List<byte[]> receive(byte[] f) {
        received.add(f.clone());
        List<byte[]> out = new ArrayList<>();
        if (silent) return out;
        int sum = 0;
        for (int i = 0; i < 5 && i < f.length; i++) sum += f[i];
        int crc = f.length < 7 ? -1 : crc(Arrays.copyOf(f, f.length - 2));
        if (f.length < 7 || f[0] != 0x55 || (f[1] & 0xFF) != f.length || (sum & 0xFF) != 0
                || (f[f.length - 2] & 0xFF) != (crc & 0xFF) || (f[f.length - 1] & 0xFF) != crc >> 8) {
            rejected++;
            out.add(frame('F', 1));
            return out;
        }
        int cmd = f[2], param = f[3];
        if (cmd >= 0x0A) {
            control(cmd);
            out.add(status());
            return out;
        }
        int start = f.length >= 15 ? le(f, 5) : 0, end = f.length >= 15 ? le(f, 9) : 0;
        byte[] data = Arrays.copyOfRange(f, Math.min(13, f.length - 2), f.length - 2);
        boolean inRange = start <= end && (start >= AP_START && end <= AP_END || start >= VERSION_START && end < AP_START);
        switch (cmd) {
            case 0x06: // ligature
            case 0x05: // exit
                out.add(frame('O', 0));
                break;
            case 0x04: // reset: 1 to IAP, 0 to the application
                if (param == 1 && iap) {
                    out.add(frame('F', 5));
                } else {
                    iap = param == 1;
                    out.add(frame('O', 0));
                }
                break;
            case 0x03: // information: where the image and the version block start
                if (!iap) {
                    out.add(frame('F', 2));
                } else {
                    out.add(frame('O', 0, 1, 0, 0, 0, 0, AP_START >> 8, AP_START & 0xFF, AP_END >> 8, AP_END & 0xFF, 0, 0, 0));
                    out.add(frame('O', 0, 2, VERSION_START >> 8, VERSION_START & 0xFF, 0));
                }
                break;
            case 0x00: // erase
                if (!iap || !inRange) {
                    out.add(frame('F', iap ? 3 : 2));
                } else {
                    Arrays.fill(memory, start, end + 1, (byte) 0xFF);
                    out.add(frame('O', 0));
                }
                break;
            case 0x01:
                if (param == 2 && start <= end && end < memory.length) { // read
                    out.add(frame('O', 0, Arrays.copyOfRange(memory, start, end + 1)));
                    if (end - start >= 4) out.add(frame('O', 1));
                } else if (param == 1 && iap && inRange && data.length == end - start + 1) { // write
                    if (start == VERSION_START && le(data, 0) != crc(Arrays.copyOfRange(memory, AP_START, AP_START + le(data, 4)))) {
                        out.add(frame('F', 7));
                    } else {
                        write(start, data);
                        out.add(frame('O', 0));
                    }
                } else {
                    out.add(frame('F', iap || param == 2 ? 3 : 2));
                }
                break;
            case 0x02: // check of the image: its CRC
                int length = le(f, 9);
                if (start != AP_START || length <= 0 || start + length - 1 > AP_END) {
                    out.add(frame('F', 3));
                } else {
                    int c = crc(Arrays.copyOfRange(memory, start, start + length));
                    out.add(frame('O', 0, c & 0xFF, c >> 8));
                }
                break;
            default:
                out.add(frame('F', 3));
        }
        return out;
    }

    private void control(int cmd) {
        if (!power && cmd != 0x0A && cmd < 0x23) return;
        switch (cmd) {
            case 0x0A: power = true; break;
            case 0x0B: power = air = foot = reading = leisurely = bodyBuilding = lunchBreak = kneading = tapping = shiatsu = false; break;
            case 0x0C: case 0x0D: reading = cmd == 0x0C; break;
            case 0x0E: case 0x0F: leisurely = cmd == 0x0E; break;
            case 0x10: case 0x11: bodyBuilding = cmd == 0x10; break;
            case 0x12: case 0x13: lunchBreak = cmd == 0x12; break;
            case 0x14: case 0x15: tapping = cmd == 0x14; break;
            case 0x16: case 0x17: kneading = cmd == 0x16; break;
            case 0x18: case 0x19: shiatsu = cmd == 0x18; break;
            case 0x1A: massagePosition++; break;
            case 0x1B: massagePosition--; break;
            case 0x1C: intensity = intensity % 5 + 1; break;
            case 0x1D: width = width % 3 + 1; break;
            case 0x1E: case 0x1F: air = cmd == 0x1E; break;
            case 0x20: airIntensity = airIntensity % 3 + 1; break;
            case 0x21: case 0x22: foot = cmd == 0x21; break;
            case 0x23: back = 1; break;
            case 0x24: back = -1; break;
            case 0x25: back = 0; break;
        }
    }

    /** Status: [5] power, air (bit 3), foot (bit 4); [6] the modes; [7] 32 + air strength; [8] '0' + strength. */
    public synchronized byte[] status() {
        int b5 = (power ? 1 : 0) | (air ? 8 : 0) | (foot ? 16 : 0);
        int b6 = (reading ? 1 : 0) | (leisurely ? 2 : 0) | (bodyBuilding ? 4 : 0) | (lunchBreak ? 8 : 0) | (kneading ? 16 : 0) | (tapping ? 32 : 0) | (shiatsu ? 64 : 0);
        return frame(0x30, 0, b5, b6, 32 + airIntensity, 48 + intensity, width, back & 0xFF, massagePosition & 0xFF, 0, 0, 0);
    }

    private void write(int start, byte[] data) {
        System.arraycopy(data, 0, memory, start, data.length);
    }

    private static byte[] frame(int cmd, int param, int... body) {
        byte[] b = new byte[body.length];
        for (int i = 0; i < body.length; i++) b[i] = (byte) body[i];
        return frame(cmd, param, b);
    }

    private static byte[] frame(int cmd, int param, byte[] body) {
        byte[] f = new byte[7 + body.length];
        f[0] = 0x55;
        f[1] = (byte) f.length;
        f[2] = (byte) cmd;
        f[3] = (byte) param;
        f[4] = (byte) -(f[0] + f[1] + f[2] + f[3]);
        System.arraycopy(body, 0, f, 5, body.length);
        int crc = crc(Arrays.copyOf(f, f.length - 2));
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        return f;
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }

    /** CRC-16/XMODEM: polynomial 0x1021, start 0. */
    static int crc(byte[] data) {
        int crc = 0;
        for (byte d : data) {
            crc ^= (d & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xFFFF : crc << 1 & 0xFFFF;
        }
        return crc;
    }
}
