package com.dorrivex.sofo.Views.QRCode;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dorrivex.Interface.Helper.ToastHelper;
import com.dorrivex.sofo.Base.BaseTitleActivity;
import com.dorrivex.sofo.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫: the camera preview runs while the surface exists; each preview frame is decoded until a
 * QR code is read, and its text is shown.
 */
public class ScanActivity extends BaseTitleActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private TextView mResultTextView;
	private Camera camera;

	@Override
	public int getContentView() {
		return R.layout.activity_scan;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mResultTextView = $(R.id.mResultTextView);
		SurfaceView surfaceView = $(R.id.mSurfaceView);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			ToastHelper.showShort(getString(R.string.camera_failure));
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Read once: later frames are no longer decoded.
			camera.setPreviewCallback(null);
			mResultTextView.setText(result.getText());
		} catch (Exception e) {
			// No code in this frame: wait for the next one.
		}
	}
}
