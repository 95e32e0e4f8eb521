/*
 * One picture found in the album, with its size, type and selected flag.
 */
package com.dorrivex.Interface.Bean;

import android.net.Uri;

/**
 * 相册里的一张图片
 */
public class AlbumBean {
	public Uri uri;
	public String title;
	public String type;
	public int size;
	public int width;
	public int height;
	public boolean isSelected;  //是否已选
}
