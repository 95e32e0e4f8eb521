/*
 * Computes a 16-bit CRC with polynomial 0x1021, starting value 0 and bits taken most significant
 * first; null or empty input gives 0.
 */
package com.dorrivex.Interface.Helper;

public class CRC16 {
	private static final int CRC_16_POLYNOMIALS = 0x1021;

	/**
	 * 单字节CRC计算
	 */
	private static int calcByte(int crc, int wcData) {
		crc = crc ^ (wcData << 8);
		for (int i = 0; i < 8; i++) {
			if ((crc & 0x8000) == 0x8000) {
				crc <<= 1;
				crc ^= CRC_16_POLYNOMIALS;
			} else {
				crc <<= 1;
			}
		}

		// Keeps 16 bits, dropping any bits shifted or sign-extended above them.
		return crc & 0xffff;
	}

	public static int check(byte[] pBuffer) {
		if (pBuffer == null || pBuffer.length == 0) return 0;

		int wCRC16 = 0;
		for (byte b : pBuffer) {
			wCRC16 = calcByte(wCRC16, b);
		}
		return wCRC16;
	}

}
