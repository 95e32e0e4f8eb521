/*
 * Wraps Thread.sleep so callers need not handle InterruptedException, which is printed and
 * swallowed.
 */
package com.dorrivex.Interface.Helper;

/**
 * 线程工具类
 */
public class ThreadHelper {

    /** 休眠指定毫秒数, 被中断时提前返回 */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
