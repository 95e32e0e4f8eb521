package com.dorrivex.sofo.Views.QRCode;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorrivex.sofo.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;

/**
 * Stand-in for the phone's camera under Robolectric: the preview surface comes up, and the camera
 * hands the screen a preview frame (NV21 at the preview size) in which a paper with a QR code of the
 * text, or a blank one, is seen.
 */
public final class CameraStandIn {
    private CameraStandIn() {
    }

    public static void surfaceUp(ScanActivity screen) {
        SurfaceView view = screen.findViewById(R.id.mSurfaceView);
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(view.getHolder());
    }

    public static void frame(ScanActivity screen, String text) throws Exception {
        Field f = ScanActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(screen);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 200);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int y = 0; y < 240; y++)
                for (int x = 0; x < 240; x++)
                    if (code.get(x, y)) nv21[(y + 120) * size.width + x + 200] = 20;
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }
}
