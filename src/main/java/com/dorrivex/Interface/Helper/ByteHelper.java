/*
 * Builds the byte frames sent to a device. Each frame has start code 0x55, a one-byte total
 * length, the command, the parameter and a header checksum. Then come optional 4-byte start and
 * end addresses, the payload, and a 2-byte CRC16 over everything before it. makeData is the
 * general builder, and the two getVerify methods fix the command and layout.
 * makeVerifyAPVersionPayload builds the body that getVerifyAPVersion frames, and the other helpers
 * convert between ints and byte arrays.
 */
package com.dorrivex.Interface.Helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteHelper {
	public static final byte START_CODE = 0x55;

	public static byte[] makeData(byte command, byte parameter, int startAddress, byte[] payload) {
		// Example: startAddress 0x100 with a 16-byte payload gives 7 + 8 + 16 = 31 bytes. The
		// length is written as one byte, so frames must stay under 256 bytes.
		int length = 7;// 起始码、长度、指令、参数、头校验和与CRC16共7个字节
		if (startAddress >= 0) {// 如果有地址的，长度加上8。
			length += 8;
		}
		if (payload != null) {// 如果有数据的，长度加上数据长度
			length += payload.length;
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			os.write(START_CODE);// A、起始码，固定为0x55 -- 1个字节
			os.write(length);// D、为数据包总长度 -- 1个字节。
			os.write(command);// B、为指令类型 -- 1个字节
			os.write(parameter);// C、为指令参数 -- 1个字节。

			// 计算Header Checksum数据的2‘组补校验和 -- 1个字节。
			os.write(getHeaderChecksumByte(os.toByteArray()));

			// A non-negative startAddress needs a non-null payload, because the end address comes
			// from its length: 0x100 with 16 bytes ends at 0x10F.
			if (startAddress >= 0) {
				// 开始位置： -- 4个字节
				os.write(toByte(startAddress, true));
				// 结束位置： -- 4个字节 (结束位置 = startAddress + payload.length - 1)
				os.write(toByte(startAddress + payload.length - 1, true));
			}

			if (payload != null) {
				os.write(payload);
			}
			// CheckSum数据的CRC16校验 -- 2个字节。
			byte[] byteCheckSum = toByte(CRC16.check(os.toByteArray()), true);
			os.write(byteCheckSum[0]);// 2个字节
			os.write(byteCheckSum[1]);

			os.flush();
			return os.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取2's计算校验和
	 */
	private static byte getHeaderChecksumByte(byte[] temp) {
		int sum = 0;
		for (int i = 0; i < temp.length; i++) {
			sum += temp[i];
		}
		// Negating the sum makes the four header bytes plus this byte add up to 0 modulo 256. For
		// example, 0x55, 0x0F, 0x01 and 0x00 sum to 0x65, which gives 0x9B.
		sum = ~sum + 1; // 2's计算
		return (byte) sum;
	}

	public static byte[] getVerifyApImageCRC16(int startaddr, long datalength) {
		int length = 15;
		int command = 0x2;
		int parameter = 0x0;

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			os.write(START_CODE);// A、起始码，固定为0x55 -- 1个字节
			os.write(length);// D、为数据包总长度 -- 1个字节。
			os.write(command);// B、为指令类型 -- 1个字节
			os.write(parameter);// C、为指令参数 -- 1个字节。

			// 计算Header Checksum数据的2‘组补校验和 -- 1个字节。
			os.write(getHeaderChecksumByte(os.toByteArray()));

			// 开始位置： -- 4个字节
			os.write(toByte(startaddr, true));
			// 验证datalength
			os.write(toByte((int) datalength, true));

			// CheckSum数据的CRC16校验 -- 2个字节。
			byte[] byteCheckSum = toByte(CRC16.check(os.toByteArray()), true);
			os.write(byteCheckSum[0]);// 2个字节
			os.write(byteCheckSum[1]);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Closing a ByteArrayOutputStream has no effect, so its bytes can still be read here. The
		// frame is always 15 bytes, and the data length, cut to 32 bits, sits where makeData puts
		// the end address.
		return os.toByteArray();
	}

	public static byte[] getVerifyAPVersion(byte[] buffer, int startAdd) {
		int endAdd = startAdd + buffer.length - 1;
		int length = 15 + buffer.length;
		int command = 0x1;
		int parameter = 0x1;

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			os.write(START_CODE);// A、起始码，固定为0x55 -- 1个字节
			os.write(length);// D、为数据包总长度 -- 1个字节。
			os.write(command);// B、为指令类型 -- 1个字节
			os.write(parameter);// C、为指令参数 -- 1个字节。

			// 计算Header Checksum数据的2‘组补校验和 -- 1个字节。
			os.write(getHeaderChecksumByte(os.toByteArray()));

			// 验证：存储地址 -- 4个字节
			os.write(toByte(startAdd, true));

			// 验证结束地址 -- 4个字节
			os.write(toByte(endAdd, true));

			// 验证版本和CRC校验码
			os.write(buffer);

			byte[] byteCheckSum = toByte(CRC16.check(os.toByteArray()), true);
			os.write(byteCheckSum[0]);
			os.write(byteCheckSum[1]);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return os.toByteArray();
	}

	public static byte[] makeVerifyAPVersionPayload(String version, byte[] appByte) {
		// Layout: the app image's CRC16 and its size, each as 4 little-endian bytes, then the
		// marker high byte first (08 00 00 00). After that come the version string in the platform
		// default charset and four zero bytes.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {

			// APP CRC校验码 -- 4个字节
			os.write(toByte(CRC16.check(appByte), true));

			// APP大小 -- 4个字节
			os.write(toByte(appByte.length, true));

			// 版本头标识0x08000000 -- 4个字节
			os.write(toByte(0x08000000, false));

			// Version
			os.write(version.getBytes());

			// 00 -- 填充4个字节
			os.write(toByte(0, true));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return os.toByteArray();
	}

	public static byte[] toByte(int i, boolean isLow) {
		byte[] temp = new byte[4];
		for (int j = 0; j < temp.length; j++) {
			// isLow puts the least significant byte first, so 0x12345678 becomes 78 56 34 12;
			// otherwise it becomes 12 34 56 78.
			int code = (isLow ? j : temp.length - j - 1) * 8;
			temp[j] = (byte) (i >>> code & 0xFF);
		}
		return temp;
	}

	public static byte[] toByte(int i) {
		return toByte(i, false);
	}

	public static byte[] subArray(byte[] payload, int offset) {
		return subArray(payload, offset, payload == null ? 0 : payload.length);
	}

	public static byte[] subArray(byte[] payload, int offset, int len) {
		// Null or empty input is returned as is. A bad offset or a non-positive len gives an empty
		// array. len is clipped to what remains, so 10 bytes from offset 8 with len 5 give 2
		// bytes.
		if (payload == null || payload.length == 0) return payload;

		if (offset < 0 || offset >= payload.length || len <= 0) return new byte[0];

		byte[] temp;
		int max = payload.length - offset;
		int i = Math.min(max, len);
		if (i <= 0) {
			temp = new byte[0];
		} else {
			temp = new byte[i];
			for (int j = 0, index = offset; j < i; j++, index++) {
				temp[j] = payload[index];
			}
		}

		return temp;
	}

	public static int toInt(byte... bytes) {
		if (bytes == null || bytes.length == 0) return 0;

		int temp = 0;
		for (int i = 0; i < bytes.length; i++) {
			// Reads big-endian, the reverse of toByte(i, false): {0x01, 0x02} gives 258.
			temp += (bytes[i] & 0xff) << (bytes.length - i - 1) * 8;
		}
		return temp;
	}

	public static void printByteArray(String msg, byte[] byteArray) {
		System.out.print(msg + " = ");

		for (byte b : byteArray) {
			System.out.printf("0x%02X ", b);
		}
		System.out.println();
	}
}
