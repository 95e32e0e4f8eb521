package com.dorrivex.Interface.Bean;

/**
 * 验证
 */
public class VerifyBean {
    /**
     * 验证类型
     */
    public String verify;
}
