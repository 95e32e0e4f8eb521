/*
 * Fixed command frames for the massage device, one enum constant per command, each holding its
 * bytes in the order written. Most frames are seven bytes long; READ_VERSION_LENGTH, READ_VERSION,
 * ERASE_VERSION and ERASE_AP are fifteen. Every frame begins with 0x55. getValue() returns the
 * stored array itself, so callers must not modify it.
 */
package com.dorrivex.Interface.Bluetooth;

public enum MassageCommand {
    开启电源(
            (byte) 0x55, (byte) 0x07, (byte) 0x0A, (byte) 0x00, (byte) 0x9A, (byte) 0x7A, (byte) 0x82
    ),
    关闭电源(
            (byte) 0x55, (byte) 0x07, (byte) 0x0B, (byte) 0x00, (byte) 0x99, (byte) 0x29, (byte) 0x85
    ),
    开启阅读(
            (byte) 0x55, (byte) 0x07, (byte) 0x0C, (byte) 0x00, (byte) 0x98, (byte) 0x98, (byte) 0x10
    ),
    关闭阅读(
            (byte) 0x55, (byte) 0x07, (byte) 0x0D, (byte) 0x00, (byte) 0x97, (byte) 0x47, (byte) 0xD6
    ),
    开启舒缓(
            (byte) 0x55, (byte) 0x07, (byte) 0x0E, (byte) 0x00, (byte) 0x96, (byte) 0x36, (byte) 0x9F
    ),
    关闭舒缓(
            (byte) 0x55, (byte) 0x07, (byte) 0x0F, (byte) 0x00, (byte) 0x95, (byte) 0x65, (byte) 0x98
    ),
    /**
     * Declaration order does not follow the third byte: this constant comes before 开启美体, whose
     * third byte is lower. ordinal() therefore says nothing about the command bytes.
     */
    开启午休(
            (byte) 0x55, (byte) 0x07, (byte) 0x12, (byte) 0x00, (byte) 0x92, (byte) 0xB0, (byte) 0xE9
    ),
    关闭午休(
            (byte) 0x55, (byte) 0x07, (byte) 0x13, (byte) 0x00, (byte) 0x91, (byte) 0xE3, (byte) 0xEE
    ),
    开启美体(
            (byte) 0x55, (byte) 0x07, (byte) 0x10, (byte) 0x00, (byte) 0x94, (byte) 0x16, (byte) 0xE7
    ),
    关闭美体(
            (byte) 0x55, (byte) 0x07, (byte) 0x11, (byte) 0x00, (byte) 0x93, (byte) 0xC1, (byte) 0xA0
    ),
    开启捶打(
            (byte) 0x55, (byte) 0x07, (byte) 0x14, (byte) 0x00, (byte) 0x90, (byte) 0x52, (byte) 0x7B
    ),
    关闭捶打(
            (byte) 0x55, (byte) 0x07, (byte) 0x15, (byte) 0x00, (byte) 0x8F, (byte) 0xBC, (byte) 0xAF
    ),
    开启揉捏(
            (byte) 0x55, (byte) 0x07, (byte) 0x16, (byte) 0x00, (byte) 0x8E, (byte) 0xCD, (byte) 0xE6
    ),
    关闭揉捏(
            (byte) 0x55, (byte) 0x07, (byte) 0x17, (byte) 0x00, (byte) 0x8D, (byte) 0x9E, (byte) 0xE1
    ),
    开启指压(
            (byte) 0x55, (byte) 0x07, (byte) 0x18, (byte) 0x00, (byte) 0x8C, (byte) 0x8E, (byte) 0xDD
    ),
    关闭指压(
            (byte) 0x55, (byte) 0x07, (byte) 0x19, (byte) 0x00, (byte) 0x8B, (byte) 0x59, (byte) 0x9A
    ),
    指压上(
            (byte) 0x55, (byte) 0x07, (byte) 0x1A, (byte) 0x00, (byte) 0x8A, (byte) 0x28, (byte) 0xD3
    ),
    指压下(
            (byte) 0x55, (byte) 0x07, (byte) 0x1B, (byte) 0x00, (byte) 0x89, (byte) 0x7B, (byte) 0xD4
    ),
    按摩幅度(
            (byte) 0x55, (byte) 0x07, (byte) 0x1D, (byte) 0x00, (byte) 0x87, (byte) 0x15, (byte) 0x87
    ),
    /**
     * 开启坐垫气压 carries the same bytes as 关闭气压, and 关闭坐垫气压 the same bytes as 开启气压. Sending either
     * constant of such a pair puts identical bytes on the wire; only the enum constants differ.
     */
    开启坐垫气压(
            (byte) 0x55, (byte) 0x07, (byte) 0x1F, (byte) 0x00, (byte) 0x85, (byte) 0x37, (byte) 0xC9
    ),
    关闭坐垫气压(
            (byte) 0x55, (byte) 0x07, (byte) 0x1E, (byte) 0x00, (byte) 0x86, (byte) 0x64, (byte) 0xCE
    ),
    开启气压(
            (byte) 0x55, (byte) 0x07, (byte) 0x1E, (byte) 0x00, (byte) 0x86, (byte) 0x64, (byte) 0xCE
    ),
    关闭气压(
            (byte) 0x55, (byte) 0x07, (byte) 0x1F, (byte) 0x00, (byte) 0x85, (byte) 0x37, (byte) 0xC9
    ),
    按摩力度(
            (byte) 0x55, (byte) 0x07, (byte) 0x1C, (byte) 0x00, (byte) 0x88, (byte) 0xCA, (byte) 0x41
    ),
    气压力度(
            (byte) 0x55, (byte) 0x07, (byte) 0x20, (byte) 0x00, (byte) 0x84, (byte) 0x82, (byte) 0x30
    ),
    背部上升(
            (byte) 0x55, (byte) 0x07, (byte) 0x23, (byte) 0x00, (byte) 0x81, (byte) 0x77, (byte) 0x39
    ),
    背部下降(
            (byte) 0x55, (byte) 0x07, (byte) 0x24, (byte) 0x00, (byte) 0x80, (byte) 0xC6, (byte) 0xAC
    ),
    关闭背部(
            (byte) 0x55, (byte) 0x07, (byte) 0x25, (byte) 0x00, (byte) 0x7F, (byte) 0x06, (byte) 0x85
    ),
    开启脚部电机(
            (byte) 0x55, (byte) 0x07, (byte) 0x21, (byte) 0x00, (byte) 0x83, (byte) 0x55, (byte) 0x77
    ),
    关闭脚部电机(
            (byte) 0x55, (byte) 0x07, (byte) 0x22, (byte) 0x00, (byte) 0x82, (byte) 0x24, (byte) 0x3E
    ),
    LIGATURE(
            (byte) 0x55, (byte) 0x07, (byte) 0x06, (byte) 0x00, (byte) 0x9E, (byte) 0x9F, (byte) 0xB7
    ),//联调指令
    RESET_TO_IAP(
            (byte) 0x55, (byte) 0x07, (byte) 0x04, (byte) 0x01, (byte) 0x9F, (byte) 0xEF, (byte) 0xFA//系统复位到升级模块
    ),
    RESET_TO_AP(
            (byte) 0x55, (byte) 0x07, (byte) 0x04, (byte) 0x00, (byte) 0xA0, (byte) 0x62, (byte) 0x0E//系统复位到 应用版本
    ),
    GET_INFORMATION(
            (byte) 0x55, (byte) 0x07, (byte) 0x03, (byte) 0x00, (byte) 0xA1, (byte) 0xD3, (byte) 0x9B//获取信息
    ),
    /**
     * The fifteen-byte frames below are spread across several lines; only the order of the bytes
     * matters, not the line breaks.
     */
    READ_VERSION_LENGTH(
            (byte) 0x55, (byte) 0x0F, (byte) 0x01, (byte) 0x02,//读版本长度
            (byte) 0x99, (byte) 0x08, (byte) 0x28, (byte) 0x00, (byte) 0x00,
            (byte) 0x0B, (byte) 0x28, (byte) 0x00, (byte) 0x00,
            (byte) 0xE3, (byte) 0xE5
    ),
    READ_VERSION(
            (byte) 0x55, (byte) 0x0F, (byte) 0x01, (byte) 0x02,//读版本
            (byte) 0x99, (byte) 0x0C, (byte) 0x28, (byte) 0x00, (byte) 0x00,
            (byte) 0x13, (byte) 0x28, (byte) 0x00, (byte) 0x00,
            (byte) 0xEA, (byte) 0x74
    ),
    ERASE_VERSION(
            (byte) 0x55, (byte) 0x0F, (byte) 0x00, (byte) 0x08, (byte) 0x94,//擦版本
            (byte) 0x00, (byte) 0x28, (byte) 0x00,
            (byte) 0x00, (byte) 0x13, (byte) 0x28, (byte) 0x00,
            (byte) 0x00, (byte) 0xE6, (byte) 0x77
    ),
    ERASE_AP(
            (byte) 0x55, (byte) 0x0F, (byte) 0x00, (byte) 0x08, (byte) 0x94,//擦AP
            (byte) 0x00, (byte) 0x2C, (byte) 0x00,
            (byte) 0x00, (byte) 0xFF, (byte) 0xFB, (byte) 0x00,
            (byte) 0x00, (byte) 0x3C, (byte) 0x41
    ),
    EXIT(
            (byte) 0x55, (byte) 0x07, (byte) 0x05, (byte) 0x00, (byte) 0x9F, (byte) 0xEE, (byte) 0xFE//退出 BOOT
    );
    private byte[] value;

    /**
     * The varargs array becomes the constant's value without a copy, and every getValue() call
     * hands out that one instance.
     */
    MassageCommand(byte... value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
