/*
 * Fixed four-byte frames for the exercise bike's keys, one enum constant per key; getValue()
 * returns the stored array for sending.
 */
package com.dorrivex.Interface.Bluetooth;

public enum ExerciseBikeBluetoothCommand {
    电源键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x01, (byte) 0xFE
    ),
    按摩键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x02, (byte) 0xFD
    ),
    加热键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x03, (byte) 0xFC
    ),
    力度加(
            (byte) 0x55, (byte) 0xAA, (byte) 0x04, (byte) 0xFB
    ),
    力度减(
            (byte) 0x55, (byte) 0xAA, (byte) 0x05, (byte) 0xFA
    ),
    热身键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x06, (byte) 0xF9
    ),
    登山键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x07, (byte) 0xF8
    ),
    爬坡键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x08, (byte) 0xF7
    ),
    心肺键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x09, (byte) 0xF6
    ),
    美臀键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x0A, (byte) 0xF5
    ),
    美腿键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x0B, (byte) 0xF4
    ),
    美腰键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x0C, (byte) 0xF3
    ),
    燃脂键(
            (byte) 0x55, (byte) 0xAA, (byte) 0x0D, (byte) 0xF2
    ),
    ;
    private byte[] value;

    /**
     * The varargs array is kept as it is, and getValue() returns that same instance on every call.
     * Writing into the returned array therefore changes the constant for every later caller.
     */
    ExerciseBikeBluetoothCommand(byte... value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
