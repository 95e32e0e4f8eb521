/*
 * Holds the picture address returned after an avatar upload.
 */
package com.dorrivex.Interface.Bean;

/**
 * 上传后的头像地址
 */
public class HeaderImgBean {
	public String header_img;
}
