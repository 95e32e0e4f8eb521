/*
 * A full-screen popup with take-photo, pick-from-album and cancel options over a translucent
 * background. The caller's listener receives clicks on the two photo options, and the getters
 * expose those views so it can tell them apart. The background and cancel views only dismiss the
 * popup, so after handling an option the caller has to dismiss it.
 */
package com.dorrivex.Interface.Widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.Interface.R;

public class SelectPicPopupWindow extends PopupWindow {

	private TextView tv_takephoto, tv_fromalbum, tv_cancle, tv_bg;
	private View popuview;
	public TextView getTv_takephoto() {
		return tv_takephoto;
	}
	public TextView getTv_fromalbum() {
		return tv_fromalbum;
	}
	public TextView getTv_cancle() {
		return tv_cancle;
	}

	public SelectPicPopupWindow(Context context,View.OnClickListener itemOnClick ) {
		super(context);
		// The view is inflated without a parent, so the width and height set below define the
		// popup's size.
		popuview = View.inflate(context, R.layout.popu_view, null);
		// 设置窗体的宽高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置窗体的layout视图
		this.setContentView(this.popuview);
		// 窗体获得焦点
		this.setFocusable(true);
		// 设置窗体的动画
		this.setAnimationStyle(R.style.AnimPopu);
		// 设置窗体的背景颜色
		this.setBackgroundDrawable(new ColorDrawable(0x50000000));

		// If any of these ids is missing from the layout, findViewById returns null and the
		// listener setup below throws.
		tv_bg = (TextView) popuview.findViewById(R.id.tv_popubg);
		tv_takephoto = (TextView) popuview.findViewById(R.id.tv_takephoto);
		tv_fromalbum = (TextView) popuview.findViewById(R.id.tv_pickphoto);
		tv_cancle = (TextView) popuview.findViewById(R.id.tv_cancle);

		// 背景的点击事件
		tv_bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the background closes the popup without notifying the caller.
				dismiss();
			}
		});
		// 取消的点击事件
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel does the same: it closes the popup and the caller's listener is not
				// called.
				dismiss();
			}
		});
		// 拍照的点击事件
		tv_takephoto.setOnClickListener(itemOnClick);
		// 从相册选择的点击事件
		tv_fromalbum.setOnClickListener(itemOnClick);

	}

}
